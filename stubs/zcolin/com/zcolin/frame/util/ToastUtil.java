// Stand-in for ZFrame (com.zcolin.frame.util) ToastUtil: a short toast of a string resource.
package com.zcolin.frame.util;

import android.widget.Toast;

public class ToastUtil {

    public static void toastShort(int resId) {
        Toast.makeText(AppContextHolder.get(), resId, Toast.LENGTH_SHORT).show();
    }
}
