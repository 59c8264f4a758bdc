/*
 * Three public String fields with no base class, so minPswLength stays text until a caller parses
 * it.
 */
package com.zentario.cloudframe.net.model;

/**
 * 登录信息和服务器配置信息数据包装
 */

public class LoginRequestModel4 {

    public String pswComplexReq;
    public String minPswLength;
    public String result;
}
