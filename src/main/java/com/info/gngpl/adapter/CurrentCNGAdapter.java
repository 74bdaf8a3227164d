/*
 * Shows an editable list of CNG prices and mirrors them into shared preferences. Each bind shows
 * the name and price and seeds a preference chosen by row position: 0 "CNG_GAS", 1 "CNG_PETROL", 2
 * "CNG_DIESEL"; rows beyond the third are shown but not stored. Each bind also attaches a
 * TextWatcher that writes the trimmed text the user types into the key of the row the holder
 * currently shows. Watchers are added on every bind and never removed, so a recycled holder
 * carries one watcher per bind.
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

public class CurrentCNGAdapter extends RecyclerView.Adapter<CurrentCNGAdapter.MyViewHolder> {

    /**
     * Holds a row's title and its editable price field, looked up once per inflated row.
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

    public CurrentCNGAdapter(Context context, List<CurrentPricePojo> list) {
        this.list = list;
        this.context = context;

    }

    @Override
    public CurrentCNGAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_png_price_row, parent, false);
        return new CurrentCNGAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CurrentCNGAdapter.MyViewHolder holder, final int position) {
        CurrentPricePojo currentPricePojo = list.get(position);
        Log.e("currentPricePojo", "" + currentPricePojo.getPrice());
        holder.tvTitle.setText(currentPricePojo.getName());

        String unit = String.valueOf(currentPricePojo.getPrice());
        unit = unit + "";
        // On a recycled holder, setting the text also fires watchers from earlier binds, and they
        // write this price under the key for the holder's current position.
        holder.tvPrice.setText(unit);


        // Seeds each preference with the price from the list. For example, prices 50, 60 and 70 in
        // rows 0 to 2 store "50" under CNG_GAS, "60" under CNG_PETROL and "70" under CNG_DIESEL.
        if (position == 0) {
            SharedPreferencesUtility.setSharedPrefer(context, "CNG_GAS", "" + currentPricePojo.getPrice());
        } else if (position == 1) {
            SharedPreferencesUtility.setSharedPrefer(context, "CNG_PETROL", "" + currentPricePojo.getPrice());
        } else if (position == 2) {
            SharedPreferencesUtility.setSharedPrefer(context, "CNG_DIESEL", "" + currentPricePojo.getPrice());
        }
        // The field ends up holding the plain price text, which the user can then edit.
        holder.tvPrice.setText("" + currentPricePojo.getPrice());

        pos = position;
        holder.tvPrice.setTag(position);
        // A new watcher is added for every bind, next to any watchers the holder already has.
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
                // The trimmed text is stored as it is, with no number check, so clearing the field
                // stores an empty string.
                String price = editable.toString().trim();
                Log.e("afterTextChanged", price);
                Log.e("position", "" + position);
                // The preference key follows the row the holder shows now, so a watcher left from
                // an earlier bind writes under the current row's key.
                if (holder.getLayoutPosition() == 0) {
                    SharedPreferencesUtility.setSharedPrefer(context, "CNG_GAS", price);
                } else if (holder.getLayoutPosition() == 1) {
                    SharedPreferencesUtility.setSharedPrefer(context, "CNG_PETROL", price);
                } else if (holder.getLayoutPosition() == 2) {
                    SharedPreferencesUtility.setSharedPrefer(context, "CNG_DIESEL", price);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
