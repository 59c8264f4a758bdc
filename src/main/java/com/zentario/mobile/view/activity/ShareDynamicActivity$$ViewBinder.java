/*
 * Connects the activity's view fields to its layout. bind looks up each of eight ids in the given
 * source through the finder, casts the found view to the field's type and stores it on the target;
 * unbind clears the same eight fields. Because the lookup is the required kind, a missing id makes
 * binding fail with the quoted field description. Two ids differ from their field names: listview
 * feeds mDetail and userHeaderss feeds userHeader.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class ShareDynamicActivity$$ViewBinder<T extends ShareDynamicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls does the lookup and then the cast. The quoted string only names the field
   * in the error raised when a view is absent or of the wrong type, so it must match the field,
   * not the id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mDetail'");
    target.mDetail = finder.castView(view, R.id.listview, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.textQuanxian, "field 'textQuanxian'");
    target.textQuanxian = finder.castView(view, R.id.textQuanxian, "field 'textQuanxian'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.userHeaderss, "field 'userHeader'");
    target.userHeader = finder.castView(view, R.id.userHeaderss, "field 'userHeader'");
    view = finder.findRequiredView(source, R.id.shareedit, "field 'shareedit'");
    target.shareedit = finder.castView(view, R.id.shareedit, "field 'shareedit'");
    view = finder.findRequiredView(source, R.id.aiteimg, "field 'aiteimg'");
    target.aiteimg = finder.castView(view, R.id.aiteimg, "field 'aiteimg'");
    view = finder.findRequiredView(source, R.id.shareloction, "field 'shareloction'");
    target.shareloction = finder.castView(view, R.id.shareloction, "field 'shareloction'");
  }

  /**
   * Run this once the views are gone so the target stops holding them; any of these fields read
   * afterwards is null.
   */
  @Override public void unbind(T target) {
    target.headerbar = null;
    target.mDetail = null;
    target.textQuanxian = null;
    target.userName = null;
    target.userHeader = null;
    target.shareedit = null;
    target.aiteimg = null;
    target.shareloction = null;
  }
}
