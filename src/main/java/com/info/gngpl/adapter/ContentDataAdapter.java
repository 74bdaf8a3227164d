/*
 * Feeds a ListView with ContentPojo rows; each row shows the item's title and an image loaded from
 * its image path through AQuery. The list passed in is read on every call, so changes to it appear
 * the next time the list view is redrawn.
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
import com.info.gngpl.pojo.ContentPojo;

import java.util.List;

public class ContentDataAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflter;
    private List<ContentPojo> connectionList;
    private AQuery aq;

    public ContentDataAdapter(Context context, List<ContentPojo> connectionList) {
        this.context = context;
        this.connectionList = connectionList;
        this.aq = new AQuery(context);
        inflter = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return connectionList.size();
    }

    @Override
    public Object getItem(int i) {
        return connectionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id, so ids are not stable if the list order
        // changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is ignored, so no image or
        // text carries over from another row.
        view = inflter.inflate(R.layout.content_row, null);

        ImageView ivConnection = view.findViewById(R.id.ivConnection);
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(connectionList.get(position).getTitle());

        AQuery a2 = new AQuery(context);
        // Both AQuery caches are enabled here. String.valueOf turns a null path into the text
        // "null" rather than throwing.
        a2.id(ivConnection).image(String.valueOf(connectionList.get(position).getImageSyspath()), true, true, 100, 100);
        Log.d("checkingServerimage",String.valueOf(connectionList.get(position).getImageSyspath()));
        return view;
    }
}
