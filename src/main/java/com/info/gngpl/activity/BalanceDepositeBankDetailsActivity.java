/*
 * Collects cheque details for a balance security deposit payment and posts them to the server
 * along with the amount, payment mode and payment status passed in by the caller. init reads those
 * three values from the intent extras and shows the amount. The submit button checks name, cheque
 * number, bank and branch in that order, and calls updateOnServer only when a connection is
 * available. The request also sends the stored bp_num, meter_number and application_id. On success
 * the app restarts at HomeActivity in a cleared task; when "error" is "0" the server's message is
 * shown.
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
import com.info.gngpl.Custom.CustomEditText;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BalanceDepositeBankDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    private AQuery aq;

    LinearLayout internetAvailable, noInternet;
    CustomButton btnSubmit;
    CustomEditText etName, etChequeNum, etBranchName, etBankName;
    /**
     * Trimmed field values captured on submit; updateOnServer reads these fields rather than the
     * edit texts, so a retry resends whatever the last submit captured.
     */
    String getName, getChequeNum, getBankName, getBranchName, getAmount;

    CustomTextView amt;
    /**
     * mPaymentMode, CONN_PAYMENT_STATUS and mPamentAmt come from the launching intent and are sent
     * to the server unchanged.
     */
    String mPaymentId, mPaymentMode, mPamentAmt,payment_mode,CONN_PAYMENT_STATUS, paymentType;

    //********************************~~POPUP ALERT PROGRESS~~***************************************//
    private IOSStyleDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_bank_details);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        init();
    }

    private void init() {

        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();

        aq = new AQuery(this);

        etName = (CustomEditText) findViewById(R.id.etName);
        internetAvailable = (LinearLayout) findViewById(R.id.internetAvailable);
        noInternet = (LinearLayout) findViewById(R.id.noInternet);
        etChequeNum = (CustomEditText) findViewById(R.id.etChequeNum);
        etBankName = (CustomEditText) findViewById(R.id.etBankName);
        etBranchName = (CustomEditText) findViewById(R.id.etBranchName);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        amt = (CustomTextView) findViewById(R.id.amt);

        // getIntent().getExtras() returns null when the intent carries no extras, so this screen
        // expects to be started with a bundle.
        Bundle extras = getIntent().getExtras();
        mPaymentMode = extras.getString("PAYMENT_MODE");
        CONN_PAYMENT_STATUS = extras.getString("CONN_PAYMENT_STATUS");
        mPamentAmt=extras.getString("AMOUNT");

       btnSubmit.setOnClickListener(this);
       findViewById(R.id.btnRetry).setOnClickListener(this);
       // The amount is shown only when AMOUNT was passed, joined to the currency symbol with no
       // space, for example "₹5000".
       if (mPamentAmt != null) {
           amt.setText(getResources().getString(R.string.Rs) + mPamentAmt);
       }

    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Cheque Info");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(BalanceDepositeBankDetailsActivity.this);
                onBackPressed();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:

                getName = etName.getText().toString().trim();
                getChequeNum = etChequeNum.getText().toString().trim();
                getBankName = etBankName.getText().toString().trim();
                getBranchName = etBranchName.getText().toString().trim();
                getAmount = amt.getText().toString().trim();

                // Stops at the first empty field and shows a message for that field only; the
                // request goes out only when all four are filled.
                if (getName.isEmpty()) {
                    Utils.showStringMessage("Name required", this);
                } else if (getChequeNum.isEmpty()) {
                    Utils.showStringMessage("Cheque number required", this);
                } else if (getBankName.isEmpty()) {
                    Utils.showStringMessage("Bank name required", this);
                } else if (getBranchName.isEmpty()) {
                    Utils.showStringMessage("Branch name required", this);
                } else {
                    // When offline the form is swapped for the no-internet layout, whose retry
                    // button calls this same request.
                    if (Utils.haveInternet(this)) {
                        Log.e("CHECKING STATE", "STATE2");
                        internetAvailable.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        updateOnServer();
                    } else {
                        internetAvailable.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // Retry does not reread or recheck the fields; it sends the values stored by the last
            // submit that passed validation.
            case R.id.btnRetry:

                if (Utils.haveInternet(this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetAvailable.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                    updateOnServer();
                } else {
                    internetAvailable.setVisibility(View.GONE);
                    noInternet.setVisibility(View.VISIBLE);
                }
                break;

        }
    }


    /**
     * Builds the payment request from stored preferences, intent values and captured cheque
     * fields. The progress dialog stays up until the callback dismisses it.
     */
    private void updateOnServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "pay_balance_security_deposit");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(BalanceDepositeBankDetailsActivity.this, "bp_num"));
        params.put(ParameterUtil.METER_NUM, SharedPreferencesUtility.getSharedPrefer(BalanceDepositeBankDetailsActivity.this, "meter_number"));
        params.put(ParameterUtil.APPLICATION_ID, SharedPreferencesUtility.getSharedPrefer(BalanceDepositeBankDetailsActivity.this, "application_id"));
        params.put(ParameterUtil.PAYMENT_MODE, mPaymentMode);
        params.put(ParameterUtil.BANK_NAME, getBankName);
        params.put(ParameterUtil.BRANCH_NAME, getBranchName);
        params.put(ParameterUtil.CHEQUE_NUM, getChequeNum);
        params.put(ParameterUtil.ACC_HOLDER_NAME, getName);
        params.put(ParameterUtil.TOTAL_AMOUNT,mPamentAmt);
        params.put(ParameterUtil.CONN_PAYMENT_STATUS,CONN_PAYMENT_STATUS);

        Log.e("INPUT PARAMETER >>>>>>>", params.toString());
        try {

            aq.ajax(ParameterUtil.PAY_BALANCE_SECURITY_DEPOSIT, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // No response body when the request fails
                    if (json == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", BalanceDepositeBankDetailsActivity.this);
                        return;
                    }

                    Log.e("--", "BALANCE DEPOSITE Res--->" + json.toString());
                    Log.e("--", "PAY_BALANCE_SECURITY_DEPOSIT--->" + ParameterUtil.PAY_BALANCE_SECURITY_DEPOSIT);
                    mDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(json.toString());
                        // "error" of "1" means the payment was recorded.
                        if (object.getString("error").equalsIgnoreCase("1")) {
                            Intent in = new Intent(BalanceDepositeBankDetailsActivity.this, HomeActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity from the
                            // task, so back cannot return to the payment screens.
                            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(in);
                            finish();
                        } else if (object.getString("error").equalsIgnoreCase("0")) {
                            // Reads data from the original response object; the server's text is
                            // shown as it is.
                            String data = json.optString("data");
                            Utils.showStringMessage(data, BalanceDepositeBankDetailsActivity.this);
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
