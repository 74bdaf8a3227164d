/*
 * Feeds an expandable list of numbered headers, each opening to its list of text lines. Headers
 * come from an ordered list, and each header's children are found by looking up the header text in
 * the map, so every header needs a map entry. Group and child views reuse the recycled view when
 * one is passed and inflate a new one only otherwise.
 */
package com.info.gngpl.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.info.gngpl.Custom.CustomTextView;
import com.info.gngpl.R;

import java.util.HashMap;
import java.util.List;

public class QueriesAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;

    public QueriesAdapter(Context context, List<String> listDataHeader,
                          HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The lookup goes by header text, so a header missing from the map makes get return null
        // and the chained call throws. Two equal headers share one child list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // A null convertView means there is nothing to reuse, so the item layout is inflated.
        // Otherwise only the text is replaced.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.help_center_item, null);
        }

        CustomTextView txtListChild = (CustomTextView) convertView
                .findViewById(R.id.help_centerItem);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {


        // Uses the same header-to-map lookup as getChild, with the same need for a map entry.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        Log.e("groupPosition", "" + groupPosition);
        Log.e("groupPosition Name", groupPosition + this._listDataHeader.get(groupPosition));
        // Numbering starts at one: group 0 titled "Billing" becomes "1. Billing".
        return (groupPosition + 1) + ". " + this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.help_center_group, null);
        }

        CustomTextView lblListHeader = convertView.findViewById(R.id.help_centerHeader);
        // Passing null with BOLD gives the default font family in bold, applied on every bind.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are plain positions, which shift if the lists change, so they are not reported
        // as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take clicks.
        return true;
    }
}
