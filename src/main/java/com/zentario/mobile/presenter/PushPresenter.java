/*
 * Registers and cancels push delivery for the current user. Each method fills a PushRegisterParam
 * from UserManager's user and the given client id, then passes it to a PushEngineImpl together
 * with a fresh EventList event.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.PushRegisterParam;
import com.zentario.mobile.dao.PushEngine;
import com.zentario.mobile.dao.impl.PushEngineImpl;
import com.zentario.mobile.manager.UserManager;

public class PushPresenter extends BasePresenter {

    private PushEngine engine = new PushEngineImpl();

    /**
     * 推送注册
     *
     * @param clientId
     */
    public void registerBind(String clientId, String cid) {

        EventList.PushRegisterEvent pushRegisterEvent = new EventList.PushRegisterEvent();
        PushRegisterParam param = new PushRegisterParam();
        param.appType = "mcrm";

        // The user id fills both ccuserId and deviceUserId, and orgId fills both orgId and
        // groupTags. getUser() is dereferenced directly, so a current user must exist before this
        // is called.
        param.ccuserId =
                UserManager.getManager().getUser().userId;
        param.channelId = clientId;
        param.deviceUserId = UserManager.getManager().getUser().userId;

        param.deviceType = "3";
        param.orgId = UserManager.getManager().getUser().orgId;
        param.groupTags = UserManager.getManager().getUser().orgId;
        param.sourceFrom = "true";

        engine.registerPush(param, pushRegisterEvent);
    }

    /**
     * 取消推送
     */
    public void cancleBind(String clientId) {
        EventList.PushCancleEvent unBindEvent = new EventList.PushCancleEvent();

        // Carries the same user, org and device fields as registerBind but leaves appType and
        // sourceFrom unset.
        PushRegisterParam param = new PushRegisterParam();
        param.ccuserId =
                UserManager.getManager().getUser().userId;
        param.channelId = clientId;
        param.deviceUserId = UserManager.getManager().getUser().userId;
        param.deviceType = "3";
        param.orgId = UserManager.getManager().getUser().orgId;
        param.groupTags = UserManager.getManager().getUser().orgId;

        engine.cancelDSN(param, unBindEvent);
    }


}
