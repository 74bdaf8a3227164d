/*
 * Shows an editable list of industrial prices and keeps only the first row in shared preferences
 * under "Industrial_fuel". Each bind seeds that key from row 0's price and attaches a TextWatcher
 * that writes the user's trimmed text when the holder shows row 0. Other rows are displayed but
 * never stored. Watchers build up on recycled holders because each bind adds another one.
 */
package com.info.gngpl.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.info.gngpl.Custom.CustomEditText;
import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.commonfunction.SharedPreferencesUtility;
import com.info.gngpl.pojo.CurrentPricePojo;

import java.util.List;

public class CurrentIndustrialAdapter extends RecyclerView.Adapter<CurrentIndustrialAdapter.MyViewHolder> {
    /**
     * Holds a row's title and its editable price field, which are read on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tvTitle;

        CustomEditText tvPrice;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPrice = view.findViewById(R.id.tvPrice);

        }
    }
    Context context;
    int pos;
    private List<CurrentPricePojo> list;
    public CurrentIndustrialAdapter(Context context, List<CurrentPricePojo> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CurrentIndustrialAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_png_price_row, parent, false);
        return new CurrentIndustrialAdapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final CurrentIndustrialAdapter.MyViewHolder holder, final int position) {
        CurrentPricePojo currentPricePojo = list.get(position);

        Log.e("currentPricePojo", "" + currentPricePojo.getPrice());
        holder.tvTitle.setText(currentPricePojo.getName());

        String unit = String.valueOf(currentPricePojo.getPrice());
        unit = unit + "";
        // On a recycled holder, this setText fires watchers from earlier binds; only one that
        // finds the holder at layout position 0 writes to the preference.
        holder.tvPrice.setText(unit);

        // Only row 0 seeds the preference, so a list whose first row changes also replaces the
        // stored value.
        if (position == 0) {
            SharedPreferencesUtility.setSharedPrefer(context, "Industrial_fuel", "" + currentPricePojo.getPrice());
        }

        pos = position;
        holder.tvPrice.setTag(position);

        // Each bind adds a watcher, and none is removed when the holder is reused.
        holder.tvPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("beforeTextChanged", "" + charSequence);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("onTextChanged", "" + charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The edited text is trimmed and stored without checking it is a number; an empty
                // field stores an empty string.
                String price = editable.toString().trim();
                Log.e("afterTextChanged", price);
                Log.e("position", "" + position);
                // The holder's current layout position is checked rather than the captured
                // position, so the key follows the row the holder is showing now.
                if (holder.getLayoutPosition() == 0) {
                    SharedPreferencesUtility.setSharedPrefer(context, "Industrial_fuel", price);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
}
