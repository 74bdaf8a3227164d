/*
 * Ends a flow with a confirmation screen. Its three text lines come from the "DATA", "MIDDLE_MSG"
 * and "BOTTOM_MSG" extras, and its button returns to HomeActivity in a fresh task.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;

public class CongratulationActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "CongratulationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_congratulation);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        setToolbar();

        CustomButton btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // The caller must pass extras. Each string goes straight into its text view without any
        // checks or formatting.
        Bundle setData = getIntent().getExtras();
        String getData = setData.getString("DATA");
        String getBottomMsg = setData.getString("BOTTOM_MSG");
        String getMiddleMsg = setData.getString("MIDDLE_MSG");

        CustomTextView tvData = (CustomTextView) findViewById(R.id.mdummyOne);
        tvData.setText(getData);

        CustomTextView tvMiddleMsg = (CustomTextView) findViewById(R.id.tvDummmyData2);
        tvMiddleMsg.setText(getMiddleMsg);

        CustomTextView tvBottomMsg = (CustomTextView) findViewById(R.id.tvBottomMsg);
        tvBottomMsg.setText(getBottomMsg);

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Only the title is set. Unlike the other screens, no navigation icon is added, so the toolbar
     * offers no back arrow.
     */
    private void setToolbar() {

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Congratulations");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                Intent intent = new Intent(this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                // HomeActivity becomes the only one and back cannot return into the finished flow.
                // finish() then closes this screen as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }
}
