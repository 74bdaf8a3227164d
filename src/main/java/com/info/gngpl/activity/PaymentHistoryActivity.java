/*
 * Loads the payment history for the bp_num stored in shared preferences and shows it as a list. A
 * message view appears when the server reports nothing, and a no-internet layout with a retry
 * button appears when offline. initComponent sets up the views and, if a connection is present,
 * calls getPaymentHistoryFromServer; the retry button repeats the same check and call. That method
 * uses the swipe-refresh spinner as its busy indicator and, when the response's "error" field is
 * "1", turns the "data" array into PaymentHistoryPojo objects with Gson and attaches a new
 * adapter.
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
import com.info.gngpl.adapter.PaymentHistoryAdapter;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.PaymentHistoryPojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentHistoryActivity extends AppCompatActivity {
    private AQuery aq;
    private RecyclerView recyclerView;
    private PaymentHistoryAdapter mAdapter;
    /**
     * Replaced by the list Gson returns on each successful load rather than refilled, and passed
     * straight to a new adapter each time.
     */
    private List<PaymentHistoryPojo> paymentHistoryList;
    CustomButton btnSubmit;
    TextView tvInfo;
    LinearLayout internetLayout;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_payment_history);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        initComponent();
    }

    private void initComponent() {
        paymentHistoryList = new ArrayList<>();
        aq = new AQuery(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        internetLayout = (LinearLayout) findViewById(R.id.internetLayout);
        // The refresh spinner cycles through these four colours, with orange appearing twice.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorOrange,
                R.color.colorPrimary, R.color.colorOrange);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The first load only starts when a connection is present; otherwise the list is hidden
        // and the retry layout is shown until btnSubmit is pressed.
        if (Utils.haveInternet(PaymentHistoryActivity.this)) {
            recyclerView.setVisibility(View.VISIBLE);
            internetLayout.setVisibility(View.GONE);
            getPaymentHistoryFromServer();
        } else {
            recyclerView.setVisibility(View.GONE);
            internetLayout.setVisibility(View.VISIBLE);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(PaymentHistoryActivity.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    recyclerView.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);
                    getPaymentHistoryFromServer();

                } else {
                    recyclerView.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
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
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView headText = (CustomTextView) findViewById(R.id.headText);
        headText.setText("Payment History");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideKeyboard(PaymentHistoryActivity.this);
                onBackPressed();
            }
        });
    }

    private void getPaymentHistoryFromServer() {
        // The spinner acts as a progress indicator; each path in the callback and in the outer
        // catch turns it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        Map<String, String> param = new HashMap<>();
        param.put(ParameterUtil.REQUEST, "payment_history_details");
        param.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(PaymentHistoryActivity.this, "bp_num"));
        Log.e("PAYMENT_HISTORY_REQUEST", param.toString());
        try {
            aq.ajax(ParameterUtil.POST_PAYMENT_HISTORY, param, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // No response body when the request fails
                    if (json == null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        Utils.showStringMessage("Something went wrong.", PaymentHistoryActivity.this);
                        return;
                    }

                    Log.e("--", "PAYMENT_HISTORY_RESPONSE--->" + json.toString());
                    mSwipeRefreshLayout.setRefreshing(false);
                    try {
                        JSONObject jobj = new JSONObject(json.toString());
                        if (jobj.getString("error").equalsIgnoreCase("1")) {
                            // Clears the list currently held, which may be the one the previous
                            // adapter shows; if the new array is empty, the views are otherwise
                            // left as they were.
                            paymentHistoryList.clear();
                            // "data" is read as a string and parsed again as an array, so a value
                            // that is not an array throws and falls into the catch below.
                            JSONArray arr_data = new JSONArray(jobj.getString("data"));
                            if (arr_data.length() > 0) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic element type,
                                // so Gson builds PaymentHistoryPojo objects instead of generic
                                // maps.
                                paymentHistoryList = gson.fromJson(arr_data.toString(), new TypeToken<List<PaymentHistoryPojo>>() {
                                }.getType());
                                Log.e("CONNECTION list size", "" + paymentHistoryList.size());
                                // A non-empty array can still yield an empty list from Gson, so
                                // the size is checked again before the list is shown.
                                if (paymentHistoryList.size() > 0) {
                                    tvInfo.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    // A fresh adapter is created for every load instead of
                                    // notifying the old one of the new data.
                                    mAdapter = new PaymentHistoryAdapter(PaymentHistoryActivity.this, paymentHistoryList);
                                    recyclerView.setAdapter(mAdapter);
                                } else {
                                    tvInfo.setVisibility(View.VISIBLE);
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        } else if (jobj.getString("error").equalsIgnoreCase("0")) {
                            json.optString("data");
                            // An "error" value of "0" means the server has no history, so the
                            // information text replaces the list.
                            tvInfo.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            Log.e("inside error 0","inside error 0");
                        } else {
                            // Any "error" value other than "1" or "0" shows a generic failure
                            // message and leaves the list as it was.
                            Utils.showStringMessage("Something went wrong.", PaymentHistoryActivity.this);
                        }

                    } catch (Exception e) {
                        // JSON or Gson failures are only logged; the list and message views keep
                        // whatever state they had before.
                        mSwipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
                    }


                }
            });

        } catch (Exception e) {
            // Covers exceptions thrown while starting the request, so the spinner does not keep
            // running when no callback will come.
            mSwipeRefreshLayout.setRefreshing(false);
            e.printStackTrace();
        }


    }
}
