/*
 * Binds NewInputNameActivity's view fields to views looked up by layout id, and attaches its click
 * handlers. bind finds each required view in source, casts it to the field's type and assigns it.
 * The searchData and imgClean views also get click listeners that call target.searchData() and
 * target.setOnClick(...). unbind nulls the same eleven fields, so it is meant to follow one
 * earlier bind.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.util.MyListView;
import com.zentario.mobile.widget.ZentaRioTitleBar;

// Generated code from Butter Knife. Do not modify!
public class NewInputNameActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.beautMore.NewInputNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error. One lookup serves both the field and the listener.
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts the search
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchData();
      }
    });
    // The field is declared as a plain View, so no cast is needed.
    target.searchDataButtonLine = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    target.noContent = finder.castView(finder.findRequiredView(source, R.id.noContent, "field 'noContent'"), R.id.noContent, "field 'noContent'");
    target.noContentButtonLine = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    target.etSearchContent = finder.castView(finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'"), R.id.etSearchContent, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = finder.castView(view, R.id.imgClean, "field 'imgClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to ImageView for setOnClick's parameter. The numbers
        // give argument positions for its error message.
        target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    target.listCustom = finder.castView(finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'"), R.id.listCustom, "field 'listCustom'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.tvClear = finder.castView(finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'"), R.id.tv_clear, "field 'tvClear'");
    target.linearLayout = finder.castView(finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.headerbar = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.listCustom = null;
    target.listView = null;
    target.tvClear = null;
    target.linearLayout = null;
  }
}
