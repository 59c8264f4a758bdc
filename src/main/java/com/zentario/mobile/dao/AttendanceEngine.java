/*
 * Attendance requests: home data and a paged history arrive on event objects, while a check-in
 * passes user, address, type and coordinates as strings and reports through a listener.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.event.AttendanceEventList;

public interface AttendanceEngine {

    void getAttendanceHome(AttendanceEventList.AttendanceHomeEvent event);

    void getAttendanceHistory(int page, AttendanceEventList.AttendanceListEvent event);

    void attendance(String userId, String address, String signInType, String longitude, String latitude, RequestListener listener);

}
