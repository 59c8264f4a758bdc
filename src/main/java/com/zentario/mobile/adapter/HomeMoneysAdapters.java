/*
 * Draws a ranked list of names with money amounts as progress bars, built from parallel name and
 * amount string lists. Callers must call setMaxProgress with the largest amount, and
 * setCurrencyCode, before the list draws, because getView reads maxProgress, beiShu, ischaoInt and
 * currencyCode. Those fields are set only by these calls. Amounts beyond the int range are divided
 * by beiShu, for both the bar maximum and each bar value, so that they fit the int-based progress
 * API. The first row shows its formatted amount in a separate text view; the other rows draw it
 * inside the bar.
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

public class HomeMoneysAdapters extends BaseAdapter {
	private Context mContext;
	private List<String> nameList;
	private List<String> moneyList;
	public boolean zuihouyige ;
	public String smart = "";
	public String userSort = "";
	private String  currencyCode;
	private boolean ischaoInt = false;
	private long beiShu = 1000000;
	public int maxProgress = 0;

	public HomeMoneysAdapters(Context context, List<String> nameList,
							  List<String> doubleMoneyListD,String userSort) {
		super();
		this.mContext = context;
		this.nameList = nameList;
		this.moneyList = doubleMoneyListD;
		this.userSort = userSort;
	}
	public void setCurrencyCode(String currencyCode){
		this.currencyCode = currencyCode;
	}
	public void setLast(boolean zuihou){
		this.zuihouyige = zuihou;
	}
	public void setMaxProgress(String moneyMax){
		// Null or empty input counts as 1, and Long.valueOf throws on decimals or other non-digit
		// text. Values up to Integer.MAX_VALUE - 1 are used as they are. Larger values up to
		// 2.147483646E15 are divided by 1,000,000, and anything above that by 10^13; both cases
		// set ischaoInt so getView scales row amounts the same way. Example: 5,000,000,000 gives
		// maxProgress 5000.
		long maxMoney = Long.valueOf("".equals(moneyMax)||moneyMax==null?"1":moneyMax);
		if(maxMoney>Integer.MAX_VALUE-1 && maxMoney <= 2.147483646E15){
			//大于21亿
			beiShu = 1000000;
			maxProgress = (int) (maxMoney / beiShu);
			ischaoInt = true;
		}else if(maxMoney > 2.147483646E15){
			beiShu = 10000000000000L;
			maxProgress = (int) (maxMoney / beiShu);
			ischaoInt = true;
		}else{
			maxProgress = (int)maxMoney;
		}
	}
	@Override
	public int getCount() {
		if (moneyList != null) {
			return moneyList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return moneyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = View.inflate(mContext, R.layout.my_test_list_item, null);
		TextView textNumbers = (TextView) view.findViewById(R.id.personNumbers);
		TextView textName = (TextView) view.findViewById(R.id.personName);
		TextView textMoney = (TextView) view.findViewById(R.id.myMoney);
		LinearLayout layoutShowHint = (LinearLayout) view
				.findViewById(R.id.layoutShowHint);
		CoustomProgressBar progressBarView = (CoustomProgressBar) view
				.findViewById(R.id.progressBarView);
		TextView myMoneyNum = (TextView) view.findViewById(R.id.oneMoney);
		if (position == 0) {
			layoutShowHint.setVisibility(View.GONE);
		} else {
			layoutShowHint.setVisibility(View.GONE);
		}
		// The first three rows get the highlight text colours and progress drawable; later rows
		// get the gray set.
		if (position < 3) {
			textMoney.setTextColor(Color.parseColor("#000000"));
			textNumbers.setTextColor(Color.parseColor("#00A1E0"));
			progressBarView.setProgressDrawable(mContext.getDrawable(R.drawable.home_list_progress_layer_copys));
		} else {
			textMoney.setTextColor(Color.parseColor("#ffffff"));
			textNumbers.setTextColor(Color.parseColor("#17315C"));
			progressBarView.setProgressDrawable(mContext.getDrawable(R.drawable.home_list_progress_laye_grayr));
		}
		progressBarView.setMax(maxProgress);
		// When userSort is neither empty nor "0", the last row is taken to be the user's own entry
		// and shows userSort as its rank. Every other row shows position + 1.
		if(!"".equals(userSort)&&!"0".equals(userSort)){
			if(position==moneyList.size()-1){
				textNumbers.setText(userSort);
			}else{
				textNumbers.setText(String.valueOf(position + 1));
			}
		}else{
			textNumbers.setText(String.valueOf(position + 1));
		}

		textName.setText(nameList.get(position));
		String money = moneyList.get(position);
		// Cuts at the last dot, so "1234.56" becomes 1234 for the bar, and an empty amount counts
		// as 0. Any other non-digit text makes Long.valueOf throw.
		if(!"".equals(money)){
			if(money.contains(".")){
				money = money.substring(0,money.lastIndexOf("."));
			}
		}else{
			money = "0";
		}
		long money2 = Long.valueOf(money);
		if (ischaoInt) {
			progressBarView.setProgress((int) (money2 / beiShu));
		} else {
			progressBarView.setProgress((int) money2);
		}
		if(position==0){
			myMoneyNum.setVisibility(View.VISIBLE);
			// The label formats the untouched string from moneyList rather than the truncated
			// value, so the shown amount keeps its decimals.
			myMoneyNum.setText(MoneyFormatUtil.convertToCurrencySymbol(currencyCode)
					+Util.setFormatMoney(moneyList.get(position)) + " ");
		}else{
			myMoneyNum.setVisibility(View.GONE);
			progressBarView.setTextProgress(MoneyFormatUtil.convertToCurrencySymbol(currencyCode)
					+Util.setFormatMoney(moneyList.get(position)) + " ");
		}
		// The fill is computed as a percentage in long arithmetic, so progress * 100 cannot
		// overflow int; with a max of 0 it stays 0. Example: progress 25 of 100 gives 25, which is
		// below 30, so the bar text is drawn dark; at 30 or more it is drawn white.
		int currentProgress = 0;
		if(progressBarView.getMax()!=0){
			currentProgress = (int) (((long) progressBarView.getProgress() * 100)/progressBarView.getMax());
		}
		if(currentProgress<30){
			progressBarView.initDraw("#17315C");
		}else{
			progressBarView.initDraw("#ffffff");
		}
		return view;
	}

	/**
	 * Animates the bar from 0 to NewValue over six seconds, setting the progress on each animation
	 * frame.
	 */
	private void setAnimation(final ProgressBar progressBarView, int NewValue) {
		ValueAnimator animator = ValueAnimator.ofInt(0, NewValue);
		animator.setDuration((long) 6000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progressBarView.setProgress((Integer) animation.getAnimatedValue());
			}
		});
		// 开启动画
		animator.start();
	}
}
