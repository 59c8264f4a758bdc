/*
 * Fetches the list of chatter event types and hands it to a typed ResultCallBack.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.entity.chatter.ChatterEventType;

import java.util.List;

public interface ChatterEngine {

    void getChatterEventTypes(ResultCallBack<List<ChatterEventType>> callBack);

}
