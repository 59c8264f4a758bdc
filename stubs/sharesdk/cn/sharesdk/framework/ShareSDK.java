// Stand-in for the ShareSDK entry point: hands out the share target of the given name.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
