/*
 * Shows the team's quarterly achievement and receivables against target, sending period "season"
 * to queryYeji and using quarter wording in the shortfall texts. onCreateView binds the widgets,
 * then requestForecastPeriod asks for the forecast period and feeds its first entry into
 * requestMyAchievements. That call's first result is drawn by showMydata into titles, amounts, two
 * progress bars and two coloured difference texts. The callbacks share the bound widget fields
 * with the lifecycle methods, so they run only while the view is bound. The language, read once
 * per instance, picks English for exactly "en" and Chinese otherwise.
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
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.lidroid.xutils.HttpUtils;

import java.util.List;

import org.xutils.http.RequestParams;

public class TeamAchievementSeasonFragment extends BaseFragment {

    /**
     * Captured at construction. Only the exact value "en" gives English text; null or anything
     * else gives Chinese.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Package-private so the generated binder can write them; they are null before bind and after
     * unbind.
     */
    TextView tvAchievementTitle;
    TextView tvAchievement;
    ProgressBar pbAchievement;
    TextView tvAchievementDifference;
    TextView tvPaymentTitle;
    TextView tvPayment;
    ProgressBar pbPayment;
    TextView tvPaymentDifference;

    @Override
    public int getLayoutId() {
        return R.layout.item_sales;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(inflater, viewGroup, bundle);
        // Binding precedes initData because the asynchronous callbacks started there write into
        // the bound fields.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        requestForecastPeriod();
    }

    public void requestForecastPeriod() {
        String url = UrlManager.getInterfaceUrl();

        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "queryForecastPeriod");
        // 发送请求

        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<ForecastCycle.DataBean>(ForecastCycle.DataBean.class) {
            // The first period entry drives the second request. An empty list stops here, leaving
            // the card at its layout defaults.
            @Override
            public void handleSuccess(List<ForecastCycle.DataBean> dataBeans, String msg) {
                if (dataBeans.isEmpty()) {
                    return;
                }
                String forecastPeriod = dataBeans.get(0).forecastPeriod;
                // "season" is the only value that distinguishes this request from the month card's
                // otherwise identical call.
                requestMyAchievements("season", forecastPeriod);
            }

            // No retry or message on failure; the achievement request is simply not made.
            @Override
            public void handleFailure(String errorMsg) {

            }
        });
    }

    /**
     * 网络请求获取数据
     */
    private void requestMyAchievements(String period, String forecastPeriod) {
        String url = UrlManager.getInterfaceUrl();

        HttpUtils httpUtils = new HttpUtils();

        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // Both calls share the interface URL and differ in serviceName and the extra period,
        // isgroup and forecastPeriod parameters.
        requestParams.addBodyParameter("serviceName", "queryYeji");
        requestParams.addBodyParameter("period", period+"");
        requestParams.addBodyParameter("isgroup", "true");
        requestParams.addBodyParameter("forecastPeriod", forecastPeriod+"");


        // 发送请求

        HttpXutil.postHttp(requestParams, new ZentarioXutilListCallBack<Achievements.AchieveBean>(Achievements.AchieveBean.class) {
            // A null tvAchievement means onDestroyView has already unbound the fields, so the
            // reply is discarded; a null or empty list is discarded too.
            @Override
            public void handleSuccess(List<Achievements.AchieveBean> data, String msg) {
                //判断data是否为空
                if (data != null && data.size() > 0 && tvAchievement != null) {
                    showMydata(data);
                }
            }

            @Override
            public void handleFailure(String errorMsg) {

            }
        });
    }

    /**
     * Only the first entry is used. A null yeji, huikuan, yejicha or huikuancha shows an empty
     * value; the two targets are parsed as numbers, so they are expected as numeric strings.
     */
    private void showMydata(List<Achievements.AchieveBean> data) {
        // The first entry's currency code goes in parentheses after each title.
        if ("en".equals(mEns)) {
            tvAchievementTitle.setText("Achievement (" + data.get(0).currencyCode + ")");
            tvPaymentTitle.setText("Receivables (" + data.get(0).currencyCode + ")");
        } else {
            tvAchievementTitle.setText("业绩 (" + data.get(0).currencyCode + ")");
            tvPaymentTitle.setText("回款 (" + data.get(0).currencyCode + ")");
        }
        tvAchievement.setText(data.get(0).yeji == null ? "" :
                MoneyFormatUtil.addComma(data.get(0).yeji));
        tvPayment.setText(data.get(0).huikuan == null ? "" :
                MoneyFormatUtil.addComma(data.get(0).huikuan));

        // For example, yeji "4500" with yejimubiao "6000" gives 4500 * 100 / 6000 = 75. Exact "0"
        // or "0.0" skips parsing and shows 0.
        if (data.get(0).yeji == null || data.get(0).yeji.equals("0.0") || data.get(0).yeji.equals("0")) {
            pbAchievement.setProgress(0);
        } else {
            int mubiao = (int) ((Double.parseDouble(data.get(0).yeji) * 100) / Double.parseDouble(data.get(0).yejimubiao));
            pbAchievement.setProgress(mubiao);
        }

        if (data.get(0).huikuan == null || data.get(0).huikuan.equals("0.0") || data.get(0).huikuan.equals("0")) {
            pbPayment.setProgress(0);
        } else {
            // The cast truncates, so huikuan "999" against huikuanmubiao "1000" gives 99.9, shown
            // as 99; values over 100 are clamped by ProgressBar to its maximum.
            int huikuan = (int) ((Double.parseDouble(data.get(0).huikuan) * 100) / Double.parseDouble(data.get(0).huikuanmubiao));
            pbPayment.setProgress(huikuan);

        }

        // A minus anywhere in yejicha selects the exceeded text. substring(1) then removes the
        // first character, so for "-800" the formatted 800 is shown.
        if ("en".equals(mEns)) {
            if (data.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (data.get(0).yejicha.contains("-")) {
                String s = MoneyFormatUtil.addComma(data.get(0).yejicha.substring(1));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("Cool! Your target achieved, exceeding");
                builder.append(s);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                // 37 equals the length of the English prefix, so the span starts exactly at the
                // amount.
                builder.setSpan(redSpan, 37, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(builder);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(MoneyFormatUtil.addComma(data.get(0).yejicha));
                // 高亮格式化后的金额部分
                int amountEnd = builder.length();
                // amountEnd was recorded before this suffix, so only the leading amount is
                // coloured.
                builder.append(" less than commitment this Q");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                builder.setSpan(redSpan, 0, amountEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(builder);

            }

            // Receivables use the same null, exceeded and shortfall cases as the achievement
            // difference.
            if (data.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (data.get(0).huikuancha.contains("-")) {
                String s = MoneyFormatUtil.addComma(data.get(0).huikuancha.substring(1));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("Cool! Your target achieved, exceeding");
                builder.append(s);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                builder.setSpan(redSpan, 37, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(builder);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(MoneyFormatUtil.addComma(data.get(0).huikuancha));
                int amountEnd = builder.length();
                builder.append(" less than total receivables this Q");
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                builder.setSpan(redSpan, 0, amountEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(builder);

            }
        } else {
            // In Chinese the amount follows a fixed prefix in every case, so the span start equals
            // that prefix's length.
            if (data.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (data.get(0).yejicha.contains("-")) {
                String s = MoneyFormatUtil.addComma(data.get(0).yejicha.substring(1));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("已完成目标，超出金额");
                builder.append(s);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                // 10 is the length of the exceeded prefix appended above.
                builder.setSpan(redSpan, 10, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(builder);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("离本季目标金额还差");
                builder.append(MoneyFormatUtil.addComma(data.get(0).yejicha));
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                // 9 matches the length of the quarterly target prefix.
                builder.setSpan(redSpan, 9, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(builder);

            }

            if (data.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (data.get(0).huikuancha.contains("-")) {
                String s = MoneyFormatUtil.addComma(data.get(0).huikuancha.substring(1));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("已完成目标，超出金额");
                builder.append(s);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                builder.setSpan(redSpan, 10, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(builder);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("离本季回款额还差");
                builder.append(MoneyFormatUtil.addComma(data.get(0).huikuancha));
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                // 8 matches this one-character-shorter receivables prefix; editing either text
                // needs its offset adjusted.
                builder.setSpan(redSpan, 8, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(builder);

            }
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls the fields that handleSuccess checks before
        // drawing.
        ButterKnife.unbind(this);
    }


}
