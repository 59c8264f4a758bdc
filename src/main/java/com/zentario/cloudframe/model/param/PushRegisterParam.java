package com.zentario.cloudframe.model.param;

import java.io.Serializable;

/**
 * 推送的参数
 *
 *
 */
public class PushRegisterParam implements Serializable {

    public String deviceUserId;// 推送的userId
    public String ccuserId;// CCclould的userId
    public String channelId; // channelId
    public String sourceFrom;//来源
    public String deviceType;//安卓手机
    public String orgId;//org
    public String groupTags;//groupTag分组标签
    public String appType;//智云
    public String mobileType;//手机型号
}
