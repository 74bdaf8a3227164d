/*
 * Shows editable PNG commercial prices and mirrors the first two rows into shared preferences. Row
 * 0 maps to "current_price_sub1" and row 1 to "current_price_non1"; later rows are shown only.
 * Each bind seeds the matching key from the list price and attaches a TextWatcher that writes the
 * user's trimmed text under the key for the holder's current position. Watchers build up on
 * recycled holders because every bind adds another one.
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

public class CurrentPNGCommerialPriceAdapter extends RecyclerView.Adapter<CurrentPNGCommerialPriceAdapter.MyViewHolder> {
    int edt_1 = 0;
    int edt_2 = 0;
    Context context;
    int pos;
    private List<CurrentPricePojo> list;


    public CurrentPNGCommerialPriceAdapter(Context context, List<CurrentPricePojo> list) {
        this.list = list;
        this.context = context;

    }

    @Override
    public CurrentPNGCommerialPriceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_png_price_row, parent, false);
        return new CurrentPNGCommerialPriceAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CurrentPNGCommerialPriceAdapter.MyViewHolder holder, final int position) {
        CurrentPricePojo currentPricePojo = list.get(position);
        Log.e("SIZE", "" + list.size());
        holder.tvTitle.setText(currentPricePojo.getName());
        String Rs = String.valueOf(context.getResources().getString(R.string.Rs));

        currentPricePojo.getPrice();

        // Seeds the preference from the list price. For example, prices 30 and 45 store "30" under
        // current_price_sub1 and "45" under current_price_non1.
        if (position == 0) {
            SharedPreferencesUtility.setSharedPrefer(context, "current_price_sub1", "" + currentPricePojo.getPrice());
        } else if (position == 1) {
            SharedPreferencesUtility.setSharedPrefer(context, "current_price_non1", "" + currentPricePojo.getPrice());
        }
        // The field shows the plain price text. On a recycled holder this also fires older
        // watchers, which write the value under the key for the current position.
        holder.tvPrice.setText("" + currentPricePojo.getPrice());

        pos = position;
        holder.tvPrice.setTag(position);
        // A new watcher is added on every bind, next to any the holder already carries.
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
                // The trimmed text goes to the preference unchecked, so an empty field stores an
                // empty string.
                String price = editable.toString().trim();
                Log.e("afterTextChanged", price);
                Log.e("position", "" + position);
                // The key follows the row the holder shows now, so a watcher left from an earlier
                // bind writes under the current row's key.
                if (holder.getLayoutPosition() == 0) {
                    SharedPreferencesUtility.setSharedPrefer(context, "current_price_sub1", price);
                } else if (holder.getLayoutPosition() == 1) {
                    SharedPreferencesUtility.setSharedPrefer(context, "current_price_non1", price);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds a row's title and its editable price field, looked up once when the row view is
     * inflated.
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
}
