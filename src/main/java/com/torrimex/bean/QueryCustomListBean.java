/*
 * Reply with a String result whose getKeyNameUserList field holds Custom entries. ID and NAME are
 * separate fields from id and name, four fields in all.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 查询用户列表
 */
public class QueryCustomListBean {

    public CustomData data;
    public String result;
    public String returnCode;
    public String returnInfo;

    public class CustomData {

        public List<Custom> getKeyNameUserList;

        public class Custom {

            public String ID;
            public String NAME;
            public String id;
            public String name;
        }
    }
}
