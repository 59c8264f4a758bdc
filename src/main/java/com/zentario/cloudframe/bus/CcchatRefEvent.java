/*
 * Event object carrying one isref flag, set by the constructor.
 */
package com.zentario.cloudframe.bus;

/**
 * 类功能描述：CRM 在线聊天的刷新事件
 *
 */
public class CcchatRefEvent {

    public boolean isref;

    public CcchatRefEvent(boolean ref) {

        this.isref = ref;
    }
}
