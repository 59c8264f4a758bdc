/*
 * Shows monthly achievement and receivables figures, each with a progress bar and a coloured
 * difference message. Once the view is inflated and bound, two chained POST requests run. The
 * first fetches a forecast period, and its success handler passes the first period together with
 * "month" into the second request, whose result fills the views through showMydata. Both requests
 * go to the same interface URL with the server binding from RunTimeManager and differ by
 * serviceName and parameters. Views are bound in onCreateView and unbound in onDestroyView, so the
 * achievements callback checks a bound field before writing to the views.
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

public class MyAchievementMonthFragment extends BaseFragment {
    /**
     * These eight fields are filled by the view binder from the item_sales layout in onCreateView
     * and reset to null on unbind, and every one of them must exist in that layout.
     */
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
     * The language code is read once, when the fragment instance is created, and not per request.
     * "en" selects the English texts, and any other value, including null, selects the Chinese
     * ones.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * The season fragment uses the same item_sales layout, so both fragments depend on the same
     * set of view IDs.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_sales;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout named by getLayoutId. Binding must come after
        // inflation and before initData, because the responses write into the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        requestForecastPeriod();
    }

    /**
     * 获取预测周期
     **/
    private void requestForecastPeriod() {
        String interfaceUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(interfaceUrl);
        // The server binding identifies the session to the backend, and serviceName selects the
        // operation on the shared interface URL.
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryForecastPeriod");
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<ForecastCycle.DataBean>(ForecastCycle.DataBean.class) {

            @Override
            public void handleSuccess(List<ForecastCycle.DataBean> listObj, String response) {
                // A null or empty period list ends the chain silently, and the views keep whatever
                // the layout shows by default.
                if (listObj == null || listObj.size() == 0) {
                    return;
                }
                // Only the first entry's forecastPeriod is used, and any further entries are
                // ignored.
                String forecastPeriod = listObj.get(0).forecastPeriod;

                // Chains the second request, with "month" as the period type. The season fragment
                // differs here by passing "season".
                requestMyAchievements("month", forecastPeriod);
            }

            // Failures are dropped without a retry or a message, which leaves the views untouched.
            @Override
            public void handleFailure(String errorMessage) {
            }
        });
    }

    /**
     * 请求我的业绩数据
     */
    private void requestMyAchievements(String type, String forecastPeriod) {
        String interfaceUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(interfaceUrl);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryYeji");
        // Concatenating with "" turns a null argument into the literal text "null" instead of
        // leaving the parameter out.
        params.addBodyParameter("period", type + "");
        params.addBodyParameter("isgroup", "false");
        params.addBodyParameter("forecastPeriod", forecastPeriod + "");

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<Achievements.AchieveBean>(Achievements.AchieveBean.class) {

            @Override
            public void handleSuccess(List<Achievements.AchieveBean> listObj, String response) {
                // The tvAchievement check skips responses that arrive after onDestroyView has
                // unbound the fields. An empty list is skipped too, because showMydata reads
                // element 0 without checking.
                if (listObj !=null && listObj.size()>0 && tvAchievement != null) {
                    showMydata(listObj);
                }
            }

            @Override
            public void handleFailure(String errorMessage) {
            }
        });
    }

    /**
     * 显示我的数据
     */
    private void showMydata(List<Achievements.AchieveBean> list) {
        // Everything shown comes from the first bean, and mEns picks the language. Each title
        // appends currencyCode in parentheses, so a code of ABC gives "Achievement (ABC)" or "业绩
        // (ABC)".
        if ("en".equals(mEns)) {
            tvAchievementTitle.setText("Achievement"+" ("+list.get(0).currencyCode+")");
            tvPaymentTitle.setText("Receivables"+" ("+list.get(0).currencyCode+")");
        } else {
            tvAchievementTitle.setText("业绩"+" ("+list.get(0).currencyCode+")");
            tvPaymentTitle.setText("回款"+" ("+list.get(0).currencyCode+")");
        }

        // 业绩总结
        tvAchievement.setText(list.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(list.get(0).yeji));
        // A null amount clears the text instead of being passed to the comma formatter.
        tvPayment.setText(list.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(list.get(0).huikuan));

        // Only null and the exact strings "0" and "0.0" count as zero here and bypass the
        // division.
        if (list.get(0).yeji == null || list.get(0).yeji.equals("0.0") || list.get(0).yeji.equals("0")) {
            pbAchievement.setProgress(0);
        } else {
            // Progress is the achieved amount as a percentage of yejimubiao, truncated toward
            // zero. For example, "750" against "1000" gives 750*100/1000 = 75.0, so 75, and 999 of
            // 1000 gives 99. ProgressBar clamps values outside its range.
            int progress = (int) (Double.parseDouble(list.get(0).yeji) * 100 / Double.parseDouble(list.get(0).yejimubiao));
            pbAchievement.setProgress(progress);
        }
        if (list.get(0).huikuan == null || list.get(0).huikuan.equals("0.0") || list.get(0).huikuan.equals("0")) {
            pbPayment.setProgress(0);
        } else {
            // Receivables use the same rule against huikuanmubiao, so 300 of 1200 gives 25.
            int progress = (int) (Double.parseDouble(list.get(0).huikuan) * 100 / Double.parseDouble(list.get(0).huikuanmubiao));
            pbPayment.setProgress(progress);
        }
        // A difference that contains "-" means the target was exceeded and gets the success
        // message. Any other value is shown as a shortfall, so "0" reads as a shortfall of 0.
        if ("en".equals(mEns)) {
            if (list.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (list.get(0).yejicha.contains("-")) {
                // substring(1) drops the first character on the assumption that the minus sign
                // leads, so "-1500" becomes "1500" before comma formatting.
                String yejicha = list.get(0).yejicha.substring(1);
                String s = MoneyFormatUtil.addComma(yejicha);
                SpannableStringBuilder ssb=new SpannableStringBuilder();
                ssb.append("Cool! Your target achieved, exceeding");
                ssb.append(s);
                ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#17315C"));
                // 37 is the length of the English prefix, so the colour span covers only the
                // appended amount. Changing the prefix text requires changing this offset too.
                ssb.setSpan(colorSpan,37,ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(ssb);
            } else {
                String yejicha = list.get(0).yejicha;
                String s = MoneyFormatUtil.addComma(yejicha);
                SpannableStringBuilder ssb=new SpannableStringBuilder();
                ssb.append(s);
                ssb.append(" less than commitment this Month");
                ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#17315C"));
                // In the shortfall message the amount comes first, so the span runs from 0 to
                // s.length() and leaves the suffix uncoloured.
                ssb.setSpan(colorSpan,0,s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(ssb);
            }

            // Receivables follow the same sign rule and span offsets as the achievement difference
            // above, and only the suffix text differs.
            if (list.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (list.get(0).huikuancha.contains("-")) {
                String yejicha = list.get(0).huikuancha.substring(1);
                String s = MoneyFormatUtil.addComma(yejicha);
                SpannableStringBuilder ssb=new SpannableStringBuilder();
                ssb.append("Cool! Your target achieved, exceeding");
                ssb.append(s);
                ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#17315C"));
                ssb.setSpan(colorSpan,37,ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(ssb);
            } else {
                String yejicha = list.get(0).huikuancha;
                String s = MoneyFormatUtil.addComma(yejicha);
                SpannableStringBuilder ssb=new SpannableStringBuilder();
                ssb.append(s);
                ssb.append(" less than total receivables this Month");
                ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#17315C"));
                ssb.setSpan(colorSpan,0,s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(ssb);
            }
        } else {
            // The Chinese texts put the amount after a prefix, so each span starts at that
            // prefix's character count.
            if (list.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (list.get(0).yejicha.contains("-")) {
                String yejicha = list.get(0).yejicha.substring(1);
                String s = MoneyFormatUtil.addComma(yejicha);
                SpannableStringBuilder ssb=new SpannableStringBuilder();
                ssb.append("已完成目标，超出金额");
                ssb.append(s);
                ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#17315C"));
                // 10 is the character count of the prefix 已完成目标，超出金额, including the full-width
                // comma.
                ssb.setSpan(colorSpan,10,ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(ssb);
            } else {
                String yejicha = list.get(0).yejicha;
                String s = MoneyFormatUtil.addComma(yejicha);
                SpannableStringBuilder ssb=new SpannableStringBuilder();
                ssb.append("离本月目标金额还差");
                ssb.append(s);
                ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#17315C"));
                // 9 is the length of the prefix 离本月目标金额还差, so the colour starts at the amount.
                ssb.setSpan(colorSpan,9,ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(ssb);
            }

            if (list.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (list.get(0).huikuancha.contains("-")) {
                String yejicha = list.get(0).huikuancha.substring(1);
                String s = MoneyFormatUtil.addComma(yejicha);
                SpannableStringBuilder ssb=new SpannableStringBuilder();
                ssb.append("已完成目标，超出金额");
                ssb.append(s);
                ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#17315C"));
                ssb.setSpan(colorSpan,10,ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(ssb);
            } else {
                String yejicha = list.get(0).huikuancha;
                String s = MoneyFormatUtil.addComma(yejicha);
                SpannableStringBuilder ssb=new SpannableStringBuilder();
                ssb.append("离本月回款额还差");
                ssb.append(s);
                ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#17315C"));
                // The receivables prefix 离本月回款额还差 is one character shorter, hence 8.
                ssb.setSpan(colorSpan,8,ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(ssb);
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the parent's cleanup nulls every bound field, and the achievements
        // callback detects this through its tvAchievement check.
        ButterKnife.unbind(this);
    }
}
