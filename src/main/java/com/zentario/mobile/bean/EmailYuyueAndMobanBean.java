/*
 * Plain record of id, name, uCkedit and invitationurl strings.
 */
package com.zentario.mobile.bean;

public class EmailYuyueAndMobanBean {
    public String uCkedit;
    public String id;
    public String name;
    //邀请函URL
    public String invitationurl;

}
