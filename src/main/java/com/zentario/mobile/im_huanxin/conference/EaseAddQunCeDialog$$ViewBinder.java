/*
 * Binds six views of EaseAddQunCeDialog's layout into the activity's fields and clears them again.
 * bind looks up each id in source through the finder and casts it to its field's type. unbind
 * nulls the same six fields so the activity stops holding its views.
 */
package com.zentario.mobile.im_huanxin.conference;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class EaseAddQunCeDialog$$ViewBinder<T extends EaseAddQunCeDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout without that id throws instead of leaving
        // the field null; the quoted string names the field in that error.
        target.cancle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.cancle, "field 'cancle'"), R.id.cancle, "field 'cancle'");
        target.add = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.add, "field 'add'"), R.id.add, "field 'add'");
        target.know_ok = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.know_ok, "field 'know_ok'"), R.id.know_ok, "field 'know_ok'");
        target.ll_konw = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_konw, "field 'll_konw'"), R.id.ll_konw, "field 'll_konw'");
        target.ll_button = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_button, "field 'll_button'"), R.id.ll_button, "field 'll_button'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, in the same order.
        target.cancle = null;
        target.add = null;
        target.know_ok = null;
        target.ll_konw = null;
        target.ll_button = null;
        target.title = null;
    }
}
