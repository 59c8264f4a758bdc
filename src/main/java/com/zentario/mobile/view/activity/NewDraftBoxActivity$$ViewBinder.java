/*
 * Binds the three annotated fields of NewDraftBoxActivity to views found in the given source, and
 * clears them again on unbind. bind must run before the activity uses headerbar, DraftBoxListView
 * or weakPromptToast. findRequiredView fails when an id is absent, and castView gives each view
 * the field's declared type.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NewDraftBoxActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.NewDraftBoxActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
		target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
		view = finder.findRequiredView(source, R.id.DraftBoxListView,
				"field 'DraftBoxListView'");
		target.DraftBoxListView = finder.castView(view, R.id.DraftBoxListView,
				"field 'DraftBoxListView'");
		view = finder.findRequiredView(source, R.id.name_cord_weaktoast,
				"field 'weakPromptToast'");
		target.weakPromptToast = finder.castView(view, R.id.name_cord_weaktoast,
				"field 'weakPromptToast'");
	}

	/**
	 * Nulls all three bound fields so the activity stops holding references to its views.
	 */
	@Override
	public void unbind(T target) {
		target.headerbar = null;
		target.DraftBoxListView = null;
		target.weakPromptToast = null;
	}
}
