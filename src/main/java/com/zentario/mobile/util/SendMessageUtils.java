/*
 * Sends a card message to a record's group through the Hyphenate IM SDK. Construction only stores
 * the values; requestToken builds a group text message whose custom attributes carry the card
 * data. Null inputs become empty strings or an empty array, so receivers always find the keys.
 * userName is the one exception: it is added only when given. Nothing is sent without a group id
 * or a logged-in session.
 */
package com.zentario.mobile.util;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.json.JSONArray;

/**
 * 往记录的群组（即时通讯群）发一条卡片消息：新建、字段跟踪、审批等。
 * 消息为群聊文本消息，文本为标题，附加属性 customEvent="CARD"、cardType、content、fields、recordId、userName。
 */
public class SendMessageUtils {

    private final String title;
    private final String groupId;
    private final String content;
    private final String cardType;
    private final JSONArray fields;
    private final String recordId;
    private final String userName;

    public SendMessageUtils(String title, String groupId, String content, String cardType, JSONArray fields, String recordId) {
        // The six-argument form leaves userName null, so that attribute is left out of the
        // message.
        this(title, groupId, content, cardType, fields, recordId, null);
    }

    public SendMessageUtils(String title, String groupId, String content, String cardType, JSONArray fields,
                            String recordId, String userName) {
        this.title = title;
        this.groupId = groupId;
        this.content = content;
        this.cardType = cardType;
        this.fields = fields;
        this.recordId = recordId;
        this.userName = userName;
    }

    /**
     * 在已登录的即时通讯会话中发送（登录会话即发送凭据）；未登录或没有群组时不发送
     */
    public void requestToken() {
        // Both checks run before any message is built, so a null or empty group id or a missing
        // session only logs and returns.
        if (TextUtils.isEmpty(groupId) || !EMClient.getInstance().isLoggedInBefore()) {
            LogUtils.d("SendMessageUtils", "card not sent: no IM session or group");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(title == null ? "" : title, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("customEvent", "CARD");
        message.setAttribute("cardType", cardType == null ? "" : cardType);
        message.setAttribute("content", content == null ? "" : content);
        message.setAttribute("fields", fields == null ? new JSONArray() : fields);
        message.setAttribute("recordId", recordId == null ? "" : recordId);
        if (userName != null) {
            message.setAttribute("userName", userName);
        }
        // No status callback is set on the message, so the caller gets no report of delivery or
        // failure.
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
