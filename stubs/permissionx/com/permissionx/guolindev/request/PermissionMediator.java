// Stand-in for PermissionX (com.permissionx.guolindev.request) PermissionMediator: names the permissions to request.
package com.permissionx.guolindev.request;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

public class PermissionMediator {

    private final FragmentActivity activity;
    private final Fragment fragment;

    public PermissionMediator(FragmentActivity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public PermissionBuilder permissions(String... permissions) {
        return new PermissionBuilder(activity != null ? activity : fragment.requireActivity(),
                Arrays.asList(permissions));
    }
}
