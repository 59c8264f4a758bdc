/*
 * Shows the related records of one parent record, loaded by a pull-to-refresh request and drawn by
 * MultipleNewAdapter, and lets the user open a row or create a related record. init reads the
 * launch extras into fields, builds the adapter, refresh header, side menu and empty view, then
 * schedules a refresh. The result of that refresh arrives in onSuccess or onFailure. Row taps go
 * to itemclick, which picks a target screen from prefix. The right header button leads to
 * clicktext, a popup or the sliding menu, depending on objMenulistsize.
 */
package com.zentario.mobile.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.DefaultMaterialHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MultipleNewAdapter;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.entity.MultipleListmodel;
import com.zentario.mobile.entity.beau.BeauAboutListEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.view.web.WebSyncDefaultProxy.MonitorParam;
import com.zentario.mobile.weight.EmptyLayout;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.litesuits.android.log.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class CreateMultipleListActivity extends BaseActivity implements PtrHandler,
        ResultCallBack<MultipleListmodel>, BeauInfoShareSet.BeauinfoToast, ZentaRioTitleBar.OnTitleBarClickListener, IEventLife {
    /**
     * Mostly launch extras read in initHeader. id is overwritten while onSuccess parses each row
     * and again on each row tap; bftype is overwritten on each tap in a "bda" list.
     */
    private String name, prefix, num, layoutId, recordId, relatedlistId, id, bftype;
    /**
     * Passed to the adapter through setId after every load.
     */
    private int imagenum;
    @Bind(R.id.listview)
    ListView mListView;
    @Bind(R.id.noDataIcom)
    TextView noDataIcom;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private MultipleNewAdapter mAdapter;
    @Bind(R.id.left_image)
    ImageView backbtn;
    @Bind(R.id.right_text)
    TextView rightplus;
    @Bind(R.id.right_image)
    ImageView rightimg;
    @Bind(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.menu_add_icon)
    ImageView menu_add_icon;
    @Bind(R.id.textViewCoustom)
    TextView textViewCoustom;
    @Bind(R.id.toutextview)
    TextView toutextview;
    private BeauInfoEntity mBeauInfo;
    private String tabStyle;
    public String returnid;
    /**
     * Forwarded to the event, task and record-creation screens. A caeid starting with 003 or 004
     * goes into the editMingCheng extras; any other caeid goes into the editXiangGuan extras.
     */
    private String caeid, caename, relationFieldId;//下面是一个创建动态对象需要传过去的值
    private List<BeauInfoEntity.ObjMenu> objMenulist = new ArrayList<>();
    private SlidingMenu menu_R;
    private PopupWindow mRightMenu;
    //用广播刷新
    private String ACTION = "com.zentario.mobile.refresh";
    private SyncReceiver mSyncReceiver;
    /**
     * Static flag that createOtherObjects sets to true each time it starts a creation screen; this
     * class never resets it.
     */
    public static boolean isdaizhizhashicae;
    /**
     * One entry per loaded row, in row order, so a list position maps directly to that row's id
     * and attachment type in itemclick.
     */
    private List<DataBeanmultiple> list = new ArrayList<>();
    /**
     * Compared with "en" to choose the popup's horizontal offset in showRightPopu.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    private boolean isRelated = false;//是否是跟进记录，也就是首页tab的消息按钮
    /**
     * Decides what clicknew does: 0 opens the sliding menu, 1 creates a record directly, 2 shows
     * the popup of options. initHeader sets it; it stays 0 when initHeader returns early.
     */
    private int objMenulistsize;
    private String objApiNameId = "";//关联对象的apiName，作为beau.nameid的备用值
    /**
     * Label of the related object from the last load, sent as the beau.name extra when a row opens
     * BeauInfoActivity.
     */
    private String objApiNameTilte = "";
    /**
     * True while onSuccess is handling a field whose name is "name". That field's value goes to
     * the adapter's name list instead of the label/value text.
     */
    private boolean isname = false;
    private String isName = "";
    public String mEntityNameID;

    private EmptyLayout empty_loading;
    /**
     * Static reference to the most recently initialised instance, set in init.
     */
    public static CreateMultipleListActivity install;

    @Override
    public void init(Bundle savedInstanceState) {
        // The order of these steps matters. initHeader must read prefix before initAdapter calls
        // shouldInterP, and the adapter is set on the list before the delayed refresh scheduled by
        // initRequestData can deliver rows.
        super.init(savedInstanceState);
        // These views are found by hand rather than bound. They make up the save-success banner
        // used by showToast and onResume and hidden by imgDeletess.
        layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
        toastHintContent = (TextView) findViewById(R.id.message);
        imgDeletess = (ImageView) findViewById(R.id.imgDeletess);
        topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
        // Registers this screen so that BeauInfoShareSet can call showToast on it.
        BeauInfoShareSet.getInstance().addBeauinfoToast(this);
        install = this;
        initHeader();
        initMenu();//加入右边的
        initAdapter();
        initRefresh();
        initRequestData();
        register();
        empty_loading = new EmptyLayout(mContext);
        empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
        // The list starts in the empty state. onSuccess calls empty() again when a load returns no
        // rows.
        empty_loading.empty();
        initReceiver();
        MessageSetNCL();
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_multiple_list_layout;
    }

    /**
     * Copies the launch extras into fields, then sets the right header icon and objMenulistsize.
     * For the "ocr" and "opt" prefixes it returns early, leaving objMenulistsize at 0 and skipping
     * the tab-style icon lookup.
     */
    private void initHeader() {
        Intent intent = getIntent();
        String nameObj = intent.getStringExtra("beau.name");
        layoutId = intent.getStringExtra("layoutId");
        recordId = intent.getStringExtra("recordId");
        mEntityNameID = intent.getStringExtra("beau.nameid");//动态字段实体标识符
        relatedlistId = intent.getStringExtra("relatedlistId");
        // The creation options passed in; how many there are decides the right button's behaviour
        // below.
        objMenulist = (List) getIntent().getSerializableExtra("objMenulist");
        prefix = intent.getStringExtra("prefix");
        num = intent.getStringExtra("beau.num");
        name = intent.getStringExtra("name");
        headerbar.setTitle(intent.getStringExtra("name"));
        imagenum = intent.getIntExtra("imagenum", 0);
        tabStyle = intent.getStringExtra("tabStyle");
        textViewCoustom.setText(intent.getStringExtra("name"));
        caeid = intent.getStringExtra("caeid");
        caename = intent.getStringExtra("caename");
        relationFieldId = intent.getStringExtra("relationfieldid");
        isRelated = intent.getBooleanExtra("isRelated", false);

        // The back image closes the screen directly, separate from onClickLeft.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateMultipleListActivity.this.finish();
            }
        });

        if (shouldInterP()) {
            return;
        }
        // Follow-up lists always show the bell icon and keep objMenulistsize at its default of 0.
        if (isRelated) {//跟进
            headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
        } else {
            // One option gives 1 (add icon, direct create); none gives 0 (bell icon, right text
            // hidden); three options give 2 (more icon, popup).
            if (objMenulist.size() == 1) {
                objMenulistsize = 1;
                headerbar.setRightImageResource(R.drawable.icom_add_narmal);
            } else if (objMenulist.size() == 0) {//没有新建程效果
                rightplus.setVisibility(View.GONE);
                headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
                objMenulistsize = 0;
            } else {
                headerbar.setRightImageResource(R.drawable.task_more);
                objMenulistsize = 2;
            }
        }
        //市场活动是特殊的，点开营销活动再点开参与的市场活动成员后，向右点的应该是消息，而不是加号
        if (intent.getStringExtra("name").equals("市场活动成员")) {
            if (nameObj.equals("市场活动")) {
                headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
                objMenulistsize = 0;
            }
        }

        //市场活动是特殊的，市场活动历史向右点的应该是消息，而不是加号
        if (intent.getStringExtra("name").equals("市场活动历史")) {
            headerbar.setRightImageResource(R.drawable.title_bar_lingdang);
            objMenulistsize = 0;
        }
        // Builds a drawable field name from tabStyle plus "_3" and reads its id by reflection; for
        // example, tabStyle "x" looks up R.drawable.x_3. getInt ignores its argument on a static
        // field. If no such drawable exists, the exception is printed and the icon keeps its
        // layout default.
        try {
            Field field = R.drawable.class.getField(tabStyle + "_3");
            int resId = field.getInt(field.getName());
            menu_add_icon.setImageResource(resId);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private boolean shouldInterP() {
        // True only for the prefixes "ocr" and "opt". These lists skip the header button setup,
        // get an adapter built with false, and start nothing from the last branch of itemclick.
        return StringUtils.equals("ocr", prefix) || StringUtils.equals("opt", prefix);
    }

    FrameLayout layoutTop;
    ImageView imgDeletess;

    private RelativeLayout topLayoutBackg;

    @OnClick(R.id.imgDeletes)
    public void imgDeletess() {
        // Hides the banner container that showToast or onResume made visible.
        layoutTop.setVisibility(View.GONE);
    }

    TextView toastHintContent;

    @OnItemClick(R.id.listview)
    public void itemclick(AdapterView<?> parent, View view, final int position, long id) {
        this.id = list.get(position).id;
        // The id was stored with JsonElement.toString, which keeps the JSON quotes. This drops the
        // first and last characters, so the stored text "bef01" with its quotes becomes bef01.
        this.id = this.id.substring(1, this.id.length() - 1);
        if (prefix.equals("bbd")) {
            // Ids starting with bef open SjAndRwDetailActivity as type 1, and ids starting with
            // bfa as type 2. Ids of three characters or fewer, and all others, go to
            // BeauInfoActivity under the "web" extra.
            if ((this.id != null) && (this.id.length() > 3) && (this.id.substring(0, 3).equals("bef"))) {
                SjAndRwDetailActivity.StartSjAndRw(this, 1, this.id);
            } else if ((this.id != null) && (this.id.length() > 3) && (this.id.substring(0, 3).equals("bfa"))) {
                SjAndRwDetailActivity.StartSjAndRw(this, 2, this.id);
            } else {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", this.id);
                startActivity(intent);
            }
        } else if (prefix.equals("bda")) {
            // bftype is stored quoted, like the id. If a row has no type, the field is cleared.
            if (StringUtils.isNotEmpty(list.get(position).bftype)) {
                bftype = list.get(position).bftype;
                // The type is unquoted in the same way as the id, so a stored "remark" with its
                // quotes becomes remark.
                this.bftype = bftype.substring(1, bftype.length() - 1);
            } else {
                this.bftype = "";
            }
            // Only rows whose unquoted type is exactly "remark" open the remark screen. All other
            // rows, including rows without a type, open the web detail page.
            if ("remark".equals(bftype)) {
                Intent intent = new Intent(mContext, RemarkInfoActivity.class);
                intent.putExtra("detailid", this.id);
                intent.putExtra("recordId", recordId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("tag", "beizhu");
                intent.putExtra("tags", "zentario");
                UrlManager manager = UrlManager.getManager();
                String url = manager.getTaskOrScheduleDetailUrl1(this.id);
                intent.putExtra("extra.url", url);
                String action1 = "m=delete";
                // Three watchers are added to a proxy for the schedule refresh action: one for
                // delete, one for save, and one for the today-condition URLs. The third is marked
                // not to call back.
                MonitorParam monitorParam1 = new MonitorParam(new String[]{action1}, 1, new String[]{"taskcondition=today", "m=list&objid=task", "eventcondition=today"}, true, 1);
                String action2 = "m=save";
                MonitorParam monitorParam2 = new MonitorParam(new String[]{action2}, 1, new String[]{"m=query"}, true, 2);
                String action = "com.zentario.mobile.refresh.schedule";
                MonitorParam monitorParam3 = new MonitorParam(new String[]{"taskcondition=today", "eventcondition=today"}, 1, new String[]{"taskcondition=today", "eventcondition=today"}, true, 1);
                monitorParam3.isCallBack = false;
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(action).addMonitorParam(monitorParam1).addMonitorParam(monitorParam2).addMonitorParam(monitorParam3).addHomeMonitor());
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mContext, BeauInfoActivity.class);
            // Falls back to an empty beau.name when the last load gave no related object label.
            if (TextUtils.isEmpty(objApiNameTilte)) {
                intent.putExtra("beau.name", "");
            } else {
                intent.putExtra("beau.name", objApiNameTilte);
            }
            intent.putExtra("beau.id", this.id);
            // For the "ocr" and "opt" prefixes, the tap ends here and the intent is never started.
            if (shouldInterP()) {
                return;
            }
            // Fixed prefixes map to known object names. Any other prefix uses the related object's
            // apiName from the last load, or an empty string if there was none.
            if (StringUtils.equalsIgnoreCase(prefix, "001")) {
                intent.putExtra("beau.nameid", "account");
            } else if (StringUtils.equalsIgnoreCase(prefix, "002")) {
                intent.putExtra("beau.nameid", "opportunity");
            } else if (StringUtils.equalsIgnoreCase(prefix, "003")) {
                intent.putExtra("beau.nameid", "contact");
            } else if (StringUtils.equalsIgnoreCase(prefix, "004")) {
                intent.putExtra("beau.nameid", "lead");
            } else if (StringUtils.equalsIgnoreCase(prefix, "bda")) {
                intent.putExtra("beau.nameid", "attachement");
            } else {
                if (!TextUtils.isEmpty(objApiNameId)) {
                    intent.putExtra("beau.nameid", objApiNameId);
                } else {
                    intent.putExtra("beau.nameid", "");
                }
            }
            startActivity(intent);
        }
    }


    /**
     * Per-row data kept beside the adapter's display text. Both values are kept in the quoted JSON
     * form in which onSuccess read them, or bftype is empty when the row has no type.
     */
    public class DataBeanmultiple {
        public String id;
        public String bftype;//附件类型
    }

    protected void initRefresh() {
        // The pull gesture calls onRefreshBegin, which calls refreshData, and the loading
        // indicator stays visible for at least 1000 ms.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);

        final MaterialHeader header = new DefaultMaterialHeader(this);
        int[] colorss = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colorss);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0, DensityUtils.dpToPixel(mContext, 5));
        header.setPtrFrameLayout(mRefreshLayout);

        mRefreshLayout.setHeaderView(header);

        // The material header is both the header view and a UI handler, so it follows the pull and
        // the refresh state.
        mRefreshLayout.addPtrUIHandler(header);


        mRefreshLayout.setResistance(5);

    }

    private void initRequestData() {
        // Waits 150 ms and then starts a refresh, which goes through onRefreshBegin. init,
        // onResume and the broadcast receiver all call this method.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }

    private void initAdapter() {
        mAdapter = new MultipleNewAdapter(mContext, !shouldInterP());
        mListView.setAdapter(mAdapter);
    }

    private void refreshData() {
        // Sends layoutId, recordId and relatedlistId, plus isMobile for follow-up lists. The
        // result comes back to this activity's onSuccess or onFailure, and both of them stop the
        // header progress started here.
        JsonObject objectdata = new JsonObject();
        objectdata.addProperty("layoutId", layoutId);
        objectdata.addProperty("recordId", recordId);
        objectdata.addProperty("relatedlistId", relatedlistId);
        if (isRelated) {
            objectdata.addProperty("isMobile", true);
        }
        headerbar.beginProgress();
        // Records which parent record this load was for; the field is public.
        returnid = recordId;
        engine.GetMultipleRequest(objectdata, this);
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows the pull only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        refreshData();
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        // Stops both progress indicators and shows the server's message; the rows from the
        // previous load stay in the adapter.
        headerbar.completeProgress();
        mRefreshLayout.refreshComplete();
        Toast.makeText(this, errorInfo.getErrorMessage(), Toast.LENGTH_LONG).show();
    }

    private final String[] types = {"Y", "M", "R", "MR"};

    /**
     * 是否是需要取 ccname 字段显示的类型
     */
    private boolean isTypeC(String type) {
        for (String item : types) {
            if (StringUtils.equalsIgnoreCase(item, type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSuccess(MultipleListmodel model) {
        headerbar.completeProgress();
        mRefreshLayout.refreshComplete();
        // This local list shadows the field. It holds the display buffers, while this.list holds
        // the per-row ids.
        List<StringBuffer> list = new ArrayList<StringBuffer>();
        List<StringBuffer> list1 = new ArrayList<StringBuffer>();
        List<JsonObject> objectbeaudat = model.getRelationData();
        List<JsonObject> refiuid = model.getRelationFieldList();
        List<StringBuffer> refiuid1 = new ArrayList<StringBuffer>();

        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        String relationObjId = model.relationObjId;
        String relationObjLabel = model.relationObjLabel;
        objApiNameId = relationObjId;
        objApiNameTilte = relationObjLabel;
        // For "ocr", the server's field list is replaced by three fixed fields of type S. They are
        // added in the order isdefault, contactname, rolename, and that order sets the order of
        // each row's text.
        if (StringUtils.equals("ocr", prefix)) {
            refiuid = new ArrayList<>();

            JsonObject jsonObject = new JsonObject();

            jsonObject.addProperty("name", "rolename");
            jsonObject.addProperty("label", "角色");
            jsonObject.addProperty("type", "S");

            JsonObject jsonObject2 = new JsonObject();

            jsonObject2.addProperty("name", "contactname");
            jsonObject2.addProperty("label", "名称");
            jsonObject2.addProperty("type", "S");

            JsonObject jsonObject3 = new JsonObject();

            jsonObject3.addProperty("name", "isdefault");
            jsonObject3.addProperty("label", "主要负责人");
            jsonObject3.addProperty("type", "S");

            refiuid.add(jsonObject3);

            refiuid.add(jsonObject2);

            refiuid.add(jsonObject);
        }
        // Cleared so that positions in this.list match only the new rows.
        if (this.list.size() > 0) {
            this.list.clear();
        }
        BeauAboutListEntity beauAboutListEntity = new BeauAboutListEntity();
        List<BeauAboutListEntity.relationDataBean> relationLists = new ArrayList<>();

        HashMap<String, String> temp = new HashMap<>();
        // Adds one identical buffer per record: the name of each field other than "name", each
        // followed by the separator. For fields name, phone and city, every row gets "phone" then
        // "city", each with the separator.
        for (JsonObject temps : objectbeaudat) {
            StringBuffer refiu = new StringBuffer();
            for (JsonObject temp1 : refiuid) {
                if (!"name".equals(temp1.get("name").getAsString())) {
                    refiu.append(temp1.get("name").getAsString() + "分割数据");
                }
            }
            refiuid1.add(refiu);
        }

        // Each record is also parsed into a relationDataBean for the adapter. A null parse result
        // is replaced by an empty bean, so the list keeps exactly one entry per record.
        for (JsonObject temps : objectbeaudat) {
            BeauAboutListEntity.relationDataBean beauAboutListEntity1 = (new Gson()).fromJson(temps, BeauAboutListEntity.relationDataBean.class);
            if (null != beauAboutListEntity1) {
                relationLists.add((new Gson()).fromJson(temps, BeauAboutListEntity.relationDataBean.class));
            } else {
                relationLists.add(new BeauAboutListEntity.relationDataBean());
            }
        }

        for (JsonObject temps : objectbeaudat) {
            StringBuffer beaudat = new StringBuffer();
            StringBuffer beaudat1 = new StringBuffer();//专门用来处理名称的
            StringBuffer remark = new StringBuffer();
            if (refiuid.size() > 0) {
                HashMap<String, String> map = new HashMap<String, String>();
                for (JsonObject ref : refiuid) {
                    String label = ref.get("label").getAsString();
                    String name = ref.get("name").getAsString();
                    // isname is reset for each field. The adapter's setIsname is only ever called
                    // with true, so once any row has a "name" field the adapter is told so.
                    if ("name".equals(name)) {
                        isname = true;
                        mAdapter.setIsname(isname);
                    } else {
                        isname = false;
                    }

                    // The map is keyed by label, so two fields with the same label keep only the
                    // later field's type.
                    map.put(label, ref.get("type").getAsString());
                    //这些类型取 ccname 字段的值
                    if (isTypeC(ref.get("type").getAsString())) {
                        name = name + "ccname";
                    }
                    try {
                        // A missing key makes get return null and throw here. The catch below
                        // skips that field for this row without logging.
                        boolean isnull = temps.get(name).isJsonNull();
                        if (StringUtils.equals("ocr", prefix)) {
                            if (StringUtils.equals("1", temps.get(name).getAsString())) {
                                remark.append(label + "/:是");
                            } else if (StringUtils.equals("0", temps.get(name).getAsString())) {
                                remark.append(label + "/:否");
                            }

                        }

                        if (!isname) {
                            // A JSON null shows as a single space, so label Phone with a null
                            // value gives "Phone/: " followed by the separator.
                            beaudat.append(label + "/:" + (isnull ? " " : temps.get(name).getAsString()) + "分割数据");
                        } else {
                            isName = (isnull ? " " : temps.get(name).getAsString());
                            beaudat1.append(isName);
                        }
                    } catch (Exception e) {

                    }
                }
                rows.add(map);
            }
            // toString keeps the quotes of a string id; itemclick strips them. This also
            // overwrites the id field on every row.
            id = temps.get("id").toString();
            DataBeanmultiple lis = new DataBeanmultiple();
            lis.id = id;

            try {
                // A missing attachtypeOrig gives an empty string; a value that is present keeps
                // its JSON quotes, like the id.
                if (temps.get("attachtypeOrig") != null) {
                    lis.bftype = temps.get("attachtypeOrig").toString();
                } else {
                    lis.bftype = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.list.add(lis);
            // If no label/value text was built, the row shows its name and id joined by the
            // separator. If either key is missing, the error is printed and whatever was built is
            // added.
            if (beaudat.length() > 0) {
                list.add(beaudat);
            } else {
                try {
                    String name = temps.get("name").getAsString();
                    beaudat.append(name + "分割数据");
                    beaudat.append(temps.get("id").getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list.add(beaudat);
            }
            // Only rows with a non-empty name value add to list1, so list1 can be shorter than
            // list and may not line up with it by position.
            if (beaudat1.length() > 0) {
                list1.add(beaudat1);
            }
        }

        // The count text uses tiao_jilu for 0 or 1 rows and tiao_jilus for more; 3 rows give "3"
        // followed by tiao_jilus.
        if (list.size() < 1) {
            empty_loading.empty();
            toutextview.setText("0" + getResources().getString(R.string.tiao_jilu));
            noDataIcom.setVisibility(View.VISIBLE);
        } else {
            if (list.size() > 1) {
                toutextview.setText(list.size() + getResources().getString(R.string.tiao_jilus));
            } else {
                toutextview.setText(list.size() + getResources().getString(R.string.tiao_jilu));
            }
            noDataIcom.setVisibility(View.GONE);
        }
        // The adapter receives the parallel lists before changeData passes it the display texts
        // and the per-row label-to-type maps.
        mAdapter.setname(list1);
        mAdapter.setId(imagenum);
        mAdapter.setListId(refiuid1);
        mAdapter.setLabelList(relationLists);
        mAdapter.changeData(list, (List) rows);

    }

    @Override
    public void showToast(String s) {
        if (!"".equals(s)) {
            if ("保存成功".equals(s)) {

                topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
                topLayoutBackg.setVisibility(View.GONE);
                toastHintContent.setText(getString(R.string.save_success));
                layoutTop.setVisibility(View.VISIBLE);
                new AnimViewUtils().appearToast(topLayoutBackg);
            }
        }
    }

    @Override
    public void onClickLeft(View leftView) {
        finish();
    }

    @Override
    public void onClickRight(View rightView) {
        // Follow-up lists post a menu toggle event from this button instead of creating a record.
        if (isRelated) {
            //发布显示隐藏消息事件
            EventEngine.post(new MenuToggleEvent(false, true));
        } else {
            clicktext();
        }
    }

    public void clicktext() {

        String tilte = headerbar.getTitleText();
        if (null != tilte && (tilte.contains("vent") || "事件".equals(tilte))) {
            isWebView("Event");
            return;
        }
        BeauInfoEntity.ObjMenu objMenu = objMenulist.get(0);
        if (objMenu.relationUrl == null) {
            return;
        }
        // When the URL contains obj= and the runtime flag is false, the three characters after
        // obj= become the prefix; "a?obj=bfa&m=new" gives bfa.
        if (objMenu.relationUrl.toString().contains("obj=") && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            String pre = objMenu.relationUrl.toString();
            String s = pre.substring(pre.indexOf("obj=") + 4, pre.indexOf("obj=") + 7);
            setHttp(s);
        } else {
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            UrlManager manager = UrlManager.getManager();
            String url = manager.getCreatxianggUrl(objMenu.relationUrl.toString());
            intent.putExtra("extra.url", url);
            //保存后刷新本地数据
            MonitorParam monitorParam = new MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(monitorParam).addHomeMonitor());
            intent.putExtra("from", "beauinfo");
            startActivity(intent);

        }
    }

    @OnClick(R.id.right_image)
    public void clicknew() {
        ///显示右侧代办菜单这里改造成隐藏或者展开，剩下的部分用右侧的右侧菜单来做
        if (objMenulistsize == 1) {//只有一个新建方式的时候，直接跳转
            clicktext();
        } else if (objMenulistsize > 1) {//有多种新建方式，那就展开显示隐藏的部分
            showRightPopu();
        } else if (objMenulistsize == 0) { //还有一种没有新建程的，即任务，事件，客户跟进记录，那么就要展开右侧的待办
            menu_R.showMenu();
            // Clears the stored messages, then puts a new MenuRightFragment into the right menu
            // frame each time the menu opens.
            MenuRightFragment.clearMessage();
            MenuRightFragment fragment = new MenuRightFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();
        }
    }

    /**
     * 弹出popwindow
     */
    private void showRightPopu() {
        // Closes any earlier popup and builds one row per creation option, each with its index in
        // a MyMenuClick. Rows with an index above 3 are hidden, so six options show only indexes 0
        // to 3. The last row hides its divider, and note and attachment options hide their icon.
        // The popup opens 390 pixels left of the right image for English and 305 pixels otherwise.
        if (objMenulist == null || ListUtils.isEmpty(objMenulist)) {
            return;
        }
        PopuWindowUtils.dissmiss(mRightMenu);
        int hightLimit = 3;
        View rightContent = View.inflate(mContext, R.layout.layout_popu_container, null);
        LinearLayout holder = (LinearLayout) rightContent.findViewById(R.id.pop_holder);


        for (int i = 0; i < objMenulist.size(); i++) {
            View childView = View.inflate(mContext, R.layout.layout_pop_item, null);
            ImageView img = (ImageView) childView.findViewById(R.id.pop_item_image);
            TextView text = (TextView) childView.findViewById(R.id.pop_item_text);
            ImageView lin = (ImageView) childView.findViewById(R.id.item_line);
            if (i == objMenulist.size() - 1) {
                lin.setVisibility(View.GONE);
            }
            ViewUtils.getViewMeasuredHeight(childView);
            // Inside the loop i is always less than the list size, so the second test is always
            // true and only the index limit decides.
            if (i > hightLimit && i != objMenulist.size() + 2) {
                childView.setVisibility(View.GONE);
            }
            BeauInfoEntity.ObjMenu objMenu = objMenulist.get(i);
            if ("新建备注".equals(objMenu.relationName) || objMenu.relationName.contains("Note")) {
                img.setVisibility(View.GONE);
            } else {
                if ("添加附件".equals(objMenu.relationName) || objMenu.relationName.contains("Add")) {
                    img.setVisibility(View.GONE);
                }
            }
            text.setText(objMenu.relationName);
            text.setTextColor(Color.BLACK);
            childView.setOnClickListener(new MyMenuClick(i));
            holder.addView(childView);
        }
        mRightMenu = new PopupWindow(rightContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRightMenu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mRightMenu.setFocusable(true);
        if ("en".equals(mEns)) {
            mRightMenu.showAsDropDown(rightimg, -390, 0);
        } else {
            mRightMenu.showAsDropDown(rightimg, -305, 0);
        }
    }

    private class MyMenuClick implements View.OnClickListener {

        private int mPosition;

        public MyMenuClick(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Guards against the option list having shrunk since the popup was built.
            if (mPosition < objMenulist.size()) {
                PopuWindowUtils.dissmiss(mRightMenu);
                BeauInfoEntity.ObjMenu objMenu = objMenulist.get(mPosition);
                String url = objMenu.relationUrl != null ? objMenu.relationUrl.toString() : "";
                // A URL without obj= gives an empty s and falls through to the note and web-view
                // checks.
                String s = url.contains("obj=") ? url.substring(url.indexOf("obj=") + 4, url.indexOf("obj=") + 7) : "";
                if ("bef".equals(s) && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                    setCreteHttp("sj");
                } else if ("bfa".equals(s) && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                    setCreteHttp("rw");
                } else if ("新建备注".equals(objMenu.relationName) || objMenu.relationName.contains("Note")) {
                    Intent intent = new Intent(mContext, NewNotesActivity.class);
                    intent.putExtra("recordId", recordId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                    UrlManager manager = UrlManager.getManager();
                    String surl = manager.getUrlByRoot(url);
                    surl = manager.addReturnUrl(surl) + "&isapp=true";
                    intent.putExtra("extra.url", surl);
                    Log.d("objmenuclick", objMenu.relationUrl + "路径");
                    //保存后刷新本地数据
                    MonitorParam monitorParam = new MonitorParam(new String[]{"m=save", "m=query", "type=remark"}, 1, new String[]{"/WeiXin_index.action", "m=query"}, true, 2);
                    intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy(ACTION).addMonitorParam(monitorParam).addHomeMonitor());
                    intent.putExtra("from", "beauinfo");
                    startActivity(intent);

                }
            }
        }
    }

    @Override
    public void register() {
        // Called from init; unRegister is called from onDestroy.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * Only follow-up lists show the count. From 1 to 99 the first badge view shows; above 99 the
     * display switches to the second view; 0 or less hides both. For example, 120 gives
     * setTzView(0) and setNumView(1).
     */
    public void onEventMainThread(MessageNumX messageNumX) {
        if (isRelated) {
            headerbar.setTzText(messageNumX.messageNumX + "");
            if (messageNumX.messageNumX > 0) {
                headerbar.setTzView(1);
                headerbar.setNumView(0);
                if (messageNumX.messageNumX > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                }
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }
    }


    /**
     * Applies the same badge rules as onEventMainThread to the count stored at startup.
     */
    public void MessageSetNCL() {
        if (isRelated) {
            long nofiy = RunTimeManager.getInstance().getMessageNx();
            headerbar.setTzText(nofiy + "");
            if (nofiy > 0) {
                headerbar.setTzView(1);
                headerbar.setNumView(0);
                if (nofiy > 99) {
                    headerbar.setTzView(0);
                    headerbar.setNumView(1);
                }
            } else {
                headerbar.setTzView(0);
                headerbar.setNumView(0);
            }
        }
    }

    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        // Registered on mContext and unregistered in onDestroy.
        mContext.registerReceiver(mSyncReceiver, filter);
    }

    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with ACTION reloads the list after the usual 150 ms delay.
            initRequestData();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver and the event registration are released before the base class is destroyed.
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        unRegister();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads every time the screen comes back. If the user name value stored at
        // runtime equals the save-success text, the banner is shown as well.
        initRequestData();
        if ("保存成功".equals(RunTimeManager.getInstance().getUserName())) {
            //保存成功后弹飘消息
            topLayoutBackg.setVisibility(View.GONE);
            toastHintContent.setText(getString(R.string.save_success));
            layoutTop.setVisibility(View.VISIBLE);
            new AnimViewUtils().appearToast(topLayoutBackg);
        }
    }

    /**
     * 查询新建权限，有权限时再判断走原生还是H5
     *
     * @param et 对象apiName
     */
    public void isWebView(final String et) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("operationType", "add");
        params.addBodyParameter("objectApiName", et);
        LogUtils.d("dddd", Utils.getLogUB() + "getPermission&objectApiName=" + et);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String s, String result) {
                LogUtils.d("H5 ? 接口成功-------------------------", result);
                try {
                    JSONObject js = new JSONObject(result);
                    // Boolean.valueOf is true only for "true", in any case, so any other
                    // permission text counts as denied.
                    if (!Boolean.valueOf(js.getJSONObject("data").getString("permission"))) {
                        //没有权限，给用户提示
                        if ("Task".equals(et)) {
                            Utils.setFaceToast(CreateMultipleListActivity.this, getString(R.string.nopermission_task));
                        } else if ("Event".equals(et)) {
                            Utils.setFaceToast(CreateMultipleListActivity.this, getString(R.string.nopermission_event));
                        }
                    } else {
                        if ("Task".equals(et)) {
                            setCreteHttp("rw");
                        } else if ("Event".equals(et)) {
                            setCreteHttp("sj");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response is printed and nothing opens.
                    return;
                }


            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    /**
     * Calls checkIsApp. If data.istask is true, it opens the native event or task form. Otherwise
     * it requests record types with bef for "sj" and bfa for anything else. Request failures are
     * ignored.
     */
    public void setCreteHttp(final String str) {

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkIsApp");

        LogUtils.d("判断原生和H5的 url-------------------------", UrlManager.getInterfaceUrl() + "?serviceName=getSelectValue");

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<IsWebBean.Datasa>(IsWebBean.Datasa.class) {
            @Override
            public void handleSuccess(IsWebBean.Datasa string, String result) {

                LogUtils.d("H5 ? 接口成功-------------------------", result);
                IsWebBean fieldPositionData = new Gson().fromJson(result, IsWebBean.class);
                if (fieldPositionData.data.istask) {
                    if ("sj".equals(str)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(str)) {
                        setHttp("bef");
                    } else {
                        setHttp("bfa");
                    }
                }
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    /**
     * Passes the current time as the start time, plus the related record when caeid is not empty.
     */
    public void setIntentEvent() {
        Intent i = new Intent(CreateMultipleListActivity.this, NewEventActivity.class);
        i.putExtra("clickTime", new Date());//新建页面传递打开开始时间
        if (StringUtils.isNotEmpty(caeid)) {
            if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                i.putExtra("editMingChengName", caename);
                i.putExtra("editMingChengId", caeid);
            } else {
                i.putExtra("editXiangGuanName", caename);
                i.putExtra("editXiangGuanId", caeid);
            }
        }
        startActivity(i);
    }

    /**
     * Same routing of the related record as setIntentEvent. Any exception is swallowed, and then
     * no task screen opens.
     */
    public void setIntentTask() {
        try {
            Intent i = new Intent(CreateMultipleListActivity.this, NewTaskActivity.class);
            if (StringUtils.isNotEmpty(caeid)) {
                if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3))) {
                    i.putExtra("editMingChengName", caename);
                    i.putExtra("editMingChengId", caeid);
                } else {
                    i.putExtra("editXiangGuanName", caename);
                    i.putExtra("editXiangGuanId", caeid);
                }
            }
            startActivity(i);
        } catch (Exception e) {

        }
    }

    /**
     * Opens a URL in the web view with a save watcher on the schedule refresh action.
     */
    public void newEvery(String url) {
        MonitorParam monitorParam = new MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(monitorParam).addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    /**
     * The parameter shadows the prefix field. The record types returned for it are stored in
     * DataBean_x before createOtherObjects uses them.
     */
    public void setHttp(final String prefix) {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> s, String result) {
                try {
                    CreateMultipleListActivity.this.DataBean_x = s;
                    createOtherObjects(prefix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleFailure(String msg) {

            }
        });
    }

    /**
     * Two or more record types open the chooser screen with the whole list. Otherwise
     * MasterSalveActivity opens directly, with RecordTypeID only when there is exactly one type;
     * zero types send no RecordTypeID.
     */
    private void createOtherObjects(String prefix) {
        isdaizhizhashicae = true;
        if (null != DataBean_x && DataBean_x.size() >= 2) {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("prefix", prefix);
            bundle.putString("objapiname", mEntityNameID);
            bundle.putString("caeid", caeid);
            bundle.putString("caename", caename);
            intent.putExtra("relationfieldid", relationFieldId);
            intent.putExtras(bundle);//向选择页面传值
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", prefix);
            intent.putExtra("objapiname", mEntityNameID);
            intent.putExtra("caeid", caeid);
            intent.putExtra("caename", caename);
            intent.putExtra("relationfieldid", relationFieldId);
            if (null != DataBean_x && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        }
    }

    /**
     * Builds the right sliding menu and attaches it to this activity with a placeholder view;
     * clicknew later fills its frame with MenuRightFragment.
     */
    private void initMenu() {
        // configure the menu
        menu_R = new SlidingMenu(this);
        menu_R.setMode(1);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(2);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, 1);

        // set the Behind View
        LayoutInflater inflater = LayoutInflater.from(this);
        View rightMenuView = inflater.inflate(R.layout.right_menu_id, null);

        menu_R.setMenu(rightMenuView);
    }
}
