/*
 * Wraps the approval-related remote services as asynchronous POSTs built on BaseEngine.sendPost.
 * Each method creates a typed BeanRequest, attaches the caller's ResultCallBack, and posts either
 * a JSON object or a loopj RequestParams under a service name. The request's type argument names
 * the shape the callback receives. Two sendPost overloads are used: (payload, request,
 * serviceName, true) for prebuilt JSON payloads, and (params, serviceName, request) for form
 * parameters built here. Nothing is returned; results arrive only through the callback.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.entity.MultipleListmodel;
import com.zentario.mobile.entity.approval.ApprovalModel;
import com.zentario.mobile.entity.approval.TaskApprovalHistoryModel;
import com.zentario.mobile.entity.approval.TaskManagementModel;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.json.JSONObject;

public class ApprovalEngineImpl extends BaseEngine{
    //审批退回重新提交接口
    public void ApprovalRebackRequest(JSONObject jsonObject, ResultCallBack<Object> listener) {
        // The empty anonymous subclass records the type argument in its generic superclass, which
        // a plain new BeanRequest<Object>() would lose to erasure; every method here uses this
        // form.
        BeanRequest<Object> request = new BeanRequest<Object>() {
        };
        request.setResultListener(listener);
        // Posts the given JSON under the getChatterUserInfo service; the next two methods send the
        // same service name and payload in the same way.
        sendPost(jsonObject, request, "getChatterUserInfo", true);
    }

    public void ApprovalAgainRequest(JSONObject jsonObject, ResultCallBack<Object> listener) {
        BeanRequest<Object> request = new BeanRequest<Object>() {
        };
        request.setResultListener(listener);
        sendPost(jsonObject, request, "getChatterUserInfo", true);
    }

    public void ApprovalGoingApprovalRequest(JSONObject jsonObject, ResultCallBack<Object> listener) {
        BeanRequest<Object> request = new BeanRequest<Object>() {
        };
        request.setResultListener(listener);
        sendPost(jsonObject, request, "getChatterUserInfo", true);
    }

    //批量审批
    public void GetMultipleRequest(JsonObject jsonObject, ResultCallBack<MultipleListmodel> listener) {
        // The payload here is a Gson JsonObject rather than an org.json JSONObject, and the
        // callback expects a MultipleListmodel.
        BeanRequest<MultipleListmodel> request = new BeanRequest<MultipleListmodel>() {
        };
        request.setResultListener(listener);
        sendPost(jsonObject, request, "getRelationDataByRelationId", true);
    }

    //获取管理任务
    public void GetManagementTask(JSONObject jsonObject, ResultCallBack<List<TaskManagementModel>> listener) {
        // Posts the JSON under getRelationDataByRelationId and expects the response as a list of
        // TaskManagementModel.
        BeanRequest<List<TaskManagementModel>> request = new BeanRequest<List<TaskManagementModel>>() {
        };
        request.setResultListener(listener);
        sendPost(jsonObject, request, "getRelationDataByRelationId", true);
    }
    //获取管理任务新   话题页面
    public void GetManagementTask(String data, ResultCallBack<List<TaskManagementModel>> listener) {
        // Overload taking a plain user id: it is sent as the userId form parameter to
        // getApprovalPaddingList, and the result type matches the JSON overload above.
        BeanRequest<List<TaskManagementModel>> request = new BeanRequest<List<TaskManagementModel>>() {
        };
        request.setResultListener(listener);
        RequestParams params = new RequestParams();
        params.put("userId", data);
        sendPost(params,  "getApprovalPaddingList",request);
    }
    //新获取管理任务  审批列表页面
    public void GetManagementTask_z(String sv_pagem, int page, ResultCallBack<JsonObject> listener) {
        BeanRequest<JsonObject> request = new BeanRequest<JsonObject>() {
        };
        request.setResultListener(listener);
        RequestParams params = new RequestParams();
        // sv_num carries the page number times 15 as a string, so page 0 sends "0" and page 2
        // sends "30", a running count rather than a page index.
        params.put("sv_num", page * 15 + "");
        sendPost(params,  "getmangeAllAppRequest",request);
    }

    //获取待审批信息
    public void GetManagementTask_z(String sv_pagem,int page,String record_id, ResultCallBack<JsonObject> listener) {
        BeanRequest<JsonObject> request = new BeanRequest<JsonObject>() {
        };
        request.setResultListener(listener);
        RequestParams params = new RequestParams();
        // Same count rule as the overload above, plus the record_id that narrows the pending
        // items.
        params.put("sv_num", page * 15 + "");
        params.put("record_id",record_id);
        sendPost(params,  "getmangeAllAppRequest",request);
    }

    //获取待审批信息 改
    public void GetManagementTask_znew(String userId,int page, String record_id, String workitemid, ResultCallBack<JsonObject> listener) {
        BeanRequest<JsonObject> request = new BeanRequest<JsonObject>() {
        };
        request.setResultListener(listener);
        RequestParams params = new RequestParams();
        // Adds workitemid to the same getmangeAllAppRequest parameters; userId is not sent.
        params.put("sv_num", page * 15 + "");
        params.put("record_id", record_id);
        params.put("workitemid", workitemid);
        sendPost(params,  "getmangeAllAppRequest",request);
    }

    //进行中与已完成改
    public void GetManagementTask_jzgd(int page, String status, ResultCallBack<JsonObject> jsonObjectResultCallBack) {
        BeanRequest<JsonObject> request = new BeanRequest<JsonObject>() {
        };
        request.setResultListener(jsonObjectResultCallBack);
        RequestParams params = new RequestParams();
        // Unlike the _z methods, this sends the page index itself as sv_page with a fixed sv_num
        // of "15", and the status goes in as prefix.
        params.put("sv_page", page);
        params.put("sv_num", "15");
        params.put("prefix", status);
        sendPost(params, "ajaxShowAllPendingHisNew", request);
  }

    //获取审批历史（审批历史页面）
    public void getApprovalHistoryList(JsonObject jsonObject, ResultCallBack<List<ApprovalModel>> listener) {
        // Posts a prebuilt Gson JsonObject to getApprovalHistory and expects a list of
        // ApprovalModel.
        BeanRequest<List<ApprovalModel>> request = new BeanRequest<List<ApprovalModel>>() {
        };
        request.setResultListener(listener);
        sendPost(jsonObject, request, "getApprovalHistory", true);
    }

    //获取审批历史
    public void getApprovalHistory(String objectId,ResultCallBack<List<TaskApprovalHistoryModel>> listener){
        BeanRequest<List<TaskApprovalHistoryModel>> request = new BeanRequest<List<TaskApprovalHistoryModel>>() {
        };
        request.setResultListener(listener);
        RequestParams params = new RequestParams();
        params.put("relatedId", objectId);
        // Uses the same getApprovalHistory service as getApprovalHistoryList, but sends only
        // relatedId as a form parameter and parses the result as TaskApprovalHistoryModel items.
        sendPost(params, "getApprovalHistory", request);

    }
}
