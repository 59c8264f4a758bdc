/*
 * The three possible outcomes of a permission check: granted, denied, or not used.
 */
package com.zentario.mobile.manager;

enum Permissions {
    /**
     * 权限被允许
     */
    GRANTED,

    /**
     * 权限被拒绝
     */
    DENIED,

    /**
     * 权限未用到
     */
    NOT_FOUND
}
