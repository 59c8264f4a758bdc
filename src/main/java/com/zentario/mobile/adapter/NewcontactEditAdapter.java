package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.RoleAuthority;

import java.util.List;

/**
 * Choice list of a contact's role (pop_list_item rows): each role's value, or its code text when
 * it has no value.
 */
public class NewcontactEditAdapter extends BaseAdapter {

    private Context context;
    private List<RoleAuthority.Roles> mListRoles;

    public NewcontactEditAdapter(Context context, List<RoleAuthority.Roles> mListRoles) {
        this.context = context;
        this.mListRoles = mListRoles;
    }

    @Override
    public int getCount() {
        return mListRoles == null ? 0 : mListRoles.size();
    }

    @Override
    public Object getItem(int position) {
        return mListRoles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.pop_list_item, null);
            holder.mRoleName = (TextView) convertView.findViewById(R.id.roleName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RoleAuthority.Roles role = mListRoles.get(position);
        holder.mRoleName.setText(role.value == null ? role.codetext : role.value);
        return convertView;
    }

    public class ViewHolder {
        TextView mRoleName;
    }
}
