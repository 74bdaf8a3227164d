/*
 * Shows one content page: the title from the intent goes into the toolbar header, and the
 * description is rendered as an HTML string in a WebView.
 */
package com.info.gngpl.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.ContentPojo;

import java.util.List;

public class ContentDetailsActivity extends AppCompatActivity {

    private String getTitle = "", getDescription = "";
    private AQuery aq;

    WebView webView;
    WebSettings webSettings;
    private List<ContentPojo> getList;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_content_details);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // getData must run first: it needs the layout set above to find the WebView, and it sets
        // getTitle, which setToolbar writes into the header.
        getData();
        setToolbar();

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /*
     *  Get Data From Bundle
     * */
    private void getData() {
        aq = new AQuery(this);
        Bundle getBundle = getIntent().getExtras();
        // Both extras come from the item tapped on the grid screen. Without extras, getBundle is
        // null and this line throws.
        getTitle = getBundle.getString("mContentTitle");
        getDescription = getBundle.getString("mContentDescription");

        webView = (WebView) findViewById(R.id.webView);
        webSettings = webView.getSettings();
        // Turns on DOM storage for the loaded page; other WebView settings stay at their defaults.
        webSettings.setDomStorageEnabled(true);
        // The description is loaded as an HTML string decoded as UTF-8. With a null base URL,
        // relative links in it have no page address to resolve against.
        webView.loadDataWithBaseURL(null, getDescription, "text/html", "UTF-8", null);
    }

    /**
     *  Set Up Common ToolBar in Particular Page
     */
    private void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText(getTitle);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(ContentDetailsActivity.this);
                onBackPressed();
            }
        });
    }
}
