/*
 * Looks up every widget of the password-change screen by its resource id in the given source and
 * stores it in the matching package-visible field of the activity, then clears those same fields
 * again on unbind. The activity's init uses these fields directly, so bind must have run before
 * it. Each lookup passes a quoted field description, which ButterKnife uses in the exception it
 * throws when a required id is absent. castView also checks that the found view has the declared
 * widget type.
 */
package com.zentario.mobile.view.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * The type parameter lets one binder fill the activity or any subclass of it, because it only
 * writes fields declared on ResetPasswordActivity.
 */
public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills the fields in a fixed order. Each step is a required lookup followed, where the field
     * has a narrower type, by a checked cast, so one missing or mistyped view stops binding at
     * that point.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for every lookup. It only carries the found view from
        // findRequiredView to the cast or assignment on the next line.
        View view;
        view = (View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = (View) finder.findRequiredView(source, R.id.tvRule, "field 'tvRule'");
        target.tvRule = (TextView) finder.castView(view, R.id.tvRule, "field 'tvRule'");
        view = (View) finder.findRequiredView(source, R.id.etOldPassword, "field 'etOldPassword'");
        target.etOldPassword = (EditText) finder.castView(view, R.id.etOldPassword, "field 'etOldPassword'");
        view = (View) finder.findRequiredView(source, R.id.imgEyeOldPassword, "field 'imgEyeOldPassword'");
        target.imgEyeOldPassword = (ImageView) finder.castView(view, R.id.imgEyeOldPassword, "field 'imgEyeOldPassword'");
        view = (View) finder.findRequiredView(source, R.id.imgCloseOldPassword, "field 'imgCloseOldPassword'");
        target.imgCloseOldPassword = (ImageView) finder.castView(view, R.id.imgCloseOldPassword, "field 'imgCloseOldPassword'");
        view = (View) finder.findRequiredView(source, R.id.tvHintOldPassword, "field 'tvHintOldPassword'");
        target.tvHintOldPassword = (TextView) finder.castView(view, R.id.tvHintOldPassword, "field 'tvHintOldPassword'");
        view = (View) finder.findRequiredView(source, R.id.etNewPassword, "field 'etNewPassword'");
        target.etNewPassword = (EditText) finder.castView(view, R.id.etNewPassword, "field 'etNewPassword'");
        view = (View) finder.findRequiredView(source, R.id.imgEyeNewPassword, "field 'imgEyeNewPassword'");
        target.imgEyeNewPassword = (ImageView) finder.castView(view, R.id.imgEyeNewPassword, "field 'imgEyeNewPassword'");
        view = (View) finder.findRequiredView(source, R.id.imgCloseNewPassword, "field 'imgCloseNewPassword'");
        target.imgCloseNewPassword = (ImageView) finder.castView(view, R.id.imgCloseNewPassword, "field 'imgCloseNewPassword'");
        view = (View) finder.findRequiredView(source, R.id.tvHintNewPassword, "field 'tvHintNewPassword'");
        target.tvHintNewPassword = (TextView) finder.castView(view, R.id.tvHintNewPassword, "field 'tvHintNewPassword'");
        view = (View) finder.findRequiredView(source, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'");
        target.etNewPasswordAgain = (EditText) finder.castView(view, R.id.etNewPasswordAgain, "field 'etNewPasswordAgain'");
        view = (View) finder.findRequiredView(source, R.id.imgEyeNewPasswordAgain, "field 'imgEyeNewPasswordAgain'");
        target.imgEyeNewPasswordAgain = (ImageView) finder.castView(view, R.id.imgEyeNewPasswordAgain, "field 'imgEyeNewPasswordAgain'");
        view = (View) finder.findRequiredView(source, R.id.imgCloseNewPasswordAgain, "field 'imgCloseNewPasswordAgain'");
        target.imgCloseNewPasswordAgain = (ImageView) finder.castView(view, R.id.imgCloseNewPasswordAgain, "field 'imgCloseNewPasswordAgain'");
        view = (View) finder.findRequiredView(source, R.id.tvHintNewPasswordAgain, "field 'tvHintNewPasswordAgain'");
        target.tvHintNewPasswordAgain = (TextView) finder.castView(view, R.id.tvHintNewPasswordAgain, "field 'tvHintNewPasswordAgain'");
        // The nine gray, blue and red underline views are held as plain View, so they need no
        // castView step and are assigned as found.
        view = (View) finder.findRequiredView(source, R.id.viewOldGray, "field 'viewOldGray'");
        target.viewOldGray = view;
        view = (View) finder.findRequiredView(source, R.id.viewOldBlue, "field 'viewOldBlue'");
        target.viewOldBlue = view;
        view = (View) finder.findRequiredView(source, R.id.viewOldRed, "field 'viewOldRed'");
        target.viewOldRed = view;
        view = (View) finder.findRequiredView(source, R.id.viewPassWordGray, "field 'viewPassWordGray'");
        target.viewPassWordGray = view;
        view = (View) finder.findRequiredView(source, R.id.viewPassWordBlue, "field 'viewPassWordBlue'");
        target.viewPassWordBlue = view;
        view = (View) finder.findRequiredView(source, R.id.viewPassWordRed, "field 'viewPassWordRed'");
        target.viewPassWordRed = view;
        view = (View) finder.findRequiredView(source, R.id.viewAgainGray, "field 'viewAgainGray'");
        target.viewAgainGray = view;
        view = (View) finder.findRequiredView(source, R.id.viewAgainBlue, "field 'viewAgainBlue'");
        target.viewAgainBlue = view;
        view = (View) finder.findRequiredView(source, R.id.viewAgainRed, "field 'viewAgainRed'");
        target.viewAgainRed = view;
        // The confirm button is bound last; init registers the activity as its click listener
        // after binding.
        view = (View) finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
        target.btnOk = (Button) finder.castView(view, R.id.btnOk, "field 'btnOk'");
    }

    /**
     * Drops every reference set in bind, in the same order, so the activity no longer holds the
     * views. Code that reads these fields after this call gets null.
     */
    @Override
    public void unbind(T target) {
        target.headerbar = null;
        target.tvRule = null;
        target.etOldPassword = null;
        target.imgEyeOldPassword = null;
        target.imgCloseOldPassword = null;
        target.tvHintOldPassword = null;
        target.etNewPassword = null;
        target.imgEyeNewPassword = null;
        target.imgCloseNewPassword = null;
        target.tvHintNewPassword = null;
        target.etNewPasswordAgain = null;
        target.imgEyeNewPasswordAgain = null;
        target.imgCloseNewPasswordAgain = null;
        target.tvHintNewPasswordAgain = null;
        target.viewOldGray = null;
        target.viewOldBlue = null;
        target.viewOldRed = null;
        target.viewPassWordGray = null;
        target.viewPassWordBlue = null;
        target.viewPassWordRed = null;
        target.viewAgainGray = null;
        target.viewAgainBlue = null;
        target.viewAgainRed = null;
        target.btnOk = null;
    }
}
