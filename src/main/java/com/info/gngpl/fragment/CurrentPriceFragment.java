/*
 * Shows domestic PNG prices. It reads the cached "meter_list" JSON, extracts the "png_domestic"
 * array from the first element of "data", converts it with Gson into CurrentPricePojo items and
 * hands them to CurrentPNGPriceAdapter in a vertical RecyclerView. Everything comes from shared
 * preferences, with no network request.
 */
package com.info.gngpl.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.R;
import com.info.gngpl.adapter.CurrentPNGPriceAdapter;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.pojo.CurrentPricePojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentPriceFragment extends Fragment {

    View view;
    private RecyclerView recyclerView;
    private List<CurrentPricePojo> currentPriceList;
    private CurrentPNGPriceAdapter mAdapter;
    RelativeLayout noInternet;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_current_price, container, false);
        init();
        return view;
    }

    private void init() {
        currentPriceList = new ArrayList<>();
        // Both lookups go through view, so init has to follow the inflate in onCreateView.
        recyclerView = view.findViewById(R.id.recycler_view);
        noInternet = view.findViewById(R.id.noInternet);

        String titleResponse = SharedPreferencesUtility.getSharedPrefer(getActivity(), "meter_list");
        Log.e("TitleResponse", titleResponse);
        // Parsing runs only when the stored value is not "1" (case-insensitive). Otherwise the
        // adapter receives an empty list.
        if (!titleResponse.equalsIgnoreCase("1")) {
            try {
                // If the JSON is malformed or the "png_domestic" key is missing, the exception is
                // caught and printed, and the list stays empty after this clear.
                currentPriceList.clear();
                JSONObject jsonObject = new JSONObject(titleResponse);
                JSONArray meterReadingArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                // Expects {"data":[{"png_domestic":[...]}]}. Only data[0] is read, and each array
                // entry becomes one row.
                List<CurrentPricePojo> sourcesList = gson.fromJson(String.valueOf(meterReadingArray.getJSONObject(0).getJSONArray("png_domestic")), new TypeToken<List<CurrentPricePojo>>() {
                }.getType());
                currentPriceList.addAll(sourcesList);
                Log.e("TitleResponse", currentPriceList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The list is already populated here, so the adapter needs no later notification to
        // display it.
        mAdapter = new CurrentPNGPriceAdapter(getActivity(), currentPriceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }

}
