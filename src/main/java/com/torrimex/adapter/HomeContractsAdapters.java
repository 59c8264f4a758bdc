/*
 * Builds ranking rows from parallel name and amount string lists, each row showing a rank number,
 * a name and a progress bar measured against a shared maximum. setMaxProgress has to run before
 * rows are bound, since it sets the bar maximum and decides whether amounts are divided by beiShu
 * to fit the bar's int range. Row 0 shows its formatted amount in a separate text view while later
 * rows draw it inside the bar. The bar text turns dark or white depending on how full the bar is.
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

public class HomeContractsAdapters extends BaseAdapter {

	public String smart = "";
	public String userSort = "";
	private List<String> nameList;
	private List<String> moneyList;
	private Context mContext;
	private String currencyCode;
	public String strsd;
	public boolean zuihouyige;
	private boolean ischaoInt = false;
	/**
	 * Divisor applied to both the maximum and each amount when ischaoInt is set, so the bar keeps
	 * their ratio.
	 */
	private long beiShu=1000000;
	public int maxProgress=0;
	public HomeContractsAdapters(Context context, List<String> nameList,
			List<String> moneyList, String userSort) {
		super();
		this.mContext = context;
		this.nameList = nameList;
		this.moneyList = moneyList;
		this.userSort = userSort;
	}
	public void setCurrencyCode(String currencyCode){
		this.currencyCode = currencyCode;
	}
	public void setLast(boolean last){
		zuihouyige = last;
	}
	/**
	 * Null or empty input counts as 1; non-numeric text makes Long.valueOf throw. Values up to
	 * Integer.MAX_VALUE-1 are used unchanged. Larger ones are divided by 1,000,000 if the result
	 * still fits, e.g. 5,000,000,000 gives 5000; otherwise by 10^13, e.g. 3,000,000,000,000,000
	 * gives 300. ischaoInt is only ever set to true here, so later rows keep dividing by the last
	 * chosen beiShu.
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
		// A new row is inflated on every call; convertView is not reused.
		View v = View.inflate(mContext, R.layout.my_test_list_item, null);
		TextView perNumber = (TextView) v.findViewById(R.id.personNumbers);
		TextView perName = (TextView) v.findViewById(R.id.personName);
		TextView preMoney = (TextView) v.findViewById(R.id.myMoney);
		LinearLayout topLine = (LinearLayout) v.findViewById(R.id.layoutShowHint);
		CoustomProgressBar preProgBar = (CoustomProgressBar) v
				.findViewById(R.id.progressBarView);
		TextView oneMoney=(TextView) v.findViewById(R.id.oneMoney);
		if(position == 0){
			topLine.setVisibility(View.GONE);
		}else {
			topLine.setVisibility(View.GONE);
		}
		// The first three rows get the highlighted colors and progress drawable, the rest the gray
		// drawable.
		if (position<3) {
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
		// position number, e.g. userSort "57" on the last of 11 rows shows 57 rather than 11.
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
		if (moneyList != null) {
			// strsd keeps the amount of the last bound row. Empty text counts as 0 and everything
			// from the last dot is cut, so "1234.56" is parsed as 1234.
			strsd = moneyList.get(position);
			if ("".equals(strsd)) {
				strsd = "0";
			} else if (strsd.contains(".")) {
				strsd = strsd.substring(0, strsd.lastIndexOf("."));
			}
			
			long strsdl=Long.valueOf(strsd);
			// The amount is divided by the same beiShu as the maximum, so both stay on one scale.
			if (ischaoInt) {
				int strsdInt=(int) (strsdl/beiShu);
				preProgBar.setProgress(strsdInt);
			}else {
				preProgBar.setProgress((int)strsdl);
			}
			// An empty amount is shown as a formatted 0 rather than passed to the formatter.
			if("".equals(moneyList.get(position))){
				if(position == 0){
					oneMoney.setText(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) + Util.setFormatMoney("0") + " ");
				}else{
					preProgBar.setTextProgress(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) + Util.setFormatMoney("0") + " ");
				}
			}else{
				if(position == 0){
					oneMoney.setText(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) + Util.setFormatMoney(moneyList.get(position)) + " ");
				}else{
					preProgBar.setTextProgress(MoneyFormatUtil.convertToCurrencySymbol(currencyCode) + Util.setFormatMoney(moneyList.get(position)) + " ");
				}
			}
		}
		if (position == 0) {
			oneMoney.setVisibility(View.VISIBLE);
		} else {
			oneMoney.setVisibility(View.GONE);
		}
		//修改后设置小于一定数量颜色会变浅
		int intProgress=0;
		// The long cast keeps progress*100 from overflowing int, and a maximum of 0 leaves the
		// percent at 0. Example: progress 25 of maximum 100 gives 25, below 30, so the text is
		// drawn dark; 30 or more draws it white.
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
	 * Animates the bar from 0 to the given value over 6000 ms, setting the progress on each frame.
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
