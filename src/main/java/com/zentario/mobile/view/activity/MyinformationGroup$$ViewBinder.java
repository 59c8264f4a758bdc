/*
 * Butter Knife binder for the group-detail activity. bind looks up each required view in the
 * source by resource ID and assigns it to the matching package-visible field on the target, cast
 * to that field's type. unbind sets the same seven fields back to null so the target no longer
 * holds the views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class MyinformationGroup$$ViewBinder<T extends MyinformationGroup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // that ID, so a layout change surfaces as a binding error.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.call_phone_disview, "field 'callPhoneDisview'");
    // callPhoneDisview is declared as a plain View, so the found view is assigned without a cast.
    target.callPhoneDisview = view;
    view = finder.findRequiredView(source, R.id.call_phone_listview, "field 'callPhoneListview'");
    target.callPhoneListview = finder.castView(view, R.id.call_phone_listview, "field 'callPhoneListview'");
    view = finder.findRequiredView(source, R.id.call_phone_layout, "field 'callPhoneLayout'");
    target.callPhoneLayout = finder.castView(view, R.id.call_phone_layout, "field 'callPhoneLayout'");
    view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    target.weakPromptToast = finder.castView(view, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
  }

  @Override public void unbind(T target) {
    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.callPhoneDisview = null;
    target.callPhoneListview = null;
    target.callPhoneLayout = null;
    target.weakPromptToast = null;
  }
}
