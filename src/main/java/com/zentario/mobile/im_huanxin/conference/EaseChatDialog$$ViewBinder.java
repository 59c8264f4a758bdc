/*
 * Binds EaseChatDialog's dismiss image and delete text view by id, throwing if either is absent,
 * and nulls both on unbind.
 */
package com.zentario.mobile.im_huanxin.conference;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class EaseChatDialog$$ViewBinder<T extends EaseChatDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imgDismiss = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgDismiss, "field 'imgDismiss'"), R.id.imgDismiss, "field 'imgDismiss'");
        // delete_tv is looked up under the id delete, not an id matching its field name.
        target.delete_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.delete, "field 'delete_tv'"), R.id.delete, "field 'delete_tv'");
    }

    @Override
    public void unbind(T target) {
        target.imgDismiss = null;
        target.delete_tv = null;
    }
}
