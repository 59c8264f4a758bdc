/*
 * Looks up each of nine views of an AddMemeberActivity by resource id, casts it to the type of its
 * field and stores it there, then clears those same fields on unbind. bind has to run before the
 * activity reads any of those fields, and after unbind they are all null again.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class AddMemeberActivity$$ViewBinder<T extends AddMemeberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch View reference is reused for every lookup before it is cast into its field.
        View view;
        // findRequiredView does not hand back null when the id is missing from source; the quoted
        // field name is used to say which binding failed.
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        // castView turns the plain View into the declared type of the field, so a layout element
        // of the wrong type fails here, again naming the field.
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.add_member_edittext, "field 'addMemberEdittext'");
        target.addMemberEdittext = finder.castView(view, R.id.add_member_edittext, "field 'addMemberEdittext'");
        view = finder.findRequiredView(source, R.id.add_member_editclean, "field 'addMemberEditclean'");
        target.addMemberEditclean = finder.castView(view, R.id.add_member_editclean, "field 'addMemberEditclean'");
        view = finder.findRequiredView(source, R.id.add_member_listview, "field 'addMemberListview'");
        target.addMemberListview = finder.castView(view, R.id.add_member_listview, "field 'addMemberListview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.add_member_konglayout, "field 'addMemberKonglayout'");
        target.addMemberKonglayout = finder.castView(view, R.id.add_member_konglayout, "field 'addMemberKonglayout'");
        view = finder.findRequiredView(source, R.id.add_member_flowlayout, "field 'addMemberFlowlayout'");
        target.addMemberFlowlayout = finder.castView(view, R.id.add_member_flowlayout, "field 'addMemberFlowlayout'");
        view = finder.findRequiredView(source, R.id.all_dibulayout, "field 'allDibulayout'");
        target.allDibulayout = finder.castView(view, R.id.all_dibulayout, "field 'allDibulayout'");
        view = finder.findRequiredView(source, R.id.add_member_search, "field 'addMemberSearch'");
        target.addMemberSearch = finder.castView(view, R.id.add_member_search, "field 'addMemberSearch'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same nine fields that bind filled, so the target no longer holds the views.
        target.headerbar = null;
        target.addMemberEdittext = null;
        target.addMemberEditclean = null;
        target.addMemberListview = null;
        target.refreshLayout = null;
        target.addMemberKonglayout = null;
        target.addMemberFlowlayout = null;
        target.allDibulayout = null;
        target.addMemberSearch = null;
    }
}
