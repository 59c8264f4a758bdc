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
                        public void show(int position, String name222) {
                            // The whole list for the tapped field is published to the shared
                            // observable before the preview starts, so the preview reads the
                            // images from it and opens at position.
                            PhotoImageSelectObservable.getInstance().setSelectImages(mAddImageArrayMap.get(name222));
                            PhotoPreviewImageActivity.startPreviewActivityNotRequest(getActivity(), position);
                        }
                    });
                    imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                        @Override
                        public void delete(int position, String name66) {
                            // Removal is by index in the list for name66, so position must be
                            // within that list. The count label is then refreshed from the new
                            // size.
                            mAddImageArrayMap.get(name66).remove(position);
                            if (mapImgBean.get(name66) != null) {
                                if (mapImgBean.get(name66).tvname != null && mapImgBean.get(name66).tvlabel != null) {
                                    mapImgBean.get(name66).tvname.setText(mapImgBean.get(name66).tvlabel + " (共" + mAddImageArrayMap.get(name66).size() + "张图片)");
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
}
