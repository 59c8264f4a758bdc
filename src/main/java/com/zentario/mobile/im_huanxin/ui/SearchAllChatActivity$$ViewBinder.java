/*
 * Connects SearchAllChatActivity's six view fields to its layout. bind looks up each view by id in
 * the source and casts it to the field's widget type, and unbind sets the same six fields back to
 * null so the activity no longer holds those views.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class SearchAllChatActivity$$ViewBinder<T extends com.zentario.mobile.im_huanxin.ui.SearchAllChatActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required: if an id is absent from the source, ButterKnife's finder fails with
     * an error naming the field from the description string, and a view of the wrong type fails in
     * castView the same way.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.search_chat_back, "field 'searchChatBack'");
        target.searchChatBack = (ImageView) finder.castView(view, R.id.search_chat_back, "field 'searchChatBack'");
        view = finder.findRequiredView(source, R.id.search_chat_icon, "field 'searchChatIcon'");
        target.searchChatIcon = (ImageView) finder.castView(view, R.id.search_chat_icon, "field 'searchChatIcon'");
        view = finder.findRequiredView(source, R.id.chat_search_edittext, "field 'chatSearchEdittext'");
        target.chatSearchEdittext = (EditText) finder.castView(view, R.id.chat_search_edittext, "field 'chatSearchEdittext'");
        view = finder.findRequiredView(source, R.id.chat_search_delete, "field 'chatSearchDelete'");
        target.chatSearchDelete = (ImageView) finder.castView(view, R.id.chat_search_delete, "field 'chatSearchDelete'");
        view = finder.findRequiredView(source, R.id.chat_search_cancle, "field 'chatSearchCancle'");
        target.chatSearchCancle = (TextView) finder.castView(view, R.id.chat_search_cancle, "field 'chatSearchCancle'");
        view = finder.findRequiredView(source, R.id.chat_search_recyclerview, "field 'chatSearchRecyclerview'");
        target.chatSearchRecyclerview = (ListView) finder.castView(view, R.id.chat_search_recyclerview, "field 'chatSearchRecyclerview'");
    }

    /**
     * Clears exactly the fields set in bind, so any use of those views after this finds null.
     */
    @Override public void unbind(T target) {
        target.searchChatBack = null;
        target.searchChatIcon = null;
        target.chatSearchEdittext = null;
        target.chatSearchDelete = null;
        target.chatSearchCancle = null;
        target.chatSearchRecyclerview = null;
    }
}
