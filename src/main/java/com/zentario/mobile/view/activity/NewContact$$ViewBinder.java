/*
 * Binds seven views from a layout source into package-visible fields of a NewContact screen and
 * clears them again. bind looks up each id through the ButterKnife Finder and casts it to the
 * field's widget type. unbind nulls the same fields so the screen stops holding those views; call
 * it only after bind.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class NewContact$$ViewBinder<T extends NewContact> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that uses the "field '…'" text if the id is absent,
    // so every one of these seven ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.topSynchLayout, "field 'topSynchLayout'");
    target.topSynchLayout = (RelativeLayout) finder.castView(view, R.id.topSynchLayout, "field 'topSynchLayout'");
    view = finder.findRequiredView(source, R.id.tishiyu, "field 'tishiyu'");
    target.tishiyu = (TextView) finder.castView(view, R.id.tishiyu, "field 'tishiyu'");
    view = finder.findRequiredView(source, R.id.tishitu, "field 'tishitu'");
    target.tishitu = (ImageView) finder.castView(view, R.id.tishitu, "field 'tishitu'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = (FrameLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
  }

  @Override public void unbind(T target) {
    // Nulls exactly the fields assigned in bind; a field added to bind needs a matching line here.
    target.topSynchLayout = null;
    target.tishiyu = null;
    target.tishitu = null;
    target.layoutTop = null;
    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
  }
}
