/*
 * Push message body made of function and messageType strings; TYPE_NOTIFY and TYPE_NOTIFY_APPROVAL
 * are the two type strings defined here.
 */
package com.zentario.cloudframe.model.push;

/**
 * 推送消息体
 */
@SuppressWarnings("ConstantConditions") // 忽略警告
public class PushMessageModel {

    public static final String TYPE_NOTIFY = "message";
    /**
     * 审批
     */
    public static final String TYPE_NOTIFY_APPROVAL = "notification";

    public String function;

    public String messageType;
}
