/*
 * Binds SheetActivity's seven view fields to their layout views by id through ButterKnife's
 * Finder, and nulls them again on unbind. Each lookup goes through findRequiredView, so the layout
 * must contain every id. The activity's init code reads these fields, so bind has to run before
 * that code.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class SheetActivity$$ViewBinder<T extends SheetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same pattern: look up the view by id, then cast it to the field's
    // declared type. The quoted field name is used only to describe the field when the lookup or
    // cast fails.
    view = finder.findRequiredView(source, R.id.rv_sheet, "field 'rvSheet'");
    target.rvSheet = finder.castView(view, R.id.rv_sheet, "field 'rvSheet'");
    view = finder.findRequiredView(source, R.id.havedata, "field 'havedata'");
    target.havedata = finder.castView(view, R.id.havedata, "field 'havedata'");
    view = finder.findRequiredView(source, R.id.nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.save_name, "field 'saveName'");
    target.saveName = finder.castView(view, R.id.save_name, "field 'saveName'");
    view = finder.findRequiredView(source, R.id.beforeyeshu, "field 'beforeyeshu'");
    target.beforeyeshu = finder.castView(view, R.id.beforeyeshu, "field 'beforeyeshu'");
    view = finder.findRequiredView(source, R.id.nextyeshu, "field 'nextyeshu'");
    target.nextyeshu = finder.castView(view, R.id.nextyeshu, "field 'nextyeshu'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views, so a view touched after
    // unbind fails at once instead of pointing at a stale layout.
    target.rvSheet = null;
    target.havedata = null;
    target.nodata = null;
    target.btnCancel = null;
    target.saveName = null;
    target.beforeyeshu = null;
    target.nextyeshu = null;
  }
}
