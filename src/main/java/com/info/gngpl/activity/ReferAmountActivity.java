/*
 * Shows the refer-and-earn amount saved in shared preferences under refer_earn_amount, beneath a
 * fixed note on how the amount is deducted from bills. onCreate sets up the toolbar and then fills
 * both text views. Nothing is fetched here, so the screen shows whatever value was last stored.
 */
package com.info.gngpl.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;

public class ReferAmountActivity extends AppCompatActivity {

    CustomTextView tvAmount, tvReferAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_refer_amount);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Logs the same stored value that initComponent displays.
        Log.e("REFER_EARN_AMOUNT>>>>>", SharedPreferencesUtility.getSharedPrefer(ReferAmountActivity.this,
                "refer_earn_amount"));
        setToolbar();
        initComponent();
    }

    private void initComponent() {
        tvAmount = (CustomTextView) findViewById(R.id.tvAmount);
        tvReferAmount = (CustomTextView) findViewById(R.id.tvReferAmount);
        tvAmount.setText("The amount will be automatically deducted from your bill. Maximum Rs.300 can be deducted in one bill.");
        // Read only at creation, so a value stored later appears only when the screen is opened
        // again.
        tvReferAmount.setText(SharedPreferencesUtility.getSharedPrefer(ReferAmountActivity.this,
                "refer_earn_amount"));
    }

    /**
     * Plays the reverse slide on every finish, which the toolbar back arrow reaches through
     * onBackPressed.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText("Refer and Earn Amount");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(ReferAmountActivity.this);
                onBackPressed();
            }
        });
    }
}
