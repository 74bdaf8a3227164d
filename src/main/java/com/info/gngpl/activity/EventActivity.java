/*
 * Shows a web page in a WebView; the URL and the toolbar title both come from the launching
 * intent. onCreate reads the extras, binds the views and enables JavaScript and DOM storage. It
 * then attaches a progress listener, loads the page and builds the toolbar from the stored title.
 * The toolbar arrow and the home item both close the screen with a slide animation.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.Utils;

public class EventActivity extends AppCompatActivity {
    Button btnhelpicon;

    TextView txtCitizenCopHeading;
    WebView myWebView;
    WebSettings webSettings;
    String EventName = "";
    String Eventlink = "";
    String s_toolbar_title = "";
    private ProgressBar progressBar;
    private String mCurrentUrl;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);

        Intent intent = getIntent();
        // The launching intent must carry both "Eventlink" and "ToolBarTitle", because toString()
        // is called directly on the returned values.
        Eventlink = intent.getStringExtra("Eventlink").toString();
        s_toolbar_title = intent.getStringExtra("ToolBarTitle").toString();

        Log.e("Eventlink", "Eventlink" + Eventlink);

        // Must run before the settings calls below, since it assigns myWebView and progressBar.
        Initilize();

        myWebView.getSettings().setJavaScriptEnabled(true);
        webSettings = myWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // Progress from 0 to 100 drives the bar, which is hidden once loading reports 100.
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);

                }
            }
        });

        myWebView.loadUrl(Eventlink);

        // Called after s_toolbar_title is read, so the header shows it.
        setToolbar();

    }

    private void setToolbar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText(s_toolbar_title);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(EventActivity.this);
                onBackPressed();
            }
        });
    }

    private void Initilize() {

        myWebView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the screen with the slide-back animation. There is no break or return,
            // so the item still reaches the superclass.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        return super.onOptionsItemSelected(item);

    }


}
