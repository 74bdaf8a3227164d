/*
 * Loads frequently asked questions from the server and shows them as an expandable list, with each
 * question as a group and its answer as the only child. init wires the views and checks
 * connectivity. When online it calls HelpCenterService, whose asynchronous callback fills
 * listDataHeader and listDataChild and then attaches a QueriesAdapter. The submit button repeats
 * the connectivity check and request, acting as a retry. The toll-free label dials a number that
 * comes from the same response, so it has a number only after a successful load.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.adapter.QueriesAdapter;
import com.info.gngpl.commonfunction.CommonFunctions;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.QueriesPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QueriesActivity extends AppCompatActivity implements View.OnClickListener {

    private AQuery aq;
    List<QueriesPojo> mList = new ArrayList<>();
    /**
     * Set from toll_free_number in a reply whose error field is "1"; it is null until then, and
     * the dial intent uses whatever it holds at click time.
     */
    String getTollFreeNum;
    LinearLayout internetAvail, noInternet;
    CustomButton btnSubmit;
    private IOSStyleDialog mDialog;
    TextView tvInfo;
    ExpandableListView expListView;
    QueriesAdapter listAdapter;
    /**
     * Question titles in response order, one group per entry; they are also the keys into
     * listDataChild.
     */
    List<String> listDataHeader;
    /**
     * Maps each title to a one-element list holding its description; a repeated title keeps the
     * description of its last occurrence.
     */
    HashMap<String, List<String>> listDataChild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_queries);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        init();
    }

    /**
     * Plays the reverse slide on every finish, including the toolbar back arrow, which reaches
     * here through onBackPressed.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void init() {
        aq = new AQuery(this);
        // Built before the connectivity check below because HelpCenterService shows it straight
        // away.
        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();

        ((CustomTextView) findViewById(R.id.tvTollFree)).setOnClickListener(this);

        //network check layout
        internetAvail = (LinearLayout) findViewById(R.id.internetAvail);
        noInternet = (LinearLayout) findViewById(R.id.noInternet);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);

        // Only one of the two layouts is visible at a time; offline, no request is sent and the
        // list stays empty until the submit button retries.
        if (CommonFunctions.haveInternet(this)) {
            internetAvail.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            // The request is asynchronous, so its callback relies on the lists and expListView
            // that are set up further down in init.
            HelpCenterService();
        } else {
            internetAvail.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
        }

        // get the listview
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<String, List<String>>();
        expListView = (ExpandableListView) findViewById(R.id.exp_list);

        // Screen Width
        int width = getResources().getDisplayMetrics().widthPixels;

        // To show the expand and collapse indicator at the end of group item
        expListView.setIndicatorBoundsRelative(width - GetPixelFromDips(40), width - GetPixelFromDips(10));

        // Dividers between groups and children
        expListView.setChildDivider(getResources().getDrawable(R.color.background));
        expListView.setDivider(getResources().getDrawable(R.color.background));
        // The height is in raw pixels, not dp, so the gap looks thinner on denser screens.
        expListView.setDividerHeight(10);

        // set on group listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning true consumes the click, so the list's own expand handling is skipped and
            // this toggle is the only one; setSelectedGroup then moves the list to the tapped
            // group.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Toggle the clicked group and select it
                if (!parent.isGroupExpanded(groupPosition)) {
                    parent.expandGroup(groupPosition);
                } else {
                    parent.collapseGroup(groupPosition);
                }
                parent.setSelectedGroup(groupPosition);
                return true;
            }
        });

        internetAvail = (LinearLayout) findViewById(R.id.internetAvail);
        noInternet = (LinearLayout) findViewById(R.id.noInternet);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 40 dp at density 1.5 gives 40 * 1.5 +
     * 0.5 = 60.5, which truncates to 60.
     */
    public int GetPixelFromDips(float pixels) {
        // Get the screen's density scale
        final float scale = getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((CustomTextView) findViewById(R.id.headText)).setText("Queries");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(QueriesActivity.this);
                onBackPressed();
            }
        });
    }

    /**
     * Posts request=get_faq to GET_FAQ and keeps the progress dialog up until the callback handles
     * the reply.
     */
    private void HelpCenterService() {
        mDialog.show();
        Map<String, Object> params = new HashMap<>();

        params.put("request", "get_faq");

        Log.e("CHECKING_INPUT_DATA", params.toString());

        try {
            aq.ajax(ParameterUtil.GET_FAQ, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject response, AjaxStatus status) {
                    // No response body when the request fails
                    if (response == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", QueriesActivity.this);
                        return;
                    }
                    Log.e("--", "Res--->" + response.toString());
                    try {
                        JSONObject json = new JSONObject(response.toString());
                        // The reply is reparsed from its text; an error value of "1" is the branch
                        // that carries data, "0" switches to the info text and hides the list, and
                        // any other value changes nothing.
                        if (json.getString("error").equalsIgnoreCase("1")) {

                            mDialog.dismiss();
                            tvInfo.setVisibility(View.GONE);
                            expListView.setVisibility(View.VISIBLE);
                            getTollFreeNum = json.getString("toll_free_number");
                            ((CustomTextView) findViewById(R.id.tvTollFree)).setText("Number - " + json.getString("toll_free_number"));

                            // Gson maps each element of the data array to a QueriesPojo through
                            // the type token, which is needed because generic list types are
                            // erased at runtime.
                            List<QueriesPojo> mList = new Gson().fromJson(String.valueOf(json.getJSONArray("data")), new TypeToken<List<QueriesPojo>>() {
                            }.getType());
                            for (int i = 0; i < mList.size(); i++) {

                                Log.e("mList question", mList.get(i).getTitle());
                                String questions = mList.get(i).getTitle();
                                listDataHeader.add(questions);
                            }
                            Log.e("listDataHeader", "" + listDataHeader.size());

                            // A second pass pairs each description with listDataHeader.get(i), the
                            // title added at the same index by the first loop.
                            for (int i = 0; i < mList.size(); i++) {
                                List<String> answer1 = new ArrayList<>();
                                answer1.add(mList.get(i).getDescription());

                                listDataChild.put(listDataHeader.get(i), answer1); // Header, Child data
                                Log.e("listData1111Header", "" + answer1.size());
                            }
                            //Setting listview on adapter
                            listAdapter = new QueriesAdapter(QueriesActivity.this, listDataHeader, listDataChild);
                            // A new adapter is built for each successful reply and replaces the
                            // previous one.
                            expListView.setAdapter(listAdapter);
                        } else if (json.getString("error").equalsIgnoreCase("0")) {
                            mDialog.dismiss();
                            tvInfo.setVisibility(View.VISIBLE);
                            expListView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A missing key or malformed field ends up here and is only logged; the
                        // views keep their previous state.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTollFree:
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getTollFreeNum, null));
                    startActivity(callIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnSubmit:
                // Acts as the retry for the offline layout, repeating init's connectivity check
                // and request.
                if (CommonFunctions.haveInternet(this)) {
                    internetAvail.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                    HelpCenterService();
                } else {
                    internetAvail.setVisibility(View.GONE);
                    noInternet.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
