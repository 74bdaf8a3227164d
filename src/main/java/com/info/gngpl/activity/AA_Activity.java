/*
 * Inflates the activity_aa_ layout and creates an AQuery helper bound to this activity in
 * onCreate; no request is sent and no view is filled here.
 */
package com.info.gngpl.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.info.gngpl.R;
import com.info.gngpl.pojo.SamplePojo;

import java.util.List;

public class AA_Activity extends AppCompatActivity {

    private AQuery aq;
    private List<SamplePojo> notificationList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aa_);
        aq =new AQuery(this);
        
    }
}
