/*
 * Keeps a listener list and a busy flag for loading the coworker contact list from the server.
 * init must run first because it creates the listener list. asyncFetchContactInfosFromServer then
 * asks ContactEngineImpl for contacts, saves them through ContactsManager and hands them to the
 * caller's callback. notifyContactInfosSyncListener reports completion to registered listeners.
 * reset clears the busy flag, the cached user and the stored current-user preferences.
 */
package com.zentario.mobile.im.parse;

import android.content.Context;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.dao.impl.ContactEngineImpl;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.im.IMHelper;
import com.zentario.mobile.im.utils.PreferenceManager;
import com.zentario.mobile.manager.ContactsManager;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.easemob.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class UserProfileManager {

    /**
     * application context
     */
    protected Context appContext = null;

    /**
     * init flag: test if the sdk has been inited before, we dont need to init
     * again
     */
    private boolean sdkInited = false;

    /**
     * HuanXin sync contact nick and avatar listener
     */
    private List<IMHelper.DataSyncListener> syncContactInfosListeners;

    private boolean isSyncingContactInfosWithServer = false;

    private EaseUser currentUser;

    public UserProfileManager() {
    }

    /**
     * Runs only once: a second call finds sdkInited set and returns true without recreating the
     * list, so registered listeners survive.
     */
    public synchronized boolean init(Context context) {
        if (sdkInited) {
            return true;
        }

        syncContactInfosListeners = new ArrayList<IMHelper.DataSyncListener>();

        sdkInited = true;
        return true;
    }

    public void addSyncContactInfoListener(IMHelper.DataSyncListener listener) {
        if (listener == null) {
            return;
        }
        // The contains check keeps each listener registered at most once, so it is notified once
        // per sync.
        if (!syncContactInfosListeners.contains(listener)) {
            syncContactInfosListeners.add(listener);
        }
    }

    public void removeSyncContactInfoListener(IMHelper.DataSyncListener listener) {
        if (listener == null) {
            return;
        }
        if (syncContactInfosListeners.contains(listener)) {
            syncContactInfosListeners.remove(listener);
        }
    }

    public void asyncGetUserInfo(String username, final EMValueCallBack<EaseUser> callback) {

    }

    public void asyncFetchContactInfosFromServer(List<String> usernames, final EMValueCallBack<List<CoworkerEntity>> callback) {
        // While one fetch is in flight, further calls return at once and their callbacks are never
        // invoked.
        if (isSyncingContactInfosWithServer) {
            return;
        }
        isSyncingContactInfosWithServer = true;
        ContactEngineImpl engine = new ContactEngineImpl();
        engine.getContactsSync(new ResultCallBack<List<CoworkerEntity>>() {
            @Override
            public void onSuccess(List<CoworkerEntity> users) {
                // The flag is cleared before the login check, so a later fetch can start even when
                // this result is dropped.
                isSyncingContactInfosWithServer = false;
                // If the session is no longer logged in, the contacts are neither saved nor passed
                // to the callback.
                if (EMChat.getInstance().isLoggedIn()) {
                    ContactsManager.getInstance().saveContactesToDB(users);
                    if (callback != null) {
                        callback.onSuccess(users);
                    }
                }
            }

            @Override
            public void onFailure(ErrorInfo error) {
                isSyncingContactInfosWithServer = false;
                if (callback != null) {
                    callback.onError(error.getErrorCode(), error.getErrorMessage());
                }
            }
        });
    }

    public void notifyContactInfosSyncListener(boolean success) {
        // Listeners are told only when a caller invokes this method; the fetch above does not call
        // it.
        for (IMHelper.DataSyncListener listener : syncContactInfosListeners) {
            listener.onSyncComplete(success);
        }
    }

    public boolean isSyncingContactInfoWithServer() {
        return isSyncingContactInfosWithServer;
    }

    /**
     * Also clears the busy flag, so a fetch left unfinished cannot block the next fetch.
     */
    public synchronized void reset() {
        isSyncingContactInfosWithServer = false;
        currentUser = null;
        PreferenceManager.getInstance().removeCurrentUserInfo();
    }

}
