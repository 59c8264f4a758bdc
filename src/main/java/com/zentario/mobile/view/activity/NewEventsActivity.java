/*
 * Creates a calendar event from a form, posting it to the server as an insert of an Event object.
 * onCreate binds the views and calls setTimeStr to fill the default start, end and assignee.
 * onClick sends each tapped view to a date popup, a switch toggle or a picker screen opened for a
 * result. onActivityResult writes the picker results into the shared fields userId, stateString,
 * mXgx, OBJID and mLianxirenId. Saving runs getContent, setEtimeStime, createJson and sendDataHttp
 * in that order, each step filling the fields the next one reads.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.schedule.NewRelatedActivity;
import com.zentario.mobile.view.schedule.NewStateActivity;
import com.zentario.mobile.weight.SlideSwitch;
import com.easemob.easeui.widget.EaseSwitchButton;
import com.litesuits.android.log.Log;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.UtilsShowDialog;
import com.torrimex.view.activity.AtContaxtActivity_;
import com.torrimex.view.activity.NewContactLianXi;
import com.torrimex.view.datedialog.DateTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * All user-facing text is picked by comparing mEns to "en"; any other language value falls back to
 * the Chinese text.
 */
public class NewEventsActivity extends BaseActivity implements View.OnClickListener, SlideSwitch.OnChangeListener {

    // 当前点击的时间
    private String mDatime;
    // 主题
    private EditText zhutieditText;
    // 被分配人
    private Button beifenpeireneditText;
    // 被分配人的ID
    private String userId;
    // 开始时间
    private Button mTime;
    // 结束日期
    private Button btnData;
    // 相关项
    private Button xiangguanxiangeditText;

    /**
     * Remark field; its trimmed text is sent as "remark".
     */
    private EditText beizhuedit;
    // 分配人请求码
    private int mPerson = 1;
    // 状态请求码
    private int mStateCode = 2;
    // 相关项id
    private String mXgx;

    /**
     * Confirmation dialog built by setShow when leaving with unsaved input.
     */
    private BackTrueDialog dialog;
    /**
     * Shows the status label chosen in NewStateActivity; the code sent to the server is kept
     * separately in stateString.
     */
    private Button zhuangtaieditText;
    private TextView bar_title_text;
    /**
     * Read once when the activity is constructed, so a language change made while this screen is
     * open is not picked up.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private RelativeLayout dataLayout;
    private Button newtaskbtn;
    private Button mingchengBtn;
    private UtilsShowDialog showDialog;
    private ImageView mBtnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Time the user clicked in the calendar; setTimeStr parses it to choose the default day.
        mDatime = getIntent().getStringExtra("clickTime");
        showDialog = new UtilsShowDialog(this);
        bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        if ("en".equals(mEns)) {
            bar_title_text.setText("New Event");
        } else {
            bar_title_text.setText("新建事件");
        }
        mingchengBtn = (Button) findViewById(R.id.mingchengBtn);
        setTime = (EaseSwitchButton) findViewById(R.id.setTime);
        setEmail = (EaseSwitchButton) findViewById(R.id.setEmail);
        remindTime = (Button) findViewById(R.id.remindTime);
        mBtnBack = (ImageView) findViewById(R.id.mBtnBack);
        zhutieditText = (EditText) findViewById(R.id.zhutieditText);
        beifenpeireneditText = (Button) findViewById(R.id.beifenpeireneditText);
        zhuangtaieditText = (Button) findViewById(R.id.zhuangtaieditText);
        xiangguanxiangeditText = (Button) findViewById(R.id.xiangguanxiangeditText);
        dataLayout = (RelativeLayout) findViewById(R.id.dataLayout);
        beizhuedit = (EditText) findViewById(R.id.beizhuedit);
        newtaskbtn = (Button) findViewById(R.id.newtaskbtn);
        mTime = (Button) findViewById(R.id.daoqiriqieditText);
        btnData = (Button) findViewById(R.id.btnData);
        // Must run after mTime, btnData and beifenpeireneditText are bound, because it writes the
        // defaults into them.
        setTimeStr();
        mingchengBtn.setOnClickListener(this);
        setEmail.setOnClickListener(this);
        setTime.setOnClickListener(this);
        remindTime.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        zhutieditText.setOnClickListener(this);
        beifenpeireneditText.setOnClickListener(this);
        zhuangtaieditText.setOnClickListener(this);
        xiangguanxiangeditText.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
        beizhuedit.setOnClickListener(this);
        newtaskbtn.setOnClickListener(this);
        mTime.setOnClickListener(this);
        btnData.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.newevent;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * 设置默认时间
     */
    public void setTimeStr() {
        Calendar starts = Calendar.getInstance();
        // Calendar.HOUR_OF_DAY is the 24-hour field (0 to 23).
        int crrentHour = starts.get(Calendar.HOUR_OF_DAY);
        // Any non-empty clicked time moves the day to the clicked one. A "USA" country code means
        // the string is in 12-hour form with AM/PM; otherwise it is in 24-hour form.
        if (!"".equals(mDatime)) {
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                starts.setTime(DateUtils.stringToDate(mDatime, "MM/dd/yyyy hh:mm:ss aa"));
            } else {
                starts.setTime(DateUtils.stringToDate(mDatime, "yyyy-MM-dd HH:mm:ss"));
            }
            // Keeps the clicked day but puts in the current 24-hour value, so the AM/PM half of
            // the parsed time does not carry over.
            starts.set(Calendar.HOUR_OF_DAY, crrentHour);
        }
        // Zeroing minutes and seconds puts the start on a whole hour.
        starts.set(Calendar.MINUTE, 0);
        starts.set(Calendar.SECOND, 0);
        // If the hour is 14, the start becomes 15:00; at hour 23 the add rolls over to 00:00 of
        // the next day.
        starts.add(Calendar.HOUR, 1);
        mTime.setText(DateUtils.dateToString(starts.getTime(), "yyyy-MM-dd HH:mm"));
        // The end is one hour after the start, so 15:00 gives 16:00, which passes the
        // start-before-end check in setEtimeStime.
        starts.add(Calendar.HOUR, 1);
        btnData.setText(DateUtils.dateToString(starts.getTime(), "yyyy-MM-dd HH:mm"));
        // The assignee defaults to the logged-in user; a result from the assignee picker can
        // replace both the name and the id.
        userId = RunTimeManager.getInstance().getUserId();
        beifenpeireneditText.setText(RunTimeManager.getInstance().getUserName());
    }

    /**
     * Right button finishes the activity and drops the input; the left button's handler is empty,
     * so this screen stays open.
     */
    public void setShow() {
        dialog = new BackTrueDialog(this, R.style.DialogLoadingTheme, true);
        dialog.show();
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                finish();
            }

            @Override
            public void leftBt() {
            }
        });
    }

    /**
     * Collects the current inputs to decide whether leaving needs confirmation.
     */
    public void isSaveData() {
        mTheme = zhutieditText.getText().toString().trim();
        mXinagGuan = xiangguanxiangeditText.getText().toString().trim();
        mContent = beizhuedit.getText().toString().trim();
        mTimeRemind = remindTime.getText().toString().trim();
        // isRemindEmail starts true, so mEmail is "email" until the email switch is turned off,
        // and that alone is enough to bring up the dialog.
        if (isRemindEmail) {
            mEmail = "email";
        } else {
            mEmail = "";
        }
        //有内容已填写时，点击返回弹出确认框
        if (!mTheme.equals("") || !stateString.equals("") || !mLianxirenId.equals("") || !mXinagGuan.equals("") || !mContent.equals("") || !mTimeRemind.equals("") || !mEmail.equals("")) {
            setShow();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Same button as mTime; the start-time row and its layout both open the picker on it.
        Button daoqiriqieditText = (Button) findViewById(R.id.daoqiriqieditText);
        switch (v.getId()) {
            case R.id.mBtnBack:
                isSaveData();
                break;
            case R.id.beifenpeireneditText:
                setFenPeiActivity();
                break;
            case R.id.daoqiriqieditText:
                Button daoqiriqieditTexts = (Button) findViewById(R.id.daoqiriqieditText);
                DateTimeUtil.initSelectTimePopuwindow(this, daoqiriqieditTexts, false);
                break;
            case R.id.zhuangtaieditText:
                setStateActivity();
                break;
            case R.id.xiangguanxiangeditText:
                setXiangGuanActivity();
                break;
            case R.id.newtaskbtn:
                getContent();
                break;
            // The flag and the switch are flipped together. isRemindTime decides whether
            // remindTime opens a picker and whether createJson sends "remindertime".
            case R.id.setTime:
                if (setTime.isSwitchOpen()) {
                    isRemindTime = false;
                    setTime.closeSwitch();
                } else {
                    isRemindTime = true;
                    setTime.openSwitch();
                }
                break;
            // The reminder picker only opens while the reminder switch is on.
            case R.id.remindTime:
                if (isRemindTime) {
                    DateTimeUtil.initSelectTimePopuwindow(this, remindTime, false);
                }
                break;
            // isRemindEmail decides whether createJson adds "isemailnotification".
            case R.id.setEmail:
                if (setEmail.isSwitchOpen()) {
                    isRemindEmail = false;
                    setEmail.closeSwitch();
                } else {
                    isRemindEmail = true;
                    setEmail.openSwitch();
                }
                break;
            case R.id.dataLayout:
                DateTimeUtil.initSelectTimePopuwindow(this, daoqiriqieditText, false);
                break;
            case R.id.btnData:
                DateTimeUtil.initSelectTimePopuwindow(this, btnData, false);
                break;
            // Contact picker; the result arrives in onActivityResult under request code 11 and
            // sets mLianxirenId, which saving requires.
            case R.id.mingchengBtn:
                Intent intent = new Intent(this, NewContactLianXi.class);
                startActivityForResult(intent, 11);
                break;
            default:
                break;
        }
    }

    /**
     * Reads every field, then checks them in order: subject, assignee, start, end, contact. The
     * first empty one shows its message and stops the save.
     */
    public void getContent() {
        mTheme = zhutieditText.getText().toString().trim();
        mFenPeiRen = beifenpeireneditText.getText().toString().trim();
        mStartTime = mTime.getText().toString().trim();
        mEndTime = btnData.getText().toString().trim();
        mState = zhuangtaieditText.getText().toString().trim();
        mXinagGuan = xiangguanxiangeditText.getText().toString().trim();
        mContent = beizhuedit.getText().toString().trim();
        // The messages are reset on every call, so they follow mEns rather than the Chinese field
        // defaults.
        if ("en".equals(mEns)) {
            mThemes = "Please enter the subject name";
            mPersons = "The assignee can not be empty";
            mTimesa = "The start time can not be empty";
            mEnTimes = "The end time can not be empty";
            mSaves = "Saving...";
        } else {
            mThemes = "主题不能为空";
            mPersons = "被分配人不能为空";
            mTimesa = "开始时间不能为空";
            mEnTimes = "结束时间不能为空";
            mSaves = "正在保存...";
        }
        if ("".equals(mTheme)) {
            Toast.makeText(this, mThemes, Toast.LENGTH_SHORT).show();
        } else if ("".equals(mFenPeiRen)) {
            Toast.makeText(this, mPersons, Toast.LENGTH_SHORT).show();
        } else if ("".equals(mStartTime)) {
            Toast.makeText(this, mTimesa, Toast.LENGTH_SHORT).show();
        } else if ("".equals(mEndTime)) {
            Toast.makeText(this, mEnTimes, Toast.LENGTH_SHORT).show();
        } else if ("".equals(mLianxirenId)) {
            Toast.makeText(this, R.string.namedontnull, Toast.LENGTH_SHORT).show();
        } else {
            //校验开始时间早于结束时间
            setEtimeStime(mStartTime, mEndTime);
        }
    }

    //判断开始时间小于结束时间
    public int setEtimeStime(String DATE1, String DATE2) {
        // Dropping the separators turns "yyyy-MM-dd HH:mm" into a 12-digit number of the form
        // yyyyMMddHHmm, so comparing the numbers orders the times. For example, 09:30 ends in 0930
        // and 10:00 in 1000.
        String mStart = DATE1.replace("-", "").replace(":", "").replace(" ", "");
        String mEnd = DATE2.replace("-", "").replace(":", "").replace(" ", "");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        try {
            // These parse calls only check the shape of the text. A value that fails to parse
            // throws, so no toast is shown and nothing is saved.
            df.parse(DATE1);
            df.parse(DATE2);
            // A start equal to or after the end shows a message and returns 1. A start before the
            // end shows the loading dialog and goes on to createJson. getContent ignores the
            // returned value.
            if (Long.valueOf(mStart) >= Long.valueOf(mEnd)) {
                if ("en".equals(mEns)) {
                    Toast.makeText(this, "The start time can not be greater than or equal to the end time", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "开始时间不能大于等于结束时间", Toast.LENGTH_LONG).show();
                }
                return 1;

            } else if (Long.valueOf(mStart) < Long.valueOf(mEnd)) {
                showDialog.onShowLoadingDialog(mSaves);
                createJson();
                return -1;
            } else if (Long.valueOf(mStart) == Long.valueOf(mEnd)) {
                if ("en".equals(mEns)) {
                    Toast.makeText(this, "The end time is later than the start time", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "结束时间须晚于开始时间", Toast.LENGTH_LONG).show();
                }
                return 2;
            }

        } catch (Exception e) {
            // A parse or number error ends up here and returns 0 with nothing sent.
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Status label text; it is only used in createJson's all-empty check, while the server gets
     * stateString.
     */
    String mState;
    /**
     * Chinese defaults, overwritten by getContent before any of them is shown.
     */
    String mThemes = "主题不能为空";
    String mPersons = "被分配人不能为空";
    String mTimesa = "开始时间不能为空";
    String mEnTimes = "结束时间不能为空";
    String mSaves = "正在保存...";
    //主题，被分配人姓名，拟定开始时间，到期日期，状态，相关项，备注
    String mJsonData;
    String mTheme = "";
    String mFenPeiRen;
    String mStartTime;
    String mEndTime;
    String mXinagGuan = "";
    String mContent = "";

    /**
     * 生成保存数据
     */

    public void createJson() {
        JSONObject jsonObject = new JSONObject();
        // Nothing is built or sent only when all seven values are empty; coming from getContent
        // the subject is non-empty, so the else branch runs.
        if ("".equals(mTheme) & "".equals(userId) & "".equals(mStartTime) & "".equals(mEndTime) & "".equals(mState) & "".equals(mXinagGuan) & "".equals(mContent)) {
        } else {
            try {
                // The subject text is sent as both "subject" and "name".
                jsonObject.put("subject", mTheme);
                jsonObject.put("name", mTheme);
                // The logged-in user's id by default, or the id returned by the assignee picker.
                jsonObject.put("belongtoid", userId);
                jsonObject.put("begintime", mStartTime);
                jsonObject.put("endtime", mEndTime);
                // "type" carries the status code returned by the state picker, not the label shown
                // on the button.
                jsonObject.put("type", stateString);
                jsonObject.put("istask", "0");
                // The related item is sent only when its id is longer than five characters; its
                // first three characters become relateobj, so an id "abc12345" gives "abc".
                if (mXgx != null && mXgx.length() > 5) {
                    jsonObject.put("relateid", mXgx);
                    jsonObject.put("relateobj", mXgx.substring(0, 3));
                }
                jsonObject.put("remark", mContent);
                jsonObject.put("whoid", mLianxirenId);
                // The key is left out entirely when email notification is off.
                if (isRemindEmail) {
                    jsonObject.put("isemailnotification", "true");
                }
                if (isRemindTime) {
                    jsonObject.put("remindertime", remindTime.getText().toString().trim());
                }
                // The insert service receives a one-element JSON array as text.
                String mChange = "[" + jsonObject.toString() + "]";
                mJsonData = mChange;
                Log.d("转换数据-------------------------", mJsonData);
                System.out.println(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendDataHttp();
        }

    }

    /**
     * Starts empty so the checks in getContent and isSaveData work before the contact picker
     * returns; set in onActivityResult case 11.
     */
    public String mLianxirenId = "";
    /**
     * Id from the related-item picker, passed back as "NewObj" when that picker is reopened.
     */
    public String OBJID = "";

    /**
     * Posts the event as form parameters. On success it hides the loading dialog, shows a message
     * and closes the screen. On failure it hides the dialog and stays open so the user can save
     * again.
     */
    public void sendDataHttp() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "insert");
        params.addBodyParameter("objectApiName", "Event");
        params.addBodyParameter("data", mJsonData);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String data, String resp) {
                showDialog.onDismissLoadingDialog();
                if ("en".equals(mEns)) {
                    Toast.makeText(NewEventsActivity.this, "Saved successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NewEventsActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                }
                finish();
            }

            @Override
            public void handleFailure(String ex) {
                showDialog.onDismissLoadingDialog();
                if ("en".equals(mEns)) {
                    Toast.makeText(NewEventsActivity.this, "Save failed Please try again", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NewEventsActivity.this, "保存失败 请您重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置分配人
     */
    public void setFenPeiActivity() {
        // Opens the assignee picker with request code mPerson, which is 1 and is read by case 1 of
        // onActivityResult.
        Intent intent = new Intent();
        intent.setClass(NewEventsActivity.this, AtContaxtActivity_.class);
        startActivityForResult(intent, mPerson);
    }

    /**
     * 设置状态
     */
    public void setStateActivity() {
        // Passes "m" as "e" and the current status label to the state picker; the result comes
        // back under request code 2.
        Intent intent = new Intent();
        intent.setClass(NewEventsActivity.this, NewStateActivity.class);
        intent.putExtra("m", "e");
        intent.putExtra("content", zhuangtaieditText.getText().toString().trim());
        startActivityForResult(intent, mStateCode);
    }

    /**
     * Status code from the state picker; sent as "type" and counted by isSaveData as entered
     * input.
     */
    private String stateString = "";

    /**
     * 回传值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The resultCode is not checked; any returned Intent is handled by request code alone.
        if (data != null) {
            switch (requestCode) {
                // An empty name returns early, leaving the assignee and userId unchanged and
                // skipping the super call.
                case 1:
                    String mName = data.getStringExtra("name");
                    if (!"".equals(mName)) {
                        beifenpeireneditText.setText(mName);
                        userId = data.getStringExtra("userId");
                    } else {
                        return;
                    }
                    break;
                // "nameName" holds the label shown on the button, while "name" holds the code kept
                // in stateString.
                case 2:
                    String mNames = data.getStringExtra("nameName");
                    if (!"".equals(mNames)) {
                        stateString = data.getStringExtra("name");
                        zhuangtaieditText.setText(mNames);
                    } else {
                        return;
                    }
                    break;
                // mXgx and OBJID are stored before the label check, so they change even when the
                // returned name is empty.
                case 10:
                    //相关项id
                    mXgx = data.getStringExtra("AvA");
                    //点击的名字
                    String mAvAName = data.getStringExtra("AvAname");
                    // ID
                    OBJID = data.getStringExtra("objId");
                    if (!"".equals(mAvAName)) {
                        xiangguanxiangeditText.setText(mAvAName);
                    } else {
                        return;
                    }
                    break;
                // Sets both the shown contact name and mLianxirenId, which getContent requires.
                case 11:
                    if (data != null) {
                        mingchengBtn.setText(data.getStringExtra("Name"));
                        mLianxirenId = data.getStringExtra("mId");
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }
            // Reached only through a break; the early returns skip it.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        // When another screen has left "h" in SaveTemporaryData.mToastStr, the status label is
        // cleared and the marker reset. stateString keeps its value.
        if ("h".equals(SaveTemporaryData.mToastStr)) {
            zhuangtaieditText.setText("");
            SaveTemporaryData.mToastStr = "";
        }
        super.onResume();
    }

    /**
     * 相关项
     */
    public void setXiangGuanActivity() {
        // Sends the previous related object id as "NewObj"; the result arrives under request code
        // 10.
        Intent intent = new Intent(NewEventsActivity.this, NewRelatedActivity.class);
        intent.setClass(NewEventsActivity.this, NewRelatedActivity.class);
        intent.putExtra("NewObj", OBJID);
        startActivityForResult(intent, 10);
    }

    @Override
    public void onChange(SlideSwitch sb, boolean state) {
        switch (sb.getId()) {
            default:
                break;
        }
    }

    /**
     * 是否设置提醒时间
     */
    public String mTimeRemind = "";
    /**
     * Reminder switch; onClick keeps its open state matched with isRemindTime.
     */
    private EaseSwitchButton setTime;

    /**
     * 是否需要提醒邮件
     */
    private EaseSwitchButton setEmail;
    /**
     * Set by isSaveData only to test whether email notification counts as entered input.
     */
    public String mEmail = "";

    /**
     * 是否开启提醒
     */
    public boolean isRemindTime = true;
    /**
     * Both reminder flags start true, so a new event requests email notification and sends the
     * reminder time unless the switches are turned off.
     */
    public boolean isRemindEmail = true;

    /**
     * 当前提醒的时间
     */
    private Button remindTime;
}
