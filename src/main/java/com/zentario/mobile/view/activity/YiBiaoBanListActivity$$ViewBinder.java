/*
 * Binds the view fields of YiBiaoBanListActivity to views in an inflated layout through
 * ButterKnife, and clears them again. bind looks up each id in source through the Finder, casts
 * the view to the field's declared type and assigns it. Two of the views also get debounced click
 * listeners that call clickMore and clickback on the target. unbind sets to null every field that
 * bind assigned. The fragment's init reads these fields, so bind has to run before init, and
 * unbind only after the last use of the views.
 */
package com.zentario.mobile.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

/**
 * T is bounded by YiBiaoBanListActivity, so one binder serves that class and any subclass. Fields
 * are written directly, which works only because every bound field is package-private.
 */
public class YiBiaoBanListActivity$$ViewBinder<T extends YiBiaoBanListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is passed unchanged to the Finder, which decides how ids are looked up in it. Each
     * quoted description, such as "field 'headerbar'", goes into the exception message when an id
     * is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Only the click listeners capture target, so
        // overwriting view between steps loses nothing.
        View view;
        // findRequiredView throws instead of returning null when the id is absent. A layout
        // without any one of these ids stops bind partway, with the earlier fields already
        // assigned and the later ones still null.
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        // castView takes its result type from the field it is assigned to, here ZentaRioTitleBar.
        // A view of another class in the layout gives an exception that names the field.
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.popdingwei, "field 'popdingwei'");
        target.popdingwei = finder.castView(view, R.id.popdingwei, "field 'popdingwei'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        // The field name and the id differ (etSearchContent and et_search_content1), so both
        // strings have to be changed together when either is renamed.
        view = finder.findRequiredView(source, R.id.et_search_content1, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.et_search_content1, "field 'etSearchContent'");
        view = finder.findRequiredView(source, R.id.right_lingdang, "field 'rightLingdang'");
        target.rightLingdang = finder.castView(view, R.id.right_lingdang, "field 'rightLingdang'");
        view = finder.findRequiredView(source, R.id.message_num_tz, "field 'messageNumTz'");
        target.messageNumTz = finder.castView(view, R.id.message_num_tz, "field 'messageNumTz'");
        view = finder.findRequiredView(source, R.id.message_num_99, "field 'messageNum99'");
        target.messageNum99 = finder.castView(view, R.id.message_num_99, "field 'messageNum99'");
        view = finder.findRequiredView(source, R.id.ll_searchparent, "field 'llSearchparent'");
        target.llSearchparent = finder.castView(view, R.id.ll_searchparent, "field 'llSearchparent'");
        view = finder.findRequiredView(source, R.id.menu_add_icon, "field 'menuAddIcon'");
        target.menuAddIcon = finder.castView(view, R.id.menu_add_icon, "field 'menuAddIcon'");
        view = finder.findRequiredView(source, R.id.shituimgView, "field 'shituimgView'");
        target.shituimgView = finder.castView(view, R.id.shituimgView, "field 'shituimgView'");
        view = finder.findRequiredView(source, R.id.textViewCoustom, "field 'textViewCoustom'");
        target.textViewCoustom = finder.castView(view, R.id.textViewCoustom, "field 'textViewCoustom'");
        view = finder.findRequiredView(source, R.id.ll_warp_tv, "field 'llWarpTv'");
        target.llWarpTv = finder.castView(view, R.id.ll_warp_tv, "field 'llWarpTv'");
        view = finder.findRequiredView(source, R.id.textViewCoustombeau, "field 'textViewCoustombeau'");
        target.textViewCoustombeau = finder.castView(view, R.id.textViewCoustombeau, "field 'textViewCoustombeau'");
        view = finder.findRequiredView(source, R.id.text_heji_duixiang, "field 'textHejiDuixiang'");
        target.textHejiDuixiang = finder.castView(view, R.id.text_heji_duixiang, "field 'textHejiDuixiang'");
        view = finder.findRequiredView(source, R.id.toutextview, "field 'toutextview'");
        target.toutextview = finder.castView(view, R.id.toutextview, "field 'toutextview'");
        // The description lists both a field and a method because this one view is kept as
        // btnLayoutSearch and also gets a click handler.
        view = finder.findRequiredView(source, R.id.btnLayoutSearch, "field 'btnLayoutSearch' and method 'clickMore'");
        target.btnLayoutSearch = finder.castView(view, R.id.btnLayoutSearch, "field 'btnLayoutSearch'");
        // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable
        // it posts after a click. A fast double tap therefore calls clickMore only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The clicked view p0 is ignored because clickMore takes no arguments.
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickMore();
            }
        });
        view = finder.findRequiredView(source, R.id.layoutHeight, "field 'layoutHeight'");
        target.layoutHeight = finder.castView(view, R.id.layoutHeight, "field 'layoutHeight'");
        // Here too the id (message) and the field (toastHintContent) have different names. A
        // layout change to either must keep them matched.
        view = finder.findRequiredView(source, R.id.message, "field 'toastHintContent'");
        target.toastHintContent = finder.castView(view, R.id.message, "field 'toastHintContent'");
        view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes'");
        target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
        view = finder.findRequiredView(source, R.id.topLayoutBackg, "field 'topLayoutBackg'");
        target.topLayoutBackg = finder.castView(view, R.id.topLayoutBackg, "field 'topLayoutBackg'");
        view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
        target.layoutTop = finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
        view = finder.findRequiredView(source, R.id.topLineLayout, "field 'topLineLayout'");
        target.topLineLayout = finder.castView(view, R.id.topLineLayout, "field 'topLineLayout'");
        view = finder.findRequiredView(source, R.id.shitulistview, "field 'shitulistview'");
        target.shitulistview = finder.castView(view, R.id.shitulistview, "field 'shitulistview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        // dashboardList: its adapter and item clicks are set in init.
        view = finder.findRequiredView(source, R.id.testsss, "field 'dashboardList'");
        target.dashboardList = finder.castView(view, R.id.testsss, "field 'dashboardList'");
        view = finder.findRequiredView(source, R.id.no_result_layout_beaulist, "field 'noResultLayoutBeaulist'");
        target.noResultLayoutBeaulist = finder.castView(view, R.id.no_result_layout_beaulist, "field 'noResultLayoutBeaulist'");
        view = finder.findRequiredView(source, R.id.sx_iv, "field 'sxIv'");
        target.sxIv = finder.castView(view, R.id.sx_iv, "field 'sxIv'");
        view = finder.findRequiredView(source, R.id.beau_bottom_filter, "field 'beauBottomFilter'");
        target.beauBottomFilter = finder.castView(view, R.id.beau_bottom_filter, "field 'beauBottomFilter'");
        view = finder.findRequiredView(source, R.id.create_iv, "field 'createIv'");
        target.createIv = finder.castView(view, R.id.create_iv, "field 'createIv'");
        view = finder.findRequiredView(source, R.id.beau_bottom_create, "field 'beauBottomCreate'");
        target.beauBottomCreate = finder.castView(view, R.id.beau_bottom_create, "field 'beauBottomCreate'");
        view = finder.findRequiredView(source, R.id.paixu_iv, "field 'paixuIv'");
        target.paixuIv = finder.castView(view, R.id.paixu_iv, "field 'paixuIv'");
        view = finder.findRequiredView(source, R.id.beau_bottom_sort, "field 'beauBottomSort'");
        target.beauBottomSort = finder.castView(view, R.id.beau_bottom_sort, "field 'beauBottomSort'");
        view = finder.findRequiredView(source, R.id.tv_hight, "field 'tvHight'");
        target.tvHight = finder.castView(view, R.id.tv_hight, "field 'tvHight'");
        view = finder.findRequiredView(source, R.id.container1, "field 'container1'");
        target.container1 = finder.castView(view, R.id.container1, "field 'container1'");
        view = finder.findRequiredView(source, R.id.bean_search_lv_parent, "field 'beanSearchLvParent'");
        target.beanSearchLvParent = finder.castView(view, R.id.bean_search_lv_parent, "field 'beanSearchLvParent'");
        view = finder.findRequiredView(source, R.id.bean_search_lv_china, "field 'beanSearchLvChina'");
        target.beanSearchLvChina = finder.castView(view, R.id.bean_search_lv_china, "field 'beanSearchLvChina'");
        // cancel and accept are only bound here; no click handlers are attached to them in bind.
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view = finder.findRequiredView(source, R.id.accept, "field 'accept'");
        target.accept = finder.castView(view, R.id.accept, "field 'accept'");
        view = finder.findRequiredView(source, R.id.buttom, "field 'buttom'");
        target.buttom = finder.castView(view, R.id.buttom, "field 'buttom'");
        view = finder.findRequiredView(source, R.id.beau_filter_view_container_sub, "field 'beauFilterViewContainerSub'");
        target.beauFilterViewContainerSub = finder.castView(view, R.id.beau_filter_view_container_sub, "field 'beauFilterViewContainerSub'");
        view = finder.findRequiredView(source, R.id.beau_filter_view_container, "field 'beauFilterViewContainer'");
        target.beauFilterViewContainer = finder.castView(view, R.id.beau_filter_view_container, "field 'beauFilterViewContainer'");
        view = finder.findRequiredView(source, R.id.toujiazai, "field 'toujiazai'");
        target.toujiazai = finder.castView(view, R.id.toujiazai, "field 'toujiazai'");
        view = finder.findRequiredView(source, R.id.beau_list_loading_layout, "field 'beauListLoadingLayout'");
        target.beauListLoadingLayout = finder.castView(view, R.id.beau_list_loading_layout, "field 'beauListLoadingLayout'");
        view = finder.findRequiredView(source, R.id.llsearchbeau, "field 'llsearchbeau'");
        target.llsearchbeau = finder.castView(view, R.id.llsearchbeau, "field 'llsearchbeau'");
        view = finder.findRequiredView(source, R.id.llsearchbeau2, "field 'llsearchbeau2'");
        target.llsearchbeau2 = finder.castView(view, R.id.llsearchbeau2, "field 'llsearchbeau2'");
        view = finder.findRequiredView(source, R.id.top_search_layout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.top_search_layout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.top_search_layout2, "field 'topLayout2'");
        target.topLayout2 = finder.castView(view, R.id.top_search_layout2, "field 'topLayout2'");
        // cancelTextView2 is looked up only to attach a click handler and is not stored on the
        // target. It is still required, so the layout must contain it or bind throws here.
        view = finder.findRequiredView(source, R.id.cancelTextView2, "method 'clickback'");
        // This listener uses the same ButterKnife debouncing as the one on btnLayoutSearch. A tap
        // here right after a tap there, before the re-enable has run, is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.clickback();
            }
        });
    }

    /**
     * Nulls the fields in the same order bind assigned them. The click listeners set in bind are
     * not removed, so the two views still call back into target if they are clicked afterwards.
     */
    @Override public void unbind(T target) {
        // After this, any fragment code that reads a view field, including the event handlers,
        // gets a NullPointerException. Such code must not run once unbind has been called.
        target.headerbar = null;
        target.popdingwei = null;
        target.back = null;
        target.headerTitle = null;
        target.etSearchContent = null;
        target.rightLingdang = null;
        target.messageNumTz = null;
        target.messageNum99 = null;
        target.llSearchparent = null;
        target.menuAddIcon = null;
        target.shituimgView = null;
        target.textViewCoustom = null;
        target.llWarpTv = null;
        target.textViewCoustombeau = null;
        target.textHejiDuixiang = null;
        target.toutextview = null;
        target.btnLayoutSearch = null;
        target.layoutHeight = null;
        target.toastHintContent = null;
        target.imgDeletes = null;
        target.topLayoutBackg = null;
        target.layoutTop = null;
        target.topLineLayout = null;
        target.shitulistview = null;
        target.refreshLayout = null;
        target.dashboardList = null;
        target.noResultLayoutBeaulist = null;
        target.sxIv = null;
        target.beauBottomFilter = null;
        target.createIv = null;
        target.beauBottomCreate = null;
        target.paixuIv = null;
        target.beauBottomSort = null;
        target.tvHight = null;
        target.container1 = null;
        target.beanSearchLvParent = null;
        target.beanSearchLvChina = null;
        target.cancel = null;
        target.accept = null;
        target.buttom = null;
        target.beauFilterViewContainerSub = null;
        target.beauFilterViewContainer = null;
        target.toujiazai = null;
        target.beauListLoadingLayout = null;
        target.llsearchbeau = null;
        target.llsearchbeau2 = null;
        target.topLayout = null;
        target.topLayout2 = null;
    }
}
