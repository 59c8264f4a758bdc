/*
 * Holds one GetNameActivity.DownLoad listener in an eagerly created singleton and forwards server
 * binding and URL values to it.
 */
package com.zentario.mobile.manager;

import com.zentario.mobile.view.activity.GetNameActivity;

public class ConnectionStateListenerManager {

    private GetNameActivity.DownLoad mDownListener;

    private static final ConnectionStateListenerManager manager = new ConnectionStateListenerManager();

    private ConnectionStateListenerManager() {

    }

    public static ConnectionStateListenerManager getInstance() {
        return manager;
    }

    public void setConnectionStateListener(GetNameActivity.DownLoad connectionStateListener) {
        // Replaces any earlier listener; passing null turns later ExecutionDown calls into no-ops.
        mDownListener = connectionStateListener;
    }

    public void ExecutionDown(String serverBinding, String pageServerUrl, String imServerBinding, String imServerUrl) {
            // Calls made before a listener is set are dropped, not queued.
            if (mDownListener != null) {
                mDownListener.ServiceDown(serverBinding, pageServerUrl, imServerBinding, imServerUrl);
        }
    }

}
