/*
 * Runs the six-box one-time-password screen: each box takes one digit and moves focus forward on
 * input and back on deletion, while a 60-second countdown keeps the resend links hidden until it
 * ends. Submitting joins the six boxes into one code and, when the device is online, posts it with
 * the stored application id and the TYPE extra; the JSON reply's error flag, then TYPE and
 * progress_status, pick the next activity. Resending posts the same id and type without a code and
 * restarts the countdown. Both server calls share the wait dialog, the AQuery instance and the
 * shared-preference keys application_id and mobile_num, which a successful reply overwrites.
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
import com.google.gson.Gson;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.UserDataPojo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Acts as the click listener for all four clickable views wired in init, so onClick dispatches on
 * view id.
 */
public class OtpActivity extends AppCompatActivity implements View.OnClickListener {
    public static OtpActivity otpActivity;
    /**
     * Log tag used for the verification reply and progress-status logs.
     */
    public static final String TAG = "OtpActivity";
    /**
     * Value of the TYPE extra, or null when the intent carries no extras; sent as the TYPE
     * parameter in both requests and compared with "1" and "2" to route a successful verification.
     */
    String mType;
    /**
     * Created once in init and reused for both POST requests.
     */
    private AQuery aq;
    /**
     * Non-cancelable wait dialog shown at the start of each request and dismissed in the callback
     * before the reply is parsed, so a parsing exception does not leave it on screen.
     */
    private IOSStyleDialog mDialog;
    CustomButton btnCheck;
    /**
     * noInternet and internetAvailable are toggled as a pair: after any connectivity check in
     * onClick exactly one of them is visible.
     */
    RelativeLayout noInternet;
    LinearLayout internetAvailable;
    /**
     * getTotalOtp holds the six joined digits built on submit and read by getOtpFromServer;
     * getProgressStatus and getMsg are filled from the verification reply.
     */
    String getProgressStatus,getTotalOtp,getMsg;
    /**
     * Set by each box's beforeTextChanged to whether the pending edit removes text; it starts
     * null, but beforeTextChanged always runs before afterTextChanged unboxes it, so it is set by
     * then.
     */
    Boolean isBackspaceClicked;

    /**
     * setToolbar and init both look up views, so they must run after setContentView; init then
     * wires the views and starts the countdown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_otp);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        init();
    }
    /**
     * Applies the left-slide exit animation on every finish, including the ones called after a
     * successful verification.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Makes the layout's toolbar the action bar, hides its default title and shows "OTP" in the
     * custom headline view instead.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);/*
      by this line toolbar and action bar are same thing*/
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView customTextView = (CustomTextView) findViewById(R.id.headText);
        customTextView.setText("OTP");
    }

    /**
     * Binds views and listeners, reads the TYPE extra, builds the dialog and AQuery, attaches one
     * watcher per digit box and finally starts the first countdown; the dialog and AQuery must
     * exist before any click can trigger a request.
     */
    private void init() {

        internetAvailable = (LinearLayout) findViewById(R.id.internetAvailable);
        noInternet = (RelativeLayout)findViewById(R.id.noInternet);
        btnCheck = (CustomButton) findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);
        LinearLayout tvResend = (LinearLayout) findViewById(R.id.tvResend);
        tvResend.setOnClickListener(this);
        LinearLayout tvOtp = (LinearLayout) findViewById(R.id.tvOtp);
        tvOtp.setOnClickListener(this);

        TextView textView = (TextView) findViewById(R.id.tvSms);
        // The sms string resource is parsed as HTML so markup in it renders as styling.
        textView.setText(Html.fromHtml(getString(R.string.sms)));

        Bundle bundle = getIntent().getExtras();

        // Without extras the TYPE lookup is skipped and mType stays null.
        if (bundle != null)
        {
            mType = bundle.getString("TYPE");
            Log.e("helloType",mType);
        }
        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();
        aq = new AQuery(this);
        CustomButton btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Boxes one to six each get a watcher of the same shape: beforeTextChanged records whether
        // the edit deletes, and onTextChanged moves focus by the box's new length.
        EditText etEnterFirst = (EditText) findViewById(R.id.etFirst);
        etEnterFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Here i1 is the count of characters being replaced and i2 the count replacing
                // them; a backspace over one digit gives i1 = 1 and i2 = 0, so the flag becomes
                // true, while typing into an empty box gives i1 = 0 and i2 = 1, so false.
                if (i2 < i1) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Length is read back from the view rather than from charSequence; with one digit
                // typed it is 1.
                Integer textlength1 = ((EditText) findViewById(R.id.etFirst)).getText().length();

                // The forward move is posted with a 100 ms delay through a Handler on the current
                // thread's looper rather than done at once; no branch handles length 0 here, since
                // there is no box before the first.
                if (textlength1 >= 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((EditText) findViewById(R.id.etSecond)).requestFocus();
                        }
                    }, 100);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (isBackspaceClicked == true) {
                }

            }


        });
        EditText etEnterSecond = (EditText) findViewById(R.id.etSecond);
        etEnterSecond.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (i2 < i1) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                Integer textlength2 = ((EditText) findViewById(R.id.etSecond)).getText().length();

                // Typing a digit posts a focus move to the third box; the same delayed pattern
                // runs through boxes three to five, each stepping one box forward.
                if (textlength2 >= 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((EditText) findViewById(R.id.etThird)).requestFocus();
                        }
                    }, 100);
                }
                // Emptying this box, for example by backspace, moves focus back to the first box
                // at once, without the delay used for forward moves.
                if (textlength2 == 0) {
                    ((EditText) findViewById(R.id.etFirst)).requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (isBackspaceClicked == true) {
                }
            }

        });

        EditText etEnterthird = (EditText) findViewById(R.id.etThird);
        etEnterthird.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (i2 < i1) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                Integer textlength3 = ((EditText) findViewById(R.id.etThird)).getText().length();

                if (textlength3 >= 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((EditText) findViewById(R.id.etFourth)).requestFocus();
                        }
                    }, 100);
                }
                // Deleting from box three returns focus to box two, so repeated backspaces walk
                // back one box per deletion.
                if (textlength3 == 0) {
                    ((EditText) findViewById(R.id.etSecond)).requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (isBackspaceClicked == true) {
                }
            }

        });

        EditText etEnterFourth = (EditText) findViewById(R.id.etFourth);
        etEnterFourth.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (i2 < i1) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                Integer textlength4 = ((EditText) findViewById(R.id.etFourth)).getText().length();

                // From the fourth box a digit moves focus to the fifth, whose view id is etfifth.
                if (textlength4 >= 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((EditText) findViewById(R.id.etfifth)).requestFocus();
                        }
                    }, 100);
                }
                if (textlength4 == 0) {
                    ((EditText) findViewById(R.id.etThird)).requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (isBackspaceClicked == true) {
                }

            }


        });
        EditText etEnterfifth = (EditText) findViewById(R.id.etfifth);
        etEnterfifth.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (i2 < i1) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                Integer textlength5 = ((EditText) findViewById(R.id.etfifth)).getText().length();

                if (textlength5 >= 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((EditText) findViewById(R.id.etSixth)).requestFocus();
                        }
                    }, 100);
                }
                // Emptying box five returns focus to box four.
                if (textlength5 == 0) {
                    ((EditText) findViewById(R.id.etFourth)).requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (isBackspaceClicked == true) {
                }
            }
        });

        EditText etEnterSixth = (EditText) findViewById(R.id.etSixth);
        etEnterSixth.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (i2 < i1) {
                    isBackspaceClicked = true;
                } else {
                    isBackspaceClicked = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Integer textlength6 = ((EditText) findViewById(R.id.etSixth)).getText().length();

                // In the last box a digit re-requests focus on the sixth box itself, so focus
                // stays there after the final digit.
                if (textlength6 >= 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((EditText) findViewById(R.id.etSixth)).requestFocus();
                        }
                    }, 100);
                }
                // Deleting the last digit hands focus back to box five.
                if (textlength6 == 0) {
                    ((EditText) findViewById(R.id.etfifth)).requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (isBackspaceClicked == true) {
                }

            }

        });
            // The first countdown starts as soon as the screen is set up.
            callTimmer();
    }

    /*method for call timmer function for display remaining time for otp*/
    private void callTimmer() {
        // Counts 60000 ms down in 1000 ms ticks; each tick shows the seconds left within the
        // current minute, whole seconds minus whole minutes times 60, so 59999 ms left gives 59 -
        // 0 = 59 seconds, while a full 60000 ms would give 60 - 60 = 0.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ((CustomTextView) findViewById(R.id.tvTimmer)).setText("" + String.format("%d seconds",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            // When time runs out the countdown text is hidden and both resend views are shown;
            // onClick reverses these three visibility changes before restarting the timer.
            @Override
            public void onFinish() {
                ((CustomTextView) findViewById(R.id.tvTimmer)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.tvResend)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.tvOtp)).setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /*method which call api from server for enter OTP*/
    private void getOtpFromServer() {
        mDialog.show();
        // Request body: request name, stored application id, the joined code from onClick and
        // mType; getTotalOtp must be built by onClick before this runs.
        Map<String, String> map = new HashMap<>();
        map.put(ParameterUtil.REQUEST, "otp_verification");
        map.put(ParameterUtil.APPLICATION_ID, SharedPreferencesUtility.getSharedPrefer(this, "application_id"));
        map.put(ParameterUtil.VERIFICATION_OTP,getTotalOtp);
        map.put(ParameterUtil.TYPE, mType);

        Log.e("getType11",SharedPreferencesUtility.getSharedPrefer(this, "application_id"));

        try {
            aq.ajax(ParameterUtil.POST_OTP_VERIFICATION, map, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {

                    // no response body when the request itself failed
                    if (json == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong",OtpActivity.this);
                        return;
                    }

                    Log.e(TAG,"GetOtp Res--->"+json.toString());
                    mDialog.dismiss();

                    try {
                        // The reply is re-parsed into a separate object; getString throws
                        // JSONException for any missing key, and the catch below then only prints
                        // the trace, leaving the user on this screen with the dialog already
                        // dismissed.
                        JSONObject jsoonobjinside=new JSONObject(json.toString());

                        String flag = jsoonobjinside.getString("error");
                        // Flag "0" shows the reply's data text (optString yields an empty string
                        // if it is absent) and keeps the screen open for another try.
                        if (flag.equalsIgnoreCase("0")){
                            Log.e("dsds","dsds");
                            String mes = json.optString("data");
                            Utils.showStringMessage(mes,OtpActivity.this);
                            Log.e(TAG,"inside error 0"+mes);
                            Log.e("inside error 1","inside error 1");
                        }else if (flag.equalsIgnoreCase("1")){
                            Log.e("hetMan","HeyMan");
                            JSONObject jsonObject = jsoonobjinside.getJSONObject("data");
                            Log.e("heyResponse",jsonObject.getString("application_id"));
                            SharedPreferencesUtility.setSharedPrefer(OtpActivity.this,"application_id",jsonObject.getString("application_id"));
                            SharedPreferencesUtility.setSharedPrefer(OtpActivity.this,"mobile_num",jsonObject.getString("mobile_number"));

                            // TYPE "1" goes to CongratulationActivity with the reply's msg under
                            // the DATA key and closes this screen.
                            if(mType.equalsIgnoreCase("1")){
                                Intent intent = new Intent(OtpActivity.this, CongratulationActivity.class);
                                getMsg = jsoonobjinside.getString("msg");
                                Bundle bundle = new Bundle();
                                bundle.putString("DATA",getMsg);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }else if (mType.equalsIgnoreCase("2")){
                                getProgressStatus = jsoonobjinside.getString("progress_status");

                                Log.e(TAG,"CHECKING PROGRESS STATUS"+getProgressStatus);

                            // Status "0" opens ProfileActivity with the data object converted by
                            // Gson into UserDataPojo and passed as GET_USER_DETAILS; status "1"
                            // opens UploadDocumentActivity with no extras; any other status leaves
                            // this screen open.
                            if(getProgressStatus.equalsIgnoreCase("0")){
                                Intent intent = new Intent(OtpActivity.this, ProfileActivity.class);
                                getMsg = jsoonobjinside.getString("msg");
                                JSONObject jsonObject1 = jsoonobjinside.getJSONObject("data");
                                Gson gson = new Gson();
                                UserDataPojo userDataPojo = gson.fromJson(jsonObject1.toString(),UserDataPojo.class);
                                intent.putExtra("GET_USER_DETAILS",userDataPojo);

                                startActivity(intent);
                                Log.e(TAG,userDataPojo.getContactPerson());
                                finish();
                            }else if(getProgressStatus.equalsIgnoreCase("1")){
                                Intent intent = new Intent(OtpActivity.this, UploadDocumentActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            }
                        } else {
                            // Any flag other than "0" or "1", compared case-insensitively, gets
                            // the generic failure message.
                            Utils.showStringMessage("Something went wrong",OtpActivity.this);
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

    /*method which call api from server for Re-send OTP*/
    private void resendOtpFromServer() {
        // Same request shape as verification but named resend_otp and without the code; it needs
        // only the stored application id and mType.
        mDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put(ParameterUtil.REQUEST, "resend_otp");
        map.put(ParameterUtil.APPLICATION_ID, SharedPreferencesUtility.getSharedPrefer(this, "application_id"));
        map.put(ParameterUtil.TYPE, mType);

        Log.e("getType11",SharedPreferencesUtility.getSharedPrefer(this, "application_id"));

        try {
            aq.ajax(ParameterUtil.POST_RESEND_OTP_VERIFICATION, map, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {

                    // no response body when the request itself failed
                    if (json == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong",OtpActivity.this);
                        return;
                    }

                    // the response may carry the OTP, so only the status code is logged
                    Log.e("--","ResendOtp Res--->"+status.getCode());
                    mDialog.dismiss();
                    try {
                        JSONObject jsoonobjinside=new JSONObject(json.toString());

                        String flag = jsoonobjinside.getString("error");
                        // Flag "1" only refreshes the stored application id and mobile number;
                        // nothing is shown to the user on success.
                        if (flag.equalsIgnoreCase("1")){
                            Log.e("hetMan","HeyMan");
                            JSONObject jsonObject = jsoonobjinside.getJSONObject("data");
                            SharedPreferencesUtility.setSharedPrefer(OtpActivity.this,"application_id",jsonObject.getString("application_id"));
                            SharedPreferencesUtility.setSharedPrefer(OtpActivity.this,"mobile_num",jsonObject.getString("mobile_number"));

                        } else if (flag.equalsIgnoreCase("0")) {
                            // Flag "0" shows the data text, as in verification.
                            Utils.showStringMessage(json.optString("data"),OtpActivity.this);
                            Log.e("inside error 0","inside error 0");
                        }else {
                            Utils.showStringMessage("Something went wrong",OtpActivity.this);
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

    @Override
    public void onClick(View view) {
        // Dispatch by view id; all four cases were registered with this listener in init.
        switch (view.getId())
        {
            case R.id.btnSubmit :

                // Joins the trimmed text of the six boxes in order, for example 1, 2, 3, 4, 5, 6
                // gives "123456"; it is built before validation, but it is only sent once every
                // check below passes.
                getTotalOtp = ((EditText) findViewById(R.id.etFirst)).getText().toString().trim() + ((EditText) findViewById(R.id.etSecond)).getText().toString().trim()
                        + ((EditText) findViewById(R.id.etThird)).getText().toString().trim() + ((EditText) findViewById(R.id.etFourth)).getText().toString().trim()
                        + ((EditText) findViewById(R.id.etfifth)).getText().toString().trim() + ((EditText) findViewById(R.id.etSixth)).getText().toString().trim();

                // Boxes are checked first to sixth and only the first empty one is reported: an
                // empty first box means nothing was entered, any later empty box means the code is
                // short.
                if (((EditText) findViewById(R.id.etFirst)).getText().toString().isEmpty())
                {
                   Utils.showStringMessage("Please enter OTP",OtpActivity.this);

                } else if (((EditText) findViewById(R.id.etSecond)).getText().toString().isEmpty())
                {
                   Utils.showStringMessage("OTP should be 6 digit",OtpActivity.this);

                } else if (((EditText) findViewById(R.id.etThird)).getText().toString().isEmpty())
                {
                   Utils.showStringMessage("OTP should be 6 digit",OtpActivity.this);

                } else if (((EditText) findViewById(R.id.etFourth)).getText().toString().isEmpty())
                {
                   Utils.showStringMessage("OTP should be 6 digit",OtpActivity.this);

                } else if (((EditText) findViewById(R.id.etfifth)).getText().toString().isEmpty())
                {
                   Utils.showStringMessage("OTP should be 6 digit",OtpActivity.this);

                } else if (((EditText) findViewById(R.id.etSixth)).getText().toString().isEmpty())
                {
                   Utils.showStringMessage("OTP should be 6 digit",OtpActivity.this);

                } else if (Utils.haveInternet(OtpActivity.this))
                {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                    getOtpFromServer();
                } else
                {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                }

                break;

            // tvResend and tvOtp run identical code: hide both links, show the countdown, send the
            // resend request when online, and restart the 60-second timer whether online or not.
            case R.id.tvResend:

                ((TextView) findViewById(R.id.tvTimmer)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.tvResend)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.tvOtp)).setVisibility(View.GONE);

                if (Utils.haveInternet(OtpActivity.this))
                {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                    resendOtpFromServer();
                    callTimmer();
                } else
                {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                    callTimmer();
                }
                break;

            case R.id.tvOtp:

                ((TextView) findViewById(R.id.tvTimmer)).setVisibility(View.VISIBLE);
                ((LinearLayout) findViewById(R.id.tvResend)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.tvOtp)).setVisibility(View.GONE);

                if (Utils.haveInternet(OtpActivity.this))
                {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                    resendOtpFromServer();
                    callTimmer();
                } else
                {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                    callTimmer();
                }
                break;

            // btnCheck only rechecks connectivity and swaps the two layouts back; it does not
            // repeat the last request, so the user must submit again.
            case R.id.btnCheck:

                if (Utils.haveInternet(OtpActivity.this)) {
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
