/*
 * Response bean like LoginRequestModel2, but its message field is resultInfo rather than
 * returnInfo, and it has no verification field.
 */
package com.zentario.cloudframe.net.model;

import java.io.Serializable;

/**
 * 修改密码的返回数据
 */
public class LoginRequestModel3 implements Serializable {

    /** "false" 表示失败 */
    public String result;

    public String resultInfo;

    public String getResult() {
        return result;
    }

    public String getResultInfo() {
        return resultInfo;
    }
}
