/*
 * Builds and shows a bottom menu of follow-up actions for one recent record, then starts the
 * screen or request each entry leads to. onCreate sorts the record's objid into a menu type, fills
 * listmore in a fixed order, and maps the clicked position back to an action with a switch on that
 * same type. Task and event creation go through a chain of server calls: setEventOrTask checks
 * permission, setCreteHttp picks a native, web or record-type route, and setHttp with
 * createOtherObjects chooses the record-type screen. The email entry calls isBindEmail, which
 * either opens the composer or shows a notice dialog.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicGengduoAdapter;
import com.zentario.mobile.bean.BindEmailBean;
import com.zentario.mobile.bean.DynamicGengDuoBean;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.EmailSendActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.NewNotesActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * The dialog keeps the record it was opened for in myRecord. Every action reads its id, name or
 * objlabel from that record, so it must stay non-null for the dialog's whole life.
 */
public class HomeGengduoDialog extends Dialog {
    RecyclerView dialogRecycleDynamic;
    View dialogdis;

    /**
     * Entries are added in a fixed order, and the click handler maps positions back to actions by
     * index. Any change to the order or to a condition here must be mirrored in the matching
     * switch below.
     */
    List<DynamicGengDuoBean> listmore = new ArrayList<>();
    DynamicGengduoAdapter adapter;
    DynamicGengduoAdapter.OnItemClick listen;
    Context mcontext;
    /**
     * The menu layout: 0 is the default, 1 is for account, contact and lead, and 2 is for task and
     * opportunity. It is set once in onCreate and read again on every click.
     */
    private int type = 0;
    private MyRecentRecords.MyRecord myRecord;

    public HomeGengduoDialog(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that sets mcontext and myRecord. onCreate and every action
     * dereference both, so the other constructors leave a dialog that fails when it is shown.
     */
    public HomeGengduoDialog(Context context, int themeResId, MyRecentRecords.MyRecord myRecord) {
        super(context, themeResId);
        mcontext = context;
        this.myRecord = myRecord;
    }

    protected HomeGengduoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_gengduo);
        // The two if blocks test disjoint values, so their order does not matter. Any objid not
        // listed, including null, leaves type at 0.
        String objid = myRecord.getObjid();
        if ("task".equals(objid) || "opportunity".equals(objid)) {
            type = 2;
        }
        if ("account".equals(objid) || "contact".equals(objid) || "lead".equals(objid)) {
            type = 1;
        }
        dialogdis = findViewById(R.id.dialog_dynamic_dismiss);
        dialogRecycleDynamic = (RecyclerView) findViewById(R.id.dialog_recycle_dynamic_gengduo);
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        dialogRecycleDynamic.setLayoutManager(manager);
        dialogdis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Type 1 gets two extra leading entries and type 2 gets one, which shifts every later
        // position. For example, the task entry is position 0 for type 0, 1 for type 2, and 2 for
        // type 1.
        if (type == 1) {
            listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.call_phone_ease), R.drawable.home_dadianhua));
            listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.qiandao), R.drawable.home_qiandao));
        }
        if (type == 2) {
            listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.qiandao), R.drawable.home_qiandao));
        }
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.newrenwu), R.drawable.dynamic_renwu));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.manger_new_event), R.drawable.dynamic_shijian));
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.jiludianhua), R.drawable.dynamic_dianhua));
        // The notes entry appears only for records with attachments enabled. When it is missing,
        // the email entry moves up one position, which is why the switches test isAttachement
        // again at that index.
        if (myRecord.isAttachement()) {
            listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.newnotes), R.drawable.dynamic_dianhua));
        }
        listmore.add(new DynamicGengDuoBean(mcontext.getString(R.string.create_email), R.drawable.dynamic_email));
        adapter = new DynamicGengduoAdapter(mcontext, listmore);
        adapter.setOnItemClick(new DynamicGengduoAdapter.OnItemClick() {
            @Override
            public void setOnItemClick(View membandView, int postio) {
                // The dialog is dismissed before the action runs, so it closes even when a
                // permission check below returns early with a toast.
                dismiss();
                // Type 0 positions: 0 is task, 1 is event, 2 is the jiludianhua editor, 3 is notes
                // or email depending on attachments, and 4 is email.
                if (type == 0) {
                    switch (postio) {
                        case 0:
                            setEventOrTask("Task");
                            break;
                        case 1:
                            setEventOrTask("Event");
                            break;
                        case 2:
                            // This editor entry checks the locally cached
                            // CApplication.TaskPermission flag. The task and event entries instead
                            // ask the server through setEventOrTask.
                            if (!CApplication.TaskPermission) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_task));
                                return;
                            }
                            Intent intent = new Intent(mcontext, EditorActivity.class);
                            intent.putExtra("key", "2");
                            intent.putExtra("CustomerActivity", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("reuevantType", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("name", mcontext.getResources().getString(R.string.jiludianhua));
                            intent.putExtra("from", "web");
                            intent.putExtra("khmcID", "");
                            // Both urlId and id carry the record id here. The type 1 and type 2
                            // versions of this entry set urlId but not id, and they use "map"
                            // instead of "web" as the from value.
                            intent.putExtra("urlId", myRecord.id);
                            intent.putExtra("id", myRecord.id);
                            intent.putExtra("caename", myRecord.name);
                            mcontext.startActivity(intent);
                            break;
                        case 3:
                            // Position 3 does two jobs. With attachments it opens NewNotesActivity
                            // for the record; without them the email entry sits here, so it runs
                            // the bind-email check.
                            if (myRecord.isAttachement()) {
                                Intent intent1 = new Intent(mcontext, NewNotesActivity.class);
                                intent1.putExtra("recordId", myRecord.id);
                                intent1.putExtra("from", "home");
                                mcontext.startActivity(intent1);
                            } else {
                                isBindEmail();
                            }
                            break;
                        case 4:
                            isBindEmail();
                            break;

                    }
                }
                // Type 2 positions: 0 is the qiandao editor, 1 is task, 2 is event, 3 is the
                // jiludianhua editor, 4 is notes or email, and 5 is email.
                if (type == 2) {
                    switch (postio) {
                        case 0:
                            // The qiandao editor is gated by the cached eventPermission flag, not
                            // the task flag.
                            if (!CApplication.eventPermission) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_event));
                                return;
                            }
                            Intent intent3 = new Intent(mcontext, EditorActivity.class);
                            intent3.putExtra("urlId", myRecord.id);
                            intent3.putExtra("beauinfo", "beau");
                            intent3.putExtra("name", mcontext.getResources()
                                    .getString(R.string.qiandao));
                            intent3.putExtra("id", myRecord.id);
                            intent3.putExtra("caename", myRecord.name);
                            intent3.putExtra("CustomerActivity", mcontext.getResources().getString(R.string.qiandao));
                            intent3.putExtra("reuevantType", mcontext.getResources().getString(R.string.qiandao));
                            intent3.putExtra("isSet", "true");
                            intent3.putExtra("from", "map");
                            intent3.putExtra("reuevantType",
                                    mcontext.getResources().getString(
                                            R.string.qiandao));
                            mcontext.startActivity(intent3);
                            break;
                        case 1:
                            setEventOrTask("Task");
                            break;
                        case 2:
                            setEventOrTask("Event");
                            break;
                        case 3:
                            if (!CApplication.TaskPermission) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_task));
                                return;
                            }
                            Intent intent5 = new Intent(mcontext, EditorActivity.class);
                            intent5.putExtra("urlId", myRecord.id);
                            intent5.putExtra("key", "2");
                            intent5.putExtra("CustomerActivity", mcontext.getResources().getString(R.string.jiludianhua));
                            intent5.putExtra("reuevantType", mcontext.getResources().getString(R.string.jiludianhua));
                            intent5.putExtra("name", mcontext.getResources().getString(R.string.jiludianhua));
                            intent5.putExtra("caename", myRecord.name);
                            intent5.putExtra("from", "map");
                            intent5.putExtra("khmcID", "");
                            mcontext.startActivity(intent5);
                            break;
                        case 4:
                            if (myRecord.isAttachement()) {
                                Intent intent = new Intent(mcontext, NewNotesActivity.class);
                                intent.putExtra("recordId", myRecord.id);
                                intent.putExtra("from", "home");
                                mcontext.startActivity(intent);
                            } else {
                                isBindEmail();
                            }
                            break;
                        case 5:
                            isBindEmail();
                            break;
                    }
                }


                // Type 1 positions match type 2 shifted by one, with the call_phone_ease entry at
                // position 0.
                if (type == 1) {
                    switch (postio) {
                        case 0:
                            // Position 0 does not start an activity. It posts the whole record to
                            // the default EventBus and leaves the handling to whatever subscribes
                            // to MyRecord.
                            EventBus.getDefault()
                                    .post(myRecord);
                            break;
                        case 1:
                            if (!CApplication.eventPermission) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_event));
                                return;
                            }
                            Intent intent3 = new Intent(mcontext, EditorActivity.class);
                            intent3.putExtra("urlId", myRecord.id);
                            intent3.putExtra("beauinfo", "beau");
                            intent3.putExtra("name", mcontext.getResources()
                                    .getString(R.string.qiandao));
                            intent3.putExtra("id", myRecord.id);
                            intent3.putExtra("caename", myRecord.name);
                            intent3.putExtra("CustomerActivity", mcontext.getResources().getString(R.string.qiandao));
                            intent3.putExtra("reuevantType", mcontext.getResources().getString(R.string.qiandao));
                            intent3.putExtra("isSet", "true");
                            intent3.putExtra("from", "map");
                            intent3.putExtra("reuevantType",
                                    mcontext.getResources().getString(
                                            R.string.qiandao));
                            mcontext.startActivity(intent3);
                            break;
                        case 2:
                            setEventOrTask("Task");
                            break;
                        case 3:
                            setEventOrTask("Event");
                            break;
                        case 4:
                            if (!CApplication.TaskPermission) {
                                Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_task));
                                return;
                            }
                            Intent intent5 = new Intent(mcontext, EditorActivity.class);
                            intent5.putExtra("urlId", myRecord.id);
                            intent5.putExtra("key", "2");
                            intent5.putExtra("CustomerActivity", mcontext.getResources().getString(R.string.jiludianhua));
                            intent5.putExtra("reuevantType", mcontext.getResources().getString(R.string.jiludianhua));
                            intent5.putExtra("name", mcontext.getResources().getString(R.string.jiludianhua));
                            intent5.putExtra("caename", myRecord.name);
                            intent5.putExtra("from", "map");
                            intent5.putExtra("khmcID", "");
                            mcontext.startActivity(intent5);
                            break;
                        case 5:
                            if (myRecord.isAttachement()) {
                                Intent intent = new Intent(mcontext, NewNotesActivity.class);
                                intent.putExtra("recordId", myRecord.id);
                                intent.putExtra("from", "home");
                                mcontext.startActivity(intent);
                            } else {
                                isBindEmail();
                            }
                            break;
                        case 6:
                            isBindEmail();
                            break;
                    }
                }
            }
        });
        // The adapter is attached only after the list is fully built, so the rows shown match the
        // positions the handler expects.
        dialogRecycleDynamic.setAdapter(adapter);


    }


    public void setListen(DynamicGengduoAdapter.OnItemClick listen) {
        this.listen = listen;
    }

    /**
     * 判断是否绑定邮箱
     */
    private void isBindEmail() {
        // 请求参数判断绑定邮箱
        RequestParams params = new RequestParams(UrlManager
                .getInterfaceUrl());
        // The request names the getEmailPageInfo service, authenticates with the server binding,
        // and passes the record id so the reply can refer to this record.
        params.addBodyParameter("serviceName",
                "getEmailPageInfo");

        params.addBodyParameter("binding",
                RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("recordId", myRecord.id);
        HttpXutil.getHttp(params, new ZentarioXutilCallBack<BindEmailBean>(BindEmailBean.class) {

            @Override
            public void handleSuccess(BindEmailBean bean, String response) {

                // The composer opens only when a bean came back and relatedActiveMailSetting is
                // true. It receives the bound email address, the signature and the record id, with
                // "home" as the source. A null bean falls through to the notice dialog.
                if (bean != null && bean.relatedActiveMailSetting) {
                    EmailSendActivity.startEmailSendActivity(mcontext, bean.email,
                            null, "", null, myRecord.id, bean.signContent, "home");
                } else {
                    // The notice uses three string resources for its title, body and button.
                    // Nothing else happens after it, so the user is left on the current screen.
                    final MakeTureDialog dialog = new MakeTureDialog(mcontext, R.style.DialogLoadingTheme);
                    dialog.show();
                    dialog.setTitleAndBt(mcontext.getResources().getString(R.string.guanlian_emailt_title),
                            mcontext.getResources().getString(R.string.guanlian_email_content),
                            mcontext.getResources().getString(R.string.zhidaole));
                }
            }

            // A failed request is ignored: no toast, no dialog, and no composer.
            @Override
            public void handleFailure(String errMsg) {

            }
        });
    }

    /**
     * This holds the size of the last record-type list received by setHttp. It is overwritten on
     * each successful response.
     */
    private int jilusize;
    //对象类型
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    /**
     * This is the first step of creating a task or event. It asks getPermission whether the
     * current binding may add objects of type et, which is "Task" or "Event", and only on success
     * does it continue to setCreteHttp.
     */
    public void setEventOrTask(final String et) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());//token
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("objectApiName", et);
        params.addBodyParameter("operationType", "add");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String result, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Boolean.valueOf returns true only for the text "true", ignoring case. Any
                    // other permission value counts as denied and shows the matching no-permission
                    // toast.
                    boolean permission = Boolean
                            .valueOf(json.getJSONObject("data")
                                    .getString("permission"));
                    if (!permission) {
                        if (et.equals("Task")) {
                            Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_task));
                        } else {
                            Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_event));
                        }
                        return;
                    }
                    // Because permission was granted, control moves on to the route choice. The et
                    // value is passed on unchanged so later steps still know task from event.
                    setCreteHttp(et);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (et.equals("Task")) {
                        Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_task));
                    } else {
                        Utils.setFaceToast(mcontext, mcontext.getString(R.string.nopermission_event));
                    }
                }
            }

            // If the network request fails, no toast is shown and the chain stops here.
            @Override
            public void handleFailure(String errMsg) {

            }
        });


    }


    /**
     * This is the second step. checkIsApp decides the route: istask true opens the native
     * NewTaskActivity or NewEventActivity. Otherwise the runtime H5 flag chooses between the web
     * page and the record-type lookup.
     */
    public void setCreteHttp(final String isEventTask) {

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());//token
        params.addBodyParameter("serviceName", "checkIsApp");//如果istask为True则表示使用新版型添加事件或任务
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {
            @Override
            public void handleSuccess(IsWebBean.Datasa isWebBean, String response) {
                // A null parsed bean is read as false, so a reply without data takes the web or
                // record-type route.
                boolean istask = isWebBean != null ? isWebBean.istask
                        : false;
                if (istask) {
                    if (isEventTask.equals("Task")) {
                        Intent intent = new Intent(mcontext,
                                NewTaskActivity.class);
                        // An empty id sends no prefill extras. Otherwise the first three
                        // characters decide the extras: ids starting with "003" or "004" fill the
                        // editMingCheng pair, and any other id fills the editXiangGuan pair.
                        if (StringUtils.isNotEmpty(myRecord.id)) {
                            String substring = myRecord.id.substring(0, 3);
                            if ("003".equals(substring) || "004".equals(substring)) {
                                intent.putExtra("editMingChengName", myRecord.name);
                                intent.putExtra("editMingChengId", myRecord.id);
                            } else {
                                intent.putExtra("editXiangGuanName", myRecord.name);
                                intent.putExtra("editXiangGuanId", myRecord.id);
                            }
                        }
                        mcontext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mcontext,
                                NewEventActivity.class);
                        if (StringUtils.isNotEmpty(myRecord.id)) {
                            String substring = myRecord.id.substring(0, 3);
                            if ("003".equals(substring) || "004".equals(substring)) {
                                intent.putExtra("editMingChengName", myRecord.name);
                                intent.putExtra("editMingChengId", myRecord.id);
                            } else {
                                intent.putExtra("editXiangGuanName", myRecord.name);
                                intent.putExtra("editXiangGuanId", myRecord.id);
                            }
                        }
                        // The event screen also gets the current time as clickTime, in yyyy-MM-dd
                        // HH:mm:ss format. The task screen does not.
                        intent.putExtra("clickTime",
                                DateUtils.dateToString(new Date(),
                                        "yyyy-MM-dd HH:mm:ss"));
                        mcontext.startActivity(intent);
                    }
                    return;
                }
                // Here istask is false. When getCaeIsH5OrAPP is true the web page opens (true
                // means task); otherwise the record-type list is fetched with prefix "bfa" for
                // tasks or "bef" for events.
                if (isEventTask.equals("Task")) {
                    //传true则为新建任务
                    if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                        intentH5(true);
                    } else {
                        setHttp("bfa");
                    }
                } else {
                    if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                        intentH5(false);
                    } else {
                        setHttp("bef");
                    }
                }
            }

            // If checkIsApp fails, the H5 flag is not consulted and the code goes straight to the
            // record-type lookup with the task or event prefix.
            @Override
            public void handleFailure(String errMsg) {
                if (isEventTask.equals("Task")) {
                    setHttp("bfa");
                } else {
                    setHttp("bef");
                }
            }
        });

    }

    /**
     * isH5 true opens the new-task page and false the new-event page. The returned proxy refreshes
     * through the "com.zentario.mobile.refresh" broadcast name.
     */
    private void intentH5(boolean isH5) {
        Intent intent = new Intent(mcontext, CloudWebViewActivity.class);
        // The page URL comes from getNewTaskOrSchedule for the current date and is wrapped by
        // addReturnUrl before being passed as the extra.url extra.
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(
                UrlManager.getManager().getNewTaskOrSchedule(isH5, new Date())));

        // The monitor settings are attached to the proxy along with addHomeMonitor. The resulting
        // proxy travels to CloudWebViewActivity in the callback extra.
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                new String[]{"m=save", "m=query", "type=remark"}, 1,
                new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor());

        mcontext.startActivity(intent);

    }

    // 获取记录类型列表
    public void setHttp(final String prefix) {
        String interfaceUrl = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(interfaceUrl);
        params.addBodyParameter("binding",
                RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName",
                "getObjRecordTypeList");
        // The prefix is passed through to createOtherObjects, so the screen it opens knows whether
        // a task or an event is being created.
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params,
                new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
                    @Override
                    public void handleSuccess(List<BeauRecordTypeEntity.DataBean> list, String response) {
                        try {
                            // A null list throws here. The catch swallows that exception, so no
                            // screen opens. An empty list is stored and handled by
                            // createOtherObjects.
                            jilusize = list.size();
                            DataBean_x = list;
                            createOtherObjects(prefix);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleFailure(String errMsg) {

                    }
                });
    }

    private void createOtherObjects(String prefix) {
        // The choice depends on how many record types came back. With two or more,
        // RecordtypeActivity lets the user pick; for example, three types open the picker with all
        // three. With one type or none, MasterSalveActivity opens directly.
        if (DataBean_x != null && DataBean_x.size() >= 2) {
            Intent i3 = new Intent(mcontext, RecordtypeActivity.class);
            Bundle b3 = new Bundle();
            // The list is put into the bundle as Serializable under JLLX, together with the record
            // id, name, objlabel and prefix the picker needs.
            b3.putSerializable("JLLX", (Serializable) DataBean_x);
            b3.putString("caeid", myRecord.id);
            b3.putString("caename", myRecord.name);
            b3.putString("prefix", prefix);
            b3.putString("objapiname", myRecord.objlabel);

            i3.putExtras(b3);
            mcontext.startActivity(i3);
        } else {
            Intent i3 = new Intent(mcontext, MasterSalveActivity.class);
            i3.putExtra("prefix", prefix);
            i3.putExtra("caeid", myRecord.id);
            i3.putExtra("caename", myRecord.name);
            i3.putExtra("objapiname", myRecord.objlabel);
            // Exactly one type sends its id as RecordTypeID. An empty list sends no RecordTypeID,
            // and the editor still opens with the prefix and record fields.
            if (DataBean_x != null && DataBean_x.size() > 0) {
                i3.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            mcontext.startActivity(i3);
        }

    }
}
