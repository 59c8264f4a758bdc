/*
 * Connects three views of the FractionDetailActivity layout to the matching fields of the target
 * activity, and clears those fields again on unbind. Each view is first looked up as required, and
 * then cast to the field's declared type. The quoted field name is the text used to report a
 * missing view or a failed cast.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.TasksCompletedView;

public class FractionDetailActivity$$ViewBinder<T extends FractionDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.TasksCompletedView, "field 'TasksCompletedView'");
        target.TasksCompletedView = finder.castView(view, R.id.TasksCompletedView, "field 'TasksCompletedView'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.listview_qiankesee, "field 'listview_qiankesee'");
        target.listview_qiankesee = finder.castView(view, R.id.listview_qiankesee, "field 'listview_qiankesee'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views. Any use of the views
        // after unbind then fails rather than touching a stale layout.
        target.TasksCompletedView = null;
        target.headerbar = null;
        target.listview_qiankesee = null;
    }
}
