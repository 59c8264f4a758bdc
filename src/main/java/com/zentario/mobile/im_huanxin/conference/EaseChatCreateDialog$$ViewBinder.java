/*
 * Binds the single ListView with id new_selece_listview into EaseChatCreateDialog's mListview and
 * nulls it on unbind.
 */
package com.zentario.mobile.im_huanxin.conference;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class EaseChatCreateDialog$$ViewBinder<T extends EaseChatCreateDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field name differs from the id. The id must exist in the inflated layout, or
        // findRequiredView throws.
        target.mListview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.new_selece_listview, "field 'mListview'"), R.id.new_selece_listview, "field 'mListview'");
    }

    @Override
    public void unbind(T target) {
        target.mListview = null;
    }
}
