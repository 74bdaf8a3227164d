/*
 * Shows a list of payment options read from locally stored JSON and, once one is chosen, opens
 * ChequeConfirmation with its amount and payment mode. initComponent parses the stored text under
 * the key "make_payment_data" into MakePaymentPojo items and hands them to a MakePaymentAdapter
 * along with this activity as its MakeRegPayment listener. The chosen option is kept in the shared
 * fields getMode and payAmt, which setValues and row taps fill in. The Continue handler reads
 * those fields, so an option has to be picked before Continue does anything beyond showing a
 * message.
 */
package com.info.gngpl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.Interface.MakeRegPayment;
import com.info.gngpl.R;
import com.info.gngpl.adapter.MakePaymentAdapter;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.RecyclerTouchListener;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.MakePaymentPojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MakePaymentActivity extends AppCompatActivity implements View.OnClickListener,MakeRegPayment {
    public static final String TAG ="MakePaymentActivity";
    /**
     * Parsed options, in display order; the same instance goes to the adapter, so a tapped row's
     * position indexes straight into this list.
     */
    private List<MakePaymentPojo> getMakePaymentList;
    private RecyclerView mRecyclerView;
    private MakePaymentAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    Context context;

    String radioID;

    private IOSStyleDialog mDialog;
    private AQuery aq;
    /**
     * An empty getMode means no option has been chosen yet, and onClick checks for that; payAmt is
     * written both by row taps and by setValues.
     */
    String getMode = "" ,payAmt;
    CustomButton mContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_make_payment);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        radioID ="";

        // Must exist before initComponent runs, since the touch listener and the parsing both use
        // it.
        this.getMakePaymentList = new ArrayList<>();
        context = this;

        setToolbar();
        initComponent();

    }
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    private void initComponent() {

        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();
        aq = new AQuery(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        mContinue = findViewById(R.id.mContinue);
        mContinue.setOnClickListener(this);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position comes from the RecyclerView, and it matches this list because the
                // adapter was built from the same instance.
                MakePaymentPojo getList = getMakePaymentList.get(position);
                // A row tap chooses the row's option, so its mode and amount go on Continue.
                payAmt = String.valueOf(getList.getAmount());
                // Clicks the row's checkbox in code, so whatever that checkbox's own listener does
                // also runs when the row is tapped rather than the box itself.
                view.findViewById(R.id.checkbox).performClick();
                Log.e("PAYMENT>>>>>>>>>>>>>>>",payAmt);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Payment options come from shared preferences, not from a network call made here.
        String socityData = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "make_payment_data");
        Log.e("checkingSocietyResponse",socityData);
        // A stored value of "1" skips parsing, so no adapter is set and the list stays empty.
        if (!socityData.equalsIgnoreCase("1")) {
            try {
                // Clearing first keeps a repeated parse from adding the same options twice.
                getMakePaymentList.clear();
                JSONObject jobj = new JSONObject(socityData);
                // The expected shape is {"data":{"payment_data_arr":[...]}}; a missing key throws
                // and is caught below.
                JSONArray getServerArray = jobj.getJSONObject("data").getJSONArray("payment_data_arr");
                List<MakePaymentPojo> items = new Gson().fromJson(String.valueOf(getServerArray), new TypeToken<List<MakePaymentPojo>>() {
                }.getType());
                Log.e("sd", "ds");
                getMakePaymentList.addAll(items);
                Log.e("MakePaymentResponse", getMakePaymentList.toString());
                adapter = new MakePaymentAdapter(context, getMakePaymentList, this);
                mRecyclerView.setAdapter(adapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Make Payment");

        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.hideKeyboard(MakePaymentActivity.this);
                onBackPressed();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mContinue:

                // getMode starts as "", so pressing Continue before any option is chosen only
                // shows "Select amount".
                if (getMode.equalsIgnoreCase("")) {

                    Utils.showStringMessage("Select amount", this);

                }
                else {

                    Intent i = new Intent(this, ChequeConfirmation.class);
                    Bundle bundle = new Bundle();
                    // The receiving screen reads the keys "Amt" and "connection_payment_type" from
                    // these extras.
                    bundle.putString("Amt",payAmt);
                    bundle.putString("connection_payment_type", getMode);
                    i.putExtras(bundle);
                    startActivity(i);

                }
                break;


        }

    }

    @Override
    public void setValues(String mode, String payAmt) {
        this.getMode = mode;
        this.payAmt = payAmt;
        Log.e("CHECK_ID",getMode);
        Log.e("CHECK_ID>>>>>>>>>>>",this.payAmt);
    }
}
