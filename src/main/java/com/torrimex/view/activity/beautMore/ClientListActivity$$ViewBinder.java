/*
 * Connects ClientListActivity's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on the target. For clickable ids it also attaches a debouncing listener that calls
 * back into the activity. unbind sets every bound field back to null. bind must run after the
 * layout has been set, because every lookup is required.
 */
package com.torrimex.view.activity.beautMore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class ClientListActivity$$ViewBinder<T extends ClientListActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup goes through findRequiredView, so an id missing from the layout stops binding
   * with an exception whose message names the field; fields bound before that point keep their
   * values.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    // DebouncingOnClickListener ignores further clicks until its reset is posted on the main
    // thread, so a quick double tap on btnCancel reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {

          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // btnCancel, btnYes and imgSearch all route to the same onClick(View), which tells them apart
    // by view id.
    view = (View) finder.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onClick'");
    target.btnYes = finder.castView(view, R.id.btnYes, "field 'btnYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {

          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = (View) finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {

          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = (View) finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContents'");
    target.toastHintContents = finder.castView(view, R.id.toastHintContents, "field 'toastHintContents'");
    view = (View) finder.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletess' and method 'onClick'");
    target.imgDeletess = finder.castView(view, R.id.imgDeletess, "field 'imgDeletess'");
    view.setOnClickListener(new DebouncingOnClickListener() {

          public void doClick(View p0) {
            // imgDeletess uses the no-argument onClick overload, so the clicked view is not passed
            // on.
            target.onClick();
          }
        });
    view = (View) finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'");
    target.layoutBack = finder.castView(view, R.id.layoutBack, "field 'layoutBack'");
    view = (View) finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = (View) finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    view.setOnClickListener(new DebouncingOnClickListener() {

          public void doClick(View p0) {
            // Clicking the searchData view calls the activity method that shares the field's name.
            target.searchData();
          }
        });
    view = (View) finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    // The divider views are declared as plain View, so they are stored without castView.
    target.searchDataButtonLine = view;
    view = (View) finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
    view = (View) finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.noContentButtonLine = view;
    view = (View) finder.findRequiredView(source, R.id.textUser, "field 'textUser'");
    target.textUser = finder.castView(view, R.id.textUser, "field 'textUser'");
    view = (View) finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    view = (View) finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'");
    target.listCustom = finder.castView(view, R.id.listCustom, "field 'listCustom'");
    view = (View) finder.findRequiredView(source, R.id.noshitu, "field 'noshitu'");
    target.noshitu = finder.castView(view, R.id.noshitu, "field 'noshitu'");
    view = (View) finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
  }

  /**
   * unbind clears only the fields; the listeners stay on the views and still hold the target.
   */
  public void unbind(T target) {
    target.btnCancel = null;
    target.btnYes = null;
    target.imgSearch = null;
    target.toastHintContents = null;
    target.imgDeletess = null;
    target.layoutBack = null;
    target.layoutTop = null;
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.etSearchContent = null;
    target.listCustom = null;
    target.noshitu = null;
    target.tvClear = null;
  }
}
