/*
 * Draws a ranked list of names with money amounts; each row shows its rank number, its name, and a
 * progress bar whose length is the amount measured against maxProgress. setMaxProgress must run
 * before rows are bound. It sets maxProgress and, for maxima beyond the int range, the divisor
 * beiShu and the ischaoInt flag, both of which getView applies to every amount. Row 0 shows its
 * amount in a separate text view, while other rows draw it as the bar's own text. Bar text turns
 * dark or white depending on how full the bar is.
 */
package com.zentario.mobile.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.util.Util;
import com.zentario.mobile.view.customer.CoustomProgressBar;

import java.util.List;

public class HomeContractsAdapters extends BaseAdapter {

    private List<String> nameList;
    private Context mContext;
    private List<String> moneyList;
    public String smart = "";
    public String userSort = "";
    private boolean ischaoInt = false;
    /**
     * Divisor applied to the maximum and to each amount when ischaoInt is true, keeping progress
     * values within int.
     */
    private long beiShu = 1000000L;
    public int maxProgress = 0;
    private String currencyCode;
    public boolean zuihouyige;
    /**
     * Holds the amount string of the row bound most recently, after blank and decimal handling.
     */
    public String strsd;

    public HomeContractsAdapters(Context context, List<String> names, List<String> money, String usersort) {
        this.mContext = context;
        this.nameList = names;
        this.moneyList = money;
        this.userSort = usersort;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setLast(boolean flag) {
        zuihouyige = flag;
    }

    @Override
    public int getCount() {
        if (moneyList == null) {
            return 0;
        } else
            return moneyList.size();
    }

    @Override
    public Object getItem(int position) {
        return moneyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setMaxProgress(String max) {
        // A null or empty maximum becomes 1; any other value must parse as a whole number for
        // Long.valueOf.
        max = ("".equals(max) || max == null) ? "1" : max;
        long maxlong = Long.valueOf(max);
        //金额是否超过了视图最大显示
        if (maxlong > 2147483646 && maxlong / 1000000L <= 2147483646) {
            // Worked case: a max of 5,000,000,000 exceeds the int limit but divides by 1,000,000
            // to 5,000, so this branch gives maxProgress 5,000.
            beiShu = 1000000L;
            maxProgress = (int) (maxlong / beiShu);
            ischaoInt = true;
        } else if (maxlong > 2147483646){
            // Maxima still too large after dividing by a million use 10^13 instead: a max of
            // 30,000,000,000,000,000 gives maxProgress 3,000.
            beiShu = 10000000000000l;
            maxProgress = (int) (maxlong / beiShu);
            ischaoInt = true;
        } else {
            maxProgress = (int) maxlong;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on each call; convertView is never reused.
        convertView = View.inflate(mContext, R.layout.my_test_list_item, null);

        TextView personNumbers = (TextView) convertView.findViewById(R.id.personNumbers);
        TextView personName = (TextView) convertView.findViewById(R.id.personName);
        TextView myMoney = (TextView) convertView.findViewById(R.id.myMoney);
        LinearLayout showheade = (LinearLayout) convertView.findViewById(R.id.layoutShowHint);
        final CoustomProgressBar progressBarView = (CoustomProgressBar) convertView.findViewById(R.id.progressBarView);
        TextView oneMoney = (TextView) convertView.findViewById(R.id.oneMoney);
        if (position == 0) {
            showheade.setVisibility(View.GONE);
        } else {
            showheade.setVisibility(View.GONE);
        }
        //设置 序号 部分的 颜色
        if (position < 3) {
            // Rows 0 to 2 get black amount text, a blue rank and the highlighted bar drawable,
            // while later rows get white text, a dark rank and the gray drawable.
            // Context.getDrawable(int) needs API level 21 or newer.
            myMoney.setTextColor(Color.parseColor("#000000"));
            personNumbers.setTextColor(Color.parseColor("#00A1E0"));
            progressBarView.setProgressDrawable(mContext.getDrawable(R.drawable.home_list_progress_layer_copys));
        }else {
            myMoney.setTextColor(Color.parseColor("#ffffff"));
            personNumbers.setTextColor(Color.parseColor("#17315C"));
            progressBarView.setProgressDrawable(mContext.getDrawable(R.drawable.home_list_progress_laye_grayr));
        }
        //设置进度条的长度
        progressBarView.setMax(maxProgress);

        // With a non-empty userSort other than "0", the last row shows userSort as its rank
        // instead of its index: five rows with userSort "12" read 1, 2, 3, 4, 12.
        if (!("".equals(userSort)) && !"0".equals(userSort)) {
            if (position == moneyList.size() - 1) {
                personNumbers.setText(userSort);
            } else {
                personNumbers.setText(String.valueOf(position + 1));
            }
        } else {
            personNumbers.setText(String.valueOf(position + 1));
        }
        //设置 名字
        personName.setText(nameList.get(position));
        //顺序显示 金额

        if (moneyList != null) {
            strsd = moneyList.get(position);
            // Blank amounts count as 0, and anything after the last dot is cut off, so "1234.56"
            // becomes 1234 for the bar; the shown text still uses the full string.
            if ("".equals(strsd)) {
                strsd = "0";
            }else if (strsd.contains(".")) {
                strsd = strsd.substring(0, strsd.lastIndexOf("."));
            }
            long strSd = Long.valueOf(strsd);
            //转化单位
            if (ischaoInt) {
                // Scales the amount by the same divisor as the maximum: 2,500,000,000 with beiShu
                // 1,000,000 gives progress 2,500.
                progressBarView.setProgress((int) (strSd / beiShu));
            } else {
                progressBarView.setProgress((int) strSd);
            }
            if ("".equals(moneyList.get(position))) {
                if (position == 0) {
                    oneMoney.setText(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) + Util.setFormatMoney("0") + " ");
                } else {
                    progressBarView.setTextProgress(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) + Util.setFormatMoney("0") + " ");
                }
            } else {
                // Row 0 keeps its amount in oneMoney, which is made visible below; other rows draw
                // it inside the bar through setTextProgress.
                if (position == 0) {
                    oneMoney.setText(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) + Util.setFormatMoney(moneyList.get(position)) + " ");
                } else {
                    progressBarView.setTextProgress(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) + Util.setFormatMoney(moneyList.get(position)) + " ");
                }
            }
        }
        if (position == 0) {
            oneMoney.setVisibility(View.VISIBLE);
        } else {
            oneMoney.setVisibility(View.GONE);
        }
        //根据 进度条 最终 长度 设置字体颜色
        int lenth = 0;
        if (progressBarView.getMax() != 0) {
            // Computes the fill percentage. The long cast keeps progress times 100 from
            // overflowing an int: progress 30,000,000 of a max of 100,000,000 gives 30.
            lenth = (int) ((long) progressBarView.getProgress() * 100 / progressBarView.getMax());
        }
        // Below 30 percent the bar text is dark, otherwise white: 29 gives #17315C and 30 gives
        // #ffffff.
        if (lenth < 30) {
            progressBarView.initDraw("#17315C");
        } else {
            progressBarView.initDraw("#ffffff");
        }

        return convertView;
    }

    private void setAnimation(final ProgressBar progressBar, int endProgress) {

        // Animates progress from 0 to endProgress over six seconds, setting the bar on each frame
        // update.
        ValueAnimator animator = ValueAnimator.ofInt(0, endProgress).setDuration(6000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setProgress(((Integer) animation.getAnimatedValue()).intValue());
            }
        });
        animator.start();
    }
}
