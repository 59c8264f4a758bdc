package com.torrimex.utils;

import android.content.Context;

/**
 * 页面的加载中对话框: the same dialog as com.zentario.mobile.util.UtilsShowDialog.
 */
public class UtilsShowDialog extends com.zentario.mobile.util.UtilsShowDialog {

    public UtilsShowDialog(Context context) {
        super(context);
    }
}
