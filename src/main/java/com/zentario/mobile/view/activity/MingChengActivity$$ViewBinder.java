/*
 * Binds the views of MingChengActivity's layout into the activity's fields and wires its click
 * handlers. bind finds each view by id, casts it to the field's type and stores it on the target;
 * unbind later clears those fields. The searchData row calls the activity's searchData(), and the
 * btnImgBack and imgClean images both call setOnClick with the clicked view, which tells them
 * apart by id. The activity finds objLayout and objImgIcom itself in initView, so they are not
 * bound here.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MingChengActivity$$ViewBinder<T extends MingChengActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is not in the inflated layout, so every id
    // listed here must exist in the activity's layout; the quoted text only names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // The debouncing listener drops a click that comes in right after one it has just handled, so
    // a quick double tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchData();
      }
    });
    // Stored as a plain View, so no cast step is needed.
    target.searchDataButtonLine = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
    target.noContentButtonLine = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    view = finder.findRequiredView(source, R.id.textUser, "field 'textUser'");
    target.textUser = finder.castView(view, R.id.textUser, "field 'textUser'");
    view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
    target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView for setOnClick; the extra arguments only
        // describe the call if that cast fails.
        target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.mBtnBack, "field 'mBtnBack'");
    target.mBtnBack = finder.castView(view, R.id.mBtnBack, "field 'mBtnBack'");
    // The layout id mSearch fills the field etSearchContent, and tv_clear below fills tvClear.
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
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.noshitu, "field 'noshitu'");
    target.noshitu = finder.castView(view, R.id.noshitu, "field 'noshitu'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.lianxineme, "field 'lianxineme'");
    target.lianxineme = finder.castView(view, R.id.lianxineme, "field 'lianxineme'");
  }

  /**
   * Only the target's references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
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
    target.refreshLayout = null;
    target.noshitu = null;
    target.tvClear = null;
    target.lianxineme = null;
  }
}
