/*
 * Response wrapper with a result flag, a return code and a message around one BeauInfoEntity.
 */
package com.zentario.mobile.entity.beau;

public class BeauInfoAllHeaderEntity {

    public boolean result;
    public String returnCode;
    public String returnInfo;

    public BeauInfoEntity data;
}
