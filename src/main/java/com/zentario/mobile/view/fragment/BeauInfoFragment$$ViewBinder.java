/*
 * Fills the view fields of a BeauInfoFragment from a layout source and clears them again. bind
 * looks up each view by resource id through the Finder, casts it to the field's declared type and
 * stores it on the target; four of those views also get click listeners that call a method on the
 * same target. unbind must come after bind and nulls every field bind assigned, so the target
 * stops holding references to the views. The target's fields and handler methods are the only
 * state the two methods share.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.cloudframe.ui.viewgroup.HeaderViewPager;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.PagerSlidingNewTabStrip;

/**
 * The type parameter lets one binder serve BeauInfoFragment or any subclass, since the lookups and
 * method calls only need the members declared there.
 */
public class BeauInfoFragment$$ViewBinder<T extends BeauInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id throws at once rather than leaving a null
   * field. The last string argument names the field (and method, if any) to report in that error.
   * castView likewise fails with that description when the found view is not of the field's type.
   * Because the lookups run in order, a failure leaves earlier fields set and later ones
   * unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.layoutBack = finder.castView(finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'"), R.id.layoutBack, "field 'layoutBack'");
    target.beauInfoAllLayout = finder.castView(finder.findRequiredView(source, R.id.beau_info_all_layout, "field 'beauInfoAllLayout'"), R.id.beau_info_all_layout, "field 'beauInfoAllLayout'");
    // No castView here, because this field is a plain View and the found view can be stored as is.
    target.callPhoneDisview = finder.findRequiredView(source, R.id.call_phone_disview, "field 'callPhoneDisview'");
    target.callPhoneListview = finder.castView(finder.findRequiredView(source, R.id.call_phone_listview, "field 'callPhoneListview'"), R.id.call_phone_listview, "field 'callPhoneListview'");
    target.callPhoneLayout = finder.castView(finder.findRequiredView(source, R.id.call_phone_layout, "field 'callPhoneLayout'"), R.id.call_phone_layout, "field 'callPhoneLayout'");
    target.weakPromptToast = finder.castView(finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'"), R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    target.layoutTop = finder.castView(finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop, "field 'layoutTop'");
    target.toastHintContent = finder.castView(finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContent'"), R.id.toastHintContents, "field 'toastHintContent'");
    // One lookup serves both the field and the click handler, which is why the description names
    // the field and the method together. The same local view is reused for the later click-bound
    // ids.
    View view = finder.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletess' and method 'imgDeletess'");
    target.imgDeletess = finder.castView(view, R.id.imgDeletess, "field 'imgDeletess'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, and re-enables clicks on the next main-thread pass. A rapid double tap on this view
    // therefore calls imgDeletess once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imgDeletess();
      }
    });
    target.beau_name = finder.castView(finder.findRequiredView(source, R.id.beau_name, "field 'beau_name'"), R.id.beau_name, "field 'beau_name'");
    target.beau_name_sub = finder.castView(finder.findRequiredView(source, R.id.beau_name_sub, "field 'beau_name_sub'"), R.id.beau_name_sub, "field 'beau_name_sub'");
    // The local view is reassigned before the listener is set, so each anonymous listener is
    // attached to the view found just above it. The listener itself calls through the captured
    // final target, not through the view.
    view = finder.findRequiredView(source, R.id.beau_callll, "field 'beau_callll' and method 'clickPhone'");
    target.beau_callll = finder.castView(view, R.id.beau_callll, "field 'beau_callll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPhone();
      }
    });
    // Same field-plus-handler pattern: a click on this view calls zhuanhuan on the target,
    // debounced as above.
    view = finder.findRequiredView(source, R.id.beau_zhuanhuan, "field 'beau_zhuanhuan' and method 'zhuanhuan'");
    target.beau_zhuanhuan = finder.castView(view, R.id.beau_zhuanhuan, "field 'beau_zhuanhuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.zhuanhuan();
      }
    });
    // This view is bound to a field only, so any click handling for it has to be set up by the
    // fragment itself.
    target.beau_fenxiang = finder.castView(finder.findRequiredView(source, R.id.beau_fenxiang, "field 'beau_fenxiang'"), R.id.beau_fenxiang, "field 'beau_fenxiang'");
    target.mRefreshLayoutx = finder.castView(finder.findRequiredView(source, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'"), R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'");
    target.mContainer = finder.castView(finder.findRequiredView(source, R.id.container, "field 'mContainer'"), R.id.container, "field 'mContainer'");
    target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.scrollableLayout = finder.castView(finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'"), R.id.scrollableLayout, "field 'scrollableLayout'");
    target.changeTabs = finder.castView(finder.findRequiredView(source, R.id.change_tabs, "field 'changeTabs'"), R.id.change_tabs, "field 'changeTabs'");
    target.kuaisujilu = finder.castView(finder.findRequiredView(source, R.id.kuaisujilu, "field 'kuaisujilu'"), R.id.kuaisujilu, "field 'kuaisujilu'");
    target.tianjiahuodong = finder.castView(finder.findRequiredView(source, R.id.tianjiahuodong, "field 'tianjiahuodong'"), R.id.tianjiahuodong, "field 'tianjiahuodong'");
    target.bianji = finder.castView(finder.findRequiredView(source, R.id.bianji, "field 'bianji'"), R.id.bianji, "field 'bianji'");
    // The field name and the resource id differ here and on the next line; the id decides which
    // view is found, and the field name only appears in error messages.
    target.bianji_image = finder.castView(finder.findRequiredView(source, R.id.footer_cooperation_icon, "field 'bianji_image'"), R.id.footer_cooperation_icon, "field 'bianji_image'");
    target.bianji_text = finder.castView(finder.findRequiredView(source, R.id.footer_cooperation_text, "field 'bianji_text'"), R.id.footer_cooperation_text, "field 'bianji_text'");
    target.gengduo = finder.castView(finder.findRequiredView(source, R.id.gengduo, "field 'gengduo'"), R.id.gengduo, "field 'gengduo'");
    target.menu_foot = finder.castView(finder.findRequiredView(source, R.id.menu_foot, "field 'menu_foot'"), R.id.menu_foot, "field 'menu_foot'");
    target.loadLayout = finder.castView(finder.findRequiredView(source, R.id.beau_info_loading_layout, "field 'loadLayout'"), R.id.beau_info_loading_layout, "field 'loadLayout'");
    target.dibull = finder.castView(finder.findRequiredView(source, R.id.dibull, "field 'dibull'"), R.id.dibull, "field 'dibull'");
    target.beausaveimg = finder.castView(finder.findRequiredView(source, R.id.beausaveimg, "field 'beausaveimg'"), R.id.beausaveimg, "field 'beausaveimg'");
    target.goaway_jidi = finder.castView(finder.findRequiredView(source, R.id.goaway_jidi, "field 'goaway_jidi'"), R.id.goaway_jidi, "field 'goaway_jidi'");
    target.arrival_xianchang = finder.castView(finder.findRequiredView(source, R.id.arrival_xianchang, "field 'arrival_xianchang'"), R.id.arrival_xianchang, "field 'arrival_xianchang'");
    target.goaway_xianchang = finder.castView(finder.findRequiredView(source, R.id.goaway_xianchang, "field 'goaway_xianchang'"), R.id.goaway_xianchang, "field 'goaway_xianchang'");
    target.return_jidi = finder.castView(finder.findRequiredView(source, R.id.return_jidi, "field 'return_jidi'"), R.id.return_jidi, "field 'return_jidi'");
    target.ll_service = finder.castView(finder.findRequiredView(source, R.id.ll_service, "field 'll_service'"), R.id.ll_service, "field 'll_service'");
    target.message_num_tz = finder.castView(finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_99 = finder.castView(finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99, "field 'message_num_99'");
    // The fourth and last click binding; clickEdit runs with no view argument, so the handler
    // cannot tell which view fired, only that this one did.
    view = finder.findRequiredView(source, R.id.beau_info_edit_web, "field 'beau_info_edit_web' and method 'clickEdit'");
    target.beau_info_edit_web = finder.castView(view, R.id.beau_info_edit_web, "field 'beau_info_edit_web'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEdit();
      }
    });
  }

  /**
   * Sets every field bind assigned back to null, in the same order, so none keeps a view alive
   * after the fragment's view is gone. Only the fields are cleared; the click listeners set in
   * bind stay on their views. Calling bind again afterwards re-runs every lookup against the new
   * source.
   */
  @Override public void unbind(T target) {
    target.layoutBack = null;
    target.beauInfoAllLayout = null;
    target.callPhoneDisview = null;
    target.callPhoneListview = null;
    target.callPhoneLayout = null;
    target.weakPromptToast = null;
    target.layoutTop = null;
    target.toastHintContent = null;
    target.imgDeletess = null;
    target.beau_name = null;
    target.beau_name_sub = null;
    target.beau_callll = null;
    target.beau_zhuanhuan = null;
    target.beau_fenxiang = null;
    target.mRefreshLayoutx = null;
    target.mContainer = null;
    target.headerbar = null;
    target.mViewPager = null;
    target.scrollableLayout = null;
    target.changeTabs = null;
    target.kuaisujilu = null;
    target.tianjiahuodong = null;
    target.bianji = null;
    target.bianji_image = null;
    target.bianji_text = null;
    target.gengduo = null;
    target.menu_foot = null;
    target.loadLayout = null;
    target.dibull = null;
    target.beausaveimg = null;
    target.goaway_jidi = null;
    target.arrival_xianchang = null;
    target.goaway_xianchang = null;
    target.return_jidi = null;
    target.ll_service = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    // A field added to bind needs a matching null assignment here, or unbind leaves it holding its
    // view.
    target.beau_info_edit_web = null;
  }
}
