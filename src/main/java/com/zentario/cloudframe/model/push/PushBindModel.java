/*
 * Fields returned when push binding succeeds: app, channel, user and request ids.
 */
package com.zentario.cloudframe.model.push;

/**
 * 推送绑定成功返回实体
 */
public class PushBindModel {

    public String appid;
    public String channelId;
    public String userId;
    public String requestId;
}
