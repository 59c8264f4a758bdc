/*
 * Binds four StudyActivity views by id into its package-private fields through the ButterKnife
 * Finder, and unbind sets the same fields back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class StudyActivity$$ViewBinder<T extends StudyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not found in source, and the quoted field name
        // goes into that error message. castView performs the cast and reports the id and field
        // name if the view's type does not match.
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
        target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
        view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
        target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
        view = finder.findRequiredView(source, R.id.linearnew, "field 'linearnew'");
        target.linearnew = (RelativeLayout) finder.castView(view, R.id.linearnew, "field 'linearnew'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views.
        target.headerbar = null;
        target.message_num_tz = null;
        target.message_num_99 = null;
        target.linearnew = null;
    }
}
