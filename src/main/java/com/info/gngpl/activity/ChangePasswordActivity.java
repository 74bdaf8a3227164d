/*
 * Lets a signed-in user change their password. onCreate builds the toolbar and wires the views.
 * onClick then checks the three password fields in order and, when the device is online, calls
 * sendToServer to post the change request. The trimmed field values in mOldPassword, mNewPassword
 * and mConfirmPassword are shared between these two methods, so sendToServer must only run after
 * onClick has filled them. A modal wait dialog covers the request until its callback dismisses it,
 * and the noInternet and internetAvailable panels are toggled so that only one of them shows at a
 * time.
 */
package com.info.gngpl.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomEditText;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = ChangePasswordActivity.class.getSimpleName();
    private AQuery aq;
    /**
     * These are refilled from the edit texts on each submit tap, so they always hold the values
     * from the last submit.
     */
    String mOldPassword, mNewPassword;
    LinearLayout noInternet, internetAvailable;
    CustomButton btnCheck;
    private IOSStyleDialog mDialog;
    String getBpNum;
    String mConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_change_password);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        setToolbar();

        initComponent();
    }

    @Override
    public void finish() {
        // Applies the left-slide pair right after closing, so leaving by the back arrow or the
        // back key animates in the reverse direction.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void initComponent() {
        aq = new AQuery(this);

        // The dialog is built once and reused for every request. Because setCancelable(false)
        // stops the user from dismissing it, only the ajax callback closes it.
        mDialog = new IOSStyleDialog.Builder(ChangePasswordActivity.this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();

        CustomButton btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        noInternet = (LinearLayout) findViewById(R.id.noInternet);
        btnCheck = (CustomButton) findViewById(R.id.btnCheck);
        internetAvailable = (LinearLayout) findViewById(R.id.internetAvailable);
        // Retry only re-checks connectivity and swaps the two panels. It does not resend anything,
        // so the user has to tap submit again.
        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.haveInternet(ChangePasswordActivity.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setToolbar() {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Change Password");

        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the soft keyboard first, then goes back as the system back key would.
                Utils.hideKeyboard(ChangePasswordActivity.this);
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Each field is trimmed, so input made only of spaces counts as empty, and leading
                // or trailing spaces are never sent.
                mOldPassword = ((CustomEditText) findViewById(R.id.etOldPassword)).getText().toString().trim();
                mNewPassword = ((CustomEditText) findViewById(R.id.etNewPassword)).getText().toString().trim();
                mConfirmPassword = ((CustomEditText) findViewById(R.id.etConfirmPass)).getText().toString().trim();

                // Checks stop at the first failure, in this order: old, new, confirm, then the
                // match. For example, old "abc", new "x1" and confirm "x2" pass all the emptiness
                // checks and then show the R.string.confirm message.
                if (mOldPassword.isEmpty()) {
                    Utils.showStringMessage("Old password required", ChangePasswordActivity.this);
                } else {
                    if (mNewPassword.isEmpty()) {
                        Utils.showStringMessage("New password required", ChangePasswordActivity.this);
                    } else {
                        if (mConfirmPassword.isEmpty()) {
                            Utils.showStringMessage("Please enter password to confirm", ChangePasswordActivity.this);
                        } else {
                            if (!mNewPassword.equals(mConfirmPassword)) {
                                Utils.showMessage(R.string.confirm, ChangePasswordActivity.this);
                            } else {
                                // Connectivity is tested only once every field passes, so the
                                // no-internet panel appears only for valid input.
                                if (Utils.haveInternet(ChangePasswordActivity.this)) {
                                    noInternet.setVisibility(View.GONE);
                                    internetAvailable.setVisibility(View.VISIBLE);
                                    sendToServer();
                                } else {
                                    noInternet.setVisibility(View.VISIBLE);
                                    internetAvailable.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void sendToServer() {
        mDialog.show();

        final Map<String, String> params = new HashMap<>();
        // mConfirmPassword goes out as the new password. onClick only reaches this point after
        // checking that it equals mNewPassword.
        params.put(ParameterUtil.REQUEST, "change_password");
        // The account key comes from the stored "bp_num" preference, not from anything on this
        // screen.
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(ChangePasswordActivity.this, "bp_num"));
        params.put(ParameterUtil.PASSWORD, mConfirmPassword);
        params.put(ParameterUtil.OLD_PASSWORD, mOldPassword);

        try {
            aq.ajax(ParameterUtil.CHANGE_PASSWORD, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // No response body when the request fails
                    if (object == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", ChangePasswordActivity.this);
                        return;
                    }
                    Log.e("--", "SET NEW PASSWORD Res--->" + object.toString());

                    // The dialog closes before parsing starts, so if parsing fails the screen
                    // stays usable, but no message is shown.
                    mDialog.dismiss();
                    try {
                        JSONObject jObj = new JSONObject(object.toString());
                        // getString throws if "error" is missing, and the catch below only prints
                        // the stack trace. A value of "1" shows the server's "data" text and
                        // empties all three fields. A value of "0" shows that text but keeps the
                        // fields. Any other value shows a generic message.
                        if (jObj.getString("error").equalsIgnoreCase("1")) {
                            Utils.showStringMessage(object.optString("data"), ChangePasswordActivity.this);
                            ((CustomEditText) findViewById(R.id.etOldPassword)).setText("");
                            ((CustomEditText) findViewById(R.id.etNewPassword)).setText("");
                            ((CustomEditText) findViewById(R.id.etConfirmPass)).setText("");
                        } else if (jObj.getString("error").equalsIgnoreCase("0")) {
                            Utils.showStringMessage(object.optString("data"), ChangePasswordActivity.this);
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            Utils.showStringMessage("Something went wrong.", ChangePasswordActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
