/*
 * Shows the team's yearly achievement and receivables in English or Chinese, each with a progress
 * bar toward its target and a note on the gap to target whose amount is coloured. Loading is a
 * chain of two posts to the same interface URL. The forecast period query runs first, and the
 * first period it returns feeds the yearly figures query. showMydata draws only the first record
 * of the figures reply. Views are bound in onCreateView before the chain starts and unbound in
 * onDestroyView, and the figures callback checks one bound field for null so that a reply arriving
 * after unbinding is dropped.
 */
package com.zentario.mobile.view.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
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

import java.util.List;

import org.xutils.http.RequestParams;

public class TeamAchievementYearFragment extends BaseFragment {
    @Bind(R.id.tv_achievement_title)
    TextView tvAchievementTitle;
    @Bind(R.id.tv_achievement)
    TextView tvAchievement;
    @Bind(R.id.pb_achievement)
    ProgressBar pbAchievement;
    @Bind(R.id.tv_achievement_difference)
    TextView tvAchievementDifference;
    @Bind(R.id.tv_payment_title)
    TextView tvPaymentTitle;
    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.pb_payment)
    ProgressBar pbPayment;
    @Bind(R.id.tv_payment_difference)
    TextView tvPaymentDifference;
    /**
     * Language code read once, when the fragment instance is created. "en" picks the English texts
     * in showMydata, and any other value, including null, picks the Chinese ones.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    @Override
    public int getLayoutId() {
        return R.layout.item_sales;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        /*ButterKnife 注解 */
        ButterKnife.bind(this, view);
        // Binding comes first because the request chain's callback writes into the bound fields.
        initData();
        return view;
    }

    private void initData() {
        requestForecastPeriod();
    }

    /**
     * 预测周期接口
     */
    public void requestForecastPeriod() {
        String httpUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(httpUrl);
        // Both requests send the server binding and a service name as form body fields to one
        // shared interface URL, and the service name selects the query.
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryForecastPeriod");
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<ForecastCycle.DataBean>(ForecastCycle.DataBean.class) {

            @Override
            public void handleSuccess(List<ForecastCycle.DataBean> data, String msg) {
                // An empty reply ends the chain here, so the figures are never requested and the
                // views keep their layout defaults.
                if (data.isEmpty()) {
                    return;
                }
                // Only the first entry's period is used, and any further entries are ignored.
                String forecastPeriod = data.get(0).forecastPeriod;
                requestMyAchievements("year", forecastPeriod);
            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    /**
     * 请求我的业绩
     */
    private void requestMyAchievements(String period, String forecastPeriod) {

        String httpUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(httpUrl);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryYeji");
        // Called only with "year", from the period callback.
        params.addBodyParameter("period", "" + period);
        params.addBodyParameter("isgroup", "true");//是否是团队业绩
        params.addBodyParameter("forecastPeriod", "" + forecastPeriod);

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<Achievements.AchieveBean>(Achievements.AchieveBean.class) {
            @Override
            public void handleSuccess(List<Achievements.AchieveBean> data, String msg) {
                // tvAchievement serves as the check for all bound views. onDestroyView's unbind
                // nulls it, so a reply that arrives after the view is gone is ignored rather than
                // written into cleared fields.
                if (data != null && data.size() > 0 && tvAchievement != null) {
                    showMydata(data);
                }

            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    /**
     * Writes the first record into every view: both titles get the currency code, the amounts get
     * comma formatting, each bar is set to a percent of its target, and each difference note is
     * chosen by the sign of its gap value.
     */
    private void showMydata(List<Achievements.AchieveBean> data) {
        if ("en".equals(mEns)) {
            tvAchievementTitle.setText("Achievement (" + data.get(0).currencyCode + ")");
            tvPaymentTitle.setText("Receivables (" + data.get(0).currencyCode + ")");
        } else {
            tvAchievementTitle.setText("业绩 (" + data.get(0).currencyCode + ")");
            tvPaymentTitle.setText("回款 (" + data.get(0).currencyCode + ")");
        }
        //业绩设置
        tvAchievement.setText(data.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(data.get(0).yeji));
        //回款设置
        tvPayment.setText(data.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(data.get(0).huikuan));
        //业绩进度条设置
        if (data.get(0).yeji == null || data.get(0).yeji.equals("0.0") || data.get(0).yeji.equals("0")) {
            // A null, "0" or "0.0" achievement shows an empty bar without parsing, so the target
            // is not read in that case.
            pbAchievement.setProgress(0);
        } else {
            // Percent of target, truncated toward zero by the int cast. Achievement "2599" against
            // target "10000" gives 2599*100/10000 = 25.99, which is shown as 25.
            int yeji = (int) ((Double.parseDouble(data.get(0).yeji) * 100) / Double.parseDouble(data.get(0).yejimubiao));
            pbAchievement.setProgress(yeji);
        }
        //回款进度条设置
        if (data.get(0).huikuan == null || data.get(0).huikuan.equals("0.0") || data.get(0).huikuan.equals("0")) {
            pbPayment.setProgress(0);
        } else {
            // Same percentage for receivables against their own target. For example, "750" over
            // "1000" gives 75.
            int huikuan = (int) ((Double.parseDouble(data.get(0).huikuan) * 100) / Double.parseDouble(data.get(0).huikuanmubiao));
            pbPayment.setProgress(huikuan);
        }
        //业绩差状态设置和进度条
        if ("en".equals(mEns)) {
            // A null gap clears the note.
            if (data.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (data.get(0).yejicha.contains("-")) {
                //如果yejicha带-号
                String date = data.get(0).yejicha.substring(1);
                // The surplus is the gap with its first character, the leading minus, removed:
                // "-1200" becomes "1200" before comma formatting.
                String yejiMoney = date;
                yejiMoney = MoneyFormatUtil.addComma(yejiMoney);
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append("Cool! Your target achieved, exceeding");
                style.append(yejiMoney);
                // 37 is the exact length of the English prefix, so only the appended amount is
                // coloured. Changing the prefix text means changing this offset.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 37, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(style);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append(MoneyFormatUtil.addComma(data.get(0).yejicha));
                // The amount comes first in this sentence, so its end offset is recorded before
                // the suffix is appended and the colour covers just the amount.
                int amountEnd = style.length();
                style.append(" less than commitment this Year");
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0, amountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(style);
            }

            // Receivables follow the same three cases as achievement: null clears the note, a
            // minus sign means the target is exceeded, and anything else is the amount still
            // missing.
            if (data.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (data.get(0).huikuancha.contains("-")) {
                //回款差
                String date2 = data.get(0).huikuancha.substring(1);
                String huikuanMoney = date2;
                huikuanMoney = MoneyFormatUtil.addComma(huikuanMoney);

                SpannableStringBuilder style2 = new SpannableStringBuilder();
                style2.append("Cool! Your target achieved, exceeding");
                style2.append(huikuanMoney);
                // Same 37-character prefix offset as the achievement note.
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 37, style2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(style2);

            } else {
                SpannableStringBuilder style2 = new SpannableStringBuilder();
                style2.append(MoneyFormatUtil.addComma(data.get(0).huikuancha));
                // As with achievement, the colour ends where the amount ends.
                int amountEnd = style2.length();
                style2.append(" less than total receivables this Year");
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0, amountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(style2);

            }
        } else {
            // The Chinese texts put the amount after a prefix in every case, so each span starts
            // at that prefix's character count.
            if (data.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (data.get(0).yejicha.contains("-")) {
                //如果yejicha带-号
                String date = data.get(0).yejicha.substring(1);
                String yejiMoney = date;
                yejiMoney = MoneyFormatUtil.addComma(yejiMoney);
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append("已完成目标，超出金额");
                style.append(yejiMoney);
                // 10 is the character count of this Chinese prefix, so the span begins at the
                // amount.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 10, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(style);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append("离本年目标金额还差");
                style.append(MoneyFormatUtil.addComma(data.get(0).yejicha));
                // 9 here, and 8 in the receivables shortfall below, match their prefixes' lengths.
                // Each offset must follow its own text.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 9, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(style);
            }
            if (data.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (data.get(0).huikuancha.contains("-")) {
                //回款差
                String date2 = data.get(0).huikuancha.substring(1);
                String huikuanMoney = date2;
                huikuanMoney = MoneyFormatUtil.addComma(huikuanMoney);

                SpannableStringBuilder style2 = new SpannableStringBuilder();
                style2.append("已完成目标，超出金额");
                style2.append(huikuanMoney);
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 10, style2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(style2);

            } else {
                SpannableStringBuilder style2 = new SpannableStringBuilder();
                style2.append("离本年回款额还差");
                style2.append(MoneyFormatUtil.addComma(data.get(0).huikuancha));
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 8, style2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(style2);

            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, which the figures callback's null check relies on when a reply
        // arrives after this point.
        ButterKnife.unbind(this);
    }
}
