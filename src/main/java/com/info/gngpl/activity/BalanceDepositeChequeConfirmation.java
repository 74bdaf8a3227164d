/*
 * Collects the payment mode for a balance security deposit and sends the user to the next step.
 * init reads the amount and connection payment status from the launching intent, shows the amount
 * and preselects online mode. onCheckedChanged keeps getStatus in step with the radio group. On
 * Submit, online mode ("1") posts the deposit request through AQuery, and a reply whose "error" is
 * "1" opens OnlinePaymentActivity with the returned URL. Cheque mode ("2") makes no network call
 * and forwards the mode, amount and status to BalanceDepositeBankDetailsActivity.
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

public class BalanceDepositeChequeConfirmation extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private AQuery aq;
    private IOSStyleDialog mDialog;
    RadioButton rbOnline, rbCheque;
    CustomButton btnSubmit;
    RelativeLayout internetAvailable;
    LinearLayout noInternet;
    CustomButton btnRetry;
    /**
     * Payment mode code sent onward: "1" for online, "2" for cheque. It starts at "1" to match the
     * online button that init checks.
     */
    String getStatus = "1";
    /**
     * getAmount and CONN_PAYMENT_STATUS come from the intent extras and are passed on unchanged,
     * either to the server or to the next screen.
     */
    String getAmount, getPaymentId, payment_id, CONN_PAYMENT_STATUS;
    CustomTextView amt;
    RadioGroup rgMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_cheque_confirmation);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // setToolbar and init both look up views, so they must run after setContentView has
        // inflated the layout.
        setToolbar();
        init();
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView mHeadText = (CustomTextView) findViewById(R.id.headText);
        mHeadText.setText("Make Payment");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(BalanceDepositeChequeConfirmation.this);
                onBackPressed();
            }
        });
    }

    private void init() {
        // Non-cancelable wait dialog used by onlinePaymentOnServer. The user cannot close it, so
        // the request callback has to dismiss it.
        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();
        aq = new AQuery(this);
        amt = (CustomTextView)findViewById(R.id.amt);
        rgMode = (RadioGroup) findViewById(R.id.rgMode);
        rgMode.setOnCheckedChangeListener(this);
        // extras is used without a null check, so the launching intent must carry a bundle with
        // BALANCE_AMT and CONN_PAYMENT_STATUS.
        Bundle extras = getIntent().getExtras();
        getAmount = extras.getString("BALANCE_AMT");
        CONN_PAYMENT_STATUS=extras.getString("CONN_PAYMENT_STATUS");
        Log.e("BALANCE_AMT>>>>>>>>EMI",getAmount);
        Log.e("CONN_PAYMENT_STATUS",CONN_PAYMENT_STATUS);
        // Shows the currency label, a space, then the amount. For example, "1500" is displayed as
        // the Rs string followed by " 1500".
        amt.setText(getResources().getString(R.string.Rs)+" "+getAmount);
        rbOnline = (RadioButton) findViewById(R.id.rbOnline);
        // The group listener is already set, so checking this button fires onCheckedChanged, which
        // sets getStatus to "1", the same as its initial value.
        rbOnline.setChecked(true);

        rbCheque = (RadioButton) findViewById(R.id.rbCheque);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        internetAvailable = (RelativeLayout) findViewById(R.id.internetAvailable);
        noInternet = (LinearLayout) findViewById(R.id.noInternet);

    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button id to its mode code. Any other id leaves getStatus as it was.
        if (checkedId == R.id.rbOnline) {
            getStatus = "1";
            Log.e("STATUS>>>>>>>>","1");
        }

        else if (checkedId == R.id.rbCheque) {
            getStatus = "2";
            Log.e("STATUS>>>>>>","2");
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so every exit from this screen slides left-to-right, including
        // the toolbar's back arrow, which goes through onBackPressed.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                if (getStatus.equalsIgnoreCase("")) {
                    Utils.showStringMessage("Select mode of payment", BalanceDepositeChequeConfirmation.this);
                } else {
                    if(getStatus.equalsIgnoreCase("1")) {
                        // Online mode needs connectivity first. Without it, the form is hidden,
                        // the no-internet layout is shown and no request is sent.
                        if (Utils.haveInternet(BalanceDepositeChequeConfirmation.this)) {
                            Log.e("CHECKING STATE", "STATE2");
                            onlinePaymentOnServer();
                        } else {
                            internetAvailable.setVisibility(View.GONE);
                            noInternet.setVisibility(View.VISIBLE);
                        }
                    }
                    else if(getStatus.equalsIgnoreCase("2")){
                        // Cheque mode leaves the server call to the bank details screen and hands
                        // it the mode "2", the amount and the connection payment status under
                        // these keys.
                        Intent intent=new Intent(this,BalanceDepositeBankDetailsActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("PAYMENT_MODE",getStatus);
                        bundle.putString("AMOUNT",getAmount);
                        bundle.putString("CONN_PAYMENT_STATUS",CONN_PAYMENT_STATUS);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        Log.e("BALANCE_DEPOSITE1",getStatus);
                        Log.e("BALANCE_DEPOSITE2",getAmount);
                        Log.e("BALANCE_DEPOSITE3",CONN_PAYMENT_STATUS);
                    }

                }
                break;
        }
    }

    /**
     * Posts the balance deposit request using the stored bp_num, meter_number and application_id
     * plus the current mode. The four cheque fields are sent as empty strings because an online
     * payment has none.
     */
    private void onlinePaymentOnServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParameterUtil.REQUEST, "pay_balance_security_deposit");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(BalanceDepositeChequeConfirmation.this, "bp_num"));
        params.put(ParameterUtil.METER_NUM, SharedPreferencesUtility.getSharedPrefer(BalanceDepositeChequeConfirmation.this, "meter_number"));
        params.put(ParameterUtil.APPLICATION_ID, SharedPreferencesUtility.getSharedPrefer(BalanceDepositeChequeConfirmation.this, "application_id"));
        params.put(ParameterUtil.PAYMENT_MODE, getStatus);
        params.put(ParameterUtil.BANK_NAME, "");
        params.put(ParameterUtil.BRANCH_NAME, "");
        params.put(ParameterUtil.CHEQUE_NUM, "");
        params.put(ParameterUtil.ACC_HOLDER_NAME, "");
        params.put(ParameterUtil.TOTAL_AMOUNT, getAmount);
        params.put(ParameterUtil.CONN_PAYMENT_STATUS, CONN_PAYMENT_STATUS);
        Log.e("INPUT PARAMETER >>>>>>>", params.toString());
        try {

            aq.ajax(ParameterUtil.PAY_BALANCE_SECURITY_DEPOSIT, params, JSONObject.class,
                    new AjaxCallback<JSONObject>() {
                        @Override
                        public void callback(String url, JSONObject response, AjaxStatus status) {
                            // No response body when the request fails
                            if (response == null) {
                                mDialog.dismiss();
                                Utils.showStringMessage("Something went wrong.", BalanceDepositeChequeConfirmation.this);
                                return;
                            }
                            Log.e("--", "BALANCE DEPOSITE Res--->" + response.toString());
                            Log.e("--", "PAY_BALANCE_SECURITY_DEPOSIT--->" + ParameterUtil.PAY_BALANCE_SECURITY_DEPOSIT);
                            // Dismissed before parsing, so the dialog closes even if the reply
                            // lacks an "error" key and parsing throws.
                            mDialog.dismiss();
                            try {
                                JSONObject jsonObj = new JSONObject(response.toString());
                                // An "error" of "1" leads to the payment page, while "0" shows the
                                // server's "data" text as a message. Any other value shows
                                // nothing.
                                if (jsonObj.getString("error").equalsIgnoreCase("1")) {
                                    // "data" carries the payment page URL
                                    String paymentUrl = jsonObj.getString("data");
                                    Intent intent = new Intent(BalanceDepositeChequeConfirmation.this, OnlinePaymentActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("GET_URL", paymentUrl);


                                    intent.putExtras(bundle);
                                    BalanceDepositeChequeConfirmation.this.startActivity(intent);
                                } else if (jsonObj.getString("error").equalsIgnoreCase("0")) {
                                    // optString returns an empty string when "data" is absent, so
                                    // this branch cannot throw on a missing key.
                                    Utils.showStringMessage(response.optString("data"), BalanceDepositeChequeConfirmation.this);
                                }
                            } catch (Exception e) {
                                // Parse failures are only printed. The dialog has already been
                                // dismissed and the user stays on this screen.
                                e.printStackTrace();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
