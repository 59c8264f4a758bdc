package com.zentario.mobile.bean;

import java.io.Serializable;

/**
 * 该任务是否开启线上结单
 */
public class IsWebBean  implements Serializable {

    /**
     * returnCode : 0000
     * returnInfo : OK
     * data : {"istask":true}
     * result : true
     */

    public String returnCode;
    public String returnInfo;
    public Datasa data;
    public boolean result;
    /**
     * istask is a primitive boolean, so a missing key reads as false.
     */
    public class Datasa  implements Serializable {
        /**
         * istask : true
         */
        public boolean istask;
    }
}
