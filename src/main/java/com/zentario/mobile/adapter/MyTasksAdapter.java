/*
 * Renders the home screen task list and lets the user complete or reopen a task from its checkbox.
 * Checking a box strikes the title through, shows an uploading marker and posts a completed
 * update; unchecking opens a status dialog and posts the chosen status. The POST callback shows a
 * green or red toast and sets the title and checkbox to the result. It also records completion per
 * task id in a map, which getView reads back when the row is rebuilt. Tasks whose id begins with
 * bef hide the checkbox and open a different detail view.
 */
package com.zentario.mobile.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.home.MyTaskBean;
import com.zentario.mobile.entity.home.MyTaskUpdate;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 首页我的任务的适配器
 */
public class MyTasksAdapter extends BaseAdapter {
    /**
     * The list is held by reference; click handlers read it again by position when tapped, so they
     * see the list as it is at that moment.
     */
    private ArrayList<MyTaskBean> mList;
    private Context context;
    /**
     * Set to 0 by a failed update while it resets its checkbox, and back to 1 right after. While it
     * is 0, unchecking the box returns without opening the status dialog.
     */
    private int isUpdated = 1;
    private WeakPromptToast toastUpdate;
    /**
     * Maps task id to completion state and is written only by a successful update. A true entry
     * makes getView redraw the row struck through and checked, so the result survives row
     * rebuilds; an absent id counts as not completed.
     */
    private Map<String, Boolean> map = new HashMap<>();
    /**
     * The language code is read once, when the adapter is created. The value en selects English
     * toast texts and the English completed label.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    public MyTasksAdapter(ArrayList<MyTaskBean> lists, WeakPromptToast toastUpdate, Context context) {
        this.mList = lists;
        this.toastUpdate = toastUpdate;
        this.context = context;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, with no convertView reuse, so each row gets a new
        // holder and listeners that belong only to it.
        View view = View.inflate(context, R.layout.item_my_task, null);
        final ViewHolder holder = new ViewHolder(view);
        final MyTaskBean bean = mList.get(position);
        holder.tvMyTask.setText(bean.subject == null ? "" : bean.subject);
        holder.tvMyTaskDate.setText(bean.expiredate == null ? "" : DateUtils.StringToString5(bean.expiredate));
        //任务列表中有已逾期的事件需要修改颜色
        String todayDate = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis()));
        int compareResult = 0;
        if (mList != null && mList.get(position).expiredate != null) {
            compareResult = todayDate.compareTo(mList.get(position).expiredate);
        }
        if (compareResult > 0) {
            holder.tvMyTaskDate.setTextColor(context.getResources().getColor(R.color.taskshijian));
        } else {
            holder.tvMyTaskDate.setTextColor(context.getResources().getColor(R.color.taskshijianhei));
        }

        // Ids longer than three characters that start with bef get no checkbox and show begintime
        // in the customer line. All other rows show the checkbox and relateidccname. The same test
        // picks the detail type on click.
        if (!ListUtils.isEmpty(mList) && mList.get(position) != null &&
                mList.get(position).id != null && mList.get(position).id.length() > 3 && "bef".equals(mList.get(position).id.substring(0, 3))) {
            holder.cbMyTask.setVisibility(View.GONE);
            holder.tvMyTaskCustomer.setText(bean.begintime != null ? bean.begintime : "");
        } else {
            holder.cbMyTask.setVisibility(View.VISIBLE);
            holder.tvMyTaskCustomer.setText(bean.relateidccname != null ? bean.relateidccname : "");
        }

        // This runs before the change listener is attached, so restoring the checked state here
        // posts no update.
        if (Boolean.TRUE.equals(map.get(bean.id))) {
            SpannableString doneString = new SpannableString(bean.subject == null ? "" : bean.subject);
            doneString.setSpan(new StrikethroughSpan(), 0, doneString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvMyTask.setText(doneString);
            holder.cbMyTask.setChecked(true);
        }
        // 设置是否点击的逻辑
        holder.cbMyTask.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking sends the Chinese completed label with iscompleted 1, whatever the
                // language setting.
                if (isChecked) {
                    //选中，添加删除线并显示上传标志
                    holder.ivUploading.setVisibility(View.VISIBLE);
                    SpannableString spannableString = new SpannableString(bean.subject == null ? "" : bean.subject);
                    spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tvMyTask.setText(spannableString);
                    updateMyTaskStatus(bean, "1", "已结束", holder);
                } else {
                    if (isUpdated == 0) {
                        return;
                    } else {
                        // A user uncheck opens the task status dialog. The update uses the
                        // before_options argument of confirm as the new status.
                        DialogUtils dialogUtils = new DialogUtils(context);
                        dialogUtils.showTaskDialog(context);
                        dialogUtils.setOnTaskClickListener(new DialogUtils.OnTaskClickListener() {
                            @Override
                            public void confirm(String options, Dialog dialog, String before_options) {
                                dialog.dismiss();
                                // Choosing the completed status in either language keeps
                                // iscompleted 1 and sends the label of the current language, so
                                // picking Completed under Chinese sends 已结束. Any other status
                                // sends iscompleted 0 with that status text.
                                if (before_options.toString().equals("已结束") || "Completed".equals(before_options)) {
                                    if ("en".equals(mEns)) {
                                        updateMyTaskStatus(bean, "1", "Completed", holder);
                                    } else {
                                        updateMyTaskStatus(bean, "1", "已结束", holder);
                                    }
                                } else {
                                    updateMyTaskStatus(bean, "0", before_options, holder);
                                }

                            }
                        });
                    }

                }
            }
        });
        //点击进入详情页面
        holder.rlItemMyTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ListUtils.isEmpty(mList) && mList.get(position) != null &&
                        mList.get(position).id != null &&
                        mList.get(position).id.length() > 3 && "bef".equals(mList.get(position).id.substring(0, 3))) {

                    // Type 1 is used for bef ids and type 2 otherwise, matching the checkbox test
                    // in getView.
                    SjAndRwDetailActivity.StartSjAndRw(context, 1, bean.id);
                } else {
                    SjAndRwDetailActivity.StartSjAndRw(context, 2, bean.id);
                }
            }
        });

        return view;
    }

    /**
     * The generated ViewBinder fills these fields when the constructor runs.
     */
    static class ViewHolder {
        CheckBox cbMyTask;
        TextView tvMyTask;
        TextView tvMyTaskDate;
        ImageView ivUploading;
        TextView tvMyTaskCustomer;
        RelativeLayout rlItemMyTask;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts an asynchronous Task update carrying the server binding and a data body that is a JSON
     * array with one object holding id, iscompleted and status. Its callbacks update the toast,
     * the map and the views of the given holder.
     */
    private void updateMyTaskStatus(final MyTaskBean bean, String iscompleted, final String options, final ViewHolder holder) {
        String url = UrlManager.getInterfaceUrl();
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", bean.id);
            obj.put("iscompleted", iscompleted);
            obj.put("status", options);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String binding = RunTimeManager.getInstance().getServerBinding();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("binding", binding);
        params.addBodyParameter("serviceName", "update");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("data", "[" + obj + "]");
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {

            @Override
            public void handleSuccess(String result) {
                final Gson gson = new Gson();
                MyTaskUpdate myTaskUpdate = gson.fromJson(result, MyTaskUpdate.class);
                if ("en".equals(mEns)) {
                    toastUpdate.setTextTitle("Task" + "\"" + bean.subject + "\"" + "was saved.");
                } else {
                    toastUpdate.setTextTitle("任务" + "\"" + bean.subject + "\"" + "状态已更新");
                }
                toastUpdate.setBackground(context.getResources().getDrawable(R.drawable.toast_hint_green));
                AnimViewUtils.getInstance().appearToast2(toastUpdate);
                //需要修改title状态和checkbox状态
                if (options.equals("已结束") || "Completed".equals(options)) {
                    SpannableString spannableString = new SpannableString(bean.subject == null ? "" : bean.subject);
                    spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    isUpdated = 1;
                    map.put(bean.id, true);
                    holder.tvMyTask.setText(spannableString);
                    holder.cbMyTask.setChecked(true);
                } else {
                    map.put(bean.id, false);
                    holder.tvMyTask.setText(bean.subject);
                    holder.cbMyTask.setChecked(false);
                }
                holder.ivUploading.setVisibility(View.INVISIBLE);

            }

            @Override
            public void handleFailure(String ex) {
                if ("en".equals(mEns)) {
                    toastUpdate.setTextTitle("Task" + "\"" + bean.subject + "\"" + "status update failed.");
                } else {
                    toastUpdate.setTextTitle("任务" + "\"" + bean.subject + "\"" + "状态更新失败");
                }
                // setChecked runs the change listener at once, so the flag only has to be 0 for
                // the length of that one call.
                isUpdated = 0;
                holder.tvMyTask.setText(bean.subject);
                holder.cbMyTask.setChecked(false);
                isUpdated = 1;
                toastUpdate.setBackground(context.getResources().getDrawable(R.drawable.toast_hint_red));
                AnimViewUtils.getInstance().appearToast2(toastUpdate);
                holder.ivUploading.setVisibility(View.INVISIBLE);

            }
        });

    }

    /**
     * Sends the same request as the holder-based overload, keyed only by id. Success changes
     * nothing on screen, and failure shows a long Chinese toast.
     */
    private void updateMyTaskStatus(final String id, String iscompleted, final String options) {
        String url = UrlManager.getInterfaceUrl();
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("iscompleted", iscompleted);
            obj.put("status", options);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String binding = RunTimeManager.getInstance().getServerBinding();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("binding", binding);
        params.addBodyParameter("serviceName", "update");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("data", "[" + obj + "]");
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String result) {

            }

            @Override
            public void handleFailure(String ex) {
                Toast.makeText(context, "更新状态失败", Toast.LENGTH_LONG).show();

            }
        });

    }
}
