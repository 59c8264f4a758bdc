/*
 * Holds a list of id/name pairs with a result code, a status and text; the upper- and lower-case
 * fields are independent and may differ.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class QueryPersonCustomListBean implements Serializable {

    public List<Custom> data;
    public String returnInfo;
    public String result;
    public String returnCode;

    public class Custom {
        public String NAME;
        public String ID;
        public String name;
        public String id;
    }

}
