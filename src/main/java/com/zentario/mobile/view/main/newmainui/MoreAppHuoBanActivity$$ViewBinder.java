/*
 * Connects the six @Bind fields of MoreAppHuoBanActivity to their views through ButterKnife.
 * ButterKnife.bind(this) in the activity's onCreate drives bind. For each id, bind calls
 * findRequiredView on the source, which fails when the view is absent and names the field in its
 * message, and then casts the view to the field's type. unbind sets the same fields back to null
 * so the activity no longer holds the views. Fields are assigned directly, so their names and
 * types here must match the activity's declarations.
 */
package com.zentario.mobile.view.main.newmainui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class MoreAppHuoBanActivity$$ViewBinder<T extends MoreAppHuoBanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each pair of statements finds a view and then
        // casts it into its field.
        View view;
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.sousuo_image, "field 'sousuoImage'");
        target.sousuoImage = finder.castView(view, R.id.sousuo_image, "field 'sousuoImage'");
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
        view = finder.findRequiredView(source, R.id.sousuo_hint_text, "field 'sousuoHintText'");
        target.sousuoHintText = finder.castView(view, R.id.sousuo_hint_text, "field 'sousuoHintText'");
        view = finder.findRequiredView(source, R.id.more_recycleview, "field 'moreRecycleview'");
        target.moreRecycleview = finder.castView(view, R.id.more_recycleview, "field 'moreRecycleview'");
        view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'nameCordWeaktoast'");
        target.nameCordWeaktoast = finder.castView(view, R.id.name_cord_weaktoast, "field 'nameCordWeaktoast'");
    }

    /**
     * Clears exactly the fields that bind filled; any view added to bind also needs a line here.
     */
    @Override
    public void unbind(T target) {
        target.headerbar = null;
        target.sousuoImage = null;
        target.etSearchContent = null;
        target.sousuoHintText = null;
        target.moreRecycleview = null;
        target.nameCordWeaktoast = null;
    }
}
