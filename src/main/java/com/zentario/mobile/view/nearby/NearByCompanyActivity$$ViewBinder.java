/*
 * Wires NearByCompanyActivity's annotated view fields to the views in a layout, and clears them
 * again, as the binder ButterKnife uses for that activity. bind finds each id in source through
 * the finder and casts the result to the field's type, so the layout must hold all sixteen ids
 * with matching view types. unbind nulls the same sixteen fields. Both methods must list the same
 * fields, so adding or removing a @Bind field in the activity means editing both.
 */
package com.zentario.mobile.view.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class NearByCompanyActivity$$ViewBinder<T extends NearByCompanyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing, and castView throws when the view found is not
   * of the field's type; the quoted field text is used in those error messages. The local view is
   * reused for every lookup. The assignments compile because the target's fields are
   * package-visible and this class is in the same package.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.defualt_topbar_back, "field 'defualtTopbarBack'");
    target.defualtTopbarBack = finder.castView(view, R.id.defualt_topbar_back, "field 'defualtTopbarBack'");
    view = finder.findRequiredView(source, R.id.defualt_topbar_title, "field 'defualtTopbarTitle'");
    target.defualtTopbarTitle = finder.castView(view, R.id.defualt_topbar_title, "field 'defualtTopbarTitle'");
    view = finder.findRequiredView(source, R.id.near_by_com_name, "field 'nearByComName'");
    target.nearByComName = finder.castView(view, R.id.near_by_com_name, "field 'nearByComName'");
    view = finder.findRequiredView(source, R.id.near_by_com_state, "field 'nearByComState'");
    target.nearByComState = finder.castView(view, R.id.near_by_com_state, "field 'nearByComState'");
    view = finder.findRequiredView(source, R.id.near_by_com_hangye, "field 'nearByComHangye'");
    target.nearByComHangye = finder.castView(view, R.id.near_by_com_hangye, "field 'nearByComHangye'");
    view = finder.findRequiredView(source, R.id.near_by_com_callphone_tv, "field 'nearByComCallphoneTv'");
    target.nearByComCallphoneTv = finder.castView(view, R.id.near_by_com_callphone_tv, "field 'nearByComCallphoneTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_wangzhi_tv, "field 'nearByComWangzhiTv'");
    target.nearByComWangzhiTv = finder.castView(view, R.id.near_by_com_wangzhi_tv, "field 'nearByComWangzhiTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_dizhi_tv, "field 'nearByComDizhiTv'");
    target.nearByComDizhiTv = finder.castView(view, R.id.near_by_com_dizhi_tv, "field 'nearByComDizhiTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_email_tv, "field 'nearByComEmailTv'");
    target.nearByComEmailTv = finder.castView(view, R.id.near_by_com_email_tv, "field 'nearByComEmailTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_farenname_tv, "field 'nearByComFarennameTv'");
    target.nearByComFarennameTv = finder.castView(view, R.id.near_by_com_farenname_tv, "field 'nearByComFarennameTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_ziben_tv, "field 'nearByComZibenTv'");
    target.nearByComZibenTv = finder.castView(view, R.id.near_by_com_ziben_tv, "field 'nearByComZibenTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_datetime_tv, "field 'nearByComDatetimeTv'");
    target.nearByComDatetimeTv = finder.castView(view, R.id.near_by_com_datetime_tv, "field 'nearByComDatetimeTv'");
    // headerbar is cast to ZentaRioTitleBar, so the view with this id in the layout must be that
    // class or a subclass of it.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.menu_filter, "field 'menuFilter'");
    target.menuFilter = finder.castView(view, R.id.menu_filter, "field 'menuFilter'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer refers to the views; after this the
   * activity must not use them until they are bound again.
   */
  @Override public void unbind(T target) {
    target.defualtTopbarBack = null;
    target.defualtTopbarTitle = null;
    target.nearByComName = null;
    target.nearByComState = null;
    target.nearByComHangye = null;
    target.nearByComCallphoneTv = null;
    target.nearByComWangzhiTv = null;
    target.nearByComDizhiTv = null;
    target.nearByComEmailTv = null;
    target.nearByComFarennameTv = null;
    target.nearByComZibenTv = null;
    target.nearByComDatetimeTv = null;
    target.headerbar = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.menuFilter = null;
  }
}
