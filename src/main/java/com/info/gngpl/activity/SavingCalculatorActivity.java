/*
 * Has two tab strips: categoryTabs picks one of four categories, and pageTabs follows the pager.
 * Each category change swaps in a new two-page adapter, Current Price then Calculator.
 * showCategory uses the category index to choose the fragment classes, and the shared viewPager
 * field carries the choice to the page strip. The tab listener is registered after the tabs are
 * added, so onCreate calls showCategory(0) itself.
 */
package com.info.gngpl.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.fragment.CalculatorCNGFragment;
import com.info.gngpl.fragment.CalculatorFragment;
import com.info.gngpl.fragment.CalculatorIndustrialFragment;
import com.info.gngpl.fragment.CommercialPricePNGFragment;
import com.info.gngpl.fragment.CurrentPriceCNGFragment;
import com.info.gngpl.fragment.CurrentPriceFragment;
import com.info.gngpl.fragment.CurrentPriceIndustrialFragment;
import com.info.gngpl.fragment.PNGCommercialFragment;

/**
 * The saving calculators, one category per tab in the calculators' type order. Each category has
 * a Current Price page and a Calculator page; both pages stay created, so the price list has
 * written the prices that its calculator sends.
 */
public class SavingCalculatorActivity extends AppCompatActivity {

    /**
     * The position in this array is the case number in showCategory. For example, "CNG" is index 2
     * and gets CurrentPriceCNGFragment and CalculatorCNGFragment. Reordering the array without
     * reordering the cases mislabels the tabs.
     */
    private static final String[] CATEGORIES = {"PNG Domestic", "PNG Commercial", "CNG", "Industrial"};
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_saving_calculator);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setToolbar();

        viewPager = findViewById(R.id.viewPager);
        ((TabLayout) findViewById(R.id.pageTabs)).setupWithViewPager(viewPager);
        TabLayout categoryTabs = findViewById(R.id.categoryTabs);
        for (String category : CATEGORIES) {
            categoryTabs.addTab(categoryTabs.newTab().setText(category));
        }
        categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showCategory(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showCategory(0);
    }

    private void showCategory(final int category) {
        // A new adapter is created on every switch, so each category starts from fresh fragments.
        // The category is captured as a final value rather than read again later.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (category) {
                    case 0:
                        return position == 0 ? new CurrentPriceFragment() : new CalculatorFragment();
                    case 1:
                        return position == 0 ? new CommercialPricePNGFragment() : new PNGCommercialFragment();
                    case 2:
                        return position == 0 ? new CurrentPriceCNGFragment() : new CalculatorCNGFragment();
                    // Index 3, Industrial, lands here, and so would any index beyond the four
                    // cases.
                    default:
                        return position == 0 ? new CurrentPriceIndustrialFragment() : new CalculatorIndustrialFragment();
                }
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Current Price" : "Calculator";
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
        ((CustomTextView) findViewById(R.id.headText)).setText("Saving Calculator");
        toolbar.setNavigationIcon(R.drawable.back_arrow);
        // Hides the keyboard before going back, because a calculator page may have an input field
        // focused.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideKeyboard(SavingCalculatorActivity.this);
                onBackPressed();
            }
        });
    }
}
