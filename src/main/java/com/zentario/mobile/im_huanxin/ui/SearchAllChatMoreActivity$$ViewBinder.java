/*
 * Binds the eight view fields of a SearchAllChatMoreActivity to views in the layout and clears
 * them again. bind looks up each view by its id in the given source, casts it to the field's type
 * and stores it on the target. unbind sets the same fields back to null so the target no longer
 * holds the views. Bind must run before the activity reads any of these fields.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class SearchAllChatMoreActivity$$ViewBinder<T extends com.zentario.mobile.im_huanxin.ui.SearchAllChatMoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each pair of calls looks up a view and then casts it. Lookup through findRequiredView
        // fails when the id is not in the source, so every listed view must exist in the layout.
        // The quoted field name is only used in that error message.
        View view;
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.search_chat_back, "field 'searchChatBack'");
        target.searchChatBack = finder.castView(view, R.id.search_chat_back, "field 'searchChatBack'");
        view = finder.findRequiredView(source, R.id.search_chat_icon, "field 'searchChatIcon'");
        target.searchChatIcon = finder.castView(view, R.id.search_chat_icon, "field 'searchChatIcon'");
        view = finder.findRequiredView(source, R.id.chat_search_edittext, "field 'chatSearchEdittext'");
        target.chatSearchEdittext = finder.castView(view, R.id.chat_search_edittext, "field 'chatSearchEdittext'");
        view = finder.findRequiredView(source, R.id.chat_search_delete, "field 'chatSearchDelete'");
        target.chatSearchDelete = finder.castView(view, R.id.chat_search_delete, "field 'chatSearchDelete'");
        view = finder.findRequiredView(source, R.id.chat_search_cancle, "field 'chatSearchCancle'");
        target.chatSearchCancle = finder.castView(view, R.id.chat_search_cancle, "field 'chatSearchCancle'");
        view = finder.findRequiredView(source, R.id.chat_search_recyclerview, "field 'chatSearchRecyclerview'");
        target.chatSearchRecyclerview = finder.castView(view, R.id.chat_search_recyclerview, "field 'chatSearchRecyclerview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields set in bind, so any view added there must also be cleared
        // here.
        target.headerbar = null;
        target.searchChatBack = null;
        target.searchChatIcon = null;
        target.chatSearchEdittext = null;
        target.chatSearchDelete = null;
        target.chatSearchCancle = null;
        target.chatSearchRecyclerview = null;
        target.refreshLayout = null;
    }
}
