/*
 * Collects cheque details (holder name, cheque number, bank and branch) for a bill payment and
 * posts them as a "pay_monthly_bill" request. init reads the amount, bill id and EMI amount from
 * the launching intent. onClick checks the four fields in order and, when online, calls
 * makePaymentFromServer, which adds the stored application id, BP and meter numbers and a fixed
 * payment mode. When "error" is "1" the callback clears the task and opens HomeActivity, and when
 * it is "0" it shows the server's message. Form values are kept in fields, so Retry resends the
 * values captured at the last Submit.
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

public class PayBillBankDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout internetAvailable,noInternet;
    CustomEditText etName, etChequeNum, etBankName, etBranchName;
    CustomTextView amt;
    CustomButton btnSubmit;

    /**
     * Only connection_emi_amount has an initializer, and init overwrites it with the intent value,
     * which may be null; every other field starts null.
     */
    String getName, getChequeNum, getBankName, getBranchName, getAmount, mPaymentId, mPaymentMode, mPamentAmt, mBillId, paymentType, payment_mode, connection_emi_amount = "";

    private AQuery aq;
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

        // The launching intent must carry extras; getExtras returns null otherwise, and the reads
        // below would then throw.
        Bundle bundle = getIntent().getExtras();

        // mPaymentMode is stored, but makePaymentFromServer sends the fixed mode "2" instead.
        mPaymentMode = bundle.getString("PAYMENT_MODE");
        // The keys read here are "AMOUNT", "connection_emi_amount" and "mBillId"; any key that is
        // absent yields null.
        mPamentAmt = bundle.getString("AMOUNT");
        // The amount label is set only when an amount arrived; otherwise it keeps the layout's
        // text.
        if (mPamentAmt != null) {
            amt.setText(getResources().getString(R.string.Rs) + mPamentAmt);
        }

        connection_emi_amount = bundle.getString("connection_emi_amount");
        mBillId = bundle.getString("mBillId");

        btnSubmit.setOnClickListener(this);
        // Retry has no field and is wired straight to this activity's onClick.
        findViewById(R.id.btnRetry).setOnClickListener(this);

    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Cheque Info");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(PayBillBankDetailsActivity.this);
                onBackPressed();
            }
        });
    }

    /**
     * Sends the form values captured in onClick together with the intent values. The dialog is
     * shown first and dismissed once any response reaches the callback.
     */
    private void makePaymentFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "pay_monthly_bill");
        params.put(ParameterUtil.APPLICATION_ID, SharedPreferencesUtility.getSharedPrefer(PayBillBankDetailsActivity.this, "application_id"));
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(PayBillBankDetailsActivity.this, "bp_num"));
        // The raw intent amount is sent, not the label text with its currency prefix.
        params.put(ParameterUtil.TOTAL_AMT, mPamentAmt);
        params.put(ParameterUtil.CHEQUE_NUM, getChequeNum);
        params.put(ParameterUtil.METER_NUM, SharedPreferencesUtility.getSharedPrefer(PayBillBankDetailsActivity.this, "meter_number"));
        params.put(ParameterUtil.PAYMENT_MODE, "2");
        params.put(ParameterUtil.BANK_NAME, getBankName);
        params.put(ParameterUtil.BRANCH_NAME, getBranchName);
        params.put(ParameterUtil.ACC_HOLDER_NAME, getName);
        params.put(ParameterUtil.BILL_ID, mBillId);
        params.put(ParameterUtil.CONNECTION_EMI_AMOUNT, connection_emi_amount);
        Log.e("INPUT PARAMETER >>>>>>>", params.toString());
        try {
            aq.ajax(ParameterUtil.PAY_MONTHLY_BILL,
                    params, JSONObject.class, new AjaxCallback<JSONObject>() {
                        @Override
                        public void callback(String url, JSONObject json, AjaxStatus status) {
                            // No response body when the request fails
                            if (json == null) {
                                mDialog.dismiss();
                                Utils.showStringMessage("Something went wrong.", PayBillBankDetailsActivity.this);
                                return;
                            }

                            Log.e("--", "BANK Res--->" + json);
                            Log.e("--", "URL DATA--->" + ParameterUtil.POST_CONNECTION_PAYMENT);
                            mDialog.dismiss();
                            try {
                                JSONObject object = new JSONObject(json.toString());
                                // On "1", NEW_TASK with CLEAR_TASK starts HomeActivity as the root
                                // of a fresh task, which removes this screen and the bill screens
                                // under it; finish() then closes this instance.
                                if (object.getString("error").equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(PayBillBankDetailsActivity.this, HomeActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                } else if (object.getString("error").equalsIgnoreCase("0")) {
                                    // On "0" the server's "data" text is shown; any other value
                                    // only dismisses the dialog.
                                    Utils.showStringMessage(json.optString("data"), PayBillBankDetailsActivity.this);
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
    public void finish() {
        // The exit animation is set after super.finish so that leaving slides left-in and
        // right-out.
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
                // getAmount is read from the label, so it includes the currency prefix; the
                // request does not use it.
                getAmount = amt.getText().toString().trim();

                // Only the first empty field is reported. For example, with both name and cheque
                // number blank, only "Name required" appears.
                if (getName.isEmpty()) {
                    Utils.showStringMessage("Name required", this);
                }else if (getChequeNum.isEmpty()) {
                    Utils.showStringMessage("Cheque number required", this);
                }else if (getBankName.isEmpty()) {
                    Utils.showStringMessage("Bank name required", this);
                }else if (getBranchName.isEmpty()) {
                    Utils.showStringMessage("Branch name required", this);
                }else {
                    // Once all fields are filled, the online path shows the form and posts; the
                    // offline path swaps in the no-internet layout.
                    if (Utils.haveInternet(PayBillBankDetailsActivity.this)) {
                        Log.e("CHECKING STATE", "STATE2");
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
                // Retry skips the empty-field checks and sends whatever values the last Submit
                // click stored in the fields.
                if (Utils.haveInternet(PayBillBankDetailsActivity.this)) {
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
