/*
 * On start and on each tap of the retry button, checkAndLoad either shows the retry panel or shows
 * the scroll view and requests the terms. The request shows a non-cancellable wait dialog and
 * dismisses it in the callback on every path. The reply's "error" field then picks the outcome:
 * "1" puts data.text into tvTerms, "0" shows the server's message from "data", and anything else
 * shows a generic message.
 */
package com.info.gngpl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the terms and conditions fetched from the server, or a retry panel while offline.
 */
public class TermsAndConditionActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and reused for every retry request.
     */
    private AQuery aq;
    private IOSStyleDialog mDialog;
    LinearLayout internetLayout;
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_terms_and_condition);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();

        aq = new AQuery(this);
        // Not cancellable, so the user cannot dismiss it while a request is in flight. Only the
        // callback dismisses it.
        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();
        scrollView = findViewById(R.id.svlayout);
        internetLayout = findViewById(R.id.internetLayout);
        checkAndLoad();
        ((CustomButton) findViewById(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry goes through the connection check again, so a tap while still offline
                // sends nothing.
                checkAndLoad();
            }
        });
    }

    /**
     * Exactly one of the two panels is visible after each call. The scroll view is shown before
     * the reply arrives, so it stays empty until the text is set.
     */
    private void checkAndLoad() {
        if (Utils.haveInternet(this)) {
            internetLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            getTermsFromServer();
        } else {
            internetLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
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
        ((CustomTextView) findViewById(R.id.headText)).setText("Terms and Conditions");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(TermsAndConditionActivity.this);
                onBackPressed();
            }
        });
    }

    private void getTermsFromServer() {
        // The dialog is shown before the request, and every branch of the callback dismisses it
        // first, including the failure branches.
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "terms_conditions");
        aq.ajax(ParameterUtil.POST_TERMS_CONDITION, params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                mDialog.dismiss();
                // A null json means the request failed or the reply could not be parsed as JSON.
                if (json == null) {
                    Utils.showStringMessage("Something went wrong.", TermsAndConditionActivity.this);
                    return;
                }
                String error = json.optString("error");
                if (error.equalsIgnoreCase("1")) {
                    // When "data" is missing or is not an object, the text is cleared to ""
                    // instead of throwing.
                    JSONObject data = json.optJSONObject("data");
                    ((TextView) findViewById(R.id.tvTerms)).setText(data == null ? "" : data.optString("text"));
                } else if (error.equalsIgnoreCase("0")) {
                    Utils.showStringMessage(json.optString("data"), TermsAndConditionActivity.this);
                } else {
                    Utils.showStringMessage("Something went wrong.", TermsAndConditionActivity.this);
                }
            }
        });
    }
}
