/*
 * Gives modules two ways: as a returned String, or as a loopj RequestHandle for the request.
 */
package com.zentario.mobile.dao;

import com.loopj.android.http.RequestHandle;

public interface ModuleDao {
    public String getModules();
    public RequestHandle getModules_w();
}
