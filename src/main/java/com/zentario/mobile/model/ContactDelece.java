/*
 * Response shape with result, code and info strings, plus a data part holding a cardList of
 * EmTrackBean.FieldListBean entries.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class ContactDelece implements Serializable {

    public String result;
    public String returnCode;
    public String returnInfo;
    public DataForCreatContact data;

    public class DataForCreatContact {

        public List<EmTrackBean.FieldListBean> cardList;
    }
}
