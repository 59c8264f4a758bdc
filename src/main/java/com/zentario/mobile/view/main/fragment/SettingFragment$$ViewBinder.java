/*
 * Connects a SettingFragment instance to the views of its layout. bind looks up each required view
 * by resource id in the given source, casts it into the matching field of the target, and gives
 * some views a debounced click listener that calls a handler method on the target. unbind sets
 * those same fields back to null. SettingFragment calls ButterKnife.bind(this) in onCreate right
 * after super.onCreate, and the fields filled here are the package-private view fields declared in
 * that class. If a required id is missing from the layout, findRequiredView throws, and the
 * description string (for example "field 'timeset'") appears in the message.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

/**
 * The type parameter accepts SettingFragment or any subclass, so one binder serves them all;
 * ButterKnife finds it by the target's class when bind(this) is called.
 */
public class SettingFragment$$ViewBinder<T extends com.zentario.mobile.view.main.fragment.SettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines first finds the view by id,
        // then casts it to the declared type of the field it is stored in.
        View view;
        view = finder.findRequiredView(source, R.id.timeset, "field 'timeset'");
        // castView checks the view against the field's type, so a layout widget of another class
        // fails here at bind time rather than later when the field is used.
        target.timeset = finder.castView(view, R.id.timeset, "field 'timeset'");
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.buttonLayout, "field 'buttonLayout'");
        target.buttonLayout = finder.castView(view, R.id.buttonLayout, "field 'buttonLayout'");
        view = finder.findRequiredView(source, R.id.huancunsize, "field 'huancunsize'");
        target.huancunsize = finder.castView(view, R.id.huancunsize, "field 'huancunsize'");
        view = finder.findRequiredView(source, R.id.setmessage, "field 'setmessage'");
        target.setmessage = finder.castView(view, R.id.setmessage, "field 'setmessage'");
        view = finder.findRequiredView(source, R.id.setshengyin, "field 'setshengyin'");
        target.setshengyin = finder.castView(view, R.id.setshengyin, "field 'setshengyin'");
        view = finder.findRequiredView(source, R.id.setzhengdong, "field 'setzhengdong'");
        target.setzhengdong = finder.castView(view, R.id.setzhengdong, "field 'setzhengdong'");
        view = finder.findRequiredView(source, R.id.setloaction, "field 'setloaction'");
        target.setloaction = finder.castView(view, R.id.setloaction, "field 'setloaction'");
        view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
        target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
        view = finder.findRequiredView(source, R.id.shengyin, "field 'shengyin'");
        target.shengyin = finder.castView(view, R.id.shengyin, "field 'shengyin'");
        view = finder.findRequiredView(source, R.id.zhendong, "field 'zhendong'");
        target.zhendong = finder.castView(view, R.id.zhendong, "field 'zhendong'");
        view = finder.findRequiredView(source, R.id.shengyinzhendong, "field 'shengyinzhendong'");
        target.shengyinzhendong = finder.castView(view, R.id.shengyinzhendong, "field 'shengyinzhendong'");
        view = finder.findRequiredView(source, R.id.zhendongline, "field 'zhendongline'");
        target.zhendongline = finder.castView(view, R.id.zhendongline, "field 'zhendongline'");
        view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'name_cord_weaktoast'");
        target.name_cord_weaktoast = finder.castView(view, R.id.name_cord_weaktoast, "field 'name_cord_weaktoast'");
        // The layout id imageView12 and the field name ivRefresh differ, and the description uses
        // the field name. An error for this view therefore reports ivRefresh, not the id.
        view = finder.findRequiredView(source, R.id.imageView12, "field 'ivRefresh'");
        target.ivRefresh = finder.castView(view, R.id.imageView12, "field 'ivRefresh'");
        // The same view is stored in llOfflineSettings and also given a click listener for
        // onViewClicked, which is why the description names both the field and the method.
        view = finder.findRequiredView(source, R.id.ll_offline_settings, "field 'llOfflineSettings' and method 'onViewClicked'");
        target.llOfflineSettings = finder.castView(view, R.id.ll_offline_settings, "field 'llOfflineSettings'");
        // DebouncingOnClickListener lets the first click through and ignores further clicks until
        // the main thread has handled it, so a fast double tap opens OfflineSettingActivity only
        // once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            android.view.View v
                                    ) {
                                        // target is a final parameter captured by the listener, so
                                        // a click still calls this instance's handler even after
                                        // unbind has nulled the fields.
                                        target.onViewClicked();
                                    }
                                }
        );
        view = finder.findRequiredView(source, R.id.rl_guide_offline_setting, "field 'rlGuideOfflineSetting'");
        target.rlGuideOfflineSetting = finder.castView(view, R.id.rl_guide_offline_setting, "field 'rlGuideOfflineSetting'");
        view = finder.findRequiredView(source, R.id.fl_guide, "field 'flGuide'");
        target.flGuide = finder.castView(view, R.id.fl_guide, "field 'flGuide'");
        view = finder.findRequiredView(source, R.id.weizhi_layout, "field 'weizhilayout'");
        target.weizhilayout = finder.castView(view, R.id.weizhi_layout, "field 'weizhilayout'");
        // From here on, views are looked up only to attach listeners and are not kept in fields,
        // so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.guanyu, "method 'clickAboutMe'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            android.view.View v
                                    ) {
                                        target.clickAboutMe();
                                    }
                                }
        );
        view = finder.findRequiredView(source, R.id.weixin, "method 'clickSettingIM'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            android.view.View v
                                    ) {
                                        target.clickSettingIM();
                                    }
                                }
        );
        view = finder.findRequiredView(source, R.id.huancun, "method 'clickClearCache'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            android.view.View v
                                    ) {
                                        target.clickClearCache();
                                    }
                                }
        );
        view = finder.findRequiredView(source, R.id.shipinjiaoxue, "method 'clickShipin'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            android.view.View v
                                    ) {
                                        target.clickShipin();
                                    }
                                }
        );
        view = finder.findRequiredView(source, R.id.zentario_version, "method 'clickCheckViersion'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            android.view.View v
                                    ) {
                                        target.clickCheckViersion();
                                    }
                                }
        );
        view = finder.findRequiredView(source, R.id.exit, "method 'clickExit'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            android.view.View v
                                    ) {
                                        target.clickExit();
                                    }
                                }
        );
        // R.id.time routes to clickLoactionTimeContainer, which opens the interval picker dialog.
        // The dialog writes its choice back into the timeset field bound above.
        view = finder.findRequiredView(source, R.id.time, "method 'clickLoactionTimeContainer'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(
                                            android.view.View v
                                    ) {
                                        target.clickLoactionTimeContainer();
                                    }
                                }
        );
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the target holds no view
     * references afterwards. The click listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.timeset = null;
        target.headerbar = null;
        target.buttonLayout = null;
        target.huancunsize = null;
        target.setmessage = null;
        target.setshengyin = null;
        target.setzhengdong = null;
        target.setloaction = null;
        target.message_num_tz = null;
        target.shengyin = null;
        target.zhendong = null;
        target.shengyinzhendong = null;
        target.zhendongline = null;
        target.name_cord_weaktoast = null;
        target.ivRefresh = null;
        target.llOfflineSettings = null;
        target.rlGuideOfflineSetting = null;
        target.flGuide = null;
        target.weizhilayout=null;
    }
}
