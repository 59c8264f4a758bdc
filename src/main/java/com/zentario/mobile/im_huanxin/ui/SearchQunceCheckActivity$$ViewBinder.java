/*
 * Connects the search screen's layout to its activity. bind looks up nine views by id in the
 * source through the finder, casts each to its field's type and stores it on the target. unbind
 * sets the same nine fields back to null, so the activity stops referencing the views. The string
 * passed with each id names the field and is used in the library's error message when a required
 * view cannot be found.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class SearchQunceCheckActivity$$ViewBinder<T extends com.zentario.mobile.im_huanxin.ui.SearchQunceCheckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows the same pattern. findRequiredView finds the view by id. castView
   * then converts it to the declared field type, such as EditText, ListView or ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qunce_search_query, "field 'qunceSearchQuery'");
    target.qunceSearchQuery = finder.castView(view, R.id.qunce_search_query, "field 'qunceSearchQuery'");
    view = finder.findRequiredView(source, R.id.qunce_search_layout, "field 'qunceSearchLayout'");
    target.qunceSearchLayout = finder.castView(view, R.id.qunce_search_layout, "field 'qunceSearchLayout'");
    view = finder.findRequiredView(source, R.id.qunce_search_cancle, "field 'qunceSearchCancle'");
    target.qunceSearchCancle = finder.castView(view, R.id.qunce_search_cancle, "field 'qunceSearchCancle'");
    view = finder.findRequiredView(source, R.id.qunce_search_huihua, "field 'qunceSearchHuihua'");
    target.qunceSearchHuihua = finder.castView(view, R.id.qunce_search_huihua, "field 'qunceSearchHuihua'");
    view = finder.findRequiredView(source, R.id.qunce_search_qunce, "field 'qunceSearchQunce'");
    target.qunceSearchQunce = finder.castView(view, R.id.qunce_search_qunce, "field 'qunceSearchQunce'");
    // The field jihuiSearchQunce is bound to the id qunce_search_jihui. Field and id are paired
    // here exactly as in the activity's @Bind annotation.
    view = finder.findRequiredView(source, R.id.qunce_search_jihui, "field 'jihuiSearchQunce'");
    target.jihuiSearchQunce = finder.castView(view, R.id.qunce_search_jihui, "field 'jihuiSearchQunce'");
    view = finder.findRequiredView(source, R.id.no_search_layout, "field 'noSearchLayout'");
    target.noSearchLayout = finder.castView(view, R.id.no_search_layout, "field 'noSearchLayout'");
    view = finder.findRequiredView(source, R.id.chat_search_recyclerview, "field 'chatSearchRecyclerview'");
    target.chatSearchRecyclerview = finder.castView(view, R.id.chat_search_recyclerview, "field 'chatSearchRecyclerview'");
    view = finder.findRequiredView(source, R.id.chat_search_delete, "field 'chatSearchDelete'");
    target.chatSearchDelete = finder.castView(view, R.id.chat_search_delete, "field 'chatSearchDelete'");
  }

  /**
   * This clears every field that bind set. Any activity code that runs after unbinding sees these
   * views as null.
   */
  @Override public void unbind(T target) {
    target.qunceSearchQuery = null;
    target.qunceSearchLayout = null;
    target.qunceSearchCancle = null;
    target.qunceSearchHuihua = null;
    target.qunceSearchQunce = null;
    target.jihuiSearchQunce = null;
    target.noSearchLayout = null;
    target.chatSearchRecyclerview = null;
    target.chatSearchDelete = null;
  }
}
