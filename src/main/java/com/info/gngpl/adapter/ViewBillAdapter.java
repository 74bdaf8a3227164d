/*
 * Binds each ViewBillPojo to a row showing month, amount and bill date, and opens PDFViewActivity
 * with that bill's PDF address under "PDF_VIEW" when the row is tapped. When the adapter is
 * attached to a list, it collects every bill's PDF address in list order and hands them to the
 * ViewBillInterface.
 */
package com.info.gngpl.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.Interface.ViewBillInterface;
import com.info.gngpl.R;
import com.info.gngpl.activity.PDFViewActivity;
import com.info.gngpl.pojo.ViewBillPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per bill. The bills' PDF addresses go to the screen for its Download item, and a tap on
 * a row opens that bill's PDF.
 */
public class ViewBillAdapter extends RecyclerView.Adapter<ViewBillAdapter.MyViewHolder> {
    private final Context context;
    private final List<ViewBillPojo> billList;
    private final ViewBillInterface viewBillInterface;

    public ViewBillAdapter(Context context, List<ViewBillPojo> billList, ViewBillInterface viewBillInterface) {
        this.context = context;
        // The list is kept, not copied, so changes made to it by the caller show in getItemCount
        // and binding.
        this.billList = billList;
        this.viewBillInterface = viewBillInterface;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        CustomTextView tvMonth, tvAmount, tvDate;

        public MyViewHolder(View view) {
            super(view);
            tvMonth = view.findViewById(R.id.tvMonth);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Built once at attach time. Bills added to the list later are not passed on unless the
        // adapter is attached again.
        final ArrayList<String> downloads = new ArrayList<>();
        for (ViewBillPojo bill : billList) {
            downloads.add(bill.getBillPdf());
        }
        // Posted, so that it runs after the screen has built its menu.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                viewBillInterface.setValues(downloads);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_bill, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ViewBillPojo bill = billList.get(position);
        holder.tvMonth.setText(bill.getBillMonth());
        // The amount is prefixed with the R.string.Rs text. For example, an amount of "450" shows
        // as that text followed by 450.
        holder.tvAmount.setText(context.getString(R.string.Rs) + bill.getAmount());
        holder.tvDate.setText("Bill date - " + bill.getBillDate());
        // Each bind sets a new listener that captures this position's bill, so a recycled row
        // opens the bill it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PDFViewActivity.class);
                Bundle b = new Bundle();
                b.putString("PDF_VIEW", bill.getBillPdf());
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and the interface then receives an empty address list.
        return billList.size();
    }
}
