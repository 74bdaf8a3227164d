/*
 * Starts a password reset from a customer's BP number. Submit trims the entered number and rejects
 * an empty one, then checks connectivity and either posts a forgot_password request through AQuery
 * or shows the no-connection panel. When the server answers with error "1", the bp_number it
 * returns is passed to OTPForPasswordActivity under the extra key "GET_BP_NUMBER", and this screen
 * closes. Other replies show a message. A retry button only re-checks connectivity and swaps the
 * panels.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class ForgetPassWordActivity extends AppCompatActivity implements View.OnClickListener {
    private AQuery aq;
    private IOSStyleDialog mDialog;
    /**
     * Log tag used for the outgoing request parameters.
     */
    public static final String TAG = "ForgetPassWordActivity";
    /**
     * Trimmed BP number read on submit; sendDataToServer reads it, so it must be set before that
     * call.
     */
    String mBPNum;
    /**
     * Form and no-connection panel; each connectivity check shows one and hides the other.
     */
    LinearLayout internetAvailable;
    RelativeLayout noInternet;
    CustomButton btnCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide in from left to right
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_forget_password);

        // Slide in from right to left
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();

        initComponent();
    }


    private void setToolbar() {
        CustomTextView headText;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Forgot Password");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(ForgetPassWordActivity.this);
                onBackPressed();

            }
        });
    }

    /**
     * Applies the reverse slide on close, including the close after a successful request hands off
     * to the OTP screen.
     */
    @Override
    public void finish() {
        super.finish();
//        close activity
//        Slide out from left to right
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Binds the panels and buttons and creates the request helper and wait dialog. It runs once
     * from onCreate, before any click can reach sendDataToServer, which uses both.
     */
    private void initComponent() {
        internetAvailable=(LinearLayout)findViewById(R.id.internetAvailable);
        noInternet=(RelativeLayout)findViewById(R.id.noInternet);
        btnCheck=(CustomButton)findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);
        CustomButton mSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        mSubmit.setOnClickListener(this);
        aq = new AQuery(this);
        // Non-cancelable; the callback dismisses it on both the null and the non-null reply paths.
        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                CustomEditText etBPNumber = (CustomEditText) findViewById(R.id.etBpNum);
                mBPNum = etBPNumber.getText().toString().trim();

                // The empty check runs before the connectivity check, so an empty number only
                // shows a message and leaves the panels as they are.
                if (mBPNum.isEmpty()) {
                    Utils.showStringMessage("BP number required", ForgetPassWordActivity.this);
                } else {
                    if (Utils.haveInternet(this)) {
                        internetAvailable.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        sendDataToServer();
                    }  else {
                        internetAvailable.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Only swaps the panels; the request is not resent.
            case R.id.btnCheck:
                if (Utils.haveInternet(this)) {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Posts the BP number and acts on the JSON reply in the AQuery callback.
     */
    private void sendDataToServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "forgot_password");
        params.put(ParameterUtil.BP_NUM, mBPNum);
        Log.e(TAG, params.toString());
        try {
            aq.ajax(ParameterUtil.FORGET_PASSWORD, params, JSONObject.class,
                    new AjaxCallback<JSONObject>() {
                        @Override
                        public void callback(String url, JSONObject json, AjaxStatus status) {
                            // No response body when the request fails
                            if (json == null) {
                                mDialog.dismiss();
                                Utils.showStringMessage("Something went wrong", ForgetPassWordActivity.this);
                                return;
                            }
                            Log.e("--", "FORGET PASSWORD Res--->" + json.toString());
                            mDialog.dismiss();
                            try {
                                JSONObject jsonObj = new JSONObject(json.toString());
                                // Under "1" the reply must carry a "data" object with "bp_number",
                                // and that value, not the typed one, is forwarded. Calling finish
                                // after startActivity removes this screen, so going back from the
                                // OTP screen does not return here.
                                if (jsonObj.getString("error").equalsIgnoreCase("1")) {
                                    JSONObject dataObj = jsonObj.getJSONObject("data");
                                    Bundle bundle = new Bundle();
                                    Intent intent = new Intent(ForgetPassWordActivity.this, OTPForPasswordActivity.class);
                                    bundle.putString("GET_BP_NUMBER", dataObj.getString("bp_number"));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                } else if (jsonObj.getString("error").equalsIgnoreCase("0")) {
                                    Utils.showStringMessage(json.optString("data"), ForgetPassWordActivity.this);
                                    Log.e("inside error 0", "inside error 0");
                                } else {
                                    Utils.showStringMessage("Something went wrong", ForgetPassWordActivity.this);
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
