package com.zentario.mobile.view.customer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Letter index down the side of the offline objects list (activity_offline_setting): touching
 * a letter reports it to the OnTouchingLetterChangedListener. Same index as com.zentario.mobile.weight.SideBar.
 */
public class CacheSideBar extends com.zentario.mobile.weight.SideBar {

    public CacheSideBar(Context context) {
        super(context);
    }

    public CacheSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
