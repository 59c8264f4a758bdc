/*
 * Reply with a boolean result. Its mDlist is a distinct type from NewRelatledBean.mDlist despite
 * the shared name, and adds the id, codekey, codevalue and name fields.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 多维度之 NewTaskBean
 */
public class NewTaskBean {

    public boolean result;
    public String returnCode;
    public String returnInfo;
    public List<mDlist> data;

    public class mDlist {

        public String id;
        public String codekey;
        public String codevalue;
        public String name;
        public String objid;
        public String labelname;

    }
}
