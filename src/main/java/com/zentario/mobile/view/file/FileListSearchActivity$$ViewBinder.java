/*
 * Binds the seven view fields of a FileListSearchActivity to views found by resource id in the
 * given source, and clears those same fields again on unbind. bind uses the ButterKnife finder to
 * look up each required view and cast it to the field's declared type, so the activity's fields
 * can be used only after bind has run. unbind sets every field to null so the activity no longer
 * holds its views.
 */
package com.zentario.mobile.view.file;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class FileListSearchActivity$$ViewBinder<T extends FileListSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup. Each findRequiredView call carries a
    // description of its target field, which ButterKnife puts in its error if the id is missing
    // from the layout. castView then converts the view to the type of that field.
    View view;
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.file_activity_search_edittext, "field 'fileActivitySearchEdittext'");
    target.fileActivitySearchEdittext = finder.castView(view, R.id.file_activity_search_edittext, "field 'fileActivitySearchEdittext'");
    view = finder.findRequiredView(source, R.id.file_activity_search_typetext, "field 'fileActivitySearchTypetext'");
    target.fileActivitySearchTypetext = finder.castView(view, R.id.file_activity_search_typetext, "field 'fileActivitySearchTypetext'");
    view = finder.findRequiredView(source, R.id.file_activity_search_type, "field 'fileActivitySearchType'");
    target.fileActivitySearchType = finder.castView(view, R.id.file_activity_search_type, "field 'fileActivitySearchType'");
    view = finder.findRequiredView(source, R.id.file_activity_search_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.file_activity_search_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_result_layout_search_filelist, "field 'noResultLayoutSearchFilelist'");
    target.noResultLayoutSearchFilelist = finder.castView(view, R.id.no_result_layout_search_filelist, "field 'noResultLayoutSearchFilelist'");
  }

  @Override
  public void unbind(T target) {
    target.headerbar = null;
    target.fileActivitySearchEdittext = null;
    target.fileActivitySearchTypetext = null;
    target.fileActivitySearchType = null;
    target.mListView = null;
    target.refreshLayout = null;
    target.noResultLayoutSearchFilelist = null;
  }
}
