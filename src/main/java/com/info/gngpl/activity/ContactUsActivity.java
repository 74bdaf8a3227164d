/*
 * Shows the contact details page. On launch, if the device is online, it posts a contact_us
 * request through AQuery and fills the layout with the phone numbers, address, email and emergency
 * number. Offline, it shows the no-internet panel instead, and the retry button repeats the same
 * check. The reply callback also stores each number and the email in fields. The click handler
 * reads those fields to open the dialer or an email chooser, so taps only act once a reply with
 * data has arrived.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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

import org.json.JSONObject;

public class ContactUsActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvEmail;
    private AQuery aq;
    /**
     * Raw values from the last reply with data, kept apart from the displayed text because the
     * toll-free view adds a "Number - " prefix. Each stays null until such a reply arrives.
     */
    String getTollFreeNum, getCustomerSupport, getBillingInquiries, getConnectionInquires, getCounter1, getCounter2, getCounter3;
    /**
     * Blocking progress dialog shown for the contact request. Its callback dismisses it first,
     * whatever the outcome.
     */
    private IOSStyleDialog mDialog;
    /**
     * Address used by the email chooser. It is null until a reply with error "1" arrives, and
     * onClick checks for that before opening the chooser.
     */
    String mEmail;

    /**
     * Switched as a pair: one is VISIBLE and the other GONE, depending on the connectivity check.
     */
    LinearLayout internetAvailable, noInternet;
    CustomButton btnSubmit;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_contact_us);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        initComponent();
    }

    /*
     * Common Function for call function.
     * */
    private void initComponent() {
        aq = new AQuery(this);
        // Built with setCancelable(false), so the user cannot dismiss it while a request runs;
        // only the callback closes it.
        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();
        ((CustomTextView) findViewById(R.id.tvTollFree)).setOnClickListener(this);
        ((CustomTextView) findViewById(R.id.tvCustomerSupport)).setOnClickListener(this);
        ((CustomTextView) findViewById(R.id.tvBillingInquiries)).setOnClickListener(this);
        ((CustomTextView) findViewById(R.id.tvConnectionInquiries)).setOnClickListener(this);
        ((CustomTextView) findViewById(R.id.tvCounter1)).setOnClickListener(this);
        ((CustomTextView) findViewById(R.id.tvCounter2)).setOnClickListener(this);
        ((CustomTextView) findViewById(R.id.tvCounter3)).setOnClickListener(this);
        ((CustomTextView) findViewById(R.id.tvEmail)).setOnClickListener(this);
        internetAvailable = (LinearLayout) findViewById(R.id.internetAvailable);
        noInternet = (LinearLayout) findViewById(R.id.noInternet);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);

        // The first load happens only when online. Offline, nothing is fetched until btnSubmit is
        // tapped.
        if (Utils.haveInternet(this)) {
            internetAvailable.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            getContactInfoFromServer();
        } else {
            internetAvailable.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        }

        // Retry button on the offline panel. Each tap that finds a connection swaps the panels
        // back and sends a new request.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(ContactUsActivity.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetAvailable.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                    getContactInfoFromServer();
                } else {
                    internetAvailable.setVisibility(View.GONE);
                    noInternet.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /*
     * For Send EMail To Owner.
     * */
    private void sendEmailToOwner() {
        // ACTION_SENDTO with a mailto URI built from mEmail limits the chooser to apps that handle
        // email.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mEmail, null));
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject");
        // A null chooser title leaves the system's default title.
        startActivity(Intent.createChooser(emailIntent, null));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the reverse slide plays when the screen closes, including
        // through the toolbar back arrow.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     *  Set Up Common ToolBar in Particular Page
     */
    private void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The platform title is hidden because the page name goes into the custom headText view
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText("Contact Us");
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before going back so it does not stay open over the
                // previous screen.
                Utils.hideKeyboard(ContactUsActivity.this);
                onBackPressed();
            }
        });
    }

    /*
    * Get Contact info from Server
    * */
    private void getContactInfoFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        // The request name is the only parameter, so every call asks for the same data.
        params.put(ParameterUtil.REQUEST, "contact_us");
        try {
            aq.ajax(ParameterUtil.POST_CONTACT, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    Log.e("--", "CONTACT Res--->" + json);
                    // Dismissed before parsing, so a parse failure below still closes the dialog.
                    mDialog.dismiss();
                    try {
                        // If the request failed, json is null and toString throws. The catch below
                        // only prints the trace, so the screen keeps its earlier text and fields.
                        JSONObject mainJson = new JSONObject(json.toString());
                        // An "error" value of "1" carries the data object, and "0" carries a
                        // message string in "data". Any other value shows a generic message.
                        if (mainJson.getString("error").equalsIgnoreCase("1")) {
                            JSONObject jsonObject = mainJson.getJSONObject("data");
                            // Stored without the display prefix so the dialer receives only the
                            // number text.
                            getTollFreeNum = jsonObject.getString("toll_free_number");
                            getCustomerSupport = jsonObject.getString("customer_support");
                            getBillingInquiries = jsonObject.getString("billing_inquiries");
                            getConnectionInquires = jsonObject.getString("connection_inquiries");
                            getCounter1 = jsonObject.getString("counter_1");
                            getCounter2 = jsonObject.getString("counter_2");
                            getCounter3 = jsonObject.getString("counter_3");
                            ((CustomTextView) findViewById(R.id.tvTollFree)).setText("Number - " + jsonObject.getString("toll_free_number"));
                            ((CustomTextView) findViewById(R.id.tvCustomerSupport)).setText(jsonObject.getString("customer_support"));
                            ((CustomTextView) findViewById(R.id.tvBillingInquiries)).setText(jsonObject.getString("billing_inquiries"));
                            ((CustomTextView) findViewById(R.id.tvConnectionInquiries)).setText(jsonObject.getString("connection_inquiries"));
                            ((CustomTextView) findViewById(R.id.tvCounter1)).setText(jsonObject.getString("counter_1"));
                            ((CustomTextView) findViewById(R.id.tvCounter2)).setText(jsonObject.getString("counter_2"));
                            ((CustomTextView) findViewById(R.id.tvCounter3)).setText(jsonObject.getString("counter_3"));
                            ((CustomTextView) findViewById(R.id.tvAddress)).setText(jsonObject.getString("address"));
                            // Setting mEmail here is what lets the email tap in onClick open the
                            // chooser.
                            mEmail = jsonObject.getString("email");
                            ((CustomTextView) findViewById(R.id.tvEmail)).setText(jsonObject.getString("email"));
                            ((CustomTextView) findViewById(R.id.tv_fire_leakage)).setText(jsonObject.getString("emergency_fire_number"));
                        } else if (mainJson.getString("error").equalsIgnoreCase("0")) {
                            // Shows the server's message, read from the top-level "data" field.
                            Utils.showStringMessage(json.optString("data"), ContactUsActivity.this);
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            Utils.showStringMessage("Something went wrong.", ContactUsActivity.this);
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
        // Each phone case puts the matching stored number into an ACTION_DIAL tel URI, which opens
        // the dialer prefilled without placing a call.
        switch (v.getId()) {
            case R.id.tvTollFree:
                try {
                    // Before a reply with data, the number is null and Uri.fromParts throws. The
                    // catch prints the trace, so the tap does nothing; the same holds for every
                    // dial case below.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getTollFreeNum, null)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvCustomerSupport:
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getCustomerSupport, null)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvBillingInquiries:
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getBillingInquiries, null)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvConnectionInquiries:
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getConnectionInquires, null)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvCounter1:
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getCounter1, null)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvCounter2:
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getCounter2, null)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvCounter3:
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getCounter3, null)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tvEmail:
                // Only the email case checks for null itself, telling the user the address is
                // unavailable instead of doing nothing.
                if (mEmail != null) {
                    sendEmailToOwner();
                } else
                    Utils.showStringMessage("Email-Id is unavailable", this);
                break;
        }
    }
}
