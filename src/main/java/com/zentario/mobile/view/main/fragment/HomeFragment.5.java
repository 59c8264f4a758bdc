package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MyDefaultRecordsAdapter;
import com.zentario.mobile.adapter.MyEventsAdapter;
import com.zentario.mobile.adapter.MyTasksAdapter;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.entity.home.MyTaskBean;
import com.zentario.mobile.view.activity.TaskTypeActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Home fragment that builds its modules (records, events, tasks) by inflating a layout per module
 * and appending it to llModuleContainer with the shared params.
 */
public class HomeFragment extends BaseFragment implements
        IEventLife, Serializable, PtrHandler,
        ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener
        , NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel
{

    //我的记录
    private TextView tv_my_record_null;

    private ListView lv_my_records;
    private ListView lv_my_events;
    private TextView tv_my_event_null;
    private ListView lv_my_tasks;
    private TextView tv_my_tasks_null;
    /**
     * One layout params instance is passed to addView for every module, so all modules get the
     * same margins.
     */
    private ViewGroup.MarginLayoutParams params;

    private MyDefaultRecordsAdapter myRecordsAdapter;
    MyEventsAdapter eventAdapter;

    /**
     * A single instance is reused for every navigation post. Fields set by an earlier click (such
     * as type) are still present on later posts that do not overwrite them.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    /**
     * Always one of future_task, postunsolve_task, unsolve_task or todayStart_event. These match
     * the keys requested in addTaskModule and the branches of getJiaoD; any other value makes
     * getJiaoD do nothing.
     */
    private String task_type = "future_task";
    //待办事项之任务集合
    List<MyTaskBean> listjijiang = new ArrayList<>();
    List<MyTaskBean> listweichuli = new ArrayList<>();
    List<MyTaskBean> listyuqi = new ArrayList<>();
    List<MyTaskBean> listevent = new ArrayList<>();
    ImageView jijiang_99;
    TextView jijiang_num;
    TextView jijiang_line;
    LinearLayout jijiang_ll;

    ImageView weichuli_99;
    TextView weichuli_num;
    TextView weichuli_line;
    LinearLayout weichuli_ll;

    ImageView yuqi_99;
    TextView yuqi_num;
    TextView yuqi_line;
    LinearLayout yuqi_ll;

    ImageView task_99;
    TextView task_num;
    TextView task_line;
    LinearLayout task_ll;
    /**
     * Shared by every add*Module method and reassigned on each call, so it only holds the most
     * recently inflated module.
     */
    View view = null;

    LinearLayout llModuleContainer;
    TextView text_intent;

    MyTasksAdapter tasksAdapter;

    public void addRecordModule() {
        // Inflated with a null parent, so the root's XML layout params are ignored and params is
        // applied by addView instead.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_records, null);
        lv_my_records = (ListView) view.findViewById(R.id.lv_my_records);
        tv_my_record_null = (TextView) view.findViewById(R.id.tv_my_record_null);
        lv_my_records.setAdapter(myRecordsAdapter);
        if (view != null) {
            llModuleContainer.addView(view, params);
        }
        // Called after the adapter is attached, so the list view already exists when the request
        // is issued.
        requestMyRecords();
    }

    public void addEventModule() {
        view = LayoutInflater.from(mContext).inflate(R.layout.module_events, null);
        TextView tv_my_event_more = (TextView) view.findViewById(R.id.tv_my_event_more);
        lv_my_events = (ListView) view.findViewById(R.id.lv_my_events);
        tv_my_event_null = (TextView) view.findViewById(R.id.tv_my_event_null);
        tv_my_event_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This overwrites only obj_id on the shared bean; any type left from a task click
                // is posted along with it.
                toOtherFragment.setObj_id("zentario_mobile_011");
                EventEngine.post(toOtherFragment);
            }
        });
        lv_my_events.setAdapter(eventAdapter);
        if (view != null) {
            if (llModuleContainer != null)
                llModuleContainer.addView(view, params);
        }
        requestMyEvents();
    }

    /**
     * Re-applies the highlight for the current task_type and reloads that tab through
     * setTaskModule. Only jijiang_line is null-checked, because addTaskModule binds all tab views
     * together. If it is null, the task module has not been built and nothing happens.
     */
    public void getJiaoD() {
        // The selected tab gets color_407cff, a visible line and filter_add. The others get
        // color_333333, an invisible line and jintian_nocheck. Each branch repeats the matching
        // tab click handler in addTaskModule, so keep the two in step.
        if ("future_task".equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.VISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.filter_add);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_jijiang);
            // This reassigns the value just tested, so task_type does not change here.
            task_type = "future_task";
            setTaskModule(task_type);
        } else if ("postunsolve_task".equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.VISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.filter_add);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_yuqi);
            task_type = "postunsolve_task";
            setTaskModule(task_type);
        } else if ("unsolve_task".equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.VISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.INVISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.filter_add);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.jintian_nocheck);
            text_intent.setText(R.string.quanbu_weichuli);
            task_type = "unsolve_task";
            setTaskModule(task_type);
        } else if ("todayStart_event".equals(task_type)) {
            if (jijiang_line == null) {
                return;
            }
            jijiang_line.setVisibility(View.INVISIBLE);
            weichuli_line.setVisibility(View.INVISIBLE);
            yuqi_line.setVisibility(View.INVISIBLE);
            task_line.setVisibility(View.VISIBLE);
            jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
            jijiang_99.setImageResource(R.drawable.jintian_nocheck);
            weichuli_99.setImageResource(R.drawable.jintian_nocheck);
            yuqi_99.setImageResource(R.drawable.jintian_nocheck);
            task_99.setImageResource(R.drawable.filter_add);
            task_type = "todayStart_event";
            text_intent.setText(R.string.quanbu_task);
            setTaskModule(task_type);
        }
    }

    public void addTaskModule() {

        // Every tab view below must be bound before getJiaoD runs, or its null guard returns
        // early.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_tasks, null);
        TextView tv_my_tasks_more = (TextView) view.findViewById(R.id.tv_my_tasks_more);
        text_intent = (TextView) view.findViewById(R.id.text_intent);
        jijiang_num = (TextView) view.findViewById(R.id.jijiang_num);
        weichuli_num = (TextView) view.findViewById(R.id.weichuli_num);
        yuqi_num = (TextView) view.findViewById(R.id.yuqi_num);
        task_num = (TextView) view.findViewById(R.id.task_num);
        jijiang_99 = (ImageView) view.findViewById(R.id.jijing_99jia);
        weichuli_99 = (ImageView) view.findViewById(R.id.weichuuli_99jia);
        yuqi_99 = (ImageView) view.findViewById(R.id.yuqi_99jia);
        task_99 = (ImageView) view.findViewById(R.id.task_99jia);
        jijiang_line = (TextView) view.findViewById(R.id.jijiang_line);
        weichuli_line = (TextView) view.findViewById(R.id.weichuli_line);
        yuqi_line = (TextView) view.findViewById(R.id.yuqi_line);
        task_line = (TextView) view.findViewById(R.id.task_line);
        jijiang_ll = (LinearLayout) view.findViewById(R.id.jijiang_ll);
        yuqi_ll = (LinearLayout) view.findViewById(R.id.yuqi_ll);
        weichuli_ll = (LinearLayout) view.findViewById(R.id.weichuli_ll);
        task_ll = (LinearLayout) view.findViewById(R.id.task_ll);
        lv_my_tasks = (ListView) view.findViewById(R.id.lv_my_tasks);
        tv_my_tasks_null = (TextView) view.findViewById(R.id.tv_my_tasks_null);
        // Nothing loaded yet: fetch all task categories at once, otherwise just refresh the selected tab
        if (ListUtils.isEmpty(listweichuli) && ListUtils.isEmpty(listjijiang) && ListUtils.isEmpty(listyuqi) && ListUtils.isEmpty(listevent)) {
            // A comma-separated list of all four keys in one request. The keys must stay identical
            // to the task_type values.
            requestMyTasks("future_task,postunsolve_task,unsolve_task,todayStart_event");
        } else {
            // Restores the previously selected tab when the lists already hold data, for example
            // when the module is rebuilt.
            getJiaoD();
        }
        tv_my_tasks_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskTypeActivity.class);
                // Request code 333 marks the result coming back from TaskTypeActivity.
                startActivityForResult(intent, 333);
            }
        });

        text_intent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the tab to the type string posted with obj_id zentario_mobile_010.
                // unsolve_task maps to mytasklist, future_task to future, and postunsolve_task to
                // before; any other value leaves it empty. The todayStart_event branch posts
                // zentario_mobile_005 and sets no type.
                if (!"todayStart_event".equals(task_type)) {
                    String type = "";
                    if ("unsolve_task".equals(task_type)) {
                        type = "mytasklist";
                    } else if ("future_task".equals(task_type)) {
                        type = "future";
                    } else if ("postunsolve_task".equals(task_type)) {
                        type = "before";
                    }
                    toOtherFragment.setObj_id("zentario_mobile_010");
                    toOtherFragment.setType(type);
                    // The static flags are set before the post, so they already hold these values
                    // when the event is dispatched.
                    CApplication.isFromHome = true;
                    CApplication.taskType = type;
                    EventEngine.post(toOtherFragment);
                } else {
                    //打开今日活动
                    toOtherFragment.setObj_id("zentario_mobile_005");
                    CApplication.isFromHome = true;
                    EventEngine.post(toOtherFragment);
                }
            }
        });

        // This tab selects future_task. Its view changes must match the future_task branch of
        // getJiaoD.
        jijiang_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.VISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.filter_add);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_jijiang);
                task_type = "future_task";
                setTaskModule(task_type);
            }
        });

        // This tab selects postunsolve_task, matching that branch of getJiaoD.
        yuqi_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.VISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.filter_add);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_yuqi);
                task_type = "postunsolve_task";
                setTaskModule(task_type);
            }
        });

        // This tab selects unsolve_task, matching that branch of getJiaoD.
        weichuli_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.VISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.INVISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.filter_add);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.jintian_nocheck);
                text_intent.setText(R.string.quanbu_weichuli);
                task_type = "unsolve_task";
                setTaskModule(task_type);
            }
        });

        // This tab selects todayStart_event, matching that branch of getJiaoD. The order of
        // setText and the task_type assignment does not matter here.
        task_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jijiang_line.setVisibility(View.INVISIBLE);
                weichuli_line.setVisibility(View.INVISIBLE);
                yuqi_line.setVisibility(View.INVISIBLE);
                task_line.setVisibility(View.VISIBLE);
                jijiang_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                weichuli_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                yuqi_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
                task_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_407cff));
                jijiang_99.setImageResource(R.drawable.jintian_nocheck);
                weichuli_99.setImageResource(R.drawable.jintian_nocheck);
                yuqi_99.setImageResource(R.drawable.jintian_nocheck);
                task_99.setImageResource(R.drawable.filter_add);
                task_type = "todayStart_event";
                text_intent.setText(R.string.quanbu_task);
                setTaskModule(task_type);
            }
        });
        // The adapter is attached after the tab handlers are set. The task request above may
        // already have been issued before this point.
        lv_my_tasks.setAdapter(tasksAdapter);
        // If the container is not set, the module is built and its handlers are wired, but it is
        // never shown.
        if (llModuleContainer != null) {
            if (view != null) {
                llModuleContainer.addView(view, params);
            }
        }
    }
}
