/*
 * Runs a form that creates a new Task record or edits an existing one, then posts it to the server
 * interface URL. onCreate finds the views and then calls initEditData, which reads the intent
 * extras; a non-null "editRemindTime" extra clears isSend and switches the form to edit mode.
 * setTimeStr then fills the due date and status, and initOpen sets the reminder and email
 * switches. Picker fields launch other activities with request codes, and onActivityResult writes
 * the chosen names and ids back into fields. Saving runs onClickRight, then getContent
 * (validation), then createJson (a one-element JSON array), then sendDataHttp for insert or update
 * for edit; both success paths end in setIntentBeauIf.
 */
package com.zentario.mobile.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.ZhuTiBean;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.SpeechToTextDialog;
import com.zentario.mobile.im_huanxin.widget.EaseSwitchButton;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.EmTrackBean;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SendMessageUtils;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.util.UtilsShowDialog;
import com.zentario.mobile.view.activity.EventTaskBusinessActivity;
import com.zentario.mobile.view.activity.GuanJStateActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.activity.beautMore.ConvertPersionActivity;
import com.zentario.mobile.view.datedialog.WDateUtils;
import com.zentario.mobile.view.datedialog.WJudgeDate;
import com.zentario.mobile.view.datedialog.WScreenInfo;
import com.zentario.mobile.view.datedialog.WheelWeekMain;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.Watermark;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 
 * @describe 新建任务
 */
public class NewTaskActivity extends FragmentActivity implements View.OnClickListener,ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Package-private rather than private so the ButterKnife binder can assign it; it stays null
     * until ButterKnife.bind runs in onCreate.
     */
    ZentaRioTitleBar headerbar;
    private RelativeLayout layout;
    private RelativeLayout nameLayout;
    private TextView mBtnBack;
    private EditText zhutieditText;
    private ImageView asrVoice;
    private ImageView zhutiimg;
    private TextView mingchengBtn;
    private TextView beifenpeireneditText;
    private TextView zhuangtaieditText;
    private TextView xiangguanxiangeditText;
    private TextView mTime;
    private RelativeLayout dataLayout;
    private EditText beizhuedit;
    private Button newtaskbtn;
    private BackTrueDialog dialog;
    /**
     * Request code for the assignee picker; onActivityResult matches it as the literal 1.
     */
    private int mPerson = 1;
    /**
     * Request code for the status picker; onActivityResult matches it as the literal 2 and hands
     * the result to setRsultData.
     */
    private int mStateCode = 2;
    private LinearLayout loadLayout;
    private ImageView updateImageProgress;
    /**
     * Sent as "belongtoid". It starts as the "beifenpeiids" extra or the current user, and is then
     * replaced by the edit assignee in setTimeStr or by the "mId" result from the assignee picker.
     */
    private String userId;//用户ID
    /**
     * Only ever assigned together with mXinagGuan, from the editXiangGuanId extra.
     */
    private String mXgx = "";
    /**
     * Compared with "en" to pick English date formatting in the time popup.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Set to "xiangguanxiang" or "mingcheng" just before EventTaskBusinessActivity is launched. It
     * is forwarded as "mMcheng", and the request-code-9 result reads it back to decide which field
     * receives the picked record.
     */
    private String jumbAnother = "";
    /**
     * Holds the "clickTime" extra. setTimeStr normalises it to yyyy-MM-dd and uses it as the
     * initial due date.
     */
    private String mGetTime;
    private Button remindTime;
    private EaseSwitchButton setTime;
    private EaseSwitchButton setEmail;
    private UtilsShowDialog showDialog;
    /**
     * Object type id and label from the last request-code-100 result; setMingCheng resends them
     * when its field already has text.
     */
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    private WheelWeekMain wheelWeekMainDate;
    private String beginTime;
    private String stateString;
    private LinearLayout redTipLayout;
    private String beifenpeirenName;//任务已经关联的人名
    private String beifenpeirenId;//任务已经关联的人的ID
    public String editWhoobj;//任务名称的类型
    private String editRelateobj;

    private String editRelateobjccname;

    /**
     * Taken from the "editRemindEmail" extra; initOpen only uses it when editTheme is present.
     */
    private boolean editRemindEmail = false;
    public boolean isSend = true;//新增任务true，编辑任务false
    /**
     * Changes to "YesEdit" only when initEditData trims seconds off the reminder time, and is
     * forwarded to the related-item picker.
     */
    public String editIsEdit = "NoEdit";
    /**
     * Changes to "YesMingEdit" in edit mode when an editFenpeirenName extra exists, and is
     * forwarded to the name picker.
     */
    public String editIsEditMing = "NoMingEdit";
    private String editFenpeirenName;
    private String editId;//任务ID
    private String editType;//任务状态
    private String editContent;//备注内容
    private String editMingChengName;//相关名称
    private String editMingChengId;//相关名称ID
    private String editXiangGuanName;//相关项名称
    private String editXiangGuanId;//相关项ID
    private String editRemindTime;//提醒时间
    private String editTheme;//任务主题
    private String editEndTime;
    private String editFenpeirenId;//被分配人ID
    public boolean isRemindTime = false;//提醒是否打开
    public boolean isRemindEmail = false;//邮件是否打开
    public String mLianxirenId = "";//联系人ID
    String mTheme;    //任务主题
    String mFenPeiRen;  //分配人
    String mDateTime;  //时间
    String mState;   //状态
    /**
     * Record id whose first three characters become "relateobj" in createJson; ids of five
     * characters or fewer are not sent.
     */
    String mXinagGuan; //相关项
    String mContent;   //任务内容
    String mJsonData;   //创建任务的JSON
    /**
     * Source of "whoid"; like mXinagGuan it needs more than five characters to be sent.
     */
    String mingchengId;
    /**
     * An empty value makes setMingCheng send the default prefix "004" instead.
     */
    public String mPrefixMingCheng = "";
    /**
     * An empty value makes setXiangGuanActivity send the default prefix "002"; initEditData fills
     * it from editRelateobj.
     */
    public String mPrefixXiangGuan = "";
    /**
     * Last "mMchengSmart" value from a picker result; it decides which of the two prefix fields
     * receives the returned "prefix".
     */
    public String mMchengSmart = "";
    private Object zhuTiData;
    WeakPromptToast weakPromptToast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newtask);
        // The watermark is drawn only when the global flag is on, and only for a logged-in user
        // with a non-empty id.
        if(CApplication.isshuiyin){
            String departmentName = "";
            // Guards against a null department, which would otherwise be concatenated as the text
            // "null" in the watermark.
            if (TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment())) {
                departmentName = "";
            } else {
                departmentName = RunTimeManager.getInstance().getDepartment();
            }
            // Watermark text is user name, two spaces, department, then the user id on a second
            // line.
            String textnews = RunTimeManager.getInstance().getUserName() + "  " + departmentName+"\n"+RunTimeManager.getInstance().getUserId();
            if(!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())){
                Watermark.getInstance().setText(textnews)
                        //水印的字体颜色
                        .setTextColor(0xff404040)
                        //水印字体的大小
                        .setTextSize(13.0f)
                        .show(this);
            }
        }
        // Must run before any headerbar call below, since the binder is what assigns that field.
        ButterKnife.bind(this);
        showDialog=new UtilsShowDialog(this);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setLeftImageGone();
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.save));
        updateImageProgress=(ImageView)findViewById(R.id.updateImageProgress);
        weakPromptToast=(WeakPromptToast)findViewById(R.id.name_cord_weaktoast);
        weakPromptToast.setGoneDelete();
        redTipLayout=(LinearLayout)findViewById(R.id.redTipLayoutEvent);
        layout = (RelativeLayout) findViewById(R.id.layout);
        remindTime = (Button) findViewById(R.id.remindTime);
        setTime = (EaseSwitchButton) findViewById(R.id.setTime);
        setEmail = (EaseSwitchButton) findViewById(R.id.setEmail);
        // Read here because setTimeStr, called later, consumes and reformats it.
        mGetTime=getIntent().getStringExtra("clickTime");
        mBtnBack = (TextView) findViewById(R.id.mBtnBack);
        zhutieditText = (EditText) findViewById(R.id.zhutieditText);
        zhutiimg = (ImageView) findViewById(R.id.zhutiimg);
        mingchengBtn = (TextView) findViewById(R.id.mingchengBtn);
        beifenpeireneditText = (TextView) findViewById(R.id.beifenpeireneditText);
        zhuangtaieditText = (TextView) findViewById(R.id.zhuangtaieditText);
        xiangguanxiangeditText = (TextView) findViewById(R.id.xiangguanxiangeditText);
        mTime = (TextView) findViewById(R.id.daoqiriqieditText);
        dataLayout = (RelativeLayout) findViewById(R.id.dataLayout);
        beizhuedit = (EditText) findViewById(R.id.beizhuedit);
        newtaskbtn = (Button) findViewById(R.id.newtaskbtn);
        nameLayout = (RelativeLayout) findViewById(R.id.nameLayout);
        loadLayout=(LinearLayout)findViewById(R.id.newtask_load_layout);
        asrVoice = (ImageView) findViewById(R.id.asr_voice);
        // Must follow the findViewById calls because it writes names into those views. It also
        // sets editId, which the title choice below depends on.
        initEditData();
        // No editId means a new task, so the title is the "new" label followed by the configured
        // task name.
        if (TextUtils.isEmpty(editId)){
            headerbar.setTitle(getString(R.string.xinjian) + CApplication.taskNameForPc);
        }else{
            headerbar.setTitle(getString(R.string.edit_task));
        }
        // Runs after initEditData because it reads editType and the edit assignee. Its assignee
        // override therefore wins over the one initEditData set.
        setTimeStr();
        // Every field below routes to onClick. initLis later replaces mTime's listener with one
        // that opens the date picker directly, so onClick never receives mTime clicks.
        mingchengBtn.setOnClickListener(this);
        remindTime.setOnClickListener(this);
        setEmail.setOnClickListener(this);
        setTime.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        zhutieditText.setOnClickListener(this);
        zhutiimg.setOnClickListener(this);
        beifenpeireneditText.setOnClickListener(this);
        zhuangtaieditText.setOnClickListener(this);
        xiangguanxiangeditText.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
        beizhuedit.setOnClickListener(this);
        newtaskbtn.setOnClickListener(this);
        mTime.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        asrVoice.setOnClickListener(this);
        initLis();
        // Reads editTheme, editRemindTime and editRemindEmail, so it has to come after
        // initEditData.
        initOpen();
        loadLayout.setVisibility(View.GONE);
    }
    //初始化获取数据
    public void initEditData(){
        // Copies every edit extra into fields first; the view setup below then decides between
        // create and edit from them.
        Intent intentData=getIntent();
        editWhoobj = intentData.getStringExtra("whoobj");
        editRelateobjccname = intentData.getStringExtra("relateobjccname");
        editRelateobj = intentData.getStringExtra("relateobj");
        editId = intentData.getStringExtra("editId");
        editTheme = intentData.getStringExtra("editTheme");
        editFenpeirenName=intentData.getStringExtra("editFenpeirenName");
        editFenpeirenId=intentData.getStringExtra("editFenpeirenId");
        editType=intentData.getStringExtra("editType");
        editMingChengName=intentData.getStringExtra("editMingChengName");
        editMingChengId=intentData.getStringExtra("editMingChengId");
        editXiangGuanName=intentData.getStringExtra("editXiangGuanName");
        editXiangGuanId=intentData.getStringExtra("editXiangGuanId");
        editContent=intentData.getStringExtra("editContent");
        editRemindTime=intentData.getStringExtra("editRemindTime");
        editRemindEmail =intentData.getBooleanExtra("editRemindEmail",false);
        beifenpeirenName = intentData.getStringExtra("beifenpei");    
        beifenpeirenId = intentData.getStringExtra("beifenpeiids");
        String userName = RunTimeManager.getInstance().getUserName();//非编辑获取当前用户
        // A "beifenpei" extra presets the assignee name and id; otherwise the logged-in user is
        // the assignee.
        if(beifenpeirenName!=null){
            beifenpeireneditText.setText(beifenpeirenName);
            userId =beifenpeirenId;
        }else{
            beifenpeireneditText.setText(userName);
            userId=RunTimeManager.getInstance().getUserId();
        }
        // Both the name and its id must be present, otherwise the field stays blank and
        // mingchengId stays null.
        if(editMingChengName!=null&&editMingChengId!=null){
            mingchengBtn.setText(editMingChengName);
            mingchengId=editMingChengId;
        }
        if(editXiangGuanName!=null&&editXiangGuanId!=null){
            xiangguanxiangeditText.setText(editXiangGuanName);
            mXinagGuan=mXgx = editXiangGuanId;
        }
        // Only a null reminder extra keeps create mode. An empty string still falls through and
        // sets isSend to false, and the theme, content and relateobj extras are read only on this
        // edit path.
        if(editRemindTime==null){
            return;
        }
        if (null != editFenpeirenName) {
            editIsEditMing="YesMingEdit";
        }
        isSend=false;
        //不是美国获取时间去掉秒
        if (!"USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            if (editRemindTime.length()>18) {
                editIsEdit = "YesEdit";
                editRemindTime = editRemindTime.substring(0, editRemindTime.length()-3);
            }
        } 
        if (null != editTheme) {
            zhutieditText.setText(editTheme);
        }
        if (null != editContent) {
            beizhuedit.setText(editContent);
            // Places the cursor after the existing text so typing appends to it.
            beizhuedit.setSelection(beizhuedit.length());
        }
        if (null != editRelateobj) {
            // Makes the related-item picker open on the edited record's object rather than the
            // default "002" prefix.
            mPrefixXiangGuan = editRelateobj;
        }
    }
    //控制界面开关
    public void initOpen(){
        // Both switches start closed and email is disabled. This is the final state for a new
        // task, because the block below runs only when editTheme came in the intent.
        isRemindTime = false;
        setTime.closeSwitch();
        setEmail.closeSwitch();
        setEmail.setEnabled(false);
        if(editTheme!=null){
            String time="";
            // A non-empty reminder is shown on the button and turns the reminder on; either way
            // the reminder switch stays usable.
            if (!"".equals(editRemindTime) && editRemindTime !=null) {
                time = editRemindTime ;
                remindTime.setText(time);
                isRemindTime = true;
                setTime.openSwitch();
                setTime.setEnabled(true);
            } else {
                isRemindTime = false;
                setTime.closeSwitch();
                setTime.setEnabled(true);
            }
            // In edit mode the email switch is enabled even when no reminder is set.
            if (editRemindEmail) {
                isRemindEmail = true;
                setEmail.openSwitch();
                setEmail.setEnabled(true);
            } else {
                setEmail.closeSwitch();
                setEmail.setEnabled(true);
            }
        }
    }
    //初始化 ，获取时间相关数据
    public void setTimeStr(){
        // Default status label shown on the form. mState is not set here, so a new task with no
        // picked status leaves it null and createJson substitutes this same label.
        stateString = getString(R.string.weikaishi);
        // A passed day is normalised to yyyy-MM-dd; for the USA it is shown through
        // StringToString5, otherwise as is.
        if (null != mGetTime && !mGetTime.equals("")) { //不为空的时候
            mGetTime = DateChangeUtil.stringToChangeDate(mGetTime, "yyyy-MM-dd");
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                mTime.setText(DateUtils.StringToString5(mGetTime));
            } else {
                mTime.setText(mGetTime);
            }
        } else {
            // Without a passed day, today's date is shown, formatted MM/dd/yyyy for the USA and
            // yyyy-MM-dd elsewhere.
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                mTime.setText(DateChangeUtil.changeTimeZoneToString("MM/dd/yyyy",new Date( )));
            } else {
                mTime.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date()));
            }

        }
        zhuangtaieditText.setText(stateString);
        // An edit status overrides both the displayed label and mState, so an unchanged edit
        // resends the same status.
        if (null != editType) {
            zhuangtaieditText.setText(editType);
            mState=editType;
        }
        // The edit assignee takes precedence over the "beifenpei" extra or the current user chosen
        // in initEditData.
        if (null != editFenpeirenName&&editFenpeirenId!=null) {
            userId =editFenpeirenId;
            beifenpeireneditText.setText(editFenpeirenName);
        }
    }
    //用于输入框的监听
    public void initLis(){
        // Replaces the listener onCreate attached; the due-date field passes mode argument 2,
        // while the reminder button passes 1.
        mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsDate.initDatePicker(NewTaskActivity.this,mTime,2);//设置时间
            }
        });
        zhutieditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
              //内容不为空时隐藏提示并恢复边框
              if(!TextUtils.isEmpty(editable)){
                  redTipLayout.setVisibility(View.GONE);
                  zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape);
              } 
            }
        });
        zhutieditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    //有焦点，边框变蓝
                    zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape_blue);
                }else{
                    //无焦点，边框变灰
                    zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape);
                }
            }
        });
        
        beizhuedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    //有焦点，边框变蓝
                    beizhuedit.setBackgroundResource(R.drawable.create_event_task_shape_blue);
                }else{
                    //无焦点，边框变灰
                    beizhuedit.setBackgroundResource(R.drawable.create_event_task_shape);
                }
            }
        });
    }
    //对于控件的处理
    @Override
    public void onClick(View arg0) {
        // Picker fields are tinted blue when tapped; onResume tints them back to gray once the
        // picker returns.
        switch (arg0.getId()) {
            case R.id.zhuangtaieditText:
                setViewBackGround(zhuangtaieditText);
                setStateActivity();
                break;
            case R.id.xiangguanxiangeditText:
                setViewBackGround(xiangguanxiangeditText);
                // Must be set before launching so the request-code-9 result is written into the
                // related-item field.
                jumbAnother = "xiangguanxiang";
                setXiangGuanActivity();
                break;
            case R.id.mingchengBtn:
                //此控件为关于名称
                setViewBackGround(mingchengBtn);
                // setMingCheng uses request code 100, whose result branch fills the name field
                // without consulting this value.
                jumbAnother = "mingcheng";
                setMingCheng();
                break;
            case R.id.beifenpeireneditText:
                setViewBackGround(beifenpeireneditText);
                setFenPeiActivity();
                break;
            case R.id.remindTime:
                if(isRemindTime){//如果开关是打开的，绑定控件时间也是可点击，否则的话不可点击
                    SaveTemporaryData.General = false;//证明在选择时间。
                    UtilsDate.initDatePicker(NewTaskActivity.this,remindTime,1);//设置时间
                }
                break;
            case R.id.newtaskbtn:
                //保存动作
                onClickRight(arg0);
                break;
            case R.id.nameLayout:
                Toast.makeText(NewTaskActivity.this, getString(R.string.taskname), Toast.LENGTH_SHORT).show();
                break;
            case R.id.setTime:
                // Turning the reminder off clears its text, clears both flags, and closes and
                // disables the email switch, since email depends on the reminder.
                if (setTime.isSwitchOpen()) {
                    remindTime.setText("");
                    isRemindTime = false;
                    isRemindEmail = false;
                    setTime.closeSwitch();
                    setEmail.closeSwitch();
                    setEmail.setEnabled(false);
                } else {
                    // Turning the reminder on also enables email by default and prefills the
                    // reminder from the due date, e.g. "yyyy-MM-dd" becomes "yyyy-MM-dd 09:00:00",
                    // with " AM" added for the USA.
                    isRemindTime = true;
                    isRemindEmail = true;//添加初始为真
                    if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                        remindTime.setText(mTime.getText() + " 09:00:00 AM");
                    } else {
                        remindTime.setText(mTime.getText() + " 09:00:00");
                    }

                    setTime.openSwitch();
                    setEmail.openSwitch();
                    setEmail.setEnabled(true);
                }
                break;
            case R.id.setEmail:
                // Toggles only the email flag; this switch is disabled while the reminder is off.
                if (setEmail.isSwitchOpen()) {
                    isRemindEmail = false;
                    setEmail.closeSwitch();
                } else {
                    isRemindEmail = true;
                    setEmail.openSwitch();
                }
                break;
                case R.id.zhutiimg:
                //添加获取主体 请求数据
                getZhuTiData();
                break;
            case R.id.asr_voice:

                // Recognised speech is inserted at the remark field's cursor, after which the
                // cursor moves to the end of the text.
                AsrRecognizerService.Companion.openAsrDialog(this, 1000, new SpeechToTextDialog.SpeechTextListener() {
                    @Override
                    public void onResult(CharSequence result) {
                        int start = beizhuedit.getSelectionStart();
                        beizhuedit.getText().insert(start, result);
                        beizhuedit.setSelection(beizhuedit.getText().length());
                    }

                });
                break;
            default:
                break;
        }
    }
    //用于处理按钮使用 true 点击  false不可点击
        public void setEnable(boolean isEnable){
            // Disabled when saving starts and re-enabled on every validation or request failure so
            // the user can retry.
            headerbar.setRightTextEnabl(isEnable);
        }
    //返回确认弹窗
    public void setShow(){

        // Cancel confirmation: the right button closes the form without saving, and the left
        // callback does nothing here.
        dialog = new BackTrueDialog(NewTaskActivity.this, R.style.DialogLoadingTheme,true);
        SaveTemporaryData.Generall="yes";
        dialog.setCanceledOnTouchOutside(true);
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
    //进行固定数据的获取
    public void getContent() {
        //获取之前判断数据是否为空
        mTheme = zhutieditText.getText().toString().trim();
        mFenPeiRen = beifenpeireneditText.getText().toString().trim();
        mDateTime = mTime.getText().toString().trim();
        mContent = beizhuedit.getText().toString().trim();
        String getBeifenpeirenNull=getString(R.string.beifenpeiren_null);
        String getTimeNull=getString(R.string.time_null);
        String getZhuangtaiNull=getString(R.string.zhuangtai_null);
        // An empty subject gets a red border and the red tip, which the TextWatcher hides again
        // once text is typed.
        if ("".equals(mTheme)) {
            zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape_red);
            redTipLayout.setVisibility(View.VISIBLE);
            setEnable(true);
            return;
        }
        if("".equals(mFenPeiRen)){
            Toast.makeText(this,getBeifenpeirenNull,Toast.LENGTH_SHORT).show();
            setEnable(true);
            return;
        }
        if("".equals(mDateTime)){
            Toast.makeText(this,getTimeNull,Toast.LENGTH_SHORT).show();
            setEnable(true);
            return;
        }
        // A null mState passes this check, because "".equals(null) is false, and createJson then
        // supplies the default label.
        if("".equals(mState)){
            Toast.makeText(this,getZhuangtaiNull,Toast.LENGTH_SHORT).show();
            setEnable(true);
            return;
        }
        createJson();
    }
    //填充 创建的数据
    public void createJson() {
        JSONObject data = new JSONObject();
        try {
            
            // With no picked status, e.g. a new task, the default not-started label is sent as
            // "status".
            if (mState==null||"".equals(mState)) {
                mState=getString(R.string.weikaishi);
            }
            // "iscompleted" is "1" only for the two literal completed labels; any other status
            // sends "0".
            if ("已结束".equals(mState) ||"Completed".equals(mState)) {
                data.put("iscompleted", "1");
            } else {
                data.put("iscompleted", "0");
            }
            data.put("subject", mTheme);
            data.put("belongtoid", userId);
            // The subject text is sent both as "subject" and as "name".
            data.put("name", mTheme);
            data.put("expiredate", mDateTime);
            data.put("status", mState);
            // Only ids longer than five characters are sent; the first three characters go out as
            // the object type, e.g. "abc123456" gives relateobj "abc".
            if (null != mXinagGuan && mXinagGuan.length()>5) {
                data.put("relateid", mXinagGuan);

                data.put("relateobj", mXinagGuan.substring(0,3));
            }
            if (null != mingchengId && mingchengId.length()>5) {
                data.put("whoid", mingchengId);
                data.put("whoobj", mingchengId.substring(0,3));
            }
            data.put("istask", "1");
            data.put("remark", mContent);
            // Sent as a JSON boolean, while "isremider" below is sent as the strings "true" or
            // "false".
            data.put("isemailnotification",isRemindEmail);
            // The button text is converted by StringToString2; if that throws, "remindertime" is
            // sent as an empty string while "isremider" stays "true".
            if (isRemindTime) {
                String reminderTime = "";
                try {
                    reminderTime = DateUtils.StringToString2(remindTime.getText().toString());
                } catch (Exception e) {

                    e.printStackTrace();
                }
                data.put("remindertime", reminderTime);
                data.put("isremider", "true");
            } else {
                data.put("isremider", "false");
                data.put("remindertime","");
            }
            // The record id is included only when editing, so the update call targets that record.
            if(editId!=null){
                data.put("id",editId);
            }
            if (isSend) {
                data.put("Not_insert_chatter_flag", "false");
            }
            // The server's data parameter takes an array, so the single object is wrapped as
            // "[{...}]".
            mJsonData = "[" + data.toString() + "]";
            System.out.println(data);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // isSend, cleared only by initEditData in edit mode, chooses between the insert and update
        // calls.
        if (isSend) {
            sendDataHttp();
        } else {
            update();
        }
    }
    //新建任务提交
    public void sendDataHttp() {
        // The progress image is shown here and hidden again in both callbacks.
        updateImageProgress.setVisibility(View.VISIBLE);
        HttpUtils httpUtils = new HttpUtils();
        // Form body: binding token, serviceName "insert", objectApiName "Task", and the JSON array
        // built by createJson.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "insert");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("data", mJsonData);
        // The logged URL masks the binding value with "***".
        LogUtils.d("request任务新建url",UrlManager.getInterfaceUrl() + "?data=" + 
                mJsonData + "&binding=***&serviceName=insert&objectApiName=Task");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean bean, String result) {
                // A card message is built only when the form was not opened from a chat, i.e. the
                // "easechat" extra is empty.
                if (TextUtils.isEmpty(getIntent().getStringExtra("easechat"))) {
                    //如果结果返回不为null和ids不为null并且ids下面的cardList不为null和cardList下面的fieldsList不为null并且groupId不为空则为顶部卡片
                    if (bean != null && !ListUtils.isEmpty(bean.getIds()) && !ListUtils.isEmpty(bean.getIds().get(0).cardList) && !ListUtils.isEmpty(bean.getIds().get(0).cardList.get(0).fieldsList) &&
                            !TextUtils.isEmpty(bean.getIds().get(0).cardList.get(0).groupId) && !TextUtils.isEmpty(bean.ids.get(0).id)) {
                        try {
                            //限定顶部卡片展示的数据数量5个，
                            List<EmTrackBean.FieldListBean> dataList = bean.getIds().get(0).cardList.get(0).fieldsList;
                            List<EmTrackBean.FieldListBean> sortList = new ArrayList<>();
                            List<EmTrackBean.FieldListBean> listt = new ArrayList<>();
                            // Fields are trimmed only when there are more than five; five or fewer
                            // are sent unchanged.
                            if (dataList.size() > 5) {
                                //先筛选出id字段后删除id字段
                                sortList.clear();
                                // Removes entries whose fieldName is "id" from the server's list
                                // before the ordered picks below.
                                for (int i = 0; i < dataList.size(); i++) {
                                    if ("id".equals(dataList.get(i).fieldName)) {
                                        dataList.remove(i);
                                    }
                                }
                                //特殊：任务和事件系统字段前五
                                //先将subject——任务主题,放到集合里
                                for (int i = 0; i < dataList.size(); i++) {
                                    if ("subject".equals(dataList.get(i).fieldName)) {
                                        sortList.add(dataList.get(i));
                                    }
                                }
                                //追加expiredate 任务到期日期集合里
                                for (int i = 0; i < dataList.size(); i++) {
                                    if ("expiredate".equals(dataList.get(i).fieldName)) {
                                        sortList.add(dataList.get(i));
                                    }
                                }
                                //追加belongtoid 负责人 到集合里
                                for (int i = 0; i < dataList.size(); i++) {
                                    if ("belongtoid".equals(dataList.get(i).fieldName)) {
                                        sortList.add(dataList.get(i));
                                    }
                                }
                                //如果获得的list大于5则取前5
                                if (sortList.size()>= 5) {
                                    listt = sortList.subList(0, 5);
                                    dataList = listt;
                                } else {
                                    //不足5个时直接使用筛选结果
                                    listt.addAll(sortList);
                                    dataList = listt;
                                }
                            }
                            // The chosen fields are serialised with Gson and re-parsed into a
                            // JSONArray for SendMessageUtils, along with the object name, group
                            // id, "NORMAL_CARD" and the new record id, then requestToken is
                            // called.
                            String jsonListStr = new Gson().toJson(dataList);
                            JSONArray jsonArray = new JSONArray(jsonListStr);
                            SendMessageUtils msgUtils = new SendMessageUtils(bean.getIds().get(0).cardList.get(0).objName, bean.getIds().get(0).cardList.get(0).groupId
                                    , "", "NORMAL_CARD", jsonArray, bean.ids.get(0).id);
                            msgUtils.requestToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The loading UI is cleared before navigating away; the save button is not
                // re-enabled on this path because the activity finishes.
                NewTaskActivity.this.showDialog.onDismissLoadingDialog();
                updateImageProgress.setVisibility(View.GONE);
                LogUtils.d("保存接口-------------------------", result);
                setIntentBeauIf(bean);
            }

            @Override
            public void handleFailure(String result) {
                // On failure a prompt toast appears, the progress is hidden and save is
                // re-enabled; the form stays open with its data.
                weakPromptToast.setAllBg(R.drawable.toast_hint);
                weakPromptToast.setTextTitle(getString(R.string.taskfail));
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                NewTaskActivity.this.showDialog.onDismissLoadingDialog();
                LogUtils.d("保存接口失败-------------------------", result);
                updateImageProgress.setVisibility(View.GONE);
                setEnable(true);
            }


        });
    }
    //进行传递
    public void setIntentBeauIf (EmTrackBean bean){
        // When creating, the id comes from the first entry of the response ids. When editing it is
        // editId, and if a create response is null the id stays null.
        String id = "";
        if (null == editId && bean != null && bean.ids != null) {
            id = bean.ids.get(0).id;
        } else {
            id = editId;
        }
        // Closes any open detail screen first so the one opened below shows the saved record
        // freshly.
        if (null != SjAndRwDetailActivity.instance) {
            SjAndRwDetailActivity.instance.finish();
        }
        // A chat caller ("easechat" equal to "true") receives the id as "eventortaskid" with
        // RESULT_OK. Otherwise the task detail opens with CODE 2, the record id and SIGN true.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("easechat")) && "true".equals(getIntent().getStringExtra("easechat"))) {
            //If it is a chat, return the value
            Intent intent=new Intent();
            intent.putExtra("eventortaskid",id);
            setResult(Activity.RESULT_OK,intent);
            finish();
        } else {
            Intent intent = new Intent(NewTaskActivity.this, SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 2);
            intent.putExtra("mRecordId", id);
            intent.putExtra("SIGN", true);
            startActivity(intent);
        }
        // The form finishes in both branches, so back navigation does not return to it.
        finish();
    }
    //编辑任务提交
    public void update() {
        // Same request as sendDataHttp but with serviceName "update"; the JSON carries the record
        // id added in createJson.
        updateImageProgress.setVisibility(View.VISIBLE);
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "update");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("data", mJsonData);
        LogUtils.d("request任务编辑url",UrlManager.getInterfaceUrl() + "?data=" + 
                mJsonData + "&binding=***&serviceName=update&objectApiName=Task");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean result, String body) {
                // Unlike the insert path, no card message is sent, and save is re-enabled after
                // handing off to setIntentBeauIf.
                NewTaskActivity.this.showDialog.onDismissLoadingDialog();
                updateImageProgress.setVisibility(View.GONE);
                LogUtils.d("保存接口-------------------------", body);

                setIntentBeauIf(result);
                setEnable(true);
            }

            @Override
            public void handleFailure(String result) {
                weakPromptToast.setAllBg(R.drawable.toast_hint);
                weakPromptToast.setTextTitle(getString(R.string.taskfail));
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                NewTaskActivity.this.showDialog.onDismissLoadingDialog();
                LogUtils.d("保存接口失败-------------------------", result);
                updateImageProgress.setVisibility(View.GONE);
                setEnable(true);
            }


        });
    }
    //跳转选择被分配人
    public void setFenPeiActivity() {
        // Opens the person picker with the current assignee text; the result comes back under
        // request code 1 as "Name" and "mId".
        String mSts = "riCheng";
        Intent intent = new Intent(this, ConvertPersionActivity.class);
        intent.putExtra("riCheng", mSts);
        intent.putExtra("fenPeiRen", beifenpeireneditText.getText().toString().trim());
        startActivityForResult(intent, mPerson);
    }
    
    /**
     * Opens the status picker with the current label; its result is read by setRsultData under
     * request code 2, or for any request whose result code is 1.
     */
    public void setStateActivity() {
        Intent intent = new Intent();
        intent.setClass(NewTaskActivity.this, NewStateActivity.class);
        intent.putExtra("m", "t");
        intent.putExtra("content", zhuangtaieditText.getText().toString().trim());
        startActivityForResult(intent, mStateCode);
    }
    //跳转选择名称
    public void setMingCheng() {
        // With text already present, the picker reopens on the last chosen object type; otherwise
        // it defaults to "lead" with the qianzaikehus label.
        String mName = mingchengBtn.getText().toString().trim();
        Intent intent = new Intent(this, EventTaskBusinessActivity.class);
        intent.setClass(NewTaskActivity.this, EventTaskBusinessActivity.class);
        if (!"".equals(mName) && mName.length() != 0) {
            intent.putExtra("NewObjId", mingChengObjId);
            intent.putExtra("NewObjName", mingChengObjName);
        } else {
            intent.putExtra("NewObjId", "lead");
            intent.putExtra("NewObjName", getString(R.string.qianzaikehus));
        }
        intent.putExtra("mMcheng", jumbAnother);
        // Default prefix "004" unless an earlier result stored one in mPrefixMingCheng.
        if ("".equals(mPrefixMingCheng)) {
            intent.putExtra("mPrefix", "004");
        } else {
            intent.putExtra("mPrefix", mPrefixMingCheng);
        }
        intent.putExtra("iSnull", mName);
        intent.putExtra("editIsEditMing", editIsEditMing);
        // Request code 100 is handled by its own onActivityResult branch, which updates the object
        // type, the prefix and mingchengId.
        startActivityForResult(intent, 100);
    }
    public void setXiangGuanActivity() {
        String mNames = xiangguanxiangeditText.getText().toString().trim();
        Intent intent = new Intent(this, EventTaskBusinessActivity.class);
        intent.setClass(NewTaskActivity.this, EventTaskBusinessActivity.class);
        // With text present, the picker reopens on the object stored from the edit extras or the
        // last code-9 result; otherwise no object is preselected.
        if (!"".equals(mNames) && mNames.length() != 0) {
            intent.putExtra("NewObjId", editRelateobj);
            intent.putExtra("NewObjName", editRelateobjccname);
        } else {
            intent.putExtra("NewObjId", "");
            if ("en".equals(mEns)) {
                intent.putExtra("NewObjName", "");
            } else {
                intent.putExtra("NewObjName", "");
            }
        }
        intent.putExtra("mMcheng", jumbAnother);
        // Default prefix "002" unless the edit extras or an earlier result stored one.
        if ("".equals(mPrefixXiangGuan)) {
            intent.putExtra("mPrefix", "002");
        } else {
            intent.putExtra("mPrefix", mPrefixXiangGuan);
        }
        intent.putExtra("iSnull", mNames);
        intent.putExtra("editIsEdit", editIsEdit);
        startActivityForResult(intent, 9);
    }

    /**
     * Blue marks the picker field being edited; onResume restores gray through
     * setViewBackGroundGray.
     */
    public void setViewBackGround(View v){
        v.setBackgroundResource(R.drawable.create_event_task_shape_blue);
    }
    public void setViewBackGroundGray(View v){
        v.setBackgroundResource(R.drawable.create_event_task_shape);
    }
    
    @Override
    protected void onResume() {
     // A global marker value "h" clears the status text once and resets the marker; mState itself
     // is not cleared.
     if("h".equals(SaveTemporaryData.mToastStr)){
         zhuangtaieditText.setText("");
         SaveTemporaryData.mToastStr="";
     }
     //网络判断方法
        if (!NetStateUtils.isNetworkConnected(NewTaskActivity.this)) {
            Utils.setFaceToast(NewTaskActivity.this, getString(R.string.nonetworkmobile));
        }
        // Undoes the blue tint onClick applied before a picker opened.
        setViewBackGroundGray(beifenpeireneditText);
        setViewBackGroundGray(zhuangtaieditText);
        setViewBackGroundGray(xiangguanxiangeditText);
        setViewBackGroundGray(mingchengBtn);
        super.onResume();
    }
    @SuppressWarnings("deprecation")
    @Override//处理传递的数据
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A cancelled picker returns no data, so the fields keep their values.
        if (data == null) {
            return;
        }
        // Result code 1 is treated as a status result whatever the request code was.
        if (1 == resultCode) {
            setRsultData(data);
            return;
        }
        // Assignee picker: an empty "Name" is ignored; otherwise both the shown name and userId
        // are replaced.
        if (requestCode == 1) {
            String mName = data.getStringExtra("Name");
            if ("".equals(mName)) {
                return;
            }
            beifenpeireneditText.setText(mName);
            userId = data.getStringExtra("mId");
        } else if (requestCode == 2) {
            setRsultData(data);
        } else if (requestCode == 9) {
            final String mName = data.getStringExtra("mName");
            if ("".equals(mName)) {
                return;
            }
            editRelateobj = data.getStringExtra("objid");
            editRelateobjccname = data.getStringExtra("mName");
            if ("xiangguanxiang".equals(jumbAnother)) {
                mXinagGuan = data.getStringExtra("mId");
                xiangguanxiangeditText.setText(mName);
            }else if ("mingcheng".equals(jumbAnother)) {
                mingchengId = data.getStringExtra("mId");
                mingchengBtn.setText(mName);
            }
            // The returned prefix is stored into whichever prefix field "mMchengSmart" names, for
            // use in later picker launches.
            mMchengSmart = data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)) {
                mPrefixMingCheng = data.getStringExtra("prefix");
            }else if ("xiangguanxiang".equals(mMchengSmart)) {
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
        } else if (requestCode == 100) {
            mMchengSmart = data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)) {
                mPrefixMingCheng = data.getStringExtra("prefix");
            }else if ("xiangguanxiang".equals(mMchengSmart)) {
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
            mingChengObjId = data.getStringExtra("objid");
            mingChengObjName = data.getStringExtra("mName");
            if ("".equals(mingChengObjName)) {
                return;
            }
            mingchengId = data.getStringExtra("mId");
            mingchengBtn.setText(mingChengObjName);
        } else if (requestCode == 1000) {//获取时间选择
            String edString = data.getStringExtra("endTime");
                mTime.setText(edString);
            
        } else if (requestCode == 10009) {
            //记录单项主体选取 需要进行修改数据的使用
            String type = data.getStringExtra("guanjianname");
            // Fills the subject with the option picked from the list that getZhuTiData loaded, and
            // places the cursor after it.
            if(zhutieditText!=null&&type!=null){
                zhutieditText.setText(type);
                zhutieditText.setSelection(type.length());
            }
        }else if(requestCode == 11)
        {
            if (data == null) {
                return;
            }
            mingchengBtn.setText(data.getStringExtra("Name"));
            // Contact picker result: the contact's name goes into the name field, and its id is
            // kept separately in mLianxirenId.
            mLianxirenId = data.getStringExtra("mId");
        }
        // Reached only on paths that did not return early.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    //返回的结果数据显示 显示状态
    public void setRsultData (Intent data){
        // The displayed label ("nameName") and the stored status value ("name") come from separate
        // extras and may differ.
        String ns = data.getStringExtra("nameName");
        stateString = data.getStringExtra("name");
        mState = stateString;
        zhuangtaieditText.setText(ns);
    }
    
    /**
     * Restores full window brightness whenever the time popup closes, including through outside
     * touches.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Bottom popup with a date-time wheel; confirming writes the formatted time into btnTime.
     * "tixing" picks the reminder layout and formatting, and any other type picks the task
     * variant.
     */
    public void showWeekBottoPopupWindow(final Button btnTime, final String type) {
        final PopupWindow mPopupWindow;
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        View view;
        if ("tixing".equals(type)) {
            view = LayoutInflater.from(this).inflate(R.layout.wshow_week_popup_window, null);
            String currentTime=btnTime.getText().toString();
            // Pads a single-digit 9 hour that is not preceded by a digit, e.g. "9:30" becomes
            // "09:30" while "19:30" is unchanged, before storing it as the wheel's initial time.
            currentTime=currentTime.replaceAll("(?<!\\d)9:","09:");
            SaveTemporaryData.ChuShiTime=currentTime;
        } else {
            SaveTemporaryData.ChuShiTime=btnTime.getText().toString();
            view = LayoutInflater.from(this).inflate(R.layout.wshow_week_popup_window_task, null);
        }
        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        WScreenInfo screenInfo = new WScreenInfo(this);
        wheelWeekMainDate = new WheelWeekMain(view, true);
        wheelWeekMainDate.screenheight = screenInfo.getHeight();
        String time = WDateUtils.currentMonth().toString();
        // The wheel starts from the current time unless the currentMonth string passes the isDate
        // check and parses.
        Calendar calendar = Calendar.getInstance();
        if (WJudgeDate.isDate(time, "yyyy-MM-DD")) {
            try {
                calendar.setTime(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int muniate = calendar.get(Calendar.MINUTE);
        wheelWeekMainDate.initDateTimePicker(year, month, day, hour, muniate);

        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // Setting a background drawable lets the popup close on outside touch and back press.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        // Dims the screen behind the popup; cancel, confirm and the dismiss listener each restore
        // 1f.
        backgroundAlpha(0.6f);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTime.setBackgroundResource(R.drawable.create_event_task_shape);
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnTime.setBackgroundResource(R.drawable.create_event_task_shape);
                beginTime = wheelWeekMainDate.getTime().toString();
                // A reminder time containing the today label has it replaced with
                // setGetSystemTime's text, drops the first four characters and is passed to
                // Utils.getTime. Otherwise English text goes through getEnglishTime, and other
                // languages prefix the current year.
                if ("tixing".equals(type)) {
                    if ("en".equals(mEns)) {
                        String str= WDateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm");
                        if(str.contains("Today")){
                         String timeData=str.replace("Today", setGetSystemTime());
                         btnTime.setText(Utils.getTime(timeData.substring(4,timeData.length())));
                        }else{
                            btnTime.setText(Utils.getEnglishTime(str));
                        }
                    } else {
                        String str=WDateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm");
                        if(str.contains("今天")){
                            String timeData=str.replace("今天", setGetSystemTime());
                            btnTime.setText(Utils.getTime(timeData.substring(4,timeData.length())));
                        }else{
                            btnTime.setText(Utils.getTime(setGetSystemTimeYear() + str));
                        }
                    }
                } else {
                    // Task-type times skip the today handling and use the English or localised
                    // task formatter directly.
                    if("en".equals(mEns)){
                        btnTime.setText(Utils.getTaskEnglishTime(beginTime));
                    }else{
                        btnTime.setText(Utils.getTimedata((WDateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm"))));
                    }
                }
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // WindowManager.LayoutParams alpha ranges from 0.0 (transparent) to 1.0 (opaque); 0.6f is
        // used for dimming.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    @Override
    public void onClickLeft(View v) {
        // The title bar's left action (cancel) asks for confirmation instead of closing directly.
        setShow();
    }

    @Override
    public void onClickRight(View v) {
        // Disabling first blocks double taps while the request is pending; each early exit below
        // re-enables it.
        setEnable(false);
        if (!NetStateUtils.isNetworkConnected(NewTaskActivity.this)) {
            Utils.setFaceToast(NewTaskActivity.this, getString(R.string.nonetworkmobile));
            setEnable(true);
            return;
        }
        getContent();
    }

    /**
     * http获取编辑主体数据
     */
    public void getZhuTiData()  {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPickListValue");
        // The body asks for the picklist values of the Task subject field; createJsonsubject is
        // called again just for the log line.
        params.addBodyParameter("data", createJsonsubject());
        LogUtils.d("request",UrlManager.getInterfaceUrl() + "?binding=***"
                + "&serviceName=getPickListValue&data=" + createJsonsubject());
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<ZhuTiBean.ZhuTiItemdata>(ZhuTiBean.ZhuTiItemdata.class) {
            @Override
            public void handleSuccess(List<ZhuTiBean.ZhuTiItemdata> dataList, String result) {
                // Each returned item's codevalue and sortorder are copied into the options model
                // that GuanJStateActivity receives.
                List<CreateAndEditBean.optionsModel> mylist = new ArrayList<>();
                mylist.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    CreateAndEditBean.optionsModel model = new CreateAndEditBean.optionsModel();
                    model.codevalue = dataList.get(i).codevalue;
                    model.sortorder = dataList.get(i).sortorder;
                    mylist.add(model);
                }
                //获取数据后判断 获取的主题是否为0为0 不可选择的话，提示错误信息
                if(mylist.size()>0)
                {
                    Intent intent = new Intent(NewTaskActivity.this,GuanJStateActivity.class);
                    intent.putExtra("leixing", "zhuti");
                    intent.putExtra("listcreatandedit", (Serializable) mylist);
                    intent.putExtra("content", zhutieditText.getText().toString());
                    // The chosen option comes back under request code 10009 as "guanjianname".
                    startActivityForResult(intent, 10009);
                }else {
                    Toast.makeText(NewTaskActivity.this, "暂不支持配置主题", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void handleFailure(String result) {

            }
        });
    }

    /**
     * 拼装Json 主体数据获取方式 json
     */
    public String createJsonsubject() {
        // Builds {"objectApiName":"Task","fieldApi":"subject","recordType":""}, or returns "" if
        // building it throws.
        JSONObject data = new JSONObject();
        String jsonData = "";
        try {
            data.put("objectApiName", "Task");
            data.put("fieldApi", "subject");
            data.put("recordType", "");
            jsonData = data.toString();
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * 返回当前的系统时间
     * @return  当前系统时间
     */
    public String setGetSystemTime() {
        // Today's date in the yyyy年MM月dd日 pattern followed by a fixed suffix, used to replace the
        // today label in reminder text.
        return DateChangeUtil.changeTimeZoneToString("yyyy年MM月dd日",new Date(System.currentTimeMillis()))+" 增加";
    }

    /**
     * 获取计划提醒的首次提醒时间
     */
    public String setGetSystemTimeRemind() {
        // Uses the device's default time zone, unlike the DateChangeUtil-based helpers around it.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        String times = df.format(new Date(System.currentTimeMillis()));
        return times;
    }
    /**
     * 返回当前的系统年
     * @return  当前系统年
     */
    public String setGetSystemTimeYear() {
        // Current year in the yyyy年 pattern, prefixed to non-today reminder text in non-English
        // mode.
        return DateChangeUtil.changeTimeZoneToString("yyyy年",new Date(System.currentTimeMillis()));
    }

    /**
     * 新增权限使用的
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the speech service so the voice input dialog can react to
        // a grant or denial.
        AsrRecognizerService.Companion.notifyPermissionsChange(permissions, grantResults);
    }
    
    
}
