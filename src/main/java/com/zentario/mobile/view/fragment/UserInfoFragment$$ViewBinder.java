/*
 * Connects a UserInfoFragment to the views of its layout. bind looks up each view by resource id,
 * casts it to the field's type and stores it on the fragment. For three of those views it also
 * installs a click listener that forwards to a fragment method. unbind clears the same sixteen
 * fields, so the fragment keeps no view references once they are released. The fragment's init and
 * click handlers rely on bind having set these fields first.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. findRequiredView fails with an exception carrying the given
     * description when the id is absent from source, and castView fails the same way when the view
     * is not of the field's type. A layout missing any of these ids therefore cannot be bound at
     * all.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused as a scratch variable only for the three ids that need both a field and a
        // click listener. The other views are found and cast in a single expression.
        View view;
        view = (View) finder.findRequiredView(source, R.id.user_follow, "field 'user_follow' and method 'clickFollow'");
        target.user_follow = (ImageView) finder.castView(view, R.id.user_follow, "field 'user_follow'");
        // DebouncingOnClickListener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap on the follow icon runs clickFollow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is final so the anonymous listener can capture it. The listener holds the
                // fragment for as long as the view keeps the listener.
                target.clickFollow();
            }
        });
        target.allmenubtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.allmenubtn, "field 'allmenubtn'"), R.id.allmenubtn, "field 'allmenubtn'");
        target.user_logo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_logo, "field 'user_logo'"), R.id.user_logo, "field 'user_logo'");
        view = (View) finder.findRequiredView(source, R.id.user_message, "field 'user_message' and method 'clickChat'");
        target.user_message = (ImageView) finder.castView(view, R.id.user_message, "field 'user_message'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickChat();
            }
        });
        target.user_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
        target.user_company = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_company, "field 'user_company'"), R.id.user_company, "field 'user_company'");
        target.user_attr_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.user_attr_container, "field 'user_attr_container'"), R.id.user_attr_container, "field 'user_attr_container'");
        target.chat_me_liuyannum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chat_me_liuyannum, "field 'chat_me_liuyannum'"), R.id.chat_me_liuyannum, "field 'chat_me_liuyannum'");
        target.chat_me_zhushinum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chat_me_zhushinum, "field 'chat_me_zhushinum'"), R.id.chat_me_zhushinum, "field 'chat_me_zhushinum'");
        target.chat_me_likenum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.chat_me_likenum, "field 'chat_me_likenum'"), R.id.chat_me_likenum, "field 'chat_me_likenum'");
        target.user_email = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_email, "field 'user_email'"), R.id.user_email, "field 'user_email'");
        target.user_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_phone, "field 'user_phone'"), R.id.user_phone, "field 'user_phone'");
        target.user_mobile_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_mobile_phone, "field 'user_mobile_phone'"), R.id.user_mobile_phone, "field 'user_mobile_phone'");
        target.user_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.user_address, "field 'user_address'"), R.id.user_address, "field 'user_address'");
        view = (View) finder.findRequiredView(source, R.id.user_dynamices, "field 'user_dynamices' and method 'clickDynamices'");
        target.user_dynamices = (TextView) finder.castView(view, R.id.user_dynamices, "field 'user_dynamices'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickDynamices();
            }
        });
        // headerbar is the custom title bar; the fragment registers itself as its click listener
        // in initHeader.
        target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
    }

    /**
     * Only the fields are cleared. The click listeners set in bind stay on their views and still
     * reference target until those views are discarded.
     */
    @Override
    public void unbind(T target) {
        target.user_follow = null;
        target.allmenubtn = null;
        target.user_logo = null;
        target.user_message = null;
        target.user_name = null;
        target.user_company = null;
        target.user_attr_container = null;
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
