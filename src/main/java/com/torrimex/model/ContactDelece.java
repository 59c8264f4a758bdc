/*
 * Envelope with only the String result, returnCode and returnInfo fields, and no data.
 */
package com.torrimex.model;

/**
 * @Description: 删除联系人关系
 */
public class ContactDelece {

    public String result;
    public String returnCode;
    public String returnInfo;

}
