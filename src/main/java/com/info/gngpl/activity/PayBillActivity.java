/*
 * Fetches the current bill for the BP and meter numbers stored in shared preferences and shows its
 * amounts. The Submit button forwards the grand total, bill id and EMI amount to
 * PayNowChequeActivity. Every fetch goes through getDataFromServer, which initComponent, onResume
 * and the Retry button call only when Utils.haveInternet reports a connection; otherwise the
 * no-internet layout replaces the content. The AQuery callback either fills the String fields and
 * text views or shows the server's message in tvInfo. Those fields are what onClick passes on, so
 * they stay null until a successful response arrives.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayBillActivity extends AppCompatActivity implements View.OnClickListener {

    CustomButton btnRetry, btnSubmit;
    CustomTextView tvTotal, tvCurrentAmt, tvPreviousAmt, tvDiscount,
            tvEMI, tvMonth, tvMeterNum, tvBpNum;
    TextView tvInfo, tvAmount;
    RelativeLayout internetLayout;
    LinearLayout internetNoLayout;
    /**
     * Raw strings taken from the "data" object of the last successful response; they are null
     * before that and are put into the Submit intent unchanged.
     */
    String getGrandTotal, getCurrentAmt, previous_outstanding, connection_emi_amount,
            bill_id, bill_month, bpNum, meter_number, discount;

    private AQuery aq;
    private IOSStyleDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_pay_bill);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        initComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Utils.haveInternet(PayBillActivity.this)) {
            Log.e("CHECKING STATE", "STATE2");
            internetNoLayout.setVisibility(View.GONE);
            internetLayout.setVisibility(View.VISIBLE);
            getDataFromServer();
        } else {
            internetNoLayout.setVisibility(View.VISIBLE);
            internetLayout.setVisibility(View.GONE);

        }

    }

    private void initComponent() {
        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();
        aq = new AQuery(this);
        CustomButton btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        tvBpNum = (CustomTextView) findViewById(R.id.tvBpNum);
        btnRetry = (CustomButton) findViewById(R.id.btnRetry);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        btnRetry.setOnClickListener(this);
        tvMeterNum = (CustomTextView) findViewById(R.id.tvMeterNum);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        tvMonth = (CustomTextView) findViewById(R.id.tvMonth);
        tvCurrentAmt = (CustomTextView) findViewById(R.id.tvCurrentAmt);
        tvPreviousAmt = (CustomTextView) findViewById(R.id.tvPreviousAmt);
        tvDiscount = (CustomTextView) findViewById(R.id.tvDiscount);
        tvEMI = (CustomTextView) findViewById(R.id.tvEMI);
        tvTotal = (CustomTextView) findViewById(R.id.tvTotal);

        internetNoLayout = (LinearLayout) findViewById(R.id.internetNoLayout);
        internetLayout = (RelativeLayout) findViewById(R.id.internetLayout);

        // This is the same connectivity branch as in onResume and Retry: online shows
        // internetLayout and fetches, offline shows only internetNoLayout.
        if (Utils.haveInternet(PayBillActivity.this)) {
            Log.e("CHECKING STATE", "STATE2");
            internetNoLayout.setVisibility(View.GONE);
            internetLayout.setVisibility(View.VISIBLE);
            getDataFromServer();
        } else {
            internetNoLayout.setVisibility(View.VISIBLE);
            internetLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present here;
        // its title is hidden because headText carries the screen label instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Pay Bill");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before going back so it does not stay open over the
                // previous screen.
                Utils.hideKeyboard(PayBillActivity.this);
                onBackPressed();
            }
        });
    }


    /**
     * The dialog is shown before the request. Each path through the callback dismisses it: the
     * null check, the dismiss ahead of parsing, and the catch blocks.
     */
    private void getDataFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "get_bill_details");
        // The BP and meter numbers come from shared preferences under the keys "bp_num" and
        // "meter_number", so they must be stored before this screen opens.
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(PayBillActivity.this, "bp_num"));
        params.put(ParameterUtil.METER_NUM, SharedPreferencesUtility.getSharedPrefer(PayBillActivity.this, "meter_number"));
        Log.e("INPUT", params.toString());
        try {
            aq.ajax(ParameterUtil.GET_BILL_DETAILS, params, JSONObject.class, new AjaxCallback<JSONObject>() {

                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // No response body when the request fails
                    if (json == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", PayBillActivity.this);
                        return;
                    }

                    Log.e("--", "PAY BILL Res--->" + json);
                    mDialog.dismiss();
                    try {
                        // Re-parsing json.toString() gives an equal copy. getString("error")
                        // throws JSONException if the key is missing, and that lands in the catch
                        // below.
                        JSONObject object = new JSONObject(json.toString());
                        // An "error" value equal to "1", ignoring case, is the branch that carries
                        // bill data: it hides tvInfo and shows the bill layout.
                        if (object.getString("error").equalsIgnoreCase("1")) {
                            tvInfo.setVisibility(View.GONE);
                            internetLayout.setVisibility(View.VISIBLE);
                            JSONObject data = object.getJSONObject("data");

                            // Each getString throws if its key is missing. Fields assigned before
                            // the missing key keep their new values, while every text view keeps
                            // its previous text because the setText calls come after all the
                            // reads.
                            bill_id = data.getString("bill_id");
                            getGrandTotal = data.getString("grand_total");
                            getCurrentAmt = data.getString("current_amount");
                            previous_outstanding = data.getString("previous_outstanding");
                            connection_emi_amount = data.getString("connection_emi_amount");
                            bill_month = data.getString("bill_month");
                            bpNum = data.getString("bp_number");
                            meter_number = data.getString("meter_number");
                            discount = data.getString("discount");

                            tvBpNum.setText("BP Number " + bpNum);
                            tvMeterNum.setText("Meter Number " + meter_number);
                            tvMonth.setText("Bill Month " + bill_month);
                            tvCurrentAmt.setText(getResources().getString(R.string.Rs) + getCurrentAmt);
                            tvPreviousAmt.setText(getResources().getString(R.string.Rs) + previous_outstanding);
                            // The discount is shown as received, without the currency prefix that
                            // the other amounts get.
                            tvDiscount.setText(discount);
                            tvEMI.setText(getResources().getString(R.string.Rs) + connection_emi_amount);
                            // The grand total goes to tvAmount; tvTotal is looked up in
                            // initComponent but not written in this method.
                            tvAmount.setText(getResources().getString(R.string.Rs) + getGrandTotal);

                            Log.e("meter_number", meter_number);
                            Log.e("discount", discount);
                            Log.e("bill_month", bill_month);
                        } else if (object.getString("error").equalsIgnoreCase("0")) {
                            tvInfo.setVisibility(View.VISIBLE);
                            internetLayout.setVisibility(View.GONE);
                            String info = json.optString("data");
                            tvInfo.setText(info);
                        } else {
                            Utils.showStringMessage("Something went wrong.", PayBillActivity.this);
                        }
                    } catch (Exception e) {
                        mDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mDialog.dismiss();
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Views are told apart by id, since this one listener serves both Submit and Retry.
        switch (v.getId()) {
            case R.id.btnSubmit:
                Intent intent = new Intent(PayBillActivity.this, PayNowChequeActivity.class);
                Bundle bundle1 = new Bundle();
                // The extras use the keys "AMOUNT_PAID", "BILL_ID" and "connection_emi_amount". If
                // Submit is pressed before a successful fetch, all three values are null.
                bundle1.putString("AMOUNT_PAID", getGrandTotal);
                bundle1.putString("BILL_ID", bill_id);
                bundle1.putString("connection_emi_amount", connection_emi_amount);

                Log.e("PAYMENT_ID", "" + connection_emi_amount);
                Log.e("AMOUNT", "" + getGrandTotal);
                Log.e("mBillId", "" + bill_id);
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            case R.id.btnRetry:
                // Retry repeats the same connectivity check and fetch as onResume.
                if (Utils.haveInternet(PayBillActivity.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetNoLayout.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                    getDataFromServer();
                } else {
                    internetNoLayout.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);

                }

                break;
        }
    }

}
