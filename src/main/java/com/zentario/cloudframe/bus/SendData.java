/*
 * Plain holder of two public strings, data and message, with only the default constructor.
 */
package com.zentario.cloudframe.bus;

/**
 * 专用于, 此类目前是传递的动态的内容
 */
public class SendData {
    public String data;
    public String message;
}
