// Stand-in for a Hyphenate chat message, kept in memory by the stand-in EMClient.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    private final Type type;
    private final Direct direct;
    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;
    private long msgTime;

    private EMMessage(Type type, Direct direct, String from, String to, EMMessageBody body) {
        this.type = type;
        this.direct = direct;
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, Direct.SEND, EMClient.getInstance().getCurrentUser(), to,
                new EMTextMessageBody(content));
    }

    public Type getType() { return type; }
    public Direct direct() { return direct; }
    public String getFrom() { return from; }
    public String getTo() { return to; }
    public EMMessageBody getBody() { return body; }
    public long getMsgTime() { return msgTime; }
    public ChatType getChatType() { return chatType; }
    public void setChatType(ChatType chatType) { this.chatType = chatType; }
    public void setStatus(Status status) { this.status = status; }

    void markSent() {
        status = Status.SUCCESS;
        msgTime = System.currentTimeMillis();
    }

    public void setAttribute(String name, String value) { attributes.put(name, value); }
    public void setAttribute(String name, boolean value) { attributes.put(name, value); }
    public void setAttribute(String name, org.json.JSONArray value) { attributes.put(name, value); }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value != null ? value.toString() : defaultValue;
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
