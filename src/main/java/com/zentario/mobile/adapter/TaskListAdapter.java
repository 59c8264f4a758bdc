/*
 * Binds task rows into a list: each row shows the subject, a related name, a completion checkbox
 * with a struck-through title, and an expiry date whose format and colour depend on today's date.
 * Tapping a row opens the task detail screen. Tapping the checkbox first POSTs a getPermission
 * request for that task. Only when that is granted does it either mark the task completed at once
 * or, for a task already drawn as completed, open a status dialog before calling setUpdate.
 * setUpdate must call createJson first, because the request body is read from the shared mData
 * field that createJson writes. The id-to-completion map, isCanClick, istrue and permission are
 * adapter-wide state shared between getView and these network callbacks.
 */
package com.zentario.mobile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.PermissionEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.TaskModel;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务列表的适配器
 */
public class TaskListAdapter extends BaseAdapter {
    private Context context;
    private List<TaskModel> mList;
    /**
     * Not kept in ViewCache, so it is looked up again on every bind and points at whichever row is
     * being bound at that moment.
     */
    RelativeLayout taskneirong;
    private WeakPromptToast weakPromptToast;// 自己封装一个Toast进行布局加载和显示。
    /**
     * Cleared when the permission check refuses an edit; the next checkbox tap then sends no
     * request and only sets it back to true.
     */
    boolean isCanClick = true;
    /**
     * Task id to whether the row was last drawn as completed; getView writes it for every bound
     * row and quanxian reads it to choose between completing at once and opening the status
     * dialog.
     */
    Map<String, Boolean> map = new HashMap<String, Boolean>();
    /**
     * Set once a task is completed through the direct path; the status dialog then re-checks the
     * box before sending its update.
     */
    boolean istrue = false;

    /**
     * The list is kept by reference, so addData grows the caller's list too.
     */
    public TaskListAdapter(Context context, List<TaskModel> mList, WeakPromptToast weakPromptToast) {
        this.context = context;
        this.mList = mList;
        this.weakPromptToast = weakPromptToast;
    }

    /**
     * When the list is null the new items are dropped and only a redraw is requested.
     */
    public void addData(List<TaskModel> data) {
        if (mList != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted before a row.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewCache viewCache;
        // Recycled rows carry their ViewCache as the view tag; only a new row inflates the layout
        // and looks up its children.
        if (view == null) {
            viewCache = new ViewCache();
            view = LayoutInflater.from(context).inflate(R.layout.task_item, null);
            taskneirong = (RelativeLayout) view.findViewById(R.id.taskneirong);
            viewCache.Time = (TextView) view.findViewById(R.id.tasktime);
            viewCache.title = (TextView) view.findViewById(R.id.tasktTitle);
            viewCache.commont = (TextView) view.findViewById(R.id.taskcommont);
            viewCache.check = (CheckBox) view.findViewById(R.id.taskcheck);
            viewCache.taskupdate = (ImageView) view.findViewById(R.id.taskupdate);
            view.setTag(viewCache);
        } else {
            viewCache = (ViewCache) view.getTag();
            taskneirong = (RelativeLayout) view.findViewById(R.id.taskneirong);
        }
        // An item whose id is "empty" keeps its row but hides the content block, and the texts
        // below are still bound into it.
        if ("empty".equals(mList.get(position).id)) {
            taskneirong.setVisibility(View.GONE);
        } else {
            taskneirong.setVisibility(View.VISIBLE);
        }
        viewCache.title.setText(mList.get(position).subject);
        viewCache.commont.setText(mList.get(position).relateidccname);
        // iscompleted "1" means done. The completed branch replaces every paint flag with
        // strike-through, while the other branch clears only that one bit.
        if ("1".equals(mList.get(position).iscompleted)) {
            viewCache.check.setChecked(true);
            viewCache.title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            map.put(mList.get(position).id, true);
        } else {
            viewCache.check.setChecked(false);
            viewCache.title.getPaint().setFlags(viewCache.title.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            map.put(mList.get(position).id, false);
        }
        //时间
        String StringTime = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis()));
        // expiredate must begin with a four-digit year; a shorter string makes substring throw.
        if (mList.get(position).expiredate != null) {
            //判断年份
            String StringYear = StringTime.substring(0, 4);

            String dataYear = mList.get(position).expiredate.substring(0, 4);

            // A date in the current year is formatted with StringToString3, any other year with
            // StringToString5.
            if (StringYear.equals(dataYear)) {
                viewCache.Time.setText(DateUtils.StringToString3(mList.get(position).expiredate));
            } else {
                viewCache.Time.setText(DateUtils.StringToString5(mList.get(position).expiredate));
            }
            // Plain string order: an expiry on today's date that carries a time part sorts after
            // the bare date text, because the shorter equal prefix is smaller, so a task due today
            // counts as not yet overdue; only earlier dates get the overdue colour.
            if (StringTime.compareTo(mList.get(position).expiredate) > 0) {
                viewCache.Time.setTextColor(context.getResources().getColor(R.color.taskshijian));//已过期
            } else {
                viewCache.Time.setTextColor(context.getResources().getColor(R.color.taskshijianhei));//未过期
            }
        } else {
            // Cleared because a recycled row may still show another task's date.
            viewCache.Time.setText("");
        }
        final ViewCache finalViewCache = viewCache;
        // CheckBox toggles itself before onClick runs, so isChecked() is already the new state;
        // quanxian sets the box back to the opposite value whenever the request fails or is
        // refused.
        viewCache.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanClick) {
                    quanxian(mList.get(position).id, finalViewCache, finalViewCache.check.isChecked(), position);
                } else {
                    isCanClick = true;
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail activity with type code 2 and this task's id, then raises the
                // shared isJiLuLeiLing flag.
                SjAndRwDetailActivity.StartSjAndRw(context, 2, mList.get(position).id);
                SaveTemporaryData.isJiLuLeiLing = true;
            }
        });
        return view;
    }

    /**
     * Child views of one row, stored as the row's tag; taskupdate is made visible while a
     * completion is being sent and hidden when the update returns.
     */
    class ViewCache {
        TextView title;
        TextView commont;
        CheckBox check;
        ImageView taskupdate;
        TextView Time;
    }

    /**
     * Sends the Task update for one record: ida is the task id, statua the chosen status ("" means
     * completed), and activea the subject quoted in the toast. createJson runs first because the
     * data parameter is read from mData, which it fills.
     */
    private void setUpdate(final String ida, String statua, final ImageView taskupdate, final String activea) {
        createJson(ida, statua);
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "update");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("data", mData);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            // A new field per request, false by default, so a body that is not JSON or lacks
            // "result" is reported as a failure.
            boolean success;

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                weakPromptToast.setTextTitle(context.getResources().getString(R.string.rtask) + "“" + activea + "”" + context.getResources().getString(R.string.tasktoastfaild));
                weakPromptToast.setAllBg(R.drawable.toast_hint_beau);
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // Done for any HTTP success before the result flag is read, so local
                // CART_BROADCAST listeners are notified even when the server reports failure.
                taskupdate.setVisibility(View.GONE);//隐藏更新标记
                //发出广播
                Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                try {
                    JSONObject obj = new JSONObject(arg0.result);
                    success = obj.optBoolean("result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A true result gets the green background; a false one gets the plain hint
                // background, unlike the beau background used for an HTTP failure.
                if (success) {
                    weakPromptToast.setTextTitle(context.getResources().getString(R.string.rtask) + "'" + activea + "'" + context.getResources().getString(R.string.tasktoast));
                    weakPromptToast.setAllBg(R.drawable.toast_hint_green);
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                } else {
                    weakPromptToast.setTextTitle(context.getResources().getString(R.string.rtask) + "“" + activea + "”" + context.getResources().getString(R.string.tasktoastfaild));
                    weakPromptToast.setAllBg(R.drawable.toast_hint);
                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                }
            }
        });
    }

    /**
     * Asks the server whether the user may edit task activeId. ischeck is the checkbox state after
     * the tap, and position locates the task in mList when the reply arrives.
     */
    private void quanxian(final String activeId, final ViewCache finalViewCache, final boolean ischeck, final int position) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("operationType", "edit");
        params.addBodyParameter("recordId", activeId);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // A network failure puts the checkbox back as it was before the tap.
                finalViewCache.check.setChecked(!ischeck);
                weakPromptToast.setTextTitle(context.getResources().getString(R.string.rtask) + "“" + mList.get(position).subject + "”" + context.getResources().getString(R.string.tasktoastfaild));
                weakPromptToast.setAllBg(R.drawable.toast_hint_beau);
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                // Edit is granted only when data is present and its permission text is exactly
                // "true"; any other answer reverts the checkbox and clears isCanClick.
                PermissionEntity mPermissionEntity = new Gson().fromJson(arg0.result, PermissionEntity.class);
                if (mPermissionEntity.data != null) {
                    if ("true".equals(mPermissionEntity.data.permission)) {
                        isCanClick = true;
                        permission = true;
                    } else {
                        permission = false;
                        isCanClick = false;
                        finalViewCache.check.setChecked(!ischeck);
                    }
                } else {
                    permission = false;
                    isCanClick = false;
                    finalViewCache.check.setChecked(!ischeck);
                }
                // Example: a task drawn as not completed is struck through, marked true in the map
                // and sent with an empty status, which createJson turns into iscompleted "1"; a
                // task already drawn as completed opens the status dialog instead.
                if (permission) {
                    // map.get is unboxed here, so the id must already have been put by getView,
                    // which holds for any row the tap came from.
                    if (!map.get(mList.get(position).id)) {
                        finalViewCache.taskupdate.setVisibility(View.VISIBLE);
                        finalViewCache.title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        istrue = true;
                        map.put(mList.get(position).id, true);
                        setUpdate(mList.get(position).id, "", finalViewCache.taskupdate, mList.get(position).subject);
                    } else if (map.get(mList.get(position).id)) {
                        DialogUtils dialogUtils = new DialogUtils(context);
                        dialogUtils.showTaskDialog(context);
                        dialogUtils.setOnTaskClickListener(new DialogUtils.OnTaskClickListener() {
                            @Override
                            public void confirm(String Confirmation, Dialog dialog, String newtags) {
                                dialog.dismiss();
                                if (istrue) {
                                    finalViewCache.check.setChecked(true);
                                }
                                // The update is sent even when newtags is empty; createJson then
                                // marks the task completed, but the checkbox and title stay as
                                // they are because the branch below is skipped.
                                setUpdate(mList.get(position).id, newtags, finalViewCache.taskupdate, mList.get(position).subject);
                                if (!"".equals(newtags)) {
                                    // "已结束" is the completed status; any other non-empty choice
                                    // unchecks the box and clears every paint flag on the title.
                                    if ("已结束".equals(newtags)) {
                                        finalViewCache.check.setChecked(true);
                                        // setFlags replaces all paint flags, so only the
                                        // strike-through stays set.
                                        finalViewCache.title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    } else {
                                        finalViewCache.check.setChecked(false);
                                        finalViewCache.title.getPaint().setFlags(0);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // A refused edit only shows the crying-face toast, since the checkbox was
                    // already reverted above.
                    toast_crying();
                }
            }
        });
    }

    /**
     * JSON array text for the next update request; written by createJson and read by setUpdate, so
     * a later createJson call overwrites it.
     */
    String mData;

    /**
     * Builds mData as an array holding one object with id, iscompleted and status. Example: status
     * "" with language "en" gives iscompleted "1" and status "Completed"; status "Completed" under
     * another language gives iscompleted "1" but status "已结束", because the localized completed
     * word is put first and only a different status replaces it, together with iscompleted "0".
     */
    public void createJson(String id, String status) {
        //拼接更新任务状态的json串
        JSONObject obj = new JSONObject();
        try {
            if (!"".equals(status)) {
                if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                    obj.put("status", "Completed");
                } else {
                    obj.put("status", "已结束");
                }
                if ("已结束".equals(status) || "Completed".equals(status)) {
                    obj.put("iscompleted", "1");
                } else {
                    obj.put("iscompleted", "0");
                    obj.put("status", status);
                }
            } else {
                obj.put("iscompleted", "1");
                if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                    obj.put("status", "Completed");
                } else {
                    obj.put("status", "已结束");
                }
            }
            obj.put("id", id);
            mData = obj.toString();
            // Wrapping the object text in brackets turns it into a one-element JSON array.
            StringBuffer mstringBuffer = new StringBuffer(mData);
            mstringBuffer.insert(0, "[");
            mstringBuffer.insert(mstringBuffer.length(), "]");
            mData = mstringBuffer.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the no-permission message in a custom crying-face toast built from its own layout and
     * handed to ToastUtil with 3000 as its duration value.
     */
    private void toast_crying() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View customToast = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView text = (TextView) customToast.findViewById(R.id.white_crying_face_titles);
        text.setText(context.getResources().getString(R.string.no_permission_update));
        ToastUtil mToastUtil = new ToastUtil(context, customToast, Toast.LENGTH_SHORT);
        mToastUtil.Indefinite(context, "", 3000).show();
    }

    /**
     * Written by each permission reply and read right after in the same callback.
     */
    public boolean permission = true;

    /**
     * 比较两个时间的先后
     */
    public int compareDate(Date date1, Date date2) {
        if (date1.getTime() > date2.getTime()) {
            System.out.println("dt1 在dt2前");
            return 1;
        } else if (date1.getTime() < date2.getTime()) {
            System.out.println("dt1在dt2后");
            return -1;
        } else {
            return 0;
        }
    }
}
