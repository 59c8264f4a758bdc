/*
 * Fills each attendance history row from an AttendanceEntity: the date, then check-in status, time
 * and location, then check-out status, time and location. The language comes from mEns, and blank
 * placeholders come from isnull, which treats null, "" and the text "null" alike.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.manager.RunTimeManager;

/**
 * 签到list 适配器
 */
public class AttendanceListAdapter extends CommonAdapter<AttendanceEntity> {
    /**
     * Read once at construction, so a later language change does not reach an existing adapter.
     */
    public String mEns= RunTimeManager.getInstance().getlanguage();

    public AttendanceListAdapter(Context context){
        super(context);
    }


    /**
     * Set by AttendanceListAdapter$$ViewBinder; convert reaches the same ids through the
     * ViewHolder instead.
     */
    ImageView attendanceTimeImg;
    ImageView attendanceLocationImg;
    ImageView attendanceQtTimeImg;
    ImageView attendanceQtLocationImg;



    /**
     * A row counts as checked in if either the qdsj time or the qdwz location passes
     * StringUtils.isNotBlank, so a location alone is enough.
     */
    private boolean hasCheckIn(AttendanceEntity entity) {
        return StringUtils.isNotBlank(entity.getQdsj())|| StringUtils.isNotBlank(entity.getQdwz());
    }

    private boolean hasCheckOut(AttendanceEntity entity) {
        return StringUtils.isNotBlank(entity.getQtsj())|| StringUtils.isNotBlank(entity.getQtwz());
    }


    @Override
    public void convert(ViewHolder viewHolder, AttendanceEntity entity) {

        // True when mEns is a suffix of "en", as "en" itself is. Only the other branch sets the
        // check-in icons, both following qdsj alone; the English branch leaves them as they are.
        if ("en".endsWith(mEns)) {
            viewHolder.setText(R.id.attendance_now, isnull(entity.getRq()) ? "undated" : entity.getRq());
            viewHolder.setText(R.id.attendance_title, hasCheckIn(entity) ? "Sign in" : "Did not sign in");
            viewHolder.setText(R.id.attendance_time, isnull(entity.getQdsj()) ? " " : entity.getQdsj());

            viewHolder.setText(R.id.attendance_location, isnull(entity.getQdwz()) ? " " : entity.getQdwz());
            viewHolder.setText(R.id.attendance_qt_title, hasCheckOut(entity) ? "Sign out" : "Did not sign back");

        }else{
            viewHolder.setText(R.id.attendance_now, isnull(entity.getRq()) ? "无日期" : entity.getRq());
            viewHolder.setText(R.id.attendance_title, hasCheckIn(entity) ? "已签到" : "未签到");
            viewHolder.setText(R.id.attendance_time, isnull(entity.getQdsj()) ? " " : entity.getQdsj());
            int qdImgVisibility = isnull(entity.getQdsj()) ? View.INVISIBLE : View.VISIBLE;
            viewHolder.setVisibility(R.id.attendance_timeImg, qdImgVisibility);
            viewHolder.setVisibility(R.id.attendance_locationImg, qdImgVisibility);
            viewHolder.setText(R.id.attendance_location, isnull(entity.getQdwz()) ? " " : entity.getQdwz());
            viewHolder.setText(R.id.attendance_qt_title, hasCheckOut(entity) ? "已签退" : "未签退");
        }
        // Check-out fields are set the same way in both languages. Both check-out icons follow
        // qtsj alone, so a location with no time hides the location icon.
        viewHolder.setText(R.id.attendance_qt_time,isnull(entity.getQtsj()) ? " " : entity.getQtsj());
        int qtImgVisibility = isnull(entity.getQtsj()) ? View.INVISIBLE : View.VISIBLE;
        viewHolder.setVisibility(R.id.attendance_qt_timeImg,qtImgVisibility);
        viewHolder.setVisibility(R.id.attendance_qt_locationImg,qtImgVisibility);
        viewHolder.setText(R.id.attendance_qt_location, !isnull(entity.getQtwz()) ? entity.getQtwz() : " ");

    }


    @Override
    public int getLayoutId() {
        return R.layout.attendance_item_history;
    }

    /**
     * The text "null" also counts as empty, so such a value shows as a blank or the no-date label
     * instead of the word null.
     */
    public boolean isnull(String str){

        if("null".equals(str)||str==null||"".equals(str)){
            return true;
        }
        return false;
    }

}
