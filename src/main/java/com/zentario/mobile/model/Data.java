/*
 * Serializable holder of string fields: user id and name, prefix, random code, group id,
 * permission, count and valid time. PublicTwo carries one as its data.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class Data implements Serializable {

    public String prefix;
    public String randomCode;
    public String groupid;
    public String permission;
    public String count;
    public String userId;
    public String userName;
    public String validTime;
}
