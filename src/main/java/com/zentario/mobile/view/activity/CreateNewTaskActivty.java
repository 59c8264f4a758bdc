/*
 * Screen for creating a task, whose title, prompts and toasts switch between English and Chinese
 * based on the runtime language. Tapping a row opens a picker that writes its result back into
 * that row's text view. The responsible and participant rows start ChoiceContactActivity for a
 * result under different request codes, and onActivityResult routes each returned name and id to
 * the matching view. The deadline row uses DatetimePickDialog, and the reminder row uses a
 * single-choice list sized to three quarters of the screen height. The save button sends a request
 * through CreateNewScheduleEngineImpl and closes the screen when it succeeds.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.CreateNewScheduleEngineImpl;
import com.zentario.mobile.dialog.DatetimePickDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

/**
 * description：新建任务页面
 *
 */
public class CreateNewTaskActivty extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.bar_back)
    TextView cancel;
    @Bind(R.id.bar_button_plus)
    TextView save;
    @Bind(R.id.bar_title_text)
    TextView title;
    @Bind(R.id.create_taskname)
    EditText taskname;
    @Bind(R.id.responsible_man)
    TextView responsible_man;
    @Bind(R.id.responsible_man_lay)
    LinearLayout responsible_man_lay;
    @Bind(R.id.task_deadline)
    TextView deadline;
    @Bind(R.id.task_deadline_lay)
    LinearLayout deadline_lay;
    @Bind(R.id.task_warn_time_lay)
    LinearLayout warn_time_lay;
    @Bind(R.id.task_warn_time)
    TextView warn_time;
    @Bind(R.id.add_task)
    LinearLayout add_task;
    @Bind(R.id.add_task_show)
    LinearLayout task_show;
    @Bind(R.id.task_show_detail)
    LinearLayout show_detail;
    @Bind(R.id.important_client_lay)
    LinearLayout client_lay;
    @Bind(R.id.important_client)
    TextView client;
    @Bind(R.id.task_participate_man_lay)
    LinearLayout participate_manlay;
    @Bind(R.id.task_participate_man)
    TextView participate_man;
    @Bind(R.id.task_description)
    EditText description;
    /**
     * Holds whichever dialog was opened last, either the deadline picker or the reminder list; the
     * reminder list's click handler dismisses itself through this field.
     */
    private AlertDialog dialog;
    /**
     * Language code read once, when the activity is constructed. Every "en".equals check compares
     * against it, so any other value, null included, falls back to the Chinese texts.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    private CreateNewScheduleEngineImpl engine = new CreateNewScheduleEngineImpl();
    /**
     * Set in onCreate and handed to DatetimePickDialog, so the deadline picker relies on onCreate
     * having run.
     */
    private LayoutInflater inflater = null;
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Request code for the responsible-person pick. The participant pick uses 8003, and
     * onActivityResult tells the two results apart only by these codes.
     */
    private static final int ADDMICROPOST_ACTIVITY_AT = 8002;  //@联系人
    /**
     * Index of the reminder option currently checked, starting at 0, the first entry of
     * array_time_warn. The reminder list opens with this index preselected and updates it on each
     * choice, so the last choice is remembered for the life of the activity.
     */
    int point = 0;
    /**
     * Height in pixels for the reminder dialog, set to three quarters of the display height in
     * onCreate.
     */
    private int heith = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("en".equals(mEns)) {
            title.setText("Create a new task");
        } else {
            title.setText("新建任务");
        }
        Display display = this.getWindowManager().getDefaultDisplay();
        // This local Point shadows the field point, so the reminder index is left untouched here.
        Point point = new Point();
        display.getSize(point);
        // Integer arithmetic multiplies before dividing; for example, a 1920-pixel-tall display
        // gives 1920 * 3 / 4 = 1440.
        heith = point.y * 3 / 4;
        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // All clickable rows share this activity as their listener, and onClick dispatches on the
        // view id, so a new row needs both a setOnClickListener call and a matching case.
        save.setOnClickListener(this);
        add_task.setOnClickListener(this);
        deadline_lay.setOnClickListener(this);
        warn_time_lay.setOnClickListener(this);
        responsible_man_lay.setOnClickListener(this);
        participate_manlay.setOnClickListener(this);
        initdata();
    }

    public void initdata() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_task_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_button_plus:
                // The wait dialog is hidden only in onFailure; on success the screen finishes
                // instead.
                showWaitDialog();
                JSONObject json = new JSONObject();

                // The callbacks read mEns to choose the toast language and run against this
                // activity as the Toast context.
                engine.SaveNewTaskRequest(json, new ResultCallBack<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        if ("en".equals(mEns)) {
                            Toast.makeText(CreateNewTaskActivty.this, "Save successfully, please continue！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CreateNewTaskActivty.this, "保存成功，请继续操作！", Toast.LENGTH_SHORT).show();
                        }
                        // Closes the screen after a successful save, returning to whatever started
                        // it.
                        finish();
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {
                        if ("en".equals(mEns)) {
                            Toast.makeText(CreateNewTaskActivty.this, "Save failed, please try again！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CreateNewTaskActivty.this, "保存失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                        hideWaitDialog();
                    }
                });
                break;
            case R.id.add_task:
                // Hides the add-task trigger and reveals the extra detail rows; nothing here shows
                // add_task again, so this change is one-way.
                add_task.setVisibility(View.GONE);
                task_show.setVisibility(View.VISIBLE);
                show_detail.setVisibility(View.VISIBLE);
                break;
            case R.id.responsible_man_lay://负责人
                Intent intent=new Intent(CreateNewTaskActivty.this, ChoiceContactActivity.class);
                // The pick comes back to onActivityResult under ADDMICROPOST_ACTIVITY_AT.
                startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
                break;
            case R.id.task_deadline_lay://选择截止日期
                if ("en".equals(mEns)) {
                    // The picker receives the deadline text view to write into and the current
                    // dialog value. ShowDatetimeDialog returns the dialog, which is stored in the
                    // field and then shown.
                    dialog = new DatetimePickDialog(CreateNewTaskActivty.this, "Please select the date and time", deadline, dialog, inflater).ShowDatetimeDialog();
                } else {
                    dialog = new DatetimePickDialog(CreateNewTaskActivty.this, "请选择时间日期", deadline, dialog, inflater).ShowDatetimeDialog();
                }
                dialog.show();
                break;
            case R.id.task_warn_time_lay:
                // Options come from array_time_warn; the chosen entry's text is copied into
                // warn_time and its index into point.
                final String[] descArr = getResources().getStringArray(R.array.array_time_warn);
                String eyechy = "";
                if ("en".equals(mEns)) {
                    eyechy = "Please select the reminder time";
                } else {
                    eyechy = "请选择提醒时间";
                }
                dialog = new AlertDialog.Builder(this).setTitle(eyechy).setSingleChoiceItems(descArr, point, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        warn_time.setText(descArr[which]);
                        // Storing which makes the next opening of the list preselect this entry.
                        point = which;
                        // dialog already refers to this list here, because show() returned it and
                        // assigned it before any item can be clicked.
                        dialog.dismiss();
                    }
                }).show();
                // Applied after show() so the dialog window exists. Width wraps its content while
                // height is fixed at heith, keeping a long list within three quarters of the
                // screen.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, heith);// 设置对话框显示的大小
                break;
            case R.id.task_participate_man_lay://参与人

                Intent intent2=new Intent(CreateNewTaskActivty.this, ChoiceContactActivity.class);
                // 8003 is matched literally in onActivityResult.
                startActivityForResult(intent2, 8003);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches require RESULT_OK, so a cancelled pick leaves the row's text and tag
        // unchanged.
        if (requestCode == ADDMICROPOST_ACTIVITY_AT && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            responsible_man.setText(name);
            // The contact id is kept as the view's tag while the name is displayed, so code
            // reading the selection must use getTag rather than the text.
            responsible_man.setTag(id);
        } else if (requestCode == 8003 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            String id = data.getStringExtra("id");
            participate_man.setText(name);
            participate_man.setTag(id);
        }

    }
}
