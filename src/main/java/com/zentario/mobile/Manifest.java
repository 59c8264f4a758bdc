/*
 * Custom permission name strings under the app's package, named for push message processing, push
 * providers, push provider writing and push receiving.
 */
package com.zentario.mobile;

/*
 * 全局清单类
 */

@SuppressWarnings("all")
public final class Manifest {
    public static final class permission {
        public static final java.lang.String PROCESS_PUSH_MSG="com.zentario.mobile.permission.PROCESS_PUSH_MSG";
        public static final java.lang.String PUSH_PROVIDER="com.zentario.mobile.permission.PUSH_PROVIDER";
        public static final java.lang.String PUSH_WRITE_PROVIDER="com.zentario.mobile.permission.PUSH_WRITE_PROVIDER";
        public static final java.lang.String MIPUSH_RECEIVE="com.zentario.mobile.permission.MIPUSH_RECEIVE";
    }
}
