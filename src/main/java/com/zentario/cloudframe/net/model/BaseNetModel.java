package com.zentario.cloudframe.net.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 基本的消息推送字段数据包装
 */

public class BaseNetModel implements Serializable {

    /**
     * 请求操作结果的返回码
     */
    public static final int CODE_OK = 1;
    /**
     * 请求操作失败的返回码
     */
    public static final int CODE_ERROR = -1;
    /**
     * 回话过期
     */
    public static final int CODE_ERROR_NOLOGIN = -2;

    /**
     * 请求操作结果，是或否
     */
    public boolean result;
    /**
     * 请求操作结果的返回码
     */
    @SerializedName(value = "returnCode",alternate = {"code"})
    public String returnCode;
    /**
     * 请求操作的解释文本
     */
    public String returnInfo;

}
