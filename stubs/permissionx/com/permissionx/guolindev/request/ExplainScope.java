// Stand-in for PermissionX (com.permissionx.guolindev.request) ExplainScope: lets the explain callback go on.
package com.permissionx.guolindev.request;

import java.util.List;

public class ExplainScope {

    private final PermissionBuilder builder;

    ExplainScope(PermissionBuilder builder) {
        this.builder = builder;
    }

    /** Asks for the permissions again: they are checked once more and the request goes on. */
    public void showRequestAgain(List<String> permissions) {
        builder.requestAgain(permissions);
    }
}
