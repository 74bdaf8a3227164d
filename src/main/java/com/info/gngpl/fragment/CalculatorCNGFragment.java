/*
 * Runs a CNG savings calculator screen. The user picks a car model and a fuel type from list
 * dialogs and types current mileage and daily running distance. On Calculate, these values are
 * posted to the saving-calculator service, and the returned costs and savings fill a result table.
 * Both pick-lists are parsed on demand from the JSON string cached in shared preferences under
 * "meter_list" into one shared list, whose contents belong to whichever dialog opened last. The
 * chosen ids are kept in fields and read later by the request builder. A no-internet panel
 * replaces the form when connectivity is missing, and the Check button only re-tests connectivity
 * to swap them back.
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
import android.widget.Button;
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

import org.json.JSONObject;

public class CalculatorCNGFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "CalculatorCNGFragment";

    View view;
    private IOSStyleDialog mDialog;

    private AQuery aq;

    private CustomButton btnCheck;
    RelativeLayout noInternet;
    ScrollView svlayout;

    CustomEditText etCarModel, etFuelType;


    /**
     * Backing list for whichever pick dialog is open. Each dialog clears and refills it, and its
     * item click handler reads ids from it by position, so a click index matches only while the
     * list still holds that dialog's entries.
     */
    private List<ConnectionType> getDataList;

    Dialog carModelDialog, fuelTypeDialog;
    /**
     * getCarModelId and fuellId are set only by the dialog item clicks and are sent as the car
     * model and fuel type in the request. The other strings are captured from the form on each
     * Calculate press.
     */
    String getCarModel, getFuelType, getCurrentMileage, getDailyRunning, getCarModelId, fuellId;
    Button btnCalculator, btnReset;

    LinearLayout ll_table;
    CustomEditText etCurrentMileage, etDailyRunning;
    Dialog currentMileageDialog, dailyRunningDialog;
    private int pos;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_calculator_cng, container, false);
        // init looks up every child through the view field, so it must run after the layout is
        // inflated and assigned.
        init();
        return view;
    }


    private void init() {
        // Creates the AQuery client and a non-cancelable wait dialog, looks up the form, result
        // table and no-internet views, and routes all their clicks to onClick. The wait dialog is
        // shown and dismissed only around the server request.
        aq = new AQuery(getActivity());
        mDialog = new IOSStyleDialog.Builder(getActivity())
                .setTitle("Please wait...").setCancelable(false).build();

        getDataList = new ArrayList<>();


        etCarModel = (CustomEditText) view.findViewById(R.id.etCarModel);
        etFuelType = (CustomEditText) view.findViewById(R.id.etFuelType);
        btnCalculator = (Button) view.findViewById(R.id.btnCalculator);
        btnReset = (Button) view.findViewById(R.id.btnReset);
        ll_table = view.findViewById(R.id.ll_table);
        etCurrentMileage = (CustomEditText) view.findViewById(R.id.etCurrentMileage);
        etDailyRunning = (CustomEditText) view.findViewById(R.id.etDailyRunning);


        etCarModel.setOnClickListener(this);
        etCurrentMileage.setOnClickListener(this);
        etDailyRunning.setOnClickListener(this);
        etFuelType.setOnClickListener(this);
        btnCalculator.setOnClickListener(this);
        btnReset.setOnClickListener(this);



        svlayout = view.findViewById(R.id.svlayout);
        noInternet = (RelativeLayout) view.findViewById(R.id.noInternet);
        btnCheck = view.findViewById(R.id.btnCheck);

        btnCheck.setOnClickListener(this);
    }


    private void setCarModelDialog(final String title) {
        // Shows a title-less list dialog of car models. The adapter is attached later in this same
        // call, after the cached JSON has been parsed.
        carModelDialog = new Dialog(getActivity());
        carModelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        carModelDialog.setContentView(R.layout.spinercustom);
        carModelDialog.show();
        ListView lv = carModelDialog.findViewById(R.id.spinneritemlist);
        TextView txttitle = (TextView) carModelDialog.findViewById(R.id.txtdialogtitle);
        txttitle.setText(title);

        //CHECKING CAR MODEL
        String carResponse = SharedPreferencesUtility.getSharedPrefer(getActivity(), "meter_list");
        Log.e("carResponse", carResponse);
        // A stored value of "1", compared ignoring case, skips parsing entirely. In that case
        // getDataList is neither cleared nor refilled, so the dialog lists whatever the last
        // successful parse left in it.
        if (!carResponse.equalsIgnoreCase("1")) {
            try {
                getDataList.clear();
                JSONObject jsonObject = new JSONObject(carResponse);
                // Only the first element of the top-level "data" array is read, and its
                // "car_model" array is mapped by Gson into ConnectionType entries. Any parse
                // failure is caught and logged, leaving the list empty because it was cleared
                // first.
                JSONObject jsonObjectData = jsonObject.getJSONArray("data").getJSONObject(0);
                List<ConnectionType> connectionTypes = new Gson().fromJson(String.valueOf(jsonObjectData.getJSONArray("car_model")), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getDataList.addAll(connectionTypes);

                Log.e("CARResponse", getDataList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Display names are copied in the same order as getDataList, so a clicked position indexes
        // both lists alike.
        final ArrayList<String> getList = new ArrayList<>();
        for (int i = 0; i < getDataList.size(); i++) {
            getList.add(getDataList.get(i).getName());
        }
        lv.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_style, getList));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                carModelDialog.dismiss();
                // The id comes from getDataList at click time, while the shown text comes from
                // getList, the snapshot built when the dialog opened.
                getCarModelId = String.valueOf(getDataList.get(arg2).getId());
                Log.e("etFuelUsed..", "" + getCarModelId);
                pos = arg2;
                String mData = getList.get(arg2);
                Log.e("CHECKING DATA POSTION", mData);
                etCarModel.setText(mData);

            }
        });

    }

    private void setTypeFuel(final String title) {
        // Same flow as the car model dialog, but it reads the "type_of_fuel" array from the same
        // cached JSON and stores the chosen id in fuellId. That id later decides whether the
        // petrol or diesel cost row is filled.
        fuelTypeDialog = new Dialog(getActivity());
        fuelTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fuelTypeDialog.setContentView(R.layout.spinercustom);
        fuelTypeDialog.show();
        ListView lv = fuelTypeDialog.findViewById(R.id.spinneritemlist);
        TextView txttitle = (TextView) fuelTypeDialog.findViewById(R.id.txtdialogtitle);
        txttitle.setText(title);


        //CHECKING FUEL TYPE
        String carResponse = SharedPreferencesUtility.getSharedPrefer(getActivity(), "meter_list");
        Log.e("FuelResponse", carResponse);
        if (!carResponse.equalsIgnoreCase("1")) {
            try {
                getDataList.clear();
                JSONObject jsonObject = new JSONObject(carResponse);
                JSONObject jsonObjectData = jsonObject.getJSONArray("data").getJSONObject(0);
                List<ConnectionType> connectionTypes = new Gson().fromJson(String.valueOf(jsonObjectData.getJSONArray("type_of_fuel")), new TypeToken<List<ConnectionType>>() {
                }.getType());
                getDataList.addAll(connectionTypes);

                Log.e("FuelResponse111", getDataList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final ArrayList<String> getList = new ArrayList<>();
        for (int i = 0; i < getDataList.size(); i++) {
            getList.add(getDataList.get(i).getName());
        }
        lv.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_style, getList));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                fuelTypeDialog.dismiss();
                // For example, picking an entry whose id is 2 stores "2", which makes the response
                // handler fill the diesel row.
                fuellId = String.valueOf(getDataList.get(arg2).getId());
                Log.e("etFuelUsed..", "" + fuellId);
                pos = arg2;
                String mData = getList.get(arg2);
                Log.e("CHECKING DATA POSTION", mData);
                etFuelType.setText(mData);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. The two pick fields open their dialogs, Calculate
        // validates and then sends, Reset clears the form, and Check re-tests connectivity.
        switch (v.getId()) {
            case R.id.etCarModel:
                setCarModelDialog("Choose Car Model");
                break;
            case R.id.etFuelType:
                setTypeFuel("Type of Fuel");
                break;

            case R.id.btnCalculator:
                getCarModel = etCarModel.getText().toString().trim();
                getFuelType = etFuelType.getText().toString().trim();
                getCurrentMileage = etCurrentMileage.getText().toString().trim();
                getDailyRunning = etDailyRunning.getText().toString().trim();
                // Checks run in field order and stop at the first failure with a single message.
                // Mileage and daily running are rejected when empty or when exactly one to five
                // zeros, so "000" is refused while any other trimmed string passes this check.
                if (getCarModel.isEmpty()) {
                    Utils.showStringMessage("Car model required", getActivity());
                } else if (getFuelType.isEmpty()) {
                    Utils.showStringMessage("Fuel type required", getActivity());
                } else if (getCurrentMileage.isEmpty() || getCurrentMileage.equalsIgnoreCase("0") || getCurrentMileage.equalsIgnoreCase("00") || getCurrentMileage.equalsIgnoreCase("000") || getCurrentMileage.equalsIgnoreCase("0000") || getCurrentMileage.equalsIgnoreCase("00000")) {
                    Utils.showStringMessage("Current mileage required", getActivity());
                } else if (getDailyRunning.isEmpty() || getDailyRunning.equalsIgnoreCase("0") || getDailyRunning.equalsIgnoreCase("00") || getDailyRunning.equalsIgnoreCase("000") || getDailyRunning.equalsIgnoreCase("0000") || getDailyRunning.equalsIgnoreCase("00000")) {
                    Utils.showStringMessage("Daily running required", getActivity());
                } else {
                    // With connectivity, the form stays visible and the request starts. Without
                    // it, the form is replaced by the no-internet panel and nothing is sent.
                    if (Utils.haveInternet(getActivity())) {
                        svlayout.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        getAboutFromServer();
                    } else {
                        svlayout.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                    }

                }
                break;


                // Clears the four inputs and hides the result table. The stored ids and the
                // previous result texts stay until a new choice or response replaces them.
                case R.id.btnReset:
                    //Car Model
                    etCarModel.requestFocus();
                    etCarModel.setText("");

                    //Fuel Type
                    etFuelType.setText("");

                    etCurrentMileage.setText("");
                    etDailyRunning.setText("");

                    ll_table.setVisibility(View.GONE);


                    break;


            // Only toggles between the form and the no-internet panel; it does not resend a
            // calculation.
            case R.id.btnCheck:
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

/********************************************API HITTING**************************************************/

    private void getAboutFromServer() {
        // Posts a type "3" saving_calculator request. Fields used by other calculator types are
        // sent as empty strings, and the natural gas, petrol and diesel prices come from the
        // shared preferences keys CNG_GAS, CNG_PETROL and CNG_DIESEL. The wait dialog shown here
        // is dismissed in every callback path and when ajax throws.
        mDialog.show();
        Map<String, String> param = new HashMap<String, String>();
        param.put(ParameterUtil.REQUEST, "saving_calculator");
        param.put(ParameterUtil.TYPE, "3");
        param.put(ParameterUtil.NUM_CYCLINDER, "");
        param.put(ParameterUtil.NUM_CYCLINDER_ONE, "");
        param.put(ParameterUtil.NUM_CYCLINDER_TWO, "");
        param.put(ParameterUtil.FUEL_ID, "");
        param.put(ParameterUtil.QUANTITY_USED, "");
        param.put(ParameterUtil.COST_OF_FUEL, "");
        param.put(ParameterUtil.CAR_MODEL, getCarModelId);
        param.put(ParameterUtil.TYPE_OF_FUEL, fuellId);
        param.put(ParameterUtil.CURRENT_MILEAGE, getCurrentMileage);
        param.put(ParameterUtil.DAILY_RUNNING, getDailyRunning);
        param.put(ParameterUtil.natural_gas_price, SharedPreferencesUtility.getSharedPrefer(getActivity(),"CNG_GAS"));
        param.put(ParameterUtil.petrol_price, SharedPreferencesUtility.getSharedPrefer(getActivity(),"CNG_PETROL"));
        param.put(ParameterUtil.diesel_price, SharedPreferencesUtility.getSharedPrefer(getActivity(),"CNG_DIESEL"));


        Log.e("CNG_CALCULATOR_FRAGMENT", param.toString());
        try {
            aq.ajax(ParameterUtil.GET_SAVING_CALCULATOR, param, JSONObject.class, new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject object, AjaxStatus status) {
                    // No response body when the request fails
                    if (object == null) {
                        mDialog.dismiss();
                        return;
                    }
                    Log.e("--", "CNG Res--->" + object.toString());
                    mDialog.dismiss();
                    try {
                        // Re-parses the response from its string form. A missing key or non-string
                        // value throws into the catch below, which dismisses the dialog and only
                        // logs.
                        JSONObject json = new JSONObject(object.toString());

                        // An "error" value of "1" marks a successful result, and the table is
                        // shown and filled. A value of "0" leaves the screen unchanged, and any
                        // other value shows a generic message.
                        if (json.getString("error").equalsIgnoreCase("1")) {
                            JSONObject json_main_data = json.getJSONObject("data");
                            ll_table.setVisibility(View.VISIBLE);

                            // Only fuel ids "1" and "2" set the comparison row, to petrol and
                            // diesel cost per km respectively. For any other id that row keeps its
                            // earlier text.
                            if (fuellId.equalsIgnoreCase("1")) {
                                TextView tvFuelData = view.findViewById(R.id.tvFuelData);
                                tvFuelData.setText("Running Cost Per km (Petrol)");

                                String mFuelQuantity = json_main_data.getString("running_cost_per_km_petrol");
                                TextView tvFuelQuantity = view.findViewById(R.id.tvFuelQuantity);
                                tvFuelQuantity.setText(mFuelQuantity);
                                Log.e("CHECKING FUEL ID1", fuellId);

                            } else if (fuellId.equalsIgnoreCase("2")) {
                                TextView tvFuelData = view.findViewById(R.id.tvFuelData);
                                tvFuelData.setText("Running Cost Per km (Diesel)");

                                String mFuelQuantity = json_main_data.getString("running_cost_per_km_diesel");
                                TextView tvFuelQuantity = view.findViewById(R.id.tvFuelQuantity);
                                tvFuelQuantity.setText(mFuelQuantity);
                                Log.e(TAG, "mFuelQuantity " + mFuelQuantity);
                                Log.e("CHECKING FUEL ID2", fuellId);

                            }

                            // The CNG cost and the daily, monthly and annual saving keys are read
                            // for every fuel type. If any of them is missing, getString throws and
                            // none of these four views is updated, although the table is already
                            // visible.
                            String mFuelCNG = json_main_data.getString("running_cost_per_km_cng");
                            String mFuelRunning = json_main_data.getString("daily_saving_in_cng");
                            String mFuelSaving = json_main_data.getString("monthly_saving_in_cng");
                            String mFuelAnnual = json_main_data.getString("anual_saving_in_cng");

                            Log.e(TAG, "mFuelCNG " + mFuelCNG);
                            Log.e(TAG, "mFuelRunning " + mFuelRunning);
                            Log.e(TAG, "mFuelSaving " + mFuelSaving);
                            Log.e(TAG, "mFuelAnnual " + mFuelAnnual);

                            TextView tvCNGQuantity = view.findViewById(R.id.tvCNGQuantity);
                            tvCNGQuantity.setText(mFuelCNG);

                            TextView tvDailySavingQuantity = view.findViewById(R.id.tvDailySavingQuantity);
                            tvDailySavingQuantity.setText(mFuelRunning);

                            TextView tvMonthlyCNGSaving = view.findViewById(R.id.tvMonthlyCNGSaving);
                            tvMonthlyCNGSaving.setText(mFuelSaving);

                            TextView tvAnnualSaving = view.findViewById(R.id.tvAnnualSaving);
                            tvAnnualSaving.setText(mFuelAnnual);

                        } else if (json.getString("error").equalsIgnoreCase("0")) {
                        } else {
                            Utils.showStringMessage("Something went wrong.", getActivity());
                        }
                    } catch (Exception e) {
                        mDialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions raised while starting the request, not those inside the callback,
            // which has its own catch.
            mDialog.dismiss();
            e.printStackTrace();
        }
    }
}
