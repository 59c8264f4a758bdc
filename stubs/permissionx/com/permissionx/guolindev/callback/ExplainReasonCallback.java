// Stand-in for PermissionX (com.permissionx.guolindev.callback): called with the denied permissions before asking again.
package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public interface ExplainReasonCallback {
    void onExplainReason(ExplainScope scope, List<String> deniedList);
}
