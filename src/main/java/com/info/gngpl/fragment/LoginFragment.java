/*
 * Signs a customer in with a BP number and password, then opens the dashboard, or the
 * new-connection or forgot-password screen. onCreateView inflates the layout, wires the buttons
 * and dialog in setData, and starts an asynchronous FCM token fetch that fills firebase_token.
 * Pressing submit checks both fields and connectivity, then calls loginFromServer, which posts the
 * fields with the device id and token through AQuery. A successful reply is copied field by field
 * into shared preferences, where the apply-connection check and other screens read it, and the
 * hosting activity is then finished.
 */
package com.info.gngpl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.firebase.messaging.FirebaseMessaging;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomEditText;
import com.info.gngpl.R;
import com.info.gngpl.activity.DashBoardActivity;
import com.info.gngpl.activity.ForgetPassWordActivity;
import com.info.gngpl.activity.NewConnectionActivity;
import com.info.gngpl.commonfunction.CommonFunctions;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fragment is the click listener for all four buttons, so onClick tells them apart by view id.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "LoginFragment";
    View view;
    private IOSStyleDialog mDialog;
    private AQuery aq;
    /**
     * Read once in setData from Settings.Secure.ANDROID_ID and sent as the device id with every
     * login.
     */
    private String android_id;
    /**
     * Holds null until the FCM task completes successfully; loginFromServer sends whatever value
     * it holds when the request is built.
     */
    String firebase_token;
    CustomButton btnCheck;
    /**
     * Toggled as a pair, so exactly one of the two panels is visible after each connectivity
     * check.
     */
    RelativeLayout internetAvailable, noInternet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login, container, false);
        // Must run before the view is returned, because later clicks use the views, mDialog and aq
        // it sets up.
        setData();

//firebase's user token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(getActivity(), task ->
        {
            // On failure firebase_token stays null and a login can still be sent without it.
            if (!task.isSuccessful()) {
                Log.w(TAG, "Fetching FCM token failed", task.getException());
                return;
            }
            // Get new FCM registration token
            firebase_token = task.getResult();
            // Connectivity only decides between logging the token and showing a warning; the token
            // is kept in both cases.
            if (CommonFunctions.haveInternet(getActivity())) {
                Log.e("firebase_token", firebase_token);
            } else {
                Utils.showStringMessage("Please Check Internet Connection.", getActivity());
            }
        });
        return view;
    }

    private void setData() {
        android_id = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        CustomButton btnSubmit = view.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        CustomButton mApplyConnection = view.findViewById(R.id.mApplyConnection);
        mApplyConnection.setOnClickListener(this);

        CustomButton btnForgetPassword = view.findViewById(R.id.btnForgetPassword);
        btnForgetPassword.setOnClickListener(this);

        //interNet
        noInternet = view.findViewById(R.id.noInternet);
        internetAvailable = view.findViewById(R.id.internetAvailable);
        btnCheck = view.findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);


        // Non-cancelable progress dialog shown for the whole request; both callback paths dismiss
        // it before doing anything else.
        mDialog = new IOSStyleDialog.Builder(getActivity())
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();
        aq = new AQuery(getActivity());
    }

    /**
     * Reads both text fields at call time, adds the device id, token and the fixed request and
     * platform values, and sends the form asynchronously; the reply is handled later in the
     * AjaxCallback.
     */
    private void loginFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "login_api");
        params.put(ParameterUtil.BP_NUM, ((CustomEditText) view.findViewById(R.id.etBpNum)).getText().toString());
        params.put(ParameterUtil.PASSWORD, ((CustomEditText) view.findViewById(R.id.etPassword)).getText().toString());
        params.put(ParameterUtil.DEVICE_ID, android_id);
        params.put(ParameterUtil.DEVICE_TOKEN, firebase_token);
        params.put(ParameterUtil.PLATFORM, "android");
        // application_id is one of the keys a previous successful login stored; here it is only
        // logged and not sent.
        String app_id = SharedPreferencesUtility.getSharedPrefer(getActivity(), "application_id");

        Log.e("getType11", app_id);
        // log the request without the password
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove(ParameterUtil.PASSWORD);
        Log.e(TAG, loggedParams.toString());
        //Requesting API
        try {
            aq.ajax(ParameterUtil.POST_LOGIN, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // No response body when the request fails
                    if (json == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong", getActivity());
                        return;
                    }
                    Log.e("--", "LOGIN Res--->" + json.toString());
                    mDialog.dismiss();
                    try {
                        // getString throws JSONException when "error" is absent; the catch below
                        // then swallows it after the dialog is already gone, so nothing is shown.
                        JSONObject jsonObject1 = new JSONObject(json.toString());
                        // An "error" value of "1" is the success branch here. Any missing key in
                        // data makes getString throw, which skips the remaining writes and the
                        // navigation, while keys written before it stay stored.
                        if (jsonObject1.getString("error").equalsIgnoreCase("1")) {
                            JSONObject jsonObject = jsonObject1.getJSONObject("data");
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "payment_status", jsonObject.getString("payment_status"));
                            // The "TRUE" stored under is_Login is what onClick checks to block the
                            // apply-connection screen.
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "is_Login", "TRUE");
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "bp_num", jsonObject.getString("bp_number"));
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "metre", jsonObject.getString("meter_number"));
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "name", jsonObject.getString("full_name"));
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "img", jsonObject.getString("profile_image_sys"));
                            // The address is six fields joined by single spaces, e.g. house "12",
                            // street "Main Road", taluka "A", district "B", state "C", pincode
                            // "100001" gives "12 Main Road A B C 100001".
                            String add = jsonObject.getString("house_number") + " " + jsonObject.getString("street") + " " + jsonObject.getString("taluka_name")
                                    + " " + jsonObject.getString("district_name") + " " + jsonObject.getString("state") + " " + jsonObject.getString("pincode");

                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "application_id", jsonObject.getString("application_id")); //application_id
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "address", add);
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "father", jsonObject.getString("father_or_husband_name")); //father_or_husband_name
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "email", jsonObject.getString("email")); //email
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "phone", jsonObject.getString("landline_number"));
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "mobile", jsonObject.getString("mobile_number"));
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "whatsApp", jsonObject.getString("whatsapp_number"));

                            // notification status
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "notification_status", jsonObject.getString("notification_status"));

                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "refer", jsonObject.getString("refferal_code")); //refferal_code
                            // The same meter_number field is also stored under "metre" above, so
                            // both keys hold one value.
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "meter_number", jsonObject.getString("meter_number"));
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "adhar", jsonObject.getString("aadhar_number"));
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "PAN_CARD", jsonObject.getString("pen_number"));
                            SharedPreferencesUtility.setSharedPrefer(getActivity(), "refer_earn_amount", jsonObject.getString("refer_earn_amount"));
                            Log.e("REFER_EARN_AMOUNT>>>>>", SharedPreferencesUtility.getSharedPrefer(getActivity(), "refer_earn_amount"));

                            // Finishing the host activity removes it from the back stack, so Back
                            // from the dashboard does not return to this login screen.
                            Intent mIntent = new Intent(getActivity(), DashBoardActivity.class);
                            startActivity(mIntent);
                            getActivity().finish();
                        } else if (jsonObject1.getString("error").equalsIgnoreCase("0")) {
                            // For "0" the data field is taken as a plain message string from the
                            // server and shown as is; optString gives "" if it is absent.
                            Utils.showStringMessage(json.optString("data"), getActivity());
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            // Any other "error" value falls back to a generic message.
                            Utils.showStringMessage("Something went wrong", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnSubmit:
                // Fields are checked in order and only the first empty one is reported; the text
                // is not trimmed, so whitespace counts as content.
                if (((TextView) view.findViewById(R.id.etBpNum)).getText().toString().isEmpty()) {
                    Utils.showMessage(R.string.empty_bpNum, getActivity());
                } else if (((TextView) view.findViewById(R.id.etPassword)).getText().toString().isEmpty()) {
                    Utils.showMessage(R.string.empty_password, getActivity());
                } else {
                    // Without a connection no request is sent; the no-internet panel replaces the
                    // form until btnCheck finds a connection.
                    if (Utils.haveInternet(getActivity())) {
                        noInternet.setVisibility(View.GONE);
                        internetAvailable.setVisibility(View.VISIBLE);
                        loginFromServer();
                    } else {
                        noInternet.setVisibility(View.VISIBLE);
                        internetAvailable.setVisibility(View.GONE);
                    }
                }
                break;

            // Only re-checks connectivity and swaps the panels; it does not resend a login.
            case R.id.btnCheck:
                if (Utils.haveInternet(getActivity())) {
                    noInternet.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                } else {
                    noInternet.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                }
                break;

            case R.id.mApplyConnection:
                // Refused while the is_Login flag from an earlier successful login is stored as
                // "TRUE".
                if ((SharedPreferencesUtility.getSharedPrefer(getActivity(), "is_Login")).equalsIgnoreCase("TRUE")) {
                    Utils.showStringMessage("Currently you are logged in, You can't access this functionality", getActivity());
                } else {
                    Intent intent2 = new Intent(getActivity(), NewConnectionActivity.class);
                    startActivity(intent2);
                    getActivity().finish();
                }
                break;

            case R.id.btnForgetPassword:
                // Like the apply-connection path, this finishes the host activity after starting
                // the new screen.
                Intent intent1 = new Intent(getActivity(), ForgetPassWordActivity.class);
                startActivity(intent1);
                getActivity().finish();
                break;

        }
    }
}
