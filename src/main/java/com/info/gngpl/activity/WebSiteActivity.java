/*
 * Shows the activity_web_site layout with the same slide transitions as the other screens, setting
 * a transition before and after the layout is inflated.
 */
package com.info.gngpl.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.info.gngpl.R;

public class WebSiteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_web_site);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
