/*
 * Binds DynamicFragment's view fields to views in its inflated layout, and unbinds them again.
 * DynamicFragment.onCreateView calls bind through ButterKnife. bind looks up each required id in
 * the source view, casts it to the field's type and stores it on the target. Four of the bottom
 * buttons also get click listeners that forward to target.onClick. DynamicFragment.onDestroyView
 * calls unbind, which sets all 21 fields back to null, so the fragment must not touch these fields
 * after its view is destroyed.
 */
package com.zentario.mobile.view.dynamic.dynamic;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * Generic over T so that one binder serves both the abstract DynamicFragment and any concrete
 * subclass being bound.
 */
public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView. If the layout lacks any of these ids, binding
     * stops with an exception whose message carries the matching description string, for example
     * "field 'buttomLayout'".
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.buttomLayout, "field 'buttomLayout'");
        target.buttomLayout = finder.castView(view, R.id.buttomLayout, "field 'buttomLayout'");
        // The description names both the field and the click method, so a missing view reports
        // both bindings that depend on it.
        view = finder.findRequiredView(source, R.id.cchatZhangTie, "field 'cchatZhangTie' and method 'onClick'");
        target.cchatZhangTie = finder.castView(view, R.id.cchatZhangTie, "field 'cchatZhangTie'");
        // The debouncing listener drops a rapid second click. Otherwise the tap is passed to the
        // fragment's onClick, which switches on the view id, so one handler serves all four
        // buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ccchatWenJian, "field 'ccchatWenJian' and method 'onClick'");
        target.ccchatWenJian = finder.castView(view, R.id.ccchatWenJian, "field 'ccchatWenJian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ccchatLinks, "field 'ccchatLinks' and method 'onClick'");
        target.ccchatLinks = finder.castView(view, R.id.ccchatLinks, "field 'ccchatLinks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ccchatTouPiao, "field 'ccchatTouPiao' and method 'onClick'");
        target.ccchatTouPiao = finder.castView(view, R.id.ccchatTouPiao, "field 'ccchatTouPiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here on the views are bound as fields only, with no listeners; any click handling
        // for them is set up by the fragment itself, as with dynamic_fabu in addlistener.
        view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
        target.weakPromptToast = finder.castView(view, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
        view = finder.findRequiredView(source, R.id.xinjian_renwu, "field 'xinjianRenwu'");
        target.xinjianRenwu = finder.castView(view, R.id.xinjian_renwu, "field 'xinjianRenwu'");
        view = finder.findRequiredView(source, R.id.xinjian_shijian, "field 'xinjianShijian'");
        target.xinjianShijian = finder.castView(view, R.id.xinjian_shijian, "field 'xinjianShijian'");
        view = finder.findRequiredView(source, R.id.juli_phone, "field 'juliPhone'");
        target.juliPhone = finder.castView(view, R.id.juli_phone, "field 'juliPhone'");
        view = finder.findRequiredView(source, R.id.gengduo, "field 'gengduo'");
        target.gengduo = finder.castView(view, R.id.gengduo, "field 'gengduo'");
        view = finder.findRequiredView(source, R.id.woguanzhu, "field 'woguanzhu'");
        target.woguanzhu = finder.castView(view, R.id.woguanzhu, "field 'woguanzhu'");
        view = finder.findRequiredView(source, R.id.guanzhu_layout, "field 'guanzhuLayout'");
        target.guanzhuLayout = finder.castView(view, R.id.guanzhu_layout, "field 'guanzhuLayout'");
        view = finder.findRequiredView(source, R.id.dynamic_top_layout, "field 'dynamicTopLayout'");
        target.dynamicTopLayout = finder.castView(view, R.id.dynamic_top_layout, "field 'dynamicTopLayout'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'");
        target.mLoadMoreLayout = finder.castView(view, R.id.load_more_list_view_container, "field 'mLoadMoreLayout'");
        // No castView is needed here because the field is declared as a plain View.
        view = finder.findRequiredView(source, R.id.lineViewShow, "field 'lineViewShow'");
        target.lineViewShow = view;
        view = finder.findRequiredView(source, R.id.zanwu_moreyt, "field 'zanwuj'");
        target.zanwuj = finder.castView(view, R.id.zanwu_moreyt, "field 'zanwuj'");
        view = finder.findRequiredView(source, R.id.dynamic_fabu, "field 'dynamic_fabu'");
        target.dynamic_fabu = finder.castView(view, R.id.dynamic_fabu, "field 'dynamic_fabu'");
        view = finder.findRequiredView(source, R.id.relativeView, "field 'relativeView'");
        target.relativeView = finder.castView(view, R.id.relativeView, "field 'relativeView'");
    }

    /**
     * Nulling the fields lets the old view tree be released. Any code that runs after this, such
     * as the delayed refresh runnable in initRequestData, has to check for null.
     */
    @Override public void unbind(T target) {
        target.buttomLayout = null;
        target.cchatZhangTie = null;
        target.ccchatWenJian = null;
        target.ccchatLinks = null;
        target.ccchatTouPiao = null;
        target.weakPromptToast = null;
        target.xinjianRenwu = null;
        target.xinjianShijian = null;
        target.juliPhone = null;
        target.gengduo = null;
        target.woguanzhu = null;
        target.guanzhuLayout = null;
        target.dynamicTopLayout = null;
        target.headerbar = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.mLoadMoreLayout = null;
        target.lineViewShow = null;
        target.zanwuj = null;
        target.dynamic_fabu = null;
        target.relativeView = null;
    }
}
