/*
 * Renders a list of records as rows of label/value fields and, for task lists, lets the user
 * toggle a task's completion checkbox. Each row's field maps come from setFields and are read by
 * adapter position in convert, so they must line up with the adapter's data. A checkbox click
 * first asks the server for edit permission on that task. If granted, the adapter either marks the
 * task finished directly or opens a status dialog, then posts the update. The outcome is shown in
 * the shared WeakPromptToast and followed by a list refresh.
 */
package com.zentario.mobile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentario.cloudframe.adapter.CommonAdapterL;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauListInterFaceSet;
import com.zentario.mobile.entity.PermissionEntity;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.http.Field;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ProgressBarView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds per-row field maps next to the inherited mData list; clear empties both, while changeData
 * replaces only mData.
 */
public class BeauListAutomaticAdapter extends CommonAdapterL<BeauListEntity> {

    private mOnClickItem mOnClickItem;
    /**
     * Index 0 is the slid row and index 1 its slide distance; the pair -1, -2 means no row is slid
     * open.
     */
    private int[] mSlideItemArray = new int[]{-1, -2};//滑动的item，滑动的距离
    /**
     * One map per row, field descriptor to raw JSON value, looked up with the row's position in
     * convert.
     */
    private List<Map<Field, JsonElement>> fieldList = new ArrayList<>();
    Context mContext;
    /**
     * When false, the task checkbox is hidden, so the permission and update requests are never
     * started from a row.
     */
    public boolean istask = false;
    String mDatajson;
    private WeakPromptToast weakPromptToast;
    /**
     * Set false after a permission denial; the next checkbox click then only sets it back to true
     * instead of asking the server again.
     */
    boolean isCanClick = true;//控制是否可以点击更新条
    String mEntityId;
    String hotLevel;
    String coldLevel;
    /**
     * Result of the latest permission response, shared by every row.
     */
    boolean permission = true;
    /**
     * Completion state per task id as it was when the row was last bound; quanxian reads it to
     * choose between direct completion and the status dialog.
     */
    Map<String, Boolean> map = new HashMap();

    /**
     * Leaves istask false and weakPromptToast unset, so only the plain, non-task list display is
     * used.
     */
    public BeauListAutomaticAdapter(Context context, String entityId, String hotLevel, String coldLevel) {
        super(context);
        mContext = context;
        mEntityId = entityId;
        this.hotLevel = hotLevel;
        this.coldLevel = coldLevel;
    }

    /**
     * Task-list form; weakPromptToast must be non-null here because every update and failure path
     * writes to it.
     */
    public BeauListAutomaticAdapter(Context context, String entityId, String hotLevel, String coldLevel, boolean istask, WeakPromptToast weakPromptToast) {
        super(context);
        this.mContext = context;
        this.mEntityId = entityId;
        this.hotLevel = hotLevel;
        this.coldLevel = coldLevel;
        this.istask = istask;
        this.weakPromptToast = weakPromptToast;
    }


    @Override
    public int getLayoutId() {
        return R.layout.beau_list_item_automatic;
    }

    /**
     * Only resets and redraws when some row is actually slid, which avoids a needless
     * notifyDataSetChanged.
     */
    public void resetMenu() {
        if (mSlideItemArray[0] != -1 || mSlideItemArray[1] != -2) {
            mSlideItemArray[0] = -1;
            mSlideItemArray[1] = -2;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends rather than replaces, so paged loads keep fieldList growing in step with the data; a
     * null list is ignored.
     */
    public void setFields(List<Map<Field, JsonElement>> fieldList) {
        if (fieldList != null)
            this.fieldList.addAll(fieldList);
    }


    @Override
    public void clear() {
        // Empties fieldList too, otherwise positions in convert would read maps left from the old
        // data.
        super.clear();
        this.fieldList.clear();
    }

    /**
     * Asks the server whether the current user may edit this Task record, then acts on the
     * checkbox the user just toggled.
     */
    private void quanxian(final String taskid, final CheckBox taskcheck, final ImageView taskupdate, final String taskname) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("operationType", "edit");
        params.addBodyParameter("recordId", taskid);
        http.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(),
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        Gson gson = new Gson();
                        PermissionEntity permissionEntity = gson.fromJson(info.result, PermissionEntity.class);
                        // Only a data.permission of exactly the string "true" counts as granted; a
                        // missing data block is treated as denied.
                        if (permissionEntity.data != null && "true".equals(permissionEntity.data.permission)) {
                            isCanClick = true;
                            permission = true;
                        } else {
                            permission = false;
                            isCanClick = false;
                            // setChecked does not fire the click listener, so undoing the user's
                            // toggle here does not start another request.
                            taskcheck.setChecked(!taskcheck.isChecked());
                        }
                        if (permission) {
                            // If the task was open at bind time it is completed at once (empty
                            // status); if it was already finished the user picks a new status in
                            // the dialog.
                            if (!map.get(taskid)) {
                                taskupdate.setVisibility(View.VISIBLE);
                                // Shows the update indicator, which stays visible until the update
                                // request returns.
                                setUpdate(taskid, "", taskupdate, taskname);
                            } else {
                                DialogUtils dialogUtils = new DialogUtils(mContext);
                                dialogUtils.showTaskDialog(mContext);
                                dialogUtils.setOnTaskClickListener(new DialogUtils.OnTaskClickListener() {
                                    @Override
                                    public void confirm(String returncontent, Dialog customDialog, String realreturncontent) {
                                        customDialog.dismiss();
                                        setUpdate(taskid, realreturncontent, taskupdate, taskname);
                                        // The checkbox follows the chosen status: checked only for
                                        // "已结束". An empty choice leaves the box as the user set
                                        // it.
                                        if (!"".equals(realreturncontent)) {
                                            if (!"已结束".equals(realreturncontent)) {
                                                taskcheck.setChecked(false);
                                            } else {
                                                taskcheck.setChecked(true);
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            toast_crying();
                        }
                    }


                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed permission request also undoes the user's toggle before the
                        // failure toast is shown.
                        taskcheck.setChecked(!taskcheck.isChecked());
                        weakPromptToast.setTextTitle(mContext.getResources().getString(R.string.rtask) + "“" + taskname + "”" + mContext.getResources().getString(R.string.tasktoastfaild));
                        weakPromptToast.setAllBg(R.drawable.toast_hint_beau);
                        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    }
                });
    }

    /**
     * Builds the update payload in mDatajson as a JSON array holding one object with status,
     * iscompleted and id. For example, a task "T1" with status "Completed" gives iscompleted "1",
     * and any other non-empty status gives "0".
     */
    public void createJson(String thetask, String realreturncontent) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!"".equals(realreturncontent)) {
                jsonObject.put("status", realreturncontent);
                if ("已结束".equals(realreturncontent) || "Completed".equals(realreturncontent)) {
                    jsonObject.put("iscompleted", "1");
                } else {
                    jsonObject.put("iscompleted", "0");
                }
            } else {
                // An empty status means "mark finished": iscompleted is "1" and the status text
                // follows the app language, "Completed" for "en" and "已结束" otherwise.
                jsonObject.put("iscompleted", "1");
                if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                    jsonObject.put("status", "Completed");
                } else {
                    jsonObject.put("status", "已结束");
                }
            }
            jsonObject.put("id", thetask);
            mDatajson = jsonObject.toString();
            System.out.println(jsonObject);
            // The update service takes a list of records, so the single object is wrapped in
            // brackets.
            mDatajson = "[" + mDatajson + "]";
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //任务更新
    private void setUpdate(final String thetask, String realreturncontent, final ImageView taskupdate, String taskname) {
        // Must run first because the request body below reads the mDatajson it fills.
        createJson(thetask, realreturncontent);
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "update");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("data", mDatajson);
        http.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(),
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> info) {
                        Log.d("request查询客户Fail", info.result.toString());
                        boolean aBoolean = false;
                        // The indicator is hidden and the local broadcast is sent on every
                        // successful response, even when the server reports result false.
                        taskupdate.setVisibility(View.GONE);
                        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        try {
                            JSONObject jsonObject = new JSONObject(info.result);
                            // optBoolean yields false when "result" is missing or not a boolean,
                            // which routes to the failure toast.
                            aBoolean = jsonObject.optBoolean("result");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        if (aBoolean) {
                            weakPromptToast.setTextTitle(mContext.getResources().getString(R.string.rtask) + "'" + taskname + "'" + mContext.getResources().getString(R.string.tasktoast));
                            weakPromptToast.setAllBg(R.drawable.toast_hint_green);
                            AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                            // Only a confirmed update asks the list to reload.
                            BeauListInterFaceSet.getInstance().getBeauListRef();
                        } else {
                            weakPromptToast.setTextTitle(mContext.getResources().getString(R.string.rtask) + "“" + taskname + "”" + mContext.getResources().getString(R.string.tasktoastfaild));
                            weakPromptToast.setAllBg(R.drawable.toast_hint);
                            AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                        }

                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // Network failure hides the indicator but leaves the checkbox as the user
                        // set it.
                        taskupdate.setVisibility(View.GONE);
                        weakPromptToast.setTextTitle(mContext.getResources().getString(R.string.rtask) + "“" + taskname + "”" + mContext.getResources().getString(R.string.tasktoastfaild));
                        weakPromptToast.setAllBg(R.drawable.toast_hint_beau);
                        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    }
                });
    }

    /**
     * Shows a custom toast layout with the no-permission message, passing a 3000 duration to
     * ToastUtil.
     */
    private void toast_crying() {
        View toastView = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView titles = toastView.findViewById(R.id.white_crying_face_titles);
        titles.setText(mContext.getResources().getString(R.string.no_permission_update));
        new ToastUtil(mContext, toastView, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }


    @Override
    public void convert(ViewHolder holder, final BeauListEntity t, final int position) {
        // Binds one row. It sets up the task checkbox, then rebuilds the row's field views from
        // fieldList at this position, then attaches the row click.
        final LinearLayout llcontainer = holder.getView(R.id.container1);

        final CheckBox taskcheck = holder.getView(R.id.taskcheck);
        final ImageView taskupdate = holder.getView(R.id.taskupdate);

        // The per-id completion map is refreshed on every bind, so quanxian always sees the state
        // from the latest data.
        if (istask) {
            taskcheck.setVisibility(View.VISIBLE);
            if ("1".equals(t.iscompleted)) {
                taskcheck.setChecked(true);
                map.put(t.getId(), true);
            } else {
                taskcheck.setChecked(false);
                map.put(t.getId(), false);
            }
            taskcheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCanClick) {
                        quanxian(t.getId(), taskcheck, taskupdate, t.subject);
                    } else {
                        // Swallows one click after a denial, so the click after that queries
                        // permission again.
                        isCanClick = true;
                    }

                }
            });
        } else {
            taskcheck.setVisibility(View.GONE);
        }
        // Compared with == against the literal; a match hides the container and returns before any
        // field views or row click listener are set.
        if (t.getId() == "NODATE757") {
            llcontainer.setVisibility(View.GONE);
            return;
        } else {
            llcontainer.setVisibility(View.VISIBLE);
            List<String> FieldNameList = new ArrayList();
            List<String> FieldNameList1 = new ArrayList();
            List<String> allValues = new ArrayList();

            // The three lists below are filled in the map's iteration order, and index i addresses
            // all three for the same field.
            Map<Field, JsonElement> map = fieldList.get(position);
            for (Map.Entry<Field, JsonElement> entry : map.entrySet()) {
                Field key = entry.getKey();
                JsonElement value = entry.getValue();
                if (value != null) {
                    allValues.add(value.getAsString());
                }
                if (key != null) {
                    FieldNameList.add(key.getKey());
                    FieldNameList1.add(key.getValue());
                }
            }
            if (FieldNameList1.size() >= 1) {
                // Old field views are cleared first because recycled rows would otherwise keep the
                // previous record's views.
                llcontainer.removeAllViews();
                for (int i = 0; i < FieldNameList1.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.beau_list_one_automatic, null);
                    TextView tv1 = view.findViewById(R.id.tv1_item);
                    TextView tv2 = view.findViewById(R.id.tv2_item);
                    LinearLayout ll1 = view.findViewById(R.id.ll1);
                    LinearLayout dafenll = view.findViewById(R.id.dafenll);//打分布局
                    TextView pingfenname = view.findViewById(R.id.pingfenname);
                    TextView fenshu = view.findViewById(R.id.fenshu);//客户得分
                    LinearLayout progressback = view.findViewById(R.id.progress_back);
                    ProgressBarView dafenprogress = view.findViewById(R.id.dafenprogress);
                    LinearLayout name_show = view.findViewById(R.id.llname);//名称
                    TextView name = view.findViewById(R.id.tvname);

                    LinearLayout label_layout = view.findViewById(R.id.label_ll);
                    TextView label_name = view.findViewById(R.id.label_name);
                    GridLayout label_value = view.findViewById(R.id.label_value);
                    LinearLayout label_value2 = view.findViewById(R.id.label_value2);
                    if (FieldNameList.get(i) != null) {
                        // Only the first field is bold and dark, unless it is "name", which gets
                        // its own name layout instead.
                        if (i == 0 && !"name".equals(FieldNameList.get(i))) {
                            tv1.setTypeface(null, Typeface.BOLD);
                            tv1.setTextColor(mContext.getColor(R.color.color_333333));
                            tv2.setTypeface(null, Typeface.BOLD);
                            tv2.setTextColor(mContext.getColor(R.color.color_333333));
                        } else {
                            tv1.setTypeface(null, Typeface.NORMAL);
                            tv1.setTextColor(mContext.getColor(R.color.color_999999));
                            tv2.setTypeface(null, Typeface.NORMAL);
                            tv2.setTextColor(mContext.getColor(R.color.color_999999));
                        }
                        // A first field of "subject" in a task list, or "name" in any list, shows
                        // only the big name line and hides the other sub-layouts.
                        if (istask && i == 0 && "subject".equals(FieldNameList.get(i))) {
                            name_show.setVisibility(View.VISIBLE);
                            name.setText(t.subject);
                            ll1.setVisibility(View.GONE);
                            dafenll.setVisibility(View.GONE);
                            label_layout.setVisibility(View.GONE);
                        } else if (i == 0 && "name".equals(FieldNameList.get(i))) {
                            name_show.setVisibility(View.VISIBLE);
                            name.setText(t.getName());
                            ll1.setVisibility(View.GONE);
                            dafenll.setVisibility(View.GONE);
                            label_layout.setVisibility(View.GONE);
                        } else if ("lead".equals(mEntityId) && "leadscore".equals(FieldNameList.get(i))) {
                            if (allValues.get(i) != null && !"".equals(allValues.get(i))) {
                                dafenprogress.setVisibility(View.VISIBLE);
                                progressback.setVisibility(View.VISIBLE);
                                ll1.setVisibility(View.GONE);
                                name_show.setVisibility(View.GONE);
                                dafenll.setVisibility(View.VISIBLE);
                                label_layout.setVisibility(View.GONE);
                                int lengzhong = 0;
                                int coldLevels;
                                int hotLevels;
                                try {
                                    coldLevels = Integer.valueOf(coldLevel);
                                    // 冷阈值解析成功后才解析得分和热阈值，失败时保留冷阈值
                                    try {
                                        // The score is truncated to int before comparison. With
                                        // coldLevel "30", hotLevel "70" and value "55.8",
                                        // lengzhong is 55, which falls in the middle, orange band.
                                        lengzhong = (int) Float.valueOf(allValues.get(i)).floatValue();
                                        hotLevels = Integer.valueOf(hotLevel);
                                    } catch (Exception e) {
                                        hotLevels = 0;
                                    }
                                } catch (Exception e) {
                                    // An unparsable coldLevel zeroes both thresholds and leaves
                                    // the score at 0, so the row lands in the cold band.
                                    coldLevels = 0;
                                    hotLevels = 0;
                                }
                                fenshu.setText(allValues.get(i) + "");
                                pingfenname.setText(FieldNameList1.get(i));

                                // Bands are: up to cold is blue, above cold and up to hot is
                                // orange, above hot is red. For example, a score of 85 with
                                // thresholds 30 and 70 draws red.
                                if (lengzhong <= coldLevels) {
                                    progressback.setBackground(mContext.getResources().getDrawable(R.drawable.progressbar_background));
                                    setColorInit(dafenprogress, R.color.color_4A90E2, R.color.quan_touming, lengzhong);
                                    fenshu.setTextColor(mContext.getResources().getColor(R.color.color_4A90E2));
                                } else if (lengzhong > coldLevels && lengzhong <= hotLevels) {
                                    progressback.setBackground(mContext.getResources().getDrawable(R.drawable.progressbar_background_center));
                                    setColorInit(dafenprogress, R.color.color_F5A623, R.color.quan_touming, lengzhong);
                                    fenshu.setTextColor(mContext.getResources().getColor(R.color.color_F5A623));
                                } else if (lengzhong > hotLevels) {
                                    progressback.setBackground(mContext.getResources().getDrawable(R.drawable.progressbar_background_hot));
                                    setColorInit(dafenprogress, R.color.color_DA542C, R.color.quan_touming, lengzhong);
                                    fenshu.setTextColor(mContext.getResources().getColor(R.color.color_DA542C));
                                }
                            } else {
                                fenshu.setText("");
                                dafenprogress.setVisibility(View.GONE);
                                progressback.setVisibility(View.GONE);
                            }
                        } else if (FieldNameList.get(i) != null && "cloudcctag".equals(FieldNameList.get(i)) && !ListUtils.isEmpty(t.cloudcctagList)) {
                            label_layout.setVisibility(View.VISIBLE);
                            dafenll.setVisibility(View.GONE);
                            ll1.setVisibility(View.GONE);
                            name_show.setVisibility(View.GONE);
                            label_value.removeAllViews();
                            for (int j = 0; j < t.cloudcctagList.size(); j++) {
                                //添加一个子view  创建的时候不要跟父布局一起传递进去。要不然lp就会失效
                                View view1 = LayoutInflater.from(mContext).inflate(R.layout.label_item, null);
                                TextView label_value_name = view1.findViewById(R.id.label_value_name);
                                label_value_name.setText(t.cloudcctagList.get(j).name);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(layoutParams);
                                lp.rightMargin = 10;
                                lp.leftMargin = 10;
                                lp.bottomMargin = 10;
                                view1.setLayoutParams(lp);
                                label_value.addView(view1);
                                // Each colour code picks its matching drawable; an unknown code
                                // keeps the label_item default background.
                                if ("hong".equals(t.cloudcctagList.get(j).color)) {
                                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                                }
                                if ("huang".equals(t.cloudcctagList.get(j).color)) {
                                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                                }
                                if ("lv".equals(t.cloudcctagList.get(j).color)) {
                                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                                }
                                if ("lan".equals(t.cloudcctagList.get(j).color)) {
                                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                                }
                                if ("hui".equals(t.cloudcctagList.get(j).color)) {
                                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                                }
                            }
                            label_name.setText(FieldNameList1.get(i) + "");
                        } else {
                            name_show.setVisibility(View.GONE);
                            ll1.setVisibility(View.VISIBLE);
                            dafenll.setVisibility(View.GONE);
                            label_layout.setVisibility(View.GONE);
                        }
                    }
                    tv1.setText(FieldNameList1.get(i) + "");
                    // The literal "无" label switches the value from plain text to chips: it is
                    // split on single spaces, so "a  b" becomes chips a, --, b.
                    if (!FieldNameList1.get(i).equals("无")) {
                        tv2.setText(allValues.get(i) + "");
                    } else {
                        label_value2.removeAllViews();
                        String[] splits = allValues.get(i).split(" ");
                        for (String split : splits) {
                            View viewNameLabel = LayoutInflater.from(mContext).inflate(R.layout.label_item, null);
                            TextView labelValue = viewNameLabel.findViewById(R.id.label_value_name);
                            if (TextUtils.isEmpty(split))
                                split = "--";
                            labelValue.setText(split);
                            label_value2.addView(viewNameLabel);
                            labelValue.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                        }
                    }

                    // Views are inflated with a null parent and added here; layout params come
                    // from addView defaults.
                    llcontainer.addView(view);
                }
            }
        }
        // The position is taken at bind time, so a later shift in data reports the old index until
        // the row is rebound.
        final int itemPos = holder.getPostion();
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickItem != null)
                    mOnClickItem.onClickItem(itemPos, t);
            }
        });
    }

    /**
     * The unreached part uses the given colour, here always transparent, so only the progress
     * portion shows over the banded background.
     */
    public void setColorInit(ProgressBarView seekBar, int progressColor, int leftColor, int progress) {
        seekBar.setReachedBarColor(mContext.getResources().getColor(progressColor));
        seekBar.setUnreachedBarColor(mContext.getResources().getColor(leftColor));
        seekBar.setProgress(progress);
    }

    /**
     * 点击事件监听接口
     */
    public interface mOnClickItem {

        void onClickItem(int position, BeauListEntity beauCust);

    }

    /**
     * 改变数据
     *
     * @param list 数据
     */
    public void changeData(List<BeauListEntity> list) {
        // The existing list is cleared in place when present, so fieldList is not touched and must
        // be reset separately.
        if (mData != null)
            mData.clear();
        else
            mData = new ArrayList<>();
        mData.addAll(list);
        // Resets the inherited conut counter along with the data.
        conut = 0;
        notifyDataSetChanged();
    }

    public void setmOnClickItem(BeauListAutomaticAdapter.mOnClickItem onClickItem) {
        this.mOnClickItem = onClickItem;
    }


}
