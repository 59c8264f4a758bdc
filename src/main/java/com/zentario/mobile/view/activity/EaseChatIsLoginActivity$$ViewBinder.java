/*
 * Connects the three view fields of an EaseChatIsLoginActivity to the views with the same ids in
 * source, and clears them again in unbind.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class EaseChatIsLoginActivity$$ViewBinder<T extends EaseChatIsLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field gets the required view with its id, cast to the field's type; the quoted text names
   * the field for the finder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.header = finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.tishiZhanghao = finder.castView((View) finder.findRequiredView(source, R.id.tishi_zhanghao, "field 'tishiZhanghao'"), R.id.tishi_zhanghao, "field 'tishiZhanghao'");
    target.btnShenqing = finder.castView((View) finder.findRequiredView(source, R.id.btn_shenqing, "field 'btnShenqing'"), R.id.btn_shenqing, "field 'btnShenqing'");
  }

  /**
   * Nulls the three fields so the target keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.tishiZhanghao = null;
    target.btnShenqing = null;
  }
}
