/*
 * Connects the views of YuyueActivity's layout to that activity's fields. bind looks up each view
 * by its resource id in the source, casts it to the field's type and assigns it; unbind sets the
 * same fields back to null. The activity reads these fields directly, so bind must run before any
 * of its code touches a view. The two methods cover the same field list, so a field added to one
 * must be added to the other. A field left out of unbind keeps its view referenced after
 * unbinding.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * The type parameter accepts YuyueActivity or a subclass, so the field assignments reach the
 * activity's fields through the subclass as well.
 */
public class YuyueActivity$$ViewBinder<T extends YuyueActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two calls. findRequiredView fails with an exception that quotes the
   * description string when the id is absent from source. castView then checks the found view
   * against the field's type. Because every view is required, a layout without any one of these
   * ids stops binding at that point. Fields assigned before the failure keep their views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines overwrites it. It only carries
    // a view from findRequiredView to castView or to a plain assignment.
    View view;
    // The description passed to both calls names the field being filled, so an error points to
    // that field and not only to the numeric id.
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.all_kongyu_time_tou, "field 'allKongyuTimeTou'");
    target.allKongyuTimeTou = (LinearLayout) finder.castView(view, R.id.all_kongyu_time_tou, "field 'allKongyuTimeTou'");
    view = finder.findRequiredView(source, R.id.yuyue_shichang_tv, "field 'yuyueShichangTv'");
    target.yuyueShichangTv = (TextView) finder.castView(view, R.id.yuyue_shichang_tv, "field 'yuyueShichangTv'");
    view = finder.findRequiredView(source, R.id.yuyue_youxiaoshi1, "field 'yuyueYouxiaoshi1'");
    target.yuyueYouxiaoshi1 = (TextView) finder.castView(view, R.id.yuyue_youxiaoshi1, "field 'yuyueYouxiaoshi1'");
    view = finder.findRequiredView(source, R.id.yuyue_youxiaoshi2, "field 'yuyueYouxiaoshi2'");
    target.yuyueYouxiaoshi2 = (TextView) finder.castView(view, R.id.yuyue_youxiaoshi2, "field 'yuyueYouxiaoshi2'");
    view = finder.findRequiredView(source, R.id.required_img, "field 'requiredImg'");
    target.requiredImg = (ImageView) finder.castView(view, R.id.required_img, "field 'requiredImg'");
    view = finder.findRequiredView(source, R.id.yuyue_jiaotongtime_tv, "field 'yuyueJiaotongtimeTv'");
    target.yuyueJiaotongtimeTv = (TextView) finder.castView(view, R.id.yuyue_jiaotongtime_tv, "field 'yuyueJiaotongtimeTv'");
    view = finder.findRequiredView(source, R.id.yuyue_lasttixingtime_tv, "field 'yuyueLasttixingtimeTv'");
    target.yuyueLasttixingtimeTv = (TextView) finder.castView(view, R.id.yuyue_lasttixingtime_tv, "field 'yuyueLasttixingtimeTv'");
    view = finder.findRequiredView(source, R.id.yuyue_huiyijiange_tv, "field 'yuyueHuiyijiangeTv'");
    target.yuyueHuiyijiangeTv = (TextView) finder.castView(view, R.id.yuyue_huiyijiange_tv, "field 'yuyueHuiyijiangeTv'");
    view = finder.findRequiredView(source, R.id.yuyue_maxtime_tv, "field 'yuyueMaxtimeTv'");
    target.yuyueMaxtimeTv = (TextView) finder.castView(view, R.id.yuyue_maxtime_tv, "field 'yuyueMaxtimeTv'");
    view = finder.findRequiredView(source, R.id.all_kongyu_time, "field 'allKongyuTime'");
    target.allKongyuTime = (LinearLayout) finder.castView(view, R.id.all_kongyu_time, "field 'allKongyuTime'");
    view = finder.findRequiredView(source, R.id.all_huiyi_detail_tou, "field 'allHuiyiDetailTou'");
    target.allHuiyiDetailTou = (LinearLayout) finder.castView(view, R.id.all_huiyi_detail_tou, "field 'allHuiyiDetailTou'");
    view = finder.findRequiredView(source, R.id.yuyue_huiyiname_tv, "field 'yuyueHuiyinameTv'");
    // The four meeting fields are cast to EditText, not TextView, because the activity reads
    // user-typed text back from them when it builds the saved record.
    target.yuyueHuiyinameTv = (EditText) finder.castView(view, R.id.yuyue_huiyiname_tv, "field 'yuyueHuiyinameTv'");
    view = finder.findRequiredView(source, R.id.yuyue_huiyimiaosu_tv, "field 'yuyueHuiyimiaosuTv'");
    target.yuyueHuiyimiaosuTv = (EditText) finder.castView(view, R.id.yuyue_huiyimiaosu_tv, "field 'yuyueHuiyimiaosuTv'");
    view = finder.findRequiredView(source, R.id.yuyue_huiyiaddress_tv, "field 'yuyueHuiyiaddressTv'");
    target.yuyueHuiyiaddressTv = (EditText) finder.castView(view, R.id.yuyue_huiyiaddress_tv, "field 'yuyueHuiyiaddressTv'");
    view = finder.findRequiredView(source, R.id.yuyue_huiyigongsi_tv, "field 'yuyueHuiyigongsiTv'");
    target.yuyueHuiyigongsiTv = (EditText) finder.castView(view, R.id.yuyue_huiyigongsi_tv, "field 'yuyueHuiyigongsiTv'");
    view = finder.findRequiredView(source, R.id.all_huiyi_detail, "field 'allHuiyiDetail'");
    target.allHuiyiDetail = (LinearLayout) finder.castView(view, R.id.all_huiyi_detail, "field 'allHuiyiDetail'");
    view = finder.findRequiredView(source, R.id.yuyue_error, "field 'yuyueError'");
    target.yuyueError = (TextView) finder.castView(view, R.id.yuyue_error, "field 'yuyueError'");
    view = finder.findRequiredView(source, R.id.yuyue_error_tv, "field 'yuyueErrorTv'");
    target.yuyueErrorTv = (TextView) finder.castView(view, R.id.yuyue_error_tv, "field 'yuyueErrorTv'");
    // The weekday Line fields are declared as plain View, so the found view is assigned without
    // castView. Any view type in the layout is accepted under these ids.
    view = finder.findRequiredView(source, R.id.yuyue_mon_line, "field 'yuyueMonLine'");
    target.yuyueMonLine = view;
    view = finder.findRequiredView(source, R.id.yuyue_mon_tv, "field 'yuyueMonTv'");
    target.yuyueMonTv = (TextView) finder.castView(view, R.id.yuyue_mon_tv, "field 'yuyueMonTv'");
    view = finder.findRequiredView(source, R.id.yuyue_mon_all, "field 'yuyueMonAll'");
    target.yuyueMonAll = (LinearLayout) finder.castView(view, R.id.yuyue_mon_all, "field 'yuyueMonAll'");
    view = finder.findRequiredView(source, R.id.yuyue_tue_line, "field 'yuyueTueLine'");
    target.yuyueTueLine = view;
    view = finder.findRequiredView(source, R.id.yuyue_tue_tv, "field 'yuyueTueTv'");
    target.yuyueTueTv = (TextView) finder.castView(view, R.id.yuyue_tue_tv, "field 'yuyueTueTv'");
    view = finder.findRequiredView(source, R.id.yuyue_tue_all, "field 'yuyueTueAll'");
    target.yuyueTueAll = (LinearLayout) finder.castView(view, R.id.yuyue_tue_all, "field 'yuyueTueAll'");
    view = finder.findRequiredView(source, R.id.yuyue_wed_line, "field 'yuyueWedLine'");
    target.yuyueWedLine = view;
    view = finder.findRequiredView(source, R.id.yuyue_wed_tv, "field 'yuyueWedTv'");
    target.yuyueWedTv = (TextView) finder.castView(view, R.id.yuyue_wed_tv, "field 'yuyueWedTv'");
    view = finder.findRequiredView(source, R.id.yuyue_wed_all, "field 'yuyueWedAll'");
    target.yuyueWedAll = (LinearLayout) finder.castView(view, R.id.yuyue_wed_all, "field 'yuyueWedAll'");
    view = finder.findRequiredView(source, R.id.yuyue_thu_line, "field 'yuyueThuLine'");
    target.yuyueThuLine = view;
    view = finder.findRequiredView(source, R.id.yuyue_thu_tv, "field 'yuyueThuTv'");
    target.yuyueThuTv = (TextView) finder.castView(view, R.id.yuyue_thu_tv, "field 'yuyueThuTv'");
    view = finder.findRequiredView(source, R.id.yuyue_thu_all, "field 'yuyueThuAll'");
    target.yuyueThuAll = (LinearLayout) finder.castView(view, R.id.yuyue_thu_all, "field 'yuyueThuAll'");
    view = finder.findRequiredView(source, R.id.yuyue_fri_line, "field 'yuyueFriLine'");
    target.yuyueFriLine = view;
    view = finder.findRequiredView(source, R.id.yuyue_fri_tv, "field 'yuyueFriTv'");
    target.yuyueFriTv = (TextView) finder.castView(view, R.id.yuyue_fri_tv, "field 'yuyueFriTv'");
    view = finder.findRequiredView(source, R.id.yuyue_fri_all, "field 'yuyueFriAll'");
    target.yuyueFriAll = (LinearLayout) finder.castView(view, R.id.yuyue_fri_all, "field 'yuyueFriAll'");
    view = finder.findRequiredView(source, R.id.yuyue_sat_line, "field 'yuyueSatLine'");
    target.yuyueSatLine = view;
    view = finder.findRequiredView(source, R.id.yuyue_sat_tv, "field 'yuyueSatTv'");
    target.yuyueSatTv = (TextView) finder.castView(view, R.id.yuyue_sat_tv, "field 'yuyueSatTv'");
    view = finder.findRequiredView(source, R.id.yuyue_sat_all, "field 'yuyueSatAll'");
    target.yuyueSatAll = (LinearLayout) finder.castView(view, R.id.yuyue_sat_all, "field 'yuyueSatAll'");
    view = finder.findRequiredView(source, R.id.yuyue_sun_line, "field 'yuyueSunLine'");
    target.yuyueSunLine = view;
    view = finder.findRequiredView(source, R.id.yuyue_sun_tv, "field 'yuyueSunTv'");
    target.yuyueSunTv = (TextView) finder.castView(view, R.id.yuyue_sun_tv, "field 'yuyueSunTv'");
    view = finder.findRequiredView(source, R.id.yuyue_sun_all, "field 'yuyueSunAll'");
    target.yuyueSunAll = (LinearLayout) finder.castView(view, R.id.yuyue_sun_all, "field 'yuyueSunAll'");
    // The two arrow images are bound last. The activity rotates them when their section headers
    // are tapped.
    view = finder.findRequiredView(source, R.id.all_kongyu_time_more_iv, "field 'allKongyuTimeMoreIv'");
    target.allKongyuTimeMoreIv = (ImageView) finder.castView(view, R.id.all_kongyu_time_more_iv, "field 'allKongyuTimeMoreIv'");
    view = finder.findRequiredView(source, R.id.all_huiyi_detail_iv, "field 'allHuiyiDetailIv'");
    target.allHuiyiDetailIv = (ImageView) finder.castView(view, R.id.all_huiyi_detail_iv, "field 'allHuiyiDetailIv'");
  }

  /**
   * Clears every field bound above, in the same order, so the activity holds no reference to the
   * inflated views afterwards. Any code that runs after this and uses a field gets a null view.
   */
  @Override public void unbind(T target) {
    target.headerbar = null;
    target.allKongyuTimeTou = null;
    target.yuyueShichangTv = null;
    target.yuyueYouxiaoshi1 = null;
    target.yuyueYouxiaoshi2 = null;
    target.requiredImg = null;
    target.yuyueJiaotongtimeTv = null;
    target.yuyueLasttixingtimeTv = null;
    target.yuyueHuiyijiangeTv = null;
    target.yuyueMaxtimeTv = null;
    target.allKongyuTime = null;
    target.allHuiyiDetailTou = null;
    target.yuyueHuiyinameTv = null;
    target.yuyueHuiyimiaosuTv = null;
    target.yuyueHuiyiaddressTv = null;
    target.yuyueHuiyigongsiTv = null;
    target.allHuiyiDetail = null;
    target.yuyueError = null;
    target.yuyueErrorTv = null;
    target.yuyueMonLine = null;
    target.yuyueMonTv = null;
    target.yuyueMonAll = null;
    target.yuyueTueLine = null;
    target.yuyueTueTv = null;
    target.yuyueTueAll = null;
    target.yuyueWedLine = null;
    target.yuyueWedTv = null;
    target.yuyueWedAll = null;
    target.yuyueThuLine = null;
    target.yuyueThuTv = null;
    target.yuyueThuAll = null;
    target.yuyueFriLine = null;
    target.yuyueFriTv = null;
    target.yuyueFriAll = null;
    target.yuyueSatLine = null;
    target.yuyueSatTv = null;
    target.yuyueSatAll = null;
    target.yuyueSunLine = null;
    target.yuyueSunTv = null;
    target.yuyueSunAll = null;
    target.allKongyuTimeMoreIv = null;
    target.allHuiyiDetailIv = null;
  }
}
