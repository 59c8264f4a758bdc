/*
 * Reads this app's version name from the package manager, using the context given at construction.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用的版本信息
 */
public class PackageUtils {

    private final Context context;

    public PackageUtils(Context context) {
        this.context = context;
    }

    public String getVersionName() {
        try {
            // Flags 0 asks only for basic package info. A missing version name and an unresolvable
            // package both give "" rather than null.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
