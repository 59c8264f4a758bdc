// Stand-in for XXPermissions before 10.x (com.hjq.permissions) Permission: the permission groups the project asks for.
package com.hjq.permissions;

public final class Permission {

    public static final class Group {
        public static final String[] LOCATION = new String[]{
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    }
}
