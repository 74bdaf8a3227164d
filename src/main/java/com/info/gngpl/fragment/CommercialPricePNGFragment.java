/*
 * Shows commercial PNG prices in a vertical RecyclerView. On creation it reads the cached
 * "meter_list" JSON, takes the "png_commercial" array from the first element of "data", maps it
 * with Gson into CurrentPricePojo items and passes that list to the adapter. No network call is
 * made.
 */
package com.info.gngpl.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.info.gngpl.R;
import com.info.gngpl.adapter.CurrentPNGCommerialPriceAdapter;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.pojo.CurrentPricePojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommercialPricePNGFragment extends Fragment {

    View view;
    private RecyclerView recyclerView;
    private List<CurrentPricePojo> currentPriceList;
    private CurrentPNGCommerialPriceAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_current_price, container, false);
        init();
        return view;
    }

    private void init() {
        currentPriceList = new ArrayList<>();
        // findViewById is called on the inflated view, so init only works after onCreateView has
        // assigned view.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        String titleResponse = SharedPreferencesUtility.getSharedPrefer(getActivity(), "meter_list");
        Log.e("TitleResponse", titleResponse);
        // Parsing is skipped when the stored value equals "1", which leaves the list empty and the
        // screen with no rows.
        if (!titleResponse.equalsIgnoreCase("1")) {
            try {
                currentPriceList.clear();
                JSONObject jsonObject = new JSONObject(titleResponse);
                JSONArray meterReadingArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                // Expects {"data":[{"png_commercial":[...]}]}. Only element 0 of "data" is used. A
                // missing key or malformed JSON is caught below, and the list stays empty after
                // the clear.
                List<CurrentPricePojo> sourcesList = gson.fromJson(String.valueOf(meterReadingArray.getJSONObject(0).getJSONArray("png_commercial")), new TypeToken<List<CurrentPricePojo>>() {
                }.getType());
                currentPriceList.addAll(sourcesList);
                Log.e("TitleResponse", currentPriceList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter receives the list after it has been filled, so the first layout pass already
        // sees every item and no change notification is needed.
        mAdapter = new CurrentPNGCommerialPriceAdapter(getActivity(), currentPriceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }
}
