// Stand-in for PermissionX (com.permissionx.guolindev.request) ForwardScope: offers the app's settings page.
package com.permissionx.guolindev.request;

import java.util.List;

public class ForwardScope {

    private final PermissionBuilder builder;

    ForwardScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    /** A dialog with message and buttons: positive opens the app's settings page; either one ends the request. */
    public void showForwardToSettingsDialog(List<String> permissions, String message, String positiveText,
                                            String negativeText) {
        builder.forwardToSettingsDialog(permissions, message, positiveText, negativeText);
    }
}
