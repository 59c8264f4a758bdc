/*
 * Holds the login response: status flag, message and code, plus a data block with app version and
 * upgrade settings, server URLs, a token and the user record as a UserModel.
 */
package com.zentario.mobile.entity.home;

import com.zentario.cloudframe.model.UserModel;

public class LoginInfoEntity{

    /**
     * flag : 200
     * message : test.用户登录成功
     * code : 200
     */

    public String flag;
    public String message;
    public Data data;
    public String code;

    public static class Data {
        /**
         * appVersionMin : 1.1.001
         * appVersion : 1
         * binding : N
         */

        public String appURL;
        /**
         * Held as text like 1.1.001; a plain String compare would rank 1.10.001 below 1.9.001.
         */
        public String appVersionMin;
        public String appVersion;
        public String binding;
        public String domainURL;
        public UserModel userInfo;
        public String token;

        /**
         * 1， 可用
         * 0， 强制更新
         * 2， 提醒用户更新
         */
        public String appMustUpgrade;
        public String appUpgrade;
        public String appInstructions;//说明
    }
}
