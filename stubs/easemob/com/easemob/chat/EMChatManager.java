// Stand-in for the Easemob 2 chat manager: an in-memory conversation list on this device. The
// current user is the one signed in through the Hyphenate 3 (stand-in) client.
package com.easemob.chat;

import com.hyphenate.chat.EMClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Removes the conversation (and with it its messages: none are kept apart from it here). */
    public synchronized boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        return conversations.remove(username) != null;
    }
}
