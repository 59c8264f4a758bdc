/*
 * Wires the fragment's annotated view fields to views in its inflated layout and clears them
 * again. bind looks each id up through the Finder, which stops with an error quoting the
 * description string if a required view is missing, then casts it to the field's declared type.
 * unbind nulls the same sixteen fields that bind set. The only view that also gets a click handler
 * is user_dynamices, whose clicks go to the fragment's clickDynamices method.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class MainMeFragment$$ViewBinder<T extends MainMeFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// Each field takes the same two steps: find the required view by id in source, then cast
		// it to the field's type. A wrong view type in the layout fails here at bind time rather
		// than at a later use.
		target.user_follow = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.user_follow, "field 'user_follow'"), R.id.user_follow, "field 'user_follow'");
		target.user_logo = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.user_logo, "field 'user_logo'"), R.id.user_logo, "field 'user_logo'");
		target.user_message = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.user_message, "field 'user_message'"), R.id.user_message, "field 'user_message'");
		target.user_name = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
		target.user_company = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.user_company, "field 'user_company'"), R.id.user_company, "field 'user_company'");
		target.user_attr_container = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.user_attr_container, "field 'user_attr_container'"), R.id.user_attr_container, "field 'user_attr_container'");
		target.chat_me_info = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.chat_me_info, "field 'chat_me_info'"), R.id.chat_me_info, "field 'chat_me_info'");
		target.chat_me_liuyannum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.chat_me_liuyannum, "field 'chat_me_liuyannum'"), R.id.chat_me_liuyannum, "field 'chat_me_liuyannum'");
		target.chat_me_zhushinum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.chat_me_zhushinum, "field 'chat_me_zhushinum'"), R.id.chat_me_zhushinum, "field 'chat_me_zhushinum'");
		target.chat_me_likenum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.chat_me_likenum, "field 'chat_me_likenum'"), R.id.chat_me_likenum, "field 'chat_me_likenum'");
		target.user_email = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.user_email, "field 'user_email'"), R.id.user_email, "field 'user_email'");
		target.user_phone = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'"), R.id.user_phone, "field 'user_phone'");
		target.user_mobile_phone = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.user_mobile_phone, "field 'user_mobile_phone'"), R.id.user_mobile_phone, "field 'user_mobile_phone'");
		target.user_address = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.user_address, "field 'user_address'"), R.id.user_address, "field 'user_address'");
		View view;
		// This view is looked up once and kept in a local, so the same instance serves both the
		// field assignment and the listener registration. The description names both uses so a
		// missing view is reported for both.
		view = (View)finder.findRequiredView(source, R.id.user_dynamices, "field 'user_dynamices' and method 'clickDynamices'");
		target.user_dynamices = (TextView) finder.castView(view, R.id.user_dynamices, "field 'user_dynamices'");
		// DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a
		// fast double tap calls clickDynamices once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickDynamices();
			}
		});

		// The title bar is bound last. The fragment's initHeader dereferences it, so it has to be
		// bound before that runs.
		target.headerbar = (ZentaRioTitleBar) finder.castView((View)finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind assigned. The click listener stays attached to the view
		// itself.
		target.user_follow = null;
		target.user_logo = null;
		target.user_message = null;
		target.user_name = null;
		target.user_company = null;
		target.user_attr_container = null;
		target.chat_me_info = null;
		target.chat_me_liuyannum = null;
		target.chat_me_zhushinum = null;
		target.chat_me_likenum = null;
		target.user_email = null;
		target.user_phone = null;
		target.user_mobile_phone = null;
		target.user_address = null;
		target.user_dynamices = null;
		target.headerbar = null;
	}
}
