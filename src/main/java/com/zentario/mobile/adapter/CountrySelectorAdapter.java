/*
 * Backs a country picker list with letter headers, implementing SectionIndexer over the char code
 * of each row's sortLetters. For each row, getView asks getSectionForPosition for the row's
 * section and getPositionForSection for that section's first row. Only a row where the two agree
 * shows its letter header, so rows with the same letter fall under one header only when the list
 * is sorted by sortLetters. The list-setting methods replace the backing list and turn null into
 * an empty list.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.model.CountrySortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountrySelectorAdapter extends BaseAdapter implements SectionIndexer {
    LayoutInflater mInflater;
    /**
     * Stays null after the one-argument constructor until setAdapterList or updateListView
     * supplies a list; the other entry points keep the caller's list object, not a copy.
     */
    private List<CountrySortModel> mList;
    private Context mContext;

    public CountrySelectorAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public CountrySelectorAdapter(Context mContext, List<CountrySortModel> list) {
        this.mContext = mContext;
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the view does not refresh until
     * some later notify; updateListView does both.
     */
    public void setAdapterList(List<CountrySortModel> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        CountrySortModel mContent = mList.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.coogame_country_item_address, null);
            viewHolder.country_sortName = (TextView) convertView.findViewById(R.id.country_catalog);
            viewHolder.country_name = (TextView) convertView.findViewById(R.id.country_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Example with sortLetters A, A, B: row 1 has section 65, whose first row is 0, so its
        // header is hidden; row 2 has section 66, first found at 2, so B is shown.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.country_sortName.setVisibility(View.VISIBLE);
            viewHolder.country_sortName.setText(mContent.sortLetters);
        } else {
            viewHolder.country_sortName.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty covers both null and empty, so a row without countryName shows
        // countryValue instead.
        if (TextUtils.isEmpty(mList.get(position).countryName)) {
            viewHolder.country_name.setText(mList.get(position).countryValue);
        } else {
            viewHolder.country_name.setText(mList.get(position).countryName);
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The '*' section maps straight to the top of the list without scanning.
        if (sectionIndex == '*') {
            return 0;
        }

        // Returns the first row whose upper-cased sortLetters starts with the section char, or -1
        // when none does; every row needs non-empty sortLetters, or charAt(0) throws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase(Locale.CHINESE).charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw first char as an int, with no upper-casing; for example, 'B'
        // gives 66.
        return mList.get(position).sortLetters.charAt(0);
    }

    public void updateListView(List<CountrySortModel> list) {
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView country_sortName;
        public TextView country_name;
    }

}
