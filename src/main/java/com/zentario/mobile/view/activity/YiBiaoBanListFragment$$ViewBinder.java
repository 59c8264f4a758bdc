/*
 * Binds the dashboard list fragment's layout to its fields: bind looks up eleven required views by
 * id, casts each to the field's declared type and stores it in the fragment's package-private
 * fields, while unbind sets the same eleven fields back to null. The fragment calls bind from
 * onCreateView once its root view exists and unbind from onDestroyView, so the fields are only
 * filled between those two calls.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class YiBiaoBanListFragment$$ViewBinder<T extends com.zentario.mobile.view.activity.YiBiaoBanListFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so each id here must exist in the fragment's layout; castView fails the same way
    // when the view has another type.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.zuijinchakan_tv, "field 'zuijinchakanTv'");
    target.zuijinchakanTv = (TextView) finder.castView(view, R.id.zuijinchakan_tv, "field 'zuijinchakanTv'");
    view = finder.findRequiredView(source, R.id.zuijinchakan_line, "field 'zuijinchakanLine'");
    // The three underline views are kept as plain View, so no cast is needed.
    target.zuijinchakanLine = view;
    view = finder.findRequiredView(source, R.id.mycreat_tv, "field 'mycreatTv'");
    target.mycreatTv = (TextView) finder.castView(view, R.id.mycreat_tv, "field 'mycreatTv'");
    view = finder.findRequiredView(source, R.id.mycreat_line, "field 'mycreatLine'");
    target.mycreatLine = view;
    view = finder.findRequiredView(source, R.id.all_yibiaoban_tv, "field 'allYibiaobanTv'");
    target.allYibiaobanTv = (TextView) finder.castView(view, R.id.all_yibiaoban_tv, "field 'allYibiaobanTv'");
    view = finder.findRequiredView(source, R.id.all_yibiaoban_line, "field 'allYibiaobanLine'");
    target.allYibiaobanLine = view;
    view = finder.findRequiredView(source, R.id.checkviewpager, "field 'checkviewpager'");
    target.checkviewpager = (ViewPager) finder.castView(view, R.id.checkviewpager, "field 'checkviewpager'");
    view = finder.findRequiredView(source, R.id.ll_zuijin, "field 'llZuijin'");
    target.llZuijin = (LinearLayout) finder.castView(view, R.id.ll_zuijin, "field 'llZuijin'");
    view = finder.findRequiredView(source, R.id.ll_mycreat, "field 'llMycreat'");
    target.llMycreat = (LinearLayout) finder.castView(view, R.id.ll_mycreat, "field 'llMycreat'");
    view = finder.findRequiredView(source, R.id.ll_allyibiaoban, "field 'llAllyibiaoban'");
    target.llAllyibiaoban = (LinearLayout) finder.castView(view, R.id.ll_allyibiaoban, "field 'llAllyibiaoban'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the destroyed view hierarchy be released while the fragment
    // instance lives on.
    target.headerbar = null;
    target.zuijinchakanTv = null;
    target.zuijinchakanLine = null;
    target.mycreatTv = null;
    target.mycreatLine = null;
    target.allYibiaobanTv = null;
    target.allYibiaobanLine = null;
    target.checkviewpager = null;
    target.llZuijin = null;
    target.llMycreat = null;
    target.llAllyibiaoban = null;
  }
}
