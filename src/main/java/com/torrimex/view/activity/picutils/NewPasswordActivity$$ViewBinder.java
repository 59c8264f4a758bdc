/*
 * Binds the five views of the NewPasswordActivity layout into the activity's package-private
 * fields, and releases them again. bind looks up each view by resource id in source through the
 * finder and casts it to the field's type. unbind sets the same five fields to null so the
 * activity no longer holds the views.
 */
package com.torrimex.view.activity.picutils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * NewPasswordActivity 的ViewBinder辅助类
 */
public class NewPasswordActivity$$ViewBinder<T extends NewPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is missing. The description
        // string names the field in that failure message.
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = (EditText) finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.two_password, "field 'two_password'");
        target.two_password = (EditText) finder.castView(view, R.id.two_password, "field 'two_password'");
        view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
        target.loginBtn = (TextView) finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.tishi_mima, "field 'tishiMima'");
        target.tishiMima = (TextView) finder.castView(view, R.id.tishi_mima, "field 'tishiMima'");
    }

    @Override
    public void unbind(T target) {
        // These must clear exactly the fields that bind assigns, so the two methods change
        // together.
        target.password = null;
        target.two_password = null;
        target.loginBtn = null;
        target.headerbar = null;
        target.tishiMima = null;
    }
}
