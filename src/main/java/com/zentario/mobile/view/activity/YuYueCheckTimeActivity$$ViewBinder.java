/*
 * Binds the time-range activity's title bar, the text view that shows the ZHOUJI extra and the
 * RecyclerView of ranges to the activity's fields by id, failing on a missing or mistyped view;
 * unbind sets those three fields back to null.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class YuYueCheckTimeActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.YuYueCheckTimeActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The activity itself is the source here, since it calls ButterKnife.bind(this) from onCreate.
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.zhouji_tv, "field 'zhoujiTv'");
    target.zhoujiTv = (TextView) finder.castView(view, R.id.zhouji_tv, "field 'zhoujiTv'");
    view = finder.findRequiredView(source, R.id.yuyue_time_alllayout, "field 'yuyueTimeAlllayout'");
    target.yuyueTimeAlllayout = (RecyclerView) finder.castView(view, R.id.yuyue_time_alllayout, "field 'yuyueTimeAlllayout'");
  }

  @Override
  public void unbind(T target) {
    target.headerbar = null;
    target.zhoujiTv = null;
    target.yuyueTimeAlllayout = null;
  }
}
