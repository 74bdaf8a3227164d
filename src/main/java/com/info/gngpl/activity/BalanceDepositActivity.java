/*
 * Shows the balance security deposit that the server reports for the stored bp_num, and lets the
 * user pick full payment or EMI before moving to the cheque confirmation screen. onCreate sets up
 * the toolbar, the progress dialog and the views, and sends the deposit request when online. It
 * then builds the cheque-clearing notice dialog without showing it. A successful deposit response
 * fills in the amounts, keeps the balance in mBalanceAmt, shows or hides the notice, and chooses
 * which payment options to show. Tapping full payment forwards mBalanceAmt at once, while tapping
 * EMI first asks the server for the EMI amount and forwards that instead.
 */
package com.info.gngpl.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.info.gngpl.commonfunction.CommonFunctions;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Serves as its own click listener for the two payment options; the retry button and the toolbar
 * use their own anonymous listeners.
 */
public class BalanceDepositActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "BalanceDepositActivity";
    private AQuery aq;

    CustomTextView tvEMI;
    CustomButton btnSubmit;

    LinearLayout internetAvailable;
    LinearLayout internetLayout;

    CustomTextView tvBalanceAmt,tvSecurity,tvPayFull;
    TextView tvDiscountAmt, tvInfo;
    RelativeLayout cvDiscount;
    /**
     * Holds the balance_amount text from the last successful deposit response and stays null until
     * one arrives; the full-payment tap forwards it as BALANCE_AMT.
     */
    String mBalanceAmt;
    /**
     * Set just before forwarding: "1" when the user picks full payment and "2" when they pick EMI.
     */
    String CONN_PAYMENT_STATUS;

    View dialogView;

    AlertDialog.Builder builder;
    /**
     * getMediaAlert is the cheque-clearing notice built by getMeterStatusDialog; the deposit
     * response shows or hides it.
     */
    AlertDialog getMediaAlert, alert_bank;

    //********************************~~POPUP ALERT PROGRESS~~***************************************//
    private IOSStyleDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_balance_deposit);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        initComponent();
        // Runs after initComponent has already queued the deposit request, and the response
        // callback relies on getMediaAlert being built by the time it reads confirmation_message.
        getMeterStatusDialog();
    }

    private void initComponent() {
        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();

        tvBalanceAmt = (CustomTextView) findViewById(R.id.tvBalanceAmt);
        tvDiscountAmt = (TextView) findViewById(R.id.tvDiscountAmt);
        tvEMI = (CustomTextView) findViewById(R.id.tvEMI);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        cvDiscount = (RelativeLayout) findViewById(R.id.cvDiscount);
        tvEMI.setOnClickListener(this);
        tvSecurity = (CustomTextView) findViewById(R.id.tvSecurity);
        tvPayFull = (CustomTextView) findViewById(R.id.tvPayFull);
        tvPayFull.setOnClickListener(this);

        internetAvailable = findViewById(R.id.internetAvailable);
        internetLayout = findViewById(R.id.internetLayout);
        btnSubmit = findViewById(R.id.btnSubmit);
        aq = new AQuery(this);

        // On the first check the request goes out only when a connection is found; otherwise the
        // offline layout replaces the content and nothing is requested until btnSubmit is tapped.
        if (Utils.haveInternet(this)) {
            Log.e("CHECKING STATE", "STATE2");
            internetLayout.setVisibility(View.GONE);
            internetAvailable.setVisibility(View.VISIBLE);
            getDepositeFromServer();
        } else {
            internetLayout.setVisibility(View.VISIBLE);
            internetAvailable.setVisibility(View.GONE);
        }

        // btnSubmit repeats the same connection check, so each tap while online sends a new
        // deposit request.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.haveInternet(BalanceDepositActivity.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetLayout.setVisibility(View.GONE);
                    internetAvailable.setVisibility(View.VISIBLE);
                    getDepositeFromServer();
                } else {
                    internetLayout.setVisibility(View.VISIBLE);
                    internetAvailable.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Balance Security Deposit");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(BalanceDepositActivity.this);
                onBackPressed();
            }
        });
    }

    /**
     * The dialog cannot be cancelled by the back key or by touching outside it, so its done
     * button, which finishes the whole activity, is the only way out. The window background is
     * made transparent so that only the inflated layout's own background shows. The message text
     * is set here once and is never changed afterwards.
     */
    public void getMeterStatusDialog() {

        builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        dialogView = inflater.inflate(R.layout.dialog_meter_reading, null);
        builder.setView(dialogView);
        getMediaAlert = builder.create();
        getMediaAlert.setCancelable(false);
        getMediaAlert.setCanceledOnTouchOutside(false);
        getMediaAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView doneBtn = (ImageView) dialogView.findViewById(R.id.doneBtn);
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView textView = (TextView) dialogView.findViewById(R.id.textView);
        textView.setText("Cheque clearing takes around 2 to 3 working days. The status of your payment will be marked complate once the cheque gets cleared. Thank you for your co-operation.");
    }

    //**************************~~(A)API_HIT_TO_GET_DEPOSITE_BALANCE_FROM_SERVER~~************************//
    private void getDepositeFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "security_deposit");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(BalanceDepositActivity.this, "bp_num"));
        Log.e("BALANCE SECURITY INPUT", params.toString());
        try {

            aq.ajax(ParameterUtil.POST_BALACE_DEPOSITE, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // No response body when the request fails
                    if (json == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", BalanceDepositActivity.this);
                        return;
                    }
                    Log.e("--", "Balance Security deposite Res--->" + json.toString());
                    mDialog.dismiss();
                    try {
                        // The response is parsed again from its string. "error" is read as text:
                        // "1" means data is present, "0" means none, and any other value only
                        // shows a generic message.
                        JSONObject object = new JSONObject(json.toString());
                        if (object.getString("error").equalsIgnoreCase("1")) {
                            // Hides the info text and shows the amounts layout, which reverses
                            // what an earlier "0" response may have done.
                            tvInfo.setVisibility(View.GONE);
                            internetAvailable.setVisibility(View.VISIBLE);
                            // Every getString below throws if its key is missing, and the outer
                            // catch then stops the update partway through.
                            JSONObject jsonArray = object.getJSONObject("data");
                            mBalanceAmt = jsonArray.getString("balance_amount");
                            String getSecurityBalance = jsonArray.getString("balance_security_deposit");
                            String getPaymentType = jsonArray.getString("connection_payment_type");
                            String getDialogueStatus = jsonArray.getString("confirmation_message");

                            // Both amounts are shown as the currency symbol, a space and the
                            // server text unchanged, for example "₹ 5000".
                            tvBalanceAmt.setText(getResources().getString(R.string.Rs) + " " + mBalanceAmt);
                            tvSecurity.setText(getResources().getString(R.string.Rs) + " " + getSecurityBalance);

                            Log.e(TAG, "***********" + mBalanceAmt);
                            Log.e(TAG, "***********" + getPaymentType);
                            Log.e(TAG, "****11111111*******" + getDialogueStatus);

                            // A confirmation_message of "1" shows the notice and "0" hides it; any
                            // other value leaves the dialog as it was.
                            if (getDialogueStatus.equalsIgnoreCase("0")) {
                                getMediaAlert.hide();
                            } else if (getDialogueStatus.equalsIgnoreCase("1")) {
                                getMediaAlert.show();
                            }

                            // The payment type chooses the options shown: "1" hides both, "2"
                            // shows only full payment and "3" shows both. Any other value leaves
                            // the layout's defaults.
                            if (getPaymentType.equalsIgnoreCase("1")) {
                                tvEMI.setVisibility(View.GONE);
                                tvPayFull.setVisibility(View.GONE);
                            } else if (getPaymentType.equalsIgnoreCase("2")) {
                                tvEMI.setVisibility(View.GONE);
                                tvPayFull.setVisibility(View.VISIBLE);
                            } else if (getPaymentType.equalsIgnoreCase("3")) {
                                tvEMI.setVisibility(View.VISIBLE);
                                tvPayFull.setVisibility(View.VISIBLE);
                            }

                            // getInt throws if discount_amount is missing or not numeric. The
                            // catch then leaves the amounts already set and the discount card
                            // unchanged. String.valueOf on an int never gives an empty string, so
                            // a zero discount is hidden by its "0".
                            String getDiscountAmount = String.valueOf(jsonArray.getInt("discount_amount"));
                            Log.e("getDiscountAmount", getDiscountAmount);
                            // An integer discount of 150 shows the card with "₹ 150", while 0
                            // hides it.
                            if (!CommonFunctions.checkString(getDiscountAmount, "").equals("") && !getDiscountAmount.equals("0")) {
                                cvDiscount.setVisibility(View.VISIBLE);
                                tvDiscountAmt.setText(getResources().getString(R.string.Rs) + " " + getDiscountAmount);
                            } else {
                                cvDiscount.setVisibility(View.GONE);
                            }

                        } else if (object.getString("error").equalsIgnoreCase("0")) {
                            json.optString("data");
                            // With no deposit data the amounts layout is hidden and only the info
                            // text remains.
                            tvInfo.setVisibility(View.VISIBLE);
                            internetAvailable.setVisibility(View.GONE);
                        } else {
                            Utils.showStringMessage("Something went wrong.", BalanceDepositActivity.this);
                        }
                    } catch (Exception e) {
                        mDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Only catches exceptions raised while the request is being queued; failures inside
            // the callback are handled by its own catch.
            mDialog.dismiss();
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPayFull:
                // Full payment needs no further request and forwards the balance saved from the
                // deposit response.
                CONN_PAYMENT_STATUS = "1";
                Log.e("mBalanceAmt",mBalanceAmt);
                Intent intent = new Intent(BalanceDepositActivity.this, BalanceDepositeChequeConfirmation.class);
                Bundle bundle = new Bundle();
                bundle.putString("BALANCE_AMT", mBalanceAmt);
                bundle.putString("CONN_PAYMENT_STATUS", CONN_PAYMENT_STATUS);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
            case R.id.tvEMI:
                CONN_PAYMENT_STATUS = "2";
                callEmiApi();
                break;
        }
    }

    /**
     * Posts request=get_emi_amount with the stored bp_num and meter_number. When "error" is "1" it
     * opens the confirmation screen with remaining_amount and status "2". When "error" is "0" it
     * shows the server's data text instead of navigating.
     */
    private void callEmiApi() {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "get_emi_amount");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(BalanceDepositActivity.this, "bp_num"));
        params.put(ParameterUtil.METER_NUM, SharedPreferencesUtility.getSharedPrefer(BalanceDepositActivity.this, "meter_number"));
        Log.e("BALANCE SECURITY INPUT", params.toString());
        try {

            aq.ajax(ParameterUtil.EMI_AMOUNT_DATA, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // No response body when the request fails
                    if (json == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", BalanceDepositActivity.this);
                        return;
                    }
                    Log.e("--", "EMI Res--->" + json.toString());
                    mDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(json.toString());
                        if (object.getString("error").equalsIgnoreCase("1")) {
                            // The EMI path forwards remaining_amount rather than balance_amount;
                            // mBalanceAmt keeps the balance for a later full-payment tap.
                            String emiAmt = object.getString("remaining_amount");
                            Log.e("remaining_amount>>>>>", emiAmt);
                            Intent intent = new Intent(BalanceDepositActivity.this, BalanceDepositeChequeConfirmation.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("BALANCE_AMT", emiAmt);
                            bundle.putString("CONN_PAYMENT_STATUS", CONN_PAYMENT_STATUS);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        } else if (object.getString("error").equalsIgnoreCase("0")) {
                            String data = json.optString("data");
                            Utils.showStringMessage(data, BalanceDepositActivity.this);
                        } else {
                            Utils.showStringMessage("Something went wrong.", BalanceDepositActivity.this);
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
}
