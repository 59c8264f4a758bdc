/*
 * Binds AttendanceListFragment's title bar, list and refresh layout fields to their views by id,
 * and clears them on unbind. The fields are package-private so that this class in the same package
 * can assign them.
 */
package com.zentario.mobile.view.attendance;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttendanceListFragment$$ViewBinder<T extends AttendanceListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout. castView names the field when the view has the wrong type.
        target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        target.mListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview1, "field 'mListView'"), R.id.listview1, "field 'mListView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the references to the old view hierarchy.
        target.headerbar = null;
        target.mListView = null;
        target.refreshLayout = null;
    }
}
