/*
 * Payload-free BaseEvent subclass with no members of its own.
 */
package com.zentario.mobile.event.refresh;

import com.zentario.cloudframe.bus.BaseEvent;

public class RefreshMainMenuEvent extends BaseEvent{
}
