package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BusinessProductListAdapter;
import com.zentario.mobile.adapter.GridViewInputImgAdapter;
import com.zentario.mobile.adapter.ImageGridAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.DialogBean;
import com.zentario.mobile.bean.GetSalveInfoBean;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.MasterExtralBean;
import com.zentario.mobile.bean.PickBookBean;
import com.zentario.mobile.bean.ProductTaxsBean;
import com.zentario.mobile.bean.PushImgBean;
import com.zentario.mobile.bean.SalveExtralBean;
import com.zentario.mobile.db.CaoGaoXiangDB;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.db.beauDetailDB;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.EyeSeachDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.CaoGaoXiangTable;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.model.GuanJSelectBean;
import com.zentario.mobile.observer.PhotoImageSelectObservable;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.weight.ListViewForScrollView;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.FuWenBenEdittext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import com.zentario.cloudframe.util.ListUtils;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.mobile.dialog.ButtomShuiDialog;
import com.zentario.mobile.dialog.ButtomTiaoZhengDialog;
import com.zentario.mobile.dialog.ButtomZheKouDialog;
import com.zentario.mobile.dialog.ButtomhuiLvDialog;
import java.io.Serializable;
import java.math.BigDecimal;
import android.view.LayoutInflater;
import com.zentario.mobile.bean.ConpanyCurrencyBean;
import com.zentario.mobile.bean.PriceBookBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.google.gson.Gson;
import okhttp3.RequestBody;
import org.json.JSONException;
import retrofit2.Call;
import retrofit2.Response;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewTreeObserver;
import butterknife.ButterKnife;
import com.amap.api.location.AMapLocationListener;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.widget.ForbidEmojiEditText;
import org.json.JSONArray;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;
import com.zentario.mobile.bean.PushImgCreateBean;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.entity.file.FileInfoSaveEntity;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.UrlTools;
import com.lidroid.xutils.exception.DbException;
import java.io.File;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;
import com.zentario.cloudframe.bus.CreateSearchEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.dao.impl.BeauListInterFaceSet;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.model.EmTrackBean;
import com.zentario.mobile.presenter.MarketActivityPresenter;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SendMessageUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.util.Utils;
import java.util.regex.Pattern;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zentario.mobile.adapter.RecycleInputFileAdapter;
import com.zentario.mobile.im_huanxin.model.EaseCompat;
import android.app.Activity;
import android.content.ContentResolver;
import android.os.Environment;
import android.provider.MediaStore;
import checkauto.camera.com.util.SharedPreferencesHelper;
import com.alibaba.fastjson.JSON;
import com.zentario.mobile.model.AmapListBean;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.toast.ToastCompat;
import java.io.FileNotFoundException;
import java.util.Set;
import android.util.DisplayMetrics;
import com.zentario.mobile.bean.GuanJImgBean;
import com.zentario.mobile.bean.SearchForData;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zentario.cloudframe.util.GPSCountryLocation;
import com.zentario.mobile.asr.AsrRecognizerService;
import com.zentario.mobile.dialog.SpeechToTextDialog;
import com.zentario.mobile.util.DanweiUtils;
import com.zentario.mobile.util.UtilsDate;
import com.zentario.mobile.weight.GridViewForScrollView;
import java.util.regex.Matcher;
import android.Manifest;
import com.zentario.mobile.dialog.FileSelectDialog;
import com.zentario.mobile.util.ApiUpgradeUtil;
import com.zentario.mobile.util.media.ui.MediaFileActivity;
import com.zentario.mobile.view.file.FileListSearchActivity;
import com.permissionx.guolindev.PermissionX;
import java.text.ParseException;
import java.util.Arrays;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zentario.mobile.http.JsonUtil;
import java.text.DecimalFormat;
import java.util.Iterator;
import okhttp3.MediaType;
import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;

public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    LinearLayout bianjiquanbu;
    public ZentaRioTitleBar MaincloudCCTitleBar;
    CallLogLoadingDialog MainloadingDialog;
    private OnFragmentInteractionListener mListener;
    private CaoGaoXiangTable caoGaoTable;
    public static String LOCATION_DINGWEI_TYPE = "dilidingweitype";
    private String caoGaoJson = "";
    private boolean isCaogao = false;
    private boolean isEdite = false;
    private String RecordTypeID;
    private int imgstate = 0;
    private int comeFrom;

    private String caeid;
    private String caename;
    private String caeDate;
    private String fuwuziduan;
    private String fuwuziduanid;
    private String objapiname;
    private String relationFieldId;

    private String chanegrecordtypeID;
    private String changeRecordName;
    public String apiname;
    private boolean idthisget = false;
    private boolean isdaizhinum = false;

    private CaoGaoXiangDB caoGaoDB;
    NewCreatDB newDB;
    beauDetailDB beauDB;
    public String dianhua;
    public String username;
    private String prefix;
    private String recordID;
    private String recordidsubp;
    private int socialTag = -1;
    /**
     * pushImgBean.name is the key that handler message 1 uses to pick the image list and its
     * views.
     */
    PushImgBean pushImgBean = new PushImgBean();
    /**
     * Selected images per field, keyed by the same name as mapImgBean.
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    GridViewInputImgAdapter imagepustadapter;
    /**
     * Per-field grid and label views, keyed by name. An entry may be missing, and the handler
     * checks for that.
     */
    Map<String, PushImgBean> mapImgBean = new HashMap<>();
    View vline;
    List<AddImageInfo> imagelist = new ArrayList<>();
    PushImgBean pushFileBean = new PushImgBean();
    /**
     * Selected files per field, keyed by name.
     */
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();
    private Map<String, String> mAddFileIdPush = new HashMap<>();
    private WeakPromptToast weakPromptToast;
    private BackTrueDialog callDialog;
    private Dialog builderx;
    private DynamicControl dynamicControl = new DynamicControl();
    private Map<String, List<CreateAndEditBean.dependContainerModel>> mapdependContain = new HashMap<>();
    private Map<String, List<CreateAndEditBean.controlContainerModel>> mapcontrolContainer1 = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldListItem>> mapfieldList = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldReltaionItem>> mapfieldReltaion = new HashMap<>();
    private Map<String, List<CreateAndEditBean.lookupListModel>> maplookupListx = new HashMap<>();
    private Map<String, List<CreateAndEditBean.jsonmsgModel>> mapjsonmsg = new HashMap<>();
    private List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    private int FuwenBenPos = 0;
    private int clickPos = 0;
    private String newId;
    private boolean imagecheck = true;
    private boolean filecheck = true;
    LinearLayout huilv_ll;
    TextView huilv_value;
    TextView huilv_label;
    TextView jiage_value;
    public String skyeyesearch;
    TextView jiage_label;
    private Map<String, String> imgmap = new HashMap<>();
    private Map<String, String> searchMap = new HashMap<>();
    public boolean isyilai = false;
    private String objectnames = "";
    private String objectApiName;
    private Map<String, String> searchMapone = new HashMap<>();
    private Map<String, String> searchMapName = new HashMap<>();
    private boolean isclick;

    private EyeSeachDialog eyeDialog;

    private List<CreateAndEditDongTai> DongTaiList;
    private LinearLayout allLayout;
    private String chazhaoxinjianname;
    private LinearLayout container;
    private MapLocation currentLoc;
    private String distance;
    private double distancedou;
    private TextView email_wing_cae;
    List<GetSalveInfoBean.FieldListBean> fieldList;
    private String fuwenbenclick;
    private ZentaRioTitleBar headerbar;
    private String imgName;
    private String isalldone;
    private String jieduan;
    private String jingweiduco;
    private String jingweidula;
    private String kkxxdz;
    private TextView label_name;
    private TextView label_num_edit;
    private AMapLocation lastDBLocation;
    private TextView mTextView;
    private String mXgx;
    private LinearLayout master_layout;
    private String picPath;
    private ImageView position_delete;
    private LinearLayout position_layout;
    private TextView position_text;
    private ScrollView scrollcreatedit;
    private TextView selections_name_shangwu;
    private String sessionfieldname;
    private TextView wing_cae;

    private List<ViewValue> viewMap = new ArrayList<>();
    private List<ViewSection> viewMapSection = new ArrayList<>();
    private List<CreateAndEditBean.sectionsModel> sectionsData = new ArrayList<>();
    private JSONObject object = new JSONObject();

    List<ProductBean.Data> listproduct = new ArrayList<>();
    ListViewForScrollView shangwu_chanpinlist;
    BusinessProductListAdapter busi_adapter;

    /**
     * The language is read once when the fragment is constructed. Later changes are not picked up
     * here.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public String mLianxirenId = "";
    public String OBJID = "";
    public String OBJNAME = "";
    public String mingChengObjId = "";
    public String mingChengObjName = "";
    public String mPrefixMingCheng = "";
    public String mPrefixXiangGuan = "";
    public String mMchengSmart = "";
    /**
     * editIsEditMing starts as "NoMingEdit".
     */
    public String editIsEditMing = "NoMingEdit";
    private boolean morentianxie = false;
    public boolean bizhongclick = false;
    private String xuanXiangKaName = "";

    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    boolean isSelectcloudccTagList = false;
    private int TO_LOCATION = 10110;
    List<Viewitem> itemListallow = new ArrayList<>();
    List<Viewitem> itemListno = new ArrayList<>();
    List<Viewitem> itemSectionallow = new ArrayList<>();
    List<Viewitem> itemSectionno = new ArrayList<>();
    List<Viewitem> itemRequis = new ArrayList<>();
    List<Viewitem> itemRequisNo = new ArrayList<>();
    List<Viewitem> itemReadOnly = new ArrayList<>();
    List<Viewitem> itemReadOnlyNo = new ArrayList<>();
    List<ViewValue> yemianBujuLayoutData = new ArrayList<>();

    LinearLayout tianjia_shangwu;
    LinearLayout shangwulayout;
    //合计等
    TextView leiji_name;
    TextView leiji_value;
    TextView leiji_bizhong;
    double leiji_zhi;//合计的值
    TextView xiaoji_name;
    TextView xiaoji_value;
    double xiaoji_zhi;//小计的值
    TextView xiaoji_bizhong;
    TextView zhekou_name;
    TextView zhekou_value;
    double zhekou_zhi;//折扣的值
    double tiaozheng_zhi;//调整的值
    TextView zhekou_bizhong;
    TextView shui_name;
    TextView shui_value;
    double shui_zhi;//税值
    TextView shui_bizhong;
    TextView tiaozheng_name;
    TextView tiaozheng_value;
    TextView tiaozheng_bizhong;
    String jiages_name;

    String jiages_id;

    String shuizhong_zhi;

    TextView tianjia_label;

    String pic_name;

    List<PickBookBean.DataBean> pricedata = new ArrayList<>();

    ToastUtil toastUtil;

    /**
     * Starts at 0, so no percentage applies until one is set.
     */
    double zhekou_baifenbi = 0;//折扣的百分比

    double shui_baifenbi = 0;
    String choose_baifenbi_zhijiejianjia = "";//选择的是百分比还是直接减加


    public String companyCurrency = "";//公司币种

    public String dangqianCurrency = "";//当前币种


    /**
     * Both values are kept as strings and start at "1".
     */
    public String dangqianhuilv = "1";
    public String oldhuilv = "1";

    public DialogBean dialogBean_zhekou = new DialogBean();

    List<ProductTaxsBean> listshui = new ArrayList<>();

    List<HashMap<String, Object>> listSave = new ArrayList<>();

    MasterExtralBean masterExtralBean = new MasterExtralBean();
    SalveExtralBean salveExtralBean = new SalveExtralBean();
    private List<CaoGaoXiangTable> deleOldList;
    private boolean iserror = false;

    public Map<String, Boolean> ischazhaoMap = new HashMap<>();//查找
    public int clickCount = 1;

    public boolean iszhucong = false;


    int postFile = 0;
    int postFile1 = 0;
    int post = 0;
    int post1 = 0;

    int tagtag = 0;
    boolean isemailfirst = false;
    boolean istimefirst = false;
    List<DongGuize> listGuize = new ArrayList<>();
    List<TwoView> twoAllList = new ArrayList<>();

    /**
     * Pairs an id with a list of flags.
     */
    public static class TwoView {
        public String id;
        public List<Boolean> list;
    }

    /**
     * One field or section target of a rule action. It is collected into the allow/no lists
     * declared above.
     */
    public static class Viewitem {
        public String actionid;
        public String zentarioImgType;
        public String fieldName;
        public String fieldType;
        public String field_id;
        public String labelName;
        public String mainconditionid;
        public String secondconditionid;
        public String sectionid;
        public String type;
    }

    /**
     * A rule's actions grouped by kind: readonly, required, shown fields and shown sections.
     * isAllow records the rule's outcome.
     */
    public static class DongGuize {
        public List<CreateAndEditDongTai.ActionShowaReadonlys> action_readonlys;
        public List<CreateAndEditDongTai.ActionRequireds> action_requireds;
        public List<CreateAndEditDongTai.ActionShowFields> action_showFields;
        public List<CreateAndEditDongTai.ActionShowSections> action_showSections;
        public String id;
        public boolean isAllow;
    }

    public static class ViewSection {//每个section的信息
        public View ll_contain;//对应的区域的布局
        public boolean isshow;
        public boolean isshowall;
        public String name;
        public String id;
    }

    /**
     * The host activity implements this to receive a string from the fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String s);
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, and
     * handleMessage runs there. The view changes below depend on that being the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The adapter is rebuilt for the list stored under pushImgBean.name, so that
                    // name must be set before message 1 is sent. The adapter and its listeners are
                    // created even when mapImgBean has no entry for the name, but the grid then
                    // never gets the adapter.
                    imagepustadapter = new GridViewInputImgAdapter(getActivity(), mAddImageArrayMap.get(pushImgBean.name), false, pushImgBean.name);
                    if (mapImgBean.get(pushImgBean.name) != null) {
                        if (mapImgBean.get(pushImgBean.name).gridViewForScrollView != null) {
                            mapImgBean.get(pushImgBean.name).gridViewForScrollView.setAdapter(imagepustadapter);
                        }
                        if (mapImgBean.get(pushImgBean.name).tvname != null && mapImgBean.get(pushImgBean.name).tvlabel != null) {
                            // The label shows the current count as "(共N张图片)". This assumes
                            // mAddImageArrayMap holds a list for the name, or size() throws.
                            mapImgBean.get(pushImgBean.name).tvname.setText(mapImgBean.get(pushImgBean.name).tvlabel + " (共" + mAddImageArrayMap.get(pushImgBean.name).size() + "张图片)");
                        }
                    }
                    imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                        @Override
                        public void show(int position, String fieldName) {
                            // The whole list for the tapped field is published to the shared
                            // observable before the preview starts, so the preview reads the
                            // images from it and opens at position.
                            PhotoImageSelectObservable.getInstance().setSelectImages(mAddImageArrayMap.get(fieldName));
                            PhotoPreviewImageActivity.startPreviewActivityNotRequest(getActivity(), position);
                        }
                    });
                    imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                        @Override
                        public void delete(int position, String fieldName) {
                            // Removal is by index in the list for fieldName, so position must be
                            // within that list. The count label is then refreshed from the new
                            // size.
                            mAddImageArrayMap.get(fieldName).remove(position);
                            if (mapImgBean.get(fieldName) != null) {
                                if (mapImgBean.get(fieldName).tvname != null && mapImgBean.get(fieldName).tvlabel != null) {
                                    mapImgBean.get(fieldName).tvname.setText(mapImgBean.get(fieldName).tvlabel + " (共" + mAddImageArrayMap.get(fieldName).size() + "张图片)");
                                }
                            }
                        }
                    });
                    break;

                case 2:
                    // Message 2 shows a dialog saying at most ten images can be selected.
                    final MakeTureDialog dialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                    dialog.show();
                    dialog.setTitleAndBt("最多支持选择十张图片", "关闭");
                    break;
            }
        }
    };

    @Override
    public void init() {
        super.init();
        register();
        initLocation();
        // This shared counter goes up by one on every init of this fragment.
        CApplication.Markerposition++;
        caoGaoDB = new CaoGaoXiangDB(getActivity());
        caoGaoTable = new CaoGaoXiangTable();
        newDB = new NewCreatDB(mContext);
        beauDB = new beauDetailDB(mContext);

        if (getArguments() != null) {
            RecordTypeID = getArguments().getString("RecordTypeID");
            prefix = getArguments().getString("prefix");
            recordID = getArguments().getString("recordID");
            if (TextUtils.isEmpty(prefix)) {
                if (!TextUtils.isEmpty(recordID)) {
                    // The prefix falls back to the first three characters of recordID, e.g.
                    // "abc0012345" gives "abc". A non-empty recordID shorter than three characters
                    // makes substring throw.
                    prefix = recordID.substring(0, 3);
                }
            }
            //获取前3位:
            if (StringUtils.isNoneEmpty(recordID)) {
                // recordidsubp is set only when recordID is non-empty, so it stays null otherwise.
                recordidsubp = recordID.substring(0, 3);
            }

            username = getArguments().getString("name");
            dianhua = getArguments().getString("dianhua");
            chanegrecordtypeID = getArguments().getString("recordtypeid");
            changeRecordName = getArguments().getString("recordtypename");
            // Draft mode is on only when the "caoGaoXiang" argument holds exactly that string.
            // Calling equals on the literal keeps a missing argument from throwing.
            if ("caoGaoXiang".equals(getArguments().getString("caoGaoXiang"))) {
                isCaogao = true;

                // In draft mode prefix, recordID and RecordTypeID are re-read unchanged from the
                // arguments. A prefix derived from recordID above is replaced by the raw argument,
                // which may be null, and then setdata is skipped.
                prefix = getArguments().getString("prefix");
                recordID = getArguments().getString("recordID");
                //获取前3位:
                if (StringUtils.isNoneEmpty(recordID)) {
                    recordidsubp = recordID.substring(0, 3);
                }

                RecordTypeID = getArguments().getString("RecordTypeID");
                caoGaoJson = getArguments().getString("caoGaoJson");
            }

            caeid = getArguments().getString("caeid");
            caename = getArguments().getString("caename");

            fuwuziduan = getArguments().getString("fuwuziduan");
            fuwuziduanid = getArguments().getString("fuwuziduanid");
            objapiname = getArguments().getString("objapiname");
            relationFieldId = getArguments().getString("relationfieldid");
            // comeFrom is 0 when the argument is absent.
            comeFrom = getArguments().getInt("comeFrom", 0);
            apiname = getArguments().getString("apiname");
        }
        if (!TextUtils.isEmpty(prefix)) {
            // setdata runs only for a non-empty prefix, taken from the arguments or derived from
            // recordID.
            setdata(prefix);
        }
        // This read of the arguments has no null guard, so the fragment expects arguments to be
        // set. When no "masterdata" entry exists, getSerializable returns null and initView
        // receives null.
        CreateAndEditBean.CreateAndEditDate ceditbean = (CreateAndEditBean.CreateAndEditDate) getArguments().getSerializable("masterdata");
        initClick();
        initView(ceditbean);
        showtoumingDialog();
    }

    /**
     * Must run before setEditData, which reads every key set here. Only selectediscount is always
     * set. For a code other than the five listed, all other keys keep their previous values. For
     * "002" only the master subtotal key is set, so the other master keys keep their previous
     * values.
     */
    public void setdata(String s) {
        masterExtralBean.selectediscount="selectdiscount";
        if ("002".equals(s)) {
            masterExtralBean.xiaoji_key ="jine";
            salveExtralBean.name_key ="product2";
            salveExtralBean.daima_key ="productcode";
            salveExtralBean.guige_key ="productspecification";
            salveExtralBean.jiage_key ="unitprice";
            salveExtralBean.shuliang_key ="quantity";
            salveExtralBean.zongjia_key ="subtotal";
            salveExtralBean.beizhu_key ="description";
            salveExtralBean.zhekoubaifenbi_key ="discount";
            salveExtralBean.jiageshouce_key ="pricebook2id";
            salveExtralBean.jiageshoucename_key ="pricebook2idccname";
        } else if ("011".equals(s)) {
            masterExtralBean.xiaoji_key ="zongjia";
            masterExtralBean.zhekou_key ="totalcustomerdiscountamount";
            masterExtralBean.shui_key ="tax";
            masterExtralBean.tiaozheng_key ="adjustment";
            masterExtralBean.zongjia_key ="totalamount";
            masterExtralBean.zhekoubaifenbi_key ="customerdiscount";
            masterExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.name_key ="chanpin";
            salveExtralBean.daima_key ="cpdm";
            salveExtralBean.guige_key ="productspecification";
            salveExtralBean.jiage_key ="xsjg";
            salveExtralBean.shuliang_key ="shuliang";
            salveExtralBean.zongjia_key ="zongjia";
            salveExtralBean.beizhu_key ="hxmms";
            salveExtralBean.xiaoji_key ="xiaoji";
            salveExtralBean.zhekouzhi_key ="discountamount";
            salveExtralBean.shui_key ="tax";
            salveExtralBean.zhekoubaifenbi_key ="zhekou";
            salveExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.jiageshouce_key ="pricebook2id";
            salveExtralBean.jiageshoucename_key ="pricebook2idccname";
        } else if ("032".equals(s)) {
            masterExtralBean.xiaoji_key ="subtotal";
            masterExtralBean.zhekou_key ="discountamount";
            masterExtralBean.shui_key ="tax";
            masterExtralBean.tiaozheng_key ="adjustment";
            masterExtralBean.zongjia_key ="totalamount";
            masterExtralBean.zhekoubaifenbi_key ="discount";
            masterExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.name_key ="product2id";
            salveExtralBean.daima_key ="productcode";
            salveExtralBean.guige_key ="productspecification";
            salveExtralBean.jiage_key ="unitprice";
            salveExtralBean.shuliang_key ="quotedquantity";
            salveExtralBean.zongjia_key ="totalprice";
            salveExtralBean.beizhu_key ="description";
            salveExtralBean.xiaoji_key ="amount";
            salveExtralBean.zhekouzhi_key ="discountamount";
            salveExtralBean.shui_key ="tax";
            salveExtralBean.zhekoubaifenbi_key ="discount";
            salveExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.jiageshouce_key ="pricebook2id";
            salveExtralBean.jiageshoucename_key ="pricebook2idccname";
        } else if ("021".equals(s)) {
            masterExtralBean.xiaoji_key ="subtotal";
            masterExtralBean.zhekou_key ="discountamount";
            masterExtralBean.shui_key ="tax";
            masterExtralBean.tiaozheng_key ="adjustment";
            masterExtralBean.zongjia_key ="Total";
            masterExtralBean.zhekoubaifenbi_key ="discount";
            masterExtralBean.shuizhong_key ="ratetype";

            salveExtralBean.name_key ="plan";
            salveExtralBean.daima_key ="productcode";
            salveExtralBean.guige_key ="productspecification";
            salveExtralBean.jiage_key ="rate";
            salveExtralBean.shuliang_key ="qty";
            salveExtralBean.zongjia_key ="totalamount";
            salveExtralBean.jiageshouce_key ="pricebook2id";
            salveExtralBean.jiageshoucename_key ="pricebook2idccname";
            salveExtralBean.beizhu_key ="description";
            salveExtralBean.xiaoji_key ="amount";
            salveExtralBean.zhekouzhi_key ="discountamount";
            salveExtralBean.shui_key ="tax";
            salveExtralBean.zhekoubaifenbi_key ="discount";
            salveExtralBean.shuizhong_key ="ratetype";
        } else if ("092".equals(s)) {
            masterExtralBean.xiaoji_key ="subtotal";
            masterExtralBean.zhekou_key ="discountamount";
            masterExtralBean.shui_key ="taxamount";
            masterExtralBean.tiaozheng_key ="adjustment";
            masterExtralBean.zongjia_key ="grandtotal";
            masterExtralBean.zhekoubaifenbi_key ="discount";
            masterExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.name_key ="product";
            salveExtralBean.daima_key ="productcode";
            salveExtralBean.guige_key ="productspecification";
            salveExtralBean.jiage_key ="unitprice";
            salveExtralBean.shuliang_key ="quantity";
            salveExtralBean.zongjia_key ="total";
            salveExtralBean.beizhu_key ="description";
            salveExtralBean.xiaoji_key ="amount";
            salveExtralBean.zhekouzhi_key ="discountamount";
            salveExtralBean.shui_key ="taxamount";
            salveExtralBean.zhekoubaifenbi_key ="discount";
            salveExtralBean.shuizhong_key ="ratetype";
            salveExtralBean.jiageshouce_key ="pricebook";
            salveExtralBean.jiageshoucename_key ="pricebookccname";
        }
    }

    public static CreateAndEditFragment getCreateAndEditFragment(CreateAndEditBean.CreateAndEditDate data) {
        return new CreateAndEditFragment();
    }

    /**
     * Returns a new list, so callers can change it without touching the map; an unknown API name
     * gives an empty list, never null.
     */
    public List<CreateAndEditBean.dependContainerModel> getdependContain(String apiname) {
        List<CreateAndEditBean.dependContainerModel> list = new ArrayList<>();
        if (mapdependContain.get(apiname) != null) {
            list.addAll(mapdependContain.get(apiname));
        }
        return list;
    }

    public List<CreateAndEditBean.controlContainerModel> getcontrolContainer1(String apiname) {
        List<CreateAndEditBean.controlContainerModel> list = new ArrayList<>();
        if (mapcontrolContainer1.get(apiname) != null) {
            list.addAll(mapcontrolContainer1.get(apiname));
        }
        return list;
    }

    public List<CreateAndEditBean.fieldListItem> getfieldList(String apiname) {
        List<CreateAndEditBean.fieldListItem> list = new ArrayList<>();
        if (mapfieldList.get(apiname) != null) {
            list.addAll(mapfieldList.get(apiname));
        }
        return list;
    }

    public List<CreateAndEditBean.fieldReltaionItem> getfieldReltaion(String apiname) {
        List<CreateAndEditBean.fieldReltaionItem> list = new ArrayList<>();
        if (mapfieldReltaion.get(apiname) != null) {
            list.addAll(mapfieldReltaion.get(apiname));
        }
        return list;
    }

    public List<CreateAndEditBean.lookupListModel> getlookupListx(String apiname) {
        List<CreateAndEditBean.lookupListModel> list = new ArrayList<>();
        if (maplookupListx.get(apiname) != null) {
            list.addAll(maplookupListx.get(apiname));
        }
        return list;
    }

    public List<CreateAndEditBean.jsonmsgModel> getjsonmsg(String apiname) {
        List<CreateAndEditBean.jsonmsgModel> list = new ArrayList<>();
        if (mapjsonmsg.get(apiname) != null) {
            list.addAll(mapjsonmsg.get(apiname));
        }
        return list;
    }

    // Removes thousands separators; for "CODE amount" values keeps only the part after the space.
    public String checkJiage(String source) {
        String result;
        if (source != null) {
            if (source.contains(",")) {
                result = source.replace(",", "");
            } else {
                result = source;
            }
            if (source.contains(" ")) {
                String[] parts = source.split(" ");
                // A string whose split gives one part, such as "100 ", keeps the comma-stripped
                // value.
                if (parts.length >= 2) {
                    result = parts[1];
                }
            }
        } else {
            // Null becomes "0" so callers can hand the result straight to Double.valueOf.
            result = "0";
        }
        return result;
    }


    /**
     * Requires busi_adapter and jiage_value to be set and setdata to have run already. listproduct
     * is rebuilt from salveData, but listSave is only appended to.
     */
    public void setEditData(List<com.alibaba.fastjson.JSONObject> salveData, List<com.alibaba.fastjson.JSONObject> masterData, List<GetSalveInfoBean.FieldListBean> fieldList) {

        if (listproduct != null) {
            listproduct.clear();
            for (int i = 0; i < salveData.size(); i++) {
                ProductBean.Data bean = new ProductBean.Data();
                bean.recordid = salveData.get(i).getString("id");
                // A lookup field holds the record id under its key and the display name under key
                // + "ccname".
                bean.id = salveData.get(i).getString(salveExtralBean.name_key);
                bean.name = salveData.get(i).getString(salveExtralBean.name_key + "ccname");
                bean.productcode = salveData.get(i).getString(salveExtralBean.daima_key);
                bean.productspecification = salveData.get(i).getString(salveExtralBean.guige_key);
                bean.description = salveData.get(i).getString(salveExtralBean.beizhu_key);
                if (salveData.get(i).getString(salveExtralBean.shuliang_key) != null) {
                    // Quantity is parsed as a decimal and rounded, so "2.6" gives 3. This runs
                    // outside the try, so a non-numeric quantity throws out of the method.
                    bean.count = Math.round(Double.parseDouble(salveData.get(i).getString(salveExtralBean.shuliang_key)));
                }
                if (salveData.get(i).getString("currency") != null) {
                    bean.bizhong = salveData.get(i).getString("currency");
                }
                bean.price = checkJiage(salveData.get(i).getString(salveExtralBean.jiage_key));
                bean.pricebookid = checkJiage(salveData.get(i).getString(salveExtralBean.jiageshouce_key));
                if (salveData.get(i).getString(salveExtralBean.zhekoubaifenbi_key) != null) {
                    // "10%" is stored as "10" so it can be parsed below.
                    if (salveData.get(i).getString(salveExtralBean.zhekoubaifenbi_key).contains("%")) {
                        bean.zhekouPercent = salveData.get(i).getString(salveExtralBean.zhekoubaifenbi_key).replace("%", "");
                    } else {
                        bean.zhekouPercent = salveData.get(i).getString(salveExtralBean.zhekoubaifenbi_key);
                    }
                }
                // A bad price, tax or discount string stops the amount maths for this row only;
                // the row is still added with the fields set so far.
                try {
                    if (bean.price != null) {
                        // For example, 3 × "20.5" gives 61.5.
                        bean.xiaojiprice = bean.count * Double.valueOf(bean.price);
                    }

                    if (salveData.get(i).getString(salveExtralBean.shui_key) != null) {
                        bean.tax = Double.valueOf(checkJiage(salveData.get(i).getString(salveExtralBean.shui_key)));
                    }
                    if (salveData.get(i).getString(salveExtralBean.zhekouzhi_key) != null) {
                        bean.zhekouzhi = Double.valueOf(checkJiage(salveData.get(i).getString(salveExtralBean.zhekouzhi_key)));
                    }
                    // The percentage applies only when the discount amount is zero. For example,
                    // 61.5 at 10% with tax 5 gives 61.5 × 90 / 100 + 5 = 60.35.
                    if (bean.zhekouzhi == 0) {


                        if (bean.zhekouPercent != null) {
                            bean.totalPrice = bean.xiaojiprice * (100 - Double.valueOf(bean.zhekouPercent)) / 100.0 + bean.tax;
                        } else {
                            bean.totalPrice = bean.xiaojiprice - bean.zhekouzhi + bean.tax;
                        }
                    } else {
                        // A non-zero discount amount is used and the percentage is ignored: 61.5 -
                        // 6 + 5 = 60.5.
                        bean.totalPrice = bean.xiaojiprice - bean.zhekouzhi + bean.tax;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                bean.TaxType = salveData.get(i).getString(salveExtralBean.shuizhong_key);
                listproduct.add(bean);
                busi_adapter.changeData(listproduct);
            }

            for (int i = 0; i < listproduct.size(); i++) {
                HashMap<String, Object> param = getHashMapData(listproduct.get(i));
                listSave.add(param);
            }

            // Every master record writes into the same fields, so the last one wins. A field that
            // is absent keeps its earlier value.
            for (int i = 0; i < masterData.size(); i++) {
                if (masterData.get(i).getString(masterExtralBean.xiaoji_key) != null) {
                    xiaoji_zhi = Double.valueOf(checkJiage(masterData.get(i).getString(masterExtralBean.xiaoji_key)));
                }
                if (masterData.get(i).getString(masterExtralBean.zhekou_key) != null) {
                    zhekou_zhi = Double.valueOf(checkJiage(masterData.get(i).getString(masterExtralBean.zhekou_key)));
                }
                if (masterData.get(i).getString(masterExtralBean.tiaozheng_key) != null) {
                    tiaozheng_zhi = Double.valueOf(checkJiage(masterData.get(i).getString(masterExtralBean.tiaozheng_key)));
                }
                if (masterData.get(i).getString(masterExtralBean.shui_key) != null) {
                    shui_zhi = Double.valueOf(checkJiage(masterData.get(i).getString(masterExtralBean.shui_key)));
                }
                if (masterData.get(i).getString(masterExtralBean.zongjia_key) != null) {
                    leiji_zhi = Double.valueOf(checkJiage(masterData.get(i).getString(masterExtralBean.zongjia_key)));
                }

                if (masterData.get(i).getString(masterExtralBean.zhekoubaifenbi_key) != null) {
                    // The master percentage is passed to Double.valueOf as-is, without checkJiage
                    // or removing "%". A non-numeric value throws out of the method.
                    zhekou_baifenbi = Double.valueOf(masterData.get(i).getString(masterExtralBean.zhekoubaifenbi_key));
                }
                shuizhong_zhi = masterData.get(i).getString(masterExtralBean.shuizhong_key);
                dangqianCurrency = masterData.get(i).getString("currency");
                // The price book is read from the master record using the line-item key names.
                jiages_id = masterData.get(i).getString(salveExtralBean.jiageshouce_key);
                jiages_name = masterData.get(i).getString(salveExtralBean.jiageshouce_key + "ccname");
            }

            // Tax types are "name:ratio" pairs joined by ";". For example, "VAT:13;City:7" gives
            // two checked entries and adds 20 to shui_baifenbi.
            if (shuizhong_zhi != null) {
                listshui.clear();
                String[] taxPairs = shuizhong_zhi.split(";");
                if (taxPairs.length > 0) {
                    for (int i = 0; i < taxPairs.length; i++) {
                        ProductTaxsBean bean = new ProductTaxsBean();
                        if (taxPairs[i] != null) {
                            String[] taxs = taxPairs[i].split(":");
                            // A part without ":" still adds an empty, unchecked entry to listshui.
                            if (taxs.length >= 2) {
                                bean.setName(taxs[0]);
                                bean.setRatio(taxs[1]);
                                bean.setIscheck(true);
                                // A non-numeric ratio still keeps its entry but adds nothing to
                                // the tax percentage.
                                try {
                                    shui_baifenbi = shui_baifenbi + Double.valueOf(taxs[1]);
                                } catch (Exception e) {
                                }
                            }
                        }
                        listshui.add(bean);
                    }
                }
            }
            // An empty price book name leaves the label's current text.
            if (!TextUtils.isEmpty(jiages_name)) {
                jiage_value.setText(jiages_name);
            }

            changeHuilvForAllDouble("1", "1");
            // An empty or null field list keeps the previously stored list and adapter labels.
            if (!ListUtils.isEmpty(fieldList)) {
                this.fieldList = fieldList;
                busi_adapter.setLabelNameData(fieldList, salveExtralBean);
            }

            BianjiShow();
        }
    }//当前明细数据异常，执行其他顶部金额操作都需要提示

    /**
     * 动态渲染字段，并初值添加事件
     */
    public void setExtralFieldData(List<GetSalveInfoBean.ExtrafieldBean> extrakeylist, List<GetSalveInfoBean.FieldBean> listmaster, List<GetSalveInfoBean.FieldListBean> listslave) {
        // listmaster must be non-null, since its size is read below, and the views and
        // busi_adapter must already be bound. An empty listslave leaves fieldList and the adapter
        // labels as they were.
        if (!ListUtils.isEmpty(listslave)){
            fieldList = listslave;
            busi_adapter.setLabelNameData(listslave,salveExtralBean);
        }
        shangwulayout.setVisibility(View.VISIBLE);

        shangwu_chanpinlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), MasterSalveActivity.class);
                //主单前缀对应的明细前缀
                if (TextUtils.equals("002",prefix)){
                    intent.putExtra("prefix","00k");
                }else if (TextUtils.equals("011",prefix)){
                    intent.putExtra("prefix","012");
                }else if (TextUtils.equals("032",prefix)){
                    intent.putExtra("prefix","033");
                }else if (TextUtils.equals("021",prefix)){
                    intent.putExtra("prefix","022");
                }else if (TextUtils.equals("092",prefix)){
                    intent.putExtra("prefix","093");
                }
                // The clicked position indexes both listproduct and listSave, so both must stay
                // row-aligned with the adapter. Otherwise get(position) throws
                // IndexOutOfBoundsException.
                if (!TextUtils.isEmpty(listproduct.get(position).recordid)){
                    intent.putExtra("recordID",listproduct.get(position).recordid);
                }
                // SINGLE_TOP reuses the detail screen if it is already on top instead of stacking
                // another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("dataedit",(Serializable) listSave.get(position));
                intent.putExtra("position",position);
                // The result comes back under this request code together with the row position, so
                // the caller can update that row.
                startActivityForResult(intent,11111);
            }
        });

        // With fewer than two extra fields, the labels and the price-book and rate keys keep their
        // earlier values.
        if (!ListUtils.isEmpty(extrakeylist)&&extrakeylist.size()>=2){//声明前两个字段
            jiage_label.setText(extrakeylist.get(0).label);
            huilv_label.setText(extrakeylist.get(1).label);
            masterExtralBean.jiage_key = extrakeylist.get(0).apiname;//价格簿键值
            masterExtralBean.huilv_key = extrakeylist.get(1).apiname;//汇率键值
        }

        // The visibility and add-label work sits inside the loop, so it runs only when listmaster
        // is non-empty. Field names match case-insensitively, and each prefix has its own
        // spellings. If several entries match, the last one sets the label.
        for (int i = 0; i < listmaster.size(); i++) {//单据特殊字段名称处理
            if ("002".equals(prefix)) {//业务机会
                zhekou_name.setVisibility(View.GONE);
                zhekou_bizhong.setVisibility(View.GONE);
                zhekou_value.setVisibility(View.GONE);
                shui_name.setVisibility(View.GONE);
                shui_bizhong.setVisibility(View.GONE);
                shui_value.setVisibility(View.GONE);
                leiji_name.setVisibility(View.GONE);
                leiji_value.setVisibility(View.GONE);
                leiji_bizhong.setVisibility(View.GONE);
                tiaozheng_name.setVisibility(View.GONE);
                tiaozheng_value.setVisibility(View.GONE);
                tiaozheng_bizhong.setVisibility(View.GONE);
                tianjia_label.setText(getString(R.string.tianjia) + getString(R.string.yewujihui));
                if ("jine".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    xiaoji_name.setText(listmaster.get(i).name);
                }
            }
            else if ("011".equals(prefix)) {//报价单
                tianjia_label.setText(getString(R.string.tianjia) + getString(R.string.baojiadanmingxi));
                if ("zongjia".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    xiaoji_name.setText(listmaster.get(i).name);
                } else if ("totalcustomerdiscountamount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    zhekou_name.setText(listmaster.get(i).name);
                } else if ("tax".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    shui_name.setText(listmaster.get(i).name);
                } else if ("adjustment".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    tiaozheng_name.setText(listmaster.get(i).name);
                } else if ("totalamount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    leiji_name.setText(listmaster.get(i).name);
                }
            } else if ("032".equals(prefix)) {//订单
                tianjia_label.setText(getString(R.string.tianjia) + getString(R.string.dingdanchanpin));
                if ("SubTotal".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    xiaoji_name.setText(listmaster.get(i).name);
                } else if ("DisCountAmount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    zhekou_name.setText(listmaster.get(i).name);
                } else if ("Tax".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    shui_name.setText(listmaster.get(i).name);
                } else if ("Adjustment".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    tiaozheng_name.setText(listmaster.get(i).name);
                } else if ("totalamount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    leiji_name.setText(listmaster.get(i).name);
                }
            } else if ("021".equals(prefix)) {//发货单
                tianjia_label.setText(getString(R.string.tianjia) + getString(R.string.fahuodan));
                if ("SubTotal".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    xiaoji_name.setText(listmaster.get(i).name);
                } else if ("DiscountAmount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    zhekou_name.setText(listmaster.get(i).name);
                } else if ("Tax".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    shui_name.setText(listmaster.get(i).name);
                } else if ("Adjustment".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    tiaozheng_name.setText(listmaster.get(i).name);
                } else if ("Total".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    leiji_name.setText(listmaster.get(i).name);
                }
            } else if ("092".equals(prefix)) {//采购订单
                tianjia_label.setText(getString(R.string.tianjia) + getString(R.string.caigoudingdan));
                if ("SubTotal".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    xiaoji_name.setText(listmaster.get(i).name);
                } else if ("DiscountAmount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    zhekou_name.setText(listmaster.get(i).name);
                } else if ("TaxAmount".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    shui_name.setText(listmaster.get(i).name);
                } else if ("Adjustment".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    tiaozheng_name.setText(listmaster.get(i).name);
                } else if ("GrandTotal".equalsIgnoreCase(listmaster.get(i).schemefieldName)) {
                    leiji_name.setText(listmaster.get(i).name);
                }
            }
        }

        jiage_value.setOnClickListener(new View.OnClickListener() {//价格簿选择
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PriceBookDialogActivity.class);
                intent.putExtra("pricedata", (Serializable) pricedata);
                intent.putExtra("content", jiages_id);
                intent.putExtra("prefix", prefix);
                // The chosen price book returns under this request code. jiages_id is passed so
                // the current choice can be preselected.
                startActivityForResult(intent, 10087);
            }
        });
        huilv_value.setOnClickListener(new View.OnClickListener() {//汇率选择
            @Override
            public void onClick(View v) {
                // While detail data is flagged as erroneous, every header amount dialog is blocked
                // with the same toast.
                if (iserror){
                    toastPop(getString(R.string.chanpinerrordialog));
                    return;
                }
                DialogBean dialogBean = new DialogBean();
                dialogBean.gongsibizhong = companyCurrency;
                dialogBean.dangqianbizhong = dangqianCurrency;
                // dangqianhuilv must hold a numeric string, because BigDecimal throws
                // NumberFormatException otherwise. It starts as "1".
                dialogBean.huilv = NumberUtils.fmtMicrometerUp(new BigDecimal(dangqianhuilv));
                final ButtomhuiLvDialog buttomBusinessDialog = new ButtomhuiLvDialog(getActivity(), dialogBean);
                Window window = buttomBusinessDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                buttomBusinessDialog.show();
                buttomBusinessDialog.setLeftClick(new ButtomhuiLvDialog.BackTrue() {
                    @Override
                    public void leftBt() {

                    }

                    @Override
                    public void rightBt(DialogBean dialogBean) {
                        // An empty rate falls back to "1", so the label and stored rate never
                        // carry an empty value.
                        if (TextUtils.isEmpty(dialogBean.huilv)) {
                            dialogBean.huilv = "1";
                        }
                        dangqianhuilv = dialogBean.huilv;
                        companyCurrency = dialogBean.gongsibizhong;
                        dangqianCurrency = dialogBean.dangqianbizhong;
                        huilv_value.setText("1 " + dialogBean.dangqianbizhong + " = " + dialogBean.huilv + " " + dialogBean.gongsibizhong);
                        // The new rate is written into the master record before any recalculation.
                        // It is stored even when the amounts are left unconverted.
                        putObject(masterExtralBean.huilv_key, dialogBean.huilv, true);//更新主单的本地数据汇率
                        // Amounts are converted between oldhuilv and the new rate only when the
                        // dialog's check flag is set. Otherwise only the rate and currencies
                        // change.
                        if (dialogBean.ischeck) {
                            refAllMoneyForHuiLvOrBiZhong(oldhuilv, dangqianhuilv, dangqianCurrency);
                        }
                        buttomBusinessDialog.dismiss();
                    }
                });
            }
        });
        tiaozheng_value.setOnClickListener(new View.OnClickListener() {//调整
            @Override
            public void onClick(View v) {
                if (iserror){
                    toastPop(getString(R.string.chanpinerrordialog));
                    return;
                }
                DialogBean dialogBean = new DialogBean();
                dialogBean.dangqianbizhong = dangqianCurrency;
                dialogBean.tiaozheng_value = tiaozheng_zhi + "";
                final ButtomTiaoZhengDialog buttomBusinessDialog = new ButtomTiaoZhengDialog(getActivity(), dialogBean);
                Window window = buttomBusinessDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                buttomBusinessDialog.show();
                buttomBusinessDialog.setLeftClick(new ButtomTiaoZhengDialog.BackTrue() {
                    @Override
                    public void leftBt() {

                    }

                    @Override
                    public void rightBt(DialogBean dialogBean) {
                        if (TextUtils.isEmpty(dialogBean.tiaozheng_value)){//如果是空
                            tiaozheng_zhi = 0.0;
                            tiaozheng_value.setText("0.00");
                        }else {//不为空
                            // The dialog returns an unsigned amount plus a direction flag. Without
                            // isupjaige a minus sign is prefixed, so "50" is stored as -50.0 and
                            // lowers the total.
                            if (dialogBean.isupjaige){
                                tiaozheng_zhi = Double.valueOf(dialogBean.tiaozheng_value);
                            }else {
                                tiaozheng_zhi = Double.valueOf("-"+dialogBean.tiaozheng_value);
                            }
                        }
                        tiaozheng_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(tiaozheng_zhi)));
                        // leiji_zhi is always rebuilt as xiaoji_zhi - zhekou_zhi + shui_zhi +
                        // tiaozheng_zhi. With 1000, 100, 90 and -50 it gives 940. The discount,
                        // tax and adjustment handlers must all use this same formula.
                        leiji_zhi = xiaoji_zhi - zhekou_zhi + shui_zhi + tiaozheng_zhi;
                        leiji_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(leiji_zhi)));
                        buttomBusinessDialog.dismiss();
                    }
                });
            }
        });
        zhekou_value.setOnClickListener(new View.OnClickListener() {//折扣
            @Override
            public void onClick(View v) {
                if (iserror){
                    toastPop(getString(R.string.chanpinerrordialog));
                    return;
                }
                DialogBean dialogBean = new DialogBean();
                // The dialog edits the last confirmed discount bean, not the fresh one made above,
                // so earlier entries reappear. Only the field for the mode chosen in
                // choose_baifenbi_zhijiejianjia is refilled: "1" for percent, "2" for a direct
                // amount. Before any choice the bean passes through unchanged.
                dialogBean = dialogBean_zhekou;
                if (TextUtils.equals("1", choose_baifenbi_zhijiejianjia)) {
                    dialogBean.ischeck_zhekou_dazhe = true;
                    dialogBean.zhekou_dazhe = zhekou_baifenbi + "";
                    dialogBean.ischeck_zhekou_zhijie = false;
                    dialogBean.zhekou_zhijie = "";
                } else if (TextUtils.equals("2", choose_baifenbi_zhijiejianjia)) {
                    dialogBean.ischeck_zhekou_dazhe = false;
                    dialogBean.zhekou_dazhe = "";
                    dialogBean.ischeck_zhekou_zhijie = true;
                    dialogBean.zhekou_zhijie = zhekou_zhi + "";
                }
                final ButtomZheKouDialog buttomBusinessDialog = new ButtomZheKouDialog(getActivity(), dialogBean);
                Window window = buttomBusinessDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                buttomBusinessDialog.show();
                buttomBusinessDialog.setLeftClick(new ButtomZheKouDialog.BackTrue() {
                    @Override
                    public void leftBt() {

                    }

                    @Override
                    public void rightBt(DialogBean dialogBean) {
                        // The confirmed bean is kept so the next opening shows the same inputs.
                        CreateAndEditFragment.this.dialogBean_zhekou = dialogBean;
                        // When both flags are set, the direct amount wins over the percentage.
                        if (dialogBean.ischeck_zhekou_zhijie) {
                            choose_baifenbi_zhijiejianjia = "2";
                            if (TextUtils.isEmpty(dialogBean.zhekou_zhijie)){//空
                                zhekou_zhi = 0.0;
                                zhekou_value.setText("0.00");
                            }else {
                                zhekou_zhi = Double.valueOf(dialogBean.zhekou_zhijie);
                                zhekou_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(dialogBean.zhekou_zhijie)));
                            }
                        } else if (dialogBean.ischeck_zhekou_dazhe) {
                            choose_baifenbi_zhijiejianjia = "1";
                            if (TextUtils.isEmpty(dialogBean.zhekou_dazhe)) {
                                zhekou_baifenbi = 0.0;
                                zhekou_zhi = 0.0;
                                zhekou_value.setText("0.00");
                            } else {
                                zhekou_baifenbi = Double.valueOf(dialogBean.zhekou_dazhe);
                                // A percent discount is taken from the current subtotal:
                                // xiaoji_zhi 1000 at 10 gives zhekou_zhi 100. Only the percentage
                                // is kept in zhekou_baifenbi, so the amount is fixed until the
                                // dialog is confirmed again.
                                zhekou_zhi = xiaoji_zhi * Double.valueOf(dialogBean.zhekou_dazhe)/100.0;
                                zhekou_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(xiaoji_zhi * Double.valueOf(dialogBean.zhekou_dazhe)/100.0)));
                            }
                        }
                        // Tax is recomputed on the discounted subtotal with the stored rate, so a
                        // changed discount carries into tax. With xiaoji_zhi 1000, zhekou_zhi 100
                        // and shui_baifenbi 10, shui_zhi becomes (1000 - 100) * 10 / 100 = 90.
                        shui_zhi = (xiaoji_zhi - zhekou_zhi)*shui_baifenbi / 100.0;
                        shui_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(shui_zhi)));
                        leiji_zhi = xiaoji_zhi - zhekou_zhi + shui_zhi + tiaozheng_zhi;
                        leiji_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(leiji_zhi)));
                        buttomBusinessDialog.dismiss();
                    }
                });
            }
        });
        shui_value.setOnClickListener(new View.OnClickListener() {//税
            @Override
            public void onClick(View v) {
                if (iserror){
                    toastPop(getString(R.string.chanpinerrordialog));
                    return;
                }
                // The dialog receives the current subtotal and discount amount along with the last
                // tax selection.
                final ButtomShuiDialog buttomBusinessDialog = new ButtomShuiDialog(getActivity(), xiaoji_zhi, "", listshui,zhekou_zhi,"",false );
                Window window = buttomBusinessDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setGravity(Gravity.BOTTOM);
                buttomBusinessDialog.show();
                buttomBusinessDialog.setLeftClick(new ButtomShuiDialog.BackTrue() {
                    @Override
                    public void leftBt() {

                    }

                    @Override
                    public void rightBt(List<ProductTaxsBean> shui_textbaifenbi_ziduan, double shui_zhi, double shui_baifenbi,String shuizhong_zhi) {
                        // The list is cleared and refilled instead of replaced, so the same
                        // instance keeps the last confirmed tax selection for the next dialog.
                        listshui.clear();
                        listshui.addAll(shui_textbaifenbi_ziduan);
                        // The callback parameters shadow the fields, so the fields must be
                        // qualified. Below, the bare shui_zhi is the parameter, which equals the
                        // stored value.
                        CreateAndEditFragment.this.shui_zhi = shui_zhi;
                        CreateAndEditFragment.this.shui_baifenbi = shui_baifenbi;
                        CreateAndEditFragment.this.shuizhong_zhi = shuizhong_zhi;
                        shui_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(shui_zhi)));
                        leiji_zhi = xiaoji_zhi - zhekou_zhi + shui_zhi + tiaozheng_zhi;
                        leiji_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(leiji_zhi)));
                        buttomBusinessDialog.dismiss();
                    }
                });
            }
        });
        tianjia_shangwu.setOnClickListener(new View.OnClickListener() {//添加产品
            @Override
            public void onClick(View v) {
                String accounid = "";
                // A customer must be chosen before adding products for these prefixes. Each prefix
                // reads it from its own field key. Other prefixes skip the check and send an empty
                // id.
                if ("002".equals(prefix)||"011".equals(prefix)) {
                    accounid = selectIdFromObject("khmc");
                    if (TextUtils.isEmpty(accounid)){
                        toastPop(getString(R.string.must_choose_kehu));
                        return;
                    }
                }else if ("032".equals(prefix)) {
                    accounid = selectIdFromObject("accountid");
                    if (TextUtils.isEmpty(accounid)){
                        toastPop(getString(R.string.must_choose_kehu));
                        return;
                    }
                }else if ("021".equals(prefix)) {
                    accounid = selectIdFromObject("account_name");
                    if (TextUtils.isEmpty(accounid)){
                        toastPop(getString(R.string.must_choose_kehu));
                        return;
                    }
                }else if ("092".equals(prefix)) {
                    accounid = selectIdFromObject("vendorname");
                    if (TextUtils.isEmpty(accounid)){
                        toastPop(getString(R.string.must_choose_gongyingshang));
                        return;
                    }
                }
                Intent intent=new Intent(getActivity(), SelectProductActivity.class);
                // Product prices follow the selected currency, falling back to the company
                // currency when none has been chosen.
                if (TextUtils.isEmpty(dangqianCurrency)){
                    intent.putExtra("currency", companyCurrency);
                }else {
                    intent.putExtra("currency", dangqianCurrency);
                }
                intent.putExtra("exchangeRate", dangqianhuilv);
                intent.putExtra("pricebookId",jiages_id);
                intent.putExtra("khorvendorname",accounid);
                intent.putExtra("prefix",prefix);
                startActivity(intent);
            }
        });
        bianjiquanbu.setOnClickListener(new View.OnClickListener() {//编辑全部产品
            @Override
            public void onClick(View v) {
                //跳转到所有的产品明细去
                Intent intent=new Intent(getActivity(), QuoteDetailsActivity.class);
                // Both lists are sent whole so the screen can edit every row. They are declared as
                // ArrayList, which is Serializable.
                intent.putExtra("data",(Serializable) listproduct);
                intent.putExtra("datasave",(Serializable) listSave);
                intent.putExtra("prefix",prefix);
                if (TextUtils.isEmpty(dangqianCurrency)){
                    intent.putExtra("currency", companyCurrency);
                }else {
                    intent.putExtra("currency", dangqianCurrency);
                }
                intent.putExtra("isedit",true);
                startActivity(intent);
            }
        });

        // Currency and price book are loaded only after every listener is wired.
        getCompanyCurrency();
        getPriceBook();
    }

    /**
     * Header amounts in the current currency. They are recomputed by changeMoneyForList and
     * changeHuilvForAllDouble.
     */


    public void toastPop(String str) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.toast_white_crying_face_child, null);
        TextView txt = (TextView) view.findViewById(R.id.white_crying_face_titles);
        txt.setText(str);
        ToastUtil toastUtil = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
        // The toast stays for 3000 ms.
        toastUtil.Indefinite(getActivity(),"", 3000).show();
    }

    public void onEventMainThread(HashMap<String, Object> map) {
        //选择产品的接收通道
        if(map.isEmpty()){
            return;
        }
        // Expects the keys "list", "hash" and "isedit". Unboxing throws if "isedit" is missing.
        ArrayList<ProductBean.Data> listobj = (ArrayList<ProductBean.Data>) map.get("list");
        List<HashMap<String,Object>> listhash = (List<HashMap<String,Object>>)map.get("hash");
        boolean isedit = (boolean)map.get("isedit");

        if(listobj != null && listhash != null){

            // Editing replaces the selection. Otherwise the new products are appended to the
            // existing ones.
            if(isedit){
                listSave.clear();//如果选择的是编辑 那么也要清空一下数据
                listproduct.clear();
            }
            listSave.addAll(listhash);

            listproduct.addAll(listobj);

            // Every product, including earlier ones, gets the current currency, or the company
            // currency when none is chosen.
            for (int i = 0; i < listproduct.size(); i++) {
                if(TextUtils.isEmpty(dangqianCurrency)){
                    listproduct.get(i).bizhong = companyCurrency;
                }else{
                    listproduct.get(i).bizhong = dangqianCurrency;
                }
            }

            busi_adapter.changeData(listproduct);

            if(!ListUtils.isEmpty(fieldList)){
                busi_adapter.setLabelNameData(fieldList,salveExtralBean);
            }
            BianjiShow();

            changeMoneyForList(listproduct);
        }
    }

    public void changePriceFromSalve(){
        //从传回来的salve来把价格填上
        if(iserror){
            toastPop(this.getString(R.string.chanpinerrordialog));
        }
        String shouce = "";//价格手册
        String shoucehash = "";//价格手册的hash
        boolean isEmptyPrice;//价格是否为空
        int error = -1;//为1时表示出现了不同的价格手册
        // With a single product, its price book is shown only if it has a price.
        if(listSave.size() == 1){
            isEmptyPrice = TextUtils.isEmpty(listSave.get(0).get(salveExtralBean.jiage_key) != null ? listSave.get(0).get(salveExtralBean.jiage_key).toString() : "");
            shouce = listSave.get(0).get(salveExtralBean.jiageshoucename_key) != null ? listSave.get(0).get(salveExtralBean.jiageshoucename_key).toString() : "";
            shoucehash = listSave.get(0).get(salveExtralBean.jiageshouce_key) != null ? listSave.get(0).get(salveExtralBean.jiageshouce_key).toString() : "";
        }else{
            // Price book id of the following entry, used to detect mixed price books.
            String price = "";
            String shouce1 = "";
            isEmptyPrice = true;
            // Compares each entry's price book id with the next one, and any mismatch clears the
            // field. The name and id shown come from the second-to-last entry. The last entry only
            // takes part through the comparison. With an empty list the field is cleared.
            for (int i = 0; i < listSave.size()-1; i++) {
                for(String key: listSave.get(i).keySet()){
                    if(listSave.get(i).get(salveExtralBean.jiageshoucename_key) != null){
                        shouce = listSave.get(i).get(salveExtralBean.jiageshoucename_key).toString();
                    }
                    if(listSave.get(i).get(salveExtralBean.jiageshouce_key) != null){
                        shoucehash = listSave.get(i).get(salveExtralBean.jiageshouce_key).toString();
                    }
                    if(listSave.get(i+1).get(salveExtralBean.jiageshouce_key) != null){
                        shouce1 = listSave.get(i+1).get(salveExtralBean.jiageshouce_key).toString();
                    }
                    if(listSave.get(i).get(salveExtralBean.jiage_key) != null){
                        price = listSave.get(i).get(salveExtralBean.jiage_key).toString();
                    }
                    if(!TextUtils.isEmpty(price)){
                        if(!TextUtils.isEmpty(shoucehash) && !TextUtils.isEmpty(shouce1) && !shoucehash.equals(shouce1)){ //如果都出现了不同的价格手册 那么令他置空
                            error = 1;
                        }
                        isEmptyPrice = false;
                    }
                }
            }
        }

        if(error != 1 && !isEmptyPrice){
            jiage_value.setText(shouce);
            jiages_id = shoucehash;
        }else{ //如果价格为空或者价格手册不一致 那么就清空
            jiage_value.setText("");//置空
            jiages_id = "";
        }
    }


    public void BianjiShow(){
        // Only ever shows the edit controls. An empty list leaves them as they are.
        if(!ListUtils.isEmpty(listproduct)){
            bianjiquanbu.setVisibility(View.VISIBLE);
            vline.setVisibility(View.VISIBLE);
        }
    }

    public void notiJsonData(){

        // Pairs products and saved maps by index. Both lists must be in the same order, and
        // listSave must be at least as long as listproduct, or get(i) throws.
        for (int i = 0; i < listproduct.size(); i++) {
            listSave.get(i).putAll(getHashMapData(listproduct.get(i)));//通过position 来改取值来更新
        }
    }

    public HashMap<String,Object> getHashMapData(ProductBean.Data data){
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put(salveExtralBean.name_key,data.id);
        hashMap.put(salveExtralBean.daima_key,data.productcode);
        hashMap.put(salveExtralBean.guige_key,data.productspecification);
        hashMap.put(salveExtralBean.beizhu_key,data.description);
        hashMap.put(salveExtralBean.jiage_key,""+data.price);
        hashMap.put(salveExtralBean.shuliang_key,data.count);
        // An empty discount percent is saved as "0".
        if(TextUtils.isEmpty(data.zhekouPercent)){
            hashMap.put(salveExtralBean.zhekoubaifenbi_key,"0");
        }else{
            hashMap.put(salveExtralBean.zhekoubaifenbi_key,data.zhekouPercent);
        }
        hashMap.put(salveExtralBean.zongjia_key,data.totalPrice);
        hashMap.put(salveExtralBean.jiageshouce_key,data.pricebookid);
        // The plain "id" key holds the record id, while name_key holds the product id.
        hashMap.put("id",data.recordid);
        hashMap.put(salveExtralBean.xiaoji_key,data.xiaojiprice);
        hashMap.put(salveExtralBean.zhekouzhi_key,data.zhekouzhi);
        hashMap.put(salveExtralBean.shui_key,data.tax);
        hashMap.put(salveExtralBean.shuizhong_key,data.TaxType);
        hashMap.put(salveExtralBean.jiageshoucename_key,data.pricebookidccname);//刷新一下以前数据里面的价格手册名称
        if(TextUtils.isEmpty(dangqianCurrency)){
            hashMap.put("currency",companyCurrency);
        }else{
            hashMap.put("currency",dangqianCurrency);
        }

        return hashMap;
    }


    public void changeMoneyForList(List<ProductBean.Data> list){ //需要传进来已经计算好税的list
        if(!ListUtils.isEmpty(list)){

            xiaoji_zhi = 0 ;
            for (int i = 0; i < list.size(); i++) {
                xiaoji_zhi = xiaoji_zhi + list.get(i).totalPrice;
            }
            xiaoji_value.setText(""+xiaoji_zhi);
        }
        if("1".equals(choose_baifenbi_zhijiejianjia)){//选百分比的话折扣金额要变化
            // The header percentages are out of 100. A subtotal of 1000 with 10 gives a discount
            // of 100. Without the "1" choice, zhekou_zhi stays a fixed amount.
            zhekou_zhi = xiaoji_zhi * (zhekou_baifenbi) / 100;
        }

        // Tax is charged after the discount. For example, (1000 - 100) * 13 / 100 = 117.
        shui_zhi = (xiaoji_zhi - zhekou_zhi) * (shui_baifenbi) / 100;
        changeHuilvForAllDouble("1","1");//汇率都传1 只为刷新显示的金额
    }

    public List<String> getSaveDataForProduct(){
        //获得保存表单的所有产品数据
        notiJsonData();
        // notiJsonData runs first so each saved map carries the latest product values.
        List<String> listjson = new ArrayList<>();
        for (int i = 0; i < listSave.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                for(String key: listSave.get(i).keySet()){
                    // Null keys and values are left out of the JSON.
                    if(key != null && listSave.get(i).get(key) != null) {
                        object.put(key, listSave.get(i).get(key));
                    }
                }
            } catch (JSONException e) {

            }
            // If a put fails, the partly filled object is still added.
            listjson.add(object.toString());
        }
        return listjson;
    }

    public void getpricefromJiageShouce(String pricebookid){
        String str = getJsonfromjiageshouce(pricebookid);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(),str);
        CCData.INSTANCE.getCCWSService().getrelatedProductPrice(body).enqueue(new retrofit2.Callback<JsonObject<List<PriceBookBean>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<PriceBookBean>>> call, Response<JsonObject<List<PriceBookBean>>> response) {
                JsonObject<List<PriceBookBean>> data = response.body();
                if(data == null || !data.isSuccess()){
                    return;
                }

                if(!ListUtils.isEmpty(listproduct)){
                    if(data.getData().size() > 0){
                        for (int i = 0; i < listproduct.size(); i++) {
                            boolean sign = false;
                            for (int j = 0; j < data.getData().size(); j++) {
                                // Matches by product id. A list price wins over the product price.
                                // If neither is present, the product is marked failed: totalPrice
                                // -1, the price book is cleared, and the price becomes the failure
                                // text that refProductForJiaGeShouCe looks for.
                                if(data.getData().get(j).getProductid().equals(listproduct.get(i).id)){
                                    if(!TextUtils.isEmpty(data.getData().get(j).getListprice())){
                                        listproduct.get(i).price = data.getData().get(j).getListprice();
                                        listproduct.get(i).pricebookid = data.getData().get(j).getPricebookid();
                                        listproduct.get(i).pricebookidccname = data.getData().get(j).getPricebookname();
                                    }else{
                                        if(!TextUtils.isEmpty(data.getData().get(j).getProductprice())){
                                            listproduct.get(i).price = data.getData().get(j).getProductprice();
                                            listproduct.get(i).pricebookid = data.getData().get(j).getPricebookid();
                                            listproduct.get(i).pricebookidccname = data.getData().get(j).getPricebookname();
                                        }else{
                                            listproduct.get(i).totalPrice = -1;
                                            listproduct.get(i).pricebookid = "";
                                            listproduct.get(i).pricebookidccname = "";
                                            listproduct.get(i).price = getString(R.string.jiagechaxunshibai);
                                        }
                                    }
                                    sign = true;
                                    break;
                                }
                            }
                            // Products that the response does not mention are marked failed too.
                            if(!sign){
                                listproduct.get(i).totalPrice = -1;
                                listproduct.get(i).pricebookid = "";
                                listproduct.get(i).pricebookidccname = "";
                                listproduct.get(i).price = getString(R.string.jiagechaxunshibai);
                            }
                        }
                    }else{
                        // An empty response marks every product as failed.
                        for (int i = 0; i < listproduct.size(); i++) {
                            listproduct.get(i).totalPrice = -1;
                            listproduct.get(i).pricebookid = "";
                            listproduct.get(i).pricebookidccname = "";
                            listproduct.get(i).price = getString(R.string.jiagechaxunshibai);
                        }
                    }
                }

                // Must run before changePriceFromSalve. It sets iserror and copies the new prices
                // into listSave, and changePriceFromSalve reads both.
                refProductForJiaGeShouCe();

                changePriceFromSalve();

            }

            @Override
            public void onFailure(Call<JsonObject<List<PriceBookBean>>> call, Throwable t) {

            }
        });
    }

    private String getJsonfromjiageshouce(String pricebookid){
        JSONObject object = new JSONObject();
        String productid = "";
        try {
            for (int i = 0; i < listproduct.size(); i++) {
                // Builds a comma-joined id list such as "a,b,c". With no products it is empty.
                if(i == listproduct.size()-1){
                    productid = productid + listproduct.get(i).id;
                }else{
                    productid = productid + listproduct.get(i).id + ",";
                }

            }
            object.put("productid",productid);
            object.put("currency",dangqianCurrency);
            object.put("isdefault","0");
            object.put("pricebookid",pricebookid);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned only when building the JSON fails.
        return "";
    }

    public void refProductForJiaGeShouCe(){
        if(ListUtils.isEmpty(listproduct)){
            return;
        }
        for (int i = 0; i < listproduct.size(); i++) {
            // A product whose price is the failure text sets iserror. That skips the totals
            // refresh below and makes changePriceFromSalve show the error toast.
            if(getString(R.string.jiagechaxunshibai).equals(listproduct.get(i).price)){
                iserror = true;
                continue;
            }

            try {
                // Line percentages are fractions here, not out of 100. Price "50" and count 2 give
                // 100. Type "A" with zhekouPercent "0.1" gives a discount of 10, and shuiPercent
                // 0.13 adds 11.7, so totalPrice is 101.7 and xiaojiprice is 100.
                double oldzongjia = (Double.valueOf(listproduct.get(i).price) * listproduct.get(i).count);

                listproduct.get(i).totalPrice = Double.valueOf(listproduct.get(i).price) * listproduct.get(i).count;
                double zheKouZhi;
                if("A".equals(listproduct.get(i).zhekouType)){//如果选择的是百分比折扣，那么按总价乘以折扣百分比计算折扣金额
                    zheKouZhi = Double.valueOf(listproduct.get(i).zhekouPercent) * oldzongjia;
                }else{
                    zheKouZhi = listproduct.get(i).zhekouzhi;
                }
                double shui = 0 ;
                if(listproduct.get(i).shuiPercent != 0){
                    shui = listproduct.get(i).shuiPercent * (oldzongjia - zheKouZhi);
                }
                listproduct.get(i).totalPrice  = ((oldzongjia - zheKouZhi) + shui);
                listproduct.get(i).xiaojiprice = oldzongjia;
            }catch (Exception e){

            }
        }

        busi_adapter.changeData(listproduct);

        notiJsonData();

        if(!iserror){
            changeMoneyForList(listproduct);
        }
    }

    public void refAllMoneyForHuiLvOrBiZhong(String oldhuilv ,String dangqianhuilv ,String bizhong){
        //刷新账目信息数字和币种

        if(!TextUtils.isEmpty(bizhong)){
            xiaoji_bizhong.setText(bizhong+" ");
            leiji_bizhong.setText(bizhong+" ");
            zhekou_bizhong.setText(bizhong+" ");
            shui_bizhong.setText(bizhong+" ");
            tiaozheng_bizhong.setText(bizhong+" ");
        }

        if(ListUtils.isEmpty(listproduct)){
            return;
        }
        for (int i = 0; i < listproduct.size(); i++) {

            try {
                // An empty rate ends the whole method, so nothing is refreshed or saved.
                if(TextUtils.isEmpty(oldhuilv) || TextUtils.isEmpty(dangqianhuilv)){
                    return;
                }
                // Scales every money field by old rate / new rate. With rates "1" and "0.5", a
                // price of 100 becomes 200.
                double jiage = Double.valueOf(listproduct.get(i).price) * Double.valueOf(oldhuilv) / Double.valueOf(dangqianhuilv);
                listproduct.get(i).price = "" + jiage;//单价变化
                double shui = listproduct.get(i).tax * Double.valueOf(oldhuilv) / Double.valueOf(dangqianhuilv);
                listproduct.get(i).tax = shui;//税额变化
                double zhekouzhi = listproduct.get(i).zhekouzhi * Double.valueOf(oldhuilv) / Double.valueOf(dangqianhuilv);
                listproduct.get(i).zhekouzhi = zhekouzhi;//折扣金额变化
                double zongjia = listproduct.get(i).totalPrice * Double.valueOf(oldhuilv) / Double.valueOf(dangqianhuilv);
                listproduct.get(i).totalPrice = zongjia;//总价变化
                double xiaoji = listproduct.get(i).xiaojiprice * Double.valueOf(oldhuilv) / Double.valueOf(dangqianhuilv);
                listproduct.get(i).xiaojiprice = xiaoji;//小计
            }catch (Exception e){

            }

            // The currency is set even when the conversion above threw.
            listproduct.get(i).bizhong = bizhong;//将所有的数据里面的货币种类进行修改
        }

        busi_adapter.changeData(listproduct);

        notiJsonData();

        changeHuilvForAllDouble(oldhuilv,dangqianhuilv);
    }

    public void changeHuilvForAllDouble(String oldhuilv ,String huilv){
        //根据某个币种对所有数字进行修改
        xiaoji_zhi = 0 ;
        // The subtotal is rebuilt from the line totals instead of being scaled, because the line
        // totals have already been converted.
        for (int i = 0; i < listproduct.size(); i++) {
            try {
                xiaoji_zhi = xiaoji_zhi + listproduct.get(i).totalPrice;
            }catch (Exception e){
                xiaoji_zhi = 0;
            }
        }
        try {
            xiaoji_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(xiaoji_zhi)));
        }catch (Exception e){

        }
        // Converts the header amounts by old rate / new rate. With an old rate of 1 and a new rate
        // of 7, a discount of 70 becomes 10. Passing "1","1" leaves them unchanged and only
        // refreshes the text.
        zhekou_zhi = (zhekou_zhi) * Double.valueOf(oldhuilv) / Double.valueOf(huilv);
        shui_zhi = (shui_zhi) * Double.valueOf(oldhuilv) / Double.valueOf(huilv);
        tiaozheng_zhi = tiaozheng_zhi * Double.valueOf(oldhuilv) / Double.valueOf(huilv);

        // Grand total is subtotal minus discount plus tax plus adjustment. For example, 1000 - 100
        // + 117 + 10 = 1027.
        leiji_zhi = (xiaoji_zhi - zhekou_zhi + shui_zhi + tiaozheng_zhi);
        shui_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(shui_zhi)));
        tiaozheng_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(tiaozheng_zhi)));
        zhekou_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(zhekou_zhi)));
        leiji_value.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(leiji_zhi)));
    }



    public void getCompanyCurrency(){
        CCData.INSTANCE.getLightServiceNew().getCompanyCurrency().enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object data = response.body();
                if(data == null){
                    return;
                }
                ConpanyCurrencyBean bean = new Gson().fromJson(data.toString(),ConpanyCurrencyBean.class);
                if(bean == null){
                    return;
                }
                // Only the first entry's currency code is used. With an empty list,
                // companyCurrency keeps its earlier value.
                if(!ListUtils.isEmpty(bean.getData())){
                    companyCurrency = ((ConpanyCurrencyBean.DataBean) bean.getData().get(0)).getCurrencyCode();
                }

                setHuilv_value();

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }


    public void getPriceBook(){
        CCData.INSTANCE.getLightServiceNew().getPriceBook().enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object data = response.body();
                if(data == null){
                    return;
                }
                PickBookBean bean = new Gson().fromJson(data.toString(),PickBookBean.class);
                if(bean == null){
                    return;
                }
                pricedata = bean.getData();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }
    public void getPriceExchange(String onedollor ,String companyCurrency){
        String str = getJson(onedollor);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), str);
        CCData.INSTANCE.getLightServiceNew().getPriceExchange(body).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object data = response.body();
                if(data == null){
                    return;
                }

                String hason;
                try {
                    JSONObject object = new JSONObject(data.toString());
                    JSONObject object1 = object.getJSONObject("data");

                    // The rate is read under the currency code itself. A missing or non-numeric
                    // value makes BigDecimal throw, which leaves hason empty.
                    String rate = object1.optString(onedollor);
                    // toPlainString keeps the rate out of exponent form, so "1E+1" becomes "10".
                    hason = new BigDecimal(rate).toPlainString();
                } catch (Exception e) {
                    e.printStackTrace();
                    hason = "";
                }
                // The previous rate is shifted into oldhuilv before the new one is checked. A
                // failed lookup still leaves dangqianhuilv empty.
                oldhuilv = dangqianhuilv;
                dangqianhuilv = hason;

                if(!TextUtils.isEmpty(dangqianhuilv)){
                    huilv_value.setText("1 "+onedollor  +" = "+ NumberUtils.fmtMicrometerUp(new BigDecimal(dangqianhuilv))+" "+companyCurrency);
                    refAllMoneyForHuiLvOrBiZhong(oldhuilv,dangqianhuilv,onedollor);
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }/*编辑全部*/


    /**
     * Shows the exchange-rate row and fetches a rate whenever the record currency is non-empty and
     * differs from the company currency. Otherwise it hides the row, resets the rate to "1" and
     * recalculates all amounts from the previous rate (oldhuilv) to 1.
     */
    public void setHuilv_value() {
        if (!TextUtils.isEmpty(dangqianCurrency)
                && (!companyCurrency.equals(dangqianCurrency) || !dangqianCurrency.contains(companyCurrency))) {
            huilv_ll.setVisibility(View.VISIBLE);
            getPriceExchange(dangqianCurrency, companyCurrency);
        } else {
            huilv_ll.setVisibility(View.GONE);
            dangqianhuilv = "1";
            refAllMoneyForHuiLvOrBiZhong(oldhuilv, dangqianhuilv, companyCurrency);
        }
    }

    /**
     * Builds a one-key body such as {"recordCurrency":"CNY"} from the given currency. It returns
     * an empty string if the JSON cannot be built.
     */
    private String getJson(String companyCurrency) {
        JSONObject json = new JSONObject();
        try {
            json.put("recordCurrency", companyCurrency);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 地理定位
     */
    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 means the fix succeeded. On any other code the last known location
                // is used instead, so lastDBLocation is replaced on every callback.
                if (aMapLocation.getErrorCode() == 0) {
                    lastDBLocation = aMapLocation;

                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                    //定位失败了，先获取上一次定位成功的定位信息。
                }
            }
        });
    }

    /**
     * Every findViewById here must run before the listeners and adapters below, and before any
     * method that touches these fields. They are assigned only in this method.
     */
    private void initClick() {
        allLayout = (LinearLayout) findViewById(R.id.all_layout);
        container = (LinearLayout) findViewById(R.id.container);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        shangwulayout = (LinearLayout) findViewById(R.id.shangwulayout);
        master_layout = (LinearLayout) findViewById(R.id.master_layout);
        wing_cae = (TextView) findViewById(R.id.wing_cae);
        email_wing_cae=(TextView)findViewById(R.id.email_wing_cae);
        weakPromptToast = (WeakPromptToast) findViewById(R.id.name_cord_weaktoast);
        scrollcreatedit = (ScrollView) findViewById(R.id.scrollcreatedit);
        shangwulayout.setVisibility(View.GONE);
        jiage_value = (TextView) findViewById(R.id.jiage_value);
        huilv_value = (TextView) findViewById(R.id.huilv_value);
        jiage_label = (TextView) findViewById(R.id.jiage_label);
        huilv_label = (TextView) findViewById(R.id.huilv_label);

        huilv_ll = (LinearLayout) findViewById(R.id.huilv_ll);
        tianjia_shangwu = (LinearLayout) findViewById(R.id.tianjia_shangwu);
        tianjia_label = (TextView) findViewById(R.id.tianjia_label);

        bianjiquanbu = (LinearLayout) findViewById(R.id.bianjiquanbu);
        vline = findViewById(R.id.bianji_line_tianjia);

        xiaoji_value = (TextView) findViewById(R.id.xiaoji_value);
        zhekou_value = (TextView) findViewById(R.id.zhekou_value);
        shui_value = (TextView) findViewById(R.id.shui_value);
        leiji_value = (TextView) findViewById(R.id.leiji_value);
        tiaozheng_value = (TextView) findViewById(R.id.tiaozheng_value);

        xiaoji_bizhong = (TextView) findViewById(R.id.xiaoji_bizhong);
        zhekou_bizhong = (TextView) findViewById(R.id.zhekou_bizhong);
        shui_bizhong = (TextView) findViewById(R.id.shui_bizhong);
        leiji_bizhong = (TextView) findViewById(R.id.leiji_bizhong);
        tiaozheng_bizhong = (TextView) findViewById(R.id.tiaozheng_bizhong);

        xiaoji_name = (TextView) findViewById(R.id.xiaoji_name);
        zhekou_name = (TextView) findViewById(R.id.zhekou_name);
        shui_name = (TextView) findViewById(R.id.shui_name);
        leiji_name = (TextView) findViewById(R.id.leiji_name);
        tiaozheng_name = (TextView) findViewById(R.id.tiaozheng_name);
        shangwu_chanpinlist = (ListViewForScrollView) findViewById(R.id.shangwu_chanpinlist);

        busi_adapter = new BusinessProductListAdapter(getActivity());
        shangwu_chanpinlist.setAdapter(busi_adapter);

        position_layout = (LinearLayout) findViewById(R.id.position_layout);
        position_text = (TextView) findViewById(R.id.position_text);
        position_delete = (ImageView) findViewById(R.id.position_delete);


        selections_name_shangwu = (TextView) findViewById(R.id.selections_name_shangwu);

        headerbar.setVisibility(View.GONE);
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));
        headerbar.initAnimation();

        // Treats the soft keyboard as open when the root view is more than 200dp taller than
        // allLayout. For example, at density 3, 200dp is 600px, so a 1920px root over a 1100px
        // layout (820px gap) counts as open. This runs on every layout pass, and an empty
        // listfuwenben leaves nothing to update.
        allLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int rootViewHeight = allLayout.getRootView().getHeight();
                int keyHeight = allLayout.getHeight();
                if ((rootViewHeight - keyHeight) > SystemUtils.dpToPx(200.0F, getActivity())) {
                    if (!ListUtils.isEmpty(listfuwenben)) {
                        for (FuWenBenEdittext fuwenben : listfuwenben) {
                            fuwenben.setRuanjianpan(true);
                        }
                    }

                } else {
                    if (!ListUtils.isEmpty(listfuwenben)) {
                        for (FuWenBenEdittext fuwenben : listfuwenben) {
                            fuwenben.setRuanjianpan(false);
                        }
                    }
                }
            }
        });

        position_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除当前的位置信息
                position_layout.setVisibility(View.GONE);
                deleteLocation();
            }
        });
    }

    /**
     * currentLoc must already be set, because its address and altitude are read without a null
     * check. This clears the values held for submission (putObject) as well as the visible fields,
     * so fields without a view are also blanked.
     */
    public void deleteLocation() {
        position_layout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(currentLoc.getAddress())) {
            position_text.setText("");
        }
        if (getViewForApiName("altitude") != null) {
            // The altitude view is cleared only when the stored altitude is non-empty and is not
            // the literal "4.9E-324".
            if (!TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
                getViewForApiName("altitude").setText("");
            }
        }

        if (getViewForApiName("position") != null) {
            if (!TextUtils.isEmpty(currentLoc.getAddress())) {
                getViewForApiName("position").setText("");
            }
        }
        // Latitude and longitude fields are cleared without any condition.
        if (getViewForApiName("jingweidula") != null) {
            getViewForApiName("jingweidula").setText("");
        }
        if (getViewForApiName("jingweiduco") != null) {
            getViewForApiName("jingweiduco").setText("");
        }
        // The submitted altitude is blanked only when the stored altitude is not the literal
        // "4.9E-324". The position and coordinates are always blanked.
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

    /**
     * Reads one field from the first object of the draft JSON array. It returns "" when the draft
     * is empty, null or unparsable, and optString also gives "" for a missing key.
     */
    public String setData(String name) {
        String datas = "";
        if (!"".equals(caoGaoJson)) {
            if (caoGaoJson != null) {
                try {
                    JSONArray json = new JSONArray(caoGaoJson);
                    datas = json.optJSONObject(0).optString(name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return datas;
    }

    /**
     * 初始化界面
     */
    private void initView(CreateAndEditBean.CreateAndEditDate data) {
        // Failures in this block are swallowed. Any field assigned after the failing line keeps
        // its previous value.
        try {
            sectionsData = data.sections;
            skyeyesearch = data.businessVerify;

            if (data.dependContainer != null) {
                mapdependContain.put("master", data.dependContainer);
            }
            if (data.controlContainer != null) {
                mapcontrolContainer1.put("master", data.controlContainer);
            }
            if (data.fieldList != null) {
                mapfieldList.put("master", data.fieldList);
            }
            if (data.fieldReltaion != null) {
                mapfieldReltaion.put("master", data.fieldReltaion);
            }
            if (data.lookupList != null) {
                maplookupListx.put("master", data.lookupList);
            }
            if (data.jsonmsg != null) {
                mapjsonmsg.put("master", data.jsonmsg);
            }
            objectApiName = data.objectApiName;

            objectnames = data.tablabel;
            // An empty recordID means a new record. Otherwise the title switches to edit mode and
            // isEdite becomes true.
            if (StringUtils.isEmpty(recordID)) {
                headerbar.setTitle(mContext.getResources().getString(R.string.xinjian) + data.tablabel);
            } else {
                headerbar.setTitle(mContext.getResources().getString(R.string.bianjikong) + data.tablabel);
                isEdite = true;
            }
            xuanXiangKaName = data.tablabel;
            selections_name_shangwu.setText(data.tablabel + getString(R.string.products));
        } catch (Exception e) {
        }
        // Without sections, no views are built and the dynamic rules are never loaded.
        if (sectionsData == null) {
            return;
        }

        try {
            createItemView(sectionsData, isCaogao, skyeyesearch);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The rules are kept in DongTaiList so text watchers can run them again. They are first
        // applied only after the item views exist.
        if (!ListUtils.isEmpty(data.dynamicList)) {
            DongTaiList = data.dynamicList;
            getDongGuize(data.dynamicList);
        }

    }

    /**
     * Every edit in the given text view re-runs all dynamic rules. It does nothing when no rules
     * were loaded.
     */
    public void setListenerForTv(final TextView tv) {
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!ListUtils.isEmpty(DongTaiList)) {
                    getDongGuize(DongTaiList);
                }


            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This binds the host activity, not this fragment's view.
        ButterKnife.bind(getActivity());
    }


    /**
     * Copies the related record passed in (caeid, caename) into the matching field views and into
     * the submitted data. getArguments() must be non-null. chazhaodaizhi, which fills dependent
     * defaults, is called only while creating a record (recordID empty).
     */
    public void setDataView() {
        for (int i = 0; i < viewMap.size(); i++) {
//当选择关联关系对象时，控件进行赋值
            if (StringUtils.isNotEmpty(getArguments().getString("weburl"))) {
                if (!TextUtils.isEmpty(caeid)) {
                    if (!TextUtils.isEmpty(caename)) {
                        if ("url".equals(viewMap.get(i).name)) {
                            ForbidEmojiEditText url_value = (ForbidEmojiEditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                            url_value.setText(getArguments().getString("weburl"));
                        }
                        if ("asset".equals(viewMap.get(i).name)) {
                            TextView asset_value = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                            asset_value.setText(caename);
                            putObject(viewMap.get(i).name, caeid, true);
                            if (StringUtils.isEmpty(recordID)) {
                                chazhaodaizhi(caeid, viewMap.get(i).name);
                            }
                        }
                    }
                }
            }

            if (StringUtils.isNotEmpty(caeid) || StringUtils.isNotEmpty(caename)) {
                // Editable lookup fields (type M or Y) are filled only if they are still empty,
                // belong to objapiname, and have a fieldPropertyID equal to relationFieldId.
                if ("0".equals(viewMap.get(i).readonly) && ("M".equals(viewMap.get(i).type) || "Y".equals(viewMap.get(i).type))) {
                    TextView type_l_text = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                    if (type_l_text != null) {
                        if (type_l_text.getText().toString() == null || "".equals(type_l_text.getText().toString())) {//判断是否等于 null
                            if (StringUtils.isNotEmpty(objapiname)) {
                                objapiname.toLowerCase();
                                if (objapiname.equals(viewMap.get(i).objname)) {
                                    String fid = viewMap.get(i).fieldPropertyID;
                                    if (fid.equals(relationFieldId)) {
                                        if (!TextUtils.isEmpty(relationFieldId)) {
                                            if (relationFieldId.equals(viewMap.get(i).fieldPropertyID)) {
                                                type_l_text.setText(caename);
                                                putObject(viewMap.get(i).name, caeid, true);//父对象
                                                SetReturnvalueID(viewMap.get(i).name, caeid);
                                                if (StringUtils.isEmpty(recordID)) {
                                                    chazhaodaizhi(caeid, viewMap.get(i).name);
                                                }
                                            }
                                        } else {
                                            type_l_text.setText(caename);
                                            putObject(viewMap.get(i).name, caeid, true);//父对象
                                            SetReturnvalueID(viewMap.get(i).name, caeid);
                                            if (StringUtils.isEmpty(recordID)) {
                                                chazhaodaizhi(caeid, viewMap.get(i).name);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if ("bef".equals(prefix) || "bfa".equals(prefix)) {//这是关联关系跳转
                    TextView readonly_lable = null;
                    if ("1".equals(viewMap.get(i).readonly)) {
                        readonly_lable = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    } else {
                        readonly_lable = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                    }
                    if (readonly_lable != null) {
                        // caeid must be at least 3 characters long here. Ids starting with "003"
                        // or "004" go to whoid, and all others go to relateid. haveMark records
                        // that the field was filled from the passed record.
                        if (caeid != null && ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3)))) {
                            if ("whoid".equals(viewMap.get(i).name)) {
                                readonly_lable.setText(caename);
                                viewMap.get(i).haveMark = true;
                                putObject(viewMap.get(i).name, caeid, true);//父对象

                                SetReturnvalueID(viewMap.get(i).name, caeid);
                                if (StringUtils.isEmpty(recordID)) {
                                    chazhaodaizhi(caeid, viewMap.get(i).name);
                                }
                            }
                        } else if ("relateid".equals(viewMap.get(i).name)) {
                            readonly_lable.setText(caename);
                            viewMap.get(i).haveMark = true;
                            putObject(viewMap.get(i).name, caeid, true);//父对象
                            SetReturnvalueID(viewMap.get(i).name, caeid);
                            if (StringUtils.isEmpty(recordID)) {
                                chazhaodaizhi(caeid, viewMap.get(i).name);
                            }
                        }
                    }
                } else if ("1".equals(viewMap.get(i).readonly)) {// 只读的关联字段
                    TextView readonly_text = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (readonly_text != null && StringUtils.isNotEmpty(objapiname)) {
                        objapiname.toLowerCase();
                        if (objapiname.equals(viewMap.get(i).objname)
                                && viewMap.get(i).fieldPropertyID.equals(relationFieldId)) {
                            if (!TextUtils.isEmpty(relationFieldId)) {
                                if (relationFieldId.equals(viewMap.get(i).fieldPropertyID)) {
                                    readonly_text.setText(caename);
                                    putObject(viewMap.get(i).name, caeid, true);//父对象
                                    SetReturnvalueID(viewMap.get(i).name, caeid);
                                    if (StringUtils.isEmpty(recordID)) {
                                        chazhaodaizhi(caeid, viewMap.get(i).name);
                                    }
                                }
                            } else {
                                readonly_text.setText(caename);
                                putObject(viewMap.get(i).name, caeid, true);//父对象
                                SetReturnvalueID(viewMap.get(i).name, caeid);
                                if (StringUtils.isEmpty(recordID)) {
                                    chazhaodaizhi(caeid, viewMap.get(i).name);
                                }
                            }
                        }
                    }
                }
            }
//当需要切换记录类型时，对控件进行赋值
            if (StringUtils.isNotEmpty(chanegrecordtypeID) || StringUtils.isNotEmpty(changeRecordName)) {
                if ("recordtype".equals(viewMap.get(i).name)) {
                    if ("1".equals(viewMap.get(i).readonly)) {
                        TextView recordtypetv = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        recordtypetv.setText(changeRecordName);

                        recordtypetv.getText().toString();
                        putObject("recordtype", chanegrecordtypeID, true);
                    }
                }
                putObject("recordtype", chanegrecordtypeID, true);
            }

            /*
           默认值是负责人的处理，负责人字段的显示需要关联关系字段来处理。
          */
            if (("M".equals(viewMap.get(i).type) || "Y".equals(viewMap.get(i).type))
                    && "ownerid".equals(viewMap.get(i).name) && "1".equals(viewMap.get(i).readonly)) {
                if (StringUtils.isEmpty(recordID)) {//新建
                    if (!TextUtils.isEmpty(viewMap.get(i).fieldValueId) && StringUtils.isEmpty(recordID)) {
                        chazhaodaizhi(viewMap.get(i).fieldValueId, viewMap.get(i).name);
                    }
                }
            }
        }
    }//合计、小计、折扣、税和调整


    /**
     * 点击右上角保存
     */
    public void onClickRight(boolean iszhucong, ZentaRioTitleBar titleBar, CallLogLoadingDialog loadingdialog) {
        this.iszhucong = iszhucong;
        MaincloudCCTitleBar = titleBar;
        MainloadingDialog = loadingdialog;
        // While an image is still loading the save is refused and the title bar is enabled again.
        // Past this point the right button is disabled so the save cannot be started twice while
        // it runs.
        if (imgstate != 0) {//判断是否加载过当前图片
            loadingdialog.dismiss();
            titleBar.setRightUnClick(true);
            titleBar.setRightTextEnabl(true);
            loadingdialog.dismiss();
            Toast.makeText(getActivity(), mContext.getResources().getString(R.string.waitimgload), Toast.LENGTH_SHORT).show();
            return;
        }
        titleBar.setRightUnClick(false);
        titleBar.setRightTextEnabl(false);
        headerbar.setRightTextIsClick(false);
        fouseconter();
        /**
         * 首先给最后布局的码上号
         */
        isDone(null, null, null);

        // The checks run in this order and only the first failing one sets its message. imagecheck
        // and filecheck are reset to true once reported.
        if (isemailfirst) {//邮箱填写的不对
            isalldone = "-1";
            email_wing_cae.setText(mContext.getResources().getString(R.string.enter_youxiang));
        } else if (istimefirst) {//时间选择是过去的时间
            isalldone = "-1";
            email_wing_cae.setText(mContext.getResources().getString(R.string.enter_time));
        } else if (!imagecheck) {//图片交验错误码
            imagecheck = true;
            isalldone = "-1";
            email_wing_cae.setText(R.string.tupianjiaoyan);
        } else if (!filecheck) {//文件交验错误码
            filecheck = true;
            isalldone = "-1";
            email_wing_cae.setText(R.string.wenjianjiaoyan);
        }
        // A new record sends its record type; an existing one sends its id.
        if (StringUtils.isEmpty(recordID)) {
            putObject("recordtype", RecordTypeID, true);
        } else {
            putObject("id", recordID, true);
        }
        if ("bfa".equals(prefix)) {    //行动计划任务
            putObject("istask", "1", true);
        } else if ("bef".equals(prefix)) { //行动计划项目
            putObject("istask", "0", true);
        }

        // The action plan prefixes are checked on both prefix and recordidsubp.
        if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp)) {
            try {
                object.put("Not_insert_chatter_flag", "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // If the field named by apiname is still empty, it is filled with caeid.
        if (TextUtils.isEmpty(object.optString(apiname))) {
            try {
                object.put(apiname, caeid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        /**
         * 价格本的金额填充计算
         */
        if (!ListUtils.isEmpty(listSave)) {
            if (!TextUtils.isEmpty(masterExtralBean.xiaoji_key))
                putObject(masterExtralBean.xiaoji_key, xiaoji_zhi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.zhekou_key))
                putObject(masterExtralBean.zhekou_key, zhekou_zhi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.shui_key))
                putObject(masterExtralBean.shui_key, shui_zhi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.tiaozheng_key))
                putObject(masterExtralBean.tiaozheng_key, tiaozheng_zhi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.zongjia_key))
                putObject(masterExtralBean.zongjia_key, leiji_zhi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.zhekoubaifenbi_key) && zhekou_baifenbi != 0)
                putObject(masterExtralBean.zhekoubaifenbi_key, zhekou_baifenbi + "", true);
            if (!TextUtils.isEmpty(masterExtralBean.shuizhong_key))
                putObject(masterExtralBean.shuizhong_key, shuizhong_zhi, true);
            if (!TextUtils.isEmpty(masterExtralBean.selectediscount))
                putObject(masterExtralBean.selectediscount, choose_baifenbi_zhijiejianjia, true);
            if (!TextUtils.isEmpty(masterExtralBean.jiage_key))
                putObject(masterExtralBean.jiage_key, jiages_id, true);
        }

        caeDate = object.toString();
        // The data sent is a JSON array holding the one object, e.g. {"id":"a"} becomes
        // [{"id":"a"}]. It is built before the network check and is what the offline draft stores.
        caeDate = "[" + caeDate + "]";
        tagtag = 0;
        //请检查网络是否链接！！
        boolean netConnected = NetStateUtils.isNetworkConnected(getActivity());
        // Offline, the data is stored as a draft and the screen is left without looking at
        // isalldone. Check results are acted on only in the online branch below.
        if (!netConnected) {
            if ("caoGaoXiang".equals(getArguments().getString("caoGaoXiang"))) {
                // The draft to delete is picked by the position held in NewDraftBoxActivity within
                // the list from queryAll. Only DbException is caught, so the index must fall
                // inside that list.
                int arrIndex = NewDraftBoxActivity.instances.getItemPosition();
                try {
                    deleOldList = caoGaoDB.queryAll();
                    if (deleOldList != null) {
                        caoGaoDB.deleteData("" + deleOldList.get(arrIndex).getId());
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            if (StringUtils.isEmpty(recordID)) {
                caoGaoTable.setTypes("create");
            } else {
                caoGaoTable.setTypes("edit");
            }
            caoGaoTable.setObjectId(recordID);
            caoGaoTable.setXxkName(xuanXiangKaName);
            caoGaoTable.setXxkId(prefix);
            caoGaoTable.setJiluId(RecordTypeID);
            caoGaoTable.setSaveData(caeDate);
            caoGaoTable.setObjectApiName(objectApiName);
            try {
                if (StringUtils.isEmpty(recordID)) { //新建保存
                    caoGaoDB.addData(caoGaoTable);
                } else { //编辑没有保存
                    // A create always adds a new draft row. An edit goes through saveOrUpdate with
                    // recordID.
                    caoGaoDB.saveOrUpdate(caoGaoTable, recordID);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            Toast.makeText(getActivity(), getString(R.string.caogaosave), Toast.LENGTH_SHORT).show();
            if (StringUtils.isEmpty(recordID)) {
                if (RecordtypeActivity.instance != null) {
                    RecordtypeActivity.instance.finish();
                }
                NewCreateSaveIml.getInstance().setSaveData();
                NewCreateSaveIml.getInstance().setSaveDataMain();
                getActivity().finish();
            } else {
                // The first three characters of recordID choose the next screen, so recordID needs
                // at least three characters here. "bef" gives CODE 1 and "bfa" gives CODE 2.
                String NameKey = recordID.substring(0, 3);
                if ("bef".equals(NameKey)) {
                    if (comeFrom == 1) {
                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                        intent.putExtra("web", caeid);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
                        intent.putExtra("mRecordId", recordID);
                        intent.putExtra("CODE", 1);
                        intent.putExtra("huncundata", caeDate);
                        intent.putExtra("SIGN", true);
                        startActivity(intent);
                    }
                    getActivity().finish();
                } else if ("bfa".equals(NameKey)) {
                    if (comeFrom == 1) {
                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                        intent.putExtra("web", caeid);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
                        intent.putExtra("mRecordId", recordID);
                        intent.putExtra("CODE", 2);
                        intent.putExtra("huncundata", caeDate);
                        intent.putExtra("SIGN", true);
                        startActivity(intent);
                    }
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                    intent.putExtra("web", recordID);
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordID));
                    // CLEAR_TOP closes the activities above an existing BeauInfoActivity in the
                    // task instead of stacking another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("huncundata", caeDate);
                    intent.putExtra("issave", "updata");
                    startActivity(intent);
                    getActivity().finish();
                }
            }

        } else {
            // The social URL message overwrites any earlier check text but does not itself set
            // isalldone.
            if (socialTag != -1) {
                if (socialTag == 1) {
                    email_wing_cae.setText(getResources().getString(R.string.hefade) + " twitter.com URL");
                } else if (socialTag == 2) {
                    email_wing_cae.setText(getResources().getString(R.string.hefade) + " facebook.com URL");
                } else if (socialTag == 3) {
                    email_wing_cae.setText(getResources().getString(R.string.hefade) + " linkedin.com URL");
                }
            }
            // "-1" marks a failed check. It is set back to "001w" so the next click starts clear,
            // caeDate is set to "-1", and the save button is enabled again. Nothing is uploaded.
            if ("-1".equals(isalldone)) {
                email_wing_cae.setVisibility(View.VISIBLE);
                wing_cae.setVisibility(View.VISIBLE);
                caeDate = "-1";
                isalldone = "001w";
                scrollcreatedit.fullScroll(ScrollView.FOCUS_UP);
                titleBar.setRightUnClick(true);
                titleBar.setRightTextEnabl(true);
                loadingdialog.dismiss();
                return;
            } else {
                email_wing_cae.setVisibility(View.GONE);
            }
            sendImagePush();
        }
    }

    /**
     * 拼接 文件字段   通用 字段名字:123,1234,1234
     *
     * @param dList
     * @param key
     */
    public void addFileObject(List<FileItem> dList, String key) {
        try {
            StringBuffer jsb = new StringBuffer();
            for (int i = 0; i < dList.size(); i++) {
                if (i == dList.size() - 1) {
                    jsb.append(dList.get(i).id);
                } else {
                    jsb.append(dList.get(i).id + ",");
                }

            }
            // opt returns non-null for any stored value, even "", so an existing key is extended
            // only when the new IDs are not empty. For example, stored "x" and items a, b give
            // "x,a,b". An absent key gets the joined IDs, or "" for an empty list.
            if (object.opt(key) != null) {
                if (jsb.length() > 0) {
                    object.put(key, object.opt(key) + "," + jsb);
                }
            } else {
                object.put(key, jsb);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param list 文件集合
     * @param key  文件字段名
     */
    private void uploadFiles(List<FileItem> list, String key) {
        ++postFile;
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.setMultipart(true);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "uploadMultiFile");
        params.addBodyParameter("description", "");

        List<String> oldId = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            /**
             * 这里添加新的文件   区分有地址的是新上传的
             */
            if (list.get(i).uri != null) {
                File files;
                String pathe;
                if ("file".equalsIgnoreCase(list.get(i).uri.getScheme())) {
                    list.get(i).uri.getPath();
                }
                int currentApiVersion = Build.VERSION.SDK_INT;
                if (currentApiVersion > 19) {
                    pathe = ImageUtil.getPath(getActivity(), list.get(i).uri);
                } else {
                    pathe = ImageUtil.getRealPathFromURI(list.get(i).uri, getActivity());
                }

                // When neither helper yields a path, the decoded path part of the URI is used.
                if (pathe == null) {
                    pathe = list.get(i).uri.getEncodedPath();
                    if (pathe != null) {
                        pathe = Uri.decode(pathe);
                    }
                }
                files = new File(pathe);

                params.addBodyParameter("Filedata", files, "multipart/form-data");
            } else {
                oldId.add(list.get(i).id);
            }
        }
        try {
            StringBuffer jsb = new StringBuffer();
            for (int i = 0; i < oldId.size(); i++) {
                if (i == oldId.size() - 1) {
                    jsb.append(oldId.get(i));
                } else {
                    jsb.append(oldId.get(i) + ",");
                }
            }
            // The IDs of files already on the server replace whatever the field held. IDs returned
            // by the upload are appended in onSuccess, e.g. old "f1,f2" plus new "f3" gives
            // "f1,f2,f3".
            object.put(key, jsb);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ++postFile1;
                FileInfoSaveEntity fileInfoSaveEntity = new Gson().fromJson(result, FileInfoSaveEntity.class);
                StringBuffer jsb = new StringBuffer();
                if (!ListUtils.isEmpty(fileInfoSaveEntity.data)) {
                    try {
                        for (int i = 0; i < fileInfoSaveEntity.data.size(); i++) {
                            if (i == fileInfoSaveEntity.data.size() - 1) {
                                jsb.append(fileInfoSaveEntity.data.get(i).fileinfoid);
                            } else {
                                jsb.append(fileInfoSaveEntity.data.get(i).fileinfoid + ",");
                            }
                        }
                        if (!TextUtils.isEmpty(object.optString(key))) {//如果是编辑并且老的上传已经存在用拼接
                            object.put(key, object.get(key) + "," + jsb);

                        } else {
                            object.put(key, jsb);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // postFile counts file uploads started and postFile1 counts their callbacks;
                // SendData runs when the last callback brings them level. Success and error both
                // advance the count, so a failed upload still lets the save go on, with only the
                // older file IDs in the field. Neither counter is reset, so they stay level
                // between saves.
                if (postFile1 == postFile) {
                    SendData(false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ++postFile1;
                if (postFile1 == postFile) {
                    SendData(false);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });
    }

    //1111111111111111 图片上传
    public void sendImagePush() {
        post = 0;//异步标示
        post1 = 0;//回调标识
        boolean isallFile = false;
        for (int i = 0; i < viewMap.size(); i++) {
            ViewValue viewValue = viewMap.get(i);
            // Only editable IMG fields whose zentarioImgType is not "url" are handled. A field with
            // no images is written as an empty string.
            if ("0".equals(viewValue.readonly) && "IMG".equals(viewValue.type) && !"url".equals(viewValue.zentarioImgType)) {  //判断不是只可读
                if (!ListUtils.isEmpty(mAddImageArrayMap.get(viewValue.name))) {
                    int k = 0;
                    StringBuffer sb = new StringBuffer();
                    for (int j = 0; j < mAddImageArrayMap.get(viewValue.name).size(); j++) {
                        // One image without an imageID sends the whole list of that field for
                        // upload, including images that already have IDs. Only when every image
                        // has an ID are the IDs joined with ";" and written directly, e.g.
                        // "a;b;c".
                        if (TextUtils.isEmpty(mAddImageArrayMap.get(viewValue.name).get(j).imageID)) {//如果说有没有写imageid的图片 则上传
                            k = 1;
                            break;
                        } else {
                            if (j == mAddImageArrayMap.get(viewValue.name).size() - 1) {
                                sb.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID);
                            } else {
                                sb.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID + ";");
                            }
                        }
                    }
                    if (k == 1) {
                        post1++;
                        for (int j = 0; j < mAddImageArrayMap.get(viewValue.name).size(); j++) {
                            Log.d("imagenum准备上传", "key是：" + viewValue.name + "   " + mAddImageArrayMap.get(viewValue.name).get(j).path + " 名字： " + mAddImageArrayMap.get(viewValue.name).get(j).fileName);
                        }
                        dynamicControl.sendPhotoCreateForLixinghang(mAddImageArrayMap.get(viewValue.name), viewValue.name);
                        isallFile = true;
                    } else {
                        putObject(viewValue.name, sb.toString(), true);
                    }
                } else {
                    putObject(viewValue.name, "", true);
                }
            }
        }
        // post1 is raised only when an upload is started. When no field needs uploading, both
        // counters are zero and the chain moves straight to files. Otherwise onEventMainThread
        // continues the chain.
        if (!isallFile && post == post1) {
            sendFileData();
        }
    }

    /**
     * Whether the list holds a newly added file: only those carry a uri.
     */
    private boolean hasNewFile(List<FileItem> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).uri != null) {
                return true;
            }
        }
        return false;
    }

    //1111111111111111 文件上传
    public void sendFileData() {
        boolean isallFile = false;
        if (mAddFileArrayMap.size() > 0) {
            for (String key : mAddFileArrayMap.keySet()) {
                if (mAddFileArrayMap.get(key) != null) {
                    if (mAddFileArrayMap.get(key).size() > 0) {
                        // One file with a uri makes the whole list go through uploadFiles, which
                        // keeps the old IDs and adds the new ones. Lists holding only old files
                        // are left for SendData.
                        if (hasNewFile(mAddFileArrayMap.get(key))) {
                            uploadFiles(mAddFileArrayMap.get(key), key);//有新加文件 则全部一起上传  字段名为key
                            isallFile = true;
                        }

                    } else {
                        try {
                            object.put(key, "");//没有文件时写空
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // If no file upload was started, the data goes out at once. Otherwise the last upload
        // callback calls SendData.
        if (!isallFile) {
            SendData(true);
        }
    }


    public void SendData(boolean sendjson) {
        // Runs after every upload has reported back. For each non-empty list holding only old
        // files, addFileObject appends the IDs of all its items to the value already in the
        // field; a list with a new file was written by uploadFiles.
        if (mAddFileArrayMap.size() > 0) {
            for (String key : mAddFileArrayMap.keySet()) {
                if (mAddFileArrayMap.get(key) != null) {
                    if (mAddFileArrayMap.get(key).size() > 0) {
                        if (!hasNewFile(mAddFileArrayMap.get(key))) {
                            addFileObject(mAddFileArrayMap.get(key), key);
                        }
                    } else {
                        try {
                            object.put(key, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        caeDate = object.toString();
        caeDate = "[" + caeDate + "]";
        tagtag = 0;
        // Without a listener nothing is sent. In form mode (iszhucong) the JSON goes to the
        // listener instead of setHttpUpData.
        if (mListener != null) {
            if (!iszhucong) {
                setHttpUpData();
            } else {//如果是表单形式 会有表单形式的回调
                if (mListener != null) {
                    mListener.onFragmentInteraction(caeDate);
                }
            }
        }

    }

    /**
     * 判断是否是图片
     *
     * @param imgePath
     * @return
     */
    private boolean isPicType(String imgePath) {
        // Matching is by substring anywhere in the path, e.g. "/png_dir/a.txt" counts as an image.
        // Only jpg and png are also matched in upper case, and any path with "tiff" already
        // matches "tif".
        if (imgePath == null || TextUtils.isEmpty(imgePath)) {
            return false;
        } else if (imgePath.contains("jpg") || imgePath.contains("JPG")) {
            return true;
        } else if (imgePath.contains("png") || imgePath.contains("PNG")) {
            return true;
        } else if (imgePath.contains("jpeg")) {
            return true;
        } else if (imgePath.contains("bmp")) {
            return true;
        } else if (imgePath.contains("gif")) {
            return true;
        } else if (imgePath.contains("heic")) {
            return true;
        } else if (imgePath.contains("heif")) {
            return true;
        } else if (imgePath.contains("hevc")) {
            return true;
        } else if (imgePath.contains("tif")) {
            return true;
        } else if (imgePath.contains("tiff")) {
            return true;
        } else {
            return false;
        }
    }

    //iEventLife
    public void onEventMainThread(PushImgCreateBean bean) {

        ++post;
        if (bean.isok) {
            if (!TextUtils.isEmpty(bean.imageIds)) {
                // On success, an empty imageIds leaves the field unchanged.
                putObject(bean.name, bean.imageIds, true);
            }
        } else {
            LayoutInflater inflatere = LayoutInflater.from(getActivity());
            View layoute = inflatere.inflate(R.layout.toast_white_crying_face_child, null);
            TextView withre_cae_titlee = (TextView) layoute.findViewById(R.id.white_crying_face_titles);
            withre_cae_titlee.setText(bean.message);
            ToastUtil toasty = new ToastUtil(getActivity(), layoute, Toast.LENGTH_SHORT);
            // A failed upload shows its message for 3000 ms and leaves the field as it was.
            toasty.Indefinite(getActivity(), "", 3000).show();
        }
        Log.d("imagenum接受上传", "key是：   " + bean.name + "数据是：" + bean.imageIds);
        // Each upload event counts as finished whether it succeeded or not. File uploads start
        // only after every image upload started in sendImagePush has reported back.
        if (post == post1) {
            sendFileData();
        }
    }


    /**
     * 刷新页面布局的一些样式
     */
    public void refView() {
        // All eight lists are rebuilt from listGuize on every call. Without the clear, entries
        // from earlier rules would keep applying after they no longer hold. The views themselves
        // are not reset, so a field or section changed by an earlier call keeps that state unless
        // a current rule touches it.
        itemListallow.clear();  // 绘制布局的所有信息
        itemListno.clear();//所有隐藏字段
        itemSectionallow.clear();//布局从隐藏到显示的集合
        itemSectionno.clear();//布局从显示到隐藏的集合
        itemRequis.clear();//所有必填信息
        itemRequisNo.clear();//所有不必填信息 解除必填的
        itemReadOnlyNo.clear();//所有解除只读信息
        itemReadOnly.clear();//所有只读信息

        for (int i = 0; i < listGuize.size(); i++) {
            // Each rule feeds one of two sets of lists. An allowed rule adds its fields to the
            // required, show, read-only and section-show lists. Any other rule adds the same
            // entries to the lift-required, hide, lift-read-only and section-hide lists. So the
            // show fields of a rule that is not allowed get hidden.
            if (listGuize.get(i).isAllow) {

                //处理必填配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int k = 0; k < listGuize.get(i).action_requireds.size(); k++) {
                        CreateAndEditDongTai.ActionRequireds requis = listGuize.get(i).action_requireds.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = requis.actionid;
                        item.fieldName = requis.fieldName;
                        item.fieldType = requis.fieldType;
                        item.field_id = requis.field_id;
                        item.labelName = requis.labelName;
                        item.mainconditionid = requis.mainconditionid;
                        item.secondconditionid = requis.secondconditionid;
                        item.type = requis.type;
                        // Required entries also carry the section id, which show and read-only
                        // entries do not.
                        item.sectionid = requis.sectionId;
                        itemRequis.add(item);
                    }
                }

                //处理显示配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int k = 0; k < listGuize.get(i).action_showFields.size(); k++) {
                        CreateAndEditDongTai.ActionShowFields sciofi = listGuize.get(i).action_showFields.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = sciofi.actionid;
                        item.fieldName = sciofi.fieldName;
                        item.fieldType = sciofi.fieldType;
                        item.field_id = sciofi.field_id;
                        item.labelName = sciofi.labelName;
                        item.mainconditionid = sciofi.mainconditionid;
                        item.secondconditionid = sciofi.secondconditionid;
                        item.type = sciofi.type;
                        itemListallow.add(item);
                    }
                }


                //处理只读配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int k = 0; k < listGuize.get(i).action_readonlys.size(); k++) {
                        CreateAndEditDongTai.ActionShowaReadonlys readonlys = listGuize.get(i).action_readonlys.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = readonlys.actionid;
                        item.fieldName = readonlys.fieldName;
                        item.fieldType = readonlys.fieldType;
                        item.field_id = readonlys.field_id;
                        item.labelName = readonlys.labelName;
                        item.mainconditionid = readonlys.mainconditionid;
                        item.secondconditionid = readonlys.secondconditionid;
                        item.type = readonlys.type;
                        // The image type is copied from the viewMap entry with the same name. With
                        // several matches the last one wins; with none it stays null. Every
                        // viewMap entry needs a non-null name, or equals throws.
                        for(int q=0;q<viewMap.size();q++){
                            if(viewMap.get(q).name.equals(readonlys.fieldName)){
                                item.zentarioImgType=viewMap.get(q).zentarioImgType;
                            }

                        }
                        itemReadOnly.add(item);
                    }
                }



                //处理显示布局规则配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int k = 0; k < listGuize.get(i).action_showSections.size(); k++) {
                        CreateAndEditDongTai.ActionShowSections sciofi = listGuize.get(i).action_showSections.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = sciofi.actionid;
                        // Section entries carry only ids and type, and their fieldType stays null.
                        // They are used only in the section passes at the end.
                        item.sectionid = sciofi.section_id;
                        item.mainconditionid = sciofi.mainconditionid;
                        item.secondconditionid = sciofi.secondconditionid;
                        item.type = sciofi.type;
                        itemSectionallow.add(item);
                    }
                }
            } else {

                //处理解除必填配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int k = 0; k < listGuize.get(i).action_requireds.size(); k++) {
                        CreateAndEditDongTai.ActionRequireds requis = listGuize.get(i).action_requireds.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = requis.actionid;
                        item.fieldName = requis.fieldName;
                        item.fieldType = requis.fieldType;
                        item.field_id = requis.field_id;
                        item.labelName = requis.labelName;
                        item.mainconditionid = requis.mainconditionid;
                        item.secondconditionid = requis.secondconditionid;
                        item.type = requis.type;
                        item.sectionid = requis.sectionId;
                        itemRequisNo.add(item);
                    }
                }


                //处理显示配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int k = 0; k < listGuize.get(i).action_showFields.size(); k++) {
                        CreateAndEditDongTai.ActionShowFields sciofi = listGuize.get(i).action_showFields.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = sciofi.actionid;
                        item.fieldName = sciofi.fieldName;
                        item.fieldType = sciofi.fieldType;
                        item.field_id = sciofi.field_id;
                        item.labelName = sciofi.labelName;
                        item.mainconditionid = sciofi.mainconditionid;
                        item.secondconditionid = sciofi.secondconditionid;
                        item.type = sciofi.type;
                        itemListno.add(item);
                    }
                }


                //处理只读配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int k = 0; k < listGuize.get(i).action_readonlys.size(); k++) {
                        CreateAndEditDongTai.ActionShowaReadonlys readonlys = listGuize.get(i).action_readonlys.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = readonlys.actionid;
                        item.fieldName = readonlys.fieldName;
                        item.fieldType = readonlys.fieldType;
                        item.field_id = readonlys.field_id;
                        item.labelName = readonlys.labelName;
                        item.mainconditionid = readonlys.mainconditionid;
                        item.secondconditionid = readonlys.secondconditionid;
                        item.type = readonlys.type;
                        for(int q=0;q<viewMap.size();q++){
                            if(viewMap.get(q).name.equals(readonlys.fieldName)){
                                item.zentarioImgType=viewMap.get(q).zentarioImgType;
                            }

                        }
                        itemReadOnlyNo.add(item);
                    }
                }


                //处理显示布局规则配置的字段
                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int k = 0; k < listGuize.get(i).action_showSections.size(); k++) {
                        CreateAndEditDongTai.ActionShowSections sciofi = listGuize.get(i).action_showSections.get(k);
                        Viewitem item = new Viewitem();
                        item.actionid = sciofi.actionid;
                        item.sectionid = sciofi.section_id;
                        item.mainconditionid = sciofi.mainconditionid;
                        item.secondconditionid = sciofi.secondconditionid;
                        item.type = sciofi.type;
                        itemSectionno.add(item);
                    }
                }


            }


        }




        //到所有布局中查找对应的来 并加动态值来
        for (int i = 0; i < viewMap.size(); i++) {

            //处理解除只读,，名字对应就不隐藏了 解除只读
            for (int q = 0; q < itemReadOnlyNo.size(); q++) {
                // For each view the rule lists are applied in a fixed order: lift read-only, lift
                // required, set required, set read-only, hide, show. A later step overwrites an
                // earlier one. With conflicting rules a field therefore ends required rather than
                // not, read-only with its required mark cleared, and visible rather than hidden.
                // "LT" matches the field name or the name plus "la" or "co". "AD" matches the name
                // or the name plus one of the suffixes listed in each branch.
                if ("LT".equals(itemReadOnlyNo.get(q).fieldType)) {
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName)
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "la")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "co")) {
                        LinearLayout zhidu = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout noInput = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (zhidu != null && noInput != null) {
                            // A view whose base readonly flag is "1" is never unlocked here.
                            // Otherwise the required mark is restored from the base isRequired
                            // rather than from any rule: base "1" shows the mark again, anything
                            // else hides it.
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                zhidu.setVisibility(View.GONE);
                                noInput.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                } else if ("AD".equals(itemReadOnlyNo.get(q).fieldType)) {
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName)
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "001")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "00")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "01")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "02")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "05")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName + "04")) {
                        LinearLayout zhidu = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout noInput = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (zhidu != null && noInput != null) {
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                zhidu.setVisibility(View.GONE);
                                noInput.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if ("IMG".equals(itemReadOnlyNo.get(q).fieldType)
                        && !"url".equals(itemReadOnlyNo.get(q).zentarioImgType)) {
                        TextView addimg = viewMap.get(i).imgpushtv;
                        TextView xian_line = viewMap.get(i).line_xian_img;
                        ImageView imageViewBT= viewMap.get(i).imageViewBT;
                        GridViewInputImgAdapter gridViewInputImgAdapter= viewMap.get(i).gridViewInputImgAdapter;
                        // Unlike the other branches of this step, image views are taken from
                        // viewMap. The base isRequired is copied back into viewMap so that the
                        // mark and the flag agree, but only when the mark view exists.
                        if (viewMap.get(i).name.equals(itemReadOnlyNo.get(q).fieldName)) {
                            if(!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)){
                                    if (imageViewBT!=null){
                                        imageViewBT.setVisibility(View.VISIBLE);
                                        viewMap.get(i).isRequired="1";
                                    }
                                }else{
                                    if (imageViewBT!=null){
                                        imageViewBT.setVisibility(View.GONE);
                                        viewMap.get(i).isRequired="0";
                                    }
                                }
                                if (addimg!=null&&xian_line!=null){
                                    addimg.setVisibility(View.VISIBLE);
                                    xian_line.setVisibility(View.GONE);
                                }
                                if (gridViewInputImgAdapter!=null){
                                    gridViewInputImgAdapter.setzhidu(false);
                                }
                            }
                        }
                } else {
                    // Plain fields and "url" images match by exact name only, with no suffixed
                    // views.
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(q).fieldName)) {
                        LinearLayout zhidu = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout noInput = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (zhidu != null && noInput != null) {
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                zhidu.setVisibility(View.GONE);
                                noInput.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }


            //处理解除必填
            for (int k = 0; k < itemRequisNo.size(); k++) {
                if ("LT".equals(itemRequisNo.get(k).fieldType)) {    //处理关联类型的，
                    if (viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName)
                            || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "la")
                            || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "co")) {

                        ImageView mandatory = viewMap.get(i).imageViewBT;
                        // Lifting a rule requirement never clears a field that the base layout
                        // marks required ("1"). The flag in viewMap is reset to "0" only when the
                        // mark view exists.
                        if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                            if (mandatory != null) {
                                mandatory.setVisibility(View.GONE);
                                viewMap.get(i).isRequired = "0";
                            }
                        }
                    }
                }else if ("AD".equals(itemRequisNo.get(k).fieldType)) {    //处理地址类型
                    // Views whose zentarioImgType equals LOCATION_DINGWEI_TYPE are left out of this
                    // step even when their name matches. The hide, show, set-required and
                    // lift-read-only steps have no such check.
                    if(!LOCATION_DINGWEI_TYPE.equals(yemianBujuLayoutData.get(i).zentarioImgType)) { //这是地址类型
                        if (viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "001")
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "00")
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "01")
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "02")
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "05")
                                || viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName + "04")) {
                            ImageView mandatory = viewMap.get(i).imageViewBT;
                            if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                if (mandatory != null) {
                                    mandatory.setVisibility(View.GONE);
                                    viewMap.get(i).isRequired = "0";
                                }
                            }
                        }
                    }
                }else {//所有字段的处理
                    if (viewMap.get(i).name.equals(itemRequisNo.get(k).fieldName)) {
                        ImageView mandatory = viewMap.get(i).imageViewBT;
                        if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                if (mandatory != null) {
                                    mandatory.setVisibility(View.GONE);
                                    viewMap.get(i).isRequired = "0";
                                }
                        }
                    }
                }
            }


            for (int k = 0; k < itemRequis.size(); k++) {

                if ("LT".equals(itemRequis.get(k).fieldType)) {    //处理关联类型的，
                    if (viewMap.get(i).name.equals(itemRequis.get(k).fieldName)
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "la")
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "co")) {
                        ImageView mandatory = viewMap.get(i).imageViewBT;
                        if (mandatory != null) {
                            mandatory.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }

                    }
                } else if ("AD".equals(itemRequis.get(k).fieldType)) {    //处理地址类型
                    // This branch matches only the "001", "00", "02" and "04" suffixes. Views
                    // ending in "01" or "05" keep their current required mark when the rule
                    // applies.
                    if (viewMap.get(i).name.equals(itemRequis.get(k).fieldName)
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "001")
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "00")
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "02")
                            || viewMap.get(i).name.equals(itemRequis.get(k).fieldName + "04")) {
                        ImageView mandatory = viewMap.get(i).imageViewBT;
                        if (mandatory != null) {
                            mandatory.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }

                    }
                }else {//所有字段的处理
                    if (viewMap.get(i).name.equals(itemRequis.get(k).fieldName)) {
                        ImageView mandatory = viewMap.get(i).imageViewBT;
                        if (mandatory != null) {
                            mandatory.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";

                        }
                    }
                }
            }






            for (int k = 0; k < itemReadOnly.size(); k++) {
                LinearLayout zhidu = viewMap.get(i).ll_readonly;
                LinearLayout noInput = viewMap.get(i).ll_noreadonly;
                TextView tv_readonly=viewMap.get(i).readonly_tv;

                if ("LT".equals(itemReadOnly.get(k).fieldType)) {    //处理关联类型的，（lookup）
                    if (viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName)
                            || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "la")
                            || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "co")) {
                        // Here the base readonly flag is read from viewMap, while the
                        // lift-read-only step reads it from yemianBujuLayoutData. isRequired
                        // becomes "0" even when the swap below is skipped because one of the three
                        // views is null.
                        if (!"1".equals(viewMap.get(i).readonly)) {
                            viewMap.get(i).isRequired = "0";
                            if (zhidu != null && noInput != null && viewMap.get(i).imageViewBT != null) {
                                viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                                zhidu.setVisibility(View.VISIBLE);
                                noInput.setVisibility(View.GONE);
                                if (tv_readonly!=null){
                                    // The read-only text is refilled from getViewForName for this
                                    // view's name each time the rule applies, not only the first
                                    // time.
                                    tv_readonly.setText(getViewForName(viewMap.get(i).name));
                                }
                            }
                        }
                    }
                } else if ("AD".equals(itemReadOnly.get(k).fieldType)) {    //处理地址类型
                    if(!LOCATION_DINGWEI_TYPE.equals(yemianBujuLayoutData.get(i).zentarioImgType)) { //这是地址类型
                        if (viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "001")
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "00")
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "01")
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "02")
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "05")
                                || viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName + "04")) {
                            if (!"1".equals(viewMap.get(i).readonly)) {
                                viewMap.get(i).isRequired = "0";
                                if (zhidu != null && noInput != null && viewMap.get(i).imageViewBT != null) {
                                    viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                                    zhidu.setVisibility(View.VISIBLE);
                                    noInput.setVisibility(View.GONE);
                                    if (tv_readonly!=null){
                                        tv_readonly.setText(getViewForName(viewMap.get(i).name));
                                    }
                                }
                            }
                        }
                    }
                }else if ("IMG".equals(itemReadOnly.get(k).fieldType)
                        && !"url".equals(itemReadOnly.get(k).zentarioImgType)) {
                        TextView addimg = viewMap.get(i).imgpushtv;
                        ImageView imageViewBT= viewMap.get(i).imageViewBT;
                        TextView xian_line = viewMap.get(i).line_xian_img;
                        GridViewInputImgAdapter gridViewInputImgAdapter= viewMap.get(i).gridViewInputImgAdapter;
                        if (viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName)) {
                            if(!"1".equals(viewMap.get(i).readonly)) {
                                if (imageViewBT!=null){
                                    imageViewBT.setVisibility(View.GONE);
                                    viewMap.get(i).isRequired="0";
                                }
                                if (addimg!=null&&xian_line!=null){
                                    addimg.setVisibility(View.GONE);
                                    xian_line.setVisibility(View.VISIBLE);
                                }
                                if(gridViewInputImgAdapter!=null){
                                    // This is the counterpart of setzhidu(false) in the
                                    // lift-read-only step. The add text is hidden and the line
                                    // text shown instead, the reverse of that step.
                                    gridViewInputImgAdapter.setzhidu(true);
                                }
                            }
                        }

                } else {
                        if (viewMap.get(i).name.equals(itemReadOnly.get(k).fieldName)) {
                            if (!"1".equals(viewMap.get(i).readonly)) {
                                viewMap.get(i).isRequired = "0";
                                if (zhidu != null && noInput != null && viewMap.get(i).imageViewBT != null) {
                                    viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                                    zhidu.setVisibility(View.VISIBLE);
                                    noInput.setVisibility(View.GONE);
                                    if (tv_readonly!=null){
                                        tv_readonly.setText(getViewForName(viewMap.get(i).name));
                                    }
                                }
                            }
                        }
                    }
            }





            //处理布局显示和隐藏
                for (int k = 0; k < itemListno.size(); k++) {

                    // Hiding changes only ll_item. Required and read-only state stay as the
                    // earlier steps left them, so a hidden field can still carry isRequired "1".
                    if ("LT".equals(itemListno.get(k).fieldType)) {    //处理关联类型的，
                        if (viewMap.get(i).name.equals(itemListno.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "la")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "co")) {
                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.GONE);
                            }
                        }
                    }  else if ("AD".equals(itemListno.get(k).fieldType)) {    //地址类型如何处理
                        if (viewMap.get(i).name.equals(itemListno.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "001")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "00")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "01")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "02")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "05")
                                || viewMap.get(i).name.equals(itemListno.get(k).fieldName + "04")) {
                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.GONE);
                            }

                        }
                    } else {//所有字段的处理
                        if (viewMap.get(i).name.equals(itemListno.get(k).fieldName)) {
                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                // This runs after the hide pass, so a field hidden by one rule and shown by
                // another ends visible.
                for (int k = 0; k < itemListallow.size(); k++) {
                    if ("LT".equals(itemListallow.get(k).fieldType)) {    //处理关联类型的，（lookup）
                        if (viewMap.get(i).name.equals(itemListallow.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "la")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "co")) {

                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.VISIBLE);
                            }
                        }

                    } else if ("AD".equals(itemListallow.get(k).fieldType)) {    //地址类型如何处理
                        if (viewMap.get(i).name.equals(itemListallow.get(k).fieldName)
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "001")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "00")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "01")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "02")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "05")
                                || viewMap.get(i).name.equals(itemListallow.get(k).fieldName + "04")) {
                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (viewMap.get(i).name.equals(itemListallow.get(k).fieldName)) {
                            LinearLayout item = viewMap.get(i).ll_item;
                            if (item != null) {
                                item.setVisibility(View.VISIBLE);
                            }
                        }
                    }



                }
        }


        for (int m = 0; m < viewMapSection.size(); m++) { //viewMapSection 存储的有布局隐藏的东西
            for (int n = 0; n < itemSectionno.size(); n++) {
                // Sections flagged isshow are never hidden by a rule, though they can still be
                // shown.
                if (viewMapSection.get(m).isshow) {
                    continue;
                }
                // A null or empty section id never matches, so such sections are left as they are.
                if (!TextUtils.isEmpty(viewMapSection.get(m).id) && viewMapSection.get(m).id.equals(itemSectionno.get(n).sectionid)) {
                    View item = viewMapSection.get(m).ll_contain;
                    if (item != null) {
                        item.setVisibility(View.GONE);
                    }
                }
            }
        }
        //处理显示
        for (int m = 0; m < viewMapSection.size(); m++) {
            // This runs after the hide pass, so a section named by both an allowed and a
            // not-allowed rule ends visible.
            for (int n = 0; n < itemSectionallow.size(); n++) {
                if (!TextUtils.isEmpty(viewMapSection.get(m).id) && viewMapSection.get(m).id.equals(itemSectionallow.get(n).sectionid)) {
                    View item = viewMapSection.get(m).ll_contain;
                    if (item != null) {
                        item.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


    }

    /**
     * 新建保存请求
     */
    private void setHttpUpData() {
        headerbar.startAnim();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // An empty recordID means a new record is inserted. Otherwise the existing record is
        // updated.
        if (StringUtils.isEmpty(recordID)) {
            params.addBodyParameter("serviceName", "insertWithAllRule");
        } else {
            params.addBodyParameter("serviceName", "updateWithAllRule");
        }
        params.addBodyParameter("objectApiName", objectApiName);
        params.addBodyParameter("data", caeDate);
        LogUtils.d("request-------------------------", UrlManager.getInterfaceUrl()+"?"+"binding="+RunTimeManager.getInstance().getServerBinding()+"&"+
        "serviceName="+"insertWithAllRule&objectApiName="+objectApiName+"&data="+caeDate);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean t, String id) {
                if (MainloadingDialog!=null){
                    MainloadingDialog.dismiss();
                }
                // Set to 2 once the save succeeds. Both failure paths set it back to 1.
                clickCount = 2;
                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                try {
                    // English uses "<name> saved". Other languages build the title from string
                    // resources.
                    if ("en".equals(mEns)) {
                        weakPromptToast.setTextTitle(objectnames + " saved");
                    } else {
                        weakPromptToast.setTextTitle(getString(R.string.save) + objectnames + getString(R.string.success));
                    }

                    // A new record takes its id from the first entry returned by the server. An
                    // edit keeps recordID.
                    if (StringUtils.isEmpty(recordID) && t!=null){
                        newId = t.getIds().get(0).id;
                    }else {
                        newId = recordID;
                    }


                    // The track card is sent only when the first id carries a cardValue with both
                    // fields and a group id.
                    if (t!=null&& !ListUtils.isEmpty(t.getIds())&&t.getIds().get(0).cardValue!=null&&!ListUtils.isEmpty(t.getIds().get(0).cardValue.fieldsList)
                            &&!TextUtils.isEmpty(t.getIds().get(0).cardValue.groupId)) {
                        try {

                            List<EmTrackBean.FieldListBean> fieldsList = t.getIds().get(0).cardValue.fieldsList;
                            //3.把字段列表转换成 JSON 数组
                            String quanchu_ziduan = new Gson().toJson(fieldsList);
                            JSONArray quanchu_ziduan2 = new JSONArray(quanchu_ziduan);


                            String newaddtracktoast = getString(R.string.ziduan_zhuizong);
                            SendMessageUtils mSendMessageUtils3 = new SendMessageUtils(newaddtracktoast, t.getIds().get(0).cardValue.groupId,
                                    "", "TRACK_CARD", quanchu_ziduan2, newId, RunTimeManager.getInstance().getUserName());
                            mSendMessageUtils3.requestToken();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }



                    BeauListInterFaceSet.getInstance().getBeauListRef();

                    // The normal card needs the first cardList entry to have fields and a group
                    // id.
                    if (t!=null&&!ListUtils.isEmpty(t.getIds())&&!ListUtils.isEmpty(t.getIds().get(0).cardList)
                            &&!ListUtils.isEmpty(t.getIds().get(0).cardList.get(0).fieldsList)&&!TextUtils.isEmpty(t.getIds().get(0).cardList.get(0).groupId)) {
                        //1.获取数据
                        try {

                            List<EmTrackBean.FieldListBean> fieldsList = t.getIds().get(0).cardList.get(0).fieldsList;
                            List<EmTrackBean.FieldListBean> listObjectsTemp = new ArrayList<>();
                            List<EmTrackBean.FieldListBean> listObjectsTemp2 = new ArrayList<>();
                            //2.处理取前5个的合理顺序

                            if (fieldsList.size() > 5) {
                                listObjectsTemp.clear();
                                for (int i = 0; i < fieldsList.size(); i++) {
                                    if ("id".equals(fieldsList.get(i).fieldName)) {
                                        fieldsList.remove(i);
                                    }
                                }// bfa、bef 开头的记录只取主题、时间和所属人字段
                                // Ids starting with bfa keep only subject, expiredate and
                                // belongtoid, in that order. Missing fields are skipped, so the
                                // card may have fewer than five rows.
                                if (newId!=null && newId.startsWith("bfa")){
                                    for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("subject".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    }for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("expiredate".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    }
                                    for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("belongtoid".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    }
                                }else if (newId!=null && newId.startsWith("bef")){
                                    for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("subject".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    }
                                          for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("begintime".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    } for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("endtime".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    } for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("belongtoid".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    }
                                }else {
                                    // Fields with a value go first and empty ones after, so the
                                    // cut to five keeps filled fields. The first two passes
                                    // already add every field, so sessionfieldname ends up twice,
                                    // once at index 0. For example, 7 fields become 8 entries, of
                                    // which the first 5 are kept.
                                    for (int i = 0; i < fieldsList.size(); i++) {
                                        if (!TextUtils.isEmpty(fieldsList.get(i).fieldValue)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }
                                    }for (int i = 0; i < fieldsList.size(); i++) {
                                        if (TextUtils.isEmpty(fieldsList.get(i).fieldValue)) {
                                            listObjectsTemp.add(  fieldsList.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("sessionfieldname".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add(0, fieldsList.get(i));
                                        }
                                    }
                                }



                                // subList is a view backed by listObjectsTemp. Shorter results are
                                // copied into listObjectsTemp2 instead.
                                if (listObjectsTemp.size() >= 5) {
                                    fieldsList = listObjectsTemp.subList(0, 5);
                                } else {
                                    listObjectsTemp2.addAll(listObjectsTemp);
                                    fieldsList = listObjectsTemp2;
                                }
                            }

                            //3.把字段列表转换成 JSON 数组
                            String quanchu_ziduan = new Gson().toJson(fieldsList);
                            JSONArray quanchu_ziduan2 = new JSONArray(quanchu_ziduan);





                            SendMessageUtils mSendMessageUtils;
                            // For bef and bfa ids the card title is the object name alone. Other
                            // ids prefix it with the "new" string.
                            if(newId!=null && (newId.startsWith("bef") || newId.startsWith("bfa"))){
                                mSendMessageUtils = new SendMessageUtils(t.getIds().get(0).cardList.get(0).objName, t.getIds().get(0).cardList.get(0).groupId,
                                        "", "NORMAL_CARD", quanchu_ziduan2, newId);
                            }else{
                                String newaddtracktoast = getString(R.string.newcreat)+t.getIds().get(0).cardList.get(0).objName;
                                mSendMessageUtils = new SendMessageUtils(newaddtracktoast, t.getIds().get(0).cardList.get(0).groupId,
                                        "", "NORMAL_CARD", quanchu_ziduan2, newId);
                            }
                            mSendMessageUtils.requestToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);

                    if (RecordtypeActivity.instance != null) {
                        RecordtypeActivity.instance.finish();
                    }

                    // With Markerposition at 2 or more, the result goes back through
                    // CreateSearchEvent and this activity closes at once. Otherwise the toast
                    // helper finishes the activity and is told whether this was an edit.
                    if (CApplication.Markerposition >= 2) {
                        // The literal text "null" counts as no name. In that case the name is
                        // looked up first, and idthisget marks the query as pending for
                        // onEventMainThread.
                        if (!TextUtils.isEmpty(newId) && (TextUtils.isEmpty(chazhaoxinjianname) || "null".equals(chazhaoxinjianname))) {
                            MarketActivityPresenter activityPresenter2 = new MarketActivityPresenter();
                            idthisget = true;
                            activityPresenter2.queryMarketActivityInfo(newId, objectApiName);
                        }else {
                            CreateSearchEvent createSearchEvent = new CreateSearchEvent(newId,chazhaoxinjianname);
                            EventEngine.post(createSearchEvent);
                            if (RecordtypeActivity.instance != null) {
                                RecordtypeActivity.instance.finish();
                            }
                        }

                        // Runs right after the query or event is issued, without waiting for the
                        // reply.
                        getActivity().finish();
                    } else {

                        RunTimeManager.getInstance().setIsXinjian(true);
                        weakPromptToast.currentActivityFinish(getActivity(), newId, !StringUtils.isEmpty(recordID) ? true : false);
                    }
                    // Callers opened from a related list are told to refresh through a
                    // RefreshEvent.
                    if ("xiangguanxiang".equals(getArguments().getString("from"))) {
                        RefreshEvent contactSetEvent = new RefreshEvent("xiangguanxiang");
                        EventEngine.post(contactSetEvent);
                    }


                } catch (Exception e) {
                    clickCount = 1;
                    headerbar.setRightTextIsClick(true);
                    if (MaincloudCCTitleBar != null) {
                        MaincloudCCTitleBar.setRightUnClick(true);
                        MaincloudCCTitleBar.setRightTextEnabl(true);
                    }
                }

            }

            @Override
            public void handleFailure(String errorStr) {
                if (MaincloudCCTitleBar != null) {
                    MaincloudCCTitleBar.setRightUnClick(true);
                    MaincloudCCTitleBar.setRightTextEnabl(true);
                }
                if (MainloadingDialog!=null){
                    MainloadingDialog.dismiss();
                }
                clickCount = 1;
                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));

                //去掉换行、带白色哭脸的toast
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                final TextView white_crying_face_title = view.findViewById(R.id.white_crying_face_titles);

                // Line breaks are removed so the server message fits the single-line toast.
                errorStr = errorStr.replaceAll("\n", "");
                white_crying_face_title.setText(errorStr);
                // The custom toast view is shown for 3000 ms.
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightTextIsClick(true);
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
            }
        });
    }

    /**
     * Handles the reply to the lookup started in the save success path. Any event that arrives
     * while idthisget is false was not requested here and is ignored.
     */
    public void onEventMainThread(final MarketActivityEventList.MarketEventInfoEvent marketEventInfoEvent) {
        if (!idthisget) {
            return;//表明没有发起查询
        }
        // The flag is cleared before handling, so only the first reply after one query is used.
        idthisget = false;
        // An error, empty data or a blank name all fall back to chazhaoxinjianname. The new id is
        // reported either way.
        if (!marketEventInfoEvent.isError() && marketEventInfoEvent.getData() != null && marketEventInfoEvent.getData().size() != 0) {
            MarketActivityEntity marketActivityEntity = marketEventInfoEvent.getData().get(0);
            if (marketActivityEntity != null && !TextUtils.isEmpty(marketActivityEntity.name)) {
                CreateSearchEvent createSearchEvent3 = new CreateSearchEvent(newId, marketActivityEntity.name);
                EventEngine.post(createSearchEvent3);
            } else {
                CreateSearchEvent createSearchEvent3 = new CreateSearchEvent(newId,chazhaoxinjianname);
                EventEngine.post(createSearchEvent3);
            }
        } else {
            CreateSearchEvent createSearchEvent3 = new CreateSearchEvent(newId,chazhaoxinjianname);
            EventEngine.post(createSearchEvent3);
        }

        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        getActivity().finish();
    }

    /**
     * 校验并收集所有控件的值；mCurrentPhotoName不为null时，把它代值到fieldPropertyID等于kongjianfild的控件上
     *
     * @param mCurrentPhotoName 代值的值，为null时表示收集提交数据
     * @param kongjianfild      实行代值的控件数据fielid
     * @param spIdbean          代值的id
     */
    private void isDone(String mCurrentPhotoName, String kongjianfild, String spIdbean) {
        // Only a non-empty value sets the flag. An empty string still counts as assign mode for
        // most branches below, because they test for null rather than emptiness.
        if (StringUtils.isNotEmpty(mCurrentPhotoName))
            isdaizhinum = true;


        // Restarted on every pass so that the n-th editable A row reads the n-th rich-text editor.
        FuwenBenPos = 0;
        for (int i = 0; i < viewMap.size(); i++) {

            ViewValue viewValue = viewMap.get(i);
            // These rows are neither validated nor collected.
            if (LOCATION_DINGWEI_TYPE.equals(viewValue.zentarioImgType)) {
                continue;
            }

            // This branch runs only in collect mode; assigning a value never touches rich text.
            // listfuwenben.get throws if the list holds fewer editors than there are editable A
            // rows.
            if ("0".equals(viewValue.readonly) && "A".equals(viewValue.type) && mCurrentPhotoName == null) {//富文本
                FuWenBenEdittext fuwenbenEdittext = listfuwenben.get(FuwenBenPos);
                if (fuwenbenEdittext != null) {
                    FuwenBenPos++;
                    String texts = fuwenbenEdittext.getTexts();
                    // Any match ends the whole pass with a toast. Rows after this one stay
                    // uncollected and isalldone is left unchanged.
                    if (Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE).matcher(texts).find()) {
                        Toast.makeText(getActivity(), "不能输入表情符号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // This is the required test used throughout: the value is empty, the required
                    // marker imageViewBT is visible, and both the row and its section are visible.
                    // A hidden row is never marked red.
                    if (StringUtils.isEmpty(texts) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        fuwenbenEdittext.setBackgroundResource(R.drawable.bitianmeitian);
                        // A missing required rich text also re-enables the save button and sets
                        // isalldone to "-1".
                        clickCount = 1;
                        headerbar.setRightTextIsClick(true);
                        isalldone = "-1";
                    } else {
                        putObject(viewValue.name, fuwenbenEdittext.getTexts(), true);
                    }
                }
            }
            // These two field ids are handled before the type chain, and their value is always
            // passed with true. The same row can still match a type branch below and be stored a
            // second time.
            if (("ffe2014000032890C8YA".equals(viewMap.get(i).fieldPropertyID) || "ffe4102000032890C8YA".equals(viewMap.get(i).fieldPropertyID))) {
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (mCurrentPhotoName != null) {
                    // In assign mode, only the row whose fieldPropertyID equals kongjianfild is
                    // touched.
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {//kongjianfild实行代值的控件数据fielid
                        editText.setText(mCurrentPhotoName);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                    }
                } else {
                    String value = editText.getText().toString().trim();
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                    } else {
                        // Both branches store the same entry with true.
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {

                            isCaogao = false;
                            putObject(viewValue.name, value, true);
                        }

                        // For these prefixes the value is also copied to the "name" key.
                        if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp)) {
                            putObject("name", value, true);
                        }
                    }
                }
            }
            // The tag row is only validated here, against zentarioTagList. No value is stored for
            // it.
            if ("cloudcctag".equals(viewMap.get(i).name)) {//云台控件的判断
                TextView yuntaicontroller = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                if (ListUtils.isEmpty(zentarioTagList)) {//如果列表缺失就亮了
                    if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(yuntaicontroller);
                    }
                }
            } else if ("ffe20181023twitter".equals(viewValue.fieldPropertyID) || "ffe20181024twitter".equals(viewValue.fieldPropertyID) || "ffe20181025twitter".equals(viewValue.fieldPropertyID)) {//推特社交信息
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                String value = editText.getText().toString();
                if (value != null) {
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                    } else if (value.contains("twitter.com") && !"".equals(value)) {//推特社交信息
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            // Outside drafts, haveMark decides the flag passed with the value.
                            // Drafts always pass true.
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if ("".equals(value)) {
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                        socialTag = 1;
                    }
                }
            } else if ("ffe20181023facebook".equals(viewValue.fieldPropertyID) || "ffe20181024facebook".equals(viewValue.fieldPropertyID) || "ffe20181025facebook".equals(viewValue.fieldPropertyID)) {
                //FaceBook社交信息
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                String value = editText.getText().toString();
                if (value != null) {
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                    } else if (value.contains("facebook.com") && !"".equals(value)) {//facebook社交信息
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if ("".equals(value)) {
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                        socialTag = 2;
                    }
                }
            } else if ("ffe20181023linkedin".equals(viewValue.fieldPropertyID) || "ffe20181024linkedin".equals(viewValue.fieldPropertyID) || "ffe20181025linkedin".equals(viewValue.fieldPropertyID)) {
                //领英社交信息
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                String value = editText.getText().toString();
                if (value != null) {
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                    } else if (value.contains("linkedin.com") && !"".equals(value)) {//领英社交信息
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if ("".equals(value)) {
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {
                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }
                    } else if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                        socialTag = 3;
                    }
                }
            } else if ("0".equals(viewValue.readonly) && ("S".equals(viewValue.type) || "N".equals(viewValue.type) ||
                    "H".equals(viewValue.type) || "Z".equals(viewValue.type) ||

                    "enc".equals(viewValue.type) || "count".equals(viewValue.type) || "sum".equals(viewValue.type)
                    || "min".equals(viewValue.type) || "max".equals(viewValue.type) ||

                    "P".equals(viewValue.type) || "C".equals(viewValue.type) || "c".equals(viewValue.type) || "encd".equals(viewValue.type)
                    || "U".equals(viewValue.type) || ("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType)))) {


                // The text-like types share the type_s_inpute editor. In assign mode the text is
                // written into it and also recorded through SetReturnvalueID.
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (mCurrentPhotoName != null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        editText.setText(mCurrentPhotoName);
                        SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                    }
                } else {
                    // In collect mode, a matching kongjianfild clears the field before it is read.
                    // If the field is required, it then fails the required test.
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        editText.setText("");
                    }
                    String value = editText.getText().toString().trim();
                    if (value != null) {
                        // Commas are stripped from every type here except U and url IMG fields, so
                        // "1,234.5" is stored as "1234.5".
                        if (!"U".equals(viewValue.type) && !("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType))) {///这里n 代表是数字d的时候，去除数字内的逗号
                            value = value.replace(",", "");
                        }
                    }
                    if(!TextUtils.isEmpty(value)){
                        // A lone "-" on an N field turns red, but the checks below still run on
                        // it.
                        if ("N".equals(viewMap.get(i).type) && "-".equals(value)) {//负号不能保存而且还是标红的
                            changeRed(editText);
                        }
                    }
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(editText);
                    } else if (value != null) {
                        if (isCaogao) {
                            putObject(viewValue.name, value, true);
                        } else {

                            isCaogao = false;
                            putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        }

                        // Same copy to "name" as above, here passed with haveMark.
                        if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp)) {
                            putObject("name", value, viewMap.get(i).haveMark);
                        }
                    }
                }

            } else if ("0".equals(viewValue.readonly) && ("E".equals(viewValue.type))) {
                ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                // This is the per-row email hint, separate from the shared email_wing_cae.
                TextView email = (TextView) viewValue.viewvalue.findViewById(R.id.email_wingtv_cae);

                if (mCurrentPhotoName != null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        editText.setText(mCurrentPhotoName);
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                    }
                } else {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        editText.setText("");
                    }

                    String value = editText.getText().toString().trim();
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        // isemailfirst is set only while tagtag is 0. tagtag is not changed in
                        // this method.
                        if(tagtag==0){
                            isemailfirst=true;
                        }else{
                            isemailfirst=false;
                        }
                        changeRed(editText);
                        email.setVisibility(View.VISIBLE);
                    } else if (Utils.checkEmail(value.toString())) {//正则没问题的时候就保存
                        putObject(viewValue.name, value, viewMap.get(i).haveMark);
                        email.setVisibility(View.GONE);
                        isemailfirst=false;
                    } else if (viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(value)) {
                        // A badly formed address also shows the shared hint. The
                        // required-but-empty case shows only the row hint.
                        email_wing_cae.setVisibility(View.VISIBLE);
                        email.setVisibility(View.VISIBLE);
                        if(tagtag==0){
                            isemailfirst=true;
                        }else{
                            isemailfirst=false;
                        }

                        changeRed(editText);
                    }
                }
            } else if ("0".equals(viewValue.readonly) && ("F".equals(viewValue.type) || "D".equals(viewValue.type))) {//日期类型
                TextView loction = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                // A row without this view ends the whole pass, skipping later rows and the flag
                // reset at the end.
                if (loction == null) {
                    return;
                }
                if (mCurrentPhotoName != null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                        SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                        loction.setText(mCurrentPhotoName);
                    }
                } else {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        loction.setText("");
                    }

                    String value = loction.getText().toString().trim();
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(loction);
                    } else {
                        // Dates are passed with true whatever haveMark is.
                        putObject(viewValue.name, value, true);
                    }
                }

            } else if ("0".equals(viewValue.readonly) && "T".equals(viewValue.type)) {//时间类型
                EditText loction = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                if (loction == null) {
                    return;
                }
                if (mCurrentPhotoName != null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                        SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                        loction.setText(mCurrentPhotoName);
                    }
                } else {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        loction.setText("");
                    }

                    String value = loction.getText().toString();
                    if (StringUtils.isEmpty(value) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        // An empty required time clears istimefirst. A badly formed time sets it
                        // only while tagtag is 0.
                        istimefirst=false;
                        changeRed(loction);
                    } else if (!TextUtils.isEmpty(value) && !DateUtils.isHourMin(value) && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        if(tagtag==0){
                            istimefirst=true;
                        }else{
                            istimefirst=false;
                        }
                        changeRed(loction);
                    } else {
                        // The text is converted before storing. An empty optional value also
                        // reaches this conversion.
                        String time = DateUtils.zhuanhuanTime(value);
                        putObject(viewValue.name, time, viewMap.get(i).haveMark);
                    }
                }

            } else if ("0".equals(viewValue.readonly) && ("L".equals(viewValue.type) || "Q".equals(viewValue.type)
                    || "M".equals(viewValue.type) || "SCORE".equals(viewValue.type) || "MR".equals(viewValue.type)
                    || "Y".equals(viewValue.type) || ("ct".equals(viewValue.type)))) {//列表类型

                TextView loction = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                if (mCurrentPhotoName != null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        // Q and L store the label itself. The other picker types store spIdbean
                        // and look up dependent values through chazhaodaizhi.
                        if (!"Q".equals(viewValue.type) && !"L".equals(viewValue.type)) {
                            // A currency row stores the label rather than spIdbean, and remembers
                            // it in dangqianCurrency.
                            if ("ct".equals(viewValue.type)) {//代值货币
                                dangqianCurrency = mCurrentPhotoName;
                                putObject(viewMap.get(i).name, dangqianCurrency, true);
                            } else {
                                putObject(viewMap.get(i).name, spIdbean, true);
                            }
                            MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                            SetReturnvalueID(viewMap.get(i).name, spIdbean);
                            chazhaodaizhi(spIdbean, viewMap.get(i).name);
                            loction.setText(mCurrentPhotoName);
                        } else {
                            MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                            SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                            putObject(viewMap.get(i).name, mCurrentPhotoName, true);
                            loction.setText(mCurrentPhotoName);
                        }
                    }
                } else {
                    if (loction == null) {
                        return;
                    }
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        loction.setText("");
                    }

                    // Picker values are not stored in collect mode; they are stored when assigned.
                    // This step only checks for a missing required choice.
                    String value = loction.getText().toString();
                    if (StringUtils.isEmpty(value)) {
                        if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(loction);
                        }
                    }
                }

            } else if ("0".equals(viewValue.readonly) && "B".equals(viewValue.type)) {//复选框

                CheckBox add_yes_check = (CheckBox) viewValue.viewvalue.findViewById(R.id.checkBox_cae);
                if (mCurrentPhotoName == null) {

                    // Stored as "true" or "false". A checkbox is never marked as missing.
                    Boolean value = add_yes_check.isChecked();
                    putObject(viewValue.name, value + "", viewMap.get(i).haveMark);
                } else if (StringUtils.isNotEmpty(mCurrentPhotoName) && kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                    // Any text other than "true" unchecks the box. haveMark becomes true, so the
                    // next collect pass passes true with the value.
                    add_yes_check.setChecked("true".equals(mCurrentPhotoName));
                    viewMap.get(i).haveMark = true;
                }

            } else if ("0".equals(viewValue.readonly) && "AD".equals(viewValue.type)) {//地址

                EditText xiang = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute3);
                TextView loction = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
                EditText xiajifenlei = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
                EditText shi = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute1);
                EditText youbian = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inputeyoubian);

                if (mCurrentPhotoName == null) {

                    // Subfields are checked in this order, and only the first empty required one
                    // turns red. The type_s_inpute part is not checked.
                    if (StringUtils.isEmpty(loction.getText().toString().trim()) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(loction);
                    } else if (StringUtils.isEmpty(xiang.getText().toString().trim()) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(xiang);
                    } else if (StringUtils.isEmpty(shi.getText().toString().trim()) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(shi);
                    } else if (StringUtils.isEmpty(youbian.getText().toString().trim()) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(youbian);
                    } else {
                        // Address parts are stored under the field name plus "00" to "05". Part
                        // "03" is always sent empty.
                        putObject(viewValue.name + "00", "" + loction.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "01", "" + xiajifenlei.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "02", "" + xiang.getText().toString().trim(), viewMap.get(i).haveMark);
                        //县或区
                        putObject(viewValue.name + "03", "", viewMap.get(i).haveMark);
                        putObject(viewValue.name + "04", "" + shi.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "05", "" + youbian.getText().toString().trim(), viewMap.get(i).haveMark);


                    }
                } else if (StringUtils.isNotEmpty(mCurrentPhotoName)) {
                    //代值时地址控件不处理
                }

            } else if ("0".equals(viewValue.readonly) && "LT".equals(viewValue.type)) {//经纬度

                EditText jingdu = (EditText) viewValue.viewvalue.findViewById(R.id.type_jingdu_inpute);

                EditText weidu = (EditText) viewValue.viewvalue.findViewById(R.id.type_weidu_inpute1);
                if (mCurrentPhotoName == null) {
                    // Only longitude is required. Latitude is stored as entered, even when empty.
                    if (StringUtils.isEmpty(jingdu.getText().toString())) {
                        if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(jingdu);
                        }
                    } else if (!StringUtils.isEmpty(jingdu.getText().toString())) {
                        // Longitude is stored under the name plus "co", latitude under the name
                        // plus "la".
                        putObject(viewValue.name + "co", jingdu.getText().toString().trim(), viewMap.get(i).haveMark);
                        putObject(viewValue.name + "la", weidu.getText().toString().trim(), viewMap.get(i).haveMark);
                    }
                } else if (StringUtils.isNotEmpty(mCurrentPhotoName) && kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                    //mCurrentPhotoName传进来的类型是：30.2334567,100.1254678
                    String[] str = mCurrentPhotoName.split(",");
                    try {
                        weidu.setText(str[0]);
                        jingdu.setText(str[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("0".equals(viewValue.readonly) && ("X".equals(viewValue.type) || "J".equals(viewValue.type))) {//易读清单

                EditText yidu = (EditText) viewValue.viewvalue.findViewById(R.id.type_x_inpute);
                if (mCurrentPhotoName == null) {

                    if (yidu != null && StringUtils.isEmpty(yidu.getText()) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(yidu);
                    } else {
                        putObject(viewValue.name, yidu.getText().toString().trim(), viewMap.get(i).haveMark);
                    }
                } else if (StringUtils.isNotEmpty(mCurrentPhotoName) && kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                    // haveMark is set here as it is for checkboxes.
                    yidu.setText(mCurrentPhotoName);
                    viewMap.get(i).haveMark = true;
                }

            } else if ("0".equals(viewValue.readonly) && ("IMG".equals(viewValue.type)) && mCurrentPhotoName == null && !"url".equals(viewValue.zentarioImgType)) {
                // Images are never stored here. Only a missing required image clears imagecheck,
                // and nothing in this method sets it back.
                if (ListUtils.isEmpty(mAddImageArrayMap.get(viewValue.name))) {
                    if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        imagecheck=false;
                    }
                }
            } else if ("0".equals(viewValue.readonly) && ("FL".equals(viewValue.type))&&mCurrentPhotoName==null) {
                if (ListUtils.isEmpty(mAddFileArrayMap.get(viewValue.name))) {
                    if (viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        filecheck=false;
                    }
                }
            }
            else if ("0".equals(viewValue.readonly) && ("XGXMC".equals(viewValue.type))) {//关联项的判断

                TextView xianggxiangshguomiaoshu = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);

                if (mCurrentPhotoName == null) {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        xianggxiangshguomiaoshu.setText("");
                    }
                    String xianggxiangshguomiaoshu_text = xianggxiangshguomiaoshu.getText().toString().trim();
                    if (StringUtils.isEmpty(xianggxiangshguomiaoshu_text) && viewMap.get(i).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(i).ll_item.getVisibility() == View.VISIBLE && viewMap.get(i).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(xianggxiangshguomiaoshu);
                    } else if ("relateid".equals(viewValue.name)) {
                        //获取相关项Id
                        if (mXgx != null && mXgx.length() > 5) {
                            putObject("relateid", mXgx, viewMap.get(i).haveMark);
                            putObject("relateobj", mXgx.substring(0, 3), viewMap.get(i).haveMark);
                        } else if (StringUtils.isNotEmpty(caeid) && !"003".equals(caeid.substring(0, 3)) && !"004".equals(caeid.substring(0, 3))) {

                            putObject("relateid", caeid,viewMap.get(i).haveMark);
                            putObject("relateobj", caeid.substring(0, 3), viewMap.get(i).haveMark);

                        }
                    } else if ("whoid".equals(viewValue.name)) {
                        //获取相关项Id
                        if (mLianxirenId != null && mLianxirenId.length() > 5) {
                            putObject("whoid", mLianxirenId, viewMap.get(i).haveMark);
                            putObject("whoobj", mLianxirenId.substring(0, 3), viewMap.get(i).haveMark);
                        } else if (StringUtils.isNotEmpty(caeid)&&("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3)))) {
                            putObject("whoid", caeid, viewMap.get(i).haveMark);
                            putObject("whoobj", caeid.substring(0, 3), viewMap.get(i).haveMark);
                        }
                    }
                }
            } else if ("1".equals(viewMap.get(i).readonly)) {    //readonly
                //输出映射值
                if (mCurrentPhotoName == null) {

                    // In collect mode, a matching read-only label is only cleared. Read-only
                    // values are not collected here.
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        TextView textView = (TextView) viewValue.viewvalue.findViewById(R.id.readonly_lable);
                        textView.setText("");
                    }
                } else {
                    if (kongjianfild != null && kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                        TextView textView = (TextView) viewValue.viewvalue.findViewById(R.id.readonly_lable);
                        if ("L".equals(viewMap.get(i).type)) {
                            if (kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                putObject(viewMap.get(i).name, mCurrentPhotoName, true);
                                textView.setText(mCurrentPhotoName);
                                // readonlyChange keeps the assigned label on the row.
                                viewValue.readonlyChange = mCurrentPhotoName;
                                SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                            }
                        } else if ("Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type) || "MR".equals(viewMap.get(i).type)) {//只读多选的问题
                            if (kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                // Multi-select read-only rows store spIdbean while showing the
                                // label.
                                putObject(viewMap.get(i).name, spIdbean, true);
                                textView.setText(mCurrentPhotoName);
                                viewValue.readonlyChange = mCurrentPhotoName;
                                SetReturnvalueID(viewMap.get(i).name, spIdbean);
                                chazhaodaizhi(spIdbean, viewMap.get(i).name);
                            }

                        } else {
                            if (kongjianfild.equals(viewMap.get(i).fieldPropertyID)) {
                                if ("ct".equals(viewValue.type)) {
                                    // A read-only currency row also updates dangqianCurrency.
                                    dangqianCurrency = mCurrentPhotoName;
                                }
                                MarkClick(viewMap.get(i).position, viewMap.get(i).section);
                                putObject(viewMap.get(i).name, mCurrentPhotoName, true);
                                textView.setText(mCurrentPhotoName);
                                viewValue.readonlyChange = mCurrentPhotoName;
                                SetReturnvalueID(viewMap.get(i).name, mCurrentPhotoName);
                            }
                        }
                    }
                }
            }

            // Rows whose item and section are both GONE have their entry deleted after the
            // branches above. This removes any value stored for a hidden field during this pass.
            if (viewMap.get(i).ll_item != null && viewMap.get(i).section_View != null)
                if (viewMap.get(i).ll_item.getVisibility() == View.GONE && viewMap.get(i).section_View.getVisibility() == View.GONE) {
                    deleteObject(viewValue.name);
                }
        }
        // This reset runs only when the loop finishes. Each early return leaves isdaizhinum as it
        // was set at the top.
        isdaizhinum=false;
    }

    /**
     * 向提交记录的对象中写入值（仅在 isPut 为 true 时）
     *
     * @param key
     * @param value
     * @param isPut
     */
    private void putObject(String key, String value, boolean isPut) {
        if (isPut) {
            // Any exception from the put is swallowed, so a failed write silently leaves the
            // object unchanged.
            try {
                // The "sessionfieldname" value is also kept in chazhaoxinjianname, so a later put
                // under that key replaces both.
                if ("sessionfieldname".equals(key)) {
                    chazhaoxinjianname = value;
                }
                object.put(key, value);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 从提交记录的对象中取值
     *
     * @param key
     * @return
     */
    private String selectIdFromObject(String key) {
        String value = "";
        try {
            // optString gives "" for a missing key, so callers get "" for an absent key rather
            // than null.
            value = object.optString(key);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 从提交记录的对象中删除值
     *
     * @param key
     */
    private void deleteObject(String key) {
        try {
            object.remove(key);
        } catch (Exception e) {
        }
    }

    private String getfieldValueId(String fieldpropertied) {
        String fieldvalueid = null;
        // There is no break, so if several entries share the property ID, the last one wins; the
        // result is null when none match.
        for (int i = 0; i < viewMap.size(); i++) {
            if (fieldpropertied.equals(viewMap.get(i).fieldPropertyID)) {
                if ("L".equals(viewMap.get(i).type)) {
                    fieldvalueid = viewMap.get(i).ReturnvalueID;
                } else {
                    fieldvalueid = viewMap.get(i).fieldValueId;
                }
            }
        }
        return fieldvalueid;
    }





    /**
     * 查找 选择字段 用
     * @param fieldpropertied
     * @return
     */
    private String iscontral(String fieldpropertied) {
        String value=null;
        // There is no break, so the last matching entry decides the value; the result stays null
        // when nothing matches.
        for (int i = 0; i < viewMap.size(); i++) {
            if (fieldpropertied.equals(viewMap.get(i).fieldPropertyID)) {
                // Type checks come before the readonly check, so a readonly L, Y, M or MR field
                // still takes its type branch.
                if ("L".equals(viewMap.get(i).type)) {//查找
                    if (viewMap.get(i).ReturnvalueID!=null&&!"".equals(viewMap.get(i).ReturnvalueID)){
                        value=viewMap.get(i).ReturnvalueID;
                    }else{
                        // An empty lookup ID falls back to the displayed fieldValue, not
                        // fieldValueId.
                        value=viewMap.get(i).fieldValue;
                    }
                } else if ("Y".equals(viewMap.get(i).type)||"M".equals(viewMap.get(i).type)||"MR".equals(viewMap.get(i).type)) {//选择字段
                    if (!TextUtils.isEmpty(viewMap.get(i).ReturnvalueID)){
                        value=viewMap.get(i).ReturnvalueID;
                    }else {
                        value = viewMap.get(i).fieldValueId;
                    }
                } else if ("1".equals(viewMap.get(i).readonly)){
                    if ("recordtype".equals(viewMap.get(i).name)) {
                        value=viewMap.get(i).fieldValueId;
                    }else{
                        value=viewMap.get(i).ReturnvalueID;
                    }

                }else {
                    // The lookup-style input is tried first, then the plain edit text; if neither
                    // view exists, value keeps whatever it held before.
                    TextView viewText = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);

                    if (viewText == null) {
                        EditText editText = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (editText != null) {
                            value=editText.getText().toString();
                        }
                    } else {
                        value= viewText.getText().toString();
                    }

                }
            }

        }
        return value;
    }


    public void setFileRecycle(List<FileItem> data) {
    // Files chosen for the same field name are appended; on the first call the map keeps the
    // passed list itself.
    if (mAddFileArrayMap.get(pushFileBean.name)!=null){
        mAddFileArrayMap.get(pushFileBean.name).addAll(data);
    } else {
        mAddFileArrayMap.put(pushFileBean.name, data);
    }
    // A new adapter is built on every call over the field's accumulated list.
    final RecycleInputFileAdapter adapter = new RecycleInputFileAdapter(getActivity(), mAddFileArrayMap.get(pushFileBean.name));
    adapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
        @Override
        public void onItemDeleteClicked(View view, int position) {

            if (mAddFileArrayMap.get(pushFileBean.name) != null) {
                // Deleting edits the shared list, so the entry is also gone from the files later
                // kept for this field.
                mAddFileArrayMap.get(pushFileBean.name).remove(position);
            }
        }
    });

    adapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
        @Override
        public void onItemClicked(View view, int position) {
            if (mAddFileArrayMap.get(pushFileBean.name) != null) {
                // A non-empty extra marks a file that already has a content ID, so it is previewed
                // by ID; otherwise it is treated as a local uri.
                if (!TextUtils.isEmpty(mAddFileArrayMap.get(pushFileBean.name).get(position).extra)){
                    Intent it = new Intent(mContext, FliePreviewActivity.class);
                    it.putExtra("ID", mAddFileArrayMap.get(pushFileBean.name).get(position).id);
                    it.putExtra("TYPE",mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType);
                    it.putExtra("fileContentId",mAddFileArrayMap.get(pushFileBean.name).get(position).extra);
                    // The flag is sent as the string "true" or "false", with true meaning no
                    // record ID yet.
                    boolean isCreat=TextUtils.isEmpty(recordID);
                    it.putExtra("iscreat",""+isCreat);
                    it.putExtra("type",2);
                    startActivity(it);
                }else {
                    if (isPicType(mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType)){
                        Intent it=new Intent(mContext, FliePreviewActivity.class);
                        it.putExtra("TYPE",mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType);
                        it.putExtra("URL",mAddFileArrayMap.get(pushFileBean.name).get(position).uri);
                        it.putExtra("fileContentId",mAddFileArrayMap.get(pushFileBean.name).get(position).extra);
                        it.putExtra("iscreat",""+TextUtils.isEmpty(recordID));
                        if (mAddFileArrayMap.get(pushFileBean.name).get(position).uri!=null){
                            String  selectedImage=null;
                            // On SDK versions above 19 getPath is used; older versions resolve the
                            // path through getRealPathFromURI.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                                selectedImage = ImageUtil.getPath(getActivity(), mAddFileArrayMap.get(pushFileBean.name).get(position).uri);
                            } else {
                                selectedImage = ImageUtil.getRealPathFromURI(mAddFileArrayMap.get(pushFileBean.name).get(position).uri, getActivity());
                            }
                            // If no path resolves, the uri's own path is used, percent-decoded,
                            // for example "%20" becoming a space.
                            if (selectedImage==null){
                                selectedImage =mAddFileArrayMap.get(pushFileBean.name).get(position).uri.getEncodedPath();
                                if (selectedImage != null) {
                                    selectedImage = Uri.decode(selectedImage);
                                }
                            }
                            // This replaces the URL extra set above with the resolved path.
                            it.putExtra("URL",selectedImage);
                        }
                        startActivity(it);
                    }else {
                        // Files that are not images are handed to EaseCompat.openFile instead of
                        // the preview screen.
                        EaseCompat.openFile(mAddFileArrayMap.get(pushFileBean.name).get(position).uri,getActivity());
                    }

                }

            }
        }
    });
        // Without a recycler view, the list is still updated but nothing is shown.
        if (pushFileBean.recyclerView != null) {
        pushFileBean.recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pushFileBean.recyclerView.setLayoutManager(layoutManager);
    }

}

    public void WindowsPopForJiageShouCe(final String jiage_id, final String jiage_name) {
        callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
        callDialog.show();
        callDialog.setTextTitle(getString(R.string.jgsctishi));
        callDialog.SetTureText(getString(R.string.queding));
                callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
                    @Override
                    public void rightBt() {
                        // The chosen ID is stored before the price lookup runs; the label changes
                        // only when both the view and the name are non-null.
                        iserror = false;
                        jiages_id = jiage_id;
                        if (jiage_value != null) {
                            if (jiage_name != null) {
                                jiage_value.setText(jiage_name);
                            }
                        }
                        getpricefromJiageShouce(jiage_id);
                        callDialog.dismiss();
                    }

                    @Override
                    public void leftBt() {
                        callDialog.dismiss();
                    }
                });

    }

    /**
     * 处理其他页面返回的结果：读取返回数据，更新对应的输入控件并保存所选的值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            File file = null;
            Uri uri = null;
            // The camera wrote its photo to this fixed folder under the name in pic_name. pic_name
            // must still hold the name used when the camera was launched.
            file = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/" + pic_name);
            try {
                // Inserting into MediaStore gives the photo a content Uri for the attachment item.
                // A FileNotFoundException ends this branch without adding anything.
                uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                        file.getAbsolutePath(), null, null));

                ImageUtil.getAbsoluteImagePath(uri,
                        getActivity());

                String queryLimit = SharedPreferencesHelper.getString(getContext(),
                        "queryLimit", "200MB");
                long limitSize = Utils.reverseSize(queryLimit.toLowerCase());
                // The limit comes from preferences and defaults to "200MB". It is checked on the
                // file on disk before the attachment item is created.
                if(file.length()>limitSize){
                    ToastCompat.makeText(getContext().getString(R.string.file_limit_size,queryLimit)).show();
                    return;
                }
                // The current time in milliseconds serves as the item id, so two shots get
                // different ids unless they land in the same millisecond.
                FileItem fileItem = new FileItem("" + System.currentTimeMillis(), "jpg",
                        pic_name,
                        "" + file.length(), 0L, 0L, 0L, uri);
                List<FileItem> fileItems = new ArrayList<>();
                fileItems.add(fileItem);
                setFileRecycle(fileItems);//显示到附件栏
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            try {
                ArrayList<FileItem> temp = data.getParcelableArrayListExtra("extra_result_selection");
                data.getStringArrayListExtra("extra_result_selection_path");

                /**
                 * 过滤一下
                 */
                String queryLimit = SharedPreferencesHelper.getString(getContext(),
                        "queryLimit", "200MB");
                long limitSize = Utils.reverseSize(queryLimit.toLowerCase());
                // Walks backwards so that remove(i) never shifts an entry that has not been
                // checked yet. Each oversized file is dropped and shows its own toast.
                for(int i=temp.size()-1;i >=0;i--){
                    if(Long.parseLong(temp.get(i).size)>limitSize){
                        temp.remove(i);
                        ToastCompat.makeText(getContext().getString(R.string.file_limit_size,queryLimit)).show();
                    }
                }


                setFileRecycle(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {

            ArrayList<FileItem> fileItems = data.getParcelableArrayListExtra("extra_result_selection");
            // Some pickers return one file only through getData() and no selection list. In that
            // case a one-item list is built from the Uri.
            if (ListUtils.isEmpty(fileItems)) {
                fileItems = new ArrayList<>();
                Uri uri = data.getData();
                String filepath; //用来存储路径
                if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
                    filepath = uri.getPath();
                } else {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                        filepath = ImageUtil.getPath(getActivity(), uri);
                    } else {
                        filepath = ImageUtil.getRealPathFromURI(uri, getActivity());
                    }
                }
                // When resolution fails, the decoded encoded path of the Uri is used instead, e.g.
                // "%20" becomes a space.
                if (filepath == null) {
                    filepath = uri.getEncodedPath();
                    if (filepath != null) {
                        filepath = Uri.decode(filepath);
                    }
                }
                File file = new File(filepath);
                String type = "";
                // Extension is the text after the last dot: "report.final.pdf" gives "pdf", and a
                // name with no dot gives "".
                if (file.getName().contains(".")) {
                    type = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length());
                }

                FileItem fileItem = null;
                try {
                    fileItem = new FileItem("", type, file.getName(), "" + file.length(), 0L, 0L, 0L, uri);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                fileItems.add(fileItem);


            }
            data.getStringArrayListExtra("extra_result_selection_path");

            /**
             * 过滤一下
             */
            String queryLimit = SharedPreferencesHelper.getString(getContext(),
                    "queryLimit", "200MB");
            long limitSize = Utils.reverseSize(queryLimit.toLowerCase());
            // Same backward size filter as the multi-select branch. A single file built from
            // getData() goes through it too.
            for(int i=fileItems.size()-1;i >=0;i--){
                if(Long.parseLong(fileItems.get(i).size)>limitSize){
                    fileItems.remove(i);
                    ToastCompat.makeText(getContext().getString(R.string.file_limit_size,queryLimit)).show();
                }
            }


            setFileRecycle(fileItems);

        } else if (requestCode == 1006) { //选择文件的回调

            // This branch does not check resultCode, so only a missing intent stops it. The chosen
            // file arrives as separate string extras.
            if (data == null) {
                return;
            }
            List<FileItem> fileItems = new ArrayList<>();
            String fileId = data.getStringExtra("FileId");//返回的ID
            String fileType = data.getStringExtra("FileType");//文件类型
            String fileName = data.getStringExtra("FileName");//文件名字
            String fileDatilId = data.getStringExtra("FileDatilId");
            String fileSize = data.getStringExtra("FileSize");

            FileItem fileItem = new FileItem(fileId, fileType, fileName, fileSize, 0L, 0L, 0L, null, fileDatilId);
            fileItems.add(fileItem);
            setFileRecycle(fileItems);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 11111) {


            String jsonObject = data.getStringExtra("jsonObject");
            // Position defaults to 0 when absent. The parsed JSON keys are merged into that entry
            // of listSave and overwrite existing keys.
            int position = data.getIntExtra("position", 0);
            if (jsonObject != null) {
                Map<String, Object> map = (Map<String, Object>) JSON.parse(jsonObject);
                listSave.get(position).putAll(map);
            }



        } else if (resultCode == Activity.RESULT_OK && requestCode == 10087) {
            String valuename = data.getStringExtra("valuename");

            String valueid = data.getStringExtra("valueid");
            // A "NODATA" pick is turned into the "no data" label with a fixed id, so the
            // comparison below always has an id to compare.
            if ("NODATA".equals(valueid)) {
                valuename = getString(R.string.wudata);
                valueid = "01s00000000000000001";
            }
            // Re-selecting the current price book leaves everything unchanged.
            if (valueid.equals(jiages_id)) { //相等的话 不要去执行下面了
                return;
            }
            // With products already listed the change goes through WindowsPopForJiageShouCe.
            // Otherwise the id and label are applied at once.
            if (!ListUtils.isEmpty(listproduct)) {
                WindowsPopForJiageShouCe(valueid, valuename);
            } else {
                jiages_id = valueid;
                if (jiage_value != null && valuename != null) {
                    jiage_value.setText(valuename);
                }
            }

        } else if (Activity.RESULT_OK == resultCode && requestCode == 10010) {
            // Set before the null check, so a tag result counts as a selection even when the tag
            // views are missing.
            isSelectcloudccTagList = true;
            if (label_name == null || label_num_edit == null) {
                return;
            }
            List<CreateAndEditBean.zentarioLabelModel> moduleList = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
            if (!ListUtils.isEmpty(moduleList)) {
                label_name.setVisibility(View.VISIBLE);
                //当前选中的标签集合
                zentarioTagList.clear();
                zentarioTagList.addAll(moduleList);

                // Only the first tag's colour sets the badge background. An unknown colour keeps
                // the previous background.
                if ("hong".equals(moduleList.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                } else if ("huang".equals(moduleList.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                } else if ("lv".equals(moduleList.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                } else if ("lan".equals(moduleList.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                } else if ("hui".equals(moduleList.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                }

                // Shows the first tag name and a count of the rest. Three tags give the first name
                // plus "+2 more".
                if (moduleList.size() > 1) {
                    label_name.setText(moduleList.get(0).name);
                    label_num_edit.setText("+" + (moduleList.size() - 1) + " more");

                } else {
                    label_name.setText(moduleList.get(0).name);
                    label_num_edit.setText("");
                }
            } else {
                zentarioTagList.clear();
                label_name.setVisibility(View.GONE);
                label_num_edit.setText("");
            }
            // Tag ids are joined with commas and no trailing comma: ids a, b, c give "a,b,c". An
            // empty selection stores "".
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < zentarioTagList.size(); i++) {
                if (i != zentarioTagList.size() - 1) {
                    stringBuffer.append(zentarioTagList.get(i).id + ",");
                } else {
                    stringBuffer.append(zentarioTagList.get(i).id);
                }
            }
            putObject("cloudcctag", stringBuffer.toString(), true);

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            String url = data.getStringExtra("url");
            if (mTextView != null) {
                mTextView.setText(url);
            }

            putObject(sessionfieldname, url, true);
            SetReturnvalueID(sessionfieldname, url);

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            String guanjianname = data.getStringExtra("guanjianname");
            String guanjianvalue = data.getStringExtra("guanjianvalue");
            String countryId = data.getStringExtra("countryId");
            if (mTextView == null) {
                return;
            }

            // One-shot flag. The currency is captured only for the pick started from the currency
            // field, then the flag is cleared.
            if (bizhongclick) {
                bizhongclick = false;
                dangqianCurrency = guanjianvalue;
            }


            // A null value is stored as "" so the field is cleared rather than left holding the
            // old value.
            if (guanjianvalue != null) {
                putObject(sessionfieldname, guanjianvalue.trim(), true);
                SetReturnvalueID(sessionfieldname, guanjianvalue.trim());
            } else {
                putObject(sessionfieldname, "", true);
                SetReturnvalueID(sessionfieldname, "");

            }
            // For an address part ending in "00", the last two characters are dropped to find its
            // siblings. For example "khxxdz00" gives "khxxdz", so the "…03" and "…02" rows of that
            // address are reshaped to match the chosen country.
            if (guanjianvalue != null && sessionfieldname.endsWith("00")) {
                for (int i = 0; i < viewMap.size(); i++) {
                    if ((viewMap.get(i).name.contains(sessionfieldname.substring(0, sessionfieldname.length() - 2)))
                            && (viewMap.get(i).name.endsWith("03"))) {
                        // One country id hides the "03" row. Another switches the rows to type
                        // "L", which shows ll_xuanxiang and hides ll_wenben. Every other country
                        // uses type "S", which shows ll_wenben.
                        if ("2018expcountry214key".equals(countryId)) {
                            if (viewMap.get(i).ll_item != null) {
                                viewMap.get(i).ll_item.setVisibility(View.GONE);
                            }
                        } else if ("2017D2DBB04B0A3Yzcbd".equals(countryId)) {
                            if (viewMap.get(i).ll_item != null) {
                                viewMap.get(i).ll_item.setVisibility(View.VISIBLE);
                            }
                            viewMap.get(i).type = "L";
                            if (viewMap.get(i).ll_xuanxiang != null) {
                                viewMap.get(i).ll_xuanxiang.setVisibility(View.VISIBLE);
                            }
                            if (viewMap.get(i).ll_wenben != null) {
                                viewMap.get(i).ll_wenben.setVisibility(View.GONE);
                            }

                        } else {
                            if (viewMap.get(i).ll_item != null) {
                                viewMap.get(i).ll_item.setVisibility(View.VISIBLE);
                            }
                            viewMap.get(i).type = "S";
                            if (viewMap.get(i).ll_xuanxiang != null) {
                                viewMap.get(i).ll_xuanxiang.setVisibility(View.GONE);
                            }
                            if (viewMap.get(i).ll_wenben != null) {
                                viewMap.get(i).ll_wenben.setVisibility(View.VISIBLE);
                            }

                        }
                    } else if ((viewMap.get(i).name.contains(sessionfieldname.substring(0, sessionfieldname.length() - 2)))
                            && (viewMap.get(i).name.endsWith("02"))) {
                        if ("2017D2DBB04B0A3Yzcbd".equals(countryId)) {
                            viewMap.get(i).type = "L";
                            if (viewMap.get(i).ll_xuanxiang != null) {
                                viewMap.get(i).ll_xuanxiang.setVisibility(View.VISIBLE);
                            }
                            if (viewMap.get(i).ll_wenben != null) {
                                viewMap.get(i).ll_wenben.setVisibility(View.GONE);
                            }
                        } else {
                            viewMap.get(i).type = "S";
                            if (viewMap.get(i).ll_xuanxiang != null) {
                                viewMap.get(i).ll_xuanxiang.setVisibility(View.GONE);
                            }
                            if (viewMap.get(i).ll_wenben != null) {
                                viewMap.get(i).ll_wenben.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }

            if (guanjianname != null) {
                mTextView.setText(guanjianname.trim());
            }
            // Only Opportunity records run jieduankeneng with the new value.
            if ("Opportunity".equals(objectApiName)) {
                jieduankeneng(guanjianvalue);
            }
            // 找出依赖当前字段的字段，并按新的控制值过滤它们已选的值
            List<String> conttainidlist = new ArrayList<>();
            List<String> fieldnamelist = new ArrayList<>();
            List<TextView> textViewList = new ArrayList<>();
            String fieldid = "";
            // Finds the row whose type_l_inpute view is the one just edited, to learn its field id
            // and the fields that depend on it.
            for (int i = 0; i < viewMap.size(); i++) {
                TextView textView = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                if (textView == mTextView) {
                    conttainidlist = dependContainid(viewMap.get(i).fieldPropertyID);
                    fieldid = viewMap.get(i).fieldPropertyID;
                }
            }

            // No dependent fields means nothing more needs updating after the value itself.
            if (conttainidlist == null || conttainidlist.size() <= 0) {
                return;
            }

            for (int i = 0; i < viewMap.size(); i++) {
                for (int j = 0; j < conttainidlist.size(); j++) {
                    if (conttainidlist.get(j).equals(viewMap.get(i).fieldPropertyID)) {
                        TextView textView = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        textViewList.add(textView);
                        fieldnamelist.add(viewMap.get(i).name);
                    }
                }
            }


            // An empty controlling value blanks every dependent field on screen before filtering.
            if (guanjianname == null || "".equals(guanjianname)) {
                for (int i = 0; i < textViewList.size(); i++) {
                    textViewList.get(i).setText("");
                }
            }


            Map<String, List<CreateAndEditBean.optionsModel>> containmap = addcontrolContainerData(conttainidlist, fieldid);
            StringBuffer vals_name = new StringBuffer();

            if (containmap.size() > 0) {
                Set<String> keys = containmap.keySet();   //控制的条件字段 id
                for (String key : keys) {        //一个key一个containmap

                    containmap.get(key).toString();
                    // Filtering runs only when the three parallel lists line up, so index i names
                    // the same field in each.
                    if (fieldnamelist.size() == textViewList.size() && textViewList.size() == conttainidlist.size()) {

                        for (int i = 0; i < textViewList.size(); i++) {
                            if (textViewList.get(i) != null) {
                                if (textViewList.get(i).getText().toString() != null && !"".equals(textViewList.get(i).getText().toString())) {
                                    // A dependent field keeps only those ";"-separated labels that
                                    // are still allowed under the new control value. "A;B;C" with
                                    // A and C allowed becomes "A;C".
                                    String[] body_vals_labels = textViewList.get(i).getText().toString().split(";");//一个body vals
                                    if (key != null) {
                                        if (key.equals(conttainidlist.get(i))) {

                                            for (int m = 0; m < body_vals_labels.length; m++) {
                                                String ss = body_vals_labels[m];//选择值
                                                for (int n = 0; n < containmap.get(key).size(); n++) {
                                                    if (ss.equals(containmap.get(key).get(n).deflangval)) {
                                                        if (vals_name.length() == 0) {
                                                            vals_name.append(ss);
                                                        } else {
                                                            vals_name.append(";" + ss);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }

                                if (textViewList.get(i) != null) {
                                    textViewList.get(i).setText(vals_name.toString());
                                    putObject(fieldnamelist.get(i), vals_name.toString(), true);
                                }


                            }
                        }
                    }
                }

            } else {
                // No allowed options at all clears every dependent field, both on screen and in
                // the stored values.
                if (textViewList.size() == fieldnamelist.size()) {
                    for (int i = 0; i < textViewList.size(); i++) {
                        textViewList.get(i).setText("");
                        putObject(fieldnamelist.get(i), "", true);
                    }
                }


            }


        } else if (resultCode == Activity.RESULT_OK && requestCode == 10009) {
            String guanjianname = data.getStringExtra("guanjianname");
            if (mTextView != null) {
                mTextView.setText(guanjianname);
                putObject(sessionfieldname, guanjianname, true);
                SetReturnvalueID(sessionfieldname, guanjianname);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10008) {
            List<CreateAndEditBean.optionsModel> guanjianname = new ArrayList();
            try {
                guanjianname = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }

            if (guanjianname == null || guanjianname.size() <= 0) {
                mTextView.setText("");
                return;
            }
            if (mTextView == null) {
                return;
            } else {
                String name1 = "";
                String mId = "";
                for (int i = 0; i < guanjianname.size(); i++) {
                    // Dependent pickers send deflangval and val, joined with ";" and without a
                    // trailing separator: "x;y". Other pickers send label and value.
                    if (isyilai) {
                        if (i == (guanjianname.size() - 1)) {
                            name1 = name1 + guanjianname.get(i).deflangval;
                            mId = mId + guanjianname.get(i).val;
                        } else {
                            name1 = name1 + guanjianname.get(i).deflangval + ";";
                            mId = mId + guanjianname.get(i).val + ";";
                        }

                    } else {
                        if (i == (guanjianname.size() - 1)) {
                            name1 = name1 + guanjianname.get(i).label;
                            mId = mId + guanjianname.get(i).value;
                        } else {
                            name1 = name1 + guanjianname.get(i).label + ";";
                            mId = mId + guanjianname.get(i).value + ";";
                        }

                    }

                }
                mTextView.setText(name1);
                putObject(sessionfieldname, mId, true);
                SetReturnvalueID(sessionfieldname, mId);
            }


        } else if (resultCode == Activity.RESULT_OK && requestCode == 70) { //相机回调
            if (data == null) {
                return;
            }
            List<ImageFolderBean> mImageFolderBeans = new ArrayList<>();
            String imagePath = data.getStringExtra("photo_path");
            if (!TextUtils.isEmpty(imagePath)) {
                ImageFolderBean imageFolderBean = new ImageFolderBean();
                imageFolderBean.path = imagePath;
                imageFolderBean.imageType = "jpg";
                imageFolderBean.imageForPhoto = true;
                imageFolderBean.fieldname = pushImgBean.name;
                mImageFolderBeans.add(imageFolderBean);
            } else {
                mImageFolderBeans = (List<ImageFolderBean>) data.getSerializableExtra("list");
            }
            // No photo path and no list means there is nothing to upload.
            if (mImageFolderBeans == null) {
                return;
            }
            // Each image is tagged with the current image field's name so the upload lands on that
            // field.
            for (int i = 0; i < mImageFolderBeans.size(); i++) {
                mImageFolderBeans.get(i).fieldname = pushImgBean.name;
            }
            final List<ImageFolderBean> finalMImageFolderBeans = mImageFolderBeans;
            // setphotos runs on a background thread, off the UI thread.
            new Thread() {
                @Override
                public void run() {
                    setphotos(finalMImageFolderBeans);
                }
            }.start();

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            if (mTextView == null) {
                return;
            }

            if (data != null) {
                // Marks this field as filled by a lookup.
                ischazhaoMap.put(sessionfieldname, true);
                int rebundle = data.getIntExtra("CLEAR", 0);
                // CLEAR == 1 means the user cleared the lookup. The value, its id and the
                // dependent lookup values are all wiped.
                if (rebundle == 1) {
                    putObject(sessionfieldname, "", true);
                    SetReturnvalueID(sessionfieldname, "");
                    mTextView.setText("");
                    cleanchazhaodaizhi("", sessionfieldname);
                    return;
                }
                putObject(sessionfieldname, data.getStringExtra("ID"), true);
                SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
                if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText(""+ data.getStringExtra("Name"));
                } else {
                    // A blank name still shows two spaces, so the field does not look empty when
                    // an ID was chosen.
                    mTextView.setText("  ");
                }
                chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);//查找带值
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10004) {
            if (mTextView == null) {
                return;
            }
            if (data != null) {
                checklist = (List<GuanJSelectBean.GuanJianItem>) data.getSerializableExtra("list");
                String name1 = "";
                String mId = "";

                if (checklist != null) {

                    for (int j = 0; j < checklist.size(); j++) {
                        // Entries without an id are skipped. Each kept entry adds "name;" and
                        // "id;", so ids a and b store "a;b;" with a trailing separator.
                        if (!TextUtils.isEmpty(checklist.get(j).id)) {
                            name1 = name1 + checklist.get(j).name + ";";
                            mId = mId + checklist.get(j).id + ";";
                        }
                    }

                }
                SetReturnvalueID(sessionfieldname, mId);
                // The ids and names are also kept per field in searchMapone and searchMapName.
                searchMapone.put(sessionfieldname, mId);
                searchMapName.put(sessionfieldname, name1);

                putObject(sessionfieldname, mId, true);
                if (!"null".equals(name1)) {
                    mTextView.setText(name1);
                }


            }


        } else if (resultCode == Activity.RESULT_OK && requestCode == 10005) {
            // A new list each time, so only the latest photo is sent with imgName.
            imagelist = new ArrayList<>();
            picPath = data.getStringExtra("photo_path");
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(picPath);
            imagelist.add(addImageInfo);
            dynamicControl.sendPhotoGuanJ(imagelist, imgName);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10006) {
            if (data != null) {
                data.getStringExtra("countryId");
                putObject(sessionfieldname, data.getStringExtra("countryName"), true);
                mTextView.setText(data.getStringExtra("countryName"));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10007) {

            if (mTextView == null) {
                return;
            }
            if (data != null) {
                putObject(sessionfieldname, data.getStringExtra("ID"), true);
                if (!"null".equals(data.getStringExtra("Name"))) {
                    mTextView.setText(""+ data.getStringExtra("Name"));
                }
                putObject(sessionfieldname, data.getStringExtra("ID"), true);
                SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));

            }

        } else if (resultCode == 11 && requestCode == 100) {
            mingChengObjId = data.getStringExtra("objid");
            mingChengObjName = data.getStringExtra("mName");//名称显示
            mTextView.setText(mingChengObjName);
            mLianxirenId = data.getStringExtra("mId");
            mMchengSmart = data.getStringExtra("mMchengSmart");//两种类型一种是名称,一种是相关项
            // mMchengSmart decides which prefix the returned value is stored in: "mingcheng" fills
            // mPrefixMingCheng, "xiangguanxiang" fills mPrefixXiangGuan.
            if ("mingcheng".equals(mMchengSmart)) {
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }
            jingweidula = data.getStringExtra("jingweidula");
            jingweiduco = data.getStringExtra("jingweiduco");
            kkxxdz = data.getStringExtra("kkxxdz");
            // The returned coordinates and address are stored first so that addressToLoca can use
            // them.
            addressToLoca();

            if ("".equals(mingChengObjName)) {
                return;
            }

        } else if (resultCode == 11 && requestCode == 10) {
            if (data == null) {//这部分是相关项的
                return;
            }
            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");

            // An empty name stops here, before the text view and prefixes are touched.
            if ("".equals(OBJNAME)) {
                return;
            }
            mXgx = data.getStringExtra("mId");

            mTextView.setText(OBJNAME);
            mMchengSmart = data.getStringExtra("mMchengSmart");//两种类型一种是名称,一种是相关项
            if ("mingcheng".equals(mMchengSmart)) {
                mPrefixMingCheng = data.getStringExtra("prefix");
            } else if ("xiangguanxiang".equals(mMchengSmart)) {
                mPrefixXiangGuan = data.getStringExtra("prefix");
            }

            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");//名称显示
            jingweidula = data.getStringExtra("jingweidula");
            jingweiduco = data.getStringExtra("jingweiduco");
            kkxxdz = data.getStringExtra("kkxxdz");
            addressToLoca();

        }  else if (resultCode == Activity.RESULT_OK && requestCode == 5212) { //选择地址的时候触发的回调
            try {
                AmapListBean amapListBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String apinames = data.getStringExtra("apiname");
                String países = data.getStringExtra("country");


                if (amapListBean != null) {
                    // Address parts are written to views whose api names are the base name plus a
                    // suffix: "00" country, "01" sheng, "02" shi, "03" qu, "04" jiedao and "05"
                    // youbian.
                    if (getViewForApiName(apinames + "00") != null && países != null) {
                        getViewForApiName(apinames + "00").setText(países);
                    }
                    if (getViewForApiName(apinames + "01") != null && amapListBean.sheng != null) {
                        getViewForApiName(apinames + "01").setText(amapListBean.sheng);
                    }
                    if (getViewForApiName(apinames + "02") != null && amapListBean.shi != null) {
                        getViewForApiName(apinames + "02").setText(amapListBean.shi);
                    }
                    if (getViewForApiName(apinames + "03") != null && amapListBean.qu != null) {
                        getViewForApiName(apinames + "03").setText(amapListBean.qu);
                    }
                    if (getViewForApiName(apinames + "05") != null && amapListBean.youbian != null) {
                        getViewForApiName(apinames + "05").setText(amapListBean.youbian);
                    }

                    if (getViewForApiName(apinames + "04") != null && amapListBean.jiedao != null) {
                        getViewForApiName(apinames + "04").setText(amapListBean.jiedao);
                    }

                    // The "001" view shows the whole address in one line. JP and CN_TW start with
                    // the country and postcode, USA starts with the street and ends with the
                    // country, and every other code starts with the country and ends with the
                    // postcode.
                    if (getViewForApiName(apinames + "001") != null) {
                        String addressText = "";
                        if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressText = países + amapListBean.youbian + amapListBean.sheng
                                    + amapListBean.shi + amapListBean.jiedao ;
                        }else if("USA".equals(RunTimeManager.getInstance().getCountryCode())){
                            addressText = amapListBean.jiedao + amapListBean.shi + amapListBean.sheng + amapListBean.youbian
                                    + países;
                        }else {
                            addressText = países + amapListBean.sheng + amapListBean.shi
                                    + amapListBean.jiedao + amapListBean.youbian ;
                        }
                        // Joining a null part writes the text "null". That text is removed, so a
                        // null sheng in "Xnull…" leaves "X…".
                        if (addressText != null && addressText.contains("null")) {
                            addressText = addressText.replace("null", "");
                        }
                        getViewForApiName(apinames + "001").setText(addressText);
                    }
                    SetReturnvalueID(apinames + "00", países);
                    putObject(apinames + "00", países, true);
                    putObject(apinames + "01", amapListBean.sheng, true);
                    putObject(apinames + "02", amapListBean.shi, true);
                    putObject(apinames + "03", amapListBean.qu, true);
                    putObject(apinames + "04", amapListBean.jiedao, true);
                    putObject(apinames + "05", amapListBean.youbian, true);


                    SetReturnvalueID(apinames + "01", amapListBean.sheng);
                    SetReturnvalueID(apinames + "02", amapListBean.shi);
                    SetReturnvalueID(apinames + "03", amapListBean.qu);
                    SetReturnvalueID(apinames + "04", amapListBean.jiedao);
                    SetReturnvalueID(apinames + "05", amapListBean.youbian);
                    // For generation-flag apps, prefixes 001 to 004 and the field "khxxdz", the
                    // picked coordinates also fill the shared jingweiduco and jingweidula fields.
                    if (CApplication.isgenerationFlag && ("001".equals(prefix) || "002".equals(prefix) || "003".equals(prefix) || "004".equals(prefix)) && "khxxdz".equals(apinames)) {
                        if (getViewForApiName("jingweiduco") != null) {
                            getViewForApiName("jingweiduco").setText(amapListBean.jingdu + "");
                        }
                        if (getViewForApiName("jingweidula") != null) {
                            getViewForApiName("jingweidula").setText(amapListBean.weidu + "");
                        }

                        putObject("jingweiduco", amapListBean.jingdu + "", true);
                        putObject("jingweidula", amapListBean.weidu + "", true);

                        if (getViewForApiName("jingweiduco") != null) {
                            getViewForApiName("jingweiduco").setText(amapListBean.jingdu + "");
                        }
                        if (getViewForApiName("jingweidula") != null) {
                            getViewForApiName("jingweidula").setText(amapListBean.weidu + "");
                        }
                    }
                    // Every picked address also stores its coordinates under the base name plus
                    // "longitude" and "latitude".
                    putObject(apinames + "longitude", amapListBean.jingdu + "", true);
                    putObject(apinames + "latitude", amapListBean.weidu + "", true);

                }
            } catch (Exception e) {

            }
        } else if (requestCode == TO_LOCATION && resultCode == Activity.RESULT_OK) {
            currentLoc = (MapLocation) data.getSerializableExtra("Location");
            if (currentLoc != null) {

                position_layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(currentLoc.getAddress())) {
                    position_text.setText(currentLoc.getAddress());
                }
                if (getViewForApiName("altitude") != null) {
                    // An altitude given as "4.9E-324" is neither displayed nor stored.
                    if (!TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
                        getViewForApiName("altitude").setText(currentLoc.getHaiba());
                    }
                }
                if (getViewForApiName("position") != null) {
                    if (!TextUtils.isEmpty(currentLoc.getAddress())) {
                        getViewForApiName("position").setText(currentLoc.getAddress());
                    }
                }
                if (getViewForApiName("jingweidula") != null) {
                    getViewForApiName("jingweidula").setText("" + currentLoc.getLongitude());
                }
                if (getViewForApiName("jingweiduco") != null) {
                    getViewForApiName("jingweiduco").setText("" + currentLoc.getLatitude());
                }
                if (!"4.9E-324".equals(currentLoc.getHaiba())) {
                    putObject("altitude", currentLoc.getHaiba(), true);
                }
                putObject("position", currentLoc.getAddress(), true);
                putObject("jingweidula", "" + currentLoc.getLongitude(), true);
                putObject("jingweiduco", "" + currentLoc.getLatitude(), true);
                addressToLoca();
            }
        }


    }

	@Override
	public void register() {
		EventEngine.register(this);
	}

	/**
	 * Keeps at most 10 images per field, keyed by pushImgBean.name. A batch that would pass 10
	 * posts message 2 and changes nothing. Example: 8 stored plus 3 new photos is 11, so it is
	 * rejected.
	 */
	public void setphotos(List<ImageFolderBean> list_Image) {
		if (mAddImageArrayMap.get(pushImgBean.name) != null) {
			if (list_Image.get(0).imageForPhoto) {
				if (mAddImageArrayMap.get(pushImgBean.name).size() + list_Image.size() > 10) {
					handler.sendEmptyMessage(2);
					return;
				}
			}
		} else if (list_Image.size() > 10) {
			handler.sendEmptyMessage(2);
			return;
		}
		// A batch of several images replaces the stored list. A single photo is appended. A single
		// non-photo replaces the list.
		if (list_Image.size() > 1) {
			mAddImageArrayMap.put(pushImgBean.name, list_Image);
		} else if (list_Image.size() ==1) {
			if(list_Image.get(0).imageForPhoto){
				if (mAddImageArrayMap.get(pushImgBean.name) !=null) {
					mAddImageArrayMap.get(pushImgBean.name).addAll(list_Image);
				}else{
				mAddImageArrayMap.put(pushImgBean.name, list_Image);
				}
			}else{
				mAddImageArrayMap.put(pushImgBean.name, list_Image);
			}
		}
		handler.sendEmptyMessage(1);
	}

	
	/**
	 * 查找依赖字段
	 * 
	 * @param id
	 * @param name
	 */
	private void chazhaodaizhi(String id, String name) {
		// In edit mode (recordID set), only fields whose iscover is set and not "false" are
		// considered. The first field with no comma in its expression, or an empty name, ends the
		// whole scan.
		for (int i = 0; i < getfieldReltaion("master").size(); i++) {
			for (int j = 0; j < getfieldList("master").size(); j++) {
				if (!StringUtils.isEmpty(recordID)) {
					if ("false".equals(getfieldList("master").get(j).iscover)
							|| TextUtils.isEmpty(getfieldList("master").get(j).iscover)) {
						continue;
					}
				}
				String expression = getfieldList("master").get(j).expression;
				if (TextUtils.isEmpty(expression) || !expression.contains(",") || TextUtils.isEmpty(name)) {
					return;
				}
				String[] split = expression.split(",");
				if (split.length > 1) {
					if (StringUtils.isNotEmpty(getfieldReltaion("master").get(i).apiName)) {
						if (!TextUtils.isEmpty(split[0])) {
							// Matches case-insensitively on the first expression segment. Example:
							// expression "account,name" matches a relation apiName and name of
							// "Account".
							if (getfieldReltaion("master").get(i).apiName.toLowerCase().equals(split[0].toLowerCase()) && name.toLowerCase().equals(split[0].toLowerCase())) {
								GetDependData(id, getfieldList("master").get(j).id, expression);
							}
						} else {
							continue;
						}
					}
				}
			}
		}
	}

	/**
	 * 清空
	 * 
	 * @param id
	 * @param name
	 */
	private void cleanchazhaodaizhi(String id, String name) {
		// Matching here is case-sensitive. A matching field is cleared through isDone with an
		// empty value and a null id.
		for (int i = 0; i < getfieldReltaion("master").size(); i++) {
			for (int j = 0; j < getfieldList("master").size(); j++) {
				String expression = getfieldList("master").get(j).expression;
				String[] split = expression.split(",");
				if (split.length > 1) {
					if (StringUtils.isNotEmpty(getfieldReltaion("master").get(i).apiName)) {
						if (getfieldReltaion("master").get(i).apiName.equals(split[0]) && name.equals(split[0])) {
							isDone("", getfieldList("master").get(j).id, null);
						}
					}
				}
			}
		}
	}

	public void onEventMainThread(GuanJImgBean guanJImgBean) {
		if (guanJImgBean.isok) {
			FuWenBenEdittext oneFuWenBen = null;
			if (!ListUtils.isEmpty(listfuwenben)) {
				// clickPos picks the rich text box that asked for the image.
				oneFuWenBen = listfuwenben.get(clickPos);
			}
			if (oneFuWenBen != null && "true".equals(fuwenbenclick)) {
				// The flag is reset before inserting, so a repeated event does not insert the same
				// image twice.
				fuwenbenclick = "false";
				oneFuWenBen.setPhoto(UrlManager.getInterfaceSao() + "/querysome.action?m=viewImg&fileid=" + guanJImgBean.imageid + "&binding=" + RunTimeManager.getInstance().getServerBinding(),
						" ");
			}
		} else {
			// A failed upload lowers the pending image count.
			imgstate--;
		}
	}

	/**
	 * 输入框获取焦点时切换背景并标记该字段
	 */
	private void ChangeBackGround(EditText edittext, int position, int section, String placeholder) {
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					edittext.setHint("");
					edittext.setBackgroundResource(R.drawable.blue_white_shape);
					CreateAndEditFragment.this.MarkClick(position, section);
					CreateAndEditFragment.this.isclick = true;
				} else {
					// The hint is restored on blur only when a placeholder exists. Otherwise the
					// field stays blank.
					if (!TextUtils.isEmpty(placeholder)) {
						edittext.setHint(placeholder);
					}
					edittext.setBackgroundResource(R.drawable.a_convert_et_shape);
				}
			}
		});
	}

	/**
	 * 标记指定位置的字段
	 */
	private void MarkClick(int position, int section) {
		for (int i = 0; i < viewMap.size(); i++) {
			// Every entry with this section and position is marked, not just the first.
			if (section == viewMap.get(i).section && position == viewMap.get(i).position) {
				viewMap.get(i).haveMark = true;
			}
		}
	}

	/**
	 * 必填未填时标红
	 */
	private void changeRed(TextView view) {
		// Re-enables the title bar's right button and resets clickCount so saving can be tried
		// again. isalldone "-1" records that a required field is empty.
		tagtag++;
		view.setBackgroundResource(R.drawable.bitianmeitian);
		clickCount = 1;
		headerbar.setRightTextIsClick(true);
		isalldone = "-1";
	}

	@Override
	public void unRegister() {
		EventEngine.uregister(this);
	}

	/**
	 * 请求关联字段的带值
	 */
	private void GetDependData(String relatedId, String tag, String expression) {
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "queryRelatedField");
		params.addBodyParameter("relatedId", relatedId);
		// Without a prefix, the object id is the first three characters of recordID, so recordID
		// must then hold at least three characters.
		if (StringUtils.isEmpty(prefix)) {
			params.addBodyParameter("objId", recordID.substring(0, 3));
		} else {
			params.addBodyParameter("objId", prefix);
		}
		params.addBodyParameter("expression", expression);
		LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=queryRelatedField&relatedId=" + relatedId + "&objId=" + prefix + "&expression=" + expression);
		HttpXutil.postHttp(params, new ZentarioXutilCallBack<SearchForData.SearchForDataItem>(SearchForData.SearchForDataItem.class) {
			@Override
			public void handleSuccess(SearchForData.SearchForDataItem item, String json) {
				new Gson();
				if (item != null) {
					String fieldValueid = item.fieldValueid;
					// The flag is set before isDone so that isDone sees the value as coming from a
					// related-field lookup.
					CreateAndEditFragment.this.isdaizhinum = true;
					CreateAndEditFragment.this.isDone("" + item.fieldValue, tag, fieldValueid);
				}
			}

			// Failures are ignored, and the dependent field keeps its current value.
			@Override
			public void handleFailure(String error) {
			}
		});
	}

	/**
	 * 根据依赖字段id返回其控制字段id
	 */
	private String dependContain(String id) {
		String str = null;
		// If several entries match, the last one wins. Returns null when none match.
		for (int i = 0; i < getdependContain("master").size(); i++) {
			// 依赖字段id
			if (id.equals(getdependContain("master").get(i).id)) {
				// 控制字段id
				str = getdependContain("master").get(i).controlfieldid;
			}
		}
		return str;
	}

	/**
	 * 根据控制字段id返回其依赖字段id
	 */
	private List<String> dependContainid(String id) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < getdependContain("master").size(); i++) {
			// 控制字段id
			if (id.equals(getdependContain("master").get(i).controlfieldid)) {
				// 依赖字段id
				list.add(getdependContain("master").get(i).id);
			}
		}
		return list;
	}

	/**
	 * 管理控制字段，组装用户的选择值
	 * 
	 * @param dependentid
	 *            依赖字段的id
	 * @param controlvalue
	 *            控制字段
	 */
	private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> dependentid, String controlvalue) {
		Map<String, List<CreateAndEditBean.optionsModel>> map = new HashMap<String, List<CreateAndEditBean.optionsModel>>();
		for (int i = 0; i < getcontrolContainer1("master").size(); i++) {
			/**
			 * 匹配控制字段
			 */
			if (controlvalue.equals(getcontrolContainer1("master").get(i).controlfield)) {
				/**
				 * 当前控制值
				 */
				for (int j = 0; j < getcontrolContainer1("master").get(i).controlVals.size(); j++) {
					/**
					 * 依赖字段
					 */
					for (int j2 = 0; j2 < getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.size(); j2++) {
						for (int j3 = 0; j3 < dependentid.size(); j3++) {
							if (dependentid.get(j3).equals(getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(j2).dependfieldid)) {
								// A dependent field is included only if it has options and its
								// control value equals the current selection. Later matches
								// overwrite earlier ones.
								if (getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(j2).vals.size() != 0) {
									if (getcontrolContainer1("master").get(i).controlVals.get(j).val != null && getcontrolContainer1("master").get(i).controlVals.get(j).val.equals(iscontral(controlvalue))) {
										map.put(dependentid.get(j3), getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(j2).vals);
									}
								}
							}
						}
					}
				}
			}
		}
		return map;
	}

	/**
	 * 组装查找字段请求入参
	 * 
	 * @param lookupid
	 * @param name
	 */
	private String intentSearch(List<String> lookupid, String name) {
		// Builds a JSON-style string array. The first element is recordID, or "" when absent. Then
		// there is one value per lookup id.
		String lookupparams = null;
		boolean flag = false;
		int renumber = 0;
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("[\"");
		List<String> values = new ArrayList<String>();
		values.add(recordID == null ? "" : recordID);
		for (int i = 0; i < lookupid.size(); i++) {
			String fieldName;
			// The "_lkid" mode looks up the "<id>_lkid" variant of each field id.
			if ("_lkid".equals(name)) {
				fieldName = lookupid.get(i) + "_lkid";
			} else {
				fieldName = lookupid.get(i);
			}
			int blank = 0;
			for (int j = 0; j < getlookupListx("master").size(); j++) {
				if (fieldName.equals(getlookupListx("master").get(j).fieldId)) {
					blank++;
					// 第一次
					if (renumber == 0) {
						// The value is taken from the first of these that is non-empty: the
						// control value, the stored value id, then the lookup's own fieldValue.
						if (StringUtils.isNotEmpty(iscontral(fieldName))) {
							values.add(iscontral(fieldName));
						} else {
							if (StringUtils.isNotEmpty(getfieldValueId(fieldName))) {
								values.add(getfieldValueId(fieldName));
							} else {
								values.add(getlookupListx("master").get(j).fieldValue);
							}
						}
					} else {
						// 不是第一次的情况
						if (StringUtils.isNotEmpty(iscontral(fieldName))) {
							values.add(iscontral(fieldName));
						} else {
							if (StringUtils.isNotEmpty(getfieldValueId(fieldName))) {
								values.add(getfieldValueId(fieldName));
							} else {
								values.add(getlookupListx("master").get(j).fieldValue);
							}
						}
					}
					flag = true;
					renumber++;
					continue;
				}
			}
			// A lookup id with no match still adds "", so positions line up with lookupid.
			// Example: recordID "a01", ids [x, y], only x matches with "v" gives ["a01","v",""].
			if (blank == 0) {
				values.add("");
				continue;
			}
		}
		for (int i = 0; i < values.size(); i++) {
			if (i == values.size() - 1) {
				strbuf.append(values.get(i) + "\"");
			} else {
				strbuf.append(values.get(i) + "\",\"");
			}
		}
		strbuf.append("]");
		lookupparams = strbuf.toString();
		// Returns null unless at least one lookup id matched.
		if (!flag) {
			return null;
		}
		return lookupparams;
	}

	@SuppressWarnings("static-access")
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the counter for this open screen.
		CApplication.Markerposition--;
		unRegister();
		if (toastUtil != null) {
			toastUtil.dissmiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		fouseconter();
	}

	/**
	 * 容器获取焦点
	 */
	private void fouseconter() {
		// The container takes focus on resume, so no input field keeps it. This makes the blur
		// handlers restore hints and backgrounds.
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		container.requestFocus();
	}

	/**
	 * 透明弹框
	 */
	private void showtoumingDialog() {
		// Builds, but does not show, a non-cancelable, transparent, undimmed dialog covering 1% of
		// the screen. Example: 1080x1920 gives 10x19 pixels.
		builderx = new Dialog(mContext);
		builderx.setCancelable(false);
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.transition_dialog, null);
		builderx.setContentView(inflate);
		builderx.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		WindowManager.LayoutParams layoutParams = builderx.getWindow().getAttributes();
		layoutParams.width = (int) (screenWidth * 0.01);
		layoutParams.height = (int) (screenHeight * 0.01);
		builderx.getWindow().setDimAmount(0f);
		builderx.setCanceledOnTouchOutside(false);
		builderx.getWindow().setAttributes(layoutParams);
	}

	/**
	 * 阶段控制可能性、预测类型默认值
	 */
	private void jieduankeneng(String value) {
		// Does nothing for a null value or when no stage mapping is loaded.
		if (value == null || getjsonmsg("master") == null || getjsonmsg("master").size() <= 0) {
			return;
		}
		for (int i = 0; i < getjsonmsg("master").size(); i++) {
			if (value.equals(getjsonmsg("master").get(i).codevalue)) {
				for (int j = 0; j < viewMap.size(); j++) {
					// The field with this property id receives the probability of the matching
					// stage.
					if ("ffe201100003956Mg8kH".equals(viewMap.get(j).fieldPropertyID)) {
						// Read-only fields show the value in a label and store it with putObject.
						// Editable fields only get their input text set.
						if ("1".equals(viewMap.get(j).readonly)) {
							TextView readonlyLable = (TextView) viewMap.get(j).viewvalue.findViewById(R.id.readonly_lable);
							if (readonlyLable != null) {
								readonlyLable.setText(getjsonmsg("master").get(i).probability);
								putObject(viewMap.get(j).name, readonlyLable.getText().toString(), true);
							}
							MarkClick(viewMap.get(j).position, viewMap.get(j).section);
						} else {
							EditText type_s_inpute = (EditText) viewMap.get(j).viewvalue.findViewById(R.id.type_s_inpute);
							if (type_s_inpute != null) {
								type_s_inpute.setText(getjsonmsg("master").get(i).probability);
							}
							MarkClick(viewMap.get(j).position, viewMap.get(j).section);
						}
					}
					// The field with this property id receives the forecast type of the matching
					// stage, by the same read-only and editable rules.
					if ("ffe201320292aalexYM".equals(viewMap.get(j).fieldPropertyID)) {
						if ("1".equals(viewMap.get(j).readonly)) {
							TextView readonlyLable = (TextView) viewMap.get(j).viewvalue.findViewById(R.id.readonly_lable);
							if (readonlyLable != null) {
								readonlyLable.setText(getjsonmsg("master").get(i).forecasttype);
								putObject(viewMap.get(j).name, readonlyLable.getText().toString(), true);
							}
							MarkClick(viewMap.get(j).position, viewMap.get(j).section);
						} else {
							TextView type_l_inpute = (TextView) viewMap.get(j).viewvalue.findViewById(R.id.type_l_inpute);
							if (type_l_inpute != null) {
								type_l_inpute.setText(getjsonmsg("master").get(i).forecasttype);
							}
							MarkClick(viewMap.get(j).position, viewMap.get(j).section);
						}
					}
				}
			}
		}
	}

    /**
     * Builds one view per field, section by section, into container, and records each in viewMap,
     * yemianBujuLayoutData and viewMapSection. isReEdit restores values through setData, and id
     * "true" enables the company search on the Account name. The lists are appended to and not
     * cleared here.
     */
    private void createItemView(List<CreateAndEditBean.sectionsModel> dates, boolean isReEdit, String id) throws JSONException {

        //新建时所属人默认为当前用户
        if (StringUtils.isEmpty(recordID)) {
            // On create only (empty recordID), and only for prefixes "bfa" and "bef", the owner is
            // preset to the current user id before any field view exists.
            if ("bfa".equals(prefix) || "bef".equals(prefix)) {
                putObject("belongtoid", RunTimeManager.getInstance().getUserId(), true);
            }
        }

        // This counter is reset for each build, so the positions captured by rich text editors
        // count from zero in the order the editors are created.
        FuwenBenPos = 0;
        //市县改为选项，国家（美国为街道）字段前插入地理定位字段
        for (int i = 0; i < dates.size(); i++) {
            // This pass changes dates in place, so the build loop below, and anything else holding
            // the same list, sees the changed types and the inserted fields.
            for (int i1 = 0; i1 < dates.get(i).fieldList.size(); i1++) {

                if ("city".equals(dates.get(i).fieldList.get(i1).fieldEntity) || "county".equals(dates.get(i).fieldList.get(i1).fieldEntity)) {
                    // City and county are forced to type "L", so the type dispatch below builds
                    // them as option lists instead of free text.
                    dates.get(i).fieldList.get(i1).fieldProperty.type = "L";

                }
                // The field that anchors the geolocation entry depends on the runtime country
                // code: "country" for every code except USA, and "street" for USA.
                if ((!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && "country".equals(dates.get(i).fieldList.get(i1).fieldEntity)) ||
                        ("USA".equals(RunTimeManager.getInstance().getCountryCode()) && "street".equals(dates.get(i).fieldList.get(i1).fieldEntity))
                ) {
                    CreateAndEditBean.fieldListModel fieldListModel = new CreateAndEditBean.fieldListModel();
                    CreateAndEditBean.fieldPropertyModel fieldPropertyModel = new CreateAndEditBean.fieldPropertyModel();
                    fieldPropertyModel.label = getResources().getString(R.string.dilidingwei);
                    fieldPropertyModel.type = "S";
                    fieldPropertyModel.expressionType = LOCATION_DINGWEI_TYPE;
                    if (!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && dates.get(i).fieldList.get(i1).fieldProperty.name != null && dates.get(i).fieldList.get(i1).fieldProperty.name.endsWith("00")) {
                        // The geolocation apiname is the source field name with its two-character
                        // suffix removed, e.g. "address00" gives "address". A name without the
                        // "00" suffix leaves apiname unset.
                        fieldPropertyModel.apiname = dates.get(i).fieldList.get(i1).fieldProperty.name.substring(0, dates.get(i).fieldList.get(i1).fieldProperty.name.length() - 2);
                    } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode()) && dates.get(i).fieldList.get(i1).fieldProperty.name != null && dates.get(i).fieldList.get(i1).fieldProperty.name.endsWith("04")) {
                        // This is the same derivation for the USA layout, keyed on the "04"
                        // suffix, e.g. "address04" gives "address".
                        fieldPropertyModel.apiname = dates.get(i).fieldList.get(i1).fieldProperty.name.substring(0, dates.get(i).fieldList.get(i1).fieldProperty.name.length() - 2);
                    }
                    if (!TextUtils.isEmpty(dates.get(i).fieldList.get(i1).fieldProperty.label) && dates.get(i).fieldList.get(i1).fieldProperty.label.indexOf("(") != -1) {
                        // Only the text before the first "(" is kept as the label, e.g.
                        // "Address(Country)" gives "Address". A label without "(" keeps the string
                        // resource text set above.
                        fieldPropertyModel.label = dates.get(i).fieldList.get(i1).fieldProperty.label.substring(0, dates.get(i).fieldList.get(i1).fieldProperty.label.indexOf("("));
                    }

                    // The new field's name is the apiname plus "001", e.g. "address" gives
                    // "address001". This keeps it apart from the suffixed address parts it was
                    // derived from.
                    fieldPropertyModel.name = fieldPropertyModel.apiname + "001";
                    // The geolocation field takes the read-only flag of the field it precedes, and
                    // it is never required.
                    fieldPropertyModel.readonly = dates.get(i).fieldList.get(i1).fieldProperty.readonly;
                    fieldPropertyModel.required = "0";
                    fieldListModel.fieldProperty = fieldPropertyModel;
                    // The new field is inserted at the matched field's index, so it is rendered
                    // directly before the country field, or before the street field when the
                    // country code is USA.
                    dates.get(i).fieldList.add(i1, fieldListModel);
                    // After the insert, the original field has moved to i1 + 1. This extra step
                    // plus the loop's own step moves past it, so the same country or street field
                    // is not matched again and does not get a second geolocation field in front of
                    // it.
                    i1++;
                } else if ("post".equals(dates.get(i).fieldList.get(i1).fieldEntity) && dates.get(i).fieldList.get(i1).fieldProperty != null) {//如果是邮编，修改为非必输项
                    // Postal code fields are made optional here, before any required marker or
                    // section flag is derived from the flag.
                    dates.get(i).fieldList.get(i1).fieldProperty.required = "0";
                }
            }
        }
        //根据模块生成界面
        int indexs = 0;
        for (int i = 0; i < dates.size(); i++) {
            boolean bhave = false;// 每个section 是否含有必填字段
            View selsectionsview = LayoutInflater.from(getActivity()).inflate(R.layout.selections_name_cae, null);//模块view

            LinearLayout ll_sections = selsectionsview.findViewById(R.id.ll_sections);//字段的容器

            TextView selections_name_tv = selsectionsview.findViewById(R.id.selections_name_tv);// 名称
            LinearLayout rogqi_table = selsectionsview.findViewById(R.id.rogqi_table);

            // A null section name shows as empty text. Other names are rendered as HTML.
            if (dates.get(i).selectionsName == null) {
                selections_name_tv.setText("");
            } else {
                selections_name_tv.setText(Html.fromHtml(dates.get(i).selectionsName));//模块名称
            }

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every section after the first gets a 20dp top margin.
            if (indexs != 0) {
                LinearLayout.LayoutParams linearlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearlp.setMargins(0, DanweiUtils.dp2px(mContext, 20), 0, 0);
                rogqi_table.setLayoutParams(linearlp);
            }
            container.addView(selsectionsview, layoutParams);
            indexs += 1;

            if (ListUtils.isEmpty(dates)) {
                return;
            }
            //字段非为空
            for (int j = 0; j < dates.get(i).fieldList.size(); j++) {
                if (ListUtils.isEmpty(dates.get(i).fieldList)) {
                    return;
                }
                CreateAndEditBean.fieldListModel fieldListModel = dates.get(i).fieldList.get(j);
                // For Event and Task, relateid and whoid are rebuilt as related-item fields, so
                // they get the related-object picker whatever their own type was.
                if ("Event".equals(objectApiName) || "Task".equals(objectApiName)) {
                    if ("relateid".equals(fieldListModel.fieldProperty.name)) {
                        fieldListModel.fieldProperty.type = "XGXMC";
                    } else if ("whoid".equals(fieldListModel.fieldProperty.name)) {
                        fieldListModel.fieldProperty.type = "XGXMC";
                    }
                }

                if (isReEdit) {//再编辑才去取
                    // On re-edit the value comes from setData, keyed by the field name, and
                    // replaces the value that came with the field data.
                    fieldListModel.fieldValue = setData(fieldListModel.fieldProperty.name);
                }
                if (fieldListModel.fieldProperty == null) {
                    continue;
                }

                final int finalJ = j;
                final int finalI = i;
                String ReturnvalueID = "";
                View viewvalue = null;
                LinearLayout ll_item = null;
                TextView imgpushtv = null;

                RelativeLayout ll_wenben = null;
                TextView line_xian_img = null;
                RelativeLayout ll_xuanxiang = null;
                ImageView imageViewBT = null;
                LinearLayout ll_readonly = null;//只读
                LinearLayout ll_noreadonly = null;
                TextView readonly_tv = null;
                GridViewInputImgAdapter gridAdapter = null;

                if ("1".equals(fieldListModel.fieldProperty.readonly)) {//只读字段

                    if ("FL".equals(fieldListModel.fieldProperty.type)) {
                        View fielview = LayoutInflater.from(mContext).inflate(R.layout.field_layout, null);
                        LinearLayout viewhardcount = fielview.findViewById(R.id.viewhardcount);
                        TextView textname = fielview.findViewById(R.id.textname);
                        TextView pushfield = fielview.findViewById(R.id.pushfield);
                        RecyclerView recycleview_pushfile = fielview.findViewById(R.id.recycleview_pushfile);
                        TextView xian_line = fielview.findViewById(R.id.xian_line);

                        textname.setText(fieldListModel.fieldProperty.label);

                        ImageView imageViewBT1 = fielview.findViewById(R.id.required_img);

                        //文件集合
                        List<FileItem> fileslist = new ArrayList<>();
                        if (!ListUtils.isEmpty(fieldListModel.filesList)) {
                            for (int m = 0; m < fieldListModel.filesList.size(); m++) {
                                fileslist.add(new FileItem(fieldListModel.filesList.get(m).id, fieldListModel.filesList.get(m).type, fieldListModel.filesList.get(m).name,
                                        fieldListModel.filesList.get(m).fileSize + "", 0L, 0L, 0L, null, fieldListModel.filesList.get(m).fileContentId));
                            }
                            mAddFileArrayMap.put(fieldListModel.fieldProperty.name, fileslist);
                            RecycleInputFileAdapter recycleInputFileAdapter = new RecycleInputFileAdapter(getActivity(), mAddFileArrayMap.get(fieldListModel.fieldProperty.name));
                            // Read-only files get no delete control, but tapping still previews
                            // them.
                            recycleInputFileAdapter.setRightDeleteGone();
                            recycleInputFileAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClicked(View view, int position) {
                                    if (mAddFileArrayMap.get(fieldListModel.fieldProperty.name) == null) {
                                        return;
                                    }
                                    // A file with an id is already stored and is previewed by id
                                    // with type 2. A file without an id is local: pictures preview
                                    // from their uri, and other files go to an external opener.
                                    if (!TextUtils.isEmpty(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).id)) {//代表已经上传过的，有ID
                                        Intent intent2 = new Intent(mContext, FliePreviewActivity.class);
                                        intent2.putExtra("ID", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).id);
                                        intent2.putExtra("TYPE", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType);
                                        intent2.putExtra("fileContentId", fieldListModel.filesList.get(position).fileContentId);
                                        intent2.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                                        intent2.putExtra("type", 2);
                                        startActivity(intent2);
                                    } else {//预览还没上传的文件

                                        if (isPicType(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType)) {//图片格式才能预览
                                            Intent intent2 = new Intent(mContext, FliePreviewActivity.class);
                                            intent2.putExtra("TYPE", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType);
                                            intent2.putExtra("URL", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).uri);
                                            intent2.putExtra("fileContentId", fieldListModel.filesList.get(position).fileContentId);
                                            intent2.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                                            startActivity(intent2);
                                        } else {
                                            EaseCompat.openFile(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).uri, getActivity());
                                        }
                                    }
                                }
                            });
                            if (recycleview_pushfile != null) {
                                recycleview_pushfile.setAdapter(recycleInputFileAdapter);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recycleview_pushfile.setLayoutManager(linearLayoutManager);
                            }
                        }

                        viewvalue = fielview;
                        ll_item = viewhardcount;
                        imageViewBT = imageViewBT1;
                        imgpushtv = pushfield;
                        line_xian_img = xian_line;

                    } else {
                        // A read-only Account name still gets the search button when id is "true".
                        // The box loses its background and focus, so it only displays the value.
                        if (("S".equals(fieldListModel.fieldProperty.type) || "enc".equals(fieldListModel.fieldProperty.type)
                                || "encd".equals(fieldListModel.fieldProperty.type)) && "Account".equals(objectApiName) && "name".equals(fieldListModel.fieldProperty.name) && "true".equals(id)) {
                            viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                            ll_item = viewvalue.findViewById(R.id.ll_item);
                            ImageView required_img = viewvalue.findViewById(R.id.required_img);
                            ImageView search_eye = viewvalue.findViewById(R.id.search_eye);
                            ImageView position_dingwei = viewvalue.findViewById(R.id.position_dingwei);
                            LinearLayout noread_ll = viewvalue.findViewById(R.id.noread_ll);
                            LinearLayout include_readonly = viewvalue.findViewById(R.id.include_readonly);
                            TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                            TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                            readonly_name.setText(fieldListModel.fieldProperty.label);


                            TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                            ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                            type_s_inpute.setBackground(null);
                            type_s_inpute.setFocusable(false);
                            search_eye.setVisibility(View.VISIBLE);

                            type_s_name.setText(fieldListModel.fieldProperty.label);
                            if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                                type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                            }

                            ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                            if (isEdite) {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            } else if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                                morentianxie = true;
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            search_eye.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Double.MIN_VALUE is the smallest positive double, not a
                                    // negative one. Here it and 0 both mark a location that never
                                    // got a real fix.
                                    if (lastDBLocation == null || lastDBLocation.getLatitude() == 0 || lastDBLocation.getLatitude() == Double.MIN_VALUE) {
                                        Intent intent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                        intent.putExtra("context", type_s_inpute.getText().toString());
                                        startActivity(intent);
                                    } else {
                                        if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {

                                            Intent intent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                            intent.putExtra("context", type_s_inpute.getText().toString());
                                            startActivity(intent);
                                        } else {
                                            GetDialog(type_s_inpute.getText().toString());
                                        }
                                    }
                                }
                            });

                            imageViewBT = required_img;
                            readonly_tv = readonly_lable;
                            ll_readonly = include_readonly;
                            ll_noreadonly = noread_ll;
                        } else {
                            if ("FL".equals(fieldListModel.fieldProperty.type)) {

                            } else if ("IMG".equals(fieldListModel.fieldProperty.type) && !"url".equals(fieldListModel.fieldProperty.expressionType)) {//图片类型
                                View imgview = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                                TextView textname = imgview.findViewById(R.id.textname);
                                TextView mipush_img = imgview.findViewById(R.id.pushImg);
                                GridViewForScrollView gridview_pushimg = imgview.findViewById(R.id.gridview_pushimg);
                                ImageView required_img = imgview.findViewById(R.id.required_img);

                                textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label);
                                String img_url = UrlManager.getInterfaceSao();
                                List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();
                                if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {//图片字段编辑时有图片显示
                                    // The stored value is a ";"-separated list of file ids. Each
                                    // id becomes a view URL on the interface host, e.g. "a1;b2"
                                    // gives two images.
                                    String value[] = fieldListModel.fieldValue.split(";");
                                    for (int l = 0; l < value.length; l++) {
                                        ImageFolderBean imageFolderBean = new ImageFolderBean();
                                        imageFolderBean.path = img_url + "/querysome.action?m=viewImg&fileid=" + value[l] + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                                        imageFolderBean.imageID = value[l];
                                        listimg.add(imageFolderBean);
                                    }
                                }
                                textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label + " (共" + listimg.size() + "张图片)");

                                if (!ListUtils.isEmpty(listimg)) {
                                    mAddImageArrayMap.put(fieldListModel.fieldProperty.name, listimg);
                                    imagepustadapter = new GridViewInputImgAdapter(getActivity(), listimg, true, fieldListModel.fieldProperty.name);
                                    gridview_pushimg.setAdapter(imagepustadapter);
                                    gridAdapter = imagepustadapter;
                                    gridAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                        @Override
                                        public void show(int position, String img) {
                                            // The preview screen reads its images from the shared
                                            // observable, so the list is set just before the
                                            // preview opens at the tapped position.
                                            PhotoImageSelectObservable.getInstance().setSelectImages(listimg);
                                            PhotoPreviewImageActivity.startPreviewActivityNotRequest(getActivity(), position);
                                        }
                                    });
                                }

                                // Read-only image fields offer no add button.
                                mipush_img.setVisibility(View.GONE);

                                viewvalue = imgview;
                            } else {
                                View viewreadonly = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);
                                LinearLayout ll_readonly1 = viewreadonly.findViewById(R.id.ll_readonly);
                                TextView readonly_name = viewreadonly.findViewById(R.id.readonly_name);
                                TextView readonly_lable = viewreadonly.findViewById(R.id.readonly_lable);
                                readonly_name.setText(fieldListModel.fieldProperty.label);
                                String strID = "";
                                if (isReEdit) {
                                    // On re-edit the display text is restored from the
                                    // READ_ONLY_NAME-suffixed key, which is the same key written
                                    // for the shown text further down.
                                    fieldListModel.fieldValue = setData(fieldListModel.fieldProperty.name + "READ_ONLY_NAME");
                                    fieldListModel.fieldValueId = setData(fieldListModel.fieldValueId);
                                }
                                if (isEdite) {
                                    readonly_lable.setText(fieldListModel.fieldValue);
                                    // For id-backed types (L, ct, Y, M, MR) the return value is
                                    // the id. For all other types it is the displayed text.
                                    if ("L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type)
                                            || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type)) {
                                        strID = fieldListModel.fieldValueId;
                                    } else {
                                        strID = fieldListModel.fieldValue;
                                    }
                                } else {
                                    if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                        readonly_lable.setText(fieldListModel.fieldProperty.defaultvalue);
                                        if ("L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type)
                                                || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type)) {
                                            strID = fieldListModel.fieldProperty.defaultvalueid;
                                        } else {
                                            strID = fieldListModel.fieldProperty.defaultvalue;
                                        }
                                    } else {
                                        readonly_lable.setText(fieldListModel.fieldValue);
                                        if ("L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type)
                                                || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type)) {
                                            strID = fieldListModel.fieldValueId;
                                        } else {
                                            strID = fieldListModel.fieldValue;
                                        }
                                    }

                                    // On create the shown text is written under the field name. An
                                    // empty record type is written under its READ_ONLY_NAME key
                                    // instead, so the plain recordtype key is not set to "".
                                    if (StringUtils.isNotEmpty(readonly_lable.getText())) {
                                        putObject(fieldListModel.fieldProperty.name, readonly_lable.getText().toString(), true);
                                    } else {
                                        if ("recordtype".equals(fieldListModel.fieldProperty.name)) {// 记录类型给值
                                            putObject(fieldListModel.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString(), true);
                                        } else {
                                            putObject(fieldListModel.fieldProperty.name, readonly_lable.getText().toString(), true);
                                        }

                                    }

                                }

                                // When an id exists, it is written after the text-based write
                                // above, so the id is the last value stored under the field name.
                                // The shown text goes under the READ_ONLY_NAME key.
                                if (StringUtils.isNotEmpty(fieldListModel.fieldValueId)) {
                                    morentianxie = false;
                                    putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldValueId, true);
                                    putObject(fieldListModel.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString(), true);
                                } else {
                                    // A read-only field without an id still counts as prefilled
                                    // and gets marked.
                                    morentianxie = true;
                                }

                                //所属于默认本人
                                if (StringUtils.isEmpty(recordID)) {
                                    // On create, the owner field of a "bfa" or "bef" record shows
                                    // the current user's name and stores the user id, replacing
                                    // what was set above.
                                    if ("bfa".equals(prefix) || "bef".equals(prefix)) {
                                        if ("belongtoid".equals(fieldListModel.fieldProperty.name)) {
                                            readonly_lable.setText(RunTimeManager.getInstance().getUserName());
                                            putObject(fieldListModel.fieldProperty.name, RunTimeManager.getInstance().getUserId(), true);
                                        }
                                    }
                                }

                                setListenerForTv(readonly_lable);

                                ReturnvalueID = strID;
                                ll_item = ll_readonly1;
                                viewvalue = viewreadonly;
                            }
                        }
                    }

                } else {//不是只读
                    if ("cloudcctag".equals(fieldListModel.fieldProperty.name)) {//标签
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView label_tu_name = viewvalue.findViewById(R.id.label_tu_name);
                        TextView label_num = viewvalue.findViewById(R.id.label_num);
                        TextView type_l_inpute = viewvalue.findViewById(R.id.type_l_inpute);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                            type_l_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                        }
                        if (!ListUtils.isEmpty(fieldListModel.cloudcctagList)) {
                            if (fieldListModel.cloudcctagList.size() > 1) {
                                // For example, three tags show the first tag's name and "+2 more".
                                // A single tag shows its name with an empty count.
                                label_tu_name.setText("" + fieldListModel.cloudcctagList.get(0).name);
                                label_num.setText("+" + (fieldListModel.cloudcctagList.size() - 1) + " more");
                            } else {
                                label_tu_name.setText("" + fieldListModel.cloudcctagList.get(0).name);
                                label_num.setText("");
                            }
                            // The background follows the first tag's color key. An unrecognised
                            // key keeps the layout's own background.
                            if ("hong".equals(fieldListModel.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                            } else if ("huang".equals(fieldListModel.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                            } else if ("lv".equals(fieldListModel.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                            } else if ("lan".equals(fieldListModel.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                            } else if ("hui".equals(fieldListModel.cloudcctagList.get(0).color)) {
                                label_tu_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                            }
                        }
                        // Field tags are added to the shared list only while the selection flag is
                        // false and the field has tags.
                        if (!isSelectcloudccTagList && !ListUtils.isEmpty(fieldListModel.cloudcctagList)) {
                            zentarioTagList.addAll(fieldListModel.cloudcctagList);
                        }
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped field's tag views are kept in fields, so the result
                                // for request 10010 can update them.
                                label_name = label_tu_name;
                                label_num_edit = label_num;
                                Intent intent = new Intent(mContext, SelectLabelActivity.class);
                                if (!ListUtils.isEmpty(zentarioTagList)) {
                                    // The current tags are passed only when there are any.
                                    intent.putExtra("data", (Serializable) zentarioTagList);
                                }
                                intent.putExtra("objId", prefix);
                                intent.putExtra("recordId", recordID);
                                startActivityForResult(intent, 10010);
                            }
                        });
                        setListenerForTv(type_l_inpute);

                        imageViewBT = required_img;
                    } else if ("ffe2014000032890C8YA".equals(fieldListModel.fieldProperty.id)
                            || "ffe4102000032890C8YA".equals(fieldListModel.fieldProperty.id)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        ImageView img_down = viewvalue.findViewById(R.id.img_down);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                        ForbidEmojiEditText type_l_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        // The stored value takes priority. The default is shown only when the
                        // stored value is empty.
                        if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        } else if (!TextUtils.isEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        }
                        img_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without options no theme can be picked, and a toast is shown
                                // instead.
                                if (fieldListModel.options != null) {
                                    MarkClick(finalJ, finalI);
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    isclick = true;
                                    mTextView = type_l_inpute;
                                    sessionfieldname = fieldListModel.fieldProperty.name;
                                    // A new list holding the same option objects is sent as the
                                    // extra.
                                    List<CreateAndEditBean.optionsModel> options = new ArrayList<>();
                                    options.addAll(fieldListModel.options);
                                    Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                    intent.putExtra("leixing", "zhuti");
                                    intent.putExtra("listcreatandedit", (Serializable) options);
                                    intent.putExtra("content", type_l_inpute.getText().toString());
                                    startActivityForResult(intent, 10009);
                                } else {
                                    Toast.makeText(getActivity(), "\u6682\u4e0d\u652f\u6301\u914d\u7f6e\u4e3b\u9898", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        setListenerForTv(type_l_inpute);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                    } else if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181023facebook".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181023linkedin".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id)
                            || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        ImageView img_social = viewvalue.findViewById(R.id.img_social);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        img_social.setVisibility(View.GONE);
                        TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        // Three field ids per network select the same icon. The click below maps
                        // the same ids to the network name passed to the search screen.
                        if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)) {
                            img_social.setImageDrawable(getResources().getDrawable(R.drawable.twitterlist));
                        } else if ("ffe20181023facebook".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)) {
                            img_social.setImageDrawable(getResources().getDrawable(R.drawable.facebooklist));
                        } else if ("ffe20181023linkedin".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id)
                                || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {
                            img_social.setImageDrawable(getResources().getDrawable(R.drawable.linglist));
                        }
                        img_social.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_s_inpute;
                                isclick = true;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                Intent intent = new Intent(getActivity(), SearchSocialActivity.class);
                                intent.putExtra("mRecordId", fieldListModel.fieldProperty.id);
                                if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)) {
                                    intent.putExtra("name", "twitter");
                                } else if ("ffe20181023facebook".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)) {
                                    intent.putExtra("name", "facebook");
                                } else if ("ffe20181023linkedin".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id)
                                        || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {
                                    intent.putExtra("name", "linkedin");
                                }
                                // Social search results come back on request 10086, with mTextView
                                // and sessionfieldname naming the target field.
                                startActivityForResult(intent, 10086);
                            }
                        });
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            morentianxie = true;
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        setListenerForTv(type_s_inpute);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                    } else if ("S".equals(fieldListModel.fieldProperty.type) || "enc".equals(fieldListModel.fieldProperty.type) || "encd".equals(fieldListModel.fieldProperty.type)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        ImageView search_eye = viewvalue.findViewById(R.id.search_eye);
                        ImageView position_dingwei = viewvalue.findViewById(R.id.position_dingwei);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        // The company search button appears only for the Account name field, and
                        // only when the caller passes id "true".
                        if ("Account".equals(objectApiName) && "name".equals(fieldListModel.fieldProperty.name) && "true".equals(id)) {
                            search_eye.setVisibility(View.VISIBLE);
                        } else {
                            search_eye.setVisibility(View.GONE);
                        }
                        // The "position" field is not typed in. The box is disabled and the pin
                        // opens a map whose result comes back with request code TO_LOCATION.
                        if ("position".equals(fieldListModel.fieldProperty.name)) {
                            position_dingwei.setVisibility(View.VISIBLE);
                            type_s_inpute.setEnabled(false);
                            position_dingwei.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, MapsActivityAddress2.class);
                                    startActivityForResult(intent, TO_LOCATION);
                                }
                            });
                        } else {
                            position_dingwei.setVisibility(View.GONE);
                            type_s_inpute.setEnabled(true);
                        }
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_s_name.setText(fieldListModel.fieldProperty.label);
                        if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            morentianxie = true;
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        search_eye.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Routing: with no usable location, or with an empty or "CN"
                                // country code, the search screen opens with the current text. Any
                                // other country code goes through GetDialog.
                                if (lastDBLocation == null || lastDBLocation.getLatitude() == 0 || lastDBLocation.getLatitude() == Double.MIN_VALUE) {
                                    Intent intent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                    intent.putExtra("context", type_s_inpute.getText().toString());
                                    startActivity(intent);
                                } else {
                                    if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {

                                        Intent intent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                        intent.putExtra("context", type_s_inpute.getText().toString());
                                        startActivity(intent);
                                    } else {
                                        GetDialog(type_s_inpute.getText().toString());
                                    }
                                }
                            }
                        });
                        //地理定位字段：点击打开地图选点
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.expressionType) && LOCATION_DINGWEI_TYPE.equals(fieldListModel.fieldProperty.expressionType)) {
                            // Focus is removed so that a tap opens the map picker instead of the
                            // keyboard.
                            type_s_inpute.setFocusable(false);
                            type_s_inpute.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A location counts as usable only when its latitude is
                                    // neither 0 nor Double.MIN_VALUE. Both values are treated here
                                    // as "no fix".
                                    if (lastDBLocation != null && lastDBLocation.getLatitude() != 0.0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                                        // Inside China the map that returns a result (request
                                        // 5212) is opened with the field's apiname. Outside China,
                                        // the other map is used only when Google Play services are
                                        // available, and it is started without a result code.
                                        if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                                            if (!TextUtils.isEmpty(fieldListModel.fieldProperty.apiname)) {
                                                Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                                intent.putExtra("apiname", fieldListModel.fieldProperty.apiname);
                                                startActivityForResult(intent, 5212);
                                            }
                                        } else if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                            Intent intent = new Intent(mContext, GooGleMapActivity.class);
                                            startActivity(intent);
                                        } else if (!TextUtils.isEmpty(fieldListModel.fieldProperty.apiname)) {
                                            Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                            intent.putExtra("apiname", fieldListModel.fieldProperty.apiname);
                                            startActivityForResult(intent, 5212);
                                        }
                                    } else if (!TextUtils.isEmpty(fieldListModel.fieldProperty.apiname)) {
                                        Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                        intent.putExtra("apiname", fieldListModel.fieldProperty.apiname);
                                        startActivityForResult(intent, 5212);
                                    }
                                }
                            });
                        }
                        // The single-line limit comes from fieldProperty.length. It falls back to
                        // 255 when length is missing, empty or not an integer.
                        int length = 255;
                        if (fieldListModel.fieldProperty.length != null && !"".equals(fieldListModel.fieldProperty.length)) {
                            try {
                                length = Integer.parseInt(fieldListModel.fieldProperty.length);
                            } catch (Exception e) {
                                length = 255;
                            }
                        }
                        final int finalLeng = length;
                        type_s_inpute.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (s != null && s.length() > finalLeng) {
                                    // Setting the cut text runs afterTextChanged again, now
                                    // exactly at the limit, so it stops there. For example, with a
                                    // limit of 10, pasting 12 characters keeps the first 10 and
                                    // shows the too-long toast.
                                    type_s_inpute.setText(s.toString().substring(0, finalLeng));
                                    View inflate = LayoutInflater.from(CreateAndEditFragment.this.getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                    TextView white_crying_face_titles = inflate.findViewById(R.id.white_crying_face_titles);
                                    white_crying_face_titles.setText(fieldListModel.fieldProperty.label + getString(R.string.ziduanchang));
                                    new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                                }
                                // Dynamic rules are evaluated again after every change, including
                                // the change made by truncation.
                                if (!ListUtils.isEmpty(DongTaiList)) {
                                    getDongGuize(DongTaiList);
                                }
                            }
                        });

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_noreadonly = mTitle;
                        ll_readonly = title;
                        ReturnvalueID = "";
                    } else if ("L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type)
                            || "SCORE".equals(fieldListModel.fieldProperty.type)) {//选项列表
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        ImageView img_down = viewvalue.findViewById(R.id.img_down);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        RelativeLayout l_xuanze_ll = viewvalue.findViewById(R.id.l_xuanze_ll);
                        RelativeLayout l_wenben_ll = viewvalue.findViewById(R.id.l_wenben_ll);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = viewvalue.findViewById(R.id.type_l_inpute);
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        }
                        String returnValue;
                        // A shown value makes the field count as prefilled, and its id becomes the
                        // return value.
                        if (StringUtils.isNotEmpty(fieldListModel.fieldValue)) {
                            morentianxie = true;
                            returnValue = fieldListModel.fieldValueId;
                        } else {
                            returnValue = "";
                        }
                        if (isEdite) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                            // The Opportunity stage is remembered here and applied through
                            // jieduankeneng once every section is built.
                            if ("Opportunity".equals(objectApiName) && "jieduan".equals(fieldListModel.fieldProperty.name)) {
                                jieduan = fieldListModel.fieldValue;
                            }
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                                returnValue = fieldListModel.fieldProperty.defaultvalueid;
                                // On create the stage comes from the default id rather than the
                                // default text.
                                if ("Opportunity".equals(objectApiName) && "jieduan".equals(fieldListModel.fieldProperty.name)) {
                                    jieduan = fieldListModel.fieldProperty.defaultvalueid;
                                }
                            } else {
                                type_l_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                            // On create the default id is written even when it is empty, so the
                            // key is always present.
                            putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalueid, true);
                        }
                        // On re-edit the stored value is an option value. It is matched against
                        // the options so that the label is shown and the value is written.
                        if (isReEdit && StringUtils.isNotEmpty(fieldListModel.fieldValue)) {
                            for (int k = 0; k < fieldListModel.options.size(); k++) {
                                if (fieldListModel.fieldValue.equals(fieldListModel.options.get(k).value)) {
                                    type_l_inpute.setText(fieldListModel.options.get(k).label);
                                    putObject(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).value, true);
                                }
                            }
                        }
                        if ("ct".equals(fieldListModel.fieldProperty.type)) {//币种
                            // The currency starts as the stored id. When the field is empty, the
                            // option flagged isDefault "1" supplies the text, the value and
                            // dangqianCurrency. If several options are flagged, the last one wins.
                            dangqianCurrency = fieldListModel.fieldValueId;
                            if ("".equals(fieldListModel.fieldValue) || fieldListModel.fieldValue == null) {
                                for (int k = 0; k < fieldListModel.options.size(); k++) {
                                    if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                        type_l_inpute.setText(fieldListModel.options.get(k).label);
                                        morentianxie = true;
                                        dangqianCurrency = fieldListModel.options.get(k).value;
                                        returnValue = fieldListModel.options.get(k).label;
                                        putObject(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).value, true);
                                    }
                                }
                            }
                            type_l_inpute.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // The exchange rate display is refreshed only for non-empty
                                    // text, and only when a rate view exists.
                                    if (s.length() > 0 && huilv_value != null) {
                                        setHuilv_value();
                                    }
                                    if (!ListUtils.isEmpty(DongTaiList)) {
                                        getDongGuize(DongTaiList);
                                    }
                                }
                            });
                        } else {
                            setListenerForTv(type_l_inpute);
                        }
                        if ("L".equals(fieldListModel.fieldProperty.type)
                                && ("ffe2014000032890C8YT".equals(fieldListModel.fieldProperty.id) || "ffe2014000032890C8YB".equals(fieldListModel.fieldProperty.id))
                                && ("".equals(fieldListModel.fieldValue) || fieldListModel.fieldValue == null)) {
                            // For these two field ids, an empty field takes the default option's
                            // value, not its label, as both its text and its return value.
                            for (int k = 0; k < fieldListModel.options.size(); k++) {
                                if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                    type_l_inpute.setText(fieldListModel.options.get(k).value);
                                    returnValue = fieldListModel.options.get(k).value;
                                    morentianxie = true;
                                }
                            }
                        }
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                mTextView = type_l_inpute;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                // A field whose entity is "country" opens the country selector
                                // instead of the option list.
                                if (StringUtils.isNotEmpty(fieldListModel.fieldEntity) && "country".equals(fieldListModel.fieldEntity)) {
                                    type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                    isclick = true;
                                    Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                    startActivityForResult(intent, 10001);
                                } else {
                                    // The currency cannot be picked while iserror is set. A toast
                                    // is shown instead.
                                    if (fieldListModel.fieldProperty.type.equals("ct") && iserror) {
                                        toastPop(getString(R.string.chanpinerrordialog));
                                        return;
                                    }
                                    // A field with a dependency is offered only the options
                                    // allowed by its controlling field, computed by
                                    // addcontrolContainerData for this field id.
                                    if (!StringUtils.isEmpty(dependContain(fieldListModel.fieldProperty.id))) {//有依赖关系
                                        Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                        if (fieldListModel.fieldProperty.type.equals("ct")) {
                                            sessionfieldname = fieldListModel.fieldProperty.name;
                                            intent.putExtra("leixing", "bizhong");
                                            bizhongclick = true;
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }
                                        List<String> controlling = new ArrayList<String>();
                                        controlling.add(fieldListModel.fieldProperty.id);
                                        intent.putExtra("listcreatandedit", (Serializable) addcontrolContainerData(controlling, dependContain(fieldListModel.fieldProperty.id)).get(fieldListModel.fieldProperty.id));
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        intent.putExtra("yilai", "yilai");
                                        startActivityForResult(intent, 10001);
                                        isyilai = true;
                                    } else {
                                        Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                        if (fieldListModel.fieldProperty.type.equals("ct")) {
                                            sessionfieldname = fieldListModel.fieldProperty.name;
                                            intent.putExtra("leixing", "bizhong");
                                            bizhongclick = true;
                                        } else {
                                            intent.putExtra("leixing", "qita");
                                        }
                                        if ("SCORE".equals(fieldListModel.fieldProperty.type)) {//评分：0到最大分值
                                            List<CreateAndEditBean.optionsModel> scoreOptions = new ArrayList<>();
                                            int maxScore;
                                            if (!TextUtils.isEmpty(fieldListModel.fieldProperty.length)) {
                                                try {
                                                    maxScore = Integer.valueOf(fieldListModel.fieldProperty.length);
                                                } catch (NumberFormatException e1) {
                                                    maxScore = 0;
                                                }
                                            } else {
                                                maxScore = 0;
                                            }
                                            if (maxScore != 0) {
                                                // Score options run from 0 up to and including the
                                                // maximum. For example, length "5" gives six
                                                // options, "0" to "5". A missing, unparseable or
                                                // zero length sends an empty list.
                                                for (int k = 0; k <= maxScore; k++) {
                                                    CreateAndEditBean.optionsModel option = new CreateAndEditBean.optionsModel();
                                                    option.deflangval = "" + k;
                                                    option.codevalue = "" + k;
                                                    option.label = "" + k;
                                                    option.val = "" + k;
                                                    option.value = "" + k;
                                                    option.id = "" + k;
                                                    scoreOptions.add(option);
                                                }
                                            }
                                            intent.putExtra("listcreatandedit", (Serializable) scoreOptions);
                                        } else {
                                            intent.putExtra("listcreatandedit", (Serializable) fieldListModel.options);
                                        }
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        // All option pickers share request 10001.
                                        // sessionfieldname, mTextView, bizhongclick and isyilai,
                                        // set before the picker starts, tell the result which
                                        // field and which kind it belongs to.
                                        startActivityForResult(intent, 10001);
                                        isyilai = false;
                                    }
                                }
                            }
                        });

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ll_xuanxiang = l_xuanze_ll;
                        ll_wenben = l_wenben_ll;
                        ReturnvalueID = returnValue;
                    } else if ("B".equals(fieldListModel.fieldProperty.type)) {
                        View checkboxview = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                        ll_item = checkboxview.findViewById(R.id.ll_item);
                        TextView type_b_name = checkboxview.findViewById(R.id.type_b_name);
                        CheckBox checkBox_cae = checkboxview.findViewById(R.id.checkBox_cae);
                        ImageView required_img = checkboxview.findViewById(R.id.required_img);
                        LinearLayout mTitle = checkboxview.findViewById(R.id.noread_ll);
                        LinearLayout title = checkboxview.findViewById(R.id.include_readonly);
                        TextView readonly_name = checkboxview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = checkboxview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_b_name.setText(fieldListModel.fieldProperty.label);

                        // On create, a non-empty default decides the initial state ("true" checks
                        // the box) and the stored value is ignored. On edit only the stored value
                        // counts.
                        if (!isEdite) {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                if ("true".equals(fieldListModel.fieldProperty.defaultvalue)) {
                                    checkBox_cae.setChecked(true);
                                }
                            } else {
                                if ("true".equals(fieldListModel.fieldValue)) {
                                    checkBox_cae.setChecked(true);
                                }
                            }
                            morentianxie = true;
                        } else {
                            if ("true".equals(fieldListModel.fieldValue)) {
                                checkBox_cae.setChecked(true);
                            }
                        }

                        checkBox_cae.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                            }
                        });

                        // Every change of state evaluates the dynamic rules again.
                        checkBox_cae.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                getDongGuize(DongTaiList);
                            }
                        });
                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        viewvalue = checkboxview;
                        ReturnvalueID = "";
                    } else if ("D".equals(fieldListModel.fieldProperty.type)) {//日期类型
                        View datetimeview = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = datetimeview.findViewById(R.id.ll_item);
                        TextView type_l_name = datetimeview.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = datetimeview.findViewById(R.id.type_l_inpute);
                        LinearLayout mTitle = datetimeview.findViewById(R.id.noread_ll);
                        LinearLayout title = datetimeview.findViewById(R.id.include_readonly);
                        TextView readonly_name = datetimeview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = datetimeview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        ImageView img_down = datetimeview.findViewById(R.id.img_down);
                        ImageView required_img = datetimeview.findViewById(R.id.required_img);//红色星号
                        ImageView clear = datetimeview.findViewById(R.id.search_clear);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        if (isEdite) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_l_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                isclick = true;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                // Mode 2 is used for date-only fields. The date-time branch below
                                // uses mode 1.
                                UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 2);
                                fouseconter();
                            }
                        });
                        imageViewBT = required_img;// 必填标志
                        viewvalue = datetimeview;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                        addclearUI(clear, type_l_inpute, img_down);
                    } else if ("F".equals(fieldListModel.fieldProperty.type)) {//日期时间类型
                        View datetimeview = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = datetimeview.findViewById(R.id.ll_item);
                        TextView type_l_name = datetimeview.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = datetimeview.findViewById(R.id.type_l_inpute);
                        LinearLayout mTitle = datetimeview.findViewById(R.id.noread_ll);
                        LinearLayout title = datetimeview.findViewById(R.id.include_readonly);
                        TextView readonly_name = datetimeview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = datetimeview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        ImageView img_down = datetimeview.findViewById(R.id.img_down);
                        ImageView required_img = datetimeview.findViewById(R.id.required_img);//红色星号
                        ImageView clear = datetimeview.findViewById(R.id.search_clear);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        if (isEdite) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_l_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                isclick = true;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 1);
                                fouseconter();
                            }
                        });
                        imageViewBT = required_img;// 必填标志
                        viewvalue = datetimeview;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                        addclearUI(clear, type_l_inpute, img_down);
                    } else if ("T".equals(fieldListModel.fieldProperty.type)) {
                        View timelistview = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);

                        ll_item = timelistview.findViewById(R.id.ll_item);
                        TextView type_l_name = timelistview.findViewById(R.id.type_l_name);
                        EditText type_s_inpute = timelistview.findViewById(R.id.type_s_inpute);
                        ImageView required_img = timelistview.findViewById(R.id.required_img);
                        ImageView img_down = timelistview.findViewById(R.id.img_down);
                        LinearLayout mTitle = timelistview.findViewById(R.id.noread_ll);
                        LinearLayout title = timelistview.findViewById(R.id.include_readonly);
                        TextView readonly_name = timelistview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = timelistview.findViewById(R.id.readonly_lable);

                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }

                        // The time picker opens from the arrow, while the box itself stays
                        // editable.
                        img_down.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                isclick = true;
                                type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                UtilsDate.initTimePickerTV(getActivity(), type_s_inpute);
                                fouseconter();
                            }
                        });
                        setListenerForTv(type_s_inpute);

                        imageViewBT = required_img;// 必填标志
                        viewvalue = timelistview;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                    } else if ("Q".equals(fieldListModel.fieldProperty.type)) {//多选列表
                        View qieluanlistview = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);

                        ll_item = qieluanlistview.findViewById(R.id.ll_item);
                        LinearLayout mTitle = qieluanlistview.findViewById(R.id.noread_ll);
                        LinearLayout title = qieluanlistview.findViewById(R.id.include_readonly);
                        TextView readonly_name = qieluanlistview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = qieluanlistview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        ImageView required_img = qieluanlistview.findViewById(R.id.required_img);
                        ImageView img_down = qieluanlistview.findViewById(R.id.img_down);
                        img_down.setVisibility(View.VISIBLE);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        TextView type_l_name = qieluanlistview.findViewById(R.id.type_l_name);

                        TextView type_l_inpute = qieluanlistview.findViewById(R.id.type_l_inpute);
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        type_l_inpute.setText(fieldListModel.fieldValue);
                        // The default id is written first. The re-edit and default handling below
                        // may overwrite it under the same key.
                        putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalueid, true);
                        String result = "";

                        String has = "";
                        if (StringUtils.isNotEmpty(fieldListModel.fieldValue) && isReEdit) {
                            for (int k = 0; k < fieldListModel.options.size(); k++) {
                                // A limit of -1 keeps empty strings at the end, e.g. "a;b;" splits
                                // into "a", "b" and "".
                                String[] split = fieldListModel.fieldValue.split(";", -1);
                                for (int k2 = 0; k2 < split.length; k2++) {
                                    if (split[k2].equals(fieldListModel.options.get(k).value)) {
                                        if (k == split.length - 1) {
                                            has += fieldListModel.options.get(k).label;
                                        } else {
                                            has += fieldListModel.options.get(k).label + ";";
                                        }
                                    }
                                }
                            }
                            result = has;
                            type_l_inpute.setText(result);
                            putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldValue, true);
                        }

                        // With no field default, each option flagged isDefault "1" is applied in
                        // turn, so the last flagged option remains, and its label, not its value,
                        // is written. With a field default, that text is shown and written
                        // instead, on re-edit as well.
                        if (StringUtils.isEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            for (int k = 0; k < fieldListModel.options.size(); k++) {
                                if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                    type_l_inpute.setText(fieldListModel.options.get(k).label);
                                    result = fieldListModel.options.get(k).label;
                                    morentianxie = true;
                                    putObject(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).label, true);
                                }
                            }
                        } else {
                            type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            result = fieldListModel.fieldProperty.defaultvalue;
                            putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalue, true);
                            morentianxie = true;

                        }

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_l_inpute;
                                isclick = true;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);

                                if (!StringUtils.isEmpty(dependContain(fieldListModel.fieldProperty.id))) {
                                    Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                    List<String> controlling = new ArrayList<String>();
                                    controlling.add(fieldListModel.fieldProperty.id);
                                    intent.putExtra("listcreatandedit", (Serializable) addcontrolContainerData(controlling, dependContain(fieldListModel.fieldProperty.id)).get(fieldListModel.fieldProperty.id));
                                    intent.putExtra("content", type_l_inpute.getText().toString());
                                    intent.putExtra("yilai", "yilai");
                                    // Multi-select results come back on request 10008, and isyilai
                                    // records whether the filtered or the full list was offered.
                                    startActivityForResult(intent, 10008);
                                    isyilai = true;
                                } else {
                                    // Without a dependency the picker needs options. A null or
                                    // empty list only shows a hint to configure options first.
                                    if (fieldListModel.options != null && fieldListModel.options.size() != 0) {
                                        Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                        intent.putExtra("listcreatandedit", (Serializable) fieldListModel.options);
                                        intent.putExtra("content", type_l_inpute.getText().toString());
                                        startActivityForResult(intent, 10008);
                                        isyilai = false;
                                    } else {//先赋值平台
                                        Utils.setFaceToast(getActivity(), getString(R.string.start_value_platform_options));
                                    }

                                }


                            }
                        });

                        setListenerForTv(type_l_inpute);
                        viewvalue = qieluanlistview;
                        imageViewBT = required_img;// 必填标志
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = result;

                    } else if ("U".equals(fieldListModel.fieldProperty.type)
                            || ("IMG".equals(fieldListModel.fieldProperty.type) && "url".equals(fieldListModel.fieldProperty.expressionType))
                    ) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_s_name.setText(fieldListModel.fieldProperty.label);
                        if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                            type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                        }
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                    } else if ("X".equals(fieldListModel.fieldProperty.type) || "J".equals(fieldListModel.fieldProperty.type)) {//长文本
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);

                        // Long text is limited to 4000 characters when length is missing, empty or
                        // not an integer.
                        int length = 4000;
                        if (fieldListModel.fieldProperty.length != null && !"".equals(fieldListModel.fieldProperty.length)) {
                            try {
                                length = Integer.parseInt(fieldListModel.fieldProperty.length);
                            } catch (Exception e) {
                                length = 4000;
                            }
                        }

                        final int finalLeng = length;

                        TextView type_x_name = viewvalue.findViewById(R.id.type_x_name);
                        EditText type_x_inpute = viewvalue.findViewById(R.id.type_x_inpute);
                        ImageView asr_voice = viewvalue.findViewById(R.id.asr_voice);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                            type_x_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                        }
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        TextView text_length = viewvalue.findViewById(R.id.text_length);

                        //过滤表情符号
                        InputFilter emojiFilter = new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                // The pattern covers two surrogate-pair ranges and the block
                                // U+2600 to U+27FF. It is compiled again on every filter call.
                                Pattern emoji = Pattern.compile(
                                        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                                Matcher emojiMatcher = emoji.matcher(source);
                                if (emojiMatcher.find()) {
                                    // Returning "" drops the whole inserted chunk when any part of
                                    // it matches, e.g. pasting "ok" followed by an emoji inserts
                                    // nothing. Returning null accepts the input unchanged.
                                    return "";
                                }
                                return null;
                            }
                        };

                        // The length filter comes first, so input past the limit is cut before the
                        // emoji filter sees it.
                        type_x_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(finalLeng), emojiFilter});
                        //解决edittext在scrollview中滑动的问题
                        type_x_inpute.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // While a finger is on the box, the parent scroll view may not
                                // take the gesture, so the box scrolls its own text. ACTION_UP
                                // hands scrolling back to the parent. Returning false leaves the
                                // normal editing touch handling in place.
                                v.getParent().requestDisallowInterceptTouchEvent(true);
                                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                return false;
                            }
                        });

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        type_x_name.setText(fieldListModel.fieldProperty.label);

                        if (isEdite) {//判断当前是编辑还是创建
                            type_x_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_x_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_x_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }

                        if (type_x_inpute.getText() != null) {
                            // The cursor is placed after the initial text, so typing continues at
                            // its end.
                            type_x_inpute.setSelection(type_x_inpute.getText().length());
                        }
                        type_x_inpute.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                // The length filter normally keeps text within finalLeng. This
                                // check still cuts text that reaches the box by other means and
                                // shows the too-long toast.
                                if (s != null && s.length() > finalLeng) {
                                    type_x_inpute.setText(s.toString().substring(0, finalLeng));
                                    View inflate = LayoutInflater.from(CreateAndEditFragment.this.getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                    TextView white_crying_face_titles = inflate.findViewById(R.id.white_crying_face_titles);
                                    white_crying_face_titles.setText(fieldListModel.fieldProperty.label + getString(R.string.ziduanchang));
                                    new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                                }
                                // The counter shows the typed length and the remaining room. For
                                // example, a limit of 4000 with 120 characters gives "120/3880".
                                int userCount = finalLeng - s.length();
                                //字数统计
                                text_length.setText(s.length() + "/" + userCount);
                                asr_voice.setColorFilter(userCount <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                                // Voice input is greyed out and disabled once no room is left.
                                asr_voice.setEnabled(userCount > 0);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                getDongGuize(DongTaiList);
                            }
                        });
                        asr_voice.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int userCount = finalLeng - type_x_inpute.getText().length();
                                // The remaining room is passed to the recogniser. The recognised
                                // text is inserted at the cursor, not appended, and the cursor is
                                // then moved to the end.
                                AsrRecognizerService.Companion.openAsrDialog(CreateAndEditFragment.this.getActivity(), userCount, new SpeechToTextDialog.SpeechTextListener() {
                                    @Override
                                    public void onResult(CharSequence text) {
                                        int index = type_x_inpute.getSelectionStart(); //获取光标所在位置
                                        Editable edit = type_x_inpute.getText(); //获取EditText的文字
                                        edit.insert(index, text); //光标所在位置插入文字
                                        type_x_inpute.setSelection(type_x_inpute.getText().length());//光标移动到末尾
                                    }
                                });
                            }
                        });

                        ChangeBackGround(type_x_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        imageViewBT = required_img;
                        ReturnvalueID = "";
                    } else if ("A".equals(fieldListModel.fieldProperty.type)) {//富文本
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.richedit_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        FuWenBenEdittext richeditor_cae = viewvalue.findViewById(R.id.richeditor_cae);
                        TextView type_x_name = viewvalue.findViewById(R.id.type_x_name);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_x_name.setText(" " + fieldListModel.fieldProperty.label);
                        // posfin fixes this editor's position now, because FuwenBenPos keeps
                        // counting for later editors. clickPos and imgName record which editor and
                        // which field asked for a picture on request 10005.
                        final int posfin = FuwenBenPos;
                        richeditor_cae.setStartPicture(new FuWenBenEdittext.startPicture() {
                            @Override
                            public void startSelectPicture() {
                                fuwenbenclick = "true";
                                clickPos = posfin;
                                imgName = fieldListModel.fieldProperty.name;
                                Intent intent = new Intent(getActivity(), SelectPictureActivity.class);
                                startActivityForResult(intent, 10005);//选择照片
                            }
                        });

                        richeditor_cae.setTexts(fieldListModel.fieldValue);
                        FuwenBenPos += 1;
                        listfuwenben.add(richeditor_cae);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                    } else if ("V".equals(fieldListModel.fieldProperty.type)) {
                    } else if ("Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type)) {//查找
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = viewvalue.findViewById(R.id.type_l_inpute);
                        ImageView img_down = viewvalue.findViewById(R.id.img_down);
                        ImageView search_clear = viewvalue.findViewById(R.id.search_clear);
                        ImageView search_img = viewvalue.findViewById(R.id.search_img);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        search_img.setVisibility(View.VISIBLE);
                        img_down.setVisibility(View.GONE);
                        // Every lookup field starts with a false entry in ischazhaoMap.
                        ischazhaoMap.put(fieldListModel.fieldProperty.name, false);
                        if (!StringUtils.isEmpty(fieldListModel.fieldValue)) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                            // An existing value writes its id, not its display text.
                            putObject(fieldListModel.fieldProperty.name, fieldListModel.fieldValueId, true);
                        }
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_l_inpute.setText(fieldListModel.fieldValue);
                        String returnval = fieldListModel.fieldValueId;
                        //所属于默认本人
                        if (StringUtils.isEmpty(recordID) && ("bfa".equals(prefix) || "bef".equals(prefix))
                                && "belongtoid".equals(fieldListModel.fieldProperty.name)) {
                            // On create, the owner lookup of a "bfa" or "bef" record shows the
                            // current user's name and stores the user id.
                            type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                            putObject(fieldListModel.fieldProperty.name, RunTimeManager.getInstance().getUserId(), true);
                        }
                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                mTextView = type_l_inpute;
                                Intent intent = new Intent(getActivity(), GuanJianSelectActivity.class);
                                try {
                                    if (fieldListModel.fieldProperty.currentObjFields != null) {
                                        // lkdp is read from currentObjFields, first with "_lkid"
                                        // and with a second key when that returns null. Any
                                        // exception here is only printed, and the picker still
                                        // opens without the extra.
                                        intent.putExtra("lkdp", intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid") == null
                                                ? intentSearch(fieldListModel.fieldProperty.currentObjFields, "HSDIHSI")
                                                : intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid"));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                if ("M".equals(fieldListModel.fieldProperty.type)) {
                                    intent.putExtra("type", "M");
                                }
                                intent.putExtra("lktp", fieldListModel.fieldProperty.lookupObj);
                                intent.putExtra("lknm", fieldListModel.fieldProperty.id);
                                intent.putExtra("objectApiName", fieldListModel.objectApiName);
                                intent.putExtra("name", fieldListModel.fieldProperty.label);
                                intent.putExtra("objname", fieldListModel.objectName);
                                intent.putExtra("search", type_l_inpute.getText().toString());
                                intent.putExtra("value", fieldListModel.fieldValue);
                                // Single lookups come back on request 10003. The "M" type flag is
                                // passed only for M fields.
                                startActivityForResult(intent, 10003);
                            }
                        });
                        type_l_name.setText(fieldListModel.fieldProperty.label);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = returnval;
                    } else if ("MR".equals(fieldListModel.fieldProperty.type)) {//主从关系可以改
                        View xialalistview = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = xialalistview.findViewById(R.id.ll_item);
                        TextView type_l_name = xialalistview.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = xialalistview.findViewById(R.id.type_l_inpute);
                        ImageView img_down = xialalistview.findViewById(R.id.img_down);
                        ImageView search_clear = xialalistview.findViewById(R.id.search_clear);
                        ImageView search_img = xialalistview.findViewById(R.id.search_img);
                        ImageView required_img = xialalistview.findViewById(R.id.required_img);
                        LinearLayout mTitle = xialalistview.findViewById(R.id.noread_ll);
                        LinearLayout title = xialalistview.findViewById(R.id.include_readonly);
                        TextView readonly_name = xialalistview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = xialalistview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        img_down.setVisibility(View.GONE);
                        search_img.setVisibility(View.VISIBLE);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_l_inpute.setText(fieldListModel.fieldValue);
                        String returnval = fieldListModel.fieldValueId;

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = type_l_inpute;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                Intent intent = new Intent(getActivity(), GuanJianSelectActivity.class);
                                if (fieldListModel.fieldProperty.currentObjFields != null) {
                                    intent.putExtra("lkdp", intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid") == null
                                            ? intentSearch(fieldListModel.fieldProperty.currentObjFields, "_l11kid")
                                            : intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid"));
                                }
                                intent.putExtra("lktp", fieldListModel.fieldProperty.lookupObj);
                                //对象   主体名称
                                intent.putExtra("lknm", fieldListModel.fieldProperty.id);

                                intent.putExtra("objectApiName", fieldListModel.objectApiName);
                                // "1" asks the picker for multiple selection. Results come back on
                                // request 10004.
                                intent.putExtra("duoxuan", "1");

                                intent.putExtra("objname", fieldListModel.objectName);
                                intent.putExtra("name", fieldListModel.fieldProperty.label);
                                //存储的多选赋值
                                if (searchMapone.size() > 0) {
                                    // Once searchMapone holds any stored choice, the stored id and
                                    // name maps supply the preselection instead of the field's
                                    // original value.
                                    intent.putExtra("value", searchMapone.get(fieldListModel.fieldProperty.name));
                                    intent.putExtra("valueName", searchMapName.get(fieldListModel.fieldProperty.name));
                                } else {
                                    intent.putExtra("value", fieldListModel.fieldValueId);
                                    intent.putExtra("valueName", fieldListModel.fieldValue);
                                }

                                startActivityForResult(intent, 10004);//主子关系查询
                            }
                        });

                        type_l_name.setText(fieldListModel.fieldProperty.label);

                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        viewvalue = xialalistview;
                        imageViewBT = required_img;// 必填标志
                        ReturnvalueID = returnval;
                    } else if ("E".equals(fieldListModel.fieldProperty.type)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        TextView email_wingtv_cae = (TextView) findViewById(R.id.email_wingtv_cae);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_s_name.setText(fieldListModel.fieldProperty.label);
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }

                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);

                        imageViewBT = required_img;
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                    } else if ("H".equals(fieldListModel.fieldProperty.type)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        // Only numeric input is offered for this type.
                        type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);
                        type_s_name.setText(fieldListModel.fieldProperty.label);

                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);

                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                        imageViewBT = required_img;
                    } else if ("Z".equals(fieldListModel.fieldProperty.type)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_s_name.setText(fieldListModel.fieldProperty.label);

                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        setListenerForTv(type_s_inpute);

                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                        imageViewBT = required_img;
                    } else if ("R".equals(fieldListModel.fieldProperty.type)) {

                    } else if ("IMG".equals(fieldListModel.fieldProperty.type) && !"url".equals(fieldListModel.fieldProperty.expressionType)) {
                        View imgview = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                        LinearLayout viewhardcount = imgview.findViewById(R.id.viewhardcount);
                        TextView textname = imgview.findViewById(R.id.textname);
                        TextView mipush_img = imgview.findViewById(R.id.pushImg);
                        GridViewForScrollView gridview_pushimg = imgview.findViewById(R.id.gridview_pushimg);
                        TextView line_xian_img1 = imgview.findViewById(R.id.xian_line);
                        ImageView required_img = imgview.findViewById(R.id.required_img);
                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        String img_url = UrlManager.getInterfaceSao();
                        List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();
                        if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {//图片字段编辑时有图片显示
                            // The stored value is a ";"-separated list of file ids. Each id
                            // becomes a view URL on the interface host, e.g. "a1;b2" gives two
                            // entries with imageID "a1" and "b2".
                            String value[] = fieldListModel.fieldValue.split(";");
                            for (int l = 0; l < value.length; l++) {
                                ImageFolderBean imageFolderBean = new ImageFolderBean();
                                imageFolderBean.path = img_url + "/querysome.action?m=viewImg&fileid=" + value[l] + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                                imageFolderBean.imageID = value[l];
                                listimg.add(imageFolderBean);
                            }
                        }

                        // The count in the label reflects the images loaded now. A null label
                        // shows "" with no count.
                        textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label + " (共" + listimg.size() + "张图片)");

                        if (!ListUtils.isEmpty(listimg)) {
                            mAddImageArrayMap.put(fieldListModel.fieldProperty.name, listimg);
                            imagepustadapter = new GridViewInputImgAdapter(getActivity(), listimg, fieldListModel.fieldProperty.name);
                            gridview_pushimg.setAdapter(imagepustadapter);
                            gridAdapter = imagepustadapter;

                            gridAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                                @Override
                                public void show(int position, String img) {
                                    PhotoImageSelectObservable.getInstance().setSelectImages(listimg);
                                    PhotoPreviewImageActivity.startPreviewActivityNotRequest(getActivity(), position);
                                }
                            });

                            imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                                @Override
                                public void delete(int position, String idname) {
                                    // The adapter's list, listimg and the map entry are one list
                                    // object. Removing from the map therefore also changes the
                                    // count taken from listimg for the label.
                                    mAddImageArrayMap.get(idname).remove(position);
                                    textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label + " (共" + listimg.size() + "张图片)");
                                }
                            });

                        }

                        // Each editable image field keeps its grid, label view and label text in
                        // mapImgBean, keyed by field name.
                        PushImgBean imgBean = new PushImgBean();
                        imgBean.gridViewForScrollView = gridview_pushimg;
                        imgBean.name = fieldListModel.fieldProperty.name;
                        imgBean.tvname = textname;
                        imgBean.tvlabel = fieldListModel.fieldProperty.label;
                        mapImgBean.put(fieldListModel.fieldProperty.name, imgBean);
                        mipush_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For image fields, defaultvalue holds the maximum number of
                                // pictures, and CheckImgNum returns the remaining room. With no
                                // room left, a dialog names the maximum, or "1" when defaultvalue
                                // is empty.
                                if (CheckImgNum(fieldListModel.fieldProperty.defaultvalue, mAddImageArrayMap.get(fieldListModel.fieldProperty.name)) <= 0) {
                                    MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                                    makeTureDialog.show();
                                    makeTureDialog.setTitleAndBt("最多支持选择" + (TextUtils.isEmpty(fieldListModel.fieldProperty.defaultvalue) ? "1" : fieldListModel.fieldProperty.defaultvalue) + "张图片", "关闭");
                                } else {
                                    Intent intent = new Intent(getActivity(), SelectPictureActivity.class);
                                    intent.putExtra("from", "createandedit");
                                    intent.putExtra("list", (Serializable) mAddImageArrayMap.get(fieldListModel.fieldProperty.name));
                                    // maxnum is passed only when defaultvalue parses as an
                                    // integer. Otherwise the picker uses its own limit.
                                    if (canParseInt(fieldListModel.fieldProperty.defaultvalue)) {
                                        intent.putExtra("maxnum", Integer.valueOf(fieldListModel.fieldProperty.defaultvalue));
                                    }
                                    startActivityForResult(intent, 70);//选择照片
                                    // pushImgBean records which field opened the picker, so a
                                    // result on request 70 can be placed in this field's grid and
                                    // label.
                                    pushImgBean.gridViewForScrollView = gridview_pushimg;
                                    pushImgBean.tvname = textname;
                                    pushImgBean.tvlabel = fieldListModel.fieldProperty.label;
                                    pushImgBean.name = fieldListModel.fieldProperty.name;
                                }
                            }
                        });

                        ll_item = viewhardcount;
                        line_xian_img = line_xian_img1;
                        imageViewBT = required_img;
                        viewvalue = imgview;
                        imgpushtv = mipush_img;
                        ReturnvalueID = "";
                    } else if ("AD".equals(fieldListModel.fieldProperty.type)) {
                        View addressView;
                        // The address layout follows the runtime country code: empty or "CN" uses
                        // the default layout, "USA" has its own, "JP" and "CN_TW" share one, and
                        // any other code reuses the section view as the address view.
                        if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae, null);
                        } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_usa, null);
                        } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_jp, null);
                        } else {
                            addressView = selsectionsview;
                        }

                        if (addressView == null) return;

                        ll_item = addressView.findViewById(R.id.ll_item);
                        TextView type_s_namelable = addressView.findViewById(R.id.type_s_namelable);
                        EditText type_s_inpute3 = addressView.findViewById(R.id.type_s_inpute3);
                        TextView star = addressView.findViewById(R.id.type_l_inpute);

                        EditText type_s_inpute = addressView.findViewById(R.id.type_s_inpute);
                        EditText type_s_inpute1 = addressView.findViewById(R.id.type_s_inpute1);
                        EditText type_s_inputeyoubian = addressView.findViewById(R.id.type_s_inputeyoubian);
                        ImageView required_img1 = addressView.findViewById(R.id.required_img1);
                        ImageView required_img2 = addressView.findViewById(R.id.required_img2);
                        ImageView required_img5 = addressView.findViewById(R.id.required_img5);
                        ImageView youbian_img = addressView.findViewById(R.id.youbian_img);

                        LinearLayout mTitle = addressView.findViewById(R.id.noread_ll);
                        LinearLayout title = addressView.findViewById(R.id.include_readonly);
                        TextView readonly_name = addressView.findViewById(R.id.readonly_name);
                        TextView readonly_lable = addressView.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            // The required flag shows all four address part markers together.
                            // Individual parts cannot be marked required here.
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

                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inpute1, j, i, fieldListModel.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inpute3, j, i, fieldListModel.fieldProperty.placeholder);
                        ChangeBackGround(type_s_inputeyoubian, j, i, fieldListModel.fieldProperty.placeholder);

                        //国家
                        star.setText(fieldListModel.address.country);
                        //省份
                        type_s_inpute.setText(fieldListModel.address.province);
                        //城市
                        type_s_inpute3.setText(fieldListModel.address.city);
                        //街道
                        type_s_inpute1.setText(fieldListModel.address.street);
                        //邮编
                        type_s_inputeyoubian.setText(fieldListModel.address.zipCode);
                        // The country is chosen from a selector, not typed. The result comes back
                        // on request 10001, the code also used by option lists, with mTextView
                        // pointing at this view.
                        star.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                mTextView = star;
                                star.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                startActivityForResult(intent, 10001);
                            }
                        });
                        type_s_namelable.setText(fieldListModel.fieldProperty.label);
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        //地址视图不加入模块，之后的字段以它作为所在模块的视图
                        selsectionsview = addressView;
                    } else if ("LT".equals(fieldListModel.fieldProperty.type)) {
                        //地理定位的类型都转换成经纬度
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.location_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        EditText type_weidu_inpute1 = viewvalue.findViewById(R.id.type_weidu_inpute1);
                        EditText type_jingdu_inpute = viewvalue.findViewById(R.id.type_jingdu_inpute);
                        // The two coordinate boxes accept decimal numbers only.
                        type_weidu_inpute1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        type_jingdu_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        type_weidu_inpute1.setText(fieldListModel.locationMap.jingweidula);
                        type_jingdu_inpute.setText(fieldListModel.locationMap.jingweiduco);
                        ChangeBackGround(type_weidu_inpute1, j, i, fieldListModel.fieldProperty.placeholder);
                        ChangeBackGround(type_jingdu_inpute, j, i, fieldListModel.fieldProperty.placeholder);

                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                        ReturnvalueID = "";
                    } else if ("N".equals(fieldListModel.fieldProperty.type) || "count".equals(fieldListModel.fieldProperty.type)
                            || "sum".equals(fieldListModel.fieldProperty.type) || "min".equals(fieldListModel.fieldProperty.type)
                            || "max".equals(fieldListModel.fieldProperty.type) || "P".equals(fieldListModel.fieldProperty.type)
                            || "C".equals(fieldListModel.fieldProperty.type) || "c".equals(fieldListModel.fieldProperty.type)) {//数字
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                        ll_item = viewvalue.findViewById(R.id.ll_item);
                        TextView type_s_name = viewvalue.findViewById(R.id.type_s_name);
                        ForbidEmojiEditText type_s_inpute = viewvalue.findViewById(R.id.type_s_inpute);
                        ImageView required_img = viewvalue.findViewById(R.id.required_img);
                        LinearLayout mTitle = viewvalue.findViewById(R.id.noread_ll);
                        LinearLayout title = viewvalue.findViewById(R.id.include_readonly);
                        TextView readonly_name = viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_s_inpute.setInputType(12290);
                        type_s_name.setText(fieldListModel.fieldProperty.label);
                        ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);

                        String[] oldvalue = {""};

                        if (StringUtils.isNotEmpty(fieldListModel.fieldEntity)) {
                            // Fields whose entity is "co" or "la" get a resource suffix added to
                            // their label.
                            if ("co".equals(fieldListModel.fieldEntity)) {
                                type_s_name.setText(fieldListModel.fieldProperty.label + getResources().getString(R.string.co));
                            } else if ("la".equals(fieldListModel.fieldEntity)) {
                                type_s_name.setText(fieldListModel.fieldProperty.label + getResources().getString(R.string.la));
                            }
                        }

                        type_s_inpute.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // oldvalue keeps the text as it was just before each change.
                                oldvalue[0] = type_s_inpute.getText().toString();
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!s.toString().equals("")) { //小数点位数
                                    // A lone "." is cleared instead of being kept as the start of
                                    // a number.
                                    if (s.toString().contains(".") && s.toString().length() == 1) {
                                        type_s_inpute.setText("");
                                    } else {
                                        // isPoor is the number of integer digits that fit: total
                                        // length minus decimal places minus one for the point. For
                                        // example, length 18 with 2 decimals allows 15 integer
                                        // digits.
                                        int isPoor = Integer.valueOf(fieldListModel.fieldProperty.length) - Integer.valueOf(fieldListModel.fieldProperty.decimalPlaces) - 1;
                                        if (s.toString().indexOf(".") < 0) {
                                            // Without a point, longer input is cut to isPoor
                                            // digits. For example, with isPoor 5, "1234567"
                                            // becomes "12345".
                                            if (s.toString().length() > isPoor) {
                                                type_s_inpute.setText(s.toString().substring(0, isPoor));
                                                View inflate = LayoutInflater.from(CreateAndEditFragment.this.getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = inflate.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldListModel.fieldProperty.label + getString(R.string.ziduanchang));
                                                toastUtil = new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000);
                                                toastUtil.show();
                                            }
                                        } else {
                                            if (TextUtils.isEmpty(fieldListModel.fieldProperty.decimalPlaces)) {
                                                fieldListModel.fieldProperty.decimalPlaces = "0";
                                            }
                                            String s1 = s.toString();
                                            String front = s.toString().substring(0, s.toString().indexOf("."));
                                            String end = s.toString().substring(s.toString().indexOf("."), s.toString().length());
                                            String substring = "";
                                            String[] str = s1.split("\\.");
                                            if (str != null && str.length > 1) {
                                                String str0 = str[0];
                                                String str1 = str[1];
                                                // With a point, each side is trimmed on its own. For
                                                // example, length 10 with 2 decimals gives isPoor 7,
                                                // so "12345678.999" becomes "1234567.99".
                                                if (front.length() > isPoor) {//整数部分
                                                    str0 = str0.substring(0, isPoor);
                                                }
                                                // The fraction side is measured without the point
                                                // (end includes it), so "1.234" with 2 decimals
                                                // counts 3 fraction digits and is cut to "1.23".
                                                if (end.length() - 1 > Integer.valueOf(fieldListModel.fieldProperty.decimalPlaces)) {//小数部分
                                                    str1 = str1.substring(0, Integer.valueOf(fieldListModel.fieldProperty.decimalPlaces));
                                                }
                                                substring = str0 + "." + str1;
                                            }

                                            if (front.length() > isPoor || end.length() - 1 > Integer.valueOf(fieldListModel.fieldProperty.decimalPlaces)) {
                                                // Calling setText inside afterTextChanged runs this
                                                // watcher again. The trimmed text is already within
                                                // both limits, so the second pass changes nothing
                                                // and stops.
                                                type_s_inpute.setText(substring);
                                                View inflate = LayoutInflater.from(CreateAndEditFragment.this.getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                                TextView white_crying_face_titles = inflate.findViewById(R.id.white_crying_face_titles);
                                                white_crying_face_titles.setText(fieldListModel.fieldProperty.label + getString(R.string.ziduanchang));
                                                toastUtil = new ToastUtil(getActivity(), inflate, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000);
                                                toastUtil.show();
                                            }
                                        }

                                    }
                                }

                                if (!ListUtils.isEmpty(DongTaiList)) {
                                    getDongGuize(DongTaiList);
                                }
                            }
                        });
                        // The watcher is attached before the initial value is set. A stored or
                        // default value is therefore trimmed by the same rules, and it also
                        // triggers getDongGuize when rules exist.
                        if (isEdite) {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            } else {
                                type_s_inpute.setText(fieldListModel.fieldValue);
                            }
                            morentianxie = true;
                        }
                        imageViewBT = required_img;
                        ReturnvalueID = "";
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                    } else if ("attach".equals(fieldListModel.fieldProperty.type)) {//附件

                    } else if ("FL".equals(fieldListModel.fieldProperty.type)) {//文件list
                        View filelayout = LayoutInflater.from(mContext).inflate(R.layout.field_layout, null);
                        LinearLayout viewhardcount = filelayout.findViewById(R.id.viewhardcount);
                        TextView textname = filelayout.findViewById(R.id.textname);
                        TextView pushfield = filelayout.findViewById(R.id.pushfield);
                        TextView tv_xianzhi = filelayout.findViewById(R.id.tv_xianzhi);
                        RecyclerView recycleview_pushfile = filelayout.findViewById(R.id.recycleview_pushfile);
                        TextView xian_line = filelayout.findViewById(R.id.xian_line);
                        textname.setText(fieldListModel.fieldProperty.label);
                        // For file fields, length holds the maximum number of files, not a text
                        // length.
                        tv_xianzhi.setText("(最多支持选择" + fieldListModel.fieldProperty.length + "个文件)");
                        ImageView required_img = filelayout.findViewById(R.id.required_img);

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }

                        //文件集合
                        List<FileItem> fileslist = new ArrayList<>();
                        if (!ListUtils.isEmpty(fieldListModel.filesList)) {
                            for (int m = 0; m < fieldListModel.filesList.size(); m++) {
                                fileslist.add(new FileItem(fieldListModel.filesList.get(m).id, fieldListModel.filesList.get(m).type, fieldListModel.filesList.get(m).name,
                                        fieldListModel.filesList.get(m).fileSize + "", 0L, 0L, 0L, null, fieldListModel.filesList.get(m).fileContentId));
                            }

                            mAddFileArrayMap.put(fieldListModel.fieldProperty.name, fileslist);
                            RecycleInputFileAdapter recycleInputFileAdapter = new RecycleInputFileAdapter(getActivity(), mAddFileArrayMap.get(fieldListModel.fieldProperty.name));
                            recycleInputFileAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
                                @Override
                                public void onItemDeleteClicked(View view, int position) {
                                    if (mAddFileArrayMap.get(fieldListModel.fieldProperty.name) == null) {
                                        return;
                                    }
                                    // Removal acts on the same list the adapter displays, which is
                                    // also the list checked for room on the next upload.
                                    mAddFileArrayMap.get(fieldListModel.fieldProperty.name).remove(position);
                                }
                            });
                            recycleInputFileAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClicked(View view, int position) {
                                    if (mAddFileArrayMap.get(fieldListModel.fieldProperty.name) == null) {
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).id)) {//代表已经上传过的，有ID

                                        Intent intent2 = new Intent(mContext, FliePreviewActivity.class);
                                        intent2.putExtra("ID", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).id);
                                        intent2.putExtra("TYPE", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType);
                                        intent2.putExtra("fileContentId", fieldListModel.filesList.get(position).fileContentId);
                                        intent2.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                                        intent2.putExtra("type", 2);
                                        startActivity(intent2);
                                    } else {//预览还没上传的文件

                                        if (isPicType(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType)) {//图片格式才能预览
                                            Intent intent2 = new Intent(mContext, FliePreviewActivity.class);
                                            intent2.putExtra("TYPE", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).mimeType);
                                            intent2.putExtra("URL", mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).uri);
                                            intent2.putExtra("fileContentId", fieldListModel.filesList.get(position).fileContentId);
                                            intent2.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                                            startActivity(intent2);
                                        } else {
                                            EaseCompat.openFile(mAddFileArrayMap.get(fieldListModel.fieldProperty.name).get(position).uri, getActivity());
                                        }
                                    }
                                }
                            });
                            if (recycleview_pushfile != null) {
                                recycleview_pushfile.setAdapter(recycleInputFileAdapter);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                recycleview_pushfile.setLayoutManager(linearLayoutManager);
                            }
                        }

                        pushfield.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // CheckImgNum returns the room left against the maximum in length.
                                // A field that started with no files has no map entry, so null is
                                // passed. With no room left, a dialog names the maximum, or "1"
                                // when length is empty.
                                Integer integer = CheckImgNum(fieldListModel.fieldProperty.length, mAddFileArrayMap.get(fieldListModel.fieldProperty.name));
                                if (integer <= 0) {
                                    MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                                    makeTureDialog.show();
                                    makeTureDialog.setTitleAndBt("最多支持选择" + (TextUtils.isEmpty(fieldListModel.fieldProperty.length) ? "1" : fieldListModel.fieldProperty.length) + "个文件", "关闭");
                                } else {
                                    // The remaining count limits how many files may be picked.
                                    // pushFileBean records the target list and label for the
                                    // upload result.
                                    uploadFileNewVersion(CheckImgNum(fieldListModel.fieldProperty.length, mAddFileArrayMap.get(fieldListModel.fieldProperty.name)));
                                    pushFileBean.recyclerView = recycleview_pushfile;
                                    pushFileBean.tvname = textname;
                                    pushFileBean.tvlabel = fieldListModel.fieldProperty.label;
                                    pushFileBean.name = fieldListModel.fieldProperty.name;
                                }
                            }
                        });

                        ll_item = viewhardcount;
                        imgpushtv = pushfield;
                        imageViewBT = required_img;
                        line_xian_img = xian_line;
                        viewvalue = filelayout;
                        ReturnvalueID = "";
                    } else if ("XGXMC".equals(fieldListModel.fieldProperty.type)) {//相关项名称
                        View xialalistview = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                        ll_item = xialalistview.findViewById(R.id.ll_item);
                        TextView type_l_name = xialalistview.findViewById(R.id.type_l_name);
                        TextView type_l_inpute = xialalistview.findViewById(R.id.type_l_inpute);
                        ImageView img_down = xialalistview.findViewById(R.id.img_down);
                        ImageView search_clear = xialalistview.findViewById(R.id.search_clear);
                        ImageView search_img = xialalistview.findViewById(R.id.search_img);

                        ImageView required_img = xialalistview.findViewById(R.id.required_img);
                        LinearLayout mTitle = xialalistview.findViewById(R.id.noread_ll);
                        LinearLayout title = xialalistview.findViewById(R.id.include_readonly);
                        TextView readonly_name = xialalistview.findViewById(R.id.readonly_name);
                        TextView readonly_lable = xialalistview.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);

                        img_down.setVisibility(View.GONE);
                        search_img.setVisibility(View.VISIBLE);

                        if (!StringUtils.isEmpty(fieldListModel.fieldValue)) {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        }

                        if ("1".equals(fieldListModel.fieldProperty.required)) {
                            required_img.setVisibility(View.VISIBLE);
                        } else {
                            required_img.setVisibility(View.GONE);
                        }
                        type_l_inpute.setText(fieldListModel.fieldValue);

                        type_l_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MarkClick(finalJ, finalI);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                mTextView = type_l_inpute;
                                Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                                intent.setClass(mContext, EventTaskBusinessActivity.class);

                                // whoid, or a field labelled "名称" or "Name", is treated as the
                                // name target. Every other related-item field picks the related
                                // record.
                                if ("whoid".equals(fieldListModel.fieldProperty.name) || "名称".equals(fieldListModel.fieldProperty.label)
                                        || "Name".equals(fieldListModel.fieldProperty.label)
                                ) {

                                    // An empty name field starts the picker on the lead object,
                                    // with its display name depending on whether the language is
                                    // "en". A filled one resumes with the last chosen object.
                                    if (StringUtils.isEmpty(type_l_inpute.getText().toString())) {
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
                                    if ("".equals(mPrefixMingCheng)) {
                                        // Without a stored name prefix, the picker receives "004".
                                        intent.putExtra("mPrefix", "004");
                                    } else {
                                        intent.putExtra("mPrefix", mPrefixMingCheng);
                                    }


                                    intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                    intent.putExtra("editIsEditMing", editIsEditMing);
                                    // Name picks come back on request 100, and related-item picks
                                    // on request 10.
                                    startActivityForResult(intent, 100);
                                } else {
                                    // The last chosen related object is reused only when both the
                                    // shown text and OBJID are non-empty. Otherwise the picker
                                    // starts on the opportunity object.
                                    if (!StringUtils.isEmpty(type_l_inpute.getText().toString()) && !StringUtils.isEmpty(OBJID)) {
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
                                    //再编辑传递状态
                                    if (isEdite) {
                                        intent.putExtra("editIsEdit", "YesEdit");
                                    }

                                    intent.putExtra("mMcheng", "xiangguanxiang");
                                    intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                    if (!"".equals(mPrefixXiangGuan)) {
                                        intent.putExtra("mPrefix", mPrefixXiangGuan);
                                    }

                                    startActivityForResult(intent, 10);
                                }
                            }
                        });
                        type_l_name.setText(fieldListModel.fieldProperty.label);
                        setListenerForTv(type_l_inpute);

                        imageViewBT = required_img;
                        viewvalue = xialalistview;
                        ReturnvalueID = "";
                        readonly_tv = readonly_lable;
                        ll_readonly = title;
                        ll_noreadonly = mTitle;
                    }
                }

                if (isReEdit) {//再编辑赋值
                    // On re-edit every built field counts as prefilled, whatever its type branch
                    // decided.
                    morentianxie = true;
                }

                ViewGroup.LayoutParams fieldParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (viewvalue != null) {
                    ll_sections.addView(viewvalue, fieldParams);
                    ViewValue viewValue = new ViewValue();
                    ViewValue viewValueReadOnly = new ViewValue();
                    viewValue.isRequired = fieldListModel.fieldProperty.required;
                    viewValueReadOnly.isRequired = fieldListModel.fieldProperty.required;
                    viewValue.ll_item = ll_item;
                    viewValue.imageViewBT = imageViewBT;
                    viewValueReadOnly.imageViewBT = imageViewBT;
                    viewValue.imgpushtv = imgpushtv;
                    viewValue.line_xian_img = line_xian_img;
                    viewValue.ll_noreadonly = ll_noreadonly;
                    viewValue.ll_readonly = ll_readonly;
                    viewValue.readonly_tv = readonly_tv;
                    viewValueReadOnly.ll_noreadonly = ll_noreadonly;
                    viewValueReadOnly.ll_readonly = ll_readonly;
                    viewValueReadOnly.readonly_tv = readonly_tv;
                    viewValue.type = fieldListModel.fieldProperty.type;
                    viewValue.zentarioImgType = fieldListModel.fieldProperty.expressionType;
                    viewValue.viewvalue = viewvalue;
                    // section and position are the i and j of this build, the same pair the click
                    // listeners pass to MarkClick, so a record and its listeners refer to the same
                    // field.
                    viewValue.section = i;
                    viewValue.position = j;
                    viewValue.section_View = selsectionsview;
                    viewValue.fieldValue = fieldListModel.fieldValue;
                    viewValue.name = fieldListModel.fieldProperty.name;
                    viewValueReadOnly.name = fieldListModel.fieldProperty.name;
                    viewValueReadOnly.push_buttonref = null;
                    // ReturnvalueID is the id-side value chosen by the branch (option id, lookup
                    // id or default id), and "" for plain text types.
                    viewValue.ReturnvalueID = ReturnvalueID;
                    viewValue.fieldValueId = fieldListModel.fieldValueId;
                    if (StringUtils.isNotEmpty(fieldListModel.objectApiName)) {
                        // The object API name is stored in lower case, and stays unset when the
                        // field has none.
                        viewValue.objname = fieldListModel.objectApiName.toLowerCase();
                    }

                    viewValue.fieldPropertyID = fieldListModel.fieldProperty.id;
                    viewValue.readonly = fieldListModel.fieldProperty.readonly;
                    viewValueReadOnly.readonly = fieldListModel.fieldProperty.readonly;
                    viewValue.gridViewInputImgAdapter = gridAdapter;
                    viewValueReadOnly.gridViewInputImgAdapter = gridAdapter;

                    viewValue.ll_wenben = ll_wenben;
                    viewValue.ll_xuanxiang = ll_xuanxiang;

                    // viewMap keeps the full record of each built field. yemianBujuLayoutData gets
                    // a reduced copy holding only the name, the required and read-only flags, the
                    // read-only views and the image adapter.
                    viewMap.add(viewValue);
                    yemianBujuLayoutData.add(viewValueReadOnly);

                    // The type branches set morentianxie when a field starts out with content: a
                    // default, a stored value or a re-edit. Such fields are marked with the same
                    // section and position pair that is stored in the ViewValue.
                    if (morentianxie) {
                        MarkClick(j, i);
                    }
                    // The flag is a member shared by every iteration. It must be cleared after
                    // each field, or one prefilled field would cause MarkClick on every later
                    // field as well.
                    morentianxie = false;
                } else {
                    // Types that produce no view (for example "V", "R", "attach", and "AD", which
                    // never sets viewvalue) are only logged. They get no ViewValue, so no later
                    // lookup in viewMap finds them.
                    LogUtils.d("目前还没配置的字段", fieldListModel.fieldProperty.type + fieldListModel.fieldProperty.label);
                }

            }
            //模块内是否为必填
            for (int k = 0; k < dates.get(i).fieldList.size(); k++) {
                if (ListUtils.isEmpty(dates.get(i).fieldList)) {
                    return;
                }
                if (dates.get(i).fieldList.get(k).fieldProperty != null) {
                    // A section is flagged when any of its fields is required. Entries without
                    // fieldProperty are skipped. The flag is stored as isshow.
                    if ("1".equals(dates.get(i).fieldList.get(k).fieldProperty.required)) {
                        bhave = true;
                    }

                }
            }

            ViewSection viewSection = new ViewSection();
            viewSection.id = dates.get(i).selectionsId;
            viewSection.name = dates.get(i).selectionsName;
            viewSection.ll_contain = selsectionsview;
            viewSection.isshow = bhave;
            viewMapSection.add(viewSection);
        }

        // For prefixes "003" and "004", values handed in by the caller are filled in once all
        // views exist. Name fields are overwritten with username. Phone fields are filled only
        // when empty: dianhua for "004" and shouji for "003". haveMark records each prefill. Only
        // views holding a type_s_inpute box are affected.
        if ("003".equals(prefix) || "004".equals(prefix)) {
            for (int i = 0; i < viewMap.size(); i++) {
                if ("sessionfieldname".equals(viewMap.get(i).name)) {

                    TextView t = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (t != null && !TextUtils.isEmpty(username)) {
                        t.setText(username);
                        viewMap.get(i).haveMark = true;
                    }

                } else if ("name00".equals(viewMap.get(i).name) || "name".equals(viewMap.get(i).name)) {
                    TextView t = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (t != null && !TextUtils.isEmpty(username)) {
                        t.setText(username);
                        viewMap.get(i).haveMark = true;
                    }

                } else if ("dianhua".equals(viewMap.get(i).name) && "004".equals(prefix)) {
                    TextView t = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (t != null && (t.getText().toString() == null || "".equals(t.getText().toString()))) {
                        t.setText(dianhua);
                        viewMap.get(i).haveMark = true;
                    }
                } else if (("shouji".equals(viewMap.get(i).name)) && "003".equals(prefix)) {
                    TextView t = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (t != null && (t.getText().toString() == null || "".equals(t.getText().toString()))) {
                        t.setText(dianhua);
                        viewMap.get(i).haveMark = true;
                    }
                }
            }
        }
        // setDataView runs only when the fragment was given arguments.
        if (!(getArguments() == null)) {
            setDataView();
        }

        // Stage-dependent handling runs last, after every field view exists.
        if ("Opportunity".equals(objectApiName)) {
            if (StringUtils.isNotEmpty(jieduan)) {
                jieduankeneng(jieduan);
            }
        }
    }
    /**
     * sum is passed on as the maximum number of photos to select.
     */
    private void uploadFileNewVersion(int sum) {
        FileSelectDialog fileSelectDialog=new FileSelectDialog(getActivity(),true);
        fileSelectDialog.show();
        fileSelectDialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
            @Override
            public void closeDialog() {
                fileSelectDialog.dismiss();
            }

            @Override
            public void shoot() {

                ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
                // From Android 11 (R) on, MANAGE_EXTERNAL_STORAGE is requested in place of
                // WRITE_EXTERNAL_STORAGE.
                PermissionX.init(CreateAndEditFragment.this).permissions(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R? Manifest.permission.MANAGE_EXTERNAL_STORAGE: Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onBeforeRequestExplain((scope, deniedList) -> {
                                    toastCompat.show();
                                    scope.showRequestAgain(deniedList);
                                })
                                .onForwardToSettings((scope, deniedList) -> {
                                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                })
                                .request((allGranted, grantedList, deniedList) -> {
                                    // The hint toast is shown only while the reason is explained.
                                    // It is cancelled on every outcome, granted or not.
                                    toastCompat.cancel();
                                    if (allGranted) {
                                        takePhotos();
                                    }
                                });
            }

            @Override
            public void selectPhoto() {
                selectPhotos(sum);
            }

            @Override
            public void selectFile() {

                ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
                PermissionX.init(CreateAndEditFragment.this).permissions(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R? Manifest.permission.MANAGE_EXTERNAL_STORAGE: Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onBeforeRequestExplain((scope, deniedList) -> {
                                    toastCompat.show();
                                    scope.showRequestAgain(deniedList);
                                })
                                .onForwardToSettings((scope, deniedList) -> {
                                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                })
                                .request((allGranted, grantedList, deniedList) -> {
                                    toastCompat.cancel();
                                    if (allGranted) {
                                        // Request code 3 returns the picked document. 1006 returns
                                        // the cloud file picker's choice, 1 the camera photo and
                                        // 10 the media picker's selection.
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("*/*");
                                        startActivityForResult(intent, 3);
                                    }
                                });


            }

            @Override
            public void selectZentarioFile() {
                Intent intent = new Intent(getActivity(),FileListSearchActivity.class);
                startActivityForResult(intent,1006);
            }
        });

    }
    private void takePhotos() {
        File path = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
        if (!path.exists()) {
            path.mkdirs();
        }
        // The name is chosen before any permission is asked and kept in a field, so it outlives
        // this call.
        pic_name = Tools.getTimeName(System.currentTimeMillis()) + ".jpg";
        File file = new File(path, pic_name);
        ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_camera_write), -1);
        // The camera is started only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted.
        PermissionX.init(this).permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toastCompat.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    toastCompat.cancel();
                    if (allGranted) {
                        startCamera(getActivity(), 1, file);
                    }
                });
    }

    public void startCamera(Activity activity, int requestCode, File file) {
        if (ApiUpgradeUtil.hasSdcard()) {
            Intent intent = new Intent();
            // 指定开启系统相机的Action
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri outputFileUri = ApiUpgradeUtil.getFileUri(activity, file);
            // On Android N and later, the camera app is granted read access to the output URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(intent, requestCode);
        } else {
            // Without external storage, only a message is shown and no intent is sent.
            ApiUpgradeUtil.showMsg(activity, activity.getString(R.string.no_sdcord));
        }
    }

    private void selectPhotos(int maxSelectNum) {
        ToastCompat toastCompat = ToastCompat.makeTipToast(getString(R.string.permission_write), -1);
        PermissionX.init(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    toastCompat.show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    toastCompat.cancel();
                    if (allGranted) {
                        // maxSelectNum limits how many items the picker allows. The picker is
                        // opened with request code 10.
                        MediaFileActivity.startActivityResult(this, 10, maxSelectNum, 2);

                    }
                });
    }

    /**
     * Returns how many more images may be picked: the limit minus those already held. For example,
     * "9" with 3 pictures gives 6. An empty limit means 1 in total, so one held picture gives 0.
     */
    public Integer CheckImgNum(String action_value, List picRef) {
        try {
            if (TextUtils.isEmpty(action_value)) {
                return 1 - picRef.size();
            } else {
                if (ListUtils.isEmpty(picRef)) {
                    return Integer.valueOf(action_value);
                } else {
                    int int1 = Integer.valueOf(action_value);
                    return int1 - picRef.size();
                }

            }
        } catch (Exception exception) {
            // A non-numeric limit, or a null picRef with an empty limit, falls back to 1.
            return 1;
        }
    }

    /**
     * An empty or non-numeric limit gives 1. Otherwise the parsed value is returned as is,
     * including 0 or negatives.
     */
    public Integer CheckFileNum(String action_value) {
        try {
            if (TextUtils.isEmpty(action_value)) {
                return 1;
            } else {
                return Integer.valueOf(action_value);
            }
        } catch (Exception exception) {
            return 1;
        }
    }

    /**
     * 从记录添加返回值添加
     *
     * @param chazhaoxinjianname
     * @param fzid
     */
    private void SetReturnvalueID(String chazhaoxinjianname, String fzid) {
        if (StringUtils.isNotEmpty(chazhaoxinjianname)) {
            for (int j = 0; j < viewMap.size(); j++) {
                // Every field with this name is updated, not just the first. An empty name changes
                // nothing.
                if (chazhaoxinjianname.equals(viewMap.get(j).name)) {
                    viewMap.get(j).ReturnvalueID =fzid;
                    viewMap.get(j).haveMark =true;
                }
            }
        }
    }

    public void GetDialog(String context) {
        eyeDialog = new EyeSeachDialog(getActivity(), R.style.DialogLoadingTheme);
        eyeDialog.show();
        // This one listener handles both buttons. The right button opens SkyEyeSearchActivity and
        // passes the text under "context".
        eyeDialog.setLeftClick(new EyeSeachDialog.BackTrue() {
            @Override
            public void rightBt() {
                eyeDialog.dismiss();
                Intent intent = new Intent(getActivity(),SkyEyeSearchActivity.class);
                intent.putExtra("context",context);
                startActivity(intent);
            }

            @Override
            public void leftBt() {
                eyeDialog.dismiss();
            }
        });
    }
    public void SetEyeData(String data) {
        for (int i = 0; i < viewMap.size(); i++) {
            // findViewById returns null when the view lacks type_s_inpute, and setText would then
            // throw.
            if ("name".equals(viewMap.get(i).name)) {
                EditText text = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                text.setText(data);
                isclick = true;
            }

        }
    }
    public void SetEyeDataAll(Map<String,String>map) {
        if (map.size()>0){
            for (Map.Entry<String, String> entry : map.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                for (int i = 0; i < viewMap.size(); i++) {
                    // Entries are matched by fieldPropertyID, but the value is stored under the
                    // field's name.
                    if (entry.getKey().equals(viewMap.get(i).fieldPropertyID)){
                        EditText text=null;
                        EditText text_s=null;
                        try {
                            text_s = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        }catch (Exception e){
                            text_s =null;
                        }
                        TextView text_l=null;
                        try {
                            text_l = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        }catch (Exception e){
                            text_l =null;
                        }
                        TextView text_r=null;
                        try {
                            text_r = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        }catch (Exception e){
                            text_r =null;
                        }

                        try {
                            text = viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        }catch (Exception e){
                            text =null;
                        }
                        // Each input view that exists gets the value, and putObject runs once per
                        // view found, so the same value may be stored more than once.
                        if (text_s!=null){
                            text_s.setText(entry.getValue());
                            putObject(viewMap.get(i).name,entry.getValue(),true);
                            isclick = true;
                        }
                        if (text_l!=null){
                            text_l.setText(entry.getValue());
                            putObject(viewMap.get(i).name,entry.getValue(),true);
                            isclick = true;

                        }
                        if (text_r!=null){
                            text_r.setText(entry.getValue());
                            putObject(viewMap.get(i).name,entry.getValue(),true);
                            isclick = true;
                        }
                        if (text!=null){
                            text.setText(entry.getValue());
                            putObject(viewMap.get(i).name,entry.getValue(),true);
                            isclick = true;
                        }
                    }
                }
            }
        }


    }
    /**
     * Each dynamic sub-condition's expression is evaluated in turn, and a DongGuize is recorded
     * for each.
     */
    public void GetResult(CreateAndEditDongTai.MainCondition mainCondition,boolean isfirst) {
        List<TwoView> list = new ArrayList<>();
        //先获取二级条件
        list.addAll(getTwoLevelConditions(mainCondition.dynamicPageConditions));
        if (!ListUtils.isEmpty(mainCondition.dynamicPageConditions)) {

            for (int i = 0; i < mainCondition.dynamicPageConditions.size(); i++) {
                String Expremission = getExpremission(list, mainCondition.dynamicPageConditions.get(i).label, mainCondition.dynamicPageConditions.get(i).id);
                Map<String, Object> map = new HashMap<>();
                // A failure in convertToCode is swallowed and leaves result null. That rule's
                // isAllow then becomes false.
                Object result = null;
                try {
                    result = convertToCode(Expremission, map);
                } catch (Exception e) {

                }
                DongGuize dongGuize = new DongGuize();
                dongGuize.id = mainCondition.dynamicPageConditions.get(i).id;
                // When isfirst is false, every rule and the main condition are recorded as not
                // allowed, whatever their expressions evaluate to.
                if (isfirst) {
                    if ("".equals(result) || result == null) {
                        dongGuize.isAllow = false;
                    } else {
                        // Any non-empty result that is not a Boolean makes this cast throw a
                        // ClassCastException, which is not caught here.
                        if ((boolean) result) {
                            dongGuize.isAllow = true;
                        } else {
                            dongGuize.isAllow = false;
                        }
                    }
                } else {
                    dongGuize.isAllow = false;
                }
                dongGuize.action_requireds = mainCondition.dynamicPageConditions.get(i).action_requireds;
                dongGuize.action_showFields = mainCondition.dynamicPageConditions.get(i).action_showFields;
                dongGuize.action_showSections = mainCondition.dynamicPageConditions.get(i).action_showSections;
                dongGuize.action_readonlys = mainCondition.dynamicPageConditions.get(i).action_readonlys;

                // listGuize is only appended to here and never cleared. Calling GetResult again
                // adds further entries after the existing ones.
                listGuize.add(dongGuize);
            }
        }

        // The main condition is always added last, after its dynamic sub-conditions, even when it
        // has none.
        DongGuize dongGuize = new DongGuize();
        dongGuize.id = mainCondition.id;
        dongGuize.isAllow = isfirst;
        dongGuize.action_requireds = mainCondition.action_requireds;
        dongGuize.action_showFields = mainCondition.action_showFields;
        dongGuize.action_showSections = mainCondition.action_showSections;
        dongGuize.action_readonlys = mainCondition.action_readonlys;
        listGuize.add(dongGuize);
    }
    /**
     * 把两个时间字符串转成timestamp，并按property比较
     */
    public boolean formatTime(String fieldType, String property, String v1, String v2) {
        boolean result = false;
        // time1 starts at 0 and time2 at 1, so a fieldType other than "T", "F" or "D" compares 0
        // with 1. Then "n", "l" and "m" return true, and "e", "g" and "h" return false.
        long time1 = 0, time2 = 1;
        try {
            if ("T".equals(fieldType)) {
                //时间字段
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    // The USA form counts as having seconds only when longer than 9 characters.
                    // "09:30 AM" has 8 and is parsed without seconds; "09:30:15 AM" has 11.
                    if (v1 != null && v1.length() > 9) {
                        //有秒
                        time1 = DateUtils.stringToLong(v1, "hh:mm:ss aa");
                    } else {
                        if (TextUtils.isEmpty(v1)) {
                            time1 = 0;
                        } else {
                            time1 = DateUtils.stringToLong(v1, "hh:mm aa");
                        }
                    }
                    // v2 is always parsed in the 24-hour pattern, whatever the country code. Only
                    // v1 follows the locale-specific format.
                    time2 = DateUtils.stringToLong(v2, "HH:mm:ss");
                } else {
                    if (v1 != null && v1.length() > 5) {
                        //有秒
                        time1 = DateUtils.stringToLong(v1, "HH:mm:ss");
                    } else {
                        if (TextUtils.isEmpty(v1)) {
                            time1 = 0;
                        } else {
                            time1 = DateUtils.stringToLong(v1, "HH:mm");
                        }
                    }
                    time2 = DateUtils.stringToLong(v2, "HH:mm:ss");
                }

            } else if ("F".equals(fieldType)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(v1)) {
                        time1 = 0;
                    } else {
                        time1 = DateUtils.stringToLong(v1, "MM/dd/yyyy h:mm:ss a");
                    }
                    time2 = DateUtils.stringToLong(v2, "yyyy-MM-dd HH:mm");
                } else {
                    if (TextUtils.isEmpty(v1)) {
                        time1 = 0;
                    } else {
                        time1 = DateUtils.stringToLong(v1, "yyyy-MM-dd HH:mm");
                    }

                    time2 = DateUtils.stringToLong(v2, "yyyy-MM-dd HH:mm");
                }

            } else if ("D".equals(fieldType)) {
                //日期字段
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(v1)) {
                        time1 = 0;
                    } else {
                        time1 = DateUtils.stringToLong(v1, "MM/dd/yyyy");
                    }
                    time2 = DateUtils.stringToLong(v2, "yyyy-MM-dd");
                } else {
                    if (TextUtils.isEmpty(v1)) {
                        time1 = 0;
                    } else {
                        time1 = DateUtils.stringToLong(v1, "yyyy-MM-dd");
                    }
                    time2 = DateUtils.stringToLong(v2, "yyyy-MM-dd");
                }


            }
        } catch (ParseException e) {
            // Any ParseException returns false for every property, even "n". An unparsable value
            // therefore never counts as different.
            e.printStackTrace();
            return false;
        }
        // An empty v1 leaves time1 at 0, and that value is then compared with the parsed v2.
        // Properties are "e" (equal), "n" (not equal), "l" (<), "g" (>), "m" (<=) and "h" (>=). An
        // unknown property returns false.
        switch (property) {
            case "e":
                if (time1 - time2 == 0) {
                    return true;
                }
                break;
            case "n":
                if (time1 - time2 != 0) {
                    return true;
                }
                break;
            case "l":
                if (time1 < time2) {
                    return true;
                }
                break;
            case "g":
                if (time1 > time2) {
                    return true;
                }
                break;
            case "m":
                if (time1 <= time2) {
                    return true;
                }
                break;
            case "h":
                if (time1 >= time2) {
                    return true;
                }
                break;
            default:
                break;

        }
        return result;
    }

    public List<String> CheckList(String data) {
        List<String> list = new ArrayList<>();
        // A semicolon takes priority over a comma. "a;b,c" gives [a, "b,c"], and "a;;b" gives [a,
        // b] because empty pieces are dropped.
        if (data != null && data.contains(";")) {
            String[] array = data.split(";");
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    String value = array[i];
                    if (!TextUtils.isEmpty(value)) {
                        list.add(value);
                    }

                }
            }
        } else if (data != null && data.contains(",")) {
            String[] array = data.split(",");
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    String value = array[i];
                    if (!TextUtils.isEmpty(value)) {
                        list.add(value);
                    }

                }
            }
        } else {
            // Data with neither separator is added whole, so "" yields [""]. Null yields an empty
            // list.
            if (data != null) {
                list.add(data);
            }
        }

        return list;
    }

    private static boolean getDiffrent(List<String> list1, List<String> list2) {
        long st = System.nanoTime();
        if (list1.size() != list2.size()) {
            System.out.println("getDiffrent total times " + (System.nanoTime() - st));
            return false;
        } else {
            // Sizes must match, and every item of list1 must appear somewhere in list2. Counts are
            // not compared, so [a, a, b] against [a, b, b] returns true.
            for (String s : list1) {
                if (!list2.contains(s)) {
                    System.out.println("getDiffrent total times " + (System.nanoTime() - st));
                    return false;
                }
            }
            System.out.println("getDiffrent total times " + (System.nanoTime() - st));
            return true;
        }
    }

    /**
     * Checks every main condition of every rule against the current text of its field, taken from
     * getViewForName, and records each outcome through GetResult. It then calls refView once. With
     * an empty list nothing is cleared, recorded or refreshed. Most conditions record exactly one
     * result. The cases below note where none is recorded.
     */
    private void getDongGuize(List<CreateAndEditDongTai> createAndEditDongTais) {
        if (!ListUtils.isEmpty(createAndEditDongTais)) {
            // Old entries are dropped before each new evaluation.
            if (!ListUtils.isEmpty(listGuize)) {
                listGuize.clear();
            }
            for (int index = 0; index < createAndEditDongTais.size(); index++) {
                // Rules without main conditions record nothing.
                if (!ListUtils.isEmpty(createAndEditDongTais.get(index).mainConditions)) {
                    List<CreateAndEditDongTai.MainCondition> mainConditionList = createAndEditDongTais.get(index).mainConditions;
                    for (int j = 0; j < mainConditionList.size(); j++) {
                        // The operator must not be null, because a switch on a null String throws
                        // NullPointerException.
                        switch (mainConditionList.get(j).operator) {
                            // Operators "s" and "x" record no result at all.
                            case "s":
                                break;
                            case "x":
                                break;
                            case "e":
                                // Types T, F and D go to formatTime with the operator code. All
                                // other types are compared as text, numbers or option lists.
                                if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {
                                    if ("c".equals(mainConditionList.get(j).fieldType)) {
                                        //数字
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            StringBuffer sb = new StringBuffer();
                                            for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                // The codes 48 and 57 are '0' and '9', so only ASCII
                                                // digits are kept and signs, decimal points and
                                                // separators are dropped. Examples: "1,234 pcs"
                                                // gives "1234" and "-2.5" gives "25".
                                                if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                    sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                }
                                            }
                                            if (mainConditionList.get(j).value != null) {
                                                // This compares the extracted digits as strings, so
                                                // "0123" and "123" are not equal.
                                                if (sb.toString().equals(mainConditionList.get(j).value)) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else if ("P".equals(mainConditionList.get(j).fieldType) || "N".equals(mainConditionList.get(j).fieldType) || "count".equals(mainConditionList.get(j).fieldType) || "sum".equals(mainConditionList.get(j).fieldType) || "min".equals(mainConditionList.get(j).fieldType) || "max".equals(mainConditionList.get(j).fieldType) || "C".equals(mainConditionList.get(j).fieldType)) {
                                        //可能有百分号
                                        String userName = "";
                                        // Empty field text or an empty value records false without
                                        // parsing.
                                        if (!TextUtils.isEmpty(getViewForName(mainConditionList.get(j).fieldName)) && !TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            userName = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));
                                            if (!TextUtils.isEmpty(userName)) {
                                                // The values are compared as numbers after
                                                // stripping, so "12.50" and "12.5%" count as equal.
                                                if (Double.valueOf(userName).doubleValue() - Double.valueOf(mainConditionList.get(j).value).doubleValue() == 0) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else if ("L".equals(mainConditionList.get(j).fieldType)) {
                                        //单选
                                        if (TextUtils.isEmpty(mainConditionList.get(j).codevalue)) {
                                            mainConditionList.get(j).codevalue = mainConditionList.get(j).value;
                                        }
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue)) {
                                            // A comma-separated codevalue is a set of accepted
                                            // options, and the field text must equal one of them
                                            // exactly. For example, "A,B" accepts "B" but not
                                            // "A,B".
                                            if (mainConditionList.get(j).codevalue.contains(",")) {
                                                String[] sb = mainConditionList.get(j).codevalue.split(",");
                                                if (!TextUtils.isEmpty(getViewForName(mainConditionList.get(j).fieldName))) {
                                                    if (Arrays.asList(sb).contains(getViewForName(mainConditionList.get(j).fieldName))) {
                                                        GetResult(mainConditionList.get(j), true);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue) && getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).codevalue)) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            }
                                        } else {
                                            // This branch is reached only when codevalue is still
                                            // empty after the fallback, so the test always fails
                                            // and records false.
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue) && getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).codevalue)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }

                                        }

                                    } else if ("Q".equals(mainConditionList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            // An empty value records false. The check is delegated
                                            // to getDiffrent on the lists built by CheckList.
                                            if (getDiffrent(CheckList(getViewForName(mainConditionList.get(j).fieldName)), CheckList(mainConditionList.get(j).value))) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else {
                                        // Other types need an exact, case-sensitive text match
                                        // with the value.
                                        if (mainConditionList.get(j).value != null && getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).value)) {
                                            GetResult(mainConditionList.get(j), true);
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }

                                } else {
                                    if (mainConditionList.get(j).value != null) {
                                        // A null value records false. Otherwise formatTime decides
                                        // with operator "e".
                                        if (formatTime(mainConditionList.get(j).fieldType, "e", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                            GetResult(mainConditionList.get(j), true);
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditionList.get(j), false);
                                    }
                                }
                                break;
                            case "n":
                                //不等于
                                if (TextUtils.isEmpty(mainConditionList.get(j).value) && !TextUtils.isEmpty(getViewForName(mainConditionList.get(j).fieldName))) {
                                    GetResult(mainConditionList.get(j), true);
                                } else {
                                    if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {
                                        if ("c".equals(mainConditionList.get(j).fieldType)) {
                                            //数字
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                                StringBuffer sb = new StringBuffer();
                                                for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                    if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                        sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                    }
                                                }
                                                if (mainConditionList.get(j).value != null) {
                                                    // As for equality, this compares the digit strings,
                                                    // so "007" is not equal to "7".
                                                    if (!sb.toString().equals(mainConditionList.get(j).value)) {
                                                        GetResult(mainConditionList.get(j), true);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else if ("P".equals(mainConditionList.get(j).fieldType) || "N".equals(mainConditionList.get(j).fieldType) || "count".equals(mainConditionList.get(j).fieldType) || "sum".equals(mainConditionList.get(j).fieldType) || "min".equals(mainConditionList.get(j).fieldType) || "max".equals(mainConditionList.get(j).fieldType) || "P".equals(mainConditionList.get(j).fieldType) || "C".equals(mainConditionList.get(j).fieldType) || "c".equals(mainConditionList.get(j).fieldType)) {

                                            //可能有百分号
                                            String userName = "";
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {

                                                userName = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));
                                                // If either side cannot be parsed by Double.valueOf,
                                                // there is no catch in this case.
                                                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(mainConditionList.get(j).value) && Double.valueOf(userName).doubleValue() - Double.valueOf(mainConditionList.get(j).value).doubleValue() != 0) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    // A field that is empty after stripping counts as
                                                    // not equal to a non-empty value.
                                                    if (TextUtils.isEmpty(userName)) {
                                                        GetResult(mainConditionList.get(j), true);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else if ("L".equals(mainConditionList.get(j).fieldType)) {
                                            //单选
                                            if (TextUtils.isEmpty(mainConditionList.get(j).codevalue)) {
                                                // This is the same persistent fallback from value as
                                                // in the equality case.
                                                mainConditionList.get(j).codevalue = mainConditionList.get(j).value;
                                            }
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue)) {
                                                if (mainConditionList.get(j).codevalue.contains(",")) {
                                                    String[] sb = mainConditionList.get(j).codevalue.split(",");
                                                    if (!TextUtils.isEmpty(getViewForName(mainConditionList.get(j).fieldName))) {
                                                        if (!Arrays.asList(sb).contains(getViewForName(mainConditionList.get(j).fieldName))) {
                                                            GetResult(mainConditionList.get(j), true);
                                                        } else {
                                                            GetResult(mainConditionList.get(j), false);
                                                        }
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                } else {
                                                    if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue) && !getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).codevalue)) {
                                                        GetResult(mainConditionList.get(j), true);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                }
                                            } else {
                                                // This branch is reached only with an empty
                                                // codevalue, so it always records false.
                                                if (!TextUtils.isEmpty(mainConditionList.get(j).codevalue) && !getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).codevalue)) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            }
                                        } else if ("Q".equals(mainConditionList.get(j).fieldType)) {
                                            //多选
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                                if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                                    // This is the equality check inverted. With an empty
                                                    // value, the enclosing check records no result for
                                                    // this condition at all.
                                                    if (getDiffrent(CheckList(getViewForName(mainConditionList.get(j).fieldName)), CheckList(mainConditionList.get(j).value))) {
                                                        GetResult(mainConditionList.get(j), false);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), true);
                                                    }

                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            }
                                        } else {
                                            // Other types are true when the exact text differs
                                            // from a non-null value.
                                            if (mainConditionList.get(j).value != null && !getViewForName(mainConditionList.get(j).fieldName).equals(mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        }
                                    } else {
                                        if (mainConditionList.get(j).value != null) {
                                            if (formatTime(mainConditionList.get(j).fieldType, "n", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                }


                                break;
                            case "c":
                                // The test is a substring test on the stripped text. For example,
                                // value "5" matches field "1,500" because the field becomes
                                // "1500".
                                if ("P".equals(mainConditionList.get(j).fieldType) || "N".equals(mainConditionList.get(j).fieldType) || "count".equals(mainConditionList.get(j).fieldType) || "sum".equals(mainConditionList.get(j).fieldType) || "min".equals(mainConditionList.get(j).fieldType) || "max".equals(mainConditionList.get(j).fieldType) || "P".equals(mainConditionList.get(j).fieldType) || "C".equals(mainConditionList.get(j).fieldType) || "c".equals(mainConditionList.get(j).fieldType)) {
                                    String userName = "";
                                    if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                        userName = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));
                                        if (mainConditionList.get(j).value != null && userName.contains(mainConditionList.get(j).value)) {
                                            GetResult(mainConditionList.get(j), true);
                                        } else {
                                            if (TextUtils.isEmpty(userName)) {
                                                GetResult(mainConditionList.get(j), false);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        }
                                    } else {
                                        GetResult(mainConditionList.get(j), false);
                                    }
                                } else if ("Q".equals(mainConditionList.get(j).fieldType)) {
                                    // With an empty value, no result is recorded for this
                                    // condition.
                                    if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            List<String> listA = CheckList(getViewForName(mainConditionList.get(j).fieldName));
                                            List<String> listB = CheckList(mainConditionList.get(j).value);
                                            boolean tag = false;
                                            // The result is true as soon as any option of the
                                            // field also appears among the condition's options.
                                            // Both loops stop at the first shared item.
                                            for (int i = 0; i < listA.size(); i++) {
                                                for (int k = listB.size() - 1; k >= 0; k--) {
                                                    if (listA.get(i).equals(listB.get(k))) {
                                                        tag = true;
                                                        break;
                                                    }
                                                }
                                                if (tag) {
                                                    break;
                                                }
                                            }

                                            if (tag) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }

                                } else {
                                    // Other types use a plain substring test on the raw field
                                    // text, with no stripping.
                                    if (mainConditionList.get(j).value != null && getViewForName(mainConditionList.get(j).fieldName).contains(mainConditionList.get(j).value)) {
                                        GetResult(mainConditionList.get(j), true);
                                    } else {
                                        GetResult(mainConditionList.get(j), false);
                                    }
                                }
                                break;
                            case "k":
                                //不包含
                                if (TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                    GetResult(mainConditionList.get(j), true);
                                } else {
                                    if ("P".equals(mainConditionList.get(j).fieldType) || "N".equals(mainConditionList.get(j).fieldType) || "count".equals(mainConditionList.get(j).fieldType) || "sum".equals(mainConditionList.get(j).fieldType) || "min".equals(mainConditionList.get(j).fieldType) || "max".equals(mainConditionList.get(j).fieldType) || "P".equals(mainConditionList.get(j).fieldType) || "C".equals(mainConditionList.get(j).fieldType) || "c".equals(mainConditionList.get(j).fieldType)) {
                                        String userName = "";
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            userName = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));
                                            if (mainConditionList.get(j).value != null && !userName.contains(mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                // An empty field contains nothing, so it passes
                                                // "does not contain".
                                                if (TextUtils.isEmpty(userName)) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }

                                            }

                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else if ("Q".equals(mainConditionList.get(j).fieldType)) {
                                        // With an empty value no result is recorded, but that
                                        // cannot happen here because an empty value already
                                        // returned true above.
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                                List<String> listA = CheckList(getViewForName(mainConditionList.get(j).fieldName));
                                                List<String> listB = CheckList(mainConditionList.get(j).value);
                                                boolean tag = false;
                                                for (int i = 0; i < listA.size(); i++) {
                                                    for (int k = listB.size() - 1; k >= 0; k--) {
                                                        if (listA.get(i).equals(listB.get(k))) {
                                                            tag = true;
                                                            break;
                                                        }
                                                    }
                                                    if (tag) {
                                                        break;
                                                    }
                                                }

                                                // This is the inverse of the contains check: any
                                                // shared option fails "does not contain".
                                                if (tag) {
                                                    GetResult(mainConditionList.get(j), false);
                                                } else {
                                                    GetResult(mainConditionList.get(j), true);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        }
                                    } else {
                                        // A non-null value that is absent from the raw field text
                                        // passes.
                                        if (mainConditionList.get(j).value != null && !getViewForName(mainConditionList.get(j).fieldName).contains(mainConditionList.get(j).value)) {
                                            GetResult(mainConditionList.get(j), true);
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                }


                                break;
                            case "l":
                                // A NumberFormatException anywhere in this case is caught below.
                                // It leaves the condition with no result, which is not the same as
                                // a false result.
                                try {
                                    if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {
                                        //小於
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            String text = "";
                                            // For type "c" only the digits are kept before
                                            // comparing, so a decimal point is lost and "2.5" is
                                            // compared as 25.
                                            if ("c".equals(mainConditionList.get(j).fieldType)) {
                                                //数字
                                                StringBuffer sb = new StringBuffer();
                                                for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                    if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                        sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                    }
                                                }
                                                text = sb.toString();
                                            } else {
                                                // Other numeric-like types only lose % and commas,
                                                // so "1,200" is compared as 1200.
                                                text = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));

                                            }
                                            if (!TextUtils.isEmpty(text)) {
                                                // The values are compared as doubles. A field or
                                                // value that does not parse throws and is handled by
                                                // the catch below.
                                                if (Double.valueOf(text).doubleValue() < Double.valueOf(mainConditionList.get(j).value).doubleValue()) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else {
                                        //小于日期
                                        if (mainConditionList.get(j).value != null) {
                                            // Dates and times are compared by formatTime with
                                            // operator "l". A null value records false.
                                            if (formatTime(mainConditionList.get(j).fieldType, "l", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    // not a number: no result for this condition
                                }

                                break;
                            case "g":
                                // As in the "less than" case, a parse failure leaves this
                                // condition without a result.
                                try {

                                    if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {

                                        //大於
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            String text = "";
                                            if ("c".equals(mainConditionList.get(j).fieldType)) {
                                                //数字
                                                StringBuffer sb = new StringBuffer();
                                                for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                    if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                        sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                    }
                                                }
                                                text = sb.toString();
                                            } else {
                                                text = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));

                                            }
                                            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                                // This is a strict comparison, so equal numbers
                                                // record false.
                                                if (Double.valueOf(text).doubleValue() > Double.valueOf(mainConditionList.get(j).value).doubleValue()) {
                                                    GetResult(mainConditionList.get(j), true);
                                                } else {
                                                    GetResult(mainConditionList.get(j), false);
                                                }
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }

                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }

                                    } else {
                                        if (mainConditionList.get(j).value != null) {
                                            // A null value records false. Otherwise formatTime
                                            // decides with operator "g".
                                            if (formatTime(mainConditionList.get(j).fieldType, "g", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    // not a number: no result for this condition
                                }

                                break;
                            case "m":
                                try {
                                    if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            //小于等于
                                            String text = "";
                                            if ("c".equals(mainConditionList.get(j).fieldType)) {
                                                //数字
                                                StringBuffer sb = new StringBuffer();
                                                for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                    if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                        sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                    }
                                                }
                                                text = sb.toString();
                                            } else {
                                                text = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));

                                            }
                                            if (!TextUtils.isEmpty(text)) {
                                                // Unlike the other comparison cases, a parse failure
                                                // here records false instead of no result.
                                                try {
                                                    // The comparison is inclusive, so equal numbers
                                                    // record true.
                                                    if (!TextUtils.isEmpty(mainConditionList.get(j).value) && Double.valueOf(text).doubleValue() <= Double.valueOf(mainConditionList.get(j).value).doubleValue()) {
                                                        GetResult(mainConditionList.get(j), true);
                                                    } else {
                                                        GetResult(mainConditionList.get(j), false);
                                                    }
                                                } catch (NumberFormatException e) {
                                                    GetResult(mainConditionList.get(j), false);
                                                }

                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    } else {
                                        //小于等于日期
                                        if (mainConditionList.get(j).value != null) {
                                            // A null value records false. Otherwise formatTime
                                            // decides with operator "m".
                                            if (formatTime(mainConditionList.get(j).fieldType, "m", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    // not a number: no result for this condition
                                }

                                break;
                            case "h":
                                //大于等于
                                try {
                                    if (!"T".equals(mainConditionList.get(j).fieldType) && !"F".equals(mainConditionList.get(j).fieldType) && !"D".equals(mainConditionList.get(j).fieldType)) {
                                        if (!TextUtils.isEmpty(mainConditionList.get(j).value)) {
                                            String text = "";
                                            if ("c".equals(mainConditionList.get(j).fieldType)) {
                                                //数字
                                                StringBuffer sb = new StringBuffer();
                                                for (int u = 0; u < getViewForName(mainConditionList.get(j).fieldName).length(); u++) {
                                                    if (getViewForName(mainConditionList.get(j).fieldName).charAt(u) >= 48 && getViewForName(mainConditionList.get(j).fieldName).charAt(u) <= 57) {
                                                        sb.append(getViewForName(mainConditionList.get(j).fieldName).charAt(u));
                                                    }
                                                }
                                                text = sb.toString();
                                            } else {
                                                text = deleteFuhao(getViewForName(mainConditionList.get(j).fieldName));

                                            }
                                            // The emptiness checks run before Double.valueOf, so
                                            // an empty field records false instead of throwing.
                                            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(mainConditionList.get(j).value) && Double.valueOf(text).doubleValue() >= Double.valueOf(mainConditionList.get(j).value).doubleValue()) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }

                                    } else {
                                        //大于等于日期
                                        if (mainConditionList.get(j).value != null) {
                                            // A null value records false. Otherwise formatTime
                                            // decides with operator "h".
                                            if (formatTime(mainConditionList.get(j).fieldType, "h", getViewForName(mainConditionList.get(j).fieldName), mainConditionList.get(j).value)) {
                                                GetResult(mainConditionList.get(j), true);
                                            } else {
                                                GetResult(mainConditionList.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditionList.get(j), false);
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    // not a number: no result for this condition
                                }

                                break;
                        }
                    }

                }
            }
            // This runs once, after every condition has been checked, and only when there was
            // input.
            refView();
        }
    }

    /**
     * Null gives "", and every % and comma is removed, so "1,250.5%" becomes "1250.5". Other
     * characters, such as spaces or currency signs, are kept and make Double.valueOf throw in the
     * callers.
     */
    public String deleteFuhao(String s) {
        String name = "";
        if (s != null) {
            name = s;
            if (s.contains("%")) {
                name = name.replace("%", "");
            }
            if (name.contains(",")) {
                name = name.replace(",", "");
            }
        }
        return name;
    }

    // Turns the rule expression into a boolean expression using the condition results of the matching rule
    public String getExpremission(List<TwoView> listTow, String oldremssion, String ruleId) {
        // Rewrites the keywords and the always-true placeholder 1 first. The inserted words "true"
        // and "false" contain no digits, so the later digit replacements never touch them.
        // Example: "1 and (2 or 3)" with results [true, false] becomes "true && (true || false)".
        if (!TextUtils.isEmpty(oldremssion)) {
            String reamission = oldremssion.replace("and", "&&").replace("or", "||").replace("1", "true");
            if (!ListUtils.isEmpty(listTow)) {
                for (int i = 0; i < listTow.size(); i++) {
                    // The first entry whose id equals ruleId and whose list is not empty decides
                    // the output. A matching entry with an empty list is passed over, and the
                    // search goes on to later entries.
                    if (ruleId.equals(listTow.get(i).id)) {
                        if (!ListUtils.isEmpty(listTow.get(i).list)) {
                            List<Boolean> list = listTow.get(i).list;
                            for (int k = 0; k < list.size(); k++) {
                                // Result k fills placeholder k+2, so only the first four results
                                // (placeholders 2 to 5) reach the expression and any further
                                // results are ignored. Each replace() swaps every occurrence of
                                // that digit, not only the first one.
                                switch (k) {
                                    case 0:
                                        if (list.get(0)) {
                                            reamission = reamission.replace("2", "true");
                                        } else {
                                            reamission = reamission.replace("2", "false");
                                        }
                                        break;
                                    case 1:
                                        if (list.get(1)) {
                                            reamission = reamission.replace("3", "true");
                                        } else {
                                            reamission = reamission.replace("3", "false");
                                        }
                                        break;
                                    case 2:
                                        if (list.get(2)) {
                                            reamission = reamission.replace("4", "true");
                                        } else {
                                            reamission = reamission.replace("4", "false");
                                        }
                                        break;
                                    case 3:
                                        if (list.get(3)) {
                                            reamission = reamission.replace("5", "true");
                                        } else {
                                            reamission = reamission.replace("5", "false");
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            return reamission;
                        }
                    }
                }
            }
        }
        // An empty expression, an empty result list, or no matching entry with results all give
        // the empty string, never null.
        return "";
    }
    //二级联动
    public List<TwoView> getTwoLevelConditions(List<CreateAndEditDongTai.DynamicPageConditions> dynamicPageConditions) {
        // Evaluates each condition's two-level sub-conditions against the current field text from
        // getViewForName and records one boolean per evaluated sub-condition. With null or empty
        // input the buffer is returned unchanged, not cleared, so the previous results are still
        // visible.
        if (!ListUtils.isEmpty(dynamicPageConditions)) {
            if (twoAllList!=null){
                // Clearing happens only when there is input, so each non-empty call starts from an
                // empty result instead of appending to the last one.
                twoAllList.clear();
            }
            for (int i = 0; i < dynamicPageConditions.size(); i++) {
                TwoView twoView = new TwoView();
                // A condition with no two-level sub-conditions gets no TwoView, so the returned
                // list can be shorter than the input and must be matched by id, not by position.
                if (!ListUtils.isEmpty(dynamicPageConditions.get(i).twoLevelConditions)) {
                   List<CreateAndEditDongTai.TwoLevelConditions> twoList = dynamicPageConditions.get(i).twoLevelConditions;
                        List<Boolean> list = new ArrayList<>();
                        // Each break below leaves only the switch, not this loop, so every
                        // sub-condition is evaluated. Some paths add nothing: an unknown operator,
                        // a T/F/D value that is null under "e", and an empty Q value under "c". A
                        // boolean's index therefore need not match its sub-condition's index.
                        // operator must be non-null, because switching on a null String throws
                        // NullPointerException.
                        for (int j=0;j<twoList.size();j++) {
                            // 其他运算符（u、x、s 等）不产生结果
                            switch (twoList.get(j).operator){
                                // For date and time types (T, F, D), formatTime does the
                                // comparison, and the operator code is passed to it unchanged.
                                case "e"://1.等于
                                    if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)){
                                            // Under "e" a null value adds no boolean at all, while
                                            // the other operators add false for the same case.
                                            if (twoList.get(j).value!=null){
                                                if (formatTime(twoList.get(j).fieldType,"e",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                break;
                                            }
                                    }else if ("c".equals(twoList.get(j).fieldType)){
                                        // If the field text or value is empty, the result is
                                        // false.
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !TextUtils.isEmpty(twoList.get(j).value)){
                                            String reslastData="";
                                            // Keeps only the ASCII digits '0' to '9' (48 to 57) of
                                            // the field text, e.g. "A-12 3" becomes "123". That
                                            // string is then compared exactly with value, so value
                                            // must itself be digits only to match.
                                            for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                    reslastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                }
                                            }
                                            if (twoList.get(j).value!=null){
                                                if (reslastData.equals(twoList.get(j).value)){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else if ("P".equals(twoList.get(j).fieldType)
                                            || "N".equals(twoList.get(j).fieldType)
                                            || "count".equals(twoList.get(j).fieldType)
                                            || "sum".equals(twoList.get(j).fieldType)
                                            || "min".equals(twoList.get(j).fieldType)
                                            || "max".equals(twoList.get(j).fieldType)
                                            || "P".equals(twoList.get(j).fieldType)
                                            || "C".equals(twoList.get(j).fieldType)
                                            || "c".equals(twoList.get(j).fieldType)){
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !TextUtils.isEmpty(twoList.get(j).value)) {
                                            // The deleteFuhao result is parsed with
                                            // Double.valueOf. Text that does not parse throws
                                            // NumberFormatException, and this branch does not
                                            // catch it.
                                            String lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            if (twoList.get(j).value != null){
                                                // Compares numbers, not strings, so "12.50" and
                                                // "12.5" count as equal.
                                                if (Double.valueOf(lastData) - Double.valueOf(twoList.get(j).value) == 0) {
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else if ("L".equals(twoList.get(j).fieldType)){
                                        // An empty codevalue is replaced by value. The assignment
                                        // writes into the sub-condition object, so it stays for
                                        // later calls.
                                        if (TextUtils.isEmpty(twoList.get(j).codevalue)){
                                            twoList.get(j).codevalue = twoList.get(j).value;
                                        }
                                        if (!TextUtils.isEmpty(twoList.get(j).codevalue)){
                                            // A comma-separated codevalue is a set of allowed
                                            // options, and the field text must equal one of them
                                            // exactly. "A,B" with field "B" is true; "A, B" with
                                            // field "B" is false because split keeps the space.
                                            if (twoList.get(j).codevalue.contains(",")) {
                                                String[] ss = twoList.get(j).codevalue.split(",");
                                                // An empty field never matches an option list.
                                                if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName))) {
                                                    if (Arrays.asList(ss).contains(getViewForName(twoList.get(j).fieldName))) {
                                                        list.add(true);
                                                        break;
                                                    }else {
                                                        list.add(false);
                                                        break;
                                                    }
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                // Single option: exact, case-sensitive equality with
                                                // the field text.
                                                if (!TextUtils.isEmpty(twoList.get(j).codevalue) && getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).codevalue)){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }
                                        }else {
                                            if (!TextUtils.isEmpty(twoList.get(j).codevalue) && getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).codevalue)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }
                                    }else if ("Q".equals(twoList.get(j).fieldType)){
                                        // An empty value gives false.
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            // Every item of the value's list must occur in the
                                            // field's list; extra items in the field are allowed.
                                            // Each field item removes at most one match, so
                                            // duplicates in value need as many in the field. Field
                                            // [a, b, c] with value [a, c] empties list2, giving
                                            // true; field [a] with value [a, a] leaves one item,
                                            // giving false.
                                            List<String> list1 = CheckList(getViewForName(twoList.get(j).fieldName));
                                            List<String> list2 = CheckList(twoList.get(j).value);
                                            for (int z = 0; z < list1.size(); z++) {
                                                for (int z1 = list2.size() - 1; z1 >= 0; z1--) {
                                                    if (list1.get(z).equals(list2.get(z1))) {
                                                        list2.remove(z1);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (list2.size() > 0) {
                                                list.add(false);
                                                break;
                                            } else {
                                                list.add(true);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        // Any other field type is compared as plain,
                                        // case-sensitive text.
                                        if (getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).value)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                case "n"://2.不等于

                                    // Under "n", an empty value means the field must be filled.
                                    // Whenever the field text is non-empty the result is true, and
                                    // this check runs before any type-specific rule.
                                    if (TextUtils.isEmpty(twoList.get(j).value) && !TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName))) {
                                        list.add(true);
                                        break;
                                    } else if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)) {
                                        if (twoList.get(j).value!=null){
                                            if (formatTime(twoList.get(j).fieldType,"n",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else if ("c".equals(twoList.get(j).fieldType)){
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !TextUtils.isEmpty(twoList.get(j).value)){
                                            String reslastData="";
                                            for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                    reslastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                }
                                            }
                                            if (twoList.get(j).value!=null){
                                                if (!reslastData.equals(twoList.get(j).value)){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    } else if ("P".equals(twoList.get(j).fieldType)
                                            || "N".equals(twoList.get(j).fieldType)
                                            || "count".equals(twoList.get(j).fieldType)
                                            || "sum".equals(twoList.get(j).fieldType)
                                            || "min".equals(twoList.get(j).fieldType)
                                            || "max".equals(twoList.get(j).fieldType)
                                            || "P".equals(twoList.get(j).fieldType)
                                            || "C".equals(twoList.get(j).fieldType)
                                            || "c".equals(twoList.get(j).fieldType)){
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            // An empty deleteFuhao result also counts as "not
                                            // equal" and gives true.
                                            if (!TextUtils.isEmpty(lastData) && twoList.get(j).value != null && Double.valueOf(lastData) - Double.valueOf(twoList.get(j).value) != 0) {
                                                list.add(true);
                                                break;
                                            }else if (TextUtils.isEmpty(lastData)) {
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else if (TextUtils.isEmpty(twoList.get(j).value) && !TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName))) {
                                            list.add(true);
                                        }
                                        else {
                                            list.add(false);
                                        }
                                        list.add(false);
                                        break;
                                    }else if ("L".equals(twoList.get(j).fieldType)){
                                        // Same fallback of codevalue to value as under "e", also
                                        // written back into the sub-condition.
                                        if (TextUtils.isEmpty(twoList.get(j).codevalue)){
                                            twoList.get(j).codevalue = twoList.get(j).value;
                                        }
                                        if (!TextUtils.isEmpty(twoList.get(j).codevalue)){
                                            if (twoList.get(j).codevalue.contains(",")) {
                                                String[] ss = twoList.get(j).codevalue.split(",");
                                                // An empty field gives false, even though it equals
                                                // none of the options.
                                                if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName))) {
                                                    if (!Arrays.asList(ss).contains(getViewForName(twoList.get(j).fieldName))) {
                                                        list.add(true);
                                                        break;
                                                    }else {
                                                        list.add(false);
                                                        break;
                                                    }
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                if (!TextUtils.isEmpty(twoList.get(j).codevalue) && !getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).codevalue)){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }
                                        }else {
                                            if (!TextUtils.isEmpty(twoList.get(j).codevalue) && !getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).codevalue)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }

                                    }else if ("Q".equals(twoList.get(j).fieldType)){
                                        // True when at least one item of the value's list is
                                        // missing from the field's list, the exact inverse of the
                                        // "e" test.
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            List<String> list1 = CheckList(getViewForName(twoList.get(j).fieldName));
                                            List<String> list2 = CheckList(twoList.get(j).value);
                                            for (int z = 0; z < list1.size(); z++) {
                                                for (int z1 = list2.size() - 1; z1 >= 0; z1--) {
                                                    if (list1.get(z).equals(list2.get(z1))) {
                                                        list2.remove(z1);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (list2.size() > 0) {
                                                list.add(true);
                                                break;
                                            } else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        // Any other type: true when the field text differs from
                                        // value.
                                        if (!getViewForName(twoList.get(j).fieldName).equals(twoList.get(j).value)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                // "c" tests for a substring, not for equality.
                                case "c"://3.包含
                                    if ("P".equals(twoList.get(j).fieldType)
                                            || "N".equals(twoList.get(j).fieldType)
                                            || "count".equals(twoList.get(j).fieldType)
                                            || "sum".equals(twoList.get(j).fieldType)
                                            || "min".equals(twoList.get(j).fieldType)
                                            || "max".equals(twoList.get(j).fieldType)
                                            || "P".equals(twoList.get(j).fieldType)
                                            || "C".equals(twoList.get(j).fieldType)
                                            || "c".equals(twoList.get(j).fieldType)){
                                        // For numeric types, value must occur as a substring of
                                        // the deleteFuhao result, e.g. value "23" matches "1234".
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            if (twoList.get(j).value != null && lastData.contains(twoList.get(j).value)) {
                                                list.add(true);
                                                break;
                                            }else if (TextUtils.isEmpty(lastData)) {
                                                list.add(false);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else if ("Q".equals(twoList.get(j).fieldType)){
                                        // True as soon as one item occurs in both lists; flag
                                        // stops both loops at the first match. An empty value adds
                                        // no boolean.
                                        if (!TextUtils.isEmpty(twoList.get(j).value)){
                                            if (!TextUtils.isEmpty(twoList.get(j).value)){
                                                List<String> list1 = CheckList(getViewForName(twoList.get(j).fieldName));
                                                List<String> list2 = CheckList(twoList.get(j).value);
                                                boolean flag= false;
                                                for (int z=0;z<list1.size();z++){
                                                    for (int z1=list2.size()-1;z1>=0;z1--){
                                                        if (list1.get(z).equals(list2.get(z1))){
                                                            flag = true;
                                                            break;
                                                        }
                                                    }
                                                    if (flag){
                                                        break;
                                                    }
                                                }
                                                if (flag){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                list.add(false);
                                            }
                                        }
                                        break;
                                    }else if ("L".equals(twoList.get(j).fieldType)){
                                        // The field text must contain codevalue. Here codevalue is
                                        // not filled from value, so an empty codevalue gives
                                        // false.
                                        if (!TextUtils.isEmpty(twoList.get(j).codevalue) && getViewForName(twoList.get(j).fieldName).contains(twoList.get(j).codevalue)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        // Other types: an empty field gives false.
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && getViewForName(twoList.get(j).fieldName).contains(twoList.get(j).value)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }

                                case "k"://4.不包含

                                    // An empty value excludes nothing, so the result is true for
                                    // every field type.
                                    if (TextUtils.isEmpty(twoList.get(j).value)){
                                        list.add(true);
                                        break;
                                    }
                                    else if ("P".equals(twoList.get(j).fieldType)
                                            || "N".equals(twoList.get(j).fieldType)
                                            || "count".equals(twoList.get(j).fieldType)
                                            || "sum".equals(twoList.get(j).fieldType)
                                            || "min".equals(twoList.get(j).fieldType)
                                            || "max".equals(twoList.get(j).fieldType)
                                            || "P".equals(twoList.get(j).fieldType)
                                            || "C".equals(twoList.get(j).fieldType)
                                            || "c".equals(twoList.get(j).fieldType)){
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            // Numeric types: true when value is not a substring of
                                            // the deleteFuhao result. An empty result also gives
                                            // true.
                                            if (twoList.get(j).value != null && !lastData.contains(twoList.get(j).value)) {
                                                list.add(true);
                                                break;
                                            }else if (TextUtils.isEmpty(lastData)) {
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }

                                    }else if ("Q".equals(twoList.get(j).fieldType)){
                                        if (!TextUtils.isEmpty(twoList.get(j).value)){
                                            if (!TextUtils.isEmpty(twoList.get(j).value)){
                                                // True only when the two lists share no item.
                                                List<String> list1 = CheckList(getViewForName(twoList.get(j).fieldName));
                                                List<String> list2 = CheckList(twoList.get(j).value);
                                                boolean flag= false;
                                                for (int z=0;z<list1.size();z++){
                                                    for (int z1=list2.size()-1;z1>=0;z1--){
                                                        if (list1.get(z).equals(list2.get(z1))){
                                                            flag = true;
                                                            break;
                                                        }
                                                    }
                                                    if (flag){
                                                        break;
                                                    }
                                                }
                                                if (!flag){
                                                    list.add(true);
                                                    break;
                                                }else {
                                                    list.add(false);
                                                    break;
                                                }
                                            }else {
                                                list.add(false);
                                            }
                                        }
                                        break;
                                    }else if ("L".equals(twoList.get(j).fieldType)){
                                        // An empty codevalue gives false, not true.
                                        if (!TextUtils.isEmpty(twoList.get(j).codevalue)
                                                && !getViewForName(twoList.get(j).fieldName).contains(twoList.get(j).codevalue)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        // Other types: an empty field gives false, even though it
                                        // contains nothing.
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !getViewForName(twoList.get(j).fieldName).contains(twoList.get(j).value)){
                                            list.add(true);
                                            break;
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                case "l"://5.小于
                                    // For l, g, m and h, date and time types go through formatTime
                                    // with the operator code, and every other type is compared as
                                    // a double.
                                    if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)) {
                                        if (twoList.get(j).value!=null){
                                            if (formatTime(twoList.get(j).fieldType,"l",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        // Only "l" requires a non-empty field here. g, m and h
                                        // check only value and rely on the empty-lastData test
                                        // further down.
                                        if (!TextUtils.isEmpty(getViewForName(twoList.get(j).fieldName)) && !TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData;
                                            // "c" fields keep digits only, e.g. "No. 12" becomes
                                            // "12". Other types go through deleteFuhao.
                                            if ("c".equals(twoList.get(j).fieldType)){
                                                lastData = "";
                                                for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                        lastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            }else {
                                                lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            }
                                            // An empty extracted value gives false without being
                                            // parsed, since Double.valueOf("") throws
                                            // NumberFormatException. A non-empty value that does
                                            // not parse still throws here.
                                            if (!TextUtils.isEmpty(lastData)
                                                    && Double.valueOf(lastData) < Double.valueOf(twoList.get(j).value)) {
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                case "g"://6.大于

                                    if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)) {
                                        if (twoList.get(j).value!=null){
                                            if (formatTime(twoList.get(j).fieldType,"g",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }

                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData;
                                            if ("c".equals(twoList.get(j).fieldType)){
                                                lastData = "";
                                                for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                        lastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            }else {
                                                lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            }
                                            // Strictly greater, so equal numbers give false.
                                            if (!TextUtils.isEmpty(lastData) && Double.valueOf(lastData) > Double.valueOf(twoList.get(j).value)) {
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                case "m"://7.小于或等于
                                    if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)) {
                                        if (twoList.get(j).value!=null){
                                            if (formatTime(twoList.get(j).fieldType,"m",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData;
                                            if ("c".equals(twoList.get(j).fieldType)){
                                                lastData = "";
                                                for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                        lastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            }else {
                                                lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(lastData)){
                                                // "m" is the only operator that catches
                                                // NumberFormatException. A field or value that does
                                                // not parse gives false here instead of ending the
                                                // whole evaluation.
                                                try {
                                                    if (Double.valueOf(lastData) <= Double.valueOf(twoList.get(j).value)) {
                                                        list.add(true);
                                                        break;
                                                    }else {
                                                        list.add(false);
                                                        break;
                                                    }
                                                }catch (NumberFormatException e){
                                                    list.add(false);
                                                    break;
                                                }

                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                case "h"://8.大于或等于
                                    if ("T".equals(twoList.get(j).fieldType)
                                            || "F".equals(twoList.get(j).fieldType)
                                            || "D".equals(twoList.get(j).fieldType)) {
                                        if (twoList.get(j).value!=null){
                                            if (formatTime(twoList.get(j).fieldType,"h",getViewForName(twoList.get(j).fieldName),twoList.get(j).value)){
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }

                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }else {
                                        if (!TextUtils.isEmpty(twoList.get(j).value)) {
                                            String lastData;
                                            if ("c".equals(twoList.get(j).fieldType)){
                                                lastData = "";
                                                for (int i1 = 0; i1 < getViewForName(twoList.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(twoList.get(j).fieldName).charAt(i1) >= 48 && getViewForName(twoList.get(j).fieldName).charAt(i1) <= 57) {
                                                        lastData += getViewForName(twoList.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            }else {
                                                lastData = deleteFuhao(getViewForName(twoList.get(j).fieldName));
                                            }
                                            // Numeric comparison, so field "10" against value
                                            // "10.0" gives true.
                                            if (!TextUtils.isEmpty(lastData) && Double.valueOf(lastData) >= Double.valueOf(twoList.get(j).value)) {
                                                list.add(true);
                                                break;
                                            }else {
                                                list.add(false);
                                                break;
                                            }
                                        }else {
                                            list.add(false);
                                            break;
                                        }
                                    }
                                // Unknown operators add no boolean for this sub-condition.
                                default:
                                    break;
                            }
                        }
                    // The id comes from the outer condition, tying these booleans back to it.
                    twoView.id=dynamicPageConditions.get(i).id;
                    twoView.list = list;
                    twoAllList.add(twoView);
                }
            }
            return twoAllList;
        } else {
            return twoAllList;
        }
    }

    /**
     * Evaluates a JEXL expression with every datasource entry bound as a variable of the same
     * name. A null result comes back as "", so callers never receive null. With an empty map, no
     * variables are bound.
     */
    public static Object convertToCode(String varExpression, Map<String, Object> datasource) {
        Object code;
        JexlEngine jexl = new JexlEngine();
        Expression e = jexl.createExpression(varExpression);
        JexlContext jc = new MapContext();
        Iterator iterator = datasource.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            jc.set(key, datasource.get(key));
        }

        if (e.evaluate(jc) == null) {
            code = "";
        } else {
            code = e.evaluate(jc);
        }
        return code;
    }
 
    /**
     * Returns the current text of the field with the given name, taking the first match in
     * viewMap. Editable fields (readonly "0") are read from the widget their type uses. Any other
     * readonly value, null included, reads the read-only label. No match, a null name or a missing
     * widget all give "".
     */
    public String getViewForName(String name) {
        for (int i = 0; i < viewMap.size(); i++) {
            if (name == null) {
                return "";
            }
            if (name.equals(viewMap.get(i).name)) {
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
                        TextView type_l_inpute = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (type_l_inpute != null) {
                            return type_l_inpute.getText().toString();
                        } else {
                            return "";
                        }
                    } else if ("X".equals(viewMap.get(i).type)
                            || "J".equals(viewMap.get(i).type)) {
                        EditText editText = viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (editText != null) {
                            return editText.getText().toString();
                        } else {
                            return "";
                        }
                    } else if ("B".equals(viewMap.get(i).type)) {
                        // Checkbox fields yield "true" or "false", and an absent checkbox counts
                        // as unchecked.
                        CheckBox checkBox_cae = viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if (checkBox_cae != null && checkBox_cae.isChecked()) {
                            return "true";
                        } else {
                            return "false";
                        }
                    } else {
                        // Every other editable type is read from the type_s_inpute box.
                        EditText etEmoji = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (etEmoji != null) {
                            return etEmoji.getText().toString();
                        } else {
                            return "";
                        }
                    }
                } else {
                    TextView readonly_lable = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (readonly_lable != null) {
                        return readonly_lable.getText().toString();
                    } else {
                        return "";
                    }
                }

            }

        }
        return "";
    }

    /**
     * Same lookup and type dispatch as getViewForName, but returns the widget itself so callers
     * can write to it. Gives null for no match, a null name or a missing widget.
     */
    public TextView getViewForApiName(String name) {
        for (int i = 0; i < viewMap.size(); i++) {
            if (name == null) {
                return null;
            }
            if (name.equals(viewMap.get(i).name)) {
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
                        TextView type_l_inpute = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (type_l_inpute != null) {
                            return type_l_inpute;
                        } else {
                            return null;
                        }
                    } else if ("X".equals(viewMap.get(i).type)
                            || "J".equals(viewMap.get(i).type)) {
                        EditText editText = viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (editText != null) {
                            return editText;
                        } else {
                            return null;
                        }
                    } else if ("B".equals(viewMap.get(i).type)) {
                        // A CheckBox is returned as a TextView, so setText on it changes its
                        // label, not its checked state.
                        CheckBox checkBox_cae = viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        if (checkBox_cae != null) {
                            return checkBox_cae;
                        } else {
                            return null;
                        }
                    } else if ("S".equals(viewMap.get(i).type)) {
                        // Type "S" expects type_s_inpute to be a ForbidEmojiEditText. Any other
                        // EditText in that slot fails this cast.
                        ForbidEmojiEditText etEmoji = (ForbidEmojiEditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        return etEmoji;
                    } else {
                        EditText editText = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (editText != null) {
                            return editText;
                        } else {
                            return null;
                        }
                    }
                } else {
                    TextView readonly_lable = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (readonly_lable != null) {
                        return readonly_lable;
                    } else {
                        return null;
                    }
                }
            }

        }
        return null;
    }

 

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the speech recognizer can react to permission changes.
        AsrRecognizerService.Companion.notifyPermissionsChange(permissions, grantResults);
    }

   
    public void setOnFragmentInteractionListener(OnFragmentInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Fills the "signindistance" field with the straight-line distance from currentLoc to a target
     * point. With both target coordinates present, it computes at once. Otherwise it geocodes the
     * address kkxxdz asynchronously, and onGeocodeSearched finishes the job. Nothing happens
     * without a current location, or when there are neither coordinates nor an address.
     */
    private void addressToLoca() {
        if (currentLoc == null) return;
        if (TextUtils.isEmpty(jingweidula) || TextUtils.isEmpty(jingweiduco)) {
            if (!TextUtils.isEmpty(kkxxdz)) {
                GeocodeSearch geocodeSearch = null;
                try {
                    geocodeSearch = new GeocodeSearch(getContext());
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                geocodeSearch.setOnGeocodeSearchListener(this);
                GeocodeQuery query = new GeocodeQuery(kkxxdz, "");
                geocodeSearch.getFromLocationNameAsyn(query);
            }
        } else {
            // Both coordinates must parse as doubles, or Double.valueOf throws
            // NumberFormatException. calculateLineDistance returns metres.
            distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new LatLng(Double.valueOf(jingweidula), Double.valueOf(jingweiduco)));
            // "#.00" always prints two decimals but no leading zero. For example, 1234.567 gives
            // "1234.57" and 0.5 gives ".50".
            DecimalFormat df = new DecimalFormat("#.00");
            // A distance of exactly 0 leaves both the widget and the putObject value unchanged.
            if (distancedou != 0) {
                distance = df.format(distancedou);
                if (getViewForApiName("signindistance") != null) {
                    getViewForApiName("signindistance").setText(distance);
                }
                // Passed to putObject as well as shown, so this runs even when no signindistance
                // widget is on screen.
                putObject("signindistance", distance, true);
            }
        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // no match for the address: nothing to measure
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first geocoding match is used. currentLoc is read again here; addressToLoca
        // sent the query only while it was non-null.
        GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint point = geocodeAddress.getLatLonPoint();
        distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude()), new LatLng(point.getLatitude(), point.getLongitude()));
        DecimalFormat df = new DecimalFormat("#.00");
        if (distancedou != 0) {
            distance = df.format(distancedou);
            if (getViewForApiName("signindistance") != null) {
                getViewForApiName("signindistance").setText(distance);
            }
            putObject("signindistance", distance, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_and_edit;
    }

    public void getOrderItems(String ids) {
        // The request body is the JSON object {"orderId": ids}.
        MediaType jsons = MediaType.parse("application/json;charset=UTF-8");
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("orderId", ids);
        RequestBody body = RequestBody.create(jsons, JsonUtil.toJson(paramsMap));
        CCData.INSTANCE.getLightServiceTwoNew().getOrderItems(body).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Checks the order's currency. Order items are requested only when the server reports success
     * with an empty returnInfo. A non-empty returnInfo is shown as an error toast. A null body or
     * a network failure does nothing.
     */
    public void isSameCurency(String ids) {//是否使用相同币种
        MediaType jsons = MediaType.parse("application/json;charset=UTF-8");
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("orderId", ids);
        RequestBody body = RequestBody.create(jsons, JsonUtil.toJson(paramsMap));
        CCData.INSTANCE.getLightServiceTwoNew().isSameCurency(body).enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().getResult()) {
                    if (TextUtils.isEmpty(response.body().getReturnInfo())) {
                        getOrderItems(ids);
                    } else {
                        showCryToast(response.body().getReturnInfo());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * True only for one or more ASCII digits, with no sign or spaces, so "" and "-1" give false. A
     * true result does not mean the value fits in an int: "99999999999" passes.
     */
    public boolean canParseInt(String str) {
        if (str == null) {
            return false;
        }
        return str.matches("\\d+");
    }

    /**
     * 添加清空UI
     */
    public void addclearUI(ImageView search_clear, TextView type_l_inpute, ImageView img_down) {//显示清空图标
        // The clear icon and the drop-down arrow are shown one at a time: clear when the field has
        // text, arrow when it is empty. This sets the starting state, and the watcher below keeps
        // it in sync.
        if (type_l_inpute != null) {
            if (type_l_inpute.getText() == null || type_l_inpute.getText().length() <= 0) {
                search_clear.setVisibility(View.GONE);
                img_down.setVisibility(View.VISIBLE);
            } else {
                search_clear.setVisibility(View.VISIBLE);
                img_down.setVisibility(View.GONE);
            }
        }
        search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which swaps the icons back and
                // re-evaluates the rules.
                type_l_inpute.setText("");
            }
        });
        type_l_inpute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    search_clear.setVisibility(View.VISIBLE);
                    img_down.setVisibility(View.GONE);
                } else {
                    search_clear.setVisibility(View.GONE);
                    img_down.setVisibility(View.VISIBLE);
                }
                // Every text change re-evaluates the dynamic field rules in DongTaiList, when
                // there are any.
                if (!ListUtils.isEmpty(DongTaiList)) {

                    getDongGuize(DongTaiList);
                 
                }
            }
        });


    }

   
  


    public class ExpressionBean {
        public String expression;
        public String id;
    }

    /**
     * One rendered form field. readonly "0" marks it editable, and type decides which child widget
     * getViewForName and getViewForApiName read.
     */
    public static class ViewValue {
        public String name;
        public int position;
        public int section;
        public View viewvalue;
        public String type;
        public String value;
        public String objname;
        public String fieldValue;
        public String fieldValueId;
        public String fieldPropertyID;
        public String ReturnvalueID;
        public String readonly;
        public String readonlyChange;
        public String labelName;
        public TextView readonly_tv;
        public RelativeLayout ll_wenben;
        public LinearLayout ll_noreadonly;
        public LinearLayout ll_readonly;
        public RelativeLayout ll_xuanxiang;
        public LinearLayout ll_item;
        public String isRequired;
        public boolean haveMark;
        public boolean isyincang;
        public String sectionId;
        public View section_View;
        public GridViewInputImgAdapter gridViewInputImgAdapter;
        public ImageView imgdeleteimg;
        public TextView imgpushtv;
        public TextView itemView_tv;
        public ImageView imageViewBT;
        public TextView push_buttonref;
        public TextView line_xian_img;
        public String zentarioImgType;

    }
}
