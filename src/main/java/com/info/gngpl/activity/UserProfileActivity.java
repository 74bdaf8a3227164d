/*
 * Shows the signed-in user's profile screen, with the stored name, photo, app version and a
 * notification switch, plus rows that open other screens or run actions. onCreate loads the
 * layout, then setToolbar and initComponent look up the views and attach listeners, and one
 * onClick routes row taps by view id. The switch and the logout confirmation send form requests
 * through the shared AQuery instance, keep mDialog showing until the JSON callback runs, and write
 * the server's answer back to shared preferences. Share, rate and logout check connectivity first
 * and, when offline, swap the scroll view for an offline layout whose button checks again.
 */
package com.info.gngpl.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserProfileActivity extends AppCompatActivity implements View.OnClickListener {
    ScrollView svlayout;
    LinearLayout internetLayout;
    CustomButton btnSubmit;
    private Boolean isTouched = false;
    private AQuery aq;
    private IOSStyleDialog mDialog;
    private SwitchCompat switchCompat;
    AlertDialog.Builder builder;
    AlertDialog getAlert;
    View dialogView;

    /**
     * Last notification status the switch asked for, "1" for on and "0" for off; the switch
     * listener sets it before passing it to getAboutFromServer.
     */
    String getStatus = "0";
    /**
     * Set to NOTIFICATION each time the switch changes.
     */
    public String fromwheretopost = "";
    public String NOTIFICATION = "NOTIFICATION";

    /**
     * setContentView must run before setToolbar and initComponent, because both look up views in
     * this layout with findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_user_profile);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        initComponent();
    }

    /**
     * Calling overridePendingTransition right after super.finish gives every exit the slide-out
     * animation, including the exit after a successful logout.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * The action bar's own title is hidden so that the headText view shows the heading; the back
     * arrow hides the keyboard and then goes back.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView customTextView = (CustomTextView) findViewById(R.id.headText);
        customTextView.setText("Profile Details");
        toolbar.setNavigationIcon(R.drawable.back_arrow);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(UserProfileActivity.this);
                onBackPressed();
            }
        });

    }

    /**
     * Builds the shared AQuery and wait dialog used by both requests, fills the views from shared
     * preferences and attaches every listener; the switch listener is attached last.
     */
    private void initComponent() {
        aq = new AQuery(this);
        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();
        CustomTextView tvUserProfile = (CustomTextView) findViewById(R.id.tvUserName);
        tvUserProfile.setText(SharedPreferencesUtility.getSharedPrefer(UserProfileActivity.this, "name"));
        CustomTextView tvPayment = (CustomTextView) findViewById(R.id.tvPayment);
        tvPayment.setOnClickListener(this);
        CustomTextView tvChangePassword = (CustomTextView) findViewById(R.id.tvChangePassword);
        tvChangePassword.setOnClickListener(this);
        CustomTextView tvNotification = (CustomTextView) findViewById(R.id.tvNotification);
        tvNotification.setOnClickListener(this);
        CustomTextView tvShareApp = (CustomTextView) findViewById(R.id.tvShareApp);
        tvShareApp.setOnClickListener(this);
        CustomTextView tvRateUs = (CustomTextView) findViewById(R.id.tvRateUs);
        tvRateUs.setOnClickListener(this);
        CustomTextView tvQueries = (CustomTextView) findViewById(R.id.tvQueries);
        tvQueries.setOnClickListener(this);
        CustomTextView tvWebSite = (CustomTextView) findViewById(R.id.tvWebSite);
        tvWebSite.setOnClickListener(this);
        CustomTextView tvFeedback = (CustomTextView) findViewById(R.id.tvFeedback);
        tvFeedback.setOnClickListener(this);
        CustomTextView tvLogOut = (CustomTextView) findViewById(R.id.tvLogOut);
        tvLogOut.setOnClickListener(this);
        ImageView ivEditImage = (ImageView) findViewById(R.id.ivEditImage);
        ivEditImage.setOnClickListener(this);
        CustomTextView tvReferAmount = (CustomTextView) findViewById(R.id.tvReferAmount);
        tvReferAmount.setOnClickListener(this);
        svlayout = (ScrollView) findViewById(R.id.svlayout);
        internetLayout = (LinearLayout) findViewById(R.id.internetLayout);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        // Retry button on the offline layout: it only checks connectivity again and switches
        // layouts, and does not repeat the action that was blocked.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(UserProfileActivity.this)) {
                    internetLayout.setVisibility(View.GONE);
                    svlayout.setVisibility(View.VISIBLE);
                } else {
                    internetLayout.setVisibility(View.VISIBLE);
                    svlayout.setVisibility(View.GONE);
                }
            }
        });

        // Reads the version name of this app's own package; if the lookup throws, the trace is
        // printed and the version text keeps its layout default.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            CustomTextView tvVersion = (CustomTextView) findViewById(R.id.tvVersion);
            tvVersion.setText("Version - " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // An empty stored image path shows the bundled placeholder; otherwise AQuery loads the URL
        // into the circle view with memory and file caching turned on.
        String img = SharedPreferencesUtility.getSharedPrefer(UserProfileActivity.this, "img");
        Log.e("fhdhd", img);
        if (img.isEmpty()) {
            CircleImageView circleImageView = (CircleImageView) findViewById(R.id.profile_image);
            circleImageView.setImageResource(R.mipmap.card_pic);
        } else {
            AQuery aq = new AQuery(this);
            CircleImageView circleImageView = (CircleImageView) findViewById(R.id.profile_image);
            aq.id(circleImageView).image(
                    String.valueOf(img),
                    true, true, 100, 100);

        }

        // The switch is set from the stored status before its listener is attached, so this first
        // setChecked sends no request. Values other than "1" or "0" leave the switch in its layout
        // state.
        switchCompat = (SwitchCompat) findViewById(R.id.switchButton);

        if (SharedPreferencesUtility.getSharedPrefer(UserProfileActivity.this,
                "notification_status").equalsIgnoreCase("1")) {
            switchCompat.setChecked(true);
        } else if (SharedPreferencesUtility.getSharedPrefer(UserProfileActivity.this,
                "notification_status").equalsIgnoreCase("0")) {
            switchCompat.setChecked(false);
        }
        Log.e("hello1212", SharedPreferencesUtility.getSharedPrefer(UserProfileActivity.this,
                "notification_status"));
        // Each time the switch flips, its new state is mapped to "1" or "0" and posted to the
        // server. When offline, no request is sent, the offline layout is shown and the switch
        // stays in its new position.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                fromwheretopost = NOTIFICATION;
                if (b) {
                    getStatus = "1";
                    if (Utils.haveInternet(UserProfileActivity.this)) {
                        svlayout.setVisibility(View.VISIBLE);
                        internetLayout.setVisibility(View.GONE);
                        getAboutFromServer(getStatus);
                    } else {
                        svlayout.setVisibility(View.GONE);
                        internetLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    getStatus = "0";
                    if (Utils.haveInternet(UserProfileActivity.this)) {
                        svlayout.setVisibility(View.VISIBLE);
                        internetLayout.setVisibility(View.GONE);
                        getAboutFromServer(getStatus);
                    } else {
                        svlayout.setVisibility(View.GONE);
                        internetLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
    }

    /**
     * Posts the update_notification request with the stored bp_num and the given status, showing
     * mDialog until the callback runs. The status parameter shadows the getStatus field.
     */
    private void getAboutFromServer(String getStatus) {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "update_notification");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(UserProfileActivity.this, "bp_num"));
        params.put(ParameterUtil.NOTIFICAYION_STATUS, getStatus);
        Log.e(" NotificationINPUT", params.toString());
        try {
            // The callback dismisses the wait dialog first, so the dialog closes whatever the
            // reply is. If object is null, object.toString() throws and the catch below prints it.
            aq.ajax(ParameterUtil.UPDATE_NOTIFICATION, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    Log.e("--", "Notification Res--->" + object);
                    mDialog.dismiss();
                    try {
                        JSONObject mainObj = new JSONObject(object.toString());
                        // An "error" value of "1" is the branch that stores the returned status;
                        // "0" shows the server's data text; any other value shows a generic
                        // message.
                        if (mainObj.getString("error").equalsIgnoreCase("1")) {

                            JSONObject dataObject = mainObj.getJSONObject("data");
                            // The stored value comes from the reply's data object, not from the
                            // requested status, so the switch then follows what the server
                            // reports.
                            SharedPreferencesUtility.setSharedPrefer(UserProfileActivity.this, "notification_status", dataObject.getString
                                    ("notification_status"));
                            // setChecked calls the listener only when the checked state really
                            // changes, so when the server's value matches the switch, no second
                            // request is sent.
                            if (SharedPreferencesUtility.getSharedPrefer(UserProfileActivity.this,
                                    "notification_status").equalsIgnoreCase("1")) {
                                switchCompat.setChecked(true);
                            } else {
                                switchCompat.setChecked(false);
                            }

                        } else if (mainObj.getString("error").equalsIgnoreCase("0")) {
                            Utils.showStringMessage(object.optString("data"), UserProfileActivity.this);
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            Utils.showStringMessage("Something went wrong.", UserProfileActivity.this);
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


    /**
     * Builds and shows a yes/no confirmation dialog from the dialoglogout layout. Each call makes
     * a new dialog and overwrites getAlert, which the logout callback later hides.
     */
    public void getPaymentStatusDialog() {
        builder = new AlertDialog.Builder(this);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialoglogout, null);
        builder.setView(dialogView);
        getAlert = builder.create();
        // The back key can close the dialog, but taps outside it are ignored.
        getAlert.setCancelable(true);
        getAlert.setCanceledOnTouchOutside(false);
        getAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getAlert.show();


        // Yes starts the logout request and hides the dialog at once; the request's callback then
        // goes on to the next screen or shows a message.
        TextView tvYes = (TextView) dialogView.findViewById(R.id.tvYes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLogOutFromServer();
                getAlert.hide();
            }
        });
        TextView tvNo = (TextView) dialogView.findViewById(R.id.tvNo);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAlert.hide();
            }
        });

    }

    /**
     * Routes each registered row by view id to its target screen or action. Only share, rate and
     * logout check connectivity first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPayment:
                startActivity(new Intent(UserProfileActivity.this, PaymentHistoryActivity.class));
                break;
            case R.id.tvChangePassword:
                startActivity(new Intent(UserProfileActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.tvNotification:
                startActivity(new Intent(UserProfileActivity.this, NotificationActivity.class));
                break;
            case R.id.tvShareApp:
                if (Utils.haveInternet(UserProfileActivity.this)) {
                    svlayout.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);
                    shareApp();
                } else {
                    svlayout.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tvRateUs:
                if (Utils.haveInternet(UserProfileActivity.this)) {
                    // Opens this app's store page through the market URI; the visibility swap runs
                    // only after startActivity returns.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.info.gngpl")));
                    svlayout.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);
                } else {
                    svlayout.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.tvQueries:
                startActivity(new Intent(UserProfileActivity.this, QueriesActivity.class));
                break;
            case R.id.tvWebSite:
                // Website and Feedback both open EventActivity, passing the page URL in
                // "Eventlink" and the heading in "ToolBarTitle".
                Intent i = new Intent(UserProfileActivity.this, EventActivity.class);
                i.putExtra("Eventlink", "https://www.utility.example");
                i.putExtra("ToolBarTitle", "SECO");
                startActivity(i);
                break;
            case R.id.tvFeedback:
                Intent feedback = new Intent(UserProfileActivity.this, EventActivity.class);
                feedback.putExtra("Eventlink", "https://utility.example/complaint/");
                feedback.putExtra("ToolBarTitle", "Complaint");
                startActivity(feedback);
                break;
            case R.id.tvLogOut:
                if (Utils.haveInternet(UserProfileActivity.this)) {
                    svlayout.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);
                    getPaymentStatusDialog();
                } else {
                    svlayout.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivEditImage:
                startActivity(new Intent(UserProfileActivity.this, EditProfileActivity.class));
                break;
            case R.id.tvReferAmount:
                startActivity(new Intent(UserProfileActivity.this, ReferAmountActivity.class));
                break;
        }
    }

    /**
     * Sends a plain-text ACTION_SEND holding the store links through a chooser, so the user picks
     * the target app.
     */
    private void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "  Sample Energy Co");

        share.putExtra(Intent.EXTRA_TEXT, "Download the 'SAMPLE ENERGY' App now. Android users click\nhttps://play.google.com/store/apps/details?id=com.info.gngpl\niOS users click\nhttps://apps.apple.com/in/app/sample-energy/id0000000000");
        startActivity(Intent.createChooser(share, "SECO Share Link!"));
    }

    /**
     * Posts logout_api with the stored bp_num and LOGIN_STATUS "2", showing mDialog until the
     * callback runs.
     */
    private void getLogOutFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "logout_api");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(UserProfileActivity.this, "bp_num"));
        params.put(ParameterUtil.LOGIN_STATUS, "2");
        Log.e("INPUT PARAMETER02", params.toString());
        try {
            aq.ajax(ParameterUtil.POST_LOGOUT, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    Log.e("--", "LOGOUT Res--->" + object);
                    mDialog.dismiss();
                    try {
                        JSONObject mainObj = new JSONObject(object.toString());
                        // When "error" is "1", the session is cleared locally: is_Login becomes
                        // "FALSE" and bp_num becomes "0", so later reads of bp_num no longer
                        // return the old account number.
                        if (mainObj.getString("error").equalsIgnoreCase("1")) {
                            Log.e("asassa","asa12s");
                            SharedPreferencesUtility.setSharedPrefer(UserProfileActivity.this,
                                    "is_Login", "FALSE");
                            SharedPreferencesUtility.setSharedPrefer(UserProfileActivity.this,
                                    "bp_num", "0");
                            getAlert.hide();
                            Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                            // NEW_TASK together with CLEAR_TASK starts HomeActivity in a fresh
                            // task and removes this screen and any others beneath it, so back
                            // cannot return to the profile.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            // finish also runs the slide animation above; the message after it
                            // still uses this activity as its context.
                            finish();
                            Utils.showStringMessage(object.optString("data"), UserProfileActivity.this);
                        } else if (mainObj.getString("error").equalsIgnoreCase("0")) {
                            // When "error" is "0", the dialog is hidden and the server's data text
                            // is shown, and the session stays as it was.
                            getAlert.hide();
                            Utils.showStringMessage(object.optString("data"), UserProfileActivity.this);
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            Utils.showStringMessage("Something went wrong.", UserProfileActivity.this);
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
