/*
 * An IM activity base that adds nothing to EaseBaseActivity's onCreate.
 */
package com.zentario.mobile.im.ui;

import android.os.Bundle;

import com.easemob.easeui.ui.EaseBaseActivity;

public class BaseActivity  extends EaseBaseActivity{
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

}
