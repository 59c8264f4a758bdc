// Stand-in for a Hyphenate conversation: the messages of one chat, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, GroupChat, ChatRoom, DiscussionGroup, HelpDesk }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() { return conversationId; }
    public EMConversationType getType() { return type; }
    public boolean isGroup() { return type == EMConversationType.GroupChat || type == EMConversationType.ChatRoom; }

    public synchronized void clearAllMessages() {
        messages.clear();
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public String getExtField() { return extField; }
    public void setExtField(String extField) { this.extField = extField; }

    synchronized void append(EMMessage message) {
        messages.add(message);
    }
}
