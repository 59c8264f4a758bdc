/*
 * Binds the ten view fields of a MineFragment to views found by id in the inflated layout, and
 * clears them again on unbind. bind looks each id up as a required view through the ButterKnife
 * Finder and then casts it to the field's declared type, so a missing id or a view of the wrong
 * type stops binding with the quoted field name in the error text. unbind sets the same ten fields
 * back to null, in the same order.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.PagerSlidingNewTabStrip;

/**
 * The type parameter lets the binder serve MineFragment or any subclass, since it only touches
 * fields declared on MineFragment.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each field is assigned from it before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'");
    target.mRefreshLayoutx = (PtrClassicFrameLayout) finder.castView(view, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'");
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = (HeaderViewPager) finder.castView(view, R.id.scrollableLayout, "field 'scrollableLayout'");
    // The id and the field name differ here (imageView8 versus logoimage); the description string
    // carries the field name so that a failure points at the Java field rather than at the layout
    // id.
    view = finder.findRequiredView(source, R.id.imageView8, "field 'logoimage'");
    target.logoimage = (ImageView) finder.castView(view, R.id.imageView8, "field 'logoimage'");
    view = finder.findRequiredView(source, R.id.shexiangtou, "field 'shexiangtou'");
    target.shexiangtou = (ImageView) finder.castView(view, R.id.shexiangtou, "field 'shexiangtou'");
    view = finder.findRequiredView(source, R.id.change_tabs, "field 'changeTabs'");
    target.changeTabs = (PagerSlidingNewTabStrip) finder.castView(view, R.id.change_tabs, "field 'changeTabs'");
    view = finder.findRequiredView(source, R.id.viewpager_my, "field 'mViewPager'");
    target.mViewPager = (NoHorizontalViewpager) finder.castView(view, R.id.viewpager_my, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    target.weakPromptToast = (WeakPromptToast) finder.castView(view, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are cleared; after this the fragment sees null in all ten
    // fields, which is why its event handlers check headerbar or weakPromptToast before touching
    // views.
    target.headerbar = null;
    target.mRefreshLayoutx = null;
    target.scrollableLayout = null;
    target.logoimage = null;
    target.shexiangtou = null;
    target.changeTabs = null;
    target.mViewPager = null;
    target.weakPromptToast = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
  }
}
