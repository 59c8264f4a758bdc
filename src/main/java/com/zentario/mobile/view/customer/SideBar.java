package com.zentario.mobile.view.customer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Letter index down the side of the country list (activity_country_select): touching a letter
 * reports it to the OnTouchingLetterChangedListener. Same index as com.zentario.mobile.weight.SideBar.
 */
public class SideBar extends com.zentario.mobile.weight.SideBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
