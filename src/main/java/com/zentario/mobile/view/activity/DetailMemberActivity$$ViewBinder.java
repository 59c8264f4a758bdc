/*
 * Binds eight view fields of a DetailMemberActivity to views looked up by resource id in the given
 * source, and clears those fields again on unbind. In bind, each field takes two steps:
 * findRequiredView fetches the view, and castView converts it to the field's declared type. The
 * quoted string in each call names the field and is used only in error messages. In unbind, every
 * field is set to null, so the activity stops holding its views after teardown.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class DetailMemberActivity$$ViewBinder<T extends DetailMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the inflated layout, because findRequiredView is the "required" lookup
    // rather than an optional one.
    view = finder.findRequiredView(source, R.id.backcowor, "field 'backcowor'");
    target.backcowor = finder.castView(view, R.id.backcowor, "field 'backcowor'");
    // The ivRightMenu field is filled from id ivRightMenux, so the layout this activity uses must
    // carry ivRightMenux. An id named ivRightMenu is not enough.
    view = finder.findRequiredView(source, R.id.ivRightMenux, "field 'ivRightMenu'");
    target.ivRightMenu = finder.castView(view, R.id.ivRightMenux, "field 'ivRightMenu'");
    view = finder.findRequiredView(source, R.id.bar_title_text, "field 'barTitleText'");
    target.barTitleText = finder.castView(view, R.id.bar_title_text, "field 'barTitleText'");
    view = finder.findRequiredView(source, R.id.gzlist, "field 'gzlist'");
    target.gzlist = finder.castView(view, R.id.gzlist, "field 'gzlist'");
    view = finder.findRequiredView(source, R.id.zanwushuju, "field 'zanwushuju'");
    target.zanwushuju = finder.castView(view, R.id.zanwushuju, "field 'zanwushuju'");
    view = finder.findRequiredView(source, R.id.zanwushujufl, "field 'zanwushujufl'");
    target.zanwushujufl = finder.castView(view, R.id.zanwushujufl, "field 'zanwushujufl'");
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  /**
   * This must clear exactly the set of fields that bind assigns; a field added to bind but not
   * here keeps its view reference.
   */
  @Override public void unbind(T target) {
    target.backcowor = null;
    target.ivRightMenu = null;
    target.barTitleText = null;
    target.gzlist = null;
    target.zanwushuju = null;
    target.zanwushujufl = null;
    target.mRefreshLayout = null;
    target.headerbar = null;
  }
}
