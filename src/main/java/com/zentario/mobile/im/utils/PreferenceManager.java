package com.zentario.mobile.im.utils;

import android.content.Context;

/**
 * The older chat package's name for the chat settings: the same store as
 * im_huanxin.utils.PreferenceManager (getInstance gives that one).
 */
public class PreferenceManager extends com.zentario.mobile.im_huanxin.utils.PreferenceManager {

    protected PreferenceManager(Context cxt) {
        super(cxt);
    }
}
