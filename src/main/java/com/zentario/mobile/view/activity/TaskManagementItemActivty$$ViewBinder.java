/*
 * Wires the eleven view fields of TaskManagementItemActivty to views found by id in the given
 * source. bind looks up each view, casts it to the field's type and stores it on the target, and
 * unbind clears the same fields. Every lookup is required, so the layout the activity inflates
 * must contain each id. Each field name must also match a package-visible field on the activity,
 * so renaming either side means changing this class too.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class TaskManagementItemActivty$$ViewBinder<T extends TaskManagementItemActivty> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description goes with each lookup and cast so a missing view or a wrong
        // view type can be reported against the named field. The id given to castView must match
        // the id used in the lookup just before it.
        view = finder.findRequiredView(source, R.id.bar_back, "field 'back'");
        target.back = (ImageView) finder.castView(view, R.id.bar_back, "field 'back'");
        view = finder.findRequiredView(source, R.id.bar_title_text, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.bar_title_text, "field 'title'");
        view = finder.findRequiredView(source, R.id.bar_button_plus, "field 'imgplus'");
        target.imgplus = (ImageView) finder.castView(view, R.id.bar_button_plus, "field 'imgplus'");
        view = finder.findRequiredView(source, R.id.mgt_approval_titlename, "field 'titlename'");
        target.titlename = (TextView) finder.castView(view, R.id.mgt_approval_titlename, "field 'titlename'");
        view = finder.findRequiredView(source, R.id.mgt_approval_lay, "field 'approval_lay_type'");
        target.approval_lay_type = (LinearLayout) finder.castView(view, R.id.mgt_approval_lay, "field 'approval_lay_type'");
        view = finder.findRequiredView(source, R.id.mgt_approval_type, "field 'approval_type'");
        target.approval_type = (TextView) finder.castView(view, R.id.mgt_approval_type, "field 'approval_type'");
        view = finder.findRequiredView(source, R.id.mgt_sponsor_man, "field 'sponsor'");
        target.sponsor = (TextView) finder.castView(view, R.id.mgt_sponsor_man, "field 'sponsor'");
        view = finder.findRequiredView(source, R.id.mgt_approval_content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.mgt_approval_content, "field 'content'");
        view = finder.findRequiredView(source, R.id.mgt_sponsor_time, "field 'sponsor_time'");
        target.sponsor_time = (TextView) finder.castView(view, R.id.mgt_sponsor_time, "field 'sponsor_time'");
        view = finder.findRequiredView(source, R.id.again_allocation, "field 'allocation'");
        target.allocation = (LinearLayout) finder.castView(view, R.id.again_allocation, "field 'allocation'");
        view = finder.findRequiredView(source, R.id.going_approval, "field 'approval'");
        target.approval = (LinearLayout) finder.castView(view, R.id.going_approval, "field 'approval'");
    }

    @Override public void unbind(T target) {
        // Nulling every field drops the target's references into the view tree. After unbind, any
        // use of these fields throws NullPointerException until bind runs again.
        target.back = null;
        target.title = null;
        target.imgplus = null;
        target.titlename = null;
        target.approval_lay_type = null;
        target.approval_type = null;
        target.sponsor = null;
        target.content = null;
        target.sponsor_time = null;
        target.allocation = null;
        target.approval = null;
    }
}
