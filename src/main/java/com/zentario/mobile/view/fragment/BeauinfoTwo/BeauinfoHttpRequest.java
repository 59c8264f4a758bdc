/*
 * Sends the network requests behind a record detail screen: header fields, a highlighted header
 * summary, related-list tabs and counts, record permissions, cached edit-page data and bottom
 * buttons. Most methods build form or JSON parameters carrying the server binding, post them
 * through HttpXutil, and hand the parsed result to a listener from BeauInfoRequestInterface. The
 * related-list count request uses a Retrofit call instead and reports through
 * BeauInfoRequestInterface.getInstance(). One shared instance holds the application context and
 * the handle of the latest call of each kind, so a new call of the same kind overwrites the stored
 * handle. Empty results and lost connectivity mostly surface through faildToast.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.BeauRelatedNum;
import com.zentario.mobile.db.beauDetailDB;
import com.zentario.mobile.entity.BeauDetailTable;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;
import com.zentario.mobile.entity.beau.PermissionEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LocalLog;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.toast.ActivityDelegate;
import com.zentario.mobile.view.main.MainUIActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lazily created singleton; get it through getInstance, because the constructor is private.
 */
public class BeauinfoHttpRequest {
    /**
     * Set once in the constructor and used for connectivity checks, preferences, string lookups
     * and toast inflation.
     */
    private Context mContext;

    /**
     * Guarded by the synchronized getInstance; never reset, so the first context lookup lasts for
     * the process.
     */
    private static BeauinfoHttpRequest instance;

    //头部
    Callback.Cancelable cancelable_post_ForHead;
    //头部高亮
    Callback.Cancelable cancelable_post_HeadList;
    //权限
    Callback.Cancelable cancelable_post_Permission;
    //相关列表
    Callback.Cancelable cancelable_post_TabDisplayInfo;
    //缓存数据
    Callback.Cancelable cancelable_post_PageForMobile;
    //相关列表数量
    Call XiangGuanNums = null;


    /**
     * The delegate must already have a current activity on first creation, because its
     * getActivity() result is dereferenced here.
     */
    private BeauinfoHttpRequest(Context context) {

        // mContext is the application context of the delegate's current activity, not the
        // argument, so the singleton holds no activity; toasts and preferences use it.
        mContext = ((ActivityDelegate) ActivityDelegate.getDelegate().get()).getActivity().getApplicationContext();
    }

    /**
     * Synchronized so two threads making the first call concurrently still get one instance; the
     * context argument is never read.
     */
    public static synchronized BeauinfoHttpRequest getInstance(Context context) {

        if (instance == null) {
            instance = new BeauinfoHttpRequest(context);
        }
        return instance;
    }


    /**
     * 查询相关列表数量
     *
     * @param recordId
     * @param relatedListId
     * @param layout_id
     */
    public void requestDataForXiangGuanNums(String recordId, String relatedListId, String layout_id) {
        // The count request is sent as a raw JSON body rather than as form fields.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        // Without a connection nothing is sent and no toast appears, unlike requestDataForHead.
        if (NetStateUtils.isNetworkConnected(mContext)) {
            // The server keys are used exactly as written here, including the lower-case
            // "relatedlistId".
            Map<String, String> jsonobject = new HashMap<>();
            jsonobject.put("recordId", recordId);
            jsonobject.put("relatedlistId", relatedListId);
            jsonobject.put("layoutId", layout_id);

            // Serializes the map, e.g. {"recordId":"r1","relatedlistId":"l2","layoutId":"p3"};
            // HashMap does not fix the key order.
            RequestBody body = RequestBody.create(mediaType, JsonUtil.toJson(jsonobject));

            LocalLog.d("beauinfotwofragment", "requestDataForXiangGuanNums start:" + UrlManager.APP_UR_LIFGHT + "api/object/getRelationListCount");
            // The call is kept in XiangGuanNums, which each new request overwrites.
            XiangGuanNums = CCData.INSTANCE.getLightingServiceNew().getDetailRelatedNum(body);
            XiangGuanNums.enqueue(new retrofit2.Callback<JsonObject<BeauRelatedNum.DataBean>>() {
                @Override
                public void onResponse(Call<JsonObject<BeauRelatedNum.DataBean>> call_num, Response<JsonObject<BeauRelatedNum.DataBean>> response) {

                    // A missing body returns silently, before the success log, so nothing at all
                    // is reported.
                    if (response.body() == null) {
                        return;
                    }

                    LocalLog.d("beauinfotwofragment", "requestDataForXiangGuanNums success: url:" + call_num.request().url() + "\nbody:" + response.body().toString());


                    // Counts are forwarded only when the HTTP status succeeds, the result flag is
                    // true, data is present and the count list is non-empty; in every other case
                    // no listener hears anything.
                    if (response.isSuccessful()) {
                        if (response.body().getResult() && response.body().getData() != null) {
                            if (!ListUtils.isEmpty(response.body().getData().getRelationListCount())) {

                                // The counts go to the shared BeauInfoRequestInterface instance,
                                // not to a listener passed into this method.
                                BeauInfoRequestInterface.getInstance().getRelatedNumRequest(response.body().getData().getRelationListCount());
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonObject<BeauRelatedNum.DataBean>> call_num, Throwable t) {
                    // Failure is only logged; there is no toast and no callback.
                    LocalLog.d("beauinfotwofragment", "requestDataForXiangGuanNums faild: url:" + call_num.request().url() + "\nmessage:" + t.getMessage());

                    call_num.isCanceled();
                }
            });

        }
    }

    /**
     * 头部接口
     * serviceName: getDetailHeader
     *
     * @param recordId       uri 传参
     * @param HeaderInferace 获得数据后回调并传参
     */
    public void requestDataForHead(String recordId, final BeauInfoRequestInterface.BeauInfoHeaderRequest HeaderInferace) {
        if (NetWork.detect(mContext)) {
            // This is the generic interface URL; the serviceName form field selects the operation
            // on the server.
            final RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getDetailHeader");
            params.addBodyParameter("recordId", recordId);
            // A comma-separated list of the header fields asked of the server.
            String data = "name,company,id,isconvert,owneridccname,ownerid,email,CCObjectAPI,khmc,khmcccname";

            params.addBodyParameter("data", data);
            LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=getDetailHeader" + "&recordId=" + recordId);
            LocalLog.d("beauinfotwofragment", "requestDataForHead start:" + UrlManager.getInterfaceUrl() + "?serviceName=getDetailHeader" + "&recordId=" + recordId);
            // The returned handle is stored in a field that the callback below also reads.
            cancelable_post_ForHead = HttpXutil.postHttpForback(params, new ZentarioXutilCallBack<BeauInfoEntity>(BeauInfoEntity.class) {
                @Override
                public void handleSuccess(BeauInfoEntity response, String json) {
                    LocalLog.d("beauinfotwofragment", "requestDataForHead success:" + json);
                    // A null parsed entity shows the default failure toast and skips the listener.
                    if (response != null) {
                        if (HeaderInferace != null) {
                            HeaderInferace.HeadRequest(response, json);
                        }
                    } else {
                        faildToast("");
                    }

                }

                @Override
                public void handleFailure(String message) {
                    LocalLog.d("beauinfotwofragment", "requestDataForHead fail:" + message);

                    cancelable_post_ForHead.isCancelled();
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {
                }
            });
        } else {
            //无网络
            faildToast("");
        }


    }


    /**
     * 列表相关信息
     * serviceName:getDetailRelatedItems
     * isShowCreateButton：false
     *
     * @param recordId
     * @param OtherInferace
     */
    public void requestDataForXiangGuanAndButtom(String recordId, final BeauInfoRequestInterface.BeauInfoOtherRequest OtherInferace) {
        // Same form-based service call as the header request, but under another service name.
        if (NetWork.detect(mContext)) {
            final RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getDetailRelatedItems");
            params.addBodyParameter("recordId", recordId);
            params.addBodyParameter("isShowCreateButton", "false");
            LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=getDetailRelatedItems" + "&recordId=" + recordId);

            // postHttp is used here and no handle is kept, so this class offers no way to cancel
            // this request.
            HttpXutil.postHttp(params, new ZentarioXutilCallBack<BeauInfoEntity>(BeauInfoEntity.class) {
                @Override
                public void handleSuccess(BeauInfoEntity response, String json) {
                    LogUtils.d("xiangguanjiekou", "zoule" + "成功" + json);
                    if (response != null) {

                        if (OtherInferace != null) {
                            OtherInferace.OtherRequest(response, json);
                        }
                    } else {
                        faildToast("");
                    }
                }

                @Override
                public void handleFailure(String message) {
                    LogUtils.d("xiangguanjiekou", "zoule" + "失败" + message);
                }
            });
        } else {
            //无网络
            faildToast("");
        }


    }


    /**
     * 头部高亮接口
     * api/object/objectInfo/getBrief
     *
     * @param recordId
     * @param HeightInferace
     */
    public void requestDataForHeadList(String recordId, final BeauInfoRequestInterface.BeauInfoHeightRequest HeightInferace) {
        if (NetWork.detect(mContext)) {
            // A REST endpoint under the root URL that takes a JSON body instead of form fields.
            final RequestParams params = new RequestParams(UrlManager.getRootUrl()+"/api/object/objectInfo/getBrief");
            params.addHeader("Content-Type", "application/json");
            params.addHeader("binding",RunTimeManager.getInstance().getServerBinding());
            params.setAsJsonContent(true);
            try {
                // With is99more set, the body gains ismobile, e.g. {"id":"r1","ismobile":"true"};
                // otherwise it is just {"id":"r1"}.
                if (CApplication.is99more){
                    params.setBodyContent(new JSONObject().put("id", recordId).put("ismobile", "true").toString());
                }else {
                    params.setBodyContent(new JSONObject().put("id", recordId).toString());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            LocalLog.d("beauinfotwofragment", "requestDataForHeadList start:" + UrlManager.getRootUrl()+"/api/object/objectInfo/getBrief");
            // The response is parsed straight into the DataBean of BeauHeightLightBean.
            cancelable_post_HeadList = HttpXutil.postHttpForback(params, new ZentarioXutilCallBack<BeauHeightLightBean.DataBean>(BeauHeightLightBean.DataBean.class) {
                @Override
                public void handleSuccess(BeauHeightLightBean.DataBean response, String json) {
                    LocalLog.d("beauinfotwofragment", "requestDataForHeadList success:" + json);
                    // Unlike the other methods, a null parse result is still passed on to the
                    // listener.
                    if (HeightInferace != null) {
                        HeightInferace.HeightRequest(response);
                    }
                }

                @Override
                public void handleFailure(String message) {
                    LocalLog.d("beauinfotwofragment", "requestDataForHeadList faild:" + message);

                    // On failure the listener receives null, so success and failure both arrive
                    // through HeightRequest.
                    if (HeightInferace != null) {
                        HeightInferace.HeightRequest(null);
                    }

                    cancelable_post_HeadList.isCancelled();
                }
            });
        }


    }


    /**
     * 查看权限接口
     *
     * @param recordId
     * @param PermissionInface
     */
    public void requestPermission(String recordId, final BeauInfoRequestInterface.BeauInfoPermissionRequest PermissionInface) {
        // There is no connectivity check, so the request is always attempted.
        final RequestParams params = new RequestParams(UrlManager.getBeauPermission("object/getRecordPermissions"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        try {
            params.setBodyContent(new JSONObject().put("id", recordId).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LocalLog.d("beauinfotwofragment", "requestPermission start:" + UrlManager.getBeauPermission("object/getRecordPermissions"));

        // The handle is kept in cancelable_post_Permission, replacing the handle of any earlier
        // permission request.
        cancelable_post_Permission = HttpXutil.postHttpForback(params, new ZentarioXutilCallBack<PermissionEntity>(PermissionEntity.class) {
            @Override
            public void handleSuccess(PermissionEntity response, String json) {
                LocalLog.d("beauinfotwofragment", "requestPermission success:" + json);
                if (response != null) {
                    // Only the exact string "true" in query counts as granted; null or any other
                    // value is treated as denied.
                    if ("true".equals(response.query)) {
                        // The outcome is cached in shared preferences with the record id itself as
                        // the key.
                        SpUtil.putBoolean(mContext, recordId, true);
                        if (PermissionInface != null) {
                            PermissionInface.PermissionRequest(true);
                        }
                    } else {
                        SpUtil.putBoolean(mContext, recordId, false);
                        // When access is denied, a toast with the contact message appears before
                        // the listener receives false.
                        faildToast(mContext.getString(R.string.quanxian_contact));

                        SpUtil.putBoolean(mContext, recordId, false);
                        if (PermissionInface != null) {
                            PermissionInface.PermissionRequest(false);
                        }
                    }
                } else {
                    // A null entity shows the default toast, writes no preference and leaves the
                    // listener uncalled.
                    faildToast("");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                super.onCancelled(e);
            }

            @Override
            public void handleFailure(String message) {
                LocalLog.d("beauinfotwofragment", "requestPermission fail:" + message);

                cancelable_post_Permission.isCancelled();
                // A failed request reports true to the listener and writes no preference.
                if (PermissionInface != null) {
                    PermissionInface.PermissionRequest(true);
                }
            }
        });


    }


    /**
     * 相关列表
     * serviceName:getTabDisplayInfo
     *
     * @param recordId
     * @param TabInface
     */
    public void requestTable(String recordId, final BeauInfoRequestInterface.BeauInfoTabRequest TabInface) {
        // Like the header request, this has no connectivity check.
        final RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getTabDisplayInfo");
        try {
            // The prefix is the first three characters of the record id, e.g. "a01xyz" gives
            // "a01"; a null or shorter id throws here, the catch absorbs it, and the request goes
            // out without a prefix.
            params.addBodyParameter("prefix", recordId.substring(0, 3));
            LocalLog.d("beauinfotwofragment", "requestTable start:" + UrlManager.getInterfaceUrl() + "?serviceName=getTabDisplayInfo" + "&prefix=" + recordId.substring(0, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancelable_post_TabDisplayInfo = HttpXutil.postHttpForback(params, new ZentarioXutilCallBack<BeauInfoTabEntity>(BeauInfoTabEntity.class) {
            @Override
            public void handleSuccess(BeauInfoTabEntity response, String json) {
                LocalLog.d("beauinfotwofragment", "requestTable success:" + json);
                // A null entity shows the default toast and skips the listener.
                if (response != null) {

                    if (TabInface != null) {
                        TabInface.TabRequest(response);
                    }
                } else {
                    faildToast("");
                }
            }

            @Override
            public void handleFailure(String message) {
                // Failure is only logged.
                LocalLog.d("beauinfotwofragment", "requestTable fail:" + message);

                cancelable_post_TabDisplayInfo.isCancelled();
            }
        });
    }


    /**
     * 请求编辑页数据并在开启缓存时保存到本地
     *
     * @param mRecordId
     * @param db
     * @param entity
     * @param id
     */
    public void RequestSaveEditData(final String mRecordId, final beauDetailDB db, final BeauDetailTable entity, final String id) {
        // mRecordId must be non-null with at least three characters, because the substring calls
        // below are not guarded and would throw before anything is sent.
        final RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "newPageForMobile");
        // obj carries the three-character prefix of the record id, and recordid carries the full
        // id.
        params.addBodyParameter("obj", mRecordId.substring(0, 3));
        params.addBodyParameter("recordid", mRecordId);
        LogUtils.d("列表值url"+"--------"+"recordid"+"--recordType-留一个--------------", UrlManager.getInterfaceUrl()
                + "?serviceName=newPageForMobile" + "&obj=" + mRecordId.substring(0, 3) + "&recordid" + mRecordId);
        // The response is typed as String; only the raw json text is used.
        cancelable_post_PageForMobile = HttpXutil.postHttpForback(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String response, String json) {
                // Data is saved only if json is non-null and the device is still connected when
                // the response arrives.
                if (json!=null&& NetStateUtils.isNetworkConnected(mContext)){
                    // Two checks must both pass: the global cache switch must equal the string
                    // "true", and caching must be enabled for the object identified by id.
                    if ("true".equals(MainUIActivity.instance.queryIsOpenCache())){
                        if (MainUIActivity.instance.querySomeObjectIsSettingCache(id)) {
                            // The caller's entity is modified in place: entityid becomes mRecordId
                            // and userdata5 holds the raw JSON before saveOrUpdate stores it under
                            // mRecordId.
                            entity.setEntityid(mRecordId);
                            entity.setUserdata5(json);
                            db.saveOrUpdate(entity, mRecordId);
                        }
                    }
                }

            }

            @Override
            public void handleFailure(String message) {

            }
        });

    }


    /**
     * 底部按钮请求接口
     * recordId,  	操作的记录id
     * objid		操作的的对象id
     */
    public void RequestButtomButton(String recordId,String objid) {
        // Built on the same getBeauPermission base as the permission request, but on the
        // button-list path.
        final RequestParams params = new RequestParams(UrlManager.getBeauPermission("fieldServiceMobileButton/getButtonList"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding",RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        try {
            // The body looks like {"recordid":"r1","objid":"o1"}.
            params.setBodyContent(new JSONObject().put("recordid",recordId).put("objid",objid).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks are empty, so whatever the server returns is discarded.
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String response, String json) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    /**
     * Builds a custom toast view; a null or empty msg falls back to the default R.string.myqingqiu
     * text, which is why callers pass "".
     */
    public void faildToast(String msg) {
        // The inflater comes from the application context, and because inflation uses a null
        // parent, the layout's root layout parameters are not applied.
        LayoutInflater inflater1 = LayoutInflater.from(mContext);
        View v = inflater1.inflate(R.layout.toast_white_crying_face_center, null);
        TextView textView = (TextView) v.findViewById(R.id.white_crying_face_titles);
        if (TextUtils.isEmpty(msg)) {
            textView.setText(mContext.getResources().getString(R.string.myqingqiu));

        } else {
            textView.setText(msg);
        }
        ToastUtil util = new ToastUtil(mContext, v, Toast.LENGTH_SHORT);
        (util.Indefinite(mContext, "", 3000)).show();

    }


}
