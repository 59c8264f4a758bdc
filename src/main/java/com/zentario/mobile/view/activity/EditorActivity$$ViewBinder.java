/*
 * Connects twenty-one view fields of an EditorActivity to the views with the given ids in source.
 * For three of them it also routes clicks to the activity's handler methods. bind runs all lookups
 * in one pass, casting each required view to its field's type, and unbind sets the same twenty-one
 * fields back to null. Several ids differ from their field names, so renaming a layout id or a
 * field means changing the matching line here.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class EditorActivity$$ViewBinder<T extends EditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the three views that need both a field and a click listener.
    View view;
    // One lookup serves both the dingweiDelete field and the onClickDeleteAddress handler, so the
    // description names both.
    view = finder.findRequiredView(source, R.id.dingwei_delete, "field 'dingweiDelete' and method 'onClickDeleteAddress'");
    target.dingweiDelete = finder.castView(view, R.id.dingwei_delete, "field 'dingweiDelete'");
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick, so a quick
    // double tap runs onClickDeleteAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDeleteAddress();
      }
    });
    // findRequiredView fails when the id is absent, so every id in this method must exist in the
    // activity's layout.
    target.xiangguanTitle = finder.castView((View) finder.findRequiredView(source, R.id.xiangguan_title, "field 'xiangguanTitle'"), R.id.xiangguan_title, "field 'xiangguanTitle'");
    target.xiangguanContent = finder.castView((View) finder.findRequiredView(source, R.id.xiangguan_content, "field 'xiangguanContent'"), R.id.xiangguan_content, "field 'xiangguanContent'");
    target.headerbar = finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    // etContent maps to R.id.neirong; likewise tvAddress maps to lefttext, left to leftr, addpic
    // to add_pic_grid and relatedtv to related_tv.
    target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.neirong, "field 'etContent'"), R.id.neirong, "field 'etContent'");
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.lefttext, "field 'tvAddress'"), R.id.lefttext, "field 'tvAddress'");
    // addimage clicks go to onClickChoicePhoto through the same debouncing listener.
    view = finder.findRequiredView(source, R.id.addimage, "field 'addimage' and method 'onClickChoicePhoto'");
    target.addimage = finder.castView(view, R.id.addimage, "field 'addimage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickChoicePhoto();
      }
    });
    // takephoto clicks go to onClickTakePhoto, also debounced.
    view = finder.findRequiredView(source, R.id.takephoto, "field 'takephoto' and method 'onClickTakePhoto'");
    target.takephoto = finder.castView(view, R.id.takephoto, "field 'takephoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTakePhoto();
      }
    });
    target.left = finder.castView((View) finder.findRequiredView(source, R.id.leftr, "field 'left'"), R.id.leftr, "field 'left'");
    target.addpic = finder.castView((View) finder.findRequiredView(source, R.id.add_pic_grid, "field 'addpic'"), R.id.add_pic_grid, "field 'addpic'");
    target.textQuanxian = finder.castView((View) finder.findRequiredView(source, R.id.textQuanxian, "field 'textQuanxian'"), R.id.textQuanxian, "field 'textQuanxian'");
    target.relatedtv = finder.castView((View) finder.findRequiredView(source, R.id.related_tv, "field 'relatedtv'"), R.id.related_tv, "field 'relatedtv'");
    target.tvNum = finder.castView((View) finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
    target.asrVoice = finder.castView((View) finder.findRequiredView(source, R.id.asr_voice, "field 'asrVoice'"), R.id.asr_voice, "field 'asrVoice'");
    target.tvFabu = finder.castView((View) finder.findRequiredView(source, R.id.tvFabu, "field 'tvFabu'"), R.id.tvFabu, "field 'tvFabu'");
    target.ll_newcreat = finder.castView((View) finder.findRequiredView(source, R.id.ll_newcreat, "field 'll_newcreat'"), R.id.ll_newcreat, "field 'll_newcreat'");
    target.scrollview_editor = finder.castView((View) finder.findRequiredView(source, R.id.scrollview_editor, "field 'scrollview_editor'"), R.id.scrollview_editor, "field 'scrollview_editor'");
    target.zhankai_button = finder.castView((View) finder.findRequiredView(source, R.id.zhankai_button, "field 'zhankai_button'"), R.id.zhankai_button, "field 'zhankai_button'");
    target.phone_all_ll = finder.castView((View) finder.findRequiredView(source, R.id.phone_all_ll, "field 'phone_all_ll'"), R.id.phone_all_ll, "field 'phone_all_ll'");
    target.tvImgMust = finder.castView((View) finder.findRequiredView(source, R.id.tvImgMust, "field 'tvImgMust'"), R.id.tvImgMust, "field 'tvImgMust'");
    target.tvPhoneRecord = finder.castView((View) finder.findRequiredView(source, R.id.tvPhoneRecord, "field 'tvPhoneRecord'"), R.id.tvPhoneRecord, "field 'tvPhoneRecord'");
  }

  /**
   * Clears the same twenty-one fields that bind set; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.dingweiDelete = null;
    target.xiangguanTitle = null;
    target.xiangguanContent = null;
    target.headerbar = null;
    target.etContent = null;
    target.tvAddress = null;
    target.addimage = null;
    target.takephoto = null;
    target.left = null;
    target.addpic = null;
    target.textQuanxian = null;
    target.relatedtv = null;
    target.tvNum = null;
    target.asrVoice = null;
    target.tvFabu = null;
    target.ll_newcreat = null;
    target.scrollview_editor = null;
    target.zhankai_button = null;
    target.phone_all_ll = null;
    target.tvImgMust = null;
    target.tvPhoneRecord = null;
  }
}
