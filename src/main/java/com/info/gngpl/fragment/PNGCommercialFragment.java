/*
 * Gets a savings estimate by posting two cylinder counts and two cylinder prices to the
 * saving-calculator API, and shows the yearly and monthly figures it returns. init finds the
 * views, builds the progress dialog and AQuery, and wires the buttons and keyboard action. onClick
 * checks the counts and connectivity, then calls getAboutFromServer. The prices come from shared
 * preferences. The result panel stays hidden until a successful reply and is hidden again by
 * reset, while the scroll view and the no-internet panel swap on each connectivity check.
 */
package com.info.gngpl.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomEditText;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PNGCommercialFragment extends Fragment implements View.OnClickListener {
    View view;
    CustomButton btnReset, btnCalculator, btnCheck;
    private IOSStyleDialog mDialog;
    private AQuery aq;
    /**
     * At least one of these must be non-empty for a request; an empty one is sent as "0".
     */
    CustomEditText etNumCyclinder, etNumCyclinderTwo;
    RelativeLayout noInternet;
    CustomTextView tvAnnun, tvAnnunPercent, tvMonth, tvMonthPercent;
    /**
     * Bound to R.id.llData and shown only after a successful reply.
     */
    LinearLayout ll_Cyclinder;
    ScrollView svlayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calculator_png, container, false);
        init();
        return view;
    }

    private void init() {
        aq = new AQuery(getActivity());

        mDialog = new IOSStyleDialog.Builder(getActivity())
                .setTitle("Please wait...")
                .setCancelable(false)
                .build();


        btnReset = view.findViewById(R.id.btnReset);
        btnCalculator = view.findViewById(R.id.btnCalculator);

        etNumCyclinder = view.findViewById(R.id.etNumCyclinder);
        etNumCyclinderTwo = view.findViewById(R.id.etNumCyclinderTwo);
        tvAnnun = view.findViewById(R.id.tvAnnun);
        tvAnnunPercent = view.findViewById(R.id.tvAnnunPercent);
        tvMonth = view.findViewById(R.id.tvMonth);
        tvMonthPercent = view.findViewById(R.id.tvMonthPercent);

        btnCalculator.setOnClickListener(this);

        ll_Cyclinder = view.findViewById(R.id.llData);
        btnReset.setOnClickListener(this);

        // handling keyboard event
        etNumCyclinder = view.findViewById(R.id.etNumCyclinder);
        // IME "Next" on the first count moves focus to the second; returning true consumes that
        // action, and any other action falls through to default handling.
        etNumCyclinder.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ((CustomEditText) view.findViewById(R.id.etNumCyclinderTwo)).requestFocus();
                    return true;
                }
                return false;
            }
        });

        // interNet
        svlayout = view.findViewById(R.id.svlayout);
        noInternet = view.findViewById(R.id.noInternet);
        btnCheck = view.findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);

    }

    /**
     * The counts arrive as typed text; callers have already replaced an empty one with "0".
     */
    private void getAboutFromServer(String numCanler, String numCanlerOne) {
        mDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put(ParameterUtil.REQUEST, "saving_calculator");
        // Type "2" and an empty NUM_CYCLINDER are fixed for this calculator; the two counts go in
        // the _ONE and _TWO parameters.
        params.put(ParameterUtil.TYPE, "2");
        params.put(ParameterUtil.NUM_CYCLINDER, "");
        params.put(ParameterUtil.NUM_CYCLINDER_ONE, numCanler);
        params.put(ParameterUtil.NUM_CYCLINDER_TWO, numCanlerOne);

        // Prices are read from preferences under current_price_sub1 and current_price_non1, which
        // must have been stored earlier, since this fragment never writes them.
        params.put(ParameterUtil.cost_of_fourty_five_kg_cylinder, SharedPreferencesUtility.getSharedPrefer(getActivity(), "current_price_sub1"));
        params.put(ParameterUtil.cost_of_nineteen_kg_cylinder, SharedPreferencesUtility.getSharedPrefer(getActivity(), "current_price_non1"));

        Log.e("CALCULATOR_FRAGMENT", params.toString());
        //Requesting API
        try {
            aq.ajax(ParameterUtil.GET_SAVING_CALCULATOR, params, JSONObject.class, new AjaxCallback<JSONObject>() {
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // No response body when the request fails
                    if (json == null) {
                        mDialog.dismiss();
                        return;
                    }
                    Log.e("--", "PNG DOMESTIC Res--->" + json.toString());
                    mDialog.dismiss();
                    try {
                        JSONObject jsonObject1 = new JSONObject(json.toString());
                        // An "error" value of "1" marks success: the four figures are filled in
                        // and the result panel is made visible.
                        if (jsonObject1.getString("error").equalsIgnoreCase("1")) {
                            JSONObject jsonObject = jsonObject1.getJSONObject("data");
                            ll_Cyclinder.setVisibility(View.VISIBLE);
                            tvAnnun.setText(jsonObject.getString("saving_per_annum"));
                            // Percent values get " %" appended, e.g. "12.5" is shown as "12.5 %".
                            tvAnnunPercent.setText(jsonObject.getString("saving_per_annum_percent") + " %");
                            tvMonth.setText(jsonObject.getString("saving_per_month"));
                            tvMonthPercent.setText(jsonObject.getString("saving_per_month_percent") + " %");

                        } else if (jsonObject1.getString("error").equalsIgnoreCase("0")) {
                        } else {
                            // Any value other than "1" or "0" shows this message; "0" produces no
                            // output at all.
                            Utils.showStringMessage("Something went wrong.", getActivity());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCalculator:
                // Trimmed, so a field holding only spaces counts as empty.
                String numCanler = etNumCyclinder.getText().toString().trim();
                String numCanlerTwo = etNumCyclinderTwo.getText().toString().trim();

                // With both fields empty the user sees a message; with one empty it is sent as
                // "0"; with both filled both are sent. E.g. first "3" and second empty calls
                // getAboutFromServer("3", "0").
                if (numCanlerTwo.equalsIgnoreCase("")) {
                    if (numCanler.equalsIgnoreCase("")) {
                        Utils.showStringMessage("No. of Cyclinder required", getActivity());
                    } else {
                        if (Utils.haveInternet(getActivity())) {
                            svlayout.setVisibility(View.VISIBLE);
                            noInternet.setVisibility(View.GONE);
                            getAboutFromServer(numCanler, "0");
                        } else {
                            svlayout.setVisibility(View.GONE);
                            noInternet.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (numCanler.equalsIgnoreCase("")) {
                        if (numCanlerTwo.equalsIgnoreCase("")) {
                            Utils.showStringMessage("No. of Cyclinder required", getActivity());
                        } else {
                            if (Utils.haveInternet(getActivity())) {
                                svlayout.setVisibility(View.VISIBLE);
                                noInternet.setVisibility(View.GONE);
                                getAboutFromServer("0", numCanlerTwo);
                            } else {
                                svlayout.setVisibility(View.GONE);
                                noInternet.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (Utils.haveInternet(getActivity())) {
                            svlayout.setVisibility(View.VISIBLE);
                            noInternet.setVisibility(View.GONE);
                            getAboutFromServer(numCanler, numCanlerTwo);
                        } else {
                            svlayout.setVisibility(View.GONE);
                            noInternet.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case R.id.btnReset:
                // Hides the result and clears both counts, leaving the connectivity panels as they
                // were.
                ll_Cyclinder.setVisibility(View.GONE);
                etNumCyclinder.setText("");
                etNumCyclinderTwo.setText("");
                break;

            case R.id.btnCheck:
                // Only re-checks connectivity and swaps the panels; it does not recalculate.
                if (Utils.haveInternet(getActivity())) {
                    svlayout.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                } else {
                    svlayout.setVisibility(View.GONE);
                    noInternet.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
