/*
 * Builds ranking rows from parallel name and amount string lists: a rank number, a name and a
 * progress bar measured against the maximum set by setMaxProgress, which has to be called before
 * binding. Amounts are truncated at the decimal point and, for maximums beyond the int range,
 * divided by beiShu along with the maximum. Row 0 shows its formatted amount in a separate text
 * view while later rows draw it inside the bar, and the bar text color follows the fill
 * percentage. getView reads moneyList without a null check and formats the raw amount string,
 * empty or not.
 */
package com.torrimex.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.util.Util;
import com.torrimex.view.custom.CoustomProgressBar;

import java.util.List;

public class HomeMoneysAdapters extends BaseAdapter {

	public String smart = "";
	public String userSort = "";
	private List<String> nameList;
	private List<String> moneyList;
	private Context mContext;
	private String currencyCode;

	public HomeMoneysAdapters(Context context, List<String> nameList, List<String> moneyList, String userSort) {
		super();
		this.mContext = context;
		this.nameList = nameList;
		this.moneyList = moneyList;
		this.userSort = userSort;
	}

	public void setCurrencyCode(String currencyCode){
		this.currencyCode = currencyCode;
	}
	public boolean zuihouyige;
	public void setLast(boolean last){
		zuihouyige = last;
	}
	private boolean ischaoInt = false;
	/**
	 * Divisor shared by the maximum and every amount while ischaoInt is set.
	 */
	private long beiShu=1000000;
	public int maxProgress=0;
	/**
	 * Null or empty input counts as 1; non-numeric text makes Long.valueOf throw. Up to
	 * Integer.MAX_VALUE-1 the value is used as is; above that it is divided by 1,000,000 when the
	 * result fits, e.g. 8,000,000,000 gives 8000, and by 10^13 otherwise. ischaoInt is never set
	 * back to false.
	 */
	public void setMaxProgress(String Progress){
		String a;
		if ("".equals(Progress)||Progress==null) {
			a="1";
		}else {
			a=Progress;
		}
		long maxP=Long.valueOf(a);
		// values beyond the int range are scaled down by beiShu
		if (maxP>Integer.MAX_VALUE-1 && maxP/1000000<=Integer.MAX_VALUE-1) {
			beiShu=1000000;
			maxProgress=(int) (maxP/beiShu);
			ischaoInt=true;
		}else if (maxP>Integer.MAX_VALUE-1) {
			beiShu=1000000L*10000000;
			maxProgress=(int) (maxP/beiShu);
			ischaoInt=true;
		}else {
			maxProgress=(int)maxP;
		}
	}
	@Override
	public int getCount() {
		return moneyList == null ? 0 : moneyList.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call instead of reusing convertView.
		View v = View.inflate(mContext, R.layout.my_test_list_item, null);
		TextView perNumber = (TextView) v.findViewById(R.id.personNumbers);
		TextView perName = (TextView) v.findViewById(R.id.personName);
		TextView preMoney = (TextView) v.findViewById(R.id.myMoney);
		LinearLayout topLine = (LinearLayout) v.findViewById(R.id.layoutShowHint);
		CoustomProgressBar preProgBar = (CoustomProgressBar) v .findViewById(R.id.progressBarView);
		TextView oneMoney = (TextView) v.findViewById(R.id.oneMoney);
		if (position == 0) {
			topLine.setVisibility(View.GONE);
		} else {
			topLine.setVisibility(View.GONE);
		}
		// The first three rows use the highlighted colors and drawable, the rest the gray
		// drawable.
		if (position < 3) {
			preMoney.setTextColor(Color.parseColor("#000000"));
			perNumber.setTextColor(Color.parseColor("#00A1E0"));
			Drawable originalDrawable = mContext.getDrawable(R.drawable.home_list_progress_layer_copys);
			preProgBar.setProgressDrawable(originalDrawable);
		}else {
			preMoney.setTextColor(Color.parseColor("#ffffff"));
			perNumber.setTextColor(Color.parseColor("#17315C"));
			Drawable originalDrawable = mContext.getDrawable(R.drawable.home_list_progress_laye_grayr);
			preProgBar.setProgressDrawable(originalDrawable);
		}
		preProgBar.setMax(maxProgress);
		// With a non-empty, non-zero userSort, the last row shows that text instead of its
		// position number.
		if ("".equals(userSort) || "0".equals(userSort)) {
			perNumber.setText(String.valueOf(position + 1));
		} else {
			if (position == moneyList.size() - 1) {
				perNumber.setText(userSort);
			} else {
				perNumber.setText(String.valueOf(position + 1));
			}
		}
		perName.setText(nameList.get(position));
		String strsd= moneyList.get(position);
		// Empty text counts as 0 and everything from the last dot is dropped, so "99.5" becomes 99
		// before parsing.
		if ("".equals(strsd)) {
			strsd = "0";
		} else if (strsd.contains(".")) {
			strsd = strsd.substring(0, strsd.lastIndexOf("."));
		}
		long strsdl=Long.valueOf(strsd);
		if (ischaoInt) {
			int strsdInt=(int) (strsdl/beiShu);
			preProgBar.setProgress(strsdInt);
		}else {
			preProgBar.setProgress((int)strsdl);
		}
		// Unlike the progress value, the displayed text formats the raw list string.
		if(position == 0){
			oneMoney.setVisibility(View.VISIBLE);
			oneMoney.setText(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) + Util.setFormatMoney(moneyList.get(position)) + " ");
		
		}else{
			oneMoney.setVisibility(View.GONE);
			preProgBar.setTextProgress(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) + Util.setFormatMoney(moneyList.get(position)) + " ");
		}
		int intProgress=0;
		// The long cast keeps progress*100 from overflowing int; a maximum of 0 leaves 0. Example:
		// progress 40 of 200 gives 20, under 30, so the text is drawn dark.
		if (preProgBar.getMax()!=0) {
			intProgress=(int) ((long) preProgBar.getProgress()*100/preProgBar.getMax());
		}
		if (intProgress<30) {
			preProgBar.initDraw("#17315C");
		}else {
			preProgBar.initDraw("#ffffff");
		}
		return v;
	}

	/**
	 * Animates the bar from 0 up to the given value over 6000 ms, one setProgress per frame.
	 */
	private void setAnimation(final ProgressBar view, int mProgressBar) {
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0, mProgressBar)
				.setDuration(6000);
		valueAnimator
		.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				int currentValue = (Integer) animation.getAnimatedValue();
				view.setProgress(currentValue);
			}
		});
		valueAnimator.start();
	}
}
