/*
 * Response wrapper that pairs returnCode, returnInfo and a boolean result with CCCdata entries.
 * Each entry holds a body, its target and CCChatFeedType attachment records. Both nested classes
 * are non-static, so creating one with new needs an enclosing instance.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class CCChatEditdetial implements Serializable {
    public String returnCode;
    public String returnInfo;
    public boolean result;
    public List<CCCdata> data;

    public class CCCdata {
        public String body;
        public String targetId;
        public String targetIdname;
        public String targetType;
        public List<CCChatFeedType> feedFile;
        public String linkName;
        public String linkValue;

    }

    public class CCChatFeedType {
        public String slaveType;
        public String contentType;
        public String fileLength;
        public String fileid;
        public String filename;
    }
}
