/*
 * Response shape with code and info strings and a list of Custom records.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class NconvertClient implements Serializable {

    public String returnCode;

    public String returnInfo;

    public List<Custom> data;

    /**
     * Each record has an id, name, phone, two date strings and a boolean ismefollow.
     */
    public class Custom {

        public String createdate;
        public String id;
        public String lastmodifydate;
        public String name;
        public String phone;
        public boolean ismefollow;
    }
}
