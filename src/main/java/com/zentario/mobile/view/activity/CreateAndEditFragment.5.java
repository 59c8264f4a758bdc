package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BusinessProductListAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.weight.ListViewForScrollView;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.ForbidEmojiEditText;
import com.zentario.mobile.widget.FuWenBenEdittext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {
    private LinearLayout               allLayout;
    private LinearLayout               container;
    private ZentaRioTitleBar            headerbar;
    View vline;
    ListViewForScrollView shangwu_chanpinlist;
    BusinessProductListAdapter busi_adapter;

    private TextView wing_cae;
    private TextView   email_wing_cae;
    LinearLayout bianjiquanbu;/*编辑全部*/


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

    private MapLocation          currentLoc;
    private LinearLayout    position_layout;

    private AMapLocation lastDBLocation;

    private TextView position_text;

    private ImageView position_delete;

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
        vline = (View) findViewById(R.id.bianji_line_tianjia);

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

    private List<ViewValue>                         viewMap               = new ArrayList<ViewValue>();
    //所有的内容
    private List<CreateAndEditBean.sectionsModel>   sectionsData          = new ArrayList<>();
    /**
     * The main record's metadata is stored under the key "master". A key is added only when the
     * server sent that list, so lookups by "master" can find nothing.
     */
    private Map<String, List<CreateAndEditBean.dependContainerModel>> mapdependContain      = new HashMap<String, List<CreateAndEditBean.dependContainerModel>>();
    private Map<String, List<CreateAndEditBean.controlContainerModel>> mapcontrolContainer1 = new HashMap<String, List<CreateAndEditBean.controlContainerModel>>();
    private Map<String, List<CreateAndEditBean.fieldListItem>>        mapfieldList          = new HashMap<String, List<CreateAndEditBean.fieldListItem>>();
    private Map<String, List<CreateAndEditBean.fieldReltaionItem>>    mapfieldReltaion      = new HashMap<String, List<CreateAndEditBean.fieldReltaionItem>>();
    private Map<String, List<CreateAndEditBean.lookupListModel>>      maplookupListx        = new HashMap<String, List<CreateAndEditBean.lookupListModel>>();
    private Map<String, List<CreateAndEditBean.jsonmsgModel>>         mapjsonmsg            = new HashMap<String, List<CreateAndEditBean.jsonmsgModel>>();

    private ScrollView scrollcreatedit;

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
    private List<CreateAndEditDongTai> DongTaiList;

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
                putObject("recordtype", caeid, true);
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
    }


    TextView huilv_label;
    TextView jiage_label;
    TextView tianjia_label;

    TextView huilv_value;
    TextView jiage_value;

    TextView xiaoji_bizhong, zhekou_bizhong, shui_bizhong, leiji_bizhong, tiaozheng_bizhong;
    /*小计、折扣、税和调整value*/
    TextView xiaoji_value, zhekou_value, shui_value, leiji_value, tiaozheng_value;//合计、小计、折扣、税和调整
    TextView xiaoji_name, zhekou_name, shui_name, leiji_name, tiaozheng_name;

    private TextView selections_name_shangwu;
    LinearLayout tianjia_shangwu;

    LinearLayout shangwulayout, huilv_ll;


    public String           companyCurrency  = "";
    public String           dangqianCurrency = "";
    /**
     * Rates are kept as strings, and "1" means the record currency equals the company currency.
     * oldhuilv is the rate the current amounts were calculated with.
     */
    public String           dangqianhuilv    = "1";
    public String           oldhuilv         = "1";
    private String          objectnames      = "";//是对象名称
    private String          xuanXiangKaName  = "";//选项卡名称
    private LinearLayout master_layout;
    private boolean         isCaogao         = false;
    private boolean         isEdite          = false;//编辑已有记录时为true
    /**
     * An empty string means no draft. setData reads the first array element of this value.
     */
    private String          caoGaoJson       = "";
    private WeakPromptToast  weakPromptToast;
    public String skyeyesearch;
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();
    private String caeid;
    private String caename;
    private String chanegrecordtypeID;
    private String changeRecordName;
    private String objapiname;
    private String objectApiName;
    private String prefix;
    private String recordID;
    private String relationFieldId;
}
