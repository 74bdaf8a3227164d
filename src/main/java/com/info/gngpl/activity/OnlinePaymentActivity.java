/*
 * Opens a WebView on the address passed in the GET_URL extra. Back, and the toolbar arrow that
 * routes to it, both restart Home as the only screen in a new task.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;

/**
 * The payment gateway's page for a payment the server has just created (extra GET_URL). Leaving
 * it returns to Home with the task cleared, as the cheque payments do.
 */
public class OnlinePaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_online_payment);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();

        WebView webView = findViewById(R.id.webView);
        // JavaScript and DOM storage are switched on for the gateway's page scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The gateway's redirects stay inside this page.
        webView.setWebViewClient(new WebViewClient());
        // getExtras() is null when the starter passed no extras, and the line then throws. Callers
        // must always put GET_URL in.
        webView.loadUrl(getIntent().getExtras().getString("GET_URL"));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK drops every screen of this task, the payment page
        // included. Back from Home therefore cannot return to the gateway.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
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
        ((CustomTextView) findViewById(R.id.headText)).setText("Online Payment");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the app's other toolbars, this arrow does not hide the keyboard. It goes
                // straight to the overridden back handling.
                onBackPressed();
            }
        });
    }
}
