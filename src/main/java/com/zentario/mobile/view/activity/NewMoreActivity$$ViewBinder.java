/*
 * Binds the three views NewMoreActivity uses (the cancel button, the action list and the container
 * layout) from their layout ids into its fields, and clears those fields in unbind.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewMoreActivity$$ViewBinder<T extends NewMoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field in the message, if the id is absent, so
        // binding fails fast on a layout without these views.
        view = finder.findRequiredView(source, R.id.new_selece_btn, "field 'guanbibtn'");
        target.guanbibtn = (Button) finder.castView(view, R.id.new_selece_btn, "field 'guanbibtn'");
        view = finder.findRequiredView(source, R.id.new_selece_listview, "field 'mListview'");
        target.mListview = (ListView) finder.castView(view, R.id.new_selece_listview, "field 'mListview'");
        view = finder.findRequiredView(source, R.id.new_selece_ll, "field 'new_selece_ll'");
        target.new_selece_ll = (LinearLayout) finder.castView(view, R.id.new_selece_ll, "field 'new_selece_ll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the target drop its view references after unbinding.
        target.guanbibtn = null;
        target.mListview = null;
        target.new_selece_ll = null;
    }
}
