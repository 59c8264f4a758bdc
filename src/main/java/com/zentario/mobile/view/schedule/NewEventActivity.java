/*
 * Creates a new calendar event or edits an existing one, and saves it to the server as an "Event"
 * record. Intent extras fill the form; when a start time is passed, the save becomes an update
 * instead of an insert. The assignee, type, subject, "who" and related-item fields are filled by
 * selector activities launched for a result, and onActivityResult stores the returned ids in
 * fields. Saving runs onClickRight, then getContent (validation), then setEtimeStime (time order),
 * then createJson, then sendDataHttp or update, and finally setIntentBeauIf, which navigates away.
 * The save button stays disabled until one of these steps fails or the screen closes.
 */
package com.zentario.mobile.view.schedule;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.SuccessBean;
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
import com.zentario.mobile.view.activity.UploadFileActivity;
import com.zentario.mobile.view.activity.beautMore.ConvertPersionActivity;
import com.zentario.mobile.view.datedialog.DateTimeUtil;
import com.zentario.mobile.view.datedialog.WDateUtils;
import com.zentario.mobile.view.datedialog.WJudgeDate;
import com.zentario.mobile.view.datedialog.WScreenInfo;
import com.zentario.mobile.view.datedialog.WheelWeekMain;
import com.zentario.mobile.weight.SlideSwitch;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.Watermark;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.ParseException;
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
 * Button clicks go to onClick. The title bar's cancel and save buttons go to onClickLeft and
 * onClickRight. SlideSwitch changes go to onChange, which does nothing.
 */
public class NewEventActivity extends FragmentActivity implements View.OnClickListener, SlideSwitch.OnChangeListener, ZentaRioTitleBar.OnTitleBarClickListener {
    private ZentaRioTitleBar headerbar;
    private TextView mBtnBack;
    private RelativeLayout layout;
    private RelativeLayout dataLayout;
    private EditText zhutieditText;
    private ImageView zhutiimg;
    private TextView beifenpeireneditText;
    private TextView zhuangtaieditText;
    private TextView xiangguanxiangeditText;
    private TextView mTime;
    private TextView btnData;
    private EditText beizhuedit;
    private Button newtaskbtn, textUploadFile;
    private String userId;
    private TextView mingchengBtn;
    private BackTrueDialog dialog;
    /**
     * Set from the type text in getContent; used only in createJson's all-empty check.
     */
    String mState;
    private LinearLayout redTipLayout;
    private FrameLayout layoutCeshi;
    private Button remindTime;
    /**
     * Request code for the assignee picker; onActivityResult handles it as case 1.
     */
    private int mPerson = 1;
    /**
     * Request code for the type picker; onActivityResult handles it as case 2.
     */
    private int mStateCode = 2;
    /**
     * Read once when the activity object is built. "en" selects English titles, labels and toasts;
     * any other value selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Type code sent as "type" in the saved JSON. It comes from editType or from the picker's
     * "name" extra, while the text view shows the separate display name.
     */
    private String stateString = "";
    /**
     * Set to "mingcheng" or "xiangguanxiang" just before a business selector opens, and passed to
     * it as "mMcheng".
     */
    private String jumbAnother = "";
    private EaseSwitchButton setEmail, setTime;
    private ImageView updateImageProgress;
    WeakPromptToast weakPromptToast;
    private LinearLayout loadLayout;

    /**
     * Email reminder flag of the event being edited; defaults to false when the extra is missing.
     */
    private boolean editRemindEmail = false;
    private String editRelateobj, editId, editTheme, editFenpeirenName, editFenpeirenId, editStartTime,
            editEndTime, editType, editMingChengName, editMingChengId, editXiangGuanName, editContent,
            editXiangGuanId, editRemindTime, editRelateobjccname;

    /**
     * True means createJson inserts a new record. initEditData sets it to false once an
     * "editStartTime" extra is present, and then the form is sent through update().
     */
    public boolean isSend = true;
    /**
     * These flags switch to "YesEdit" and "YesMingEdit" only inside initEditData's non-USA
     * trimming branch. They are forwarded to the selector screens.
     */
    public String editIsEdit = "NoEdit";
    public String editIsEditMing = "NoMingEdit";

    /**
     * Filled only in isSaveData to decide whether the leave-confirmation dialog is needed.
     */
    public String mTimeRemind = "";
    public String mEmail = "";
    /**
     * isRemindTime decides whether the reminder picker opens and whether createJson sends a
     * reminder time. isRemindEmail is sent as isemailnotification. isRemindTime stays false until
     * initView or a switch toggle sets it.
     */
    public boolean isRemindTime = false;
    public boolean isRemindEmail = true;


    String mTheme = "";
    String mFenPeiRen = "";
    private String mDatime;
    private int comefrom;
    String mStartTime = "";
    String mXinagGuan = "";
    String mContent = "";
    String mEndTime = "";
    String mJsonData;

    /**
     * Chinese defaults; getContent reassigns all five for the current language each time the user
     * saves.
     */
    String mThemes = "主题不能为空";
    String mPersons = "被分配人不能为空";
    String mTimesa = "开始时间不能为空";
    String mEnTimes = "结束时间不能为空";
    String mSaves = "正在保存...";

    //点击选择出现的对象id
    public String mLianxirenId = "";
    /**
     * Object type id and name of the chosen related item (request 10). They are handed back as
     * NewObjId and NewObjName when the related-item selector is reopened.
     */
    public String OBJID = "";
    public String OBJNAME = "";

    /**
     * Object type id and name of the chosen "who" record (request 100), reused in the same way by
     * setMingCheng.
     */
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    public String editWhoobj;
    /**
     * Record prefixes passed as "mPrefix" to the selectors. They are updated from picker results
     * according to the returned mMchengSmart value.
     */
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    public String mMchengSmart = "";
    private ImageView asrVoice;
    /**
     * Kept in a field so the confirm button listener can read the wheel after the popup has been
     * built.
     */
    private WheelWeekMain wheelWeekMainDate;
    private String beginTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.newevent);
        // When CApplication.isshuiyin is set, overlays a watermark with the user name, department
        // (empty if missing) and user id. The overlay is shown only if the user id is non-empty.
        if (CApplication.isshuiyin) {
            String department = TextUtils.isEmpty(RunTimeManager.getInstance().getDepartment()) ? "" : RunTimeManager.getInstance().getDepartment();
            String text = RunTimeManager.getInstance().getUserName() + "  " + department + "\n" + RunTimeManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getUserId())) {
                Watermark.getInstance()
                        .setText(text)
                        .setTextColor(0xFF404040) //can change color
                        .setTextSize(13) //can change textsize
                        .show(this);
            }
        }

        textUploadFile = (Button) findViewById(R.id.textUploadFile);
        // Date-time tapped in the calendar, if any; setTimeStr takes the day from it.
        mDatime = getIntent().getStringExtra("clickTime");
        comefrom = getIntent().getIntExtra("comeFrom", 0);
        // Created before any request so that every network callback can dismiss the loading
        // dialog.
        showDialog = new UtilsShowDialog(this);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.save));


        layoutCeshi = (FrameLayout) findViewById(R.id.layoutCeshi);
        updateImageProgress = (ImageView) findViewById(R.id.updateImageProgress);
        weakPromptToast = (WeakPromptToast) findViewById(R.id.name_cord_weaktoast);
        weakPromptToast.setGoneDelete();
        redTipLayout = (LinearLayout) findViewById(R.id.redTipLayoutEvent);
        layout = (RelativeLayout) findViewById(R.id.layout);
        setTime = (EaseSwitchButton) findViewById(R.id.setTime);
        setEmail = (EaseSwitchButton) findViewById(R.id.setEmail);
        remindTime = (Button) findViewById(R.id.remindTime);
        mBtnBack = (TextView) findViewById(R.id.mBtnBack);
        zhutieditText = (EditText) findViewById(R.id.zhutieditText);
        zhutiimg = (ImageView) findViewById(R.id.zhutiimg);
        mingchengBtn = (TextView) findViewById(R.id.mingchengBtn);
        beifenpeireneditText = (TextView) findViewById(R.id.beifenpeireneditText);
        zhuangtaieditText = (TextView) findViewById(R.id.zhuangtaieditText);
        xiangguanxiangeditText = (TextView) findViewById(R.id.xiangguanxiangeditText);
        mTime = (TextView) findViewById(R.id.daoqiriqieditText);
        btnData = (TextView) findViewById(R.id.btnData);
        dataLayout = (RelativeLayout) findViewById(R.id.dataLayout);
        beizhuedit = (EditText) findViewById(R.id.beizhuedit);
        newtaskbtn = (Button) findViewById(R.id.newtaskbtn);
        loadLayout = (LinearLayout) findViewById(R.id.newevent_load_layout);
        asrVoice = (ImageView) findViewById(R.id.asr_voice);

        // Must run after the views are looked up, because it writes into them. It must also run
        // before setTimeStr and initView, which read the edit* fields it fills.
        initEditData();

        // A non-empty editId selects the "edit" title; otherwise the "new" title is used.
        if ("en".equals(mEns)) {
            if (!TextUtils.isEmpty(editId)) {
                headerbar.setTitle("Edit Event");
            } else {
                headerbar.setTitle("New Event");
            }

        } else {
            if (!TextUtils.isEmpty(editId)) {
                headerbar.setTitle("编辑事件");
            } else {
                headerbar.setTitle("新建事件");
            }

        }
        // Fills start, end, assignee and reminder time. It runs before initView, so isRemindTime
        // is still false while setRemindTime runs here.
        setTimeStr();
        // The activity is registered as listener here, but initListEner later sets its own
        // listeners on mTime and btnData. Those replace this one for those two views.
        mingchengBtn.setOnClickListener(this);
        setEmail.setOnClickListener(this);
        setTime.setOnClickListener(this);
        remindTime.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        zhutieditText.setOnClickListener(this);
        zhutiimg.setOnClickListener(this);
        beifenpeireneditText.setOnClickListener(this);
        zhuangtaieditText.setOnClickListener(this);
        xiangguanxiangeditText.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
        beizhuedit.setOnClickListener(this);
        newtaskbtn.setOnClickListener(this);
        mTime.setOnClickListener(this);
        btnData.setOnClickListener(this);
        asrVoice.setOnClickListener(this);
        // Registered after the generic listeners, so its date-picker listeners take effect for the
        // start and end fields.
        initListEner();
        initView();
        loadLayout.setVisibility(View.GONE);
    }

    /**
     * Copies the edit extras into fields. An absent extra stays null, and the rest of the class
     * treats null as "new event".
     */
    public void initEditData() {
        Intent intent = getIntent();
        editWhoobj = intent.getStringExtra("whoobj");
        editRelateobjccname = intent.getStringExtra("relateobjccname");
        editRelateobj = intent.getStringExtra("relateobj");
        editId = intent.getStringExtra("editId");
        editTheme = intent.getStringExtra("editTheme");
        editFenpeirenName = intent.getStringExtra("editFenpeirenName");
        editFenpeirenId = intent.getStringExtra("editFenpeirenId");
        editStartTime = intent.getStringExtra("editStartTime");
        editEndTime = intent.getStringExtra("editEndTime");
        editType = intent.getStringExtra("editType");
        editMingChengName = intent.getStringExtra("editMingChengName");
        editMingChengId = intent.getStringExtra("editMingChengId");
        editXiangGuanName = intent.getStringExtra("editXiangGuanName");
        editXiangGuanId = intent.getStringExtra("editXiangGuanId");
        editContent = intent.getStringExtra("editContent");
        editRemindTime = intent.getStringExtra("editRemindTime");
        editRemindEmail = intent.getBooleanExtra("editRemindEmail", false);
        if (editWhoobj != null) {
            mPrefixMingCheng = editWhoobj;
        }
        if (editType != null) {
            stateString = editType;
        }
        // The name and id are applied only when both are present. mingchengId later becomes whoid
        // in createJson.
        if (editMingChengName != null && editMingChengId != null) {
            mingchengBtn.setText(editMingChengName);
            mingchengId = editMingChengId;
        }
        // mXgx is the related record id that createJson sends as relateid.
        if (editXiangGuanName != null && editXiangGuanId != null) {
            xiangguanxiangeditText.setText(editXiangGuanName);
            mXgx = editXiangGuanId;
        }
        // Without a start time this is a new event: the method stops here, isSend stays true and
        // the remaining extras are not applied.
        if (editStartTime == null) {
            return;
        }
        isSend = false;
        //非美国区域时去掉时间末尾的秒
        if (!"USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            // More than 18 characters means seconds are present. A 19-character "yyyy-MM-dd
            // HH:mm:ss" value loses its last three characters and becomes "yyyy-MM-dd HH:mm", the
            // form the non-USA parsing uses.
            if (editStartTime.length() > 18) {
                editIsEdit = "YesEdit";
                editIsEditMing = "YesMingEdit";
                editStartTime = editStartTime.substring(0, editStartTime.length() - 3);
            }
            // editEndTime and editRemindTime are dereferenced without null checks here, so callers
            // passing editStartTime outside the USA must also pass both of these extras.
            if (editEndTime.length() > 18) {
                editEndTime = editEndTime.substring(0, editEndTime.length() - 3);
            }
            if (editRemindTime.length() > 18) {
                editRemindTime = editRemindTime.substring(0, editRemindTime.length() - 3);
            }
        }
        if (editType != null) {
            zhuangtaieditText.setText(editType);
        }
        if (editContent != null) {
            beizhuedit.setText(editContent);
            // Places the cursor after the prefilled remark.
            beizhuedit.setSelection(beizhuedit.length());
        }
        if (editRelateobjccname != null) {
            OBJNAME = editRelateobjccname;
        }
        if (editRelateobj != null) {
            mPrefixXiangGuan = editRelateobj;
        }
    }


    /**
     * Opens both reminder switches by default for a new event. When editing (editTheme non-null),
     * it instead sets them from the passed reminder time and email flag.
     */
    public void initView() {
        isRemindTime = true;
        setTime.openSwitch();
        setEmail.openSwitch();
        setEmail.setEnabled(true);
        // For a new event editTheme is null, and setText(null) leaves the subject empty.
        if (!"".equals(editTheme)) {
            zhutieditText.setText(editTheme);
        }
        if (editTheme != null) {
            if (!"".equals(editRemindTime) && editRemindTime != null) {
                isRemindTime = true;
                setTime.openSwitch();
                setTime.setEnabled(true);
            } else {
                isRemindTime = false;
                setTime.closeSwitch();
                setTime.setEnabled(true);
            }

            if (editRemindEmail) {
                setEmail.openSwitch();
                setEmail.setEnabled(true);
            } else {
                // isRemindEmail is cleared only here; when editRemindEmail is true it keeps its
                // default of true.
                isRemindEmail = false;
                setEmail.closeSwitch();
                setEmail.setEnabled(true);
            }
        }
    }

    public void initListEner() {

        textUploadFile.setOnClickListener(new View.OnClickListener() {       //上传文件
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewEventActivity.this, UploadFileActivity.class);
                startActivity(intent);
            }
        });
        // Highlights the start field blue and hands it to UtilsDate.initDatePicker. onResume does
        // not reset these two fields, so the highlight stays until something else changes it.
        mTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mTime.setBackgroundResource(R.drawable.create_event_task_shape_blue);
                UtilsDate.initDatePicker(NewEventActivity.this, mTime, 1);
            }
        });
        btnData.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnData.setBackgroundResource(R.drawable.create_event_task_shape_blue);
                UtilsDate.initDatePicker(NewEventActivity.this, btnData, 1);
            }
        });

        zhutieditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the "subject required" tip once text is entered. Clearing the text again
                // does not bring the tip back.
                if (!TextUtils.isEmpty(s)) {
                    redTipLayout.setVisibility(View.GONE);
                    zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape);
                }
            }
        });
        zhutieditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Blue border while focused, plain border otherwise; getContent may replace it
                // with the red one.
                if (hasFocus) {
                    zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape_blue);
                } else {
                    zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape);
                }

            }
        });
        beizhuedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    beizhuedit.setBackgroundResource(R.drawable.create_event_task_shape_blue);
                } else {
                    beizhuedit.setBackgroundResource(R.drawable.create_event_task_shape);
                }

            }
        });
        layoutCeshi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the business selector without asking for a result.
                startActivity(new Intent(NewEventActivity.this, EventTaskBusinessActivity.class));
            }

        });
    }

    public void setTimeStr() {


        Calendar c = Calendar.getInstance();
        // Calendar.HOUR_OF_DAY is the 24-hour field. It is read before setTime and written back
        // afterwards, so a clicked day keeps the current hour instead of the clicked time's hour.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        Date date;
        // Only a non-empty clickTime changes the day. If parsing returns null, c keeps the current
        // time, and the hour is restored either way.
        if (mDatime != null && !"".equals(mDatime)) {
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                date = DateUtils.stringToDate(mDatime, "MM/dd/yyyy hh:mm:ss aa");
                if (date != null) c.setTime(DateChangeUtil.changeTimeZone("MM/dd/yyyy hh:mm:ss aa", date));
            } else {
                date = DateUtils.stringToDate(mDatime, "yyyy-MM-dd HH:mm:ss");
                if (date != null) c.setTime(DateChangeUtil.changeTimeZone("MM/dd/yyyy hh:mm:ss aa", date));
            }
            c.set(Calendar.HOUR_OF_DAY, hour);

        }
        // Minutes and seconds are zeroed, so opening the screen at 14:37 proposes a start of
        // 14:00:00.
        c.set(Calendar.MINUTE, 00);
        c.set(Calendar.SECOND, 00);
        c.add(Calendar.HOUR, 0);
        if (editStartTime == null) {
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                String ss = DateChangeUtil.changeTimeZoneToString("MM/dd/yyyy hh:mm:ss aa", c.getTime());
                // Chinese AM/PM markers are replaced with AM and PM so the text matches the "aa"
                // pattern that setRemindTime and setEtimeStime parse.
                if (ss.contains("上午")) ss = ss.replace("上午", "AM");
                if (ss.contains("下午")) ss = ss.replace("下午", "PM");
                mTime.setText(ss);
            } else {
                mTime.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", c.getTime()));
            }
        } else {
            // When editing, the trimmed edit time is shown as is.
            mTime.setText(editStartTime);
        }
        // The default end is one hour after the start; 14:00:00 becomes 15:00:00. Calendar rolls
        // over to the next day past midnight.
        c.add(Calendar.HOUR, 1);
        if (editEndTime == null) {
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                String ss = DateChangeUtil.changeTimeZoneToString("MM/dd/yyyy hh:mm:ss aa", c.getTime());
                if (ss.contains("上午")) ss = ss.replace("上午", "AM");
                if (ss.contains("下午")) ss = ss.replace("下午", "PM");
                btnData.setText(ss);
            } else {
                btnData.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", c.getTime()));
            }
        } else {
            btnData.setText(editEndTime);
        }
        // The assignee defaults to the current user unless an edit assignee was passed. userId is
        // what createJson sends as belongtoid.
        if (editFenpeirenId == null) {
            userId = RunTimeManager.getInstance().getUserId();
        } else {
            userId = editFenpeirenId;
        }
        if (editFenpeirenName == null) {
            beifenpeireneditText.setText(RunTimeManager.getInstance().getUserName());
        } else {
            beifenpeireneditText.setText(editFenpeirenName);
        }
        // Must follow the start text above, because setRemindTime derives the default reminder
        // from it.
        setRemindTime();
    }

    /**
     * Uses the passed edit reminder time if there is one. Otherwise it derives a reminder 30
     * minutes before the start shown in mTime: a start of 14:00 gives 13:30:00.
     */
    public void setRemindTime() {
        if (!TextUtils.isEmpty(editRemindTime)) {
            remindTime.setText(editRemindTime);
            isRemindTime = true;
            setTime.setEnabled(true);
            setTime.openSwitch();
            if (editRemindEmail) {
                isRemindEmail = true;
                setEmail.openSwitch();
                setEmail.setEnabled(true);
            }
        } else {
            String beginTimeStr = mTime.getText().toString();
            // Nothing is derived until a start time is shown.
            if (TextUtils.isEmpty(beginTimeStr)) return;
            String remindTimeStr = null;

            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                try {
                    long beginTimeLong = DateUtils.stringToLong(beginTimeStr, "MM/dd/yyyy hh:mm:ss aa");
                    // 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes.
                    beginTimeLong = beginTimeLong - 1000 * 60 * 30;
                    // Only a positive result is formatted; otherwise remindTimeStr stays null.
                    if (beginTimeLong > 0)
                        remindTimeStr = DateUtils.longToString(beginTimeLong, "MM/dd/yyyy hh:mm:ss aa");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // The non-USA start is parsed with minute precision, the same pattern
                    // setEtimeStime uses.
                    long beginTimeLong = DateUtils.stringToLong(beginTimeStr, "yyyy-MM-dd HH:mm");
                    beginTimeLong = beginTimeLong - 1000 * 60 * 30;
                    if (beginTimeLong > 0)
                        remindTimeStr = DateUtils.longToString(beginTimeLong, "yyyy-MM-dd HH:mm:ss");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // For a new event the result is always written, and a null result shows as empty text.
            // When editing, the text changes only if reminders are on and a value was derived, so
            // an existing value is not blanked.
            if (TextUtils.isEmpty(editTheme)) {
                remindTime.setText(remindTimeStr);
            } else {
                if (isRemindTime) {
                    if (!TextUtils.isEmpty(remindTimeStr)) {
                        remindTime.setText(remindTimeStr);
                    }
                }
            }

        }
    }

    /**
     * Asks before leaving. The right button closes the screen; the left button's callback does
     * nothing. SaveTemporaryData.Generall is a shared static flag set just before the dialog is
     * shown.
     */
    public void setShow() {
        dialog = new BackTrueDialog(NewEventActivity.this, R.style.DialogLoadingTheme, true);
        SaveTemporaryData.Generall = "yes";
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                NewEventActivity.this.finish();
            }

            @Override
            public void leftBt() {

            }
        });
    }

    //有未保存的内容时弹出确认退出框
    public void isSaveData() {
        // Assignee, start and end are not checked, because setTimeStr always prefills them.
        mTheme = zhutieditText.getText().toString().trim();
        mXinagGuan = xiangguanxiangeditText.getText().toString().trim();
        mContent = beizhuedit.getText().toString().trim();
        mTimeRemind = remindTime.getText().toString().trim();
        if (isRemindEmail) {
            mEmail = "email";
        } else {
            mEmail = "";
        }
        // The prompt appears only if some field has content. Because isRemindEmail starts true,
        // mEmail is "email" unless the email switch was turned off, so the prompt normally
        // appears. When everything is empty, the screen closes.
        if (!mTheme.equals("") || !stateString.equals("") || !mLianxirenId.equals("") || !mXinagGuan.equals("") || !mContent.equals("") || !mTimeRemind.equals("") || !mEmail.equals("")) {
            setShow();
        } else {
            finish();
        }
    }

    /**
     * Enables or disables the save text in the title bar. onClickRight disables it, and each
     * failure path turns it back on.
     */
    public void setEnable(boolean fl) {
        headerbar.setRightTextEnabl(fl);
    }

    @Override
    public void onClick(View v) {
        TextView m_showdate = (TextView) findViewById(R.id.daoqiriqieditText);
        switch (v.getId()) {
            case R.id.asr_voice:
                // Recognized speech is inserted at the remark's cursor position, then the cursor
                // moves to the end of the text.
                AsrRecognizerService.Companion.openAsrDialog(this, 1000, new SpeechToTextDialog.SpeechTextListener() {
                    @Override
                    public void onResult(CharSequence text) {
                        int selectionStart = beizhuedit.getSelectionStart();
                        beizhuedit.getText().insert(selectionStart, text);
                        beizhuedit.setSelection(beizhuedit.getText().length());
                    }
                });
                break;
            case R.id.remindTime:
                // The reminder picker opens only while reminders are on.
                if (isRemindTime) {
                    setViewBackGround(remindTime);
                    UtilsDate.initDatePicker(this, remindTime, 1);
                }
                break;

            case R.id.daoqiriqieditText:
                DateTimeUtil.initSelectTimePopuwindow(NewEventActivity.this, (TextView) findViewById(R.id.daoqiriqieditText), false);
                break;
            case R.id.btnData:
                DateTimeUtil.initSelectTimePopuwindow(NewEventActivity.this, btnData, false);
                break;
            case R.id.setTime:
                // Turning reminders off clears the reminder text and closes and disables the email
                // switch. Turning them on sets both flags before calling setRemindTime, so that
                // method's isRemindTime check passes and the 30-minute default is filled in again.
                if (setTime.isSwitchOpen()) {
                    remindTime.setText("");//关闭提醒后清空提醒时间
                    isRemindTime = false;
                    isRemindEmail = false;
                    setTime.closeSwitch();
                    setEmail.closeSwitch();
                    setEmail.setEnabled(false);
                } else {
                    isRemindTime = true;
                    isRemindEmail = true;
                    setRemindTime();
                    setTime.openSwitch();
                    setEmail.openSwitch();
                    setEmail.setEnabled(true);
                }
                break;
            case R.id.setEmail:
                if (setEmail.isSwitchOpen()) {
                    isRemindEmail = false;
                    setEmail.closeSwitch();
                } else {
                    isRemindEmail = true;
                    setEmail.openSwitch();
                }
                break;
            case R.id.mBtnBack:
                isSaveData();
                break;
            // jumbAnother must be set before setMingCheng, which sends it as "mMcheng".
            case R.id.mingchengBtn:
                setViewBackGround(mingchengBtn);
                jumbAnother = "mingcheng";
                setMingCheng();
                break;
            case R.id.beifenpeireneditText:
                setViewBackGround(beifenpeireneditText);
                setFenPeiActivity();
                break;
            case R.id.zhuangtaieditText:
                setViewBackGround(zhuangtaieditText);
                setStateActivity();
                break;
            case R.id.xiangguanxiangeditText:
                setViewBackGround(xiangguanxiangeditText);
                jumbAnother = "xiangguanxiang";
                setXiangGuanActivity();
                break;
            case R.id.zhutiimg: //主题下拉
                getZhuTiData();
                break;
            default:
                break;
        }
    }

    //主题
    public void getZhuTiData() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPickListValue");
        params.addBodyParameter("data", createJsonsubject());
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=getPickListValue&data=" + createJsonsubject());
        HttpXutil.postHttp(
                params,
                new ZentarioXutilListCallBack<ZhuTiBean.ZhuTiItemdata>(ZhuTiBean.ZhuTiItemdata.class) {

                    @Override
                    public void handleSuccess(List<ZhuTiBean.ZhuTiItemdata> data, String successString) {
                        List<CreateAndEditBean.optionsModel> listcreatandedit = new ArrayList<CreateAndEditBean.optionsModel>();
                        listcreatandedit.clear();
                        for (int i = 0; i < data.size(); i++) {
                            CreateAndEditBean.optionsModel createm = new CreateAndEditBean.optionsModel();
                            createm.codevalue = data.get(i).codevalue;
                            createm.sortorder = data.get(i).sortorder;
                            listcreatandedit.add(createm);
                        }
                        // An empty picklist shows a toast instead of opening the chooser.
                        if (listcreatandedit.size() > 0) {
                            Intent intent = new Intent(NewEventActivity.this, GuanJStateActivity.class);
                            intent.putExtra("leixing", "zhuti");
                            intent.putExtra("listcreatandedit", (Serializable) listcreatandedit);
                            intent.putExtra("content", zhutieditText.getText().toString());
                            startActivityForResult(intent, 10009);
                        } else {
                            Toast.makeText(NewEventActivity.this, "暂不支持配置主题", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void handleFailure(String errorMessage) {
                    }
                }
        );
    }

    //构造主题
    public String createJsonsubject() {
        String jsonData = "";
        JSONObject jb = new JSONObject();
        try {
            jb.put("objectApiName", "Event");
            jb.put("fieldApi", "subject");
            jb.put("recordType", "");
            jsonData = jb.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonData;
    }

    /**
     * 得到当前系统年月日
     */
    public String setGetSystemTimeRemind() {
        // Formats today's date in the device's default time zone as "yyyy-MM-dd".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * The blue border marks the field whose picker is open; onResume turns it back to gray.
     */
    @SuppressWarnings("deprecation")
    public void setViewBackGround(View v) {
        v.setBackgroundResource(R.drawable.create_event_task_shape_blue);
    }

    public void setViewBackGroundGray(View v) {
        v.setBackgroundResource(R.drawable.create_event_task_shape);
    }

    /**
     * Reads the form and checks it in order: subject, assignee, start, end. Only the first empty
     * field is marked red and save is re-enabled. When all four are filled, setEtimeStime
     * continues the save.
     */
    public void getContent() {

        mTheme = zhutieditText.getText().toString().trim();
        mFenPeiRen = beifenpeireneditText.getText().toString().trim();
        // Start and end are not trimmed, unlike the other fields.
        mStartTime = mTime.getText().toString();
        mEndTime = btnData.getText().toString();
        mState = zhuangtaieditText.getText().toString().trim();
        mXinagGuan = xiangguanxiangeditText.getText().toString().trim();
        mContent = beizhuedit.getText().toString().trim();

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
            redTipLayout.setVisibility(View.VISIBLE);
            zhutieditText.setBackgroundResource(R.drawable.create_event_task_shape_red);
            setEnable(true);
        } else if ("".equals(mFenPeiRen)) {
            beifenpeireneditText.setBackgroundResource(R.drawable.create_event_task_shape_red);
            setEnable(true);
        } else if ("".equals(mStartTime)) {
            mTime.setBackgroundResource(R.drawable.create_event_task_shape_red);
            setEnable(true);
        } else if ("".equals(mEndTime)) {
            btnData.setBackgroundResource(R.drawable.create_event_task_shape_red);
            setEnable(true);
        } else {
            setEtimeStime(mStartTime, mEndTime);
        }
    }

    /**
     * Related record id and "who" record id. Each is sent only if it is longer than 5 characters.
     */
    private String mXgx;
    private String mingchengId;
    private UtilsShowDialog showDialog;

    /**
     * Builds a one-element JSON array for the Event record, then sends it as an insert (isSend) or
     * an update. It returns early, with save re-enabled, only when every listed value is empty.
     */
    public void createJson() {
        JSONObject jsons = new JSONObject();
        if ("".equals(mTheme) & "".equals(userId) & "".equals(mStartTime)
                & "".equals(mEndTime) & "".equals(mState) & "".equals(mXinagGuan) & "".equals(mContent)) {
            setEnable(true);
            return;
        }
        try {
            jsons.put("subject", mTheme);//主题
            jsons.put("name", mTheme);
            jsons.put("belongtoid", userId);
            jsons.put("begintime", mStartTime);
            jsons.put("endtime", mEndTime);
            jsons.put("type", stateString);
            jsons.put("istask", "0");
            // The first three characters of the id become the object code; for example "abc12345"
            // gives relateobj "abc".
            if (mXgx != null && mXgx.length() > 5) {
                jsons.put("relateid", mXgx);
                jsons.put("relateobj", mXgx.substring(0, 3));
            }
            jsons.put("remark", mContent);
            // 如果明城
            if (mingchengId != null && mingchengId.length() > 5) {
                jsons.put("whoid", mingchengId);
                jsons.put("whoobj", mingchengId.substring(0, 3));
            }
            // Sent as a JSON boolean, while isremider below is sent as the string "true" or
            // "false".
            jsons.put("isemailnotification", isRemindEmail);
            if (isRemindTime) {
                // The reminder text is converted by DateUtils.StringToString2. If that throws,
                // remindertime is sent as "".
                String time = "";
                try {

                    time = DateUtils.StringToString2(remindTime.getText().toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsons.put("remindertime", time);
                jsons.put("isremider", "true");
            } else {
                jsons.put("isremider", "false");
                jsons.put("remindertime", "");
            }
            // Only records being edited carry "id", which is what the update service targets.
            if (editId != null)
                jsons.put("id", editId);
            if (isSend) {
                jsons.put("Not_insert_chatter_flag", "false");

            }
            // Result looks like [{"subject":…,"name":…,…}].
            mJsonData = "[" + jsons.toString() + "]";
            System.out.println(jsons);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isSend) {
            // 发分享到公共部分
            sendDataHttp();
        } else {
            update();
        }
    }

    /**
     * 发送数据
     */
    public void sendDataHttp() {

        updateImageProgress.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "insert");
        params.addBodyParameter("objectApiName", "Event");
        params.addBodyParameter("data", mJsonData);
        LogUtils.d("request",
                UrlManager.getInterfaceUrl() + "?data=" + mJsonData + "&serviceName=insert&objectApiName=Event");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {

            @Override
            public void handleSuccess(EmTrackBean response, String successString) {
                showDialog.onDismissLoadingDialog();
                // A card is sent only when the screen was not opened from chat ("easechat" extra
                // empty) and the response has a non-empty id, card list, field list and group id.
                if (TextUtils.isEmpty(getIntent().getStringExtra("easechat")) && response != null && !ListUtils.isEmpty(response.getIds()) && !ListUtils.isEmpty(response.getIds().get(0).cardList) && !ListUtils.isEmpty(response.getIds().get(0).cardList.get(0).fieldsList) && !TextUtils.isEmpty(response.getIds().get(0).cardList.get(0).groupId) && !TextUtils.isEmpty(response.ids.get(0).id)) {
                    try {
                        List<EmTrackBean.FieldListBean> fieldList = response.getIds().get(0).cardList.get(0).fieldsList;
                        List<EmTrackBean.FieldListBean> fieldList1 = new ArrayList<>();
                        List<EmTrackBean.FieldListBean> fieldList2 = new ArrayList<>();
                        // More than five fields are reduced to subject, begin time, end time and
                        // assignee, in that order, capped at five. Five or fewer are sent
                        // unchanged. The "id" entries are removed from the response's own list.
                        if (fieldList.size() > 5) {
                            fieldList1.clear();
                            for (int i = 0; i < fieldList.size(); i++) {
                                //去除id
                                if ("id".equals(fieldList.get(i).fieldName)) {
                                    fieldList.remove(i);
                                }
                            }

                            for (int i = 0; i < fieldList.size(); i++) {
                                if ("subject".equals(fieldList.get(i).fieldName)) fieldList1.add(fieldList.get(i));
                            }
                            for (int i = 0; i < fieldList.size(); i++) {
                                if ("begintime".equals(fieldList.get(i).fieldName)) fieldList1.add(fieldList.get(i));
                            }
                            for (int i = 0; i < fieldList.size(); i++) {
                                if ("endtime".equals(fieldList.get(i).fieldName)) fieldList1.add(fieldList.get(i));
                            }
                            for (int i = 0; i < fieldList.size(); i++) {
                                if ("belongtoid".equals(fieldList.get(i).fieldName)) fieldList1.add(fieldList.get(i));
                            }
                            if (fieldList1.size() >= 5) {
                                // subList returns a view of fieldList1 rather than a separate
                                // list.
                                fieldList2 = fieldList1.subList(0, 5);
                            } else {
                                fieldList2.addAll(fieldList1);
                            }
                        } else {
                            fieldList2 = fieldList;
                        }
                        // Gson serializes the chosen fields into a JSONArray for SendMessageUtils.
                        String fieldsString = new Gson().toJson(fieldList2);
                        JSONArray fieldJsAry = new JSONArray(fieldsString);

                        new SendMessageUtils(response.getIds().get(0).cardList.get(0).objName, response.getIds().get(0).cardList.get(0).groupId, "", "NORMAL_CARD", fieldJsAry, response.ids.get(0).id).requestToken();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                updateImageProgress.setVisibility(View.GONE);

                // Navigation happens whether or not a card was sent.
                setIntentBeauIf(response);
            }

            @Override
            public void handleFailure(String errorMessage) {

                // A failure shows the event-failure toast, hides both progress indicators and lets
                // the user save again.
                weakPromptToast.setAllBg(R.drawable.toast_hint);
                weakPromptToast.setTextTitle(getString(R.string.eventfail));
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                showDialog.onDismissLoadingDialog();
                updateImageProgress.setVisibility(View.GONE);
                LogUtils.d("保存接口失败-------------------------", errorMessage);
                setEnable(true);
            }
        });

    }

    /**
     * Uses the new record id after an insert, or editId when editing. It closes any open detail
     * screen through its static instance. Chat callers get the id back as a result; everyone else
     * is sent to a fresh detail screen. The activity finishes in both cases.
     */
    public void setIntentBeauIf(EmTrackBean response) {
        String trackId;
        if (editId == null && !ListUtils.isEmpty(response.ids)) {
            trackId = response.ids.get(0).id;
        } else {
            trackId = editId;
        }
        if (SjAndRwDetailActivity.instance != null) SjAndRwDetailActivity.instance.finish();

        // Only the exact string "true" counts as opened from chat.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("easechat")) && "true".equals(getIntent().getStringExtra("easechat"))) {
            Intent intent = new Intent();
            intent.putExtra("eventortaskid", trackId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 1);
            intent.putExtra("mRecordId", trackId);
            intent.putExtra("SIGN", true);
            startActivity(intent);
        }
        finish();

    }

    /**
     * Same request as sendDataHttp with serviceName "update". mJsonData carries "id", and no card
     * message is sent on success.
     */
    public void update() {
        updateImageProgress.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "update");
        params.addBodyParameter("objectApiName", "Event");
        params.addBodyParameter("data", mJsonData);

        LogUtils.d("request",
                UrlManager.getInterfaceUrl() + "?data=" + mJsonData + "&serviceName=update&objectApiName=Event");

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean response, String successString) {
                showDialog.onDismissLoadingDialog();
                LogUtils.d("保存接口成功-------------------------", successString);
                SuccessBean jd = new SuccessBean();
                updateImageProgress.setVisibility(View.GONE);
                setIntentBeauIf(response);
            }

            @Override
            public void handleFailure(String errorMessage) {
                // 保存之后的提示

                weakPromptToast.setAllBg(R.drawable.toast_hint);
                weakPromptToast.setTextTitle(getString(R.string.eventfail));
                setEnable(true);
                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                showDialog.onDismissLoadingDialog();
                updateImageProgress.setVisibility(View.GONE);
                LogUtils.d("保存接口失败-------------------------", errorMessage);
                setEnable(true);
            }
        });
    }

    // 分配人
    public void setFenPeiActivity() {
        Intent intent = new Intent(this, ConvertPersionActivity.class);
        if ("en".equals(mEns)) {
            intent.putExtra("User", "Assigned person");// 分配人
        } else {
            intent.putExtra("User", "被分配人");// 分配人
        }
        intent.putExtra("riCheng", "riCheng");
        intent.putExtra("fenPeiRen", beifenpeireneditText.getText().toString().trim());
        startActivityForResult(intent, mPerson);
    }

    // 状态
    public void setStateActivity() {
        Intent intent = new Intent();
        intent.setClass(this, NewStateActivity.class);
        intent.putExtra("m", "e");
        intent.putExtra("content", zhuangtaieditText.getText().toString().trim());
        startActivityForResult(intent, mStateCode);
    }

    /**
     * Without returned data it exits before calling super. resultCode is not checked, so any
     * Intent that comes back is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String personStr;
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:// 分配人
                personStr = data.getStringExtra("Name");
                if ("".equals(personStr)) {
                    return;
                }
                beifenpeireneditText.setText(personStr);
                userId = data.getStringExtra("mId");
                break;
            case 2:// 状态
                String mQueYuStr = data.getStringExtra("nameName");
                // An empty display name keeps the previous type unchanged.
                if ("".equals(mQueYuStr)) {
                    return;
                }
                stateString = data.getStringExtra("name");
                zhuangtaieditText.setText(mQueYuStr);
                break;
            case 10:// 相关项
                if (data == null) {
                    return;
                }
                // OBJID and OBJNAME are overwritten before the empty check, so an empty name still
                // replaces them but leaves mXgx and the text alone.
                OBJID = data.getStringExtra("objid");
                OBJNAME = data.getStringExtra("mName");
                if ("".equals(OBJNAME)) {
                    return;
                }
                mXgx = data.getStringExtra("mId");
                xiangguanxiangeditText.setText("");
                xiangguanxiangeditText.setText(OBJNAME);
                // The returned mMchengSmart decides which prefix field receives the returned
                // prefix.
                mMchengSmart = data.getStringExtra("mMchengSmart");
                if ("mingcheng".equals(mMchengSmart)) {
                    mPrefixMingCheng = data.getStringExtra("prefix");
                } else if ("xiangguanxiang".equals(mMchengSmart)) {
                    mPrefixXiangGuan = data.getStringExtra("prefix");
                }
                break;
            // 明城
            case 100:
                // The text is first set from "Name", then replaced by mName when that is
                // non-empty. mingchengId changes only in that second step.
                mingChengObjId = data.getStringExtra("objid");
                mingChengObjName = data.getStringExtra("mName");
                mingchengBtn.setText(data.getStringExtra("Name"));
                mLianxirenId = data.getStringExtra("mId");
                mMchengSmart = data.getStringExtra("mMchengSmart");
                if ("mingcheng".equals(mMchengSmart)) {
                    mPrefixMingCheng = data.getStringExtra("prefix");
                } else if ("xiangguanxiang".equals(mMchengSmart)) {
                    mPrefixXiangGuan = data.getStringExtra("prefix");
                }
                if ("".equals(mingChengObjName)) {
                    return;
                }
                mingchengId = data.getStringExtra("mId");
                mingchengBtn.setText(mingChengObjName);
                break;

            case 10009: //主题
                // Sets the chosen subject and moves the cursor to its end.
                String mobj = data.getStringExtra("guanjianname");
                if (zhutieditText != null && mobj != null) {
                    zhutieditText.setText(mobj);
                    zhutieditText.setSelection(mobj.length());
                }
                break;
            case 11:
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // "h" in the shared static SaveTemporaryData.mToastStr clears the type text once, and the
        // flag is reset so it runs only one time.
        if ("h".equals(SaveTemporaryData.mToastStr)) {
            zhuangtaieditText.setText("");
            SaveTemporaryData.mToastStr = "";
        }

        if (!NetStateUtils.isNetworkConnected(this)) {
            Utils.setFaceToast(NewEventActivity.this, getString(R.string.nonetworkmobile));
        }
        // Resets the four picker fields to the plain border after returning from a selector.
        setViewBackGroundGray(beifenpeireneditText);
        setViewBackGroundGray(zhuangtaieditText);
        setViewBackGroundGray(xiangguanxiangeditText);
        setViewBackGroundGray(mingchengBtn);

        super.onResume();
    }

    /**
     * With no "who" chosen, it asks for "lead" objects with a fixed display name. Otherwise it
     * reuses the last chosen type. The prefix falls back to "004" when none is known. The result
     * arrives as request 100.
     */
    public void setMingCheng() {
        String mingName = mingchengBtn.getText().toString().trim();
        Intent intent = new Intent(this, EventTaskBusinessActivity.class);
        intent.setClass(this, EventTaskBusinessActivity.class);
        if ("".equals(mingName) || mingName.length() == 0) {
            intent.putExtra("NewObjId", "lead");
            if ("en".equals(mEns)) {
                intent.putExtra("NewObjName", "Lead1");
            } else {
                intent.putExtra("NewObjName", "潜在客户");
            }

        } else {
            intent.putExtra("NewObjId", mingChengObjId);
            intent.putExtra("NewObjName", mingChengObjName);
        }
        intent.putExtra("mMcheng", jumbAnother);
        if ("".equals(mPrefixMingCheng)) {
            intent.putExtra("mPrefix", "004");
        } else {
            intent.putExtra("mPrefix", mPrefixMingCheng);
        }
        intent.putExtra("iSnull", mingchengBtn.getText().toString());
        intent.putExtra("editIsEditMing", editIsEditMing);
        startActivityForResult(intent, 100);
    }

    // 关联对象
    public void setXiangGuanActivity() {

        String liXiangStr = xiangguanxiangeditText.getText().toString().trim();
        String ming = mingchengBtn.getText().toString().trim();
        Intent intent = new Intent(this, EventTaskBusinessActivity.class);
        intent.setClass(this, EventTaskBusinessActivity.class);
        if ("".equals(liXiangStr) || liXiangStr.length() == 0) {
            intent.putExtra("NewObjId", "");
            if ("en".equals(mEns)) {
                intent.putExtra("NewObjName", "");
            } else {
                intent.putExtra("NewObjName", "");
            }
        } else {
            intent.putExtra("NewObjId", OBJID);
            intent.putExtra("NewObjName", OBJNAME);
        }
        intent.putExtra("mMcheng", jumbAnother);
        intent.putExtra("iSnull", xiangguanxiangeditText.getText().toString());//主要用于将这个值传到搜索页面
        if (!"".equals(mPrefixXiangGuan)) {
            intent.putExtra("mPrefix", mPrefixXiangGuan);
        }
        intent.putExtra("editIsEdit", editIsEdit);
        startActivityForResult(intent, 10);
    }

    /**
     * Parses start and end with the country's pattern. It returns 1 (and shows a toast) when the
     * start is not before the end, and 0 when parsing fails. Otherwise it returns -1 after
     * rewriting both times as "yyyy-MM-dd HH:mm:ss" and calling createJson. A USA start of
     * "02:00:00 PM" is therefore sent as "14:00:00".
     */
    public int setEtimeStime(String stime, String etime) {
        try {
            long l;
            long l2;
            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                l = DateUtils.stringToLong(stime, "MM/dd/yyyy hh:mm:ss aa");
                l2 = DateUtils.stringToLong(etime, "MM/dd/yyyy hh:mm:ss aa");
            } else {
                l = DateUtils.stringToLong(stime, "yyyy-MM-dd HH:mm");
                l2 = DateUtils.stringToLong(etime, "yyyy-MM-dd HH:mm");
            }
            if (l >= l2) {
                if ("en".equals(mEns)) {
                    Toast.makeText(this, "The start time can not be greater than or equal to the end time", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "开始时间不能大于等于结束时间", Toast.LENGTH_LONG).show();
                }

                setEnable(true);
                return 1;// 开始时间不早于结束时间
            }
            if (l < l2) {
                mStartTime = DateUtils.longToString(l, "yyyy-MM-dd HH:mm:ss");
                mEndTime = DateUtils.longToString(l2, "yyyy-MM-dd HH:mm:ss");
                createJson();

                return -1;// 正常
            }
            if (l == l2) {
                if ("en".equals(mEns)) {
                    Toast.makeText(this, "The end time is later than the start time", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "结束时间须晚于开始时间", Toast.LENGTH_LONG).show();
                }

                setEnable(true);
                return 2;// 无时间间隔
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            setEnable(true);
            return 0;
        }
    }

    /**
     * SlideSwitch callbacks are received, but no case changes any state.
     */
    @Override
    public void onChange(SlideSwitch slideSwitch, boolean isChecked) {
        switch (slideSwitch.getId()) {
            case R.id.setEmail:
                break;
            case R.id.setTime:

                break;
            default:
                break;
        }
    }

    /*
     *显示日期框
     */
    public void showWeekBottoPopupWindow(final Button butTime) {
        String registTime = butTime.getText().toString();
        // Pads a single-digit hour for comparison: "9:30" becomes "09:30". A 9 that follows a
        // digit ("09:", "19:") is left unchanged.
        registTime = registTime.replaceAll("(?<!\\d)9:", "09:");
        SaveTemporaryData.ChuShiTime = registTime;//保存第一次的时间，用于比较
        SaveTemporaryData.General = false;
        //获取窗口管理, 得到系统窗口服务
        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        //得到屏幕宽度
        Display display = manager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;

        //配置自定义的布局文件
        View outerView = LayoutInflater.from(NewEventActivity.this).inflate(R.layout.wshow_week_popup_window, null);
        //创建窗口 参数设置（窗口，宽度，高度）
        final PopupWindow mPopupWindow = new PopupWindow(outerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取屏幕信息
        WScreenInfo screenInfo = new WScreenInfo(NewEventActivity.this);
        //获取日期选择器对象
        wheelWeekMainDate = new WheelWeekMain(outerView, true);
        wheelWeekMainDate.screenheight = screenInfo.getHeight();

        // The wheel starts at WDateUtils.currentMonth() when that passes WJudgeDate.isDate;
        // otherwise it starts at the current time.
        String time = WDateUtils.currentMonth().toString();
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
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelWeekMainDate.initDateTimePicker(year, month, day, hour, minute);
        mPopupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        // Dims the window to 60% while the popup is open; cancel, confirm and poponDismissListener
        // restore it.
        backgroundAlpha(0.6f);
        TextView tv_cancle = (TextView) outerView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = (TextView) outerView.findViewById(R.id.tv_ensure);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                butTime.setBackgroundResource(R.drawable.create_event_task_shape);
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                butTime.setBackgroundResource(R.drawable.create_event_task_shape);
                // The local mTime string hides the mTime TextView field inside this listener.
                beginTime = wheelWeekMainDate.getTime().toString();//显示时间
                String mTime = WDateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm");
                // 英文
                if ("en".equals(mEns)) {
                    // "Today" (or "今天") is replaced with setGetSystemTime()'s text, and
                    // substring(4) then drops its first four characters, the year digits. The
                    // result, such as "年MM月dd日 增加 10:30", goes to Utils.getTime.
                    if (mTime.contains("Today")) {
                        mTime = mTime.replace("Today", setGetSystemTime());
                        butTime.setText(Utils.getTime(mTime.substring(4, mTime.length())));
                    } else {
                        String date = Utils.getEnglishTime(beginTime);
                        butTime.setText(date);
                    }
                } else {
                    // 中文
                    if (mTime.contains("今天")) {
                        mTime = mTime.replace("今天", setGetSystemTime());
                        butTime.setText(Utils.getTime(mTime.substring(4, mTime.length())));
                    } else {
                        // Other Chinese values get the current year prefix "yyyy年" before
                        // Utils.getTime.
                        butTime.setText(Utils.getTime(setGetSystemTimeYear() + mTime));
                    }
                }
                mPopupWindow.dismiss();
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Restores full opacity on any dismissal, including a touch outside the popup.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Sets the whole window's alpha, from 0 (transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Cancel behaves like the back button, asking for confirmation only if some field has content.
     */
    @Override
    public void onClickLeft(View v) {
        isSaveData();
    }

    /**
     * Disables save first so repeated taps do nothing while a save is in progress. When offline it
     * shows a toast and re-enables save; otherwise it starts validation.
     */
    @Override
    public void onClickRight(View v) {
        setEnable(false);
        if (!NetStateUtils.isNetworkConnected(this)) {
            if (!NetStateUtils.isNetworkConnected(this)) {
                Utils.setFaceToast(NewEventActivity.this, getString(R.string.nonetworkmobile));
                setEnable(true);
            } else {
                setEnable(true);
            }
        } else {
            getContent();
        }
    }

    /**
     * 得到当前系统年月
     */
    public String setGetSystemTimeEn() {
        // Year and month with a trailing dash, for example "yyyy-MM-".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-");
        java.util.Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    /**
     * 得到当前系统年月日
     */
    public String setGetSystemTime() {
        // Full date followed by the suffix " 增加"; showWeekBottoPopupWindow uses it to replace
        // "Today".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        java.util.Date date = new Date(System.currentTimeMillis());
        return sdf.format(date) + " 增加";
    }

    /**
     * 得到当前系统年份
     */
    public String setGetSystemTimeYear() {
        // Current year followed by "年".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年");
        java.util.Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the speech service so a pending voice input can
        // continue.
        AsrRecognizerService.Companion.notifyPermissionsChange(permissions, grantResults);
    }
}
