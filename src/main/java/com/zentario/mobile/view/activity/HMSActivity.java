/*
 * Handles a tapped push or in-app message. init reads the launching Intent's extras, stores the
 * item in a local per-user table, then either closes at once or forwards to the screen that
 * matches the notification's function and operatetype. For approval notifications with no direct
 * route, initTongzhi asks ApprovalEngineImpl for the pending task. On reply it opens either the
 * pending-approval screen with the first returned record or the web detail page. relatedId and
 * reminderText are kept as fields because that asynchronous callback reads them after init has
 * returned. Every route that launches a screen also calls finish, so this activity does not stay
 * behind it.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.bean.my;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.db.MessageDB;
import com.zentario.mobile.db.PushSaveMessageDB;
import com.zentario.mobile.entity.Message;
import com.zentario.mobile.entity.PushSaveMessage;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.MainApproNum;
import com.zentario.mobile.model.ParseJson;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class HMSActivity extends BaseActivity {

    String relatedId;
    String reminderText;

    /**
     * Set only inside initTongzhi's success callback, from the first record of the server
     * response.
     */
    private my model;//审批实体
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra is null. The comparisons below put the constant first, so a null
            // messageType, function or operatetype simply matches no branch.
            final String messageType = intent.getStringExtra("messageType");
            String title = intent.getStringExtra("title");
            String userid = intent.getStringExtra("userid");
            relatedId = intent.getStringExtra("relatedId");
            reminderText = intent.getStringExtra("reminderText");
            String function = intent.getStringExtra("function");
            String operatetype = intent.getStringExtra("operatetype");
            if ("message".equals(messageType)) {
                Message message = new Message();
                message.setContext(title);
                message.setTime(Tools.getTime(System.currentTimeMillis()));
                message.setIsNew("1");
                // Messages go to a table named from the signed-in user id plus "message", so each
                // user keeps a separate list. A DbException is only printed and the flow carries
                // on.
                MessageDB messageDB = new MessageDB(this, UserManager.getManager().getUser().userId + "message");
                try {
                    messageDB.saveMessage(message);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            if ("notification".equals(messageType)) {
                PushSaveMessageDB pushSaveMessageDB = null;
                // A notification for another account (userid present and not the current user) is
                // saved under that user's table. With no userid, or the current one, it is saved
                // under the signed-in user. E.g. userid "42" while logged in as "7" writes to
                // "42pushsavemessage".
                if (userid != null && !userid.equals(UserManager.getManager().getUser().userId)) {
                    pushSaveMessageDB = new PushSaveMessageDB(this, userid + "pushsavemessage");
                } else {
                    pushSaveMessageDB = new PushSaveMessageDB(this, UserManager.getManager().getUser().userId + "pushsavemessage");
                }
                PushSaveMessage pushSaveMessage = new PushSaveMessage();
                pushSaveMessage.setRelatedId(relatedId);
                pushSaveMessage.setTimes(Tools.getTime3(System.currentTimeMillis()));
                pushSaveMessage.setContentText(title);
                pushSaveMessage.setReminderText(reminderText);
                pushSaveMessage.setFunction(function);
                pushSaveMessage.setIsNew("1");
                try {
                    pushSaveMessageDB.savePushSaveMessage(pushSaveMessage);
                } catch (DbException e) {
                    e.printStackTrace();
                }


            }

            // A plain message has no target screen, so once saved the activity closes.
            if ("message".equals(messageType)) {
                finish();
            }
            if ("notification".equals(messageType)) {
                if ("approval".equals(function)) {//审批跳转
                    // These three operation types open the record's web page directly. The URL is
                    // the root URL plus the object path built from relatedId, and relatedId is
                    // also passed as "web".
                    if ("approvedNew".equals(operatetype) || "reassign".equals(operatetype) || "rejectedNew".equals(operatetype)) {
                        Intent intentbeau = new Intent(HMSActivity.this, BeauInfoActivity.class);
                        intentbeau.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedId));
                        intentbeau.putExtra("web", relatedId);
                        intentbeau.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentbeau);
                        finish();
                    } else if ("approvedBatch".equals(operatetype)) {
                        // The two menu toggle events are posted before the batch approval screen
                        // is started.
                        EventEngine.post(new MenuToggleEvent(false, false));
                        EventEngine.post(new MenuToggleEventR(false, true));
                        TaoYijiFragActivity.startYiJiActivity(mContext, "zentario_mobile_006");
                        finish();
                        return;
                    } else {
                        // Any other approval operation needs a server lookup. It is queued on the
                        // main looper rather than run inline, and MainApproNum is posted at once,
                        // before that lookup replies.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                initTongzhi(HMSActivity.this, relatedId);
                            }
                        });
                        EventEngine.post(new MainApproNum());
                    }

                } else if ("eventAlert".equals(function)) {//活动
                    Intent intentSj = new Intent(HMSActivity.this, SjAndRwDetailActivity.class);
                    // CODE 1 here and 2 in the task branch below tell SjAndRwDetailActivity which
                    // kind of record mRecordId holds.
                    intentSj.putExtra("CODE", 1);
                    intentSj.putExtra("mRecordId", relatedId);
                    intentSj.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentSj);
                    finish();
                } else if ("taskAlert".equals(function)) {//任务
                    Intent intentRw = new Intent(HMSActivity.this, SjAndRwDetailActivity.class);
                    intentRw.putExtra("CODE", 2);
                    intentRw.putExtra("mRecordId", relatedId);
                    intentRw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentRw);
                    finish();
                } else if ("showmsg".equals(function)) {
                    Intent dynamicIntent = new Intent(HMSActivity.this, DynamicActivity.class);
                    dynamicIntent.putExtra("chatId", relatedId);
                    dynamicIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dynamicIntent);
                    finish();
                } else if ("mailToZentarioApi".equals(function)) {
                    Intent emailIntent = new Intent(HMSActivity.this, EmailDetailActivity.class);
                    emailIntent.putExtra("emailId", relatedId);
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(emailIntent);
                    finish();
                }
            }
        }
    }

    /**
     * Requests the management task for recordId with the runtime user id. The callback uses the
     * relatedId field, not recordId, for its fallback URL, and it reads reminderText from the
     * field too.
     */
    public void initTongzhi(final Context context, final String recordId) {
        engine.GetManagementTask_z(
                RunTimeManager.getInstance().getUserId(),
                1, recordId,
                new ResultCallBack<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ParseJson parseJson = new Gson().fromJson(data, ParseJson.class);
                        List<ParseJson.Zu> list = new ArrayList<>();
                        list = parseJson.resultList;
                        // A non-empty reminderText is shown as a toast before navigating,
                        // whichever screen follows.
                        if (reminderText != null && !TextUtils.isEmpty(reminderText)) {
                            ToastUtil toastUtil = new ToastUtil(context);
                            toastUtil.setTextNoImage(reminderText)
                                    .Short(context, "").show(30, context);
                        }
                        // A non-empty resultList means a task was found: the first group's first
                        // data entry becomes model and is passed serialized as "extra". An empty
                        // list falls back to the same web detail page that the approvedNew route
                        // opens.
                        if (list.size() > 0) {
                            model = list.get(0).data.get(0);
                            Intent intent = new Intent(context, ApprovalPendingActivity.class);
                            // NEW_TASK is set because context may be any Context, and Android
                            // requires this flag to start an activity from a non-activity Context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("extra", model);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(context, BeauInfoActivity.class);
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(relatedId));
                            intent.putExtra("web", relatedId);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                        // On a failed request no screen is opened; the activity just closes.
                        finish();
                    }
                });
    }

}
