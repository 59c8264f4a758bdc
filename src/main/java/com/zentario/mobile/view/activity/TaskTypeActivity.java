/*
 * Keeps four on/off preference flags for task categories and lists six rows in stateList. init
 * loads the flags from shared preferences, with each defaulting to true, then builds the rows and
 * attaches the click listeners. Each switch click swaps its icon, flips its flag and writes the
 * new value back under the same key, so the choice persists across launches. The dismiss icon
 * closes the screen with result code 111 and an intent with no extras.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewTaskAdapter;
import com.zentario.mobile.adapter.TaskTypeAdapter;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskTypeActivity extends BaseActivity {
    public static TaskTypeActivity instances;
    public static TaskTypeActivity instance;
    @Override
    public int getLayoutId() {
        return R.layout.task_type;
    }
    /**
     * These are defaults only; init replaces each one from shared preferences before any row or
     * listener reads it.
     */
    public boolean isweichuliSelect = true;
    public boolean isjijiangSelect = true;
    public boolean isyuqiSelect = true;
    public boolean istaskSelect = true;
    public  boolean isOnly=false;
    List<TaskTypeBean> list;

    @Bind(R.id.imgDismiss)
    ImageView imgDismiss;
    @Bind(R.id.jijiang_select)
    ImageView jijiangSelect;
    @Bind(R.id.weichuli_select)
    ImageView weichuliSelect;
    @Bind(R.id.yuqi_slect)
    ImageView yuqiSlect;
    @Bind(R.id.task_select)
    ImageView taskSelect;

    @Bind(R.id.stateList)
    ListView stateList;
    TaskTypeAdapter adapter;
    public NewTaskAdapter mAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The static field points at the latest instance once init runs.
        instance=this;

        isweichuliSelect = SharedPreferencesHelper.getBoolean(this, "isweichuliSelect", true);
        isjijiangSelect = SharedPreferencesHelper.getBoolean(this, "isjijiangSelect", true);
        isyuqiSelect = SharedPreferencesHelper.getBoolean(this, "isyuqiSelect", true);
        istaskSelect = SharedPreferencesHelper.getBoolean(this, "istaskSelect", true);

        initdata();
        initListener();

    }

    /**
     * Builds six rows in a fixed order. Two creation rows come first, for a new event and a new
     * task, each ending with isCreat true and isSelect false. Four filter rows follow, and each
     * copies its flag loaded in init into isSelect. The new-task name appends
     * CApplication.taskNameForPc to a localized prefix.
     */
    private void initdata() {
        list = new ArrayList<>();
        TaskTypeBean bean = new TaskTypeBean();
        bean.isSelect = isjijiangSelect;
        bean.isCreat = true;
        bean.isSelect = false;
        bean.name = getString(R.string.newevent);
        bean.key = "newevent";
        TaskTypeBean bean1 = new TaskTypeBean();
        bean1.isCreat = true;
        bean1.isSelect = false;
        bean1.name = getString(R.string.xinjian)+ CApplication.taskNameForPc;
        bean1.key = "newtask";
        TaskTypeBean bean2 = new TaskTypeBean();
        bean2.isSelect = isjijiangSelect;
        bean2.isCreat = false;
        bean2.name = getString(R.string.jijiangtask);
        // Each filter row's key matches the preference key that the corresponding switch listener
        // writes.
        bean2.key = "isjijiangSelect";

        TaskTypeBean bean3 = new TaskTypeBean();
        bean3.isSelect = isweichuliSelect;
        bean3.isCreat = false;
        bean3.name = getString(R.string.weichuli_task);
        bean3.key = "isweichuliSelect";

        TaskTypeBean bean4 = new TaskTypeBean();
        bean4.isSelect = isyuqiSelect;
        bean4.isCreat = false;
        bean4.name = getString(R.string.yuqi_tasks);
        bean4.key = "isyuqiSelect";

        TaskTypeBean bean5 = new TaskTypeBean();
        bean5.isSelect = istaskSelect;
        bean5.isCreat = false;
        bean5.name = getString(R.string.newshijian);
        bean5.key = "istaskSelect";
        list.add(bean);
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        list.add(bean5);
        adapter = new TaskTypeAdapter(TaskTypeActivity.this, list);
        // The adapter gets the same list instance, so later edits to list items are what the
        // adapter sees.
        stateList.setAdapter(adapter);

    }

    public void initListener() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller receives result code 111 with an empty intent whenever the screen is
                // closed this way.
                setResult(111, intent);
                finish();
            }
        });
        jijiangSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is set from the value before the flip: a flag that was on shows close,
                // and one that was off shows open. The flag then flips and is saved at once.
                if (isjijiangSelect) {
                    jijiangSelect.setImageDrawable(getDrawable(R.drawable.close));
                } else {

                    jijiangSelect.setImageDrawable(getDrawable(R.drawable.open));

                }

                isjijiangSelect = !isjijiangSelect;
                SharedPreferencesHelper.putBoolean(TaskTypeActivity.this, "isjijiangSelect", isjijiangSelect);
                if (!isjijiangSelect) {//即将任务关闭时，若逾期任务、未处理任务也都关闭，则将事件开关图标设为关闭
                    // Only icons change in this branch, and no other flag or preference is
                    // written. Example: with overdue and unprocessed both off, turning upcoming
                    // off sets taskSelect's icon to off_btn while istaskSelect keeps its value.
                    if (!isyuqiSelect && !isweichuliSelect) {
                        taskSelect.setImageDrawable(getDrawable(R.drawable.off_btn));
                    } else if (!isyuqiSelect && !istaskSelect) {//即将任务关闭时，若逾期任务、事件也都关闭，则将未处理任务开关图标设为关闭
                        weichuliSelect.setImageDrawable(getDrawable(R.drawable.off_btn));
                    }

                }
            }
        });
        weichuliSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isweichuliSelect) {
                    weichuliSelect.setImageDrawable(getDrawable(R.drawable.close));
                } else {
                    weichuliSelect.setImageDrawable(getDrawable(R.drawable.open));
                }
                // Uses the same flip-and-save pattern as the upcoming switch, with no effect on
                // the other icons.
                isweichuliSelect = !isweichuliSelect;
                SharedPreferencesHelper.putBoolean(TaskTypeActivity.this, "isweichuliSelect", isweichuliSelect);


            }
        });
        yuqiSlect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isyuqiSelect) {
                    yuqiSlect.setImageDrawable(getDrawable(R.drawable.close));
                } else {
                    yuqiSlect.setImageDrawable(getDrawable(R.drawable.open));
                }
                // The overdue switch follows the same pattern. Its flag is also read by the
                // upcoming switch's icon rules.
                isyuqiSelect = !isyuqiSelect;

                SharedPreferencesHelper.putBoolean(TaskTypeActivity.this, "isyuqiSelect", isyuqiSelect);

            }
        });

        taskSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istaskSelect) {
                    taskSelect.setImageDrawable(getDrawable(R.drawable.close));
                } else {
                    taskSelect.setImageDrawable(getDrawable(R.drawable.open));
                }
                // The event switch's flag is read by the upcoming switch when it decides whether
                // to set the unprocessed icon to off_btn.
                istaskSelect = !istaskSelect;
                SharedPreferencesHelper.putBoolean(TaskTypeActivity.this, "istaskSelect", istaskSelect);

            }
        });


    }

    /**
     * Row data passed to TaskTypeAdapter. isCreat marks the two creation rows, and key holds the
     * preference name for each filter row.
     */
    public class TaskTypeBean {
        public boolean isCreat;
        public boolean isSelect;
        public String name;
        public String key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the annotated fields of this activity through
        // TaskTypeActivity$$ViewBinder, using the content view set by the base class.
        ButterKnife.bind(this);


    }
}
