/*
 * Shows the user's yearly achievement and receivables figures in the item_sales layout, each with
 * a progress bar and a highlighted difference line. Once the view is inflated and bound, two POST
 * requests run in sequence: queryForecastPeriod yields a forecast period, which is passed with
 * period "year" to queryYeji. The first record of that reply fills all eight widgets, in English
 * when the stored language is "en" and in Chinese otherwise. The language is read once, at
 * construction, and the reply handler skips drawing once onDestroyView has unbound the views.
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
import com.google.gson.Gson;

import java.util.List;

import org.xutils.http.RequestParams;

public class MyAchievementYearFragment extends BaseFragment {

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
     * Language code captured in the constructor. Only the exact value "en" selects English; any
     * other value, including null, selects Chinese.
     */
    String mEns;

    public MyAchievementYearFragment() {
        mEns = RunTimeManager.getInstance().getlanguage();
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_sales;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initData because the reply handler later writes into these
        // fields.
        ButterKnife.bind(this, view);

        initData();
        return view;
    }

    private void initData() {
        requestForecastPeriod();
    }

    /**
     * The first request chains into requestMyAchievements on a non-empty reply. On failure nothing
     * is shown and no second request is sent.
     */
    private void requestForecastPeriod() {
        String url = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryForecastPeriod");

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<ForecastCycle.DataBean >(ForecastCycle.DataBean.class){

            @Override
            public void handleSuccess(List<ForecastCycle.DataBean>  list, String json) {
                // An empty list ends the flow here, so queryYeji is never called.
                if (list.isEmpty()) {
                    return;
                }
                // The period comes from parsing the raw JSON again into ForecastCycle, not from
                // list, taking the first entry of its data array.
                Gson gson = new Gson();
                ForecastCycle data = gson.fromJson(json, ForecastCycle.class);

                String forecastPeriod = data.data.get(0).forecastPeriod;
                requestMyAchievements("year",forecastPeriod);
            }

            @Override
            public void handleFailure(String json) {

            }
        });
    }

    /**
     * 获取业绩接口
     */
    private void requestMyAchievements(String period,String forecastperiod) {
        String url = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryYeji");
        params.addBodyParameter("period", period  + "");
        params.addBodyParameter("isgroup", "false");
        params.addBodyParameter("forecastPeriod", forecastperiod  + "");



        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<Achievements.AchieveBean >(Achievements.AchieveBean.class) {
            @Override
            public void handleSuccess(List<Achievements.AchieveBean> list, String json) {
                    // Draws only when records arrived and the views are still bound.
                    // ButterKnife.unbind in onDestroyView nulls tvAchievement, so a reply that
                    // lands after the view is gone is dropped.
                    if(list != null && list.size() > 0 && tvAchievement != null){
                        showMydata(list);
                    }
            }

            @Override
            public void handleFailure(String json) {

            }
        });
    }

    /**
     * Uses only the first record. Both titles append its currencyCode in parentheses, e.g.
     * "Achievement (code)".
     */
    private void showMydata(List<Achievements.AchieveBean> list) {

        if("en".equals(mEns)){
            tvAchievementTitle.setText("Achievement" + " (" + list.get(0).currencyCode + ")");
            tvPaymentTitle.setText("Receivables" + " (" + list.get(0).currencyCode + ")");
        }else{
            tvAchievementTitle.setText("业绩" + " (" + list.get(0).currencyCode + ")");
            tvPaymentTitle.setText("回款" + " (" + list.get(0).currencyCode + ")");
        }
        // A null amount shows as empty text; any other amount goes through
        // MoneyFormatUtil.addComma.
        tvAchievement.setText(list.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(list.get(0).yeji));
        tvPayment.setText(list.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(list.get(0).huikuan));


        // Progress is the amount as a percentage of its target, truncated to int: yeji "250" with
        // yejimubiao "1000" gives 250*100/1000 = 25. Only null, "0.0" and "0" skip the division
        // and set 0; any other text, such as "0.00", is parsed, and the target is parsed only in
        // that case.
        if(list.get(0).yeji == null || list.get(0).yeji.equals("0.0") || list.get(0).yeji.equals("0")){
            pbAchievement.setProgress(0);
        }else{
            int yejiProgress = (int) (Double.parseDouble(list.get(0).yeji) * 100 / Double.parseDouble(list.get(0).yejimubiao));
            pbAchievement.setProgress(yejiProgress);
        }

        // Same rule for receivables against huikuanmubiao: huikuan "1200" with a target of "800"
        // gives 150, which is handed to setProgress as is.
        if(list.get(0).huikuan == null || list.get(0).huikuan.equals("0.0") || list.get(0).huikuan.equals("0")){
            pbPayment.setProgress(0);
        }else{
            int huikuanProgress = (int) (Double.parseDouble(list.get(0).huikuan) * 100 / Double.parseDouble(list.get(0).huikuanmubiao));
            pbPayment.setProgress(huikuanProgress);
        }


        // A difference containing "-" is shown as the amount by which the target was exceeded,
        // with its first character dropped, e.g. "-500" becomes "500". Any other value is shown as
        // the remaining shortfall.
        if("en".equals(mEns)){

            if (list.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (list.get(0).yejicha.contains("-")) {
                String totalMony = MoneyFormatUtil.addComma(list.get(0).yejicha.substring(1));
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append("Cool! Your target achieved, exceeding");
                sb.append(totalMony);
                int color = Color.parseColor("#17315C");
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // 37 is the length of the English prefix, so the colour covers exactly the
                // appended amount. Changing the prefix text means changing this offset.
                sb.setSpan(span, 37, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(sb);
            }else {
                String totalMony = MoneyFormatUtil.addComma(list.get(0).yejicha);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(totalMony);
                sb.append(" less than commitment this Year");
                int color = Color.parseColor("#17315C");
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // Here the amount comes first, so the span runs from 0 to the formatted amount's
                // length and leaves the suffix uncoloured.
                sb.setSpan(span, 0, totalMony.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvAchievementDifference.setText(sb);
            }

            if (list.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (list.get(0).huikuancha.contains("-")) {
                String totalMony = MoneyFormatUtil.addComma(list.get(0).huikuancha.substring(1));
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append("Cool! Your target achieved, exceeding");
                sb.append(totalMony);
                int color = Color.parseColor("#17315C");
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // Same 37-character offset as the achievement line, which holds only while the two
                // prefixes stay identical.
                sb.setSpan(span, 37, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(sb);
            } else {
                String totalMony = MoneyFormatUtil.addComma(list.get(0).huikuancha);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(totalMony);
                sb.append(" less than total receivables this Year");
                int color = Color.parseColor("#17315C");
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                sb.setSpan(span, 0, totalMony.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(sb);
            }
        }else{

            // The Chinese branch mirrors the English one, but the amount always follows a prefix,
            // so each span starts at that prefix's character count.
            if (list.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (list.get(0).yejicha.contains("-")) {
                String totalMony = MoneyFormatUtil.addComma(list.get(0).yejicha.substring(1));
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append("已完成目标，超出金额");
                sb.append(totalMony);
                int color = Color.parseColor("#17315C");
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // 10 is the character count of this prefix, including its full-width comma.
                sb.setSpan(span, 10, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvAchievementDifference.setText(sb);
            } else {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append("离本年目标金额还差");
                sb.append(MoneyFormatUtil.addComma(list.get(0).yejicha));
                int color = Color.parseColor("#17315C");
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // 9 matches this shortfall prefix; the receivables shortfall prefix below is one
                // character shorter, hence 8 there.
                sb.setSpan(span, 9, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(sb);
            }

            if (list.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (list.get(0).huikuancha.contains("-")) {
                String totalMony = MoneyFormatUtil.addComma(list.get(0).huikuancha.substring(1));
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append("已完成目标，超出金额");
                sb.append(totalMony);
                int color = Color.parseColor("#17315C");
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                sb.setSpan(span, 10, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(sb);
            } else {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append("离本年回款额还差");
                sb.append(MoneyFormatUtil.addComma(list.get(0).huikuancha));
                int color = Color.parseColor("#17315C");
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // 8 is the length of the receivables shortfall prefix appended above.
                sb.setSpan(span, 8, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(sb);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated binder's unbind, which is how a pending
        // achievement callback detects that the view is gone.
        ButterKnife.unbind(this);
    }
}
