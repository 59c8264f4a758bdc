/*
 * Plain data holder for one notification record, with every field kept as a string.
 */
package com.zentario.mobile.messagecent;

/**
 * 通知信息对象
 */
public class BeauTongzhi {
    public String userid;
    public String id;
    public String messagetype;
    public String content;
    public String relatedid;
    public String status;
    public String createdate;
    public String function;
}
