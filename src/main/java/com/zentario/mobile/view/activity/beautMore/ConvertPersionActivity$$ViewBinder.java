/*
 * Connects ConvertPersionActivity's package-private view fields to the views of its inflated
 * layout, and connects three of those views to click handlers on the activity. The bind method
 * looks up each view by resource id in the source, casts it to the field's type and stores it on
 * the target. It also attaches debounced click listeners to searchData, btnImgBack and imgClean.
 * The unbind method clears every field that bind set, so the activity stops holding the views.
 * Bind must run after setContentView, because every lookup here is required.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.util.MyListView;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class ConvertPersionActivity$$ViewBinder<T extends ConvertPersionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws if the id is missing from the source. Each cast throws if the view
   * is not the field's type. Either failure stops binding at that view, so fields bound later stay
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the view is missing or has the
    // wrong type. It names both the field and the method bound to this view.
    view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
    target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables, so one
    // tap starts only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchData();
      }
    });
    // Divider lines are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
    target.searchDataButtonLine = view;
    view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
    target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
    view = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
    target.noContentButtonLine = view;
    view = finder.findRequiredView(source, R.id.textUser, "field 'textUser'");
    target.textUser = finder.castView(view, R.id.textUser, "field 'textUser'");
    // The click calls the activity's no-argument onClick, which closes the picker.
    view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'onClick'");
    target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // Only the field is bound here. The activity adds its own click listener to this button in
    // initListener.
    view = finder.findRequiredView(source, R.id.btnImgBackGai, "field 'btnImgBackGai'");
    target.btnImgBackGai = finder.castView(view, R.id.btnImgBackGai, "field 'btnImgBackGai'");
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    view = finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
    target.imgClean = finder.castView(view, R.id.imgClean, "field 'imgClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is cast to ImageView to match setOnClick's parameter. The extra
        // arguments only describe the call in the error if the cast fails.
        target.setOnClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'");
    target.listCustom = finder.castView(view, R.id.listCustom, "field 'listCustom'");
    view = finder.findRequiredView(source, R.id.imgRen, "field 'imgRen'");
    target.imgRen = finder.castView(view, R.id.imgRen, "field 'imgRen'");
    view = finder.findRequiredView(source, R.id.layoutPerson, "field 'layoutPerson'");
    target.layoutPerson = finder.castView(view, R.id.layoutPerson, "field 'layoutPerson'");
    view = finder.findRequiredView(source, R.id.layoutFenPeiRen, "field 'layoutFenPeiRen'");
    target.layoutFenPeiRen = finder.castView(view, R.id.layoutFenPeiRen, "field 'layoutFenPeiRen'");
    view = finder.findRequiredView(source, R.id.layoutRelativeF, "field 'layoutRelativeF'");
    target.layoutRelativeF = finder.castView(view, R.id.layoutRelativeF, "field 'layoutRelativeF'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tvnoPersontv, "field 'tvnoPersontv'");
    target.tvnoPersontv = finder.castView(view, R.id.tvnoPersontv, "field 'tvnoPersontv'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.layoutNoData, "field 'layoutNoData'");
    target.layoutNoData = finder.castView(view, R.id.layoutNoData, "field 'layoutNoData'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.searchData = null;
    target.searchDataButtonLine = null;
    target.noContent = null;
    target.noContentButtonLine = null;
    target.textUser = null;
    target.btnImgBack = null;
    target.btnImgBackGai = null;
    target.etSearchContent = null;
    target.imgClean = null;
    target.listCustom = null;
    target.imgRen = null;
    target.layoutPerson = null;
    target.layoutFenPeiRen = null;
    target.layoutRelativeF = null;
    target.listView = null;
    target.tvClear = null;
    target.linearLayout = null;
    target.tvnoPersontv = null;
    target.headerbar = null;
    target.layoutNoData = null;
  }
}
