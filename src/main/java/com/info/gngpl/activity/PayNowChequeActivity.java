/*
 * Lets the user pay a bill amount handed over by the previous screen, either online or by cheque.
 * The chosen mode is kept in getStatus, which the radio group listener sets and which both the
 * Submit handler and the online request read. Choosing online posts a "pay_monthly_bill" request
 * built from the intent extras and stored account values, then opens OnlinePaymentActivity with
 * the URL in the response. Choosing cheque forwards the amount and bill id to
 * PayBillBankDetailsActivity and closes this screen. When there is no connection, a retry button
 * runs the online request again once a connection is found.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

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

public class PayNowChequeActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener ,View.OnClickListener {
    CustomTextView amt;
    /**
     * connection_emi_amount, mBillId and mAmtPaid are filled from the intent extras in init and
     * later sent unchanged with the online payment request.
     */
    String connection_emi_amount, mBillId,getAmount,getPaymentId, mAmtPaid,payment_id;
    CustomButton btnSubmit;
    RadioButton rbOnline, rbCheque;
    RadioGroup rgMode;
    /**
     * Holds the mode code, "1" for online and "2" for cheque; it starts at "1" to match rbOnline
     * being checked by default in init.
     */
    String getStatus = "1";
    private IOSStyleDialog mDialog;
    RelativeLayout internetAvailable;
    CustomButton btnRetry;
    LinearLayout noInternet;
    private AQuery aq;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_cheque_confirmation);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        init();
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Make Payment");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(PayNowChequeActivity.this);
                onBackPressed();
            }
        });
    }

    private void init() {
        aq = new AQuery(this);
        internetAvailable = (RelativeLayout) findViewById(R.id.internetAvailable);
        btnRetry = (CustomButton) findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);
        noInternet = (LinearLayout) findViewById(R.id.noInternet);
        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();
        amt = (CustomTextView) findViewById(R.id.amt);
        rbOnline = (RadioButton) findViewById(R.id.rbOnline);
        // The button is checked before the listener is registered below, so this does not call
        // onCheckedChanged; the default getStatus value already stands for online.
        rbOnline.setChecked(true);
        rbCheque = (RadioButton) findViewById(R.id.rbCheque);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        rgMode = (RadioGroup) findViewById(R.id.rgMode);
        rgMode.setOnCheckedChangeListener(this);
        btnSubmit.setOnClickListener(this);
        // The caller must supply AMOUNT_PAID, BILL_ID and connection_emi_amount; if there are no
        // extras at all, or any of the three is null, the calls here or the Log.e calls below
        // throw, because Android's Log rejects a null message.
        Bundle mBundle = getIntent().getExtras();
        mAmtPaid = mBundle.getString("AMOUNT_PAID");
        // Shows the amount behind the currency string resource, so "500" appears as that prefix
        // followed by 500.
        amt.setText(getResources().getString(R.string.Rs) + mAmtPaid);
        mBillId = mBundle.getString("BILL_ID");
        connection_emi_amount = mBundle.getString("connection_emi_amount");
        Log.e("PAYMENT_ID111", connection_emi_amount);
        Log.e("AMOUNT111", mAmtPaid);
        Log.e("mBillId111", mBillId);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rbOnline) {
            getStatus = "1";
            Log.e("STATUS>>>>>>>>", getStatus);
        } else if (i == R.id.rbCheque) {
            getStatus = "2";
            Log.e("STATUS>>>>>>", getStatus);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so that closing the screen, including the finish() in the
        // cheque path, plays the left/right slide animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry always runs the online request, whatever mode is selected, and shows the
            // no-internet layout again if there is still no connection.
            case R.id.btnRetry:

                if (Utils.haveInternet(PayNowChequeActivity.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetAvailable.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                    payOnlineFromServer();
                } else {
                    internetAvailable.setVisibility(View.GONE);
                    noInternet.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btnSubmit:
                // Shows a prompt when the mode value is empty; the listener itself only ever
                // stores "1" or "2".
                if (getStatus.equalsIgnoreCase("")) {
                    Utils.showStringMessage("Select mode of payment", PayNowChequeActivity.this);
                } else if (getStatus.equalsIgnoreCase("1")) {
                    if (Utils.haveInternet(PayNowChequeActivity.this)) {
                        Log.e("CHECKING STATE", "STATE2");
                        internetAvailable.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        payOnlineFromServer();
                    } else {
                        internetAvailable.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }

                } else if (getStatus.equalsIgnoreCase("2")) {
                    // For cheque payments, bank details are collected on the next screen, which
                    // receives the mode "2", the amount and the bill id, with
                    // connection_emi_amount sent as an empty string; finish() removes this screen,
                    // so Back does not return to it.
                    Intent mIntent = new Intent(this, PayBillBankDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("PAYMENT_MODE", getStatus);
                    bundle.putString("AMOUNT", mAmtPaid);
                    bundle.putString("mBillId", mBillId);
                    bundle.putString("connection_emi_amount", "");
                    mIntent.putExtras(bundle);
                    startActivity(mIntent);
                    finish();
                }
                break;
        }


    }

    /**
     * Shows the blocking wait dialog and builds the form parameters; cheque number and bank fields
     * are sent empty because this path is the online mode.
     */
    private void payOnlineFromServer() {
        mDialog.show();
        Map<String, String> param = new HashMap<>();

        param.put(ParameterUtil.REQUEST, "pay_monthly_bill");
        param.put(ParameterUtil.APPLICATION_ID, SharedPreferencesUtility.getSharedPrefer(PayNowChequeActivity.this, "application_id"));
        param.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(PayNowChequeActivity.this, "bp_num"));
        param.put(ParameterUtil.TOTAL_AMT, mAmtPaid);
        param.put(ParameterUtil.CHEQUE_NUM, "");
        param.put(ParameterUtil.METER_NUM, SharedPreferencesUtility.getSharedPrefer(PayNowChequeActivity.this, "meter_number"));
        param.put(ParameterUtil.PAYMENT_MODE, getStatus);
        param.put(ParameterUtil.BANK_NAME, "");
        param.put(ParameterUtil.BRANCH_NAME, "");
        param.put(ParameterUtil.ACC_HOLDER_NAME, "");
        param.put(ParameterUtil.BILL_ID, mBillId);
        param.put(ParameterUtil.CONNECTION_EMI_AMOUNT, connection_emi_amount);

        Log.e("Online.parameter.", param.toString());
        try {
            // AQuery sends the map as POST parameters and delivers the parsed JSONObject to the
            // callback, with json set to null on failure.
            aq.ajax(ParameterUtil.PAY_MONTHLY_BILL, param, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // No response body when the request fails
                    if (json == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", PayNowChequeActivity.this);
                        return;
                    }

                    Log.e("--", "BANK Res--->" + json.toString());
                    Log.e("--", "URL DATA--->" + ParameterUtil.POST_CONNECTION_PAYMENT);
                    // The dialog is dismissed before parsing, so a parse failure in the try block
                    // below leaves no dialog open and shows no message.
                    mDialog.dismiss();
                    try {
                        JSONObject jobj = new JSONObject(json.toString());
                        // The server signals success with an "error" value of "1", and "data" then
                        // holds the payment page URL; values other than "1" and "0" are ignored.
                        if (jobj.getString("error").equalsIgnoreCase("1")) {
                            String getURL = jobj.getString("data");
                            Intent mIntent = new Intent(PayNowChequeActivity.this, OnlinePaymentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("GET_URL", getURL);
                            mIntent.putExtras(bundle);
                            // This screen is not finished here, so pressing Back on the payment
                            // page returns to it.
                            startActivity(mIntent);

                        } else if (jobj.getString("error").equalsIgnoreCase("0")) {
                            // With "error" "0", the server's "data" text is shown to the user as
                            // the message.
                            Utils.showStringMessage(json.optString("data"), PayNowChequeActivity.this);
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
