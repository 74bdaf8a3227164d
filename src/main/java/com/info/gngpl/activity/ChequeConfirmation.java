/*
 * Shows the connection amount passed in by the caller and lets the user pay it either online or by
 * cheque. init reads the "Amt" and "connection_payment_type" extras and preselects online mode,
 * and onCheckedChanged then keeps getMode at "1" for online or "2" for cheque. On submit, online
 * mode sends a connection_payment request through onlinePaymentOnServer. When the server returns a
 * link, the screen opens it in OnlinePaymentActivity. Cheque mode instead passes the mode, type
 * and amount to BankDetailsActivity. A non-cancelable wait dialog covers the request until its
 * callback dismisses it.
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

public class ChequeConfirmation extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    RadioGroup rgMode;
    RadioButton rbOnline, rbCheque;
    CustomTextView amt;
    String totalAmount;

    RelativeLayout internetAvailable;
    LinearLayout noInternet;
    CustomButton btnRetry;
    private AQuery aq;
    private IOSStyleDialog mDialog;
    /**
     * The payment mode code sent to the server: "1" means online and "2" means cheque. It starts
     * at "1" to match the preselected online button.
     */
    String getMode = "1";
    String getAmount, paymentType;
    CustomButton btnSubmit;
    String payableAmt;
    String getPaymentId;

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

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Make Payment");

        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(ChequeConfirmation.this);
                onBackPressed();
            }
        });
    }

    private void init() {
        mDialog = new IOSStyleDialog.Builder(ChequeConfirmation.this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();

        aq = new AQuery(this);

        amt = (CustomTextView) findViewById(R.id.amt);

        rgMode = (RadioGroup) findViewById(R.id.rgMode);
        // The listener is registered before rbOnline is checked, so the setChecked call below also
        // passes through onCheckedChanged and sets getMode to "1".
        rgMode.setOnCheckedChangeListener(this);

        rbOnline = (RadioButton) findViewById(R.id.rbOnline);
        rbOnline.setChecked(true);
        rbCheque = (RadioButton) findViewById(R.id.rbCheque);

        internetAvailable = (RelativeLayout) findViewById(R.id.internetAvailable);
        noInternet = (LinearLayout) findViewById(R.id.noInternet);
        btnRetry = (CustomButton) findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);

        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // The caller must supply extras containing both "Amt" and "connection_payment_type".
        // Without extras, bundle is null, and the Log calls below also need non-null values.
        Bundle bundle = getIntent().getExtras();
        totalAmount = bundle.getString("Amt");
        paymentType = bundle.getString("connection_payment_type");

        Log.e("AMOUNT>>>>", totalAmount);
        Log.e("PAYMENTTYPE>>>>", paymentType);

        // The amount is shown exactly as received, after the R.string.Rs text. It is not parsed or
        // formatted, so "1500" appears unchanged after that prefix.
        amt.setText(getResources().getString(R.string.Rs) + totalAmount);

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Any id other than the two buttons leaves getMode unchanged.
        switch (id) {
            case R.id.rbOnline:
                getMode = "1";
                Log.e("STATUS>>>>>>>>", getMode);
                break;
            case R.id.rbCheque:
                getMode = "2";
                Log.e("STATUS>>>>>>", getMode);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry re-checks connectivity and, when online, resends the online payment request
            // directly, whichever mode is selected.
            case R.id.btnRetry:
                if (Utils.haveInternet(ChequeConfirmation.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetAvailable.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);

                    onlinePaymentOnServer();
                } else {
                    internetAvailable.setVisibility(View.GONE);
                    noInternet.setVisibility(View.VISIBLE);

                }
                break;
            case R.id.btnSubmit:
                if (getMode.equalsIgnoreCase("")) {
                    Utils.showStringMessage("Select mode of payment", ChequeConfirmation.this);
                } else {
                    // Mode "1" needs the network here. Mode "2" does not, because it only opens
                    // the bank details screen, which receives the amount and type as "AMOUNT" and
                    // "TYPE".
                    if (getMode.equalsIgnoreCase("1")) {
                        if (Utils.haveInternet(ChequeConfirmation.this)) {
                            Log.e("CHECKING STATE", "STATE2");
                            internetAvailable.setVisibility(View.VISIBLE);
                            noInternet.setVisibility(View.GONE);

                            onlinePaymentOnServer();
                        } else {
                            internetAvailable.setVisibility(View.GONE);
                            noInternet.setVisibility(View.VISIBLE);
                        }
                    } else if (getMode.equalsIgnoreCase("2")) {
                        Intent i = new Intent(ChequeConfirmation.this, BankDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("MODE", getMode);
                        bundle.putString("TYPE", paymentType);
                        bundle.putString("AMOUNT", totalAmount);

                        i.putExtras(bundle);
                        // This screen is not finished, so going back from the bank details screen
                        // returns here with the same selection.
                        startActivity(i);

                        Log.e("MODE>>>>>>", getMode);
                        Log.e("TYPE>>>>>>", paymentType);
                        Log.e("AMOUNT>>>>>>", totalAmount);
                    }
                }
                break;
        }
    }

    private void onlinePaymentOnServer() {
        mDialog.show();

        final Map<String, String> params = new HashMap<>();
        // Online mode has no cheque, so the bank, branch, cheque number and account holder fields
        // are sent as empty strings. The application id and bp_num come from stored preferences.
        params.put(ParameterUtil.REQUEST, "connection_payment");
        params.put(ParameterUtil.APPLICATION_ID, SharedPreferencesUtility.getSharedPrefer(ChequeConfirmation.this, "application_id"));
        params.put(ParameterUtil.PAYMENT_MODE, getMode);
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(ChequeConfirmation.this, "bp_num"));
        params.put(ParameterUtil.TOTAL_AMT, totalAmount);
        params.put(ParameterUtil.BANK_NAME, "");
        params.put(ParameterUtil.BRANCH_NAME, "");
        params.put(ParameterUtil.CHEQUE_NUM, "");
        params.put(ParameterUtil.ACC_HOLDER_NAME, "");
        params.put(ParameterUtil.CONNECTION_PAYMENT_TYPE, paymentType);

        Log.e("INPUT PARAMETER >>>>>>>", params.toString());

        try {
            aq.ajax(ParameterUtil.POST_CONNECTION_PAYMENT, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // No response body when the request fails
                    if (object == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", ChequeConfirmation.this);
                        return;
                    }

                    Log.e("--", "BALANCE DEPOSITE Res--->" + object.toString());
                    Log.e("--", "PAY_BALANCE_SECURITY_DEPOSIT--->" + ParameterUtil.PAY_BALANCE_SECURITY_DEPOSIT);

                    // The dialog closes before parsing, so a missing "error" key or an unexpected
                    // value still leaves it dismissed, and the user sees nothing further.
                    mDialog.dismiss();
                    try {
                        JSONObject jObj = new JSONObject(object.toString());
                        // A value of "1" means "data" holds the URL to load, which is passed to
                        // OnlinePaymentActivity as "GET_URL". A value of "0" means "data" is a
                        // message to show. Any other "error" value shows nothing.
                        if (jObj.getString("error").equalsIgnoreCase("1")) {
                            String url2 = jObj.getString("data");
                            Intent balanceDepIntent = new Intent(ChequeConfirmation.this, OnlinePaymentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("GET_URL", url2);

                            balanceDepIntent.putExtras(bundle);
                            startActivity(balanceDepIntent);

                        } else if (jObj.getString("error").equalsIgnoreCase("0")) {
                            Utils.showStringMessage(object.optString("data"), ChequeConfirmation.this);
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
