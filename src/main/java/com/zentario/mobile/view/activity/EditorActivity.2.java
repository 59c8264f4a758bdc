package com.zentario.mobile.view.activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bamboy.freedom.ui.smartrefresh.util.DensityUtil;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.dialog.SpeechToTextDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.EventOrTaskPresenter;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.Util;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.customer.CustomerActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONObject;

public class EditorActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {


    private JSONObject object = new JSONObject();
    private String isalldone;
    private int imgstate = 0;
    String prefix;
    RelativeLayout zhankai_button;
    ZentaRioTitleBar headerbar;

    private boolean imagecheck = true;
    private boolean imgMust = false;
    public boolean isHaveText = false;
    public boolean isHaveImage = false;
    LinearLayout phone_all_ll;
    TextView tvPhoneRecord;
    ImageView dingweiDelete;
    TextView xiangguanContent;
    TextView xiangguanTitle;


    private void initTijiao() {

        // The button starts highlighted when anything is already present on entry.
        if (mAddImageArray.size() > 0 || !TextUtils.isEmpty(tvPhoneRecord.getText().toString()) ||
                !TextUtils.isEmpty(etContent.getText().toString())) {

            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows used/remaining out of 500. For example, 120 characters shows
                // "120/380". Voice input is greyed out and disabled once nothing remains.
                int num = 500 - s.length();
                tvNum.setText(s.length() + "/" + num);
                asrVoice.setColorFilter(num <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                asrVoice.setEnabled(num > 0);//大于0允许录入
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The publish button stays enabled while there is text, a photo or a phone record.
                // With all three empty, it is still enabled if isHaveImage is set.
                if (s.length() <= 0 && mAddImageArray.size() <= 0 &&
                        TextUtils.isEmpty(tvPhoneRecord.getText().toString())

                ) {


                    canClick = false;
                    isHaveText = false;
                    if (isHaveImage) {

                        tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                        canClick = true;
                    } else {
                        canClick = false;
                    }
                } else {
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    canClick = true;
                    isHaveText=true;
                }

                // The remark is rewritten only while the text is non-empty. The newline separator
                // is added only when both the phone record and the text are present.
                if (s.length() > 0) {

                    if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(s.toString())) {
                        putObject("remark", tvPhoneRecord.getText().toString() + "\n" + s.toString(), true);

                    } else {
                        putObject("remark", tvPhoneRecord.getText().toString() + s.toString(), true);
                    }
                }
            }
        });
        asrVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speech dialog may add only the remaining room. For example, 480 characters
                // typed leaves 20.
                int maxLength = 500 - etContent.getText().length();
                AsrRecognizerService.Companion.openAsrDialog(EditorActivity.this,
                        maxLength, new SpeechToTextDialog.SpeechTextListener() {
                            @Override
                            public void onResult(CharSequence text) {
                                // Recognised text goes in at the cursor, then the cursor jumps to
                                // the end.
                                int start = etContent.getSelectionStart();
                                etContent.getText().insert(start, text);
                                // 移动光标至末端
                                etContent.setSelection(etContent.getText().length());
                            }
                        });
            }
        });
    }

    /**
     * Opening the camera and round-tripping its parameters is the availability probe. Any
     * exception means unavailable, and an opened camera is always released before returning.
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    ImageView addimage;
    EditText etContent;
    TextView tvNum, tvAddress, tvFabu;
    ImageView asrVoice;

    boolean iszhankai = false;

    LinearLayout ll_newcreat;

    public void onClickTakePhoto() {

        scrollview_editor.scrollTo(0, DensityUtil.dp2px(198));
        if (isCameraCanUse()) {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CApplication.SAVE_PHOTO_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name comes from the current time, and imagename keeps it after the camera
            // has been launched.
            String timeStamp = System.currentTimeMillis() + "";
            timeStamp = Tools.getTimeName(Long.parseLong(timeStamp));
            imagename = timeStamp + ".jpg";
            File out = new File(file, imagename);

            ApiUpgradeUtil.openCamera(this, TO_PHOTO_IMAGE, out);
        } else {
            DialogUtils.showQuanXian(this);
        }


    }

    public void onClickChoicePhoto() {
        scrollview_editor.scrollTo(0, DensityUtil.dp2px(198));
        PhotoFolderListActivity.setSmart(1);
        PhotoFolderListActivity.startFolderListActivity(EditorActivity.this, 1, null, 9);
    }

    public void onClickDeleteAddress() {
        dingweiDelete.setVisibility(View.GONE);
        tvAddress.setText(R.string.charudangqianweizhi);
        // 先清空定位相关字段，再丢弃当前位置
        deleteLocation();
        currentLoc = null;
    }

    /**
     * Callers must leave currentLoc non-null: the altitude marker check near the end dereferences
     * it unconditionally. Location values are cleared both from the on-screen fields that exist
     * and from the submit payload, including signindistance.
     */
    public void deleteLocation() {
        if (getViewForApiName("altitude") != null) {
            // "4.9E-324" is the text form of Double.MIN_VALUE and is treated here as "no
            // altitude", so an altitude field holding that marker is left untouched.
            if (!TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
                getViewForApiName("altitude").setText("");
            }
        }
        if (getViewForApiName("position") != null) {
            if (!TextUtils.isEmpty(currentLoc.getAddress())) {
                getViewForApiName("position").setText("");
            }
        }
        if (getViewForApiName("jingweidula") != null) {

            getViewForApiName("jingweidula").setText("");
        }
        if (getViewForApiName("jingweiduco") != null) {
            getViewForApiName("jingweiduco").setText("");
        }
        // The altitude key is cleared only when a real altitude was recorded. Position, latitude,
        // longitude and distance keys are always cleared.
        if (!"4.9E-324".equals(currentLoc.getHaiba())) {
            putObject("altitude", "", true);
        }
        putObject("position", "", true);
        putObject("jingweidula", "", true);
        putObject("jingweiduco", "", true);
        if (getViewForApiName("signindistance") != null) {

            getViewForApiName("signindistance").setText("");
        }

        putObject("signindistance", "", true);
    }

    private String contents;
    private String qidaoName;
    private String caename;
    private String caeid;
    private String khmcID;
    private BackTrueDialog dialog;
    private String isSet = "";
    private String reuevantType = "";
    private String from;
    /*
       判断点击事件或任务
     */
    private String key;
    private String address00, address01, address02, address03, address05;
    /*
     * 默认让发表按钮不可进入
     * */
    private boolean canClick = false;
    EventOrTaskPresenter mPresenter = new EventOrTaskPresenter();
    public MapLocation currentLoc = new MapLocation();
    private boolean issign = false;
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();//图片路径
    private int TO_PHOTO_IMAGE = 2; // 打开相机返回标记
    private String eventContent;
    String caeDate;
    private String eventSubject, eventWhoId, startTime, endTime;
    private String imagename;
    private String distance;


    ScrollView scrollview_editor;
    int tagtag = 0;

    //各个控件获取数据
    public void setupView() {
        tvAddress.setText(R.string.zhengdingwei);
        qidaoName = getIntent().getStringExtra("CustomerActivity");
        caename = getIntent().getStringExtra("caename");
        caeid = getIntent().getStringExtra("caeid");
        isSet = getIntent().getStringExtra("isSet");
        eventWhoId = getIntent().getStringExtra("urlId");
        khmcID = getIntent().getStringExtra("khmcID");
        contents = getIntent().getStringExtra("Content");
        reuevantType = getIntent().getStringExtra("reuevantType");
        from = getIntent().getStringExtra("from");
        key = getIntent().getStringExtra("key");
        eventSubject = getIntent().getStringExtra("name");
        currentLoc = (MapLocation) getIntent().getSerializableExtra("MapsActivity");
        startTime = getIntent().getStringExtra("startTime");//开始时间
        endTime = getIntent().getStringExtra("endTime");//结束时间

        // reuevantType must be supplied in the intent, because contains is called on it directly
        // here and in the click handlers.
        if (reuevantType.contains("Sign") || reuevantType.contains("签到") || reuevantType.contains("签退")) {
            //处理判断签到相关的业务逻辑
            issign = true;
        }


        // Without a related record id, the user is offered a picker (request code 1005). The
        // related record is needed before tijiaoBtn will send anything.
        if (TextUtils.isEmpty(eventWhoId)) {
            //没有相关项目的话，增加关联项目
            xiangguanTitle.setVisibility(View.VISIBLE);
            xiangguanContent.setVisibility(View.VISIBLE);
            xiangguanContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //相关项目跳转按钮
                    Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                    intent.setClass(EditorActivity.this.mContext, EventTaskBusinessActivity.class);
                    intent.putExtra("mMcheng", "xiangguanxiang");//项目
                    startActivityForResult(intent, 1005);
                }
            });
        } else {
            //关联项目相关的设置
            xiangguanTitle.setVisibility(View.GONE);
            xiangguanContent.setVisibility(View.GONE);
        }

        // A null flag leaves the add-image button as the layout sets it. Only the exact string
        // "true" hides it.
        if (RunTimeManager.getInstance().getIsdisablum() != null) {
            if (RunTimeManager.getInstance().getIsdisablum().equals("true")) {
                addimage.setVisibility(View.GONE);
            } else {
                addimage.setVisibility(View.VISIBLE);
            }
        }
        // With no location passed in, locating starts fresh. Otherwise the address parts are
        // copied, and sign-in types also look up the detailed address from the coordinates.
        if (currentLoc == null) {
            dingweiDelete.setVisibility(View.GONE);
            initLocation();
        } else {


            address00 = currentLoc.getGuojia();
            address01 = currentLoc.getSheng();
            address02 = currentLoc.getShi();
            address03 = currentLoc.getQu();
            address05 = currentLoc.getMoreAddress();
            if (issign) {
                //签到时根据坐标查询详细地址
                queryDetailedAddress();
            }
        }

        tvFabu.setOnClickListener(new View.OnClickListener() {
            // Clicks within 2000 ms of the last accepted one are ignored. For example, taps at 0
            // ms and 1500 ms submit once. lastclick starts at 0, so the first tap always passes.
            long lastclick = 0;

            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastclick > 2000) {
                    lastclick = now;
                    // Sign-in and call-log types submit the extra form through newCreate, where a
                    // photo can be made mandatory. Every other type needs canClick and goes
                    // through tijiaoBtn.
                    if (reuevantType.contains("Sign") || reuevantType.contains("签到") || reuevantType.contains("记录电话") || reuevantType.contains("log a call")) {
                        if (imgMust) {
                            if (mAddImageArray.size() > 0) {
                                newCreate();
                            } else {
                                Util.toast_center_img_text(EditorActivity.this, "请先选择照片", R.drawable.white_crying_face);
                            }
                        } else {
                            newCreate();
                        }
                    } else {
                        if (canClick) {
                            tijiaoBtn();
                        }
                    }
                }
            }
        });


        if (reuevantType.contains("Sign") || reuevantType.contains("签到") || reuevantType.contains("签退") || reuevantType.contains("记录电话") || reuevantType.contains("log a call")) {

            phone_all_ll.setVisibility(View.VISIBLE);
            // The container is emptied before the form is built, so running setup again does not
            // stack duplicate fields.
            ll_newcreat.removeAllViews();
            initCreateView();
            zhankai_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!iszhankai) {
                        SpUtil.putBoolean(EditorActivity.this, "iscreate", true);
                        ll_newcreat.setVisibility(View.VISIBLE);
                    } else {
                        ll_newcreat.setVisibility(View.GONE);
                        SpUtil.putBoolean(EditorActivity.this, "iscreate", false);
                    }
                    iszhankai = !iszhankai;
                }
            });
            // The expanded or collapsed state of the extra form is restored from the "iscreate"
            // preference.
            if (SpUtil.getBoolean(EditorActivity.this, "iscreate", false)) {
                ll_newcreat.setVisibility(View.VISIBLE);
            } else {
                ll_newcreat.setVisibility(View.GONE);
            }

        } else {
            phone_all_ll.setVisibility(View.GONE);
        }
    }

    public void newCreate() {

        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            putObject("position", currentLoc.getAddress(), true);
            putObject("jingweidula", currentLoc.getLatitude() + "", true);
            putObject("jingweiduco", currentLoc.getLongitude() + "", true);
            putObject("altitude", currentLoc.getHaiba(), true);
        } else if (reuevantType.contains("Sign") || reuevantType.contains("签到") || ("true".equals(CApplication.isNecessaryToLocateWhenRecordCall) && (reuevantType.contains("记录电话") | reuevantType.contains("log a call")))) {
            putObject("position", "", true);
            putObject("jingweidula", "", true);
            putObject("jingweiduco", "", true);
            putObject("altitude", "", true);
        }

        // Any non-zero imgstate stops submission here, before the title bar is disabled and before
        // the payload is built.
        if (imgstate != 0) {
            Toast.makeText(this, mContext.getResources().getString(R.string.waitimgload), Toast.LENGTH_SHORT).show();
            return;
        }
        headerbar.setRightTextIsClick(false);
        fouseconter();
        isDone(null, null, null);

        putObject("recordtype", "", true);
        // Only the prefixes "bfa" (task, "1") and "bef" (event, "0") set istask. Any other prefix
        // leaves the key as it was.
        if ("bfa".equals(prefix)) {
            putObject("istask", "1", true);
        } else if ("bef".equals(prefix)) {
            putObject("istask", "0", true);
        }

        putObject("status", "已结束", true);

        putObject("type", eventSubject, true);
        // A distance of "-1" means no distance, so signindistance is not written.
        if (!"-1".equals(distance)) {
            putObject("signindistance", distance, true);
        }
        putObject("Not_insert_chatter_flag", "false", true);
        if (object.has("position")) {

            if (currentLoc == null || TextUtils.isEmpty(currentLoc.getAddress())) {
                toasttishi(getString(R.string.gpsxinhaorui));
                return;
            }
        }
        if (object.has("jingweidula")) {

            // Latitude and longitude both exactly 0 count as no fix. One zero coordinate on its
            // own is accepted.
            if (currentLoc == null || ((currentLoc.getLatitude() == 0) && (currentLoc.getLongitude() == 0))) {
                toasttishi(getString(R.string.gpsxinhaorui));
                return;
            }
        }


        // An image-field failure is turned into the same "-1" result as a missing required field.
        // The flag is reset to true so the next attempt checks again.
        if (!imagecheck) {
            imagecheck = true;
            isalldone = "-1";
            toasttishi("图片字段校验失败");
        }

        // The payload is sent as a one-element JSON array, so {"status":"已结束"} becomes
        // [{"status":"已结束"}].
        caeDate = object.toString();
        caeDate = "[" + caeDate + "]";
        tagtag = 0;
        // A failed check ("-1") sends nothing and resets isalldone to "001w" for the next attempt.
        // It also expands the extra form and saves that state in "iscreate", so it reopens
        // expanded.
        if ("-1".equals(isalldone)) {
            caeDate = null;
            isalldone = "001w";
            toasttishi(getString(R.string.zhankaibitiantishi));
            SpUtil.putBoolean(EditorActivity.this, "iscreate", true);
            ll_newcreat.setVisibility(View.VISIBLE);
        } else {
            sendImagePush();
        }

    }


    private void siyouyunErrorDialog() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        ((TextView) inflate.findViewById(R.id.white_crying_face_titles)).setText(getResources().getString(R.string.ccchat_address));
        new ToastUtil(mContext, inflate, 0).Indefinite(mContext, "", 3000).show();
    }

    private void tijiaoBtn() {
        // With no related record, only a prompt is shown and nothing is sent.
        if (TextUtils.isEmpty(eventWhoId)) {
            final MakeTureDialog dialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
            dialog.show();
            dialog.setTitle(getString(R.string.email_xiangguan));
        } else {
            showWainting(getString(R.string.qiandao_shaodeng));
            AppContext.isSelectedNum = 0;
            if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(etContent.getText().toString())) {
                eventContent = tvPhoneRecord.getText().toString() + "\n" + etContent.getText().toString();
            } else {
                eventContent = tvPhoneRecord.getText().toString() + etContent.getText().toString();
            }
            //这里是点击发表之后进行的一系列动作
            //组织创建参数
            EventTaskEntity entity = new EventTaskEntity();
            entity.setBelongtoid(UserManager.getManager().getUser().userId);
            entity.setBelongtoidccname(UserManager.getManager().getUser().userName);
            entity.setOwnerid(UserManager.getManager().getUser().userId);
            // A key of "2" creates a task due today. Any other key creates an event whose start
            // and end are both now.
            if (TextUtils.equals(key, String.valueOf(2))) {
                //任务
                entity.setIstask(String.valueOf(1));
                //任务标识字段，1 代表是任务，0 代表着是事件
                entity.setExpiredate(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
            } else {
                //事件
                entity.setIstask(String.valueOf(0));
                String tempStartTime = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
                String tempEndTime = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis()));
                entity.setBegintime(tempStartTime);
                entity.setEndtime(tempEndTime);
            }
            // Ids beginning "003" or "004" become the who-object, with khmcID as the related
            // record. Any other id is itself the related record. For example, "003abc" gives who
            // "003".
            if (StringUtils.isNotBlank(eventWhoId)) {
                //分析Id为003或004开头的
                String who = StringUtils.substring(eventWhoId, 0, 3);
                String relateId = StringUtils.substring(khmcID, 0, 3);
                if (TextUtils.equals(who, "003") || TextUtils.equals(who, "004")) {

                    entity.setWhoid(eventWhoId);
                    entity.setWhoobj(who);

                    entity.setRelateid(khmcID);
                    entity.setRelateobj(relateId);
                } else {
                    entity.setRelateid(eventWhoId);
                    entity.setRelateobj(who);
                }
            }

            // Times passed in through the intent override the defaults above. endTime is copied
            // even when it is null.
            if (startTime != null && startTime.length() != 0) {
                entity.setBegintime(startTime);
                entity.setEndtime(endTime);
            }
            entity.setRemark(eventContent);
            // The subject is the event name followed by the bracketed caename, for example
            // "拜访[X]".
            entity.setSubject(eventSubject + "[" + caename + "]");
            entity.setIsemailnotification(String.valueOf(true));
            entity.setIsremider(String.valueOf(true));
            entity.setType(eventSubject);
            entity.setName(eventSubject);
            entity.setIscompleted(String.valueOf(1));
            entity.setStatus("已结束");
            //赋值签到地址

            if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                entity.setPosition(currentLoc.getAddress());
            } else if (qidaoName.contains("签到") || qidaoName.contains("Sign") || ("true".equals(CApplication.isNecessaryToLocateWhenRecordCall) && (reuevantType.contains("记录电话") || reuevantType.contains("log a call")))) {
                // The waiting dialog shown above is dismissed before this early return.
                siyouyunErrorDialog();
                dismissWainting();
                return;
            }

            //将创建的图片和动态、参数等相关信息传送到服务器
            if (TextUtils.equals(key, String.valueOf(2))) {
                //任务
                mPresenter.sendEventAndInsertTimeLine(entity, currentLoc, mAddImageArray, "Task",distance);
            } else {
                mPresenter.sendEventAndInsertTimeLine(entity, currentLoc, mAddImageArray, "Event",distance);
            }
        }
    }

    private void onHasSend() {
        // Tasks open task detail (CODE 2). Events opened from the map go to BeauInfoActivity; all
        // other events open event detail (CODE 1) and also close CustomerActivity.
        if (null != key && "2".equals(key)) {
            //任务
            String eventOrTaskid = CApplication.eventOrTaskid;
            Intent intent = new Intent(mContext, SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 2);
            intent.putExtra("mRecordId", eventOrTaskid);
            intent.putExtra("SIGN", true);
            mContext.startActivity(intent);
            finish();
        } else {
            if ("map".equals(from)) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", eventWhoId);
                intent.putExtra("position", "0");
                mContext.startActivity(intent);
            } else {
                //跳转到详情界面
                String eventOrTaskid = CApplication.eventOrTaskid;
                Intent intent = new Intent(mContext, SjAndRwDetailActivity.class);
                intent.putExtra("CODE", 1);//事件详情
                intent.putExtra("mRecordId", eventOrTaskid);
                intent.putExtra("SIGN", true);
                mContext.startActivity(intent);
            }
            finish();
            AppManager.getInstance().finishActivity(CustomerActivity.class);
        }
    }

}
