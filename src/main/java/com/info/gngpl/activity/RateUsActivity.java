/*
 * Displays the activity_rate_us layout and nothing else; onCreate only inflates it, with no
 * listeners or requests.
 */
package com.info.gngpl.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.info.gngpl.R;

public class RateUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_us);
    }
}
