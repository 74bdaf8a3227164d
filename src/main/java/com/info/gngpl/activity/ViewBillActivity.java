/*
 * Shows the customer's bills in a RecyclerView and lets the user download the files the adapter
 * reports. On create it sets up the toolbar, list and swipe refresh. If a connection is present it
 * posts a "view_bill" request with the stored "bp_num", and the JSON reply is parsed with Gson
 * into ViewBillPojo rows. The first load, the btnSubmit retry and swipe refresh each run the same
 * connectivity check and then call getViewBillFromServer, switching between internetLayout and the
 * list. The adapter calls back through setValues with a list of URLs, which shows the download
 * menu item; choosing that item queues each URL with the system DownloadManager.
 */
package com.info.gngpl.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.info.gngpl.Interface.ViewBillInterface;
import com.info.gngpl.R;
import com.info.gngpl.adapter.ViewBillAdapter;
import com.info.gngpl.commonfunction.CommonFunctions;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.ViewBillPojo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewBillActivity extends AppCompatActivity implements ViewBillInterface {
    Context context;
    CustomButton btnSubmit;
    private AQuery aq;
    private List<ViewBillPojo> viewBillPojoList;
    private RecyclerView recyclerView;
    private ViewBillAdapter mAdapter;
    TextView tvInfo;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout internetLayout;
    /**
     * Download URLs last handed over by the adapter through setValues. Empty until then, which
     * keeps the download menu item hidden.
     */
    ArrayList<String> al_new = new ArrayList<>();
    /**
     * Set in onCreateOptionsMenu; setValues reads it to switch the item's visibility, so the
     * options menu has to exist before the adapter calls back.
     */
    MenuItem nav_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_view_bill);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        initComponent();
    }

    private void initComponent() {
        context = ViewBillActivity.this;
        // Starts as an empty list so the clear() in the server callback always has a list to act
        // on.
        viewBillPojoList = new ArrayList<>();
        btnSubmit = findViewById(R.id.btnSubmit);

        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        internetLayout = findViewById(R.id.internetLayout);
        // The refresh spinner cycles through these colours while a request is running.
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorOrange,
                R.color.colorPrimary,
                R.color.colorOrange
        );
        aq = new AQuery(this);
        recyclerView = findViewById(R.id.recycler_view);
        tvInfo = findViewById(R.id.tvInfo);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The first load only happens when a connection is present; otherwise internetLayout is
        // shown and btnSubmit serves as the retry.
        if (Utils.haveInternet(this)) {
            internetLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            getViewBillFromServer();
        } else {
            internetLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Retry path: the same connectivity check and view switch as the first load, then a fresh
        // request.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.haveInternet(ViewBillActivity.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    getViewBillFromServer();
                } else {
                    internetLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

        // When offline the spinner must be stopped here, because getViewBillFromServer, whose
        // callback normally stops it, is not called on this path.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("Swipe", "Refreshing Number");
                if (Utils.haveInternet(ViewBillActivity.this)) {
                    internetLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    getViewBillFromServer();
                } else {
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_bill_menu, menu);
        nav_download = menu.findItem(R.id.nav_download);

        // The menu may be built after setValues has already filled al_new, so visibility is worked
        // out from the list here as well.
        if (al_new.size() > 0) {
            nav_download.setVisible(true);
        } else {
            nav_download.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.nav_download:
                // Each stored URL becomes its own DownloadManager request. Connectivity is checked
                // again for every URL, so with 3 URLs and no connection the toast is shown three
                // times.
                if (al_new.size() != 0) {
                    for (int n = 0; n < al_new.size(); n++) {
                        if (CommonFunctions.haveInternet(context)) {

                            String url = al_new.get(n);
                            DownloadManager mdDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse(url);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            // Downloads may use Wi-Fi or mobile data, and the notification stays
                            // visible after completion.
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            mdDownloadManager.enqueue(request);
                        } else {
                            Toast.makeText(context, "Please check internet connection", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden; the custom headText view carries the screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView headText = findViewById(R.id.headText);
        headText.setText("View Bills");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard before navigating back through the normal back handling.
                Utils.hideKeyboard(ViewBillActivity.this);
                onBackPressed();
            }
        });
    }

    private void getViewBillFromServer() {
        // The spinner runs until the callback ends; both the null-response path and the parse path
        // switch it off.
        mSwipeRefreshLayout.setRefreshing(true);
        Map<String, Object> params = new HashMap<String, Object>();
        // The request name and the bp_num saved in shared preferences are posted as form
        // parameters.
        params.put(ParameterUtil.REQUEST, "view_bill");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(this, "bp_num"));
        Log.e("VIEW BILL ACTIVITY", params.toString());
        try {
            // AQuery runs the request asynchronously, and the callback runs later. This outer try
            // only covers errors raised while issuing the request, not errors in the reply.
            aq.ajax(ParameterUtil.POST_VIEW_BILL, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // No response body when the request fails
                    if (object == null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        Utils.showStringMessage("Something went wrong.", ViewBillActivity.this);
                        return;
                    }
                    Log.e("--", "VIEWBILL Res--->" + object.toString());
                    mSwipeRefreshLayout.setRefreshing(false);
                    try {
                        // The reply is parsed again from its text, so the string reads below work
                        // on a separate JSONObject.
                        JSONObject jsonObject = new JSONObject(object.toString());
                        // "1" carries the bill list, "0" carries a message to show instead
                        if (jsonObject.getString("error").equalsIgnoreCase("1")) {
                            // The old rows are dropped before parsing. If "data" is an empty
                            // array, only this clear happens and the adapter and view visibility
                            // stay as they were.
                            viewBillPojoList.clear();
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                            if (jsonArray.length() > 0) {
                                Gson gson = new Gson();
                                Type listType = new TypeToken<List<ViewBillPojo>>() {}.getType();
                                // Gson returns a new list that replaces the field, so each new
                                // adapter gets that new list and never the one that was just
                                // cleared.
                                viewBillPojoList = gson.fromJson(jsonArray.toString(), listType);

                                Log.e("CONNECTION list size", "" + viewBillPojoList.size());
                                if (viewBillPojoList.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    tvInfo.setVisibility(View.GONE);

                                    // A new adapter is built on every successful load. It receives
                                    // this activity as its ViewBillInterface so it can report
                                    // download URLs back through setValues.
                                    mAdapter = new ViewBillAdapter(context, viewBillPojoList, ViewBillActivity.this);
                                    recyclerView.setAdapter(mAdapter);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    tvInfo.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (jsonObject.getString("error").equalsIgnoreCase("0")) {
                            // In the "0" case, "data" holds plain text that is shown in tvInfo in
                            // place of the list.
                            String message = jsonObject.getString("data");
                            recyclerView.setVisibility(View.GONE);
                            tvInfo.setVisibility(View.VISIBLE);
                            tvInfo.setText(message);

                        } else {
                            // Any "error" value other than "1" or "0" only shows a generic message
                            // and leaves the views unchanged.
                            Utils.showStringMessage("Something went wrong.", ViewBillActivity.this);
                        }
                    } catch (Exception e) {
                        // Catches JSON failures such as a missing "error" or "data" key; the
                        // spinner was already stopped before parsing began.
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

    @Override
    public void setValues(ArrayList<String> al_download) {
        al_new = new ArrayList<>();
        int size = al_download.size();
        al_new.addAll(al_download);
        Log.e("size_download", String.valueOf(size));
        Log.e("al_new in set value", "" + al_new.size());
        if (al_new.size() > 0) {
            nav_download.setVisible(true);
        } else {
            nav_download.setVisible(false);
        }
    }
}
