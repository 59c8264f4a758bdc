/*
 * Connects the fifteen views of the user detail screen to the fields of a NewUserInfoActivity.
 * Each view is looked up by its resource id in the given source and cast to the field's declared
 * type. bind must run before the activity touches any of these fields, and unbind nulls them all
 * so the views are no longer held once the screen is torn down.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * Generic over any subclass of NewUserInfoActivity, so one binder serves the activity and its
 * subclasses. It writes the target's package-visible fields directly, which is why those fields
 * cannot be private.
 */
public class NewUserInfoActivity$$ViewBinder<T extends NewUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout, so every binding below is mandatory. The same local view variable is reused for each
    // lookup.
    view = finder.findRequiredView(source, R.id.tv_newuser_name_value, "field 'tv_newuser_name_value'");
    // castView converts the found View to the field's type, here TextView. A layout element of an
    // incompatible type fails at this point with the quoted description.
    target.tv_newuser_name_value = finder.castView(view, R.id.tv_newuser_name_value, "field 'tv_newuser_name_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_juese_value, "field 'tv_newuser_juese_value'");
    target.tv_newuser_juese_value = finder.castView(view, R.id.tv_newuser_juese_value, "field 'tv_newuser_juese_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_jiandang_value, "field 'tv_newuser_jiandang_value'");
    target.tv_newuser_jiandang_value = finder.castView(view, R.id.tv_newuser_jiandang_value, "field 'tv_newuser_jiandang_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_thname_value, "field 'tv_newuser_thname_value'");
    target.tv_newuser_thname_value = finder.castView(view, R.id.tv_newuser_thname_value, "field 'tv_newuser_thname_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_bumen_value, "field 'tv_newuser_bumen_value'");
    target.tv_newuser_bumen_value = finder.castView(view, R.id.tv_newuser_bumen_value, "field 'tv_newuser_bumen_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_dianhua_value, "field 'tv_newuser_dianhua_value'");
    target.tv_newuser_dianhua_value = finder.castView(view, R.id.tv_newuser_dianhua_value, "field 'tv_newuser_dianhua_value'");
    view = finder.findRequiredView(source, R.id.tv_newuser_phone_value, "field 'tv_newuser_phone_value'");
    target.tv_newuser_phone_value = finder.castView(view, R.id.tv_newuser_phone_value, "field 'tv_newuser_phone_value'");
    view = finder.findRequiredView(source, R.id.user_email, "field 'user_email'");
    target.user_email = finder.castView(view, R.id.user_email, "field 'user_email'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.btn_newuser_dianhua, "field 'btn_newuser_dianhua'");
    target.btn_newuser_dianhua = finder.castView(view, R.id.btn_newuser_dianhua, "field 'btn_newuser_dianhua'");
    view = finder.findRequiredView(source, R.id.btn_newuser_xiaoxi, "field 'btn_newuser_xiaoxi'");
    target.btn_newuser_xiaoxi = finder.castView(view, R.id.btn_newuser_xiaoxi, "field 'btn_newuser_xiaoxi'");
    view = finder.findRequiredView(source, R.id.btn_newuser_guanzhu, "field 'btn_newuser_guanzhu'");
    target.btn_newuser_guanzhu = finder.castView(view, R.id.btn_newuser_guanzhu, "field 'btn_newuser_guanzhu'");
    view = finder.findRequiredView(source, R.id.btn_newuser_tiezi, "field 'btn_newuser_tiezi'");
    target.btn_newuser_tiezi = finder.castView(view, R.id.btn_newuser_tiezi, "field 'btn_newuser_tiezi'");
    // The last two bindings are ImageViews: user_follow_newuser later receives the round logo
    // image, and backuser closes the screen when clicked.
    view = finder.findRequiredView(source, R.id.user_follow_newuser, "field 'user_follow_newuser'");
    target.user_follow_newuser = finder.castView(view, R.id.user_follow_newuser, "field 'user_follow_newuser'");
    view = finder.findRequiredView(source, R.id.backuser, "field 'backuser'");
    target.backuser = finder.castView(view, R.id.backuser, "field 'backuser'");
  }

  /**
   * Clears every field set in bind, in the same order. After this the activity's view fields are
   * null, so any code that runs later must not dereference them.
   */
  @Override public void unbind(T target) {
    target.tv_newuser_name_value = null;
    target.tv_newuser_juese_value = null;
    target.tv_newuser_jiandang_value = null;
    target.tv_newuser_thname_value = null;
    target.tv_newuser_bumen_value = null;
    target.tv_newuser_dianhua_value = null;
    target.tv_newuser_phone_value = null;
    target.user_email = null;
    target.user_name = null;
    target.btn_newuser_dianhua = null;
    target.btn_newuser_xiaoxi = null;
    target.btn_newuser_guanzhu = null;
    target.btn_newuser_tiezi = null;
    target.user_follow_newuser = null;
    target.backuser = null;
  }
}
