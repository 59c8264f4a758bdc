/*
 * Looks up seventeen views by id in the given source and stores each in the matching field of a
 * GroupPdetailActivity, so the activity's code can use those fields once binding is done. Five of
 * the views (back arrow, edit and delete buttons, creator name, opportunity name) get click
 * listeners that pass the clicked view to onViewClicked(View), and imgDeletes gets one that calls
 * onClick() with no argument. bind must run before the target touches any of these fields, and
 * unbind sets the same seventeen fields back to null.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class GroupPdetailActivity$$ViewBinder<T extends GroupPdetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup uses the same finder and source, so all ids must exist in the one layout that
   * source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, because every view is stored in its field before the
    // next lookup replaces it.
    View view;
    // findRequiredView fails at bind time if the id is absent, and the description string names
    // the field and method in that error, so a missing view shows up at once instead of as a later
    // null field.
    view = finder.findRequiredView(source, R.id.imgLeftBack, "field 'imgLeftBack' and method 'onViewClicked'");
    // castView converts the found View to the field's declared type, ImageView here, and reports a
    // mismatch using the same description.
    target.imgLeftBack = finder.castView(view, R.id.imgLeftBack, "field 'imgLeftBack'");
    // The debouncing listener ignores a second tap that arrives before the first one's handling is
    // finished, so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id, which lets one handler serve
        // all five listeners.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textTitle, "field 'textTitle'");
    target.textTitle = finder.castView(view, R.id.textTitle, "field 'textTitle'");
    view = finder.findRequiredView(source, R.id.inTextLine, "field 'inTextLine'");
    target.inTextLine = finder.castView(view, R.id.inTextLine, "field 'inTextLine'");
    view = finder.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = finder.castView(view, R.id.btnEdit, "field 'btnEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = finder.castView(view, R.id.deleteBtn, "field 'deleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coustomName, "field 'coustomName'");
    target.coustomName = finder.castView(view, R.id.coustomName, "field 'coustomName'");
    view = finder.findRequiredView(source, R.id.createPerson, "field 'createPerson'");
    target.createPerson = finder.castView(view, R.id.createPerson, "field 'createPerson'");
    view = finder.findRequiredView(source, R.id.createPersonName, "field 'createPersonName' and method 'onViewClicked'");
    target.createPersonName = finder.castView(view, R.id.createPersonName, "field 'createPersonName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.changeName, "field 'changeName' and method 'onViewClicked'");
    target.changeName = finder.castView(view, R.id.changeName, "field 'changeName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.roleName, "field 'roleName'");
    target.roleName = finder.castView(view, R.id.roleName, "field 'roleName'");
    view = finder.findRequiredView(source, R.id.textQuanxian, "field 'textQuanxian'");
    target.textQuanxian = finder.castView(view, R.id.textQuanxian, "field 'textQuanxian'");
    view = finder.findRequiredView(source, R.id.imgHeader, "field 'imgHeader'");
    target.imgHeader = finder.castView(view, R.id.imgHeader, "field 'imgHeader'");
    view = finder.findRequiredView(source, R.id.toastHintContent, "field 'toastHintContent'");
    target.toastHintContent = finder.castView(view, R.id.toastHintContent, "field 'toastHintContent'");
    // This is the only view whose click goes to onClick() rather than onViewClicked(View).
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is dropped because onClick() takes no parameter.
        target.onClick();
      }
    });
    // These two layouts are the ones the activity's network banner shows and hides.
    view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    target.topLayoutBackg = finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
  }

  /**
   * Only the fields are cleared, so the target stops holding the views. The listeners stay
   * attached to the views and still reference the target.
   */
  @Override public void unbind(T target) {
    target.imgLeftBack = null;
    target.textTitle = null;
    target.inTextLine = null;
    target.btnEdit = null;
    target.deleteBtn = null;
    target.coustomName = null;
    target.createPerson = null;
    target.createPersonName = null;
    target.createTime = null;
    target.changeName = null;
    target.roleName = null;
    target.textQuanxian = null;
    target.imgHeader = null;
    target.toastHintContent = null;
    target.imgDeletes = null;
    target.topLayoutBackg = null;
    target.layoutTop = null;
  }
}
