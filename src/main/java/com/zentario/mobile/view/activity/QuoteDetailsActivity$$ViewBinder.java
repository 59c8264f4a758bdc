/*
 * Binds QuoteDetailsActivity's six view fields to the views in its layout, and clears them again.
 * bind looks up each view by id through the Finder, which fails with the given field description
 * when the view is missing. It then casts the view to the field's type. unbind sets the same six
 * fields back to null so the activity no longer holds the views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class QuoteDetailsActivity$$ViewBinder<T extends QuoteDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // The rvList field takes the view with id rvData; the description string names the field, not
    // the id.
    view = finder.findRequiredView(source, R.id.rvData, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvData, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.imgCart, "field 'imgCart'");
    target.imgCart = finder.castView(view, R.id.imgCart, "field 'imgCart'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvSure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tvSure, "field 'tvSure'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind filled them; these six are the only fields this
    // binder touches.
    target.headerbar = null;
    target.rvList = null;
    target.imgCart = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.tvSure = null;
  }
}
