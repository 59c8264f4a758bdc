/*
 * Base for presenters. It holds the registration flag that subclasses check and a network test
 * that posts a failure event when the device is offline.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.BaseEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.util.ConnectivityUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.manager.RunTimeManager;

public class BasePresenter {
    /**
     * The language is read once, when the presenter is created, so a later language change affects
     * only presenters made after it.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    protected boolean isRegistering = true;


    /**
     * A true return means the event has already been posted with ok false, status code 10007, and
     * a message in English when the language is "en" and in Chinese otherwise.
     */
    public boolean checkNoNet(BaseEvent event) {
        // 无网络时
        if (!ConnectivityUtils.hasInternet(AppContext.getInstance())) {
            event.setOk(false);
            if ("en".equals(mEns)) {
                event.setMessage("No network connection detected");
            } else {
                event.setMessage("未检测到网络连接");
            }
            event.setStatusCode(10007);
            EventEngine.post(event);
            return true;
        }
        return false;
    }

    /**
     * Nothing in this class sets the flag back to true, so callbacks that check it stay silent for
     * the rest of this presenter's life.
     */
    public void uregister() {
        isRegistering = false;
    }
}
