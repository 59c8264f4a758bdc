/*
 * Binds EmailListFragment's list view, refresh layout and no-data text view from the inflated
 * source into the fragment's fields through ButterKnife, and nulls those fields again on unbind.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmailListFragment$$ViewBinder<T extends EmailListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is missing, and
        // castView then casts the found view to the field's type.
        target.ListViewEmail = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listviewemail, "field 'ListViewEmail'"), R.id.listviewemail, "field 'ListViewEmail'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.noDataIcom = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noDataIcom, "field 'noDataIcom'"), R.id.noDataIcom, "field 'noDataIcom'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the fragment's references to the views of the unbound layout.
        target.ListViewEmail = null;
        target.refreshLayout = null;
        target.noDataIcom = null;
    }
}
