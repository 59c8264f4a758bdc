/*
 * Backs a list of creation options, one text label per row, choosing an icon for each label; a
 * click closes the hosting Activity and routes to the screen that creates the chosen record.
 * Sign-in and call labels open EditorActivity directly. Task and event labels go through a server
 * permission check (setEventOrTask), then an app-or-web check (setCreteHttp), then the native task
 * or event screen, a web view (intentH5) or a record-type lookup (setHttp, createOtherObjects).
 * Email labels first ask the server whether an email account is bound. Each stage is an
 * asynchronous callback that starts the next one, and all stages read the ids, names and language
 * fixed in the constructor.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.BindEmailBean;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.EmailSendActivity;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * The Context must be an Activity, because every click casts it to Activity and finishes it before
 * starting the next screen.
 */
public class NewSelectAdapter extends BaseAdapter {

    private Context context;
    private List<String> mList;
    /**
     * Id of the record the new item relates to; it is sent as recordId in the email check, and its
     * first three characters serve as an object-type prefix in intentH5.
     */
    private String mEntityId;
    /**
     * Compared case-insensitively with "lead" and "contact" in intentH5 to choose which URL
     * builder is used.
     */
    private String mEntityNameID;
    /**
     * Its first three characters decide, in setCreteHttp, which pair of extras carries caeid and
     * caename; it is also forwarded to MasterSalveActivity and RecordtypeActivity.
     */
    private String caeid;
    private String caename;
    private String emails;
    private String khmcID;
    private String from;
    /**
     * Language code read once at construction; only "en" selects the English toasts, and any other
     * value gives the Chinese ones.
     */
    private String mEn;
    /**
     * Record types from the latest getObjRecordTypeList response; each success in setHttp
     * overwrites it before createOtherObjects reads it.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;

    public NewSelectAdapter(Context context, List<String> list, String entityId,String entityNameId,String caeid,String caename,String from,
                            String emails, String khmcID) {
        this.context = context;
        this.mList = list;
        this.caeid = caeid;
        this.caename = caename;
        this.mEntityId = entityId;
        this.mEntityNameID = entityNameId;
        this.from = from;
        this.emails = emails;
        this.khmcID = khmcID;
        mEn = RunTimeManager.getInstance().getlanguage();
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor makes this throw.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, since labels have no separate key.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewCache viewCache = null;
        if (convertView == null) {
            viewCache = new ViewCache();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_select_list_item, null);
            viewCache.name = (TextView) convertView.findViewById(R.id.new_select_item_name);
            viewCache.imageView = (ImageView) convertView.findViewById(R.id.huodong_tupian);
            viewCache.name.setTag(position);
            // The holder is stored on the row, so recycled rows skip the findViewById lookups.
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }
        viewCache.name.setText(mList.get(position));
        // Captured for the click listener, which compares it against fixed labels.
        final String name = mList.get(position);
        try {
            // Cycles through five fallback drawables looked up by name on R.drawable; for example,
            // position 7 gives 7 % 5 = 2, so the field "tu2" is read.
            int i = position % 5;
            //得到具体哪个图片
            Field f = R.drawable.class.getField("tu" + i);
            //得到该图片的id值
            int j = f.getInt(f.getName());
            // Keyword checks run in order and use contains, so a label holding both "email" and
            // "phone" gets the email icon; only labels matching none of them use the reflected
            // drawable.
            if (mList.get(position).contains("邮件")|| mList.get(position).contains("email")) {//新建邮件图标
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shijianyoujian));
            } else if (mList.get(position).contains("电话") || mList.get(position).contains("phone")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shijiandianhua));
            } else if (mList.get(position).contains("签到") || mList.get(position).contains("Sign In")) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.qiandao_new));
            } else if (mList.get(position).contains("新建" + CApplication.taskNameForPc) || mList.get(position).contains(CApplication.taskNameForPc)) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.renwu_create));
            } else if (mList.get(position).contains("新建" + CApplication.eventNameForPc) || mList.get(position).contains(CApplication
                    .eventNameForPc)) {
                viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shijian_create));
            } else {
                viewCache.imageView.setImageResource(j);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is attached on every bind, replacing the previous one, so position and
        // name always refer to the label currently shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
                // Unlike the icon choice above, these branches compare the whole label with
                // equals, so a label that only contains a keyword falls through to the final else.
                if ("签到".equals(mList.get(position)) || "Sign In".equals(mList.get(position))) {
                    // Client-side permission flag on CApplication; without it only a localized
                    // toast is shown.
                    if (CApplication.eventPermission) {
                        Intent i = new Intent(context, EditorActivity.class);
                        i.putExtra("urlId", mEntityId);
                        i.putExtra("beauinfo", "beau");
                        i.putExtra("name", mList.get(position));
                        i.putExtra("id", mEntityId);
                        i.putExtra("caename", caename);
                        i.putExtra("caeid", caeid);
                        i.putExtra("CustomerActivity", mList.get(position));
                        i.putExtra("reuevantType", mList.get(position));
                        i.putExtra("isSet", "true");
                        // from is "map" here but "web" in the other EditorActivity launches;
                        // reuevantType is set twice and ends as name, which holds the same label.
                        i.putExtra("from", "map");
                        i.putExtra("reuevantType", name);
                        context.startActivity(i);
                    } else {
                        if ("en".equals(mEn)) {
                            Utils.setFaceToast(context, "No permission to create new event.");
                        } else {
                            Utils.setFaceToast(context, "无新建事件权限");
                        }
                    }

                } else if ("记录电话".equals(mList.get(position)) || "log a call".equals(mList.get(position))) {
                    if (CApplication.TaskPermission) {
                        Intent i = new Intent(context, EditorActivity.class);
                        i.putExtra("urlId", mEntityId);
                        // key is "2" on this path and "1" in setTiezi; khmcID is passed only here.
                        i.putExtra("key", "2");
                        i.putExtra("CustomerActivity", mList.get(position));
                        i.putExtra("reuevantType", mList.get(position));
                        i.putExtra("name", name);
                        i.putExtra("caename", caename);
                        i.putExtra("from", "web");
                        i.putExtra("khmcID", khmcID);
                        context.startActivity(i);
                    } else {
                        if ("en".equals(mEn)) {
                            Utils.setFaceToast(context, "No permission to create new task.");
                        } else {
                            Utils.setFaceToast(context, "无新建任务权限");
                        }
                    }

                } else if (("新建" + CApplication.taskNameForPc).equals(name) || ("New" + CApplication.taskNameForPc).equals(name)) {
                    // Runs before the server permission check, so it happens even when creation is
                    // later refused.
                    BeauInfoWeiTieDao.getInstance().setBeauInfoTieRef();
                    String RelatedEntityId = mEntityId;
                    // Starts the asynchronous chain getPermission, then checkIsApp, then a native
                    // screen or the web/record-type fallback; the click handler returns before any
                    // of it completes.
                    setEventOrTask("Task", "");
                } else if (("新建" + CApplication.eventNameForPc).equals(name) || ("New" + CApplication.eventNameForPc).equals(name)) {
                    BeauInfoWeiTieDao.getInstance().setBeauInfoTieRef();
                    setEventOrTask("Event", "");
                } else if ("签到拜访".equals(name) || "Sign In".equals(name)) {
                    if (CApplication.eventPermission) {
                        setTiezi(name);
                    } else {
                        if ("en".equals(mEn)) {
                            Utils.setFaceToast(context, "No permission to create new event.");
                        } else {
                            Utils.setFaceToast(context, "无新建事件权限");
                        }
                    }

                } else {
                    // An exact "写邮件" or any label containing lowercase "email" goes to the
                    // bound-email check; every other label opens EditorActivity through setTiezi
                    // when event permission is set.
                    if (name != null && ("写邮件".equals(name) || name.contains("email"))) {
                        isBindEmail();
                    } else {
                        if (CApplication.eventPermission) {
                            setTiezi(name);
                        } else {
                            if ("en".equals(mEn)) {
                                Utils.setFaceToast(context, "No permission to create new event.");
                            } else {
                                Utils.setFaceToast(context, "无新建事件权限");
                            }
                        }

                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Starts an implicit intent by action string alone; startActivity throws
     * ActivityNotFoundException if nothing handles the action.
     */
    private void startActivityMethod(String filtr) {
        Intent intent = new Intent();
        intent.setAction(filtr);
        context.startActivity(intent);
    }

    /**
     * Opens EditorActivity with key "1" and the label as CustomerActivity, reuevantType and name;
     * isSet "true" is added only for the two sign-in labels.
     */
    private void setTiezi(String position1) {
        Intent i = new Intent(context, EditorActivity.class);
        i.putExtra("urlId", mEntityId);
        i.putExtra("key", "1");
        i.putExtra("CustomerActivity", position1);
        i.putExtra("reuevantType", position1);
        i.putExtra("name", position1);
        i.putExtra("caename", caename);
        i.putExtra("from", "web");
        if ("签到拜访".equals(position1) || "Sign In".equals(position1)) {
            i.putExtra("isSet", "true");
        }
        context.startActivity(i);
    }

    /**
     * 判断邮箱是否绑定
     */
    private void isBindEmail() {
        // Asks getEmailPageInfo about this record; ZentarioXutilCallBack parses the reply into
        // BindEmailBean.
        RequestParams requestParams = new RequestParams(UrlManager.getInterfaceUrl());
        requestParams.addBodyParameter("serviceName", "getEmailPageInfo");
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("recordId", mEntityId);
        HttpXutil.getHttp(requestParams, new ZentarioXutilCallBack<BindEmailBean>(BindEmailBean.class) {

            @Override
            public void handleSuccess(BindEmailBean result, String errStr) {
                // A null result counts as unbound, so the dialog event is posted instead of
                // opening the composer.
                if (result != null && result.relatedActiveMailSetting) {// true为绑定邮箱
                    EmailSendActivity.startEmailSendActivity(context, result.email, null, "", null, mEntityId,
                            result.signContent);
                } else {
                    // Posted on the event bus with ok set to true; handling is left to subscribers
                    // of EmailDialogEvent.
                    BeauEventList.EmailDialogEvent event = new BeauEventList.EmailDialogEvent();
                    event.setOk(true);
                    EventEngine.post(event);
                }
            }

            // On failure nothing is opened or shown.
            @Override
            public void handleFailure(String errorMsg) {

            }
        });

    }


    /**
     * et is sent as objectApiName with operationType "add"; the click handler passes "Task" or
     * "Event".
     */
    public void setEventOrTask(final String et, final String web) {
        RequestParams entity = new RequestParams(UrlManager.getInterfaceUrl());
        entity.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        entity.addBodyParameter("serviceName", "getPermission");
        entity.addBodyParameter("objectApiName", et);
        entity.addBodyParameter("operationType", "add");
        HttpXutil.postHttp(entity, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleFailure(String s) {
            }

            @Override
            public void handleSuccess(String string, String s) {
                try {
                    // Parses the second callback argument as JSON; data.permission is read as a
                    // string, and Boolean.valueOf treats anything other than a case-insensitive
                    // "true" as false.
                    JSONObject object = new JSONObject(s);
                    object = object.getJSONObject("data");
                    boolean permission1 = Boolean.valueOf(object.getString("permission"));
                    if (permission1) {
                        setCreteHttp(et);
                    } else {
                        // Any et other than "Task" gets the event wording.
                        if ("Task".equals(et)) {
                            if ("en".equals(mEn)) {
                                Utils.setFaceToast(context, "No permission to create new task.");
                            } else {
                                Utils.setFaceToast(context, "无新建任务权限");
                            }
                        } else {
                            if ("en".equals(mEn)) {
                                Utils.setFaceToast(context, "No permission to create new event.");
                            } else {
                                Utils.setFaceToast(context, "无新建事件权限");
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing data or permission key ends here with only a
                    // stack trace, so nothing opens.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Asks checkIsApp whether the native screens are used: istask true opens NewTaskActivity or
     * NewEventActivity, while false, a null body or a failed request all fall back to intentH5.
     */
    public void setCreteHttp(final String isEventTask) {
        RequestParams entity = new RequestParams(UrlManager.getInterfaceUrl());
        entity.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        entity.addBodyParameter("serviceName", "checkIsApp");
        HttpXutil.postHttp(entity, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {

            @Override
            public void handleFailure(String s) {
                intentH5(isEventTask);
            }

            @Override
            public void handleSuccess(IsWebBean.Datasa objects, String s) {
                boolean flag = false;
                if (objects != null) {
                    flag = objects.istask;
                }
                if (flag) {
                    if (isEventTask.equals("Task")) {//新建任务或者新建日程
                        Intent intent = new Intent(context, NewTaskActivity.class);
                        if (StringUtils.isNotEmpty(caeid)) {
                            // A non-empty caeid needs at least three characters here; a prefix of
                            // "003" or "004" sends caeid and caename as the editMingCheng pair,
                            // and any other prefix as the editXiangGuan pair.
                            String substring = caeid.substring(0, 3);
                            if ("003".equals(substring) || "004".equals(substring)) {
                                intent.putExtra("editMingChengName", caename);
                                intent.putExtra("editMingChengId", caeid);
                            } else {
                                intent.putExtra("editXiangGuanName", caename);
                                intent.putExtra("editXiangGuanId", caeid);
                            }
                        }
                        intent.putExtra("comeFrom", 1);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, NewEventActivity.class);
                        if (StringUtils.isNotEmpty(caeid)) {
                            String substring = caeid.substring(0, 3);
                            if ("003".equals(substring) || "004".equals(substring)) {
                                intent.putExtra("editMingChengName", caename);
                                intent.putExtra("editMingChengId", caeid);
                            } else {
                                intent.putExtra("editXiangGuanName", caename);
                                intent.putExtra("editXiangGuanId", caeid);
                            }
                        }
                        // Only the event screen gets the current time, formatted as yyyy-MM-dd
                        // HH:mm:ss.
                        intent.putExtra("clickTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
                        intent.putExtra("comeFrom", 1);
                        context.startActivity(intent);
                    }
                } else {
                    //走H5页面
                    intentH5(isEventTask);
                }
            }
        });
    }

    /**
     * Builds the web creation URL from mEntityId and its first three characters:
     * getNewTaskOrSchedule_y for lead and contact entities, _x otherwise, passing true for Task
     * and false for Event.
     */
    private void intentH5(String isEventTask) {
        String morenUrl;
        if (StringUtils.equalsIgnoreCase(mEntityNameID,"lead") || StringUtils.equalsIgnoreCase(mEntityNameID,"contact")) {
            String contatOrLeadId = mEntityId;
            // This branch has no length check, so mEntityId must have at least three characters.
            String objectTypeId = contatOrLeadId.substring(0,3);
            if (isEventTask.equals("Task")) {
                morenUrl = UrlManager.getNewTaskOrSchedule_y(true, contatOrLeadId, objectTypeId);
            } else {
                morenUrl = UrlManager.getNewTaskOrSchedule_y(false, contatOrLeadId, objectTypeId);
            }
        } else {
            String masterObjId = mEntityId;
            if (masterObjId != null && masterObjId.length() > 3) {
                String morenRecord = masterObjId.substring(0, 3);
                if ("Task".equals(isEventTask)) {//新建任务
                    morenUrl = UrlManager.getNewTaskOrSchedule_x(true, masterObjId, morenRecord);
                } else {//新建日程
                    morenUrl = UrlManager.getNewTaskOrSchedule_x(false, masterObjId, morenRecord);
                }
            } else {
                // A null id, or one of three characters or fewer, leaves the URL empty; the URL is
                // only used on the web-view path below.
                morenUrl = "";
            }
        }

        // When getCaeIsH5OrAPP is true, the URL opens in CloudWebViewActivity; otherwise the
        // record-type flow starts with prefix "bfa" for Task and "bef" for Event.
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            // The proxy is created with the action name com.zentario.mobile.refresh.schedule and
            // given these m=save and m=query rules plus a home monitor; WebSyncDefaultProxy
            // decides how they are applied.
            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(
                    new String[]{"m=save"}, 1,
                    new String[]{"m=query"}, true, 2);
            Intent intent = new Intent(context, CloudWebViewActivity.class);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                    .addMonitorParam(param)
                    .addHomeMonitor());
            intent.putExtra("extra.url", morenUrl);
            intent.putExtra("comeFrom",1);
            context.startActivity(intent);
        } else {
            if (isEventTask.equals("Task")) {
                setHttp("bfa");
            } else {
                setHttp("bef");
            }
        }
    }



    /**
     * Fetches the record types for an object prefix and passes them to createOtherObjects; on
     * failure nothing happens.
     */
    public void setHttp(final String prefix) {
        String urlbang = UrlManager.getInterfaceUrl();
        RequestParams entity = new RequestParams(UrlManager.getInterfaceUrl());
        entity.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        entity.addBodyParameter("serviceName", "getObjRecordTypeList");
        entity.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(entity, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> objects, String s) {
                try {
                    // A null list throws here and is caught, so no screen opens.
                    jilusize = objects.size();
                    DataBean_x = objects;
                    createOtherObjects(prefix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String s) {

            }
        });

    }

    /**
     * Count of record types from the latest setHttp response.
     */
    private int jilusize;

    /**
     * With fewer than two record types there is nothing to choose, so MasterSalveActivity opens
     * directly, receiving the type's id when exactly one exists; two or more open
     * RecordtypeActivity with the whole list.
     */
    private void createOtherObjects(String prefix) {
        if (DataBean_x == null || DataBean_x.size() < 2) {
            Intent intent = new Intent(context, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.putExtra("caeid", caeid);
            intent.putExtra("caename", caename);
            intent.putExtra("comeFrom", 1);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(context, RecordtypeActivity.class);
        Bundle bundle = new Bundle();
        // comeFrom goes on the intent directly while the other values travel in the bundle;
        // putExtras merges the two.
        bundle.putSerializable("JLLX", (Serializable) DataBean_x);
        bundle.putString("caeid", caeid);
        bundle.putString("caename", caename);
        bundle.putString("prefix", prefix);
        intent.putExtra("comeFrom", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Row holder kept in the row view's tag; as a non-static inner class, each instance holds a
     * reference to the adapter.
     */
    class ViewCache {
        ImageView imageView;
        TextView name;
    }
}
