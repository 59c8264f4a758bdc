/*
 * Groups the attendance bus events. Two DataEvent subclasses fix payload types for the home entity
 * and the attendance list, and CheckResultEvent is a BaseEvent that carries no typed payload.
 */
package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.BaseEvent;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.presenter.AttendancePresenter;

import java.util.List;

public class AttendanceEventList {

    public static class AttendanceHomeEvent extends DataEvent<AttendancePresenter.AttendanceHomeEntity>{}

    public static class AttendanceListEvent extends DataEvent<List<AttendanceEntity>> {
    }

    //考勤打卡结果
    public static class CheckResultEvent extends BaseEvent{}
}
