// Stand-in for XXPermissions before 10.x (com.hjq.permissions) OnPermission: the granted and the denied permissions of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
