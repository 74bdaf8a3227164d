/*
 * Lists payment options as rows with a title, description and amount, each with a radio button,
 * and keeps a single option chosen across recycled rows. The choice is tracked two ways:
 * checkedPosition decides which row binds as checked, and lastCheckedRB holds the button to
 * uncheck when another is tapped. Whenever a row becomes or stays chosen, its id and amount go to
 * the MakeRegPayment callback, which can therefore receive the same values several times.
 */
package com.info.gngpl.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.gngpl.Interface.MakeRegPayment;
import com.info.gngpl.R;
import com.info.gngpl.pojo.MakePaymentPojo;

import java.util.List;

public class MakePaymentAdapter extends RecyclerView.Adapter<MakePaymentAdapter.ViewHolder> {

    private List<MakePaymentPojo> mList;
    private Context context;
    /**
     * These are the last id and amount handed to the callback, both kept as text.
     */
    String getId, getAmount;
    private RadioButton lastCheckedRB = null;
    private int checkedPosition = 0;
    MakeRegPayment makeRegPayment;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle, mDescription, ivAmt;
        public RadioButton checkbox;
        public LinearLayout mtab;


        public ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.mTitle);
            mDescription = view.findViewById(R.id.mDescription);
            ivAmt = view.findViewById(R.id.ivAmt);
            checkbox = view.findViewById(R.id.checkbox);
            mtab = view.findViewById(R.id.mtab);

        }
    }

    public MakePaymentAdapter(Context context, List<MakePaymentPojo> makePaymentPojoList, MakeRegPayment interfacemakeRegPayment) {
        this.context = context;
        this.mList = makePaymentPojoList;
        this.makeRegPayment = interfacemakeRegPayment;
    }

    @Override
    public MakePaymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment, parent, false);
        return new MakePaymentAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MakePaymentAdapter.ViewHolder holder, final int position) {
        final MakePaymentPojo makePaymentPojo = mList.get(position);
        String getStatus = String.valueOf(makePaymentPojo.getViewStatus());
        Log.e("getStatus", getStatus);
        // Only "1" and "2" change visibility, so any other status leaves mtab as the recycled row
        // last had it.
        if (getStatus.equalsIgnoreCase("1")) {
            holder.mtab.setVisibility(View.VISIBLE);
        } else if (getStatus.equalsIgnoreCase("2")) {
            holder.mtab.setVisibility(View.GONE);
        }
        holder.mTitle.setText(makePaymentPojo.getTitle());
        holder.mDescription.setText(makePaymentPojo.getDescription());
        // The amount is shown after the currency string from resources, padded with spaces on both
        // ends.
        holder.ivAmt.setText("  " + context.getResources().getString(R.string.Rs) + " " + makePaymentPojo.getAmount() + " ");

        // Row 0 is checked by default. Every bind of the checked row reports its id and amount
        // again.
        if (position == checkedPosition) {
            holder.checkbox.setChecked(true);
            lastCheckedRB = holder.checkbox;
            getId = String.valueOf(mList.get(position).getId());
            getAmount = String.valueOf(mList.get(position).getAmount());
            makeRegPayment.setValues(getId, getAmount);

        } else {
            holder.checkbox.setChecked(false);
        }
        View.OnClickListener OnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton radioButton = (RadioButton) v;
                // Tapping a different button unchecks the previous one by hand, because each
                // button sits in its own row and nothing else links them.
                if (lastCheckedRB != null && lastCheckedRB != radioButton) {
                    lastCheckedRB.setChecked(false); //to uncheck last checked RadioButton
                    getId = String.valueOf(mList.get(position).getId());
                    getAmount = String.valueOf(mList.get(position).getAmount());
                    makeRegPayment.setValues(getId, getAmount);
                    Log.e("CHECKING_RADIO_ IF ", String.valueOf(mList.get(position).getId()));

                } else {
                    getId = String.valueOf(mList.get(position).getId());
                    getAmount = String.valueOf(mList.get(position).getAmount());
                    makeRegPayment.setValues(getId, getAmount);
                    Log.e("CHECKING_RADIO ELSE", String.valueOf(mList.get(position).getId()));
                }
                lastCheckedRB = radioButton;
                // Recording the position makes later binds show this row checked and every other
                // row unchecked after scrolling.
                checkedPosition = position;
            }
        };
        holder.checkbox.setOnClickListener(OnClickListener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
