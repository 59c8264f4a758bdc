/*
 * Binds the views of a SkyEyeResultActivity layout to the activity's fields, and clears them
 * again. bind looks up each view ID through the ButterKnife finder and casts the view to the
 * field's type. unbind sets every one of those fields back to null, so the target no longer holds
 * the views. bind has to run before the activity reads any of these fields, and unbind only after
 * it has stopped using them.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * The bound type is a generic T limited to SkyEyeResultActivity, so one binder serves that
 * activity and any subclass, and every assignment below goes straight to the package-visible
 * fields of the target.
 */
public class SkyEyeResultActivity$$ViewBinder<T extends SkyEyeResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local View variable is reused for every lookup, since each found view is stored in
        // its field right away.
        View view;
        view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
        // headerbar is the only field that is not a TextView, so here castView produces the title
        // bar type that the activity uses for its back button.
        target.headerbar = finder.castView(view, R.id.headerbar, "field 'headerbar'");
        view = finder.findRequiredView(source, R.id.skyname, "field 'skyname'");
        target.skyname = finder.castView(view, R.id.skyname, "field 'skyname'");
        view = finder.findRequiredView(source, R.id.skyperson, "field 'skyperson'");
        target.skyperson = finder.castView(view, R.id.skyperson, "field 'skyperson'");
        view = finder.findRequiredView(source, R.id.skymoney, "field 'skymoney'");
        target.skymoney = finder.castView(view, R.id.skymoney, "field 'skymoney'");
        view = finder.findRequiredView(source, R.id.zuzhi_value, "field 'zuzhi_value'");
        target.zuzhi_value = finder.castView(view, R.id.zuzhi_value, "field 'zuzhi_value'");
        view = finder.findRequiredView(source, R.id.shehui_value, "field 'shehui_value'");
        target.shehui_value = finder.castView(view, R.id.shehui_value, "field 'shehui_value'");
        view = finder.findRequiredView(source, R.id.zhuceadd_easy_value, "field 'zhuceadd_easy_value'");
        target.zhuceadd_easy_value = finder.castView(view, R.id.zhuceadd_easy_value, "field 'zhuceadd_easy_value'");
        view = finder.findRequiredView(source, R.id.zhuceadd_value, "field 'zhuceadd_value'");
        target.zhuceadd_value = finder.castView(view, R.id.zhuceadd_value, "field 'zhuceadd_value'");
        view = finder.findRequiredView(source, R.id.zhucetime_value, "field 'zhucetime_value'");
        target.zhucetime_value = finder.castView(view, R.id.zhucetime_value, "field 'zhucetime_value'");
        view = finder.findRequiredView(source, R.id.company_code_value, "field 'company_code_value'");
        target.company_code_value = finder.castView(view, R.id.company_code_value, "field 'company_code_value'");
        view = finder.findRequiredView(source, R.id.company_type_value, "field 'company_type_value'");
        target.company_type_value = finder.castView(view, R.id.company_type_value, "field 'company_type_value'");
        view = finder.findRequiredView(source, R.id.dengji_value, "field 'dengji_value'");
        target.dengji_value = finder.castView(view, R.id.dengji_value, "field 'dengji_value'");
        view = finder.findRequiredView(source, R.id.jingying_value, "field 'jingying_value'");
        target.jingying_value = finder.castView(view, R.id.jingying_value, "field 'jingying_value'");
        view = finder.findRequiredView(source, R.id.hezhun_time_value, "field 'hezhun_time_value'");
        target.hezhun_time_value = finder.castView(view, R.id.hezhun_time_value, "field 'hezhun_time_value'");
        view = finder.findRequiredView(source, R.id.zhuce_value, "field 'zhuce_value'");
        target.zhuce_value = finder.castView(view, R.id.zhuce_value, "field 'zhuce_value'");
        view = finder.findRequiredView(source, R.id.yewu_value, "field 'yewu_value'");
        target.yewu_value = finder.castView(view, R.id.yewu_value, "field 'yewu_value'");
        view = finder.findRequiredView(source, R.id.dianhua_value, "field 'dianhua_value'");
        target.dianhua_value = finder.castView(view, R.id.dianhua_value, "field 'dianhua_value'");
        view = finder.findRequiredView(source, R.id.chuanzhen_value, "field 'chuanzhen_value'");
        target.chuanzhen_value = finder.castView(view, R.id.chuanzhen_value, "field 'chuanzhen_value'");
        view = finder.findRequiredView(source, R.id.email_value, "field 'email_value'");
        target.email_value = finder.castView(view, R.id.email_value, "field 'email_value'");
        view = finder.findRequiredView(source, R.id.url_value, "field 'url_value'");
        target.url_value = finder.castView(view, R.id.url_value, "field 'url_value'");
        view = finder.findRequiredView(source, R.id.weibo_value, "field 'weibo_value'");
        target.weibo_value = finder.castView(view, R.id.weibo_value, "field 'weibo_value'");
        view = finder.findRequiredView(source, R.id.youbian_value, "field 'youbian_value'");
        target.youbian_value = finder.castView(view, R.id.youbian_value, "field 'youbian_value'");
        // The activity attaches click listeners to khmc_ht and qbsj_ht in its init step, so these
        // two lookups must succeed before that step runs.
        view = finder.findRequiredView(source, R.id.khmc_ht, "field 'khmc_ht'");
        target.khmc_ht = finder.castView(view, R.id.khmc_ht, "field 'khmc_ht'");
        view = finder.findRequiredView(source, R.id.qbsj_ht, "field 'qbsj_ht'");
        target.qbsj_ht = finder.castView(view, R.id.qbsj_ht, "field 'qbsj_ht'");
    }

    /**
     * unbind mirrors bind field for field. A view added to bind must also be nulled here, or the
     * target would keep holding a reference to it.
     */
    @Override
    public void unbind(T target) {
        target.headerbar = null;
        target.skyname = null;
        target.skyperson = null;
        target.skymoney = null;
        target.zuzhi_value = null;
        target.shehui_value = null;
        target.zhuceadd_easy_value = null;
        target.zhuceadd_value = null;
        target.zhucetime_value = null;
        target.company_code_value = null;
        target.company_type_value = null;
        target.dengji_value = null;
        target.jingying_value = null;
        target.hezhun_time_value = null;
        target.zhuce_value = null;
        target.yewu_value = null;
        target.dianhua_value = null;
        target.chuanzhen_value = null;
        target.email_value = null;
        target.url_value = null;
        target.weibo_value = null;
        target.youbian_value = null;
        target.khmc_ht = null;
        target.qbsj_ht = null;
    }
}
