package com.zentario.mobile.util;

import android.content.Context;

/**
 * Dialogs of the relevant (相关) web screen, after DialogUtils.
 */
public class RevlevantDialogUtils {

    /**
     * 附加项引导对话框 on the relevant screen's first opening: the same guide steps as
     * DialogUtils.isFirstDialog, shown while the user has not finished them.
     */
    public static void isFirstDialog(Context context) {
        DialogUtils.isFirstDialog(context);
    }
}
