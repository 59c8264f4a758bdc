// Stand-in for the Hyphenate command message body. The stand-in client never receives one.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
