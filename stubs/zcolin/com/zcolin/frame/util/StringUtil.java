// Stand-in for ZFrame (com.zcolin.frame.util) StringUtil: a string resource of the running application.
package com.zcolin.frame.util;

public class StringUtil {

    public static String getString(int resId) {
        return AppContextHolder.get().getString(resId);
    }
}
