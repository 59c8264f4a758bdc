/*
 * Groups task and event lists by bucket, each list paired by name prefix with a total count sent
 * as text.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class MyTaskTypeBean implements Serializable{
    public List<MyTaskBean> future_task;
    public List<MyTaskBean> postunsolve_task;
    public List<MyTaskBean> unsolve_task;
    public List<MyTaskBean> todayStart_event;
    public String future_task_totalCount;
    public String todayStart_event_totalCount;
    public String postunsolve_task_totalCount;
    public String unsolve_task_totalCount;
}
