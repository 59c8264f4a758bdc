// Stand-in for the Easemob 2 chat manager. Easemob 2 and Hyphenate 3 are two generations of one
// chat service, so the conversations are those the Hyphenate 3 (stand-in) client holds on this
// device for the signed-in user, and so is the current user.
package com.easemob.chat;

import com.hyphenate.chat.EMClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager INSTANCE = new EMChatManager();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> conversations = new LinkedHashMap<>();
        for (com.hyphenate.chat.EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            conversations.put(c.conversationId(), new EMConversation(c.conversationId(), c.isGroup()));
        }
        return conversations;
    }

    /** Removes the conversation (and with it its messages: none are kept apart from it here). */
    public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        return EMClient.getInstance().chatManager().deleteConversation(username, deleteMessages);
    }
}
