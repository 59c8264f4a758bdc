// Stand-in for the Easemob 2 chat SDK entry point. The app signs in through the Hyphenate 3
// client of the same chat service, so the login state is that client's (stand-in) state.
package com.easemob.chat;

import com.hyphenate.chat.EMClient;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }
}
