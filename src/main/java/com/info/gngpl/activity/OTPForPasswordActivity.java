/*
 * Runs the one-time-code step of password recovery: the user types six digits into six
 * single-character boxes, and submitting sends them to the server for checking. The account number
 * sent with them comes from the launching intent. init wires the click handlers and the
 * focus-hopping text watchers, then starts a 60-second countdown; when it ends, the two resend
 * links appear. Clicking either link hides them, asks the server for a new code and starts the
 * countdown again. Both network calls share the AQuery instance and the blocking wait dialog,
 * which is shown before each request and dismissed first thing in its callback. A verification
 * reply with error "1" opens SetNewPasswordActivity and closes this screen, while error "0" shows
 * the server's message.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Registered as the click listener for submit, both resend links and the retry button, so onClick
 * dispatches on the clicked view's id.
 */
public class OTPForPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = com.info.gngpl.activity.OTPForPasswordActivity.class.getSimpleName();
    private AQuery aq;

    public static OTPForPasswordActivity otpForPasswordActivity;
    /**
     * getTotalOtp holds the six digits joined on submit and is read by getOtpFromServer; getBpNum
     * comes from the intent extra and is sent with both the verify and the resend request.
     */
    String getTotalOtp, getBpNum;
    /**
     * internetAvailable and noInternet are toggled as a pair, so exactly one of them is visible
     * after any connectivity check in onClick.
     */
    LinearLayout internetAvailable;
    RelativeLayout noInternet;
    CustomButton btnCheck;
    /**
     * Boxed flag written by every box's beforeTextChanged; it is null until the first edit, but
     * beforeTextChanged always runs before afterTextChanged reads it.
     */
    Boolean isBackspaceClicked;
    /**
     * Non-cancelable wait dialog, shown by each request method and dismissed in that request's
     * callback whatever the reply.
     */
    private IOSStyleDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_otpforpassword);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        // setToolbar and init both look views up in the inflated layout, so they must follow
        // setContentView; init also starts the first countdown.
        init();
    }

    @Override
    public void finish() {
        // The reverse slide is requested after super.finish, so leaving this screen, including
        // after a successful verification, animates opposite to the entry.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden; the layout's own headText view shows the label instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView tvToolbar = (CustomTextView) findViewById(R.id.headText);
        tvToolbar.setText("OTP");
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key read here is GET_BP_NUMBER, while the screen opened on success receives
            // GET_BP_NUM; a missing bundle leaves getBpNum null.
            getBpNum = bundle.getString("GET_BP_NUMBER");
            Log.e("helloType", getBpNum);
        }
        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();
        aq = new AQuery(this);
        CustomButton btnsubmit = (CustomButton) findViewById(R.id.btnSubmit);
        btnsubmit.setOnClickListener(this);
        LinearLayout tvResend = (LinearLayout) findViewById(R.id.tvResend);
        tvResend.setOnClickListener(this);
        LinearLayout tvOtp = (LinearLayout) findViewById(R.id.tvOtp);
        tvOtp.setOnClickListener(this);
        TextView tvString = (TextView) findViewById(R.id.tvSms);
        // Html.fromHtml renders the markup in the sms string resource instead of showing its tags
        // literally.
        tvString.setText(Html.fromHtml(getString(R.string.sms)));
        internetAvailable = (LinearLayout) findViewById(R.id.internetAvailable);
        noInternet = (RelativeLayout) findViewById(R.id.noInternet);
        btnCheck = (CustomButton) findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);
        // Each OTP box moves focus to the next one when filled and back when cleared.
        EditText etFirst = (EditText) findViewById(R.id.etFirst);
        etFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A deletion replaces count characters with fewer. Backspacing one digit gives
                // count 1 and after 0, so the flag becomes true; typing a digit into an empty box
                // gives count 0 and after 1, so it becomes false.
                if (after < count) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is read from the view itself rather than from s; any non-empty
                // content schedules a focus move to the second box.
                Integer textlength = ((EditText) findViewById(R.id.etFirst)).getText().length();
                if (textlength >= 1) {
                    // The move is posted 100 ms later on a Handler created on the UI thread, so it
                    // runs after the current text change has finished rather than inside the
                    // watcher callback.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ((EditText) findViewById(R.id.etSecond)).requestFocus();
                        }
                    }, 100);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isBackspaceClicked) {
                } else {
                }
            }
        });
        EditText etSecond = (EditText) findViewById(R.id.etSecond);
        etSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (after < count) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = ((EditText) findViewById(R.id.etSecond)).getText().length();
                if (textlength >= 1) {

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ((EditText) findViewById(R.id.etThird)).requestFocus();
                        }
                    }, 100);
                }
                // An emptied box sends focus back to the previous one at once, with no delay; the
                // first box has no such step because nothing comes before it.
                if (textlength == 0)
                    ((EditText) findViewById(R.id.etFirst)).requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isBackspaceClicked) {
                } else {
                }
            }
        });
        EditText etThird = (EditText) findViewById(R.id.etThird);
        etThird.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (after < count) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = ((EditText) findViewById(R.id.etThird)).getText().length();
                if (textlength >= 1) {

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ((EditText) findViewById(R.id.etFourth)).requestFocus();
                        }
                    }, 100);
                }
                if (textlength == 0)
                    ((EditText) findViewById(R.id.etSecond)).requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isBackspaceClicked) {
                } else {
                }
            }
        });
        EditText etFourth = (EditText) findViewById(R.id.etFourth);
        etFourth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (after < count) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = ((EditText) findViewById(R.id.etFourth)).getText().length();
                if (textlength >= 1) {

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ((EditText) findViewById(R.id.etfifth)).requestFocus();
                        }
                    }, 100);
                }
                if (textlength == 0)
                    ((EditText) findViewById(R.id.etThird)).requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isBackspaceClicked) {
                } else {
                }
            }
        });

        EditText etfifth = (EditText) findViewById(R.id.etfifth);
        etfifth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (after < count) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = ((EditText) findViewById(R.id.etfifth)).getText().length();
                if (textlength >= 1) {

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ((EditText) findViewById(R.id.etSixth)).requestFocus();
                        }
                    }, 100);
                }
                if (textlength == 0)
                    ((EditText) findViewById(R.id.etFourth)).requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isBackspaceClicked) {
                } else {
                }
            }
        });

        EditText etSixth = (EditText) findViewById(R.id.etSixth);
        etSixth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (after < count) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Integer textlength = ((EditText) findViewById(R.id.etSixth)).getText().length();
                // The sixth box is the last one, so a filled value keeps focus on itself instead
                // of moving on.
                if (textlength >= 1) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ((EditText) findViewById(R.id.etSixth)).requestFocus();
                        }
                    }, 100);
                }
                if (textlength == 0)
                    ((EditText) findViewById(R.id.etfifth)).requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isBackspaceClicked) {
                } else {
                }
            }
        });
        callTimmer();
    }

    /**
     * Each call creates and starts a new 60-second timer that ticks every second; no reference to
     * it is kept.
     */
    private void callTimmer() {
        new CountDownTimer(60000, 1000) {

            // Shows only the seconds within the current minute. With 45,300 ms left, 45 minus 0
            // minutes' worth gives "45 seconds"; exactly 60,000 ms would give 60 minus 60, that is
            // "0 seconds".
            public void onTick(long millisUntilFinished) {
                ((CustomTextView) findViewById(R.id.tvTimmer)).setText("" + String.format("%d seconds",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            // At zero the label is hidden and both resend links come back; this is the only place
            // they are made visible again after being clicked.
            public void onFinish() {
                ((CustomTextView) findViewById(R.id.tvTimmer)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.tvResend)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.tvOtp)).setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Sends the verify request with action otp_verification, the account number and the joined
     * digits; the submit handler must set getTotalOtp first.
     */
    private void getOtpFromServer() {
        mDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put(ParameterUtil.REQUEST, "otp_verification");
        map.put(ParameterUtil.BP_NUM, getBpNum);
        map.put(ParameterUtil.VERIFICATION_OTP_FORGETPASSWORD, getTotalOtp);

        Log.e(TAG, "OTP" + String.valueOf(map.toString()));
        try {
            // The AQuery call is asynchronous: the callback runs later, and the surrounding try
            // only catches errors thrown while starting the request.
            aq.ajax(ParameterUtil.FORGET_PASSWORD_OTP, map, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    Log.e(TAG, "GetOtp Res--->" + json);
                    mDialog.dismiss();
                    // A null json means no parseable reply arrived; the dialog is already
                    // dismissed and nothing else is shown.
                    if (json != null) {
                        try {
                            // getString throws if the error key is missing, which lands in the
                            // catch below and shows no message.
                            final JSONObject jsonObject = new JSONObject(json.toString());
                            // For this request error "0" carries a text message in data, while "1"
                            // carries an object and means the code was accepted.
                            if (jsonObject.getString("error").equalsIgnoreCase("0")) {
                                Log.e("dsds", "dsds");
                                final String msg = json.optString("data");
                                Utils.showStringMessage(msg, OTPForPasswordActivity.this);
                                Log.e(TAG, "inside error 0" + msg);
                                Log.e("inside error 1", "inside error 1");
                            } else if (jsonObject.getString("error").equalsIgnoreCase("1")) {

                                // data must be an object holding bp_number. Calling finish after
                                // startActivity removes this screen from the back stack, so
                                // pressing back does not return to code entry.
                                final JSONObject dataObject = jsonObject.getJSONObject("data");
                                Bundle bundle = new Bundle();
                                Intent iOtp = new Intent(OTPForPasswordActivity.this, SetNewPasswordActivity.class);
                                bundle.putString("GET_BP_NUM", dataObject.getString("bp_number"));
                                iOtp.putExtras(bundle);
                                startActivity(iOtp);
                                finish();
                            } else {
                                Utils.showStringMessage("Something went wrong", OTPForPasswordActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to send a fresh code for the same account; the six boxes are left as they
     * are.
     */
    private void resendOtpFromServer() {
        mDialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put(ParameterUtil.REQUEST, "resend_otp");
        map.put(ParameterUtil.BP_NUM, getBpNum);
        Log.e("getType11", map.toString());
        try {
            aq.ajax(ParameterUtil.RESEND_FORGET_PASSWORD, map, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    Log.e("--", "ResendOtp Res--->" + json);
                    mDialog.dismiss();
                    if (json != null) {
                        try {
                            final JSONObject jsonObject = new JSONObject(json.toString());
                            // For this request error "1" reports success. getJSONObject throws if
                            // data is not an object, so the confirmation message is then skipped
                            // and only the stack trace is printed.
                            if (jsonObject.getString("error").equalsIgnoreCase("1")) {
                                Log.e("hetMan", "HeyMan");
                                jsonObject.getJSONObject("data");
                                Utils.showStringMessage("OTP has been send", OTPForPasswordActivity.this);
                            } else if (jsonObject.getString("error").equalsIgnoreCase("0")) {
                                Utils.showStringMessage(json.optString("data"), OTPForPasswordActivity.this);
                                Log.e("inside error 0", "inside error 0");
                            } else {
                                Utils.showStringMessage("Something went wrong", OTPForPasswordActivity.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // The six boxes are trimmed and joined before validation. The checks below stop at
                // the first empty box: the first box gets "OTP required" and any later one "OTP
                // should be 6 digit".
                getTotalOtp = ((EditText) findViewById(R.id.etFirst)).getText().toString().trim()
                        + ((EditText) findViewById(R.id.etSecond)).getText().toString().trim()
                        + ((EditText) findViewById(R.id.etThird)).getText().toString().trim()
                        + ((EditText) findViewById(R.id.etFourth)).getText().toString().trim()
                        + ((EditText) findViewById(R.id.etfifth)).getText().toString().trim()
                        + ((EditText) findViewById(R.id.etSixth)).getText().toString().trim();
                if (((EditText) findViewById(R.id.etFirst)).getText().toString().isEmpty()) {
                    Utils.showStringMessage("OTP required", OTPForPasswordActivity.this);
                } else if (((EditText) findViewById(R.id.etSecond)).getText().toString().isEmpty()) {
                    Utils.showStringMessage("OTP should be 6 digit", OTPForPasswordActivity.this);
                } else if (((EditText) findViewById(R.id.etThird)).getText().toString().isEmpty()) {
                    Utils.showStringMessage("OTP should be 6 digit", OTPForPasswordActivity.this);
                } else if (((EditText) findViewById(R.id.etFourth)).getText().toString().isEmpty()) {
                    Utils.showStringMessage("OTP should be 6 digit", OTPForPasswordActivity.this);
                } else if (((EditText) findViewById(R.id.etfifth)).getText().toString().isEmpty()) {
                    Utils.showStringMessage("OTP should be 6 digit", OTPForPasswordActivity.this);
                } else if (((EditText) findViewById(R.id.etSixth)).getText().toString().isEmpty()) {
                    Utils.showStringMessage("OTP should be 6 digit", OTPForPasswordActivity.this);
                } else {
                    // The request is sent only when online; otherwise the no-internet panel
                    // replaces the form and the digits stay in their boxes.
                    if (Utils.haveInternet(this)) {
                        noInternet.setVisibility(View.GONE);
                        internetAvailable.setVisibility(View.VISIBLE);
                        getOtpFromServer();
                    } else {
                        noInternet.setVisibility(View.VISIBLE);
                        internetAvailable.setVisibility(View.GONE);
                    }
                }
                break;
            // Both resend links behave alike. They hide themselves and show the timer label, whose
            // countdown brings them back; the request happens only when online.
            case R.id.tvOtp:
                ((TextView) findViewById(R.id.tvTimmer)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.tvResend)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.tvOtp)).setVisibility(View.GONE);
                // The timer restarts in both branches, so the resend links return after 60 seconds
                // even when this attempt was made offline.
                if (Utils.haveInternet(this)) {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                    resendOtpFromServer();
                    callTimmer();
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                    callTimmer();
                }
                break;
            case R.id.tvResend:
                ((TextView) findViewById(R.id.tvTimmer)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.tvResend)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.tvOtp)).setVisibility(View.GONE);
                if (Utils.haveInternet(this)) {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                    resendOtpFromServer();
                    callTimmer();
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                    callTimmer();
                }
                break;
            // The retry button only re-checks connectivity and swaps the two panels; it neither
            // resends nor resubmits anything.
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
}
