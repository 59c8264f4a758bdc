/*
 * Pairs an email id with a related mail-setting value, both plain text.
 */
package com.zentario.mobile.bean;

public class SendEmailBean {
    public String emailId;//userid
    public String relatedActiveMailSetting;//使用配置
}
