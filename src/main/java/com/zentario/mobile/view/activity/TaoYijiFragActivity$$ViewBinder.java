/*
 * Binds the erji_fragment FrameLayout from the layout into the activity's erjiFragment field, and
 * sets that field back to null on unbind.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class TaoYijiFragActivity$$ViewBinder<T extends TaoYijiFragActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, citing the given field description, when the id is absent from
        // the source.
        view = finder.findRequiredView(source, R.id.erji_fragment, "field 'erjiFragment'");
        target.erjiFragment = (FrameLayout) finder.castView(view, R.id.erji_fragment, "field 'erjiFragment'");
    }

    @Override public void unbind(T target) {
        target.erjiFragment = null;
    }
}
