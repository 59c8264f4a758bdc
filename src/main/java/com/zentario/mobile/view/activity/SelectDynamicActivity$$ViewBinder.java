/*
 * Generated ButterKnife binder for SelectDynamicActivity: bind resolves fifteen views by resource
 * id in the source and casts each to its field's type, and unbind nulls all fifteen fields so the
 * activity stops referencing them.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class SelectDynamicActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.SelectDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first five options are bound as pairs, each label TextView followed by its ImageView;
    // the activity later shows or hides these images in this same order.
    view = finder.findRequiredView(source, R.id.quanbuweitie, "field 'quanbuweitie'");
    // findRequiredView fails binding if the id is absent from the layout, so each of these ids
    // must exist in the bound layout.
    target.quanbuweitie = finder.castView(view, R.id.quanbuweitie, "field 'quanbuweitie'");
    view = finder.findRequiredView(source, R.id.quanbuweitieimg, "field 'quanbuweitieimg'");
    target.quanbuweitieimg = finder.castView(view, R.id.quanbuweitieimg, "field 'quanbuweitieimg'");
    view = finder.findRequiredView(source, R.id.zhangtieweitie, "field 'zhangtieweitie'");
    target.zhangtieweitie = finder.castView(view, R.id.zhangtieweitie, "field 'zhangtieweitie'");
    view = finder.findRequiredView(source, R.id.zhangtieweitieimg, "field 'zhangtieweitieimg'");
    target.zhangtieweitieimg = finder.castView(view, R.id.zhangtieweitieimg, "field 'zhangtieweitieimg'");
    view = finder.findRequiredView(source, R.id.wenjianweitie, "field 'wenjianweitie'");
    target.wenjianweitie = finder.castView(view, R.id.wenjianweitie, "field 'wenjianweitie'");
    view = finder.findRequiredView(source, R.id.wenjianweitieimg, "field 'wenjianweitieimg'");
    target.wenjianweitieimg = finder.castView(view, R.id.wenjianweitieimg, "field 'wenjianweitieimg'");
    view = finder.findRequiredView(source, R.id.lianjieweitie, "field 'lianjieweitie'");
    target.lianjieweitie = finder.castView(view, R.id.lianjieweitie, "field 'lianjieweitie'");
    view = finder.findRequiredView(source, R.id.lianjieweitieimg, "field 'lianjieweitieimg'");
    target.lianjieweitieimg = finder.castView(view, R.id.lianjieweitieimg, "field 'lianjieweitieimg'");
    view = finder.findRequiredView(source, R.id.toupiaoweitie, "field 'toupiaoweitie'");
    target.toupiaoweitie = finder.castView(view, R.id.toupiaoweitie, "field 'toupiaoweitie'");
    view = finder.findRequiredView(source, R.id.toupiaoweitieimg, "field 'toupiaoweitieimg'");
    target.toupiaoweitieimg = finder.castView(view, R.id.toupiaoweitieimg, "field 'toupiaoweitieimg'");
    // Two further label and image pairs for the second group of options, handled by setSelect2 in
    // the activity.
    view = finder.findRequiredView(source, R.id.gengxin, "field 'gengxin'");
    target.gengxin = finder.castView(view, R.id.gengxin, "field 'gengxin'");
    view = finder.findRequiredView(source, R.id.gengxinimg, "field 'gengxinimg'");
    target.gengxinimg = finder.castView(view, R.id.gengxinimg, "field 'gengxinimg'");
    view = finder.findRequiredView(source, R.id.fabu, "field 'fabu'");
    target.fabu = finder.castView(view, R.id.fabu, "field 'fabu'");
    view = finder.findRequiredView(source, R.id.fabuimg, "field 'fabuimg'");
    target.fabuimg = finder.castView(view, R.id.fabuimg, "field 'fabuimg'");
    // The view with id headerbar is stored in the field hearder; the description string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'hearder'");
    target.hearder = finder.castView(view, R.id.headerbar, "field 'hearder'");
  }

  /**
   * Clearing every field releases the views; fields must not be used after unbind until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    target.quanbuweitie = null;
    target.quanbuweitieimg = null;
    target.zhangtieweitie = null;
    target.zhangtieweitieimg = null;
    target.wenjianweitie = null;
    target.wenjianweitieimg = null;
    target.lianjieweitie = null;
    target.lianjieweitieimg = null;
    target.toupiaoweitie = null;
    target.toupiaoweitieimg = null;
    target.gengxin = null;
    target.gengxinimg = null;
    target.fabu = null;
    target.fabuimg = null;
    target.hearder = null;
  }
}
