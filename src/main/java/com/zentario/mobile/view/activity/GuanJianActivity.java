/*
 * Shows one approval work item as a form, lets the approver edit the fields the server marks
 * writable, and submits an approve or reject action. init wires everything up: setView reads the
 * objid, workItemId and jujue extras, and initdata fetches the field metadata and builds one row
 * per field into an editable or a read-only container. Each row's picker is started for a result.
 * onActivityResult and onNewIntent then use mTextView and SelectID, both set at tap time, to write
 * the choice into the row and into pizhunmap. A title-bar tap runs isSend to copy row values and
 * flag empty required rows, then pizhun checks numbers and emails and posts pizhunmap as JSON.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.SendData;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilDaiShenPiCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.GPSCountryLocation;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.GuanJImgBean;
import com.zentario.mobile.bean.GuanJianBean;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.bean.SearchForData;
import com.zentario.mobile.dao.impl.TaskmanagerRefImpl;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.AmapListBean;
import com.zentario.mobile.model.DataForApprovalBean;
import com.zentario.mobile.model.EmTrackBean;
import com.zentario.mobile.model.GuanJSelectBean;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SendMessageUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.datedialog.WDateUtils;
import com.zentario.mobile.view.datedialog.WJudgeDate;
import com.zentario.mobile.view.datedialog.WScreenInfo;
import com.zentario.mobile.view.datedialog.WheelWeekMain;
import com.zentario.mobile.view.file.FileDetailActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Implements IEventLife so EventEngine can deliver GuanJImgBean upload results to
 * onEventMainThread. It also implements the title-bar listener so the left and right header
 * buttons cancel or submit.
 */
public class GuanJianActivity extends BaseActivity implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * Holds the editable rows, added in listvWrite order by initdata; isSend reaches them through
     * viewlist, not through this layout.
     */
    private LinearLayout bianjill;//编辑字段
    /**
     * Holds the display-only rows built from listvRead; nothing in this container is read back at
     * submit time.
     */
    private LinearLayout zhidull;//制度字段
    /**
     * Wraps the read-only section and is hidden when listvRead comes back empty.
     */
    private LinearLayout zhidu_allview;
    private LinearLayout guanjll;
    /**
     * Image container of the image row whose upload button was tapped last; it is shown again once
     * a picture comes back on request 70.
     */
    RelativeLayout imgll1;
    /**
     * Starts at "1". changeRed sets "-1" whenever a required row is empty. onClickRight then flips
     * it to "2" and shows the warning container, so the next tap submits unless isSend again finds
     * an empty required row and sets "-1".
     */
    private String issend = "1";// 1可发送 -1不可发送 2不需要判断
    /**
     * Latest AMap fix, or the last known location after a failed fix; location rows use its
     * latitude to decide which map screen to open.
     */
    private AMapLocation lastDBLocation;
    /**
     * Name of the field whose picker was opened last. Picker results carry no field key of their
     * own, so onActivityResult and onNewIntent use this name as the key in pizhunmap, chazhaomap
     * and searchData.
     */
    String SelectID;//点击的记录id
    /**
     * Record id returned by the related-item picker on request 10. When it is longer than five
     * characters, isSend submits it as relateid and its first three characters as relateobj.
     */
    private String mXgx;
    /**
     * Contact id returned by the name picker on request 100. When it is longer than five
     * characters, isSend submits it as whoid and its first three characters as whoobj.
     */
    public String mLianxirenId = "";// 联系人id
    /**
     * Object type id and name of the last related-item pick. The next launch of that picker starts
     * on this object instead of the opportunity default, unless the row is still empty or no pick
     * has set it.
     */
    public String OBJID = "";
    public String OBJNAME = "";
    /**
     * The name picker reopens on this object id and name once the row already shows a value; an
     * empty row starts on the lead object instead.
     */
    public String mingChengObjId = "";// 1.赋值给lianxiren[ id,name] 2.关联项目[id,name]
    public String mingChengObjName = "";
    /**
     * Prefixes returned by the pickers. An empty mPrefixMingCheng makes the name picker fall back
     * to "004", and an empty mPrefixXiangGuan is simply not sent to the related-item picker.
     */
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    /**
     * Decides which of the two prefix fields a picker result updates: "mingcheng" updates
     * mPrefixMingCheng and "xiangguanxiang" updates mPrefixXiangGuan.
     */
    public String mMchengSmart = "";
    /**
     * Passed unchanged to the name picker as the editIsEditMing extra.
     */
    public String editIsEditMing = "NoMingEdit";// 第一个操作的按钮是否是选择关联
    // 字段限制，默认都不同的传，只传编辑
    List<GuanJianBean.FieldInfoColItem> listvRead = new ArrayList<GuanJianBean.FieldInfoColItem>();//不可编辑
    /**
     * Editable fields in server order. Every branch of the build loop adds exactly one view to
     * viewlist per entry, so viewlist.get(i) is always the row for listvWrite.get(i), and isSend
     * depends on that pairing.
     */
    List<GuanJianBean.FieldInfoColItem> listvWrite = new ArrayList<GuanJianBean.FieldInfoColItem>();//可编辑
    /**
     * Relation entries taken from fieldReltaion; getKeyForSearch reads their lookupvalues to
     * collect the values a lookup search depends on.
     */
    List<GuanJianBean.fieldReltaionItem> listEidtobj = new ArrayList<GuanJianBean.fieldReltaionItem>();
    /**
     * Keyed by field id and filled for "L", "ct" and "Q" rows with the server's option list, which
     * the pickers get whenever no dependency narrows the choices.
     */
    Map<String, List<NewTaskBean.mDlist>> mapxuanze = new HashMap<String, List<NewTaskBean.mDlist>>();// 记录多选和单选
    /**
     * Rebuilt by isDependlist on each tap. It holds at most one entry: the tapped field id mapped
     * to the options that its controlling field's current text allows.
     */
    Map<String, List<NewTaskBean.mDlist>> mapxuanzedepend = new HashMap<String, List<NewTaskBean.mDlist>>();
    /**
     * One inflated row per listvWrite entry, in the same order.
     */
    List<View> viewlist = new ArrayList<View>();                    //所有VIEW
    /**
     * Dependency pairs from dependContainer; each names a dependent field id and the
     * controlfieldid whose value narrows its options.
     */
    List<GuanJianBean.dependContainerModel> deList = new ArrayList<GuanJianBean.dependContainerModel>();
    /**
     * Holds the single picture chosen on request 70; it is replaced by a new list on each pick and
     * handed to sendPhotoGuanJ.
     */
    List<AddImageInfo> imagelist = new ArrayList<AddImageInfo>();// 记录图片
    /**
     * Lookup ids keyed by field name, seeded from read-only "Y" rows and updated by request 222
     * and 333 results. isSend copies every entry into pizhunmap before submitting, and
     * getKeyForSearch reads ids from it for lookup-type fields.
     */
    Map<String, String> chazhaomap = new HashMap<>();
    /**
     * One ViewValue per row of both sections, editable rows first. Read-only entries get no
     * viewTextview, so getViewForApiName only ever finds editable rows.
     */
    List<ViewValue> AlllistView = new ArrayList<ViewValue>();//所有VIEW集合
    /**
     * Keyed by field name, sometimes with a two- or three-character suffix for address parts.
     * json() sends every entry, so anything left here is submitted, including seeded entries for
     * fields the user never touched.
     */
    Map<String, String> pizhunmap = new HashMap<String, String>();//提交传过去的map
    /**
     * Current lookup id per field name, sent to the lookup pickers as "value" so they can show the
     * current choice.
     */
    Map<String, String> searchData = new HashMap<>();
    /**
     * Uploads pictures chosen for image fields; the upload result returns as a GuanJImgBean event
     * handled by onEventMainThread.
     */
    private DynamicControl dynamicControl = new DynamicControl();
    private TextView bar_right;
    /**
     * Last JSON array text built by json().
     */
    private String pizhundata = null;//向服务器传送的数据
    /**
     * Value view per field id. isDependlist reads a controlling field's text from it, and
     * GetDependData and the country result write into it.
     */
    Map<String, TextView> ViewMap = new HashMap<>();
    /**
     * Field bean per field name, used to look up the type of the field named by SelectID when a
     * dropdown result comes back.
     */
    Map<String, GuanJianBean.FieldInfoColItem> BackMap = new HashMap<>();
    Map<String, TextView> NameMap = new HashMap<>();
    /**
     * True when the last "L", "ct" or "Q" picker received dependent options; request 541 then
     * joins the choices' deflangval instead of their label.
     */
    public boolean isyilai = false;
    /**
     * Items returned by the multi-lookup picker on request 333.
     */
    List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<GuanJSelectBean.GuanJianItem>();
    /**
     * Tags currently chosen for the cloudcctag field. They are seeded from the server once and
     * replaced by each request 10010 result, then sent back to the tag picker on its next launch.
     */
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    /**
     * Set once a tag pick has returned, so server tags are no longer merged into zentarioTagList.
     */
    boolean isSelectcloudccTagList = false;
    private TextView shenpiname;
    private EditText shenpivalue;
    private TextView back;
    TextView backshenpi;
    /**
     * Row holding the return-step choice; it is shown only when the server sends approval steps.
     */
    LinearLayout rela_backshenpi;
    LinearLayout container;
    /**
     * Tag name and "+N more" views of the cloudcctag row, stored at tap time so the request 10010
     * result can update them.
     */
    private TextView label_name;
    private TextView label_num_edit;
    /**
     * Scratch values reused while initdata builds allmap. Each one is reassigned with a fresh
     * instance for every entry, so the maps and lists stored in allmap are not shared with each
     * other.
     */
    Map<String, Map<String, List<NewTaskBean.mDlist>>> DependMap;
    List<NewTaskBean.mDlist> Dependlist;
    Map<String, List<NewTaskBean.mDlist>> mapitem;
    /**
     * Maps a control field id to a control value, then to a dependent field id, then to the
     * options allowed for that dependent field. Built from controlContainer and read by
     * isDependlist.
     */
    Map<String, Map<String, Map<String, List<NewTaskBean.mDlist>>>> allmap;
    /**
     * Server response for this work item; pizhun stops without a request while it is null.
     */
    GuanJianBean.GuanJianModel model;
    private LinearLayout layout_all;
    ZentaRioTitleBar headerbar;
    private String objid;
    /**
     * Work item id and record id read from the intent in setView; both server requests send them.
     */
    private String workItemId;
    /**
     * Equals "jujue" when the screen was opened to reject. In that mode every field is read-only,
     * the header says reject, and pizhun sends Rejected along with a step id.
     */
    private String isjujue;
    /**
     * Step id sent with a rejection. It defaults to the first approval step and is replaced by the
     * step chosen on request 555.
     */
    private String BackShenPiID;
    /**
     * Pairs of code value and probability, used by jieduankeneng after a dropdown pick.
     */
    private List<CreateAndEditBean.jsonmsgModel> jsonmsg;
    /**
     * Province, city and district last received by onNewIntent.
     */
    private String sheng;
    private String shi;
    private String qu;
    /**
     * Value view of the row whose picker was opened last; picker results are written into it.
     */
    TextView mTextView;
    /**
     * Country name last received from onNewIntent or from the country picker.
     */
    private String guo;
    /**
     * Image view of the image row whose upload button was tapped last.
     */
    ImageView mImageView;//图片
    /**
     * Upload hint of that same row. It is shown after a pick and hidden again when the upload
     * event reports success.
     */
    TextView imgtextv;
    public Bitmap photo;//照相
    /**
     * File path of the last chosen picture, reused when a request 70 result arrives without data.
     */
    private String picPath;//图片的path
    /**
     * Raw time text read from the wheel picker in showWeekBottoPopupWindow.
     */
    private String beginTime;//开始时间
    private WheelWeekMain wheelWeekMainDate;//时间Dialog
    /**
     * Approval steps from the server. The first one is the default return step, and the whole list
     * is passed to the step picker.
     */
    private List<GuanJianBean.ApprovalStepListItem> approvalStepList = new ArrayList<>();
    /**
     * Loading dialog shown by onClickRight. pizhun dismisses it when a check fails, when model is
     * missing, and in its response callbacks.
     */
    CallLogLoadingDialog callLogLoadingDialog;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Language code read once at construction; "en" selects the English default object names and
     * English time formats.
     */
    private String mEns = "";

    /**
     * Reads the language when the activity object is created, which is before init runs.
     */
    public GuanJianActivity() {
        mEns = RunTimeManager.getInstance().getlanguage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guan_jian;
    }

    /**
     * Order matters here: setView reads the intent extras that initdata sends, and addlistener
     * needs the views that setView binds. The loading dialog is created now but shown only on
     * submit.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //网络加载进度条
        callLogLoadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        // Paired with the decrement in onDestroy.
        CApplication.Markerposition++;
        // Registers with EventEngine so picture upload results reach onEventMainThread.
        register();
        initLocation();
        setView();
        initdata();//网络请求
        addlistener();//点击事件
    }

    /**
     * Starts AMap location updates. Each callback replaces lastDBLocation; a non-zero error code
     * shows a toast with the code and falls back to LocationManager's last known location.
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(GuanJianActivity.this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    lastDBLocation = aMapLocation;
                } else {
                    //定位失败
                    showToast(getString(R.string.dingweishibai) + aMapLocation.getErrorCode());
                    // A failed fix does not keep the previous fix; the last known location from
                    // LocationManager replaces it.
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    /**
     * Attaches listeners to views bound in setView, so it must run after setView.
     */
    private void addlistener() {
        // Opens the return-step picker with the record id and the step list; the choice comes back
        // on request 555.
        backshenpi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GuanJianActivity.this, ShenPiJIeDianActivty.class);
                intent.putExtra("relatedId", objid);
                intent.putExtra("listData", (Serializable) approvalStepList);
                startActivityForResult(intent, 555);
            }
        });
        // The opinion box gets a blue outline while focused and a plain outline otherwise.
        shenpivalue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    shenpivalue.setBackgroundResource(R.drawable.blue_white_shape);
                } else {
                    shenpivalue.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }
        });
        shenpivalue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the opinion at 999 characters: reaching 1000 cuts it back to the first 999
                // and shows a toast. The setText call fires this watcher again, but 999 is below
                // the limit, so it stops there. Example: pasting 1200 characters leaves 999.
                if (shenpivalue.getText().length() >= 1000) {
                    shenpivalue.setText(shenpivalue.getText().toString().substring(0, 999));
                    View toastRoot = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                    Message.setText(getResources().getString(R.string.beizhuzishu));
                    ToastUtil toastStart1 = new ToastUtil(GuanJianActivity.this, toastRoot, Toast.LENGTH_SHORT);
                    ToastUtil toast1 = toastStart1.Indefinite(GuanJianActivity.this, "", 3000);
                    toast1.show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Back closes the screen without submitting.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right title text submits, doing the same as the header's right button.
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRight(view);
            }
        });
    }

    /**
     * EventEngine callback for picture uploads started through dynamicControl. On success it hides
     * the upload hint and stores the returned image id under the field name the bean carries,
     * which is what json() later sends for that image field.
     */
    public void onEventMainThread(GuanJImgBean bean) {
        if (bean.isok) {
            imgtextv.setVisibility(View.GONE);
            String id = bean.imageid;
            String imagepath = bean.imagepath;
            pizhunmap.put(bean.nameid, bean.imageid);
        }
    }

    /**
     * Validates editable fields against pizhunmap, then posts the approve or reject action. It
     * reads pizhunmap.get(name) for each "E" and "N" field, so isSend must already have put the
     * row values in. A failed check shows a toast, dismisses the loading dialog and returns
     * without a request.
     */
    public void pizhun() {//进行审批
        for (int i = 0; i < listvWrite.size(); i++) {
            // A non-empty email value must pass Utils.checkEmail.
            if (listvWrite.get(i).type.equals("E")) {//是邮箱
                if (!"".equals(pizhunmap.get(listvWrite.get(i).name).toString()) && !Utils.checkEmail(pizhunmap.get(listvWrite.get(i).name).toString())) {
                    View toastRoot = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                    Message.setText(getResources().getString(R.string.senright) + listvWrite.get(i).label);
                    ToastUtil toastStart1 = new ToastUtil(this, toastRoot, Toast.LENGTH_SHORT);
                    ToastUtil toast1 = toastStart1.Indefinite(this, "", 3000);
                    toast1.show();
                    callLogLoadingDialog.dismiss();
                    return;
                }
            } else if (listvWrite.get(i).type.equals("H")) {//是电话

                if (!"".equals(pizhunmap.get(listvWrite.get(i).name).toString())) {

                }
            } else if ("N".equals(listvWrite.get(i).type)) {
                // For decimal values, dian is the index of the dot, which equals the number of
                // integer digits. If the field length is below that, the submit stops. Otherwise,
                // when decimalPlaces is set, the value is cut to that many decimals. Example:
                // "12345.678" with length "6" and decimalPlaces "2" gives dian 5; 2+5+1 = 8 is
                // less than 9, so "12345.67" is stored.
                if (pizhunmap.get(listvWrite.get(i).name).toString().contains(".")) {
                    int dian = pizhunmap.get(listvWrite.get(i).name).toString().indexOf(".");
                    if (listvWrite.get(i).fieldProperty.length != null) {
                        if (Integer.valueOf(listvWrite.get(i).fieldProperty.length) < dian) {
                            View toastRoot = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face_child, null);
                            TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                            Message.setText(listvWrite.get(i).label + "字段过大");
                            ToastUtil toastStart1 = new ToastUtil(this, toastRoot, Toast.LENGTH_SHORT);
                            ToastUtil toast1 = toastStart1.Indefinite(this, "", 3000);
                            toast1.show();
                            if (listvWrite.get(i).required.equals("1")) {

                            }
                            callLogLoadingDialog.dismiss();
                            return;
                        } else if (listvWrite.get(i).fieldProperty.decimalPlaces != null) {//限定了小数位数
                            // Nothing is cut when the value already has decimalPlaces or fewer
                            // digits after the dot.
                            if (Integer.valueOf(listvWrite.get(i).fieldProperty.decimalPlaces) + dian + 1 < pizhunmap.get(listvWrite.get(i).name).toString().length()) {
                                //超过设置位数进行截取
                                String value = pizhunmap.get(listvWrite.get(i).name).toString().substring(0, dian + Integer.valueOf(listvWrite.get(i).fieldProperty.decimalPlaces) + 1);
                                pizhunmap.put(listvWrite.get(i).name, value);
                            } else {
                                pizhunmap.put(listvWrite.get(i).name, pizhunmap.get(listvWrite.get(i).name).toString());
                            }
                        }
                    }

                } else {
                    // Without a dot, the whole text length is compared with the field length; for
                    // example, length "3" and value "1234" stop the submit.
                    if (listvWrite.get(i).fieldProperty.length != null && Integer.valueOf(listvWrite.get(i).fieldProperty.length) < pizhunmap.get(listvWrite.get(i).name).toString().length()) {
                        View toastRoot = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face_child, null);
                        TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                        Message.setText(listvWrite.get(i).label + "字段过大");
                        ToastUtil toastStart1 = new ToastUtil(this, toastRoot, Toast.LENGTH_SHORT);
                        ToastUtil toast1 = toastStart1.Indefinite(this, "", 3000);
                        toast1.show();
                        callLogLoadingDialog.dismiss();
                        return;
                    } else {
                        pizhunmap.put(listvWrite.get(i).name, pizhunmap.get(listvWrite.get(i).name).toString());
                    }
                }
            }
        }
        // Without the field metadata there is no objectApiName, so nothing is sent.
        if (model == null) {
            callLogLoadingDialog.dismiss();
            return;
        }
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "approvalProcessOperation");
        params.addBodyParameter("recordId", objid);
        params.addBodyParameter("workitemid", workItemId);
        // A rejection also sends the chosen return step; an approval does not.
        if ("jujue".equals(isjujue)) {
            params.addBodyParameter("actionType", "Rejected");
            params.addBodyParameter("stepId", BackShenPiID);
        } else {
            params.addBodyParameter("actionType", "Approved");
        }

        // The opinion text and the field changes built by json() travel together in one request.
        params.addBodyParameter("comments", shenpivalue.getText() + "");
        params.addBodyParameter("objectApiName", model.objectApiName);
        params.addBodyParameter("data", json());
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=approvalProcessOperation&recordId=" + objid + "&actionType=Approved&workitemid=" + workItemId + "&data=" + json() + "&comments=" + shenpivalue.getText() + "&objectApiName=" + model.objectApiName);
        HttpXutil.postHttp(params, new ZentarioXutilDaiShenPiCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String response, String result) {

                LogUtils.d("hahah", result);
                callLogLoadingDialog.dismiss();
                String returnInfo = "";
                boolean success = false;
                int returnCode = -1000;
                // Reads result, returnCode and returnInfo by hand. A body that does not parse
                // leaves success false and returnCode -1000, which falls through to the error
                // toast with an empty message.
                try {
                    JSONObject object = new JSONObject(result);
                    success = object.optBoolean("result");
                    returnCode = NumberUtils.toInt(object.optString("returnCode"), -1000);
                    returnInfo = object.optString("returnInfo");
                } catch (Exception e) {

                }
                // Return code -1 with "Manual" in the info hands the decision to
                // ChosePeopleActivity along with the opinion and the work item id, and this screen
                // closes.
                if (returnCode == -1 && returnInfo.contains("Manual")) {
                    Intent intent = new Intent(GuanJianActivity.this, ChosePeopleActivity.class);
                    intent.putExtra("comments", shenpivalue.getText() + "");
                    intent.putExtra("workItemId", workItemId);
                    intent.putExtra("serviceName", "doApproved");
                    startActivity(intent);
                    finish();
                    return;
                }
                // On success the body is parsed a second time as DataForApprovalBean to forward
                // card messages; other screens are then notified and this one closes.
                if (success) {
                    DataForApprovalBean bean = new Gson().fromJson(result, DataForApprovalBean.class);
                    if (bean.data != null && !ListUtils.isEmpty(bean.data.cardList)) {
                        for (int i = 0; i < bean.data.cardList.size(); i++) {

                            // Only cards with a groupId are forwarded. A card with an approvalType
                            // sends an APPROVAL_CARD text built from the operator and the action;
                            // an unrecognised type still sends, with an empty text. A card without
                            // a type sends its fieldsList as a TRACK_CARD JSON array, converted
                            // through Gson.
                            if (!TextUtils.isEmpty(bean.data.cardList.get(i).groupId)) {
                                if (!TextUtils.isEmpty(bean.data.cardList.get(i).approvalType)) {
                                    String message = "";
                                    if ("approved".equals(bean.data.cardList.get(i).approvalType)) {
                                        message = bean.data.cardList.get(i).operatorName + getString(R.string.tongguo_shenpi);
                                    }
                                    if ("rejected".equals(bean.data.cardList.get(i).approvalType)) {
                                        message = bean.data.cardList.get(i).operatorName + getString(R.string.jujue_shenpi);
                                    }
                                    if ("reassign".equals(bean.data.cardList.get(i).approvalType)) {
                                        message = bean.data.cardList.get(i).operatorName + getString(R.string.chongxinfenpei_shenpi) + bean.data.cardList.get(i).reassignUserNames;
                                    }
                                    new SendMessageUtils(getString(R.string.shenpi_message), bean.data.cardList.get(i).groupId, message, "APPROVAL_CARD", null, bean.data.cardList.get(i).id).requestToken();
                                } else {
                                    // This if has no braces, so the try block below runs only when
                                    // fieldsList is not empty.
                                    if (!ListUtils.isEmpty( bean.data.cardList.get(i).fieldsList))
                                    try {
                                        List<EmTrackBean.FieldListBean> fieldsList = bean.data.cardList.get(i).fieldsList;
                                        String s = new Gson().toJson(fieldsList);
                                        JSONArray jsonArray = new JSONArray(s);

                                        new SendMessageUtils(getString(R.string.ziduan_zhuizong), bean.data.cardList.get(i).groupId, "", "TRACK_CARD", jsonArray, bean.data.cardList.get(i).id).requestToken();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Posts "xiangqingpizhun" with the server's returnInfo so subscribers can
                    // refresh, then closes the pending-list screen if it is open.
                    SendData sendData = new SendData();
                    sendData.data = "xiangqingpizhun";
                    if (bean != null) {
                        sendData.message = bean.returnInfo;
                    }
                    EventEngine.post(sendData);
                    TaskmanagerRefImpl.getInstance().setTaskManageRefence();

                    if (ApprovalPendingActivity.instance != null) {
                        ApprovalPendingActivity.instance.finish();
                    }
                    finish();
                } else {
                    // A failed result shows the server's returnInfo as is.
                    Toast.makeText(GuanJianActivity.this, returnInfo, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void handleFailure(String error) {
                // A failure text containing "Manual" gets the same hand-off as return code -1.
                if(error.contains("Manual")){
                    Intent intent = new Intent(GuanJianActivity.this, ChosePeopleActivity.class);
                    intent.putExtra("comments", shenpivalue.getText() + "");
                    intent.putExtra("workItemId", workItemId);
                    intent.putExtra("serviceName", "doApproved");
                    startActivity(intent);
                    finish();
                    return;
                }
                View toastRoot = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                // Other failures show the error text with its line breaks removed.
                Message.setText(error.replaceAll("\n", ""));
                ToastUtil toastStart1 = new ToastUtil(GuanJianActivity.this, toastRoot, Toast.LENGTH_SHORT);
                ToastUtil toast1 = toastStart1.Indefinite(GuanJianActivity.this, "", 3000);
                toast1.show();
                callLogLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Wraps one JSON object in brackets, giving a one-element array text that is also stored in
     * pizhundata. The object holds "id" = objid followed by every pizhunmap entry, so a pizhunmap
     * key "id" would replace it. Example: objid "a01" and pizhunmap {f1=x} give
     * [{"id":"a01","f1":"x"}]. An exception leaves only what was put before it.
     */
    private String json() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", objid);
            for (Map.Entry<String, String> entry : pizhunmap.entrySet()) {
                // 前面的key String类型
                obj.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
        }
        pizhundata = obj.toString();
        pizhundata = "[" + pizhundata + "]";
        return pizhundata;
    }

    /**
     * Fetches the field metadata for the work item, then builds every row and the dependency
     * tables from the response.
     */
    private void initdata() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "queryApprovalFieldsInfo");
        params.addBodyParameter("objid", objid);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // When rejecting, the metadata request also carries actionType Rejected.
        if ("jujue".equals(isjujue)) {
            params.addBodyParameter("actionType", "Rejected");
        }

        params.addBodyParameter("workitemid", workItemId);
        params.addBodyParameter("showMarke", "1");
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?" + "serviceName=queryApprovalFieldsInfo&binding=***" + "&workitemid=" + workItemId + "&objid=" + objid);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<GuanJianBean.GuanJianModel>(GuanJianBean.GuanJianModel.class) {
            @Override
            public void handleSuccess(GuanJianBean.GuanJianModel response, String result) {
                // The form stays invisible until a response arrives. A model without fieldInfoList
                // returns right after the form is shown, so no rows are built.
                layout_all.setVisibility(View.VISIBLE);
                model = response;
                if (model == null || model.fieldInfoList == null) {
                    return;
                }
                if (response.jsonmsg != null) {
                    jsonmsg = response.jsonmsg;
                }
                // Inserts a synthetic location field in front of each "country" field. Its name is
                // the country field's name plus "1", and its apiname is that name without a
                // trailing "00"; request 5212 uses the apiname to find the address parts. Example:
                // [A, addr00] becomes [A, addr001, addr00], and i++ steps onto addr00, now at i+1,
                // so it is not handled twice.
                for (int i = 0; i < model.fieldInfoList.size(); i++) {
                    if (model.fieldInfoList.get(i).fieldEntity != null && "country".equals(model.fieldInfoList.get(i).fieldEntity)) {
                        GuanJianBean.FieldInfoColItem fieldInfoColItem = new GuanJianBean.FieldInfoColItem();
                        GuanJianBean.FieldProperty fieldProperty = new GuanJianBean.FieldProperty();
                        fieldProperty.label = getString(R.string.dilidingwei);
                        fieldProperty.type = "S";
                        fieldProperty.expressionType = CreateAndEditFragment.LOCATION_DINGWEI_TYPE;
                        fieldInfoColItem.label = getString(R.string.dilidingwei);
                        fieldInfoColItem.type = "S";
                        //apiname
                        if (response.fieldInfoList.get(i).fieldProperty.name != null && response.fieldInfoList.get(i).fieldProperty.name.endsWith("00")) {
                            // Only a name ending in "00" yields an apiname; without one, the
                            // location row cannot open GaoDeMapActivity, which needs it.
                            String apiname = response.fieldInfoList.get(i).fieldProperty.name.substring(0, response.fieldInfoList.get(i).fieldProperty.name.length() - 2);
                            fieldProperty.apiname = apiname;
                        }
                        //name
                        fieldProperty.name = response.fieldInfoList.get(i).fieldProperty.name + "1";
                        //readonly
                        fieldProperty.readonly = response.fieldInfoList.get(i).fieldProperty.readonly;
                        fieldProperty.required = response.fieldInfoList.get(i).fieldProperty.required;

                        fieldInfoColItem.name = response.fieldInfoList.get(i).fieldProperty.name + "1";
                        fieldInfoColItem.readonly = response.fieldInfoList.get(i).fieldProperty.readonly;
                        fieldInfoColItem.required = response.fieldInfoList.get(i).fieldProperty.required;
                        fieldInfoColItem.fieldProperty = fieldProperty;
                        // Inserting at i moves the country field to i+1, which is why the index is
                        // increased once more below.
                        response.fieldInfoList.add(i, fieldInfoColItem);
                        i++;
                    }
                }
                // The first step becomes the default return step and its user and name are shown.
                if (!ListUtils.isEmpty(model.approvalStepList)) {
                    approvalStepList.clear();
                    approvalStepList.addAll(model.approvalStepList);
                    rela_backshenpi.setVisibility(View.VISIBLE);
                    backshenpi.setText(model.approvalStepList.get(0).username + "," + model.approvalStepList.get(0).name);
                    BackShenPiID = model.approvalStepList.get(0).id;
                } else {
                    rela_backshenpi.setVisibility(View.GONE);
                }
                // Splits the fields. A rejection makes all of them read-only. Otherwise a field is
                // editable only when readonly is "0", its name is not recordtype and its type is
                // not "FL". Null entries are dropped.
                for (int i = 0; i < model.fieldInfoList.size(); i++) {
                    if (model.fieldInfoList.get(i) != null) {
                        if ("jujue".equals(isjujue)) {
                            listvRead.add(model.fieldInfoList.get(i));
                        } else {
                            if (("0".equals(model.fieldInfoList.get(i).readonly) && !"recordtype".equals(model.fieldInfoList.get(i).name)) && !"FL".equals(model.fieldInfoList.get(i).type)) {//可编辑的
                                listvWrite.add(model.fieldInfoList.get(i));
                            } else {//不可编辑
                                listvRead.add(model.fieldInfoList.get(i));
                            }
                        }
                    }
                }
                if (!ListUtils.isEmpty(model.fieldReltaion)) {
                    for (int i = 0; i < model.fieldReltaion.size(); i++) {
                        if (model.fieldReltaion != null && model.fieldReltaion.get(i) != null) {
                            listEidtobj.add(model.fieldReltaion.get(i));
                        }
                    }
                }
                // A star marks the opinion as required when opinionRequried is "1"; isSend
                // enforces it.
                if ("1".equals(model.opinionRequried)) {
                    SetLeftImg(shenpiname, true);
                } else {
                    SetLeftImg(shenpiname, false);
                }
                if (model.dependContainer != null) {
                    for (int i = 0; i < model.dependContainer.size(); i++) {
                        deList.add(model.dependContainer.get(i));
                    }
                }
                // Example: controlfield "f1" with value "Red", whose dependField "f2" lists [a,
                // b], gives allmap.get("f1").get("Red").get("f2") = [a, b].
                allmap = new HashMap<String, Map<String, Map<String, List<NewTaskBean.mDlist>>>>();

                if (model != null && model.controlContainer != null) {
                    for (int i = 0; i < model.controlContainer.size(); i++) {
                        DependMap = new HashMap<String, Map<String, List<NewTaskBean.mDlist>>>();
                        for (int f = 0; f < model.controlContainer.get(i).controlVals.size(); f++) {
                            mapitem = new HashMap<String, List<NewTaskBean.mDlist>>();
                            for (int l = 0; l < model.controlContainer.get(i).controlVals.get(f).dependFields.size(); l++) {
                                Dependlist = new ArrayList<NewTaskBean.mDlist>();
                                for (int ff = 0; ff < model.controlContainer.get(i).controlVals.get(f).dependFields.get(l).vals.size(); ff++) {
                                    Dependlist.add(model.controlContainer.get(i).controlVals.get(f).dependFields.get(l).vals.get(ff));
                                }
                                mapitem.put(model.controlContainer.get(i).controlVals.get(f).dependFields.get(l).dependfieldid, Dependlist);
                            }
                            DependMap.put(model.controlContainer.get(i).controlVals.get(f).val, mapitem);
                        }
                        allmap.put(model.controlContainer.get(i).controlfield, DependMap);
                    }
                }

                //字段  只读
                if (ListUtils.isEmpty(listvRead)) {
                    zhidu_allview.setVisibility(View.GONE);
                } else {
                    zhidu_allview.setVisibility(View.VISIBLE);
                }
                // Builds one editable row per field and chooses the layout by name and type. Each
                // row is added to bianjill and recorded in viewlist and AlllistView.
                for (int i = 0; i < listvWrite.size(); i++) {
                    // For a record whose id starts with "bef" or "bfa" and is longer than four
                    // characters, relateid and whoid become "XGXMC" rows with their own pickers.
                    // The bean itself is changed, so later type checks also see "XGXMC".
                    if (objid != null && objid.length() > 4) {
                        if ("bef".equals(objid.substring(0,3)) || "bfa".equals(objid.substring(0,3))){
                            if ("relateid".equals(listvWrite.get(i).name)) {
                                listvWrite.get(i).type = "XGXMC";
                            } else if((listvWrite.get(i).name).equals("whoid")){
                                listvWrite.get(i).type = "XGXMC";
                            }
                        }
                    }
                    View view = null;
                    TextView viewTextview = null;
                    //标签
                    if ("cloudcctag".equals(listvWrite.get(i).name)) {
                        // Tag row: shows the first tag's name and color and "+N more" for the
                        // rest. For example, three tags show the first one and "+2 more".
                        view = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                        TextView label_tu_name = (TextView) view.findViewById(R.id.label_tu_name);
                        TextView label_num = (TextView) view.findViewById(R.id.label_num);
                        TextView type_l_inpute = (TextView) view.findViewById(R.id.type_l_inpute);
                        ImageView required_img = (ImageView) view.findViewById(R.id.required_img);
                        TextView type_l_name = (TextView) view.findViewById(R.id.type_l_name);
                        if ("1".equals(listvWrite.get(i).fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        if (!ListUtils.isEmpty(listvWrite.get(i).cloudcctagList)) {
                            if (listvWrite.get(i).cloudcctagList.size() > 1) {
                                label_tu_name.setText("" + listvWrite.get(i).cloudcctagList.get(0).name);
                                label_num.setText("+" + (listvWrite.get(i).cloudcctagList.size() - 1) + " more");
                            } else {
                                label_tu_name.setText("" + listvWrite.get(i).cloudcctagList.get(0).name);
                                label_num.setText("");
                            }
                            if ("hong".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                            } else if ("huang".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                            } else if ("lv".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                            } else if ("lan".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                            } else if ("hui".equals(listvWrite.get(i).cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                            }
                        }
                        // Server tags seed the picker list only until a pick has returned.
                        if (!isSelectcloudccTagList && !ListUtils.isEmpty(listvWrite.get(i).cloudcctagList)) {
                            zentarioTagList.addAll(listvWrite.get(i).cloudcctagList);
                        }
                        viewlist.add(view);
                        ChangeBackGround(type_l_inpute);
                        type_l_name.setText(listvWrite.get(i).fieldProperty.label);
                        int finalI19 = i;
                        // Keeps this row's tag views so request 10010 can update them, then opens
                        // SelectLabelActivity with the current tags, the object id and the work
                        // item id.
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                label_name = label_tu_name;
                                label_num_edit = label_num;
                                setBackGroud(type_l_inpute, listvWrite.get(finalI19).type);
                                Intent intent = new Intent(mContext, SelectLabelActivity.class);
                                if (!ListUtils.isEmpty(zentarioTagList)) {
                                    intent.putExtra("data", (Serializable) zentarioTagList);
                                }
                                intent.putExtra("objId", objid);
                                intent.putExtra("recordId", workItemId);
                                GuanJianActivity.this.startActivityForResult(intent, 10010);
                            }
                        });
                        viewTextview = type_l_inpute;
                    } else if (listvWrite.get(i).type.equals("D")) {
                        // Type "D": a tap opens UtilsDate's picker in mode 2 writing into this
                        // view, and isSend later takes the view's text.
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel1, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                        viewTextview = textvalue;
                        textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                        textvalue.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                        textvalue.setTag(view);
                        ChangeBackGround(textvalue);
                        int finalI9 = i;
                        textvalue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setBackGroud(textvalue, listvWrite.get(finalI9).type);
                                UtilsDate.initDatePickerTV(GuanJianActivity.this, textvalue, 2);
                            }
                        });
                        SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                        viewlist.add(view);
                        // The value view is registered by field id for dependency and relation
                        // lookups, the bean by name for result handling.
                        ViewMap.put(listvWrite.get(i).id, textvalue);
                        BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                        NameMap.put(listvWrite.get(i).name, textvalue);
                    } else if ("XGXMC".equals(listvWrite.get(i).type)) {
                        // XGXMC row: seeds searchData and pizhunmap with the current lookup id so
                        // an untouched row still submits it.
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel5, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                        viewTextview = textvalue;
                        textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                        textvalue.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                        textvalue.setTag(view);
                        ChangeBackGround(textvalue);
                        searchData.put(listvWrite.get(i).name, listvWrite.get(i).lookupfieldid);
                        pizhunmap.put(listvWrite.get(i).name, listvWrite.get(i).lookupfieldid);
                        int finalI1 = i;
                        textvalue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setBackGroud(textvalue, listvWrite.get(finalI1).type);
                                mTextView = textvalue;
                                SelectID = listvWrite.get(finalI1).name;
                                Intent intent = new Intent(GuanJianActivity.this, EventTaskBusinessActivity.class);
                                intent.setClass(GuanJianActivity.this, EventTaskBusinessActivity.class);
                                // whoid, or a field labeled 名称 or Name, opens the picker in name
                                // mode on request 100; an empty row starts on the lead object,
                                // otherwise on the object picked last. Any other field opens it in
                                // related-item mode on request 10, starting on opportunity unless
                                // a previous pick set OBJID. Both modes answer with result code
                                // 11.
                                if ("whoid".equals(listvWrite.get(finalI1).name) ||  "名称".equals(listvWrite.get(finalI1).label) || "Name".equals(listvWrite.get(finalI1).label)) {
                                    if (StringUtils.isEmpty(textvalue.getText().toString())) {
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
                                    intent.putExtra("mMcheng", "mingcheng");
                                    // An empty stored prefix falls back to "004".
                                    if (("").equals(mPrefixMingCheng)) {
                                        intent.putExtra("mPrefix", "004");
                                    } else {
                                        intent.putExtra("mPrefix", mPrefixMingCheng);
                                    }
                                    intent.putExtra("iSnull", textvalue.getText().toString());
                                    intent.putExtra("editIsEditMing", editIsEditMing);
                                    startActivityForResult(intent, 100);
                                } else {
                                    if (StringUtils.isEmpty(textvalue.getText().toString()) || StringUtils.isEmpty(OBJID)) {
                                        intent.putExtra("NewObjId", "opportunity");
                                        if ("en".equals(mEns)) {
                                            intent.putExtra("NewObjName", "Opportunities");
                                        } else {
                                            intent.putExtra("NewObjName", "业务机会");
                                        }
                                    } else {
                                        intent.putExtra("NewObjId", OBJID);
                                        intent.putExtra("NewObjName", OBJNAME);
                                    }
                                    intent.putExtra("editIsEdit", "YesEdit");
                                    intent.putExtra("mMcheng", "xiangguanxiang");
                                    intent.putExtra("iSnull", textvalue.getText().toString());
                                    if (!("").equals(mPrefixXiangGuan)) {
                                        intent.putExtra("mPrefix", mPrefixXiangGuan);
                                    }
                                    startActivityForResult(intent, 10);
                                }
                            }
                        });
                        SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                        viewlist.add(view);
                        ViewMap.put(listvWrite.get(i).id, textvalue);
                        BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                        NameMap.put(listvWrite.get(i).name, textvalue);
                    } else if (listvWrite.get(i).type.equals("F")) {
                        // Type "F" works like "D" but opens the picker in mode 1.
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel1, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                        viewTextview = textvalue;
                        textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                        textvalue.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                        textvalue.setTag(view);
                        ChangeBackGround(textvalue);
                        int finalI6 = i;
                        textvalue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setBackGroud(textvalue, listvWrite.get(finalI6).type);
                                UtilsDate.initDatePickerTV(GuanJianActivity.this, textvalue, 1);
                            }
                        });
                        SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                        viewlist.add(view);
                        ViewMap.put(listvWrite.get(i).id, textvalue);
                        BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                        NameMap.put(listvWrite.get(i).name, textvalue);
                    } else if (!listvWrite.get(i).type.equals("IMG") || "url".equals(listvWrite.get(i).fieldProperty.expressionType)) {
                        // Dropdown rows for "L" and "ct"; a missing value shows "-无-".
                        if (listvWrite.get(i).type.equals("L") || listvWrite.get(i).type.equals("ct")) {
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel3, null);
                            TextView textname = (TextView) view.findViewById(R.id.textname);
                            TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                            viewTextview = textvalue;
                            textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                            textvalue.setText(listvWrite.get(i).fieldValue == null ? "-无-" : listvWrite.get(i).fieldValue);
                            textvalue.setTag(view);
                            ChangeBackGround(textvalue);
                            mapxuanze.put(listvWrite.get(i).id, listvWrite.get(i).options);
                            int finalI = i;
                            textvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    setBackGroud(textvalue, listvWrite.get(finalI).type);
                                    mTextView = textvalue;
                                    SelectID = listvWrite.get(finalI).name;
                                    // Country-entity dropdowns open the country picker on request
                                    // 12. Others first compute dependent options: when the
                                    // controlling field narrows them, only those go to
                                    // GuanJStateActivity, otherwise the full list does, and a
                                    // missing list stops with a toast. "ct" opens in bizhong mode
                                    // and the rest in qita mode; the choice returns on request
                                    // 111.
                                    if ("country".equals(listvWrite.get(finalI).fieldEntity)) {
                                        Intent intent = new Intent(GuanJianActivity.this, CountrySelectorAdreaaActivity.class);
                                        GuanJianActivity.this.startActivityForResult(intent, 12);
                                    } else {
                                        isDependlist(listvWrite.get(finalI).id);
                                        Intent intent = new Intent(GuanJianActivity.this, GuanJStateActivity.class);
                                        if (listvWrite.get(finalI).type.equals("ct")) {
                                            intent.putExtra("leixing", "bizhong");
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }
                                        if (mapxuanzedepend.size() > 0) {//有依赖字段
                                            intent.putExtra("guanjian", (Serializable) mapxuanzedepend.get(listvWrite.get(finalI).id));
                                            intent.putExtra("yilai", "yilai");
                                            isyilai = true;
                                        } else {
                                            if (mapxuanze.get(listvWrite.get(finalI).id) == null) {
                                                Toast.makeText(GuanJianActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                                                return;
                                            } else if (mapxuanze.get(listvWrite.get(finalI).id).size() > 0) {
                                                intent.putExtra("guanjian", (Serializable) mapxuanze.get(listvWrite.get(finalI).id));
                                            }
                                            isyilai = false;
                                        }
                                        intent.putExtra("content", mTextView.getText().toString());
                                        GuanJianActivity.this.startActivityForResult(intent, 111);
                                    }
                                }
                            });
                            SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, textvalue);
                            BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).name, textvalue);
                        } else if (listvWrite.get(i).type.equals("AD")) {
                            // Address row: the country button opens the country picker on request
                            // 12, while province, city and street are typed in and read back by
                            // isSend. No entry goes to ViewMap or BackMap, and viewTextview stays
                            // null for this row.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel4, null);
                            TextView textname = (TextView) view.findViewById(R.id.textname);
                            Button guojia = (Button) view.findViewById(R.id.update_address_guojia_tv);
                            // 地址控件，省市区
                            final TextView sheng = (TextView) view.findViewById(R.id.update_address_ssq_tv);
                            final TextView shi = (TextView) view.findViewById(R.id.update_address_more_city);
                            final TextView jiedao = (TextView) view.findViewById(R.id.update_address_more_et);
                            textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                            if (null != listvWrite.get(i).address) {
                                guojia.setText(listvWrite.get(i).address.country == null ? "" : listvWrite.get(i).address.country);
                                jiedao.setText(listvWrite.get(i).address.street == null ? "" : listvWrite.get(i).address.street);
                                sheng.setText(listvWrite.get(i).address.province);
                                shi.setText(listvWrite.get(i).address.city);
                            }
                            guojia.setTag(view);
                            int finalI15 = i;
                            guojia.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mTextView = guojia;
                                    SelectID = listvWrite.get(finalI15).name;
                                    setBackGroud(guojia, "");
                                    Intent intent = new Intent(GuanJianActivity.this, CountrySelectorAdreaaActivity.class);
                                    GuanJianActivity.this.startActivityForResult(intent, 12);
                                }
                            });
                            shi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(shi, listvWrite.get(finalI15).type);
                                        shi.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        shi.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });
                            sheng.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(sheng, listvWrite.get(finalI15).type);
                                        sheng.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        sheng.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });
                            jiedao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    if (hasFocus) {
                                        setBackGroud(jiedao, listvWrite.get(finalI15).type);
                                        jiedao.setBackgroundResource(R.drawable.blue_white_shape);
                                    } else {
                                        jiedao.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    }
                                }
                            });
                            SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                        } else if (listvWrite.get(i).type.equals("Y")) {
                            // Single lookup row ("Y"): seeds the current id, then opens
                            // GuanJianSelectActivity on request 222. The picker gets the lookup
                            // object, the field id, the current text as the search, and, when
                            // getKeyForSearch finds related values, those values as lkdp.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel5, null);
                            TextView textname = (TextView) view.findViewById(R.id.textname);
                            TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                            viewTextview = textvalue;
                            textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                            textvalue.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                            textvalue.setTag(view);
                            ChangeBackGround(textvalue);
                            searchData.put(listvWrite.get(i).name, listvWrite.get(i).lookupfieldid);
                            pizhunmap.put(listvWrite.get(i).name, listvWrite.get(i).lookupfieldid);
                            int finalI1 = i;
                            textvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(textvalue, listvWrite.get(finalI1).type);
                                    mTextView = textvalue;
                                    SelectID = listvWrite.get(finalI1).name;
                                    Intent intent = new Intent(GuanJianActivity.this, GuanJianSelectActivity.class);
                                    if (listvWrite.get(finalI1).fieldProperty != null) {
                                        intent.putExtra("lktp", listvWrite.get(finalI1).fieldProperty.lookupObj);
                                    }
                                    String isKey = getKeyForSearch(listvWrite.get(finalI1).id);
                                    if (isKey != null && !"".equals(isKey)) {
                                        intent.putExtra("lkdp", isKey);
                                    }
                                    intent.putExtra("lknm", listvWrite.get(finalI1).fieldProperty.id);
                                    intent.putExtra("objectApiName", listvWrite.get(finalI1).objectApiName);
                                    intent.putExtra("name", listvWrite.get(finalI1).label);
                                    intent.putExtra("objname", listvWrite.get(finalI1).objectName);
                                    intent.putExtra("search", textvalue.getText().toString());
                                    intent.putExtra("value", searchData.get(listvWrite.get(finalI1).name));
                                    GuanJianActivity.this.startActivityForResult(intent, 222);
                                }
                            });
                            SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, textvalue);
                            BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).name, textvalue);
                        } else if (listvWrite.get(i).type.equals("MR")) {
                            // Multi-lookup row ("MR"): seeded the same way, then opened with
                            // duoxuan "1" on request 333.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel8, null);
                            TextView textname = (TextView) view.findViewById(R.id.textname);
                            TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                            viewTextview = textvalue;
                            textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                            textvalue.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                            textvalue.setTag(view);
                            ChangeBackGround(textvalue);
                            pizhunmap.put(listvWrite.get(i).name, listvWrite.get(i).lookupfieldid);
                            searchData.put(listvWrite.get(i).name, listvWrite.get(i).lookupfieldid);
                            int finalI1 = i;
                            textvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(textvalue, listvWrite.get(finalI1).type);
                                    mTextView = textvalue;
                                    SelectID = listvWrite.get(finalI1).name;
                                    Intent intent = new Intent(GuanJianActivity.this, GuanJianSelectActivity.class);
                                    intent.putExtra("objectApiName", listvWrite.get(finalI1).objectApiName);
                                    intent.putExtra("duoxuan", "1");
                                    intent.putExtra("objname", listvWrite.get(finalI1).objectName);
                                    intent.putExtra("name", listvWrite.get(finalI1).label);
                                    intent.putExtra("value", searchData.get(listvWrite.get(finalI1).name));
                                    GuanJianActivity.this.startActivityForResult(intent, 333);
                                }
                            });
                            SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, textvalue);
                            BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).name, textvalue);
                        } else if (listvWrite.get(i).type.equals("Q")) {
                            // Multi-choice row ("Q"): works like the dropdown, with dependent
                            // options taking priority, but it opens GuanJDuoXuanActivity on
                            // request 541 and also refuses an empty option list.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel6, null);
                            TextView textname = (TextView) view.findViewById(R.id.textname);
                            TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                            viewTextview = textvalue;
                            textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                            textvalue.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                            textvalue.setTag(view);
                            ChangeBackGround(textvalue);
                            mapxuanze.put(listvWrite.get(i).id, listvWrite.get(i).options);
                            int finalI2 = i;
                            textvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setBackGroud(textvalue, listvWrite.get(finalI2).type);
                                    mTextView = textvalue;
                                    SelectID = listvWrite.get(finalI2).name;
                                    isDependlist(listvWrite.get(finalI2).id);
                                    Intent intent = new Intent(GuanJianActivity.this, GuanJDuoXuanActivity.class);
                                    if (mapxuanzedepend.size() > 0) {
                                        intent.putExtra("guanjian", (Serializable) mapxuanzedepend.get(listvWrite.get(finalI2).id));
                                        intent.putExtra("yilai", "yilai");
                                        isyilai = true;
                                    } else {
                                        if (mapxuanze.get(listvWrite.get(finalI2).id) == null || mapxuanze.get(listvWrite.get(finalI2).id).size() <= 0) {
                                            Toast.makeText(GuanJianActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                                            return;
                                        } else {
                                            intent.putExtra("guanjian", (Serializable) mapxuanze.get(listvWrite.get(finalI2).id));
                                        }
                                        isyilai = false;
                                    }
                                    intent.putExtra("content", mTextView.getText().toString());
                                    GuanJianActivity.this.startActivityForResult(intent, 541);
                                }
                            });
                            SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, textvalue);
                            BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                            NameMap.put(listvWrite.get(i).name, textvalue);
                        } else if (!listvWrite.get(i).type.equals("B")) {
                            // Plain text row for "U" fields and url-image fields.
                            if (listvWrite.get(i).type.equals("U") || ("IMG".equals(listvWrite.get(i).type) && "url".equals(listvWrite.get(i).fieldProperty.expressionType))) {
                                view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel7, null);
                                TextView textname = (TextView) view.findViewById(R.id.textname);
                                EditText wenben = (EditText) view.findViewById(R.id.guanjianvalue);
                                viewTextview = wenben;
                                textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                                wenben.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                                SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                                viewlist.add(view);
                                ChangeBackGround(viewTextview);
                                int finalI10 = i;
                                // A view holds only one focus listener, so this one replaces the
                                // listener that ChangeBackGround set just above.
                                wenben.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                    @Override
                                    public void onFocusChange(View view, boolean hasFocus) {
                                        if (hasFocus) {
                                            setBackGroud(wenben, listvWrite.get(finalI10).type);
                                            wenben.setBackgroundResource(R.drawable.blue_white_shape);
                                        } else {
                                            wenben.setBackgroundResource(R.drawable.a_convert_et_shape);
                                        }
                                    }
                                });
                                ViewMap.put(listvWrite.get(i).id, viewTextview);
                                BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                                NameMap.put(listvWrite.get(i).name, viewTextview);
                            } else {
                                // Score row with a numeric keyboard; a whole value above the
                                // field's length is replaced by the length itself.
                                if (listvWrite.get(i).type.equals("SCORE")) {
                                    view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel11, null);
                                    TextView textname = (TextView) view.findViewById(R.id.textname);
                                    EditText wenben = (EditText) view.findViewById(R.id.guanjianvalue);
                                    textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                                    wenben.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                                    SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                                    viewlist.add(view);
                                    viewTextview = wenben;
                                    ViewMap.put(listvWrite.get(i).id, viewTextview);
                                    BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                                    NameMap.put(listvWrite.get(i).name, viewTextview);
                                    ChangeBackGround(viewTextview);
                                    viewTextview.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    EditText finalViewTextview4 = wenben;
                                    int finalI5 = i;
                                    viewTextview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View view, boolean hasFocus) {
                                            if (hasFocus) {
                                                setBackGroud(finalViewTextview4, listvWrite.get(finalI5).type);
                                                finalViewTextview4.setBackgroundResource(R.drawable.blue_white_shape);
                                            } else {
                                                finalViewTextview4.setBackgroundResource(R.drawable.a_convert_et_shape);
                                            }
                                        }
                                    });
                                    viewTextview.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            if (!s.toString().equals("")) {
                                                try {
                                                    // Example: length "100" and input "150" set the text
                                                    // to "100", which fires the watcher again without
                                                    // exceeding the limit. Text that Integer.valueOf
                                                    // cannot parse, such as "1.5", throws and is
                                                    // ignored.
                                                    if (Integer.valueOf(s.toString()) > Integer.valueOf(listvWrite.get(finalI5).fieldProperty.length)) {
                                                        finalViewTextview4.setText(listvWrite.get(finalI5).fieldProperty.length);
                                                        View toastRoot = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                        TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                                                        Message.setText(listvWrite.get(finalI5).label + "最大值为" + listvWrite.get(finalI5).fieldProperty.length);
                                                        ToastUtil toastStart1 = new ToastUtil(GuanJianActivity.this, toastRoot, Toast.LENGTH_SHORT);
                                                        ToastUtil toast1 = toastStart1.Indefinite(GuanJianActivity.this, "", 3000);
                                                        toast1.show();
                                                    }
                                                } catch (Exception e) {

                                                }
                                            }

                                        }
                                    });
                                } else if (!listvWrite.get(i).type.equals("N") && !listvWrite.get(i).type.equals("c") && !listvWrite.get(i).type.equals("P") && !(listvWrite.get(i).type.equals("H"))) {
                                    // Multi-line text row for "J" and "X".
                                    if (listvWrite.get(i).type.equals("J") || "X".equals(listvWrite.get(i).type)) {//多行文本
                                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel12, null);
                                        TextView textname = (TextView) view.findViewById(R.id.textname);
                                        EditText wenben = (EditText) view.findViewById(R.id.guanjianvalue);
                                        viewTextview = wenben;
                                        textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                                        wenben.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                                        SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                                        viewlist.add(view);
                                        ChangeBackGround(viewTextview);
                                        ViewMap.put(listvWrite.get(i).id, viewTextview);
                                        BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                                        NameMap.put(listvWrite.get(i).name, viewTextview);
                                        int finalI5 = i;
                                        EditText finalViewTextview2 = wenben;
                                        wenben.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                // Asks the parent not to intercept touches while a
                                                // finger is down, so the text scrolls inside the box
                                                // instead of the page; ACTION_UP hands touch
                                                // handling back to the parent.
                                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                                }
                                                return false;
                                            }
                                        });
                                        viewTextview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                            @Override
                                            public void onFocusChange(View view, boolean hasFocus) {
                                                if (hasFocus) {
                                                    setBackGroud(finalViewTextview2, listvWrite.get(finalI5).type);
                                                    finalViewTextview2.setBackgroundResource(R.drawable.blue_white_shape);
                                                } else {
                                                    finalViewTextview2.setBackgroundResource(R.drawable.a_convert_et_shape);
                                                }
                                            }
                                        });
                                        viewTextview.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                // beforeTextChanged sees the text as it was before
                                                // this edit. When that text is longer than the field
                                                // length, its last character is dropped and a toast
                                                // shows.
                                                if (!s.toString().equals("")) {
                                                    if (s.toString().length() > Integer.valueOf(listvWrite.get(finalI5).fieldProperty.length)) {
                                                        finalViewTextview2.setText(s.toString().substring(0, s.toString().length() - 1));
                                                        View toastRoot = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                        TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                                                        Message.setText(listvWrite.get(finalI5).label + getString(R.string.best_num) + listvWrite.get(finalI5).fieldProperty.length);
                                                        ToastUtil toastStart1 = new ToastUtil(GuanJianActivity.this, toastRoot, Toast.LENGTH_SHORT);
                                                        ToastUtil toast1 = toastStart1.Indefinite(GuanJianActivity.this, "", 3000);
                                                        toast1.show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {

                                            }
                                        });
                                    } else {
                                        // Single-line text row for the remaining types; "C" gets a
                                        // numeric keyboard.
                                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel7, null);
                                        TextView textname = (TextView) view.findViewById(R.id.textname);
                                        EditText wenben = (EditText) view.findViewById(R.id.guanjianvalue);
                                        viewTextview = wenben;
                                        textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                                        wenben.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                                        SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                                        viewlist.add(view);
                                        ChangeBackGround(viewTextview);
                                        ViewMap.put(listvWrite.get(i).id, viewTextview);
                                        BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                                        NameMap.put(listvWrite.get(i).name, viewTextview);
                                        if (listvWrite.get(i).type.equals("C") || (listvWrite.get(i).type.equals("P"))) {
                                            viewTextview.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                        }
                                        // Location rows are not editable; a tap opens a map
                                        // screen. With a usable fix inside China according to
                                        // GPSCountryLocation, or with no usable fix,
                                        // GaoDeMapActivity opens on request 5212 if the field has
                                        // an apiname. Outside China, GooGleMapActivity opens
                                        // without a result when Google Play services are
                                        // available; otherwise GaoDeMapActivity opens.
                                        if (CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(listvWrite.get(i).fieldProperty.expressionType)) {
                                            final int finalLocationI = i;
                                            viewTextview.setFocusable(false);
                                            viewTextview.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // A zero latitude or Double.MIN_VALUE counts as no
                                                    // fix.
                                                    if (lastDBLocation != null && lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                                                        if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                                                            if (!TextUtils.isEmpty(listvWrite.get(finalLocationI).fieldProperty.apiname)) {
                                                                Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                                intent.putExtra("apiname", listvWrite.get(finalLocationI).fieldProperty.apiname);
                                                                startActivityForResult(intent, 5212);
                                                            }
                                                        } else {
                                                            if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                                                Intent intent2 = new Intent(mContext, GooGleMapActivity.class);
                                                                startActivity(intent2);
                                                            } else {
                                                                if (!TextUtils.isEmpty(listvWrite.get(finalLocationI).fieldProperty.apiname)) {
                                                                    Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                                    intent.putExtra("apiname", listvWrite.get(finalLocationI).fieldProperty.apiname);
                                                                    startActivityForResult(intent, 5212);
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        if (!TextUtils.isEmpty(listvWrite.get(finalLocationI).fieldProperty.apiname)) {
                                                            Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                            intent.putExtra("apiname", listvWrite.get(finalLocationI).fieldProperty.apiname);
                                                            startActivityForResult(intent, 5212);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    // Number rows for "N", "c", "P" and "H", all with a numeric
                                    // keyboard.
                                    view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel11, null);
                                    TextView textname = (TextView) view.findViewById(R.id.textname);
                                    EditText wenben = (EditText) view.findViewById(R.id.guanjianvalue);
                                    textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                                    wenben.setText(listvWrite.get(i).fieldValue == null ? "" : listvWrite.get(i).fieldValue);
                                    SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                                    viewlist.add(view);
                                    viewTextview = wenben;
                                    ChangeBackGround(viewTextview);
                                    ViewMap.put(listvWrite.get(i).id, viewTextview);
                                    BackMap.put(listvWrite.get(i).name, listvWrite.get(i));
                                    NameMap.put(listvWrite.get(i).name, viewTextview);
                                    viewTextview.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    EditText finalViewTextview3 = wenben;
                                    int finalI5 = i;
                                    viewTextview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                        @Override
                                        public void onFocusChange(View view, boolean hasFocus) {
                                            if (hasFocus) {
                                                setBackGroud(finalViewTextview3, listvWrite.get(finalI5).type);
                                                finalViewTextview3.setBackgroundResource(R.drawable.blue_white_shape);
                                            } else {
                                                finalViewTextview3.setBackgroundResource(R.drawable.a_convert_et_shape);
                                            }
                                        }
                                    });
                                    viewTextview.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            if (!s.toString().equals("")) {
                                                // Without usable decimalPlaces (null, empty or "0")
                                                // or without a length, only the total character
                                                // count is capped. Each overflow drops the last
                                                // character, and since setText fires the watcher
                                                // again, a pasted "12345" with length "3" is trimmed
                                                // twice to "123", with a toast each time.
                                                if (listvWrite.get(finalI5).fieldProperty.decimalPlaces == null || "".equals(listvWrite.get(finalI5).fieldProperty.decimalPlaces) || "0".equals(listvWrite.get(finalI5).fieldProperty.decimalPlaces) || listvWrite.get(finalI5).fieldProperty.length == null) {
                                                    if (listvWrite.get(finalI5).fieldProperty.length != null) {
                                                        if (s.toString().length() > Integer.valueOf(listvWrite.get(finalI5).fieldProperty.length)) {
                                                            finalViewTextview3.setText(s.toString().substring(0, s.toString().length() - 1));
                                                            View toastRoot = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                            TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                                                            Message.setText(listvWrite.get(finalI5).label + "最大值为" + listvWrite.get(finalI5).fieldProperty.length);
                                                            ToastUtil toastStart1 = new ToastUtil(GuanJianActivity.this, toastRoot, Toast.LENGTH_SHORT);
                                                            ToastUtil toast1 = toastStart1.Indefinite(GuanJianActivity.this, "", 3000);
                                                            toast1.show();
                                                        }
                                                    }
                                                } else {

                                                    // With decimalPlaces set, text without a dot is
                                                    // capped at length characters. Text with a dot has
                                                    // its integer part capped at length, and the part
                                                    // from the dot onward is checked against
                                                    // decimalPlaces.
                                                    if (s.toString().indexOf(".") < 0) {
                                                        if (s.toString().length() > Integer.valueOf(listvWrite.get(finalI5).fieldProperty.length)) {
                                                            finalViewTextview3.setText(s.toString().substring(0, s.toString().length() - 1));
                                                            View toastRoot = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                            TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                                                            Message.setText(listvWrite.get(finalI5).label + "最大位数为" + listvWrite.get(finalI5).fieldProperty.length);
                                                            ToastUtil toastStart1 = new ToastUtil(GuanJianActivity.this, toastRoot, Toast.LENGTH_SHORT);
                                                            ToastUtil toast1 = toastStart1.Indefinite(GuanJianActivity.this, "", 3000);
                                                            toast1.show();
                                                        }
                                                    } else {
                                                        String zhengshu = s.toString().substring(0, s.toString().indexOf("."));
                                                        String xiaoshu = s.toString().substring(s.toString().indexOf("."), s.toString().length());
                                                        if (zhengshu.length() > Integer.valueOf(listvWrite.get(finalI5).fieldProperty.length)) {
                                                            finalViewTextview3.setText(s.toString().substring(0, s.toString().length() - 1));
                                                            View toastRoot = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                            TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                                                            Message.setText(listvWrite.get(finalI5).label + "最大位数为" + listvWrite.get(finalI5).fieldProperty.length);
                                                            ToastUtil toastStart1 = new ToastUtil(GuanJianActivity.this, toastRoot, Toast.LENGTH_SHORT);
                                                            ToastUtil toast1 = toastStart1.Indefinite(GuanJianActivity.this, "", 3000);
                                                            toast1.show();
                                                        } else if (xiaoshu.length() > Integer.valueOf(listvWrite.get(finalI5).fieldProperty.decimalPlaces)) {
                                                            finalViewTextview3.setText(s.toString().substring(0, s.toString().length() - 1));
                                                            View toastRoot = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                                            TextView Message = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
                                                            Message.setText(listvWrite.get(finalI5).label + "小数点后最大位数为" + listvWrite.get(finalI5).fieldProperty.decimalPlaces);
                                                            ToastUtil toastStart1 = new ToastUtil(GuanJianActivity.this, toastRoot, Toast.LENGTH_SHORT);
                                                            ToastUtil toast1 = toastStart1.Indefinite(GuanJianActivity.this, "", 3000);
                                                            toast1.show();
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            // Checkbox row ("B"): pizhunmap holds "true" or "false" for it from
                            // the start and after every toggle, so a required checkbox is never
                            // flagged as empty.
                            view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel9, null);
                            TextView textname = (TextView) view.findViewById(R.id.textname);
                            CheckBox xuanze = (CheckBox) view.findViewById(R.id.guanjianvalue);
                            textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                            xuanze.setChecked("true".equals(listvWrite.get(i).fieldValue));
                            xuanze.setTag(view);
                            SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                            viewlist.add(view);
                            ViewMap.put(listvWrite.get(i).id, xuanze);
                            NameMap.put(listvWrite.get(i).name, xuanze);
                            pizhunmap.put(listvWrite.get(i).name, "true".equals(listvWrite.get(i).fieldValue) ? "true" : "false");
                            int finalI4 = i;
                            xuanze.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        pizhunmap.put(listvWrite.get(finalI4).name, "true");
                                    } else {
                                        pizhunmap.put(listvWrite.get(finalI4).name, "false");
                                    }
                                }
                            });
                        }
                    } else {
                        // Upload row for image fields that are not "url". It shows the stored
                        // picture by file id, the delete icon stores an empty id, and the upload
                        // button opens SelectPictureActivity on request 70 after remembering this
                        // row's views.
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel2, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        ImageView imgvalue = (ImageView) view.findViewById(R.id.guanjimg);
                        TextView shangchuantv = (TextView) view.findViewById(R.id.imgshangchuan);
                        TextView pushImg = (TextView) view.findViewById(R.id.pushImg);
                        final ImageView daleteImg = (ImageView) view.findViewById(R.id.deleteimg);
                        final RelativeLayout imgll = (RelativeLayout) view.findViewById(R.id.imgll);
                        textname.setText(listvWrite.get(i).label == null ? "" : listvWrite.get(i).label);
                        imgvalue.setTag(view);
                        if (null == listvWrite.get(i).fieldValue || "".equals(listvWrite.get(i).fieldValue)) {
                            imgll.setVisibility(View.GONE);
                        }
                        // The picture is fetched from the server by file id, together with the
                        // session binding.
                        String url = UrlManager.getInterfaceSao() + "/querysome.action?m=viewImg&fileid=" + listvWrite.get(i).fieldValue + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                        ImageLoader.getInstance().displayImage(url, imgvalue, ImageLoaderUtils_circle.GuanJImg());
                        int finalI8 = i;
                        daleteImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                imgll.setVisibility(View.GONE);
                                pizhunmap.put(listvWrite.get(finalI8).name, "");
                            }
                        });
                        pushImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(GuanJianActivity.this, SelectPictureActivity.class);
                                intent.putExtra("id", listvWrite.get(finalI8).id);
                                imgtextv = shangchuantv;
                                mImageView = imgvalue;
                                SelectID = listvWrite.get(finalI8).name;
                                imgll1 = imgll;
                                startActivityForResult(intent, 70);
                            }
                        });
                        SetLeftImg(textname, "1".equals(listvWrite.get(i).required));
                        viewlist.add(view);
                    }
                    // Rows fill the width and size to their content.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    bianjill.addView(view, layoutParams);
                    // Records the field, its row and its value view; getViewForApiName and
                    // getKeyForSearch search this list.
                    ViewValue smartribbonItemA = new ViewValue();
                    smartribbonItemA.fieldInfoListitem = listvWrite.get(i);
                    smartribbonItemA.viewvalue = view;
                    smartribbonItemA.viewTextview = viewTextview;
                    AlllistView.add(smartribbonItemA);
                }
                // Builds one display-only row per read-only field; values are never read back from
                // these rows.
                for (int i = 0; i < listvRead.size(); i++) {
                    View view = null;
                    if ("cloudcctag".equals(listvRead.get(i).name)) {
                        view = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                        TextView label_tu_name = (TextView) view.findViewById(R.id.label_tu_name);
                        TextView label_num = (TextView) view.findViewById(R.id.label_num);
                        TextView type_l_inpute = (TextView) view.findViewById(R.id.type_l_inpute);
                        ImageView required_img = (ImageView) view.findViewById(R.id.required_img);
                        TextView type_l_name = (TextView) view.findViewById(R.id.type_l_name);
                        // Same tag summary as the editable tag row, but with no picker.
                        if (!ListUtils.isEmpty(listvRead.get(i).cloudcctagList)) {
                            if (listvRead.get(i).cloudcctagList.size() > 1) {
                                label_tu_name.setText("" + listvRead.get(i).cloudcctagList.get(0).name);
                                label_num.setText("+" + (listvRead.get(i).cloudcctagList.size() - 1) + " more");
                            } else {
                                label_tu_name.setText("" + listvRead.get(i).cloudcctagList.get(0).name);
                                label_num.setText("");
                            }
                            if ("hong".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                            } else if ("huang".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                            } else if ("lv".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                            } else if ("lan".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                            } else if ("hui".equals(listvRead.get(i).cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                            }
                        }
                        type_l_name.setText(listvRead.get(i).label);
                    } else if (listvRead.get(i).type.equals("D") || listvRead.get(i).type.equals("F")) {
                        // An empty value hides the value view while the label stays visible.
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                        textname.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                        if (null != listvRead.get(i).fieldValue && !"".equals(listvRead.get(i).fieldValue)) {
                            textvalue.setVisibility(View.VISIBLE);
                        } else {
                            textvalue.setVisibility(View.GONE);
                        }
                        ViewMap.put(listvRead.get(i).id, textvalue);
                        NameMap.put(listvRead.get(i).name, textvalue);
                        textvalue.setText(listvRead.get(i).fieldValue == null ? "" : listvRead.get(i).fieldValue);
                        SetLeftImg(textname, false);
                    } else if (listvRead.get(i).type.equals("IMG") && !"url".equals(listvRead.get(i).fieldProperty.expressionType)) {
                        // Read-only picture: the upload and delete controls are always hidden, and
                        // the picture shows only when a file id exists.
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel2, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        ImageView imgvalue = (ImageView) view.findViewById(R.id.guanjimg);
                        final RelativeLayout imgll = (RelativeLayout) view.findViewById(R.id.imgll);
                        TextView pushImg = (TextView) view.findViewById(R.id.pushImg);
                        ImageView daleteImg = (ImageView) view.findViewById(R.id.deleteimg);
                        View fengefengexian = view.findViewById(R.id.xian);
                        textname.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                        SetLeftImg(textname, false);
                        fengefengexian.setVisibility(View.VISIBLE);
                        if (null != listvRead.get(i).fieldValue && !"".equals(listvRead.get(i).fieldValue)) {
                            pushImg.setVisibility(View.GONE);
                            daleteImg.setVisibility(View.GONE);
                            imgll.setVisibility(View.VISIBLE);
                            String url = UrlManager.getInterfaceSao() + "/querysome.action?m=viewImg&fileid=" + listvRead.get(i).fieldValue + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                            ImageLoader.getInstance().displayImage(url, imgvalue, ImageLoaderUtils_circle.GuanJImg());
                        } else {
                            imgll.setVisibility(View.GONE);
                            pushImg.setVisibility(View.GONE);
                            daleteImg.setVisibility(View.GONE);
                        }
                    } else if (listvRead.get(i).type.equals("L")) {
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                        final TextView textname = (TextView) view.findViewById(R.id.textname);
                        TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                        textname.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                        textvalue.setText(listvRead.get(i).fieldValue == null ? "" : listvRead.get(i).fieldValue);
                        if (null != listvRead.get(i).fieldValue && !"".equals(listvRead.get(i).fieldValue)) {
                            textvalue.setVisibility(View.VISIBLE);
                        } else {
                            textvalue.setVisibility(View.GONE);
                        }
                        ViewMap.put(listvRead.get(i).id, textvalue);
                        NameMap.put(listvRead.get(i).name, textvalue);
                    } else if (listvRead.get(i).type.equals("AD")) {
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                        textname.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                        textvalue.setText(listvRead.get(i).fieldValue == null ? "" : listvRead.get(i).fieldValue);
                        if (null != listvRead.get(i).fieldValue && !"".equals(listvRead.get(i).fieldValue)) {
                            textvalue.setVisibility(View.VISIBLE);
                        } else {
                            textvalue.setVisibility(View.GONE);
                        }
                        ViewMap.put(listvRead.get(i).id, textvalue);
                        NameMap.put(listvRead.get(i).name, textvalue);
                    } else if (listvRead.get(i).type.equals("Y")) {
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                        textname.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                        textvalue.setText(listvRead.get(i).fieldValue == null ? "" : listvRead.get(i).fieldValue);
                        // Read-only lookup ids go into chazhaomap, so getKeyForSearch can use them
                        // and isSend copies them into pizhunmap.
                        chazhaomap.put(listvRead.get(i).name, listvRead.get(i).lookupfieldid);
                        if (null != listvRead.get(i).fieldValue && !"".equals(listvRead.get(i).fieldValue)) {
                            textvalue.setVisibility(View.VISIBLE);
                        } else {
                            textvalue.setVisibility(View.GONE);
                        }
                        ViewMap.put(listvRead.get(i).id, textvalue);
                        NameMap.put(listvRead.get(i).name, textvalue);
                    } else if (listvRead.get(i).type.equals("MR")) {
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                        textname.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                        textvalue.setText(listvRead.get(i).fieldValue == null ? "" : listvRead.get(i).fieldValue);
                        if (null != listvRead.get(i).fieldValue && !"".equals(listvRead.get(i).fieldValue)) {
                            textvalue.setVisibility(View.VISIBLE);
                        } else {
                            textvalue.setVisibility(View.GONE);
                        }
                        ViewMap.put(listvRead.get(i).id, textvalue);
                        NameMap.put(listvRead.get(i).name, textvalue);
                    } else if (listvRead.get(i).type.equals("Q")) {
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                        textname.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                        textvalue.setText(listvRead.get(i).fieldValue == null ? "" : listvRead.get(i).fieldValue);
                        if (null != listvRead.get(i).fieldValue && !"".equals(listvRead.get(i).fieldValue)) {
                            textvalue.setVisibility(View.VISIBLE);
                        } else {
                            textvalue.setVisibility(View.GONE);
                        }
                        ViewMap.put(listvRead.get(i).id, textvalue);
                        NameMap.put(listvRead.get(i).name, textvalue);
                    } else if (listvRead.get(i).type.equals("B")) {
                        // Read-only checkbox, hidden when the field has no value.
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel9, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        CheckBox xuanze = (CheckBox) view.findViewById(R.id.guanjianvalue);
                        final View fengefengexian = view.findViewById(R.id.xian);
                        textname.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                        xuanze.setChecked("true".equals(listvRead.get(i).fieldValue));
                        fengefengexian.setVisibility(View.VISIBLE);
                        if (null != listvRead.get(i).fieldValue && !"".equals(listvRead.get(i).fieldValue)) {
                            xuanze.setVisibility(View.VISIBLE);
                        } else {
                            xuanze.setVisibility(View.GONE);
                        }
                    } else if ("FL".equals(listvRead.get(i).type)) {//附件字段
                        // Attachment list with one item per file, labeled name.type; each item
                        // opens FileDetailActivity.
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjian_wenjian, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        LinearLayout file_layout = (LinearLayout) view.findViewById(R.id.file_layout);
                        textname.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                        if (!ListUtils.isEmpty(listvRead.get(i).filesList)) {
                            for (int k = 0; k < listvRead.get(i).filesList.size(); k++) {
                                View view1 = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.beaudetail_item_file, null);
                                TextView file_name = (TextView) view1.findViewById(R.id.file_name);
                                file_name.setText(listvRead.get(i).filesList.get(k).name + "." + listvRead.get(i).filesList.get(k).type);
                                GuanJianBean.FilesList fileitemdata = listvRead.get(i).filesList.get(k);
                                file_name.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(GuanJianActivity.this, FileDetailActivity.class);
                                        intent.putExtra("fileId", fileitemdata.id);
                                        intent.putExtra("fileType", fileitemdata.type);
                                        intent.putExtra("filepermission", true);
                                        startActivity(intent);
                                    }
                                });
                                file_layout.addView(view1);
                            }
                        }
                    } else {
                        // Other types show disabled text. Location-type fields among them still
                        // open a map screen, chosen the same way as for editable location rows.
                        view = LayoutInflater.from(GuanJianActivity.this).inflate(R.layout.guanjianlevel10, null);
                        TextView textname = (TextView) view.findViewById(R.id.textname);
                        TextView textvalue = (TextView) view.findViewById(R.id.guanjianvalue);
                        textvalue.setEnabled(false);
                        textvalue.setText(listvRead.get(i).fieldValue == null ? "" : listvRead.get(i).fieldValue);
                        textname.setText(listvRead.get(i).label == null ? "" : listvRead.get(i).label);
                        if (null != listvRead.get(i).fieldValue && !"".equals(listvRead.get(i).fieldValue)) {
                            textvalue.setVisibility(View.VISIBLE);
                        } else {
                            textvalue.setVisibility(View.GONE);
                        }
                        SetLeftImg(textname, false);

                        ViewMap.put(listvRead.get(i).id, textvalue);
                        NameMap.put(listvRead.get(i).name, textvalue);
                        if(CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(listvRead.get(i).fieldProperty.expressionType)) {
                            final int finalLocationI = i;
                            textvalue.setFocusable(false);
                            textvalue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (lastDBLocation != null && lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                                        if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                                            if (!TextUtils.isEmpty(listvRead.get(finalLocationI).fieldProperty.apiname)) {
                                                Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                intent.putExtra("apiname", listvRead.get(finalLocationI).fieldProperty.apiname);
                                                startActivityForResult(intent, 5212);
                                            }
                                        } else {
                                            if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                                Intent intent2 = new Intent(mContext, GooGleMapActivity.class);
                                                startActivity(intent2);
                                            } else {
                                                if (!TextUtils.isEmpty(listvRead.get(finalLocationI).fieldProperty.apiname)) {
                                                    Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                    intent.putExtra("apiname", listvRead.get(finalLocationI).fieldProperty.apiname);
                                                    startActivityForResult(intent, 5212);
                                                }
                                            }
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(listvRead.get(finalLocationI).fieldProperty.apiname)) {
                                            Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                            intent.putExtra("apiname", listvRead.get(finalLocationI).fieldProperty.apiname);
                                            startActivityForResult(intent, 5212);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Only rows that were built are added and recorded; viewTextview is left unset
                    // for them.
                    if (null != view) {
                        zhidull.addView(view, layoutParams);
                        ViewValue smartribbonItemA = new ViewValue();
                        smartribbonItemA.fieldInfoListitem = listvRead.get(i);
                        smartribbonItemA.viewvalue = view;

                        AlllistView.add(smartribbonItemA);
                    }
                }
            }

            // Failures are silent and the form stays hidden.
            @Override
            public void handleFailure(String error) {

            }
        });
    }

    /**
     * Blue outline while focused, plain outline otherwise; a focus listener set later on the same
     * view replaces this one.
     */
    private void ChangeBackGround(final TextView edittext) {
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edittext.setBackgroundResource(R.drawable.blue_white_shape);
                } else {
                    edittext.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }
        });
    }

    /**
     * Ignores type and puts the blue outline back, which also removes the red required mark that
     * changeRed left on the row.
     */
    public void setBackGroud(TextView guanjianvalue, String type) {
        guanjianvalue.setBackground(getResources().getDrawable(R.drawable.blue_white_shape));
    }

    /**
     * Returns the deList index of the entry whose id is Id and whose control field is editable, or
     * -1. Example: with deList [{id f2, controlfieldid f1}] and f1 in listvWrite, isDepend("f2")
     * returns 0 and isDepend("f1") returns -1.
     */
    private int isDepend(String Id) {
        if (deList != null && deList.size() > 0) {
            for (int i = 0; i < deList.size(); i++) {
                if (Id.equals(deList.get(i).id)) {
                    //有依赖字段
                    for (int t = 0; t < listvWrite.size(); t++) {
                        if (deList.get(i).controlfieldid.equals(listvWrite.get(t).id)) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    private int isDependC(String Id) {
        if (deList != null && deList.size() > 0) {
            for (int i = 0; i < deList.size(); i++) {
                if (Id.equals(deList.get(i).controlfieldid)) {
                    //有依赖字段
                    for (int t = 0; t < listvWrite.size(); t++) {
                        if (deList.get(i).id.equals(listvWrite.get(t).id)) {
                            return t;
                        }
                    }
                } else {
                    return -1;
                }
            }
        }
        return -1;
    }

    /**
     * Fills mapxuanzedepend for one dependent field from the control field's displayed text.
     * Example: control f1 shows "Red " and allmap f1→Red→f2 is [a, b], so mapxuanzedepend becomes
     * {f2=[a, b]}. When the text has no match, an empty list is put and callers pass an empty
     * choice list. When the control is blank, nothing is put and callers fall back to the full
     * options.
     */
    private void isDependlist(String id) {
        mapxuanzedepend.clear();
        if (isDepend(id) != -1) {
            Dependlist = new ArrayList<NewTaskBean.mDlist>();
            for (int i = 0; i < deList.size(); i++) {
                if (id.equals(deList.get(i).id)) {
                    String hehe = ViewMap.get(deList.get(i).controlfieldid).getText().toString();
                    if (hehe != null) {
                        if (hehe.length() > 0) {
                            if (allmap.get(deList.get(i).controlfieldid) != null) {
                                if (allmap.get(deList.get(i).controlfieldid).get(hehe.trim()) != null) {
                                    if (allmap.get(deList.get(i).controlfieldid).get(hehe.trim()).get(id) != null) {
                                        Dependlist.addAll(allmap.get(deList.get(i).controlfieldid).get(hehe.trim()).get(id));
                                    }
                                }
                            }
                            mapxuanzedepend.put(id, Dependlist);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the required star to the left of a label or removes it. setCompoundDrawables draws
     * nothing without bounds, hence the setBounds call.
     */
    public void SetLeftImg(TextView textview, boolean flag) {
        if (flag) {
            Drawable drawable = getResources().getDrawable(R.drawable.smart_start);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textview.setCompoundDrawables(drawable, null, null, null);
        } else {
            textview.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Binds views and reads objid, workItemId and jujue, so it must run before initdata. The form
     * stays invisible until the metadata arrives.
     */
    private void setView() {
        bianjill = (LinearLayout) findViewById(R.id.bianjiziduan);
        zhidull = (LinearLayout) findViewById(R.id.zhiduziduan);
        zhidu_allview = (LinearLayout) findViewById(R.id.zhidu_allview);
        bar_right = (TextView) findViewById(R.id.bar_right);
        shenpiname = (TextView) findViewById(R.id.shenpiyijian);
        shenpivalue = (EditText) findViewById(R.id.shenpivalue);
        back = (TextView) findViewById(R.id.back);
        guanjll = (LinearLayout) findViewById(R.id.guanjll);
        layout_all = (LinearLayout) findViewById(R.id.layout_all);
        layout_all.setVisibility(View.INVISIBLE);
        workItemId = getIntent().getStringExtra("workItemId");
        objid = getIntent().getStringExtra("objid");
        isjujue = getIntent().getStringExtra("jujue");
        // The header button reads reject or approve depending on the mode.
        if ("jujue".equals(isjujue)) {
            headerbar.setRightText(getResources().getString(R.string.jujue));
        } else {
            headerbar.setRightText(getString(R.string.pizhun));
        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setTitle(getString(R.string.gjzu));
    }

    /**
     * Receives address picks that come back as a new intent. Without "guo", the province, city and
     * district are stored under SelectID plus "01", "02" and "03" and shown together; with "guo",
     * the country is stored under SelectID plus "00". Example: SelectID "addr" and sheng "S" give
     * addr01 = S.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (TextUtils.isEmpty(intent.getStringExtra("guo"))) {
            sheng = intent.getStringExtra("sheng");
            shi = intent.getStringExtra("shi");
            qu = intent.getStringExtra("qu");
            if (mTextView != null) {
                mTextView.setText(sheng + " " + shi + " " + qu);
                pizhunmap.put(SelectID + "01", sheng);
                pizhunmap.put(SelectID + "02", shi);
                pizhunmap.put(SelectID + "03", qu);
            }
        } else {
            guo = intent.getStringExtra("guo");
            if (mTextView != null) {//无-无-无的情况  重新选择国家   请注意下
                mTextView.setText(guo);
                pizhunmap.put(SelectID + "00", guo);
            }
        }
    }

    /**
     * Builds the lkdp text for a lookup search. It is a JSON-style array whose first item is objid
     * and whose other items are the current values of the fields listed in the matching relation's
     * lookupvalues, split on ";". Lookup types take their id from chazhaomap, other types their
     * shown text. Example: objid "a01", lookupvalues "f1;f2", f1 a "Y" field with id "x9", f2
     * showing "Blue" gives ["a01","x9","Blue"].
     */
    public String getKeyForSearch(String Salesiaid) {
        List<String> isDependFields = new ArrayList<>();
        List<String> dependValues = new ArrayList<>();
        StringBuffer isdepend = new StringBuffer();
        isdepend.append("[\"");
        dependValues.add("" + (objid == null ? "" : objid));
        if (listEidtobj.size() == 0) {
            return "";
        }
        for (int t = 0; t < listEidtobj.size(); t++) {
            if (Salesiaid.equals(listEidtobj.get(t).id)) {
                if (listEidtobj.get(t).lookupvalues == null || "".equals(listEidtobj.get(t).lookupvalues)) {
                    return "";
                }
                if (listEidtobj.get(t).lookupvalues.contains(";")) {
                    String[] strs = listEidtobj.get(t).lookupvalues.split(";");
                    for (int l = 0; l < strs.length; l++) {
                        isDependFields.add(strs[l]);
                    }
                } else {
                    isDependFields.add(listEidtobj.get(t).lookupvalues);
                }
            }
        }
        if (AlllistView.size() == 0 || isDependFields.size() == 0) {
            return "";
        }
        for (int l = 0; l < isDependFields.size(); l++) {
            String je = "";
            for (int k = 0; k < AlllistView.size(); k++) {
                if (isDependFields.get(l) == null) {
                    return "";
                }
                // A listed field that matches no row leaves an empty string in its slot; a failing
                // view lookup makes the whole result "".
                if (isDependFields.get(l).equals(AlllistView.get(k).fieldInfoListitem.id)) {
                    try {
                        je = ("Y".equals(AlllistView.get(k).fieldInfoListitem.type) || "M".equals(AlllistView.get(k).fieldInfoListitem.type) || "MR".equals(AlllistView.get(k).fieldInfoListitem.type)) ? chazhaomap.get(AlllistView.get(k).fieldInfoListitem.name) : ((TextView) AlllistView.get(k).viewvalue.findViewById(R.id.guanjianvalue)).getText().toString();
                    } catch (Exception e) {
                        return "";
                    }
                }
            }
            dependValues.add(je);
        }
        // Quotes each item and joins the items with commas.
        for (int i = 0; i < dependValues.size(); i++) {
            if (i == dependValues.size() - 1) {
                isdepend.append(dependValues.get(i) + "\"");
            } else {
                isdepend.append(dependValues.get(i) + "\",\"");
            }
        }
        isdepend.append("]");
        return isdepend.toString();
    }

    /**
     * Routes picker results by request code. Most branches write into mTextView and key their
     * values by SelectID, both set when the picker was opened. Requests 100 and 10 answer with
     * result code 11 instead of RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && requestCode == 555) {
            // Step picker: stores the chosen return step for a rejection and shows its name and
            // step.
            BackShenPiID = intent.getStringExtra("backId");
            String backName = intent.getStringExtra("backName");
            String buzhou = intent.getStringExtra("buzhou");
            backshenpi.setText(backName + "," + buzhou);
        } else if (resultCode == RESULT_OK && requestCode == 10010) {
            isSelectcloudccTagList = true;
            if (label_name != null && label_num_edit != null) {
                // This local list shadows the field. this.zentarioTagList is the copy kept for the
                // next picker launch.
                List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = (List<CreateAndEditBean.zentarioLabelModel>) intent.getSerializableExtra("data");
                if (!ListUtils.isEmpty(zentarioTagList)) {
                    label_name.setVisibility(View.VISIBLE);
                    this.zentarioTagList.clear();
                    this.zentarioTagList.addAll(zentarioTagList);
                    if ("hong".equals(zentarioTagList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                    } else if ("huang".equals(zentarioTagList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                    } else if ("lv".equals(zentarioTagList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                    } else if ("lan".equals(zentarioTagList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                    } else if ("hui".equals(zentarioTagList.get(0).color)) {
                        label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                    }
                    if (zentarioTagList.size() > 1) {
                        label_name.setText(zentarioTagList.get(0).name);
                        label_num_edit.setText("+" + (zentarioTagList.size() - 1) + " more");
                    } else {
                        label_name.setText(zentarioTagList.get(0).name);
                        label_num_edit.setText("");
                    }
                } else {
                    this.zentarioTagList.clear();
                    label_name.setVisibility(View.GONE);
                    label_num_edit.setText("");
                    label_name.setText("");
                }
                // Joins the chosen tag ids with commas: t1, t2, t3 become "t1,t2,t3", and an empty
                // pick stores "".
                StringBuffer str = new StringBuffer();
                for (int t = 0; t < this.zentarioTagList.size(); t++) {
                    if (t != this.zentarioTagList.size() - 1) {
                        str.append(this.zentarioTagList.get(t).id + ",");
                    } else {
                        str.append(this.zentarioTagList.get(t).id);
                    }
                }
                pizhunmap.put("cloudcctag", str.toString());
            }
        } else if (resultCode == RESULT_OK && requestCode == 1000) {//时间
            if (mTextView != null && intent != null) {
                mTextView.setText("" + intent.getStringExtra("endTime"));
            }
        } else if (resultCode == RESULT_OK && requestCode == 111) {//下拉菜单
            // Dropdown: the shown name goes into the row. Only "ct" fields store the returned
            // value in pizhunmap at this point; other fields are taken from the row text in
            // isSend.
            String str3 = intent.getStringExtra("guanjianname");
            String guanjianvalue = intent.getStringExtra("guanjianvalue");
            for (Map.Entry<String, GuanJianBean.FieldInfoColItem> entry : BackMap.entrySet()) {
                if (entry.getKey().equals(SelectID)) {
                    if (entry.getValue().type.equals("ct")) {
                        pizhunmap.put(SelectID, guanjianvalue);
                    }
                }
            }
            if (mTextView != null) {
                mTextView.setText(str3);
                // The returned value may also fill probability fields through jieduankeneng.
                jieduankeneng(guanjianvalue);
            }
        } else if (resultCode == RESULT_OK && requestCode == 541) {//多选反回来
            String listname = "";
            List<NewTaskBean.mDlist> listxuan = new ArrayList<NewTaskBean.mDlist>();
            try {
                listxuan = (List<NewTaskBean.mDlist>) intent.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }
            // Multi-choice: names are joined with ";" and no trailing separator, so a and b give
            // "a;b". deflangval is used for dependent options and label otherwise. An empty pick
            // clears the row.
            if (listxuan != null && listxuan.size() > 0) {
                if (mTextView != null) {
                    for (int i = 0; i < listxuan.size(); i++) {
                        if (isyilai) {
                            if (i == listxuan.size() - 1) {
                                listname = listname + listxuan.get(i).deflangval;
                            } else {
                                listname = listname + listxuan.get(i).deflangval + ";";
                            }
                        } else {
                            if (i == listxuan.size() - 1) {
                                listname = listname + listxuan.get(i).label;
                            } else {
                                listname = listname + listxuan.get(i).label + ";";
                            }
                        }
                    }
                    mTextView.setText(listname);
                }
            } else {
                mTextView.setText("");
                return;
            }
        } else if (resultCode == RESULT_OK && requestCode == 70) {//图片
            // Picture chosen: shows it, reveals the row's image box and hint, and starts the
            // upload keyed by SelectID; the id arrives later through onEventMainThread. Without
            // result data, the last path is reloaded at 100×100.
            if (intent != null) {
                imagelist = new ArrayList<AddImageInfo>();
                picPath = intent.getStringExtra("photo_path");
                AddImageInfo addImage = new AddImageInfo();
                addImage.setImagePath(picPath);
                imagelist.add(addImage);
                mImageView.setImageBitmap(null);
                if (intent.getExtras() != null) {
                    mImageView.setImageBitmap(ImageUtils.getimage(picPath));
                }
                if (null != imgtextv) {
                    imgtextv.setVisibility(View.VISIBLE);
                    imgll1.setVisibility(View.VISIBLE);
                } else {
                    imgtextv.setVisibility(View.GONE);
                    imgll1.setVisibility(View.GONE);
                }
                dynamicControl.sendPhotoGuanJ(imagelist, SelectID);
            } else {
                String data = ImageUtils.readSdcard(picPath);
                photo = ImageUtils.loadBitmap(data, 100, 100);
                mImageView.setImageBitmap(photo);
            }
        } else if (resultCode == RESULT_OK && requestCode == 222) {//单选反回来
            if (mTextView != null) {
                if (intent != null) {
                    // Single lookup: the name is shown unless it is empty or the text "null", and
                    // the id goes into chazhaomap under SelectID.
                    if (!"null".equals(intent.getStringExtra("Name")) && !TextUtils.isEmpty(intent.getStringExtra("Name"))) {
                        mTextView.setText(intent.getStringExtra("Name"));
                    } else {
                        mTextView.setText("");
                    }
                    chazhaomap.put(SelectID, "" + intent.getStringExtra("ID"));
                    // When a covering relation exists, each fieldList entry whose expression has
                    // SelectID before its first comma is refreshed from the server. Example:
                    // expression "acc,ind" with SelectID "acc" calls GetDependData(picked id,
                    // entry id, "acc,ind").
                    if (isSearchForData()) {
                        if (model == null) {
                            return;
                        }
                        for (int i = 0; i < model.fieldReltaion.size(); i++) {
                            if ("true".equals(model.fieldReltaion.get(i).expressionType)) {
                                for (int s = 0; s < model.fieldList.size(); s++) {
                                    if (model.fieldReltaion.get(i).id.equals(model.fieldList.get(s).id)) {
                                        if ("true".equals(model.fieldList.get(s).iscover)) {
                                            String zhi = model.fieldList.get(s).expression;
                                            String[] str = zhi.split(",");
                                            if (str.length > 1) {
                                                if (SelectID.equals(str[0])) {
                                                    GetDependData(intent.getStringExtra("ID"), model.fieldList.get(s).id, zhi);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 333) {//查找多选返回来   国家返回来--有依赖字段的  都请从新查询并赋空
            // Multi lookup: names and ids each end with ";", so (a,1) and (b,2) give "a;b;" and
            // "1;2;". The ids go into searchData and chazhaomap.
            String listname = "";
            String listkey = "";
            if (mTextView != null) {
                if (intent != null) {
                    checklist = (List<GuanJSelectBean.GuanJianItem>) intent.getSerializableExtra("list");
                    for (int i = 0; i < checklist.size(); i++) {
                        listname = listname + checklist.get(i).name + ";";
                        listkey = listkey + checklist.get(i).id + ";";
                    }
                    searchData.put(SelectID, listkey);
                    chazhaomap.put(SelectID, listkey);
                    mTextView.setText(listname);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 12) {//国家select返回来  text不用取
            if (mTextView != null) {
                if (intent != null) {
                    // Country pick: shows the name, finds the row that owns mTextView and
                    // recomputes its dependent options. It then clears the last dependent field
                    // controlled by that row, unless the shown country equals a deflangval listed
                    // in mapxuanzedepend for the country field.
                    guo = intent.getStringExtra("countryName");
                    mTextView.setText(guo);
                    String SelectIidssds = "";
                    for (int i = 0; i < AlllistView.size(); i++) {
                        if (mTextView == AlllistView.get(i).viewTextview) {
                            SelectIidssds = AlllistView.get(i).fieldInfoListitem.id;
                        }
                    }
                    isDependlist(SelectIidssds);
                    //获取依赖 字段ifieid
                    boolean qingkong = false;
                    String ifieid = "";
                    for (int i = 0; i < deList.size(); i++) {
                        if (SelectIidssds.equals(deList.get(i).controlfieldid)) {
                            ifieid = deList.get(i).id;
                            String ifde = ViewMap.get(deList.get(i).controlfieldid).getText().toString();
                            if (ifde != null) {
                                if (mapxuanzedepend != null && mapxuanzedepend.get(SelectIidssds) != null && mapxuanzedepend.get(SelectIidssds).size() > 0) {
                                    for (int k = 0; k < mapxuanzedepend.get(SelectIidssds).size(); k++) {
                                        String deletes = getKeyForSearch("");
                                        if (ifde.equals(mapxuanzedepend.get(SelectIidssds).get(k).deflangval)) {
                                            qingkong = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (qingkong == false) {
                        if (null != ViewMap.get(ifieid)) {
                            ViewMap.get(ifieid).setText("");
                        }
                    }
                }
            }
        } else if (resultCode == 11 && requestCode == 100) {//通过name查询出来（联系人[id:name]）.赋值到whoid和whoname
            // Name pick: shows the name and keeps the object, name and id; isSend later submits
            // mLianxirenId as whoid.
            mingChengObjId = intent.getStringExtra("objid");
            mingChengObjName = intent.getStringExtra("mName");
            mTextView.setText(mingChengObjName);
            mLianxirenId = intent.getStringExtra("mId");
            mMchengSmart = intent.getStringExtra("mMchengSmart");
            if (("mingcheng").equals(mMchengSmart)) {
                mPrefixMingCheng = intent.getStringExtra("prefix");
            } else if (("xiangguanxiang").equals(mMchengSmart)) {
                mPrefixXiangGuan = intent.getStringExtra("prefix");
            }
            if (("").equals(mingChengObjName)) {
                return;
            }
        } else if (resultCode == 11 && requestCode == 10) {//通过name查询出来（ 关联项目[id:name]）.赋值到relateid和relatename--- 默认为true的情况)
            if (intent == null) {
                return;
            }
            // Related-item pick: an empty name returns after OBJID and OBJNAME are stored, leaving
            // the row text as it was. Otherwise mXgx is kept for isSend's relateid.
            OBJID = intent.getStringExtra("objid");
            OBJNAME = intent.getStringExtra("mName");
            if (("").equals(OBJNAME)) {
                return;
            }
            mXgx = intent.getStringExtra("mId");
            mTextView.setText(OBJNAME);
            mMchengSmart = intent.getStringExtra("mMchengSmart");
            if (("mingcheng").equals(mMchengSmart)) {
                mPrefixMingCheng = intent.getStringExtra("prefix");
            } else if (("xiangguanxiang").equals(mMchengSmart)) {
                mPrefixXiangGuan = intent.getStringExtra("prefix");
            }
        } else if (resultCode == RESULT_OK && requestCode == 5212) {
            try {
                // Map pick: fills the address parts of the field family named by apiname: "00"
                // country, "01" province, "02" city, "04" street, "05" postcode, and "001", the
                // synthetic location row built in initdata, with the joined address. Only editable
                // rows can be found. The country also goes into pizhunmap, and any exception, such
                // as a null intent, is swallowed.
                AmapListBean amapListBean = (AmapListBean) intent.getSerializableExtra("amapbean");
                String apiname = intent.getStringExtra("apiname");
                String countryName = intent.getStringExtra("country");
                if (amapListBean != null) {
                    if (getViewForApiName(apiname + "00") != null && countryName != null) {
                        getViewForApiName(apiname + "00").setText(countryName);
                    }
                    if (getViewForApiName(apiname + "01") != null && amapListBean.sheng != null) {
                        getViewForApiName(apiname + "01").setText(amapListBean.sheng);
                    }
                    if (getViewForApiName(apiname + "02") != null && amapListBean.shi != null) {
                        getViewForApiName(apiname + "02").setText(amapListBean.shi);
                    }
                    if (getViewForApiName(apiname + "05") != null && amapListBean.youbian != null) {
                        getViewForApiName(apiname + "05").setText(amapListBean.youbian);
                    }
                    if (getViewForApiName(apiname + "04") != null && amapListBean.jiedao != null) {
                        getViewForApiName(apiname + "04").setText(amapListBean.jiedao);
                    }
                    if (getViewForApiName(apiname + "001") != null) {
                        String addressDetail = countryName + amapListBean.sheng + amapListBean.shi + amapListBean.jiedao;
                        // String concatenation turns a missing part into "null", which is removed
                        // here.
                        if (addressDetail != null && addressDetail.contains("null")) {
                            addressDetail = addressDetail.replace("null", "");
                        }
                        getViewForApiName(apiname + "001").setText(addressDetail);
                    }
                    pizhunmap.put(apiname + "00", countryName);
                }
            } catch (Exception e) {

            }
        }
        // Every result is also passed on to BaseActivity.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Finds the value view of the row whose field name equals apiname. Rows without a
     * viewTextview, which includes all read-only rows, are skipped, and a null apiname returns
     * null.
     */
    public TextView getViewForApiName(String apiname) {
        for (int k = 0; k < AlllistView.size(); k++) {
            if (apiname == null) {
                return null;
            }
            if (apiname.equals(AlllistView.get(k).fieldInfoListitem.name)) {
                TextView isme = AlllistView.get(k).viewTextview;
                if (isme != null) {
                    return isme;
                }
            }
        }
        return null;
    }

    /**
     * After a dropdown pick, looks up the value in jsonmsg and writes the matching probability
     * into the rows of two hard-coded field ids. Both branches only call setText; the cast differs
     * according to ViewValue.readonly.
     */
    private void jieduankeneng(String guanjianvalue) {
        if (guanjianvalue != null) {
            if (jsonmsg != null && jsonmsg.size() > 0) {
                for (int i = 0; i < jsonmsg.size(); i++) {
                    if (guanjianvalue.equals(jsonmsg.get(i).codevalue)) {
                        for (int k = 0; k < AlllistView.size(); k++) {
                            if ("ffe201100003956Mg8kH".equals(AlllistView.get(k).fieldInfoListitem.id)) {
                                if ("1".equals(AlllistView.get(k).readonly)) {
                                    TextView Text = (TextView) AlllistView.get(k).viewvalue.findViewById(R.id.guanjianvalue);
                                    if (Text != null) {
                                        Text.setText(jsonmsg.get(i).probability);
                                    }
                                } else {
                                    EditText Text = (EditText) AlllistView.get(k).viewvalue.findViewById(R.id.guanjianvalue);
                                    if (Text != null) {
                                        Text.setText(jsonmsg.get(i).probability);
                                    }
                                }
                            }
                            if ("ffe201320292aalexYM".equals(AlllistView.get(k).fieldInfoListitem.id)) {
                                if ("1".equals(AlllistView.get(k).readonly)) {
                                    TextView Text = (TextView) AlllistView.get(k).viewvalue.findViewById(R.id.guanjianvalue);
                                    if (Text != null) {
                                        Text.setText(jsonmsg.get(i).probability);
                                    }
                                } else {
                                    TextView Text = (TextView) AlllistView.get(k).viewvalue.findViewById(R.id.guanjianvalue);
                                    if (Text != null) {
                                        Text.setText(jsonmsg.get(i).probability);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when any fieldReltaion entry with expressionType "true" matches a fieldList
     * entry whose iscover is "true". Request 222 checks this before walking the same pairs.
     */
    private boolean isSearchForData() {
        if (model == null || model.fieldReltaion == null) {
            return false;
        }
        for (int i = 0; i < model.fieldReltaion.size(); i++) {
            if ("true".equals(model.fieldReltaion.get(i).expressionType)) {
                for (int s = 0; s < model.fieldList.size(); s++) {
                    if (model.fieldReltaion.get(i).id.equals(model.fieldList.get(s).id)) {
                        if ("true".equals(model.fieldList.get(s).iscover)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copies row values into pizhunmap and marks empty required rows red through changeRed, which
     * sets issend to "-1". It walks viewlist and listvWrite with the same index. When a row lacks
     * a looked-up child view, findViewById returns null and the following getText call throws; the
     * catch blocks turn that into branching. Rows without the address views skip the address copy,
     * and rows whose value lookup throws reach the image check.
     */
    private void isSend() {
        // Lookup ids, including read-only ones, go into pizhunmap first so that picks made since
        // the last submit are sent.
        for (Map.Entry<String, String> entry : chazhaomap.entrySet()) {
            // 前面的key String类型
            pizhunmap.put(entry.getKey(), entry.getValue());
        }
        Boolean isfalse = true;
        for (int i = 0; i < viewlist.size(); i++) {
            // Tags: a required tag row whose summary label is blank is marked red.
            if ("cloudcctag".equals(listvWrite.get(i).name)) {
                TextView type_l_inpute = (TextView) viewlist.get(i).findViewById(R.id.type_l_inpute);
                if ("1".equals(listvWrite.get(i).required)) {
                    if (null != label_name) {
                        if (TextUtils.isEmpty(label_name.getText())) {
                            changeRed(type_l_inpute);
                        }
                    }
                }
            } else {
                try {
                    TextView update_address_guojia_tv = (TextView) viewlist.get(i).findViewById(R.id.update_address_guojia_tv);
                    TextView update_address_ssq_tv = (TextView) viewlist.get(i).findViewById(R.id.update_address_ssq_tv);
                    TextView update_address_more_et = (TextView) viewlist.get(i).findViewById(R.id.update_address_more_et);
                    TextView update_address_more_city = (TextView) viewlist.get(i).findViewById(R.id.update_address_more_city);
                    if (StringUtils.isEmpty(update_address_guojia_tv.getText().toString().trim()) && "1".equals(listvWrite.get(i).required)) {//国
                        changeRed(update_address_guojia_tv);
                        isfalse = false;
                    }
                    if (StringUtils.isEmpty(update_address_ssq_tv.getText().toString().trim()) && "1".equals(listvWrite.get(i).required)) {//省
                        changeRed(update_address_ssq_tv);
                        isfalse = false;
                    }

                    if (StringUtils.isEmpty(update_address_more_et.getText().toString().trim()) && "1".equals(listvWrite.get(i).required)) {//地址
                        changeRed(update_address_more_et);
                        isfalse = false;
                    }

                    if (StringUtils.isEmpty(update_address_more_city.getText().toString().trim()) && "1".equals(listvWrite.get(i).required)) {//市
                        changeRed(update_address_more_city);
                        isfalse = false;
                    }
                    if (isfalse) {
                        // Address parts are stored under the field name plus "00" country, "01"
                        // province, "02" city and "03" street.
                        pizhunmap.put(listvWrite.get(i).name + "03", update_address_more_et.getText().toString());//街道
                        pizhunmap.put(listvWrite.get(i).name + "01", update_address_ssq_tv.getText().toString());//省
                        pizhunmap.put(listvWrite.get(i).name + "00", update_address_guojia_tv.getText().toString());//国家
                        pizhunmap.put(listvWrite.get(i).name + "02", update_address_more_city.getText().toString());//市
                    }
                } catch (Exception e) {

                }
                try {
                    TextView guanjianvalue = (TextView) viewlist.get(i).findViewById(R.id.guanjianvalue);
                    // relateid and whoid submit the picked ids, with their first three characters
                    // as the object key, only when the id is longer than five characters.
                    // Untouched, they keep any value seeded when the row was built.
                    if ("relateid".equals(listvWrite.get(i).name)) {//让关联项目id 赋值为id[mxgx] 名称为name[value]
                        if (mXgx != null) {
                            if (mXgx.length() > 5) {
                                pizhunmap.put("relateid", mXgx);
                                pizhunmap.put("relateobj", mXgx.substring(0, 3));
                            }
                        }
                    } else if ("whoid".equals(listvWrite.get(i).name)) {
                        if (mLianxirenId != null) {
                            if (mLianxirenId.length() > 5) {
                                pizhunmap.put("whoid", mLianxirenId);
                                pizhunmap.put("whoobj", mLianxirenId.substring(0, 3));
                            }
                        }
                    } else {
                        // Checkbox and lookup rows already keep their value in pizhunmap, and "ct"
                        // gets its code from request 111, so only the other types copy their shown
                        // text.
                        if (!"B".equals(listvWrite.get(i).type) && !"Y".equals(listvWrite.get(i).type) && !"MR".equals(listvWrite.get(i).type)) {
                            if (!"ct".equals(listvWrite.get(i).type)) {
                                if (guanjianvalue.getText().toString().trim() != null) {
                                    pizhunmap.put(listvWrite.get(i).name, guanjianvalue.getText().toString().trim());
                                }
                            }
                        }
                    }
                    // Required check: checkbox and lookup fields need an entry in pizhunmap, and
                    // all other fields need non-blank text.
                    if ("1".equals(listvWrite.get(i).required)) {
                        if ("B".equals(listvWrite.get(i).type) || "Y".equals(listvWrite.get(i).type) || "MR".equals(listvWrite.get(i).type)) {
                            if (null == pizhunmap.get(listvWrite.get(i).name)) {
                                changeRed(guanjianvalue);
                            }
                        } else {
                            if ("".equals(guanjianvalue.getText().toString().trim()) || guanjianvalue.getText().toString() == null) {
                                changeRed(guanjianvalue);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Reached when the value-view lookup throws. A required non-url image field is
                    // flagged when it has neither an uploaded id nor an original value.
                    ImageView guanjimg = (ImageView) viewlist.get(i).findViewById(R.id.guanjimg);
                    TextView pushImg = (TextView) viewlist.get(i).findViewById(R.id.pushImg);
                    if ("1".equals(listvWrite.get(i).required)) {//必填
                        if ("IMG".equals(listvWrite.get(i).type) && !"url".equals(listvWrite.get(i).fieldProperty.expressionType)) {//图片字段
                            if (null == pizhunmap.get(listvWrite.get(i).name) || "".equals(pizhunmap.get(listvWrite.get(i).name))) {
                                if (TextUtils.isEmpty(listvWrite.get(i).fieldValue)) {
                                    changeRed(pushImg);
                                }
                            }

                        }
                    }
                }
            }
        }

        // The opinion is required when the server sends opinionRequried "1".
        if (null != model && "1".equals(model.opinionRequried)) {
            if ("".equals(shenpivalue.getText().toString().trim()) || shenpivalue.getText() == null) {
                changeRed(shenpivalue);
            }
        }
    }

    /**
     * Marks a view red, blocks this submit through issend, and sets the header's right text
     * clickable.
     */
    private void changeRed(TextView update_address_ssq_tv) {
        update_address_ssq_tv.setBackgroundResource(R.drawable.bitianmeitian);
        issend = "-1";
        headerbar.setRightTextIsClick(true);
    }

    /**
     * Asks queryRelatedField for the value a picked record gives a covering field, then writes it
     * into the row of field id tag. objId is the first three characters of objid.
     */
    private void GetDependData(String RelatedId, final String tag, String selectID2) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryRelatedField");
        params.addBodyParameter("relatedId", RelatedId);
        params.addBodyParameter("objId", objid.substring(0, 3));
        params.addBodyParameter("expression", selectID2);
        LogUtils.d("hahah", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=queryRelatedField&relatedId=" + RelatedId + "&objId=" + objid.substring(0, 3) + "&expression=");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String response, String result) {
                Gson gson = new Gson();
                // A response without data leaves the row unchanged.
                final SearchForData searchForData = gson.fromJson(result, SearchForData.class);
                if (searchForData.data != null) {
                    if (ViewMap.get(tag) != null) {
                        ViewMap.get(tag).setText("" + searchForData.data.fieldValue);
                    }
                }
            }

            @Override
            public void handleFailure(String error) {

            }
        });
    }

    /**
     * Undoes init: leaves EventEngine and decrements the counter that init raised.
     */
    @Override
    protected void onDestroy() {
        unRegister();
        CApplication.Markerposition--;
        super.onDestroy();
    }

    /**
     * EventEngine delivers GuanJImgBean events to onEventMainThread only while this activity is
     * registered.
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * 展示时间选择popupwindow
     */
    public void showWeekBottoPopupWindow(final TextView btnTime, final int position) {
        // Stores the row's current text, padded, for the wheel, then opens a bottom popup with a
        // date-time wheel and dims the window to 0.6 until it closes. Confirm writes the formatted
        // time into btnTime and into pizhunmap under listvWrite.get(position).name, so position
        // must be that row's index.
        String sysTime = btnTime.getText().toString();

        // Pads a single-digit hour: "9:30" becomes "09:30". A 9 that follows a digit ("09:",
        // "19:") is left as is.
        sysTime = sysTime.replaceAll("(?<!\\d)9:", "09:");
        SaveTemporaryData.ChuShiTime = sysTime;
        SaveTemporaryData.General = false;
        WindowManager wmManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wmManager.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels; // 屏幕宽度
        int height = ViewGroup.LayoutParams.WRAP_CONTENT; // 窗口的高度
        // 实例化一个ppw
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View view = layoutInflater.inflate(R.layout.wshow_week_popup_window, null);
        final PopupWindow pWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        WScreenInfo screenInfo = new WScreenInfo(this);
        wheelWeekMainDate = new WheelWeekMain(view, true);
        wheelWeekMainDate.screenheight = screenInfo.getHeight();
        // The wheel starts at the value from WDateUtils.currentMonth when it passes
        // WJudgeDate.isDate and new Date can parse it; otherwise it starts at the current time.
        String time = WDateUtils.currentMonth().toString();
        String currentTime = "yyyy-MM-DD";
        Calendar calendar = Calendar.getInstance();
        if (WJudgeDate.isDate(time, currentTime)) {
            try {
                calendar.setTime(new Date(time));

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelWeekMainDate.initDateTimePicker(year, month, day, hour, minute);
        pWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        // 设置可触
        pWindow.setTouchable(true);
        // 设置可聚集（获取焦点）否则无法点击
        pWindow.setFocusable(true);
        // 设置可以让他再外边点击使他消失
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popupWindow的显示位置
        pWindow.showAtLocation(guanjll, Gravity.BOTTOM, 0, 0);
        // 设置popupWindow的消失监听事件(主要目的是界面背景色的还原)
        pWindow.setOnDismissListener(new poponDismissListener());
        // 设置popupWindow的背景颜色的改变
        backgroundAlpha(0.6f);

        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView ensure = (TextView) view.findViewById(R.id.tv_ensure);
        // 设置取消按钮的点击事件
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel restores the button's normal background and the full window alpha.
                btnTime.setBackgroundResource(R.drawable.create_event_task_shape);
                pWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
        // 设置确定按钮的点击事件

        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在这里获取时间选择器的时间
                btnTime.setBackgroundResource(R.drawable.create_event_task_shape);
                beginTime = wheelWeekMainDate.getTime().toString();
                String showTime = WDateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm");


                // A "Today" or "今天" label is replaced by the setGetSystemTime() text, and its
                // first four characters, the year digits of its yyyy pattern, are dropped before
                // Utils.getTime. Other Chinese labels are prefixed with the year, and other
                // English ones go through Utils.getEnglishTime.
                if ("en".equals(mEns)) {
                    if (showTime.contains("Today")) {

                        String format = showTime.replace("Today", setGetSystemTime());
                        btnTime.setText(Utils.getTime(format.substring(4, format.length())));

                        pizhunmap.put(listvWrite.get(position).name, Utils.getTime(format.substring(4, format.length())));
                    } else {
                        btnTime.setText(Utils.getEnglishTime(beginTime));

                        pizhunmap.put(listvWrite.get(position).name, Utils.getEnglishTime(beginTime));
                    }
                } else {
                    if (showTime.contains("今天")) {

                        String format = showTime.replace("今天", setGetSystemTime());
                        btnTime.setText(Utils.getTime(format.substring(4, format.length())));

                        pizhunmap.put(listvWrite.get(position).name, Utils.getTime(format.substring(4, format.length())));
                    } else {
                        String format = setGetSystemTimeYear() + showTime;
                        btnTime.setText(Utils.getTime(format));

                        pizhunmap.put(listvWrite.get(position).name, Utils.getTime(format));
                    }
                }
                pWindow.dismiss();
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * popWin关闭的事件，主要是为了将背景透明度改回来
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Restores full window alpha however the popup closes, including taps outside it, which
         * the background drawable enables.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * The left header button closes the screen without submitting.
     */
    @Override
    public void onClickLeft(View v) {
        //返回
        finish();
    }

    /**
     * Submit: isSend copies values and flags empty required rows. On a clean pass, the warning
     * container is hidden and pizhun runs behind the loading dialog. On a flagged pass, issend
     * becomes "2" and the warning shows, so the next tap runs the checks again.
     */
    @Override
    public void onClickRight(View v) {
        //审批
        isSend();
        if (!"-1".equals(issend)) {
            container.setVisibility(View.GONE);
            callLogLoadingDialog.show();
            callLogLoadingDialog.settext(getString(R.string.chulidian));
            pizhun();
        } else {
            issend = "2";
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row record kept in AlllistView. fieldInfoListitem, viewvalue and viewTextview are set when
     * rows are built, and jieduankeneng reads readonly.
     */
    public class ViewValue {
        public int section;
        public int position;
        public String name;
        public View viewvalue;
        public TextView viewTextview;
        public String type;
        public boolean haveMark;
        public String readonly;
        public String readonlyChange;
        public String isRequired;
        public GuanJianBean.FieldInfoColItem fieldInfoListitem;
        public String ReturnvalueID;
        public String objname;
        public String fieldPropertyID;
        public String fieldValueId;

    }

    //设置背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window: 0.6 dims it under the popup and 1.0 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 获取当前的日期时间
     *
     * @return 返回String
     */
    public String setGetSystemTime() {
        // Formats the current date with pattern yyyy年MM月dd日 through DateChangeUtil and appends "
        // 增加"; the time picker puts this text in place of the today label.
        Date mydate = new Date(System.currentTimeMillis());
        String timeSys = DateChangeUtil.changeTimeZoneToString("yyyy年MM月dd日", mydate) + " " + "增加";
        return timeSys;
    }

    public String setGetSystemTimeYear() {
        // Current year with pattern yyyy年, put in front of non-today Chinese picker labels.
        Date mydate = new Date(System.currentTimeMillis());
        String timeSys = DateChangeUtil.changeTimeZoneToString("yyyy年", mydate);
        return timeSys;
    }
}
