/*
 * Reply with a String result. Its data holds one list, getDefaultAccessUserList; this is a field,
 * not a method, and each entry has an id and a name.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 创建人列表
 */
public class CustomListBean {

    public CustomData data;
    public String result;
    public String returnCode;
    public String returnInfo;

    public class CustomData {

        public List<Custom> getDefaultAccessUserList;

        public class Custom {

            public String id;
            public String name;
        }
    }
}
