/*
 * Wires the activity's views for ButterKnife. bind finds each required view by id in the source,
 * casts it to the field's type, stores it on the target and hooks debounced click listeners to
 * three of the views. The two image buttons forward the clicked view, cast to ImageView, to
 * setOnClick. The search row calls searchData. unbind clears the same eleven fields.
 */
package com.torrimex.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class EventTaskBusinessActivity$$ViewBinder<T extends EventTaskBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message when the id is absent. This one
    // view serves both as a field and as a click source.
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'setOnClick'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam turns the clicked View into the ImageView that setOnClick expects, and
        // setOnClick then tells the two buttons apart by id.
        target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchData();
      }
    });
    view = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    // Bound as a plain View, so no cast is made.
    target.searchDataButtonLine = view;
    view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.noContentButtonLine = view;
    // The layout id is mSearch, while the field it fills is etSearchContent.
    view = finder.findRequiredView(source, R.id.mSearch, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.mSearch, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = finder.castView(view, R.id.imgClean, "field 'imgClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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

  /**
   * Only the field references are cleared. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.imgSearch = null;
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.listCustom = null;
    target.noshitu = null;
    target.tvClear = null;
    target.lianxineme = null;
  }
}
