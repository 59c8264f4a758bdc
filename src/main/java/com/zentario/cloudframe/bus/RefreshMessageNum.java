package com.zentario.cloudframe.bus;

/**
 * 启动消息监听之后，进行通知
 *
 */
public class RefreshMessageNum extends BaseEvent {}
