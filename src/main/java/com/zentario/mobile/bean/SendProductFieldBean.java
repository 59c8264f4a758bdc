/*
 * Carries one product field: its id, label, name, shown value and underlying value id.
 */
package com.zentario.mobile.bean;

public class SendProductFieldBean {
    public String fieldid;
    public String label;
    public String fieldvalue;//显示值
    public String fieldvalueid;//真实ID
    public String name;
}
