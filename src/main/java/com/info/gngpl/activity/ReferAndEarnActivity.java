/*
 * Shows the user's referral code from shared preferences, fetches the referral terms from the
 * server, and lets the user share a referral message or open those terms. initComponent fills in
 * the code, wires the clicks and, when online, calls getAboutFromServer. That callback sets the
 * promotional text and stores the terms in getRefer. The terms link passes getRefer to
 * ContentDetailsActivity, so it carries the fetched text only after a successful reply. The retry
 * button repeats the connectivity check and fetch, while sharing works offline because it uses
 * only the stored code.
 */
package com.info.gngpl.activity;

import android.content.Intent;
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
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReferAndEarnActivity extends AppCompatActivity implements View.OnClickListener {

    CustomTextView tvGngplCode;
    CustomButton btnRetry, btnSubmit;
    LinearLayout internetLayout, internetAvailable;
    private IOSStyleDialog mDialog;
    private AQuery aq;
    public static final String TAG = ReferAndEarnActivity.class.getSimpleName();
    /**
     * Fixed promotional text, shown in mdummyOne only after a reply whose error is "1".
     */
    String getMsg;
    /**
     * Terms text taken from data.text of the last reply whose error is "1"; null before then.
     */
    String getRefer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_refer_and_earn);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        initComponent();
    }

    /**
     * Adds the reverse slide to every finish, including the back arrow path through onBackPressed.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText("Referral Code");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(ReferAndEarnActivity.this);
                onBackPressed();
            }
        });
    }

    private void initComponent() {
        getMsg = "Refer your friend/relatives/neighbours and earn a gas worth Rs 300 (i.e Gas for 35 days) free on each successful registration.";
        aq = new AQuery(this);
        ((CustomTextView) findViewById(R.id.tvTerms)).setOnClickListener(this);

        internetAvailable = (LinearLayout) findViewById(R.id.internetAvailable);
        tvGngplCode = (CustomTextView) findViewById(R.id.tvGngplCode);
        // The code comes from shared preferences under refer, so it shows even when offline.
        tvGngplCode.setText(SharedPreferencesUtility.getSharedPrefer(ReferAndEarnActivity.this,
                "refer"));
        internetLayout = (LinearLayout) findViewById(R.id.internetLayout);
        btnRetry = (CustomButton) findViewById(R.id.btnRetry);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);

        btnRetry.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // Built before the connectivity check because getAboutFromServer shows it straight away.
        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();

        if (Utils.haveInternet(ReferAndEarnActivity.this)) {
            internetAvailable.setVisibility(View.VISIBLE);
            internetLayout.setVisibility(View.GONE);
            getAboutFromServer();
        } else {
            internetAvailable.setVisibility(View.GONE);
            internetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts request=refer_earn to GET_REFER_AND_EARN. Once any non-null reply arrives, the dialog
     * is dismissed before parsing, so it closes on every branch, including a parse failure.
     */
    private void getAboutFromServer() {
        mDialog.show();
        Map<String, Object> params = new HashMap<>();

        params.put(ParameterUtil.REQUEST, "refer_earn");

        try {
            aq.ajax(ParameterUtil.GET_REFER_AND_EARN, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject response, AjaxStatus status) {
                    // No response body when the request fails
                    if (response == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", ReferAndEarnActivity.this);
                        return;
                    }
                    Log.e("--", "Refer Res--->" + response.toString());
                    mDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        // An error value of "1" carries the data object; any other value,
                        // including "0", shows the same generic message.
                        if (json.getString("error").equalsIgnoreCase("1")) {
                            ((CustomTextView) findViewById(R.id.mdummyOne)).setText(getMsg);
                            Log.e("REFER AND EARN", json.getString("msg"));
                            // getJSONObject and getString throw when data or text is missing,
                            // which skips the assignment and leaves getRefer unchanged.
                            JSONObject jsonObject = json.getJSONObject("data");
                            getRefer = jsonObject.getString("text");
                            Log.e(TAG, "FROM RESPONSE" + getRefer);
                        } else if (json.getString("error").equalsIgnoreCase("0")) {
                            Utils.showStringMessage("Something went wrong.", ReferAndEarnActivity.this);
                        } else {
                            Utils.showStringMessage("Something went wrong.", ReferAndEarnActivity.this);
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
     * Builds a plain-text message that starts with the stored referral code and hands it to a
     * chooser so the user picks the sending app; the subject is left empty.
     */
    private void shareApp() {
        String shareMsg = "Refer Code:" + SharedPreferencesUtility.getSharedPrefer(ReferAndEarnActivity.this, "refer") + ""
                + "\nGoa Natural Gas (P) LtdHi, I have registered for piped gas connection with only Rs.500.\n" +
                "You know piped gas 35% cheaper and much safer than LPG Cylinder.  Festival season offer is launched by  GNGPL in which they are giving gas bill discount worth Rs 300 for every successful reference.\n" +
                "You too can register for PNG Connection through GOA NATURAL GAS App.\n" +
                "Download the 'GOA NATURAL GAS' App now." + " Android users click\n"
                + "https://play.google.com/store/apps/details?id=com.info.gngpl" + "\n" + "iOS users click\n" + "https://apps.apple.com/in/app/goa-natural-gas/id1477457698" + "\n" +
                "Do not forget to use my Referral Code during Registration.";
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "");
        share.putExtra(Intent.EXTRA_TEXT, shareMsg);
        // createChooser shows the picker every time instead of using a remembered default app.
        startActivity(Intent.createChooser(share, "Share via"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRetry:
                // Retry repeats initComponent's check: online shows the content and fetches again,
                // offline keeps the no-internet layout.
                if (Utils.haveInternet(ReferAndEarnActivity.this)) {
                    internetAvailable.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);
                    getAboutFromServer();
                } else {
                    internetAvailable.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnSubmit:
                shareApp();
                break;
            case R.id.tvTerms:
                // The description is getRefer as it stands at tap time, so a tap before a
                // successful reply passes a null description.
                Intent i = new Intent(ReferAndEarnActivity.this, ContentDetailsActivity.class);
                Bundle b = new Bundle();
                b.putString("mContentTitle", "Terms and Conditions");
                b.putString("mContentDescription", getRefer);
                Log.e(TAG,"FROM CLICK"+getRefer);
                i.putExtras(b);
                startActivity(i);
                break;
        }
    }
}
