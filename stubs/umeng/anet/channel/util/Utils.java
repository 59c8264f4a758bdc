// Stand-in for the anet network layer of Umeng push: only the app context it keeps, set by PushAgent.
package anet.channel.util;

import android.content.Context;

public class Utils {
    public static Context context;
}
