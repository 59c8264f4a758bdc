/*
 * Feeds an ExpandableListView from a list of group names and a map from each name to its child
 * items. Groups and children are found by position, and a group's name is looked up in the map to
 * reach its children. Every name in groupList must therefore be a key in map. Both are the
 * caller's objects, not copies, so changes to them show after a data-set notification.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.my;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceExpandableListAdapter extends BaseExpandableListAdapter {
    private ArrayList<String> groupList = new ArrayList<String>();
    Map<String, List<my>> map = new HashMap<String, List<my>>();
    List<String> jiancha = new ArrayList<String>();

    private Context context;
    private LayoutInflater inflater;


    public ServiceExpandableListAdapter(Context context, ArrayList<String> groupList, Map<String, List<my>> map) {
        this.context = context;
        this.groupList = groupList;
        this.map = map;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // map.get returns null for a group name that is not a key, and size() then throws
        // NullPointerException.
        return map.get(groupList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same lookup as getChildrenCount, with the same requirement, and childPosition
        // must be within that group's list.
        return map.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        groupHolder groupholder;
        // New header rows are inflated and their text view cached in the tag; recycled ones reuse
        // it.
        if (convertView == null) {
            groupholder = new groupHolder();
            convertView = inflater.inflate(R.layout.service_item_group, null);
            groupholder.textView = (TextView) convertView.findViewById(R.id.group_tv);
            convertView.setTag(groupholder);

        } else {
            groupholder = (groupHolder) convertView.getTag();
        }
        groupholder.textView.setText(groupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        childHolder childHolder;
        if (convertView == null) {
            childHolder = new childHolder();
            convertView = inflater.inflate(R.layout.service_item_child, null);
            childHolder.textViewKey = (TextView) convertView.findViewById(R.id.key_textview);
            childHolder.textViewValue = (TextView) convertView.findViewById(R.id.value_textview);
            convertView.setTag(childHolder);
        } else {

            childHolder = (childHolder) convertView.getTag();
        }
        // Both the key and the value text come from the child's actdate.
        childHolder.textViewKey.setText(map.get(groupList.get(groupPosition)).get(childPosition).actdate);
        childHolder.textViewValue.setText(map.get(groupList.get(groupPosition)).get(childPosition).actdate);


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows reach the list's child click listener.
        return true;
    }

    public class groupHolder {
        TextView textView;
    }

    public class childHolder {
        TextView textViewKey;
        TextView textViewValue;
    }

}
