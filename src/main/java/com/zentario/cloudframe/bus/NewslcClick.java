/*
 * Event object holding one string, isClick, given to the constructor.
 */
package com.zentario.cloudframe.bus;

/**
 * 类功能描述：当前点击的频道消息栏
 *
 */
public class NewslcClick {
    public String isClick;

    public NewslcClick(String num) {
        this.isClick = num;
    }
}
