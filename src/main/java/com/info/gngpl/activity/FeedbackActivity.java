/*
 * Lets a customer send a titled complaint under a chosen category to the server. Tapping the
 * category field opens a dialog whose rows are parsed from a JSON response kept in shared
 * preferences under "list". Picking a row stores that entry's id and writes its name into the
 * field. Submit reads the title and text, checks connectivity, and posts them through AQuery with
 * the stored "bp_num" and the chosen id, showing a blocking wait dialog until the callback runs. A
 * retry button only swaps the form and the no-connection panel.
 */
package com.info.gngpl.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomEditText;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.ConnectionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index of the last category row picked in the dialog.
     */
    private int pos;
    private AQuery aq;
    private IOSStyleDialog mDialog;
    /**
     * Values for the submit request: the category id set by the dialog's click listener, and the
     * trimmed text and title read on submit.
     */
    String getFeedbackId, getFeedback, getTitle;
    /**
     * Category picker dialog; a new one is built each time the category field is tapped.
     */
    Dialog mFeedbackDialog;
    /**
     * Categories parsed from the stored response; dialog row positions map one-to-one onto this
     * list, and the click listener indexes it by row position.
     */
    private List<ConnectionType> getConnectionTypeList;
    /**
     * Form container and no-connection panel; each connectivity check makes one visible and the
     * other gone.
     */
    LinearLayout internetLayout, availData;
    CustomButton btnCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slide in from left to right
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_feedback);

        // Slide in from right to left
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        CustomEditText spFeedback = (CustomEditText) findViewById(R.id.spFeedback);
        spFeedback.setOnClickListener(this);
        CustomButton mSubmit = (CustomButton) findViewById(R.id.mSubmit);
        mSubmit.setOnClickListener(this);
        getConnectionTypeList = new ArrayList<>();
        aq = new AQuery(this);
        // Non-cancelable wait dialog shown for the submit request; the callback dismisses it on
        // both the null and the non-null reply paths.
        mDialog = new IOSStyleDialog.Builder(this)
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();
        setToolbar();
        availData = (LinearLayout) findViewById(R.id.availData);
        btnCheck = (CustomButton) findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);
        internetLayout = (LinearLayout) findViewById(R.id.internetLayout);
    }

    private void setToolbar() {
        CustomTextView headText;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Complaint");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(FeedbackActivity.this);
                onBackPressed();
            }
        });
    }

    /**
     * Applies the reverse slide when the activity closes, including through the toolbar back
     * arrow, which calls onBackPressed.
     */
    @Override
    public void finish() {
        super.finish();
//        close activity
//        Slide out from left to right
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Builds and shows the category picker with the given heading. Parsing runs on every open, so
     * the rows reflect the preference value at that moment.
     */
    private void setSocietyDialog(String title) {
        mFeedbackDialog = new Dialog(FeedbackActivity.this);
        mFeedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mFeedbackDialog.setContentView(R.layout.spinercustom);
        mFeedbackDialog.show();
        ListView mSocietyList = (ListView) mFeedbackDialog.findViewById(R.id.spinneritemlist);
        TextView txttitle = (TextView) mFeedbackDialog.findViewById(R.id.txtdialogtitle);
        txttitle.setText(title);
        String getSocietyResponse = SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "list");
        Log.e("checkingSocietyResponse", getSocietyResponse);
        //ERROR, DATA, AND FEEDBACK SUBJECT SEPERATION
        if (!getSocietyResponse.equalsIgnoreCase("1")) {
            try {
                // Cleared first so that opening the dialog again does not append duplicate
                // categories.
                getConnectionTypeList.clear();
                JSONObject jsonObject = new JSONObject(getSocietyResponse);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Only the first element of "data" is read; its "feedback_subject" array is turned
                // back into a string and handed to Gson as a list of ConnectionType.
                JSONObject jObjData = jsonArray.getJSONObject(0);
                Gson AdminFeedbackJason = new Gson();
                List<ConnectionType> gstAdminFeedbackInfo = AdminFeedbackJason.fromJson(jObjData.getJSONArray("feedback_subject") + "",
                        new TypeToken<List<ConnectionType>>() {
                        }.getType());
                getConnectionTypeList.addAll(gstAdminFeedbackInfo);
                Log.e("SocietyResponse", getConnectionTypeList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Names are copied in list order, so a clicked position indexes both this list and
        // getConnectionTypeList.
        final ArrayList<String> societylistAdapterList = new ArrayList<String>();
        for (int k = 0; k < getConnectionTypeList.size(); k++) {
            societylistAdapterList.add(getConnectionTypeList.get(k).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(FeedbackActivity.this, R.layout.spinner_style, societylistAdapterList);
        mSocietyList.setAdapter(adapter);
        mSocietyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFeedbackDialog.dismiss();
                // Example: tapping the third row gives position 2, so the id of
                // getConnectionTypeList.get(2) becomes the subject sent on submit.
                getFeedbackId = String.valueOf(getConnectionTypeList.get(position).getId());
                Log.e("getSocietyID..", "" + getFeedbackId);
                pos = position;
                CustomEditText spFeedback = (CustomEditText) findViewById(R.id.spFeedback);
                spFeedback.setText(societylistAdapterList.get(position));
            }
        });
    }


    /**
     * Routes taps from the category field, the submit button and the retry button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spFeedback:
                setSocietyDialog("Select Category");
                break;
            case R.id.mSubmit:
                CustomEditText etTitle = (CustomEditText) findViewById(R.id.etTitle);
                // The title may be empty; only the feedback text is checked.
                getTitle = etTitle.getText().toString().trim();
                CustomEditText etFeedback = (CustomEditText) findViewById(R.id.etFeedback);
                getFeedback = etFeedback.getText().toString().trim();
                // Connectivity is checked before validation, so with no connection the
                // no-connection panel appears even when the text is empty.
                if (Utils.haveInternet(this)) {
                    availData.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);
                    if (getFeedback.isEmpty()) {
                        Utils.showStringMessage("Feedback required", FeedbackActivity.this);
                    } else {
                        getFeedBackFromServer();
                    }
                } else {
                    availData.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Only re-checks connectivity and swaps the panels; nothing is resent.
            case R.id.btnCheck:
                if (Utils.haveInternet(this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetLayout.setVisibility(View.GONE);
                    availData.setVisibility(View.VISIBLE);
                } else {
                    internetLayout.setVisibility(View.VISIBLE);
                    availData.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Posts the feedback and handles the JSON reply in the AQuery callback.
     */
    private void getFeedBackFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        // The "request" value together with the SAVE_FEEDBACK endpoint selects the save action;
        // the subject is the id chosen in the dialog.
        params.put(ParameterUtil.REQUEST, "save_feedback");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(this, "bp_num"));
        params.put(ParameterUtil.TITLE, getTitle);
        params.put(ParameterUtil.FEEDBACK, getFeedback);
        params.put(ParameterUtil.SUBJECT, getFeedbackId);
        Log.e(" NotificationINPUT", params.toString());
        try {
            aq.ajax(ParameterUtil.SAVE_FEEDBACK, params, JSONObject.class,
                    new AjaxCallback<JSONObject>() {
                        @Override
                        public void callback(String url, JSONObject json, AjaxStatus status) {
                            // No response body when the request fails
                            if (json == null) {
                                mDialog.dismiss();
                                Utils.showStringMessage("Something went wrong.", FeedbackActivity.this);
                                return;
                            }
                            Log.e("--", "Feedback Res--->" + json.toString());
                            mDialog.dismiss();
                            try {
                                JSONObject jsonObj = new JSONObject(json.toString());
                                // Error "1" shows the server's "data" message and clears the
                                // category, title and text fields. Error "0" shows the message and
                                // keeps the input. Any other value shows a generic message. A
                                // missing "error" key throws and is only logged.
                                if (jsonObj.getString("error").equalsIgnoreCase("1")) {
                                    Utils.showStringMessage(json.optString("data"), FeedbackActivity.this);
                                    CustomEditText spFeedback = (CustomEditText) findViewById(R.id.spFeedback);
                                    spFeedback.setText("");
                                    CustomEditText etTitle = (CustomEditText) findViewById(R.id.etTitle);
                                    etTitle.setText("");
                                    CustomEditText etFeedback = (CustomEditText) findViewById(R.id.etFeedback);
                                    etFeedback.setText("");
                                } else if (jsonObj.getString("error").equalsIgnoreCase("0")) {
                                    Utils.showStringMessage(json.optString("data"), FeedbackActivity.this);
                                    Log.e("inside error 0", "inside error 0");
                                } else {
                                    Utils.showStringMessage("Something went wrong.", FeedbackActivity.this);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
