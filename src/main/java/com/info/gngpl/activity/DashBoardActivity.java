/*
 * Shows the consumer's name and BP number and opens one account screen for each menu entry.
 * onCreate gives every id in ENTRIES the same click listener, and onClick maps the tapped id to an
 * activity. onResume fills the header from shared preferences. When a connection is present, it
 * refreshes the cached drop-down list through LoginActivity's shared helper.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;

/**
 * Home of a logged-in consumer: the entry to each of the account's screens. It also caches the
 * drop-down lists that the complaint form picks its subject from.
 */
public class DashBoardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every id here must exist in activity_dash_board, or findViewById returns null and the loop
     * throws. Every id also needs a case in onClick, or tapping it does nothing.
     */
    private static final int[] ENTRIES = {R.id.tvUserProfile, R.id.tvAddMeterReading, R.id.tvViewBill, R.id.tvPayBill,
            R.id.tvMakePayment, R.id.tvBalanceDeposit, R.id.tvReferEarn, R.id.tvFeedback};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_dash_board);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        for (int id : ENTRIES) {
            findViewById(id).setOnClickListener(this);
        }
        // Offline, nothing is requested, and the "list" cached on an earlier run stays as it was.
        if (Utils.haveInternet(this)) {
            LoginActivity.cacheDropDownList(this);
        }
    }

    @Override
    protected void onResume() {
        // The header is reread on every resume, not only in onCreate, so values saved while
        // another screen was open show up on return.
        super.onResume();
        ((CustomTextView) findViewById(R.id.tvUserName)).setText(SharedPreferencesUtility.getSharedPrefer(this, "name"));
        ((CustomTextView) findViewById(R.id.tvBpNum)).setText("BP number - " + SharedPreferencesUtility.getSharedPrefer(this, "bp_num"));
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish() so the slide applies to closing this screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText("Dashboard");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(DashBoardActivity.this);
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // An id with no case falls through the switch and is ignored.
        switch (v.getId()) {
            case R.id.tvUserProfile:
                startActivity(new Intent(this, UserProfileActivity.class));
                break;
            case R.id.tvAddMeterReading:
                startActivity(new Intent(this, AddMeterReadingActivity.class));
                break;
            case R.id.tvViewBill:
                startActivity(new Intent(this, ViewBillActivity.class));
                break;
            case R.id.tvPayBill:
                startActivity(new Intent(this, PayBillActivity.class));
                break;
            case R.id.tvMakePayment:
                startActivity(new Intent(this, MakePaymentActivity.class));
                break;
            case R.id.tvBalanceDeposit:
                startActivity(new Intent(this, BalanceDepositActivity.class));
                break;
            case R.id.tvReferEarn:
                startActivity(new Intent(this, ReferAndEarnActivity.class));
                break;
            case R.id.tvFeedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
