/*
 * Pairs a chat user's IM id with a group id, as public strings.
 */
package com.zentario.mobile.im_huanxin.domain;

public class ZhidingBean {
    public String chatUserImId;
    public String groupId;
}
