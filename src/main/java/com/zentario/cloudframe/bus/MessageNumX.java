/*
 * Event object carrying one int count, messageNumX, set by the constructor.
 */
package com.zentario.cloudframe.bus;

/**
 * 类功能描述：启动推送 记录未读通知
 *
 */
public class MessageNumX {
    public int messageNumX;

    public MessageNumX(int num) {
        this.messageNumX = num;
    }
}
