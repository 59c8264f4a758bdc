/*
 * Collects the views of the e-mail compose screen for an EmailSendActivity and hands them back
 * again. bind looks up each view by its id inside source through the ButterKnife finder, casts it
 * to the field's type and stores it in the matching package-private field of the activity. unbind
 * sets the same seventeen fields back to null, so the two methods must stay in step whenever a
 * bound view is added or removed.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.GridViewForListView;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Binder for any EmailSendActivity subtype T, so a subclass inherits these bindings without
 * needing its own.
 */
public class EmailSendActivity$$ViewBinder<T extends EmailSendActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
     * at once, and the quoted description names the field in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        target.shoujianren = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.shoujianren, "field 'shoujianren'"), R.id.shoujianren, "field 'shoujianren'");
        target.chaosong = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.chaosong, "field 'chaosong'"), R.id.chaosong, "field 'chaosong'");
        target.zhuti = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.zhuti, "field 'zhuti'"), R.id.zhuti, "field 'zhuti'");
        target.contentEdit = (RichEditor) finder.castView((View) finder.findRequiredView(source, R.id.content_edit, "field 'contentEdit'"), R.id.content_edit, "field 'contentEdit'");
        target.emailZuizong = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.email_zuizong, "field 'emailZuizong'"), R.id.email_zuizong, "field 'emailZuizong'");
        target.emailMoban = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.email_moban, "field 'emailMoban'"), R.id.email_moban, "field 'emailMoban'");
        target.emailYuyue = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.email_yuyue, "field 'emailYuyue'"), R.id.email_yuyue, "field 'emailYuyue'");
        target.emailLianjie = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.email_lianjie, "field 'emailLianjie'"), R.id.email_lianjie, "field 'emailLianjie'");
        target.fileFujianGv = (GridViewForListView) finder.castView((View) finder.findRequiredView(source, R.id.file_fujian_gv, "field 'fileFujianGv'"), R.id.file_fujian_gv, "field 'fileFujianGv'");
        target.toastIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.toast_icon, "field 'toastIcon'"), R.id.toast_icon, "field 'toastIcon'");
        target.toastHintContents = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContents'"), R.id.toastHintContents, "field 'toastHintContents'");
        target.layoutBack = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'"), R.id.layoutBack, "field 'layoutBack'");
        // fujianLine and emailXiangguanLine are declared as plain View, so the found view is
        // stored as is with no castView call.
        target.fujianLine = (View) finder.findRequiredView(source, R.id.fujian_line, "field 'fujianLine'");
        target.emailXiangguanText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.email_xiangguan_text, "field 'emailXiangguanText'"), R.id.email_xiangguan_text, "field 'emailXiangguanText'");
        target.emailXiangguanLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.email_xiangguan_layout, "field 'emailXiangguanLayout'"), R.id.email_xiangguan_layout, "field 'emailXiangguanLayout'");
        target.emailXiangguanLine = (View) finder.findRequiredView(source, R.id.email_xiangguan_line, "field 'emailXiangguanLine'");
    }

    /**
     * Drops every view reference held by the activity. A field left out here would keep its view
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.headerbar = null;
        target.shoujianren = null;
        target.chaosong = null;
        target.zhuti = null;
        target.contentEdit = null;
        target.emailZuizong = null;
        target.emailMoban = null;
        target.emailYuyue = null;
        target.emailLianjie = null;
        target.fileFujianGv = null;
        target.toastIcon = null;
        target.toastHintContents = null;
        target.layoutBack = null;
        target.fujianLine = null;
        target.emailXiangguanText = null;
        target.emailXiangguanLayout = null;
        target.emailXiangguanLine = null;
    }
}
