/*
 * Binds the views of the Newmainmefragments layout onto the fragment's package-visible fields and
 * releases them again. bind looks up each required view by id in the given source, casts it to the
 * field's type and assigns it. For the two list rows it also attaches a click listener that
 * forwards to the fragment's onClick. unbind sets every field that bind assigned back to null, so
 * the fragment must not use these fields after unbind.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class Newmainmefragments$$ViewBinder<T extends com.zentario.mobile.view.main.fragment.Newmainmefragments> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so the same reference can be cast into the field
        // and, for the clickable rows, also receive a listener.
        View view;
        // The description string is used only in the error raised when the id is missing from
        // source or the view has the wrong type, so a layout change that drops any of these ids
        // makes bind fail at once.
        view = finder.findRequiredView(source, R.id.caogao_timetext, "field 'caogaotime'");
        target.caogaotime = finder.castView(view, R.id.caogao_timetext, "field 'caogaotime'");
        view = finder.findRequiredView(source, R.id.caogaoxiang_chat, "field 'caogaoxiang' and method 'onClick'");
        target.caogaoxiang = finder.castView(view, R.id.caogaoxiang_chat, "field 'caogaoxiang'");
        // The debouncing base class drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches onClick once; the row's view is passed through so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.caogaonum, "field 'caogaonum'");
        target.caogaonum = finder.castView(view, R.id.caogaonum, "field 'caogaonum'");
        view = finder.findRequiredView(source, R.id.caogao_text, "field 'caogaotext'");
        target.caogaotext = finder.castView(view, R.id.caogao_text, "field 'caogaotext'");
        view = finder.findRequiredView(source, R.id.systemmes_chat, "field 'systemmes' and method 'onClick'");
        target.systemmes = finder.castView(view, R.id.systemmes_chat, "field 'systemmes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.timetext, "field 'timetext'");
        target.timetext = finder.castView(view, R.id.timetext, "field 'timetext'");
        view = finder.findRequiredView(source, R.id.systemmessnum, "field 'messagenum'");
        target.messagenum = finder.castView(view, R.id.systemmessnum, "field 'messagenum'");
        view = finder.findRequiredView(source, R.id.message_text, "field 'messagetext'");
        target.messagetext = finder.castView(view, R.id.message_text, "field 'messagetext'");
        view = finder.findRequiredView(source, R.id.errorSendimg, "field 'errorSendimg'");
        target.errorSendimg = finder.castView(view, R.id.errorSendimg, "field 'errorSendimg'");
        view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
        target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
        view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
        target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar =finder.castView(view, R.id.headerbar, "field 'headerbar'");
    }

    @Override
    public void unbind(T target) {
        target.caogaotime = null;
        target.caogaoxiang = null;
        target.caogaonum = null;
        target.caogaotext = null;
        target.systemmes = null;
        target.timetext = null;
        target.messagenum = null;
        target.messagetext = null;
        target.errorSendimg = null;
        target.message_num_tz=null;
        target.message_num_99=null;
        target.headerbar=null;
    }
}
