/*
 * Base class for the network engines. Every request first passes the connectivity check in
 * interceptorRequest, which reports a failure to the handler and skips the call when the device is
 * offline. The sendPost overloads chain down to one method that posts through the shared
 * AsyncClient. The object form serializes its argument to JSON under "data" and adds
 * "serviceName", and several forms add the server "binding" from RunTimeManager. GET helpers use
 * the async client or its sync client, and the query helpers build form parameters for the
 * interface URL.
 */
package com.zentario.mobile.dao;

import android.content.Context;

import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.cloudframe.util.ConnectivityUtils;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;

public class BaseEngine {

    /**
     * Casts the bean request to its handler interface so it takes the same offline check and async
     * GET path as the plain handler form.
     */
    public <T> void sendGet(String url, BeanRequest<T> beanRequest) {
        sendGet(url, (ResponseHandlerInterface) beanRequest);
    }

    public void sendGet(String url, ResponseHandlerInterface responseHandler) {
        if (interceptorRequest(responseHandler)) {
            AsyncClient.getInstance().get(url, responseHandler);
        }

    }

    public void sendGet(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        if (interceptorRequest(responseHandler)) {
            AsyncClient.getInstance().get(url, params, responseHandler);
        }
    }

    /**
     * Goes through the client's sync client instead of the async one; the bean request is handed
     * straight to the offline check as a handler.
     */
    public <T> void sendGetSync(String url, BeanRequest<T> beanRequest) {
        if (interceptorRequest(beanRequest)) {
            AsyncClient.getInstance().getSyncClient().get(url, beanRequest);
        }
    }

    public <T> void sendGetSync(String url, RequestParams params, BeanRequest<T> beanRequest) {
        if (interceptorRequest(beanRequest)) {
            AsyncClient.getInstance().getSyncClient().get(url, params, beanRequest);
            // Runs only when online and after the request is issued; params must not be null here,
            // since toString is called on it.
            LogUtils.d("getSyncClient", url + " " + params.toString());
        }
    }

    /**
     * Serializes t with GsonUtil and posts it as "data" with "serviceName" to the interface URL,
     * adding "binding" only when isPostVersionCode is true. Returns null when offline, because the
     * last overload in the chain does.
     */
    public RequestHandle sendPost(Object t, ResponseHandlerInterface responseHandlerInterface, String serviceName, boolean isPostVersionCode) {
        String json = GsonUtil.Object2Json(t);
        RequestParams params = new RequestParams();
        params.put("data", json);
        params.put("serviceName", serviceName);
        if (isPostVersionCode == true)
            params.put("binding", RunTimeManager.getInstance().getServerBinding());
        return sendPost(UrlManager.getInterfaceUrl(), params, responseHandlerInterface);

    }

    protected RequestHandle sendPost(RequestParams params, String serviceName, ResponseHandlerInterface responseHandler) {
        // A null params is replaced so the service name can still be added, and the flag passed on
        // is true, so "binding" is always added here.
        if (params == null) params = new RequestParams();
        params.put("serviceName", serviceName);
        return sendPost(UrlManager.getInterfaceUrl(), params, responseHandler, true);
    }

    protected RequestHandle sendPost(String url, RequestParams params, ResponseHandlerInterface responseHandler, boolean isPostVersionCode) {
        // When params is null, binding is skipped and the null is passed on to the client
        // unchanged.
        if (isPostVersionCode == true) {
            if (params != null)
                params.put("binding", RunTimeManager.getInstance().getServerBinding());
        }
        return sendPost(url, params, responseHandler);
    }

    /**
     * End of the post chain: returns the client's handle when online and null otherwise, so
     * callers that keep the handle must check for null.
     */
    protected RequestHandle sendPost(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        if (interceptorRequest(responseHandler)) {
            return AsyncClient.getInstance().post(url, params, responseHandler);
        }
        return null;
    }

    /**
     * GET with explicit headers through the client's getHeader, gated by the same offline check
     * and returning null when offline.
     */
    protected RequestHandle sendGetHeader(Context context, String url, Header[] headers, RequestParams params, ResponseHandlerInterface responseHandler) {
        if (interceptorRequest(responseHandler)) {
            return AsyncClient.getInstance().getHeader(context, url, headers, params, responseHandler);
        }
        return null;
    }

    /**
     * 功能描述 拦截网络请求的处理
     *
     */
    private final boolean interceptorRequest(ResponseHandlerInterface mHandlerInterface) {

        // With no connectivity the handler gets a failure with status -2002, no headers or body,
        // and a Throwable whose message is "1102"; the handler must not be null on this path.
        if (ConnectivityUtils.hasNoInternet(AppContext.getInstance())) {
            mHandlerInterface.sendFailureMessage(-2002, null, null, new Throwable(String.valueOf(
                    1102
            )));
            // False makes the calling sender skip the network call, so no request is sent.
            return false;
        }
        return true;
    }


    /**
     * 查询对象接口
     *
     * @param objId
     * @param serviceName
     * @param pageNUM
     * @param pageSize
     * @param expressions
     * @param responseHandlerInterface
     * @param isLookupDField
     */
    protected void queryObjAPi(String objId, String serviceName, int pageNUM, int pageSize, String expressions, ResponseHandlerInterface responseHandlerInterface, String isLookupDField) {
        // Builds a paged object query with a fixed field list, a page size of 15, the page number,
        // the object API name, the binding and the expressions. isLookupDField is added only when
        // non-null.
        RequestParams params = new RequestParams();
        String fields = "id,name,company,ownerid,yqhyrs,yqdrs";
        params.put("serviceName", serviceName);
        params.put("pageSize", 15);
        params.put("pageNUM", pageNUM);
        params.put("fields", fields);
        params.put("objectApiName", objId);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        if (isLookupDField != null) {
            params.put("isLookupDField", isLookupDField);
        }
        params.put("expressions", expressions);
        sendPost(UrlManager.getInterfaceUrl(), params, responseHandlerInterface);
    }

    protected void queryObjAPi1(String objId, String serviceName, int pageNUM, int pageSize, String expressions, ResponseHandlerInterface responseHandlerInterface, String isLookupDField) {
        // Sends only the service name, the binding, expressions under "campaign" and
        // isLookupDField under "phone".
        RequestParams params = new RequestParams();
        params.put("serviceName", serviceName);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("campaign", expressions);
        params.put("phone", isLookupDField);
        sendPost(UrlManager.getInterfaceUrl(), params, responseHandlerInterface);
    }


    protected void queryObjAPiWithRole(String objId, int pageNUM, String expressions, ResponseHandlerInterface responseHandlerInterface, String isLookupDField) {
        // Role-filtered page query under the service name "pageQueryWithRoleRight".
        queryObjAPi(objId, "pageQueryWithRoleRight", pageNUM, 15, expressions, responseHandlerInterface, isLookupDField);
    }

    protected void queryObjAPiWithRoleById(String objId, String id, ResponseHandlerInterface responseHandlerInterface) {
        // Wraps the id in single quotes, so id a01 gives the expression id='a01'. It then runs a
        // "cquery" for page 1 with no lookup field.
        String expressions = "id='" + id + "'";
        queryObjAPi(objId, "cquery", 1, 15, expressions, responseHandlerInterface, null);
    }

    /**
     * check the update is ok or not
     *
     * @param id
     * @return
     */
    public boolean isUpdateOk(long id) {
        // Zero counts as success: ids 0 and 5 return true, and only negative ids such as -1 return
        // false.
        if (id >= 0) {
            return true;
        }
        return false;
    }
}
