/*
 * Holds a response's return code, return message and result, each kept as a plain string.
 */
package com.zentario.cloudframe.model;

public  class BaseModel {
    public String returnCode;
    public String returnInfo;
    public String result;
}
