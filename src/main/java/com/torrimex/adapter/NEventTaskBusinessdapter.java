/*
 * Backs a list of custom records in which every row shows a display name and an optional second
 * field, and tapping a row hands the choice back. Rows are built from the list mList, which
 * changeData replaces and addData extends. The row's click listener works out the same fallback
 * name as getView, packs it with an id and values from the static
 * EventTaskBusinessActivity.instance into an Intent, sets that as the activity's result with code
 * 11, and finishes the activity.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.litesuits.android.log.Log;
import com.zentario.mobile.model.NewcontactLixnxi;
import com.torrimex.view.activity.EventTaskBusinessActivity;

import java.util.ArrayList;
import java.util.List;

public class NEventTaskBusinessdapter extends BaseAdapter {

    public Context context;
    /**
     * Shared scratch value that getView and every click listener overwrite, so it holds whichever
     * row was bound or tapped last.
     */
    String smartName = null;
    public String search;

    /**
     * mList is declared further down, but its initializer runs before this body, so addAll works
     * here; mQList must not be null.
     */
    public NEventTaskBusinessdapter(List<NewcontactLixnxi.Custom> mQList, Context context, String text) {
        this.mList.addAll(mQList);
        this.context = context;
        search = text;

    }


    /**
     * The list is cleared and refreshed, then refilled and refreshed again; data must not be null,
     * since addAll and the log call both use it.
     */
    public void changeData(List<NewcontactLixnxi.Custom> data) {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
        mList.addAll(data);
        Log.d("isnull", "is:" + (mList != null) + "::" + data.toString() + "::" + (data != null));
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so rows already shown keep their positions.
     */
    public void addData(List<NewcontactLixnxi.Custom> data) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(data);
        notifyDataSetChanged();
        Log.d("istrue", "过来了");
    }

    public List<NewcontactLixnxi.Custom> mList = new ArrayList<>();


    @Override
    public int getCount() {
        // Both branches return the list size, so an empty list gives 0 rows.
        return mList.size() == 0 ? 0 : mList.size();
    }


    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; otherwise the ViewHolder
        // stored in the tag saves the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.custom_list_item, null);
            viewHolder.customName = (TextView) convertView.findViewById(R.id.customName);
            viewHolder.customName2 = (TextView) convertView.findViewById(R.id.customName2);
            viewHolder.LinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The name falls back from name to recordtypeccname to owneridccname, and then to the text
        // "null"; for example, a null name with recordtypeccname " Meeting " shows "Meeting".
        if (mList.get(position).name == null) {
            if (mList.get(position).recordtypeccname == null) {
                if (mList.get(position).owneridccname == null) {

                    smartName = "null";
                    viewHolder.customName.setText(smartName);
                } else {
                    smartName = mList.get(position).owneridccname.toString().trim();
                    viewHolder.customName.setText(smartName);
                }
            } else {
                smartName = mList.get(position).recordtypeccname.toString().trim();
                viewHolder.customName.setText(smartName);
            }
        } else {
            smartName = mList.get(position).name.toString().trim();
            viewHolder.customName.setText(smartName);
        }

        // A null or empty secfield hides the second line; "true" and "false" become the yes and no
        // strings, and any other value is shown as is.
        if (null != mList.get(position).secfield && !mList.get(position).secfield.equals("")) {
            viewHolder.customName2.setVisibility(View.VISIBLE);
            if (mList.get(position).secfield.equals("true")) {
                viewHolder.customName2.setText(context.getString(R.string.yes));
            } else if (mList.get(position).secfield.equals("false")) {
                viewHolder.customName2.setText(context.getString(R.string.no));
            } else {
                viewHolder.customName2.setText(mList.get(position).secfield);
            }
        } else {
            viewHolder.customName2.setVisibility(View.GONE);
        }
        // A fresh listener is attached on every bind and captures this row's final position.
        viewHolder.LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mId = "";

                // The id comes from id only when name is present; every fallback name sends
                // ownerid instead.
                if (mList.get(position).name == null) {
                    if (mList.get(position).recordtypeccname == null) {
                        if (mList.get(position).owneridccname == null) {
                            smartName = "null";
                            mId = mList.get(position).ownerid;
                        } else {
                            smartName = mList.get(position).owneridccname.toString().trim();
                            mId = mList.get(position).ownerid;
                        }
                    } else {
                        smartName = mList.get(position).recordtypeccname.toString().trim();
                        mId = mList.get(position).ownerid;
                    }
                } else {
                    smartName = mList.get(position).name.toString().trim();
                    mId = mList.get(position).id;
                }

                // For example, object name "Task" and row name "Acme" give "Task-Acme".
                String mName = EventTaskBusinessActivity.instance.getObjName() + "-" + smartName;
                Intent intent = new Intent();
                intent.putExtra("mName", mName);
                intent.putExtra("mId", mId);
                intent.putExtra("objid", EventTaskBusinessActivity.instance.getObjid());
                intent.putExtra("prefix", EventTaskBusinessActivity.instance.getPrefixs());
                intent.putExtra("mMchengSmart", EventTaskBusinessActivity.instance.getMchengSmart());
                // EventTaskBusinessActivity.instance must be set while this list is shown, because
                // the tap calls it directly.
                EventTaskBusinessActivity.instance.setResult(11, intent);
                EventTaskBusinessActivity.instance.finish();
            }
        });
        return convertView;
    }






    /**
     * Redraws the rows without changing mList.
     */
    public void setNotifiation() {
        notifyDataSetChanged();
    }

    public class ViewHolder {
        TextView customName;
        TextView customName2;
        LinearLayout LinearLayout;
    }
}
