/*
 * Runs the domestic cylinder-versus-PNG savings calculator. The user enters a number of cylinders,
 * and Calculate posts it to the saving-calculator service along with two prices cached in shared
 * preferences. A successful response reveals a results block with total cylinder cost, total PNG
 * cost and a saving percentage. Reset hides that block and clears the input. When connectivity is
 * missing, the input area is swapped for a no-internet panel, and the Check button only re-tests
 * connectivity to swap back.
 */
package com.info.gngpl.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class CalculatorFragment extends Fragment implements View.OnClickListener {

    View view;
    private IOSStyleDialog mDialog;

    private AQuery aq;

    CustomButton btnCalculator, btnCheck, btnReset;
    CustomEditText etNumCyclinder;
    LinearLayout internetAvailable,ll_Cyclinder;

    RelativeLayout noInternet;

    CustomTextView tvSubsidized, tvNonSubsidized, tvSubsidizedPercent, tvNonSubsidizedPercent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calculator, container, false);
        init();
        return view;
    }

    private void init() {
        // Builds the AQuery client and the non-cancelable wait dialog, then binds the views. The
        // results block is the view with id llData, held in ll_Cyclinder.
        aq = new AQuery(getActivity());
        mDialog = new IOSStyleDialog.Builder(getActivity())
                .setTitle("Please wait...").setCancelable(false).build();

        btnReset = view.findViewById(R.id.btnReset);
        btnCalculator = view.findViewById(R.id.btnCalculator);
        etNumCyclinder = (CustomEditText) view.findViewById(R.id.etNumCyclinder);
        tvNonSubsidizedPercent = (CustomTextView) view.findViewById(R.id.tvNonSubsidizedPercent);
        tvSubsidizedPercent = (CustomTextView) view.findViewById(R.id.tvSubsidizedPercent);
        tvNonSubsidized = (CustomTextView) view.findViewById(R.id.tvNonSubsidized);
        tvSubsidized = (CustomTextView) view.findViewById(R.id.tvSubsidized);

        btnCalculator.setOnClickListener(this);
        ll_Cyclinder = view.findViewById(R.id.llData);
        btnReset.setOnClickListener(this);

        btnCheck = view.findViewById(R.id.btnCheck);
        internetAvailable = view.findViewById(R.id.internetAvailable);
        noInternet = (RelativeLayout) view.findViewById(R.id.noInternet);
        btnCheck.setOnClickListener(this);
    }


    /********************************************API HITTING**************************************************/

    private void getAboutFromServer(String mNoOfCyclinder) {
        // Sends a type "1" request to GET_SAVING_CALCULATOR_NEW with the cylinder count and the
        // prices stored under "current_price_sub" and "current_price_non". The wait dialog is
        // dismissed as soon as the callback runs, before any parsing.
        mDialog.show();
        Map<String, String> param = new HashMap<String, String>();
        param.put(ParameterUtil.REQUEST, "saving_calculator");
        param.put(ParameterUtil.TYPE, "1");
        param.put(ParameterUtil.NUM_CYCLINDER, mNoOfCyclinder);
        param.put(ParameterUtil.current_price_LPG, SharedPreferencesUtility.getSharedPrefer(getActivity(), "current_price_sub"));
        param.put(ParameterUtil.current_price_PNG, SharedPreferencesUtility.getSharedPrefer(getActivity(), "current_price_non"));

        Log.e("CALCULATOR_PARAMETER", param.toString());
        Log.e("GET_SAVING_CALCULATOR", ParameterUtil.GET_SAVING_CALCULATOR_NEW);
        try {
            aq.ajax(ParameterUtil.GET_SAVING_CALCULATOR_NEW, param, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // No response body when the request fails
                    if (object == null) {
                        mDialog.dismiss();
                        return;
                    }
                    Log.e("--", "PNG DOMESTIC Res--->" + object.toString());
                    mDialog.dismiss();
                    try {
                        JSONObject json = new JSONObject(object.toString());

                        // An "error" value of "1" is success. A value of "0" is ignored without
                        // feedback, and any other value shows a generic message. Parsing failures
                        // are only logged.
                        if (json.getString("error").equalsIgnoreCase("1")) {
                            JSONObject json_main_data = json.getJSONObject("data");

                            ll_Cyclinder.setVisibility(View.VISIBLE);

                            // The saving percentage gets a " %" suffix, so "12.5" shows as "12.5
                            // %". The subsidized percentage cell is fixed to "-", and the
                            // subsidized and non-subsidized cells receive total cylinder cost and
                            // total PNG cost.
                            tvNonSubsidizedPercent.setText(json_main_data.getString("savingPercentage") + " %");
                            tvSubsidizedPercent.setText("-");
                            tvSubsidized.setText(json_main_data.getString("totalCylinderCost"));
                            tvNonSubsidized.setText(json_main_data.getString("totalPNGCost"));

                            } else if (json.getString("error").equalsIgnoreCase("0")) {}
                        else {
                            Utils.showStringMessage("Something went wrong.", getActivity());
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
    public void onClick(View v) {
        String mNoOfCyclinder;
        switch (v.getId()) {
            case R.id.btnCalculator:
                mNoOfCyclinder = etNumCyclinder.getText().toString().trim();
                // Rejects an empty entry or exactly one to four zeros, so "0000" is refused, while
                // any other trimmed string is sent as the cylinder count.
                if (mNoOfCyclinder.isEmpty() || mNoOfCyclinder.equalsIgnoreCase("0") || mNoOfCyclinder.equalsIgnoreCase("00") || mNoOfCyclinder.equalsIgnoreCase("000") || mNoOfCyclinder.equalsIgnoreCase("0000")) {
                    Utils.showStringMessage("No. of Cyclinder requires", getActivity());
                } else {
                    // Online, the input area stays visible and the request is sent. Offline, the
                    // no-internet panel replaces it and nothing is sent.
                    if (Utils.haveInternet(getActivity())) {
                        internetAvailable.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);

                        getAboutFromServer(mNoOfCyclinder);


                    } else {
                        internetAvailable.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.btnReset:
                // Hides the results and clears the count. The old result texts stay in their
                // hidden views until the next success overwrites them.
                ll_Cyclinder.setVisibility(View.GONE);
                etNumCyclinder.setText("");

                break;

            case R.id.btnCheck:
                // Re-tests connectivity only; it does not repeat the calculation.
                if (Utils.haveInternet(getActivity())) {
                    internetAvailable.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                } else {
                    internetAvailable.setVisibility(View.GONE);
                    noInternet.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
}
