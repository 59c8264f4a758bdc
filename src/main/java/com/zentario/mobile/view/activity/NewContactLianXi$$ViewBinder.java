/*
 * Binds each view field of NewContactLianXi to the layout view with the matching id, and hooks the
 * search row, the back image and the clear image to the activity's click methods through debounced
 * listeners. The unbind method clears the same fields afterwards.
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
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewContactLianXi$$ViewBinder<T extends com.zentario.mobile.view.activity.NewContactLianXi> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run, so a
    // quick double tap calls searchData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchData();
      }
    });
    // Views that only need the plain View type are assigned directly without castView.
    target.searchDataButtonLine = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    target.noContent = finder.castView(finder.findRequiredView(source, R.id.noContent, "field 'noContent'"), R.id.noContent, "field 'noContent'");
    target.noContentButtonLine = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.textUser = finder.castView(finder.findRequiredView(source, R.id.textUser, "field 'textUser'"), R.id.textUser, "field 'textUser'");
    target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    // Both btnImgBack and imgClean call the same setOnClick, which chooses what to do from the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
    target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to ImageView for setOnClick, and the names and indices
        // only label the error if that cast fails.
        target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    target.mBtnBack = finder.castView(finder.findRequiredView(source, R.id.mBtnBack, "field 'mBtnBack'"), R.id.mBtnBack, "field 'mBtnBack'");
    // The id mSearch fills the field etSearchContent, so the field name and the layout id differ
    // here.
    target.etSearchContent = finder.castView(finder.findRequiredView(source, R.id.mSearch, "field 'etSearchContent'"), R.id.mSearch, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = finder.castView(view, R.id.imgClean, "field 'imgClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    target.listCustom = finder.castView(finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'"), R.id.listCustom, "field 'listCustom'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.noshitu = finder.castView(finder.findRequiredView(source, R.id.noshitu, "field 'noshitu'"), R.id.noshitu, "field 'noshitu'");
    target.tvClear = finder.castView(finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'"), R.id.tv_clear, "field 'tvClear'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fourteen fields bind assigned, so the activity holds no view through them
    // after unbinding.
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.headerbar = null;
    target.btnImgBack = null;
    target.mBtnBack = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.listCustom = null;
    target.refreshLayout = null;
    target.noshitu = null;
    target.tvClear = null;
  }
}
