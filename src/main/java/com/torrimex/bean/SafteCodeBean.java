/*
 * Reply whose data holds the verification_status and error_type strings. Its Datasa is a distinct
 * type from IsWebBean.Datasa.
 */
package com.torrimex.bean;

/**
 * @Description: 验证验证码
 */
public class SafteCodeBean {

    public Datasa data;
    public boolean result;
    public String returnCode;
    public String returnInfo;

    public class Datasa {

        public String verification_status;
        public String error_type;
    }

}
