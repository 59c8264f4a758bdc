/*
 * Declares SendEventEvent, a payload-free BaseEvent subclass with no members.
 */
package com.zentario.mobile.event;

import com.zentario.cloudframe.bus.BaseEvent;

public class EventTaskEventList {

    public static class SendEventEvent extends BaseEvent{}
}
