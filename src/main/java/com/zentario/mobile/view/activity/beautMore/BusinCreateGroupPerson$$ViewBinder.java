/*
 * Connects the member-picker screen's views to its fields and click handlers. bind looks up each
 * required view id in the source, casts it to the field's type and stores it on the target. It
 * also attaches debounced click listeners for the search prompt, the back icon and the clear icon.
 * unbind nulls the same fields, so bind must run before the activity touches any of them.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class BusinCreateGroupPerson$$ViewBinder<T extends BusinCreateGroupPerson> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from the source, so every id listed here must
     * exist in the inflated layout; the quoted description names the field in that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
        target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
        view = finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
        target.searchData = finder.castView(view, R.id.searchData, "field 'searchData'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // posted its reset, so a fast double tap calls searchData once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchData();
            }
        });
        view = finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
        // The two divider lines are stored as plain View with no cast; the activity only toggles
        // their visibility.
        target.searchDataButtonLine = view;
        view = finder.findRequiredView(source, R.id.noContent, "field 'noContent'");
        target.noContent = finder.castView(view, R.id.noContent, "field 'noContent'");
        view = finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
        target.noContentButtonLine = view;
        view = finder.findRequiredView(source, R.id.textUser, "field 'textUser'");
        target.textUser = finder.castView(view, R.id.textUser, "field 'textUser'");
        view = finder.findRequiredView(source, R.id.btnImgBack, "field 'btnImgBack' and method 'setOnClick'");
        target.btnImgBack = finder.castView(view, R.id.btnImgBack, "field 'btnImgBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                // castParam turns the clicked View into the ImageView parameter of setOnClick; the
                // back and clear icons share that method, which tells them apart by view id.
                target.setOnClick(finder.castParam(p0, "doClick", 0,
                        "setOnClick", 0));
            }
        });
        // The field name and the view id differ here: etSearchContent is the view with id mSearch.
        view = finder.findRequiredView(source, R.id.mSearch, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.mSearch, "field 'etSearchContent'");
        view = finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
        target.imgClean = finder.castView(view, R.id.imgClean, "field 'imgClean'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.setOnClick(finder.castParam(p0, "doClick", 0,
                        "setOnClick", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'");
        target.listCustom = finder.castView(view, R.id.listCustom, "field 'listCustom'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.lianxineme, "field 'lianxineme'");
        target.lianxineme = finder.castView(view, R.id.lianxineme, "field 'lianxineme'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
        target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    }

    @Override
    public void unbind(T target) {
        target.headerbar = null;
        target.imgSearch = null;
        target.searchData = null;
        target.searchDataButtonLine = null;
        target.noContent = null;
        target.noContentButtonLine = null;
        target.textUser = null;
        target.btnImgBack = null;
        target.etSearchContent = null;
        target.imgClean = null;
        target.listCustom = null;
        target.refreshLayout = null;
        target.lianxineme = null;
        target.listView = null;
        target.tvClear = null;
    }
}
