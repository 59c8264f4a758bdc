/*
 * One entry of a list that mixes conversations with other kinds, told apart by type, which holds
 * one of the three HuiHuaType strings. The constructor sets only the conversation, type and top
 * flag; the other public fields keep their defaults until assigned directly.
 */
package com.zentario.mobile.im_huanxin.domain;

import com.hyphenate.chat.EMConversation;

/**
 * 会话列表的一项：聊天会话、待审批或日历待办
 */
public class HuiHuaEntity {

    /**
     * 会话类型
     */
    public static class HuiHuaType {
        public static final String CHAT = "chat";
        public static final String DAISHENPI = "daishenpi";
        public static final String RILI = "rili";
    }

    public EMConversation emConversation;
    public String type;
    public boolean isTop;
    public String numbers;
    public long times;
    public String fubiaoti;
    public boolean isQunCe;
    public String recordId;
    public String recordName;

    public HuiHuaEntity(EMConversation emConversation, String type, boolean isTop) {
        this.emConversation = emConversation;
        this.type = type;
        this.isTop = isTop;
    }
}
