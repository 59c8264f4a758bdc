package com.zentario.mobile.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.GridViewInputImgAdapter;
import com.zentario.mobile.adapter.ImageGridAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.PushImgBean;
import com.zentario.mobile.bean.SigninAddressBean;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.GuanJSelectBean;
import com.zentario.mobile.observer.PhotoImageSelectObservable;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.presenter.EventOrTaskPresenter;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.weight.GridViewForScrollView;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.FuWenBenEdittext;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import com.bamboy.freedom.ui.smartrefresh.util.DensityUtil;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.dialog.SpeechToTextDialog;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Util;
import com.zentario.mobile.view.customer.CustomerActivity;
import java.io.File;
import java.util.Date;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.bean.PushImgCreateBean;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.event.EventTaskEventList;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.model.BeauinfoIDBean;
import com.zentario.mobile.model.EmTrackBean;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.media.ui.FilePreviewActivity;
import com.google.gson.Gson;
import java.text.DecimalFormat;
import android.graphics.Bitmap;
import com.zentario.mobile.model.AmapListBean;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.media.ui.bean.PathUtils;
import com.zentario.mobile.util.photo.PhotoUtils;
import butterknife.ButterKnife;
import com.zentario.mobile.bean.GuanJImgBean;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import java.io.FileOutputStream;
import android.app.Activity;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import androidx.fragment.app.FragmentActivity;
import com.zentario.cloudframe.util.GPSCountryLocation;
import com.zentario.mobile.util.DanweiUtils;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.widget.ForbidEmojiEditText;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.zentario.mobile.bean.SearchForData;
import com.zentario.cloudframe.util.DateUtils;
import java.text.ParseException;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.Utils;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeResult;

public class EditorActivity extends BaseActivity implements  IEventLife, ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    public static EditorActivity instances;
    private List<CreateAndEditDongTai> DongTaiList;
    ImageView addimage;
    GridViewForScrollView addpic;
    private String address00;
    private String address01;
    private String address02;
    private String address03;
    private String address05;
    ImageView asrVoice;
    private String backId;
    String caeDate;
    private String caeid;
    private String caename;
    private String chazhaoxinjianname;
    private String contents;
    CallLogDao dao;
    private BackTrueDialog dialog;
    ImageView dingweiDelete;
    private String distance;
    private double distancedou;
    private String endTime;
    EditText etContent;
    private String eventContent;
    private String eventSubject;
    private String eventWhoId;
    private List<CreateAndEditBean.fieldListItem> fieldList;
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion;
    private String from;
    private String fuwenbenclick;
    ZentaRioTitleBar headerbar;
    private ImageGridAdapter imageGridAdapter;
    private String imagename;
    GridViewInputImgAdapter imagepustadapter;
    private String imgName;
    RelativeLayout imgll1;
    private String isalldone;
    private String key;
    private String khmcID;
    private TextView label_name;
    private TextView label_num_edit;
    private AMapLocation lastDBLocation;
    LinearLayout left;
    LinearLayout ll_newcreat;
    private CallLogLoadingDialog loadingDialog;
    private List<CreateAndEditBean.lookupListModel> lookupListx;
    ImageView mImageView;
    private TextView mTextView;
    private String mXgx;
    private BackTrueDialog makeDialog;
    private SlidingMenu menu_R;
    String objectApiName;
    private String objectaddress;
    private String objectapiname;
    private String objectjing;
    private String objectwei;
    LinearLayout phone_all_ll;
    String prefix;
    private String qidaoName;
    TextView relatedtv;
    ScrollView scrollview_editor;
    private String sessionfieldname;
    public String skyeyesearch;
    private String startTime;
    ImageView takephoto;
    TextView textQuanxian;
    TextView tvAddress;
    TextView tvFabu;
    TextView tvImgMust;
    TextView tvNum;
    TextView tvPhoneRecord;
    TextView xiangguanContent;
    TextView xiangguanTitle;
    RelativeLayout zhankai_button;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    boolean iszhankai = false;
    boolean isrequesti = false;
    public MapLocation currentLoc = new MapLocation();
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();
    private int TO_PIC_IMAGE = 1;
    private int TO_PHOTO_IMAGE = 2;
    private int TO_LOCATION = 1001;
    private String reuevantType = "";
    EventOrTaskPresenter mPresenter = new EventOrTaskPresenter();
    private String isSet = "";
    public boolean isWater = false;
    private boolean canClick = false;
    private boolean isupdateaddress = false;
    private boolean isupdateresult = false;
    private boolean isneedsigndistance = false;
    private boolean issign = false;
    PushImgBean pushImgBean = new PushImgBean();
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    private boolean imagecheck = true;
    private boolean imgMust = false;
    float x1 = 0.0F;
    float x2 = 0.0F;
    float y1 = 0.0F;
    float y2 = 0.0F;
    public boolean isHaveText = false;
    public boolean isHaveImage = false;
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    int post = 0;
    int post1 = 0;
    /**
     * Bound to the looper of the thread that builds the activity. what 1 rebuilds the image grid
     * of the field named in pushImgBean, what 2 shows the limit dialog, and any other value is
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                    dialog.show();
                    dialog.setTitleAndBt("\u6700\u591a\u652f\u6301\u9009\u62e9\u5341\u5f20\u56fe\u7247", "\u5173\u95ed");
                }
            } else {
                // 重建当前图片字段的适配器并同步到对应的字段视图
                List<ImageFolderBean> list = mAddImageArrayMap.get(pushImgBean.name);
                String name = pushImgBean.name;
                imagepustadapter = new GridViewInputImgAdapter(EditorActivity.this, list, name);
                // Every ViewValue with a matching name gets the new adapter, not just the first
                // one. Later lookups through viewMap then reach the grid that is on screen.
                for (int i = 0; i < viewMap.size(); i++) {
                    if (pushImgBean.name.equals(viewMap.get(i).name)) {
                        viewMap.get(i).gridViewInputImgAdapter = imagepustadapter;
                    }
                }
                pushImgBean.gridViewForScrollView.setAdapter(imagepustadapter);
                if (pushImgBean.tvname != null) {
                    pushImgBean.tvname.setText(pushImgBean.tvlabel + " (\u5171"
                            + mAddImageArrayMap.get(pushImgBean.name).size() + "\u5f20\u56fe\u7247)");
                }
                // The list is looked up by fieldName when the user taps, not when the listener is
                // built. The preview therefore shows the field's current images.
                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                    @Override
                    public void show(int position, String fieldName) {
                        PhotoImageSelectObservable.getInstance().setSelectImages(mAddImageArrayMap.get(fieldName));
                        PhotoPreviewImageActivity.startPreviewActivityNotRequest(EditorActivity.this, position);
                    }
                });
            }
        }
    };
    /**
     * what 1 only shows the image-limit toast. what 2 builds the single attachment grid again,
     * using imgMust, so the required-image state shows in the new adapter.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    imageGridAdapter = new ImageGridAdapter(EditorActivity.this, mAddImageArray, imgMust);
                    addpic.setAdapter(imageGridAdapter);
                    addpic.setVisibility(View.VISIBLE);
                    // The adapter is brand new, so its listeners must be attached again.
                    setAdapterListener();
                }
            } else {
                Tools.showInfo(mContext, getString(R.string.zuiduonine));
            }
            super.handleMessage(message);
        }
    };
    private List<CreateAndEditBean.sectionsModel> sectionsData = new ArrayList<>();
    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();
    private List<CreateAndEditBean.controlContainerModel> controlContainer1 = new ArrayList<>();
    private Map<String, String> searchMap = new HashMap<>();
    private int FuwenBenPos = 0;
    private int clickPos = 0;
    private JSONObject object = new JSONObject();
    public boolean isyilai = false;
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    boolean isSelectcloudccTagList = false;
    private boolean morentianxie = false;//设置默认值
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    List<CreateAndEditFragment.ViewValue> yemianBujuLayoutData = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();
    private Map<String, String> searchMapone = new HashMap<>();
    private Map<String, String> searchMapName = new HashMap<>();
    private Map<String, String> imgmap = new HashMap<>();
    private int imgstate = 0;
    private boolean isdaizhinum = false;
    // 保存filedName-imgview
    Map<String, ImageView> NameimgMap = new HashMap<>();
    Map<String, String> imgMap = new HashMap<>();
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();
    List<CreateAndEditFragment.TwoView> twoAllList = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemListallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemListno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequis = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequisNo = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemReadOnly = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemReadOnlyNo = new ArrayList<>();
    private int socialTag = -1;
    int tagtag = 0;
    boolean isemailfirst = false;
    boolean istimefirst = false;
    List<AddImageInfo> imagelist = new ArrayList<>();
    private DynamicControl dynamicControl = new DynamicControl();
    private List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();
    public String mLianxirenId = "";
    public String OBJID = "";
    public String OBJNAME = "";
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    public String mMchengSmart = "";
    public String editIsEditMing = "NoMingEdit";

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A static handle to the newest instance. It is replaced each time an EditorActivity is
        // initialised.
        instances = this;
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        dao = new CallLogDaoImpl();
        tvPhoneRecord.setText("");
        dingweiDelete.setVisibility(View.GONE);
        register();
        setupView();

        // When signing in, fillData waits until the photo-requirement reply arrives, so imgMust is
        // known before the form is filled. Otherwise the form is filled at once.
        if (issign) {
            getMustTakePhotoWhenSignIn();
        } else {
            fillData();
        }

        // These run right after the request above is sent, not after its reply. They must not
        // depend on imgMust or on fillData having finished.
        initTijiao();
        getWaterImg();
        MessageSetNCL();
        initMenu();
    }

    /**
     * 根据服务端配置判断,签到时是否必须拍照
     */
    private void getMustTakePhotoWhenSignIn() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getMustTakePhotoWhenSignIn");
        HttpXutil.getHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String url, String result) {
                if (result != null && !TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jb = new JSONObject(result);
                        boolean ret = jb.optBoolean("result");
                        // When result is false or data is absent, imgMust and tvImgMust keep their
                        // current state.
                        if (ret) {
                            JSONObject jo = jb.optJSONObject("data");
                            if (jo != null) {
                                // {"data":{"mustTakePhotoWhenSignIn":"true"},result:true} 拍照才能签到
                                String flag = jo.optString("mustTakePhotoWhenSignIn");
                                // Only the exact string "true" makes a photo required. A missing
                                // key gives an empty string and takes the else branch.
                                if (flag != null && "true".equals(flag)) {
                                    imgMust = true;//必传
                                    tvImgMust.setVisibility(View.VISIBLE);
                                    addpic.setVisibility(View.VISIBLE);
                                    tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                                    // Submitting stays disabled and the button stays grey while a
                                    // photo is required.
                                    canClick = false;
                                } else {
                                    imgMust = false;
                                    tvImgMust.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // fillData runs on every path, whether parsing succeeds or fails, and on failure
                // below too. A failed config request never blocks the form.
                fillData();
            }

            @Override
            public void handleFailure(String errorMsg) {
                fillData();
            }
        });
    }

    /**
     * 查询签到对象的明细地址信息
     */
    public void queryDetailedAddress() {
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        Call<JsonObject<SigninAddressBean>> call = CCData.INSTANCE.getCCWSService()
                .queryDetailedAddress(requestBody);
        call.enqueue(new Callback<JsonObject<SigninAddressBean>>() {
            @Override
            public void onResponse(Call<JsonObject<SigninAddressBean>> call, Response<JsonObject<SigninAddressBean>> response) {
                // A reply with no body, or a network failure, leaves distance and the object
                // address fields as they were.
                if (response.body() != null) {
                    if (response.body().getResult()) {
                        isneedsigndistance = true;
                    }
                    SigninAddressBean data = response.body().getData();
                    if (data != null) {
                        // Only the dialog is shown here. The fields below are set at once in the
                        // same call, so by the time the user confirms, objectapiname already holds
                        // this reply's schemeTableName.
                        if (TextUtils.isEmpty(data.detailedAddress) && data.isEdit) {  //地址为空且可编辑时,提示用户更新地址;
                            updatedizhi();
                        }
                        objectaddress = data.detailedAddress;
                        objectapiname = data.schemeTableName;
                        objectjing = data.jingweidula;
                        objectwei = data.jingweiduco;
                    }
                    // Runs even when data is null, so distance is still worked out from the flags.
                    jisuanjuli();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<SigninAddressBean>> call, Throwable t) {
            }
        });
    }

    /**
     * Sets the distance marker for sign-in. "0" means the address was just updated, "-1" means the
     * distance must be worked out from the geocoded address, and "" means no check is needed. A
     * successful update takes priority over the distance check.
     */
    private void jisuanjuli() {
        if (issign && isupdateresult) {//跟新成功
            distance = "0";
        } else if (issign && isneedsigndistance) {
            distance = "-1";
            addressToLoca();
        } else {
            distance = "";
        }
    }

    /**
     * 显示更新地址提示框
     */
    private void updatedizhi() {
        makeDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
        makeDialog.show();
        makeDialog.SetTureText(getString(R.string.tishi));
        makeDialog.setTextTitle(getString(R.string.sign_update_address_tishi));
        makeDialog.SetTureText(getString(R.string.queding));
        // setLeftClick registers both buttons. rightBt confirms the update and leftBt only closes
        // the dialog.
        makeDialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                makeDialog.dismiss();
                JSONObject object = new JSONObject();
                try {
                    object.put("khxxdz00", address00);
                    object.put("khxxdz01", address01);
                    object.put("khxxdz02", address02);
                    object.put("khxxdz04", address05);
                    object.put("id", eventWhoId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JsonObjectRequest request = new JsonObjectRequest();
                request.setRequestListener(new UpAddress());
                //传入服务端返回的schemeTableName作为对象表名
                dao.UpdateObjects(objectapiname, "[" + object.toString() + "]", request);
            }

            @Override
            public void leftBt() {
                makeDialog.dismiss();
            }
        });
    }

    /**
     * Handles the reply to the address update. Success sets isupdateresult before jisuanjuli runs
     * again, so during sign-in distance becomes "0" and no geocoding takes place.
     */
    private class UpAddress implements RequestListener {

        @Override
        public void onSuccess(Object result) {
            try {
                // A reply that is not JSON ends in the catch below and shows no toast.
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.optBoolean("result")) {
                    isupdateresult = true;
                    jisuanjuli();
                    Toast.makeText(EditorActivity.this, R.string.update_address_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(EditorActivity.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            Toast.makeText(EditorActivity.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 生成查询地址的请求参数
     *
     * @return
     */
    private String getJson() {
        // Request body for queryDetailedAddress, in the form {"recordId": eventWhoId}.
        JSONObject object = new JSONObject();
        try {
            object.put("recordId", eventWhoId);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if building the JSON fails. An empty string is then sent as the body.
        return "";
    }

    /**
     * 获取是否启用相册水印
     */
    public void getWaterImg() {
        // Sets isWater from the server parameter. Only the exact string "true" turns the watermark
        // on. A failed request, or a reply whose result is false, leaves isWater as it was; it
        // starts as false.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getMobileParameterSetup");
        params.addBodyParameter("parameterName", "isEnableAblumWatermark");
        HttpXutil.getHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String url, String result) {
                if (result != null && !TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jb = new JSONObject(result);
                        boolean ret = jb.optBoolean("result");
                        if (ret) {
                            JSONObject jo = jb.optJSONObject("data");
                            if (jo != null) {
                                String flag = jo.optString("isEnableAblumWatermark");
                                if (flag != null && "true".equals(flag)) {
                                    isWater = true;//启用水印
                                } else {
                                    isWater = false;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void handleFailure(String errorMsg) {
            }
        });
        // The request above is asynchronous, so this log line appears before any reply.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding()
                + "&serviceName=getMobileParameterSetup&parameterName=isEnableAblumWatermark");
    }

    /**
     * Watches for a downward swipe to close the soft keyboard. Every event is still passed to
     * super, so child views get their touches as normal.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                y1 = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                y2 = event.getY();
                // 向下滑动时收起软键盘
                if (y2 - y1 > 200) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the decor view's token, so the keyboard closes whichever field has
                    // focus.
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }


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
        new ToastUtil(mContext, inflate, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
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

    /**
     * 发送图片消息
     */
    public void sendImagePush() {
        // Both counters restart at zero on every send, so leftovers from an earlier attempt cannot
        // make post equal post1 too early.
        post=0;
        post1=0;
        boolean istriesend=false;
        for (int i = 0; i < viewMap.size(); i++) {
            CreateAndEditFragment.ViewValue viewValue = viewMap.get(i);
            if ("0".equals(viewValue.readonly)) {
                if ("IMG".equals(viewValue.type)) {
                    // Fields typed "url" and fields with no picked images add nothing and start no
                    // upload.
                    if(!"url".equals(viewValue.zentarioImgType)&&!ListUtils.isEmpty(mAddImageArrayMap.get(viewValue.name))){
                        StringBuffer sbf =new StringBuffer();
                        boolean istrupdate=false;
                        //判断是不是多个图片 如果是多个图片的话 就循环
                        for (int j = 0; j <mAddImageArrayMap.get(viewValue.name).size() ; j++) {
                            // The ids are joined with commas and no trailing comma, for example
                            // ids "a" and "b" give "a,b".
                            if(j==mAddImageArrayMap.get(viewValue.name).size()-1){
                                sbf.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID);
                            }else{
                                sbf.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID+",");
                            }
                            // Any image without an id sends the whole field to upload, and the
                            // partly built id string is dropped. The check comes after the append,
                            // so sbf may already hold the empty id.
                            if(TextUtils.isEmpty(mAddImageArrayMap.get(viewValue.name).get(j).imageID)){
                                istrupdate=true;
                                break;
                            }
                        }
                        if(istrupdate){
                            post1++;
                            // post1 counts uploads started here; each one is expected to come back
                            // as a PushImgCreateBean handled in onEventMainThread.
                            dynamicControl.sendPhotoCreateForLixinghang(mAddImageArrayMap.get(viewValue.name), viewValue.name);
                            istriesend=true;
                        }else{
                            putObject(viewValue.name,sbf.toString(),true);
                        }
                    }
                }
            }
        }
        // If no field needed an upload, both counters are still zero and the record is submitted
        // at once, without waiting for any PushImgCreateBean.
        if(!istriesend&&post==post1){
            caeDate = object.toString();
            // The accumulated fields are sent as a one-element JSON array, for example {"x":"1"}
            // becomes [{"x":"1"}].
            caeDate = "[" + caeDate + "]";
            tagtag = 0;
            if (!TextUtils.isEmpty(objectApiName)) {
                setHttpUpData();
            }
        }
    }

    public void onEventMainThread(PushImgCreateBean event) {
        post++;
        // On a failed upload or an empty id list, nothing is stored for that field, but post was
        // already incremented above.
        if (event.isok&&!TextUtils.isEmpty(event.imageIds)) {
            putObject(event.name,event.imageIds,true);
        }
        // The record is submitted only when every upload started in sendImagePush has reported
        // back. A failed or empty upload still counts, so the submit goes ahead without that
        // field.
        if (post==post1) {
            caeDate = object.toString();
            caeDate = "[" + caeDate + "]";
            tagtag = 0;
            if (!TextUtils.isEmpty(objectApiName)) {
                setHttpUpData();
            }
        }
    }

    private void toasttishi(String e) {
        View layout = LayoutInflater.from(EditorActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
        TextView title = (TextView) layout.findViewById(R.id.white_crying_face_titles);
        title.setText(e);
        new ToastUtil(EditorActivity.this, layout, Toast.LENGTH_SHORT).Indefinite(EditorActivity.this, "", 3000).show();
    }

    /**
     * 新建或者编辑保存或修改
     */
    private void setHttpUpData() {
        // The failure callback dismisses this dialog; handleSuccess leaves it open, and the
        // SendDynamicEvent handler dismisses it.
        loadingDialog.show();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "insertWithAllRule");
        params.addBodyParameter("objectApiName", objectApiName);
        params.addBodyParameter("data", caeDate);

        // The binding is masked in the log line, while the same request is otherwise logged in
        // full.
        LogUtils.d("request-------------------------", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=insertWithAllRule" + "&objectApiName=" + objectApiName + "&data=" + caeDate);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean result, String strResult) {
                LogUtils.d("列表值接口成功1-------------------------", strResult);

                List<EmTrackBean.IdsBean> ids = result.ids;

                EventTaskEntity taskEntity = new EventTaskEntity();
                if (StringUtils.isNotBlank(eventWhoId)) {
                    // The first three characters of each id are compared as an object prefix. For
                    // "003" or "004", eventWhoId is recorded as the who-object and khmcID as the
                    // related record. Otherwise eventWhoId itself becomes the related record.
                    String eventwhoObjId = StringUtils.substring(eventWhoId, 0, 3);
                    String objKhIdPre = StringUtils.substring(khmcID, 0, 3);
                    if(TextUtils.equals(eventwhoObjId, "003") || TextUtils.equals(eventwhoObjId, "004")) {
                        taskEntity.setWhoid(eventWhoId);
                        taskEntity.setWhoobj(eventwhoObjId);
                        taskEntity.setRelateid(khmcID);
                        taskEntity.setRelateobj(objKhIdPre);
                    }else {
                        taskEntity.setRelateid(eventWhoId);
                        taskEntity.setRelateobj(eventwhoObjId);
                    }
                }

                // The newline is added only when both parts are present, so a lone part gets no
                // stray leading or trailing line break.
                if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString())&&!TextUtils.isEmpty(etContent.getText().toString())) {
                    taskEntity.setRemark(tvPhoneRecord.getText().toString() + "\n" + etContent.getText().toString());
                } else {
                    taskEntity.setRemark(tvPhoneRecord.getText().toString()+etContent.getText().toString());
                }
               // The follow-up post is sent only when the server returned at least one id, and
               // only the first id is used.
               if (!ListUtils.isEmpty(ids) && ids.get(0) != null) {
                    mPresenter.sendTieZi(taskEntity, currentLoc, mAddImageArray, ids.get(0).id, distance);
                }
            }

            @Override
            public void handleFailure(String strResult) {
                View layout = LayoutInflater.from(EditorActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView title = (TextView) layout.findViewById(R.id.white_crying_face_titles);
                // Line breaks are stripped so the server message shows on one toast line.
                title.setText(strResult.replaceAll("\n", ""));
                new ToastUtil(EditorActivity.this, layout, Toast.LENGTH_SHORT).Indefinite(EditorActivity.this, "", 3000).show();
                loadingDialog.dismiss();
            }
        });
    }

    public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
        loadingDialog.dismiss();
        BeauInfoWeiTieDao.getInstance().setweiTie();
        // Only the "map" entry opens the detail page. Every path ends in finish().
        if("map".equals(from)) {
            if (!TextUtils.isEmpty(caeid) || !TextUtils.isEmpty(eventWhoId)){
                Intent intent = new Intent(EditorActivity.this, BeauInfoActivity.class);
                // caeid takes precedence over eventWhoId for the "web" extra, but "web.url" is
                // always built from caeid.
                if (!TextUtils.isEmpty(caeid)) {
                    intent.putExtra("web", caeid);
                } else if(!TextUtils.isEmpty(eventWhoId)) {
                    intent.putExtra("web", eventWhoId);
                }
                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(caeid));
                startActivity(intent);
            }
        }
        finish();
    }

    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // An error code of 0 means a fix was obtained; anything else only shows the code
                // in a toast.
                if (location.getErrorCode() == 0) {

                    // This location type goes to the failure branch: the delete icon is hidden and
                    // the address resets to the placeholder.
                    if (location.getLocationType()!=167) {
                        currentLoc = new MapLocation();
                        currentLoc.setAddress(LocationManager.getDetailAddr(location, false));
                        currentLoc.setLatitude(location.getLatitude());
                        currentLoc.setLongitude(location.getLongitude());
                        currentLoc.setName(LocationManager.getDetailAddr(location, false));
                        objectwei=String.valueOf(location.getLatitude());
                        objectjing=String.valueOf(location.getLongitude());
                        currentLoc.setHaiba(location.getAltitude()+"");

                        address00 = location.getCountry();
                        address01 = location.getProvince();
                        address02 = location.getCity();
                        address03 = location.getDistrict();
                        address05=location.getStreet();

                        if (TextUtils.isEmpty(currentLoc.getAddress())) {
                            tvAddress.setText(R.string.charuweizhi);
                        } else {
                            tvAddress.setText(currentLoc.getAddress());
                        }
                        // The location is copied into any form fields named position, altitude,
                        // jingweidula or jingweiduco, both on screen and in the submitted object.
                        for (int i = 0; i < viewMap.size(); i++) {
                            if ("position".equals(viewMap.get(i).name) && viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                                viewMap.get(i).itemView_tv.setText(currentLoc.getAddress());
                                putObject(viewMap.get(i).name, currentLoc.getAddress(),true);
                            }else if ("altitude".equals(viewMap.get(i).name) && viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getHaiba())) {
                                double doubledx=0;
                                if("4.9e-324".equals(currentLoc.getHaiba())){
                                    doubledx=0;
                                }else{
                                    doubledx = Double.valueOf(currentLoc.getHaiba());
                                }
                                //保留两位小数
                                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                                //格式化小数
                                String p = decimalFormat.format(doubledx);
                                viewMap.get(i).itemView_tv.setText(p);
                                putObject(viewMap.get(i).name, p,true);
                            }else if ("jingweidula".equals(viewMap.get(i).name) && viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLatitude()+"")) {
                                viewMap.get(i).itemView_tv.setText(currentLoc.getLatitude()+"");
                                putObject(viewMap.get(i).name, currentLoc.getLatitude()+"",true);
                            }else if ("jingweiduco".equals(viewMap.get(i).name) && viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLongitude()+"")) {
                                viewMap.get(i).itemView_tv.setText(currentLoc.getLongitude()+"");
                                putObject(viewMap.get(i).name, currentLoc.getLongitude()+"",true);
                            }
                        }
                        jisuanjuli();
                        // The detailed address lookup runs only when issign is set.
                        if(issign){
                            queryDetailedAddress();
                        }
                    }else{
                        if(location!=null){
                            dingweiDelete.setVisibility(View.GONE);
                            showToast(getString(R.string.dingweishibai) + location.getErrorCode());
                        }
                        tvAddress.setText(R.string.charuweizhi);
                    }
                } else {
                    showToast(getString(R.string.dingweishibai) + location.getErrorCode());
                }
            }
        });
    }

    /**
     * 加载相册或者拍照显示的照片
     */
    private void fillData() {
        // The adapter shares mAddImageArray, so the add, delete and camera paths change the grid
        // through this list.
        imageGridAdapter = new ImageGridAdapter(this, mAddImageArray,imgMust);
        addpic.setAdapter(imageGridAdapter);
        //加号的监听事件
        setAdapterListener();
        if (currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            if (currentLoc.getAddress().length() > 14) {
                tvAddress.setText(currentLoc.getAddress());
            } else {
                tvAddress.setText(currentLoc.getAddress());
            }
        }
        if (!TextUtils.isEmpty(contents)) {
            // With call-detail recording on, the text goes into the editable box only if
            // modification is allowed. Otherwise it shows as a read-only record above an empty
            // box.
            if (CApplication.isRecordCallDetails) {   //电话记录的活动内容是否可编辑
                if (CApplication.isModifyCallDetails) {
                    etContent.setText(contents);
                    tvPhoneRecord.setVisibility(View.GONE);
                } else {
                    etContent.setText("");
                    tvPhoneRecord.setVisibility(View.VISIBLE);
                    tvPhoneRecord.setText(contents);
                }
            } else {
                etContent.setText("");
                tvPhoneRecord.setText("");
                tvPhoneRecord.setVisibility(View.GONE);
            }
        }
        if ("map".equals(from)) {
            //关联对象
            relatedtv.setText(caename);
            if ("en".equals(mEns)) {
                if (reuevantType.contains("Sign") || reuevantType.contains("签到")) {
                    headerbar.setTitle("Visit and Sign In");
                } else {
                    headerbar.setTitle("Visit and " + reuevantType);
                }
                etContent.setHint("Actitivity details");
            } else {
                headerbar.setTitle(reuevantType);
                etContent.setHint(reuevantType + getString(R.string.huodong_detail));
            }
        } else {
            if ("en".equals(mEns)) {
                headerbar.setTitle(reuevantType);
                etContent.setHint("Actitivity details");
            } else {
                headerbar.setTitle(reuevantType);
                etContent.setHint(reuevantType + getString(R.string.huodong_detail));
            }
            if (AppContext.relevantName != null)
                relatedtv.setText(caename);
        }
    }

    //setOnAddImageListener加号的监听事件
    private void setAdapterListener() {
        imageGridAdapter.setOnAddImageListener(() -> {
            //调用相册
            AppContext.isSelectedNum = mAddImageArray.size();
            Intent toPicIntent = new Intent(mContext, SelectPhotoActivity.class);
            startActivityForResult(toPicIntent, TO_PIC_IMAGE);
            buttonState();

        });

        imageGridAdapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
            @Override
            public void delete(int i, String path) {
                // Removal is by adapter position, so the index must match mAddImageArray.
                mAddImageArray.remove(i);
                if (mAddImageArray.size() == 0) {
                    // The grid stays visible when images are mandatory, so the add cell remains
                    // reachable.
                    if(!imgMust) {
                        addpic.setVisibility(View.GONE);
                    }
                    isHaveImage=false;
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    // The button is enabled here, but buttonState() below recalculates it from the
                    // text fields and may disable it again.
                    canClick=true;
                    imageGridAdapter.notifyDataSetChanged();
                } else {
                    imageGridAdapter.notifyDataSetChanged();
                }
                buttonState();
            }
        });

        imageGridAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
            @Override
            public void show(int position, String pic) {
                // "end" marks the camera cell rather than a picked image.
                if (TextUtils.equals("end", pic)) {
                    boolean ischickCamera = isCameraCanUse();
                    if (!ischickCamera) {
                        DialogUtils.showQuanXian(EditorActivity.this);
                    } else {
                        String path = CApplication.SAVE_PHOTO_PATH;
                        File outDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + path);
                        if (!outDir.exists()) {
                            outDir.mkdirs();
                        }
                        long currentTimeMillis = System.currentTimeMillis();
                        // The photo is named from the current time and kept on the activity so it
                        // can be found after the camera returns.
                        EditorActivity.this.imagename = Tools.getTimeName(currentTimeMillis)
                                + ".jpg";
                        File imageFile = new File(outDir, EditorActivity.this.imagename);
                        ApiUpgradeUtil.openCamera(EditorActivity.this, TO_PHOTO_IMAGE, imageFile);
                    }

                } else {
                    try {
                        String imagePath = mAddImageArray.get(position).getImagePath();
                        // For "/a/b/x.jpg" this gives name "x.jpg" and type "jpg". A name without
                        // a dot yields the whole name as its type.
                        String fileName = imagePath.substring(imagePath.lastIndexOf("/")+1);
                        String filetype = fileName.substring(fileName.lastIndexOf(".")+1);
                        Intent intent = new Intent(EditorActivity.this, FilePreviewActivity.class);
                        intent.putExtra("extra_file", imagePath);
                        intent.putExtra("extra_file_type", filetype);
                        intent.putExtra("extra_title", fileName);
                        startActivity(intent);
                    } catch (Exception e) {
                        // A bad position or a null path is swallowed here, so a tap on a stale
                        // cell does nothing.
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    //用于控制当按钮可用与不可用状态
    private void buttonState() {
        // Publishing is allowed when either text part is non-empty or at least one image is
        // attached.
        if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()+etContent.getText().toString()) || mAddImageArray.size() != 0) {
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
        } else {
            tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
            canClick = false;
        }
    }

    /**
     * 任务发送后的监听逻辑
     */
    public void onEventMainThread(EventTaskEventList.SendEventEvent event) {
        dismissWainting();
        if (event.isOk()) {
            // The returned id is read from data.id in the message; backId holds it for later use.
            BeauinfoIDBean beauinfoIDBean = new Gson().fromJson(event.getMessage(), BeauinfoIDBean.class);
            backId = beauinfoIDBean.getData().id;
            // Only the "calllog" entry uses the activity wording, and every other entry uses the
            // sign-in wording, for both success and failure.
            if ("calllog".equals(from)) {
                showToast(getString(R.string.addhuodongsuccess));
            }else{
                showToast(getString(R.string.qiandaosuccess));
            }
            onHasSend();
            BeauInfoWeiTieDao.getInstance().setweiTie();
            EventEngine.post(new RefreshDynamicListEvent());
        } else {
            if ("calllog".equals(from)) {
                showToast(getString(R.string.addhuodongfaild) + event.getMessage());
            }else{
                showToast(getString(R.string.signupfaild) + event.getMessage());
            }
        }
    }
    //标签名新建部分
    /**
     * 处理各选择页面返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch matches both codes. Some branches expect resultCode 11 (0xB) instead of
        // RESULT_OK, so a picker answering RESULT_OK there is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        /**
         *
         * 图片选择
         */
        if (resultCode == RESULT_OK && requestCode == TO_PIC_IMAGE) {
            loadingDialog.show();
            loadingDialog.settext(getString(R.string.xsearch_loading));
            List<ImageFolderBean> list = (List<ImageFolderBean>) data.getSerializableExtra("list");
            if (list == null) {
                return;
            }
            //遍历图片路径
            for (ImageFolderBean temp : list) {
                String path = temp.path;
                // Paths are appended to the shared AppContext.selectPhotos list, not replacing it,
                // so earlier selections stay in it.
                AppContext.selectPhotos.add(path);
            }
            //开启子线程进行图片处理
            new Thread() {
                public void run() {
                    setPhotos();
                }
            }.start();
        } else if (requestCode == TO_PHOTO_IMAGE && resultCode == RESULT_OK) {//拍照返回
            //发布按钮可用
            tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
            canClick = true;
            isHaveImage = true;
            // Photos are capped at nine. With nine already held, 9 + 1 = 10 > 9, so the tenth is
            // refused. The publish button was already enabled above this check.
            if (mAddImageArray.size() + 1 > 9) {
                Tools.showInfo(mContext, getString(R.string.zuiduonine));
                return;
            }
            buttonState();

            Bitmap bitmap = null;
            try {
                String imageUrl = null;
                //拍照成功后获取imageUrl用于解析图片
                if(ApiUpgradeUtil.imageuri!=null){
                    imageUrl = PathUtils.getPath(this, ApiUpgradeUtil.imageuri);
                }else{
                    File pictrueFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CApplication.SAVE_PHOTO_PATH);
                    File imageFile = new File(pictrueFile, imagename);
                    imageUrl = imageFile.getAbsolutePath();
                }
                bitmap = ImageUtil.getDiskBitmap(imageUrl);
                //水印视图
                View view = null;
                view = View.inflate(EditorActivity.this, R.layout.water_bitmap, null);
                TextView locatv = view.findViewById(R.id.locatv);
                TextView shijianhour = (TextView) view.findViewById(R.id.shijianhour);
                TextView shijianday = (TextView) view.findViewById(R.id.shijianday);

                String shijianhour_text, shijianday_text;
                // Only the country code "USA" gives a 12-hour time and a month-first date, for
                // example "03:05 PM" instead of "15:05".
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    shijianhour_text = DateChangeUtil.changeTimeZoneToString("hh:mm aa", new Date(System.currentTimeMillis()));
                    shijianday_text = DateChangeUtil.changeTimeZoneToString("MM/dd/yyyy", new Date(System.currentTimeMillis()));
                } else {
                    shijianhour_text = DateChangeUtil.changeTimeZoneToString("HH:mm", new Date(System.currentTimeMillis()));
                    shijianday_text = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis()));
                }

                // With no location the photo gets no watermark and is not added to the list.
                if (currentLoc == null) {
                    showToast("定位失败，无法添加位置，请检查权限或者网络");
                    return;
                }
                locatv.setText(currentLoc.getAddress());
                shijianhour.setText(shijianhour_text);
                shijianday.setText(shijianday_text);
                Bitmap bit = ImageUtil.convertViewToBitmap(view);
                Bitmap bitmapi = ImageUtil.createWaterMaskLeftTop(EditorActivity.this, bitmap, bit, 30, 40);
                Bitmap bitmapzip = PhotoUtils.zoomImg2(bitmapi, 720, 1280);
                File pictrueFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CApplication.SAVE_PHOTO_PATH);
                // The watermarked, resized bitmap is saved under the same folder and name that
                // addImageInfo records below.
                savePhotoToSDCard(pictrueFile.getAbsolutePath(), imagename, bitmapzip);
                final AddImageInfo addImageInfo = new AddImageInfo();
                addImageInfo.setImagePath(pictrueFile.getAbsolutePath() + "/" + imagename);
                mAddImageArray.add(addImageInfo);
                //通过适配器显示拍摄图片
                imageGridAdapter = new ImageGridAdapter(EditorActivity.this, mAddImageArray, imgMust);
                addpic.setAdapter(imageGridAdapter);//显示图片
                addpic.setVisibility(View.VISIBLE);
                setAdapterListener();

                // The list was just added to, so this always takes the enabling branch.
                if (mAddImageArray.size() > 0) {
                    tvFabu.setBackgroundResource(R.drawable.shape_corner20_solid_blue);
                    canClick = true;
                } else {
                    tvFabu.setBackgroundResource(R.drawable.shape_solid_corner20_gray_d8d8d8);
                    canClick = false;
                }
            } catch (Exception e) {
                Tools.handle(e);
            }
        } else if (requestCode == TO_LOCATION && resultCode == RESULT_OK) {//地址选择
            //拿到地址页面的mapLocation数据
            currentLoc = (MapLocation) data.getSerializableExtra("Location");
            if (currentLoc == null || TextUtils.isEmpty(currentLoc.getAddress())) {
                return;
            }

            tvAddress.setText(currentLoc.getAddress());
            //截取mapLocation数据给对应的字段赋值，得到高度
            if (getViewForApiName("altitude") != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
                getViewForApiName("altitude").setText(currentLoc.getHaiba());
            }
            //如果到字段名为position，把地址字符串交给position
            if (getViewForApiName("position") != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress()))
            {
                getViewForApiName("position").setText(currentLoc.getAddress());
            }
            //截取mapLocation数据，给对应的字段赋值，得到经度
            if (getViewForApiName("jingweidula") != null && currentLoc != null) {
                getViewForApiName("jingweidula").setText(currentLoc.getLongitude() + "");
            }
            //截取mapLocation数据，给对应的字段赋值，得到纬度
            if (getViewForApiName("jingweiduco") != null && currentLoc != null) {
                getViewForApiName("jingweiduco").setText(currentLoc.getLatitude() + "");
            }
            if (!"4.9E-324".equals(currentLoc.getHaiba())) {
                putObject("altitude", currentLoc.getHaiba(), true);
            }
            // Coordinates are stored as text, so a longitude of 121.5 becomes "121.5".
            putObject("position", currentLoc.getAddress(), true);
            putObject("jingweidula", currentLoc.getLongitude() + "", true);
            putObject("jingweiduco", currentLoc.getLatitude() + "", true);
            addressToLoca();
        } else if (resultCode == 0xB && requestCode == 0x3ED) {//关联选择
            if (data == null) {
                return;
            }
            eventWhoId = data.getStringExtra("mId");
            caename = data.getStringExtra("mName");
            if (!TextUtils.isEmpty(caename)) {
                xiangguanContent.setText(caename);
                relatedtv.setText(caename);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10010) {
            // The flag is set before the view check, so it is true even when the labels are not
            // present.
            isSelectcloudccTagList = true;
            if (label_name == null || label_num_edit == null) {
                return;
            }
            List<CreateAndEditBean.zentarioLabelModel> list = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
            if (!ListUtils.isEmpty(list)) {
                label_name.setVisibility(View.VISIBLE);
                // The selection replaces the tag list rather than merging into it.
                zentarioTagList.clear();
                zentarioTagList.addAll(list);

                // Only the first tag's colour sets the badge. An unknown colour keeps the previous
                // background.
                if ("hong".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                } else if ("huang".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                } else if ("lv".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                } else if ("lan".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                } else if ("hui".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                }

                // Three tags show the first name and "+2 more".
                if(list.size()>1){
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("+" + (list.size()-1) + " more");
                }else{
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("");
                }
            } else {
                zentarioTagList.clear();
                label_name.setVisibility(View.GONE);
                label_num_edit.setText("");
            }
            // Ids are joined with commas and no trailing comma, so a, b, c becomes "a,b,c". An
            // empty list stores "", which clears the tag field.
            StringBuffer tagid = new StringBuffer();
            for (
                    int i = 0;
                    i < zentarioTagList.size(); i++) {
                if (i != zentarioTagList.size() - 1) {
                    tagid.append(zentarioTagList.get(i).id + ",");
                } else {
                    tagid.append(zentarioTagList.get(i).id);
                }
            }
            putObject("cloudcctag", tagid.toString(), true);
        } else if (resultCode == RESULT_OK && requestCode == 10086) {
            String address = data.getStringExtra("url");
            if (mTextView != null) {
                mTextView.setText(address);
            }
            searchMap.put(sessionfieldname, address);
            SetReturnvalueID(sessionfieldname, address);
        } else if (resultCode == RESULT_OK && requestCode == 10001) {
            // The shown text comes from "guanjianname", while the stored value comes from
            // "guanjianvalue".
            String id = data.getStringExtra("guanjianname");
            String name = data.getStringExtra("guanjianvalue");
            if (mTextView != null) {
                if (name != null) {
                    searchMap.put(sessionfieldname, name.trim());
                    SetReturnvalueID(sessionfieldname, name.trim());
                }
                if (id != null) {
                    mTextView.setText(id.trim());
                }

                List<String> dependlist = new ArrayList<>();
                String fieldPropertyID = "";
                List<String> dependViewName = new ArrayList<>();

                // Finds the row whose input view is mTextView. If several match, the last one
                // wins.
                for (int i = 0; i < viewMap.size(); i++) {
                    if (((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute)) == mTextView) {
                        dependlist = dependContainid(viewMap.get(i).fieldPropertyID);
                        fieldPropertyID = viewMap.get(i).fieldPropertyID;
                    }
                }

                // With no dependent fields the branch ends here, before dependents are cleared or
                // filtered.
                if (dependlist == null || dependlist.size() <= 0) {
                    return;
                }
                List<TextView> viewDepend = new ArrayList<>();

                // viewDepend and dependViewName are filled in viewMap order. The loop below pairs
                // them with dependlist by index and runs only when all three sizes match.
                for (int i = 0; i < viewMap.size(); i++) {
                    for (int j = 0; j < dependlist.size(); j++) {
                        if (dependlist.get(j).equals(viewMap.get(i).fieldPropertyID)) {
                            viewDepend.add(((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute)));
                            dependViewName.add(viewMap.get(i).name);
                        }
                    }
                }

                // An empty selection clears every dependent field before the filtering below.
                if (id == null || "".equals(id)) {
                    for (int i = 0; i < viewDepend.size(); i++) {
                        viewDepend.get(i).setText("");
                    }
                }

                //关系控制
                //请求的到的关系集合（有效）
                Map<String, List<CreateAndEditBean.optionsModel>> itemmap = addcontrolContainerData(dependlist, fieldPropertyID);
                //此fieldName的值
                StringBuffer valuesBuff = new StringBuffer();
                // Keeps only the dependent values still allowed for this selection. With "A;B;C"
                // shown and options A and C allowed, the result is "A;C".
                if (itemmap.size() > 0) {
                    for (String key : itemmap.keySet()) {
                        itemmap.get(key).toString();
                        if (dependViewName.size() == viewDepend.size() && viewDepend.size() == dependlist.size()) {
                            for (int i = 0; i < viewDepend.size(); i++) {
                                if (viewDepend.get(i) != null && viewDepend.get(i).getText().toString() != null && !"".equals(viewDepend.get(i).getText().toString())) {
                                    String sp[] = viewDepend.get(i).getText().toString().split(";");
                                    if (key != null && key.equals(dependlist.get(i))) {
                                        for (int n = 0; n < sp.length; n++) {
                                            String testReplace = sp[n];

                                            for (int m = 0; m < itemmap.get(key).size(); m++) {
                                                if (!testReplace.equals(itemmap.get(key).get(m).deflangval)) {
                                                    continue;
                                                } else {
                                                    if (valuesBuff.length() == 0) {
                                                        valuesBuff.append(testReplace);
                                                    } else {
                                                        valuesBuff.append(";" + testReplace);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (viewDepend.get(i) != null) {
                                    viewDepend.get(i).setText(valuesBuff.toString());
                                    searchMap.put(dependViewName.get(i), valuesBuff.toString());
                                }

                            }
                        }
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 10009) {
            String id = data.getStringExtra("guanjianname");
            if (mTextView != null) {
                mTextView.setText(id);
                searchMap.put(sessionfieldname, id);
                SetReturnvalueID(sessionfieldname, id);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10008) {
            List<CreateAndEditBean.optionsModel> guanjianlist = new ArrayList<>();
            try {
                // A failed read is treated like an empty selection: the field text is cleared.
                guanjianlist = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }
            if (guanjianlist == null || guanjianlist.size() <= 0) {
                mTextView.setText("");
                return;
            }
            if (mTextView != null) {
                String names = "";
                String str_select = "";
                for (int i = 0; i < guanjianlist.size(); i++) {
                    // Entries are joined with ";" and no trailing separator, so two picks give
                    // "A;B" for names and "a1;b1" for values.
                    if (isyilai) {
                        if (i == (guanjianlist.size() - 1)) {
                            names = names + guanjianlist.get(i).deflangval;
                            str_select = str_select + guanjianlist.get(i).val;
                        } else {
                            names = names + guanjianlist.get(i).deflangval + ";";
                            str_select = str_select + guanjianlist.get(i).val + ";";
                        }
                    } else {
                        if (i == (guanjianlist.size() - 1)) {
                            names = names + guanjianlist.get(i).label;
                            str_select = str_select + guanjianlist.get(i).value;
                        } else {
                            names = names + guanjianlist.get(i).label + ";";
                            str_select = str_select + guanjianlist.get(i).value + ";";
                        }
                    }
                }
                mTextView.setText(names);
                searchMap.put(sessionfieldname, str_select);
                SetReturnvalueID(sessionfieldname, str_select);
            }

        } else if (resultCode == RESULT_OK && requestCode == 70) {
            if (data != null) {
                List<ImageFolderBean> imgbean = new ArrayList<>();
                String photoPath = data.getStringExtra("photo_path");
                if (!TextUtils.isEmpty(photoPath)) {
                    ImageFolderBean imageFolderBean = new ImageFolderBean();
                    imageFolderBean.path = photoPath;
                    imageFolderBean.imageType = "jpg";
                    imageFolderBean.imageForPhoto = true;
                    imageFolderBean.fieldname = pushImgBean.name;
                    imgbean.add(imageFolderBean);
                } else {
                    imgbean = (List<ImageFolderBean>) data.getSerializableExtra("list");
                }
                if (imgbean == null) {
                    return;
                }
                for (int j = 0; j < imgbean.size(); j++) {
                    imgbean.get(j).fieldname = pushImgBean.name;
                }
                List<ImageFolderBean> finalImgbean = imgbean;
                //开启子线程进行图片处理
                new Thread() {
                    public void run() {
                        setphotos(finalImgbean);
                    }
                }.start();
            }
        } else if (resultCode == RESULT_OK && requestCode == 10003) {
            if (mTextView == null || data == null) {
                return;
            }
            // A CLEAR extra of 1 empties the value, the text and the linked fields through
            // cleanchazhaodaizhi.
            if (data.getIntExtra("CLEAR", 0) == 1) {
                searchMap.put(sessionfieldname, "");
                SetReturnvalueID(sessionfieldname, "");
                mTextView.setText("");
                cleanchazhaodaizhi("", sessionfieldname);
            } else {
                searchMap.put(sessionfieldname, data.getStringExtra("ID"));
                SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
                if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText("" + data.getStringExtra("Name"));
                } else {
                    // A blank name still leaves non-empty text in the field.
                    mTextView.setText("  ");
                }
                // Linked fields are looked up from the chosen ID after searchMap has been updated.
                chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);
            }

        } else if (resultCode == RESULT_OK && requestCode == 10004) {//多选
            if (mTextView == null || data == null) {
                return;
            }
            checklist = (List<GuanJSelectBean.GuanJianItem>) data.getSerializableExtra("list");
            String name = "";
            String id = "";
            // Items without an id are skipped. Both strings keep a trailing ";", so ids 1 and 2
            // give "1;2;".
            if (checklist != null) {
                for (int i = 0; i < checklist.size(); i++) {
                    if (!TextUtils.isEmpty(checklist.get(i).id)) {
                        name = name + checklist.get(i).name + ";";
                        id = id + checklist.get(i).id + ";";
                    }
                }
            }
            //处理关键集
            searchMapone = new HashMap<>();
            searchMapName = new HashMap<>();
            searchMap.put(sessionfieldname, id);
            SetReturnvalueID(sessionfieldname, id);
            searchMapone.put(sessionfieldname, id);
            searchMapName.put(sessionfieldname, name);
            // name is never null here. Only the literal text "null" is kept off the view.
            if (!"null".equals(name)) {
                mTextView.setText(name);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10005) {
            // imagelist is replaced, so exactly one photo is sent together with imgName.
            imagelist = new ArrayList<>();
            String photoPath = data.getStringExtra("photo_path");
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(photoPath);
            imagelist.add(addImageInfo);
            dynamicControl.sendPhotoGuanJ(imagelist,imgName);
        } else if (resultCode == RESULT_OK && requestCode == 10006) {
            if (data == null) {
                return;
            }
            data.getStringExtra("countryId");
            searchMap.put(sessionfieldname, data.getStringExtra("countryName"));
            mTextView.setText(data.getStringExtra("countryName"));
        } else if (resultCode == RESULT_OK && requestCode == 10007) {
            if (mTextView == null || data == null) {
                return;
            }
            searchMap.put(sessionfieldname, data.getStringExtra("ID"));
            if (!"null".equals(data.getStringExtra("Name"))) {
                mTextView.setText("" + data.getStringExtra("Name"));
            }
            searchMap.put(sessionfieldname, data.getStringExtra("ID"));
            SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
        } else if (resultCode == 11 && requestCode == 100) {//名称选择
            mingChengObjId = data.getStringExtra("objid");
            mingChengObjName = data.getStringExtra("mName");
            mTextView.setText(mingChengObjName);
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

        } else if (resultCode == 0xB && requestCode == 0xA) {
            if (data == null) {
                return;
            }
            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");
            if ("".equals(OBJNAME)) {
                return;
            }
            mXgx=data.getStringExtra("mId");
            mTextView.setText(OBJNAME);
            mMchengSmart = data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)) {
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
        } else if (resultCode == RESULT_OK && requestCode == 5212) {
            try {//地址控件选择结果
                AmapListBean amapListBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String apiname = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");
                if (amapListBean != null) {
                    if (getViewForApiName(apiname + "00") != null && country != null) {
                        getViewForApiName(apiname + "00").setText(country);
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
                        // Concatenating a null part yields the text "null", which is removed. A
                        // null country with sheng "X" gives "X" followed by the rest.
                        String endcountry = country + amapListBean.sheng + amapListBean.shi + amapListBean.jiedao;
                        if (endcountry != null && endcountry.contains("null")) {
                            endcountry = endcountry.replace("null", "");
                        }
                        getViewForApiName(apiname + "001").setText(endcountry);
                    }
                    SetReturnvalueID(apiname + "00", country);
                    searchMap.put(apiname + "00", country);
                    searchMap.put(apiname + "01", amapListBean.sheng);
                    SetReturnvalueID(apiname + "01", amapListBean.sheng);
                    SetReturnvalueID(apiname + "02", amapListBean.shi);
                    SetReturnvalueID(apiname + "04", amapListBean.jiedao);
                    SetReturnvalueID(apiname + "05", amapListBean.youbian);
                    // Longitude and latitude go only into searchMap, under apiname + "longitude"
                    // and apiname + "latitude".
                    searchMap.put(apiname + "longitude", amapListBean.jingdu + "");
                    searchMap.put(apiname + "latitude", amapListBean.weidu + "");

                }
            } catch (Exception e) {
            }
        }
    }

    public void setphotos(List<ImageFolderBean> paths){
        if (mAddImageArrayMap.get(pushImgBean.name)!=null){
            // Each pushImgBean.name holds at most 10 images in total: with 8 stored, adding 3
            // gives 11, so message 2 is sent and nothing is stored.
            if ((mAddImageArrayMap.get(pushImgBean.name).size()+paths.size())>10){
                handler.sendEmptyMessage(2);
                return;
            }
        }else {
            if (paths.size()>10){
                handler.sendEmptyMessage(2);
                return;
            }
        }

        // Several paths replace the stored list. A single camera photo is appended to it, and a
        // single picked image replaces it. Message 1 is still sent when paths is empty.
        if (paths.size()>1){
            mAddImageArrayMap.put(pushImgBean.name,paths);
        }else if (paths.size()==1){

            if (paths.get(0).imageForPhoto){
                if (mAddImageArrayMap.get(pushImgBean.name)!=null){
                    mAddImageArrayMap.get(pushImgBean.name).addAll(paths);
                }else {
                    mAddImageArrayMap.put(pushImgBean.name,paths);
                }
            }else {
                mAddImageArrayMap.put(pushImgBean.name,paths);
            }
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * 保存方法
     *
     * @param path
     * @param fileName
     * @param bitmap
     */
    public void savePhotoToSDCard(String path, String fileName, Bitmap bitmap) {
        // Writes only while external storage is mounted. The JPEG is written at quality 100, and
        // exceptions are swallowed.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(path, fileName);
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    if (bitmap != null) {
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            fos.flush();
                            fos.close();
                        }
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        fos.close();
                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    private void setPhotos() {
        ArrayList<String> paths = AppContext.selectPhotos;
        // At most 9 images in mAddImageArray: with 7 held, selecting 3 gives 10, so the whole
        // batch is rejected. AppContext.selectPhotos is cleared on every exit so the next
        // selection starts empty.
        if ((mAddImageArray.size()+paths.size()) > 9) {
            handler2.sendEmptyMessage(1);
            paths.clear();
            loadingDialog.dismiss();
            return;
        }
        for (int i = 0; i < paths.size(); i++) {

            Bitmap bitmap1 = ImageUtil.getDiskBitmap(paths.get(i));
            if (isWater==true){
                View inflate = View.inflate(this, R.layout.water_bitmap, null);
                TextView loca=  (TextView) inflate.findViewById(R.id.locatv);
                TextView hours=  (TextView) inflate.findViewById(R.id.shijianhour);
                TextView day=  (TextView) inflate.findViewById(R.id.shijianday);

                String dates;String hourss;
                // Only the "USA" country code gets a 12-hour clock with AM/PM and month/day/year.
                // Every other code gets a 24-hour clock and year-month-day.
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    hourss = DateChangeUtil.changeTimeZoneToString("hh:mm aa", new Date(System.currentTimeMillis()));
                    dates = DateChangeUtil.changeTimeZoneToString("MM/dd/yyyy", new Date(System.currentTimeMillis()));
                }else {
                    hourss = DateChangeUtil.changeTimeZoneToString("HH:mm", new Date(System.currentTimeMillis()));
                    dates = DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis()));

                }

                    String address=this.currentLoc.getAddress();

                    loca.setTextSize(10f);
                    hours.setTextSize(15f);
                    day.setTextSize(10f);

                    loca.setText(address);
                    hours.setText(hourss);
                    day.setText(dates);

                // The rendered water_bitmap layout is drawn onto the photo at offset 20, 40 from
                // the top left.
                bitmap1=ImageUtil.createWaterMaskLeftTop(this,bitmap1,ImageUtil.convertViewToBitmap(inflate),
                        20, 40);

            }

            // 保存图片
            String timeDir = DateChangeUtil.changeTimeZoneToString("yyyyMMddHHmmss", new Date(System.currentTimeMillis()));
            // The loop index follows the second-resolution timestamp, so photos saved within the
            // same second get names ending "0.jpg", "1.jpg" and so on.
            final String filename = timeDir+i+".jpg";
            // Scaled with a 720 by 1280 target before saving.
            final Bitmap bitmap = PhotoUtils.zoomImg2(bitmap1,720,1280);
            File photoFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + CApplication.SAVE_PHOTO_PATH);
            savePhotoToSDCard(photoFile.getAbsolutePath(), filename, bitmap);

            // The path is recorded even when savePhotoToSDCard wrote nothing, because that method
            // reports no failure.
            String str = photoFile.getAbsolutePath() + "/" + filename;
            //设置文件所在路径
            AddImageInfo addImageInfo=new AddImageInfo();
            addImageInfo.setImagePath(str);
            mAddImageArray.add(addImageInfo);
        }
        if (mAddImageArray.size() > 9) {
            handler2.sendEmptyMessage(1);
            paths.clear();
            loadingDialog.dismiss();
            return;
        }
        handler2.sendEmptyMessage(2);
        paths.clear();
        loadingDialog.dismiss();
        // buttonState touches views, so it goes through the UI thread.
        runOnUiThread(() -> {
           buttonState();
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventEngine before teardown so no event reaches a destroyed activity.
        unRegister();
        try {
        // Resets the shared selection counter so it does not carry into the next editor.
        AppContext.isSelectedNum=0;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Description：headerbar点击监听(回退）
     */
    @Override
    public void onClickLeft(View v) {
        // The calllog event is posted before the leave check, so it goes out even if the user then
        // stays.
        if ("calllog".equals(from)){
            toOtherFragment.setObj_id("zentario_mobile_013");
            EventEngine.post(toOtherFragment);
        }
        // Leaves at once only when both texts are empty together and no image is attached.
        // Otherwise the right button confirms leaving and the left button keeps editing.
        if (TextUtils.isEmpty(tvPhoneRecord.getText().toString()+etContent.getText().toString())&&mAddImageArray.size()==0) {
            finish();
            return;
        }
        dialog = new BackTrueDialog(EditorActivity.this, R.style.DialogLoadingTheme, true);
        dialog.show();
        dialog.setTextTitle(getString(R.string.eidt_no_save_leave));
        dialog.SetTureText(getString(R.string.leave));
        dialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {

                EditorActivity.this.finish();

            }

            @Override
            public void leftBt() {

            }
        });


    }

    /**
     * Description：headerbar点击监听(右侧菜单）
     */
    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        // A fresh fragment replaces the old one after its messages are cleared.
        MenuRightFragment mMenuRightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mMenuRightFragment).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * Description：
     * <p/>
     * 权限回调监听
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on to the speech recognizer.
        AsrRecognizerService.Companion.notifyPermissionsChange(permissions, grantResults);
    }

    private void initMenu() {
        MenuRightFragment mMenuRightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mMenuRightFragment).commit();
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // Touch sliding is off, so the menu opens only through the title bar.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);

    }

    /**
     * Description：右侧按键更新通知数
     */
    public void MessageSetNCL() {
        // The count text is always set. For 1 to 99 only the TZ view is shown, for 120 the TZ view
        // is hidden and the number view shown, and at 0 both are hidden.
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx + "");
        if (messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Returns controlfieldid of the last matching container, or null when none matches.
     */
    private String dependContain(String dependContainerId){
        String controlfield = null;
        for (int i = 0; i < dependContain.size(); i++) {
            if (dependContainerId.equals(dependContain.get(i).id)){
                controlfield = dependContain.get(i).controlfieldid;
            }
        }
        return controlfield;
    }


    /**
     * When a rich text field started the upload ("true"), the server image URL is inserted into
     * the editor at clickPos and the flag is reset. Otherwise the local path stored under nameid
     * is shown as a thumbnail and the server id is kept in imgmap.
     */
    public void onEventMainThread(GuanJImgBean imgBean) {
        if (imgBean.isok) {
            String imageId = imgBean.imageid;
            String filePath = imgBean.imagepath;
            FuWenBenEdittext view = null;
            if (!ListUtils.isEmpty(listfuwenben)) {
                view = listfuwenben.get(clickPos);
            }
            if (view != null && "true".equals(fuwenbenclick)) {
                fuwenbenclick = "false";
                view.setPhoto(UrlManager.getInterfaceSao() + "/querysome.action?m=viewImg&fileid=" + imgBean.imageid + "&binding=" + RunTimeManager.getInstance().getServerBinding(), " ");
            } else {
                String path = "";
                for (Map.Entry<String, String> valueString : imgMap.entrySet()) {
                    if (imgBean.nameid.equals(valueString.getKey())) {
                        path = valueString.getValue();
                    }
                }
                if (imgll1 != null && imgll1.getVisibility() == View.VISIBLE) {
                    getImgValue(imgBean.nameid).setImageBitmap(ImageUtils.getimage(path));
                    imgmap.put(imgBean.nameid, imgBean.imageid);
                    imgstate--;
                }

            }

        } else {
            // A failed upload also lowers imgstate.
            imgstate--;
        }
    }

    private ImageView getImgValue(String nameid) {
        ImageView vlString = null;
        for (Map.Entry<String, ImageView> valueString : NameimgMap.entrySet()) {
            if (nameid.equals(valueString.getKey())) {
                vlString = valueString.getValue();
            }
        }
        return vlString;
    }

    /**
     * * mulueditext改变背景
     *
     * @param ed
     * @param n
     * @param s1
     * @param place
     */
    private void ChangeBackGround(EditText ed, int n, int s1, String place) {
        // Gaining focus clears the hint, highlights the field and marks it as touched. Losing
        // focus restores the hint only when place is non-empty.
        ed.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ed.setHint("");
                    ed.setBackgroundResource(R.drawable.blue_white_shape);
                    MarkClick(n, s1);
                } else {
                    if (!TextUtils.isEmpty(place)) {
                        ed.setHint(place);
                    }
                    ed.setBackgroundResource(R.drawable.a_convert_et_shape);
                }

            }
        });

    }

    private void initCreateView() {


        isrequesti = true;
        // key "2" selects the "bfa" object prefix; any other key, including null, selects "bef".
        if (TextUtils.equals(key, String.valueOf(2))) {
            prefix = "bfa";
        } else {
            prefix = "bef";
        }
        //设置请求参数
        RequestParams param = new RequestParams(UrlManager.getInterfaceUrl());
        param.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        param.addBodyParameter("serviceName", "newPageForMobile");
        param.addBodyParameter("obj", prefix);
        param.addBodyParameter("recordType", "");
        // The binding is logged as "***" so it never reaches the log.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" +
                "***" + "&serviceName=newPageForMobile&obj=" + prefix + "&recordType=");
        HttpXutil.postHttp(param, new ZentarioXutilCallBack<CreateAndEditBean.CreateAndEditDate>(CreateAndEditBean.CreateAndEditDate.class) {

            @Override
            public void handleSuccess(CreateAndEditBean.CreateAndEditDate day, String result) {
                //处理正确的结果
                try {
                    objectApiName = day.objectApiName;
                    // sectionsData is taken as is, and a null value stops building the form. The
                    // other lists replace the current ones only when the response carries them.
                    sectionsData = day.sections;
                    skyeyesearch = day.businessVerify;
                    if (day.dependContainer != null) {
                        dependContain = day.dependContainer;
                    }
                    if (day.controlContainer != null) {
                        controlContainer1 = day.controlContainer;
                    }
                    if (day.fieldList != null) {
                        fieldList = day.fieldList;
                    }

                    if (day.fieldReltaion != null) {
                        fieldReltaion = day.fieldReltaion;
                    }
                    if (day.lookupList != null) {
                        lookupListx = day.lookupList;
                    }

                } catch (Exception e) {

                }
                if (sectionsData == null) {
                    return;
                }
                try {
                    //字段数据集合，业务检查结果
                    createItemView(sectionsData, skyeyesearch);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dynamic rules run after createItemView so they act on fields that already exist.
                if (!ListUtils.isEmpty(day.dynamicList)) {
                    DongTaiList = day.dynamicList;
                    getDongGuize(day.dynamicList);

                }
            }

            @Override
            public void handleFailure(String errorMessage) {

            }
        });
    }


    /**
     * Giving the container focus pulls it off the edit fields, which fires their focus-loss
     * handling.
     */
    private void fouseconter() {
        ll_newcreat.setFocusable(true);
        ll_newcreat.setFocusableInTouchMode(true);
        ll_newcreat.requestFocus();
    }


    /**
     * Nothing is stored unless have is true. "sessionfieldname" is also kept in
     * chazhaoxinjianname, and JSON errors are ignored.
     */
    private void putObject(String key, String value, boolean have) {
        if (have) {
            try {
                if ("sessionfieldname".equals(key)) {
                    chazhaoxinjianname = value;
                }
                object.put(key, value);

            } catch (Exception ignore) {

            }
        }

    }

    public void setListenerForTv(TextView tv) {
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!ListUtils.isEmpty(DongTaiList)) {
                    getDongGuize(DongTaiList);
                }
            }
        });
    }

    private void MarkClick(int n, int s1) {
        // Marks every entry at this section and position, not only the first.
        for (int i1 = 0; i1 < viewMap.size(); i1++) {
            if (s1 == viewMap.get(i1).section && n == viewMap.get(i1).position) {
                viewMap.get(i1).haveMark = true;
            }
        }
    }

    /**
     * Maps each dependent field id to the options allowed by the control field's current value.
     * Entries with no vals are skipped, and a later match overwrites an earlier one for the same
     * id.
     */
    private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> denContainerId, String controlid) {// 存放每次添加过数据的集合
        Map<String, List<CreateAndEditBean.optionsModel>> list = new HashMap<>();
        for (int i = 0; i < controlContainer1.size(); i++) {
            if (controlid.equals(controlContainer1.get(i).controlfield)) {
                for (int j = 0; j < controlContainer1.get(i).controlVals.size(); j++) {
                    for (int k = 0; k < controlContainer1.get(i).controlVals.get(j).dependFields.size(); k++) {
                        for (int p = 0; p < denContainerId.size(); p++) {
                            if (denContainerId.get(p).equals(controlContainer1.get(i).controlVals.get(j).dependFields.get(k).dependfieldid)) {
                                if (controlContainer1.get(i).controlVals.get(j).dependFields.get(k).vals.size() != 0) {
                                    if (controlContainer1.get(i).controlVals.get(j).val != null) {
                                        if (controlContainer1.get(i).controlVals.get(j).val.equals(iscontral(controlid))) {
                                            list.put(denContainerId.get(p), controlContainer1.get(i).controlVals.get(j).dependFields.get(k).vals);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return list;

    }

    /**
     * Current value of the field whose fieldPropertyID matches. With several matches the last one
     * wins, and null means no match. L fields prefer ReturnvalueID over fieldValue. Y, M and MR
     * prefer ReturnvalueID over fieldValueId.
     */
    private String iscontral(String controlid) {
        String returnvalue = null;
        for (int i = 0; i < viewMap.size(); i++) {
            if (controlid.equals(viewMap.get(i).fieldPropertyID)) {
                if ("L".equals(viewMap.get(i).type)) {
                    if (viewMap.get(i).ReturnvalueID != null && !"".equals(viewMap.get(i).ReturnvalueID)) {
                        returnvalue = viewMap.get(i).ReturnvalueID;
                    } else {
                        returnvalue = viewMap.get(i).fieldValue;
                    }


                } else if ("Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type) || "MR".equals(viewMap.get(i).type)) {
                    if (!TextUtils.isEmpty(viewMap.get(i).ReturnvalueID)) {
                        returnvalue = viewMap.get(i).ReturnvalueID;
                    } else {
                        returnvalue = viewMap.get(i).fieldValueId;
                    }

                } else {
                    // Read-only fields take the stored id, with recordtype using fieldValueId.
                    // Editable fields read the type_l_inpute TextView first and fall back to the
                    // type_s_inpute EditText.
                    if ("1".equals(viewMap.get(i).readonly)) {
                        if ("recordtype".equals(viewMap.get(i).name)) {
                            returnvalue = viewMap.get(i).fieldValueId;
                        } else {
                            returnvalue = viewMap.get(i).ReturnvalueID;
                        }
                    } else {
                        TextView tx = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (tx == null) {
                            EditText ex = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                            if (ex != null) {
                                returnvalue = ex.getText().toString();
                            }
                        } else {
                            returnvalue = tx.getText().toString();
                        }

                    }

                }
            }
        }
        return returnvalue;
    }

    /**
     * Builds one section container per entry in sections and one row per field, adds them all to
     * ll_newcreat, then calls setDataView. It changes the lists it is given: location helper
     * fields are inserted and post fields lose their required flag before any view exists. Every
     * section and position index stored later therefore refers to the lists after those inserts.
     * Each return inside this method leaves without calling setDataView and without building the
     * remaining sections.
     */
    private void createItemView(List<CreateAndEditBean.sectionsModel> sections, String objId) throws JSONException {
        if ("bfa".equals(prefix) || "bef".equals(prefix)) {//接洽记录、跟进  创建时归属人默认自己
            searchMap.put("belongtoid", RunTimeManager.getInstance().getUserId());
        }
        // FuwenBenPos counts rich-text fields in the order their editors are appended to
        // listfuwenben. Each editor keeps its own count, so clickPos can point back at it.
        FuwenBenPos = 0;

        //中国的国家字段、美国的街道字段前插入一个地理定位字段
        for (int i = 0; i < sections.size(); i++) {

            for (int k = 0; k < sections.get(i).fieldList.size(); k++) {
                if ("CN".equals((RunTimeManager.getInstance().getCountryCode()))
                        && "country".equals(sections.get(i).fieldList.get(k).fieldEntity) ||
                        "USA".equals((RunTimeManager.getInstance().getCountryCode()))
                                && "street".equals(sections.get(i).fieldList.get(k).fieldEntity)) {
                    //构建一个定位开关
                    CreateAndEditBean.fieldListModel jingweidu_w = new CreateAndEditBean.fieldListModel();
                    CreateAndEditBean.fieldPropertyModel fieldPropertyModel = new CreateAndEditBean.fieldPropertyModel();
                    fieldPropertyModel.label = getResources().getString(R.string.dilidingwei);
                    // Type "S" together with the location expressionType sends this helper into
                    // the text branch below, where it becomes a non-focusable field that opens a
                    // map on tap.
                    fieldPropertyModel.type = "S";
                    fieldPropertyModel.expressionType = CreateAndEditFragment.LOCATION_DINGWEI_TYPE;
                    if ("CN".equals((RunTimeManager.getInstance().getCountryCode())) &&
                            sections.get(i).fieldList.get(k).fieldProperty.name != null &&
                            sections.get(i).fieldList.get(k).fieldProperty.name.endsWith("00")) {
                        // The "00" suffix is cut off to form apiname: a name "abc00" gives apiname
                        // "abc". Without the expected suffix apiname stays unset, and the map
                        // launch further down does nothing, because it only starts when apiname is
                        // not empty.
                        fieldPropertyModel.apiname = sections.get(i).fieldList.get(k).fieldProperty.name
                                .substring(0, sections.get(i).fieldList.get(k).fieldProperty.name.length() - 2);
                    } else if ("USA".equals((RunTimeManager.getInstance().getCountryCode())) &&
                            sections.get(i).fieldList.get(k).fieldProperty.name != null &&
                            sections.get(i).fieldList.get(k).fieldProperty.name.endsWith("04")) {
                        fieldPropertyModel.apiname = sections.get(i).fieldList.get(k).fieldProperty.name
                                .substring(0, sections.get(i).fieldList.get(k).fieldProperty.name.length() - 2);
                    }

                    // The helper's name is the original name with "1" appended, e.g. "abc00"
                    // becomes "abc001", so it does not share a key with the field it precedes.
                    fieldPropertyModel.name = sections.get(i).fieldList.get(k).fieldProperty.name + "1";
                    fieldPropertyModel.readonly = sections.get(i).fieldList.get(k).fieldProperty.readonly;
                    // The helper is never required, whatever the address field says. Readonly is
                    // copied, so a read-only address field also gets a read-only helper.
                    fieldPropertyModel.required = "0";

                    jingweidu_w.fieldProperty = fieldPropertyModel;

                    //插入到当前字段之前
                    sections.get(i).fieldList.add(k, jingweidu_w);
                    // The insert at k moved the original field to k+1. This step, plus the loop's
                    // own increment, moves past it, so the same country or street field is not
                    // matched again and the loop ends. Example: fields [a, country] matched at k=1
                    // become [a, loc, country], and k goes 1, 2, 3, which is past country.
                    k++;
                } else if ("post".equals(sections.get(i).fieldList.get(k).fieldEntity)) {
                    if (sections.get(i).fieldList.get(k).fieldProperty != null) {
                        sections.get(i).fieldList.get(k).fieldProperty.required = "0";//邮编不是必填
                    }

                }
            }
        }

        int c = 0;
        for (int i = 0; i < sections.size(); i++) {
            //  进行  for循环创建 不带任何元素的  组布局
            View section_View = LayoutInflater.from(mContext).inflate(R.layout.selections_name_cae, null);
            LinearLayout ll_contain = (LinearLayout) section_View.findViewById(R.id.ll_sections);
            TextView selections_name_tv = (TextView) section_View.findViewById(R.id.selections_name_tv);
            LinearLayout rogqi_table = (LinearLayout) section_View.findViewById(R.id.rogqi_table);
            if (sections.get(i).selectionsName == null) {//如果是没有名称，就显示空
                selections_name_tv.setText("");

            } else {
                // Section names are rendered as HTML. A null name shows as empty.
                selections_name_tv.setText(Html.fromHtml(sections.get(i).selectionsName));

            }

            ViewGroup.LayoutParams lay1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Every section except the first gets a 20dp top margin. c counts the sections already
            // added.
            if (c != 0) {
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.setMargins(0, DanweiUtils.dp2px(mContext, 20), 0, 0);
                rogqi_table.setLayoutParams(param);
            }


            ll_newcreat.addView(section_View, lay1);//进行组布局 循环！！
            c++;
            if (ListUtils.isEmpty(sections)) {
                return;
            }
            // 进行组布局里面的 创建元素的 for循环
            for (int fieids = 0; fieids < sections.get(i).fieldList.size(); fieids++) {
                if (ListUtils.isEmpty(sections.get(i).fieldList)) {//当获取单个布局循环的时候，数据不存在就取消
                    return;
                }
                final CreateAndEditBean.fieldListModel fieldlist = sections.get(i).fieldList.get(fieids);
                // relateid and whoid are rebuilt as type "XGXMC" whatever type the server sent, so
                // they always reach the related-item and name branch in the second chain.
                if ("relateid".equals(fieldlist.fieldProperty.name)) {
                    fieldlist.fieldProperty.type = "XGXMC";
                } else if ("whoid".equals(fieldlist.fieldProperty.name)) {
                    fieldlist.fieldProperty.type = "XGXMC";
                }
                if (fieldlist.fieldProperty != null) {
                    View viewStyle = null;
                    LinearLayout ll_item = null;
                    ImageView required_img = null;
                    LinearLayout noread_ll = null;
                    LinearLayout include_readonly = null;
                    TextView readonly_tv = null;
                    TextView pushView = null;
                    TextView xian_line_view = null;
                    TextView inputView = null;
                    TextView itemView = null;
                    String name_tv = null;
                    // Two if-chains follow for editable fields. The first builds most types. A
                    // type it does not match falls to its last else, which only clears name_tv.
                    // The second chain then builds IMG (non-url), AD, LT, numeric and XGXMC rows,
                    // and its own last else keeps whatever view the first chain built.
                    if (!("1".equals(fieldlist.fieldProperty.readonly))) {//非只读
                        if ("type".equals(fieldlist.fieldProperty.name)) {//不显示，但赋值
                            // type, status and iscompleted get a fixed value through putObject and
                            // no row. continue skips the add step, so they never enter viewMap and
                            // never get MarkClick.
                            putObject(fieldlist.fieldProperty.name, eventSubject, true);
                            continue;
                        } else if ("status".equals(fieldlist.fieldProperty.name)) {
                            putObject(fieldlist.fieldProperty.name, "已结束", true);
                            continue;
                        } else if ("iscompleted".equals(fieldlist.fieldProperty.name)) {//不显示，但赋值
                            putObject(fieldlist.fieldProperty.name, "1", true);
                            continue;
                        } else if ("cloudcctag".equals(fieldlist.fieldProperty.name)) {//添加cloudcc标签

                            //布局
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView label_tu_name = (TextView) viewStyle.findViewById(R.id.label_tu_name);
                            TextView label_num = (TextView) viewStyle.findViewById(R.id.label_num);
                            TextView type_x_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);

                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_x_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }

                            // 设置默认值
                            if (!ListUtils.isEmpty(fieldlist.cloudcctagList)) {

                                // With two or more tags, the first name is shown and the rest as a
                                // count: three tags show the first name and "+2 more".
                                if (fieldlist.cloudcctagList.size() > 1) {//有两个及以上的标签，显示第一个和剩余数量
                                    label_tu_name.setText("" + fieldlist.cloudcctagList.get(0).name);
                                    label_num.setText("+" + (fieldlist.cloudcctagList.size() - 1) + " more");
                                } else {
                                    label_tu_name.setText("" + fieldlist.cloudcctagList.get(0).name);
                                    label_num.setText("");
                                }

                                // Only the first tag's color is used. An unrecognized color name
                                // keeps the layout's default background.
                                if ("hong".equals(fieldlist.cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                                } else if ("huang".equals(fieldlist.cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                                } else if ("lv".equals(fieldlist.cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                                } else if ("lan".equals(fieldlist.cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                                } else if ("hui".equals(fieldlist.cloudcctagList.get(0).color)) {
                                    label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                                }
                            }


                            // Server tags seed zentarioTagList only while isSelectcloudccTagList is
                            // false.
                            if (!isSelectcloudccTagList && !ListUtils.isEmpty(fieldlist.cloudcctagList)) {
                                zentarioTagList.addAll(fieldlist.cloudcctagList);
                            }

                            type_l_name.setText(fieldlist.fieldProperty.label);
                            //添加监听
                            type_x_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This row's two text views are kept so the result for request
                                    // 10010 can update them. With more than one tag field, the
                                    // last one tapped receives the result.
                                    label_name = label_tu_name;
                                    label_num_edit = label_num;
                                    //跳转标签页面
                                    Intent intent = new Intent(mContext, SelectLabelActivity.class);
                                    // An empty list is not put in the intent, so the label screen
                                    // gets no "data" extra at all.
                                    if (!ListUtils.isEmpty(zentarioTagList)) {
                                        intent.putExtra("data", (Serializable) zentarioTagList);
                                    }
                                    intent.putExtra("objId", prefix);

                                    startActivityForResult(intent, 10010);
                                }

                            });
                            setListenerForTv(type_x_inpute);
                            inputView = type_x_inpute;
                            name_tv = "";

                        } else if ("ffe2014000032890C8YA".equals(fieldlist.fieldProperty.id)
                                || "ffe4102000032890C8YA".equals(fieldlist.fieldProperty.id)) {//主题
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            img_down.setVisibility(View.VISIBLE);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            ForbidEmojiEditText type_l_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_l_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            // The subject field prefers the stored value over the default. Most
                            // other branches here do the reverse.
                            if (!TextUtils.isEmpty(fieldlist.fieldValue)) {
                                type_l_inpute.setText(fieldlist.fieldValue);
                            } else if (!TextUtils.isEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            }
                            int finalI16 = i;
                            int finalFieids16 = fieids;
                            img_down.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without options the picker is not opened, and a toast is
                                    // shown instead.
                                    if (fieldlist.options != null) {
                                        MarkClick(finalFieids16, finalI16);
                                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                        mTextView = type_l_inpute;
                                        sessionfieldname = fieldlist.fieldProperty.name;
                                        List<CreateAndEditBean.optionsModel> list_zhuti = new ArrayList<>();
                                        list_zhuti.addAll(fieldlist.options);
                                        Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                        intent.putExtra("leixing", "zhuti");
                                        intent.putExtra("listcreatandedit", (Serializable) list_zhuti);
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        startActivityForResult(intent, 10009);
                                    } else {
                                        Toast.makeText(mContext, "暂不支持配置主题", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            inputView = type_l_inpute;
                            setListenerForTv(type_l_inpute);
                            name_tv = "";
                        } else if (
                        //社交帐号 Twitter  Facebook  Linkedin
                                "ffe20181023twitter".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181024twitter".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181025twitter".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181023facebook".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181024facebook".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181025facebook".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181023linkedin".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id)
                                        || "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)) {
                            //社交帐号的布局
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_social);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            img_down.setVisibility(View.GONE);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }

                            int finalI = i;
                            int finalFieids = fieids;

                            ChangeBackGround(type_s_inpute, finalFieids, finalI, fieldlist.fieldProperty.placeholder);

                            if (
                                    "ffe20181023twitter".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181024twitter".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181025twitter".equals(fieldlist.fieldProperty.id)
                            ) {
                                img_down.setImageDrawable(mContext.getResources().getDrawable(R.drawable.twitterlist));
                            } else if (
                                    "ffe20181023facebook".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181024facebook".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181025facebook".equals(fieldlist.fieldProperty.id)
                            ) {
                                img_down.setImageDrawable(mContext.getResources().getDrawable(R.drawable.facebooklist));
                            } else if (
                                    "ffe20181023linkedin".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id)
                                            || "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)
                            ) {
                                img_down.setImageDrawable(mContext.getResources().getDrawable(R.drawable.linglist));
                            }
                            inputView = type_s_inpute;

                            //添加监听
                            img_down.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids, finalI);

                                    mTextView = type_s_inpute;
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    Intent intent = new Intent(mContext, SearchSocialActivity.class);
                                    // mRecordId carries the field id and "name" carries the
                                    // network. Each network matches three ids.
                                    intent.putExtra("mRecordId", fieldlist.fieldProperty.id);
                                    //传值
                                    if (
                                            "ffe20181023twitter".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181024twitter".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181025twitter".equals(fieldlist.fieldProperty.id)
                                    ) {
                                        intent.putExtra("name", "twitter");
                                    } else if (
                                            "ffe20181023facebook".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181024facebook".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181025facebook".equals(fieldlist.fieldProperty.id)
                                    ) {
                                        intent.putExtra("name", "facebook");
                                    } else if (
                                            "ffe20181023linkedin".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181024linkedin".equals(fieldlist.fieldProperty.id)
                                                    || "ffe20181025linkedin".equals(fieldlist.fieldProperty.id)
                                    ) {
                                        intent.putExtra("name", "linkedin");
                                    }
                                    startActivityForResult(intent, 10086);

                                }

                            });
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            // A non-empty default wins over the stored value, here and in the S,
                            // U, E, H, Z, D, F, T, X and numeric rows.
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }
                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                        } else if ("S".equals(fieldlist.fieldProperty.type)
                                || "enc".equals(fieldlist.fieldProperty.type)
                                || "encd".equals(fieldlist.fieldProperty.type)) {
                            //文本
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            ImageView position_dingwei = (ImageView) viewStyle.findViewById(R.id.position_dingwei);

                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            //防止表情 符号
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }

                            // The position field can only be filled from the map screen. Typing is
                            // disabled, and the pin opens MapsActivityAddress2 under TO_LOCATION.
                            if ("position".equals(fieldlist.fieldProperty.name)) {//位置字段
                                position_dingwei.setVisibility(View.VISIBLE);
                                type_s_inpute.setEnabled(false);
                                position_dingwei.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent_location = new Intent(EditorActivity.this, MapsActivityAddress2.class);
                                        startActivityForResult(intent_location, TO_LOCATION);
                                    }
                                });
                            } else {
                                position_dingwei.setVisibility(View.GONE);
                                type_s_inpute.setEnabled(true);
                            }
                            final int finalI1 = i;
                            final int finalFieids1 = fieids;
                            ChangeBackGround(type_s_inpute, finalFieids1, finalI1, fieldlist.fieldProperty.placeholder);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }

                            //如果是定位字段
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.expressionType)) {
                                if (CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(fieldlist.fieldProperty.expressionType)) {
                                    // Not focusable, so a tap runs the click listener instead of
                                    // bringing up the keyboard.
                                    type_s_inpute.setFocusable(false);
                                    type_s_inpute.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //查看当前位置是哪里 如果是国内，就提供使用，国外就使用谷歌
                                            if (lastDBLocation != null && lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                                                if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                                                    // With an empty apiname no map opens at all.
                                                    if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                                        Intent intent_location = new Intent(mContext, GaoDeMapActivity.class);
                                                        intent_location.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                        startActivityForResult(intent_location, 5212);
                                                    }
                                                } else {
                                                    if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                                        Intent intent = new Intent(mContext, GooGleMapActivity.class);
                                                        // This launch uses startActivity, so nothing comes
                                                        // back under 5212 on this path.
                                                        mContext.startActivity(intent);
                                                    } else {
                                                        if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                                            Intent intent_location = new Intent(mContext, GaoDeMapActivity.class);
                                                            intent_location.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                            startActivityForResult(intent_location, 5212);
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(fieldlist.fieldProperty.apiname)) {
                                                    Intent intent_location = new Intent(mContext, GaoDeMapActivity.class);
                                                    intent_location.putExtra("apiname", fieldlist.fieldProperty.apiname);
                                                    startActivityForResult(intent_location, 5212);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                            setListenerForTv(type_s_inpute);
                            inputView = type_s_inpute;

                            name_tv = "";
                        } else if ("L".equals(fieldlist.fieldProperty.type) || "SCORE".equals(fieldlist.fieldProperty.type) || "ct".equals(fieldlist.fieldProperty.type)) {//下拉
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            img_down.setVisibility(View.VISIBLE);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            type_l_inpute.setText(fieldlist.fieldValue);
                            // name_tv is the id returned for this row. It starts as fieldValueId
                            // when a value exists. A non-empty default replaces both the text and
                            // the id with defaultvalue and defaultvalueid.
                            if (StringUtils.isNotEmpty(fieldlist.fieldValue)) {
                                name_tv = fieldlist.fieldValueId;
                            } else {
                                name_tv = "";
                            }
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                                name_tv = fieldlist.fieldProperty.defaultvalueid;
                            } else {
                                type_l_inpute.setText(fieldlist.fieldValue);
                            }

                            // Dropdowns always get MarkClick after being added, whether or not a
                            // value is set.
                            morentianxie = true;

                            // Written even when defaultvalueid is null, so every dropdown has a
                            // key in searchMap once it is built.
                            searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalueid);
                            // For an empty ct field every option with isDefault "1" is applied in
                            // turn, with no break, so the last default option wins. The text and
                            // name_tv take its label, and searchMap takes its value.
                            if (("ct".equals(fieldlist.fieldProperty.type)) && ("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null)) {
                                for (int j = 0; j < fieldlist.options.size(); j++) {
                                    if ("1".equals(fieldlist.options.get(j).isDefault)) {
                                        type_l_inpute.setText(fieldlist.options.get(j).label);
                                        name_tv = fieldlist.options.get(j).label;
                                        morentianxie = true;
                                        searchMap.put(fieldlist.fieldProperty.name, fieldlist.options.get(j).value);
                                    }
                                }
                            }
                            // For these two ids, when there is no value, the default option's
                            // value rather than its label is shown and kept as name_tv. searchMap
                            // is not changed here.
                            if ("L".equals(fieldlist.fieldProperty.type) && ("ffe2014000032890C8YT".equals(fieldlist.fieldProperty.id)
                                    || "ffe2014000032890C8YB".equals(fieldlist.fieldProperty.id)
                            )) {//选择框的币种默认  让其选择默认值
                                if (("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null)) {
                                    for (int j = 0; j < fieldlist.options.size(); j++) {
                                        if ("1".equals(fieldlist.options.get(j).isDefault)) {
                                            type_l_inpute.setText(fieldlist.options.get(j).value);
                                            name_tv = fieldlist.options.get(j).value;
                                            morentianxie = true;
                                        }
                                    }
                                }
                            }

                            int finalI5 = i;
                            int finalFieids3 = fieids;
                            inputView = type_l_inpute;
                            type_l_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    MarkClick(finalFieids3, finalI5);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    mTextView = type_l_inpute;
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    // The country entity opens the country selector. It uses the
                                    // same request code 10001 as the option lists, so the result
                                    // handler works out the case from mTextView and
                                    // sessionfieldname.
                                    if (StringUtils.isNotEmpty(fieldlist.fieldEntity) && "country".equals(fieldlist.fieldEntity)) {//国家
                                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                        Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                        startActivityForResult(intent, 10001);
                                    } else if (!StringUtils.isEmpty(dependContain(fieldlist.fieldProperty.id))) {  //表示有依赖关系
                                        //如果选择的是币种
                                        Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                        if (fieldlist.fieldProperty.type.equals("ct")) {
                                            sessionfieldname = fieldlist.fieldProperty.name;
                                            intent.putExtra("leixing", "bizhong");
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }
                                        List<String> listcontrolid = new ArrayList<>();
                                        listcontrolid.add(fieldlist.fieldProperty.id);
                                        intent.putExtra("listcreatandedit", (Serializable) addcontrolContainerData(listcontrolid, dependContain(fieldlist.fieldProperty.id)).get(fieldlist.fieldProperty.id));
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        intent.putExtra("yilai", "yilai");
                                        startActivityForResult(intent, 10001);//列表选择
                                        isyilai = true;
                                    } else {  //无依赖
                                        //如果选择的是币种
                                        Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                        if (fieldlist.fieldProperty.type.equals("ct")) {
                                            sessionfieldname = fieldlist.fieldProperty.name;
                                            intent.putExtra("leixing", "bizhong");
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }

                                        if ("SCORE".equals(fieldlist.fieldProperty.type)) {
                                            int score_max = 0;
                                            List<CreateAndEditBean.optionsModel> list_op = new ArrayList<>();
                                            //评分字段按长度生成 0..length 的选项
                                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.length)) {
                                                try {
                                                    // A length of "5" gives six options, 0 to 5, each
                                                    // with every property set to the same digit string.
                                                    // An empty or unparseable length, or 0, gives an
                                                    // empty list.
                                                    score_max = Integer.valueOf(fieldlist.fieldProperty.length);
                                                } catch (NumberFormatException e) {
                                                    score_max = 0;
                                                }
                                            }
                                            if (score_max != 0) {
                                                for (int z = 0; z <= score_max; z++) {
                                                    CreateAndEditBean.optionsModel op = new CreateAndEditBean.optionsModel();
                                                    op.deflangval = z + "";
                                                    op.codevalue = z + "";
                                                    op.label = z + "";
                                                    op.val = z + "";
                                                    op.value = z + "";
                                                    op.id = z + "";
                                                    list_op.add(op);
                                                }
                                            }
                                            intent.putExtra("listcreatandedit", (Serializable) list_op);
                                        } else {
                                            intent.putExtra("listcreatandedit", (Serializable) fieldlist.options);
                                        }
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        startActivityForResult(intent, 10001);//列表选择
                                        isyilai = false;
                                    }

                                }
                            });
                            setListenerForTv(type_l_inpute);
                        } else if ("B".equals(fieldlist.fieldProperty.type)) {//复选框
                            // A default only checks the box when it is "true". Any other non-empty
                            // default leaves the box unchecked without reading fieldValue.
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_b_name = (TextView) viewStyle.findViewById(R.id.type_b_name);
                            CheckBox checkBox_cae = (CheckBox) viewStyle.findViewById(R.id.checkBox_cae);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_b_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                if ("true".equals(fieldlist.fieldProperty.defaultvalue)) {
                                    checkBox_cae.setChecked(true);
                                }
                            } else if ("true".equals(fieldlist.fieldValue)) {
                                checkBox_cae.setChecked(true);
                            }
                            morentianxie = true;
                            int finalI8 = i;
                            int finalFieids8 = fieids;
                            // A tap only marks the row. Changes to the checked state, including
                            // changes made in code, run the dynamic rules.
                            checkBox_cae.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids8, finalI8);
                                }
                            });
                            checkBox_cae.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    getDongGuize(DongTaiList);
                                }
                            });
                            name_tv = "";
                        } else if ("D".equals(fieldlist.fieldProperty.type)) {//日期
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_l_name.setText(fieldlist.fieldProperty.label);

                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_l_inpute.setText(fieldlist.fieldValue);
                            }

                            morentianxie = true;
                            int finalI2 = i;
                            int finalFieids2 = fieids;
                            type_l_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids2, finalI2);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    // D and F share one layout and differ only in the mode passed
                                    // to the date picker.
                                    UtilsDate.initDatePickerTV((Activity) mContext, type_l_inpute, 2);
                                    fouseconter();
                                }
                            });
                            setListenerForTv(type_l_inpute);
                            inputView = type_l_inpute;

                            name_tv = "";

                        } else if ("F".equals(fieldlist.fieldProperty.type)) {//日期时间
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_l_inpute.setText(fieldlist.fieldValue);
                            }

                            morentianxie = true;
                            int finalI10 = i;
                            int finalFieids10 = fieids;
                            type_l_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids10, finalI10);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    UtilsDate.initDatePickerTV((Activity) mContext, type_l_inpute, 1);
                                    fouseconter();
                                }
                            });
                            setListenerForTv(type_l_inpute);
                            inputView = type_l_inpute;

                            name_tv = "";
                        } else if ("T".equals(fieldlist.fieldProperty.type)) {//时间
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            EditText type_s_inpute = (EditText) viewStyle.findViewById(R.id.type_s_inpute);
                            inputView = type_s_inpute;
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            int finalI3 = i;
                            int finalFieids4 = fieids;
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            ChangeBackGround(type_s_inpute, finalFieids4, finalI3, fieldlist.fieldProperty.placeholder);

                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }
                            morentianxie = true;
                            int finalI4 = i;
                            int finalFieids9 = fieids;
                            // Time rows stay typable. The icon opens the time picker on the same
                            // EditText.
                            img_down.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids9, finalI4);
                                    type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    UtilsDate.initTimePickerTV((Activity) mContext, type_s_inpute);
                                    fouseconter();
                                }
                            });
                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                        } else if ("Q".equals(fieldlist.fieldProperty.type)) {//多选列表
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            img_down.setVisibility(View.VISIBLE);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            type_l_inpute.setText(fieldlist.fieldValue);
                            searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalueid);
                            // With no default, options flagged isDefault fill the text, name_tv
                            // and searchMap with their label, and the last one flagged wins. With
                            // a default, all three take defaultvalue. MarkClick is scheduled only
                            // when one of these applies.
                            if (StringUtils.isEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                name_tv = "";
                                for (int j = 0; j < fieldlist.options.size(); j++) {
                                    if ("1".equals(fieldlist.options.get(j).isDefault)) {
                                        type_l_inpute.setText(fieldlist.options.get(j).label);
                                        name_tv = fieldlist.options.get(j).label;
                                        morentianxie = true;
                                        searchMap.put(fieldlist.fieldProperty.name, fieldlist.options.get(j).label);
                                    }
                                }
                            } else {
                                type_l_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                                name_tv = fieldlist.fieldProperty.defaultvalue;
                                searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldProperty.defaultvalue);
                                morentianxie = true;
                            }
                            //监听
                            int finalI5 = i;
                            int finalFieids3 = fieids;
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids3, finalI5);
                                    mTextView = type_l_inpute;
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    // Multi-select lists use request 10008. With a dependency only
                                    // the allowed options are passed, as in the single-select
                                    // case.
                                    if (!StringUtils.isEmpty(dependContain(fieldlist.fieldProperty.id))) {//表示有依赖关系
                                        Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                        List<String> listcontrolid = new ArrayList<>();
                                        listcontrolid.add(fieldlist.fieldProperty.id);
                                        intent.putExtra("listcreatandedit", (Serializable) addcontrolContainerData(listcontrolid, dependContain(fieldlist.fieldProperty.id)).get(fieldlist.fieldProperty.id));
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        intent.putExtra("yilai", "yilai");
                                        startActivityForResult(intent, 10008);//列表选择
                                        isyilai = true;
                                    } else {//无依赖
                                        Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);

                                        intent.putExtra("listcreatandedit", (Serializable) fieldlist.options);
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        startActivityForResult(intent, 10008);//列表选择
                                        isyilai = false;
                                    }
                                }
                            };
                            inputView = type_l_inpute;
                            type_l_inpute.setOnClickListener(onClickListener);
                            setListenerForTv(type_l_inpute);
                        } else if ("U".equals(fieldlist.fieldProperty.type)
                                || ("IMG".equals(fieldlist.fieldProperty.type) && "url".equals(fieldlist.fieldProperty.expressionType))) {//网址
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_s_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }
                            morentianxie = true;
                            ChangeBackGround(type_s_inpute, fieids, i, fieldlist.fieldProperty.placeholder);
                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                            inputView = type_s_inpute;
                        } else if ("X".equals(fieldlist.fieldProperty.type) || "J".equals(fieldlist.fieldProperty.type)) {//多行文本
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            // 4000 is used when length is empty or does not parse.
                            int colums_length = 4000;//默认最大长度
                            if (!(fieldlist.fieldProperty.length == null) && !"".equals(fieldlist.fieldProperty.length)) {
                                try {
                                    colums_length = Integer.parseInt(fieldlist.fieldProperty.length);
                                } catch (Exception e) {

                                }
                            }
                            final int cols = colums_length;
                            TextView type_x_name = (TextView) viewStyle.findViewById(R.id.type_x_name);
                            EditText type_x_inpute = (EditText) viewStyle.findViewById(R.id.type_x_inpute);
                            ImageView asr_voice = (ImageView) viewStyle.findViewById(R.id.asr_voice);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);

                            if (!TextUtils.isEmpty(fieldlist.fieldProperty.placeholder)) {
                                type_x_inpute.setHint(fieldlist.fieldProperty.placeholder);
                            }
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            TextView text_length = (TextView) viewStyle.findViewById(R.id.text_length);
                            //是否有Emoji表情
                            InputFilter filter = new InputFilter() {
                                @Override
                                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                    // Any inserted chunk that contains a character in these ranges
                                    // is dropped whole, so pasting "ok😀" inserts nothing.
                                    // Returning null keeps the input unchanged.
                                    Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                                    Matcher emoji = pattern.matcher(source);
                                    if (emoji.find()) {
                                        return "";
                                    }
                                    return null;
                                }
                            };
                            // The LengthFilter runs first and caps the text at cols, then the
                            // emoji filter sees what is left.
                            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(cols), filter};
                            type_x_inpute.setFilters(filters);

                            type_x_inpute.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    //触摸时拦截父类scrollView的事件拦截
                                    v.getParent().requestDisallowInterceptTouchEvent(true);
                                    // Masking drops the pointer-index bits, so the action is
                                    // compared as a plain UP.
                                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                        //触摸结束恢复事件拦截
                                        v.getParent().requestDisallowInterceptTouchEvent(false);
                                    }
                                    // Returning false leaves the touch to the EditText for cursor
                                    // placement and scrolling.
                                    return false;
                                }
                            });
                            TextWatcher textWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The counter shows typed/remaining: with cols 4000 and 10
                                    // characters it reads "10/3990". When nothing remains, the
                                    // voice button turns grey and is disabled.
                                    int length_l = cols - s.length();
                                    text_length.setText(s.length() + "/" + length_l);
                                    if (type_x_inpute.getText().length() > cols) {
                                        Toast.makeText(mContext, "最多输入" + cols + "字", Toast.LENGTH_SHORT).show();
                                    }
                                    asr_voice.setColorFilter(length_l <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                                    asr_voice.setEnabled(length_l > 0);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Every edit runs the dynamic rules again over DongTaiList.
                                    getDongGuize(DongTaiList);
                                }
                            };
                            type_x_inpute.addTextChangedListener(textWatcher);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_x_name.setText(fieldlist.fieldProperty.label);
                            // The initial text is set after the watcher is attached, so the
                            // counter and the voice button already match it, and getDongGuize runs
                            // once here.
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_x_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_x_inpute.setText(fieldlist.fieldValue);
                            }
                            morentianxie = true;
                            // The cursor starts at the end of the initial text.
                            if (type_x_inpute.getText() != null) {
                                type_x_inpute.setSelection(type_x_inpute.getText().length());
                            }
                            int finalI14 = i;
                            int finalFieids14 = fieids;

                            asr_voice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The remaining room is passed on so the recognizer can limit
                                    // its text. The result is inserted at the cursor, and the
                                    // input filters still apply to that insert.
                                    int length_l = cols - type_x_inpute.getText().length();
                                    AsrRecognizerService.Companion.openAsrDialog((FragmentActivity) mContext, length_l, new SpeechToTextDialog.SpeechTextListener() {
                                        @Override
                                        public void onResult(CharSequence text) {
                                            // Recognized text goes in at the selection start, then
                                            // the cursor moves to the end of the whole text.
                                            int src = type_x_inpute.getSelectionStart();
                                            type_x_inpute.getText().insert(src, text);
                                            type_x_inpute.setSelection(type_x_inpute.getText().length());
                                        }
                                    });
                                }
                            });
                            ChangeBackGround(type_x_inpute, finalFieids14, finalI14, fieldlist.fieldProperty.placeholder);
                            name_tv = "";
                            inputView = type_x_inpute;

                        } else if ("A".equals(fieldlist.fieldProperty.type)) {//富文本
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.richedit_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            FuWenBenEdittext richeditor_cae = (FuWenBenEdittext) viewStyle.findViewById(R.id.richeditor_cae);
                            TextView type_x_name = (TextView) viewStyle.findViewById(R.id.type_x_name);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_x_name.setText(" " + fieldlist.fieldProperty.label);

                            // posfin is this editor's index in listfuwenben. It is taken before
                            // FuwenBenPos++ and before the add, so the two stay equal. clickPos,
                            // imgName and fuwenbenclick record which editor asked for the picture
                            // that comes back under request 10005.
                            final int posfin = FuwenBenPos;

                            richeditor_cae.setStartPicture(new FuWenBenEdittext.startPicture() {
                                @Override
                                public void startSelectPicture() {
                                    fuwenbenclick = "true";
                                    clickPos = posfin;
                                    imgName = fieldlist.fieldProperty.name;
                                    //启动本地相册选择
                                    Intent intent = new Intent(mContext, SelectPictureActivity.class);

                                    startActivityForResult(intent, 10005);
                                }
                            });
                            //设置初始化值
                            richeditor_cae.setTexts(fieldlist.fieldValue);
                            FuwenBenPos++;
                            listfuwenben.add(richeditor_cae);//新增富文本字段值

                            name_tv = "";
                        } else if ("V".equals(fieldlist.fieldProperty.type)) {
                            //暂不布局

                            name_tv = "";
                        } else if ("Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type)) {//查找、主详
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            ImageView search_clear = (ImageView) viewStyle.findViewById(R.id.search_clear);
                            ImageView search_img = (ImageView) viewStyle.findViewById(R.id.search_img);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            search_img.setVisibility(View.VISIBLE);
                            img_down.setVisibility(View.GONE);//不是选择 是查找 所以 不显示下拉选择
                            if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                                type_l_inpute.setText(fieldlist.fieldValue);
                            }
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_l_inpute.setText(fieldlist.fieldValue);

                            // name_tv holds the record id, not the shown text.
                            name_tv = fieldlist.fieldValueId;//拿到需要返回的值
                            // For these prefixes belongtoid shows the current user's name. The
                            // user id was already put into searchMap at the start of the method
                            // and is written again here.
                            if (("bfa".equals(prefix) || "bef".equals(prefix))
                                    && "belongtoid".equals(fieldlist.fieldProperty.name)) {//接洽记录、跟进  创建时归属人默认自己
                                type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                                searchMap.put(fieldlist.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                            }

                            int finalI5 = i;
                            int finalFieids5 = fieids;
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids5, finalI5);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);

                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    mTextView = type_l_inpute;
                                    Intent intent = new Intent(mContext, GuanJianSelectActivity.class);
                                    try {
                                        if (fieldlist.fieldProperty.currentObjFields != null) {
                                            // lkdp takes the _lkid value from currentObjFields and
                                            // falls back to a second key when that is null. Any
                                            // exception is printed and the picker still opens,
                                            // just without lkdp.
                                            String idString = intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid");//获取字段名叫_lkid 的值
                                            if (idString == null) {
                                                idString = intentSearch(fieldlist.fieldProperty.currentObjFields, "HSDIHSI");
                                            }

                                            intent.putExtra("lkdp", idString);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The "type" extra is sent only for M. Y lookups go without
                                    // it.
                                    if ("M".equals(fieldlist.fieldProperty.type)) {
                                        intent.putExtra("type", "M");
                                    }
                                    //获取关联关系表的 id
                                    intent.putExtra("lktp", fieldlist.fieldProperty.lookupObj);
                                    //获取字段的 apiname
                                    intent.putExtra("lknm", fieldlist.fieldProperty.id);
                                    intent.putExtra("objectApiName", fieldlist.objectApiName);
                                    intent.putExtra("name", fieldlist.fieldProperty.label);
                                    intent.putExtra("objname", fieldlist.objectName);
                                    intent.putExtra("search", type_l_inpute.getText().toString());
                                    intent.putExtra("value", fieldlist.fieldValue);

                                    startActivityForResult(intent, 10003);

                                }
                            };
                            inputView = type_l_inpute;
                            type_l_inpute.setOnClickListener(onClickListener);
                            type_l_name.setText(fieldlist.fieldProperty.label);
                        } else if ("MR".equals(fieldlist.fieldProperty.type)) {//多选查找
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            //点击选择列表
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            ImageView search_clear = (ImageView) viewStyle.findViewById(R.id.search_clear);
                            ImageView search_img = (ImageView) viewStyle.findViewById(R.id.search_img);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            img_down.setVisibility(View.GONE);//不是选择 是查找 所以 不显示下拉选择
                            search_img.setVisibility(View.VISIBLE);
                            type_l_inpute.setText(fieldlist.fieldValue);
                            name_tv = fieldlist.fieldValueId;//拿到需要返回的值

                            int finalI6 = i;
                            int finalFieids6 = fieids;
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids6, finalI6);
                                    mTextView = type_l_inpute;
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);

                                    Intent intent = new Intent(mContext, GuanJianSelectActivity.class);
                                    if (fieldlist.fieldProperty.currentObjFields != null) {
                                        String idString = intentSearch(fieldlist.fieldProperty.currentObjFields, "_lkid");//获取字段名叫_lkid 的值
                                        if (idString == null) {
                                            idString = intentSearch(fieldlist.fieldProperty.currentObjFields, "_l11kid");//获取字段名叫_l11kid 的值
                                        }

                                        intent.putExtra("lkdp", idString);
                                    }
                                    //获取关联关系表的 id
                                    intent.putExtra("lktp", fieldlist.fieldProperty.lookupObj);
                                    //获取字段的 apiname
                                    intent.putExtra("lknm", fieldlist.fieldProperty.id);
                                    intent.putExtra("objectApiName", fieldlist.objectApiName);
                                    intent.putExtra("duoxuan", "1");
                                    intent.putExtra("objname", fieldlist.objectName);
                                    intent.putExtra("name", fieldlist.fieldProperty.label);
                                    // Once searchMapone holds any entry, value and valueName are
                                    // looked up there and in searchMapName by field name. Before
                                    // any pick, the server's id and display value are sent.
                                    if (searchMapone.size() > 0) {
                                        intent.putExtra("value", searchMapone.get(fieldlist.fieldProperty.name));
                                        intent.putExtra("valueName", searchMapName.get(fieldlist.fieldProperty.name));
                                    } else {
                                        intent.putExtra("value", fieldlist.fieldValueId);
                                        intent.putExtra("valueName", fieldlist.fieldValue);
                                    }
                                    startActivityForResult(intent, 10004);

                                }
                            };
                            inputView = type_l_inpute;
                            type_l_inpute.setOnClickListener(onClickListener);
                            type_l_name.setText(fieldlist.fieldProperty.label);

                        } else if ("E".equals(fieldlist.fieldProperty.type)) {
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            //防止表情 符号
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }
                            morentianxie = true;
                            int finalI11 = i;
                            int finalFieids11 = fieids;
                            ChangeBackGround(type_s_inpute, finalFieids11, finalI11, fieldlist.fieldProperty.placeholder);
                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                            inputView = type_s_inpute;
                        } else if ("H".equals(fieldlist.fieldProperty.type)) {
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            //防止表情 符号
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);

                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            // Digits only, with no sign or decimal point, unlike the numeric types
                            // further down.
                            type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);//类型只能是数字
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }

                            morentianxie = true;
                            int finalI5 = i;
                            int finalFieids5 = fieids;
                            ChangeBackGround(type_s_inpute, finalFieids5, finalI5, fieldlist.fieldProperty.placeholder);

                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                            inputView = type_s_inpute;
                        } else if ("Z".equals(fieldlist.fieldProperty.type)) {
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            //防止表情 符号
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }
                            morentianxie = true;
                            int finalI5 = i;
                            int finalFieids6 = fieids;
                            ChangeBackGround(type_s_inpute, finalFieids6, finalI5, fieldlist.fieldProperty.placeholder);
                            setListenerForTv(type_s_inpute);
                            name_tv = "";
                            inputView = type_s_inpute;
                        } else {
                            name_tv = "";

                        }


                        if ("IMG".equals(fieldlist.fieldProperty.type) && !"url".equals(fieldlist.fieldProperty.expressionType)) {//图片
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.viewhardcount);
                            TextView textnamex = (TextView) viewStyle.findViewById(R.id.textname);
                            pushView = (TextView) viewStyle.findViewById(R.id.pushImg);
                            GridViewForScrollView gridView = (GridViewForScrollView) viewStyle.findViewById(R.id.gridview_pushimg);
                            xian_line_view = (TextView) viewStyle.findViewById(R.id.xian_line);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            String sourceImageStr = UrlManager.getInterfaceSao();

                            List<ImageFolderBean> list = new ArrayList<>();

                            if (!TextUtils.isEmpty(fieldlist.fieldValue)) {
                                // fieldValue is a ";"-separated list of file ids, and each id
                                // becomes a viewImg URL carrying the server binding. "id1;id2"
                                // gives two images and the title "(共2张图片)".
                                final String[] sourceStrArray = fieldlist.fieldValue.split(";");
                                for (int j = 0; j < sourceStrArray.length; j++) {
                                    ImageFolderBean bean = new ImageFolderBean();
                                    bean.path = sourceImageStr + "/querysome.action?m=viewImg&fileid=" + sourceStrArray[j] + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                                    bean.imageID = sourceStrArray[j];
                                    list.add(bean);
                                }
                            }
                            textnamex.setText(fieldlist.fieldProperty.label == null ? "" : (fieldlist.fieldProperty.label + " (共" + list.size() + "张图片)"));
                            // Only a non-empty list is registered in mAddImageArrayMap and gets an
                            // adapter. An image field with no stored images has no map entry until
                            // a picker result adds one, so the picker below then receives no list.
                            if (!ListUtils.isEmpty(list)) {
                                mAddImageArrayMap.put(fieldlist.fieldProperty.name, list);
                                imagepustadapter = new GridViewInputImgAdapter(EditorActivity.this, list, fieldlist.fieldProperty.name);
                                gridView.setAdapter(imagepustadapter);
                                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                    @Override
                                    public void show(int positionItem, String fildName) {

                                        PhotoImageSelectObservable.getInstance().setSelectImages(list);//预览 详情的图片
                                        PhotoPreviewImageActivity.startPreviewActivityNotRequest(EditorActivity.this, positionItem);

                                    }
                                });
                                imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                                    @Override
                                    public void delete(int positionItem, String fildName) {
                                        // When fildName is this field's name, the map entry is the
                                        // same list object as list. Removing through the map
                                        // therefore also shrinks list, and the recount right after
                                        // shows the new size.
                                        mAddImageArrayMap.get(fildName).remove(positionItem);

                                        textnamex.setText(fieldlist.fieldProperty.label == null ? "" : (fieldlist.fieldProperty.label + " (共" + list.size() + "张图片)"));
                                    }
                                });
                            }

                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // CheckImgNum checks the current list against defaultvalue,
                                    // which serves as the maximum image count. A result of 0 or
                                    // less shows the limit dialog, where an empty defaultvalue is
                                    // shown as 1.
                                    int pos = CheckImgNum(fieldlist.fieldProperty.defaultvalue, list);
                                    if (pos <= 0) {
                                        MakeTureDialog dialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                        dialog.show();
                                        dialog.setTitleAndBt("最多支持选择" + (TextUtils.isEmpty(fieldlist.fieldProperty.defaultvalue) ? "1" : fieldlist.fieldProperty.defaultvalue) + "张图片", "关闭");
                                    } else {
                                        Intent intent = new Intent(EditorActivity.this, SelectPictureActivity.class);
                                        intent.putExtra("from", "createandedit");
                                        intent.putExtra("list", (Serializable) mAddImageArrayMap.get(fieldlist.fieldProperty.name));
                                        // maxnum is sent only when defaultvalue parses as an int.
                                        // Otherwise the picker gets no limit extra.
                                        if (canParseInt(fieldlist.fieldProperty.defaultvalue)) {
                                            intent.putExtra("maxnum", Integer.valueOf(fieldlist.fieldProperty.defaultvalue));
                                        }
                                        startActivityForResult(intent, 70);

                                        // pushImgBean records which grid, title, label and field
                                        // name the result of request 70 should refresh. It is
                                        // filled after startActivityForResult, and the result only
                                        // arrives after this handler returns, so the bean is
                                        // always filled first.
                                        pushImgBean.gridViewForScrollView = gridView;
                                        pushImgBean.tvname = textnamex;
                                        pushImgBean.tvlabel = fieldlist.fieldProperty.label;
                                        pushImgBean.name = fieldlist.fieldProperty.name;
                                    }


                                }
                            };
                            pushView.setOnClickListener(onClickListener);
                            itemView = inputView;
                        } else if ("AD".equals(fieldlist.fieldProperty.type)) {//地址

                            // The address layout is chosen by country code: USA gets the US
                            // layout, JP and CN_TW the Asian layout, and an empty code or CN the
                            // Chinese one. For any other code section_View is not replaced.
                            // Reassigning section_View here also changes what
                            // viewValue.section_View and viewSection.ll_contain receive below.
                            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals((RunTimeManager.getInstance().getCountryCode()))) {
                                if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                                    //改为美式地址
                                    section_View = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_usa, null);
                                } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                                    //改为亚洲地址
                                    section_View = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_jp, null);
                                }


                            } else {
                                //中国地址
                                section_View = LayoutInflater.from(mContext).inflate(R.layout.addres_cae, null);
                            }


                            // This return leaves the whole method, so the remaining fields and
                            // sections are not built and setDataView is not called.
                            if (section_View == null) {
                                return;
                            }

                            viewStyle = section_View;
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_s_namelable = (TextView) viewStyle.findViewById(R.id.type_s_namelable);
                            EditText type_s_inpute3 = (EditText) viewStyle.findViewById(R.id.type_s_inpute3);
                            TextView type_l_inpute = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            EditText type_s_inpute = (EditText) viewStyle.findViewById(R.id.type_s_inpute);
                            EditText type_s_inpute1 = (EditText) viewStyle.findViewById(R.id.type_s_inpute1);
                            EditText type_s_inputeyoubian = (EditText) viewStyle.findViewById(R.id.type_s_inputeyoubian);
                            ImageView required_img1 = (ImageView) viewStyle.findViewById(R.id.required_img1);
                            ImageView required_img2 = (ImageView) viewStyle.findViewById(R.id.required_img2);
                            ImageView required_img5 = (ImageView) viewStyle.findViewById(R.id.required_img5);
                            ImageView youbian_img = (ImageView) viewStyle.findViewById(R.id.youbian_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            // A required address shows all four markers together. There is no
                            // per-part required flag.
                            if ("1".equals(fieldlist.fieldProperty.required)) {//必填
                                required_img1.setVisibility(View.VISIBLE);
                                required_img2.setVisibility(View.VISIBLE);
                                required_img5.setVisibility(View.VISIBLE);
                                youbian_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img1.setVisibility(View.GONE);
                                required_img2.setVisibility(View.GONE);
                                required_img5.setVisibility(View.GONE);
                                youbian_img.setVisibility(View.GONE);
                            }
                            int finalI6 = i;
                            int finalFieids8 = fieids;
                            ChangeBackGround(type_s_inpute3, finalFieids8, finalI6, fieldlist.fieldProperty.placeholder);
                            ChangeBackGround(type_s_inpute, finalFieids8, finalI6, fieldlist.fieldProperty.placeholder);
                            ChangeBackGround(type_s_inpute1, finalFieids8, finalI6, fieldlist.fieldProperty.placeholder);
                            ChangeBackGround(type_s_inputeyoubian, finalFieids8, finalI6, fieldlist.fieldProperty.placeholder);
                            String country_string = fieldlist.address.country;
                            type_l_inpute.setText(country_string);
                            type_s_inpute.setText(fieldlist.address.province);
                            type_s_inpute3.setText(fieldlist.address.city);
                            type_s_inpute1.setText(fieldlist.address.street);
                            type_s_inputeyoubian.setText(fieldlist.address.zipCode);
                            int finalI7 = i;
                            int finalFieids18 = fieids;
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids18, finalI7);
                                    mTextView = type_l_inpute;
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                    startActivityForResult(intent, 10001);
                                }
                            };
                            type_l_inpute.setOnClickListener(onClickListener);
                            type_s_namelable.setText(fieldlist.fieldProperty.label);
                            itemView = inputView;
                            xian_line_view = null;
                            pushView = null;
                        } else if ("LT".equals(fieldlist.fieldProperty.type)) {//经纬度
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.location_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            EditText type_weidu_inpute1 = (EditText) viewStyle.findViewById(R.id.type_weidu_inpute1);
                            EditText type_jingdu_inpute = (EditText) viewStyle.findViewById(R.id.type_jingdu_inpute);

                            //带小数点的数字
                            type_weidu_inpute1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            type_jingdu_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                            // Both coordinate inputs accept digits and a decimal point but no
                            // sign.
                            type_weidu_inpute1.setText(fieldlist.locationMap.jingweidula);
                            type_jingdu_inpute.setText(fieldlist.locationMap.jingweiduco);
                            int finalI27 = i;
                            int finalFieids27 = fieids;
                            ChangeBackGround(type_weidu_inpute1, finalFieids27, finalI27, fieldlist.fieldProperty.placeholder);
                            ChangeBackGround(type_jingdu_inpute, finalFieids27, finalI27, fieldlist.fieldProperty.placeholder);

                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);

                            itemView = inputView;
                            pushView = null;
                            xian_line_view = null;
                        } else if ("N".equals(fieldlist.fieldProperty.type)
                                || "count".equals(fieldlist.fieldProperty.type)
                                || "sum".equals(fieldlist.fieldProperty.type)
                                || "min".equals(fieldlist.fieldProperty.type)
                                || "max".equals(fieldlist.fieldProperty.type)
                                || "P".equals(fieldlist.fieldProperty.type)
                                || "C".equals(fieldlist.fieldProperty.type)
                                || "c".equals(fieldlist.fieldProperty.type)) {//数值类字段
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_s_name = (TextView) viewStyle.findViewById(R.id.type_s_name);
                            //防止表情 符号
                            ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewStyle.findViewById(R.id.type_s_inpute);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }

                            //带符号、小数点的数字
                            type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldlist.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldlist.fieldValue);
                            }

                            morentianxie = true;
                            type_s_name.setText(fieldlist.fieldProperty.label);
                            int finalI12 = i;
                            int finalFieids12 = fieids;
                            ChangeBackGround(type_s_inpute, finalFieids12, finalI12, fieldlist.fieldProperty.placeholder);

                            // A one-element array lets the anonymous watcher store the text as it
                            // was before each edit.
                            final String[] oldvalue = {""};

                            if (StringUtils.isNotEmpty(fieldlist.fieldEntity)) {
                                if ("co".equals(fieldlist.fieldEntity)) {
                                    type_s_name.setText(fieldlist.fieldProperty.label + mContext.getResources().getString(R.string.co));
                                } else if ("la".equals(fieldlist.fieldEntity)) {
                                    type_s_name.setText(fieldlist.fieldProperty.label + mContext.getResources().getString(R.string.la));
                                }
                            }


                            type_s_inpute.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    oldvalue[0] = type_s_inpute.getText().toString();
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                    if (!(s.toString().equals(""))) {
                                        // A lone "." is cleared. The clearing setText runs the
                                        // watcher again with empty text, and empty text skips all
                                        // checks.
                                        if (s.toString().contains(".") && s.toString().length() == 1) {//只输入了小数点时清空
                                            type_s_inpute.setText("");
                                        } else if (fieldlist.fieldProperty.decimalPlaces != null && !"".equals(fieldlist.fieldProperty.decimalPlaces) && !"0".equals(fieldlist.fieldProperty.decimalPlaces)) {
                                            int maxintlength = Integer.valueOf(fieldlist.fieldProperty.length) - Integer.valueOf(fieldlist.fieldProperty.decimalPlaces) - 1;
                                            if (s.toString().indexOf(".") < 0) {
                                                if (s.toString().length() > maxintlength) {
                                                    // The previous text is restored only when it is
                                                    // shorter than length. Otherwise the new text stays
                                                    // and only the toast appears. Restoring calls
                                                    // setText, which runs this watcher again with the
                                                    // old text.
                                                    if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                        type_s_inpute.setText(oldvalue[0]);
                                                    }
                                                    View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                    TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                                                    white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大位数为" + maxintlength);
                                                    new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();

                                                }
                                            } else {
                                                String beforeString = s.toString().substring(0, s.toString().indexOf("."));
                                                String afterString = s.toString().substring(s.toString().indexOf("."), s.toString().length());
                                                if (beforeString.length() > maxintlength) {
                                                    if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                        type_s_inpute.setText(oldvalue[0]);
                                                    }
                                                    View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                    TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                                                    white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大位数为" + maxintlength);
                                                    new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();

                                                } else {
                                                    if (afterString.length() - 1 > Integer.valueOf(fieldlist.fieldProperty.decimalPlaces)) {
                                                        // With isdaizhinum set, extra decimal digits are
                                                        // accepted silently: no revert and no toast.
                                                        if (isdaizhinum) {
                                                            return;
                                                        }
                                                        if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                            type_s_inpute.setText(oldvalue[0]);
                                                        }
                                                        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                        TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                                                        white_crying_face_titles.setText(fieldlist.fieldProperty.label + "小数点后最大位数为" + fieldlist.fieldProperty.decimalPlaces);
                                                        new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                                                    }
                                                }
                                            }
                                        } else {
                                            // Without decimalPlaces, the whole text, sign and
                                            // point included, is checked against length. With
                                            // length 5, "123456" is rejected.
                                            if (s.toString().length() > Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.fieldProperty.length)) {
                                                    type_s_inpute.setText(oldvalue[0]);
                                                }
                                                View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = (TextView) view.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldlist.fieldProperty.label + "最大值为" + fieldlist.fieldProperty.length);
                                                new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();

                                            }
                                        }
                                    }
                                    // Dynamic rules run only when DongTaiList is not empty, and
                                    // after any revert above.
                                    if (!ListUtils.isEmpty(DongTaiList)) {//做动态
                                        getDongGuize(DongTaiList);
                                    }
                                }
                            });

                            itemView = type_s_inpute;
                            xian_line_view = null;
                            pushView = null;
                        } else if ("XGXMC".equals(fieldlist.fieldProperty.type)) {//相关项、名称
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_item);
                            TextView type_l_name = (TextView) viewStyle.findViewById(R.id.type_l_name);
                            TextView type_l_inpute1 = (TextView) viewStyle.findViewById(R.id.type_l_inpute);
                            ImageView img_down = (ImageView) viewStyle.findViewById(R.id.img_down);
                            ImageView search_clear = (ImageView) viewStyle.findViewById(R.id.search_clear);
                            ImageView search_img = (ImageView) viewStyle.findViewById(R.id.search_img);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            noread_ll = (LinearLayout) viewStyle.findViewById(R.id.noread_ll);
                            include_readonly = (LinearLayout) viewStyle.findViewById(R.id.include_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            readonly_tv = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            img_down.setVisibility(View.GONE);
                            search_img.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                                type_l_inpute1.setText(fieldlist.fieldValue);
                            }
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            type_l_inpute1.setText(fieldlist.fieldValue);
                            int finalI9 = i;
                            int finalFieids19 = fieids;
                            type_l_inpute1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MarkClick(finalFieids19, finalI9);
                                    type_l_inpute1.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    sessionfieldname = fieldlist.fieldProperty.name;
                                    mTextView = type_l_inpute1;
                                    Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                                    // A field is treated as a related item unless its name is
                                    // whoid or its label is "名称" or "Name". Related items reuse
                                    // the last chosen object only when both the shown text and
                                    // OBJID are non-empty. Otherwise they default to opportunity.
                                    if (!"whoid".equals(fieldlist.fieldProperty.name)
                                            && !"名称".equals(fieldlist.fieldProperty.label)
                                            && !"Name".equals(fieldlist.fieldProperty.label)) {//相关项
                                        if (!StringUtils.isEmpty(type_l_inpute1.getText().toString())
                                                && !StringUtils.isEmpty(OBJID)) {
                                            intent.putExtra("NewObjId", OBJID);
                                            intent.putExtra("NewObjName", OBJNAME);
                                        } else {
                                            intent.putExtra("NewObjId", "opportunity");
                                            if ("en".equals(mEns)) {
                                                intent.putExtra("NewObjName", "Opportunities");
                                            } else {
                                                intent.putExtra("NewObjName", "业务机会");
                                            }
                                        }
                                        intent.putExtra("mMcheng", "xiangguanxiang");
                                        intent.putExtra("iSnull", type_l_inpute1.getText().toString());
                                        // mPrefix is sent only when a related-item prefix was
                                        // chosen before.
                                        if (!"".equals(mPrefixXiangGuan)) {
                                            intent.putExtra("mPrefix", mPrefixXiangGuan);
                                        }
                                        startActivityForResult(intent, 10);
                                    } else {//名称
                                        // An empty name field starts on lead. Otherwise it starts
                                        // on the object last chosen through mingChengObjId.
                                        if (StringUtils.isEmpty(type_l_inpute1.getText().toString())) {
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
                                        // When mPrefixMingCheng is empty, the prefix "004" is
                                        // sent.
                                        if ("".equals(mPrefixMingCheng)) {
                                            intent.putExtra("mPrefix", "004");
                                        } else {
                                            intent.putExtra("mPrefix", mPrefixMingCheng);
                                        }
                                        intent.putExtra("iSnull", type_l_inpute1.getText().toString());
                                        intent.putExtra("editIsEditMing", editIsEditMing);
                                        startActivityForResult(intent, 100);
                                    }
                                }
                            });
                            type_l_name.setText(fieldlist.fieldProperty.label);
                            setListenerForTv(type_l_inpute1);
                            itemView = type_l_inpute1;
                            xian_line_view = null;
                            pushView = null;
                        } else {
                            itemView = inputView;
                            xian_line_view = null;
                            pushView = null;
                        }


                    } else {//只读
                        if ("IMG".equals(fieldlist.fieldProperty.type) && !"url".equals(fieldlist.fieldProperty.expressionType)) {//只读图片列表
                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                            TextView textnamex = (TextView) viewStyle.findViewById(R.id.textname);
                            TextView pushImg = (TextView) viewStyle.findViewById(R.id.pushImg);
                            GridViewForScrollView gridView = (GridViewForScrollView) viewStyle.findViewById(R.id.gridview_pushimg);
                            required_img = (ImageView) viewStyle.findViewById(R.id.required_img);
                            if ("1".equals(fieldlist.fieldProperty.required)) {
                                required_img.setVisibility(View.VISIBLE);
                            } else {
                                required_img.setVisibility(View.GONE);
                            }
                            textnamex.setText(fieldlist.fieldProperty.label == null ? "" : (fieldlist.fieldProperty.label));


                            String sourceImageStr = UrlManager.getInterfaceSao();

                            List<ImageFolderBean> list = new ArrayList<>();

                            if (!TextUtils.isEmpty(fieldlist.fieldValue)) {

                                final String[] sourceStrArray = fieldlist.fieldValue.split(";");
                                for (int j = 0; j < sourceStrArray.length; j++) {
                                    ImageFolderBean bean = new ImageFolderBean();
                                    bean.path = sourceImageStr + "/querysome.action?m=viewImg&fileid=" + sourceStrArray[j] + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                                    bean.imageID = sourceStrArray[j];
                                    list.add(bean);
                                }

                            }
                            if (!ListUtils.isEmpty(list)) {
                                imagepustadapter = new GridViewInputImgAdapter(EditorActivity.this, list, true, fieldlist.fieldProperty.name);
                                gridView.setAdapter(imagepustadapter);
                            }

                            pushImg.setVisibility(View.GONE);


                            name_tv = "";
                        } else if ("FL".equals(fieldlist.fieldProperty.type)) {//附件字段
                            name_tv = "";
                        } else {


                            viewStyle = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);

                            ll_item = (LinearLayout) viewStyle.findViewById(R.id.ll_readonly);
                            TextView readonly_name = (TextView) viewStyle.findViewById(R.id.readonly_name);
                            TextView readonly_lable = (TextView) viewStyle.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldlist.fieldProperty.label);
                            if (StringUtils.isNotEmpty(fieldlist.fieldProperty.defaultvalue)) {
                                readonly_lable.setText(fieldlist.fieldProperty.defaultvalue);
                                // For id-valued types (L, ct, Y, M, MR) name_tv takes the id. For
                                // all others it takes the shown text.
                                if ("L".equals(fieldlist.fieldProperty.type) || "ct".equals(fieldlist.fieldProperty.type) || "Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type) || "MR".equals(fieldlist.fieldProperty.type)) {
                                    name_tv = fieldlist.fieldProperty.defaultvalueid;
                                } else {
                                    name_tv = fieldlist.fieldProperty.defaultvalue;
                                }


                            } else {
                                readonly_lable.setText(fieldlist.fieldValue);
                                if ("L".equals(fieldlist.fieldProperty.type) || "ct".equals(fieldlist.fieldProperty.type) || "Y".equals(fieldlist.fieldProperty.type) || "M".equals(fieldlist.fieldProperty.type) || "MR".equals(fieldlist.fieldProperty.type)) {
                                    name_tv = fieldlist.fieldValueId;
                                } else {
                                    name_tv = fieldlist.fieldValue;
                                }

                            }

                            // A non-empty text is stored under the field name. An empty recordtype
                            // is stored under name + "READ_ONLY_NAME". Any other empty text is
                            // stored empty under the field name.
                            if (StringUtils.isNotEmpty(readonly_lable.getText())) {
                                putObject(fieldlist.fieldProperty.name, readonly_lable.getText().toString(), true);
                            } else if ("recordtype".equals(fieldlist.fieldProperty.name)) {
                                putObject(fieldlist.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString(), true);
                            } else {
                                putObject(fieldlist.fieldProperty.name, readonly_lable.getText().toString(), true);
                            }
                            // When an id exists, searchMap gets the id under the field name and
                            // the shown text under name + "READ_ONLY_NAME".
                            if (StringUtils.isNotEmpty(fieldlist.fieldValueId)) {
                                searchMap.put(fieldlist.fieldProperty.name, fieldlist.fieldValueId);
                                searchMap.put(fieldlist.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString());
                            }
                            // For these prefixes a read-only belongtoid also shows the current
                            // user and submits the user id, overriding the id just put above.
                            if (("bfa".equals(prefix) || "bef".equals(prefix))
                                    && "belongtoid".equals(fieldlist.fieldProperty.name)) {//接洽记录、跟进  创建时归属人默认自己
                                readonly_lable.setText(RunTimeManager.getInstance().getUserName());
                                searchMap.put(fieldlist.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                            }

                            setListenerForTv(readonly_lable);
                            itemView = readonly_lable;
                        }
                    }
                    ViewGroup.LayoutParams lay = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Rows that built no view (V, FL, unknown types) are only logged. They get no
                    // ViewValue and no MarkClick.
                    if (viewStyle != null) {
                        ll_contain.addView(viewStyle, lay);//添加至组布局下面

                        // Two records are kept per row. viewValue holds everything and goes to
                        // viewMap. viewValue1 holds only the required flag, readonly flag, name
                        // and the readonly views, and goes to yemianBujuLayoutData.
                        CreateAndEditFragment.ViewValue viewValue = new CreateAndEditFragment.ViewValue();
                        CreateAndEditFragment.ViewValue viewValue1 = new CreateAndEditFragment.ViewValue();

                        viewValue.isRequired = fieldlist.fieldProperty.required;
                        viewValue1.isRequired = fieldlist.fieldProperty.required;

                        viewValue.ll_item = ll_item;
                        viewValue.imageViewBT = required_img;
                        viewValue1.imageViewBT = required_img;

                        viewValue.imgpushtv = pushView;
                        viewValue.imgdeleteimg = null;

                        viewValue.line_xian_img = xian_line_view;

                        viewValue.ll_noreadonly = noread_ll;
                        viewValue.ll_readonly = include_readonly;
                        viewValue.readonly_tv = readonly_tv;
                        viewValue1.ll_noreadonly = noread_ll;
                        viewValue1.ll_readonly = include_readonly;
                        viewValue1.readonly_tv = readonly_tv;

                        viewValue.type = fieldlist.fieldProperty.type;
                        viewValue.zentarioImgType = fieldlist.fieldProperty.expressionType;
                        viewValue.viewvalue = viewStyle;
                        // section and position are indices into sections after the location
                        // inserts, the same indices MarkClick receives from the click listeners.
                        viewValue.section = i;
                        viewValue.position = fieids;
                        viewValue.section_View = section_View;
                        viewValue.fieldValue = fieldlist.fieldValue;
                        viewValue.name = fieldlist.fieldProperty.name;
                        viewValue1.name = fieldlist.fieldProperty.name;
                        viewValue.ReturnvalueID = name_tv;
                        viewValue.fieldValueId = fieldlist.fieldValueId;
                        if (StringUtils.isNotEmpty(fieldlist.objectApiName))
                            viewValue.objname = fieldlist.objectApiName.toLowerCase();
                        viewValue.fieldPropertyID = fieldlist.fieldProperty.id;
                        viewValue.readonly = fieldlist.fieldProperty.readonly;
                        viewValue1.readonly = fieldlist.fieldProperty.readonly;
                        viewValue.itemView_tv = itemView;
                        viewMap.add(viewValue);

                        yemianBujuLayoutData.add(viewValue1);

                        // The flag is cleared after every added row, so a row that does not set it
                        // never inherits MarkClick from the row before.
                        if (morentianxie) {
                            MarkClick(fieids, i);
                        }
                        morentianxie = false;

                    } else {
                        LogUtils.d("目前还没配置的字段", fieldlist.fieldProperty.type + fieldlist.fieldProperty.label);
                    }

                }
            }


            // A section counts as shown (isshow) when at least one of its fields is required.
            // Fields with no fieldProperty do not count.
            boolean realnum = false;
            for (int forposition = 0; forposition < sections.get(i).fieldList.size(); forposition++) {
                if (ListUtils.isEmpty(sections.get(i).fieldList)) {//当获取单个布局循环的时候，数据不存在就取消
                    return;
                } else {

                    if (sections.get(i).fieldList.get(forposition).fieldProperty != null) {
                        if ("1".equals(sections.get(i).fieldList.get(forposition).fieldProperty.required)) {
                            realnum = true;
                        }
                    }
                }
            }
            CreateAndEditFragment.ViewSection viewSection = new CreateAndEditFragment.ViewSection();
            viewSection.id = sections.get(i).selectionsId;
            viewSection.name = sections.get(i).selectionsName;
            viewSection.ll_contain = section_View;
            viewSection.isshow = realnum;

            viewMapSection.add(viewSection);

        }


        setDataView();


    }

    /**
     * Remaining image slots: the allowed count in files minus the images already in file. An empty
     * files allows 1. For example, "5" with 2 images gives 3. Any exception, such as a non-numeric
     * files, returns 1.
     */
    public Integer CheckImgNum(String files, List file) {
        try {
            if (TextUtils.isEmpty(files)) {
                return 1 - file.size();
            } else {
                return Integer.valueOf(files) - file.size();
            }
        } catch (Exception e) {
            return 1;
        }
    }
    /**
     * Prefills known fields from the event, location and current user. Each field name is tested
     * on every entry, so duplicate names are all filled.
     */
    public void setDataView() {
        for (int i = 0; i < viewMap.size(); i++) {
            if ("name".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(eventSubject);
                }
                putObject(viewMap.get(i).name, eventSubject, true);

            }
            if ("subject".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(eventSubject + "[" + caename + "]");
                }
                // The subject is the event subject with caename in brackets, so "Call" and "X"
                // give "Call[X]".
                putObject(viewMap.get(i).name, eventSubject + "[" + caename + "]", true);

            }
            // type is only displayed, never stored with putObject.
            if ("type".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(eventSubject);
                }
            }
            // Position, altitude and coordinates are stored only when the view exists and a
            // location value is present. Otherwise the stored value is left as it was.
            if ("position".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getAddress());
                    putObject(viewMap.get(i).name, currentLoc.getAddress(), true);

                }
            }
            if ("altitude".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getHaiba())) {
                    double altitude;
                    // "4.9e-324" is the string form of Double.MIN_VALUE. It is treated as no
                    // altitude reading and shown as "0.00" rather than parsed as a tiny positive
                    // number.
                    if ("4.9e-324".equals(currentLoc.getHaiba())) {
                        altitude = 0;
                    } else {
                        altitude = Double.valueOf(currentLoc.getHaiba());
                    }
                    String altitudeText;
                    if (altitude != 0) {
                        // "#.00" always gives two decimals and no leading zero, so 123.456 becomes
                        // "123.46" and 0.5 becomes ".50".
                        DecimalFormat df = new DecimalFormat("#.00");
                        altitudeText = df.format(altitude);
                    } else {
                        altitudeText = "0.00";
                    }

                    viewMap.get(i).itemView_tv.setText(altitudeText);
                    putObject(viewMap.get(i).name, altitudeText, true);
                }
            }
            if ("jingweidula".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLatitude() + "")) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLatitude() + "");
                    putObject(viewMap.get(i).name, currentLoc.getLatitude() + "", true);

                }
            }
            if ("jingweiduco".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null && currentLoc != null && !TextUtils.isEmpty(currentLoc.getLongitude() + "")) {
                    viewMap.get(i).itemView_tv.setText(currentLoc.getLongitude() + "");
                    putObject(viewMap.get(i).name, currentLoc.getLongitude() + "", true);

                }
            }
            if ("signindistance".equals(viewMap.get(i).name)) //签到距离
            {
                // "-1" is the no-distance value. In that case, or when distance is empty, the
                // field is left untouched.
                if (viewMap.get(i).itemView_tv != null && !TextUtils.isEmpty(distance) && !"-1".equals(distance)) {
                    viewMap.get(i).itemView_tv.setText(distance);
                    putObject(viewMap.get(i).name, distance, true);

                }
            }
            if ("expiredate".equals(viewMap.get(i).name)) { //到期日期
                if (viewMap.get(i).itemView_tv != null) {
                    // The current time is formatted separately for the label and for the stored
                    // value, so the two can differ if a boundary passes between the calls.
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd", new Date(System.currentTimeMillis())), true);

            }
            // begintime and endtime both start at the current time.
            if ("begintime".equals(viewMap.get(i).name)) { //开始时间
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())), true);

            }
            if ("endtime".equals(viewMap.get(i).name)) { //结束时间
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())));
                }
                putObject(viewMap.get(i).name, DateChangeUtil.changeTimeZoneToString("yyyy-MM-dd HH:mm:ss", new Date(System.currentTimeMillis())), true);

            }
            if (StringUtils.isNotBlank(eventWhoId)) {
                // The first three characters of eventWhoId pick the target field. Ids starting
                // "003" or "004" fill whoid, and any other id fills relateid.
                String prefix = StringUtils.substring(eventWhoId, 0, 3);
                if (TextUtils.equals(prefix, "003") || TextUtils.equals(prefix, "004")) {
                    if ("whoid".equals(viewMap.get(i).name)) {
                        if (viewMap.get(i).itemView_tv != null) {
                            viewMap.get(i).itemView_tv.setText(caename);
                        }
                        viewMap.get(i).haveMark = true;
                        searchMap.put(viewMap.get(i).name, eventWhoId);
                        // Marks every view with this name, not only the current one, and stores
                        // the id the form submits.
                        SetReturnvalueID(viewMap.get(i).name, eventWhoId);

                    }
                } else {
                    if ("relateid".equals(viewMap.get(i).name)) {
                        if (viewMap.get(i).itemView_tv != null) {
                            viewMap.get(i).itemView_tv.setText(caename);
                        }
                        viewMap.get(i).haveMark = true;
                        searchMap.put(viewMap.get(i).name, eventWhoId);
                        SetReturnvalueID(viewMap.get(i).name, eventWhoId);

                    }
                }
            }

            if ("ownerid".equals(viewMap.get(i).name)) {
                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(caename);
                }
                viewMap.get(i).haveMark = true;

                // The label shows caename, but the id stored for ownerid is the current user's.
                searchMap.put(viewMap.get(i).name, UserManager.getManager().getUser().userId);
                SetReturnvalueID(viewMap.get(i).name, UserManager.getManager().getUser().userId);

            }
            // belongtoid shows and stores the current user's name and id.
            if ("belongtoid".equals(viewMap.get(i).name)) {

                if (viewMap.get(i).itemView_tv != null) {
                    viewMap.get(i).itemView_tv.setText(UserManager.getManager().getUser().userName);
                }
                viewMap.get(i).haveMark = true;

                searchMap.put(viewMap.get(i).name, UserManager.getManager().getUser().userId);

                SetReturnvalueID(viewMap.get(i).name, UserManager.getManager().getUser().userId);

            }

        }

    }

    /**
     * Scans every relation against every field. A field with an empty expression, an expression
     * without a comma, or an empty apipppName ends the whole scan, so later fields are not
     * checked. A request fires when the relation's apiName, apipppName and the part of the
     * expression before the first comma all match, ignoring case.
     */
    private void chazhaodaizhi(String relatedIdss, String apipppName) {
        for (int k = 0; k < fieldReltaion.size(); k++) {
            for (int s = 0; s < fieldList.size(); s++) {
                String expression = fieldList.get(s).expression;


                if (TextUtils.isEmpty(expression)) {
                    return;
                }
                if (!expression.contains(",")) {

                    return;
                }
                if (TextUtils.isEmpty(apipppName)) {


                    return;
                }
                String[] expressionsplit = expression.split(",");
                if (expressionsplit.length > 1) {
                    // The apiName comparison is case-insensitive. Several matching relations can
                    // trigger repeated requests for the same field.
                    if (StringUtils.isNotEmpty(fieldReltaion.get(k).apiName) && !TextUtils.isEmpty(expressionsplit[0]) && fieldReltaion.get(k).apiName.toLowerCase().equals(expressionsplit[0].toLowerCase()) && apipppName.toLowerCase().equals(expressionsplit[0].toLowerCase())) {
                        GetDependData(relatedIdss, fieldList.get(s).id, expression);
                    }
                }
            }
        }
    }

    /**
     * Asks the server for the dependent value of field tag, using prefix as objId. On success
     * isdaizhinum is set before isDone runs. A null fieldValue reaches isDone as "null". Failures
     * are ignored and leave the field unchanged.
     */
    private void GetDependData(String relatedid, String tag, String expression) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryRelatedField");
        params.addBodyParameter("relatedId", relatedid);
        params.addBodyParameter("objId", prefix);
        params.addBodyParameter("expression", expression);
        // the session binding is masked in the log
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=queryRelatedField" + "&relatedId=" + relatedid + "&objId=" + prefix + "&expression=" + expression);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<SearchForData.SearchForDataItem>(SearchForData.SearchForDataItem.class) {
            @Override
            public void handleSuccess(SearchForData.SearchForDataItem result, String message) {
                Gson gson = new Gson();
                if (result != null && result != null) {
                    String fieldValueid = result.fieldValueid;
                    isdaizhinum = true;
                    isDone(result.fieldValue + "", tag, fieldValueid);
                }
            }

            @Override
            public void handleFailure(String errorMsg) {
            }
        });
    }

    private void SetReturnvalueID(String name, String caeid) {
        if (StringUtils.isNotEmpty(name)) {
            for (int i = 0; i < viewMap.size(); i++) {
                if (name.equals(viewMap.get(i).name)) {
                    viewMap.get(i).ReturnvalueID = caeid;
                    viewMap.get(i).haveMark = true;

                }
            }
        }
    }

    /**
     * Returns the id for the last view whose fieldPropertyID matches, or null if none match. For
     * type "L" this is ReturnvalueID; for other types it is fieldValueId.
     */
    private String getfieldValueId(String peoType) {
        String chazhao = null;
        for (int i = 0; i < viewMap.size(); i++) {

            if (peoType.equals(viewMap.get(i).fieldPropertyID)) {
                if ("L".equals(viewMap.get(i).type)) {
                    chazhao = viewMap.get(i).ReturnvalueID;
                } else {
                    chazhao = viewMap.get(i).fieldValueId;
                }

            }
        }
        return chazhao;
    }


    /**
     * Builds a JSON-style array string of lookup values for the given field names, with "_lkid"
     * appended to each name when content1 is "_lkid". A leading "" element is always present. Each
     * name adds one element per matching lookup, or "" when none match. For example, names [a, b]
     * where only a matches with value x give ["","x",""]. Returns null when no name matched at
     * all.
     */
    private String intentSearch(List<String> artist, String content1) {

        Boolean isZhao = false;

        StringBuffer buffer = new StringBuffer();
        buffer.append("[\"");

        int hehee = 0;
        List<String> listzhao = new ArrayList<>();
        listzhao.add("");
        for (int i = 0; i < artist.size(); i++) {
            int hehe = 0;
            String fieldId;
            if ("_lkid".equals(content1)) {
                fieldId = artist.get(i) + "_lkid";
            } else {
                fieldId = artist.get(i);
            }
            for (int j = 0; j < lookupListx.size(); j++) {

                if (fieldId.equals(lookupListx.get(j).fieldId)) {
                    hehe++;

                    if (hehee == 0) {
                        // Value priority is iscontral first, then the stored id from
                        // getfieldValueId, then the lookup's own fieldValue.
                        if (StringUtils.isNotEmpty(iscontral(fieldId))) {
                            listzhao.add(iscontral(fieldId));
                        } else if (StringUtils.isNotEmpty(getfieldValueId(fieldId))) {
                            listzhao.add(getfieldValueId(fieldId));
                        } else {

                            listzhao.add(lookupListx.get(j).fieldValue);
                        }
                    } else {
                        if (StringUtils.isNotEmpty(iscontral(fieldId))) {
                            listzhao.add(iscontral(fieldId));
                        } else if (StringUtils.isNotEmpty(getfieldValueId(fieldId))) {
                            listzhao.add(getfieldValueId(fieldId));
                        } else {

                            listzhao.add(lookupListx.get(j).fieldValue);
                        }
                    }
                    isZhao = true;

                    hehee++;
                }
            }
            // Keeps positions aligned: an unmatched name still adds an empty element.
            if (hehe == 0) {
                listzhao.add("");
            }
        }
        for (int i = 0; i < listzhao.size(); i++) {
            if (i == listzhao.size() - 1) {
                buffer.append(listzhao.get(i) + "\"");
            } else {
                buffer.append(listzhao.get(i) + "\",\"");

            }
        }
        buffer.append("]");
        String eventWhoIds = buffer.toString();
        if (!isZhao) {
            eventWhoIds = null;
        }
        return eventWhoIds;
    }

    /**
     * True when both lists have the same size and every element of list1 occurs in list2.
     * Occurrences are not counted, so [a,a,b] and [a,b,b] compare equal. The elapsed time is
     * printed on every return path.
     */
    private static boolean getDiffrent(List<String> list1, List<String> list2) {
        long st = System.nanoTime();
        // 多重循环，是list1的循环在外。
        if (list1.size() != list2.size()) {
            System.out.println("getDiffrent total times " + (System.nanoTime() - st));
            return false;
        }
        for (String str : list1) {
            if (!list2.contains(str)) {
                System.out.println("getDiffrent total times " + (System.nanoTime() - st));
                return false;
            }
        }
        System.out.println("getDiffrent total times " + (System.nanoTime() - st));
        return true;
    }

    /**
     * Returns the current text of the first view named name, or "" when none exists or its widget
     * is missing. readonly "0" means editable, and the widget read depends on type. Checkbox type
     * "B" yields "true" or "false", and read-only fields read their label.
     */
    public String getViewForName(String name) {
        for (int i = 0; i < viewMap.size(); i++) {
            // A null name returns "" on the first pass. With an empty viewMap the loop never runs,
            // and the final return gives the same result.
            if (name == null) {
                return "";
            }
            if (name.equals(viewMap.get(i).name)) {
                String viewText = "";
                if ("0".equals(viewMap.get(i).readonly)) {
                    if ("cloudcctag".equals(viewMap.get(i).type) || "L".equals(viewMap.get(i).type) || "ct".equals(viewMap.get(i).type) || "D".equals(viewMap.get(i).type) || "F".equals(viewMap.get(i).type) || "Q".equals(viewMap.get(i).type) || "Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type) || "MR".equals(viewMap.get(i).type)) {
                        TextView type_ll = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (type_ll != null) {
                            viewText = type_ll.getText().toString();
                        }
                        return viewText;
                    } else if ("X".equals(viewMap.get(i).type) || "J".equals(viewMap.get(i).type)) {
                        EditText readonly_return = viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (readonly_return != null) {
                            viewText = readonly_return.getText().toString();
                        }
                        return viewText;
                    } else if ("B".equals(viewMap.get(i).type)) {
                        CheckBox rec = viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if (rec != null && rec.isChecked()) {
                            viewText = "true";
                        } else {
                            viewText = "false";
                        }
                        return viewText;
                    } else {
                        EditText type_s = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (type_s != null) {
                            viewText = type_s.getText().toString();
                        }
                        return viewText;
                    }
                } else {
                    TextView readonly_lable = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (readonly_lable != null) {
                        viewText = readonly_lable.getText().toString();
                    }
                    return viewText;
                }
            }
        }
        return "";
    }

    /**
     * 获取动作规则的结果
     *
     * @param list
     */
    private void getDongGuize(List<CreateAndEditDongTai> list) {
        // An empty rule list returns before anything is cleared, so listGuize keeps its previous
        // contents and refView is not called.
        if (ListUtils.isEmpty(list))
            return;

        // listGuize is cleared once per pass, before any condition is examined, so it starts empty
        // for this evaluation.
        if (!ListUtils.isEmpty(listGuize)) {
            listGuize.clear();
        }

        for (int i = 0; i < list.size(); i++) {
            // Rule entries with no mainConditions are skipped. The others are processed in list
            // order, with at most one GetResult call per condition.
            if (ListUtils.isEmpty(list.get(i).mainConditions)) {
                continue;
            }
            List<CreateAndEditDongTai.MainCondition> mainConditions = list.get(i).mainConditions;
            for (int j = 0; j < mainConditions.size(); j++) {
                // A switch on a String throws NullPointerException when operator is null. An
                // operator code other than e, n, c, k, l, g, m or h matches no case, and that
                // condition gets no GetResult call.
                switch (mainConditions.get(j).operator) {
                    case "e":   //等于（=）

                        // Types T, F and D pass the operator code to formatTime, which decides the
                        // result. Only a null value is rejected here, so an empty but non-null
                        // value still reaches formatTime.
                        if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                || "D".equals(mainConditions.get(j).fieldType)) {
                            if (null != mainConditions.get(j).value) {
                                if (formatTime(mainConditions.get(j).fieldType, "e", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("c".equals(mainConditions.get(j).fieldType)) {
                            //电话为组合字段，只取其中的数字做判断
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                String fieldName = "";
                                // Only the characters 0-9 are kept from the view text, and the
                                // resulting digit string is compared with value as a string, not
                                // as a number. "(010) 555-12" gives "01055512" and must equal
                                // value exactly, so leading zeros matter here.
                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                        fieldName = fieldName + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                    }
                                }
                                if (mainConditions.get(j).value != null && fieldName.equals(mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)
                                || "count".equals(mainConditions.get(j).fieldType)
                                || "sum".equals(mainConditions.get(j).fieldType) || "min".equals(mainConditions.get(j).fieldType)
                                || "max".equals(mainConditions.get(j).fieldType) || "C".equals(mainConditions.get(j).fieldType)) {
                            // Both the view text and the expected value must be non-empty. A blank
                            // on either side records false without any parsing.
                            if (!TextUtils.isEmpty(getViewForName(mainConditions.get(j).fieldName)) &&
                                    !TextUtils.isEmpty(mainConditions.get(j).value)) {
                                String fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                if (!TextUtils.isEmpty(fieldValue)) {
                                    // Values are compared as doubles after parsing, so different
                                    // text forms still match: "1.50" and "1.5" both give 1.5 and
                                    // the difference is 0. Unlike the l, g, m and h cases, this
                                    // parse is not inside a try. A non-numeric string throws
                                    // NumberFormatException out of this method, and refView is
                                    // then not reached.
                                    if (Double.valueOf(fieldValue) - Double.valueOf(mainConditions.get(j).value) == 0) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("L".equals(mainConditions.get(j).fieldType)) {
                            // Picklist fields compare against codevalue, not value. An empty
                            // codevalue records false here, and it records false under not-equals
                            // as well.
                            if (!TextUtils.isEmpty(mainConditions.get(j).codevalue) && getViewForName(mainConditions.get(j).fieldName)
                                    .equals(mainConditions.get(j).codevalue)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("Q".equals(mainConditions.get(j).fieldType)) {   //多选
                            // For multi-select fields, both sides are passed through CheckList and
                            // getDiffrent decides the match. An empty expected value records false
                            // without calling either.
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                List<String> fieldValue = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                List<String> culueValue = CheckList(mainConditions.get(j).value);
                                if (getDiffrent(fieldValue, culueValue)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else {
                            // Any other field type uses exact, case-sensitive String.equals on the
                            // view text. Because equals is called on the getViewForName result,
                            // that result must not be null. A null value records false.
                            if (null != mainConditions.get(j).value
                                    && getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).value)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        }

                        break;
                    case "n":   //不等于（!=）

                        if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                || "D".equals(mainConditions.get(j).fieldType)) {
                            if (null != mainConditions.get(j).value) {
                                if (formatTime(mainConditions.get(j).fieldType, "n", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("c".equals(mainConditions.get(j).fieldType)) {
                            //电话为组合字段，只取其中的数字做判断
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                String fieldName = "";
                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                        fieldName = fieldName + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                    }
                                }
                                if (mainConditions.get(j).value != null && !fieldName.equals(mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)
                                || "count".equals(mainConditions.get(j).fieldType)
                                || "sum".equals(mainConditions.get(j).fieldType) || "min".equals(mainConditions.get(j).fieldType)
                                || "max".equals(mainConditions.get(j).fieldType) || "P".equals(mainConditions.get(j).fieldType)
                                || "C".equals(mainConditions.get(j).fieldType) || "c".equals(mainConditions.get(j).fieldType)) {
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                String fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                if (!TextUtils.isEmpty(fieldValue) && !TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    // This is the same double comparison as the equals case,
                                    // negated. "2.0" against "2" gives a difference of 0 and so
                                    // records false. A non-numeric string also throws out of the
                                    // method here.
                                    if (Double.valueOf(fieldValue) - Double.valueOf(mainConditions.get(j).value) != 0) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    // An empty field text after deleteFuhao counts as different
                                    // from a non-empty expected value, so not-equals records true
                                    // here. Equals and the ordering operators record false for an
                                    // empty field.
                                    GetResult(mainConditions.get(j), true);
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("L".equals(mainConditions.get(j).fieldType)) {
                            // An empty codevalue records false here too, so a condition with no
                            // codevalue never satisfies either equals or not-equals.
                            if (!TextUtils.isEmpty(mainConditions.get(j).codevalue) && !getViewForName(mainConditions.get(j).fieldName)
                                    .equals(mainConditions.get(j).codevalue)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("Q".equals(mainConditions.get(j).fieldType)) {   //多选
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    List<String> fieldValue = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                    List<String> culueValue = CheckList(mainConditions.get(j).value);
                                    // This is the same getDiffrent call as in the equals case with
                                    // true and false swapped, so for one non-empty value, equals
                                    // and not-equals always record opposite results.
                                    if (getDiffrent(fieldValue, culueValue)) {
                                        GetResult(mainConditions.get(j), false);
                                    } else {
                                        GetResult(mainConditions.get(j), true);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            }
                        } else {
                            // Exact string inequality for other types. A null value records false
                            // rather than true, so "not equal to nothing" never matches.
                            if (null != mainConditions.get(j).value
                                    && !getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).value)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        }
                        break;
                    case "c"://包含
                        if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)
                                || "count".equals(mainConditions.get(j).fieldType)
                                || "sum".equals(mainConditions.get(j).fieldType) || "min".equals(mainConditions.get(j).fieldType)
                                || "max".equals(mainConditions.get(j).fieldType) || "P".equals(mainConditions.get(j).fieldType)
                                || "C".equals(mainConditions.get(j).fieldType) || "c".equals(mainConditions.get(j).fieldType)) {
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                // For these types, contains is a plain substring check on the
                                // deleteFuhao text, not a numeric test. If that text is "1200", an
                                // expected value of "20" matches. contains is called on
                                // fieldValue, so deleteFuhao must not return null here.
                                String fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                if (null != mainConditions.get(j).value
                                        && fieldValue.contains(mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        GetResult(mainConditions.get(j), false);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("Q".equals(mainConditions.get(j).fieldType)) {   //多选
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    List<String> fieldValue = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                    List<String> culueValue = CheckList(mainConditions.get(j).value);
                                    // b becomes 1 as soon as any item of the field list equals any
                                    // item of the expected list, and both loops stop there. With
                                    // field [A, B] and expected [B, C], the match on B sets b to
                                    // 1. This is an overlap test, not a check that every item is
                                    // present.
                                    int b = 0;
                                    for (int i1 = 0; i1 < fieldValue.size(); i1++) {
                                        // Scanning the expected list from the end does not change
                                        // the outcome, since the loops only record whether some
                                        // match exists.
                                        for (int i2 = culueValue.size() - 1; i2 >= 0; i2--) {
                                            if (fieldValue.get(i1).equals(culueValue.get(i2))) {
                                                b = 1;
                                                break;
                                            }
                                        }
                                        if (b == 1) {
                                            break;
                                        }
                                    }

                                    if (b == 1) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            }
                        } else {
                            // This is a plain, case-sensitive substring check on the raw view
                            // text, with no digit extraction and no deleteFuhao.
                            if (null != mainConditions.get(j).value
                                    && getViewForName(mainConditions.get(j).fieldName).contains(mainConditions.get(j).value)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        }
                        break;
                    case "k"://不包含
                        if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)
                                || "count".equals(mainConditions.get(j).fieldType)
                                || "sum".equals(mainConditions.get(j).fieldType) || "min".equals(mainConditions.get(j).fieldType)
                                || "max".equals(mainConditions.get(j).fieldType) || "P".equals(mainConditions.get(j).fieldType)
                                || "C".equals(mainConditions.get(j).fieldType) || "c".equals(mainConditions.get(j).fieldType)) {
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                // This is the same substring check, negated, so "1200" against
                                // "20" records false.
                                String fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));

                                if (null != mainConditions.get(j).value
                                        && !fieldValue.contains(mainConditions.get(j).value)) {
                                    GetResult(mainConditions.get(j), true);
                                } else {
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        GetResult(mainConditions.get(j), false);
                                    } else {
                                        GetResult(mainConditions.get(j), true);
                                    }
                                }
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        } else if ("Q".equals(mainConditions.get(j).fieldType)) {   //多选
                            if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    List<String> fieldValue = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                    List<String> culueValue = CheckList(mainConditions.get(j).value);
                                    int b = 0;
                                    for (int i1 = 0; i1 < fieldValue.size(); i1++) {
                                        for (int i2 = culueValue.size() - 1; i2 >= 0; i2--) {
                                            if (fieldValue.get(i1).equals(culueValue.get(i2))) {
                                                b = 1;
                                                break;
                                            }
                                        }
                                        if (b == 1) {
                                            break;
                                        }
                                    }

                                    // Not-contains is the inverse of the overlap test above and is
                                    // true only when no item is shared. Field [A] against expected
                                    // [B, C] records true. Field [A, B] against [B, C] records
                                    // false.
                                    if (b == 0) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            }
                        } else {
                            if (null != mainConditions.get(j).value
                                    && !getViewForName(mainConditions.get(j).fieldName).contains(mainConditions.get(j).value)) {
                                GetResult(mainConditions.get(j), true);
                            } else {
                                GetResult(mainConditions.get(j), false);
                            }
                        }
                        break;
                    case "l"://小于
                        // Only NumberFormatException is caught. When either side fails to parse,
                        // GetResult is never called for this condition, so it gets neither a true
                        // nor a false result in this pass. Any other exception still propagates.
                        try {
                            if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                    || "D".equals(mainConditions.get(j).fieldType)) {
                                if (null != mainConditions.get(j).value) {
                                    if (formatTime(mainConditions.get(j).fieldType, "l", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    String fieldValue;
                                    // Phone fields keep only the characters 0-9 before parsing.
                                    // "(010) 555-12" becomes "01055512", which parses to
                                    // 1055512.0, so leading zeros do not affect the ordering.
                                    if ("c".equals(mainConditions.get(j).fieldType)) {
                                        //电话为组合字段，只取其中的数字做判断
                                        fieldValue = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                                fieldValue = fieldValue + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                    } else {
                                        fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));

                                    }
                                    // An empty field text after digit extraction or deleteFuhao
                                    // records false instead of being parsed. A phone view that
                                    // holds no digits at all is one example.
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            // The comparison is strict, so a field equal to the
                                            // expected value records false. "5" against "5.0" is
                                            // false here but true under m.
                                            if (Double.valueOf(fieldValue) < Double.valueOf(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            }
                        } catch (NumberFormatException e) {
                            // 无法解析为数字时忽略该条件
                        }
                        break;
                    case "g"://大于

                        try {
                            if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                    || "D".equals(mainConditions.get(j).fieldType)) {
                                if (null != mainConditions.get(j).value) {
                                    if (formatTime(mainConditions.get(j).fieldType, "g", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    String fieldValue;
                                    if ("c".equals(mainConditions.get(j).fieldType)) {
                                        //电话为组合字段，只取其中的数字做判断
                                        fieldValue = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                                fieldValue = fieldValue + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                    } else {
                                        fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));

                                    }
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            // The comparison is strict: "10" against "9.5" records
                                            // true, and "9.5" against "9.5" records false.
                                            if (Double.valueOf(fieldValue) > Double.valueOf(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            }
                        } catch (NumberFormatException e) {
                            // 无法解析为数字时忽略该条件
                        }
                        break;
                    case "m"://小于等于
                        try {
                            if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                    || "D".equals(mainConditions.get(j).fieldType)) {
                                if (null != mainConditions.get(j).value) {
                                    if (formatTime(mainConditions.get(j).fieldType, "m", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    String fieldValue;
                                    if ("c".equals(mainConditions.get(j).fieldType)) {
                                        //电话为组合字段，只取其中的数字做判断
                                        fieldValue = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                                fieldValue = fieldValue + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                    } else {
                                        fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));

                                    }
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            // The comparison is inclusive, so "5" against "5.0"
                                            // records true.
                                            if (Double.valueOf(fieldValue) <= Double.valueOf(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            }
                        } catch (NumberFormatException e) {
                            // 无法解析为数字时忽略该条件
                        }
                        break;
                    case "h"://大于等于
                        try {
                            if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType)
                                    || "D".equals(mainConditions.get(j).fieldType)) {
                                if (null != mainConditions.get(j).value) {
                                    if (formatTime(mainConditions.get(j).fieldType, "h", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }
                            } else {
                                if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                    String fieldValue;
                                    if ("c".equals(mainConditions.get(j).fieldType)) {
                                        //电话为组合字段，只取其中的数字做判断
                                        fieldValue = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= '0' && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= '9') {
                                                fieldValue = fieldValue + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                    } else {
                                        fieldValue = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));

                                    }
                                    if (!TextUtils.isEmpty(fieldValue)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            // The comparison is inclusive, so "9.5" against "9.50"
                                            // records true.
                                            if (Double.valueOf(fieldValue) >= Double.valueOf(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    GetResult(mainConditions.get(j), false);
                                }

                            }
                        } catch (NumberFormatException e) {
                            // 无法解析为数字时忽略该条件
                        }
                        break;
                }
            }
        }
        // This runs once after every condition of every rule has been examined. It is reached only
        // when the rule list was non-empty and no exception escaped the loops.
        refView();
    }

    /**
     * 刷新页面UI
     */
    public void refView(){
        // All eight buckets are rebuilt from listGuize on every call. Fields that no rule names
        // any more are not touched below, so they keep the visibility and isRequired the previous
        // call gave them.
        itemListallow.clear();
        itemListno.clear();
        itemSectionallow.clear();
        itemSectionno.clear();
        itemRequis.clear();
        itemRequisNo.clear();
        itemReadOnlyNo.clear();
        itemReadOnly.clear();

        //遍历act规则
        for (int i = 0; i < listGuize.size(); i++) {

            // isAllow decides the bucket. Forward rules apply their action. Reverse rules undo it
            // and restore the field's own setting.
            if (listGuize.get(i).isAllow){//正向规则
                //必填（不变）
                if( !ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds actionRequireds = listGuize.get(i).action_requireds.get(j);

                        // Required items keep sectionId. The show and read-only items below do
                        // not.
                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionRequireds.actionid;
                        viewItem.fieldName = actionRequireds.fieldName;
                        viewItem.fieldType = actionRequireds.fieldType;
                        viewItem.field_id = actionRequireds.field_id;
                        viewItem.labelName = actionRequireds.labelName;
                        viewItem.mainconditionid = actionRequireds.mainconditionid;
                        viewItem.secondconditionid = actionRequireds.secondconditionid;
                        viewItem.type = actionRequireds.type;
                        viewItem.sectionid = actionRequireds.sectionId;
                        itemRequis.add(viewItem);
                    }
                }

                //展示（不变）
                if( !ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields actionFields = listGuize.get(i).action_showFields.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionFields.actionid;
                        viewItem.fieldName = actionFields.fieldName;
                        viewItem.fieldType = actionFields.fieldType;
                        viewItem.field_id = actionFields.field_id;
                        viewItem.labelName = actionFields.labelName;
                        viewItem.mainconditionid = actionFields.mainconditionid;
                        viewItem.secondconditionid = actionFields.secondconditionid;
                        viewItem.type = actionFields.type;
                        itemListallow.add(viewItem);
                    }
                }

                //只读(不变）
                if( !ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys actionReadonlys = listGuize.get(i).action_readonlys.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionReadonlys.actionid;
                        viewItem.fieldName = actionReadonlys.fieldName;
                        viewItem.fieldType = actionReadonlys.fieldType;
                        viewItem.field_id = actionReadonlys.field_id;
                        viewItem.labelName = actionReadonlys.labelName;
                        viewItem.mainconditionid = actionReadonlys.mainconditionid;
                        viewItem.secondconditionid = actionReadonlys.secondconditionid;
                        viewItem.type = actionReadonlys.type;
                        //图片是否是URL图片
                        for (int k = 0; k < viewMap.size(); k++) {
                            if(viewMap.get(k).name.equals(actionReadonlys.fieldName)){//赋图片类型
                                viewItem.zentarioImgType = viewMap.get(k).zentarioImgType;
                            }
                        }
                        itemReadOnly.add(viewItem);
                    }
                }

                //section展示(不变）
                if( !ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        // Section items carry only the section id and rule ids, with no field name
                        // or type. They are matched against viewMapSection by id.
                        CreateAndEditDongTai.ActionShowSections actionShowSections = listGuize.get(i).action_showSections.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionShowSections.actionid;
                        viewItem.sectionid = actionShowSections.section_id;
                        viewItem.mainconditionid = actionShowSections.mainconditionid;
                        viewItem.secondconditionid = actionShowSections.secondconditionid;
                        viewItem.type = actionShowSections.type;
                        itemSectionallow.add(viewItem);
                    }
                }

            }else{//反向规则
                //必填（相反）
                if( !ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds actionRequireds = listGuize.get(i).action_requireds.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionRequireds.actionid;
                        viewItem.fieldName = actionRequireds.fieldName;
                        viewItem.fieldType = actionRequireds.fieldType;
                        viewItem.field_id = actionRequireds.field_id;
                        viewItem.labelName = actionRequireds.labelName;
                        viewItem.mainconditionid = actionRequireds.mainconditionid;
                        viewItem.secondconditionid = actionRequireds.secondconditionid;
                        viewItem.type = actionRequireds.type;
                        viewItem.sectionid = actionRequireds.sectionId;
                        itemRequisNo.add(viewItem);
                    }
                }

                //展示（相反）
                if( !ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields actionFields = listGuize.get(i).action_showFields.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionFields.actionid;
                        viewItem.fieldName = actionFields.fieldName;
                        viewItem.fieldType = actionFields.fieldType;
                        viewItem.field_id = actionFields.field_id;
                        viewItem.labelName = actionFields.labelName;
                        viewItem.mainconditionid = actionFields.mainconditionid;
                        viewItem.secondconditionid = actionFields.secondconditionid;
                        viewItem.type = actionFields.type;
                        itemListno.add(viewItem);
                    }
                }

                //只读(相反）
                if( !ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys actionReadonlys = listGuize.get(i).action_readonlys.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionReadonlys.actionid;
                        viewItem.fieldName = actionReadonlys.fieldName;
                        viewItem.fieldType = actionReadonlys.fieldType;
                        viewItem.field_id = actionReadonlys.field_id;
                        viewItem.labelName = actionReadonlys.labelName;
                        viewItem.mainconditionid = actionReadonlys.mainconditionid;
                        viewItem.secondconditionid = actionReadonlys.secondconditionid;
                        viewItem.type = actionReadonlys.type;
                        //图片是否是URL图片
                        for (int k = 0; k < viewMap.size(); k++) {
                            if(viewMap.get(k).name.equals(actionReadonlys.fieldName)){//赋图片类型
                                viewItem.zentarioImgType = viewMap.get(k).zentarioImgType;
                            }
                        }
                        itemReadOnlyNo.add(viewItem);
                    }
                }

                //section展示
                if( !ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        CreateAndEditDongTai.ActionShowSections actionShowSections = listGuize.get(i).action_showSections.get(j);

                        CreateAndEditFragment.Viewitem viewItem = new CreateAndEditFragment.Viewitem();
                        viewItem.actionid = actionShowSections.actionid;
                        viewItem.sectionid = actionShowSections.section_id;
                        viewItem.mainconditionid = actionShowSections.mainconditionid;
                        viewItem.secondconditionid = actionShowSections.secondconditionid;
                        viewItem.type = actionShowSections.type;
                        itemSectionno.add(viewItem);
                    }
                }
            }
        }

        // Passes run for each field in a fixed order: reverse read-only, reverse required,
        // required, read-only, reverse show, show. A later pass wins. So a field named by both a
        // forward and a reverse rule ends up required, read-only and visible. The read-only pass
        // also sets isRequired back to "0" after the required pass set it to "1".
        for (int k = 0; k < viewMap.size(); k++) {

            //只读(相反）
            for (int j = 0; j < itemReadOnlyNo.size(); j++) {
                // An LT field spans three entries: the name itself and the name with "la" and "co"
                // appended. For example, "city" also matches "cityla" and "cityco", and all three
                // are switched together.
                if("LT".equals(itemReadOnlyNo.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co

                    // yemianBujuLayoutData is read with the same index k as viewMap, so it must
                    // hold at least viewMap.size() entries in the same field order. A shorter list
                    // throws IndexOutOfBoundsException.
                    if (yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName)
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"la")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"co")) {
                        LinearLayout readonly = yemianBujuLayoutData.get(k).ll_readonly;
                        LinearLayout noreadonly = yemianBujuLayoutData.get(k).ll_noreadonly;
                        if(readonly!=null&&noreadonly!=null){
                            // Only fields whose own readonly is not "1" are unlocked; a field
                            // read-only by itself stays locked. The required mark is restored from
                            // the field's own isRequired.
                            if(!"1".equals(yemianBujuLayoutData.get(k).readonly)){
                                if("1".equals(yemianBujuLayoutData.get(k).isRequired)){//必填
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.VISIBLE);
                                }else{
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.GONE);
                                }

                                readonly.setVisibility(View.GONE);
                                noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else if("AD".equals(itemReadOnlyNo.get(j).fieldType)){//地址类型
                    // An AD field spans the name plus the suffixes "001", "00", "01", "02", "04"
                    // and "05". Every entry matching any of them is switched.
                    if(yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName)
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"001")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"00")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"01")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"02")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"05")
                            ||yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName+"04")) {
                        LinearLayout readonly = yemianBujuLayoutData.get(k).ll_readonly;
                        LinearLayout noreadonly = yemianBujuLayoutData.get(k).ll_noreadonly;
                        if(readonly!=null&&noreadonly!=null){
                            if(!"1".equals(yemianBujuLayoutData.get(k).readonly)){
                                if("1".equals(yemianBujuLayoutData.get(k).isRequired)){//必填
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.VISIBLE);
                                }else{
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.GONE);
                                }

                                readonly.setVisibility(View.GONE);
                                noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                else if("IMG".equals(itemReadOnlyNo.get(j).fieldType)
                        &&!"url".equals(itemReadOnlyNo.get(j).zentarioImgType)){//是图片，但不是URL形式
                    TextView textView = viewMap.get(k).imgpushtv;
                    TextView view = viewMap.get(k).line_xian_img;
                    ImageView imageViewBT = viewMap.get(k).imageViewBT;
                    GridViewInputImgAdapter adapter = viewMap.get(k).gridViewInputImgAdapter;
                    if(viewMap.get(k).name.equals(itemReadOnlyNo.get(j).fieldName)) {
                        if(!"1".equals(yemianBujuLayoutData.get(k).readonly)){//字段本身不是只读
                            if("1".equals(yemianBujuLayoutData.get(k).isRequired)){//必填
                                if(imageViewBT!=null){
                                    imageViewBT.setVisibility(View.VISIBLE);
                                    // isRequired follows the field's own setting only when
                                    // imageViewBT exists; otherwise it keeps its last value.
                                    viewMap.get(k).isRequired = "1";
                                }
                            }else{
                                if(imageViewBT!=null){
                                    imageViewBT.setVisibility(View.GONE);
                                    viewMap.get(k).isRequired = "0";
                                }
                            }
                            if(textView!=null&&view!=null){
                                viewMap.get(k).imgpushtv.setVisibility(View.VISIBLE);//文本显示
                                viewMap.get(k).line_xian_img.setVisibility(View.GONE);
                            }
                            //图片取消只读
                            if(adapter!=null)
                                adapter.setzhidu(false);
                        }
                    }
                }
                else{
                    if (yemianBujuLayoutData.get(k).name.equals(itemReadOnlyNo.get(j).fieldName)) {
                        LinearLayout readonly = yemianBujuLayoutData.get(k).ll_readonly;
                        LinearLayout noreadonly = yemianBujuLayoutData.get(k).ll_noreadonly;
                        if(readonly!=null&&noreadonly!=null){
                            if(!"1".equals(yemianBujuLayoutData.get(k).readonly)){
                                if("1".equals(yemianBujuLayoutData.get(k).isRequired)){//必填
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.VISIBLE);
                                }else{
                                    if(yemianBujuLayoutData.get(k).imageViewBT!=null)
                                        yemianBujuLayoutData.get(k).imageViewBT.setVisibility(View.GONE);
                                }

                                readonly.setVisibility(View.GONE);
                                noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            //必填(相反）
            for (int j = 0; j < itemRequisNo.size(); j++) {
                if("LT".equals(itemRequisNo.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co

                    if (viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"la")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"co")) {
                        ImageView imageViewBT = viewMap.get(k).imageViewBT;

                        // A field required by itself keeps its mark. Only a mark a rule added is
                        // removed here.
                        if(!"1".equals(yemianBujuLayoutData.get(k).isRequired)){//本身不是必填时取消必填

                            if(imageViewBT!=null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(k).isRequired = "0";
                            }

                        }
                    }
                }else if("AD".equals(itemRequisNo.get(j).fieldType)){//地址类型
                    if (viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"001")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"00")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"01")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"02")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"05")
                            ||viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName+"04")) {
                        ImageView imageViewBT = viewMap.get(k).imageViewBT;

                        if(!"1".equals(yemianBujuLayoutData.get(k).isRequired)){//本身不是必填时取消必填
                            if(imageViewBT!=null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(k).isRequired = "0";
                            }
                        }
                    }
                }
                else {
                    if (viewMap.get(k).name.equals(itemRequisNo.get(j).fieldName)) {
                        ImageView imageViewBT = viewMap.get(k).imageViewBT;
                        if(!"1".equals(yemianBujuLayoutData.get(k).isRequired)){//本身不是必填时取消必填
                            if(imageViewBT!=null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(k).isRequired = "0";
                            }
                        }
                    }
                }
            }

            //必填(不变开始）
            for (int j = 0; j < itemRequis.size(); j++) {
                if("LT".equals(itemRequis.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co
                    if (viewMap.get(k).name.equals(itemRequis.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"la")
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"co")) {
                        ImageView imageViewBT = viewMap.get(k).imageViewBT;
                        // The mark and isRequired = "1" are set together. A field without
                        // imageViewBT is left unchanged.
                        if(imageViewBT!=null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(k).isRequired = "1";
                        }
                    }
                }else if("AD".equals(itemRequis.get(j).fieldType)){//地址类型
                    // This pass matches only the suffixes "001", "00", "02" and "04" besides the
                    // name itself.
                    if (viewMap.get(k).name.equals(itemRequis.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"001")
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"00")
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"02")
                            ||viewMap.get(k).name.equals(itemRequis.get(j).fieldName+"04")) {
                        ImageView imageViewBT = viewMap.get(k).imageViewBT;
                        if(imageViewBT!=null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(k).isRequired = "1";
                        }
                    }
                }
                else {
                    if (viewMap.get(k).name.equals(itemRequis.get(j).fieldName)) {

                        ImageView imageViewBT = viewMap.get(k).imageViewBT;
                        if(imageViewBT!=null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(k).isRequired = "1";
                        }
                    }
                }
            }
            //必填（不变）结束

            //只读（不变）开始
            for (int j = 0; j < itemReadOnly.size(); j++) {
                LinearLayout readonly = viewMap.get(k).ll_readonly;
                LinearLayout noreadonly = viewMap.get(k).ll_noreadonly;
                TextView readonly_tv = viewMap.get(k).readonly_tv;

                if("LT".equals(itemReadOnly.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co
                    if ((viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"la")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"co"))&&!"1".equals(viewMap.get(k).readonly)) {
                        // isRequired is cleared before the view null check, so a read-only field
                        // is not left required even when its views are missing.
                        viewMap.get(k).isRequired = "0";
                        if(readonly!=null&&noreadonly!=null&&viewMap.get(k).imageViewBT!=null){
                            viewMap.get(k).imageViewBT.setVisibility(View.GONE);

                            readonly.setVisibility(View.VISIBLE);
                            noreadonly.setVisibility(View.GONE);
                            if(readonly_tv!=null)
                                readonly_tv.setText(getViewForName(viewMap.get(k).name));
                        }
                    }
                }else if("AD".equals(itemReadOnly.get(j).fieldType)){//地址类型
                    if ((viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"001")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"00")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"01")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"02")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"05")
                            ||viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName+"04")
                    )&&!"1".equals(viewMap.get(k).readonly)) {
                        viewMap.get(k).isRequired = "0";
                        if(readonly!=null&&noreadonly!=null&&viewMap.get(k).imageViewBT!=null){
                            viewMap.get(k).imageViewBT.setVisibility(View.GONE);

                            readonly.setVisibility(View.VISIBLE);
                            noreadonly.setVisibility(View.GONE);
                            if(readonly_tv!=null)
                                readonly_tv.setText(getViewForName(viewMap.get(k).name));
                        }
                    }
                }
                else if("IMG".equals(itemReadOnly.get(j).fieldType)
                        &&!"url".equals(itemReadOnly.get(j).zentarioImgType)){//是图片，但不是URL类型

                    TextView textView = viewMap.get(k).imgpushtv;
                    ImageView imageViewBT = viewMap.get(k).imageViewBT;
                    TextView view = viewMap.get(k).line_xian_img;
                    GridViewInputImgAdapter adapter = viewMap.get(k).gridViewInputImgAdapter;

                    if (viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName)) {

                        // A field read-only by itself is skipped, so its image state is left as it
                        // was.
                        if(!"1".equals(viewMap.get(k).readonly)){//字段本身不是只读
                            if(imageViewBT!=null){
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(k).isRequired = "0";
                            }
                            if(textView!=null&&view!=null){
                                textView.setVisibility(View.GONE);//文本不显示
                                view.setVisibility(View.VISIBLE);
                            }
                            //图片设为只读
                            if(adapter!=null)
                                adapter.setzhidu(true);
                        }
                    }
                }
                else{
                    if (viewMap.get(k).name.equals(itemReadOnly.get(j).fieldName)&&!"1".equals(viewMap.get(k).readonly)) {
                        viewMap.get(k).isRequired = "0";
                        if(readonly!=null&&noreadonly!=null&&viewMap.get(k).imageViewBT!=null){
                            viewMap.get(k).imageViewBT.setVisibility(View.GONE);

                            readonly.setVisibility(View.VISIBLE);
                            noreadonly.setVisibility(View.GONE);
                            if(readonly_tv!=null){
                                readonly_tv.setText(getViewForName(viewMap.get(k).name));
                            }
                        }
                    }
                }
            }
            //只读（不变）结束

            //展示（相反）
            for (int j = 0; j < itemListno.size(); j++) {
                // Reverse show only hides the ll_item row. The forward show pass runs afterwards
                // and re-shows any row it names.
                if("LT".equals(itemListno.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co
                    if (viewMap.get(k).name.equals(itemListno.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"la")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"co")) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.GONE);
                        }
                    }
                }else if("AD".equals(itemListno.get(j).fieldType)){//地址类型
                    if (viewMap.get(k).name.equals(itemListno.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"001")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"00")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"01")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"02")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"05")
                            ||viewMap.get(k).name.equals(itemListno.get(j).fieldName+"04")) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.GONE);
                        }
                    }
                }
                else {
                    if (viewMap.get(k).name.equals(itemListno.get(j).fieldName)) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.GONE);
                        }
                    }
                }
            }

            //展示（不变）
            for (int j = 0; j < itemListallow.size(); j++) {
                if("LT".equals(itemListallow.get(j).fieldType)){ //LT类型对应三个控件：本身、la、co
                    if (viewMap.get(k).name.equals(itemListallow.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"la")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"co")) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.VISIBLE);
                        }
                    }
                }else if("AD".equals(itemListallow.get(j).fieldType)){//地址类型
                    if (viewMap.get(k).name.equals(itemListallow.get(j).fieldName)
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"001")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"00")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"01")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"02")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"05")
                            ||viewMap.get(k).name.equals(itemListallow.get(j).fieldName+"04")) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.VISIBLE);
                        }
                    }
                }
                else {
                    if (viewMap.get(k).name.equals(itemListallow.get(j).fieldName)) {
                        LinearLayout item = viewMap.get(k).ll_item;
                        if(item!=null){
                            item.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        //section展示//隐藏
        for (int i = 0; i < viewMapSection.size(); i++) {
            for (int j = 0; j < itemSectionno.size(); j++) {
                // A section is hidden only when its own isshow is false. Sections with an empty id
                // are never matched.
                if(!viewMapSection.get(i).isshow) {
                    if(!TextUtils.isEmpty(viewMapSection.get(i).id)){
                        if(viewMapSection.get(i).id.equals(itemSectionno.get(j).sectionid)){
                            View ll_contain = viewMapSection.get(i).ll_contain;
                            if(ll_contain!=null)
                            ll_contain.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        //section展示//显示
        for (int i = 0; i < viewMapSection.size(); i++) {
            // Runs after the hide pass, so a section named by both forward and reverse rules ends
            // visible. Only ll_contain is switched.
            for (int j = 0; j < itemSectionallow.size(); j++) {
                if(!TextUtils.isEmpty(viewMapSection.get(i).id)){
                    if(viewMapSection.get(i).id.equals(itemSectionallow.get(j).sectionid)){
                        View ll_contain = viewMapSection.get(i).ll_contain;
                        if(ll_contain!=null)
                        ll_contain.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * 去掉%和，
     * @param editext
     * @return
     */
    public String deleteFuhao(String editext){
        // Every "%" and "," is removed, e.g. "1,234.5%" gives "1234.5". Null input gives "", never
        // null.
        String editext1 = "";
        if(editext!=null) {
            editext1 = editext;

            if (editext.contains("%"))
                editext1 = editext.replace("%", "");
            // This checks editext1, so the comma pass works on the text left after "%" is removed.
            if (editext1.contains(","))
                editext1 =  editext1.replace(",", "");
        }
        return editext1;
    }

    /**
     * Rewrites a condition expression into boolean text. "and" and "or" become "&&" and "||", "1"
     * always becomes "true", and the digits 2 to 5 take the values of entries 0 to 3 of the list
     * whose id equals Command. For example, "1 and (2 or 3)" with [false, true] gives "true &&
     * (false || true)".
     */
    public String getExpremission(List<CreateAndEditFragment.TwoView> Permissions, String Permission, String Command){
        String result = "";
        if (!TextUtils.isEmpty(Permission)){
            // These are plain substring replaces, applied wherever the text occurs, so condition
            // numbers must be single digits. The digit replaces below cannot hit "true" or
            // "false", because those contain no digits.
            result = Permission.replace("and","&&").replace("or","||").replace("1","true");
            if(!ListUtils.isEmpty(Permissions)){
                for (int a = 0; a < Permissions.size(); a++){
                    // Command must be non-null once Permissions has entries. The first entry with
                    // this id and a non-empty list decides the result; later entries with the same
                    // id are ignored.
                    if (Command.equals(Permissions.get(a).id)){
                        if(!ListUtils.isEmpty(Permissions.get(a).list)){
                            List<Boolean> permission = Permissions.get(a).list;
                            for (int b = 0; b < permission.size(); b++) {
                                // Entries past index 3 are ignored. With fewer than four entries,
                                // the higher digits stay in the text unchanged, e.g. a one-entry
                                // list leaves "3", "4" and "5" as they are.
                                switch (b){
                                    case 0:
                                        if (permission.get(0))
                                            result = result.replace("2","true");
                                        else
                                            result = result.replace("2","false");
                                        break;
                                    case 1:
                                        if (permission.get(1))
                                            result = result.replace("3","true");
                                        else
                                            result = result.replace("3","false");
                                        break;
                                    case 2:
                                        if (permission.get(2))
                                            result = result.replace("4","true");
                                        else
                                            result = result.replace("4","false");
                                        break;
                                    case 3:
                                        if (permission.get(3))
                                            result = result.replace("5","true");
                                        else
                                            result = result.replace("5","false");
                                        break;
                                    default:
                                        break;
                                }
                            }
                            return result;
                        }
                    }
                }
            }
        }
        // Reached when Permission is empty, no entry matches Command, or the matching list is
        // empty. Any rewritten text is dropped and "" is returned.
        return "";
    }

    /*
     * Evaluates the second-level conditions of each dynamic page condition against the
     * current field values and collects one result list per condition group.
     */
    public List<CreateAndEditFragment.TwoView> getTwoLevelConditions(List<CreateAndEditDongTai.DynamicPageConditions> TwoLevelConditions) {
        // With a null or empty argument nothing is cleared, and the results of the previous call
        // come back unchanged.
        if (!ListUtils.isEmpty(TwoLevelConditions)) {
            if (twoAllList != null) {
                twoAllList.clear();
            }
            // Builds one TwoView per outer condition, in input order. Entries whose inner list is
            // null or empty are skipped entirely, so results must be matched to conditions by id,
            // not by position.
            for (int i = 0; i < TwoLevelConditions.size(); i++) {
                CreateAndEditFragment.TwoView twoListView = new CreateAndEditFragment.TwoView();
                if (!ListUtils.isEmpty(TwoLevelConditions.get(i).twoLevelConditions)) {
                    List<CreateAndEditDongTai.TwoLevelConditions> twoLevelConditionsList = TwoLevelConditions.get(i).twoLevelConditions;
                    List<Boolean> booleanList = new ArrayList<>();
                    for (int j = 0; j < twoLevelConditionsList.size(); j++) {
                        // Switching on a String throws NullPointerException when operator is null.
                        // Operators other than e, n, c, k, l, g, m and h match no case and add
                        // nothing, so booleanList can be shorter than the inner list.
                        switch (twoLevelConditionsList.get(j).operator) {
                            case "e":
                                // Types T, F and D are compared through formatTime in the else
                                // branch; every other type is handled here.
                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    // For type c, only the ASCII digits of the field text are kept
                                    // and compared as a string with value. For example "1,234.5"
                                    // becomes "12345", which matches "12345" but not "1234.5".
                                    if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // An empty field or an empty value never counts as equal.
                                        if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(false);

                                        } else {
                                            String listValue = "";
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                            if (twoLevelConditionsList.get(j).value != null && listValue.equals(twoLevelConditionsList.get(j).value)) {
                                                booleanList.add(true);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        }
                                    } else if ("P".equals(twoLevelConditionsList.get(j).fieldType) || "N".equals(twoLevelConditionsList.get(j).fieldType) || "count".equals(twoLevelConditionsList.get(j).fieldType) || "sum".equals(twoLevelConditionsList.get(j).fieldType) || "min".equals(twoLevelConditionsList.get(j).fieldType)
                                            || "max".equals(twoLevelConditionsList.get(j).fieldType) || "P".equals(twoLevelConditionsList.get(j).fieldType) || "C".equals(twoLevelConditionsList.get(j).fieldType) || "c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            String listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                            if (twoLevelConditionsList.get(j).value != null && (Double.valueOf(listValue) - Double.valueOf(twoLevelConditionsList.get(j).value) == 0)) {
                                                booleanList.add(true);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else if ("L".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // Lookup fields compare against codevalue, not value. An
                                        // empty codevalue never matches.
                                        if (TextUtils.isEmpty(twoLevelConditionsList.get(j).codevalue) || !getViewForName(twoLevelConditionsList.get(j).fieldName).equals(twoLevelConditionsList.get(j).codevalue)) {
                                            booleanList.add(false);
                                        } else {
                                            booleanList.add(true);
                                        }
                                    } else if ("Q".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // For Q, every item of the value list must be matched by
                                        // its own item of the field list, and the field may hold
                                        // extra items. Example: field a,b,c with value a,c gives
                                        // true; field a with value a,a leaves one a and gives
                                        // false.
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            List<String> listva = CheckList(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                            List<String> listvb = CheckList(twoLevelConditionsList.get(j).value);
                                            for (int a = 0; a < listva.size(); a++) {
                                                // Each field item removes at most one copy from the
                                                // value list, because the loop breaks after the
                                                // first hit. Duplicates in value therefore need as
                                                // many copies in the field.
                                                for (int b = listvb.size() - 1; b >= 0; b--) {
                                                    if (listva.get(a).equals(listvb.get(b))) {
                                                        listvb.remove(b);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (listvb.size() > 0) {
                                                booleanList.add(false);
                                            } else {
                                                booleanList.add(true);
                                            }
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else if (getViewForName(twoLevelConditionsList.get(j).fieldName).equals(twoLevelConditionsList.get(j).value)) {
                                        booleanList.add(true);
                                    } else {
                                        booleanList.add(false);
                                    }


                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        // formatTime decides equality for T, F and D, given the
                                        // operator code "e".
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "e", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }

                                }


                                break;
                            case "n":
                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    // For type c, the digits-only text is compared with value and
                                    // any difference counts as not equal. Example: field "A-12"
                                    // with value "13" gives "12" versus "13", so true. An empty
                                    // field or value gives false, not true.
                                    if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(false);

                                        } else {
                                            String listValue = "";
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                            if (twoLevelConditionsList.get(j).value != null && !listValue.equals(twoLevelConditionsList.get(j).value)) {
                                                booleanList.add(true);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        }
                                    } else if ("P".equals(twoLevelConditionsList.get(j).fieldType) || "N".equals(twoLevelConditionsList.get(j).fieldType) || "count".equals(twoLevelConditionsList.get(j).fieldType) || "sum".equals(twoLevelConditionsList.get(j).fieldType) || "min".equals(twoLevelConditionsList.get(j).fieldType)
                                            || "max".equals(twoLevelConditionsList.get(j).fieldType) || "P".equals(twoLevelConditionsList.get(j).fieldType) || "C".equals(twoLevelConditionsList.get(j).fieldType) || "c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            String listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                            // When deleteFuhao leaves nothing, the field counts as
                                            // differing from the value and the result is true. An
                                            // empty field or value before stripping still gives
                                            // false.
                                            if (!TextUtils.isEmpty(listValue)) {
                                                if (twoLevelConditionsList.get(j).value != null && (Double.valueOf(listValue) - Double.valueOf(twoLevelConditionsList.get(j).value) != 0)) {
                                                    booleanList.add(true);
                                                } else {
                                                    booleanList.add(false);
                                                }
                                            } else {
                                                booleanList.add(true);
                                            }
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else if ("L".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // Lookup inequality is true only when codevalue is set and
                                        // differs from the field text.
                                        if (TextUtils.isEmpty(twoLevelConditionsList.get(j).codevalue) || getViewForName(twoLevelConditionsList.get(j).fieldName).equals(twoLevelConditionsList.get(j).codevalue)) {
                                            booleanList.add(false);
                                        } else {
                                            booleanList.add(true);
                                        }
                                    } else if ("Q".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // For Q, inequality is the inverse of the "e" check: true
                                        // when at least one value item has no matching field item.
                                        // Example: field a with value a,b leaves b and gives true.
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            List<String> listva = CheckList(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                            List<String> listvb = CheckList(twoLevelConditionsList.get(j).value);
                                            for (int a = 0; a < listva.size(); a++) {
                                                for (int b = listvb.size() - 1; b >= 0; b--) {
                                                    if (listva.get(a).equals(listvb.get(b))) {
                                                        listvb.remove(b);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (listvb.size() > 0) {
                                                booleanList.add(true);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else if (getViewForName(twoLevelConditionsList.get(j).fieldName).equals(twoLevelConditionsList.get(j).value)) {
                                        booleanList.add(false);
                                    } else {
                                        booleanList.add(true);
                                    }
                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        // formatTime decides inequality for T, F and D with code
                                        // "n"; a null value gives false.
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "n", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }
                                }
                                break;
                            case "c":


                                // Types outside the numeric group are matched as text, including
                                // T, F and D. The numeric types fall to the else branch.
                                if (!"P".equals(twoLevelConditionsList.get(j).fieldType) && !"N".equals(twoLevelConditionsList.get(j).fieldType) && !"count".equals(twoLevelConditionsList.get(j).fieldType) && !"sum".equals(twoLevelConditionsList.get(j).fieldType) && !"min".equals(twoLevelConditionsList.get(j).fieldType)
                                        && !"max".equals(twoLevelConditionsList.get(j).fieldType) && !"P".equals(twoLevelConditionsList.get(j).fieldType) && !"C".equals(twoLevelConditionsList.get(j).fieldType) && !"c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    // For Q, contains means the two lists overlap: true as soon as
                                    // any field item equals any value item. Example: field a,b
                                    // with value c,b gives true.
                                    if ("Q".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                                List<String> listva = CheckList(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                                List<String> listvb = CheckList(twoLevelConditionsList.get(j).value);
                                                boolean aussl = false;
                                                for (int a = 0; a < listva.size(); a++) {
                                                    for (int b = listvb.size() - 1; b >= 0; b--) {
                                                        if (listva.get(a).equals(listvb.get(b))) {
                                                            aussl = true;
                                                            break;
                                                        }
                                                    }
                                                    // The inner break only leaves the value loop. This
                                                    // break stops the outer loop once a match is found.
                                                    if (aussl) break;
                                                }
                                                if (aussl) {
                                                    booleanList.add(true);


                                                } else {


                                                    booleanList.add(false);
                                                }

                                            } else {
                                                booleanList.add(false);
                                            }

                                        }
                                    } else if ("L".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // Lookup contains tests whether codevalue appears as a
                                        // substring of the field text.
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).codevalue) && getViewForName(twoLevelConditionsList.get(j).fieldName).contains(twoLevelConditionsList.get(j).codevalue)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else {
                                        // Substring test of value within the field text; an empty
                                        // field never contains anything.
                                        if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) && getViewForName(twoLevelConditionsList.get(j).fieldName).contains(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    }


                                } else {
                                    // Numeric types use a substring test on the deleteFuhao text,
                                    // so value "23" is contained in "1234". An empty value gives
                                    // false.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        if (twoLevelConditionsList.get(j).value != null && listValue.contains(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            if (TextUtils.isEmpty(listValue)) {
                                                booleanList.add(false);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }

                                }





                                break;
                            case "k":

                                // For most types, "k" is the negation of "c"; the empty-input
                                // cases below differ per branch.
                                if (!"P".equals(twoLevelConditionsList.get(j).fieldType) && !"N".equals(twoLevelConditionsList.get(j).fieldType) && !"count".equals(twoLevelConditionsList.get(j).fieldType) && !"sum".equals(twoLevelConditionsList.get(j).fieldType) && !"min".equals(twoLevelConditionsList.get(j).fieldType)
                                        && !"max".equals(twoLevelConditionsList.get(j).fieldType) && !"P".equals(twoLevelConditionsList.get(j).fieldType) && !"C".equals(twoLevelConditionsList.get(j).fieldType) && !"c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    // For Q, not-contains is true only when no field item equals
                                    // any value item. Example: field a,b with value c,d gives
                                    // true.
                                    if ("Q".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                            if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                                List<String> listva = CheckList(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                                List<String> listvb = CheckList(twoLevelConditionsList.get(j).value);
                                                boolean aussl = false;
                                                for (int a = 0; a < listva.size(); a++) {
                                                    for (int b = listvb.size() - 1; b >= 0; b--) {
                                                        if (listva.get(a).equals(listvb.get(b))) {
                                                            aussl = true;
                                                            break;
                                                        }
                                                    }
                                                    if (aussl) break;
                                                }
                                                if (aussl) {
                                                    booleanList.add(false);


                                                } else {


                                                    booleanList.add(true);
                                                }

                                            } else {
                                                booleanList.add(false);
                                            }

                                        }
                                    } else if ("L".equals(twoLevelConditionsList.get(j).fieldType)) {
                                        // An empty codevalue gives false. Otherwise the result is
                                        // true when codevalue is not a substring of the field
                                        // text.
                                        if (TextUtils.isEmpty(twoLevelConditionsList.get(j).codevalue) || getViewForName(twoLevelConditionsList.get(j).fieldName).contains(twoLevelConditionsList.get(j).codevalue)) {
                                            booleanList.add(false);
                                        } else {
                                            booleanList.add(true);
                                        }
                                    } else {
                                        // An empty field text gives false here, unlike the numeric
                                        // branch, where an empty stripped field gives true.
                                        if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) || getViewForName(twoLevelConditionsList.get(j).fieldName).contains(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(false);
                                        } else {
                                            booleanList.add(true);
                                        }
                                    }

                                } else {
                                    // An empty value gives false. An empty stripped field counts
                                    // as not containing the value and gives true.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        if (twoLevelConditionsList.get(j).value != null && !listValue.contains(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            if (TextUtils.isEmpty(listValue)) {
                                                booleanList.add(true);
                                            } else {
                                                booleanList.add(false);
                                            }
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }

                                }

                                break;




                            case "l":
                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    // The "l" operator requires both field and value to be
                                    // non-empty. The g, m and h operators only check value, but
                                    // all four give false when the stripped field text is empty.
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(j).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = "";
                                        // Type c keeps only digits, so a decimal point is dropped
                                        // before the numeric compare. For example "12.5" becomes
                                        // 125, and 125 < 200 holds.
                                        if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                        } else {
                                            listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        }
                                        // The isEmpty check keeps Double.valueOf away from empty
                                        // text. Text that is not a number still throws
                                        // NumberFormatException.
                                        if (!TextUtils.isEmpty(listValue) && Double.valueOf(listValue) < Double.valueOf(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }
                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        // formatTime decides the comparison for T, F and D with
                                        // code "l"; a null value gives false.
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "l", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else
                                        booleanList.add(false);

                                }
                                break;
                            case "g":
                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = "";
                                        if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                        } else {
                                            listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        }
                                        // Strict greater-than on the numeric text. Example: field
                                        // "1,500" with value "1000" is true only if deleteFuhao
                                        // yields a parseable number.
                                        if (!TextUtils.isEmpty(listValue) && Double.valueOf(listValue) > Double.valueOf(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);

                                        }
                                    } else {
                                        booleanList.add(false);

                                    }


                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "g", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else
                                        booleanList.add(false);

                                }
                                break;
                            case "m":

                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = "";
                                        if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                        } else {
                                            listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        }
                                        // At-most comparison, so a field equal to value gives
                                        // true. Example: 5 against 5 is true.
                                        if (!TextUtils.isEmpty(listValue) && Double.valueOf(listValue) <= Double.valueOf(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);

                                        }
                                    } else {
                                        booleanList.add(false);

                                    }
                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "m", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else
                                        booleanList.add(false);

                                }
                                break;
                            case "h":

                                if (!"T".equals(twoLevelConditionsList.get(j).fieldType) && !"F".equals(twoLevelConditionsList.get(j).fieldType) && !"D".equals(twoLevelConditionsList.get(j).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(j).value)) {
                                        String listValue = "";
                                        if ("c".equals(twoLevelConditionsList.get(j).fieldType)) {
                                            for (int k = 0; k < getViewForName(twoLevelConditionsList.get(j).fieldName).length(); k++) {
                                                if (getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) >= '0' && getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k) <= '9') {
                                                    listValue = listValue + getViewForName(twoLevelConditionsList.get(j).fieldName).charAt(k);
                                                }
                                            }
                                        } else {
                                            listValue = deleteFuhao(getViewForName(twoLevelConditionsList.get(j).fieldName));
                                        }
                                        // At-least comparison. Example: 4.9 against 5 is false,
                                        // and 5 against 5 is true.
                                        if (!TextUtils.isEmpty(listValue) && Double.valueOf(listValue) >= Double.valueOf(twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else {
                                        booleanList.add(false);
                                    }
                                } else {
                                    if (twoLevelConditionsList.get(j).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(j).fieldType, "h", getViewForName(twoLevelConditionsList.get(j).fieldName), twoLevelConditionsList.get(j).value)) {
                                            booleanList.add(true);
                                        } else {
                                            booleanList.add(false);
                                        }
                                    } else
                                        booleanList.add(false);
                                }

                                break;
                        }
                    }
                    // The id ties this result list to its outer condition. booleanList keeps the
                    // inner conditions' evaluation order.
                    twoListView.id = TwoLevelConditions.get(i).id;
                    twoListView.list = booleanList;
                    twoAllList.add(twoListView);
                }
            }
            // Returns the shared field itself, not a new list.
            return twoAllList;
        } else {
            return twoAllList;
        }
    }


    /**
     * 切割元素 将 ";" 和 ","切割开来 得到一个集合
     */
    public List<String> CheckList(String linshi) {
        List<String> linshiArr = new ArrayList<>();
        // ";" takes precedence, so in "a,b;c" the items are "a,b" and "c", and the commas are
        // kept. Empty pieces are dropped. null gives an empty list, and a string with neither
        // separator becomes a single item.
        if (null != linshi && linshi.contains(";")) {
            String[] split = linshi.split(";");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        linshiArr.add(split[i]);
                    }
                }
            }
        } else if (null != linshi && linshi.contains(",")) {
            String[] split = linshi.split(",");
            if (split != null) {
                for (int i = 0; i < split.length; i++) {
                    if (!TextUtils.isEmpty(split[i])) {
                        linshiArr.add(split[i]);
                    }
                }
            }

        } else {
            if (null != linshi) {
                linshiArr.add(linshi);
            }
        }
        return linshiArr;
    }


    /**
     * 时间比较 true 成立 false 不成立
     */
    public boolean formatTime(String dateType, String rule, String controlFieldValue, String valuefield) {
        long date1 = 0, date2 = 0;
        try {
            if ("T".equals(dateType)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    // More than 9 characters means seconds are present: "03:15:20 PM" has 11
                    // characters, while "03:15 PM" has 8 and is parsed without seconds.
                    if (null != controlFieldValue && controlFieldValue.length() > 9) {
                        date1 = DateUtils.stringToLong(controlFieldValue, "hh:mm:ss aa");
                    } else {
                        // An empty control value compares as 0, so against any parsed valuefield
                        // it only satisfies n, l or m.
                        if (TextUtils.isEmpty(controlFieldValue))
                            date1 = 00000000000000000L;
                        else date1 = DateUtils.stringToLong(controlFieldValue, "hh:mm aa");
                    }

                    // valuefield is always parsed in 24-hour form, whatever the country code; only
                    // the control value follows the USA layout.
                    date2 = DateUtils.stringToLong(valuefield, "HH:mm:ss");
                } else {
                    // More than 5 characters means seconds are present: "15:15:20" is parsed with
                    // seconds, "15:15" without.
                    if (null != controlFieldValue && controlFieldValue.length() > 5) {
                        date1 = DateUtils.stringToLong(controlFieldValue, "HH:mm:ss");
                    } else {
                        if (TextUtils.isEmpty(controlFieldValue))
                            date1 = 00000000000000000L;
                        else date1 = DateUtils.stringToLong(controlFieldValue, "HH:mm");
                    }

                    date2 = DateUtils.stringToLong(valuefield, "HH:mm:ss");
                }

            } else if ("F".equals(dateType)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(controlFieldValue))
                        date1 = 00000000000000000L;
                    else
                        date1 = DateUtils.stringToLong(controlFieldValue, "MM/dd/yyyy h:mm:ss a");
                    date2 = DateUtils.stringToLong(valuefield, "yyyy-MM-dd HH:mm");
                } else {
                    if (TextUtils.isEmpty(controlFieldValue))
                        date1 = 00000000000000000L;
                    else
                        date1 = DateUtils.stringToLong(controlFieldValue, "yyyy-MM-dd HH:mm");
                    date2 = DateUtils.stringToLong(valuefield, "yyyy-MM-dd HH:mm");
                }

            } else if ("D".equals(dateType)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())
                        && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(controlFieldValue))
                        date1 = 00000000000000000L;
                    else date1 = DateUtils.stringToLong(controlFieldValue, "MM/dd/yyyy");
                    date2 = DateUtils.stringToLong(valuefield, "yyyy-MM-dd");
                } else {
                    if (TextUtils.isEmpty(controlFieldValue))
                        date1 = 00000000000000000L;
                    else date1 = DateUtils.stringToLong(controlFieldValue, "yyyy-MM-dd");
                    date2 = DateUtils.stringToLong(valuefield, "yyyy-MM-dd");
                }

            } else {
                // Any dateType other than T, F or D compares 0 against 1, so rules n, l and m
                // return true and e, g and h return false.
                date1 = 00000000000000000L;
                date2 = 00000000000000001L;
            }

            // rule must not be null, because a switch on a null String throws. The codes are: e
            // equal, n not equal, l less, g greater, m less or equal, h greater or equal. Unknown
            // codes give false.
            switch (rule) {
                case "e":
                    if (date1 - date2 == 0) {
                        return true;
                    } else {
                        return false;
                    }
                case "n":
                    if (date1 - date2 != 0) {
                        return true;
                    } else {
                        return false;
                    }
                case "l":
                    if (date1 < date2) {
                        return true;
                    } else {
                        return false;
                    }
                case "g":
                    if (date1 > date2) {
                        return true;
                    } else {
                        return false;
                    }
                case "m":
                    if (date1 <= date2) {
                        return true;
                    } else {
                        return false;
                    }
                case "h":
                    if (date1 >= date2) {
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 标准公式规则 变成 bean 集合
     */
    public void GetResult(CreateAndEditDongTai.MainCondition dynamicPageConditiones, boolean ldefaultvalue) {
        List<CreateAndEditFragment.TwoView> aviewList = new ArrayList<>();
        aviewList.addAll(getTwoLevelConditions(dynamicPageConditiones.dynamicPageConditions));
        if (!ListUtils.isEmpty(dynamicPageConditiones.dynamicPageConditions)) {
            for (int i = 0; i < dynamicPageConditiones.dynamicPageConditions.size(); i++) {

                String expremission = getExpremission(aviewList, dynamicPageConditiones.dynamicPageConditions.get(i).label, dynamicPageConditiones.dynamicPageConditions.get(i).id);
                HashMap<String, Object> param = new HashMap<String, Object>();
                Object dobj = null;
                try {
                    dobj = CreateAndEditFragment.convertToCode(expremission, param);
                } catch (Exception e) {
                    // 公式执行失败时按不成立处理
                }
                CreateAndEditFragment.DongGuize dongg = new CreateAndEditFragment.DongGuize();
                dongg.id = dynamicPageConditiones.dynamicPageConditions.get(i).id;
                // When ldefaultvalue is false, every sub-condition is marked not allowed, without
                // looking at the formula result.
                if (ldefaultvalue) {
                    // null, an empty string or a thrown formula all count as not met. Any other
                    // result must be a Boolean for the cast to succeed.
                    if ("".equals(dobj) || null == dobj) {
                        dongg.isAllow = false;
                    } else {
                        if (((Boolean) dobj).booleanValue()) {
                            dongg.isAllow = true;
                        } else {
                            dongg.isAllow = false;
                        }
                    }
                } else {
                    dongg.isAllow = false;
                }
                // 如果执行规则中在有必填 只读
                dongg.action_requireds = dynamicPageConditiones.dynamicPageConditions.get(i).action_requireds;
                dongg.action_showFields = dynamicPageConditiones.dynamicPageConditions.get(i).action_showFields;
                dongg.action_showSections = dynamicPageConditiones.dynamicPageConditions.get(i).action_showSections;
                dongg.action_readonlys = dynamicPageConditiones.dynamicPageConditions.get(i).action_readonlys;
                // listGuize is never cleared here, so each call adds one entry per sub-condition.
                listGuize.add(dongg);

            }
        }

        // 如果执行规则中在有必填 只读
        CreateAndEditFragment.DongGuize dongg = new CreateAndEditFragment.DongGuize();
        dongg.id = dynamicPageConditiones.id;
        dongg.isAllow = ldefaultvalue;
        dongg.action_requireds = dynamicPageConditiones.action_requireds;
        dongg.action_showFields = dynamicPageConditiones.action_showFields;
        dongg.action_showSections = dynamicPageConditiones.action_showSections;
        dongg.action_readonlys = dynamicPageConditiones.action_readonlys;
        listGuize.add(dongg);
    }

    /**
     * 查找controlid 被包含的 id
     */
    private List<String> dependContainid(String controlid) {
        List<String> cList = new ArrayList<>();
        for (int i = 0; i < dependContain.size(); i++) {
            // controlid must be non-null. Every matching dependency is returned, and the list is
            // empty when none match.
            if (controlid.equals(dependContain.get(i).controlfieldid)) {
                cList.add(dependContain.get(i).id);
            }
        }
        return cList;

    }

    /**
     * 通过name找到Id
     */
    private String getNameId(ImageView img) {
        String nameId = "";

        // This is a reverse lookup by value. If several names share the same ImageView, whichever
        // comes last in HashMap iteration wins. "" means no match.
        for (Map.Entry<String, ImageView> entry : NameimgMap.entrySet()) {
            if (img.equals(entry.getValue())) {
                nameId = entry.getKey();
            }
        }

        return nameId;
    }


    /**
     * 级联相关 下级 一级 获取实际来源
     */
    private void cleanchazhaodaizhi(String filedValueFiledNameId, String beanapiname) {
        for (int i = 0; i < fieldReltaion.size(); i++) {
            for (int j = 0; j < fieldList.size(); j++) {
                // Only expressions with at least two comma-separated parts count. The first part
                // must equal both the relation's apiName and beanapiname. A relation that appears
                // twice triggers isDone twice for the same field.
                String[] split = fieldList.get(j).expression.split(",");
                if (split.length > 1) {
                    if (StringUtils.isNotEmpty(fieldReltaion.get(i).apiName) && fieldReltaion.get(i).apiName.equals(split[0]) && beanapiname.equals(split[0])) {
                        // 找到相同的改
                        isDone("", fieldList.get(j).id, null);
                    }
                }
            }
        }
    }


    /**
     * 通过api名称 拿到 相应的view
     */
    public TextView getViewForApiName(String apiName) {
        // The first entry whose name matches decides the result. The method returns null when
        // nothing matches or apiName is null.
        for (int i = 0; i < viewMap.size(); i++) {
            if (apiName == null) {
                return null;
            } else if (apiName.equals(viewMap.get(i).name)) {
                // readonly "0" picks the input view for the type. Any other value returns the
                // read-only label instead.
                if ("0".equals(viewMap.get(i).readonly)) {
                    if ("cloudcctag".equals(viewMap.get(i).type)
                            || "L".equals(viewMap.get(i).type)
                            || "ct".equals(viewMap.get(i).type)
                            || "D".equals(viewMap.get(i).type)
                            || "F".equals(viewMap.get(i).type)
                            || "Q".equals(viewMap.get(i).type)
                            || "Y".equals(viewMap.get(i).type)
                            || "M".equals(viewMap.get(i).type)
                            || "MR".equals(viewMap.get(i).type)) {
                        TextView viewById = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (null != viewById) {
                            return viewById;
                        } else {
                            return null;
                        }
                    } else if ("X".equals(viewMap.get(i).type) || "J".equals(viewMap.get(i).type)) {
                        EditText viewById = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (null != viewById) {
                            return viewById;
                        } else {
                            return null;
                        }
                    } else if ("B".equals(viewMap.get(i).type)) {
                        CheckBox viewById = (CheckBox) viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if (null != viewById) {
                            return viewById;
                        } else {
                            return null;
                        }
                    } else {
                        EditText viewById = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (null != viewById) {
                            return viewById;
                        } else {
                            return null;
                        }
                    }

                } else {
                    TextView reead = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (null != reead) {
                        return reead;
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Two modes. With daizhi null, every editable row is read into the request values, and empty
     * or malformed rows are marked red. With daizhi non-null, only the row whose fieldPropertyID
     * equals Identification gets daizhi (or daizhinum) written into it. An empty, non-null daizhi
     * takes the write path, but the searchMap merge below still runs.
     */
    private void isDone(String daizhi, String Identification, String daizhinum) {
        /*
         * 执行一系列判断和修改
         */
        if (StringUtils.isNotEmpty(daizhi)) {
            // Stays true for the whole pass so the helpers called below can see it; it is reset at
            // the end of the method.
            isdaizhinum = true;
        }

        // Rewound on every call so the first type "A" row is matched with listfuwenben.get(0).
        FuwenBenPos = 0;

        // Limits the searchMap merge to one run per call instead of one per row.
        int searchNum = 0;
        for (int i = 0; i < viewMap.size(); i++) {
            CreateAndEditFragment.ViewValue viewValue = viewMap.get(i);
            String text = null;
            // Rich-text rows are read only on the read pass; their value is always stored with the
            // mark forced to true.
            if ("0".equals(viewValue.readonly) && "A".equals(viewValue.type) && daizhi == null) {
                // A null slot does not advance FuwenBenPos, so the next type "A" row gets the same
                // slot.
                FuWenBenEdittext fuWenBenEdittext = listfuwenben.get(FuwenBenPos);
                if (fuWenBenEdittext != null) {
                    FuwenBenPos++;
                    text = fuWenBenEdittext.getTexts();
                    Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(text);
                    if (matcher.find()) {
                        Toast.makeText(this, "不能输入表情符号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // This is the only place in the method that sets isalldone to "-1"; other rows
                    // are only marked with changeRed.
                    if (StringUtils.isEmpty(text)) {
                        if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                            fuWenBenEdittext.setBackgroundResource(R.drawable.bitianmeitian);
                            isalldone = "-1";
                        } else {
                            putObject(viewValue.name, fuWenBenEdittext.getTexts(), true);
                        }

                    } else {
                        putObject(viewValue.name, fuWenBenEdittext.getTexts(), true);
                    }
                }
            }


            // This check sits outside the type chain below, so these two fields also go through
            // the branch for their type.
            if ("0".equals(viewValue.readonly) && ("ffe2014000032890C8YA".equals(viewMap.get(i).fieldPropertyID) || "ffe4102000032890C8YA".equals(viewMap.get(i).fieldPropertyID))) {
                ForbidEmojiEditText forbidEmojiEditText = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (daizhi != null) {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        forbidEmojiEditText.setText(daizhi);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                    }
                } else {
                    // text stays null for an empty input, so a row that is not marked red stores
                    // null here.
                    if (forbidEmojiEditText != null && !TextUtils.isEmpty(forbidEmojiEditText.getText())) {
                        text = forbidEmojiEditText.getText().toString().trim();
                    }
                    if (StringUtils.isEmpty(text) && viewMap.get(i).imageViewBT != null && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(forbidEmojiEditText);
                    } else {
                        putObject(viewValue.name, text, true);
                        if ("bef".equals(prefix) || "bfa".equals(prefix)) {
                            putObject("name", text, true);
                        }
                    }
                }
            }
            if ("cloudcctag".equals(viewMap.get(i).name)) {
                TextView type_l_inpute = viewValue.viewvalue.findViewById(R.id.type_l_inpute);

                // The tag row only gets a red mark; no tag value is stored here.
                if (ListUtils.isEmpty(zentarioTagList)) {
                    if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(type_l_inpute);
                    }

                }
            } else if ("ffe20181023twitter".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024twitter".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025twitter".equals(viewValue.fieldPropertyID) ||
                    "ffe20181023facebook".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024facebook".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025facebook".equals(viewValue.fieldPropertyID) ||
                    "ffe20181023linkedin".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024linkedin".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025linkedin".equals(viewValue.fieldPropertyID)) {
                // social fields are validated below

            } else if ("0".equals(viewValue.readonly) && ("S".equals(viewValue.type) || "N".equals(viewValue.type) || "H".equals(viewValue.type) || "Z".equals(viewValue.type)
                    || "enc".equals(viewValue.type) || "count".equals(viewValue.type) || "sum".equals(viewValue.type) || "min".equals(viewValue.type) || "max".equals(viewValue.type) ||
                    "P".equals(viewValue.type) || "C".equals(viewValue.type) || "c".equals(viewValue.type) || "encd".equals(viewValue.type) || "U".equals(viewValue.type) ||
                    ("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType)))) {

                // On the write pass, the value also goes through SetReturnvalueID and MarkClick so
                // the row counts as changed.
                ForbidEmojiEditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (daizhi != null) {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {

                        type_s_inpute.setText(daizhi);
                        SetReturnvalueID(viewMap.get(i).name, daizhi);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);

                    }
                } else {
                    // On the read pass, a matching Identification clears the row before it is
                    // read, so it is sent empty.
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_s_inpute.setText("");
                    }
                    String s = type_s_inpute.getText().toString().trim();
                    // Grouping commas are removed from all these types except "U" and url images;
                    // for example, "1,234.5" is stored as "1234.5".
                    if (s != null && !"U".equals(viewValue.type) && !("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType))) {
                        s = s.replace(",", "");
                    }
                    if (!TextUtils.isEmpty(s) && "N".equals(viewMap.get(i).type) && "-".equals(s)) {
                        changeRed(type_s_inpute);
                    }

                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_s_inpute);
                    } else if (s != null) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                        if ("bef".equals(prefix) || "bfa".equals(prefix)) {
                            putObject("name", s, viewMap.get(i).haveMark);
                        }
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "E".equals(viewValue.type)) {
                ForbidEmojiEditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                TextView email_wingtv_cae = viewValue.viewvalue.findViewById(R.id.email_wingtv_cae);
                if (daizhi != null) {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_s_inpute.setText(daizhi);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                    }
                } else {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_s_inpute.setText("");
                    }
                    String s = type_s_inpute.getText().toString().trim();
                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        // isemailfirst is true only when the email error is raised while tagtag is
                        // 0; a valid email clears it.
                        if (tagtag == 0) {
                            isemailfirst = true;
                        } else {
                            isemailfirst = false;
                        }
                        changeRed(type_s_inpute);
                        email_wingtv_cae.setVisibility(View.VISIBLE);
                    } else if (Utils.checkEmail(s.toString())) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                        email_wingtv_cae.setVisibility(View.GONE);
                        isemailfirst = false;
                    } else if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(s)) {
                        email_wingtv_cae.setVisibility(View.VISIBLE);
                        if (tagtag == 0) {
                            isemailfirst = true;
                        } else {
                            isemailfirst = false;
                        }
                        changeRed(type_s_inpute);
                    }
                }
            } else if ("0".equals(viewValue.readonly) && ("F".equals(viewValue.type) || "D".equals(viewValue.type))) {
                TextView type_l_inpute = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                // A missing type_l_inpute ends the whole method, skipping all later rows and the
                // isdaizhinum reset.
                if (type_l_inpute == null) {
                    return;
                }
                if (daizhi != null) {

                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                        SetReturnvalueID(viewMap.get(i).name, daizhi);
                        type_l_inpute.setText(daizhi);
                    }
                } else {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_l_inpute.setText("");
                    }
                    String s = type_l_inpute.getText().toString().trim();

                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_l_inpute);
                    } else {
                        // An empty "F" value is left out, while "D" stores an empty string.
                        if ("F".equals(viewValue.type)) {
                            if (!StringUtils.isEmpty(s)) {
                                putObject(viewValue.name, s, viewMap.get(i).haveMark);
                            }
                        } else {
                            putObject(viewValue.name, s, viewMap.get(i).haveMark);
                        }
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "T".equals(viewValue.type)) {
                EditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (type_s_inpute == null) {
                    return;
                }
                if (daizhi != null) {


                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                        SetReturnvalueID(viewMap.get(i).name, daizhi);
                        type_s_inpute.setText(daizhi);
                    }
                } else {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_s_inpute.setText("");
                    }
                    // Not trimmed, so surrounding spaces reach DateUtils.isHourMin.
                    String s = type_s_inpute.getText().toString();

                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        istimefirst = false;
                        changeRed(type_s_inpute);
                    } else if(!TextUtils.isEmpty(s) && !DateUtils.isHourMin(s) && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE){
                        if (tagtag == 0) {
                            istimefirst = true;
                        } else {
                            istimefirst = false;
                        }
                        changeRed(type_s_inpute);
                    }else {
                        // This branch is reached by valid times and also by empty values on
                        // unmarked rows and by malformed values on hidden rows, so all of these
                        // pass through zhuanhuanTime.
                        String s1 = DateUtils.zhuanhuanTime(s);
                        putObject(viewValue.name, s1, viewMap.get(i).haveMark);
                    }

                }
            } else if ("0".equals(viewValue.readonly) && ("L".equals(viewValue.type) || "Q".equals(viewValue.type) || "M".equals(viewValue.type) || "SCORE".equals(viewValue.type) || "MR".equals(viewValue.type) || "Y".equals(viewValue.type) || "ct".equals(viewValue.type))) {
                TextView type_l_inpute = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                if (daizhi != null) {

                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        // "Q" and "L" keep daizhi as both the shown text and the stored value; the
                        // other types store daizhinum and show daizhi.
                        if ("Q".equals(viewValue.type) || "L".equals(viewValue.type)) {

                            MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                            SetReturnvalueID(viewMap.get(i).name, daizhi);
                            searchMap.put(viewMap.get(i).name, daizhi);
                            type_l_inpute.setText(daizhi);
                        } else {
                            MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                            searchMap.put(viewMap.get(i).name, daizhinum);
                            SetReturnvalueID(viewMap.get(i).name, daizhinum);
                            chazhaodaizhi(daizhinum,viewMap.get(i).name);
                            type_l_inpute.setText(daizhi);
                        }
                    }


                } else {
                    // On the read pass, these rows are only checked for emptiness; their values
                    // are stored through the searchMap merge.
                    if (type_l_inpute == null) {
                        return;
                    }

                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        type_l_inpute.setText("");
                    }
                    if (StringUtils.isEmpty(type_l_inpute.getText().toString()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(type_l_inpute);
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "B".equals(viewValue.type)) {
                CheckBox checkBox_cae = viewValue.viewvalue.findViewById(R.id.checkBox_cae);
                if (daizhi == null) {
                    // Stored as the string "true" or "false".
                    Boolean ische = checkBox_cae.isChecked();

                    putObject(viewValue.name, ische + "", viewMap.get(i).haveMark);
                } else {
                    if (StringUtils.isNotEmpty(daizhi)) {
                        if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                            // Only the exact string "true" ticks the box. haveMark is set so the
                            // next read pass sends the value.
                            Boolean ischaea = "true".equals(daizhi);
                            checkBox_cae.setChecked(ischaea);
                            viewMap.get(i).haveMark = true;
                        }
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "AD".equals(viewValue.type)) {


                EditText s_inpute3 = viewValue.viewvalue.findViewById(R.id.type_s_inpute3);
                TextView l_inpute = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                EditText s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                EditText s_inpute1 = viewValue.viewvalue.findViewById(R.id.type_s_inpute1);
                EditText type_s_inputeyoubian = viewValue.viewvalue.findViewById(R.id.type_s_inputeyoubian);
                if (daizhi == null) {
                    // Parts are checked in this order and only the first empty one is marked per
                    // pass; s_inpute is never required.
                    if (StringUtils.isEmpty(l_inpute.getText().toString().trim()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(l_inpute);

                    } else if (StringUtils.isEmpty(s_inpute3.getText().toString().trim()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(s_inpute3);


                    } else if (StringUtils.isEmpty(s_inpute1.getText().toString().trim()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(s_inpute1);

                    } else if (StringUtils.isEmpty(type_s_inputeyoubian.getText().toString().trim()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(type_s_inputeyoubian);

                    } else {

                        // Six keys are built from the field name, for example "addr00" to "addr05"
                        // for "addr"; "03" is always sent as an empty string.
                        putObject(viewValue.name + "00", l_inpute.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "01", s_inpute.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "02", s_inpute3.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "03", "", viewMap.get(i).haveMark);
                        putObject(viewValue.name + "04", s_inpute1.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "05", type_s_inputeyoubian.getText().toString().trim(), viewMap.get(i).haveMark);

                    }

                } else {
                    if (StringUtils.isNotEmpty(daizhi)) {

                    }
                }


            } else if ("0".equals(viewValue.readonly) && "LT".equals(viewValue.type)) {
                EditText type_jingdu_inpute = viewValue.viewvalue.findViewById(R.id.type_jingdu_inpute);
                EditText type_weidu_inpute1 = viewValue.viewvalue.findViewById(R.id.type_weidu_inpute1);
                if (daizhi == null) {
                    if (StringUtils.isEmpty(type_jingdu_inpute.getText().toString()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(type_jingdu_inpute);
                    } else {
                        // Both keys are written only when type_jingdu_inpute has text;
                        // type_weidu_inpute1 alone is not stored.
                        if (!StringUtils.isEmpty(type_jingdu_inpute.getText().toString())) {

                            putObject(viewValue.name + "co", type_jingdu_inpute.getText().toString().trim(), viewMap.get(i).haveMark);
                            putObject(viewValue.name + "la", type_weidu_inpute1.getText().toString().trim(), viewMap.get(i).haveMark);

                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(daizhi)) {
                        if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                            // For "31.2,121.5", type_weidu_inpute1 gets 31.2 and
                            // type_jingdu_inpute gets 121.5. With no comma, the first setText has
                            // already run before the index error is caught, so only
                            // type_weidu_inpute1 changes.
                            String[] split = daizhi.split(",");
                            try {
                                type_weidu_inpute1.setText(split[0]);
                                type_jingdu_inpute.setText(split[1]);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }


            } else if ("0".equals(viewValue.readonly) && ("X".equals(viewValue.type) || "J".equals(viewValue.type))) {
                EditText type_x_inpute = viewValue.viewvalue.findViewById(R.id.type_x_inpute);
                if (daizhi == null) {
                    if (type_x_inpute != null && StringUtils.isEmpty(type_x_inpute.getText()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_x_inpute);
                    } else {

                        if (TextUtils.equals("remark", viewValue.name)) {
                            // For "remark": if both extra texts are empty, the row's own input is
                            // used; if both are set, they are joined with a newline; otherwise the
                            // one that is set is used, trimmed.
                            if (TextUtils.isEmpty(tvPhoneRecord.getText().toString() + etContent.getText().toString())) {
                                putObject(viewValue.name, type_x_inpute.getText().toString().trim(), viewMap.get(i).haveMark);
                            } else if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(etContent.getText().toString())) {
                                putObject(viewValue.name, tvPhoneRecord.getText().toString() + "\n" + etContent.getText().toString().trim(), viewMap.get(i).haveMark);
                            } else {
                                putObject(viewValue.name, (tvPhoneRecord.getText().toString() + etContent.getText().toString()).trim(), viewMap.get(i).haveMark);
                            }
                        } else {
                            putObject(viewValue.name, type_x_inpute.getText().toString().trim(), viewMap.get(i).haveMark);
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(daizhi)) {

                        if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                            type_x_inpute.setText(daizhi);
                            viewMap.get(i).haveMark = true;
                        }
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "IMG".equals(viewValue.type)) {
                if (daizhi == null) {
                    if (!"url".equals(viewValue.zentarioImgType)) {
                        if (ListUtils.isEmpty(mAddImageArrayMap.get(viewValue.name))) {
                            if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                                // imagecheck is only ever cleared here; nothing in this method
                                // sets it back to true.
                                imagecheck = false;

                            }

                        }
                    }
                }
            } else if ("0".equals(viewValue.readonly) && "XGXMC".equals(viewValue.type)) {
                TextView l_inpute = viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                if (daizhi == null) {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        l_inpute.setText("");
                    }
                    if (StringUtils.isEmpty(l_inpute.getText().toString().trim()) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {

                        changeRed(l_inpute);
                    } else {

                        if ("relateid".equals(viewValue.name)) {

                            // mXgx wins when it is longer than 5 characters, and its first 3
                            // characters become "relateobj".
                            if (mXgx != null && mXgx.length() > 5) {
                                putObject("relateid", mXgx, viewMap.get(i).haveMark);
                                putObject("relateobj", mXgx.substring(0, 3), viewMap.get(i).haveMark);
                            } else if (StringUtils.isNotEmpty(eventWhoId)) {

                                // eventWhoId must have at least 3 characters when it is non-empty,
                                // or substring throws. Ids starting with "003" or "004" go to
                                // whoid instead of relateid.
                                if (!"003".equals(eventWhoId.substring(0, 3))) {
                                    if (!"004".equals(eventWhoId.substring(0, 3))) {
                                        putObject("relateid", eventWhoId, viewMap.get(i).haveMark);
                                        putObject("relateobj", eventWhoId.substring(0, 3), viewMap.get(i).haveMark);
                                    }
                                }
                            }
                        } else if ("whoid".equals(viewValue.name)) {
                            if (mLianxirenId != null && mLianxirenId.length() > 5) {
                                putObject("whoid", mLianxirenId, viewMap.get(i).haveMark);
                                putObject("whoobj", mLianxirenId.substring(0, 3), viewMap.get(i).haveMark);
                            } else if (StringUtils.isNotEmpty(eventWhoId)) {

                                // Ids with any other prefix leave whoid unset.
                                if ("003".equals(eventWhoId.substring(0, 3))) {
                                    putObject("whoid", eventWhoId, viewMap.get(i).haveMark);
                                    putObject("whoobj", eventWhoId.substring(0, 3), viewMap.get(i).haveMark);
                                } else if ("004".equals(eventWhoId.substring(0, 3))) {
                                    putObject("whoid", eventWhoId, viewMap.get(i).haveMark);
                                    putObject("whoobj", eventWhoId.substring(0, 3), viewMap.get(i).haveMark);
                                }
                            }
                        }
                    }
                }
            } else if ("1".equals(viewMap.get(i).readonly)) {
                if (daizhi == null) {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        TextView readonly_lable = viewValue.viewvalue.findViewById(R.id.readonly_lable);
                        readonly_lable.setText("");
                    }

                } else {
                    if (Identification != null && Identification.equals(viewMap.get(i).fieldPropertyID)) {
                        TextView readonly_lable = viewValue.viewvalue.findViewById(R.id.readonly_lable);

                        // readonlyChange keeps the shown text. For "Y", "M" and "MR", searchMap
                        // and the return value get daizhinum instead of daizhi.
                        if ("L".equals(viewMap.get(i).type)) {
                            if (Identification.equals(viewMap.get(i).fieldPropertyID)) {
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                searchMap.put(viewMap.get(i).name, daizhi);
                                readonly_lable.setText(daizhi);

                                viewValue.readonlyChange = daizhi;

                                SetReturnvalueID(viewMap.get(i).name, daizhi);
                            }

                        } else if ("Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type) || "MR".equals(viewMap.get(i).type)) {
                            if (Identification.equals(viewMap.get(i).fieldPropertyID)) {
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                searchMap.put(viewMap.get(i).name, daizhinum);
                                readonly_lable.setText(daizhi);

                                viewValue.readonlyChange = daizhi;
                                SetReturnvalueID(viewMap.get(i).name,daizhinum);
                                chazhaodaizhi(daizhinum,viewMap.get(i).name);
                            }

                        } else {

                            if (Identification.equals(viewMap.get(i).fieldPropertyID)) {
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                searchMap.put(viewMap.get(i).name, daizhi);
                                readonly_lable.setText(daizhi);

                                viewValue.readonlyChange = daizhi;
                                SetReturnvalueID(viewMap.get(i).name, daizhi);
                            }
                        }

                    }
                }
            }
            // The social blocks run on both passes, because nothing here checks daizhi. Only a
            // value containing the site name is stored; an empty value is stored as "".
            if (!"cloudcctag".equals(viewMap.get(i).name) && ("ffe20181023twitter".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024twitter".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025twitter".equals(viewValue.fieldPropertyID))) {

                ForbidEmojiEditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);

                String s = type_s_inpute.getText().toString();
                if (s != null) {
                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_s_inpute);
                    } else if (s.contains("twitter.com") && !"".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else if ("".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else {
                        if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {

                            changeRed(type_s_inpute);
                            // On a hidden row, a value without the site name is dropped without
                            // any mark.
                            socialTag = 1;
                        }
                    }
                }
            }

            if (!"cloudcctag".equals(viewMap.get(i).name) && ("ffe20181023facebook".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024facebook".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025facebook".equals(viewValue.fieldPropertyID))) {
                ForbidEmojiEditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);

                String s = type_s_inpute.getText().toString();
                if (s != null) {
                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_s_inpute);
                    } else if (s.contains("facebook.com") && !"".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else if ("".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else {
                        if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(type_s_inpute);
                            socialTag = 2;
                        }
                    }
                }
            }

            if (!"cloudcctag".equals(viewMap.get(i).name) && ("ffe20181023linkedin".equals(viewValue.fieldPropertyID) ||
                    "ffe20181024linkedin".equals(viewValue.fieldPropertyID) ||
                    "ffe20181025linkedin".equals(viewValue.fieldPropertyID))) {
                ForbidEmojiEditText type_s_inpute = viewValue.viewvalue.findViewById(R.id.type_s_inpute);

                String s = type_s_inpute.getText().toString();
                if (s != null) {
                    if (StringUtils.isEmpty(s) && (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE)) {
                        changeRed(type_s_inpute);
                    } else if (s.contains("linkedin.com") && !"".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else if ("".equals(s)) {
                        putObject(viewValue.name, s, viewMap.get(i).haveMark);
                    } else {
                        if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(type_s_inpute);
                            socialTag = 3;
                        }
                    }
                }
            }


            // Runs at the first row where searchMap is non-empty. Rows after that are read after
            // the merge, and so are their deleteObject calls.
            if (StringUtils.isEmpty(daizhi) && searchNum == 0) {
                if (searchMap.size() > 0) {

                    for (Map.Entry entry : searchMap.entrySet()) {
                        if (entry != null) {

                            String name = "" + entry.getKey();
                            // Only the current row's name is compared, so entries for hidden rows
                            // elsewhere are still merged.
                            if (viewMap.get(i).name.equals(name) && viewMap.get(i).ll_item.getVisibility() == View.GONE) {
                                continue;
                            }
                            if (StringUtils.isNotEmpty((String) entry.getKey())) {
                                // This is a substring test against the literal. Matching keys are
                                // stored only when there is no network; otherwise they are
                                // skipped.
                                if ("READ_ONLY_NAME".contains(name)) {

                                    if (!NetStateUtils.isNetworkConnected(EditorActivity.this)) {
                                        putObject((String) entry.getKey(), (String) entry.getValue(), true);
                                    }
                                    continue;
                                }
                            }

                            // The searchMap value is ignored for relateid and whoid. They are
                            // rebuilt from mXgx, mLianxirenId or eventWhoId, with the same prefix
                            // rules as the XGXMC branch.
                            if ("relateid".equals(entry.getKey())) {
                                if (mXgx != null && mXgx.length() > 5) {
                                    putObject("relateid", mXgx, viewMap.get(i).haveMark);
                                    putObject("relateobj", mXgx.substring(0, 3), viewMap.get(i).haveMark);
                                } else if (StringUtils.isNotEmpty(eventWhoId)) {

                                    if (!"003".equals(eventWhoId.substring(0, 3))) {
                                        if (!"004".equals(eventWhoId.substring(0, 3))) {
                                            putObject("relateid", eventWhoId, true);
                                            putObject("relateobj", eventWhoId.substring(0, 3), true);
                                        }
                                    }
                                }
                            } else if ("whoid".equals(entry.getKey())) {
                                if (mLianxirenId != null && mLianxirenId.length() > 5) {
                                    putObject("whoid", mLianxirenId, viewMap.get(i).haveMark);
                                    putObject("whoobj", mLianxirenId.substring(0, 3), viewMap.get(i).haveMark);
                                } else if (StringUtils.isNotEmpty(eventWhoId)) {

                                    if ("003".equals(eventWhoId.substring(0, 3))) {
                                        putObject("whoid", eventWhoId, true);
                                        putObject("whoobj", eventWhoId.substring(0, 3), true);
                                    } else if ("004".equals(eventWhoId.substring(0, 3))) {
                                        putObject("whoid", eventWhoId, true);
                                        putObject("whoobj", eventWhoId.substring(0, 3), true);
                                    }
                                }
                            } else {
                                // Every other lookup result is stored with the mark forced to
                                // true.
                                putObject((String) entry.getKey(), (String) entry.getValue(), true);
                            }
                        }
                    }
                    //避免循环多次多次查找
                    searchNum++;
                }
            }


            // Runs after every store for this row, including the merge, so a row whose item and
            // section are both gone is always removed from the request values.
            if (viewMap.get(i).ll_item != null && viewMap.get(i).section_View != null) {
                if (viewMap.get(i).ll_item.getVisibility() == View.GONE && viewMap.get(i).section_View.getVisibility() == View.GONE) {
                    deleteObject(viewValue.name);
                }
            }
        }

        // Any return from inside the loop skips this line and leaves isdaizhinum as it was set at
        // the start.
        isdaizhinum = false;
    }

    //从暂存的data中删除字段
    private void deleteObject(String deletename) {
        try {
            // Removing an absent key is a no-op.
            object.remove(deletename);
        } catch (Exception e) {
        }
    }
    //改变backcolor-红色-bitianmeitian背景
    private void changeRed(TextView mChangeRed) {
        //红色
        tagtag++;
        mChangeRed.setBackgroundResource(R.drawable.bitianmeitian);
        // Marks the form incomplete; tagtag counts each highlighted field.
        isalldone = "-1";
    }

    //经纬度或者是地址 转换   -- 和当前位置计算距离 -- 经纬度显示 - 地址显示
    private void addressToLoca() {
        // No current position means no distance is computed.
        if (currentLoc ==null){
            return;
        }
        // Stored coordinates win over the address; both strings must be non-empty and parse as
        // doubles.
        if (!TextUtils.isEmpty(objectjing) && !TextUtils.isEmpty(objectwei)) {
            //两点坐标之间的距离：
            distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new LatLng(Double.valueOf(objectjing), Double.valueOf(objectwei)));
            // Zero counts as "no distance" and becomes "-1" only while no address update has
            // succeeded; afterwards 0 formats as ".00". Otherwise 1234.567 gives "1234.57".
            if (distancedou == 0 && !isupdateresult) {
                distance = "-1";
            } else {
                distance = new DecimalFormat("#.00").format(distancedou);
            }
        } else if(objectaddress==null) {
        } else {
            //根据address转换成经纬度-返回距离
            GeocodeSearch geocodeSearch = null;
            try {
                geocodeSearch = new GeocodeSearch(this);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            geocodeSearch.setOnGeocodeSearchListener(this);
            // 第一个参数表示地址，第二个参数表示查询城市
            GeocodeQuery query = new GeocodeQuery(objectaddress, "");
            // Asynchronous: distance is set later in onGeocodeSearched, not when this returns.
            geocodeSearch.getFromLocationNameAsyn(query);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // 地址未查到时没有结果
        if (result == null || result.getGeocodeAddressList() == null || result.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // geoaddressLIst可能有多个，取第一个
        GeocodeAddress address = result.getGeocodeAddressList().get(0);
        LatLonPoint point = address.getLatLonPoint();
        //计算距离 参数1：当前位置，参数2：传入地址需要经纬度
        distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new LatLng(point.getLatitude(), point.getLongitude()));
        if (distancedou == 0 && !isupdateresult) {
            distance = "-1";
        } else {
            distance = new DecimalFormat("#.00").format(distancedou);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.map_editor;
    }


    /* 是否为纯数字 */
    public boolean canParseInt(String str) {
        if (str == null)
            return false;
        else
            return str.matches("\\d+");
    }


}
