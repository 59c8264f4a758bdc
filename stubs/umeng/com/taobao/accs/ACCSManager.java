// Stand-in for the ACCS channel of Umeng push: only the app context it keeps, set by PushAgent.
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {
    public static Context mContext;
}
