/*
 * Response wrapper with result, returnCode and returnInfo strings and a FileListEntity payload.
 */
package com.zentario.mobile.entity;

public class BaseDataEntity {
    public String result;
    public String returnCode;
    public String returnInfo;
    public FileListEntity data;
}
