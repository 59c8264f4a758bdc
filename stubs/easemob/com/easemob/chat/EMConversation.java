// Stand-in for an Easemob 2 conversation: who it is with and whether it is a group chat.
package com.easemob.chat;

public class EMConversation {
    private final String userName;
    private final boolean group;

    EMConversation(String userName, boolean group) {
        this.userName = userName;
        this.group = group;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isGroup() {
        return group;
    }
}
