package com.zentario.mobile.im;

import com.zentario.mobile.im_huanxin.DemoHelper;

/**
 * The old chat module's entry point: whether the chat server session is up (the same session
 * DemoHelper keeps) and the listener told when contact data finished syncing.
 */
public class IMHelper {

    private static IMHelper instance;

    private IMHelper() {
    }

    public static synchronized IMHelper getInstance() {
        if (instance == null) {
            instance = new IMHelper();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return DemoHelper.getInstance().isLoggedIn();
    }

    public interface DataSyncListener {
        /**
         * @param success whether the sync with the server succeeded
         */
        void onSyncComplete(boolean success);
    }
}
