/*
 * Reply with a code and info but no result field. Its data lists Custom clients, each with string
 * fields and an ismefollow boolean that defaults to false.
 */
package com.torrimex.model;

import java.util.List;

/**
 * @Description: 本人跟进客户
 */
public class NconvertClient {

    public String returnCode;
    public String returnInfo;
    public List<Custom> data;

    public class Custom {
        public String id;
        public String name;
        public String phone;
        public String createdate;
        public boolean ismefollow;
        public String lastmodifydate;

    }

}
