/*
 * Binds the search screen's views to FileSearchListActivity fields: bind finds each view by id in
 * source through the ButterKnife Finder and casts it to the field's type, and unbind sets the same
 * five fields back to null.
 */
package com.zentario.mobile.view.file;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FileSearchListActivity$$ViewBinder<T extends com.zentario.mobile.view.file.FileSearchListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field, so a failed lookup or cast says which field it
        // was for.
        view = finder.findRequiredView(source, R.id.file_searchactivity_edittext, "field 'fileSearchactivityEdittext'");
        target.fileSearchactivityEdittext = (EditText) finder.castView(view, R.id.file_searchactivity_edittext, "field 'fileSearchactivityEdittext'");
        view = finder.findRequiredView(source, R.id.file_searchactivity_cancle, "field 'fileSearchactivityCancle'");
        target.fileSearchactivityCancle = (TextView) finder.castView(view, R.id.file_searchactivity_cancle, "field 'fileSearchactivityCancle'");
        // The list id fills mListView, whose name does not follow the id, so renaming either side
        // needs both the id and this string changed.
        view = finder.findRequiredView(source, R.id.file_searchactivity_listview, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.file_searchactivity_listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.no_result_search_filelist, "field 'noResultSearchFilelist'");
        target.noResultSearchFilelist = (LinearLayout) finder.castView(view, R.id.no_result_search_filelist, "field 'noResultSearchFilelist'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same five fields that bind filled, so bind must run again before the activity
        // uses any of these views.
        target.fileSearchactivityEdittext = null;
        target.fileSearchactivityCancle = null;
        target.mListView = null;
        target.refreshLayout = null;
        target.noResultSearchFilelist = null;
    }
}
