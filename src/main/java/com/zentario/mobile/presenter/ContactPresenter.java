/*
 * Fetches a chat user's profile through ContactEngine and passes it to the view in mUI. The result
 * is wrapped in a DataEvent that holds ok plus either the data or the error message.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.dao.ContactEngine;
import com.zentario.mobile.dao.impl.ContactEngineImpl;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.view.main.fragment.IContactUserInfo;

public class ContactPresenter extends GenericPresenter<IContactUserInfo, ContactEngine> {

    public ContactPresenter(IContactUserInfo UI) {
        super(UI);
        // The engine is assigned here, so getUserInfoChatter depends on this constructor having
        // run.
        mEngine = new ContactEngineImpl();
    }

    public void getUserInfoChatter(String userId) {
        // Final so the anonymous callback can fill it; a new event is made for each request.
        final DataEvent<ChatUser> event = new DataEvent<>();
        mEngine.getUserInfoChatter(userId, new ResultCallBack<ChatUser>() {
            @Override
            public void onSuccess(ChatUser result) {
                // After uregister, both callbacks return early, so the view is never called with a
                // late response.
                if (isNotRegistering()) {
                    return;
                }
                event.setOk(true);
                event.setData(result);
                mUI.onGettedUser(event);
            }

            @Override
            public void onFailure(ErrorInfo error) {
                if (isNotRegistering()) {
                    return;
                }
                event.setOk(false);
                event.setMessage(error.getErrorMessage());
                mUI.onGettedUser(event);
            }
        });
    }

}
