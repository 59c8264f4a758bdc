/*
 * Two-level response wrapper: the outer result, code and info wrap allNewsBean, which has its own
 * flag, code and message around a list of news items.
 */
package com.zentario.mobile.entity.beau;

import java.io.Serializable;
import java.util.List;

public class newsBueainfoListBean implements Serializable {

    public String returnCode;

    public String returnInfo;
    public boolean result;

    public allNewsBean data;

    public static class allNewsBean implements Serializable {
        public String flag;
        /**
         * This list sits inside the outer data field, so news items are reached as data.data.
         */
        public List<newsBean> data;
        public String code;
        public String message;
    }

    public static class newsBean implements Serializable {

        public String title;

        public String summary;

        public String summaryImg;

        public String author;

        public String link;

        public String summaryImgAlt;
    }

}
