/*
 * Connects RegisterActivity's view fields to the views of its layout and sends the clicks of three
 * views to its onClick method. bind looks up each id in source through the finder, casts the view
 * to the field's type and stores it directly on the target, so each bound field must be
 * non-private and visible from this package. unbind later clears those same fields so the target
 * stops holding the views.
 */
package com.torrimex.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * The type parameter lets this binder fill a RegisterActivity or any subclass of it, since it only
 * touches fields declared on RegisterActivity.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted description
        // names the field and method in that failure. The local view is reused for every lookup,
        // so each listener is attached right after its own lookup.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
        target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // DebouncingOnClickListener drops rapid repeat clicks and calls doClick for the accepted
        // one, which forwards the clicked view to target.onClick so the activity can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (EditText) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvCompany, "field 'tvCompany'");
        target.tvCompany = (EditText) finder.castView(view, R.id.tvCompany, "field 'tvCompany'");
        view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
        target.tvEmail = (EditText) finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
        view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
        target.tvPhone = (EditText) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = (TextView) finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.inputJob, "field 'inputJob'");
        target.inputJob = (EditText) finder.castView(view, R.id.inputJob, "field 'inputJob'");
        view = finder.findRequiredView(source, R.id.country, "field 'country'");
        target.country = (EditText) finder.castView(view, R.id.country, "field 'country'");
        view = finder.findRequiredView(source, R.id.province, "field 'province'");
        target.province = (EditText) finder.castView(view, R.id.province, "field 'province'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        // The tip labels are bound like the inputs so the activity can set their text for either
        // language once binding is done.
        view = finder.findRequiredView(source, R.id.tvNameTip, "field 'tvNameTip'");
        target.tvNameTip = (TextView) finder.castView(view, R.id.tvNameTip, "field 'tvNameTip'");
        view = finder.findRequiredView(source, R.id.tvEmailTip, "field 'tvEmailTip'");
        target.tvEmailTip = (TextView) finder.castView(view, R.id.tvEmailTip, "field 'tvEmailTip'");
        view = finder.findRequiredView(source, R.id.tvCompanyTip, "field 'tvCompanyTip'");
        target.tvCompanyTip = (TextView) finder.castView(view, R.id.tvCompanyTip, "field 'tvCompanyTip'");
        view = finder.findRequiredView(source, R.id.tvZhiweiTip, "field 'tvZhiweiTip'");
        target.tvZhiweiTip = (TextView) finder.castView(view, R.id.tvZhiweiTip, "field 'tvZhiweiTip'");
        view = finder.findRequiredView(source, R.id.tvPhoneTip, "field 'tvPhoneTip'");
        target.tvPhoneTip = (TextView) finder.castView(view, R.id.tvPhoneTip, "field 'tvPhoneTip'");
        view = finder.findRequiredView(source, R.id.tvNumberTip, "field 'tvNumberTip'");
        target.tvNumberTip = (TextView) finder.castView(view, R.id.tvNumberTip, "field 'tvNumberTip'");
        view = finder.findRequiredView(source, R.id.tvLanguageTip, "field 'tvLanguageTip'");
        target.tvLanguageTip = (TextView) finder.castView(view, R.id.tvLanguageTip, "field 'tvLanguageTip'");
        view = finder.findRequiredView(source, R.id.tvContryTip, "field 'tvContryTip'");
        target.tvContryTip = (TextView) finder.castView(view, R.id.tvContryTip, "field 'tvContryTip'");
        view = finder.findRequiredView(source, R.id.tvProvanceTip, "field 'tvProvanceTip'");
        target.tvProvanceTip = (TextView) finder.castView(view, R.id.tvProvanceTip, "field 'tvProvanceTip'");
        // castView fails if the found view is not of the expected type, so the layout's headerbar
        // must be a ZentaRioTitleBar.
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
        // workNumber is bound for its click only, so no field is set and unbind has nothing to
        // clear for it. A later setOnClickListener call on the same view replaces this listener.
        view = finder.findRequiredView(source, R.id.workNumber, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the twenty fields set in bind; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.imgBack = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvEmail = null;
        target.tvPhone = null;
        target.btnSubmit = null;
        target.inputJob = null;
        target.country = null;
        target.province = null;
        target.tvTitle = null;
        target.tvNameTip = null;
        target.tvEmailTip = null;
        target.tvCompanyTip = null;
        target.tvZhiweiTip = null;
        target.tvPhoneTip = null;
        target.tvNumberTip = null;
        target.tvLanguageTip = null;
        target.tvContryTip = null;
        target.tvProvanceTip = null;
        target.headerbar = null;
    }
}
