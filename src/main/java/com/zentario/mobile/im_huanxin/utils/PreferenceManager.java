package com.zentario.mobile.im_huanxin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentario.mobile.AppContext;

/**
 * The chat module's saved settings: the signed-in chat user's nick and avatar, kept in
 * SharedPreferences "saveInfo" until sign-out removes them.
 */
public class PreferenceManager {

    public static final String PREFERENCE_NAME = "saveInfo";
    private static final String SHARED_KEY_CURRENTUSER_NICK = "SHARED_KEY_CURRENTUSER_NICK";
    private static final String SHARED_KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";

    private static PreferenceManager mPreferencemManager;
    private final SharedPreferences mSharedPreferences;

    protected PreferenceManager(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance() {
        if (mPreferencemManager == null) {
            mPreferencemManager = new PreferenceManager(AppContext.getInstance());
        }
        return mPreferencemManager;
    }

    /**
     * Sign-out: the saved nick and avatar go.
     */
    public void removeCurrentUserInfo() {
        mSharedPreferences.edit()
                .remove(SHARED_KEY_CURRENTUSER_NICK)
                .remove(SHARED_KEY_CURRENTUSER_AVATAR)
                .apply();
    }
}
