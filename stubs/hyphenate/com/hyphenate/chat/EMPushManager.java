// Stand-in for the Hyphenate offline-push switch: kept as state, there is no push service here.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMPushManager {
    private boolean offlinePushEnabled;

    EMPushManager() {
    }

    public void enableOfflinePush() throws HyphenateException {
        offlinePushEnabled = true;
    }
}
