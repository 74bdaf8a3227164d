/*
 * Shows a list of named prices in editable rows and keeps the first two rows' prices in shared
 * preferences under two fixed keys. Binding a row writes its current price to the key for its
 * position. Each later edit of that row's field overwrites the same key with the trimmed text, so
 * the stored values follow whatever the user typed last. Rows from the third onward are shown and
 * editable but never stored.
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

public class CurrentPNGPriceAdapter extends RecyclerView.Adapter<CurrentPNGPriceAdapter.MyViewHolder> {
    Context context;
    int pos;
    int edt_1 = 0;
    int edt_2 = 0;

    private List<CurrentPricePojo> list;

    /**
     * Holds the title label and the editable price field, looked up once per inflated row so later
     * binds only refill them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView tvTitle;
        public CustomEditText tvPrice;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
        }
    }


    public CurrentPNGPriceAdapter(Context context, List<CurrentPricePojo> horizontalList) {
        this.list = horizontalList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_png_price_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position indexes the list directly, and getItemCount reads the same list, so the
        // list must not change size unless the adapter is told.
        final CurrentPricePojo currentPricePojo = list.get(position);
        Log.e("SIZE", String.valueOf(list.size()));
        holder.tvTitle.setText(currentPricePojo.getName());

        // The key is chosen by position: row 0 writes current_price_sub and row 1 writes
        // current_price_non. Concatenating with an empty string stores the price as text.
        if (position == 0) {
            SharedPreferencesUtility.setSharedPrefer(context, "current_price_sub", "" + currentPricePojo.getPrice());
        } else if (position == 1) {
            SharedPreferencesUtility.setSharedPrefer(context, "current_price_non", "" + currentPricePojo.getPrice());
        }
        // The field is filled the same way the preference was written, so both start equal.
        holder.tvPrice.setText("" + currentPricePojo.getPrice());

        pos = position;
        // The tag keeps the bound position on the field itself.
        holder.tvPrice.setTag(position);


        holder.tvPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("beforeTextChanged", "" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("onTextChanged", "" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means spaces typed around the price never reach the stored value, and a
                // cleared field stores an empty string.
                String prices_new = s.toString().trim();
                Log.e("afterTextChanged", prices_new);
                Log.e("position", "" + position);

                // The key follows the row the holder shows now, so a watcher left from an earlier
                // bind writes under the current row's key.
                if (holder.getLayoutPosition() == 0) {
                    SharedPreferencesUtility.setSharedPrefer(context, "current_price_sub", prices_new);
                } else if (holder.getLayoutPosition() == 1) {
                    SharedPreferencesUtility.setSharedPrefer(context, "current_price_non", prices_new);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
