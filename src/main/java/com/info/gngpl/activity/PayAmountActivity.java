/*
 * Inflates the pay-amount layout and calls init(), whose body is empty, so the screen shows only
 * what the layout defines.
 */
package com.info.gngpl.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.info.gngpl.R;

public class PayAmountActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_amount);
        init();
    }

    private void init() {

    }
}
