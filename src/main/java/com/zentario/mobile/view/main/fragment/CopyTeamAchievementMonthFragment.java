/*
 * Shows a team's monthly achievement and payment figures with progress bars and colored shortfall
 * texts. onCreateView binds the views and then starts a two-step request chain. First,
 * queryForecastPeriod returns the forecast period, and its first entry feeds a queryYeji request
 * for period "month" with isgroup "true". Second, showMydata renders that result. Both requests go
 * through HttpXutil.postHttp with the server binding, and failures are ignored, leaving the views
 * as laid out.
 */
package com.zentario.mobile.view.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.home.Achievements;
import com.zentario.mobile.entity.home.ForecastCycle;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseFragment;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

import org.xutils.http.RequestParams;

public class CopyTeamAchievementMonthFragment extends BaseFragment {

    TextView tvAchievementTitle;
    TextView tvAchievement;
    ProgressBar pbAchievement;
    TextView tvAchievementDifference;
    TextView tvPaymentTitle;
    TextView tvPayment;
    ProgressBar pbPayment;
    TextView tvPaymentDifference;

    /**
     * Read once when the fragment is constructed. "en" selects the English shortfall texts and any
     * other value the Chinese ones.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initData so the fields exist when a response arrives.
        ButterKnife.bind(this, inflate);

        initData();

        return inflate;
    }

    private void initData() {
        requestForecastPeriod();
    }

    private void requestForecastPeriod() {
        String urlJoint = UrlManager.getInterfaceUrl();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams(urlJoint);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        params.addBodyParameter("serviceName",  "queryForecastPeriod");

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<ForecastCycle.DataBean>(ForecastCycle.DataBean.class) {
            @Override
            public void handleFailure(String msg) {

            }

            @Override
            public void handleSuccess(List<ForecastCycle.DataBean> result, String msg) {
                // An empty list stops the chain, so no achievement request is made.
                if (result.size() > 0) {
                    String forecastPeriod = result.get(0).forecastPeriod;
                    requestMyAchievements("month", forecastPeriod);
                }

            }
        });

    }

    private void requestMyAchievements(final String type, String forecastperiod) {
        String url = UrlManager.getInterfaceUrl();

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName",  "queryYeji");

        // type is "month" from the only caller, and forecastperiod is whatever the first period
        // entry held, concatenated into a string.
        params.addBodyParameter("period", ""+type);
        params.addBodyParameter("isgroup", "true");

        params.addBodyParameter("forecastPeriod", ""+forecastperiod);

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<Achievements.AchieveBean>(Achievements.AchieveBean.class) {
            @Override
            public void handleFailure(String msg) {

            }
            @Override
            public void handleSuccess(List<Achievements.AchieveBean> result, String msg) {
                // tvAchievement is null once ButterKnife.unbind has run, so a response that
                // arrives after the view is destroyed is dropped.
                if(result != null && result.size() > 0 && tvAchievement != null){
                    showMydata(result);
                }
            }
        });

    }


    private void showMydata(List<Achievements.AchieveBean> result) {

        // Only the first result entry is displayed, and null amounts show as empty text.
        tvAchievement.setText(result.get(0).yeji == null ? "" : result.get(0).yeji);
        tvPayment.setText(result.get(0).huikuan == null ? "" : result.get(0).huikuan);

        // A null or "0.0" amount, or a "0.0" target, sets the bar to 0, so the exact string "0.0"
        // as a target is never used as a divisor.
        if (result.get(0).yeji == null || result.get(0).yeji.equals("0.0") || result.get(0).yejimubiao.equals("0.0")) {
            pbAchievement.setProgress(0);
        } else {
            // The percent of target is truncated: yeji "250.0" against yejimubiao "1000.0" gives
            // 250.0 * 100 / 1000.0 = 25.
            int percent = (int) (Double.parseDouble(result.get(0).yeji) * 100 / Double.parseDouble(result.get(0).yejimubiao));
            pbAchievement.setProgress(percent);
        }

        if (result.get(0).huikuan == null || result.get(0).huikuan.equals("0.0") || result.get(0).huikuanmubiao.equals("0.0")) {
            pbPayment.setProgress(0);
        } else {
            // Payment follows the same rule: huikuan "300.0" against huikuanmubiao "400.0" gives
            // 75.
            int percent = (int) (Double.parseDouble(result.get(0).huikuan) * 100 / Double.parseDouble(result.get(0).huikuanmubiao));
            pbPayment.setProgress(percent);
        }

        if ("en".equals(mEns)) {//英文
            if (result.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else {
                SpannableStringBuilder styleAchi = new SpannableStringBuilder();
                styleAchi.append(result.get(0).yejicha);
                styleAchi.append(" less than commitment this Month");
                // Only the leading amount is colored. For yejicha "1200" the span covers
                // characters 0 to 4, before the fixed English text.
                styleAchi.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0, result.get(0).yejicha.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvAchievementDifference.setText(styleAchi);
            }

            if (result.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else {
                SpannableStringBuilder styleHuikuan = new SpannableStringBuilder();
                styleHuikuan.append(result.get(0).huikuancha);
                styleHuikuan.append(" less than total receivables this Month");
                styleHuikuan.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0, result.get(0).huikuancha.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvPaymentDifference.setText(styleHuikuan);
            }
        } else {//中文

            if (result.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else {
                SpannableStringBuilder styleAchi = new SpannableStringBuilder();
                styleAchi.append("离本月目标金额还差");
                styleAchi.append(result.get(0).yejicha);
                // The Chinese prefix is 9 characters long, so the span starts right after it and
                // colors only the appended amount, up to the end.
                styleAchi.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 9, styleAchi.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvAchievementDifference.setText(styleAchi);
            }

            if (result.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else {
                SpannableStringBuilder styleHuikuan = new SpannableStringBuilder();
                styleHuikuan.append("离本月回款额还差");
                styleHuikuan.append(result.get(0).huikuancha);
                // This prefix is 8 characters, so the span again begins exactly at the appended
                // amount.
                styleHuikuan.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 8, styleHuikuan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvPaymentDifference.setText(styleHuikuan);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is what makes the null check on tvAchievement in the
        // response callback work.
        ButterKnife.unbind(this);
    }
    @Override
    public int getLayoutId() {
        // The layout must contain all eight ids the view binder requires.
        return R.layout.item_sales;
    }
}
