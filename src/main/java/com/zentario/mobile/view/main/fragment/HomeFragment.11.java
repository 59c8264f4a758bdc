package com.zentario.mobile.view.main.fragment;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.NewCreatTable;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.home.DefaultCreateObjectsEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.CenterDialog;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home tab fragment that drives "new record" flows: it loads record types, prefetches new-page
 * layouts for offline use, checks add permission for 003 and 004, and routes tasks and events to
 * native or web screens.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel {

    private PopupWindow mCreatepop;
    private String mNewUrl;
    /**
     * The record type list from the last setHttp or setHttpDB response. It is passed to
     * RecordtypeActivity as "JLLX".
     */
    public  List<BeauRecordTypeEntity.DataBean> DataBean_x;


    private boolean lxrqx;
    private CenterDialog centerDialog;



    /**
     * 缓存用的东东啊
     */
    private firstPageDB db;
    private FirstPageTable table;
    NewCreatDB newDB;
    NewCreatTable createtable = new NewCreatTable();

    /**
     * Size of DataBean_x, kept in step with it. Two or more means the user must pick a record
     * type.
     */
    private int jilusize;
    private boolean iscanNew = true;

    public void setHttpDB(final String prefix){
        //独立的发送
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");

        map.put("prefix", prefix);
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                String httpData = null;
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                BeauRecordTypeEntity rtListEntity = JsonUtil.fromJson(object, DefaultCreateObjectsEntity.class);
                List<BeauRecordTypeEntity.DataBean> data = rtListEntity.getData();

                httpData = object.toString();

                // The raw record type JSON is cached per prefix only when online and the cache
                // switch is "true". setHttp's onFailure reads it back as pagedata2 when offline.
                if (httpData != null && NetStateUtils.isNetworkConnected(mContext)&&"true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                    table.setObjectId(prefix);
                    table.setPagedata2(httpData);
                    db.saveOrUpdate(table, prefix);
                }
                try {


                    // A null list makes size() throw, and the catch then skips the prefetch,
                    // leaving jilusize and DataBean_x from the earlier request.
                    jilusize = data.size();
                    DataBean_x = data;
                    setCreatData(prefix,DataBean_x);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }

    /**
     * 缓存获取用户权限
     */


    private void requestJurisdictionDB(final String prefix) {
        //独立的发送
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjectPermissionByPrefix");

        map.put("prefix", prefix);
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                //缓存权限用的
                if("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                    SpUtil.putString(mContext, "getObjectPermissionByPrefix", object.toString());
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void setCreatData(final String prefix, final List<BeauRecordTypeEntity.DataBean> DataBean_x){

        if (DataBean_x != null && DataBean_x.size() > 0){

        // One newPageForMobile request per record type. index is captured so each callback saves
        // under its own record type id.
        for (int i = 0;i < DataBean_x.size();i++){
            final int index = i;
            //独立的发送
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "newPageForMobile");

            map.put("obj", prefix);
            map.put("recordType", DataBean_x.get(i).getId());
            CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> object = response.body();
                    if (object == null) {
                        return;
                    }
                    // Empty bodies are not cached, and caching needs both network and the cache
                    // switch.
                    if (object.toString() != null && !"".equals(object.toString())) {
                        if (NetStateUtils.isNetworkConnected(mContext)){
                            if("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        // The shared createtable is filled and saved inside one callback, and each
                        // save is keyed by record type id plus prefix.
                        createtable.setRecordtypeid(DataBean_x.get(index).getId());
                        createtable.setCreatdata(object.toString());
                        createtable.setObjectid(prefix);
                            newDB.saveOrUpdate(createtable, DataBean_x.get(index).getId(), prefix);
                            }
                        }
                    }
                }

                   @Override
                   public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                   }
            });


        }
        }else {
            //独立的发送
            // 日志里不输出会话 binding
            String UuL = UrlManager.getInterfaceUrl() + "?binding=***" +
                    "&serviceName=newPageForMobile&obj=" + prefix + "&recordType=";
            LogUtils.d("列表值url--------recordid--recordType-留一个--------------", UuL);

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "newPageForMobile");

            map.put("obj", prefix);
            map.put("recordType","" );
            CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> object = response.body();
                    if (object == null) {
                        return;
                    }
                    if (object.toString() != null && !"".equals(object.toString())) {
                        if (NetStateUtils.isNetworkConnected(mContext)){
                            if("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                            createtable.setRecordtypeid("");
                            createtable.setCreatdata(object.toString());
                            createtable.setObjectid(prefix);
                            newDB.saveOrUpdate(createtable, "", prefix);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                }
            });
        }

    }




    /**
     * 检测新建任务或事件是走原生页面还是网页
     */
    public void setCreateTaskOrEventByApp(final String prefix) {
        //独立的发送
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "checkIsApp");
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                IsWebBean isWebBean = JsonUtil.fromJson(object, IsWebBean.class);
                // istask true always uses the native screens. Otherwise getCaeIsH5OrAPP picks the
                // web page or the record type flow through setHttp. In every branch "sj" means
                // event and any other prefix means task.
                if (isWebBean.data.istask) {
                    if ("sj".equals(prefix)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(prefix)) {
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            setWebEvent();
                        } else {
                            setHttp("bef");
                    }
                    } else {
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            setWebTask();
                        } else {
                            setHttp("bfa");
                        }
                    }
                }
            }

            // Offline fallback reads the cached checkIsApp answer under "taskoreventcheckIsApp".
            // Unlike onResponse, a non-native answer here always opens the web page and never
            // consults getCaeIsH5OrAPP.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                //缓存用的
                String datta = SpUtil.getString(mContext, "taskoreventcheckIsApp");
                Gson gson = new Gson();
                IsWebBean isWebBean = gson.fromJson(datta, IsWebBean.class);
                if (isWebBean.data.istask) {
                    if ("sj".equals(prefix)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(prefix)) {
                        setWebEvent();
                    } else {
                        setWebTask();
                    }
                }
            }
        });
    }


    public void setIntentTask() {
        Intent intent = new Intent(mContext, NewTaskActivity.class);
        Date date = new Date();
        String strDate = DateUtils.dateToString(date, "yyyy-MM-dd");
        intent.putExtra("comeFrom", 1);
        startActivity(intent);
    }

    public void setIntentEvent() {
        Intent intent = new Intent(mContext, NewEventActivity.class);
        Date date = new Date();
        String strDate = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");
        // The event form gets the current time as clickTime. comeFrom 1 marks the home entry
        // point.
        intent.putExtra("clickTime", strDate);
        intent.putExtra("comeFrom", 1);
        startActivity(intent);
    }

    public void setWebEvent() {
        newEvery(UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(false, new Date())));
    }

    public void setWebTask() {
        newEvery(UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(true, new Date())));
    }

    public void newEvery(String url) {
        // Save and query url patterns are handed to the proxy together with the schedule refresh
        // action name. The numeric arguments are passed as they stand.
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);

        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback",
                WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                        .addMonitorParam(param)
                        .addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * 创建界面需要用到
     */
    public void setHttp(final String prefix) {

        //独立的发送
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjRecordTypeList");

        map.put("prefix", prefix);
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                BeauRecordTypeEntity rtListEntity = JsonUtil.fromJson(object, BeauRecordTypeEntity.class);
                List<BeauRecordTypeEntity.DataBean> data = rtListEntity.getData();


                try {


                    jilusize = data.size();
                    DataBean_x = data;
                    //当前页的跳转
                    if (!prefix.equals("003") && !prefix.equals("004")) {
                        createOtherObjects(prefix);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

           @Override
           public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
               try {
                   String pagedata2 = null;
                   // The cached list is read only when the device is offline. A failure while
                   // online leaves pagedata2 null and returns without opening anything.
                   if (!NetStateUtils.isNetworkConnected(mContext)) {
                       //在缓存里取值，缓存数据也是通过http回调一次存的.
                       if (db.queryData(prefix)==null){
                           return;
                       }
                       // This list was written by setHttpDB under the same prefix key.
                       pagedata2 = db.queryData(prefix).getPagedata2();
                   }
                   if (pagedata2 == null) {
                       return;
                   }
                   Gson gson = new Gson();
                   BeauRecordTypeEntity beauRecordTypeEntity = gson.fromJson(pagedata2, BeauRecordTypeEntity.class);

                   try {
                       List<BeauRecordTypeEntity.DataBean> DataBean_x = beauRecordTypeEntity.getData();
                       jilusize = DataBean_x.size();
                       HomeFragment.this.DataBean_x = DataBean_x;
                       if (!prefix.equals("003") && !prefix.equals("004")) {
                           createOtherObjects(prefix);
                       }

                   } catch (Exception e1) {
                       e1.printStackTrace();
                   }


               } catch (DbException e) {
                   e.printStackTrace();
               }

           }
       });
    }

    private void createOtherObjects(final String prefix) {

        // Two or more record types open the record type picker. Zero or one open the form
        // directly, passing the single type's id when there is exactly one and no RecordTypeID
        // when there are none.
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            //跳转记录类型页
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefix));
            bundle.putString("prefix", prefix);
            // SINGLE_TOP keeps a repeated tap from stacking a second copy when the target is
            // already on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtras(bundle);
            startActivity(intent);

        } else {
            //跳转详细信息页
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            List<BeauRecordTypeEntity.DataBean> recordTypes = DataBean_x;
            if (recordTypes != null && recordTypes.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }


    private void createContactOrCustomer(String prefix) {
        // mNewUrl must be set before this call, since contains() is called on it. An open popup
        // only gets dismissed on this call, and the permission request starts on a later call with
        // no popup.
        if (mNewUrl.contains("obj=003") || mNewUrl.contains("obj=004")) {
            if (mCreatepop != null) {
                mCreatepop.dismiss();
                mCreatepop = null;
            } else {
                getJurisdiction(prefix);
            }
        }
    }

    private void getJurisdiction(final String prefix) {

        // The checks are independent, so a url holding both obj=003 and obj=004 sends both
        // requests.
        if (mNewUrl.contains("obj=003")) {
            requestJurisdiction("003");
        }
        if (mNewUrl.contains("obj=004")) {
            requestJurisdiction("004");
        }
    }

    private void requestJurisdiction(final String prefix) {


        //独立的发送
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "getObjectPermissionByPrefix");

        map.put("prefix", prefix);
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                if (object == null) {
                    return;
                }
                UserJurisdictionEntity userJurisdictionEntity = JsonUtil.fromJson(object, UserJurisdictionEntity.class);
                UserJurisdictionEntity.JurisdictionBean jurisdictionBean = userJurisdictionEntity.data;
                // The choice dialog appears only when both query and add are granted. Item 0
                // imports from the phone contacts and item 1 opens a blank form. The second label
                // differs for 003.
                if (jurisdictionBean.query) {
                    if (jurisdictionBean.add) {
                        String[] items = null;
                        if ("003".equals(prefix)) {
                            items = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft_lian)};
                        } else {
                            items = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft)};
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        clickImportFromContactBook(prefix);
                                        break;
                                    case 1:
                                        clickNewContact(prefix);
                                        break;
                                    default:
                                        return;
                                }
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // The size is set after show(), because show() lays out the window with
                        // its own size first. The values are pixels, so the dialog's on-screen
                        // size varies with screen density.
                        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        p.width = 800;
                        p.height = 360;
                        alertDialog.getWindow().setAttributes(p);     //设置生效

                    }


                }

                // A null body returns before this line, leaving iscanNew unchanged.
                iscanNew = true;
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                //缓存权限用的
                String datta = SpUtil.getString(mContext, "getObjectPermissionByPrefix");
                if (datta == null || "".equals(datta)) {
                    iscanNew = true;
                    return;
                }
                Gson gson = new Gson();
                UserJurisdictionEntity outsizeBean = gson.fromJson(datta, UserJurisdictionEntity.class);

                if (!outsizeBean.result) {
                    iscanNew = true;
                    return;
                }
                if (outsizeBean.data.query) {
                    if (outsizeBean.data.add) {
                        // Offline, both prefixes get the same two labels.
                        String[] items = {mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft)};
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        clickImportFromContactBook(prefix);
                                        break;
                                    case 1:
                                        clickNewContact(prefix);
                                        break;
                                    default:
                                        return;
                                }
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();  //获取对话框当前的参数值
                        p.width = 800;
                        p.height = 360;
                        alertDialog.getWindow().setAttributes(p);     //设置生效
                    } else {
                        if (mNewUrl.contains("obj=003")) {
                        }
                        if (mNewUrl.contains("obj=004")) {
                        }
                    }

                }

                iscanNew = true;
            }
        });
    }


    private void clickImportFromContactBook(String prefix) {
        selectData();
        // When lxrqx is set, centerDialog is shown instead of the contact picker.
        if (lxrqx) {
            //权限
            centerDialog.show();
        } else {
            // Same threshold as createOtherObjects. jilusize and DataBean_x hold the last list
            // received, so if no list arrived for this prefix they still describe the previous
            // one.
            if (jilusize < 2) {

                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent = new Intent(Intent.ACTION_PICK, uri);
                // The picked contact comes back under request code 666.
                startActivityForResult(intent, 666);
            } else {
                Intent intent = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("prefix", prefix);
                // "drlxr" tells the record type picker that the chosen type is for a contact
                // import rather than a blank form.
                bundle.putString("drlxr", "drlxr");
                bundle.putString("MURL", mNewUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Mirrors createOtherObjects. With fewer than two record types the form opens directly, and
     * the RecordTypeID extra is added only when a type exists.
     */
    private void clickNewContact(String prefix) {
        if (jilusize < 2) {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            List<BeauRecordTypeEntity.DataBean> recordTypes = DataBean_x;
            if (recordTypes != null && recordTypes.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("prefix", prefix);
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("MURL", mNewUrl);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

}
