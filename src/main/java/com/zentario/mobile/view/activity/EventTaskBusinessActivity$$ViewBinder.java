/*
 * Wires EventTaskBusinessActivity's view fields and click handlers to its inflated layout through
 * ButterKnife. bind takes the activity as target, looks up each required view by id, casts it to
 * the field's type and stores it. Three of those views also get click listeners that forward to
 * methods on the activity. unbind clears the same thirteen fields so the activity no longer holds
 * its views. bind must run after the layout exists, because every lookup is required and fails
 * when the id is absent.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EventTaskBusinessActivity$$ViewBinder<T extends EventTaskBusinessActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted descriptions name the field and method each view serves. ButterKnife puts them in
     * the error it raises when a view is missing or has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the listener, so the view stays in the local
        // variable and is reused for the click registration below.
        view = (View) finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'setOnClick'");
        target.imgSearch = (ImageView) finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
        // The debouncing listener drops a click that comes right after another one, so a quick
        // double tap reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is cast to ImageView because setOnClick takes one. setOnClick
                // then tells imgSearch and imgClean apart by id.
                target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
            }
        });
        view = (View) finder.findRequiredView(source, R.id.searchData, "field 'searchData' and method 'searchData'");
        target.searchData = (TextView) finder.castView(view, R.id.searchData, "field 'searchData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchData();
            }
        });
        target.searchDataButtonLine = (View) finder.findRequiredView(source, R.id.searchDataButtonLine, "field 'searchDataButtonLine'");
        target.noContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noContent, "field 'noContent'"), R.id.noContent, "field 'noContent'");
        target.noContentButtonLine = (View) finder.findRequiredView(source, R.id.noContentButtonLine, "field 'noContentButtonLine'");
        target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        // The field name and the layout id differ here: etSearchContent is bound to R.id.mSearch.
        target.etSearchContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.mSearch, "field 'etSearchContent'"), R.id.mSearch, "field 'etSearchContent'");
        view = (View) finder.findRequiredView(source, R.id.imgClean, "field 'imgClean' and method 'setOnClick'");
        target.imgClean = (ImageView) finder.castView(view, R.id.imgClean, "field 'imgClean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(finder.<ImageView>castParam(p0, "doClick", 0, "setOnClick", 0));
            }
        });
        target.listCustom = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listCustom, "field 'listCustom'"), R.id.listCustom, "field 'listCustom'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.noshitu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noshitu, "field 'noshitu'"), R.id.noshitu, "field 'noshitu'");
        target.tvClear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'"), R.id.tv_clear, "field 'tvClear'");
        target.lianxineme = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lianxineme, "field 'lianxineme'"), R.id.lianxineme, "field 'lianxineme'");
    }

    /**
     * Only the fields are nulled. The listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.imgSearch = null;
        target.searchData = null;
        target.searchDataButtonLine = null;
        target.noContent = null;
        target.noContentButtonLine = null;
        target.headerbar = null;
        target.etSearchContent = null;
        target.imgClean = null;
        target.listCustom = null;
        target.refreshLayout = null;
        target.noshitu = null;
        target.tvClear = null;
        target.lianxineme = null;
    }
}
