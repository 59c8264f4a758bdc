/*
 * Connects the fragment's view fields to views in its inflated layout and attaches two debounced
 * click handlers. bind must run before the fragment reads any of these fields, and unbind clears
 * them again. Each lookup fails at once if its id is missing from the layout, and the quoted
 * description names the field or method in the error.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * ButterKnife finds this class by the fragment's class name plus the "$$ViewBinder" suffix, so the
 * class and the fragment must stay in the same package.
 */
public class MainUIFragment$$ViewBinder<T extends MainUIFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //绑定标题
        target.headerbar = (ZentaRioTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'");
        //绑定客户看板返回按钮
        View view = (View) finder.findRequiredView(source, R.id.backCustomKanBan, "field 'backCustomKanBan' and method 'backCustomKanBan'");
        // The view is found once and used twice: it fills the field and it receives the click
        // listener. This is why its description names both the field and the method.
        target.backCustomKanBan = (TextView) finder.castView(view, R.id.backCustomKanBan, "field 'backCustomKanBan'");
        // DebouncingOnClickListener drops a second tap that arrives before the first one is
        // handled, so backCustomKanBan cannot start two web screens from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backCustomKanBan();
            }
        });
        //绑定未读消息数量
        target.message_num_tz = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
        //绑定未读消息
        target.message_num_99 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99, "field 'message_num_99'");
        //绑定刷新控件
        target.mRefreshLayoutx = (PtrClassicFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'"), R.id.load_more_list_view_ptr_framex, "field 'mRefreshLayoutx'");
        // This view is looked up only to attach a click handler. No field keeps it, so unbind has
        // nothing to clear for it.
        View view1 = (View) finder.findRequiredView(source, R.id.backCustom, "method 'clickEnterCustom'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickEnterCustom();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners stay on the views and still hold
        // the target until those views are gone.
        target.headerbar = null;
        target.backCustomKanBan = null;
        target.message_num_tz = null;
        target.message_num_99 = null;
        target.mRefreshLayoutx = null;
    }
}
