/*
 * Holds a list of returned ids, each wrapped in its own one-field object, plus a success flag, a
 * return code and a message.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class SuccessBean implements Serializable{

    public mData data;
    public boolean result;
    public String returnCode;
    public String returnInfo;


    public class mData {

        public List<mIds> ids;
        public class mIds {
            public String id;
        }
    }
}
