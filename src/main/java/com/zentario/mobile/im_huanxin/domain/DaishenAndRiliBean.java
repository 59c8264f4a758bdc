/*
 * Two counts kept as strings in public fields, with no behavior.
 */
package com.zentario.mobile.im_huanxin.domain;

public class DaishenAndRiliBean {
    public String approlPendingSize;
    public String calendarSize;
}
