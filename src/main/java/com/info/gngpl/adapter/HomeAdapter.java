/*
 * Renders one row per connection type, showing its name and a remotely loaded icon. Each getView
 * inflates a new row and starts an AQuery image load into it. Items are the list entries and ids
 * are their indexes.
 */
package com.info.gngpl.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.info.gngpl.R;
import com.info.gngpl.pojo.ConnectionPojo;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private Context context;
    private List<ConnectionPojo> connectionList;

    private AQuery aq;
    private LayoutInflater inflter;

    boolean isLoaderImage = false;

    public HomeAdapter(Context applicationContext, List<ConnectionPojo> connectionList) {
        this.context = applicationContext;
        this.connectionList = connectionList;
        aq = new AQuery(context);
        inflter = (LayoutInflater.from(applicationContext));

    }

    @Override
    public int getCount() {
        return connectionList.size();
    }

    @Override
    public Object getItem(int index) {
        return connectionList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View views = inflter.inflate(R.layout.connection_row, null);
        ImageView ivConnection = views.findViewById(R.id.ivConnection);
        TextView tvTitle = views.findViewById(R.id.tvName);

        tvTitle.setText(connectionList.get(i).getConnectionName());

        (new AQuery(context).id(ivConnection)).image(String.valueOf(connectionList.get(i).getIconSyspath()), true, true, 100, 100);

        Log.d("checkingServerimage",String.valueOf(connectionList.get(i).getConnectionName()));
        return views;
    }


}
