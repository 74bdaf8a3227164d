/*
 * Lets the user choose a new password for the BP number read from the GET_BP_NUM extra of the
 * starting intent. The submit handler trims both fields and validates them in order. When online,
 * sendToServer posts the number and password with request=reset_password. A reply whose error is
 * "1" opens LoginActivity and closes this screen, while "0" shows the server's data text. The
 * check button only refreshes the connectivity layouts and sends nothing.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.info.gngpl.commonfunction.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SetNewPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    CustomButton btnCheck;
    RelativeLayout noInternet;
    LinearLayout internetAvailable;
    private AQuery aq;
    /**
     * BP number from the starting intent; it stays null when no extras were passed and is sent
     * as-is in the request.
     */
    String getBpNum;
    private IOSStyleDialog mDialog;
    /**
     * Trimmed field contents captured on submit; sendToServer reads mConfirmPassword, so it must
     * be set before the request.
     */
    String mNewPassword, mConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_set_new_password);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        initComponent();
    }

    private void initComponent() {
        internetAvailable = (LinearLayout) findViewById(R.id.internetAvailable);
        noInternet = (RelativeLayout) findViewById(R.id.noInternet);

        btnCheck = (CustomButton) findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            getBpNum = b.getString("GET_BP_NUM");
            Log.e("helloType", getBpNum);
        }

        aq = new AQuery(this);
        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();

        ((CustomButton) findViewById(R.id.btnSubmit)).setOnClickListener(this);

        ((CustomEditText) findViewById(R.id.etNewPassword)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Next on the keyboard moves focus to the confirm field and consumes the action; any
            // other action falls through to default handling.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ((CustomEditText) findViewById(R.id.etConfirmPass)).requestFocus();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Only a title is set; this toolbar gets no navigation icon or back handler.
     */
    private void setToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText("Set New Password");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only toggles between the offline and content layouts; it sends no request, so the
            // user must press submit again.
            case R.id.btnCheck:
                if (Utils.haveInternet(SetNewPasswordActivity.this)) {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                }
                break;
            case R.id.btnSubmit:
                mNewPassword = ((CustomEditText) findViewById(R.id.etNewPassword)).getText().toString().trim();
                mConfirmPassword = ((CustomEditText) findViewById(R.id.etConfirmPass)).getText().toString().trim();
                // Checks run in order and stop at the first failure: empty new password, empty
                // confirmation, mismatch, then connectivity. Because both fields are trimmed, "abc
                // " and "abc" match.
                if (mNewPassword.isEmpty()) {
                    Utils.showStringMessage("Please enter password", SetNewPasswordActivity.this);
                } else if (mConfirmPassword.isEmpty()) {
                    Utils.showStringMessage("Please confirm password", SetNewPasswordActivity.this);
                } else if (!mNewPassword.equals(mConfirmPassword)) {
                    // The mismatch message comes from a string resource, unlike the inline texts
                    // above.
                    Utils.showMessage(R.string.confirm, SetNewPasswordActivity.this);
                } else if (Utils.haveInternet(SetNewPasswordActivity.this)) {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                    sendToServer();
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The dialog goes up before the request, and once any non-null reply arrives it is dismissed
     * before parsing.
     */
    private void sendToServer() {
        mDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "reset_password");
        params.put(ParameterUtil.BP_NUM, getBpNum);
        // mConfirmPassword equals mNewPassword once validation passes, so this sends the chosen
        // password.
        params.put(ParameterUtil.PASSWORD, mConfirmPassword);
        try {
            aq.ajax(ParameterUtil.RESET_PASSWORD, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject response, AjaxStatus status) {
                    // No response body when the request fails
                    if (response == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", SetNewPasswordActivity.this);
                        return;
                    }
                    Log.e("--", "SET NEW PASSWORD Res--->" + response.toString());
                    mDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        if (json.getString("error").equalsIgnoreCase("1")) {
                            // The result is not used, but getJSONObject throws when data is
                            // missing or not an object, which skips the navigation below and lands
                            // in the catch.
                            json.getJSONObject("data");
                            startActivity(new Intent(SetNewPasswordActivity.this, LoginActivity.class));
                            // Finishing removes this screen from the back stack, so going back
                            // from the login screen does not return here; the overridden finish
                            // adds the slide.
                            finish();
                        } else if (json.getString("error").equalsIgnoreCase("0")) {
                            // optString returns an empty string when data is absent, so the
                            // message can be blank.
                            Utils.showStringMessage(response.optString("data"), SetNewPasswordActivity.this);
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            Utils.showStringMessage("Something went wrong.", SetNewPasswordActivity.this);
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
