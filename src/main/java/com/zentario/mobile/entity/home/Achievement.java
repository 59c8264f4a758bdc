/*
 * Holds a response whose data list carries rows of six figures, all as decimal text such as 500.00
 * rather than numbers, so callers parse them and have to cope with whatever format the server
 * sends.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class Achievement implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : success
     * result : true
     * data : [{"yejimubiao":"0","huikuan":"500.00","yejicha":"0","yeji":"0","huikuancha":"0","huikuanmubiao":"0"}]
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<DataBean> data;

    public static class DataBean implements Serializable {


        /**
         * yejimubiao : 0
         * huikuan : 500.00
         * yejicha : 0
         * yeji : 0
         * huikuancha : 0
         * huikuanmubiao : 0
         */

        public String yejimubiao;
        public String huikuan;
        public String yejicha;
        public String yeji;
        public String huikuancha;
        public String huikuanmubiao;
    }
}
