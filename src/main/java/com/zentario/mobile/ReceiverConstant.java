/*
 * Broadcast action strings under the app's package for web sync, general refresh, schedule refresh
 * and delete.
 */
package com.zentario.mobile;

/**
 * 广播消息常量，用于发射广播
 */
public  interface ReceiverConstant {
    public static final String RECEIVE_SYNC_WEB = "com.zentario.mobile.syncWeb";
    public static final String RECEIVE_REFRESH = "com.zentario.mobile.refresh";
    public static final String RECEIVE_REFRESH_SCHEDULE = "com.zentario.mobile.refresh.schedule";
    public static final String RECEIVE_DELETE = "com.zentario.mobile.delete";
}
