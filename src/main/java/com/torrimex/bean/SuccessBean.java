package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 成功后返回
 */
public class SuccessBean {

    public String returnInfo;
    public mData data;
    public boolean result;
    public String returnCode;

    /**
     * mData is package-private, so code outside com.torrimex.bean cannot name its type.
     */
    class mData {

        public List<mList> ids;

        public class mList {

            public String id;
        }
    }
}
