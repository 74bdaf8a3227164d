/*
 * Lists current CNG prices from cached data. It parses the "meter_list" JSON stored in shared
 * preferences, takes the "cng" array from the first element of "data", deserializes it with Gson
 * and shows the items through CurrentCNGAdapter in a vertically scrolling RecyclerView.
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
import com.info.gngpl.adapter.CurrentCNGAdapter;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.pojo.CurrentPricePojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CurrentPriceCNGFragment  extends Fragment {

    View view;
    private RecyclerView recyclerView;
    private List<CurrentPricePojo> currentPriceList;
    private CurrentCNGAdapter mAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_current_price, container, false);
        init();
        return view;
    }

    private void init() {
        currentPriceList = new ArrayList<>();
        // init depends on view having been inflated in onCreateView, since the lookup goes through
        // that field.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        String titleResponse = SharedPreferencesUtility.getSharedPrefer(getActivity(), "meter_list");
        Log.e("TitleResponse", titleResponse);
        // A stored value of "1" skips parsing, so the adapter gets an empty list and nothing is
        // shown.
        if (!titleResponse.equalsIgnoreCase("1")) {
            try {
                // The clear keeps this list empty if parsing throws part way through. Any
                // exception is only printed, and the screen shows no rows instead of crashing.
                currentPriceList.clear();
                JSONObject jsonObject = new JSONObject(titleResponse);
                JSONArray meterReadingArray = jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                // Reads data[0].cng. For example, {"data":[{"cng":[{...},{...}]}]} produces two
                // CurrentPricePojo rows. Extra elements in "data" are ignored.
                List<CurrentPricePojo> sourcesList = gson.fromJson(String.valueOf(meterReadingArray.getJSONObject(0).getJSONArray("cng")), new TypeToken<List<CurrentPricePojo>>() {
                }.getType());
                currentPriceList.addAll(sourcesList);
                Log.e("TitleResponse", currentPriceList.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Built only after the list is filled, so the first bind shows all the parsed prices.
        mAdapter = new CurrentCNGAdapter(getActivity(), currentPriceList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
    }
}
