// Stand-in for PermissionX (com.permissionx.guolindev.callback): called with the permissions still denied after asking.
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public interface ForwardToSettingsCallback {
    void onForwardToSettings(ForwardScope scope, List<String> deniedList);
}
