/*
 * Lists industrial prices using its own layout, fragment_industrial_current_price. On creation it
 * parses the cached "meter_list" JSON, takes the "industrial_data" array from the first element of
 * "data", maps it with Gson into CurrentPricePojo items and shows them through
 * CurrentIndustrialAdapter in a vertical RecyclerView.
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
import com.info.gngpl.adapter.CurrentIndustrialAdapter;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.pojo.CurrentPricePojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentPriceIndustrialFragment extends Fragment {

    View view;
    private RecyclerView recyclerView;
    private List<CurrentPricePojo> currentPriceList;
    private CurrentIndustrialAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_industrial_current_price, container, false);
        init();
        return view;
    }

    private void init() {
        currentPriceList = new ArrayList<>();
        // The RecyclerView is looked up in the inflated layout, so init must run after view is
        // assigned.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        String titleResponse = SharedPreferencesUtility.getSharedPrefer(getActivity(), "meter_list");
        Log.e("TitleResponse", titleResponse);
        // Parsing is skipped when the stored value equals "1", which leaves the price list empty.
        if (!titleResponse.equalsIgnoreCase("1")) {
            try {
                // Cleared before parsing, so any parse failure caught below leaves an empty list
                // and a blank screen, not partial data.
                currentPriceList.clear();
                JSONObject jsonObject = new JSONObject(titleResponse);
                JSONArray meterReadingArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                // Reads data[0].industrial_data. For example, three objects in that array give
                // three rows. Other elements of "data" are never read.
                List<CurrentPricePojo> sourcesList = gson.fromJson(String.valueOf(meterReadingArray.getJSONObject(0).getJSONArray("industrial_data")), new TypeToken<List<CurrentPricePojo>>() {
                }.getType());
                currentPriceList.addAll(sourcesList);
                Log.e("TitleResponse", currentPriceList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Created after the list is filled, so no change notification is needed for the first
        // display.
        mAdapter = new CurrentIndustrialAdapter(getActivity(), currentPriceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }
}
