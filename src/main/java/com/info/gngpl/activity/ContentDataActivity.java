/*
 * Lists the content pages of one section in a grid. The caller passes a section id and header name
 * in the intent extras, and the screen posts a content_pages request with that id. It parses the
 * returned data array with Gson into ContentPojo items and hands them to a new ContentDataAdapter.
 * Pull-to-refresh and the retry button repeat the same connectivity check and request. Tapping an
 * item opens ContentDetailsActivity with that item's fields, except a "My Profile" item, which
 * goes to the dashboard or to login depending on a stored login flag.
 */
package com.info.gngpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.adapter.ContentDataAdapter;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.ContentPojo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentDataActivity extends AppCompatActivity {

    private GridView gridView;
    /**
     * Filled from the intent extras in getData. The id is sent as the request parameter, and the
     * name drives the toolbar title.
     */
    private String getConnectionId = "", getConnectionName = "";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AQuery aq;
    /**
     * Replaced by the parsed list on each load with data. The item click handler indexes into it,
     * so its positions match the grid built from the same list.
     */
    private List<ContentPojo> mContentList;
    private ContentDataAdapter mAdapter;
    /**
     * Offline panel, shown in place of the grid whenever the connectivity check fails.
     */
    private LinearLayout internetLayout;
    CustomButton btnSubmit;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_cng);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // getData must run before setToolbar, which reads getConnectionName, and before init,
        // whose first load sends getConnectionId.
        getData();
        setToolbar();
        init();

    }

    /*
     *  Get Particular Header Data
     * */
    private void getData() {
        // Both extras are required. With no extras getBundle is null and this throws, and a
        // missing header makes setToolbar throw on equalsIgnoreCase.
        Bundle getBundle = getIntent().getExtras();
        getConnectionId = getBundle.getString("mContentId");
        getConnectionName = getBundle.getString("mContentHeader");
        Log.e("getConnectionName", getConnectionName);
        Log.e("getConnectionId", getConnectionId);
    }

    /**
     *  Set Up Common ToolBar in Particular Page
     */
    private void setToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A header of "Apply New Connection", in any letter case, is shortened to "New
        // Connection"; any other header is shown as is.
        if(getConnectionName.equalsIgnoreCase("Apply New Connection"))
        {
            ((CustomTextView) findViewById(R.id.headText)).setText("New Connection");
        }else{
            ((CustomTextView) findViewById(R.id.headText)).setText(getConnectionName);
        }
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(ContentDataActivity.this);
                onBackPressed();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /*
     * Set up views, listeners and load the content list
     * */
    private void init() {
        mContentList = new ArrayList<>();
        aq = new AQuery(this);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,
                R.color.colorOrange,
                R.color.colorPrimary,
                R.color.colorOrange);
        gridView = (GridView) findViewById(R.id.gridView);
        btnSubmit = (CustomButton) findViewById(R.id.btnSubmit);
        internetLayout = (LinearLayout) findViewById(R.id.internetLayout);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {

                // Matched on title text, ignoring case, so only items titled "My Profile" take
                // this route.
                if(mContentList.get(i).getTitle().equalsIgnoreCase("My Profile")) {

                    // Only a stored is_Login value of "TRUE", in any case, counts as logged in.
                    // Either route writes from_where as "CONTENT".
                    if(SharedPreferencesUtility.getSharedPrefer(ContentDataActivity.this, "is_Login").equalsIgnoreCase("TRUE")) {

                        startActivity(new Intent(ContentDataActivity.this, DashBoardActivity.class));
                        SharedPreferencesUtility.setSharedPrefer(ContentDataActivity.this, "from_where", "CONTENT");
                    }else{
                        startActivity(new Intent(ContentDataActivity.this, LoginActivity.class));
                        SharedPreferencesUtility.setSharedPrefer(ContentDataActivity.this, "from_where", "CONTENT");
                    }
                }else{


                    // Other items open the details screen with the item's title, description and
                    // image path in a bundle.
                    Intent in = new Intent(ContentDataActivity.this, ContentDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mContentTitle", mContentList.get(i).getTitle());
                    bundle.putString("mContentDescription", mContentList.get(i).getDescription());
                    bundle.putString("mContentImage", mContentList.get(i).getImageSyspath());
                    in.putExtras(bundle);
                    startActivity(in);
                }
            }
        });

        // The first load happens only when online. Offline, the grid is hidden until a refresh or
        // retry finds a connection.
        if (Utils.haveInternet(this)) {
            internetLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            getDataFromServer();
        } else {
            internetLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        // In the offline branch, the spinner is stopped here because no request will run to stop
        // it. Online, the request's callback stops it.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d("Swipe", "Refreshing Number");

                if (Utils.haveInternet(ContentDataActivity.this)) {
                    internetLayout.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    getDataFromServer();
                } else {
                    internetLayout.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        // Retry button on the offline panel. Unlike refresh, it does not touch the spinner when
        // offline, since nothing started it.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(ContentDataActivity.this)) {
                    Log.e("CHECKING STATE", "STATE2");
                    internetLayout.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    getDataFromServer();
                } else {
                    internetLayout.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
            }
        });
    }

    /*Get Data From Server*/
    private void getDataFromServer() {
        // The spinner stays on until the callback, which turns it off before parsing so it stops
        // even if parsing fails.
        mSwipeRefreshLayout.setRefreshing(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParameterUtil.REQUEST, "content_pages");
        params.put(ParameterUtil.ID, getConnectionId);
        try {
            aq.ajax(ParameterUtil.POST_CONTENT_PAGE, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    Log.e("--", "CONTENT Res--->" + json);
                    mSwipeRefreshLayout.setRefreshing(false);
                    try {
                        JSONObject mainJson = new JSONObject(json.toString());

                        if (mainJson.getString("error").equalsIgnoreCase("1")) {
                            mContentList.clear();
                            // "data" is read as a string and reparsed as an array, so a value that
                            // is not an array throws, and the catch leaves the views as they were.
                            JSONArray array = new JSONArray(mainJson.getString("data"));
                            // An empty array shows tvInfo in place of the grid.
                            if (array.length() > 0) {
                                ((TextView) findViewById(R.id.tvInfo)).setVisibility(View.GONE);
                                gridView.setVisibility(View.VISIBLE);
                                Type type = new TypeToken<List<ContentPojo>>() {
                                }.getType();
                                // Gson builds a new list; for example, a data array of three
                                // objects gives three ContentPojo items and a three-cell grid.
                                mContentList = new Gson().fromJson(array.toString(), type);
                                Log.e("voter list size", "" + mContentList.size());
                                if (mContentList.size() > 0) {
                                    // A new adapter is made on each load, since mContentList now
                                    // refers to a different list object.
                                    mAdapter = new ContentDataAdapter(ContentDataActivity.this, mContentList);
                                    gridView.setAdapter(mAdapter);
                                }else {
                                    ((TextView) findViewById(R.id.tvInfo)).setVisibility(View.VISIBLE);
                                    gridView.setVisibility(View.GONE);
                                }
                            } else {
                                ((TextView) findViewById(R.id.tvInfo)).setVisibility(View.VISIBLE);
                                gridView.setVisibility(View.GONE);
                            }
                        } else if (mainJson.getString("error").equalsIgnoreCase("0")) {
                            ((TextView) findViewById(R.id.tvInfo)).setVisibility(View.VISIBLE);
                            // For error "0", the grid is hidden behind tvInfo and the server's
                            // message from "data" is shown.
                            gridView.setVisibility(View.GONE);
                            Utils.showStringMessage(json.optString("data"), ContentDataActivity.this);
                            Log.e("inside error 0", "inside error 0");
                        } else {
                            // Any other error value only shows a message and leaves the grid and
                            // tvInfo as they were.
                            Utils.showStringMessage("Something went wrong", ContentDataActivity.this);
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
