/*
 * Renders one record's detail page inside a fragment. detailForMobile returns sections of fields;
 * setdata() inflates an item view per field by type and records each item in viewMap and each
 * section in viewMapSection. The rule steps (getDongGuize, GetResult, getTwoLevelConditions,
 * refView) read those values back through getViewForName and show, hide or mark fields. A stage
 * bar is filled from model.jsonmsg steps or from getMilestones, and its buttons post stage changes
 * and reload the page. When CApplication.is131 is set, a child product table and its totals come
 * from getSlaveInfo, and setdata() must fill viewMap before the rule steps run.
 */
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
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.mobile.model.LabelBean;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.main.MainUIActivity;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.bean.GetSalveInfoBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.widget.ProgressBarView;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import com.zentario.mobile.bean.PermissionBean;
import com.zentario.mobile.entity.beau.BusinessStageEntity;
import com.zentario.mobile.entity.beau.StageMarkEntity;
import com.zentario.mobile.model.EmTrackBean;
import com.zentario.mobile.util.SendMessageUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.google.gson.Gson;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.observer.PhotoImageSelectObservable;
import com.zentario.mobile.view.schedule.BusinessStageSelectActivity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentario.mobile.dialog.DaoHangAddressDialog;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.media.MediaType;
import com.zentario.mobile.view.web.TopLingDangWebviewActivity;
import java.io.Serializable;
import jp.wasabeef.richeditor.RichEditor;
import android.widget.Toast;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.http.ResultCallback;
import java.util.HashMap;
import java.util.Map;
import com.zentario.mobile.entity.CreateAndEditDongTai;
import com.zentario.cloudframe.util.DateUtils;
import java.text.ParseException;
import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;

/**
 * getScrollableView hands scrollviewbeau to HeaderScrollHelper, and register/unRegister tie the
 * instance to EventEngine. Most state lives in fields shared by the asynchronous callbacks below.
 * Each callback clears and refills what it owns (stageItems, viewMap, groupll) before using it, so
 * a late response replaces earlier content instead of appending to it.
 */
public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {
    /**
     * Static hand-off from getbeauinfodetail to init, used because the Bundle only carries
     * strings. init copies both statics into table and data and then nulls them. They therefore
     * serve the first instance to run init after the factory call, and a second factory call
     * before that init overwrites them.
     */
    private static String TEMP_HUANCUN_DATA = null;
    private static BeauDetailTable TEMP_TABLE = null;
    /**
     * Lead-score thresholds filled by GetColor from getLeadScoreSetup. setdata() parses them with
     * Integer.valueOf to pick the colour tier of the leadscore bar and forwards them to
     * FractionDetailActivity. They stay null until GetColor succeeds; a null value makes the
     * scoring branch leave both thresholds at 0.
     */
    public String hotLevel,coldLevel;
    /**
     * Cache row handed over by getbeauinfodetail. initdata stamps recordid and the raw response
     * extra into it and saves it through db only when that extra is non-null, the device is online
     * and MainUIActivity reports the cache switch as "true".
     */
    public BeauDetailTable table;
    /**
     * JSON array text from the factory. setData(key) reads keys from its first object, and
     * setdata() lets any non-empty result replace the server value shown for a field, including
     * the "00".."05" address parts and the "la"/"co" coordinate parts of a field name.
     */
    public String data;
    /**
     * Created on the first callPhoneOne and reused after that; shown with the no-phone title when
     * the tapped number is blank.
     */
    public MakeTureDialog makeDialog;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    beauDetailDB db;
    public String objectApiName;
    public boolean isShowCallView = true;
    public String ishuancun;
    /**
     * Record type from model.recordtype, sent with queryOpportunityStep after a stage operation;
     * it stays null until an opportunity-style load that has steps arrives.
     */
    private String recordType;
    private List<beaudetailmodel.SectionsItem> sections;
    public Bitmap bitmap = null;
    /**
     * Outcomes of the dynamic rules. getDongGuize clears it, each GetResult call appends one entry
     * per page condition plus one for the main condition, and refView sorts the entries into the
     * item buckets below.
     */
    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();
    /**
     * Shared result list for getTwoLevelConditions. It is cleared and refilled on every non-empty
     * call and returned by reference, which is why GetResult copies it with addAll before the next
     * evaluation can clear it.
     */
    List<CreateAndEditFragment.TwoView> twoAllList = new ArrayList<>();
    LinearLayout addgroup;
    LinearLayout allview;
    ListViewForScrollView beaudetialChanpinlist;
    private BackTrueDialog callDialog;
    CallLogLoadingDialog callLogLoadingDialog;
    /**
     * Synthetic last node with code "关闭" that stands for all close stages (probability "100" or
     * "0") outside expand mode. Its stepStatus follows the status of the last close stage seen, so
     * the bar shows a single end node whatever the number of close stages.
     */
    private beaudetailmodel.JsonmsgItem closeItem;
    /**
     * Milestone code that saveJieduandata writes under fieldName. Only taps on allJieDuanAdapter
     * items set it, so it stays null until the user picks a milestone.
     */
    private String fieldvalueJieduan;
    TextView groupName;
    private LinearLayout groupll;
    LinearLayout guanjll;
    LinearLayout label_ll;
    GridLayout label_value;
    TextView leijiBizhong;
    TextView leijiName;
    TextView leijiValue;
    /**
     * leiji_zhi, xiaoji_zhi, zhekou_zhi, shui_zhi and tiaozheng_zhi hold the amounts shown under
     * the product list. setEditData fills them from the master row, and changeHuilvForAllDouble
     * then recomputes xiaoji_zhi from the rows and leiji_zhi from all four.
     */
    double leiji_zhi;
    LinearLayout llBusinessStages;
    beaudetailmodel.BeauModel model;
    /**
     * Stage code sent as jieduan to stepOperate. When the current node is the synthetic close
     * node, this holds the first real close stage's codevalue instead, because "关闭" is only a
     * local label.
     */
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
    /**
     * Set to 1 the first time a currentStepOnGoing item is found. Nothing in this class sets it
     * back to 0, so once a current step has been seen, the fallback scroll-to-end in the step
     * loops no longer runs for this instance.
     */
    private int existGoing = 0;
    private int selectedPosition = -1;
    /**
     * Shared debounce timestamp. tvMarkStageCompleted, tvSelectFinishedStage and
     * tvChangeFinishedStage all compare against it, so a tap on any of them within 1000 ms of the
     * last accepted tap on any other is dropped. tvMarkStage does not check it.
     */
    private long lastClickTime = 0L;
    /**
     * One ViewValue per rendered field, appended by setdata() in section order and cleared at the
     * start of each detail load. getViewForName returns the first entry whose name matches, so
     * when names repeat the earliest field wins.
     */
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    /**
     * One ViewSection per section, appended by setdata(). showAllViewOrGoneView and refView toggle
     * each section's ll_contain through it. isshow (the section has a required field) protects a
     * section from being hidden by a rule.
     */
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSectionOutDongTai = new ArrayList<>();
    /**
     * Buckets that refView rebuilds from listGuize. Lists without the No suffix collect actions
     * from rules whose isAllow is true; the No lists collect actions from the other rules.
     * itemRequis, itemReadOnly, itemListno, itemListallow, itemSectionno and itemSectionallow are
     * applied to views.
     */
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
    /**
     * Entry source from the arguments. The value "highseaspool" stops MR/Y fields labelled with
     * the suoshugonghaichi or suoyouren strings from being styled as links or opening anything on
     * tap.
     */
    private String origin = "";
    /**
     * false shows only sections and fields that have content; the shouqilai button flips it.
     */
    private boolean isshowallView = false;
    /**
     * Product rows rebuilt by setEditData; changeHuilvForAllDouble sums their totalPrice into
     * xiaoji_zhi.
     */
    List<ProductBean.Data> listproduct = new ArrayList<>();
    /**
     * Key tables chosen by setdata(String) from the id prefix. setEditData reads child and master
     * JSON rows through these keys, so they must be set before getSlaveInfo's response is handled.
     */
    MasterExtralBean masterExtralBean = new MasterExtralBean();
    SalveExtralBean salveExtralBean = new SalveExtralBean();
    /**
     * Discount percentage taken from the master row by setEditData through deleteFuhao, so "12.5%"
     * becomes 12.5.
     */
    double zhekou_baifenbi = 0.0;
    double shui_baifenbi = 0.0;

    @Override
    public void init() {
        super.init();
        // Arguments are required. recordid must be present because setdata(recordid), initAdapter
        // and the prefix test below all call startsWith on it. The statics are nulled after
        // copying so a later instance cannot pick up this record's table or JSON.
        if (getArguments() != null) {
            recordid = getArguments().getString("recordid");
            table = TEMP_TABLE;
            data = TEMP_HUANCUN_DATA;
            db = new beauDetailDB(mContext);
            ishuancun = getArguments().getString("ishuancun");
            origin = getArguments().getString("origin");
            TEMP_TABLE = null;
            TEMP_HUANCUN_DATA = null;
        }
        callLogLoadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        // Order matters. setdata picks the JSON keys before any child-table response can arrive.
        // setView assigns groupll and scrollviewbeau, which the detail callbacks clear and fill.
        // initAdapter creates stageItems and both adapters, which initJieduan's callback fills.
        setdata(recordid);
        setView();
        initAdapter();
        initLocation();
        // 展开/收起全部字段
        this.shouqilai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between content-only and show-all mode; showAllViewOrGoneView applies the
                // new mode to views that already exist, without reloading.
                isshowallView=!isshowallView;
                showAllViewOrGoneView();
            }
        });
        // Records whose id does not start with "002" take their stage bar from getMilestones.
        // "002" records get their steps from model.jsonmsg inside initdata, and initAdapter has
        // attached a different adapter for each case.
        if(!recordid.startsWith("002")) {
            //非002前缀的记录才加载阶段
            initJieduan();
        }
    }

    // 获取颜色判断

    public void  GetColor(){
        // Loads the lead-score thresholds and then starts the detail load. initdata runs from both
        // callbacks, so the page loads whether or not the thresholds arrive. On failure hotLevel
        // and coldLevel keep what they held before, which is null on the first run.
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
                initdata();
            }


        });

    }

    /**
     * Latest usable location, passed to DaoHangAddressDialog when an address is tapped; null until
     * the first location callback.
     */
    private AMapLocation lastDBLocation;

    private void initLocation() {
        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // Error code 0 means a valid fix. Any other code is shown in a toast, and the
                // manager's last known location is stored instead, which may be older or null.
                if (amapLocation.getErrorCode() == 0) {
                    lastDBLocation = amapLocation;
                } else {
                    showToast(getString(R.string.dingweishibai) + amapLocation.getErrorCode());
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    /**
     * Lists product rows; setEditData feeds it through changeData and setLabelNameData.
     */
    BusinessProductListAdapter busi_adapter;
    /**
     * Real close stages (probability "100" or "0") taken out of the step list outside expand mode.
     * Index 0 supplies the code whenever the synthetic close node is the target, and the whole
     * list is handed to BusinessStageSelectActivity as "closeStages".
     */
    private ArrayList<beaudetailmodel.JsonmsgItem> closeStageItems;

    private BusinessStageAdapter stageAdapter;
    private AllJieDuanAdapter allJieDuanAdapter;

    /**
     * A single list shared by both stage adapters. Every rebuild clears and refills it in place,
     * so the attached adapter only needs notifyDataSetChanged.
     */
    private ArrayList<beaudetailmodel.JsonmsgItem> stageItems;
    /**
     * 1 when the stage just before the close node is the current one. tvMarkStageCompleted then
     * opens the close-stage picker (type 1) instead of posting a completion, unless the record is
     * in expand mode.
     */
    private int isBeforeClose = 0;

    /**
     * Both adapters are built over the same stageItems list. Only one is attached, chosen by the
     * same "002" test used in init, and initListener later installs click handlers on both.
     */
    private void initAdapter() {
        closeStageItems = new ArrayList<>();
        stageItems = new ArrayList<>();
        stageAdapter = new BusinessStageAdapter(getActivity(), stageItems);
        allJieDuanAdapter=new AllJieDuanAdapter(getActivity(),stageItems);
        if(recordid.startsWith("002")) {
            rvBusinessChanceStages.setAdapter(stageAdapter);
        }else {
            rvBusinessChanceStages.setAdapter(allJieDuanAdapter);
        }
        // The product adapter gets the first three characters of the id, e.g. "011xyz" gives
        // "011"; a null or empty id passes an empty prefix. Ids shorter than three characters
        // cannot be cut this way.
        String objectNamePre="";
        if(recordid!=null&&recordid.length()>0){
            objectNamePre=recordid.substring(0,3);
        }
        busi_adapter = new BusinessProductListAdapter(getActivity(), 1,objectNamePre);
        beaudetialChanpinlist.setAdapter(busi_adapter);
        // A horizontal manager makes the steps scroll sideways; the scrollToPosition calls in the
        // step loops act through it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBusinessChanceStages.setLayoutManager(layoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads one key from the first object of the data array. It returns "" when data is null or
     * empty, when parsing fails or when the key is absent, and callers treat "" as "no override".
     * Example: data = [{"phone":"123"}] gives setData("phone") = "123" and setData("mail") = "".
     * Objects after index 0 are never read.
     */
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
     * Factory for this page. Strings travel in the Bundle; the table and the cached JSON travel
     * through the static TEMP_ fields, which init consumes once. init must therefore run on this
     * instance before the factory is called again.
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

    /**
     * Opens UrlSeleteActivity with two option labels from the copyurl and open_url_liulanqi
     * strings plus the URL under "URL"; the chosen action is handled in that activity.
     */
    private void UrlChuli(String url) {
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.copyurl));
        strings.add(getString(R.string.open_url_liulanqi));
        Intent intent = new Intent(getActivity(), UrlSeleteActivity.class);
        intent.putStringArrayListExtra("data", (ArrayList<String>) strings);
        intent.putExtra("URL",url);
        startActivity(intent);
    }

    /**
     * Loads milestones for records whose id does not start with "002". It sends a JSON POST to
     * getMilestones. The callback rebuilds stageItems from the milestone list, flags earlier steps
     * as done, and shows the mark button only when the server reports edit permission.
     */
    public void initJieduan() {
        RequestParams params = new RequestParams(UrlManager.getRootUrl() + "/api/object/objectInfo/getMilestones");
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        try {
            // The body is {"id": recordid, "ismobileter": "true"}. A JSONException leaves the body
            // unset and the request is still posted.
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

                // Three ways to hide the bar and stop: no result, no milestone entries, or
                // isEditForField equal to "noPermission". In each case stageItems is not touched.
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
                    // Each milestone becomes a JsonmsgItem. Its value is used both as code and as
                    // value, sortNo becomes the step string, and isChecked becomes stepStatus.
                    // stepStatus here is therefore "true" or "false", not the step names used on
                    // the opportunity path.
                    beaudetailmodel.JsonmsgItem item = new beaudetailmodel.JsonmsgItem(result.getData().get(i).getValue(),
                            result.getData().get(i).getLabel(),
                            result.getData().get(i).getValue(),
                            result.getData().get(i).getSortNo() + "",
                            result.getData().get(i).isIsChecked() + "",
                            false);
                    stageItems.add(item);
                }
                // jinduo ends as the step of the last checked milestone in list order, and every
                // milestone with a smaller step is flagged isyiwancheng. Example: steps 1 to 5
                // with steps 2 and 3 checked give jinduo 3 and flag steps 1 and 2. With nothing
                // checked, jinduo stays 0 and nothing is flagged.
                int jinduo = 0;
                for (int i = 0; i < stageItems.size(); i++) {
                    if ("true".equals(stageItems.get(i).stepStatus)) {
                        jinduo = Integer.valueOf(stageItems.get(i).step);
                    }
                }

                for (int i = 0; i < stageItems.size(); i++) {
                    if (Integer.valueOf(stageItems.get(i).step) < jinduo) {
                        stageItems.get(i).isyiwancheng = true;
                    }
                }
                // Only allJieDuanAdapter is notified because it is the one attached for records
                // outside "002".
                allJieDuanAdapter.notifyDataSetChanged();
                //权限修改
                if ("edit".equals(result.getIsEditForField())) {
                    //设置监听
                    initListener();
                    tvMarkStage.setVisibility(View.VISIBLE);
                } else {
                    tvMarkStage.setVisibility(View.GONE);
                }
                // fieldName is the record field that saveJieduandata writes, and this is the only
                // place it is set, so saving a milestone needs this callback to have succeeded
                // first. fieldLabelName is spliced into the two button captions.
                fieldName = result.getFieldName();
                fieldLabelName = result.getLabelname();

                tvMarkStage.setText(getString(R.string.biaojidangqian) + fieldLabelName);
                tvMarkStageCompleted.setText(getString(R.string.jiang) + fieldLabelName + getString(R.string.biaojiweiwanhceng));
            }

            @Override
            public void handleFailure(String errMsg) {

            }
        });
    }

    private String fieldName;
    private String fieldLabelName;



    /**
     * Main detail load. When CApplication.is131 is set, the child-table request runs in parallel
     * and fills the product section on its own. The detail callback rebuilds the stage bar for
     * opportunity-style records. If sections exist, it then rebuilds, in order, every field view,
     * the tags, the rule effects, the visibility and the phone list.
     */
    public  void initdata(){
        if (CApplication.is131) {
            getSlaveInfo();
        }

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "detailForMobile");
        params.addBodyParameter("recordid", recordid);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        Log.d("request",
                UrlManager.getInterfaceUrl() + "?"
                        + "serviceName=detailForMobile&recordid="+recordid);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<beaudetailmodel.BeauModel>(beaudetailmodel.BeauModel.class) {
            @Override
            public void handleSuccess(beaudetailmodel.BeauModel result, String extralData) {
                // viewMap is cleared before the activity check, so a detached instance drops its
                // references to old views. setdata() below refills it from the new sections.
                viewMap.clear();
                if(getActivity()==null) {
                    return;
                }
                if (allview != null) {
                    allview.setVisibility(View.VISIBLE);
                }

                // Caches the raw response only when it exists, the device is online and the cache
                // switch reads "true"; the row is saved under recordid.
                if(extralData!=null && NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())){
                    table.setEntityid(recordid);
                    table.setUserdata4(extralData);
                    db.saveOrUpdate(table,recordid);
                }

                model = result;
                // Old section views are removed before the null check, so a null model leaves the
                // field area empty.
                groupll.removeAllViews();
                if(model==null){
                    return;
                }



                // Stage-bar logic applies to ids starting with "002" and to records whose tablabel
                // equals either of the two literal tab labels.
                if(recordid.startsWith("002") || "业务机会".equals(model.tablabel) || "Opportunities".equals(model.tablabel)){
                    if(model.jsonmsg!=null && model.jsonmsg.size()>0){
                        recordType = model.recordtype;
                        llBusinessStages.setVisibility(View.VISIBLE);
                        stageItems.clear();
                        closeStageItems.clear();
                        // With expand "true" every step, including close stages, is its own node.
                        // Otherwise steps with probability "100" or "0" move to closeStageItems
                        // and one closeItem, appended at the end, stands for them.
                        if("true".equals(model.expand)){
                            stageItems.addAll(model.jsonmsg);
                        }else {
                            for (int i = 0; i < model.jsonmsg.size(); i++) {
                                // closeItem is rebuilt on each close stage, so the last close
                                // stage in jsonmsg decides its status. previousStepCompleted or
                                // currentStepOnGoing gives a currentStepOnGoing node and reveals
                                // tvChangeFinishedStage; anything else gives nextStepWillBegin and
                                // reveals tvMarkStageCompleted. Example: probabilities [10, 50,
                                // 100, 0] with the "0" stage in nextStepWillBegin yield stageItems
                                // [10, 50, close], where the close node is nextStepWillBegin.
                                if("100".equals(model.jsonmsg.get(i).probability) || "0".equals(model.jsonmsg.get(i).probability)){
                                    closeStageItems.add(model.jsonmsg.get(i));
                                    if ("previousStepCompleted".equals(model.jsonmsg.get(i).stepStatus)) { // 已完成
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                        tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                    } else if ("currentStepOnGoing".equals(model.jsonmsg.get(i).stepStatus)) { // 进行中
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                        tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                    } else {
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "nextStepWillBegin");
                                        tvMarkStageCompleted.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    stageItems.add(model.jsonmsg.get(i));
                                }
                            }
                            // Appended once after the loop so the close node is always last; the
                            // position tests in the stageAdapter click handler depend on that.
                            stageItems.add(closeItem);
                        }

                        // The node before the close node is the last ordinary stage. Once it is
                        // previousStepCompleted there is nothing left to mark, so the finish
                        // marker replaces the mark-completed button.
                        if(stageItems.size() > 1 && "previousStepCompleted".equals(stageItems.get(stageItems.size() - 2).stepStatus)){
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStageFinish.setVisibility(View.VISIBLE);
                        }else {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        }
                        stageAdapter.notifyDataSetChanged();
                        // Finds the current step to set operateStage and scroll the bar there.
                        // Null items and items without stepStatus are skipped.
                        for (beaudetailmodel.JsonmsgItem stageItem : stageItems) {
                            if (stageItem == null || stageItem.stepStatus == null)
                                continue;
                            if ("currentStepOnGoing".equals(stageItem.stepStatus)) { // 进行中
                                existGoing = 1;
                                if("true".equals(model.expand)){
                                    operateStage = stageItem.codevalue;
                                }else {
                                    // If the current node is the synthetic close node, its "关闭"
                                    // code is swapped for the first real close stage's code. In
                                    // expand mode every node is real, so its own code is used.
                                    operateStage = "关闭".equals(stageItem.codevalue) ? closeStageItems.get(0).codevalue : stageItem.codevalue;
                                }
                                String step =  stageItem.step;
                                // Steps look 1-based. A step strictly between 0 and size-1 scrolls
                                // to step-1; any other step scrolls to the last node. Example with
                                // six nodes: step "3" scrolls to position 2, and step "6" scrolls
                                // to position 5.
                                if(Integer.parseInt(step)>0&&Integer.parseInt(step)<stageItems.size()-1){
                                    rvBusinessChanceStages.scrollToPosition(Integer.parseInt(step)-1);

                                }else if(stageItems.size()>0){
                                    rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);

                                }
                            }
                            // Checked on every item while no current step has been seen, so a
                            // record without a current step ends scrolled to the last node.
                            if (existGoing == 0 && stageItems.size() > 0) {
                                rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);
                            }
                        }
                        // This callback only raises isBeforeClose; the stageAdapter click handler
                        // resets it when the user taps another node.
                        if(stageItems.size() > 1 && "currentStepOnGoing".equals(stageItems.get(stageItems.size() - 2).stepStatus)){
                            isBeforeClose = 1;
                        }
                        // updateStepBtn "true" grants stage editing, so the handlers are
                        // installed. Otherwise tvMarkStageCompleted is hidden, while buttons
                        // revealed earlier in this callback stay visible.
                        if("true".equals(model.updateStepBtn)){ //判断是否有修改阶段权限
                            initListener();
                        }else {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                        }

                    }else {
                        llBusinessStages.setVisibility(View.GONE);
                    }
                }


                // The rule steps read field values back from viewMap, so setdata() must fill it
                // first. showAllViewOrGoneView then hides empty items, and getBackPhoneData
                // publishes the phone fields from the same map.
                if(model.sections!=null&&model.sections.size()>0){

                    setdata();
                    initLabel();

                    if (!ListUtils.isEmpty(model.dynamicList)){ // 处理动态规则
                        getDongGuize(model.dynamicList);
                    }

                    showAllViewOrGoneView();

                    getBackPhoneData();
                }

            }
            @Override
            public void handleFailure(String msg) {
                // On failure the whole content area is hidden and the server message is shown; no
                // retry follows.
                faildToast(msg);
                if (allview != null) {
                    allview.setVisibility(View.GONE);
                }
            }



        });



    }



    /**
     * Fetches the record's tags with a GET. An empty list hides the tag row; otherwise setLabel
     * rebuilds the grid. A failure leaves the row as it was.
     */
    public void initLabel(){

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryTagsByRecoredId");
        params.addBodyParameter("recordId", recordid);

        Log.d("request",
                UrlManager.getInterfaceUrl() + "?"
                        + "serviceName=queryTagsByRecoredId"+"&recordId="+recordid);

        HttpXutil.getHttp(params, new ZentarioXutilListCallBack<LabelBean.DataBean>(LabelBean.DataBean.class) {
            @Override
            public void handleSuccess(List<LabelBean.DataBean> result, String extralData) {
                if(ListUtils.isEmpty(result)){
                    label_ll.setVisibility(View.GONE);
                }else {
                    label_ll.setVisibility(View.VISIBLE);
                    setLabel(result);
                }
            }
            @Override
            public void handleFailure(String msg) {

            }

        });
    }

    /**
     * Chooses the JSON key names that setEditData uses for the master row (masterExtralBean) and
     * child rows (salveExtralBean) from the first three characters of the id. Two keys are set for
     * every record. "002", "011", "032", "021" and "092" then get their own tables; any other
     * prefix leaves the remaining keys as the beans start out.
     */
    public void setdata(String recordid) {
        masterExtralBean.selectediscount =  "selectdiscount";
        salveExtralBean.jiageshoucename_key =  "jiageshoucename";

        // For "002" only the subtotal key and the per-row name, code, spec, price, quantity,
        // total, note, discount-percent and price-book keys are set. No master discount, tax,
        // adjustment or total keys are assigned, and setEditData computes row totals from the
        // percentage instead of a discount amount.
        if(recordid.startsWith("002")) {// 商机
            masterExtralBean.xiaoji_key = "jine"; // 小计
            salveExtralBean.name_key = "product2";
            salveExtralBean.daima_key = "productcode";
            salveExtralBean.guige_key = "productspecification";
            salveExtralBean.jiage_key = "unitprice";
            salveExtralBean.shuliang_key = "quantity";
            salveExtralBean.zongjia_key = "subtotal"; // 总价
            salveExtralBean.beizhu_key = "description";



            // 折扣部分
            salveExtralBean.zhekoubaifenbi_key = "discount";
            // 价格手册
            salveExtralBean.jiageshouce_key = "pricebook2id";
        }else if(recordid.startsWith("011")){
            // "011" has its own key names, and the row name is read from name_key plus "ccname",
            // i.e. "chanpinccname".
            masterExtralBean.xiaoji_key = "zongjia"; // 小计
            masterExtralBean.zhekou_key = "totalcustomerdiscountamount"; // 折扣
            masterExtralBean.shui_key = "tax"; // 税
            masterExtralBean.tiaozheng_key = "adjustment"; // 调整
            masterExtralBean.zongjia_key = "totalamount"; // 总计
            masterExtralBean.zhekoubaifenbi_key = "customerdiscount";
            masterExtralBean.shuizhong_key = "ratetype";
            salveExtralBean.name_key = "chanpin"; // 产品名称
            salveExtralBean.daima_key = "cpdm";
            salveExtralBean.guige_key = "productspecification";
            salveExtralBean.jiage_key = "xsjg"; // 价格
            salveExtralBean.shuliang_key = "shuliang";
            salveExtralBean.zongjia_key = "zongjia";
            salveExtralBean.beizhu_key = "hxmms"; // 备注
            // 折扣部分
            salveExtralBean.xiaoji_key = "xiaoji"; // 小计
            salveExtralBean.zhekouzhi_key = "discountamount"; // 折扣值
            salveExtralBean.shui_key = "tax"; // 税
            salveExtralBean.zhekoubaifenbi_key = "zhekou"; // 折扣百分比
            salveExtralBean.shuizhong_key = "ratetype";
            // 价格手册
            salveExtralBean.jiageshouce_key = "pricebook2id";
        }else if(recordid.startsWith("032")){
            // "032" reads the row quantity from quotedquantity and the row total from totalprice.
            masterExtralBean.xiaoji_key = "subtotal"; // 小计
            masterExtralBean.zhekou_key = "discountamount"; // 折扣
            masterExtralBean.shui_key = "tax"; // 税
            masterExtralBean.tiaozheng_key = "adjustment"; // 调整
            masterExtralBean.zongjia_key = "totalamount"; // 总计
            masterExtralBean.zhekoubaifenbi_key = "discount";
            masterExtralBean.shuizhong_key = "ratetype";
            salveExtralBean.name_key = "product2id"; // 产品名称
            salveExtralBean.daima_key = "productcode";
            salveExtralBean.guige_key = "productspecification";
            salveExtralBean.jiage_key = "unitprice"; // 价格
            salveExtralBean.shuliang_key = "quotedquantity"; // 数量
            salveExtralBean.zongjia_key = "totalprice";
            salveExtralBean.beizhu_key = "description"; // 备注
            // 折扣部分
            salveExtralBean.xiaoji_key = "amount"; // 小计
            salveExtralBean.zhekouzhi_key = "discountamount"; // 折扣值
            salveExtralBean.shui_key = "tax"; // 税
            salveExtralBean.zhekoubaifenbi_key = "discount"; // 折扣百分比
            salveExtralBean.shuizhong_key = "ratetype";
            // 价格手册
            salveExtralBean.jiageshouce_key = "pricebook2id";
        }else if(recordid.startsWith("021")){
            // "021" reads the master total from "Total" with a capital T, the row price from rate
            // and the row quantity from qty.
            masterExtralBean.xiaoji_key = "subtotal"; // 小计
            masterExtralBean.zhekou_key = "discountamount"; // 折扣
            masterExtralBean.shui_key = "tax"; // 税
            masterExtralBean.tiaozheng_key = "adjustment"; // 调整
            masterExtralBean.zongjia_key = "Total"; // 总计
            masterExtralBean.zhekoubaifenbi_key = "discount";
            masterExtralBean.shuizhong_key = "ratetype";
            salveExtralBean.name_key = "plan"; // 产品名称
            salveExtralBean.daima_key = "productcode";
            salveExtralBean.guige_key = "productspecification";
            salveExtralBean.jiage_key = "rate"; // 价格
            salveExtralBean.shuliang_key = "qty";
            salveExtralBean.zongjia_key = "totalamount";
            // 价格手册
            salveExtralBean.jiageshouce_key = "pricebook2id";
            salveExtralBean.beizhu_key = "description"; // 备注
            // 折扣部分
            salveExtralBean.xiaoji_key = "amount"; // 小计
            salveExtralBean.zhekouzhi_key = "discountamount"; // 折扣值
            salveExtralBean.shui_key = "tax"; // 税
            salveExtralBean.zhekoubaifenbi_key = "discount"; // 折扣百分比
            salveExtralBean.shuizhong_key = "ratetype";
        } else if(recordid.startsWith("092")){
            // "092" uses taxamount for both master and row tax, and its price-book key is
            // "pricebook", not "pricebook2id".
            masterExtralBean.xiaoji_key = "subtotal"; //小计
            masterExtralBean.zhekou_key = "discountamount"; //折扣
            masterExtralBean.shui_key = "taxamount"; //税
            masterExtralBean.tiaozheng_key = "adjustment"; //调整
            masterExtralBean.zongjia_key = "grandtotal"; //总计
            masterExtralBean.zhekoubaifenbi_key = "discount";
            masterExtralBean.shuizhong_key = "ratetype";
            salveExtralBean.name_key = "product"; //产品名称
            salveExtralBean.daima_key = "productcode";
            salveExtralBean.guige_key = "productspecification";
            salveExtralBean.jiage_key = "unitprice"; //价格
            salveExtralBean.shuliang_key = "quantity";
            salveExtralBean.zongjia_key = "total";
            salveExtralBean.beizhu_key = "description"; //备注
            //折扣部分
            salveExtralBean.xiaoji_key = "amount"; //小计
            salveExtralBean.zhekouzhi_key = "discountamount"; //折扣值
            salveExtralBean.shui_key = "taxamount"; //税
            salveExtralBean.zhekoubaifenbi_key = "discount"; //折扣百分比
            salveExtralBean.shuizhong_key = "ratetype";
            // 价格手册
            salveExtralBean.jiageshouce_key = "pricebook";
        }

    }


    /**
     * Fetches child rows and master totals through the Retrofit service, with the body built by
     * getJson. A null body or an unsuccessful result changes nothing. Any exception while applying
     * the data is swallowed, so a partial update can stay on screen. Network failures are ignored.
     */
    private void getSlaveInfo() {
        // The body is getJson()'s JSON text, or an empty string when building it failed.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        CCData.INSTANCE.getCCWSService().getSlaveInfoEdit(body).enqueue(new Callback<JsonObject<GetSalveInfoBean>>() {
            @Override
            public void onResponse(Call<JsonObject<GetSalveInfoBean>> call, Response<JsonObject<GetSalveInfoBean>> response) {
                JsonObject<GetSalveInfoBean> t = response.body();

                if (t == null) {
                    return;
                }
                try {
                    if (t.isSuccess()) {
                        if (t.getData() == null) return;
                        //获取扩展字段的apiname
                        if (!ListUtils.isEmpty(t.getData().getExtrafields()) && !ListUtils.isEmpty(t.getData().getFieldList())) {
                            // Runs only when both the extra fields and the field list are
                            // non-empty. setExtralFieldData stores the first two extra api names
                            // and sets the captions of the total rows.
                            setExtralFieldData(t.getData().getExtrafields(), t.getData().getFields());
                        }
                        //设置数据
                        if (!ListUtils.isEmpty(t.getData().getData()) && !ListUtils.isEmpty(t.getData().getFieldList())) {
                            // Runs only when both rows and field list exist; setEditData rebuilds
                            // listproduct and recomputes the totals.
                            setEditData(t.getData().getData(), t.getData().getMasterList(), t.getData().getFieldList());

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<JsonObject<GetSalveInfoBean>> call, Throwable t) {

            }
        });
    }


    /***
     * 详情子表数据
     * ***/
    private String getJson() {
        // Builds {"objId", "recordId"} for the child-table request, choosing objId by id prefix.
        // For an unknown prefix objId stays null, and org.json's put drops a null value, so only
        // recordId is sent. A JSONException returns "" as the body.
        JSONObject jo = new JSONObject();
        String objId = null;
        try {
            if (recordid != null) {
                if (recordid.startsWith("002")) {
                    objId = "opportunity";
                } else if (recordid.startsWith("011")) {
                    objId = "201100000006130OosPK";
                } else if (recordid.startsWith("021")) {
                    objId = "invoices";
                } else if (recordid.startsWith("032")) {
                    objId = "20210525cloudccorder";
                } else if (recordid.startsWith("092")) {
                    objId = "2021127purchaseorder";
                }
            }
            jo.put("objId", objId);
            jo.put("recordId", recordid);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jo.toString();
    }


    /**
     * The first two extra fields supply the api names stored as masterExtralBean.jiage_key and
     * huilv_key; fewer than two leave those keys unchanged. Then every field in fieldList whose
     * schemefieldName matches one of the prefix's total columns, case-sensitively, puts its
     * display name on the matching caption.
     */
    public void setExtralFieldData(List<GetSalveInfoBean.ExtrafieldBean> extrafields, List<GetSalveInfoBean.FieldBean> fieldList) {
        //商机和产品 -- 获取字段对应的apiname  成本 成本汇率
        if (!ListUtils.isEmpty(extrafields) && extrafields.size() >= 2) {
            masterExtralBean.jiage_key = extrafields.get(0).apiname;
            masterExtralBean.huilv_key = extrafields.get(1).apiname;
        }
        //设置字段name
        for (int i = 0; i < fieldList.size(); i++) {
            // For "002" the discount, tax, total and adjustment rows are hidden on every pass of
            // the loop, and only the subtotal caption is taken, from the field "jine".
            if (recordid.startsWith("002")) {
                zhekouName.setVisibility(View.GONE);
                zhekouBizhong.setVisibility(View.GONE);
                zhekouValue.setVisibility(View.GONE);
                shuiName.setVisibility(View.GONE);
                shuiBizhong.setVisibility(View.GONE);
                shuiValue.setVisibility(View.GONE);
                leijiName.setVisibility(View.GONE);
                leijiValue.setVisibility(View.GONE);
                leijiBizhong.setVisibility(View.GONE);
                tiaozhengName.setVisibility(View.GONE);
                tiaozhengValue.setVisibility(View.GONE);
                tiaozhengBizhong.setVisibility(View.GONE);
                if ("jine".equals(fieldList.get(i).schemefieldName)) {
                    xiaojiName.setText(fieldList.get(i).name);
                }
            } else if (recordid.startsWith("011")) {//字段名 对应 service name
                if ("zongjia".equals(fieldList.get(i).schemefieldName)) {
                    xiaojiName.setText(fieldList.get(i).name);
                } else if ("totalcustomerdiscountamount".equals(fieldList.get(i).schemefieldName)) {
                    zhekouName.setText(fieldList.get(i).name);
                } else if ("tax".equals(fieldList.get(i).schemefieldName)) {
                    shuiName.setText(fieldList.get(i).name);
                } else if ("adjustment".equals(fieldList.get(i).schemefieldName)) {
                    tiaozhengName.setText(fieldList.get(i).name);
                } else if ("totalamount".equals(fieldList.get(i).schemefieldName)) {
                    leijiName.setText(fieldList.get(i).name);
                }
            } else if (recordid.startsWith("032")) {
                // Matching is exact, so the spellings differ per prefix: "032" expects
                // "DisCountAmount", while "021" and "092" expect "DiscountAmount".
                if ("SubTotal".equals(fieldList.get(i).schemefieldName)) {
                    xiaojiName.setText(fieldList.get(i).name);
                } else if ("DisCountAmount".equals(fieldList.get(i).schemefieldName)) {
                    zhekouName.setText(fieldList.get(i).name);
                } else if ("Tax".equals(fieldList.get(i).schemefieldName)) {
                    shuiName.setText(fieldList.get(i).name);
                } else if ("Adjustment".equals(fieldList.get(i).schemefieldName)) {
                    tiaozhengName.setText(fieldList.get(i).name);
                } else if ("totalamount".equals(fieldList.get(i).schemefieldName)) {
                    leijiName.setText(fieldList.get(i).name);
                }
            } else if (recordid.startsWith("021")) {
                if ("SubTotal".equals(fieldList.get(i).schemefieldName)) {
                    xiaojiName.setText(fieldList.get(i).name);
                } else if ("DiscountAmount".equals(fieldList.get(i).schemefieldName)) {
                    zhekouName.setText(fieldList.get(i).name);
                } else if ("Tax".equals(fieldList.get(i).schemefieldName)) {
                    shuiName.setText(fieldList.get(i).name);
                } else if ("Adjustment".equals(fieldList.get(i).schemefieldName)) {
                    tiaozhengName.setText(fieldList.get(i).name);
                } else if ("Total".equals(fieldList.get(i).schemefieldName)) {
                    leijiName.setText(fieldList.get(i).name);
                }
            } else if (recordid.startsWith("092")) {
                if ("SubTotal".equals(fieldList.get(i).schemefieldName)) {
                    xiaojiName.setText(fieldList.get(i).name);
                } else if ("DiscountAmount".equals(fieldList.get(i).schemefieldName)) {
                    zhekouName.setText(fieldList.get(i).name);
                } else if ("TaxAmount".equals(fieldList.get(i).schemefieldName)) {
                    shuiName.setText(fieldList.get(i).name);
                } else if ("Adjustment".equals(fieldList.get(i).schemefieldName)) {
                    tiaozhengName.setText(fieldList.get(i).name);
                } else if ("GrandTotal".equals(fieldList.get(i).schemefieldName)) {
                    leijiName.setText(fieldList.get(i).name);
                }
            }
        }
    }

    /**
     * Rebuilds listproduct from the child rows, reads the master totals, then recomputes the
     * displayed sums. Every lookup goes through the salve/master key tables, so setdata(String)
     * must have run. Each row is pushed to busi_adapter right after it is added, and the column
     * captions are applied last.
     */
    public void setEditData(List<com.alibaba.fastjson.JSONObject> listEdit, List<com.alibaba.fastjson.JSONObject> masterList, List<GetSalveInfoBean.FieldListBean> labelData) {
        if (listproduct == null) return;
        // The product area becomes visible before any row is parsed, so it shows even when
        // listEdit yields no rows.
        zichanpinLayout.setVisibility(View.VISIBLE);
        listproduct.clear();

        //子表数据
        for (int i = 0; i < listEdit.size(); i++) {
            ProductBean.Data bean = new ProductBean.Data();
            bean.recordid = listEdit.get(i).getString("id");
            // The display name is stored under name_key plus "ccname", e.g. "product2ccname" for
            // "002" records.
            bean.name = listEdit.get(i).getString(salveExtralBean.name_key + "ccname");//产品name
            bean.productcode = listEdit.get(i).getString(salveExtralBean.daima_key);//编码
            bean.productspecification = listEdit.get(i).getString(salveExtralBean.guige_key);
            bean.description = listEdit.get(i).getString(salveExtralBean.beizhu_key);

            // Quantity must parse as a whole number. "2.5" or "abc" leaves count at its default,
            // and the exception is only logged.
            if (!TextUtils.isEmpty(listEdit.get(i).getString(salveExtralBean.shuliang_key))) {
                try {
                    bean.count = Long.parseLong(listEdit.get(i).getString(salveExtralBean.shuliang_key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // checkJiage strips thousands separators and a leading currency token, and turns null
            // into "0". The price-book id goes through it too, so a missing one becomes "0".
            bean.price = checkJiage(listEdit.get(i).getString(salveExtralBean.jiage_key));
            bean.pricebookid = checkJiage(listEdit.get(i).getString(salveExtralBean.jiageshouce_key));
            // The discount percentage is kept without its "%" sign, so "15%" becomes "15".
            if (listEdit.get(i).getString(salveExtralBean.zhekoubaifenbi_key) != null) {
                if (listEdit.get(i).getString(salveExtralBean.zhekoubaifenbi_key).contains("%")) {
                    bean.zhekouPercent = listEdit.get(i).getString(salveExtralBean.zhekoubaifenbi_key).replace("%", "");
                } else {
                    bean.zhekouPercent = listEdit.get(i).getString(salveExtralBean.zhekoubaifenbi_key);
                }
            }
            // Row arithmetic: xiaojiprice = count × price. For "002" the total applies the
            // percentage; for other prefixes it subtracts the discount amount and adds tax.
            // Example: count 2 and price "1,200.50" give 2401.0. With "002" and discount "10" the
            // total is 2160.9; with another prefix, discountamount 100 and tax 50 it is 2351.0. A
            // parse failure ends the block and leaves the rest of the row's amounts at their
            // defaults.
            try {
                bean.xiaojiprice = bean.count * Double.parseDouble(bean.price);
                if (!TextUtils.isEmpty(listEdit.get(i).getString(salveExtralBean.shui_key))) {
                    bean.tax = Double.parseDouble(checkJiage(listEdit.get(i).getString(salveExtralBean.shui_key)));
                }
                if (!TextUtils.isEmpty(listEdit.get(i).getString(salveExtralBean.zhekouzhi_key))) {
                    bean.zhekouzhi = Double.parseDouble(checkJiage(listEdit.get(i).getString(salveExtralBean.zhekouzhi_key)));
                }
                if (recordid.startsWith("002")) {
                    if (!TextUtils.isEmpty(listEdit.get(i).getString(salveExtralBean.zhekoubaifenbi_key))) {
                        bean.totalPrice = bean.xiaojiprice * (100 - Double.valueOf(bean.zhekouPercent)) / 100;
                    } else {
                        bean.totalPrice = bean.xiaojiprice;
                    }
                } else {
                    bean.totalPrice = bean.xiaojiprice - bean.zhekouzhi + bean.tax;
                }
            } catch (Exception
                    e) {
                e.printStackTrace();
            }
            // Row currency; changeHuilvForAllDouble shows the last row's currency beside the
            // subtotal.
            bean.TaxType = listEdit.get(i).getString(salveExtralBean.shuizhong_key);
            bean.bizhong = listEdit.get(i).getString("currency");
            listproduct.add(bean);
            busi_adapter.changeData(listproduct);
        }

        //总表数据
        if (!ListUtils.isEmpty(masterList)) {
            // When there are several master rows, the last non-null value of each key wins. The
            // xiaoji_zhi read here is replaced by changeHuilvForAllDouble's row sum just below.
            for (int i = 0; i < masterList.size(); i++) {
                if (masterList.get(i).getString(masterExtralBean.xiaoji_key) != null) {
                    xiaoji_zhi = Double.valueOf(checkJiage(masterList.get(i).getString(masterExtralBean.xiaoji_key)));
                }
                if (masterList.get(i).getString(masterExtralBean.zhekou_key) != null) {
                    zhekou_zhi = Double.valueOf(checkJiage(masterList.get(i).getString(masterExtralBean.zhekou_key)));
                }
                if (masterList.get(i).getString(masterExtralBean.tiaozheng_key) != null) {
                    tiaozheng_zhi = Double.valueOf(checkJiage(masterList.get(i).getString(masterExtralBean.tiaozheng_key)));
                }
                if (masterList.get(i).getString(masterExtralBean.shui_key) != null) {
                    shui_zhi = Double.valueOf(checkJiage(masterList.get(i).getString(masterExtralBean.shui_key)));
                }
                if (masterList.get(i).getString(masterExtralBean.zongjia_key) != null) {
                    leiji_zhi = Double.valueOf(checkJiage(masterList.get(i).getString(masterExtralBean.zongjia_key)));
                }
                // The discount percentage accepts "%" and commas through deleteFuhao. Unparsable
                // text is logged and the previous value is kept.
                if (masterList.get(i).getString(masterExtralBean.zhekoubaifenbi_key) != null) {
                    try {
                        zhekou_baifenbi = Double.valueOf(deleteFuhao(masterList.get(i).getString(masterExtralBean.zhekoubaifenbi_key)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // A rate of "1"/"1" leaves discount, tax and adjustment unscaled and only recomputes the
        // subtotal and the grand total.
        changeHuilvForAllDouble("1", "1");
        //标签名
        if (!ListUtils.isEmpty(labelData)) {
            // Column captions for the rows come from the field list together with the child key
            // table.
            busi_adapter.setLabelNameData(labelData, salveExtralBean);
        }
    }


    //用来处理汇率中的逗号
    public String checkJiage(String data) {
        // Normalises an amount string. null becomes "0" and commas are removed; if the argument
        // contains a space, the second space-separated token of the original argument is returned
        // instead. Examples: "1,234.5" gives "1234.5", "USD 99.5" gives "99.5", and null gives
        // "0".
        String data2 = "0";
        if (data != null) {
            data2 = data;
            if (data.contains(",")) {
                data2 = data.replace(",", "");
            }
            if (data.contains(" ")) {
                String cut[] = data.split(" ");
                if (cut.length >= 2) {
                    data2 = cut[1];
                }
            }
        }
        return data2;
    }

    /***
     * 汇总小计，并把折扣、税、调整按汇率 mul / des 换算后计算累计
     */
    public void changeHuilvForAllDouble(String mul, String des) {
        // Recomputes the footer. xiaoji_zhi becomes the sum of every product's totalPrice.
        // Discount, tax and adjustment are multiplied by mul/des in place, so two calls with a
        // rate other than 1 apply it twice. leiji = xiaoji - zhekou + shui + tiaozheng. Example:
        // row totals 2160.9 and 500, discount 100, tax 50, adjustment -10 and rate 1/1 give a
        // subtotal of 2660.9 and a grand total of 2600.9.
        xiaoji_zhi = 0.00;
        String biaoqian_bizhong = "CNY";
        // The currency label follows the last product; with no products the sum is 0 and "CNY" is
        // shown.
        for (int i = 0; i < listproduct.size(); i++) {
            try {
                xiaoji_zhi += listproduct.get(i).totalPrice;
                biaoqian_bizhong = listproduct.get(i).bizhong;
            } catch (Exception e) {
                xiaoji_zhi = 0.0;
            }
        }

        try {
            xiaojiBizhong.setText(biaoqian_bizhong);
            // The double is turned into a BigDecimal for fmtMicrometerUp; any exception here is
            // ignored and the old text stays.
            xiaojiValue.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(xiaoji_zhi)));
        } catch (Exception e) {

        }

        zhekou_zhi = zhekou_zhi * Double.valueOf(mul) / Double.valueOf(des);
        shui_zhi = shui_zhi * Double.valueOf(mul) / Double.valueOf(des);
        tiaozheng_zhi = tiaozheng_zhi * Double.valueOf(mul) / Double.valueOf(des);

        leiji_zhi = xiaoji_zhi - zhekou_zhi + shui_zhi + tiaozheng_zhi;
        shuiValue.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(shui_zhi)));
        tiaozhengValue.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(tiaozheng_zhi)));
        zhekouValue.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(zhekou_zhi)));
        leijiValue.setText(NumberUtils.fmtMicrometerUp(new BigDecimal(leiji_zhi)));

    }


    /**
     * 标签设置
     */
    public void setLabel(List<LabelBean.DataBean> bean) {
        // Rebuilds the tag grid from scratch. Each tag inflates label_item, gets 10 px left, right
        // and bottom margins, and takes a background picked by its colour key ("hong", "huang",
        // "lv", "lan", "hui"). Any other key keeps the layout's own background.
        label_value.removeAllViews();
        if (ListUtils.isEmpty(bean)) {
            return;
        }
        for (int i = 0; i < bean.size(); i++) {   // label
            View labelView = LayoutInflater.from(mContext).inflate(R.layout.label_item, null);
            TextView label = (TextView) labelView.findViewById(R.id.label_value_name);
            if (!TextUtils.isEmpty(bean.get(i).getName())) {
                label.setText(bean.get(i).getName());
            }
            //设置布局参数：自适应宽高，左右下边距为10
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            GridLayout.LayoutParams glp = new GridLayout.LayoutParams(params);
            glp.rightMargin = 10;
            glp.leftMargin = 10;
            glp.bottomMargin = 10;
            labelView.setLayoutParams(glp);
            label_value.addView(labelView);
            if ("hong".equals(bean.get(i).getColor())) {
                label.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
            } else if ("huang".equals(bean.get(i).getColor())) {
                label.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
            } else if ("lv".equals(bean.get(i).getColor())) {
                label.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
            } else if ("lan".equals(bean.get(i).getColor())) {
                label.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
            } else if ("hui".equals(bean.get(i).getColor())) {
                label.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
            }
        }
    }

    /**
     * 设置ProgressBar颜色
     **/
    public void setColorInit(ProgressBarView view, int reachedBarColor, int unreachedBarColor, int progress) {
        // The colours are resource ids resolved through getResources, and progress is an int. The
        // leadscore caller later sets the float score again with setProgress.
        view.setReachedBarColor(getResources().getColor(reachedBarColor));
        view.setUnreachedBarColor(getResources().getColor(unreachedBarColor));
        view.setProgress(progress);
    }

    /***
     * 拨打电话的dialog
     *
     * @param telNumber
     */
    public void callPhoneOne(String telNumber) {
        // Builds a new confirmation dialog on every call, titled with the number. Confirm dials
        // through SystemUtils and closes the dialog. A blank number shows makeDialog with the
        // no-phone message instead and leaves the call dialog open. Cancel only sets
        // isShowCallView back to true.
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        }
        callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {

            @Override
            public void rightBt() {
                // 这里做真实电话的拨打
                if (StringUtils.isNotBlank(telNumber)) {
                    // 给固定电话号码 拨打电话
                    SystemUtils.sendCall(mContext, telNumber);
                    callDialog.dismiss();
                } else {
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
                }

            }

            @Override
            public void leftBt() {
                isShowCallView = true;
            }
        });
        callDialog.show();
        // 设置电话
        callDialog.setTextTitle(telNumber);
        callDialog.SetTureText(getString(R.string.call2));
        callDialog.setNoTitle();
    }


    /**
     * 初始化滑动控件和分组布局
     */
    public void setView() {
        // Only the scroll container and the section holder are looked up here. groupll must be
        // non-null before any detail callback calls removeAllViews on it.
        scrollviewbeau = (NewMyScroLL) findViewById(R.id.scrollviewbeau);  //滑动控件
        groupll = (LinearLayout) findViewById(R.id.addgroup);
    }

    /**
     * 获取截图
     *
     * @return
     */
    public Bitmap getBitmap() {
        // Stays null until getPicture has run.
        return bitmap;
    }


    @Override
    public void onDestroy() {
        // Leaves EventEngine before the base class tears the fragment down.
        unRegister();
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
     * 获取可滚动的View
     *
     * @return
     */
    @Override
    public View getScrollableView() {
        // HeaderScrollHelper uses this view to decide when the header should scroll with the
        // content.
        return scrollviewbeau;
    }

    /**
     * 截屏保存
     */
    public void getPicture() {
        // Captures the whole scroll content and keeps it for getBitmap.
        bitmap = getBitmapByView(scrollviewbeau);
    }


    /**
     * ScrollView长截图
     *
     * @param scrollView 要截图的ScrollView
     * @return 截取的图片
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // The height is the sum of the children's heights, so content below the visible area is
        // included. The view must already be laid out, because a zero width or height makes
        // Bitmap.createBitmap throw. The PNG is also written to the fixed path
        // /sdcard/screen_test.png; if that file cannot be opened the write is skipped and the
        // bitmap is still returned.
        int h = 0;

        //获取scrollView实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        //创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        // Drawing the ScrollView itself renders every child into the tall bitmap, not just the
        // visible window.
        scrollView.draw(new Canvas(bitmap));
        /**保存到文件**/
        FileOutputStream baos = null;
        try {
            baos = new FileOutputStream("/sdcard/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (null != baos) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                baos.flush();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds ButterKnife to the view built by the base class; onDestroyView unbinds it so the
        // bindings do not outlive the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Applies the show-all toggle. In show-all mode every section and field is made visible, and
     * refView then re-applies rule-based hiding. Otherwise a section stays visible only if its id
     * is null or it holds at least one non-empty field that no rule has hidden. Every field whose
     * value reads as empty is hidden.
     */
    public void showAllViewOrGoneView() {
        if (isshowallView) {
            shouqilai.setText(R.string.xianshiyitian);
            for (int i = 0; i < viewMapSection.size(); i++) {
                viewMapSection.get(i).ll_contain.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < viewMap.size(); i++) {
                if (viewMap.get(i).ll_item != null) {
                    viewMap.get(i).ll_item.setVisibility(View.VISIBLE);
                }
            }
            // Runs after the unhiding so fields hidden by rules disappear again.
            refView();
        } else {
            shouqilai.setText(getString(R.string.xianshiquanbu));
            for (int i = 0; i < viewMapSection.size(); i++) {
                // This class only ever sets isshowall to true, so a section that once had content
                // stays visible across later collapses. Checkbox fields read "true" or "false"
                // through getViewForName, never "", so they always count as content.
                for (int j = 0; j < viewMap.size(); j++) {
                    if (viewMapSection.get(i).id == null) {
                        viewMapSection.get(i).isshowall = true;
                    } else if (viewMapSection.get(i).id.equals(viewMap.get(j).sectionId)) {
                        if (!TextUtils.isEmpty(getViewForName(viewMap.get(j).name))) {
                            if (!viewMap.get(j).isyincang) {
                                viewMapSection.get(i).isshowall = true;
                                break;
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < viewMapSection.size(); i++) {
                if (!viewMapSection.get(i).isshowall) {
                    viewMapSection.get(i).ll_contain.setVisibility(View.GONE);
                }
            }
            for (int i = 0; i < viewMap.size(); i++) {
                // Emptiness comes from getViewForName, so a percent field holding just "%" counts
                // as empty.
                if (TextUtils.isEmpty(getViewForName(viewMap.get(i).name))) {
                    if (viewMap.get(i).ll_item != null) {
                        viewMap.get(i).ll_item.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 设置事件
     */
    private void initListener() {
        //流程条点击事件
        stageAdapter.setOnItemClickLitener(new BusinessStageAdapter.OnItemClickListener() {
            // Click handler for the opportunity bar. initListener can run on every load; each
            // button's setOnClickListener replaces its earlier listener rather than adding another
            // one.
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(stageItems)) {
                        return;
                    }

                    //每次点击都重置界面标记按钮显示状态
                    resetStageOperationStatus();

                    // Every tap first hides all four stage buttons. Each branch below then reveals
                    // the one that fits the tapped node.
                    beaudetailmodel.JsonmsgItem stageItem = stageItems.get(position);

                    // The last position is the close node, so the target becomes the first real
                    // close stage. A nextStepWillBegin node shows tvSelectFinishedStage; any other
                    // status shows tvChangeFinishedStage. If closeStageItems is empty, get(0)
                    // throws, the catch logs it and all buttons stay hidden.
                    if (position == stageItems.size() - 1) {
                        //点击的是关闭阶段
                        operateStage = "";
                        operateStage = closeStageItems.get(0).codevalue;
                        tvMarkStageCompleted.setVisibility(View.GONE);
                        if ("nextStepWillBegin".equals(stageItem.stepStatus)) {
                            tvSelectFinishedStage.setVisibility(View.VISIBLE);
                        } else {
                            tvChangeFinishedStage.setVisibility(View.VISIBLE);
                        }

                    } else if (stageItems.size() > 1 && position == stageItems.size() - 2) {
                        //点击的是成交阶段
                        operateStage = "";
                        // The second-to-last node is the last ordinary stage. Tapping it while it
                        // is current offers mark-completed and sets isBeforeClose, so completing
                        // it opens the close-stage picker. Tapping it in any other state offers
                        // mark-as-current.
                        operateStage = stageItem.codevalue;
                        if (!"currentStepOnGoing".equals(stageItem.stepStatus)) {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStage.setVisibility(View.VISIBLE);
                            isBeforeClose = 0;
                        } else {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                            tvMarkStage.setVisibility(View.GONE);
                            isBeforeClose = 1;
                        }
                    } else {
                        // Any other node clears isBeforeClose. The current node offers
                        // mark-completed; every other node offers mark-as-current.
                        isBeforeClose = 0;
                        operateStage = "";
                        operateStage = stageItem.codevalue;
                        //当前阶段可进行标记阶段完成状态
                        if (!"currentStepOnGoing".equals(stageItem.stepStatus)) {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStage.setVisibility(View.VISIBLE);
                        } else {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                            tvMarkStage.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
         /*显示所有阶段*/
        allJieDuanAdapter.setOnItemClickLitener(new AllJieDuanAdapter.OnItemClickListener() {
            // Click handler for the milestone bar, where stepStatus is "true" for checked
            // milestones.
            @Override
            public void onItemClick(View view, int position) {
                try {
                    if (ListUtils.isEmpty(stageItems)) {
                        return;
                    }
                    //每次点击都重置界面标记按钮显示状态
                    resetStageOperationStatus();
                    // An unchecked milestone becomes the save target, and mark-as-current is
                    // offered. A checked milestone offers mark-completed and targets the next
                    // milestone, or itself when it is last. Example with A checked and B, C
                    // unchecked: tapping A targets B, and tapping C targets C.
                    if (!"true".equals(stageItems.get(position).stepStatus)) {
                        fieldvalueJieduan = stageItems.get(position).codevalue;
                        tvMarkStageCompleted.setVisibility(View.GONE);
                        tvMarkStage.setVisibility(View.VISIBLE);
                    } else {
                        tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        tvMarkStage.setVisibility(View.GONE);
                        if (position != stageItems.size() - 1) {
                            fieldvalueJieduan = stageItems.get(position + 1).codevalue;
                        } else {
                            fieldvalueJieduan = stageItems.get(position).codevalue;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //标记阶段事件
        tvMarkStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opportunities check edit permission through getPermission and then post to
                // stepOperate. Other records check the lock through getPermissionById and then
                // save the milestone field.
                if (recordid.startsWith("002")) {
                    getOpportunityPermission("markStage", 0);
                } else {
                    getPermissionHttp(recordid);
                }
            }
        });

        //标记阶段完成事件
        tvMarkStageCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap closer than 1000 ms to the last accepted tap on this button or either
                // picker button is dropped.
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                if (recordid.startsWith("002")) {
                    // For opportunities outside expand mode, completing the stage just before the
                    // close node (isBeforeClose 1) opens the close-stage picker (type 1). Any
                    // other completion posts signcomplete (type 0). Other records save the
                    // milestone instead.
                    if (isBeforeClose == 1 && !"true".equals( model.expand)) {
                        getOpportunityPermission("markStageCompleted", 1);
                    } else {
                        getOpportunityPermission("markStageCompleted", 0);
                    }
                } else {
                    getPermissionHttp(recordid);
                }

            }
        });
        tvSelectFinishedStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // Both picker buttons take the same path: the permission check, then
                // BusinessStageSelectActivity with request code 66.
                getOpportunityPermission("selectFinishedStage", 2);
            }
        });
        tvChangeFinishedStage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                getOpportunityPermission("selectFinishedStage", 2);
            }
        });
    }

    /**
     * 获取权限
     */
    public void getPermissionHttp(String id) {
        // Checks whether the record is locked before saving a milestone. The second callback
        // argument is parsed with Gson into PermissionBean. A locked record blocks the save unless
        // the current profile id equals the literal below. An unsuccessful result or missing data
        // does nothing and shows no message.
        String url = UrlManager.getRootUrl() + "/api/object/objectInfo/getPermissionById";
        RequestParams params = new RequestParams(url);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        JSONObject jsonObjectbody = new JSONObject();
        try {
            jsonObjectbody.put("id", id);
            params.setBodyContent(jsonObjectbody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String t, String s) {

                PermissionBean permissionModel = new Gson().fromJson(s, PermissionBean.class);
                if (permissionModel != null && permissionModel.isResult()) {
                    if (permissionModel.getData() != null) {
                        //记录被锁定时，非 aaa000001 简档的用户不能编辑
                        if (permissionModel.getData().isIsLocked() && !"aaa000001".equals(RunTimeManager.getInstance().getProfileId())) {

                            faildToast(getActivity().getString(R.string.jilusuoding));
                        } else {
                            saveJieduandata();
                        }

                    }
                }
            }

            @Override
            public void handleFailure(String errorMsg) {
                faildToast(errorMsg);
            }
        });
    }

    /**
     * Supplies the objectApiName that saveJieduandata sends; it stays null unless this setter is
     * called.
     */
    public void setObjApiName(String objApiName) {
        this.objectApiName = objApiName;
    }

    /**
     * Writes the chosen milestone through updateWithAllRule. fieldName is set only by
     * initJieduan's success, so that call must have completed first. On success the milestones,
     * the detail page and the team info are all reloaded.
     */
    private void saveJieduandata() {
        String url = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "updateWithAllRule");
        params.addBodyParameter("objectApiName", objectApiName);

        JSONObject jsonObject_Object;
        try {

            jsonObject_Object = new JSONObject().put("id", recordid).put(fieldName, fieldvalueJieduan);

            // The object is wrapped in brackets because data is sent as an array of records. With
            // id "a01", fieldName "stage" and chosen code "S2", the parameter reads
            // [{"id":"a01","stage":"S2"}].
            params.addBodyParameter("data", "[" + jsonObject_Object + "]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean emTrackBean, String s) {

                // Both the stage bar and the fields are reloaded so the saved value and any rule
                // effects appear.
                initJieduan();
                    initdata();

                BeauInfoRequestInterface.getInstance().getBeauInfoTeam();


            }

            @Override
            public void handleFailure(String errorMsg) {
                faildToast(errorMsg);
            }
        });
    }

    public void faildToast(String message) {
        // Custom toast with the crying-face layout, shown for 3000 ms; nothing is shown when the
        // fragment has no context. The first setText is overwritten by the message, and an empty
        // message leaves the layout's default text.
        if (getContext() != null) {
            View toastRoot = LayoutInflater.from(getContext()).inflate(R.layout.toast_white_crying_face_center, null);
            TextView tv = (TextView) toastRoot.findViewById(R.id.white_crying_face_titles);
            if (!TextUtils.isEmpty(message)) {
                tv.setText(mContext.getResources().getString(R.string.myqingqiu));
                tv.setText(message);
            }
            new ToastUtil(mContext, toastRoot, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
        }

    }

    /**
     * 重置标记阶段相关按钮状态
     */
    private void resetStageOperationStatus() {
        // Hides the four stage buttons; each caller then reveals only the one that applies. The
        // saving indicator is not touched here.
        tvMarkStage.setVisibility(View.GONE);
        tvMarkStageCompleted.setVisibility(View.GONE);
        tvSelectFinishedStage.setVisibility(View.GONE);
        tvChangeFinishedStage.setVisibility(View.GONE);

    }

    /**
     * 标记
     * @param operateType
     * @param jieduan
     */
    public void markBusinessStage(String operateType, String jieduan) {
        // Posts a stage operation. btnid is "signcur", "signcomplete" or "choosejieduan", and
        // jieduan is the target stage code. On success it may send a field-tracking card,
        // refreshes the team info, reloads the step list and clears the selecting flag. On failure
        // it restores the button the caller hid, reloads the steps and hides the saving indicator.
        String url = UrlManager.getInterfaceUrl();

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("serviceName", "stepOperate");
        params.addBodyParameter("recordid", this.recordid);
        params.addBodyParameter("btnid", operateType);
        params.addBodyParameter("jieduan", jieduan);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<StageMarkEntity.CurrentStageBean>(StageMarkEntity.CurrentStageBean.class) {
            @Override
            public void handleSuccess(StageMarkEntity.CurrentStageBean stageMarkEntity, String s) {
                // A tracking card is sent only when the response carries a card with fields and a
                // group id. The field list goes through Gson into a JSONArray for
                // SendMessageUtils.
                if (stageMarkEntity != null && stageMarkEntity.cardValue != null && !ListUtils.isEmpty(stageMarkEntity.cardValue.fieldsList) && !TextUtils.isEmpty(stageMarkEntity.cardValue.groupId)) {
                   List<EmTrackBean.FieldListBean> fieldsList =  stageMarkEntity.cardValue.fieldsList;
                    try {
                        String toJson = new Gson().toJson(fieldsList);
                        JSONArray array = new JSONArray(toJson);
                        SendMessageUtils sendMessageUtils = new  SendMessageUtils(getString(R.string.ziduan_zhuizong), stageMarkEntity.cardValue.groupId, "", "TRACK_CARD", array, stageMarkEntity.cardValue.id);
                        sendMessageUtils.requestToken();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                BeauInfoRequestInterface.getInstance().getBeauInfoTeam();
                requsetBusinessStageInfo(stageMarkEntity.jieduan, operateType);
                // Resets to "0" the flag that is set to "1" when the close-stage picker opens.
                RunTimeManager.setIsSelectingEndingStage("0");
            }

            @Override
            public void handleFailure(String errorMsg) {
                showCryingFace(errorMsg);
                // Puts back the button getOpportunityPermission hid before posting: signcur
                // restores mark, signcomplete restores mark-completed, and anything else restores
                // change-finished.
                if ("signcur".equals(operateType)) {
                    tvMarkStage.setVisibility(View.VISIBLE);
                } else if ("signcomplete".equals(operateType)) {
                    tvMarkStageCompleted.setVisibility(View.VISIBLE);
                } else {
                    tvChangeFinishedStage.setVisibility(View.VISIBLE);
                }
                resetBusinessStages();
                RunTimeManager.setIsSelectingEndingStage("0");
                tvMarkSaving.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 标记完成后请求流程条信息
     */
    public void requsetBusinessStageInfo(String jieduan, String operatingType) {
        // Called after a successful stage operation. It reads the first close-stage code, clears
        // both stage lists, sets button visibility for the operation just done, and ends with
        // initdataAgain. initdataAgain rebuilds stageItems, closeStageItems and all field views
        // from a fresh detail response.
        String url = UrlManager.getInterfaceUrl();
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("serviceName", "queryOpportunityStep");
        params.addBodyParameter("recordtype", this.recordType);
        params.addBodyParameter("jieduan", jieduan);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        Log.d("request", UrlManager.getInterfaceUrl() + "?serviceName=queryOpportunityStep" +
                "&recordid=" + recordid);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<BusinessStageEntity.StageData>(BusinessStageEntity.StageData.class) {
            @Override
            public void handleSuccess(BusinessStageEntity.StageData data, String s) {
                // Read before clear() because the loop below may still need a real close-stage
                // code.
                String firstCloseStage = closeStageItems.isEmpty() ? null : closeStageItems.get(0).codevalue;
                stageItems.clear();
                closeStageItems.clear();
                tvMarkSaving.setVisibility(View.GONE);
                if ("signcur".equals(operatingType)) {
                    //显示标记阶段完成
                    tvMarkStageCompleted.setVisibility(View.VISIBLE);
                } else if ("signcomplete".equals(operatingType)) {
                    //显示标记阶段完成
                    tvMarkStageCompleted.setVisibility(View.VISIBLE);
                } else if ("choosejieduan".equals(operatingType)) {
                    //显示更换结束阶段
                    tvMarkStageCompleted.setVisibility(View.GONE);
                    tvChangeFinishedStage.setVisibility(View.VISIBLE);
                }

                // After the clear, stageItems holds only the previous closeItem (or nothing in
                // expand mode) until initdataAgain fills the bar again.
                if (!"true".equals(  model.expand)) {
                    stageItems.add(closeItem);
                }
                for (beaudetailmodel.JsonmsgItem stageItem : stageItems) {
                    //获取当前阶段
                    if ("currentStepOnGoing".equals(stageItem.stepStatus)) {
                        operateStage = "关闭".equals(stageItem.codevalue) ? firstCloseStage : stageItem.codevalue;
                        String step = stageItem.step;

                        if (Integer.parseInt(step) == stageItems.size() - 2) {
                            isBeforeClose = 1;
                        }

                        if (Integer.parseInt(step) < (stageItems.size() - 1))
                            rvBusinessChanceStages.scrollToPosition(Integer.parseInt(step) + 1);
                    }
                }

                initdataAgain();

            }

            @Override
            public void handleFailure(String errorMsg) {
            }
        });
    }

    /**
     * 移动到当前阶段
     */
    public void moveToCurrentStage(LinearLayoutManager layoutManager, int data){
        // Puts position data at the top edge with offset 0, then makes the layout stack its items
        // from the end.
        layoutManager.scrollToPositionWithOffset(data,0);
        layoutManager.setStackFromEnd(true);
    }

    //获取机会权限
        public void getOpportunityPermission(final String whichButton, final int type){
        // Asks getPermission whether the user may edit this opportunity, then runs the action
        // named by whichButton. The raw response string is read: returnCode must be "1" and
        // data.permission must read "true", and Boolean.valueOf treats any other text as false.
        // Missing keys raise a JSONException, which is only logged.
        RequestParams params4 = new RequestParams(com.zentario.mobile.manager.UrlManager.getInterfaceUrl());
        params4.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params4.addBodyParameter("serviceName","getPermission");
        params4.addBodyParameter("objectApiName","Opportunity");
        params4.addBodyParameter("operationType","edit");
        params4.addBodyParameter("recordId",this.recordid);
        HttpXutil.postHttp(params4, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String data, String res) {
                try {
                    JSONObject json=new JSONObject(res);
                    if ("1".equals(json.getString("returnCode"))) {
                        Boolean permission = Boolean.valueOf(json.getJSONObject("data").getString("permission"));
                        if (permission==true){

                            // markStage and markStageCompleted with type 0 hide their button and
                            // show the saving indicator before posting. markStageCompleted with
                            // type 1 and selectFinishedStage set the selecting flag to "1" and
                            // open the close-stage picker with closeStageItems under request code
                            // 66.
                            if("markStage".equals(whichButton)){
                                tvMarkStage.setVisibility(View.GONE);
                                tvMarkSaving.setVisibility(View.VISIBLE);
                                markBusinessStage("signcur",operateStage);

                            }else  if("markStageCompleted".equals(whichButton)&&type!=1){
                                tvMarkStageCompleted.setVisibility(View.GONE);
                                tvMarkSaving.setVisibility(View.VISIBLE);
                                markBusinessStage("signcomplete",operateStage);

                            }else if("markStageCompleted".equals(whichButton)&&type==1){
                                RunTimeManager.setIsSelectingEndingStage("1");
                                Intent intent=new Intent(getActivity(), BusinessStageSelectActivity.class);
                                intent.putExtra("closeStages",closeStageItems);
                                startActivityForResult(intent, 66);

                            }else if("selectFinishedStage".equals(whichButton)){
                                RunTimeManager.setIsSelectingEndingStage("1");
                                Intent intent=new Intent(getActivity(), BusinessStageSelectActivity.class);
                                intent.putExtra("closeStages",closeStageItems);
                                startActivityForResult(intent, 66);
                            }

                        }else{

                            // Permission false: the default no-access message is shown and nothing
                            // else changes.
                            showCryingFace("");
                        }
                    }else{
                        // A return code other than "1" shows the message, reloads the stage bar
                        // from the server and hides the mark button.
                        showCryingFace("");
                        resetBusinessStages();
                        tvMarkStage.setVisibility(View.GONE);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleFailure(String ex) {
                showCryingFace(ex);
            }

        });

    }

    private void showCryingFace(String ex){
        // An empty message falls back to the no_access_to_operate string; the toast lasts 3000 ms.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView mTitles = (TextView) view.findViewById(R.id.white_crying_face_titles);
        if(TextUtils.isEmpty(ex)){
            mTitles.setText(getResources().getString(R.string.no_access_to_operate));
        }else{
            mTitles.setText(ex);
        }
        ToastUtil mToast = new ToastUtil(mContext, view, Toast.LENGTH_SHORT);
        mToast.Indefinite(mContext, "", 3000).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result 88 carries "index" into closeStageItems, where -1 means nothing was
        // chosen. A valid index becomes the target and is posted as choosejieduan, and a result of
        // 88 must come with its data intent. Result 99 only clears the selecting flag. Any other
        // result code leaves the flag at "1".
        if (requestCode == 66 && resultCode == 88) {
            int index = data.getIntExtra("index", -1);
            resetStageOperationStatus();
            if (index != -1) {
                operateStage = closeStageItems.get(index).codevalue;
                tvChangeFinishedStage.setVisibility(View.VISIBLE);
                markBusinessStage("choosejieduan", closeStageItems.get(index).codevalue);
            }
        }
        if (requestCode == 66 && resultCode == 99) {
            RunTimeManager.setIsSelectingEndingStage("0");
        }
    }


    /**
     * Refreshes the stage bar after a failed or refused operation. Unlike initdata it rebuilds
     * only stageItems; closeStageItems, operateStage, the scroll position and the field views are
     * left as they were. The close node is recomputed only from probability "100" steps, and the
     * last such step decides its status. Outside expand mode, "0" steps are left out of the bar.
     */
    public void resetBusinessStages() {
        RequestParams params3 = new RequestParams(com.zentario.mobile.manager.UrlManager.getInterfaceUrl());

        params3.addBodyParameter("serviceName", "detailForMobile");
        params3.addBodyParameter("recordid", this.recordid);
        params3.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        HttpXutil.postHttp(params3, new ZentarioXutilCallBack<beaudetailmodel.BeauModel>(beaudetailmodel.BeauModel.class) {

            @Override
            public void handleSuccess(beaudetailmodel.BeauModel data, String res) {

                // model is replaced, so later reads of expand and updateStepBtn see this response.
                model = data;
                if (recordid.startsWith("002") || "业务机会".equals(model.tablabel) || "Opportunities".equals(model.tablabel)) {
                    if (model.jsonmsg != null && model.jsonmsg.size() > 0) {
                        stageItems.clear();
                        for(int i = 0; i < model.jsonmsg.size(); i++) {
                            if (!"100".equals(model.jsonmsg.get(i).probability) && !"0".equals(model.jsonmsg.get(i).probability)) {
                                stageItems.add(model.jsonmsg.get(i));
                            }else{
                                if("true".equals(model.expand)){
                                    stageItems.add(model.jsonmsg.get(i));
                                }else{
                                    if ("100".equals(model.jsonmsg.get(i).probability)) {
                                        if ("previousStepCompleted".equals(model.jsonmsg.get(i).stepStatus)) {
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8","currentStepOnGoing");
                                        }else if("currentStepOnGoing".equals(model.jsonmsg.get(i).stepStatus)){
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                        }else {
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "nextStepWillBegin");}
                                    }
                                }

                            }
                        }
                        if(!"true".equals(model.expand)) {
                            stageItems.add(closeItem);
                        }
                        stageAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void handleFailure(String ex) {
            }
        });
    }

    /**
     * Second detail load, used after a stage change. It runs the same steps as initdata's success
     * path but does not write the cache. expand is handled per step: close stages stay in place
     * when expand is "true" and fold into closeItem otherwise.
     */
    public void initdataAgain() {
        RequestParams params = new RequestParams(com.zentario.mobile.manager.UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "detailForMobile");
        params.addBodyParameter("recordid", this.recordid);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        Log.d("request", UrlManager.getInterfaceUrl() + "?serviceName=detailForMobile" + "&recordid=" + this.recordid);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<beaudetailmodel.BeauModel>(beaudetailmodel.BeauModel.class) {
            @Override
            public void handleSuccess(beaudetailmodel.BeauModel data, String res) {
                viewMap.clear();
                if (getActivity() == null) {
                    return;
                }
                model = data;
                groupll.removeAllViews();
                if (model == null) {
                    return;
                }

                if (recordid.startsWith("002") || "业务机会".equals(model.tablabel) || "Opportunities".equals(model.tablabel)) {

                    if (model.jsonmsg != null && model.jsonmsg.size() > 0) {
                        recordType = model.recordtype;
                        llBusinessStages.setVisibility(View.VISIBLE);
                        stageItems.clear();
                        closeStageItems.clear();
                        for(int i = 0; i < model.jsonmsg.size(); i++) {
                            if (!"100".equals(model.jsonmsg.get(i).probability) && !"0".equals(model.jsonmsg.get(i).probability)) {
                                stageItems.add(model.jsonmsg.get(i));
                            }else{
                                if("true".equals(model.expand)){
                                    stageItems.add(model.jsonmsg.get(i));
                                }else{
                                    closeStageItems.add(model.jsonmsg.get(i));
                                    if ("previousStepCompleted".equals(model.jsonmsg.get(i).stepStatus)) {
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭","100","8","currentStepOnGoing");

                                        tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                    }else if("currentStepOnGoing".equals(model.jsonmsg.get(i).stepStatus)){
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭","100","8","currentStepOnGoing");
                                        tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                    }else {
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭","100","8","nextStepWillBegin");
                                        tvMarkStageCompleted.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        }
                        if(!"true".equals(model.expand)) {
                            stageItems.add(closeItem);
                        }
                        stageAdapter.notifyDataSetChanged();
                        for(beaudetailmodel.JsonmsgItem item:stageItems){
                            if(item!=null){
                                if(item.stepStatus!=null){
                                    if("currentStepOnGoing".equals(item.stepStatus)){
                                        existGoing=1;
                                        // Same swap as in initdata: the synthetic close node's
                                        // "关闭" code is replaced by the first real close stage's
                                        // code.
                                        operateStage="关闭".equals(item.codevalue)? closeStageItems.get(0).codevalue:item.codevalue;
                                        int stepInt=Integer.parseInt(item.step);
                                        // A step below size-1 scrolls to step-1, and any other
                                        // step scrolls to the last node; e.g. step 2 of five nodes
                                        // scrolls to position 1.
                                        if(stepInt<stageItems.size()-1){
                                            rvBusinessChanceStages.scrollToPosition(stepInt-1);
                                        }else{
                                            rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);
                                        }

                                    }if(existGoing==0&&stageItems.size()>0){
                                        rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);

                                    }

                                }
                            }
                        }
                        if (stageItems.size() > 1 && "currentStepOnGoing".equals(stageItems.get(stageItems.size() - 2).stepStatus)) {

                            isBeforeClose = 1;
                        }
                        if (stageItems.size() > 1 && "previousStepCompleted".equals(stageItems.get(stageItems.size() - 2).stepStatus)) {

                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStageFinish.setVisibility(View.VISIBLE);
                        }
                        String isIntegral = model.updateStepBtn;
                        if("true".equals(isIntegral)){
                            initListener();
                        }else {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                        }
                    }else{
                        llBusinessStages.setVisibility(View.GONE);
                    }

                }


                if (model.sections != null && model.sections.size() > 0) {
                    // sections is assigned before setdata(), which assigns it again from the same
                    // model.
                    sections = model.sections;
                    setdata();
                    initLabel();
                    if(!ListUtils.isEmpty(model.dynamicList)){
                        getDongGuize(data.dynamicList);
                    }
                    showAllViewOrGoneView();
                    getBackPhoneData();
                }
            }

            @Override
            public void handleFailure(String ex) {
            }

        });

    }

    /**
     * 打开图片预览
     */
    public void intentImageActivity(List<ImageFolderBean> imageIdList, int imageId) {
        // The image list goes through the PhotoImageSelectObservable singleton; only the starting
        // index goes to the preview activity.
        PhotoImageSelectObservable.getInstance().setSelectImages(imageIdList);
        PhotoPreviewImageActivity.startPreviewActivityNotRequest(getActivity(),
                imageId);
    }

    /**
     * Builds one group view per section and one item view per field. The item layout is chosen by
     * fieldProperty.type, or by property id or name for a few special fields. Each item is
     * recorded in viewMap and each section in viewMapSection. The substring "-无-" is removed from
     * values in the model itself, and a non-empty setData(name) result overrides the shown text.
     */
    public void setdata() {//load 直接全框架刷新到view 也就是设置数据 setdata 设置数据

        sections = model.sections;
        for (int i = 0; i < model.sections.size(); i++) {//selectionsId  selectionsName  fieldInfoList
            // Checked for each section, so a load that finishes after detach stops before
            // inflating with a null activity; sections already added stay.
            if (getActivity() == null) {
                return;//fragment已脱离时直接返回
            }
            View section = LayoutInflater.from(getActivity()).inflate(R.layout.beau_detail_group, null);
            LinearLayout linear_newdata = section.findViewById(R.id.lineargroupnew);
            LinearLayout linear_olddata = section.findViewById(R.id.lineargroup);
            TextView name = section.findViewById(R.id.groupName);
            // Section titles may contain HTML. A null title hides lineargroup and blanks the
            // header, while the fields still go into lineargroupnew.
            if (model.sections.get(i).selectionsName != null) {
                name.setText(Html.fromHtml(model.sections.get(i).selectionsName));
            } else {
                linear_olddata.setVisibility(View.GONE);
                name.setText("");
            }

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int j = 0; j < model.sections.get(i).fieldInfoList.size(); j++) {//foreach fielInfoList
                beaudetailmodel.fieldInfoListModel data = sections.get(i).fieldInfoList.get(j);

                if (data != null && data.fieldProperty != null) {//如果数据不是空的
                    //这里就是遍历数据源里的item数据   小的数据源item fieldproperty fieldvalue  iddata
                    if ("cloudcctag".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                        // Fields named "cloudcctag" get no item view and no viewMap entry.
                        continue;
                    }
                    if (sections.get(i).fieldInfoList != null && sections.get(i).fieldInfoList.get(j) != null &&
                            sections.get(i).fieldInfoList.get(j).fieldProperty != null && sections.get(i).fieldInfoList.get(j).fieldProperty.type != null) {//如果items有数据否者就不执行
                        View cishu;//定义元素view
                        LinearLayout linear_shuliang;
                        TextView textname;//定义名字view
                        // Three property ids per social network select the icon layout. The icon
                        // is active when the field has a value, and tapping an active icon opens
                        // that value as a URL in TopLingDangWebviewActivity.
                        if ("ffe20181023twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) ||
                                "ffe20181025twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {//如果item的propertyid是twitter

                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                            linear_shuliang = cishu.findViewById(R.id.ll_item);//另设置linear_shuliang 给id_ll_record的布局view在cishu中
                            textname = cishu.findViewById(R.id.type_l_name);//另设置id_type_l_name在cishu布局中
                            ImageView image = cishu.findViewById(R.id.shejiaotag);//另设置image在cishu布局中 id_shejiaotag
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (!"".equals(sections.get(i).fieldInfoList.get(j).fieldValue) && sections.get(i).fieldInfoList.get(j).fieldValue != null) {//如果数据正常
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.twitterinfo));//设置图片有效
                            } else {
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.twitterno));//设置图片无效
                            }
                            // The indexes are captured so the click reads sections at tap time.
                            // sections is reassigned on each load, so a tap reads the list stored
                            // by the latest load.
                            int groupPosition = i;
                            int childPosition = j;//子数据源相当于具体下标
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!"".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue) &&
                                            sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null) {
                                        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                        intent.putExtra("URL", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());
                                        startActivity(intent);
                                    }

                                }
                            });
                        } else if ("ffe20181023facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) ||
                                "ffe20181025facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {//如果item的propertyid是facebook
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                            linear_shuliang = cishu.findViewById(R.id.ll_item);
                            textname = cishu.findViewById(R.id.type_l_name);
                            ImageView image = cishu.findViewById(R.id.shejiaotag);
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (!"".equals(sections.get(i).fieldInfoList.get(j).fieldValue) && sections.get(i).fieldInfoList.get(j).fieldValue != null) {
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.facebookinfo));
                            } else {
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.facebookno));
                            }
                            int groupPosition = i;
                            int childPosition = j;//子数据源
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!"".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue) &&
                                            sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null) {
                                        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                        intent.putExtra("URL", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());

                                        startActivity(intent);
                                    }
                                }
                            });

                        } else if ("ffe20181023linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)
                                || "ffe20181025linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {//如果item的propertyid是linkedin
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                            linear_shuliang = cishu.findViewById(R.id.ll_item);
                            textname = cishu.findViewById(R.id.type_l_name);
                            ImageView image = cishu.findViewById(R.id.shejiaotag);
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (!"".equals(sections.get(i).fieldInfoList.get(j).fieldValue) && sections.get(i).fieldInfoList.get(j).fieldValue != null) {
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.linginfo));
                            } else {
                                image.setImageDrawable(getActivity().getDrawable(R.drawable.lingno));
                            }
                            int groupPosition = i;
                            int childPosition = j;
                            image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!"".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue) &&
                                            sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null) {
                                        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                        intent.putExtra("URL", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());

                                        startActivity(intent);
                                    }
                                }
                            });
                        } else if ("N".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) && "leadscore".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {//如果item的propertytype是N并且propertyname是leadscore
                            // Lead score: a progress bar in three colour tiers against coldLevel
                            // and hotLevel. Tapping the score opens FractionDetailActivity with
                            // the record id and both thresholds.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_dafen, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            ProgressBarView beauprogressbar = cishu.findViewById(R.id.dafenprogress);
                            LinearLayout fenshu_ll = cishu.findViewById(R.id.fenshu_ll);
                            TextView fenshu = cishu.findViewById(R.id.fenshu);
                            View dafenline = cishu.findViewById(R.id.line_dafen);
                            LinearLayout progress_back = cishu.findViewById(R.id.progress_back);
                            cishu.findViewById(R.id.wenbenxian);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !"".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                                beauprogressbar.setVisibility(View.VISIBLE);
                                dafenline.setVisibility(View.VISIBLE);
                                progress_back.setVisibility(View.VISIBLE);
                                float fenshudata = 0;
                                if (sections.get(i).fieldInfoList != null) {
                                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null) {

                                        int coldint = 0;
                                        float fenshucount = 0;
                                        int hotint = 0;

                                        // Parsing order matters. coldLevel is parsed first; if it
                                        // is null or not numeric, the score and hotLevel are never
                                        // parsed and all three stay 0, which puts the bar in the
                                        // first tier at progress 0.
                                        try {
                                            coldint = Integer.valueOf(coldLevel);
                                            fenshudata = "".equals(sections.get(i).fieldInfoList.get(j).fieldValue) || sections.get(i).fieldInfoList.get(j).fieldValue == null ? 0 : Float.valueOf(sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                                            fenshucount = fenshudata;
                                            hotint = Integer.valueOf(hotLevel);
                                        } catch (Exception e) {
                                            //解析失败时保留此前已解析的值，其余按0处理
                                        }
                                        // Tiers compare the score truncated to int. With coldLevel
                                        // "30" and hotLevel "70", 30.9 becomes 30 and falls in the
                                        // first tier, 50 falls in the middle tier, and 71 falls in
                                        // the top tier.
                                        if ((int) fenshucount <= coldint) {
                                            progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background));
                                            setColorInit(beauprogressbar, R.color.color_4A90E2, R.color.quan_touming, (int) fenshucount);
                                            dafenline.setBackgroundColor(getResources().getColor(R.color.color_4A90E2));
                                            fenshu.setTextColor(getResources().getColor(R.color.color_4A90E2));
                                        } else if ((int) fenshucount > coldint && (int) fenshucount <= hotint) {
                                            progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background_center));
                                            setColorInit(beauprogressbar, R.color.color_F5A623, R.color.quan_touming, (int) fenshucount);
                                            dafenline.setBackgroundColor(getResources().getColor(R.color.color_F5A623));
                                            fenshu.setTextColor(getResources().getColor(R.color.color_F5A623));
                                        } else if ((int) fenshucount > hotint) {
                                            progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background_hot));
                                            setColorInit(beauprogressbar, R.color.color_DA542C, R.color.quan_touming, (int) fenshucount);
                                            dafenline.setBackgroundColor(getResources().getColor(R.color.color_DA542C));
                                            fenshu.setTextColor(getResources().getColor(R.color.color_DA542C));
                                        }
                                    }
                                }
                                // The float score is set again after setColorInit has already set
                                // its int value.
                                beauprogressbar.setProgress(fenshudata);
                            } else {
                                dafenline.setVisibility(View.GONE);
                                progress_back.setVisibility(View.GONE);
                                beauprogressbar.setVisibility(View.GONE);
                            }
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");

                            if ("".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                                fenshu.setText("");
                            } else {
                                fenshu.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                            }

                            fenshu_ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), FractionDetailActivity.class);
                                    intent.putExtra("id", recordid);
                                    intent.putExtra("hotLevel", hotLevel);
                                    intent.putExtra("coldLevel", coldLevel);
                                    startActivity(intent);
                                }
                            });

                        } else if ("J".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) || "S".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)
                                || "X".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是J或者S或者X就执行这一段
                            // Long-text types J, S and X. The text view is shown or hidden by the
                            // value before "-无-" is stripped, so a value that is only "-无-" leaves
                            // a visible but blank line.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_changwenben, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView changwenben = cishu.findViewById(R.id.changwenben);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                changwenben.setVisibility(View.VISIBLE);
                            } else {
                                changwenben.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }

                            // For ids starting with "bfa" or "bef", the whoid and relateid fields
                            // show model.whoname or model.relatename and open BeauInfoActivity
                            // with the linked id.
                            if ((recordid.startsWith("bfa") || recordid.startsWith("bef")) && "whoid".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                                changwenben.setText(model.whoname);
                                changwenben.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                                changwenben.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                        intent.putExtra("web", model.whoid);
                                        startActivity(intent);
                                    }
                                });
                            } else if ((recordid.startsWith("bfa") || recordid.startsWith("bef")) && "relateid".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                                changwenben.setText(model.relatename);
                                changwenben.setTextColor(getActivity().getResources().getColor(R.color.color_007aff));
                                changwenben.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                        intent.putExtra("web", model.relateid);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                changwenben.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());

                            }
                            // A non-empty cached value replaces whatever text was set above,
                            // including the linked names.
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                                changwenben.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            // Long press copies the shown text; see setLongClick.
                            setLongClick(changwenben);
                        } else if ("IMG".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是IMG 图片展示
                            // Image ids are separated by ";". Up to four thumbnails are filled,
                            // and a fifth or later id reveals rightimg, which opens
                            // ImageGridActivity with the full list. Example: "a;b;c;d;e" fills all
                            // four slots and shows the arrow.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_img, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            ImageView beauimg1 = cishu.findViewById(R.id.beauimg1);
                            ImageView beauimg2 = cishu.findViewById(R.id.beauimg2);
                            ImageView beauimg3 = cishu.findViewById(R.id.beauimg3);
                            ImageView beauimg4 = cishu.findViewById(R.id.beauimg4);
                            ImageView rightimg = cishu.findViewById(R.id.rightimg);
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !"".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                                String[] imgids = sections.get(i).fieldInfoList.get(j).fieldValue.toString().split(";");
                                //最多显示四张图片，超过四张时显示更多箭头
                                if (imgids.length == 1) {
                                    beauimg1.setVisibility(View.VISIBLE);
                                    beauimg2.setVisibility(View.INVISIBLE);
                                    beauimg3.setVisibility(View.INVISIBLE);
                                    beauimg4.setVisibility(View.INVISIBLE);
                                    rightimg.setVisibility(View.GONE);
                                } else if (imgids.length == 2) {
                                    beauimg1.setVisibility(View.VISIBLE);
                                    beauimg2.setVisibility(View.VISIBLE);
                                    beauimg3.setVisibility(View.INVISIBLE);
                                    beauimg4.setVisibility(View.INVISIBLE);
                                    rightimg.setVisibility(View.GONE);
                                } else if (imgids.length == 3) {
                                    beauimg1.setVisibility(View.VISIBLE);
                                    beauimg2.setVisibility(View.VISIBLE);
                                    beauimg3.setVisibility(View.VISIBLE);
                                    beauimg4.setVisibility(View.INVISIBLE);
                                    rightimg.setVisibility(View.GONE);
                                } else if (imgids.length == 4) {
                                    beauimg1.setVisibility(View.VISIBLE);
                                    beauimg2.setVisibility(View.VISIBLE);
                                    beauimg3.setVisibility(View.VISIBLE);
                                    beauimg4.setVisibility(View.VISIBLE);
                                    rightimg.setVisibility(View.GONE);
                                } else {
                                    beauimg1.setVisibility(View.VISIBLE);
                                    beauimg2.setVisibility(View.VISIBLE);
                                    beauimg3.setVisibility(View.VISIBLE);
                                    beauimg4.setVisibility(View.VISIBLE);
                                    rightimg.setVisibility(View.VISIBLE);
                                }
                                String interfaceSao = UrlManager.getInterfaceSao();
                                List<ImageFolderBean> listimg = new ArrayList<>();
                                for (int k = 0; k < imgids.length; k++) {
                                    ImageFolderBean bean = new ImageFolderBean();
                                    String imgurl;
                                    String thumburl;
                                    // A field with expressionType "url" whose value contains
                                    // "http" is treated as one URL, and the whole value is used
                                    // for every slot. Otherwise each id becomes a viewImg request
                                    // carrying the session binding. The full URL is loaded into
                                    // the slot, and the thumbnail URL is kept on the bean.
                                    if ("url".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.expressionType)
                                            && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("http")) {
                                        imgurl = sections.get(i).fieldInfoList.get(j).fieldValue.toString();
                                        thumburl = imgurl;
                                    } else {
                                        imgurl = interfaceSao + "/querysome.action?m=viewImg&fileid=" + imgids[k] + "&binding="
                                                + RunTimeManager.getInstance().getServerBinding();
                                        thumburl = interfaceSao + "/querysome.action?m=viewImg&fileid=" + imgids[k] + "&binding="
                                                + RunTimeManager.getInstance().getServerBinding() + "&isThumbnail=true&width=150";
                                    }
                                    bean.path = imgurl;
                                    bean.thumbnailsPath = thumburl;
                                    bean.imageID = imgids[k];
                                    listimg.add(bean);
                                    RequestOptions options = new RequestOptions();
                                    options.placeholder(R.drawable.guanjianzhanwei);
                                    if (k == 0) {
                                        Glide.with(getContext()).load(imgurl).apply(options).into(beauimg1);
                                    } else if (k == 1) {
                                        Glide.with(getContext()).load(imgurl).apply(options).into(beauimg2);
                                    } else if (k == 2) {
                                        Glide.with(getContext()).load(imgurl).apply(options).into(beauimg3);
                                    } else if (k == 3) {
                                        Glide.with(getContext()).load(imgurl).apply(options).into(beauimg4);
                                    }
                                    // The four click listeners are reset on each pass but always
                                    // pass the same listimg, which is complete before any tap can
                                    // happen.
                                    beauimg1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intentImageActivity(listimg, 0);
                                        }
                                    });
                                    beauimg2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intentImageActivity(listimg, 1);
                                        }
                                    });
                                    beauimg3.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intentImageActivity(listimg, 2);
                                        }
                                    });
                                    beauimg4.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            intentImageActivity(listimg, 3);
                                        }
                                    });
                                }
                                rightimg.setOnClickListener(new View.OnClickListener() {//查看全部图片
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                        intent.putExtra("listimgdata", (Serializable) listimg);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                beauimg1.setVisibility(View.GONE);
                                beauimg2.setVisibility(View.GONE);
                                beauimg3.setVisibility(View.GONE);
                                beauimg4.setVisibility(View.GONE);
                                rightimg.setVisibility(View.GONE);
                            }
                        } else if ("Q".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) || "L".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是Q或者L
                            // Multi-select and pick-list fields. The huisetv divider appears only
                            // under the last field of the last section. The click handler acts
                            // only for types Y and M.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_duohang, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView duohang = cishu.findViewById(R.id.beauduohang);
                            TextView huise = cishu.findViewById(R.id.huisetv);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                duohang.setVisibility(View.VISIBLE);
                            } else {
                                duohang.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            duohang.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                                duohang.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type;
                            if (!tyre.equals("H") && !tyre.equals("Y") && !tyre.equals("E") && !tyre.equals("M")) {
                                duohang.setTextColor(getActivity().getResources().getColor(R.color.color_17315C));
                            } else {
                                duohang.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                            }
                            //最后一个控件显示分割线
                            if (j == sections.get(i).fieldInfoList.size() - 1 && i == sections.size() - 1) {
                                huise.setVisibility(View.VISIBLE);
                            } else {
                                huise.setVisibility(View.GONE);
                            }
                            int groupPosition = i;
                            int childPosition = j;
                            duohang.setOnClickListener(new View.OnClickListener() {//条目点击事件
                                @Override
                                public void onClick(View v) {
                                    if (tyre.equals("Y") || tyre.equals("M")) {
                                        if ("user".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.lookupObjid)) {
                                            Intent intent = new Intent(getActivity(), Myinformation.class);
                                            SaveTemporaryData.mSmart = "";
                                            SaveTemporaryData.detailDyamic = "";
                                            SaveTemporaryData.GeneralOne = true;
                                            intent.putExtra("userId", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                            intent.putExtra("web", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                            setLongClick(duohang);
                        } else if (!TextUtils.isEmpty(sections.get(i).fieldInfoList.get(j).fieldProperty.type) && "U".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是U 链接
                            // Link field. A tap opens the copy/open chooser through UrlChuli, and
                            // a long press copies the text.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_url, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView lianjie = cishu.findViewById(R.id.beauduohang);
                            TextView huise = cishu.findViewById(R.id.huisetv);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                lianjie.setVisibility(View.VISIBLE);
                            } else {
                                lianjie.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            lianjie.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                                lianjie.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type;
                            lianjie.setTextColor(getActivity().getResources().getColor(R.color.beau_info_check_line));
                            //最后一个控件显示分割线
                            if (j == sections.get(i).fieldInfoList.size() - 1 && i == sections.size() - 1) {
                                huise.setVisibility(View.VISIBLE);
                            } else {
                                huise.setVisibility(View.GONE);
                            }
                            int groupPosition = i;
                            int childPosition = j;
                            lianjie.setOnClickListener(new View.OnClickListener() {//条目点击事件
                                @Override
                                public void onClick(View v) {
                                    if (tyre.equals("U") && sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null) {
                                        UrlChuli(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());
                                    }
                                }
                            });
                            setLongClick(lianjie);
                        } else if ("MR".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) || "Y".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是MR或者Y
                            // For Y the value is styled and tappable as a link, except on the
                            // "highseaspool" origin when the label equals the suoshugonghaichi or
                            // suoyouren string; there both styling and tap are suppressed. A tap
                            // on a lookup to "user" resets three SaveTemporaryData statics and
                            // opens Myinformation; anything else opens BeauInfoActivity, both
                            // keyed by fieldValueId.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wuxianzhi, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView wuxianzhi = cishu.findViewById(R.id.beauduohang);
                            TextView huise = cishu.findViewById(R.id.huisetv);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                wuxianzhi.setVisibility(View.VISIBLE);
                            } else {
                                wuxianzhi.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type;
                            String fieldName = sections.get(i).fieldInfoList.get(j).fieldLabel;
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            wuxianzhi.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                            if (!tyre.equals("H") && !tyre.equals("Y") && !tyre.equals("E") && !tyre.equals("M")) {//这里进行一些判断
                                wuxianzhi.setTextColor(getActivity().getResources().getColor(R.color.color_17315C));
                            } else {
                                if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(fieldName, getContext().getString(R.string.suoshugonghaichi)) || TextUtils.equals(origin, "highseaspool") && TextUtils.equals(fieldName, getContext().getString(R.string.suoyouren))) {
                                } else {
                                    wuxianzhi.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                                }
                            }
                            //最后一个控件显示分割线
                            if (j == sections.get(i).fieldInfoList.size() - 1 && i == sections.size() - 1) {
                                huise.setVisibility(View.VISIBLE);
                            } else {
                                huise.setVisibility(View.GONE);
                            }
                            int groupPosition = i;
                            int childPosition = j;
                            wuxianzhi.setOnClickListener(new View.OnClickListener() {//条目点击事件
                                @Override
                                public void onClick(View v) {//如果ruanjian的点击事件触发了
                                    if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(fieldName, getContext().getString(R.string.suoshugonghaichi)) || TextUtils.equals(origin, "highseaspool") && TextUtils.equals(fieldName, getContext().getString(R.string.suoyouren))) {
                                    } else {
                                        if (tyre.equals("Y") || tyre.equals("M")) {//如果是M和Y属性进入新界面显示数据  选人selector  一人多选
                                            if ("user".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.lookupObjid)) {
                                                Intent intent1 = new Intent(getActivity(), Myinformation.class);
                                                SaveTemporaryData.mSmart = "";
                                                SaveTemporaryData.detailDyamic = "";
                                                SaveTemporaryData.GeneralOne = true;
                                                intent1.putExtra("userId", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                                startActivity(intent1);
                                            } else {
                                                Intent intentBeau = new Intent(getActivity(), BeauInfoActivity.class);
                                                intentBeau.putExtra("web", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                                startActivity(intentBeau);
                                            }
                                        }
                                    }
                                }
                            });
                            setLongClick(wuxianzhi);

                        } else if ("AD".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                            // The address layout depends on the country code: "USA" has its own
                            // layout, "JP" and "CN_TW" share another, and an empty code, "CN" or
                            // any other code uses the default layout.
                            if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals
                                    (RunTimeManager.getInstance().getCountryCode())) {
                                if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {   //美国地址
                                    cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address_usa, null);
                                } else {
                                    if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals
                                            (RunTimeManager.getInstance().getCountryCode())) {
                                        cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address_jp, null);
                                    } else {
                                        cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address, null);
                                    }
                                }
                            } else {
                                cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address, null);
                            }
                            if (cishu == null) {
                                return;
                            }
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView guojia = cishu.findViewById(R.id.guojia);
                            TextView shengshi = cishu.findViewById(R.id.shengshi);
                            TextView qu = cishu.findViewById(R.id.qu);
                            TextView jiedao = cishu.findViewById(R.id.jiedao);
                            TextView youbian = cishu.findViewById(R.id.youbian);
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            guojia.setText(sections.get(i).fieldInfoList.get(j).address.country);
                            shengshi.setText(sections.get(i).fieldInfoList.get(j).address.province);
                            // City and county are joined with no separator, so city "A" and county
                            // "B" show "AB"; a null county shows only the city.
                            if (sections.get(i).fieldInfoList.get(j).address.county == null) {
                                qu.setText(sections.get(i).fieldInfoList.get(j).address.city);
                            } else {
                                qu.setText(sections.get(i).fieldInfoList.get(j).address.city + sections.get(i).fieldInfoList.get(j).address.county);
                            }
                            jiedao.setText(sections.get(i).fieldInfoList.get(j).address.street);
                            youbian.setText(sections.get(i).fieldInfoList.get(j).address.zipCode);
                            //有暂存地址时优先显示暂存值
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "00"))) {
                                // Cached parts use the field name plus "00", "01", "02", "04" and
                                // "05" for the views filled from country, province, city/county,
                                // street and zipCode. Visibility below still follows the server
                                // address, so a cached part whose server part is empty stays
                                // hidden.
                                guojia.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "00"));
                            }
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "01"))) {
                                shengshi.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "01"));
                            }
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "02"))) {
                                qu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "02"));
                            }
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "04"))) {
                                jiedao.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "04"));
                            }
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "05"))) {
                                youbian.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "05"));
                            }
                            if (sections.get(i).fieldInfoList.get(j).address.country != null && !sections.get(i).fieldInfoList.get(j).address.country.equals("")) {
                                guojia.setVisibility(View.VISIBLE);
                            } else {
                                guojia.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).address.zipCode != null && !sections.get(i).fieldInfoList.get(j).address.zipCode.equals("")) {
                                youbian.setVisibility(View.VISIBLE);
                            } else {
                                youbian.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).address.province != null && !sections.get(i).fieldInfoList.get(j).address.province.equals("")) {
                                shengshi.setVisibility(View.VISIBLE);
                            } else {
                                shengshi.setVisibility(View.GONE);
                            }
                            if (!((sections.get(i).fieldInfoList.get(j).address.city == null || sections.get(i).fieldInfoList.get(j).address.city.equals("")) && (sections.get(i).fieldInfoList.get(j).address.county == null || sections.get(i).fieldInfoList.get(j).address.county.equals("")))) {
                                qu.setVisibility(View.VISIBLE);
                            } else {
                                qu.setVisibility(View.GONE);
                            }
                            if (sections.get(i).fieldInfoList.get(j).address.street != null && !sections.get(i).fieldInfoList.get(j).address.street.equals("")) {
                                jiedao.setVisibility(View.VISIBLE);
                            } else {
                                jiedao.setVisibility(View.GONE);
                            }

                            int groupPosition = i;
                            int childPosition = j;//子数据源
                            cishu.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Arguments map by position onto getCoundCodeAddress(sheng,
                                    // shi, quxian, jiedao, postcode): shengshi goes to sheng, qu
                                    // to shi, and guojia to quxian. A null field value is replaced
                                    // with "" in the model before the dialog receives it together
                                    // with lastDBLocation.
                                    String addresschuli = getCoundCodeAddress(shengshi.getText().toString(), qu.getText().toString(), guojia.getText().toString(), jiedao.getText().toString(),
                                            youbian.getText().toString());
                                    if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue == null) {
                                        sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue = "";
                                    }
                                    new DaoHangAddressDialog(getActivity(), R.style.DialogLoadingTheme,
                                            sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString(),
                                            addresschuli, recordid, lastDBLocation).show();
                                }
                            });
                        } else if ("B".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是B
                            // Read-only checkbox, checked only for the exact value "true"; a
                            // non-empty cached value decides the state instead.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_fuxuan, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            CheckBox fuxuan = cishu.findViewById(R.id.guanjianvalue);
                            fuxuan.setEnabled(false);
                            cishu.findViewById(R.id.wenbenxian);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            fuxuan.setChecked("true".equals(sections.get(i).fieldInfoList.get(j).fieldValue));
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                                fuxuan.setChecked("true".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name)));
                            }
                        } else if ("A".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是A
                            // Rich text shown as HTML in a disabled editor; an empty value hides
                            // the editor.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_fuwenben, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            RichEditor fuwenben = cishu.findViewById(R.id.guanjianvalue);
                            fuwenben.setEnabled(false);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                fuwenben.setVisibility(View.VISIBLE);
                                fuwenben.setHtml(sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                            } else {
                                fuwenben.setVisibility(View.GONE);
                            }
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                                fuwenben.setHtml(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }
                            fuwenben.setEnabled(false);
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");

                        } else if ("LT".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//如果propertytype是LT  编辑是单点获取的经纬度需要拆分显示此处需要拆分经纬度 展示的时候
                            // The value "lat,lng" is split with limit -1, so a trailing empty part
                            // is kept; the first part goes to weidu and the second to jingdu.
                            // Example: "31.2,121.5" gives weidu "31.2" and jingdu "121.5". "31.2"
                            // alone throws on array[1]; the exception is caught and jingdu keeps
                            // the layout's text.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_jingweidu, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView weidu = cishu.findViewById(R.id.weidu);
                            LinearLayout weidull = cishu.findViewById(R.id.weidull);
                            TextView weiduname = cishu.findViewById(R.id.weiduname);
                            LinearLayout jingdull = cishu.findViewById(R.id.jingdull);
                            TextView jingdu = cishu.findViewById(R.id.jingdu);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !"".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                                jingdull.setVisibility(View.VISIBLE);
                                weidull.setVisibility(View.VISIBLE);
                                weiduname.setText("纬度:");
                                String[] array = sections.get(i).fieldInfoList.get(j).fieldValue.toString().split(",", -1);
                                try {
                                    weidu.setText(array[0]);
                                    jingdu.setText(array[1]);
                                } catch (Exception e) {
                                }
                            } else {
                                weidull.setVisibility(View.GONE);
                                weiduname.setText("");
                                jingdull.setVisibility(View.GONE);
                            }
                            // Offline, the cached parts name+"co" and name+"la" decide both the
                            // texts and the visibility; an empty "la" part hides both rows.
                            if (!NetStateUtils.isNetworkConnected(mContext)) { //无网络
                                if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "co"))) {
                                    jingdull.setVisibility(View.VISIBLE);
                                    jingdu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "co"));
                                } else {
                                    jingdull.setVisibility(View.GONE);
                                }
                                if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "la"))) {
                                    weidull.setVisibility(View.VISIBLE);
                                    weiduname.setText("纬度:");
                                    weidu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "la"));
                                } else {
                                    weidull.setVisibility(View.GONE);
                                    weiduname.setText("");
                                    jingdull.setVisibility(View.GONE);
                                }
                            }

                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                        } else if ("FL".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {//展示附件,如果propertytype是FL
                            // Attachments: one row per file with name, size and a type icon.
                            // Numeric sizes go through Utils.formatFileSize, and non-numeric sizes
                            // are shown as they are.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wenjian, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            LinearLayout file_layout = cishu.findViewById(R.id.file_layout);//附件展示
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (!ListUtils.isEmpty(sections.get(i).fieldInfoList.get(j).filesList)) {
                                for (int k = 0; k < sections.get(i).fieldInfoList.get(j).filesList.size(); k++) {
                                    View itemzidingyi = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_item_file, null);//文件父布局设置
                                    TextView file_name = itemzidingyi.findViewById(R.id.file_name);
                                    LinearLayout file_item_name = itemzidingyi.findViewById(R.id.file_item_name);
                                    ImageView inputfile_type = itemzidingyi.findViewById(R.id.inputfile_type);
                                    TextView file_size = itemzidingyi.findViewById(R.id.file_size);
                                    final beaudetailmodel.FileList fileitemdata = sections.get(i).fieldInfoList.get(j).filesList.get(k);
                                    file_name.setText(fileitemdata.name + "." + fileitemdata.type);
                                    file_size.setText(fileitemdata.fileSize);
                                    if (!TextUtils.isEmpty(fileitemdata.fileSize)) {
                                        try {
                                            file_size.setText(Utils.formatFileSize(Long.parseLong(fileitemdata.fileSize)));
                                        } catch (Exception e) {
                                            file_size.setText(fileitemdata.fileSize);
                                        }
                                        file_size.setVisibility(View.VISIBLE);
                                    } else {
                                        file_size.setVisibility(View.GONE);
                                    }
                                    // The icon tests are substring checks in this order and the
                                    // first match wins; e.g. "docx" hits the doc test and "pptx"
                                    // the ppt test.
                                    if (TextUtils.isEmpty(fileitemdata.type)) {
                                        inputfile_type.setImageResource(R.drawable.icon_unknown_new);
                                    } else if (fileitemdata.type.contains("doc") || fileitemdata.type.contains("docx") || fileitemdata.type.contains("dot")) {
                                        inputfile_type.setImageResource(R.drawable.icon_word);
                                    } else if (fileitemdata.type.contains("pdf")) {
                                        inputfile_type.setImageResource(R.drawable.icon_pdf_new);
                                    } else if (fileitemdata.type.contains("xls") || fileitemdata.type.contains("xlsx")) {
                                        inputfile_type.setImageResource(R.drawable.icon_excel);
                                    } else if (MediaType.isVideoContains(fileitemdata.type)) {
                                        inputfile_type.setImageResource(R.drawable.icon_video);
                                    } else if (fileitemdata.type.contains("ofd")) {
                                        inputfile_type.setImageResource(R.drawable.icon_ofd);
                                    } else if (fileitemdata.type.contains("rtf")) {
                                        inputfile_type.setImageResource(R.drawable.icon_rtf);
                                    } else if (fileitemdata.type.contains("wps")) {
                                        inputfile_type.setImageResource(R.drawable.icon_wps);
                                    } else if (fileitemdata.type.contains("ppt") || fileitemdata.type.contains("pptx") || fileitemdata.type.contains("pps")) {
                                        inputfile_type.setImageResource(R.drawable.icon_ppt_new);
                                    } else if (MediaType.isImageContains(fileitemdata.type)) {
                                        inputfile_type.setImageResource(R.drawable.icon_pic);
                                    } else {
                                        inputfile_type.setImageResource(R.drawable.icon_unknown_new);
                                    }
                                    file_item_name.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) { //如果file_item_name触发了
                                            // With a preview URL the file opens in
                                            // FliePreviewActivity; otherwise it is downloaded with
                                            // "." plus the type as its suffix.
                                            if (!TextUtils.isEmpty(fileitemdata.previewurl)) {
                                                Intent intent = new Intent(getActivity(), FliePreviewActivity.class); //跳转去具体文件预览页面fliepreviewactivity
                                                intent.putExtra("ID", fileitemdata.fileContentId);//具体文件信息
                                                intent.putExtra("fileType", fileitemdata.type);
                                                intent.putExtra("filepermission", true);
                                                intent.putExtra("name", fileitemdata.name);
                                                intent.putExtra("fileSize", fileitemdata.fileSize);
                                                intent.putExtra("type", 2);
                                                intent.putExtra("from", "beauinfodetail");
                                                startActivity(intent);
                                            } else {//没有预览地址时下载文件
                                                downLoadFile(fileitemdata.fileInfoId, fileitemdata.name, "." + fileitemdata.type, fileitemdata.fileSize);
                                            }
                                        }
                                    });
                                    file_layout.addView(itemzidingyi);
                                    setLongClick(file_name);
                                }
                            }
                        } else {//！！如果propertytype是上面这么多全都不是 执行的 这里
                            // Any other type is plain text. The tap action follows the type: H
                            // dials through callPhoneOne, Y and M open the linked user or record,
                            // E copies the text to the clipboard, and U opens the URL chooser.
                            cishu = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wenben, null);
                            linear_shuliang = cishu.findViewById(R.id.viewhardcount);
                            textname = cishu.findViewById(R.id.textname);
                            TextView wenben = cishu.findViewById(R.id.guanjianvalue);
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                                sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                            }
                            wenben.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());

                            String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type;
                            textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                            if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {//暂存数据
                                wenben.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name));
                            }

                            // Visibility follows the server value, so a cached override is shown
                            // only when the server value is non-empty too.
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                                wenben.setVisibility(View.VISIBLE);
                            } else {
                                wenben.setVisibility(View.GONE);
                            }

                            //A富文本类型 B复选框类型 FL附件类型 LT经纬度类型 AD地址类型 X大文本类型 U链接类型 MR无限制（MR为一人多选类型） MD无限制（MD为多类型类型）
                            if (tyre.equals("H")) {//如果ruanjian的属性是H
                                wenben.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                            } else if (tyre.equals("Y") || tyre.equals("M")) {//如果ruanjia是Y或者M
                                wenben.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                            } else if (tyre.equals("E")) {
                                wenben.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                            } else if (tyre.equals("U")) {
                                wenben.setTextColor(getActivity().getResources().getColor(R.color.color_cloudccblue));
                            } else {
                                wenben.setTextColor(getActivity().getResources().getColor(R.color.color_17315C));
                            }

                            int groupPosition = i;
                            int childPosition = j;
                            wenben.setOnClickListener(new View.OnClickListener() {//条目点击事件
                                @Override
                                public void onClick(View v) {//如果ruanjian的点击事件触发了
                                    if (tyre.equals("H")) {//如果ruanjian的属性是H
                                        callPhoneOne(wenben.getText().toString());
                                    } else if (tyre.equals("Y") || tyre.equals("M")) {//如果是M和Y属性进入新界面显示数据  选人selector  一人多选
                                        if ("user".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.lookupObjid)) {

                                            Intent intent = new Intent(getActivity(), Myinformation.class);
                                            SaveTemporaryData.mSmart = "";
                                            SaveTemporaryData.detailDyamic = "";
                                            SaveTemporaryData.GeneralOne = true;
                                            intent.putExtra("userId", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                            intent.putExtra("web", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValueId);
                                            startActivity(intent);
                                        }
                                    } else if (tyre.equals("E")) { //如果ruanjian是E
                                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setText(wenben.getText());
                                        View toast_copy_layout = LayoutInflater.from(getActivity()).inflate(R.layout.copy_toast_layout, null);
                                        new ToastUtil(getActivity(), toast_copy_layout, Toast.LENGTH_SHORT).show();
                                    } else if (tyre.equals("U")) { //如果是U类型  传入URL地址处理
                                        if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null) {
                                            UrlChuli(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());
                                        }
                                    }
                                }
                            });
                            setLongClick(wenben);
                        }
                        // Every item gets a ViewValue. value holds the text after "-–无-"
                        // stripping, and name is what the rules and getViewForName match on.
                        if (cishu != null) {
                            linear_newdata.addView(cishu, params);//将遍历处理好的数据加到对应id的数据源layout linear_newdata  list
                            CreateAndEditFragment.ViewValue viewvalue = new CreateAndEditFragment.ViewValue();//使创建及编辑类的ViewValue对应值
                            viewvalue.isRequired = sections.get(i).fieldInfoList.get(j).fieldProperty.required;//isRequired 是否必填字段
                            viewvalue.ll_item = linear_shuliang;//linershuliang对应到view上(对应到整个item布局)
                            viewvalue.sectionId = sections.get(i).selectionsId;//sectionId对应到section的id
                            viewvalue.labelName = sections.get(i).fieldInfoList.get(j).fieldLabel;//labelname对应lebelname
                            if (sections.get(i).fieldInfoList.get(j).fieldValue != null) {//如果有字段值
                                viewvalue.value = sections.get(i).fieldInfoList.get(j).fieldValue.toString();//value对应我们的值
                            } else {
                                viewvalue.value = "";
                            }
                            viewvalue.type = sections.get(i).fieldInfoList.get(j).fieldProperty.type;//type对应typt
                            viewvalue.viewvalue = cishu;//viewvalue是cishu内容的view
                            viewvalue.name = sections.get(i).fieldInfoList.get(j).fieldProperty.name;//viewvalue name是name
                            viewvalue.readonly = sections.get(i).fieldInfoList.get(j).fieldProperty.readonly;//viewvalue readonly对应item的readonly
                            viewMap.add(viewvalue);//添加到viewMap
                        }
                    }
                }
            }
            // The section is added after its items. seclected records whether any field is
            // required ("1"), and refView uses it to keep the section from being hidden by a rule.
            groupll.addView(section, params);//另加一个layoutparam表明布局
            boolean seclected = false;
            for (int h = 0; h < model.sections.get(i).fieldInfoList.size(); h++) {
                if (ListUtils.isEmpty(model.sections.get(i).fieldInfoList)) {
                    return;
                }
                if (model.sections.get(i).fieldInfoList.get(h).fieldProperty != null && "1".equals(model.sections.get(i).fieldInfoList.get(h).fieldProperty.required)) {
                    seclected = true;
                }
            }
            CreateAndEditFragment.ViewSection viewsection = new CreateAndEditFragment.ViewSection();//section重新创建
            viewsection.id = model.sections.get(i).selectionsId;
            viewsection.name = model.sections.get(i).selectionsName;
            viewsection.ll_contain = section;
            viewsection.isshow = seclected;
            viewMapSection.add(viewsection);
        }
    }
    /**
     * Asks the attachment-permission service about id and type. The callback gets true when the
     * service answers success with data "true", when the body is null, and on network failure. An
     * explicit refusal shows the returned message and never calls the callback.
     */
    private void checkPermission(String id, String type, final ResultCallback<Boolean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        String param = JsonUtil.toJson(map);
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), param);
        Call<JsonObject<Object>> call = CCData.INSTANCE.getUpLoadFileService().attachmentPermissions(body);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (callback != null) {
                    if (response.body() != null) {
                        if (!response.body().isSuccess() || !"true".equals(String.valueOf(response.body().getData()))) {
                            showCenterToast(response.body().getReturnInfo());
                        } else {
                            callback.onResult(true);
                        }
                    } else {
                        callback.onResult(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable throwable) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
    }

    /**
     * filepath carries the suffix, e.g. ".pdf", and is sent as fileSuffix; isfujian is false for
     * every download started here.
     */
    private void downLoadFile(String referenceId, String name, String filepath, String size) {
        Intent downLoadFileIntent = new Intent(getContext(),
                FileDownLoadActivity.class);
        downLoadFileIntent.putExtra("title", name);
        downLoadFileIntent.putExtra("id", referenceId);
        downLoadFileIntent.putExtra("fileSuffix", filepath);
        downLoadFileIntent.putExtra("size", size);
        downLoadFileIntent.putExtra("isfujian", false);
        startActivity(downLoadFileIntent);
    }
    /**
     * Long press copies the view's current text, so a cached override is copied as shown.
     * Returning true consumes the press, so no click follows it.
     */
    public void setLongClick(final TextView tv) {
        tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) mContext
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv.getText());
                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
    }
    /**
     * Collects every H-type field with a non-empty value, in viewMap order, as (value, label)
     * pairs and hands them to BeauInfoShareSet. With no phone fields an empty list is passed.
     */
    public void getBackPhoneData() {
        List<BeauInfoEntity.TallPhone> data = new ArrayList<>();
        for (int i = 0; i < viewMap.size(); i++) {
            if ("H".equals( viewMap.get(i).type)) {
                if (! TextUtils.isEmpty( viewMap.get(i).value)) {
                    data.add(new BeauInfoEntity.TallPhone( viewMap.get(i).value, viewMap.get(i).labelName));
                }
            }
        }
        BeauInfoShareSet.getInstance().GetBackData(data);
    }
    /**
     * Joins address parts in the order used by the country code. USA gives "jiedao, shi, sheng
     * postcode, quxian". JP and CN_TW give quxian postcode sheng shi jiedao, and every other code,
     * including empty and "CN", gives quxian sheng shi jiedao postcode, space-separated. Example
     * for USA with parts S, C, P, Z, N in parameter order: "S, C, P Z, N".
     */
    public String getCoundCodeAddress(String sheng, String shi, String quxian,
                                                                String jiedao, String postcode) {
        String country = "";
        if (!TextUtils.isEmpty(RunTimeManager.getInstance()
                .getCountryCode())
                && !"CN".equals(RunTimeManager.getInstance()
                .getCountryCode())) {
            if ("USA"
                    .equals(RunTimeManager.getInstance().getCountryCode())) {
                country = jiedao + ", " + shi + ", " + sheng + " "
                        + postcode + ", " + quxian;
            }
            else if ("JP"
                    .equals(RunTimeManager.getInstance().getCountryCode())
                    || "CN_TW".equals(RunTimeManager.getInstance()
                    .getCountryCode())) {
                country = quxian + " " + postcode + " " + sheng
                        + " " + shi + " " + jiedao;
            }
            else {
                country = quxian + " " + sheng + " " + shi + " " + jiedao
                        + " " + postcode;
            }
        } else {
            country = quxian + " " + sheng + " " + shi + " " + jiedao
                    + " " + postcode;
        }
        return country;
    }
    /**
     * Splits a multi-select value on ";" if present, otherwise on ",", dropping empty pieces.
     * Examples: "a;b;;c" gives [a, b, c], "x,y" gives [x, y], and null gives []. "" gives [""],
     * because a value without a separator is added as it is.
     */
    public List<String> CheckList(String selectValue){
        List<String>values=new ArrayList<>();
        if(selectValue!=null&&selectValue.contains(";")){
            String[] value = selectValue.split(";");
            if(value!=null){
                for(String data:value){
                    if(!TextUtils.isEmpty(data)){
                        values.add(data);
                    }
                }
            }
        }
        else if(selectValue!=null&&selectValue.contains(",")){
            String[] value2 = selectValue.split(",");
            if(value2!=null){
                for(String data:value2){
                    if(!TextUtils.isEmpty(data)){
                        values.add(data);
                    }
                }
            }
        }
        else if(selectValue!=null){
            values.add(selectValue);
        }
        return values;
    }
    /**
     * Strips "%" and "," so numeric text can be parsed; "1,234.5%" gives "1234.5", and null gives
     * "".
     */
    public String deleteFuhao(String selectValue){
        String selectValue1="";
        if(selectValue!=null&&selectValue.contains("%")){
            selectValue1=selectValue.replace("%","");
        }
        else if(selectValue!=null){
            selectValue1=selectValue;
        }
        if(selectValue1!=null&&selectValue1.contains(",")){
            selectValue1=selectValue1.replace(",","");
        }
        return selectValue1;
    }
    /**
     * 两个集合是否相等
     *
     * @param oldList
     * @param newList
     * @return
     */
    private static boolean getDiffrent(List<String> oldList, List<String> newList) {
        // True when both lists have the same size and every old item appears in the new list.
        // Duplicates are not counted, so [a, a] against [a, b] is true. The elapsed nanoseconds
        // are printed to standard output.
        long startTime = System.nanoTime();
        boolean flag = true;
        if (oldList.size() != newList.size()) {
            flag = false;
        } else {
            for (String str : oldList) {
                if (!newList.contains(str)) {
                    flag = false;
                    break;
                }
            }
        }
        System.out.println("getDiffrent total times " +(System.nanoTime() - startTime));
        return flag;
    }

    //规则判断
    private void getDongGuize(List<CreateAndEditDongTai> submitDongTai) {
        // Evaluates every main condition of every rule against the fields' current values and
        // records each result through GetResult, then applies all results with refView. A null or
        // empty rule list leaves listGuize and the views unchanged. A condition whose operator is
        // not one of e, n, c, k, l, g, m or h records nothing.
        if (!ListUtils.isEmpty(submitDongTai)) {
            if (!ListUtils.isEmpty(listGuize)) {
                listGuize.clear();
            }
            for (int i = 0; i < submitDongTai.size(); i++) {
                if (!ListUtils.isEmpty(submitDongTai.get(i).mainConditions)) {
                    List<CreateAndEditDongTai.MainCondition> mainConditions = submitDongTai.get(i).mainConditions;
                    for (int j = 0; j < mainConditions.size(); j++) {
                        // Within each operator the field type picks the comparison: T, F and D as
                        // times; c by its digits; P, N, count, sum, min, max and C as numbers; L
                        // against codevalue; Q as a set of items; anything else as plain text.
                        switch (mainConditions.get(j).operator) {
                            case "e"://等于
                                // Time, date-time and date fields compare through formatTime, and
                                // a null rule value counts as false.
                                if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {//日期、日期时间
                                    if (mainConditions.get(j).value != null) {
                                        if (formatTime(mainConditions.get(j).fieldType, "e", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("c".equals(mainConditions.get(j).fieldType)) {
                                    //只比较其中的数字
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        // Only the digits of the field text are kept and compared
                                        // as a string; e.g. "+86 138-0000" becomes "861380000".
                                        String str = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                        if (mainConditions.get(j).value != null) {
                                            if (str.equals(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)//百分比、数字
                                        || "count".equals(mainConditions.get(j).fieldType) || "sum".equals(mainConditions.get(j).fieldType)
                                        || "min".equals(mainConditions.get(j).fieldType) || "max".equals(mainConditions.get(j).fieldType)
                                        || "C".equals(mainConditions.get(j).fieldType)) {//货币
                                    if (!TextUtils.isEmpty(getViewForName(mainConditions.get(j).fieldName))) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            // "%" and commas are stripped before parsing, so a
                                            // field showing "1,000" equals a rule value of "1000".
                                            String str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                            if (!TextUtils.isEmpty(str)) {
                                                //判断数字的值是否相等
                                                if (Double.valueOf(str) - Double.valueOf(mainConditions.get(j).value) == 0) {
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
                                } else if ("L".equals(mainConditions.get(j).fieldType)) {//下拉列表
                                    // Pick lists compare the field value with the condition's
                                    // codevalue, not with its value.
                                    if (!TextUtils.isEmpty(mainConditions.get(j).codevalue)) {
                                        if (getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).codevalue)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("Q".equals(mainConditions.get(j).fieldType)) {//多选
                                    // Multi-select equality ignores order: "a;b" equals "b,a"
                                    // because the sizes match and every item is present.
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        //判断是否两个的值相同
                                        if (getDiffrent(CheckList(getViewForName(mainConditions.get(j).fieldName)), CheckList(mainConditions.get(j).value))) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else {
                                    // Plain text: exact string match against value.
                                    if (mainConditions.get(j).value != null) {
                                        if (getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                }
                                break;
                            case "n"://不等于
                                if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {
                                    if (mainConditions.get(j).value != null) {
                                        if (formatTime(mainConditions.get(j).fieldType, "n", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else
                                            GetResult(mainConditions.get(j), false);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("c".equals(mainConditions.get(j).fieldType)) {
                                    //只比较其中的数字
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        String str = "";
                                        for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                            if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                            }
                                        }
                                        if (mainConditions.get(j).value != null) {
                                            if (!str.equals(mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)//百分比、数字
                                        || "count".equals(mainConditions.get(j).fieldType) || "sum".equals(mainConditions.get(j).fieldType)
                                        || "min".equals(mainConditions.get(j).fieldType) || "max".equals(mainConditions.get(j).fieldType)
                                        || "P".equals(mainConditions.get(j).fieldType)
                                        || "C".equals(mainConditions.get(j).fieldType)
                                        || "c".equals(mainConditions.get(j).fieldType)) {
                                    // For not-equals on numbers, a field that is empty after
                                    // stripping counts as not equal, so the result is true.
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        String str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                        if (!TextUtils.isEmpty(str)) {
                                            //判断数字的值是否不相等
                                            if (!TextUtils.isEmpty(mainConditions.get(j).value) && Double.valueOf(str) - Double.valueOf(mainConditions.get(j).value) != 0) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), true);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }

                                } else if ("L".equals(mainConditions.get(j).fieldType)) {//下拉列表
                                    if (!TextUtils.isEmpty(mainConditions.get(j).codevalue)) {
                                        if (!getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).codevalue)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                } else if ("Q".equals(mainConditions.get(j).fieldType)) {//多选
                                    // When the rule value is empty, a Q field records no result at
                                    // all for this condition.
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            //判断是否两个的值相同
                                            if (!getDiffrent(CheckList(getViewForName(mainConditions.get(j).fieldName)), CheckList(mainConditions.get(j).value))) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    }
                                } else {
                                    if (mainConditions.get(j).value != null) {
                                        if (!getViewForName(mainConditions.get(j).fieldName).equals(mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                }
                                break;
                            case "c"://包含
                                if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)//百分比、数字
                                        || "count".equals(mainConditions.get(j).fieldType) || "sum".equals(mainConditions.get(j).fieldType)
                                        || "min".equals(mainConditions.get(j).fieldType) || "max".equals(mainConditions.get(j).fieldType)
                                        || "C".equals(mainConditions.get(j).fieldType)
                                        || "C".equals(mainConditions.get(j).fieldType)
                                        || "c".equals(mainConditions.get(j).fieldType)) {
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        String str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                        // Numeric contains is a substring test on the stripped
                                        // text; e.g. "12345" contains "234".
                                        if (mainConditions.get(j).value != null && str.contains(mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            if (TextUtils.isEmpty(str)) {
                                                GetResult(mainConditions.get(j), false);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }

                                } else if ("Q".equals(mainConditions.get(j).fieldType)) {//多选
                                    // Multi-select contains is true when any chosen item equals
                                    // any rule item; e.g. "a;b" and "b;c" share b.
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            //判断所选的值 是否包含在数值当中
                                            List<String> listA = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                            List<String> listB = CheckList(mainConditions.get(j).value);
                                            boolean found = false;
                                            for (int i1 = 0; i1 < listA.size(); i1++) {
                                                for (int i2 = listB.size() - 1; i2 >= 0; i2--) {
                                                    if (listA.get(i1).equals(listB.get(i2))) {
                                                        found = true;
                                                        break;
                                                    }
                                                }
                                                if (found) {
                                                    break;
                                                }
                                            }
                                            if (found) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    }
                                } else {
                                    if (mainConditions.get(j).value != null && getViewForName(mainConditions.get(j).fieldName).contains(mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                }
                                break;
                            case "k"://不包含
                                if ("P".equals(mainConditions.get(j).fieldType) || "N".equals(mainConditions.get(j).fieldType)//百分比、数字
                                        || "count".equals(mainConditions.get(j).fieldType) || "sum".equals(mainConditions.get(j).fieldType)
                                        || "min".equals(mainConditions.get(j).fieldType) || "max".equals(mainConditions.get(j).fieldType)
                                        || "P".equals(mainConditions.get(j).fieldType)
                                        || "C".equals(mainConditions.get(j).fieldType)
                                        || "c".equals(mainConditions.get(j).fieldType)) {
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        String str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                        // Numeric does-not-contain is true when the substring is
                                        // absent or the stripped field is empty.
                                        if (mainConditions.get(j).value != null && !str.contains(mainConditions.get(j).value)) {
                                            GetResult(mainConditions.get(j), true);
                                        } else {
                                            if (TextUtils.isEmpty(str)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        }
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }

                                } else if ("Q".equals(mainConditions.get(j).fieldType)) {//多选
                                    if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            //判断所选的值 是否包含在数值当中
                                            List<String> listA = CheckList(getViewForName(mainConditions.get(j).fieldName));
                                            List<String> listB = CheckList(mainConditions.get(j).value);
                                            boolean found = false;
                                            for (int i1 = 0; i1 < listA.size(); i1++) {
                                                for (int i2 = listB.size() - 1; i2 >= 0; i2--) {
                                                    if (listA.get(i1).equals(listB.get(i2))) {
                                                        found = true;
                                                        break;
                                                    }
                                                }
                                                if (found) {
                                                    break;
                                                }
                                            }
                                            // True only when no chosen item matches any rule item.
                                            if (!found) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    }
                                } else {
                                    if (mainConditions.get(j).value != null && !getViewForName(mainConditions.get(j).fieldName).contains(mainConditions.get(j).value)) {
                                        GetResult(mainConditions.get(j), true);
                                    } else {
                                        GetResult(mainConditions.get(j), false);
                                    }
                                }
                                break;
                            case "l"://小于
                                try {
                                    if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {
                                        if (mainConditions.get(j).value != null) {
                                            if (formatTime(mainConditions.get(j).fieldType, "l", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value)) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }

                                    } else {
                                        // Numbers and digit-only text compare as doubles; an
                                        // unparsable side gives false through the inner catch.
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            String str = "";
                                            if ("c".equals(mainConditions.get(j).fieldType)) {

                                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                        str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            } else {
                                                str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(str)) {
                                                try {
                                                    if (!TextUtils.isEmpty(mainConditions.get(j).value) && Double.valueOf(str) < Double.valueOf(mainConditions.get(j).value)) {
                                                        GetResult(mainConditions.get(j), true);
                                                    } else {
                                                        GetResult(mainConditions.get(j), false);
                                                    }
                                                } catch (NumberFormatException e1) {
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
                                    //无法解析的值不参与判断
                                }
                                break;
                            case "g"://大于
                                try {
                                    if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {
                                        if (mainConditions.get(j).value != null) {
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
                                            String str = "";
                                            if ("c".equals(mainConditions.get(j).fieldType)) {

                                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                        str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            } else {
                                                str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(str)) {
                                                try {
                                                    if (Double.valueOf(str) > Double.valueOf(mainConditions.get(j).value)) {
                                                        GetResult(mainConditions.get(j), true);
                                                    } else {
                                                        GetResult(mainConditions.get(j), false);
                                                    }
                                                } catch (NumberFormatException e1) {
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
                                    //无法解析的值不参与判断
                                }
                                break;
                            case "m"://小于等于
                                try {
                                    if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {
                                        if (mainConditions.get(j).value != null) {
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
                                            String str = "";
                                            if ("c".equals(mainConditions.get(j).fieldType)) {

                                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                        str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            } else {
                                                str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(str)) {
                                                try {
                                                    if (Double.valueOf(str) <= Double.valueOf(mainConditions.get(j).value)) {
                                                        GetResult(mainConditions.get(j), true);
                                                    } else {
                                                        GetResult(mainConditions.get(j), false);
                                                    }
                                                } catch (NumberFormatException e1) {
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
                                    //无法解析的值不参与判断
                                }
                                break;
                            case "h"://大于等于
                                try {
                                    if ("T".equals(mainConditions.get(j).fieldType) || "F".equals(mainConditions.get(j).fieldType) || "D".equals(mainConditions.get(j).fieldType)) {
                                        if (mainConditions.get(j).value != null) {
                                            if ((formatTime(mainConditions.get(j).fieldType, "h", getViewForName(mainConditions.get(j).fieldName), mainConditions.get(j).value))) {
                                                GetResult(mainConditions.get(j), true);
                                            } else {
                                                GetResult(mainConditions.get(j), false);
                                            }
                                        } else {
                                            GetResult(mainConditions.get(j), false);
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(mainConditions.get(j).value)) {
                                            String str = "";
                                            if ("c".equals(mainConditions.get(j).fieldType)) {

                                                for (int i1 = 0; i1 < getViewForName(mainConditions.get(j).fieldName).length(); i1++) {
                                                    if (getViewForName(mainConditions.get(j).fieldName).charAt(i1) >= 48 && getViewForName(mainConditions.get(j).fieldName).charAt(i1) <= 57) {
                                                        str = str + getViewForName(mainConditions.get(j).fieldName).charAt(i1);
                                                    }
                                                }
                                            } else {
                                                str = deleteFuhao(getViewForName(mainConditions.get(j).fieldName));
                                            }
                                            if (!TextUtils.isEmpty(str)) {
                                                try {
                                                    if (Double.valueOf(str) >= Double.valueOf(mainConditions.get(j).value)) {
                                                        GetResult(mainConditions.get(j), true);
                                                    } else {
                                                        GetResult(mainConditions.get(j), false);
                                                    }
                                                } catch (NumberFormatException e1) {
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
                                    //无法解析的值不参与判断
                                }
                                break;
                        }
                    }
                }
            }
            // Applied once after all conditions, so every show/hide conflict is settled in one
            // pass.
            refView();        //了解更改后页面是否需要显示
        }
    }

    /*
     * 根据name 取值
     * */
    public String getViewForName(String name) {
        // Returns the display value of the first field with this name. Checkbox fields read the
        // live CheckBox and give "true" or "false". Percent fields drop "%", so "12.5%" gives
        // "12.5"; other types return the stored text. A null name, an unknown name or a null value
        // gives "".
        for (int i = 0; i < viewMap.size(); i++) {
            if (name == null){
                return "";
            }
            if (name.equals(viewMap.get(i).name)) {
                if ("B".equals(viewMap.get(i).type)) {
                    CheckBox checkBox = viewMap.get(i).viewvalue.findViewById(R.id.guanjianvalue);
                    if (checkBox != null && checkBox.isChecked())
                        return "true";
                    else
                        return "false";
                } else if ("P".equals(viewMap.get(i).type)) {
                    String ss = viewMap.get(i).value;

                    if (ss != null && ss.contains("%")){
                        ss = ss.replace("%","");
                    }
                    if (ss != null)
                        return ss;
                    else return "";
                } else {

                    String ss = viewMap.get(i).value;

                    if (ss != null)
                        return ss;
                    else return "";
                }

            }
        }
        return "";
    }

    /*
    * 按 type 比较两个时间, name 为比较符
    * @l => less than 小于
    * @e => equals 等于
    * @n => not equals 不等于
    * @g => greater than 大于
    * @m => less than or equals 小于或等于
    * @h => greater than or equals 大于或等于
    * */
    public boolean formatTime(String type,String name, String  value1,String value2) {

        // Compares a field's displayed time (value1) with a rule's time (value2) using the
        // operator in name. value1 is parsed with the display format, which depends on whether the
        // country code is USA; value2 always uses a fixed 24-hour or yyyy-MM-dd pattern. An empty
        // value1 counts as time 0. A parse error returns false for every operator, including n.
        long valueTime = 0;
        long nameTime =0;
        try {
            if ("T".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {

                    // US time text longer than 9 characters is read with seconds: "02:30:15 PM"
                    // (11 characters) uses hh:mm:ss aa, and "02:30 PM" (8 characters) uses hh:mm
                    // aa.
                    if (value1 !=null && value1.length() > 9) {
                        valueTime = DateUtils.stringToLong(value1, "hh:mm:ss aa");
                    }else if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "hh:mm aa");
                    }
                    nameTime = DateUtils.stringToLong(value2, "HH:mm:ss");

                } else {

                    // Elsewhere, more than 5 characters means seconds: "14:30:15" uses HH:mm:ss,
                    // and "14:30" uses HH:mm.
                    if (value1 != null && value1.length() >5) {
                        valueTime = DateUtils.stringToLong(value1, "HH:mm:ss");
                    }else  if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "HH:mm");
                    }
                    nameTime = DateUtils.stringToLong(value2, "HH:mm:ss");
                }

            } else if ("F".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                    if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "MM/dd/yyyy h:mm:ss a");
                    }
                    nameTime = DateUtils.stringToLong(value2, "yyyy-MM-dd HH:mm");
                } else {

                    if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "yyyy-MM-dd HH:mm");
                    }
                    nameTime = DateUtils.stringToLong(value2, "yyyy-MM-dd HH:mm");
                }
            } else if ("D".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && "USA".equals(RunTimeManager.getInstance().getCountryCode())) {

                    if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "MM/dd/yyyy");
                    }
                    nameTime = DateUtils.stringToLong(value2, "yyyy-MM-dd");

                } else {

                    if (TextUtils.isEmpty(value1)){
                        valueTime = 0;
                    }else {
                        valueTime = DateUtils.stringToLong(value1, "yyyy-MM-dd");
                    }
                    nameTime =  DateUtils.stringToLong(value2, "yyyy-MM-dd");
                }
            }else {
                // Other types force nameTime 1 and valueTime 0, so e, g and h give false while n,
                // l and m give true.
                nameTime = 1;
                valueTime = 0;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // An operator not listed below falls through to false.
        switch ( name){
            case"e":
                if (valueTime - nameTime == 0) {
                    return true;
                }
                break;

            case"n":
                if (valueTime - nameTime != 0) {
                    return true;
                }
                break;
            case "l":
                if(valueTime < nameTime){
                    return true;
                }
                break;
            case  "g":
                if (valueTime > nameTime){
                    return true;
                }
                break;
            case "m":
                if (valueTime <= nameTime){
                    return true;
                }
                break;
            case "h":
                if (valueTime >= nameTime){
                    return true;
                }
                break;
        }

        return false;

    }

    /**
     * Evaluates a JEXL expression with params as variables and returns the result, or "" when it
     * evaluates to null. The expression is evaluated a second time to produce the return value, so
     * any side effects in it run twice. Example: "true && (false || true)" returns Boolean true.
     */
    public static Object convertToCode(String expression, Map<String,Object> params) {
        JexlEngine jexl = new JexlEngine();
        Expression e = jexl.createExpression( expression);
        JexlContext jc = new MapContext();
        for(String key : params.keySet()){
            jc.set(key, params.get(key));
        }
        Object o = e.evaluate(jc);
        if (o == null)
            return "";
        else
            return e.evaluate(jc);
    }

    /**
     * Records rule outcomes for one main condition. Each page condition gets an entry whose
     * isAllow is true only when the main condition held and its expression from getExpremission
     * evaluates to Boolean true; a blank or failing expression gives false. A final entry for the
     * main condition itself carries isAllow = isCorrect. Example: page label "1 and 2" with
     * second-level results [false] becomes "true && false", so that page's actions are not
     * allowed.
     */
    public void GetResult(CreateAndEditDongTai.MainCondition mainCondition,boolean isCorrect){
        List<CreateAndEditFragment.TwoView> twoViewList = new ArrayList<>();
        // Copied into a new list because getTwoLevelConditions returns the shared twoAllList,
        // which its next call clears.
        twoViewList.addAll(getTwoLevelConditions(mainCondition.dynamicPageConditions));
        if (!ListUtils.isEmpty(mainCondition.dynamicPageConditions)){
            for (int j=0; j<mainCondition.dynamicPageConditions.size(); j++){
                String execuate = getExpremission(twoViewList, mainCondition.dynamicPageConditions.get(j).label,
                        mainCondition.dynamicPageConditions.get(j).id);
                HashMap<String, Object> param = new HashMap<>();

                Object boo =null;

                try {
                    // Evaluation errors are swallowed and leave boo null, which counts as not
                    // allowed.
                    boo = convertToCode(execuate, param);
                }catch (Exception e){}

                CreateAndEditFragment.DongGuize dongGuize = new CreateAndEditFragment.DongGuize();
                dongGuize.id=mainCondition.dynamicPageConditions.get(j).id;
                if (isCorrect){
                    if (!"".equals(boo) && boo != null) {
                        if ((boolean)boo) {
                            dongGuize.isAllow = true;
                        } else {
                            dongGuize.isAllow = false;
                        }
                    }else {
                        dongGuize.isAllow = false;
                    }
                }else {
                    dongGuize.isAllow=false;
                }
                dongGuize.action_requireds = mainCondition.dynamicPageConditions.get(j).action_requireds;
                dongGuize.action_showFields = mainCondition.dynamicPageConditions.get(j).action_showFields;
                dongGuize.action_showSections = mainCondition.dynamicPageConditions.get(j).action_showSections;
                dongGuize.action_readonlys = mainCondition.dynamicPageConditions.get(j).action_readonlys;
                listGuize.add(dongGuize);
            }
        }
        // The main condition's own entry goes in after its page conditions, and refView treats it
        // like any other entry.
        CreateAndEditFragment.DongGuize dongGuize = new CreateAndEditFragment.DongGuize();
        dongGuize.id=mainCondition.id;
        dongGuize.isAllow=isCorrect;
        dongGuize.action_requireds = mainCondition.action_requireds;
        dongGuize.action_showFields = mainCondition.action_showFields;
        dongGuize.action_showSections = mainCondition.action_showSections;
        dongGuize.action_readonlys = mainCondition.action_readonlys;

        listGuize.add(dongGuize);


    }

    /**
     * Turns listGuize into view changes. Actions of allowed rules go to itemRequis, itemReadOnly,
     * itemListallow and itemSectionallow; actions of the other rules go to the No lists. Each
     * field is then matched for required, read-only, hidden and shown, and each section for hidden
     * and shown. For both fields and sections, hiding runs before showing, so an item hidden by
     * one rule and shown by another ends visible.
     */
    public void refView() {
        itemListallow.clear();
        itemListno.clear();
        itemSectionallow.clear();
        itemSectionno.clear();
        itemRequis.clear();
        itemRequisNo.clear();
        itemReadOnlyNo.clear();
        itemReadOnly.clear();
        //遍历动态规则把对应字段放到对应集合中统一操作
        for (int i = 0; i < listGuize.size(); i++) {
            if (listGuize.get(i).isAllow) {
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds action_requireds = listGuize.get(i).action_requireds.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_requireds.actionid;
                        viewitem.fieldName = action_requireds.fieldName;
                        viewitem.fieldType = action_requireds.fieldType;
                        viewitem.field_id = action_requireds.field_id;
                        viewitem.labelName = action_requireds.labelName;
                        viewitem.mainconditionid = action_requireds.mainconditionid;
                        viewitem.secondconditionid = action_requireds.secondconditionid;
                        viewitem.type = action_requireds.type;
                        viewitem.sectionid = action_requireds.sectionId;
                        itemRequis.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields action_showFields = listGuize.get(i).action_showFields.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_showFields.actionid;
                        viewitem.fieldName = action_showFields.fieldName;
                        viewitem.fieldType = action_showFields.fieldType;
                        viewitem.field_id = action_showFields.field_id;
                        viewitem.labelName = action_showFields.labelName;
                        viewitem.mainconditionid = action_showFields.mainconditionid;
                        viewitem.secondconditionid = action_showFields.secondconditionid;
                        viewitem.type = action_showFields.type;
                        itemListallow.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys action_readonlys = listGuize.get(i).action_readonlys.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_readonlys.actionid;
                        viewitem.fieldName = action_readonlys.fieldName;
                        viewitem.fieldType = action_readonlys.fieldType;
                        viewitem.field_id = action_readonlys.field_id;
                        viewitem.labelName = action_readonlys.labelName;
                        viewitem.mainconditionid = action_readonlys.mainconditionid;
                        viewitem.secondconditionid = action_readonlys.secondconditionid;
                        viewitem.type = action_readonlys.type;
                        itemReadOnly.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        CreateAndEditDongTai.ActionShowSections action_showFields = listGuize.get(i).action_showSections.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_showFields.actionid;
                        viewitem.sectionid = action_showFields.section_id;
                        viewitem.mainconditionid = action_showFields.mainconditionid;
                        viewitem.secondconditionid = action_showFields.secondconditionid;
                        viewitem.type = action_showFields.type;
                        itemSectionallow.add(viewitem);
                    }
                }
            } else {
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds action_requireds = listGuize.get(i).action_requireds.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_requireds.actionid;
                        viewitem.fieldName = action_requireds.fieldName;
                        viewitem.fieldType = action_requireds.fieldType;
                        viewitem.field_id = action_requireds.field_id;
                        viewitem.labelName = action_requireds.labelName;
                        viewitem.mainconditionid = action_requireds.mainconditionid;
                        viewitem.secondconditionid = action_requireds.secondconditionid;
                        viewitem.type = action_requireds.type;
                        viewitem.sectionid = action_requireds.sectionId;
                        itemRequisNo.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields action_showFields = listGuize.get(i).action_showFields.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_showFields.actionid;
                        viewitem.fieldName = action_showFields.fieldName;
                        viewitem.fieldType = action_showFields.fieldType;
                        viewitem.field_id = action_showFields.field_id;
                        viewitem.labelName = action_showFields.labelName;
                        viewitem.mainconditionid = action_showFields.mainconditionid;
                        viewitem.secondconditionid = action_showFields.secondconditionid;
                        viewitem.type = action_showFields.type;
                        itemListno.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys action_readonlys = listGuize.get(i).action_readonlys.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_readonlys.actionid;
                        viewitem.fieldName = action_readonlys.fieldName;
                        viewitem.fieldType = action_readonlys.fieldType;
                        viewitem.field_id = action_readonlys.field_id;
                        viewitem.labelName = action_readonlys.labelName;
                        viewitem.mainconditionid = action_readonlys.mainconditionid;
                        viewitem.secondconditionid = action_readonlys.secondconditionid;
                        viewitem.type = action_readonlys.type;
                        itemReadOnlyNo.add(viewitem);
                    }
                }

                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        CreateAndEditDongTai.ActionShowSections action_showFields = listGuize.get(i).action_showSections.get(j);
                        CreateAndEditFragment.Viewitem viewitem = new CreateAndEditFragment.Viewitem();
                        viewitem.actionid = action_showFields.actionid;
                        viewitem.sectionid = action_showFields.section_id;
                        viewitem.mainconditionid = action_showFields.mainconditionid;
                        viewitem.secondconditionid = action_showFields.secondconditionid;
                        viewitem.type = action_showFields.type;
                        itemSectionno.add(viewitem);
                    }
                }
            }
        }
        //遍历全部view处理是否必填、只读和显示
        for (int i = 0; i < viewMap.size(); i++) {
            // Compound fields match by suffix. LT matches the name, the name plus "la" and the
            // name plus "co"; AD matches the name and the name plus "00", "02" or "04". The
            // required marker and isRequired "1" are set only when the entry has an imageViewBT.
            for (int j = 0; j < itemRequis.size(); j++) {
                if ("LT".equals(itemRequis.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemRequis.get(j).fieldName) || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "la")||
                            viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "co")) {
                        ImageView ll_item = viewMap.get(i).imageViewBT;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                } else if("AD".equals(itemRequis.get(j).fieldType)){
                    if ((viewMap.get(i).name.equals(itemRequis.get(j).fieldName)) || (viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "00")) ||
                            viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "02") || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "04")) {
                        ImageView ll_item = viewMap.get(i).imageViewBT;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                }else {
                    if ((viewMap.get(i).name.equals(itemRequis.get(j).fieldName))) {
                        ImageView ll_item = viewMap.get(i).imageViewBT;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                }

            }

            // Read-only switches the item to its read-only layout, fills it from getViewForName
            // and clears isRequired. Fields already readonly "1" are skipped. For AD the suffixes
            // "01" and "05" also match here, and IMG hides the add and delete controls.
            for (int j = 0; j < itemReadOnly.size(); j++) {
                LinearLayout ll_readonly = viewMap.get(i).ll_readonly;
                LinearLayout ll_noreadonly = viewMap.get(i).ll_noreadonly;
                TextView readonly_tv = viewMap.get(i).readonly_tv;
                if ("LT".equals(itemReadOnly.get(j).fieldType)) {
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName) || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "la")||
                            viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "co"))&&!"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                            viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                            ll_readonly.setVisibility(View.VISIBLE);
                            ll_noreadonly.setVisibility(View.GONE);
                            if (readonly_tv != null) {
                                readonly_tv.setText(getViewForName(viewMap.get(i).name));
                            }
                        }
                    }
                } else if("AD".equals(itemReadOnly.get(j).fieldType)){
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName) || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "00") ||
                            viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "01") ||viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "02")
                           ||viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "05")||viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "04"))&&!"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                                viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                            ll_readonly.setVisibility(View.VISIBLE);
                            ll_noreadonly.setVisibility(View.GONE);
                            if (readonly_tv != null) {
                                readonly_tv.setText(getViewForName(viewMap.get(i).name));
                            }
                        }
                    }
                }else if("IMG".equals(itemReadOnly.get(j).fieldType)){
                    TextView imgpushtv = viewMap.get(i).imgpushtv;
                    ImageView imgdeleteimg = viewMap.get(i).imgdeleteimg;

                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName))&&!"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (imgpushtv != null &&imgdeleteimg!=null ) {
                            imgpushtv.setVisibility(View.GONE);
                            imgdeleteimg.setVisibility(View.GONE);
                        }
                    }
                }else {
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName))&&!"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                                viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                            ll_readonly.setVisibility(View.VISIBLE);
                            ll_noreadonly.setVisibility(View.GONE);
                            if (readonly_tv != null) {
                                readonly_tv.setText(getViewForName(viewMap.get(i).name));
                            }
                        }
                    }
                }
            }

            // Hidden fields are flagged isyincang, which showAllViewOrGoneView checks when
            // deciding whether a section still has visible content.
            for (int j = 0; j < itemListno.size(); j++) {
                if ("LT".equals(itemListno.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListno.get(j).fieldName) || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "la")||
                            viewMap.get(i).name.equals(itemListno.get(j).fieldName + "co")) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                            viewMap.get(i).isyincang = true;
                        }
                    }
                } else if("AD".equals(itemListno.get(j).fieldType)){
                    if ((viewMap.get(i).name.equals(itemListno.get(j).fieldName)) || (viewMap.get(i).name.equals(itemListno.get(j).fieldName + "00")) || (viewMap.get(i).name.equals(itemListno.get(j).fieldName + "01"))|| (viewMap.get(i).name.equals(itemListno.get(j).fieldName + "02"))
                            ||(viewMap.get(i).name.equals(itemListno.get(j).fieldName + "05"))||(viewMap.get(i).name.equals(itemListno.get(j).fieldName + "04"))) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                            viewMap.get(i).isyincang = true;
                        }
                    }
                }else {
                    if ((viewMap.get(i).name.equals(itemListno.get(j).fieldName))) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                            viewMap.get(i).isyincang = true;
                        }
                    }
                }

            }

            // Runs after the hiding pass, so an explicit show wins; it also clears isyincang.
            for (int j = 0; j < itemListallow.size(); j++) {
                if ("LT".equals(itemListallow.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListallow.get(j).fieldName)  || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "la")||
                            viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "co")) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isyincang = false;
                        }
                    }
                } else if("AD".equals(itemListallow.get(j).fieldType)){
                    if ((viewMap.get(i).name.equals(itemListallow.get(j).fieldName)) || (viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "00")) || (viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "01"))|| (viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "02"))
                            ||(viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "05"))||(viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "04"))) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isyincang = false;
                        }
                    }
                }else {
                    if ((viewMap.get(i).name.equals(itemListallow.get(j).fieldName))) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                            viewMap.get(i).isyincang = false;
                        }
                    }
                }

            }
        }
        //遍历全部sectionview处理是否显示
        for (int i = 0; i < viewMapSection.size(); i++) {
            // A section is hidden by a rule only when it has no required field (isshow false) and
            // a non-empty id that matches the action's section id.
            for (int j = 0; j < itemSectionno.size(); j++) {
                if (!viewMapSection.get(i).isshow) {
                    if (!TextUtils.isEmpty(viewMapSection.get(i).id)) {
                        if (viewMapSection.get(i).id.equals(itemSectionno.get(j).sectionid)) {
                            View ll_item = viewMapSection.get(i).ll_contain;
                            if (ll_item != null) {
                                ll_item.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

        // Sections listed by allowed rules are shown whatever their isshow value.
        for (int i = 0; i < viewMapSection.size(); i++) {
            for (int j = 0; j < itemSectionallow.size(); j++) {
                if (!TextUtils.isEmpty(viewMapSection.get(i).id)) {
                    if (viewMapSection.get(i).id.equals(itemSectionallow.get(j).sectionid)) {
                        View ll_item = viewMapSection.get(i).ll_contain;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }
    //处理是否满足规则条件
    public String getExpremission(List<CreateAndEditFragment.TwoView> twoViews, String oneId, String secondId) {
        // Turns a page condition's label into a boolean expression for convertToCode. "and" and
        // "or" become && and ||, and "1" (the main condition) becomes true. "2" to "5" are
        // replaced by the first four second-level results of the TwoView whose id equals secondId;
        // later results are ignored. Example: "1 and (2 or 3)" with [false, true] gives "true &&
        // (false || true)". An empty label, no matching TwoView or an empty result list returns
        // "".
        String content = "";
        if (!TextUtils.isEmpty(oneId)) {
            // The replacements are plain text, so each one acts on every occurrence of those
            // characters in the label.
            content = oneId.replace("and", "&&").replace("or", "||").replace("1", "true");
            if (!ListUtils.isEmpty(twoViews)) {
                for (int i = 0; i < twoViews.size(); i++) {
                    if (secondId.equals(twoViews.get(i).id)) {
                        if (!ListUtils.isEmpty(twoViews.get(i).list)) {
                            List<Boolean> tempList = twoViews.get(i).list;
                            for (int j = 0; j < tempList.size(); j++) {
                                switch (j) {
                                    case 0:
                                        if (tempList.get(0)) {
                                            content = content.replace("2", "true");
                                        } else {
                                            content = content.replace("2", "false");
                                        }
                                        break;
                                    case 1:
                                        if (tempList.get(1)) {
                                            content = content.replace("3", "true");
                                        } else {
                                            content = content.replace("3", "false");
                                        }
                                        break;
                                    case 2:
                                        if (tempList.get(2)) {
                                            content = content.replace("4", "true");
                                        } else {
                                            content = content.replace("4", "false");
                                        }
                                        break;
                                    case 3:
                                        if (tempList.get(3)) {
                                            content = content.replace("5", "true");
                                        } else {
                                            content = content.replace("5", "false");
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            return content;
                        }
                    }
                }
            }
        }
        return "";
    }

    // Evaluates every second-level condition against the current field values; each page condition
    // gets one TwoView holding the results of its second-level conditions.
    public List<CreateAndEditFragment.TwoView> getTwoLevelConditions(List<CreateAndEditDongTai.DynamicPageConditions> dynamicPageConditionsList) {
        // An empty input returns twoAllList unchanged, still holding the previous call's entries.
        // Page conditions without second-level conditions get no TwoView, so getExpremission finds
        // no match for them and returns "".
        if (!ListUtils.isEmpty(dynamicPageConditionsList)) {
            if (twoAllList != null)
                twoAllList.clear();
            for (int i = 0; i < dynamicPageConditionsList.size(); i++) {
                CreateAndEditFragment.TwoView twoView = new CreateAndEditFragment.TwoView();
                if (!ListUtils.isEmpty(dynamicPageConditionsList.get(i).twoLevelConditions)) {
                    List<CreateAndEditDongTai.TwoLevelConditions> twoLevelConditionsList = dynamicPageConditionsList.get(i).twoLevelConditions;
                    List<Boolean> list = new ArrayList<>();
                    for (int k = 0; k < twoLevelConditionsList.size(); k++) {
                        switch (twoLevelConditionsList.get(k).operator) {
                            case "n": // not equal

                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "n", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    // Second-level checks differ from main conditions in places;
                                    // for "c" fields an empty field value is false before any
                                    // digits are compared.
                                    if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                        if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                            list.add(false);
                                        } else {
                                            // keep only the digits of the field value
                                            String result = "";
                                            for (int j = 0; j < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); j++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j) <= '9') {
                                                    result += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j);
                                                }
                                            }
                                            if (twoLevelConditionsList.get(k).value != null) {
                                                if (!result.equals(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } else {
                                                list.add(false);
                                            }
                                        }
                                    } else {
                                        if ("P".equals(twoLevelConditionsList.get(k).fieldType) || "N".equals(twoLevelConditionsList.get(k).fieldType) || "count".equals(twoLevelConditionsList.get(k).fieldType) || "sum".equals(twoLevelConditionsList.get(k).fieldType)
                                                || "min".equals(twoLevelConditionsList.get(k).fieldType) || "max".equals(twoLevelConditionsList.get(k).fieldType) || "P".equals(twoLevelConditionsList.get(k).fieldType)
                                                || "C".equals(twoLevelConditionsList.get(k).fieldType) || "c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            String data = "";
                                            if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                                list.add(false);
                                            } else {
                                                data = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                                if (!TextUtils.isEmpty(data) && twoLevelConditionsList.get(k).value != null && (Double.valueOf(data) - Double.valueOf(twoLevelConditionsList.get(k).value)) != 0) {
                                                    list.add(true);
                                                } else {
                                                    if (TextUtils.isEmpty(data)) {
                                                        list.add(true);
                                                    } else {
                                                        list.add(false);
                                                    }
                                                }
                                            }
                                        } else if ("L".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            if (TextUtils.isEmpty(twoLevelConditionsList.get(k).codevalue) || getViewForName(twoLevelConditionsList.get(k).fieldName).equals(twoLevelConditionsList.get(k).codevalue)) {
                                                list.add(false);
                                            } else {
                                                list.add(true);
                                            }
                                        } else if ("Q".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            // Not-equals on multi-select removes every rule item
                                            // found in the field, and any leftover item means
                                            // true. Example: field "a;b" and rule "a;c" leave c,
                                            // so the result is true.
                                            if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                                list.add(false);
                                            } else {
                                                List<String> fieldItems = CheckList(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                                List<String> conditionItems = CheckList(twoLevelConditionsList.get(k).value);
                                                for (int x = 0; x < fieldItems.size(); x++) {
                                                    for (int p = conditionItems.size() - 1; p >= 0; p--) {
                                                        if (fieldItems.get(x).equals(conditionItems.get(p))) {
                                                            conditionItems.remove(p);
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (conditionItems.size() > 0) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            }
                                        } else {
                                            if (!getViewForName(twoLevelConditionsList.get(k).fieldName).equals(twoLevelConditionsList.get(k).value)) {
                                                list.add(true);
                                            } else {
                                                list.add(false);
                                            }
                                        }
                                    }
                                }
                                break;
                            case "e": // equal
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "e", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                        if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                            list.add(false);
                                        } else {
                                            // keep only the digits of the field value
                                            String result = "";
                                            for (int j = 0; j < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); j++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j) <= '9') {
                                                    result += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(j);
                                                }
                                            }
                                            if (twoLevelConditionsList.get(k).value != null) {
                                                if (result.equals(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } else {
                                                list.add(false);
                                            }
                                        }
                                    } else {
                                        if ("P".equals(twoLevelConditionsList.get(k).fieldType) || "N".equals(twoLevelConditionsList.get(k).fieldType) || "count".equals(twoLevelConditionsList.get(k).fieldType) || "sum".equals(twoLevelConditionsList.get(k).fieldType)
                                                || "min".equals(twoLevelConditionsList.get(k).fieldType) || "max".equals(twoLevelConditionsList.get(k).fieldType) || "P".equals(twoLevelConditionsList.get(k).fieldType)
                                                || "C".equals(twoLevelConditionsList.get(k).fieldType) || "c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                                list.add(false);
                                            } else {
                                                String data = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                                if (twoLevelConditionsList.get(k).value != null) {
                                                    if ((Double.valueOf(data) - Double.valueOf(twoLevelConditionsList.get(k).value)) == 0) {
                                                        list.add(true);
                                                    } else {
                                                        list.add(false);
                                                    }
                                                } else {
                                                    list.add(false);
                                                }
                                            }
                                        } else if ("L".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            if (TextUtils.isEmpty(twoLevelConditionsList.get(k).codevalue) || !getViewForName(twoLevelConditionsList.get(k).fieldName).equals(twoLevelConditionsList.get(k).codevalue)) {
                                                list.add(false);
                                            } else {
                                                list.add(true);
                                            }
                                        } else if ("Q".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            // Equals on multi-select is a subset test here: true
                                            // when every rule item appears in the field. Field
                                            // "a;b;c" and rule "a;b" give true, whereas main
                                            // conditions require both lists to have the same size.
                                            if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                                list.add(false);
                                            } else {
                                                List<String> fieldItems = CheckList(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                                List<String> conditionItems = CheckList(twoLevelConditionsList.get(k).value);
                                                for (int x = 0; x < fieldItems.size(); x++) {
                                                    for (int p = conditionItems.size() - 1; p >= 0; p--) {
                                                        if (fieldItems.get(x).equals(conditionItems.get(p))) {
                                                            conditionItems.remove(p);
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (conditionItems.size() > 0) {
                                                    //没找到
                                                    list.add(false);
                                                } else {
                                                    list.add(true);
                                                }
                                            }
                                        } else {
                                            if (getViewForName(twoLevelConditionsList.get(k).fieldName).equals(twoLevelConditionsList.get(k).value)) {
                                                list.add(true);
                                            } else {
                                                list.add(false);
                                            }
                                        }
                                    }
                                }
                                break;
                            case "c": // contains
                                if ("P".equals(twoLevelConditionsList.get(k).fieldType) || "N".equals(twoLevelConditionsList.get(k).fieldType) || "count".equals(twoLevelConditionsList.get(k).fieldType) || "sum".equals(twoLevelConditionsList.get(k).fieldType)
                                        || "min".equals(twoLevelConditionsList.get(k).fieldType) || "max".equals(twoLevelConditionsList.get(k).fieldType) || "P".equals(twoLevelConditionsList.get(k).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(k).fieldType) || "c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        list.add(false);
                                    } else {
                                        String data = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        if (twoLevelConditionsList.get(k).value != null) {
                                            if (data.contains(twoLevelConditionsList.get(k).value)) {
                                                list.add(true);
                                            } else {
                                                if (TextUtils.isEmpty(data)) {
                                                    list.add(false);
                                                } else {
                                                    list.add(false);
                                                }
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    // Contains on pick lists is a substring test against
                                    // codevalue.
                                    if (TextUtils.isEmpty(twoLevelConditionsList.get(k).codevalue) || !getViewForName(twoLevelConditionsList.get(k).fieldName).contains(twoLevelConditionsList.get(k).codevalue)) {
                                        list.add(false);
                                    } else {
                                        list.add(true);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                            list.add(false);
                                        } else {
                                            boolean has = false;
                                            List<String> fieldItems = CheckList(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                            List<String> conditionItems = CheckList(twoLevelConditionsList.get(k).value);
                                            for (int x = 0; x < fieldItems.size(); x++) {
                                                for (int p = conditionItems.size() - 1; p >= 0; p--) {
                                                    if (fieldItems.get(x).equals(conditionItems.get(p))) {
                                                        has = true;
                                                        break;
                                                    }
                                                }
                                                if (has) {
                                                    break;
                                                }
                                            }
                                            if (has) {
                                                list.add(true);
                                            } else {
                                                list.add(false);
                                            }
                                        }
                                    }
                                } else {
                                    // Plain-text contains gives false for an empty field.
                                    if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || !getViewForName(twoLevelConditionsList.get(k).fieldName).contains(twoLevelConditionsList.get(k).value)) {
                                        list.add(false);
                                    } else {
                                        list.add(true);
                                    }
                                }
                                break;
                            case "k": // does not contain
                                if ("P".equals(twoLevelConditionsList.get(k).fieldType) || "N".equals(twoLevelConditionsList.get(k).fieldType) || "count".equals(twoLevelConditionsList.get(k).fieldType) || "sum".equals(twoLevelConditionsList.get(k).fieldType)
                                        || "min".equals(twoLevelConditionsList.get(k).fieldType) || "max".equals(twoLevelConditionsList.get(k).fieldType) || "P".equals(twoLevelConditionsList.get(k).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(k).fieldType) || "c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        list.add(false);
                                    } else {
                                        String data = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        if (twoLevelConditionsList.get(k).value != null) {
                                            if (!data.contains(twoLevelConditionsList.get(k).value)) {
                                                list.add(true);
                                            } else {
                                                if (TextUtils.isEmpty(data)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (TextUtils.isEmpty(twoLevelConditionsList.get(k).codevalue) || getViewForName(twoLevelConditionsList.get(k).fieldName).contains(twoLevelConditionsList.get(k).codevalue)) {
                                        list.add(false);
                                    } else {
                                        list.add(true);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        if (TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                            list.add(false);
                                        } else {
                                            boolean has = false;
                                            List<String> fieldItems = CheckList(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                            List<String> conditionItems = CheckList(twoLevelConditionsList.get(k).value);
                                            for (int x = 0; x < fieldItems.size(); x++) {
                                                for (int p = conditionItems.size() - 1; p >= 0; p--) {
                                                    if (fieldItems.get(x).equals(conditionItems.get(p))) {
                                                        has = true;
                                                        break;
                                                    }
                                                }
                                                if (has) {
                                                    break;
                                                }
                                            }
                                            if (has) {
                                                list.add(false);
                                            } else {
                                                list.add(true);
                                            }
                                        }
                                    }
                                } else {
                                    // Plain-text does-not-contain also gives false for an empty
                                    // field, whereas the main-condition version counts an empty
                                    // field as not containing the value.
                                    if (TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) || getViewForName(twoLevelConditionsList.get(k).fieldName).contains(twoLevelConditionsList.get(k).value)) {
                                        list.add(false);
                                    } else {
                                        list.add(true);
                                    }
                                }
                                break;
                            case "m": // <=
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "m", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    // <= works like the main-condition version: digits only for
                                    // "c", the stripped number otherwise, and false on a parse
                                    // failure or empty text.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        String temp = "";
                                        if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            for (int h = 0; h < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); h++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) <= '9') {
                                                    temp += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h);
                                                }
                                            }
                                        } else {
                                            temp = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        }
                                        if (!TextUtils.isEmpty(temp)) {
                                            try {
                                                if (Double.valueOf(temp) <= Double.valueOf(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } catch (NumberFormatException e) {
                                                list.add(false);
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                }
                                break;
                            case "l": // <
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "l", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    // < also requires a non-empty field value before anything is
                                    // parsed.
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(k).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        String temp = "";
                                        if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            for (int h = 0; h < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); h++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) <= '9') {
                                                    temp += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h);
                                                }
                                            }
                                        } else {
                                            temp = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        }
                                        if (!TextUtils.isEmpty(temp)) {
                                            try {
                                                if (Double.valueOf(temp) < Double.valueOf(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } catch (NumberFormatException e) {
                                                list.add(false);
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                }
                                break;
                            case "g": // >
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "g", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        String temp = "";
                                        if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            for (int h = 0; h < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); h++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) <= '9') {
                                                    temp += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h);
                                                }
                                            }
                                        } else {
                                            temp = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        }
                                        if (!TextUtils.isEmpty(temp)) {
                                            try {
                                                if (Double.valueOf(temp) > Double.valueOf(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } catch (NumberFormatException e) {
                                                list.add(false);
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                }
                                break;
                            case "h": // >=
                                if ("T".equals(twoLevelConditionsList.get(k).fieldType) || "F".equals(twoLevelConditionsList.get(k).fieldType) || "D".equals(twoLevelConditionsList.get(k).fieldType)) {
                                    if (twoLevelConditionsList.get(k).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(k).fieldType, "h", getViewForName(twoLevelConditionsList.get(k).fieldName), twoLevelConditionsList.get(k).value)) {
                                            list.add(true);
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(k).value)) {
                                        String temp = "";
                                        if ("c".equals(twoLevelConditionsList.get(k).fieldType)) {
                                            for (int h = 0; h < getViewForName(twoLevelConditionsList.get(k).fieldName).length(); h++) {
                                                if (getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) >= '0' && getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h) <= '9') {
                                                    temp += getViewForName(twoLevelConditionsList.get(k).fieldName).charAt(h);
                                                }
                                            }
                                        } else {
                                            temp = deleteFuhao(getViewForName(twoLevelConditionsList.get(k).fieldName));
                                        }
                                        if (!TextUtils.isEmpty(temp)) {
                                            try {
                                                if (Double.valueOf(temp) >= Double.valueOf(twoLevelConditionsList.get(k).value)) {
                                                    list.add(true);
                                                } else {
                                                    list.add(false);
                                                }
                                            } catch (NumberFormatException e) {
                                                list.add(false);
                                            }
                                        } else {
                                            list.add(false);
                                        }
                                    } else {
                                        list.add(false);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Each TwoView stores results in the order of twoLevelConditions, and
                    // getExpremission maps positions 0 to 3 onto "2" to "5". A condition with an
                    // unknown operator adds no result, which shifts every later position.
                    twoView.id = dynamicPageConditionsList.get(i).id;
                    twoView.list = list;
                    twoAllList.add(twoView);
                }
            }
            return twoAllList;
        } else {
            return twoAllList;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that the base class inflates for this page.
        return R.layout.beau_detail_fragment;
    }
}
