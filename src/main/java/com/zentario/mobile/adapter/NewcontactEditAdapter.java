package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.RoleAuthority;

import java.util.List;

/**
 * Choice list of a contact's role (pop_list_item rows): each role's value, or its code text when
 * it has no value.
 */
public class NewcontactEditAdapter extends CommonAdapter<RoleAuthority.Roles> {

    public NewcontactEditAdapter(Context context, List<RoleAuthority.Roles> mListRoles) {
        super(context, mListRoles);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_list_item;
    }

    @Override
    public void convert(ViewHolder holder, RoleAuthority.Roles role) {
        holder.setText(R.id.roleName, role.value == null ? role.codetext : role.value, "");
    }
}
