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


}
