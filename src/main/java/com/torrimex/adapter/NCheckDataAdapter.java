/*
 * Shows one check-in day per row with up to three timed entries (sb, zw, xb). It keeps three
 * static flags in step with today's row and then asks GongniuCheckinActivity.instancesa to refresh
 * its buttons. Each getView call inflates a fresh row and fills every slot whose time is set. A
 * null slot leaves its text views as the layout sets them and only sets its flag. Today is found
 * by formatting the current date as yyyy-MM-dd and comparing it with kqrq, so kqrq must use that
 * layout to ever match.
 */
package com.torrimex.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bull.GongniuCheckinActivity;
import com.torrimex.bean.CheckInBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NCheckDataAdapter extends BaseAdapter {
	public Activity mContext;
	public List<CheckInBean.Locations> mListData;
	
    /**
     * Static, so every instance shares these flags. Each getView call overwrites them; after a call
     * they reflect today's row, or all true when the list has none. A null slot time sets that slot's flag true.
     */
    public static boolean isSbClick = false;
    public static boolean isZwClick = false;
    public static boolean isXbClick = false;
	public NCheckDataAdapter(Activity context,List<CheckInBean.Locations> list) {
		this.mContext=context;
		this.mListData=list;
	}
	@Override
	public int getCount() {
		return !mListData.isEmpty()?mListData.size():0;
	}

	@Override
	public Object getItem(int i) {
		return mListData.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {

			// convertView is ignored, so every call pays for a full inflate and findViewById pass.
			view = View.inflate(mContext, R.layout.checkin_list_item, null);
		LinearLayout layoutList = (LinearLayout) view.findViewById(R.id.layoutList);
		TextView topTimeLine = (TextView) view.findViewById(R.id.topTimeLine);
		TextView sbcontent = (TextView) view.findViewById(R.id.sbcontext);
		TextView sbtimes = (TextView) view.findViewById(R.id.sbtime);
		TextView sbworkName = (TextView) view.findViewById(R.id.sbworkName);
		TextView zwcontent = (TextView) view.findViewById(R.id.zwcontext);
		TextView zwtimes = (TextView) view.findViewById(R.id.zwtime);
		TextView zwworkName = (TextView) view.findViewById(R.id.zwworkName);
		TextView xbcontent = (TextView) view.findViewById(R.id.xbcontext);
		TextView xbtimes = (TextView) view.findViewById(R.id.xbtime);
		TextView xbworkName = (TextView) view.findViewById(R.id.xbworkName);

		if(mListData.get(i).kqrq != null){
			// The header is the raw kqrq, two spaces, then the weekday name setDataDay derives
			// from it.
			topTimeLine.setText(mListData.get(i).kqrq +"  "+ setDataDay(mListData.get(i).kqrq));
		}
		if(mListData.get(i).bgsj == null){
			setSb(true);
		}else{
			setSb(false);
			sbcontent.setText(mListData.get(i).qddz);
			// Drops the first 11 characters, so the value needs at least 11. For a yyyy-MM-dd date
			// followed by a space and a time, only the time remains.
			sbtimes.setText(mListData.get(i).bgsj.substring(11,mListData.get(i).bgsj.length()));
			sbworkName.setText("上班");
		}

		if(mListData.get(i).zwbgsj == null){
			setZw(true);
		}else{
			setZw(false);
			zwcontent.setText(mListData.get(i).zwqddz);
			zwtimes.setText(mListData.get(i).zwbgsj.substring(11,mListData.get(i).zwbgsj.length()));
			zwworkName.setText("中午");
		}

		if(mListData.get(i).xbbgsj == null){
			setXb(true);
		}else{
			setXb(false);
			xbcontent.setText(mListData.get(i).xbqtdz);
			xbtimes.setText(mListData.get(i).xbbgsj.substring(11,mListData.get(i).xbbgsj.length()));
			xbworkName.setText("下班");
		}
		// Only today's row keeps its list and flags. Other rows hide the list and set the flags
		// from today's row, or all true when there is none. setButtonLineBtn runs after the flags are set in both branches.
		if(getDatea().equals(mListData.get(i).kqrq)){
           GongniuCheckinActivity.instancesa.setButtonLineBtn();
		}else{
			layoutList.removeAllViews();
			layoutList.setVisibility(View.GONE);
			CheckInBean.Locations todayRow = findTodayRow();
			setSb(todayRow == null || todayRow.bgsj == null);
			setZw(todayRow == null || todayRow.zwbgsj == null);
			setXb(todayRow == null || todayRow.xbbgsj == null);
			GongniuCheckinActivity.instancesa.setButtonLineBtn();
		}




		return view;
	}
	
	public String setDataDay(String Data){
		String mString=null;
		String[] mdata={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
		 String s = Data;
		 SimpleDateFormat sdfInput = new SimpleDateFormat( "yyyy-MM-dd" );
		 Calendar c = Calendar.getInstance(); 
		 Date date =new Date();
			try {
				// If parsing fails, the stack trace is printed and date keeps the current time, so
				// the current weekday is returned instead.
				date = sdfInput.parse( s );
			} catch (ParseException e) {
				e.printStackTrace();
			} 
		 c.setTime(date);
		 // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives an index
		 // from 0 to 6 into mdata.
		 int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;
		 weekday=weekday>0?weekday:0;
		System.out.println( (mString=mdata[weekday]));
		return mString;
	}

	public static void setSb(boolean isSbClicks) {
		NCheckDataAdapter.isSbClick = isSbClicks;
	}
	public static boolean getSb() {
		return isSbClick;
	}
	public static void setZw(boolean isZwClicks) {
		NCheckDataAdapter.isZwClick = isZwClicks;
	}
	public static boolean getZw() {
		return isZwClick;
	}
	public static void setXb(boolean isXbClicks) {
		NCheckDataAdapter.isXbClick = isXbClicks;
	}
	public static boolean getXb() {
		return isXbClick;
	}

	/**
	 * Uses the same yyyy-MM-dd pattern that setDataDay parses, in the device's default time zone,
	 * so it can be compared directly with kqrq.
	 */
	public String getDatea(){
		 Date d = new Date();
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(d);
	}

	/**
	 * Returns the first row whose kqrq equals today's date, or null when none does; rows with a
	 * null kqrq never match.
	 */
	private CheckInBean.Locations findTodayRow(){
		String today = getDatea();
		for (CheckInBean.Locations item : mListData) {
			if (today.equals(item.kqrq)) {
				return item;
			}
		}
		return null;
	}
}
