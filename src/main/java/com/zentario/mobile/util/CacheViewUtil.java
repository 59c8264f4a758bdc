/*
 * Prefetches data for offline use for every object whose own cache flag and the global cache
 * switch are both on. For each such object it requests the object's list filter, its record types,
 * a new-record page per record type and its permissions, and stores each reply locally.
 * saveViewData drives the flow, and setHttpDB chains into setCreatData once record types arrive.
 * The filter and permission requests run independently of that chain. Replies come back
 * asynchronously, and every callback except the filter one rechecks network state and the switch
 * before writing, so turning the switch off mid-run stops the later writes.
 */
package com.zentario.mobile.util;

import android.content.Context;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.setting.OfflineSettingEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.offlinecache.CacheSettingUtil;
import com.zentario.mobile.view.main.MainUIActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IEventLife so the instance can be put on EventEngine; the constructor registers it
 * and unRegister takes it off again.
 */
public class CacheViewUtil implements IEventLife {


    /**
     * 离线缓存
     */
    private static String cacheObjListData = "cacheObjListData";
    /**
     * Replaced by a new list on every getCacheData call, holding only the entries that passed that
     * call's filter.
     */
    private static List<OfflineSettingEntity.DataBean.CacheObjectBean> cachelist;
    /**
     * Key handed to getCacheSettingData to read the stored list of cache settings.
     */
    private static String tag = "cacheSetting";

    /**
     * Replaced by a new CacheSettingUtil each time getCacheData runs.
     */
    private static CacheSettingUtil cacheSettingUtil;


    /**
     * Each callback builds its own row and sets its fields just before calling saveOrUpdate.
     */
    FirstPageTable table = new FirstPageTable();
    /**
     * Holds per-object cached pages: the filter entity as pagedata1 keyed by object id, and the
     * raw record-type reply as pagedata2 keyed by prefix.
     */
    firstPageDB firstDB;
    /**
     * Used only to request each object's list filter in saveViewData.
     */
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    //new页面的创建的数据
    NewCreatTable createtable = new NewCreatTable();
    /**
     * Holds new-record pages keyed by record type id and prefix, written through the shared
     * createtable row.
     */
    NewCreatDB newDB;
    /**
     * Read by the async callbacks to recheck the network and to write permissions into shared
     * preferences.
     */
    public Context context;

    /**
     * Registers on the event bus before the two database helpers are built.
     */
    public CacheViewUtil(Context context) {
        register();
        firstDB = new firstPageDB(context);
        newDB = new NewCreatDB(context);
        this.context = context;


    }

    /**
     * 获取开启了离线缓存的对象列表
     *
     * @param context
     */

    public static List<OfflineSettingEntity.DataBean.CacheObjectBean> getCacheData(Context context) {
        // Reads the stored list afresh on every call and keeps an entry only when its cacheflag is
        // "true" and the global switch also reads "true"; with the switch off the result is empty
        // even if entries are flagged.
        cacheSettingUtil = new CacheSettingUtil(context, cacheObjListData);
        /**
         * 根据设置中的开关判断是否获取缓存设置中的数据
         */
        List<OfflineSettingEntity.DataBean.CacheObjectBean> list = null;
        if (cacheSettingUtil != null) {
            list = cacheSettingUtil.getCacheSettingData(tag);
        }
        cachelist = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (OfflineSettingEntity.DataBean.CacheObjectBean cacheObjectBean : list) {
                // Dereferences MainUIActivity.instance for each stored entry, so that instance has
                // to be set whenever the stored list is non-empty.
                if ("true".equals(MainUIActivity.instance.queryIsOpenCache()) && "true".equals(cacheObjectBean.cacheflag)) {
                    //如果有离线数据
                    cachelist.add(cacheObjectBean);
                }
            }
        }
        // If the stored list is null or empty, an empty list is returned.
        return cachelist;
    }

    public void saveViewData(final Context context) {
        try {
            // Offline, nothing is requested, so whatever is already cached stays untouched.
            if (!NetStateUtils.isNetworkConnected(context)) {
                return;
            }
            // Each getCacheData call here and in the loop rebuilds the list from storage, so every
            // index read uses a freshly filtered list.
            if (getCacheData(context) == null || getCacheData(context).size() <= 0) {
                return;
            }
            for (int i = 0; i < getCacheData(context).size(); i++) {
                // Requests the filter by objid; a non-null body is parsed, re-serialized and saved
                // as pagedata1 under the entity's own objectId, not under objid.
                mBeauPresenter.getBeanFilter(getCacheData(context).get(i).objid, new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        JsonObject<Object> jsonObject = response.body();
                        if (jsonObject == null) {
                            return;
                        }
                        BeauListFilterEntity data = JsonUtil.fromJson(jsonObject.getData(), BeauListFilterEntity.class);
                        if (data != null) {
                            FirstPageTable table = new FirstPageTable();
                            table.setObjectId(data.objectId);
                            table.setPagedata1(JsonUtil.toJson(data));
                            firstDB.saveOrUpdate(table, data.objectId);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
                // These two requests are keyed by prefix and start at once, without waiting for
                // the filter reply.
                setHttpDB(getCacheData(context).get(i).prefix);
                requestJurisdictionDB(getCacheData(context).get(i).prefix);
            }

        } catch (Exception e) {
            // A failure inside the loop, such as a null MainUIActivity.instance, ends the loop, so
            // later objects are not requested in that run.
            e.printStackTrace();
        }
    }


    /**
     * Posts getObjRecordTypeList for the prefix; the success callback gets both the parsed list
     * and the raw reply string.
     */
    public void setHttpDB(final String prefix) {
        String url = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> list, String resulstr) {

                /**
                 * 将请求的数据直接存到表中
                 */
                if (resulstr != null && NetStateUtils.isNetworkConnected(context) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                    firstDB.savePagedata2(prefix, resulstr);
                }

                //关联New首页数据
                try {

                    // Runs even when the switch is off or the raw reply is null, because
                    // setCreatData's own callbacks recheck the switch before writing.
                    setCreatData(prefix, list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String errorMessage) {

            }
        });
    }

    /**
     * new界面的数据的设置
     *
     * @param prefixnew
     */
    private void setCreatData(final String prefixnew, final List<BeauRecordTypeEntity.DataBean> list) {


        //new页面的数据
        /**
         * 需要先加载new页面的数据
         */
        if (list == null || list.size() <= 0) {
            // With no record types, a single page is requested with recordType left empty, and it
            // is saved under an empty record type id for this prefix.
            String newurl = UrlManager.getInterfaceUrl();
            RequestParams newrp = new RequestParams(newurl);
            newrp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            newrp.addBodyParameter("serviceName", "newPageForMobile");//serviceName	是	newPageForMobile
            newrp.addBodyParameter("obj", prefixnew);//obj	是	创建页面的对象 例 001 account		传一个
            newrp.addBodyParameter("recordType", "");//recordType	是	recordType 例 null		传一个
            LogUtils.d("列表值url--------recordid--recordType-留一个--------------", UrlManager.getInterfaceUrl() + "?serviceName=newPageForMobile&obj=" + prefixnew + "&recordType=");
            HttpXutil.postHttp(newrp, new ZentarioXutilCallBack<String>(String.class) {
                @Override
                public void handleSuccess(String message, String resulstr) {
                    /**
                     * 加入到new页面的缓存中去
                     */
                    if (resulstr != null && !"".equals(resulstr) && NetStateUtils.isNetworkConnected(context) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        createtable.setRecordtypeid("");
                        createtable.setCreatdata(resulstr);
                        createtable.setObjectid(prefixnew);
                        newDB.saveOrUpdate(createtable, "", prefixnew);
                    }


                }

                @Override
                public void handleFailure(String message) {

                }
            });
        } else {


            // Sends one request per record type; for example, prefix 001 with types A and B gives
            // two requests, saved as rows (A, 001) and (B, 001).
            for (int i = 0; i < list.size(); i++) {
                //new页面的数据
                /**
                 * 需要先加载new页面的数据
                 */
                String newurl = UrlManager.getInterfaceUrl();
                RequestParams newrp = new RequestParams(newurl);
                newrp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
                newrp.addBodyParameter("serviceName", "newPageForMobile");//serviceName	是	newPageForMobile
                newrp.addBodyParameter("obj", prefixnew);//obj	是	创建页面的对象 例 001 account		传一个
                newrp.addBodyParameter("recordType", list.get(i).getId());//recordType	是	recordType 例 null		传一个
                LogUtils.d("列表值url--------recordid--recordType-留一个--------------", UrlManager.getInterfaceUrl() + "?serviceName=newPageForMobile&obj=" + prefixnew + "&recordType=");
                // A copy of the index, because the anonymous callback can only capture effectively
                // final locals.
                final int finalI = i;
                HttpXutil.postHttp(newrp, new ZentarioXutilCallBack<String>(String.class) {
                    @Override
                    public void handleSuccess(String message, String resulstr) {


                        /**
                         * 加入到new页面的缓存中去
                         */
                        if (resulstr != null && !"".equals(resulstr) && NetStateUtils.isNetworkConnected(context) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            // createtable is shared by every reply, so all three fields are set
                            // together right before saving to keep one reply's values from mixing
                            // with another's.
                            createtable.setRecordtypeid(list.get(finalI).getId());
                            createtable.setCreatdata(resulstr);
                            createtable.setObjectid(prefixnew);
                            newDB.saveOrUpdate(createtable, list.get(finalI).getId(), prefixnew);

                        }
                    }

                    @Override
                    public void handleFailure(String message) {

                    }
                });


            }
        }


    }


    /**
     * 获取页面的权限
     *
     * @param prefixrequest
     */
    private void requestJurisdictionDB(final String prefixrequest) {
        // Posts getObjectPermissionByPrefix for the prefix and caches the raw reply.
        String newurl = UrlManager.getInterfaceUrl();
        RequestParams newrp = new RequestParams(newurl);
        newrp.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        newrp.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        newrp.addBodyParameter("prefix", prefixrequest);
        HttpXutil.postHttp(newrp, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String message, String result) {
                if (NetStateUtils.isNetworkConnected(context) && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                    // Stored in shared preferences with the bare prefix as key, so a later run for
                    // the same prefix overwrites it.
                    SpUtil.putString(context, prefixrequest, result);
                }
            }

            @Override
            public void handleFailure(String errorMessage) {

            }
        });

    }


    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Empty handler, so BeauListFilterEvent deliveries have no effect here.
     */
    public void onEventMainThread(BeauEventList.BeauListFilterEvent bus) {

    }


}
