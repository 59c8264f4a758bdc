/*
 * Five string fields. PublicTwo and SearchResultCount both embed this class as their data.
 */
package com.torrimex.model;

/**
 * @Description: 微信登录公用类
 */
public class Data {

    public String userName;
    public String randomCode;
    public String validTime;
    public String count;
    public String prefix;
}
