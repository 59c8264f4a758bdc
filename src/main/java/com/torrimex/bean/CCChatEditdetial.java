/*
 * Response model with a result flag, return code and info, and a list of entries. Each entry has a
 * link name and value, a target id, display name and type, a body, and a list of attached file
 * descriptors.
 */
package com.torrimex.bean;

import java.util.List;

public class CCChatEditdetial {

	public boolean result;
	public String returnCode;
	public String returnInfo;
    public List<CCCdata> data;

    public class CCCdata{
      public String linkName;
      public String linkValue;
      public String targetId;
      public String targetIdname;
      public String targetType;
      public String body;
      public List<CCChatFeedType> feedFile;
    }

    public class CCChatFeedType{
    	public String contentType;
    	public String fileLength;
    	public String fileid;
    	public String filename;
    	public String slaveType;
    }
}
