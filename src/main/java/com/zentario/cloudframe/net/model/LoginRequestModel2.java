/*
 * Response bean whose fields are public and can be read directly or through the two getters.
 * result is a string rather than a boolean, so callers compare text.
 */
package com.zentario.cloudframe.net.model;

import java.io.Serializable;

/**
 * 找回密码第一步（校验手机/邮箱验证码）的返回数据
 */
public class LoginRequestModel2 implements Serializable {

    /** "false" 表示失败 */
    public String result;

    public String returnInfo;

    /** 验证通过后用于下一步的凭据 */
    public String verificationCodePass;

    public String getResult() {
        return result;
    }

    public String getReturnInfo() {
        return returnInfo;
    }
}
