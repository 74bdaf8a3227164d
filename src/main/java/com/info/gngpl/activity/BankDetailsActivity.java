/*
 * Gathers cheque details for a connection payment and submits them. init reads the amount, mode
 * and payment type from the launching intent and shows the amount. On Submit, the four text fields
 * are trimmed and checked in order, and when online, makePaymentFromServer posts them with the
 * stored application_id and bp_num through AQuery. Retry resends the values captured by the last
 * Submit. A reply whose "error" is "1" starts HomeActivity in a fresh task and closes this screen.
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

public class BankDetailsActivity extends AppCompatActivity implements View.OnClickListener {


    private AQuery aq;
    private IOSStyleDialog mDialog;
    CustomEditText etName, etChequeNum, etBankName, etBranchName;
    CustomButton btnSubmit, btnRetry;
    LinearLayout internetAvailable, noInternet;
    /**
     * Trimmed field values set when Submit is clicked and read by makePaymentFromServer, so they
     * always hold whatever the last Submit captured.
     */
    String getAmount, getName, getChequeNum, getBankName, getBranchName;
    String paymentType, mPaymentId, mPamentAmt, mPaymentMode;
    CustomTextView amt;
    /**
     * Values from the launching intent's AMOUNT, MODE and TYPE extras, forwarded unchanged as the
     * total amount, payment mode and connection payment type.
     */
    String total_amount, payment_mode, connection_payment_type;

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
        // Non-cancelable wait dialog that only the request callback closes.
        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();
        aq = new AQuery(this);
        etName = (CustomEditText) findViewById(R.id.etName);
        internetAvailable = (LinearLayout) findViewById(R.id.internetAvailable);
        noInternet = (LinearLayout) findViewById(R.id.noInternet);
        etChequeNum = (CustomEditText) findViewById(R.id.etChequeNum);
        etBankName = (CustomEditText) findViewById(R.id.etBankName);
        btnRetry = (CustomButton) findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);
        etBranchName = (CustomEditText) findViewById(R.id.etBranchName);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        amt = (CustomTextView) findViewById(R.id.amt);
        // extras is used without a null check, so the launching intent must carry a bundle.
        Bundle extras = getIntent().getExtras();
        total_amount = extras.getString("AMOUNT");
        payment_mode = extras.getString("MODE");
        connection_payment_type = extras.getString("TYPE");
        btnSubmit.setOnClickListener(this);
        // The currency label and amount are joined with no space. For example, "1500" shows as the
        // Rs string directly followed by "1500".
        amt.setText(getResources().getString(R.string.Rs) + total_amount);

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView mHeadText = (CustomTextView) findViewById(R.id.headText);
        mHeadText.setText("Cheque Info");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(BankDetailsActivity.this);
                onBackPressed();
            }
        });
    }


    /**
     * Builds the connection payment form from the stored session values, the intent extras and the
     * captured cheque fields, then posts it. The dialog shown here is dismissed in the callback on
     * both the null and non-null paths.
     */
    private void makePaymentFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParameterUtil.REQUEST, "connection_payment");
        params.put(ParameterUtil.APPLICATION_ID, SharedPreferencesUtility.getSharedPrefer(BankDetailsActivity.this, "application_id"));
        params.put(ParameterUtil.PAYMENT_MODE, payment_mode);
        params.put(ParameterUtil.TOTAL_AMT, total_amount);
        params.put(ParameterUtil.BANK_NAME, getBankName);
        params.put(ParameterUtil.BRANCH_NAME, getBranchName);
        params.put(ParameterUtil.CHEQUE_NUM, getChequeNum);
        params.put(ParameterUtil.ACC_HOLDER_NAME, getName);
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(BankDetailsActivity.this, "bp_num"));
        params.put(ParameterUtil.CONNECTION_PAYMENT_TYPE, connection_payment_type);
        Log.e("INPUT PARAMETER >>>>>>>", params.toString());
        try {
            aq.ajax(ParameterUtil.POST_CONNECTION_PAYMENT, params, JSONObject.class,
                    new AjaxCallback<JSONObject>() {
                        @Override
                        public void callback(String url, JSONObject response, AjaxStatus status) {
                            // No response body when the request fails
                            if (response == null) {
                                mDialog.dismiss();
                                Utils.showStringMessage("Something went wrong.", BankDetailsActivity.this);
                                return;
                            }
                            Log.e("--", "MakePayment Res--->" + response.toString());
                            // Dismissed before parsing, so the dialog closes whether or not the
                            // reply can be read.
                            mDialog.dismiss();
                            try {
                                JSONObject json = new JSONObject(response.toString());
                                // Only an "error" equal to "1" has an effect. Any other value
                                // leaves the user on this form with no message.
                                if (json.getString("error").equalsIgnoreCase("1")) {
                                    // Go back to a fresh home screen, clearing the payment flow
                                    Intent intent = new Intent(BankDetailsActivity.this, HomeActivity.class);
                                    // CLEAR_TASK takes effect only together with NEW_TASK. With
                                    // both set, Home starts as the only activity in its task, so
                                    // back does not return into this form.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    BankDetailsActivity.this.startActivity(intent);
                                    // finish also applies this screen's exit slide animation.
                                    BankDetailsActivity.this.finish();
                                }
                            } catch (Exception e) {
                                // Parse failures are only printed, and the user stays on this
                                // form.
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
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
                // Each value is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                getName = etName.getText().toString().trim();
                getChequeNum = etChequeNum.getText().toString().trim();
                getBankName = etBankName.getText().toString().trim();
                getBranchName = etBranchName.getText().toString().trim();
                getAmount = amt.getText().toString().trim();
                // Fields are checked in screen order and only the first empty one is reported. For
                // example, with the name filled in and the cheque number blank, the message is
                // "Cheque number required".
                if (getName.isEmpty()) {
                    Utils.showStringMessage("Name required", BankDetailsActivity.this);
                } else if (getChequeNum.isEmpty()) {
                    Utils.showStringMessage("Cheque number required", BankDetailsActivity.this);
                } else if (getBankName.isEmpty()) {
                    Utils.showStringMessage("Bank name required", BankDetailsActivity.this);
                } else if (getBranchName.isEmpty()) {
                    Utils.showStringMessage("Branch name required", BankDetailsActivity.this);
                } else {
                    if (Utils.haveInternet(BankDetailsActivity.this)) {
                        Log.e("CHECKING STATE", "STATE2");
                        // Showing the form again before the request restores it if an earlier
                        // attempt had switched to the no-internet layout.
                        internetAvailable.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        makePaymentFromServer();

                    } else {
                        internetAvailable.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.btnRetry:
                // Retry does not re-read the text fields. It posts the values stored by the last
                // Submit.
                if (Utils.haveInternet(BankDetailsActivity.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetAvailable.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                    makePaymentFromServer();

                } else {
                    internetAvailable.setVisibility(View.GONE);
                    noInternet.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
