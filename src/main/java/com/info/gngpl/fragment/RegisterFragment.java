/*
 * Collects an application number, a mobile number and an optional referral code, checks them, and
 * sends them with the device ID, the Firebase messaging token and the fixed platform "android" to
 * the register endpoint. onCreateView starts the asynchronous token fetch and then calls
 * initComponent, which wires the click handlers and prefills fields from shared preferences. The
 * submit branch of onClick copies the form into fields that registerFromServer later puts into the
 * request map, so onClick must run first. A reply whose error value is "1" opens the OTP screen,
 * "0" shows the server's data text, and any other value shows a generic message.
 */
package com.info.gngpl.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.R;
import com.info.gngpl.activity.OtpActivity;
import com.info.gngpl.activity.TermsAndConditionActivity;
import com.info.gngpl.commonfunction.CommonFunctions;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.commonfunction.Validations;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = RegisterFragment.class.getSimpleName();
    private String android_id;
    CustomButton btnCheck;
    RelativeLayout internetAvailable;
    RelativeLayout noInternet;
    View view;
    private AQuery aq;
    private IOSStyleDialog mDialog;
    /**
     * Set only when the token task succeeds. Until then, or if the task fails, it stays null and
     * registerFromServer sends null under DEVICE_TOKEN.
     */
    String firebase_token;
    /**
     * The submit branch of onClick fills these from the form and registerFromServer reads them;
     * initComponent also loads the stored application ID into getApplicationNum.
     */
    String getApplicationNum = "", getMobileNum, getReferCode;
    /**
     * Sent as the TYPE extra to the OTP screen. The success branch sets it to "2" again just
     * before use.
     */
    String getUserType = "2";
    AlertDialog.Builder builder;
    AlertDialog getAlert;
    View dialogView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_register, container, false);

        // The token arrives asynchronously, so a quick submit can run before firebase_token is
        // set. The listener is scoped to the host activity, so it is removed when that activity
        // stops.
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(getActivity(), new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    firebase_token = task.getResult();
                    // The connectivity check only chooses between logging the token and warning
                    // the user; the token is kept in both cases.
                    if (CommonFunctions.haveInternet(getActivity())) {
                        Log.e("firebase_token", firebase_token);
                    } else {
                        Utils.showStringMessage("Please Check Internet Connection.", getActivity());
                    }
                }
            });
        initComponent();
        return view;
    }

    private void initComponent() {
        android_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The progress dialog cannot be cancelled and stays up for the whole register request.
        // Only the request callback dismisses it.
        mDialog = new IOSStyleDialog.Builder(getActivity())
            .setTitle("Please wait...")
            .setCancelable(false)
            .build();
        aq = new AQuery(getActivity());
        ((LinearLayout) view.findViewById(R.id.tvTerms)).setOnClickListener(this);
        ((CustomButton) view.findViewById(R.id.btnSubmit)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tvTermsCon)).setText(Html.fromHtml(getString(R.string.heo_blank)));
        // Values saved by an earlier submit prefill the form. When a stored value fails
        // isValidString, the field is cleared instead.
        getApplicationNum = SharedPreferencesUtility.getSharedPrefer(getActivity(), "application_id");
        if (Validations.isValidString(getApplicationNum)) {
            ((EditText) view.findViewById(R.id.etApplicationNum)).setText(SharedPreferencesUtility.getSharedPrefer(getActivity(), "application_id"));
        } else {
            ((EditText) view.findViewById(R.id.etApplicationNum)).setText("");
        }

        if (Validations.isValidString(SharedPreferencesUtility.getSharedPrefer(getActivity(), "mobile_num"))) {
            ((EditText) view.findViewById(R.id.etMobileNum)).setText(SharedPreferencesUtility.getSharedPrefer(getActivity(), "mobile_num"));
        } else {
            ((EditText) view.findViewById(R.id.etMobileNum)).setText("");
        }
        ((EditText) view.findViewById(R.id.etReferCode)).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-lift is handled. Index 2 of getCompoundDrawables is the right
                // drawable. With getRight() at 1000 px and a 60 px wide icon, a release at rawX
                // 940 or more opens the referral dialog and returns true to consume the event. Any
                // other touch returns false, so normal text editing goes on.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // touch released on the end drawable opens the referral code hint
                    if (event.getRawX() >= (((EditText) view.findViewById(R.id.etReferCode)).getRight() - ((EditText) view.findViewById(R.id.etReferCode))
                        .getCompoundDrawables()[2].getBounds().width())) {
                        getPromoCodeDialog();
                        return true;
                    }
                }
                return false;
            }
        });
        // Both the submit branch and btnCheck toggle these two layouts so that only one of them
        // shows afterwards.
        internetAvailable = view.findViewById(R.id.internetAvailable);
        noInternet = view.findViewById(R.id.noInternet);
        btnCheck = view.findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);
    }

    /**
     * Builds a new dialog on every call and replaces the references held in builder, dialogView
     * and getAlert. Cancelling and outside touches are turned off, so only doneBtn closes it. The
     * transparent window background lets the inflated layout's own background show.
     */
    public void getPromoCodeDialog() {
        builder = new AlertDialog.Builder(getActivity());
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_meter_reading, null);
        builder.setView(dialogView);
        getAlert = builder.create();
        getAlert.setCancelable(false);
        getAlert.setCanceledOnTouchOutside(false);
        getAlert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogView.findViewById(R.id.doneBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAlert.dismiss();
            }
        });

        ((TextView) dialogView.findViewById(R.id.textView)).setText("Do you have a referral code? Enter the code here so that your referrer can earn a benefit.");

        getAlert.show();
    }

    /**
     * Depends on onClick having filled the form fields first. The map is passed to AQuery as
     * request parameters, and the reply is handled in the callback below.
     */
    private void registerFromServer() {
        mDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put(ParameterUtil.REQUEST, "register");
        map.put(ParameterUtil.APPLICATION_ID, getApplicationNum);
        map.put(ParameterUtil.MOBILE_NUM, getMobileNum);
        map.put(ParameterUtil.REFFERAL_CODE, getReferCode);
        map.put(ParameterUtil.DEVICE_ID, android_id);
        map.put(ParameterUtil.DEVICE_TOKEN, firebase_token);
        map.put(ParameterUtil.PLATFORM, "android");
        Log.e("InputPArameter", map.toString());
        try {
            aq.ajax(ParameterUtil.POST_REGISTER, map, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // No JSON object came back, so the wait dialog closes and a generic message
                    // shows without any field being read.
                    if (json == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong", getActivity());
                        return;
                    }
                    Log.e("--", "REGISTRATION Res--->" + json.toString());
                    mDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(json.toString());
                        // Reading "data" as an object throws if the key is missing or is not an
                        // object. The catch below then swallows the exception, so the OTP screen
                        // opens only when data is a JSON object.
                        if (jsonObject.getString("error").equalsIgnoreCase("1")) {
                            jsonObject.getJSONObject("data");
                            Intent intent = new Intent(getActivity(), OtpActivity.class);
                            getUserType = "2";
                            Bundle bundle = new Bundle();
                            bundle.putString("TYPE", getUserType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            Log.e("TYPE)@", getUserType);
                        } else if (jsonObject.getString("error").equalsIgnoreCase("0")) {
                            // With error "0", the data value itself is shown to the user as the
                            // message.
                            Utils.showStringMessage(json.getString("data"), getActivity());
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            Utils.showStringMessage("Something went wrong", getActivity());
                        }

                    } catch (Exception e) {
                        // A missing error key or a parse failure is only printed. The wait dialog
                        // is already dismissed by this point.
                        e.printStackTrace();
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
            case R.id.tvTerms:
                startActivity(new Intent(getActivity(), TermsAndConditionActivity.class));
                break;
            case R.id.btnSubmit:
                // The application number is saved before validation. Even an empty entry
                // overwrites the stored value and prefills the next visit.
                getApplicationNum = ((EditText) view.findViewById(R.id.etApplicationNum)).getText().toString().trim();
                SharedPreferencesUtility.setSharedPrefer(getActivity(), "application_id", getApplicationNum);
                getMobileNum = ((EditText) view.findViewById(R.id.etMobileNum)).getText().toString().trim();
                getReferCode = ((EditText) view.findViewById(R.id.etReferCode)).getText().toString().trim();
                if (getApplicationNum.isEmpty()) {
                    Utils.showStringMessage("Application Number is required", getActivity());
                } else if (getMobileNum.isEmpty()) {
                    Utils.showStringMessage("Mobile Number is required", getActivity());
                } else if (getMobileNum.length() < 10) {
                    Utils.showStringMessage("Mobile Number should be 10 digit.", getActivity());
                } else if (Utils.haveInternet(getActivity())) {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                    registerFromServer();
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                }
                break;
            // Retry only changes which layout is visible; it does not resend the registration.
            case R.id.btnCheck:
                if (Utils.haveInternet(getActivity())) {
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
