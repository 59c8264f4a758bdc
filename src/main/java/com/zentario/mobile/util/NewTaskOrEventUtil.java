/*
 * Opens a "new task" or "new event" screen, prefilled from a record whose id and name are stored
 * by getinstance. setEventOrTask asks the server for add permission on the object type. If it is
 * allowed, setCreteHttp asks checkIsApp whether to use the native screens. If the answer is no, or
 * the request fails, intentH5 either opens the web view or calls setHttp to load the record types
 * for a prefix. createOtherObjects then chooses the record-type picker or the master/slave screen.
 * Every step reads the shared fields context, caeid, caename and DataBean_x, so getinstance must
 * run before setEventOrTask.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.litesuits.android.log.Log;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class NewTaskOrEventUtil {

    /**
     * Set only by getinstance and read later inside the asynchronous callbacks, so they must hold
     * the target record before any request starts.
     */
    Context context;
    String caeid, caename;
    /**
     * Only stores its arguments on this object; it returns nothing and creates no new instance.
     */
    public void getinstance(Context context, String caeid, String caename) {
        this.context = context;
        this.caeid = caeid;
        this.caename = caename;
    }

    /**
     * et is sent as the objectApiName; "Task" picks the task messages below, and any other value
     * is treated as an event.
     */
    public void setEventOrTask(final String et) {
        RequestParams getPermission = new RequestParams(UrlManager.getInterfaceUrl());
        getPermission.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        getPermission.addBodyParameter("serviceName", "getPermission");
        getPermission.addBodyParameter("objectApiName", et);
        getPermission.addBodyParameter("operationType", "add");

        HttpXutil.postHttp(getPermission, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String Object, String response) {
                Log.d("H5 ? 接口成功-------------------------",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Boolean.valueOf gives true only for the text "true" in any letter case, so
                    // any other value counts as no permission; a missing key throws instead and
                    // ends in the catch below.
                    Boolean permission = Boolean.valueOf(data.getString("permission"));

                    // When permission is denied, a toast is shown and the flow stops here, so no
                    // create request is sent.
                    if (!permission) {   //查看创建任务权限
                        if ("Task".equals(et)) {

                            Utils.setFaceToast(context, context.getString(R.string.nopermission_task));

                        } else {

                            Utils.setFaceToast(context, context.getString(R.string.nopermission_event));
                        }

                        return;
                    }

                    setCreteHttp(et, context);

                } catch (JSONException e) {

                    // A malformed response is only logged, so the user sees neither a toast nor a
                    // new screen.
                    e.printStackTrace();
                }
            }

            // A failed permission request is ignored, and nothing opens.
            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    /**
     * istask in the checkIsApp reply decides the route: true opens the native create screen, and
     * false or a failed request goes through intentH5.
     */
    public void setCreteHttp(final String isEventTask, final Context context) {
        RequestParams isWhite = new RequestParams(UrlManager.getInterfaceUrl());
        isWhite.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        isWhite.addBodyParameter("serviceName", "checkIsApp");

        HttpXutil.postHttp(isWhite, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class
        ) {
            @Override
            public void handleSuccess(IsWebBean.Datasa Object, String msg) {
                // A null parsed body counts as false, so it takes the web or record-type route.
                boolean intentCloudWebView = Object != null ? Object.istask : false;

                if (intentCloudWebView) {

                    if (isEventTask.equals("Task")) {

                        Intent intent = new Intent(context, NewTaskActivity.class);

                        // The first three characters of the id choose the prefill pair: for
                        // example "003…" or "004…" fill editMingChengName/Id, and any other prefix
                        // fills editXiangGuanName/Id. An empty id adds neither pair.
                        if (StringUtils.isNotEmpty(caeid))
                            if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                                intent.putExtra("editMingChengName", caename);
                                intent.putExtra("editMingChengId", caeid);
                            } else {
                                intent.putExtra("editXiangGuanName", caename);
                                intent.putExtra("editXiangGuanId", caeid);
                            }
                        intent.putExtra("comeFrom",1);
                        context.startActivity(intent);

                    } else {

                        Intent intent = new Intent(context, NewEventActivity.class);
                        if (StringUtils.isNotEmpty(caeid))
                            if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                                intent.putExtra("editMingChengName", caename);
                                intent.putExtra("editMingChengId", caeid);
                            } else {
                                intent.putExtra("editXiangGuanName", caename);
                                intent.putExtra("editXiangGuanId", caeid);
                            }
                        // The event screen also gets the current time as clickTime, formatted like
                        // "yyyy-MM-dd HH:mm:ss".
                        intent.putExtra("clickTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        intent.putExtra("comeFrom", 1);
                        context.startActivity(intent);

                    }
                } else {

                    intentH5(isEventTask);
                }
            }
            // A failed checkIsApp request falls back to the same path as a false istask.
            @Override
            public void handleFailure(String msg) {
                intentH5(isEventTask);
            }
        });
    }

    private void intentH5(String isEventTask) {
        String url = null;
        // A URL is built only when the id is longer than three characters; otherwise url stays
        // null and the web view gets a null "extra.url".
        if (caeid != null && caeid.length() > 3) {
            String prefix = caeid.substring(0, 3);
            if ("Task".equals(isEventTask)) {
                url = UrlManager.getNewTaskOrSchedule_x(true, caeid, prefix);
            } else {
                url = UrlManager.getNewTaskOrSchedule_x(false, caeid, prefix);
            }
        }
        // The runtime flag chooses between the web view here and the native record-type lookup in
        // the else branch.
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            // Monitor settings for the web view, built from the URL patterns "m=save" and
            // "m=query".
            WebSyncDefaultProxy.MonitorParam saveMonitorParam = new WebSyncDefaultProxy.MonitorParam(
                    new String[]{"m=save"}, 1,
                    new String[]{"m=query"}, true, 2);
            Intent intent = new Intent(context, CloudWebViewActivity.class);
            // The proxy is passed as the "callback" extra, with the save monitor and the home
            // monitor added to it.
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(saveMonitorParam).addHomeMonitor());
            intent.putExtra("extra.url", url);
            intent.putExtra("comeFrom", 1);
            context.startActivity(intent);
        } else {
            // A task looks up record types for prefix "bfa", and anything else uses "bef".
            if (isEventTask.equals("Task")) {
                setHttp("bfa");
            } else setHttp("bef");
        }
    }

    /**
     * Holds the record types from the latest getObjRecordTypeList reply; each reply replaces it,
     * and createOtherObjects reads it.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private void createOtherObjects(String prefix){
        // Two or more record types open the picker with the whole list under "JLLX". With zero,
        // one or null, the master/slave screen opens directly.
        if (DataBean_x!=null&&DataBean_x.size()>=2){
            Intent intent = new Intent(context, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable)DataBean_x);
            bundle.putString("caeid", caeid);
            bundle.putString("caename", caename);
            bundle.putString("prefix", prefix);
            intent.putExtra("comeFrom",1);
            // putExtras merges the bundle with the comeFrom extra that was already set, so the new
            // screen receives both.
            intent.putExtras(bundle);
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(context, MasterSalveActivity.class);
            intent.putExtra("prefix",prefix);
            intent.putExtra("caeid", caeid);
            intent.putExtra("caename", caename);
            intent.putExtra("comeFrom",1);
            // Exactly one record type passes its id as RecordTypeID; with none, the extra is left
            // out.
            if (DataBean_x!=null&&DataBean_x.size()>0){
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            context.startActivity(intent);
        }
    }

    /**
     * Loads the record types for prefix and then routes through createOtherObjects.
     */
    public void setHttp(String prefix) {
        UrlManager.getInterfaceUrl();
        RequestParams getdata = new RequestParams(UrlManager.getInterfaceUrl());
        getdata.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        getdata.addBodyParameter("serviceName", "getObjRecordTypeList");
        getdata.addBodyParameter("prefix", prefix);

        HttpXutil.postHttp(getdata, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class
        ) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> Object, String msg) {
                try {
                    // The list is stored in the field first because createOtherObjects reads
                    // DataBean_x, not its argument.
                    DataBean_x = Object;
                    createOtherObjects(prefix);
                } catch (Exception e) {
                    // Any exception while routing or starting the activity is only printed.
                    e.printStackTrace();

                }
            }
            // A failed lookup is ignored, and no screen opens.
            @Override
            public void handleFailure(String msg) {

            }
        });

    }


}
