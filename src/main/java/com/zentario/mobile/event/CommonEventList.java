/*
 * Holds a String-payload ScheduleListEvent, a different class from the list-typed one in
 * ScheduleEventList.
 */
package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.DataEvent;

public class CommonEventList {

    public static class ScheduleListEvent extends DataEvent<String>{}
}
