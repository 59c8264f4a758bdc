/*
 * Generated ButterKnife binder that wires NewContactLianXi's annotated view fields and click
 * handlers to views found in the bound source. bind looks up each id in turn, casts it to the
 * field's declared type and assigns it to the activity; three views also get click listeners that
 * forward to the activity's searchData or setOnClick methods. unbind nulls the same eleven fields
 * so the activity stops holding view references.
 */
package com.torrimex.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.listview.ZentaRioListView;

public class NewContactLianXi$$ViewBinder<T extends NewContactLianXi> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field and method in this description
    // string when the id is absent from the layout, so renaming an id in XML without updating the
    // annotation breaks binding here.
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap runs searchData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchData();
      }
    });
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
      @Override public void doClick(View p0) {
        // castParam casts the clicked View to ImageView because setOnClick is declared with an
        // ImageView parameter; btnImgBack and imgClean share this path and setOnClick tells them
        // apart by id.
        target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    // etSearchContent and the remaining fields are plain lookups with no listener; their behaviour
    // is attached in the activity's own code.
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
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
  }

  /**
   * Only field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.btnImgBack = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.listCustom = null;
    target.noshitu = null;
    target.tvClear = null;
  }
}
