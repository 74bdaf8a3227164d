/*
 * Fetches the notifications for the stored bp_num from the server and lists them, with
 * pull-to-refresh and a retry button. Startup, the retry button and a swipe each check for
 * internet first. With a connection they hide internetLayout and call getNotificationFromServer;
 * without one they show internetLayout and hide the list. getNotificationFromServer posts through
 * AQuery and, in its callback, uses the "error" field to choose between filling the list, showing
 * tvInfo, or showing a generic message. The swipe spinner is switched on before each request and
 * off when the callback runs.
 */
package com.info.gngpl.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.adapter.NotificationAdapter;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.NotificationPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    private NotificationAdapter mAdapter;
    private AQuery aq;
    CustomButton btnSubmit;
    TextView tvInfo;
    LinearLayout internetLayout;
    /**
     * Replaced with a new Gson-built list on each successful response, and each time a new adapter
     * is created around it.
     */
    private List<NotificationPojo> notificationList;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_notification);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


        setToolbar();
        initComponent();
    }

    private void initComponent() {

        notificationList = new ArrayList<>();
        aq = new AQuery(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);


        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        internetLayout = (LinearLayout) findViewById(R.id.internetLayout);

        // Refresh items
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorOrange, R.color.colorPrimary,R.color.colorOrange);
        // Built with the application context rather than the activity.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Retry runs the same connectivity check and fetch as startup, so pressing it after going
        // back online loads the list.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(NotificationActivity.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    getNotificationFromServer();


                } else {
                    internetLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

            }
        });


        // First load: the same connectivity branch the retry button and swipe use, run once from
        // onCreate.
        if (Utils.haveInternet(NotificationActivity.this)) {
            internetLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            getNotificationFromServer();


        } else {
            internetLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Refresh items as when swipe
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("Swipe", "Refreshing Number");

                if (Utils.haveInternet(NotificationActivity.this)) {

                    internetLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    getNotificationFromServer();


                } else {

                    // No request is made offline, so the spinner that the swipe started has to be
                    // stopped here, since no callback will stop it.
                    mSwipeRefreshLayout.setRefreshing(false);
                    internetLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    private void setToolbar() {

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Notification");

        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.hideKeyboard(NotificationActivity.this);
                onBackPressed();
            }
        });
    }


    private void getNotificationFromServer() {

        // Shown before the request; the callback stops it as its first step, so it stops whatever
        // the response holds.
        mSwipeRefreshLayout.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        // The server tells requests apart by the REQUEST value; BP_NUM ties the list to the number
        // stored under "bp_num".
        params.put(ParameterUtil.REQUEST, "notification_details");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(NotificationActivity.this, "bp_num"));
        Log.e("VIEW BILL ACTIVITY", params.toString());

        try {

            aq.ajax(ParameterUtil.POST_NOTIFICATION, params, JSONObject.class, new AjaxCallback<JSONObject>() {

                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {

                    // json is null when the request fails
                    Log.e("--", "VIEWBILL Res--->" + json);
                    // Stopped before parsing, so even a response that fails to parse does not
                    // leave the spinner running.
                    mSwipeRefreshLayout.setRefreshing(false);

                    try {

                        // If json is null, json.toString() throws here, the catch below handles
                        // it, and the list and its visibility stay unchanged.
                        JSONObject jobj = new JSONObject(json.toString());

                        // An "error" value of "1" marks the response carrying notifications, "0"
                        // the case with none, and any other value shows the generic message.
                        if (jobj.getString("error").equalsIgnoreCase("1")) {

                            notificationList.clear();
                            // "data" is read as text and parsed as an array; a non-array value
                            // throws and is caught below.
                            JSONArray getServerArray = new JSONArray(jobj.getString("data"));

                            // An empty array skips both branches below, so tvInfo and the list
                            // keep whatever visibility they had before.
                            if (getServerArray.length() > 0) {

                                notificationList = new Gson().fromJson(getServerArray.toString(),
                                        new TypeToken<List<NotificationPojo>>() {
                                        }.getType());

                                Log.e("CONNECTION list size", "" + notificationList.size());


                                if (notificationList.size() > 0) {
                                    tvInfo.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // A fresh adapter is set on every load instead of notifying
                                    // the old one, because notificationList now refers to a new
                                    // object.
                                    mAdapter = new NotificationAdapter(NotificationActivity.this, notificationList);
                                    recyclerView.setAdapter(mAdapter);

                                } else {
                                    tvInfo.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }

                        } else if (jobj.getString("error").equalsIgnoreCase("0")) {
                            json.optString("data");

                            // A "0" response shows tvInfo in place of the list, which is the view
                            // used when there are no notifications.
                            tvInfo.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);

                            Log.e("inside error 0", "inside error 0");

                        } else {
                            Utils.showStringMessage("Something went wrong.", NotificationActivity.this);
                        }

                    } catch (Exception e) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            mSwipeRefreshLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
