/*
 * Builds a two-page pager, page 0 Login and page 1 Register, with the tab strip taking its labels
 * from the pager. cacheDropDownList is static and package-private so that DashBoardActivity can
 * reuse it. It posts a "drop_down_list" request and writes the whole JSON reply to shared
 * preferences only when the reply reports success.
 */
package com.info.gngpl.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.material.tabs.TabLayout;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.fragment.LoginFragment;
import com.info.gngpl.fragment.RegisterFragment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Login and Register tabs. It also caches the drop-down lists that the profile form, reached
 * after registering, picks from.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_login);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();

        ViewPager viewPager = findViewById(R.id.viewPager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed. The
        // other page is held at a lower lifecycle state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // getCount is 2, so position is only ever 0 or 1, and 1 gives Register.
                return position == 0 ? new LoginFragment() : new RegisterFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Login" : "Register";
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);

        if (Utils.haveInternet(this)) {
            cacheDropDownList(this);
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
        ((CustomTextView) findViewById(R.id.headText)).setText("Login");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(LoginActivity.this);
                onBackPressed();
            }
        });
    }

    /**
     * Caches the drop_down reply under "list", as NewConnectionActivity does, for the pickers of
     * the screens that follow.
     */
    static void cacheDropDownList(final Activity activity) {
        // The callback keeps a reference to the activity, and its write to preferences can run
        // after the screen has closed.
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "drop_down_list");
        new AQuery(activity).ajax(ParameterUtil.POST_DROP_DOWN, params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject response, AjaxStatus status) {
                // optString gives "" for a missing key, so a reply without "error" is skipped and
                // does not throw. A null reply, which comes back when the request fails, is
                // skipped as well. In both cases the last cached list is kept.
                if (response != null && response.optString("error").equalsIgnoreCase("1")) {
                    SharedPreferencesUtility.setSharedPrefer(activity, "list", response.toString());
                }
            }
        });
    }
}
