/*
 * Declares one callback, onGettedUser, that receives a DataEvent carrying a ChatUser.
 */
package com.zentario.mobile.view.main.fragment;

import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.mobile.entity.ChatUser;

public interface IContactUserInfo {
    void onGettedUser(DataEvent<ChatUser> dataEvent);


}
