package com.zentario.mobile.entity.home;

import java.io.Serializable;

/**
 * 描述:保存已选定的定制功能，成功与否
 */

public class SelectedObjectsSaveEntity implements Serializable {


    /**
     * returnCode : 1
     * returnInfo : 保存成功
     * result : true
     * data : {"result":"保存成功"}
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public ResultBean data;

    /**
     * data.result is a message string, unlike the outer boolean result of the same name.
     */
    public static class ResultBean implements Serializable {
        /**
         * result : 保存成功
         */
        public String result;
    }
}
