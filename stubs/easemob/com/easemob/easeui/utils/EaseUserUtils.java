// Stand-in for the EaseUI 2 user helper. No user profile provider is registered with this
// generation of the UI kit, so a user's nickname is the user name itself, as in EaseUI without one.
package com.easemob.easeui.utils;

public class EaseUserUtils {
    public static String getUserNickName(String username) {
        return username;
    }
}
