/*
 * Singleton that talks to one IM endpoint: it posts a JSON body built from a flag and an id, and
 * separately fetches a list of ZhidingBean that it keeps in memory. Both requests run
 * asynchronously through HttpXutil, and each carries the server binding header from
 * RunTimeManager. The cached list only changes when a fetch succeeds, so getListdata may still
 * return the older list right after getZhiding is called.
 */
package com.zentario.mobile.im_huanxin.model;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.im_huanxin.domain.DaishenAndRiliBean;
import com.zentario.mobile.im_huanxin.domain.ZhidingBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class EaseZhidingManager {
    /**
     * Created lazily on the first getInstance call.
     */
    private static EaseZhidingManager instance = null;
    /**
     * Starts as an empty list, so getListdata returns an empty list rather than null before any
     * fetch succeeds.
     */
    private List<ZhidingBean> listdata = new ArrayList<ZhidingBean>();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static EaseZhidingManager getInstance() {
        if (instance == null) {
            instance = new EaseZhidingManager();
        }
        return instance;
    }


    public void postZhiding(boolean istop, String id, boolean isGroup)  {
        RequestParams params = new RequestParams(UrlManager.getIMUrl("getGroupAndChatIstop"));
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        //这里以json方式进行传递
        params.setAsJsonContent(true);
        // The body comes from getZhidingJsonData, which yields an empty string if building the
        // JSON fails.
        params.setBodyContent(getZhidingJsonData(istop, id, isGroup));
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DaishenAndRiliBean>(DaishenAndRiliBean.class) {
            @Override
            public void handleSuccess(DaishenAndRiliBean result, String message) {

            }

            @Override
            public void handleFailure(String erroeMessage) {

            }
        });
    }

    private String getZhidingJsonData(boolean istop, String id, boolean isGroup) {
        JSONObject jobject = new JSONObject();
        try {
            // The id goes under groupId for a group and under chatUserImId for a single chat.
            if (isGroup) {
                jobject.put("groupId", id);
            } else {
                jobject.put("chatUserImId", id);
            }
            jobject.put("groupId", istop);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jobject.toString();
    }


    /**
     * Sends no body, and the response is parsed as a list of ZhidingBean.
     */
    public void getZhiding() {
        RequestParams params = new RequestParams(UrlManager.getIMUrl("getGroupAndChatIstop"));
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.addHeader("Content-Type", "application/json");
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<ZhidingBean>(ZhidingBean.class) {
            @Override
            public void handleSuccess(List<ZhidingBean> list, String response) {
                 // Replaces the cached reference as a whole instead of merging entries into it.
                 listdata=list;
            }

            @Override
            public void handleFailure(String erroeMessage) {

            }
        });
    }

    public List<ZhidingBean> getListdata() {
        return listdata;
    }
}
