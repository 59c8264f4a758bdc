/*
 * Connects each view field of MineDetailFragment to the view with the matching resource id in an
 * inflated layout, and clears those fields again. bind walks 24 ids in a fixed sequence, finding
 * each one under source and casting it into the target's field. unbind sets the same 24 fields to
 * null. MineDetailFragment reaches both through ButterKnife, calling bind from onCreateView and
 * unbind from onDestroyView.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * T is bounded by MineDetailFragment, so the binder can assign the target's fields directly; those
 * fields have package access, and this class sits in the same package.
 */
public class MineDetailFragment$$ViewBinder<T extends MineDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds the found view only until castView has assigned it.
    View view;
    view = finder.findRequiredView(source, R.id.layoutLinearDetail, "field 'layoutLinearDetail'");
    // castView turns the plain View into the field's declared type, here a ScrollView, and the
    // same description labels the error if the view has another type.
    target.layoutLinearDetail = finder.castView(view, R.id.layoutLinearDetail, "field 'layoutLinearDetail'");
    // Field and id names need not match: the id ll_xiangxi fills the field linearLayout, and the
    // message quotes the field name. Renaming the field means updating this string as well as the
    // assignment.
    view = finder.findRequiredView(source, R.id.ll_xiangxi, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_xiangxi, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_user_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_jiaose, "field 'tv_jiaose'");
    target.tv_jiaose = finder.castView(view, R.id.tv_jiaose, "field 'tv_jiaose'");
    view = finder.findRequiredView(source, R.id.tv_jiandang, "field 'tv_jiandang'");
    target.tv_jiandang = finder.castView(view, R.id.tv_jiandang, "field 'tv_jiandang'");
    view = finder.findRequiredView(source, R.id.tvEmai, "field 'tvEmai'");
    target.tvEmai = finder.castView(view, R.id.tvEmai, "field 'tvEmai'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvMobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tvMobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.imgEdit, "field 'imgEdit'");
    target.imgEdit = finder.castView(view, R.id.imgEdit, "field 'imgEdit'");
    view = finder.findRequiredView(source, R.id.textViewyouxiang, "field 'textViewyouxiang'");
    target.textViewyouxiang = finder.castView(view, R.id.textViewyouxiang, "field 'textViewyouxiang'");
    view = finder.findRequiredView(source, R.id.linearguanyu, "field 'linearguanyu'");
    target.linearguanyu = finder.castView(view, R.id.linearguanyu, "field 'linearguanyu'");
    view = finder.findRequiredView(source, R.id.textView12, "field 'textView12'");
    target.textView12 = finder.castView(view, R.id.textView12, "field 'textView12'");
    view = finder.findRequiredView(source, R.id.linearyanshi, "field 'linearyanshi'");
    target.linearyanshi = finder.castView(view, R.id.linearyanshi, "field 'linearyanshi'");
    view = finder.findRequiredView(source, R.id.linearshezhi, "field 'linearshezhi'");
    target.linearshezhi = finder.castView(view, R.id.linearshezhi, "field 'linearshezhi'");
    view = finder.findRequiredView(source, R.id.llTop, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.llTop, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.linearjiance, "field 'linearjiance'");
    target.linearjiance = finder.castView(view, R.id.linearjiance, "field 'linearjiance'");
    view = finder.findRequiredView(source, R.id.linearzhuxiao, "field 'linearzhuxiao'");
    target.linearzhuxiao = finder.castView(view, R.id.linearzhuxiao, "field 'linearzhuxiao'");
    view = finder.findRequiredView(source, R.id.mobile_phone_bind, "field 'mobilePhoneBind'");
    target.mobilePhoneBind = finder.castView(view, R.id.mobile_phone_bind, "field 'mobilePhoneBind'");
    view = finder.findRequiredView(source, R.id.xiugai_phone, "field 'xiugaiPhone'");
    target.xiugaiPhone = finder.castView(view, R.id.xiugai_phone, "field 'xiugaiPhone'");
    view = finder.findRequiredView(source, R.id.mobile_phone_layout, "field 'mobilePhoneLayout'");
    target.mobilePhoneLayout = finder.castView(view, R.id.mobile_phone_layout, "field 'mobilePhoneLayout'");
    view = finder.findRequiredView(source, R.id.lineartuichu, "field 'lineartuichu'");
    target.lineartuichu = finder.castView(view, R.id.lineartuichu, "field 'lineartuichu'");
    view = finder.findRequiredView(source, R.id.llCenter, "field 'llCenter'");
    target.llCenter = finder.castView(view, R.id.llCenter, "field 'llCenter'");
    view = finder.findRequiredView(source, R.id.mobile_phone_tishi, "field 'mobilePhoneTishi'");
    target.mobilePhoneTishi = finder.castView(view, R.id.mobile_phone_tishi, "field 'mobilePhoneTishi'");
    view = finder.findRequiredView(source, R.id.tvAreaCode, "field 'tvAreaCode'");
    target.tvAreaCode = finder.castView(view, R.id.tvAreaCode, "field 'tvAreaCode'");
  }

  /**
   * Called from the fragment's onDestroyView so the fragment no longer refers to views of a
   * destroyed hierarchy. Every field that bind sets is cleared here, so a field added to bind
   * needs a matching line here too.
   */
  @Override
  public void unbind(T target) {
    target.layoutLinearDetail = null;
    target.linearLayout = null;
    target.tv_name = null;
    target.tv_jiaose = null;
    target.tv_jiandang = null;
    target.tvEmai = null;
    target.tvPhone = null;
    target.tvMobile = null;
    target.imgEdit = null;
    target.textViewyouxiang = null;
    target.linearguanyu = null;
    target.textView12 = null;
    target.linearyanshi = null;
    target.linearshezhi = null;
    target.llTop = null;
    target.linearjiance = null;
    target.linearzhuxiao = null;
    target.mobilePhoneBind = null;
    target.xiugaiPhone = null;
    target.mobilePhoneLayout = null;
    target.lineartuichu = null;
    target.llCenter = null;
    target.mobilePhoneTishi = null;
    target.tvAreaCode = null;
  }
}
