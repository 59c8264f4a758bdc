/*
 * Schedule events: one carries a list of ScheduleEntity, the other a single ScheduleEntity.
 */
package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.schedule.ScheduleEntity;

import java.util.List;

public class ScheduleEventList {

    public static class ScheduleListEvent extends DataEvent<List<ScheduleEntity>>{}

    public static class ScheduleInfoEvent extends DataEvent<ScheduleEntity>{}
}
