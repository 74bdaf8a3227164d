/*
 * Turns each payment record into a row showing a description, transaction id, amount, date, mode,
 * bank and verification status. The payment mode picks the wording: "1" shows an online payment
 * with the bank as payment method, and "2" shows a cheque with the bank as the debited account.
 * Both branches fill the same seven fields the same way except for those two labels.
 */
package com.info.gngpl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.pojo.PaymentHistoryPojo;

import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder> {
    private List<PaymentHistoryPojo> paymentHistoryList;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView tvPayBill, tvTranscationId, tvAmount, tvDate, tvMode, tvPaymentMethod, tvPaymentStatus;

        public ViewHolder(View view) {
            super(view);
            tvPayBill = view.findViewById(R.id.tvPayBill);
            tvTranscationId = view.findViewById(R.id.tvTranscationId);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvDate = view.findViewById(R.id.tvDate);
            tvMode = view.findViewById(R.id.tvMode);
            tvPaymentMethod = view.findViewById(R.id.tvPaymentMethod);
            tvPaymentStatus = view.findViewById(R.id.tvPaymentStatus);
        }
    }


    public PaymentHistoryAdapter(Context context, List<PaymentHistoryPojo> paymentHistoryPojoList) {
        this.context = context;
        this.paymentHistoryList = paymentHistoryPojoList;
    }

    @Override
    public PaymentHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_details, parent, false);
        return new PaymentHistoryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PaymentHistoryPojo paymentHistoryPojo = paymentHistoryList.get(position);
        // equalsIgnoreCase is called on the values that the mode and status getters return, so
        // both must be non-null. A mode other than "1" or "2" sets nothing, and a recycled row
        // then keeps the previous record's texts.
        if (paymentHistoryPojo.getPaymentMode().equalsIgnoreCase("1")) {
            // A null detail falls back to a fixed bill-pay label.
            if (paymentHistoryPojo.getPaymentDetail() != null) {
                holder.tvPayBill.setText(paymentHistoryPojo.getPaymentDetail());
            } else {
                holder.tvPayBill.setText("GNGPL Bill Pay");
            }

            holder.tvTranscationId.setText("Transaction ID - " + paymentHistoryPojo.getTransactionId());
            // The amount is shown after the currency string from resources.
            holder.tvAmount.setText(context.getResources().getString(R.string.Rs) + " " + paymentHistoryPojo.getAmount());
            holder.tvDate.setText(paymentHistoryPojo.getDateTime());
            holder.tvMode.setText("Mode: Online");
            holder.tvPaymentMethod.setText("Payment Method:" + paymentHistoryPojo.getBankName());

            // Status codes map 1 to Complete, 2 to Pending and 3 to Failed. Any other code leaves
            // the status text from the row's previous bind.
            if (paymentHistoryPojo.getVerficationStatus().equalsIgnoreCase("1")) {
                holder.tvPaymentStatus.setText("Complete");
            } else if (paymentHistoryPojo.getVerficationStatus().equalsIgnoreCase("2")) {
                holder.tvPaymentStatus.setText("Pending");
            } else if (paymentHistoryPojo.getVerficationStatus().equalsIgnoreCase("3")) {
                holder.tvPaymentStatus.setText("Failed");
            }
        } else if (paymentHistoryPojo.getPaymentMode().equalsIgnoreCase("2")) {
            if (paymentHistoryPojo.getPaymentDetail() != null) {
                holder.tvPayBill.setText(paymentHistoryPojo.getPaymentDetail());
            } else {
                holder.tvPayBill.setText("GNGPL Bill Pay");
            }

            holder.tvTranscationId.setText("Transaction ID - " + paymentHistoryPojo.getTransactionId());
            holder.tvAmount.setText(context.getResources().getString(R.string.Rs) + " " + paymentHistoryPojo.getAmount());
            holder.tvDate.setText(paymentHistoryPojo.getDateTime());
            // In the cheque branch the bank name is labelled as the account the money was debited
            // from, not as the payment method.
            holder.tvMode.setText("Mode: Cheque");
            holder.tvPaymentMethod.setText("Debited From:" + paymentHistoryPojo.getBankName());


            // Uses the same status mapping as the online branch.
            if (paymentHistoryPojo.getVerficationStatus().equalsIgnoreCase("1")) {
                holder.tvPaymentStatus.setText("Complete");
            } else if (paymentHistoryPojo.getVerficationStatus().equalsIgnoreCase("2")) {
                holder.tvPaymentStatus.setText("Pending");
            } else if (paymentHistoryPojo.getVerficationStatus().equalsIgnoreCase("3")) {
                holder.tvPaymentStatus.setText("Failed");
            }

        }
    }

    @Override
    public int getItemCount() {
        return paymentHistoryList.size();
    }
}
