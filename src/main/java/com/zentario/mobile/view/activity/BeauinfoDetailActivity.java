package com.zentario.mobile.view.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AllJieDuanAdapter;
import com.zentario.mobile.adapter.BusinessProductListAdapter;
import com.zentario.mobile.adapter.BusinessStageAdapter;
import com.zentario.mobile.bean.JieDuanBean;
import com.zentario.mobile.bean.MasterExtralBean;
import com.zentario.mobile.bean.SalveExtralBean;
import com.zentario.mobile.bean.beaudetailmodel;
import com.zentario.mobile.db.beauDetailDB;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.BeauDetailTable;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.entity.beau.GetColorEntity;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.weight.ListViewForScrollView;
import com.zentario.mobile.widget.NewMyScroLL;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {
    private static String TEMP_HUANCUN_DATA = null;
    private static BeauDetailTable TEMP_TABLE = null;
    public String hotLevel,coldLevel;
    public BeauDetailTable table;
    public String data;
    public MakeTureDialog makeDialog;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    beauDetailDB db;
    public String objectApiName;
    public boolean isShowCallView = true;
    public String ishuancun;
    private String recordType;
    private List<beaudetailmodel.SectionsItem> sections;
    public Bitmap bitmap = null;
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();
    List<CreateAndEditFragment.TwoView> twoAllList = new ArrayList<>();
    LinearLayout addgroup;
    LinearLayout allview;
    ListViewForScrollView beaudetialChanpinlist;
    private BackTrueDialog callDialog;
    CallLogLoadingDialog callLogLoadingDialog;
    private beaudetailmodel.JsonmsgItem closeItem;
    private String fieldvalueJieduan;
    TextView groupName;
    private LinearLayout groupll;
    LinearLayout guanjll;
    LinearLayout label_ll;
    GridLayout label_value;
    TextView leijiBizhong;
    TextView leijiName;
    TextView leijiValue;
    double leiji_zhi;
    LinearLayout llBusinessStages;
    beaudetailmodel.BeauModel model;
    private String operateStage;
    private String recordid;
    RecyclerView rvBusinessChanceStages;
    NewMyScroLL scrollviewbeau;
    TextView shouqilai;
    TextView shuiBizhong;
    TextView shuiName;
    TextView shuiValue;
    double shui_zhi;
    TextView tiaozhengBizhong;
    TextView tiaozhengName;
    TextView tiaozhengValue;
    double tiaozheng_zhi;
    TextView tvChangeFinishedStage;
    TextView tvMarkSaving;
    TextView tvMarkStage;
    TextView tvMarkStageCompleted;
    TextView tvMarkStageFinish;
    TextView tvSelectFinishedStage;
    TextView tvTriggerMessage;
    TextView xiaojiBizhong;
    TextView xiaojiName;
    TextView xiaojiValue;
    double xiaoji_zhi;
    TextView zhekouBizhong;
    TextView zhekouName;
    TextView zhekouValue;
    double zhekou_zhi;
    RelativeLayout zichanpinLayout;
    private int existGoing = 0;
    private int selectedPosition = -1;
    private long lastClickTime = 0L;
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSectionOutDongTai = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemListallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemListno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionallow = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionno = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequis = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemRequisNo = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemSectionAboutRequ = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemReadOnly = new ArrayList<>();
    List<CreateAndEditFragment.Viewitem> itemReadOnlyNo = new ArrayList<>();
    List<CreateAndEditFragment.ViewValue> yemianBujuLayoutData = new ArrayList<>();
    private String origin = "";
    private boolean isshowallView = false;
    List<ProductBean.Data> listproduct = new ArrayList<>();
    MasterExtralBean masterExtralBean = new MasterExtralBean();
    SalveExtralBean salveExtralBean = new SalveExtralBean();
    double zhekou_baifenbi = 0.0;
    double shui_baifenbi = 0.0;

    @Override
    public void init() {
        super.init();
        if (getArguments() != null) {
            recordid = getArguments().getString("recordid");
            // The table and cached JSON reach the fragment through static fields, not the Bundle.
            // Only the first init after the factory call sees them, because they are cleared right
            // after being read.
            table = TEMP_TABLE;
            data = TEMP_HUANCUN_DATA;
            db = new beauDetailDB(mContext);
            ishuancun = getArguments().getString("ishuancun");
            origin = getArguments().getString("origin");
            TEMP_TABLE = null;
            TEMP_HUANCUN_DATA = null;
        }
        callLogLoadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        // setdata and setView run before initAdapter, which dereferences rvBusinessChanceStages
        // and beaudetialChanpinlist.
        setdata(recordid);
        setView();
        initAdapter();
        initLocation();
        // 展开/收起全部字段
        this.shouqilai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isshowallView=!isshowallView;
                showAllViewOrGoneView();
            }
        });
        // recordid must be non-null here, since startsWith is called on it without a check.
        // Records with the "002" prefix skip the milestone request and keep stageAdapter from
        // initAdapter.
        if(!recordid.startsWith("002")) {
            //非002前缀的记录才加载阶段
            initJieduan();
        }
    }

    // 获取颜色判断

    public void  GetColor(){
        RequestParams params=new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "getLeadScoreSetup");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        Log.d("request",UrlManager.getInterfaceUrl()+"?serviceName=getLeadScoreSetup");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<GetColorEntity.ColorSeting>(GetColorEntity.ColorSeting.class) {
            @Override
            public void handleSuccess(GetColorEntity.ColorSeting result, String msg) {
                hotLevel=result.hotLevel;
                coldLevel=result.coldLevel;
                initdata();
            }

            @Override
            public void handleFailure(String errMsg) {
                // Failure still calls initdata, so the detail loads with hotLevel and coldLevel
                // left unset.
                initdata();
            }


        });

    }

    private AMapLocation lastDBLocation;

    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // An error code of 0 means a fix was obtained. Otherwise the last known location
                // is used, and it may be null.
                if (amapLocation.getErrorCode() == 0) {
                    lastDBLocation = amapLocation;
                } else {
                    showToast(getString(R.string.dingweishibai) + amapLocation.getErrorCode());
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    BusinessProductListAdapter busi_adapter;
    private ArrayList<beaudetailmodel.JsonmsgItem> closeStageItems;

    private BusinessStageAdapter stageAdapter;
    private AllJieDuanAdapter allJieDuanAdapter;

    private ArrayList<beaudetailmodel.JsonmsgItem> stageItems;
    private int isBeforeClose = 0;

    private void initAdapter() {
        closeStageItems = new ArrayList<>();
        stageItems = new ArrayList<>();
        // Both adapters wrap the same stageItems list. Clearing or filling that list affects
        // whichever adapter is attached, but initJieduan only notifies allJieDuanAdapter.
        stageAdapter = new BusinessStageAdapter(getActivity(), stageItems);
        allJieDuanAdapter=new AllJieDuanAdapter(getActivity(),stageItems);
        if(recordid.startsWith("002")) {
            rvBusinessChanceStages.setAdapter(stageAdapter);
        }else {
            rvBusinessChanceStages.setAdapter(allJieDuanAdapter);
        }
        String objectNamePre="";
        // The first three characters of recordid are passed to the product adapter as the object
        // prefix.
        if(recordid!=null&&recordid.length()>0){
            objectNamePre=recordid.substring(0,3);
        }
        busi_adapter = new BusinessProductListAdapter(getActivity(), 1,objectNamePre);
        beaudetialChanpinlist.setAdapter(busi_adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBusinessChanceStages.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public String setData(String key) {
        //对data进行处理,取出数据源某个字段
        if (!"".equals(data) && data != null) {
            String str = "";
            try {
                JSONArray array = new JSONArray(data);
                JSONObject jsonObject = array.optJSONObject(0);
                str = jsonObject.optString(key);
                return str;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return "";
    }


    /**
     * Stores the table and JSON in the statics that init later takes and clears. Create and show
     * one instance before building the next, or the second call overwrites the first one's data.
     */
    public static BeauinfoDetailActivity getbeauinfodetail(String id, BeauDetailTable beauDetailTable, String Jsondata, String ishuancun,String origin) {
        BeauinfoDetailActivity beauinfoDetailActivity = new BeauinfoDetailActivity();
        Bundle bundle = new Bundle();
        bundle.putString("recordid", id);
        bundle.putString("ishuancun", ishuancun);
        bundle.putString("origin",origin);
        beauinfoDetailActivity.setArguments(bundle);
        TEMP_TABLE = beauDetailTable;
        TEMP_HUANCUN_DATA = Jsondata;
        return beauinfoDetailActivity;
    }

    private void UrlChuli(String url) {
        List<String> strings = new ArrayList<>();
        // The list order matters: copy comes first and open-in-browser second, and
        // UrlSeleteActivity receives them in that order.
        strings.add(getString(R.string.copyurl));
        strings.add(getString(R.string.open_url_liulanqi));
        Intent intent = new Intent(getActivity(), UrlSeleteActivity.class);
        intent.putStringArrayListExtra("data", (ArrayList<String>) strings);
        intent.putExtra("URL",url);
        startActivity(intent);
    }

    public void initJieduan() {
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/object/objectInfo/getMilestones");
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        try {
            // The request body carries the record id and a mobile flag as JSON, matching the JSON
            // content type set above.
            params.setBodyContent(new JSONObject().put("id", recordid).put("ismobileter", "true").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Log.d("request", UrlManager.getInterfaceUrl() + "/api/share/getShareRuleList" + new JSONObject().put("id", recordid).put("ismobile", "true").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<JieDuanBean.DataBeanX>(JieDuanBean.DataBeanX.class) {
            @Override
            public void handleSuccess(JieDuanBean.DataBeanX result, String msg) {

                // The stage bar is hidden when there is no result, the stage list is empty, or the
                // field is "noPermission". Nothing is cleared in those cases.
                if (result == null) {
                    llBusinessStages.setVisibility(View.GONE);
                    return;
                }
                if (ListUtils.isEmpty(result.getData())) {
                    llBusinessStages.setVisibility(View.GONE);
                    return;
                }

                if ("noPermission".equals(result.getIsEditForField())) {
                    llBusinessStages.setVisibility(View.GONE);
                    return;
                }

                stageItems.clear();
                llBusinessStages.setVisibility(View.VISIBLE);
                for (int i = 0; i < result.getData().size(); i++) {
                    // The milestone value is passed as both the first and third constructor
                    // argument. sortNo and isChecked are converted to strings, which the later
                    // loops compare and parse.
                    beaudetailmodel.JsonmsgItem item = new beaudetailmodel.JsonmsgItem(result.getData().get(i).getValue(),
                            result.getData().get(i).getLabel(),
                            result.getData().get(i).getValue(),
                            result.getData().get(i).getSortNo() + "",
                            result.getData().get(i).isIsChecked() + "",
                            false);
                    stageItems.add(item);
                }
                // The loop keeps overwriting, so the step of the last checked item in list order
                // wins. If nothing is checked it stays 0.
                int jinduo = 0;
                for (int i = 0; i < stageItems.size(); i++) {
                    if ("true".equals(stageItems.get(i).stepStatus)) {
                        jinduo = Integer.valueOf(stageItems.get(i).step);
                    }
                }

                // Every stage with a lower step than the current one is marked completed. For
                // example, with steps 1 to 4 and step 3 checked, steps 1 and 2 are completed and 3
                // is shown as current.
                for (int i = 0; i < stageItems.size(); i++) {
                    if (Integer.valueOf(stageItems.get(i).step) < jinduo) {
                        stageItems.get(i).isyiwancheng = true;
                    }
                }
                allJieDuanAdapter.notifyDataSetChanged();
                //权限修改
                if ("edit".equals(result.getIsEditForField())) {
                    //设置监听
                    initListener();
                    tvMarkStage.setVisibility(View.VISIBLE);
                } else {
                    tvMarkStage.setVisibility(View.GONE);
                }
                // These are kept for later use, and the two label texts below are built from
                // fieldLabelName.
                fieldName = result.getFieldName();
                fieldLabelName = result.getLabelname();

                tvMarkStage.setText(getString(R.string.biaojidangqian) + fieldLabelName);
                tvMarkStageCompleted.setText(getString(R.string.jiang) + fieldLabelName + getString(R.string.biaojiweiwanhceng));
            }

            // On failure the stage bar keeps whatever visibility it already had.
            @Override
            public void handleFailure(String errMsg) {

            }
        });
    }

    private String fieldName;
    private String fieldLabelName;
}
