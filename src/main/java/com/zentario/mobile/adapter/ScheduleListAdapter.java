/*
 * Binds schedule rows, either events or tasks, into a list, and lets a task's check box change its
 * completion state on the server. convert fills each row and records completed task positions in
 * isChecked; tapping a task's check box stores that task in shared fields and runs quanxian, and a
 * granted permission leads to setSendData. An open task is sent as completed at once, while a
 * completed one opens uodataDialog to pick a status. Both paths go through createJson and
 * updateState, which clears the row's pending mark in the static imageBool and broadcasts the
 * outcome. refreshTimeLine picks the row that shows the current-time line.
 */
package com.zentario.mobile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.PermissionEntity;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Util;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.ViewUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程列表 adapter
 */
public class ScheduleListAdapter extends CommonAdapter<ScheduleEntity> {
    /**
     * Receives row taps from convert; while it is null, taps do nothing.
     */
    private OnScheduleItemClickListener mOnScheduleItemClickListener;
    /**
     * Static, so pending-update marks are shared by every instance of this adapter. Keys are list
     * positions, and a key makes that row show imgUpdate. Only the update callbacks remove a key.
     */
    public static Map<Integer, Boolean> imageBool = new HashMap<Integer, Boolean>();
    public boolean isBool = true;
    public Context context;
    //存放选中项item位置的map
    public Map<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();
    /**
     * Overwritten by every convert call, so it holds the holder bound last.
     */
    public ViewHolder mViewHolder;
    public ImageView imgUpdate;//任务已被修改提示框
    public CheckBox mCheckBox;
    /**
     * Row index that shows the current-time line; -1, the start value, matches no row.
     */
    private int mTimeLinePos = -1;
    /**
     * Language read once at construction; "en" makes setSendData send the English completed
     * status.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public ScheduleListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public interface OnScheduleItemClickListener {
        void onItemScheduleClick(int position, ScheduleEntity data);

        void OnItemClickHeader(int postion, ScheduleEntity data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.schedule_list_item;
    }

    @Override
    public void convert(ViewHolder holder, final ScheduleEntity data) {
        mViewHolder = holder;
        boolean istask = data.isTask();
        // Captured as final so the click listeners below report the position this row was bound
        // at.
        final int pos = holder.getPostion();
        final TextView textViewRelate = (TextView) holder.getView(R.id.textViewRelate);
        ImageView type_image = (ImageView) holder.getView(R.id.type_image);
        final TextView time = (TextView) holder.getView(R.id.time);
        final TextView tVstartOrEnd = (TextView) holder.getView(R.id.tVstartOrEnd);
        imgUpdate = (ImageView) holder.getView(R.id.imgUpdate);
        mCheckBox = (CheckBox) holder.getView(R.id.checkMark);
        TextView scheduleName = (TextView) holder.getView(R.id.schedule_name);
        final TextView schedule_namevalue = (TextView) holder.getView(R.id.schedule_namevalue);


        //日程还是 任务
        type_image.setVisibility(istask ? View.VISIBLE : View.GONE);
        final TextView imgScheView = (TextView) holder.getView(R.id.imgScheView);

        if (TextUtils.equals(data.status, "已结束") || TextUtils.equals(data.status, "completed")) {
        }

        if (istask) {
            //标题和已结束
            imgScheView.setVisibility(View.GONE);
            //待办事项
            mCheckBox.setVisibility(View.VISIBLE);
            scheduleName.setVisibility(View.GONE);
            ViewUtils.setText(mCheckBox, data.subject);
            // Only the exact text "1" counts as completed; the strike-through and checked icon
            // follow it, and isChecked is kept in step for setSendData.
            if ("1".equals(data.iscompleted)) {
                isChecked.put(pos, true);
                mCheckBox.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mCheckBox.setButtonDrawable(R.drawable.icon_state_checked); // 选中背景图
            } else {
                isChecked.remove(pos);
                // setFlags(0) replaces all paint flags with none, which also drops a
                // strike-through a recycled view may still carry.
                mCheckBox.getPaint().setFlags(0);
                mCheckBox.setButtonDrawable(R.drawable.icon_state_normal); // 未选中背景图
            }
            // 到期时间
            Date expdate = data.getExpiredateForDate();
            // A task shows only its expiry date, as MM/dd/yyyy when the country code is "USA" and
            // yyyy-MM-dd otherwise; a missing expiry date clears the text.
            if (expdate != null) {
                time.setText(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals
                        (RunTimeManager.getInstance().getCountryCode()) ? DateUtils.dateToString(expdate,
                        "MM/dd/yyyy") : DateUtils.dateToString(expdate, "yyyy-MM-dd"));
            } else {
                time.setText("");
            }


            tVstartOrEnd.setText(R.string.daoqotiqi);

        } else {
            // 日程
            /*将标题和已结束view显示*/
            imgScheView.setVisibility(View.VISIBLE);
            mCheckBox.setVisibility(View.GONE);
            scheduleName.setVisibility(View.VISIBLE);
            // Events start with the update mark hidden; the imageBool check at the end of convert
            // may show it again.
            imgUpdate.setVisibility(View.GONE);
            Date time_date = data.getBegintimeForDate();
            // Events show the start time on a 12-hour clock for "USA" and 24-hour otherwise.
            // Without a begin time, both the time and its label are cleared.
            if (time_date != null) {
                // 开始时间
                time.setText(!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals
                        (RunTimeManager.getInstance().getCountryCode()) ? DateUtils.dateToString(time_date,
                        "MM/dd/yyyy hh:mm aa") : DateUtils.dateToString(time_date, "yyyy-MM-dd HH:mm"));
                tVstartOrEnd.setText(R.string.itemstarttime);
            } else {
                time.setText("");
                tVstartOrEnd.setText("");
            }

            ViewUtils.setText(scheduleName, data.subject);
        }

        // The related record reads objectLabel-recordName; a null relatedItemInfo or a null or
        // empty recordName sets empty text, so a recycled row loses the old value.
        if (data.relatedItemInfo != null) {
            if (data.relatedItemInfo.recordName != null && !"".equals(data.relatedItemInfo.recordName)) {
                textViewRelate.setText(data.relatedItemInfo.objectLabel + "-" + data.relatedItemInfo.recordName);
            } else {
                textViewRelate.setText("");
            }
        } else {
            textViewRelate.setText("");
        }
        //备注
        if ("".equals(data.remark)) {
            schedule_namevalue.setVisibility(View.GONE);
        } else {
            schedule_namevalue.setVisibility(View.VISIBLE);
            ViewUtils.setText(schedule_namevalue, data.remark);
        }

        // 整个 item 点击事件
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnScheduleItemClickListener != null) {
                    mOnScheduleItemClickListener.onItemScheduleClick(pos, data);

                }
            }
        });

        // 是否显示时间线
        holder.setVisibility(R.id.schedule_time_area, mTimeLinePos == pos ? View.VISIBLE : View.GONE);
        //当前时间
        Date date = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date());
        if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager
                .getInstance().getCountryCode())) {
            holder.setText(R.id.schedule_time, DateUtils.dateToString(date, "hh:mm aa"));
        } else {
            holder.setText(R.id.schedule_time, DateUtils.dateToString(date, "HH:mm"));
        }

        // The tapped task is stored in shared fields before the permission request. The response
        // callback restores the task it was sent for before acting on it.
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveTemporaryData.isSchedule = "rili";
                mT = data;
                mId = mT.id;
                // Both fields get the row: setSendData reads mPOS, and updateState reads position.
                mPOS = pos;
                position = pos;
                quanxian(mId);
            }
        });
        // Runs after both branches, so a mark in imageBool shows imgUpdate even on an event row.
        if (imageBool != null && imageBool.containsKey(pos)) {
            mViewHolder.setVisibility(R.id.imgUpdate, View.VISIBLE);
        } else {
            mViewHolder.setVisibility(R.id.imgUpdate, View.GONE);
        }
    }

    /**
     * Row of the tapped task; updateState reads it to know which pending mark to clear.
     */
    public int position;
    public int mPOS = 0;

    /**
     * Called after permission is granted, with mT and mPOS already set. An open task, one not in
     * isChecked, is marked pending, refreshed and sent as completed straight away with status text
     * chosen by language; a completed task opens the status dialog instead.
     */
    public void setSendData() {//点选待办 修改ImageView图像
        // Kept so updateState can copy the subject into upDataContent once the server answers.
        chBoxString = mT.subject;
        if (!isChecked.containsKey(mPOS)) {
            imageBool.put(mPOS, true);
            notifyDataSetChanged();
            mIscompleted = "1";
            if ("en".equals(mEns)) {
                mState = "Completed";
            } else {
                mState = "已结束";
            }
            createJson();
        } else {
            uodataDialog();
        }
    }

    /**
     * Asks the server for edit permission on this Task record. A request failure shows a toast.
     */
    private void quanxian(String id) {
        // Captured because mT and mPOS are shared, and a tap on another row before this response
        // arrives would overwrite them.
        final ScheduleEntity reqT = mT;
        final int reqPos = mPOS;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("operationType", "edit");
        params.addBodyParameter("recordId", id);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                PermissionEntity permissionEntity = gson.fromJson(responseInfo.result, PermissionEntity.class);
                // Gson maps the body to PermissionEntity; only a data object whose permission is
                // the text "true" grants the edit, and a missing data object counts as denied.
                if (permissionEntity.data != null && "true".equals(permissionEntity.data.permission)) {
                    mT = reqT;
                    mId = reqT.id;
                    mPOS = reqPos;
                    position = reqPos;
                    setSendData();
                } else {
                    Util.toast_crying(mContext);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Util.toast_crying(mContext);
            }
        });
    }

    //是否显示当前时间线
    public void refreshTimeLine() {
        //最开始默认不显示
        int position = -1;
        //当前时间晚于前一项开始时间且不晚于后一项开始时间时显示
        Date current = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date());
        ScheduleEntity item;
        ScheduleEntity item2;

        // Compares each row with the one before it and stops at the first match. Both must be
        // events with begin times, and now must be after the earlier start and not after the later
        // one. E.g. starts 09:00 and 11:00 with now 10:00 give index 1, while now exactly 09:00
        // fails the after test. With fewer than two rows nothing matches and -1 stays.
        for (int index = 1; index < getCount(); index++) {
            item = getItem(index - 1);
            item2 = getItem(index);
            Date itemDate = item.getBegintimeForDate();
            Date item2Date = item2.getBegintimeForDate();
            //前一个不是任务  并且有时间
            // 如果后一个不是任务  并且有时间

            if (!item.isTask() && (itemDate != null) && !item2.isTask() && (item2Date != null) && (current.after
                    (itemDate) && (current.before(item2Date) || current.equals(item2Date)))) {
                position = index;
                break;
            }
        }
        // Only mTimeLinePos changes here; the local position shadows the field of the same name,
        // which updateState still reads.
        mTimeLinePos = position;
        //刷新item列表的数据
        notifyDataSetChanged();
    }

    public OnScheduleItemClickListener getOnScheduleItemClickListener() {
        return mOnScheduleItemClickListener;
    }

    public void setOnScheduleItemClickListener(
            OnScheduleItemClickListener mOnScheduleItemClickListener) {
        this.mOnScheduleItemClickListener = mOnScheduleItemClickListener;
    }

    //修改待办事项状态操作框
    public void uodataDialog() {
        // Shows the status picker for a completed task; the chosen status reaches confirm as
        // mStrType.
        DialogUtils dialogUtil = new DialogUtils(context);
        dialogUtil.showTaskDialog(context);
        dialogUtil.setOnTaskClickListener(new DialogUtils.OnTaskClickListener() {

            @Override
            public void confirm(String updata, Dialog dialog, String mStrType) {
                mState = mStrType;
                // 未开始 and 进行中 both map to "0", and 已结束 or Completed to "1"; any other text leaves
                // mIscompleted as it was while mState still takes the new text.
                if ("未开始".equals(mState)) {
                    mIscompleted = "0";
                } else if ("进行中".equals(mState)) {
                    mIscompleted = "0";
                } else if ("已结束".equals(mState) || "Completed".equals(mState)) {
                    mIscompleted = "1";
                }
                // createJson starts the update request before returning, so the dialog closes
                // after the request has been sent off.
                createJson();
                dialog.dismiss();
            }

        });
    }

    /**
     * Request body built by createJson and sent by updateState.
     */
    String mJsonData = "";
    String mId = "";
    /**
     * iscompleted and status to send, set by setSendData or by the dialog before createJson runs.
     */
    String mIscompleted = "";
    String mState = "";
    /**
     * Task the current update is for; set on tap and set again from the permission callback.
     */
    ScheduleEntity mT;

    public void createJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", mId);
            object.put("iscompleted", mIscompleted);
            object.put("status", mState);
            // Wraps the single object as a one-element JSON array, e.g.
            // [{"id":…,"iscompleted":"1","status":"Completed"}], which is what the data parameter
            // carries.
            mJsonData = "[" + object.toString() + "]";
            System.out.println(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        updateState();
    }


    //修改任务完成状态请求
    public void updateState() {
        // Taken at send time so the callbacks clear the mark of this request's row even if another
        // tap changes position meanwhile.
        final int reqPos = position;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "update");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("data", mJsonData);
        LogUtils.d("更新状态接口-state---", Utils.getLogUB() + "update&objectApiName=Task&data=" + mJsonData);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Clears the pending mark of the row this update was sent for, whatever "result"
                // says.
                imageBool.remove(reqPos);
                LogUtils.d("更新状态接口成功-state------------------------", responseInfo.result.toString());
                try {
                    // A body that is not JSON or lacks a boolean "result" lands in the catch, so
                    // no content, flag or broadcast is set, though the pending mark is already
                    // gone.
                    JSONObject response = new JSONObject(responseInfo.result.toString());
                    boolean result = response.getBoolean("result");
                    setUpDataContent(chBoxString);
                    chBoxString = "";
                    setBoolean(result);
                    // The local broadcast with a "toast" extra goes out only after isSuccess and
                    // upDataContent are set, so receivers can read them.
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    intent.putExtra("toast", "toast");
                    LocalBroadcastManager lm = LocalBroadcastManager.getInstance(mContext);
                    lm.sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException error, String arg1) {
                LogUtils.d("更新状态接口失败-state------------------------", arg1);
                // The mark is cleared and the list refreshed so the row stops showing imgUpdate,
                // then a toast appears.
                imageBool.remove(reqPos);
                notifyDataSetChanged();
                Util.toast_crying(mContext);
            }

        });
    }

    /**
     * Holds the "result" of the last parsed update response; false until one arrives.
     */
    public boolean isSuccess = false;

    public void setBoolean(boolean bol) {
        isSuccess = bol;
    }

    public boolean getBoolean() {
        return isSuccess;
    }

    /**
     * Subject of the task whose update response was parsed last; empty until then.
     */
    public String upDataContent = "";
    public String chBoxString = "";

    public void setUpDataContent(String content) {
        upDataContent = content;
    }

    public String getUpDataContent() {
        return upDataContent;
    }
}
