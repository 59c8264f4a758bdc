/*
 * Binds the activity's views and click handlers from its inflated layout. bind looks up each
 * required view by resource id and casts it into the matching field of the target. It also
 * attaches a row-click listener and debounced click listeners that call the target's handler
 * methods. unbind clears the stored view fields, so bind must run before the target uses them.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class CreateMultipleListActivity$$ViewBinder<T extends com.zentario.mobile.view.activity.CreateMultipleListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout without any of these ids fails here; the description
     * string names the field or method that needed the view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list view is looked up once and used both for the field and for the row listener, so
        // both refer to the same view instance.
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'itemclick'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> parent,
                            View itemView,
                            int position,
                            long id
                    ) {
                        // Forwards each row tap to the target's handler with the parent, row view,
                        // position and id unchanged.
                        target.itemclick(parent, itemView, position, id);
                    }
                });
        target.noDataIcom = finder.castView((View) finder.findRequiredView(source, R.id.noDataIcom, "field 'noDataIcom'"), R.id.noDataIcom, "field 'noDataIcom'");
        target.headerbar = finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        target.backbtn = finder.castView((View) finder.findRequiredView(source, R.id.left_image, "field 'backbtn'"), R.id.left_image, "field 'backbtn'");
        target.rightplus = finder.castView((View) finder.findRequiredView(source, R.id.right_text, "field 'rightplus'"), R.id.right_text, "field 'rightplus'");
        // The right image is stored and also given a debounced listener, which ignores a click
        // that comes too soon after the previous one.
        view = finder.findRequiredView(source, R.id.right_image, "field 'rightimg' and method 'clicknew'");
        target.rightimg = finder.castView(view, R.id.right_image, "field 'rightimg'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clicked
                    ) {
                        target.clicknew();
                    }
                });
        target.mRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'"), R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
        target.menu_add_icon = finder.castView((View) finder.findRequiredView(source, R.id.menu_add_icon, "field 'menu_add_icon'"), R.id.menu_add_icon, "field 'menu_add_icon'");
        target.textViewCoustom = finder.castView((View) finder.findRequiredView(source, R.id.textViewCoustom, "field 'textViewCoustom'"), R.id.textViewCoustom, "field 'textViewCoustom'");
        target.toutextview = finder.castView((View) finder.findRequiredView(source, R.id.toutextview, "field 'toutextview'"), R.id.toutextview, "field 'toutextview'");
        // The delete image is looked up only for its click listener and is not stored, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.imgDeletes, "method 'imgDeletess'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clicked
                    ) {
                        target.imgDeletess();
                    }
                });
    }

    /**
     * Clears only the fields that bind set; the listeners stay attached to the views.
     */
    @Override public void unbind(final T target) {
        target.mListView = null;
        target.noDataIcom = null;
        target.headerbar = null;
        target.backbtn = null;
        target.rightplus = null;
        target.rightimg = null;
        target.mRefreshLayout = null;
        target.menu_add_icon = null;
        target.textViewCoustom = null;
        target.toutextview = null;
    }
}
