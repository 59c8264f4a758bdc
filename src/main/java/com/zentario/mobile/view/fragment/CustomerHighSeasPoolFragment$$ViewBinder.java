/*
 * Copies the fragment's widgets out of its inflated layout into its package-private fields, and
 * clears those fields again on teardown. bind looks up twelve ids with findRequiredView and casts
 * each view to its field's type with castView. unbind sets the same twelve fields back to null.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Generic over the fragment type so that one binder also serves subclasses of the fragment.
 */
public class CustomerHighSeasPoolFragment$$ViewBinder<T extends com.zentario.mobile.view.fragment.CustomerHighSeasPoolFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error for a missing id or a failed cast. It names
    // the field being filled.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.llHead, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.llHead, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.imgLeft, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.imgLeft, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.imgUpDown, "field 'imgUpDown'");
    target.imgUpDown = finder.castView(view, R.id.imgUpDown, "field 'imgUpDown'");
    view = finder.findRequiredView(source, R.id.tvProjectNum, "field 'tvProjectNum'");
    target.tvProjectNum = finder.castView(view, R.id.tvProjectNum, "field 'tvProjectNum'");
    // The layout id uses an underscore, but the field is camel-cased. The description string gives
    // the field name so the error can be traced.
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.llChoose, "field 'llChoose'");
    target.llChoose = finder.castView(view, R.id.llChoose, "field 'llChoose'");
    view = finder.findRequiredView(source, R.id.lvChoose, "field 'lvChoose'");
    target.lvChoose = finder.castView(view, R.id.lvChoose, "field 'lvChoose'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.llEmpty, "field 'llEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Every field written in bind is cleared here. A field added to bind but left out here would
    // keep its view reachable from the fragment after the view is gone.
    target.headerbar = null;
    target.llHead = null;
    target.imgLeft = null;
    target.tvName = null;
    target.imgUpDown = null;
    target.tvProjectNum = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.llChoose = null;
    target.lvChoose = null;
    target.refreshLayout = null;
    target.llEmpty = null;
  }
}
