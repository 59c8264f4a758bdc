/*
 * Holds a save response's success flag, message text and string code.
 */
package com.zentario.mobile.entity.setting;

public class OfflineSaveEntity {

    public boolean result;
    public String returnInfo;
    public String returnCode;

}
