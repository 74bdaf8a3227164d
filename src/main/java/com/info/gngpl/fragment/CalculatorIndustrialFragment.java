/*
 * Runs an industrial fuel-savings calculator. The user picks a fuel from a dialog list built from
 * the cached "meter_list" JSON, then types a quantity and a fuel cost. onClick checks these inputs
 * and the connection before getAboutFromServer posts them, together with the chosen fuel id and a
 * cached industrial fuel price. The reply fills the annual and per-day savings panel. setFuel
 * writes getMeterReadingList and getFuelId, and the request reads them later, so a fuel must be
 * chosen before a calculation can go out.
 */
package com.info.gngpl.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.Custom.CustomButton;
import com.info.gngpl.Custom.CustomEditText;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.IOSStyleDialog;
import com.info.gngpl.commonfunction.ParameterUtil;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.commonfunction.Utils;
import com.info.gngpl.pojo.ConnectionType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalculatorIndustrialFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "CalculatorIndustrialFragment";
    private View view;
    private CustomEditText etFuelUsed, etQuantity, etFuelCost;
    private CustomTextView tvAnnual, tvDay;
    private LinearLayout tab;
    private CustomButton btnReset, btnCalculator;
    private AQuery aq;
    private IOSStyleDialog mDialog;
    private String mFuelUsed, mQuantityUsed, mFuelCost, getFuelId, getQuantityId;
    /**
     * Filled by setFuel from the cached JSON. Its indices match the rows of the picker list, so an
     * item position can look up the fuel id directly.
     */
    private List<ConnectionType> getMeterReadingList;
    private int pos;
    private Dialog fuelDialog, quantityDialog;
    ScrollView svlayout;
    RelativeLayout noInternet;
    private CustomButton btnCheck;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calculator_industrial, container, false);
        // Must run after view is inflated, because every findViewById call in initComponent goes
        // through that field.
        initComponent();
        return view;
    }

    private void initComponent() {
        aq = new AQuery(getActivity());
        mDialog = new IOSStyleDialog.Builder(getActivity()).setTitle("Please wait...").setCancelable(false).build();
        getMeterReadingList = new ArrayList<>();
        etFuelUsed = (CustomEditText) view.findViewById(R.id.etFuelUsed);
        etQuantity = (CustomEditText) view.findViewById(R.id.etQuantity);
        etFuelCost = (CustomEditText) view.findViewById(R.id.etFuelCost);
        tvAnnual = (CustomTextView) view.findViewById(R.id.tvAnnual);
        tvDay = (CustomTextView) view.findViewById(R.id.tvDay);
        tab = (LinearLayout) view.findViewById(R.id.tab);
        btnReset = (CustomButton) view.findViewById(R.id.btnReset);
        btnCalculator = (CustomButton) view.findViewById(R.id.btnCalculator);

        etFuelUsed.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnCalculator.setOnClickListener(this);

        svlayout=view.findViewById(R.id.svlayout);
        noInternet=view.findViewById(R.id.noInternet);

        btnCheck=view.findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(this);
    }

    private void setFuel(String title) {
        fuelDialog = new Dialog(getActivity());
        fuelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fuelDialog.setContentView(R.layout.spinercustom);
        fuelDialog.show();
        final ListView spinnerlist = fuelDialog.findViewById(R.id.spinneritemlist);
        final TextView dialogTitle = fuelDialog.findViewById(R.id.txtdialogtitle);
        dialogTitle.setText(title);

        // The picker is rebuilt from the cached JSON each time it opens, so no network call is
        // needed to show fuel choices.
        String quantityResponse = SharedPreferencesUtility.getSharedPrefer(getActivity(), "meter_list");
        Log.e("quantityResponse", quantityResponse);

        // When the stored value equals "1", parsing is skipped and the list keeps whatever an
        // earlier opening loaded, or stays empty on the first opening.
        if (!quantityResponse.equalsIgnoreCase("1")) {
            try {
                // Clearing first stops entries from piling up when the dialog is opened more than
                // once. Because the clear comes before parsing, malformed JSON leaves the list
                // empty and the picker shows no rows.
                getMeterReadingList.clear();
                JSONObject jsonObject = new JSONObject(quantityResponse);
                JSONArray meterReadingArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                // Expects a shape like {"data":[{"fuel_used":[{...},{...}]}]}. Only the first
                // element of "data" is read, and its "fuel_used" array is mapped by Gson into
                // ConnectionType objects.
                List<ConnectionType> quantityList = gson.fromJson(String.valueOf(meterReadingArray.getJSONObject(0).getJSONArray("fuel_used")), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getMeterReadingList.addAll(quantityList);
                Log.e("QuantityResponse", getMeterReadingList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Names are added in the same order as getMeterReadingList, so row position 2 in the
        // dialog maps to getMeterReadingList.get(2) in the click handler.
        final ArrayList<String> genderString = new ArrayList<>();
        for (int i = 0; i < getMeterReadingList.size(); i++) {
            genderString.add(getMeterReadingList.get(i).getName());
        }
        ArrayAdapter<String> aa = new ArrayAdapter<String>(getActivity(), R.layout.spinner_style, genderString);
        spinnerlist.setAdapter(aa);
        spinnerlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fuelDialog.dismiss();
                // Keeps the chosen fuel's id for getAboutFromServer. The field only shows the
                // name, so the id has to be stored separately.
                getFuelId = String.valueOf(getMeterReadingList.get(position).getId());
                Log.e("etFuelUsed..", "" + getFuelId);
                pos = position;
                String selectedFuel = genderString.get(position);
                Log.e("CHECKING DATA POSTION", selectedFuel);
                etFuelUsed.setText(selectedFuel);

            }
        });
    }

    private void getAboutFromServer() {
        mDialog.show();
        Map<String, String> mModels = new HashMap<>();
        mModels.put(ParameterUtil.REQUEST, "saving_calculator");
        // Fixed entries for this calculator: the cylinder fields are sent empty and the type is
        // always "4". Only the cost, quantity, fuel id and price change between requests.
        mModels.put(ParameterUtil.NUM_CYCLINDER, "");
        mModels.put(ParameterUtil.TYPE, "4");
        mModels.put(ParameterUtil.NUM_CYCLINDER_ONE, "");
        mModels.put(ParameterUtil.NUM_CYCLINDER_TWO, "");
        // These values are the trimmed strings captured in onClick just before this method runs,
        // so they have already passed the empty and zero checks.
        mModels.put(ParameterUtil.COST_OF_FUEL, mFuelCost);
        mModels.put(ParameterUtil.QUANTITY_USED, mQuantityUsed);
        mModels.put(ParameterUtil.FUEL_ID, getFuelId);
        // The fuel price is read from shared preferences, not from user input, so the server
        // always receives whatever value was stored under "Industrial_fuel".
        mModels.put(ParameterUtil.fuel_price, SharedPreferencesUtility.getSharedPrefer(getActivity(), "Industrial_fuel"));
        Log.e(TAG,"INPUT INDUSTRIAL" +mModels.toString());
        try {
            aq.ajax(ParameterUtil.GET_SAVING_CALCULATOR, mModels, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject json, AjaxStatus status) {
                    // no body when the request failed
                    if (json == null) {
                        mDialog.dismiss();
                        return;
                    }
                    Log.e("--", "INDUSTRIAL Res--->" + json.toString());
                    mDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(json.toString());
                        // The results panel is shown only when "error" equals "1". For any other
                        // value the panel keeps its current visibility and text. A missing key or
                        // field throws inside the try, so the failure is only printed.
                        if (jsonObject.getString("error").equalsIgnoreCase("1")) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            tab.setVisibility(View.VISIBLE);
                            tvAnnual.setText(dataObj.getString("cost_saving_anual"));
                            tvDay.setText(dataObj.getString("cost_saving_per_day"));
                        } else if (jsonObject.getString("error").equalsIgnoreCase("0")) {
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
        switch (v.getId()) {
            case R.id.btnCalculator:
                mFuelUsed = etFuelUsed.getText().toString().trim();
                mQuantityUsed = etQuantity.getText().toString().trim();
                mFuelCost = etFuelCost.getText().toString().trim();
                // The checks run in order and stop at the first failure, so only one message shows
                // even when several fields are blank.
                if (mFuelUsed.isEmpty()) {
                    Utils.showStringMessage("Used fuel required", getActivity());
                } else if (mQuantityUsed.isEmpty() || mQuantityUsed.equalsIgnoreCase("0") || mQuantityUsed.equalsIgnoreCase("00") || mQuantityUsed.equalsIgnoreCase("000") || mQuantityUsed.equalsIgnoreCase("0000") || mQuantityUsed.equalsIgnoreCase("00000") || mQuantityUsed.equalsIgnoreCase("000000") || mQuantityUsed.equalsIgnoreCase("0000000")) {
                    Utils.showStringMessage("Quantity required", getActivity());
                } else if (mFuelCost.isEmpty() || mFuelCost.equalsIgnoreCase("0") || mFuelCost.equalsIgnoreCase("00")|| mFuelCost.equalsIgnoreCase("000") || mFuelCost.equalsIgnoreCase("0000") || mFuelCost.equalsIgnoreCase("00000")) {
                    Utils.showStringMessage("Cost of fuel required", getActivity());
                } else {
                    // The request is sent only when a connection is present. Otherwise the form is
                    // hidden behind the no-internet panel, and the typed values stay in their
                    // fields for a retry.
                    if (Utils.haveInternet(getActivity())) {
                        svlayout.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                    getAboutFromServer();
                    }else {
                        svlayout.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }

                }
                break;
            case R.id.btnReset:
                // Hides the results and clears the three fields. getFuelId keeps its last value,
                // but the empty fuel text blocks the next calculation until a fuel is chosen
                // again, which overwrites the id.
                tab.setVisibility(View.GONE);
                etFuelUsed.setText("");
                etFuelCost.setText("");
                etQuantity.setText("");
                break;
            // Tapping the fuel field opens the picker instead of taking typed text, and the
            // selected name is written back into it.
            case R.id.etFuelUsed:
                setFuel("Select");
                break;

            case R.id.btnCheck:
                // Only swaps the form and the no-internet panel based on the current connection.
                // It does not resend the request, so the user has to press calculate again.
                if (Utils.haveInternet(getActivity())) {
                    svlayout.setVisibility(View.VISIBLE);
                    noInternet.setVisibility(View.GONE);
                }else {
                    svlayout.setVisibility(View.GONE);
                    noInternet.setVisibility(View.VISIBLE);
                }

                break;
        }
    }
}
