/*
 * Reply with a boolean result and a list of mDlist entries, each pairing a labelname with an
 * objid.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * @Description: 多维度之 RelatledBean
 */
public class NewRelatledBean {

    public boolean result;
    public String returnCode;
    public String returnInfo;
    public List<mDlist> data;

    public class mDlist {

        public String labelname;
        public String objid;

    }
}
