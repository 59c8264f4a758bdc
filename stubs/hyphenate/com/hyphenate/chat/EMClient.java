// Stand-in for the Hyphenate chat client: an in-memory chat on this device. Login and logout
// succeed locally for the given user; what the user sends is kept and listed in its conversation;
// no other party ever answers.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private volatile String currentUser;
    private String hmsPushToken;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        List<EMConnectionListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(connectionListeners);
        }
        for (EMConnectionListener l : listeners) {
            l.onConnected();
        }
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Kept only: there is no push service to hand it to. */
    public void sendHMSPushTokenToServer(String token) {
        hmsPushToken = token;
    }
}
