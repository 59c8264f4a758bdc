/*
 * Deletes one record, given its object name and id, reporting through a listener.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.RequestListener;

public interface EntityEngine {
    void deleteEntity(String object, String id, RequestListener listener);
}
