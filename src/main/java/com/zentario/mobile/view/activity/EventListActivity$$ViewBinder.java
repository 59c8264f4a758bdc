/*
 * Binds the event-list fragment's view fields to views in an inflated layout and releases them
 * again. bind looks up eight ids through the Finder. Each view is required and is cast to the
 * field's type. unbind sets the same eight fields back to null, so the fragment stops holding the
 * views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class EventListActivity$$ViewBinder<T extends EventListActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup passes a text naming the field, so a missing id or a view of the wrong type is
   * reported against that field. The lookups are independent of one another.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.message_num_tz = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'"));
    target.message_num_99 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99, "field 'message_num_99'"));
    target.pprovalViewpager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.pprovalViewpager, "field 'pprovalViewpager'"), R.id.pprovalViewpager, "field 'pprovalViewpager'"));
    target.now = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.now, "field 'now'"), R.id.now, "field 'now'"));
    target.begin = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.begin, "field 'begin'"), R.id.begin, "field 'begin'"));
    target.furture = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.furture, "field 'furture'"), R.id.furture, "field 'furture'"));
    target.layoutFrameClick = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.layoutFrameClick, "field 'layoutFrameClick'"), R.id.layoutFrameClick, "field 'layoutFrameClick'"));
    target.headerbar = ((ZentaRioTitleBar)finder.castView((View)finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'"));
  }
  
  /**
   * Must mirror bind: a field added to bind also has to be cleared here, or the target keeps
   * references to the views after its layout is gone.
   */
  @Override
  public void unbind(T target)
  {
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.pprovalViewpager = null;
    target.now = null;
    target.begin = null;
    target.furture = null;
    target.layoutFrameClick = null;
    target.headerbar = null;
  }
}
