/*
 * Starts creation of a new record once the server confirms that the user may add it. One path,
 * entered through setObjapiname with an object name, checks the add permission, then asks the
 * server whether the native form is used, and opens a native task or event screen or a web page.
 * The other path, entered with an empty name, checks query and add rights by record prefix, may
 * offer an import from the device contact book, then loads the record types and opens a type
 * chooser or the creation screen. The fields prefix, objapiname and drlxr carry state between
 * these asynchronous steps. The chat methods check the same permission and launch the task or
 * event screen directly.
 */
package com.zentario.mobile.manager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zentario.cloudframe.net.async.ZentarioXtuilListCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.UserJurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.im_huanxin.ui.ChatFragment;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.Gson;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/*
 *
 * 新建任务事件管理类
 */
public class NormalCreatManager {
    /**
     * Shared instance from getInstance. It is built once with the Context of the first caller, and
     * later calls get it back whatever Context they pass.
     */
    private static NormalCreatManager instance;
    /**
     * Record types from the latest getObjRecordTypeList answer. Each answer replaces the list, and
     * createOtherObjects reads it to pick the next screen.
     */
    private List<BeauRecordTypeEntity.DataBean> DataBean_x;
    /**
     * Builds intents, dialogs and toasts. The ChatFragment constructor leaves it unset, and
     * ChatNewTaskOrEvent uses mActivity instead.
     */
    private Context mContext;
    private ContentResolver contentResolver;
    /**
     * Raw contacts table and phone data rows, both queried by selectData.
     */
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    /**
     * Record prefix, sent to getObjectPermissionByPrefix and getObjRecordTypeList. setWebTask also
     * reuses it when the app is not in H5 mode.
     */
    private String prefix;
    /**
     * Compared against "Task" and "Event". setObjapiname only assigns it when given a non-empty
     * value, so a call with an empty name keeps the previous value.
     */
    private String objapiname;
    /**
     * Null for an ordinary creation, or "drlxr" once contact access is granted. createOtherObjects
     * forwards it and lowers the chooser threshold from two record types to one.
     */
    private String drlxr;
    /**
     * Gives ChatNewTaskOrEvent its activity. It also receives startActivityForResult, so the
     * result comes back to the fragment.
     */
    private ChatFragment mActivity;

    /**
     * Reached only through getInstance.
     */
    private NormalCreatManager(Context mActivity) {
        this.mContext = mActivity;
    }

    /**
     * 设置前缀和objapiname
     * objapiname为空时按前缀请求权限
     */
    public void setObjapiname(String objapiname, String prefix) {
        this.prefix = prefix;
        // Clearing the marker here stops a contact import from an earlier request from changing
        // how this request picks its screen.
        this.drlxr = null;
        // setObjapiname("", "003") checks rights by prefix "003" through requestJurisdiction.
        // setObjapiname("Task", p) checks the add permission for Task through getPermiss.
        if (TextUtils.isEmpty(objapiname)) {
            requestJurisdiction();
        } else {
            this.objapiname = objapiname;
            getPermiss();
        }
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized NormalCreatManager getInstance(Context context) {
        if (instance == null) {
            instance = new NormalCreatManager(context);
        }
        return instance;
    }

    /**
     * Gives a separate manager rather than the shared one, with the activity as its Context.
     */
    public NormalCreatManager(FragmentActivity mActivity) {
        this.mContext = mActivity;
    }

    /**
     * For chat use; only mActivity is set, so this object serves ChatNewTaskOrEvent.
     */
    public NormalCreatManager(ChatFragment mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 权限进一步判断，用于聊天从activity中新建任务事件
     */
    public void ChatNewTaskOrEventForActivity(String objapiname, String id) {
        // With no network, no request is sent and only the crying-face toast with the
        // request-failed message appears.
        if (NetWork.detect(mContext)) {
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getPermission");
            params.addBodyParameter("operationType", "add");
            params.addBodyParameter("objectApiName", objapiname);
            HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
                @Override
                public void handleSuccess(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject dejson = json.getJSONObject("data");
                        String permiss = dejson.getString("permission");
                        // Boolean.valueOf is true only for "true" in any letter case, so any other
                        // text, such as "1" or "yes", counts as denied.
                        boolean b = Boolean.valueOf(permiss);
                        if (b) {
                            Intent intent = null;
                            // Any objapiname other than "Task" opens the event screen.
                            if ("Task".equals(objapiname)) {
                                intent = new Intent(mContext, NewTaskActivity.class);
                            } else {
                                intent = new Intent(mContext, NewEventActivity.class);
                            }
                            mContext.startActivity(intent);
                        } else {
                            if ("Task".equals(objapiname)) {
                                Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_task));
                            } else {
                                Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_event));
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed answer, or one missing "data" or "permission", is only
                        // printed, and nothing appears on screen.
                        e.printStackTrace();
                    }
                }

                // A failed request is handled as no permission and shows the task message whatever
                // objapiname is.
                @Override
                public void handleFailure(String result) {
                    // 不走全部走无权限
                    Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_task));
                }
            });
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
            TextView textView = view.findViewById(R.id.white_crying_face_titles);
            textView.setText(mContext.getResources().getString(R.string.myqingqiu));
            ToastUtil toastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
            toastUtil.Indefinite(mContext, "", 3000).show();
        }
    }

    /**
     * 权限进一步判断，用于聊天新建任务事件
     */
    public void ChatNewTaskOrEvent(String objapiname, String id, String objectid, String objectname, String fromid, String toid, CallLogLoadingDialog dialogLoading) {
        // Network check, intents and toasts all use the fragment's host activity.
        if (NetWork.detect(mActivity.getActivity())) {
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getPermission");
            params.addBodyParameter("operationType", "add");
            params.addBodyParameter("objectApiName", objapiname);
            HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
                @Override
                public void handleSuccess(String result) {
                    try {
                        // The loading dialog is closed before parsing, and the failure branch
                        // closes it too, so it goes away on every server answer.
                        if (dialogLoading != null) {
                            dialogLoading.dismiss();
                        }
                        JSONObject json = new JSONObject(result);
                        JSONObject dejson = json.getJSONObject("data");
                        String permiss = dejson.getString("permission");
                        boolean b = Boolean.valueOf(permiss);
                        if (b) {
                            Intent intent = null;
                            if ("Task".equals(objapiname)) {
                                intent = new Intent(mActivity.getActivity(), NewTaskActivity.class);
                            } else {
                                intent = new Intent(mActivity.getActivity(), NewEventActivity.class);
                            }
                            // The related object is passed only when both its id and its name are
                            // non-empty.
                            if (!TextUtils.isEmpty(objectid) && !TextUtils.isEmpty(objectname)) {
                                intent.putExtra("editXiangGuanName", objectname); // 关联id和名字
                                intent.putExtra("editXiangGuanId", objectid);
                            }
                            // Tells the opened screen that it was started from chat.
                            intent.putExtra("easechat", "true");
                            // SINGLE_TOP reuses the screen when it is already on top of the stack
                            // instead of stacking a second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // Started through the fragment, so the fragment's onActivityResult
                            // gets request code 16.
                            mActivity.startActivityForResult(intent, 16);
                        } else {
                            if ("Task".equals(objapiname)) {
                                Utils.setFaceToast(mActivity.getActivity(), mActivity.getActivity().getResources().getString(R.string.nopermission_task));
                            } else {
                                Utils.setFaceToast(mActivity.getActivity(), mActivity.getActivity().getResources().getString(R.string.nopermission_event));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void handleFailure(String result) {
                    // 不走全部走无权限
                    if (dialogLoading != null) {
                        dialogLoading.dismiss();
                    }
                    Utils.setFaceToast(mActivity.getActivity(), mActivity.getActivity().getResources().getString(R.string.nopermission_task));
                }
            });
        } else {
            View view = LayoutInflater.from(mActivity.getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
            TextView textView = view.findViewById(R.id.white_crying_face_titles);
            textView.setText(mActivity.getActivity().getResources().getString(R.string.myqingqiu));
            ToastUtil toastUtil = new ToastUtil(mActivity.getActivity(), view, Toast.LENGTH_SHORT);
            toastUtil.Indefinite(mActivity.getActivity(), "", 3000).show();
        }
    }

    /*  事件任务获取权限判断*/
    public void getPermiss() {
        // Same offline toast as the chat variants, and no request is sent.
        if (NetWork.detect(mContext)) {
            RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
            params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
            params.addBodyParameter("serviceName", "getPermission");
            params.addBodyParameter("operationType", "add");
            // objapiname here is the value kept from setObjapiname.
            params.addBodyParameter("objectApiName", objapiname);
            HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
                @Override
                public void handleSuccess(String result) {
                    // The raw answer is stored before parsing so handleFailure can replay it. The
                    // key depends on objapiname, so the replay uses the answer for the same object.
                    SpUtil.putString(mContext, "taskPermission" + ("Task".equals(objapiname) ? "" : objapiname), result);
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject dejson = json.getJSONObject("data");
                        String permiss = dejson.getString("permission");
                        boolean b = Boolean.valueOf(permiss);
                        if (b) {
                            setCreteHttp();
                        } else {
                            // On denial, a message appears only for "Event" or "Task"; any other
                            // object name gets no feedback.
                            if ("Event".equals(objapiname)) {
                                Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_event));
                            } else if ("Task".equals(objapiname)) {
                                Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_task));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void handleFailure(String result) {
                    // Replays the cached answer. The key is "taskPermission" for Task and, for
                    // example, "taskPermissionEvent" for Event.
                    String Permiss = SpUtil.getString(mContext, "taskPermission" + ("Task".equals(objapiname) ? "" : objapiname));
                    // With no earlier successful answer cached, the failure ends here and nothing
                    // appears.
                    if (Permiss == null) {
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(Permiss);
                        JSONObject dejson = json.getJSONObject("data");
                        String permiss = dejson.getString("permission");
                        boolean b = Boolean.valueOf(permiss);
                        if (b) {
                            setCreteHttp();
                        } else {
                            // A cached denial shows the task message for every object name.
                            Utils.setFaceToast(mContext, mContext.getResources().getString(R.string.nopermission_task));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
            TextView textView = view.findViewById(R.id.white_crying_face_titles);
            textView.setText(mContext.getResources().getString(R.string.myqingqiu));
            ToastUtil toastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
            toastUtil.Indefinite(mContext, "", 3000).show();
        }
    }

    /**
     * 请求权限
     */

    private void requestJurisdiction() {
        // No network check here. Any failure of the request lands in handleFailure below.
        String interfaceUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(interfaceUrl);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjectPermissionByPrefix");
        params.addBodyParameter("prefix", prefix);

        //请求结果处理
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<UserJurisdictionEntity.JurisdictionBean>(UserJurisdictionEntity.JurisdictionBean.class) {
            @Override
            public void handleSuccess(UserJurisdictionEntity.JurisdictionBean bean, String originData) {
                // Both query and add must be granted. When query is false, nothing is shown at
                // all.
                if (bean.query) {
                    if (bean.add) {
                        // In H5 mode, the web page for a new task or schedule on the current date
                        // opens, whatever the prefix.
                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            String newTaskOrSchedule = UrlManager.getManager().
                                    getNewTaskOrSchedule(true, new Date());
                            String home = UrlManager.getManager().addReturnUrl(newTaskOrSchedule);

                            NormalCreatManager.this.newEvery(home);
                        } else if ("003".equals(prefix) || "004".equals(prefix)) {
                            //联系人和线索显示拉取通讯录
                            String str[] = new String[]{};
                            // The first item is always the contact-book import. The second item's
                            // text depends on the prefix.
                            if ("003".equals(prefix)) {
                                str = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft_lian)};
                            } else if ("004".equals(prefix)) {
                                str = new String[]{mContext.getString(R.string.ctxldr_blft), mContext.getString(R.string.ptxj_blft)};
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setItems(str, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Item 0 asks for contact access and imports. Item 1 goes
                                    // straight to the record-type lookup.
                                    switch (which) {
                                        case 0:
                                            clickImportFromContactBook(prefix);
                                            break;
                                        case 1:
                                            setHttp(prefix);
                                            break;
                                    }
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();

                            // The window gets a fixed size of 800 by 400 pixels, set on the dialog
                            // shown above.
                            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                            params.width = 800;
                            params.height = 400;
                            dialog.getWindow().setAttributes(params);
                        } else {
                            setHttp(prefix);
                        }
                    } else {
                        // Query is allowed but add is not, so a no-permission toast appears.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                        TextView textView = view.findViewById(R.id.white_crying_face_titles);
                        textView.setText(mContext.getResources().getString(R.string.quanxian_contact));
                        ToastUtil toastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
                        toastUtil.Indefinite(mContext, "", 3000).show();
                    }
                }
            }

            @Override
            public void handleFailure(String result) {
                // Shown when the prefix permission request fails.
                View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                TextView textView = view.findViewById(R.id.white_crying_face_titles);
                textView.setText(mContext.getResources().getString(R.string.myqingqiu));
                ToastUtil toastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(mContext, "", 3000).show();
            }
        });
    }

    //拉取通讯录
    private void clickImportFromContactBook(final String prefix) {
        // PermissionX needs a FragmentActivity. With any other Context, nothing happens.
        if (mContext instanceof FragmentActivity) {
            // The tip explaining contact access is shown while PermissionX explains the request
            // and is cancelled once the result arrives.
            final ToastCompat compat = ToastCompat.makeTipToast(mContext.getString(R.string.permission_read_contacts), -1);
            PermissionX.init((FragmentActivity) mContext)
                    .permissions(Manifest.permission.READ_CONTACTS)
                    .onBeforeRequestExplain((ExplainScope scope, List<String> deniedList) -> {
                        compat.show();
                        // Asks again for the denied permissions after the explanation.
                        scope.showRequestAgain(deniedList);
                    })
                    .onForwardToSettings((ForwardScope scope, List<String> deniedList) ->
                            scope.showForwardToSettingsDialog(deniedList, mContext.getString(R.string.permission_from_setting), mContext.getString(R.string.permission_ok), mContext.getString(R.string.permission_cancel))
                    ).request((boolean allGranted, List<String> grantedList, List<String> deniedList) -> {
                // The tip is closed on both grant and denial. On denial, nothing further happens.
                compat.cancel();
                if (allGranted) {
                    selectData();
                    // Set before setHttp so that createOtherObjects sees the import marker when
                    // the record types arrive.
                    drlxr = "drlxr";
                    setHttp(prefix);
                }
            });
        }

    }


    //判断是否可显示任务
    public void setCreteHttp() {
        // The checkIsApp answer is cached under "taskcheckIsApp", so a later failed request can
        // replay it.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkIsApp");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {
            @Override
            public void handleSuccess(IsWebBean.Datasa datasa, String originData) {
                SpUtil.putString(mContext, "taskcheckIsApp", originData);
                Gson gson = new Gson();
                // The raw answer is parsed again as a whole IsWebBean to read data.istask.
                IsWebBean webBean = gson.fromJson(originData, IsWebBean.class);
                boolean istask = webBean.data.istask;
                // If istask is true, the native screen opens. Otherwise setWebTask picks the web
                // page or the prefix path.
                if (istask) {
                    setIntentTask();
                } else {
                    setWebTask();
                }
            }

            @Override
            public void handleFailure(String result) {
                String taskcheckIsApp = SpUtil.getString(mContext, "taskcheckIsApp");
                // With no cached answer, a failed request ends here with no feedback.
                if (taskcheckIsApp == null) {
                    return;
                }

                Gson gson = new Gson();
                IsWebBean webBean = gson.fromJson(taskcheckIsApp, IsWebBean.class);
                boolean istask = webBean.data.istask;
                if (istask) {
                    setIntentTask();
                } else {
                    setWebTask();
                }
            }
        });
    }

    public void setIntentTask() {//启动原生界面
        // "Event" opens the event screen. Any other value, including null, opens the task screen.
        if ("Event".equals(objapiname)) {
            Intent intent = new Intent(mContext, NewEventActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, NewTaskActivity.class);
            mContext.startActivity(intent);
        }
    }

    public void setWebTask() {

        // In H5 mode, the web page opens. Otherwise the record-type lookup runs with the kept
        // prefix.
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            String newTaskOrSchedule = UrlManager.getManager().
                    getNewTaskOrSchedule(true, new Date());
            String home = UrlManager.getManager().addReturnUrl(newTaskOrSchedule);

            newEvery(home);
        } else {
            setHttp(prefix);
        }
    }

    public void newEvery(String home) {//进入全局H5
        // The web screen watches page URLs for "m=save" and "m=query".
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        // The sync proxy is built around the given refresh action string, with that monitor and a
        // home monitor.
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param).addHomeMonitor());
        intent.putExtra("extra.url", home);
        mContext.startActivity(intent);
    }

    /**
     * 请求数据
     */

    public void setHttp(final String prefix) {
        // Asks for the record types of the given prefix. createOtherObjects then chooses the
        // screen.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXtuilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {

            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> datas, String originData) {
                Gson gson = new Gson();
                // The raw answer is parsed again as a whole BeauRecordTypeEntity, and its data
                // list becomes DataBean_x.
                BeauRecordTypeEntity beauRecordTypeEntity = gson.fromJson(originData, BeauRecordTypeEntity.class);
                try {
                    // The catch also covers createOtherObjects, so a failure while starting a
                    // screen is only printed.
                    DataBean_x = beauRecordTypeEntity.getData();
                    createOtherObjects(prefix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String result) {
                // A failed lookup shows the request-failed toast and opens nothing.
                View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_center, null);
                TextView textView = view.findViewById(R.id.white_crying_face_titles);
                textView.setText(mContext.getResources().getString(R.string.myqingqiu));
                ToastUtil toastUtil = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(mContext, "", 3000).show();
            }
        });
    }

    /**
     * 新建对象：多个记录类型时先选择记录类型
     */

    private void createOtherObjects(String prefix) {
        // With two or more record types, or one for a contact-book import, the whole list goes to
        // the chooser under "JLLX" together with the prefix; "drlxr" makes it pick a contact first.
        if (DataBean_x != null && DataBean_x.size() >= (drlxr == null ? 2 : 1)) {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            bundle.putString("prefix", prefix);
            bundle.putString("drlxr", drlxr);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else {
            // Without drlxr, none or one record type opens the creation screen directly. For
            // example, one type with id X passes RecordTypeID X, and an empty or null list passes
            // none.
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            mContext.startActivity(intent);
        }
    }

    private List<Map<String, String>> selectData() {
        // Reads the device contacts through the resolver. READ_CONTACTS must already be granted,
        // as clickImportFromContactBook ensures.
        contentResolver = mContext.getContentResolver();

        Uri uri = Uri.parse(uri_raw);

        //读取通讯录联系人
        // 参数1：uri（相当于表名）
        // 参数2：想得到的数据
        String[] project = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
        Cursor cursor = contentResolver.query(uri, project, null, null, null);

        //把联系人集合bean放到集合
        List<Map<String, String>> linkmanList = new ArrayList<>();

        // Builds one map for the row the cursor moves to, with keys "_id", "display_Name" and
        // "data1".
        if (null != cursor && cursor.moveToNext()) {
            String id = cursor.getString(0);
            String name = cursor.getString(1);
            //联系人集合bean 封装到 map
            Map<String, String> linkmanMap = new HashMap<>();
            linkmanMap.put("_id", id);
            linkmanMap.put("display_Name", name);

            Uri uri_p = Uri.parse(uri_phone);
            String[] project_p = {ContactsContract.Contacts.Data.DATA1};
            // Phone rows are matched on the raw contact id taken from the outer cursor.
            String selection_p = ContactsContract.Data.RAW_CONTACT_ID + "=?";
            String[] selectionArgs_p = {id};
            Cursor cursor_p = contentResolver.query(uri_p, project_p, selection_p, selectionArgs_p, null);
            //遍历电话
            StringBuffer sb = new StringBuffer();
            while (cursor_p != null && cursor_p.moveToNext()) {
                String phone = cursor_p.getString(0);
                // Each number is followed by a newline, so the numbers a and b give "a\nb\n".
                sb.append(phone + "\n");
            }
            if (cursor_p != null) {
                cursor_p.close();
            }

            linkmanMap.put("data1", sb.toString());
            linkmanList.add(linkmanMap);
        }
        // The outer cursor is closed even when it had no rows.
        if (cursor != null) {
            cursor.close();
        }
        return linkmanList;
    }
}
