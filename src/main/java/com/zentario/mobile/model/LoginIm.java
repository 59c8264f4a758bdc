/*
 * Holds the IM account id and password with the matching user id and name.
 */
package com.zentario.mobile.model;

public class LoginIm { //IM登录


    public String imUserId;//im用户id,规则：客户crm的IdserId+_zentario
    public String userId;//客户用户Id
    public String userName;//用户姓名
    public String imUserPwd;

}
