/*
 * Binds the views of the fragment's layout to the fragment's fields and wires three click
 * handlers, following ButterKnife's binder contract. bind does each lookup in turn:
 * findRequiredView fetches the view by resource ID from source, castView casts it to the field's
 * declared type, and the result goes straight into the fragment's package-visible field. The
 * description string is used only in the error message when a view is missing or has the wrong
 * type. unbind nulls every field that bind set, so the fragment stops holding views once its view
 * hierarchy goes away.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * Generic over T so one binder serves BeauInfoTwoFragment and any subclass of it; the class has no
 * fields, so all state lives on the target passed in.
 */
public class BeauInfoTwoFragment$$ViewBinder<T extends BeauInfoTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below must come right after
    // its own findRequiredView; otherwise it would attach to the view found before it.
    View view;
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    // castView throws if the found view cannot be assigned to layoutTop's type, and the same
    // description string names the field in that message.
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'");
    target.layoutBack = finder.castView(view, R.id.layoutBack, "field 'layoutBack'");
    // The resource ID toastHintContents differs from the field name toastHintContent, so a search
    // of the layout for the field name will not find this view.
    view = finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.toastHintContents, "field 'toastHintContent'");
    view = finder.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletess' and method 'imgDeletess'");
    target.imgDeletess = finder.castView(view, R.id.imgDeletess, "field 'imgDeletess'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run again
    // after the last handled click, so a fast double tap calls imgDeletess only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        // target is the final parameter captured by the anonymous class, so this listener keeps a
        // reference to the fragment for as long as the view holds the listener.
        target.imgDeletess();
      }
    });
    // Assigned without castView, which compiles only because the field is declared as View or a
    // supertype of it; no type check runs for this field.
    view = finder.findRequiredView(source, R.id.call_phone_disview, "field 'callPhoneDisview'");
    target.callPhoneDisview = view;
    view = finder.findRequiredView(source, R.id.call_phone_listview, "field 'callPhoneListview'");
    target.callPhoneListview = finder.castView(view, R.id.call_phone_listview, "field 'callPhoneListview'");
    view = finder.findRequiredView(source, R.id.call_phone_layout, "field 'callPhoneLayout'");
    target.callPhoneLayout = finder.castView(view, R.id.call_phone_layout, "field 'callPhoneLayout'");
    view = finder.findRequiredView(source, R.id.beau_name_sub, "field 'beau_name_sub'");
    target.beau_name_sub = finder.castView(view, R.id.beau_name_sub, "field 'beau_name_sub'");
    view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    target.weakPromptToast = finder.castView(view, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    view = finder.findRequiredView(source, R.id.tv_beau_value, "field 'tv_beau_value'");
    target.tv_beau_value = finder.castView(view, R.id.tv_beau_value, "field 'tv_beau_value'");
    view = finder.findRequiredView(source, R.id.tuandui_2, "field 'tuandui_2'");
    target.tuandui_2 = finder.castView(view, R.id.tuandui_2, "field 'tuandui_2'");
    view = finder.findRequiredView(source, R.id.tuandui_3, "field 'tuandui_3'");
    target.tuandui_3 = finder.castView(view, R.id.tuandui_3, "field 'tuandui_3'");
    view = finder.findRequiredView(source, R.id.tuandui_4, "field 'tuandui_4'");
    target.tuandui_4 = finder.castView(view, R.id.tuandui_4, "field 'tuandui_4'");
    view = finder.findRequiredView(source, R.id.diandiandian, "field 'diandiandian'");
    target.diandiandian = finder.castView(view, R.id.diandiandian, "field 'diandiandian'");
    view = finder.findRequiredView(source, R.id.beau_name, "field 'beau_name'");
    target.beau_name = finder.castView(view, R.id.beau_name, "field 'beau_name'");
    view = finder.findRequiredView(source, R.id.beau_list, "field 'beau_list'");
    target.beau_list = finder.castView(view, R.id.beau_list, "field 'beau_list'");
    view = finder.findRequiredView(source, R.id.tuandui, "field 'tuandui'");
    target.tuandui = finder.castView(view, R.id.tuandui, "field 'tuandui'");
    view = finder.findRequiredView(source, R.id.ll_qunce, "field 'll_qunce'");
    target.ll_qunce = finder.castView(view, R.id.ll_qunce, "field 'll_qunce'");
    // The description names both the field and clickPhone because this one view serves both, so a
    // missing-view error is reported against both.
    view = finder.findRequiredView(source, R.id.beau_callll, "field 'beau_callll' and method 'clickPhone'");
    target.beau_callll = finder.castView(view, R.id.beau_callll, "field 'beau_callll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    // Same field-plus-handler pattern as beau_callll, here calling zhuanhuan. The beau_fenxiang
    // view below gets only a field and no click handler from this binder.
    view = finder.findRequiredView(source, R.id.beau_zhuanhuan, "field 'beau_zhuanhuan' and method 'zhuanhuan'");
    target.beau_zhuanhuan = finder.castView(view, R.id.beau_zhuanhuan, "field 'beau_zhuanhuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        target.zhuanhuan();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_fenxiang, "field 'beau_fenxiang'");
    target.beau_fenxiang = finder.castView(view, R.id.beau_fenxiang, "field 'beau_fenxiang'");
    // The field name mRefreshLayoutx does not match the ID load_more_list_view_ptr_framex, so
    // renaming either one means updating this line by hand.
    view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'");
    target.mRefreshLayoutx = finder.castView(view, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    // ll_information, changeTabs and scrollableLayout are read by
    // LayoutUpdateListener.onGlobalLayout without null checks. That listener must therefore fire
    // only after bind and before unbind.
    view = finder.findRequiredView(source, R.id.ll_information, "field 'll_information'");
    target.ll_information = finder.castView(view, R.id.ll_information, "field 'll_information'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = finder.castView(view, R.id.scrollableLayout, "field 'scrollableLayout'");
    view = finder.findRequiredView(source, R.id.change_tabs, "field 'changeTabs'");
    target.changeTabs = finder.castView(view, R.id.change_tabs, "field 'changeTabs'");
    view = finder.findRequiredView(source, R.id.kuaisujilu, "field 'kuaisujilu'");
    target.kuaisujilu = finder.castView(view, R.id.kuaisujilu, "field 'kuaisujilu'");
    view = finder.findRequiredView(source, R.id.tianjiahuodong, "field 'tianjiahuodong'");
    target.tianjiahuodong = finder.castView(view, R.id.tianjiahuodong, "field 'tianjiahuodong'");
    view = finder.findRequiredView(source, R.id.gengduo, "field 'gengduo'");
    target.gengduo = finder.castView(view, R.id.gengduo, "field 'gengduo'");
    view = finder.findRequiredView(source, R.id.bianji, "field 'bianji'");
    target.bianji = finder.castView(view, R.id.bianji, "field 'bianji'");
    // bianji_image and bianji_text take the footer_cooperation icon and text views, another case
    // where the field names do not follow the IDs.
    view = finder.findRequiredView(source, R.id.footer_cooperation_icon, "field 'bianji_image'");
    target.bianji_image = finder.castView(view, R.id.footer_cooperation_icon, "field 'bianji_image'");
    view = finder.findRequiredView(source, R.id.footer_cooperation_text, "field 'bianji_text'");
    target.bianji_text = finder.castView(view, R.id.footer_cooperation_text, "field 'bianji_text'");
    view = finder.findRequiredView(source, R.id.beau_info_loading_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.beau_info_loading_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.dibull, "field 'dibull'");
    target.dibull = finder.castView(view, R.id.dibull, "field 'dibull'");
    view = finder.findRequiredView(source, R.id.beausaveimg, "field 'beausaveimg'");
    target.beausaveimg = finder.castView(view, R.id.beausaveimg, "field 'beausaveimg'");
    view = finder.findRequiredView(source, R.id.goaway_jidi, "field 'goaway_jidi'");
    target.goaway_jidi = finder.castView(view, R.id.goaway_jidi, "field 'goaway_jidi'");
    view = finder.findRequiredView(source, R.id.arrival_xianchang, "field 'arrival_xianchang'");
    target.arrival_xianchang = finder.castView(view, R.id.arrival_xianchang, "field 'arrival_xianchang'");
    view = finder.findRequiredView(source, R.id.goaway_xianchang, "field 'goaway_xianchang'");
    target.goaway_xianchang = finder.castView(view, R.id.goaway_xianchang, "field 'goaway_xianchang'");
    view = finder.findRequiredView(source, R.id.return_jidi, "field 'return_jidi'");
    target.return_jidi = finder.castView(view, R.id.return_jidi, "field 'return_jidi'");
    view = finder.findRequiredView(source, R.id.ll_service, "field 'll_service'");
    target.ll_service = finder.castView(view, R.id.ll_service, "field 'll_service'");
    // The camel-case field beauEdit takes the underscore ID beau_edit.
    view = finder.findRequiredView(source, R.id.beau_edit, "field 'beauEdit'");
    target.beauEdit = finder.castView(view, R.id.beau_edit, "field 'beauEdit'");
    view = finder.findRequiredView(source, R.id.footview_recycle, "field 'footview_recycle'");
    target.footview_recycle = finder.castView(view, R.id.footview_recycle, "field 'footview_recycle'");
    view = finder.findRequiredView(source, R.id.menu_foot, "field 'menu_foot'");
    target.menu_foot = finder.castView(view, R.id.menu_foot, "field 'menu_foot'");
    view = finder.findRequiredView(source, R.id.beau_suoding, "field 'beau_suoding'");
    target.beau_suoding = finder.castView(view, R.id.beau_suoding, "field 'beau_suoding'");
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.ll_ownername, "field 'll_ownername'");
    target.ll_ownername = finder.castView(view, R.id.ll_ownername, "field 'll_ownername'");
  }

  @Override 
  public void unbind(T target) {
    target.layoutTop = null;
    target.layoutBack = null;
    target.toastHintContent = null;
    target.imgDeletess = null;
    target.callPhoneDisview = null;
    target.callPhoneListview = null;
    target.callPhoneLayout = null;
    target.beau_name_sub = null;
    target.weakPromptToast = null;
    target.tv_beau_value = null;
    target.tuandui_2 = null;
    target.tuandui_3 = null;
    target.tuandui_4 = null;
    target.diandiandian = null;
    target.beau_name = null;
    target.beau_list = null;
    target.tuandui = null;
    target.ll_qunce = null;
    target.beau_callll = null;
    target.beau_zhuanhuan = null;
    target.beau_fenxiang = null;
    target.mRefreshLayoutx = null;
    target.headerbar = null;
    target.ll_information = null;
    target.mViewPager = null;
    target.scrollableLayout = null;
    target.changeTabs = null;
    target.kuaisujilu = null;
    target.tianjiahuodong = null;
    target.gengduo = null;
    target.bianji = null;
    target.bianji_image = null;
    target.bianji_text = null;
    target.loadLayout = null;
    target.dibull = null;
    target.beausaveimg = null;
    target.goaway_jidi = null;
    target.arrival_xianchang = null;
    target.goaway_xianchang = null;
    target.return_jidi = null;
    target.ll_service = null;
    target.beauEdit = null;
    target.footview_recycle = null;
    target.menu_foot = null;
    target.beau_suoding = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.ll_ownername = null;
  }
}
