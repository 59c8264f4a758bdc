/*
 * Connects a MingChengActivity's views to its fields once its layout is set. bind looks up each
 * required view by resource id, casts it to the field's type and stores it. For searchData,
 * btnImgBack and imgClean, bind also attaches a debounced click listener that calls back into the
 * activity. unbind clears the same thirteen fields so the activity no longer holds the views, but
 * the listeners stay on the views.
 */
package com.torrimex.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class MingChengActivity$$ViewBinder<T extends com.torrimex.view.activity.MingChengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the description string, when source has no view with this
    // id, so binding stops at the first id missing from the layout.
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has processed
    // the previous one, so a quick double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchData();
      }
    });
    // The divider lines are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    target.searchDataButtonLine = view;
    view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.noContentButtonLine = view;
    view = finder.findRequiredView(source, R.id.textUser, "field 'textUser'");
    target.textUser = finder.castView(view, R.id.textUser, "field 'textUser'");
    view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
    target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView, the parameter type of setOnClick.
        // btnImgBack and imgClean share that method, which tells them apart by view id.
        target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.mBtnBack, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.mBtnBack, "field 'mBtnBack'");
    // The layout id mSearch goes into the field etSearchContent, and the description string names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.mSearch, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.mSearch, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = finder.castView(view, R.id.imgClean, "field 'imgClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'");
    target.listCustom = finder.castView(view, R.id.listCustom, "field 'listCustom'");
    view = finder.findRequiredView(source, R.id.noshitu, "field 'noshitu'");
    target.noshitu = finder.castView(view, R.id.noshitu, "field 'noshitu'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.lianxineme, "field 'lianxineme'");
    target.lianxineme = finder.castView(view, R.id.lianxineme, "field 'lianxineme'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the views
    // and still reference target.
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.btnImgBack = null;
    target.mBtnBack = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.listCustom = null;
    target.noshitu = null;
    target.tvClear = null;
    target.lianxineme = null;
  }
}
