/*
 * Same six text figures as Achievement plus a currencyCode per row, under an element class named
 * AchieveBean; the two classes share no type, so code written for one cannot take the other.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class Achievements implements Serializable{

    /**
     * returnCode : 1
     * returnInfo : 获取成功
     * result : true
     * data : [{"yejimubiao":"37","huikuan":"0","yejicha":"0","yeji":"0","huikuancha":"0","huikuanmubiao":"30","currencyCode":"CNY"}]
     */

    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<AchieveBean> data;

    public static class AchieveBean implements Serializable{
        /**
         * yejimubiao : 37
         * huikuan : 0
         * yejicha : 0
         * yeji : 0
         * huikuancha : 0
         * huikuanmubiao : 30
         * currencyCode : CNY
         */

        public String yejimubiao;
        public String huikuan;
        public String yejicha;
        public String yeji;
        public String huikuancha;
        public String huikuanmubiao;
        /**
         * Currency of the row's figures, CNY in the sample.
         */
        public String currencyCode;

    }
}
