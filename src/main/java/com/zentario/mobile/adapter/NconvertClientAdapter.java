/*
 * Shows customer records as rows of name and phone and lets the user pick one. The adapter keeps
 * its own list, filled by the constructor, then replaced by changeData or extended by addData,
 * each of which notifies the view. Tapping a row sends the chosen customer back as result code 11
 * on the activity held in ClientListActivity.instance and finishes that activity. That static
 * reference must therefore point at the running list screen.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.model.NconvertClient;
import com.zentario.mobile.view.activity.beautMore.ClientListActivity;

import java.util.ArrayList;
import java.util.List;

public class NconvertClientAdapter extends BaseAdapter {

    /**
     * The constructor copies the caller's items into this list, so later changes to the caller's
     * list do not show until changeData or addData is called.
     */
    public List<NconvertClient.Custom> mList = new ArrayList<>();
    public Context context;
    public String search;

    public NconvertClientAdapter(List<NconvertClient.Custom> mList, Context context, String search) {
        this.mList.addAll(mList);
        this.context = context;
        this.search = search;

    }

    /**
     * Replaces all rows with the given items; only the items are kept, not the given list itself.
     */
    public void changeData(List<NconvertClient.Custom> mMylist) {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
        mList.addAll(mMylist);
        notifyDataSetChanged();
    }

    /**
     * Appends the given items after the current rows, keeping the existing ones.
     */
    public void addData(List<NconvertClient.Custom> mMylist) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(mMylist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size() == 0 ? 0 : mList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.aclient_list_item, null);
            viewHolder.customName = (TextView) convertView.findViewById(R.id.customName);
            viewHolder.customPhone = (TextView) convertView.findViewById(R.id.customPhone);
            viewHolder.LinearLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind so a recycled row reads the item at its current
        // position, not the one it was created for.
        viewHolder.LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mName = mList.get(position).name;
                String mId = mList.get(position).id;
                String createdate = mList.get(position).createdate;
                String phone = mList.get(position).phone;

                Intent intent = new Intent();
                intent.putExtra("mName", mName);
                intent.putExtra("mId", mId);
                // The creation date is sent under the key kehu_name and the phone under kehu_id.
                intent.putExtra("kehu_name", createdate);
                intent.putExtra("kehu_id", phone);
                // Sets result code 11 with these extras on the list screen, then closes it,
                // delivering the result to the activity that started it for a result.
                ClientListActivity.instance.setResult(11, intent);
                ClientListActivity.instance.finish();
            }
        });


        // A null or empty name clears the TextView, so a recycled row does not keep the earlier
        // item's text. The same holds for phone below.
        if (mList.get(position).name != null && !"".equals(mList.get(position).name)) {
            // The name is trimmed for display; the phone below is shown as stored.
            viewHolder.customName.setText(mList.get(position).name.toString().trim());
        } else {
            viewHolder.customName.setText("");
        }
        if (mList.get(position).phone != null && !"".equals(mList.get(position).phone)) {
            viewHolder.customPhone.setText(mList.get(position).phone.toString());
        } else {
            viewHolder.customPhone.setText("");
        }

        return convertView;
    }

    public class ViewHolder {
        TextView customName;
        TextView customPhone;
        LinearLayout LinearLayout;

    }

}
