/*
 * Fills each row of an object's list-view menu through CommonAdapter: getLayoutId reuses the
 * shared pop_list_item row and convert shows the view's label.
 */
package com.zentario.mobile.adapter;

import android.content.Context;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;

import java.util.List;

/**
 * The list views (filters) of an object, one row each with its label (pop_list_item).
 */
public class SearchViewAdapter extends CommonAdapter<BeauListFilterEntity.SearchView> {

    public SearchViewAdapter(Context context, List<BeauListFilterEntity.SearchView> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_list_item;
    }

    @Override
    public void convert(ViewHolder holder, BeauListFilterEntity.SearchView view) {
        // Only the label is shown; the row's view id is the roleName text shared with the other
        // pop-up lists.
        holder.setText(R.id.roleName, view.label, "");
    }
}
