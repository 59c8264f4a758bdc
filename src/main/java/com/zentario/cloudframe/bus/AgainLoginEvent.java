package com.zentario.cloudframe.bus;

/**
 * 保持后台运行情况下，登录过期后，通知主界面跳转到登录的事件
 * 
 */
public class AgainLoginEvent extends BaseEvent
{
}
