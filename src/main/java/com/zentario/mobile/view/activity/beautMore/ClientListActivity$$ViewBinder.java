/*
 * Binds the views of the client list screen onto the fields of a ClientListActivity and wires its
 * click handlers, as a ButterKnife view binder. bind looks up each view by resource id in the
 * given source, casts it to the field's declared type and stores it on the target. Five of the
 * views also get a DebouncingOnClickListener that forwards the click to a method on the target.
 * unbind nulls every field that bind set, so the target drops its references to the views.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClientListActivity$$ViewBinder<T extends ClientListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field and method in the description string
    // when the id is absent from the layout, so a missing view shows up at bind time rather than
    // as a later null.
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has finished, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onClick'");
    target.btnYes = finder.castView(view, R.id.btnYes, "field 'btnYes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'onClick'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContents'");
    target.toastHintContents = finder.castView(view, R.id.toastHintContents, "field 'toastHintContents'");
    view = finder.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletess' and method 'onClick'");
    target.imgDeletess = finder.castView(view, R.id.imgDeletess, "field 'imgDeletess'");
    // Unlike the three listeners above, this one calls the no-argument onClick(), which hides the
    // top toast container, rather than the view-dispatching onClick(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'");
    target.layoutBack = finder.castView(view, R.id.layoutBack, "field 'layoutBack'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // A tap on the search suggestion row calls searchData(), which sends the keyword query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchData();
      }
    });
    view = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    // These divider lines are stored as plain View, so no cast is needed.
    target.searchDataButtonLine = view;
    view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.noContentButtonLine = view;
    view = finder.findRequiredView(source, R.id.textUser, "field 'textUser'");
    target.textUser = finder.castView(view, R.id.textUser, "field 'textUser'");
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'");
    target.listCustom = finder.castView(view, R.id.listCustom, "field 'listCustom'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.noshitu, "field 'noshitu'");
    target.noshitu = finder.castView(view, R.id.noshitu, "field 'noshitu'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity's views be collected once it is torn down, and any
    // later access to them fails fast with a null reference.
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
    target.refreshLayout = null;
    target.noshitu = null;
    target.tvClear = null;
    target.headerbar = null;
  }
}
