/*
 * Shows the home screen: a grid of connection types and an image slider that advances on its own,
 * both loaded from the server, plus text buttons for about, contact, login or profile, and new
 * connection. onCreate sets up the toolbar and asks Firebase for the messaging token in the
 * background. It then calls init, which binds the views and listeners and, when online, loads the
 * dashboard data and the saving-calculator dropdowns. onResume repeats the online check, calls
 * userStatus to send the token-refresh request, and redraws the login label from the stored
 * "is_Login" flag. Requests go through one AQuery client, and their callbacks store results under
 * SharedPreferences keys.
 */
package com.info.gngpl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.adapter.HomeAdapter;
import com.info.gngpl.adapter.SlidingImage_Adapter;
import com.info.gngpl.commonfunction.CommonFunctions;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.ConnectionPojo;
import com.info.gngpl.pojo.SliderImagePojo;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the four text views registered in init share the single
 * onClick switch below.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.
    public static final String TAG = "HomeActivity";
    private ViewPager mPager;
    /**
     * Read from Settings.Secure at the end of init and sent as the device id by userStatus.
     */
    String android_id;
    private GridView gridView;
    private HomeAdapter mAdapter;
    Context context;
    CustomButton btnSubmit;
    /**
     * Time of the last back press that showed the exit toast; it is zero until then, so a first
     * press only shows the toast.
     */
    private long mBackPressed;
    /**
     * Replaced by the Gson result in getConnectionFromServer; the grid click listener reads this
     * field when a click happens, so it uses whichever list was assigned last.
     */
    private List<ConnectionPojo> mConnectionList;
    private List<SliderImagePojo> sliderImageList;
    private AQuery aq;
    private IOSStyleDialog mDialog;
    private ViewPager mPagerSlider;
    LinearLayout internetLayout;
    LinearLayout internetAvailable;
    private float startX;
    private PagerAdapter pm;
    private CirclePageIndicator mIndicatorSlider;
    /**
     * Drives the slider's auto-advance; a new Timer is created in getConnectionFromServer whenever
     * slider images arrive.
     */
    Timer timer;
    /**
     * Index of the next slider page to show; the slider runnable wraps it to 0 when it reaches the
     * number of images.
     */
    int currentPage = 0;
    TextView tvLogin;
    TextView tvInfo;
    /**
     * Filled asynchronously by the token listener in onCreate, so it stays null until that task
     * succeeds; userStatus sends whatever value it holds at call time.
     */
    String firebase_token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the slide animation for entering this screen; the call after setContentView sets it
        // again with the opposite directions.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_home);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();
        try {
            // Initialization and the token request are wrapped so that a failure here is only
            // logged and init still runs.
            FirebaseApp.initializeApp(this);
            // getToken runs asynchronously; passing the activity to addOnCompleteListener ties the
            // listener to this activity's lifecycle.
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(this, new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // On failure the token field stays unset and nothing is stored.
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM token failed", task.getException());
                                return;
                            }

                            // Get the FCM registration token
                            firebase_token = task.getResult();
                            // The token is stored under "fcm" only when a connection is available;
                            // offline, the field still holds the token but the preference is not
                            // updated and a message is shown instead.
                            if (CommonFunctions.haveInternet(HomeActivity.this)) {
                                Log.e("firebase_token",firebase_token);
                                SharedPreferencesUtility.setSharedPrefer(HomeActivity.this,"fcm", firebase_token);
                            } else {
                                Utils.showStringMessage("Please Check Internet Connection.", HomeActivity.this);
                            }


                        }
                    });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // init runs right after the token request is queued, without waiting for it to finish.
        init();

    }

    /**
     * Posts refresh_tokens with the stored bp_num, the device id, the token and the platform. It
     * copies the reading and payment fields of a successful reply into SharedPreferences, and a
     * login_status of "2" triggers a server logout. Null replies, error values and missing fields
     * are only logged, never shown; a missing field throws partway, leaving the keys written
     * before it updated.
     */
    private void userStatus() {
        Log.e("CHECKING_ISSUE",SharedPreferencesUtility.getSharedPrefer(this,"bp_num"));
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParameterUtil.REQUEST, "refresh_tokens");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(this,"bp_num"));
        params.put(ParameterUtil.DEVICE_ID, android_id);
        params.put(ParameterUtil.DEVICE_TOKEN, firebase_token);
        params.put(ParameterUtil.PLATFORM, "android");

        Log.e("USER_REFRESH>>>>>>>>>", params.toString());
        try {
            aq.ajax(ParameterUtil.POST_REFRESH_TOKEN, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // No response body when the request fails
                    if (object == null) {
                        return;
                    }
                    Log.e("URL>>", ParameterUtil.POST_REFRESH_TOKEN);
                    Log.e("--", "REFRESH Res--->" + object.toString());

                    try {
                        // Re-parses the reply from its string form; getString throws if "error" is
                        // absent, which lands in the catch below.
                        JSONObject json = new JSONObject(object.toString());
                        // An error value of "1" marks a successful reply in this API.
                        if (json.getString("error").equalsIgnoreCase("1")) {
                            String login_status=json.getString("login_status");
                            String reading_button = json.getString("reading_button");

                            SharedPreferencesUtility.setSharedPrefer(HomeActivity.this,"reading_button", reading_button);
                            String reading_msg = json.getString("reading_msg");
                            String payment_status= json.getString("payment_status");
                            // The meter number is written twice, under "metre" and "meter_number".
                            String metre = json.getString("meter_number");
                            String meter_number = json.getString("meter_number");
                            String btn_status = json.getString("conn_payment_type");
                            SharedPreferencesUtility.setSharedPrefer(HomeActivity.this,"conn_payment_type",btn_status);
                            SharedPreferencesUtility.setSharedPrefer(HomeActivity.this,"reading_button_msg", reading_msg);
                            SharedPreferencesUtility.setSharedPrefer(HomeActivity.this,"payment_status", payment_status);
                            SharedPreferencesUtility.setSharedPrefer(HomeActivity.this,"metre", metre);
                            SharedPreferencesUtility.setSharedPrefer(HomeActivity.this,"meter_number", meter_number);
                            Log.e("DashBoardActivity", "PAYMENT_STATUS>>>>>>>>" + SharedPreferencesUtility.getSharedPrefer(HomeActivity.this, "payment_status"));
                            Log.e("getPaymentStatus", "PAYMENT_STATUS>>>>>>>>" + payment_status);
                            // Status "2" makes the app log out on the server as well; the local
                            // login flag is cleared only in that call's reply.
                            if (login_status.equalsIgnoreCase("2")) {
                                getLogOutFromServer();

                            }
                        } else {
                            // For error "0" the reply's data text is read, but only a log line is
                            // emitted.
                            if (json.getString("error").equalsIgnoreCase("0")) {
                                String error = object.optString("data");

                                Log.e("inside error 0", "inside error 0");
                            }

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

    /**
     * Posts logout_api with the stored bp_num and login status "2" while the blocking dialog is
     * shown; both callback paths dismiss it first. On an error value of "1" the local "is_Login"
     * flag is set to FALSE and the login/profile label is redrawn from that flag.
     */
    private void getLogOutFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParameterUtil.REQUEST, "logout_api");
        params.put(ParameterUtil.BP_NUM, SharedPreferencesUtility.getSharedPrefer(this,"bp_num"));
        params.put(ParameterUtil.LOGIN_STATUS, "2");
        Log.e("INPUT PARAMETER02", params.toString());
        try {
            aq.ajax(ParameterUtil.POST_LOGOUT, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // No response body when the request fails
                    if (object == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", HomeActivity.this);
                        return;
                    }
                    Log.e("--", "LOGOUT Res--->" + object.toString());
                    mDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(object.toString());
                        if (json.getString("error").equalsIgnoreCase("1")) {
                            Log.e("asassa","asa12s");
                            // Written before the check below, so the check reads the value just
                            // stored.
                            SharedPreferencesUtility.setSharedPrefer(HomeActivity.this, "is_Login", "FALSE");
                            if(SharedPreferencesUtility.getSharedPrefer(HomeActivity.this, "is_Login").equalsIgnoreCase("TRUE"))
                            {
                                Drawable img = getResources().getDrawable( R.mipmap.dashboard_profile);
                                tvLogin.setCompoundDrawablesWithIntrinsicBounds( null, img, null, null);
                                tvLogin.setText("Profile");
                            }else{
                                Drawable img = getResources().getDrawable( R.mipmap.login);
                                tvLogin.setCompoundDrawablesWithIntrinsicBounds( null, img, null, null);
                                tvLogin.setText("Login");
                            }


                        }  else {
                            if (json.getString("error").equalsIgnoreCase("0")) {
                                String error = object.optString("data");
                                Log.e("inside error 0", "inside error 0");
                            } else {
                                // Any error value other than "1" or "0" shows a generic message.
                                Utils.showStringMessage("Something went wrong.", HomeActivity.this);
                            }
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

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the closing transition uses the left-to-right slide.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    /**
     * Binds views and listeners, sets the login label, and builds the AQuery client and progress
     * dialog. If online it loads the dashboard and dropdown data; otherwise it shows the offline
     * layout, whose button retries the same loads.
     */
    private void init() {
        userStatus();
        context = this;

        tvLogin = (TextView) findViewById(R.id.tvLogin);


        // Both pager fields are looked up from the same view id, so they refer to one pager.
        mPager = (ViewPager)findViewById(R.id.pagerSlider);
        mPagerSlider = (ViewPager) findViewById(R.id.pagerSlider);
        mIndicatorSlider = (CirclePageIndicator) findViewById(R.id.indicatorSlider);
        btnSubmit = (CustomButton)findViewById(R.id.btnSubmit);
        internetAvailable = (LinearLayout)findViewById(R.id.internetAvailable);
        internetLayout = (LinearLayout)findViewById(R.id.internetLayout);
        tvInfo = (TextView) findViewById(R.id.tvInfo);

        // The login entry shows the profile icon and label when the stored flag equals TRUE,
        // ignoring case, and the login icon otherwise; onResume and the logout reply repeat this
        // same check.
        if(SharedPreferencesUtility.getSharedPrefer(this, "is_Login").equalsIgnoreCase("TRUE"))
        {
            Drawable img = getResources().getDrawable( R.mipmap.dashboard_profile);
            tvLogin.setCompoundDrawablesWithIntrinsicBounds( null, img, null, null);
            tvLogin.setText("Profile");
        }else{
            Drawable img = getResources().getDrawable( R.mipmap.login);
            tvLogin.setCompoundDrawablesWithIntrinsicBounds( null, img, null, null);
            tvLogin.setText("Login");
        }

        mConnectionList = new ArrayList<>();
        sliderImageList= new ArrayList<>();
        aq = new AQuery(this);
        // One non-cancelable dialog is shared by the dashboard, dropdown and logout requests; each
        // shows and dismisses it, so when two run together the first reply to arrive hides it.
        mDialog = new IOSStyleDialog.Builder(this).setTitle("Please wait...").setCancelable(false).build();
        CustomTextView tvAbout = (CustomTextView) findViewById(R.id.tvAbout);
        tvAbout.setOnClickListener(this);
        CustomTextView tvContactUs = (CustomTextView) findViewById(R.id.tvContactUs);
        tvContactUs.setOnClickListener(this);
        // This local shadows the tvLogin field but finds the same view, so the click listener sits
        // on the view the field updates.
        CustomTextView tvLogin = (CustomTextView) findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(this);
        CustomTextView tvNewConnection = (CustomTextView) findViewById(R.id.tvNewConnection);
        tvNewConnection.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gridView);
        // Routes by the tapped item's connection name, matched case-insensitively against two
        // fixed names; every other item opens the generic content screen with its id, name and
        // description.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // Both calculator price keys are reset to "0" before the calculator opens.
                if(mConnectionList.get(position).getConnectionName().equalsIgnoreCase("Saving Calculator")) {
                    SharedPreferencesUtility.setSharedPrefer(context, "current_price_sub", "0");
                    SharedPreferencesUtility.setSharedPrefer(context, "current_price_non", "0");
                    Intent intent = new Intent(HomeActivity.this, SavingCalculatorActivity.class);
                    startActivity(intent);
                }
                else if(mConnectionList.get(position).getConnectionName().equalsIgnoreCase("Builder/Society")){
                    Intent intent = new Intent(getApplicationContext(), BuilderSocietyActivity.class);
                    Bundle b = new Bundle();
                    b.putString("mContentImage", mConnectionList.get(position).getIconSyspath());
                    b.putString("mContentTitle", mConnectionList.get(position).getConnectionName());
                    b.putString("mContentDescription", mConnectionList.get(position).getDescription());

                    intent.putExtras(b);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), ContentDataActivity.class);
                    Bundle b = new Bundle();
                    b.putString("mContentId", mConnectionList.get(position).getId());
                    b.putString("mContentHeader", mConnectionList.get(position).getConnectionName());
                    b.putString("description", mConnectionList.get(position).getDescription());
                    intent.putExtras(b);
                    startActivity(intent);
                }
            }
        });
        // Online: show the content layout and fetch both data sets. Offline: show only the retry
        // layout and make no requests.
        if (Utils.haveInternet(this)) {
            internetAvailable.setVisibility(View.VISIBLE);
            internetLayout.setVisibility(View.GONE);
            getConnectionFromServer();
            getDropDownListFromServer();
        }else
        {
            internetAvailable.setVisibility(View.GONE);
            internetLayout.setVisibility(View.VISIBLE);
        }



        // Retry button: repeats the same connectivity check and, when online, runs both loads
        // again.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.haveInternet(HomeActivity.this)){
                    Log.e("CHECKING STATE","STATE2");
                    internetAvailable.setVisibility(View.VISIBLE);
                    internetLayout.setVisibility(View.GONE);
                    getConnectionFromServer();
                    getDropDownListFromServer();
                }else
                {
                    internetAvailable.setVisibility(View.GONE);
                    internetLayout.setVisibility(View.VISIBLE);
                }

            }
        });
        // The device id is read last in init, so it is already set when onResume sends its refresh
        // request.
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Hides the built-in toolbar title and uses the custom header text view instead, aligned left.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CustomTextView mHeaderText = (CustomTextView) findViewById(R.id.headText);
        mHeaderText.setText("Goa Natural Gas Pvt Ltd");
        mHeaderText.setGravity(Gravity.LEFT);
    }

    @Override
    public void onBackPressed() {
        // Exits only if the previous toast press was under TIME_INTERVAL ago. For example, a press
        // at 10,000 ms stores that time and shows the toast. A second press at 11,500 ms satisfies
        // 12,000 > 11,500 and exits. A press at 12,500 ms instead shows the toast again and
        // restarts the window.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(getBaseContext(), "Press again to exit.", Toast.LENGTH_SHORT).show();
            mBackPressed = System.currentTimeMillis();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the four text views registered in init; any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.tvAbout:
                Intent a = new Intent(this, AboutUsActivity.class);
                startActivity(a);
                break;
            case R.id.tvContactUs:
                Intent c = new Intent(this, ContactUsActivity.class);
                startActivity(c);
                break;
            case R.id.tvLogin:
                // Logged-in users go to the dashboard; others go to login, with "from_where" set
                // to Home.
                if(SharedPreferencesUtility.getSharedPrefer(this, "is_Login").equalsIgnoreCase("TRUE"))
                {
                    Intent d = new Intent(this, DashBoardActivity.class);
                    startActivity(d);
                }else{
                    Intent d = new Intent(this,  LoginActivity.class);
                    startActivity(d);
                    SharedPreferencesUtility.setSharedPrefer(this, "from_where","Home");
                }

                break;
            case R.id.tvNewConnection:
                // New connection requests are refused while logged in; only logged-out users reach
                // that screen.
                if(SharedPreferencesUtility.getSharedPrefer(this, "is_Login").equalsIgnoreCase("TRUE")) {
                    Utils.showStringMessage("Currently you are logged in, You can't access this functionality", this);

                }else
                {
                    Intent b = new Intent(this, NewConnectionActivity.class);
                    startActivity(b);
                }


                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        // Runs after onCreate as well, so on first start the connectivity check and label update
        // from init happen again here; userStatus runs only when online.
        super.onResume();
        if (Utils.haveInternet(this)) {
            Log.e("CHECKING STATE","STATE2");
            internetAvailable.setVisibility(View.VISIBLE);
            internetLayout.setVisibility(View.GONE);
            userStatus();
        }else
        {
            internetAvailable.setVisibility(View.GONE);
            internetLayout.setVisibility(View.VISIBLE);
        }

        if(SharedPreferencesUtility.getSharedPrefer(this, "is_Login").equalsIgnoreCase("TRUE"))
        {
            Drawable img = getResources().getDrawable( R.mipmap.dashboard_profile);
            tvLogin.setCompoundDrawablesWithIntrinsicBounds( null, img, null, null);
            tvLogin.setText("Profile");
        }else{
            Drawable img = getResources().getDrawable( R.mipmap.login);
            tvLogin.setCompoundDrawablesWithIntrinsicBounds( null, img, null, null);
            tvLogin.setText("Login");
        }

    }

    /**
     * Loads dashboard_data. On an error value of "1" it caches the raw reply under
     * "make_payment_data" and rebuilds the grid from data.connection_type; when that array is
     * non-empty it also builds the slider from data.slider_images. Error "0" shows the server's
     * data text, while other values and a null reply show a generic message.
     */
    private void getConnectionFromServer() {
        mDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParameterUtil.REQUEST, "dashboard_data");

        Log.e("LOGIN verification Url", params.toString());
        try {
            aq.ajax(ParameterUtil.POST_CONNECTION, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // No response body when the request fails
                    if (object == null) {
                        mDialog.dismiss();
                        Utils.showStringMessage("Something went wrong.", HomeActivity.this);
                        return;
                    }
                    Log.e("--", "HomeActivity Res--->" + object.toString());
                    Log.e("--", "HomeActivity URL--->" + url);
                    // The dialog is dismissed before parsing, so the catch below dismisses it only
                    // a second time.
                    mDialog.dismiss();

                    try {
                        JSONObject json = new JSONObject(object.toString());
                        if (json.getString("error").equalsIgnoreCase("1")) {
                            SharedPreferencesUtility.setSharedPrefer(HomeActivity.this, "make_payment_data", object.toString());
                            // Clearing empties the lists the existing adapters hold before the
                            // fields are pointed at the new lists.
                            mConnectionList.clear();
                            sliderImageList.clear();

                            JSONObject jsonObject = json.getJSONObject("data");
                                // connection_type is read as a string and parsed again as an
                                // array; text that is not an array throws into the catch.
                                JSONArray jsonConnection = new JSONArray(jsonObject.getString("connection_type"));
                                // Slider images are parsed only inside this branch, so an empty
                                // connection_type also leaves the slider untouched.
                                if(jsonConnection.length()>0) {

                                    mConnectionList = new Gson().fromJson(jsonConnection.toString(),
                                            new TypeToken<List<ConnectionPojo>>() {
                                            }.getType());
                                    Log.e("CONNECTION list size",""+mConnectionList.size());
                                    Log.e("mConnectionList...",mConnectionList.get(0).getIconSyspath());

                                    // The adapter is replaced only for a non-empty list; otherwise
                                    // the grid keeps its previous adapter.
                                    if(mConnectionList.size()>0) {
                                        mAdapter = new HomeAdapter(HomeActivity.this, mConnectionList);
                                        gridView.setAdapter(mAdapter);
                                    }
                                    JSONArray jsonSliderImage = new JSONArray(jsonObject.getString("slider_images"));
                                    sliderImageList = new Gson().fromJson(jsonSliderImage.toString(),
                                            new TypeToken<List<SliderImagePojo>>() {
                                            }.getType());

                                 if(sliderImageList.size()>0) {
                                     Log.e("sliderImageList...", sliderImageList.get(0).getImagePathSys());
                                     mPagerSlider.setAdapter(new SlidingImage_Adapter(context, sliderImageList));
                                     // The indicator is attached after the adapter has been set on
                                     // the pager.
                                     mIndicatorSlider.setViewPager(mPagerSlider);
                                     final Handler handler = new Handler();
                                     // Posted through the handler so the page change runs on the
                                     // main thread rather than the timer thread. With 3 images it
                                     // shows pages 0, 1 and 2; then currentPage reaches 3, resets
                                     // to 0, and the cycle repeats.
                                     final Runnable Update = new Runnable() {
                                         @Override
                                         public void run() {
                                             if (currentPage == sliderImageList.size()) {
                                                 currentPage = 0;
                                             }
                                             mPagerSlider.setCurrentItem(currentPage++, true);
                                         }
                                     };
                                     timer = new Timer(); // This will create a new Thread
                                     // First advance after 500 ms, then every 7,000 ms; each
                                     // successful load schedules a new Timer and overwrites the
                                     // field.
                                     timer.schedule(new TimerTask() { // task to be scheduled
                                         @Override
                                         public void run() {
                                             handler.post(Update);
                                         }
                                     }, 500, 7000);

                                 }
                                    Log.e("hey78",sliderImageList.toString());
                                }

                        }else {
                            if (json.getString("error").equalsIgnoreCase("0")) {
                                Utils.showStringMessage(object.optString("data"), HomeActivity.this);
                                Log.e("inside error 0", "inside error 0");
                            } else {
                                Utils.showStringMessage("Something went wrong.", HomeActivity.this);
                            }
                        }
                    } catch (Exception e) {
                        mDialog.dismiss();
                        Log.e("inside error 1", "inside error 1");

                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            mDialog.dismiss();
            Log.e("inside error 1", "inside error 100");
            e.printStackTrace();
        }
    }

    /*METER CATEGORY DROP DOWN*/
    private void getDropDownListFromServer() {
        // Loads saving_cal_dropdowns and, on an error value of "1", caches the whole reply under
        // "meter_list". On "0" it reveals tvInfo and shows the server's data text. A null reply
        // only dismisses the dialog, with no message.
        mDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put(ParameterUtil.REQUEST, "saving_cal_dropdowns");
        try {
            aq.ajax(ParameterUtil.POST_SAVING_DROP_DOWN, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // No response body when the request fails
                    if (object == null) {
                        mDialog.dismiss();
                        return;
                    }

                    Log.e(TAG, "CONTENT Res--F->" + object.toString());
                    Log.e(TAG, "POST_SAVING_DROP_DOWN Res--->" + ParameterUtil.POST_SAVING_DROP_DOWN);

                    mDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(object.toString());
                        if (json.getString("error").equalsIgnoreCase("1")) {
                            SharedPreferencesUtility.setSharedPrefer(HomeActivity.this, "meter_list", object.toString());
                            Log.e("heyMETERDropDown",SharedPreferencesUtility.getSharedPrefer(getApplicationContext(), "meter_list"));
                        } else {

                            // tvInfo is looked up by id again rather than through the field; both
                            // name the same view.
                            if (json.getString("error").equalsIgnoreCase("0")) {

                                ((TextView) findViewById(R.id.tvInfo)).setVisibility(View.VISIBLE);
                                Utils.showStringMessage(object.optString("data"), HomeActivity.this);
                                Log.e("inside error 0", "inside error 0");
                            } else {
                                Utils.showStringMessage("Something went wrong", HomeActivity.this);
                            }
                        }

                    } catch (Exception e) {
                        // Parse failures are only logged; the dialog was already dismissed above.
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
