/*
 * A two-field reply: result is false until it is set, and returnInfo is null.
 */
package com.zentario.mobile.bean;

/**绑定手机返回结果
 */

public class BindPhoneBean {
    public boolean result;
    public String returnInfo;
}
