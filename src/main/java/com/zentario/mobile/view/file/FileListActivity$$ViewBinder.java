/*
 * Connects the views of the file list layout to FileListActivity's fields: the title bar,
 * subtitle, list, refresh layout, top icon, empty-result layout and two message count views. This
 * binder attaches no listeners, unlike the edit screen's binder. unbind clears exactly the eight
 * fields that bind sets.
 */
package com.zentario.mobile.view.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FileListActivity$$ViewBinder<T extends FileListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line looks up a required view and casts it to the field's type. A missing id or a wrong
    // view type fails during binding, and the quoted field name appears in that error.
    target.headerbar = finder.castView(finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    target.fubiaoti = finder.castView(finder.findRequiredView(source, R.id.file_activity_fubiaoti, "field 'fubiaoti'"), R.id.file_activity_fubiaoti, "field 'fubiaoti'");
    target.listview = finder.castView(finder.findRequiredView(source, R.id.file_activity_listview, "field 'listview'"), R.id.file_activity_listview, "field 'listview'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.topIconFile = finder.castView(finder.findRequiredView(source, R.id.top_icon_file, "field 'topIconFile'"), R.id.top_icon_file, "field 'topIconFile'");
    target.noResultLayoutFilelist = finder.castView(finder.findRequiredView(source, R.id.no_result_layout_filelist, "field 'noResultLayoutFilelist'"), R.id.no_result_layout_filelist, "field 'noResultLayoutFilelist'");
    // The two message count views are bound separately by their own ids. Each is required, so both
    // must exist in the layout.
    target.message_num_tz = finder.castView(finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_99 = finder.castView(finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99, "field 'message_num_99'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the activity let go of its views once it is unbound. A field
    // added to bind needs a matching line here.
    target.headerbar = null;
    target.fubiaoti = null;
    target.listview = null;
    target.refreshLayout = null;
    target.topIconFile = null;
    target.noResultLayoutFilelist = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
  }
}
