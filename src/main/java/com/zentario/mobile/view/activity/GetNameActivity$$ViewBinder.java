/*
 * Copies five views from a layout source into GetNameActivity's fields and later drops them. bind
 * looks up each id with findRequiredView and casts it with castView, passing a field label so that
 * a failed lookup or cast can name the field. unbind sets the same five fields to null, so the
 * activity no longer refers to the views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.util.MDrawLineView;

public class GetNameActivity$$ViewBinder<T extends GetNameActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each assignment pairs one id with one field, so a field added to the activity needs both
        // a bind line here and a matching null in unbind.
        target.nameEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'"),
                R.id.name_edit, "field 'nameEdit'");
        target.clearName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.clear_name, "field 'clearName'"),
                R.id.clear_name, "field 'clearName'");
        target.drawname = (MDrawLineView) finder.castView((View) finder.findRequiredView(source, R.id.drawname, "field 'drawname'"),
                R.id.drawname, "field 'drawname'");
        target.btnCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'"),
                R.id.btn_cancel, "field 'btnCancel'");
        target.saveName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.save_name, "field 'saveName'"),
                R.id.save_name, "field 'saveName'");
    }

    @Override
    public void unbind(T target) {
        target.nameEdit = null;
        target.clearName = null;
        target.drawname = null;
        target.btnCancel = null;
        target.saveName = null;
    }
}
