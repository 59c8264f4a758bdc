/*
 * Two abstract hooks that a subclass must both implement; onDenied receives a single permission
 * string.
 */
package com.zentario.mobile.manager;

/**
 * 权限请求的结果回调
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
