/*
 * Starts attendance requests through an AttendanceEngine and reports the outcomes as events. check
 * wraps the engine call in a RequestListener that sets ok or the error message on a
 * CheckResultEvent and posts it to EventEngine. The history and home queries instead hand a new
 * event to the engine, which fills and delivers it. AttendanceHomeEntity describes the home data:
 * the check location settings and today's record.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.dao.AttendanceEngine;
import com.zentario.mobile.dao.impl.AttendanceEngineImpl;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.event.AttendanceEventList;

public class AttendancePresenter extends BasePresenter {

    private AttendanceEngine mAttendanceEngine = new AttendanceEngineImpl();

    /**
     * 签到
     */
    public void check(String mlong, String mlat, String signAddress, String signNote, int type) {
        AttendanceEventList.CheckResultEvent event = new AttendanceEventList.CheckResultEvent();
        //1签到2签退
        String check = "";
        // Any type other than 1 or 2 leaves check as the empty string, and the request is still
        // sent.
        if (type == 1) {
            check = "checkin";
        } else if (type == 2) {
            check = "checkout";
        }
        mAttendanceEngine.attendance(check, mlong, mlat, signAddress, signNote, new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                // Whichever callback runs sets and posts the same event instance; a new one is
                // made per call, so separate checks never share it.
                event.setOk(true);
                EventEngine.post(event);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                event.setOk(false);
                event.setMessage(error.getErrorMessage());
                EventEngine.post(event);
            }
        });
    }

    /**
     * 考勤历史
     */
    public void queryHistory(int pagenum) {
        AttendanceEventList.AttendanceListEvent event = new AttendanceEventList.AttendanceListEvent();
        // pagenum is passed through unchanged; the engine fills this event with the result.
        mAttendanceEngine.getAttendanceHistory(pagenum, event);
    }

    /**
     * 获取考勤首页数据
     */
    public void queryHome() {
        AttendanceEventList.AttendanceHomeEvent event = new AttendanceEventList.AttendanceHomeEvent();
        mAttendanceEngine.getAttendanceHome(event);
    }

    /**
     * As a non-static inner class, each instance holds a reference to an enclosing
     * AttendancePresenter, and CheckLoc likewise to an AttendanceHomeEntity.
     */
    public class AttendanceHomeEntity {
        public CheckLoc checkloc;
        public AttendanceEntity todaycheck;

        public class CheckLoc {
            public String ranges;
            public double lat;
            public double lon;
            public int deviation;//误差范围
            public int type;

        }
    }
}
