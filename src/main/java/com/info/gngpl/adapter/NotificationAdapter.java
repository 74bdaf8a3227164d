/*
 * Binds each notification's title, description, service type and date into a recycled row. The
 * four text views are looked up once when a row is created and refilled on every bind. The row
 * count follows the list it is given.
 */
package com.info.gngpl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;
import com.info.gngpl.pojo.NotificationPojo;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private List<NotificationPojo> notificationPojoList;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView tvTitle, tvDescription, tvSubject, tvDate;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvSubject = view.findViewById(R.id.tvSubject);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }


    public NotificationAdapter(Context context, List<NotificationPojo> notificationPojoList) {
        this.context = context;
        this.notificationPojoList = notificationPojoList;
    }

    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView and leaves attaching it to the RecyclerView.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
        return new NotificationAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final NotificationPojo notificationPojo = notificationPojoList.get(position);


        holder.tvTitle.setText(notificationPojo.getTitle());
        holder.tvDescription.setText(notificationPojo.getDescription());
        // The service type is shown after a fixed "Service : " label.
        holder.tvSubject.setText("Service : " + notificationPojo.getServiceType());
        holder.tvDate.setText(notificationPojo.getDate());


    }

    @Override
    public int getItemCount() {
        return notificationPojoList.size();
    }
}
