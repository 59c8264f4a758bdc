/*
 * Deletes one record by posting it to the deleteWithRoleRight service, with the reply passed to
 * the caller's listener.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.EntityEngine;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

public class EntityEngineImpl extends BaseEngine implements EntityEngine {
  
  @Override
  public void deleteEntity(String id, String objApi,
    RequestListener listener) {
    
    // The id is wrapped in a one-element array, so id 7 is sent as data=[{"id":"7"}] alongside
    // objectApiName.
    JsonArray array = new JsonArray();
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    array.add(o);
    
    RequestParams params=new RequestParams();
    params.add("data", GsonUtil.Object2Json(array));
    params.add("objectApiName", objApi);
    
    JsonObjectRequest jsonRequest = new JsonObjectRequest();
    jsonRequest.setRequestListener(listener);
    sendPost(params, "deleteWithRoleRight", jsonRequest);
  }
}
