/*
 * Response wrapper with a result flag, a code and a message; its data holds
 * beaudetailmodel.JsonmsgItem entries under jsonmsg.
 */
package com.zentario.mobile.entity.beau;

import com.zentario.mobile.bean.beaudetailmodel;

import java.util.List;

public class BusinessStageEntity {

    public StageData data;

    public boolean result;

    public String returnCode;

    public String returnInfo;

    public static class StageData {
        public List<beaudetailmodel.JsonmsgItem> jsonmsg;
    }
}
