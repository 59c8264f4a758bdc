/*
 * Shows the records of one object type, using the name, id, URL and image id from the intent
 * extras, with a pull-to-refresh list of saved filter views and recently accessed records, plus
 * search, a right sliding menu and record creation. Each resume starts a refresh: onRefreshBegin
 * posts getRecentAccessRecord, and its success handler parses the recent records into recentDate
 * and putmap and calls requestFilter, which installs the adapter and the row click routing.
 * Creation on obj=003 or obj=004 URLs first requests permissions through CallLogDao, and the
 * JurisdictionEvent delivered by EventEngine opens a popup. Its two callbacks either import a
 * picked contact or open the web form, or go to RecordtypeActivity when setHttpjllx loaded at
 * least two record types. The header badge follows RunTimeManager's count and MessageNumX events.
 */
package com.zentario.mobile.view.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.dialog.CreatePopwindow;
import com.zentario.mobile.entity.JurisdictionEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.optionsenty.NearClickInfoEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.CenterDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click, popup, event, dialog, pull-to-refresh and title bar listener, so most
 * flows come back into methods of this class.
 */
public class NewOptionsActivity extends BaseActivity implements View.OnClickListener, CreatePopwindow.CreatPop,
        IEventLife, CenterDialog.OnCenterItemClickListener, PtrHandler, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarBtnSearchClickListener{

    @Bind(R.id.chatmes_menubtn)
    ImageView chatmesMenubtn;
    @Bind(R.id.textView1)
    TextView textView1;
    @Bind(R.id.sousuo_kuang)
    RelativeLayout sousuoKuang;
    @Bind(R.id.menu_filter)
    ImageView menuFilter;
    @Bind(R.id.message_num_tz)
    TextView messageNumTz;
    @Bind(R.id.message_num_99)
    TextView messageNum99;
    @Bind(R.id.type_icon)
    ImageView typeIcon;
    @Bind(R.id.type_name)
    TextView typeName;
    @Bind(R.id.new_xj)
    TextView newXj;
    @Bind(R.id.option_listview)
    ListView optionListview;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @Bind(R.id.et_search_content)
    Button et_search_content;

    /**
     * Filled only from a contact picked in onActivityResult, and used there to build the import
     * URL.
     */
    protected String username;
    protected String usernumber;
    private SlidingMenu menu_R;
    private CreatePopwindow popwindow;
    /**
     * The obj= value in this URL decides which create flow is used, and every screen opened from
     * here receives it as "extra.url".
     */
    private String mNewUrl;  //创建的url
    private String callLog;
    private Cursor phone;
    private Cursor cursor;
    private String drlxrurl;
    private boolean lxrqx;
    private String mEntityId;
    /**
     * Also used by initHeader to look up the type icon drawable by name.
     */
    private String ImageID;//图片id
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private int mShiTuSelectPos = -1;
    private List<BeauListFilterEntity.SearchView> listSerch = new ArrayList<>();
    private BeauPresenter.FilterCondition mFilterCondition = null;
    private String mEntityName = "对象列表";
    private String uri_raw = "content://com.android.contacts/raw_contacts";
    private String uri_phone = "content://com.android.contacts/data/phones";
    @Bind(R.id.load_more_list_view_ptr_frame)
    PtrFrameLayout mRefreshLayout;

    private boolean iscreate = false;//是否是取决创建的标志位，标志位确定才能是creatpop的dialog才能进入
    private BeauEventList.JurisdictionEvent event;
    private CallLogDao callLogDao;
    /**
     * Passed to BeauInfoActivity as "befnex"; nothing in this class adds to it.
     */
    List<String> list  = new ArrayList<>();
    /**
     * Rebuilt on every successful recent-records response. Each entry maps a grid header label to
     * that row's value.
     */
    List<Map<String,String>> putmap = new ArrayList<>();
    private CenterDialog centerDialog;
    @Bind(R.id.zwjl_op)
    FrameLayout zwjlop;
    /**
     * Parsed from the getRecentAccessRecord response and read by requestFilter's callback to
     * decide whether the empty placeholder is shown.
     */
    private NearClickInfoEntity recentDate;
    /**
     * Three characters taken after "obj=" in mNewUrl, for example "003" from a URL containing
     * "obj=003&m=new".
     */
    private String prefix;
    /**
     * Number of record types from getObjRecordTypeList. It stays 0 until that response arrives, so
     * the create callbacks take their fewer-than-two branch until then.
     */
    private int jilusize;
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    @Override
    public void ondismiss() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_options;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initHeader();
        register();
        initMenu();
        initEdit();
        initRefresh();


        // Starts loading record types early so that jilusize and DataBean_x are usually set before
        // the user opens the create popup.
        setHttpjllx();



        // The dialog shown when the contacts query returns nothing. Only its sure button is
        // handled, in OnCenterItemClick.
        centerDialog = new CenterDialog(mContext, R.layout.dialog_layout, new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        // 对话框按钮点击监听
        centerDialog.setOnCenterItemClickListener(this);

        mFilterCondition = new BeauPresenter.FilterCondition();

        et_search_content.setVisibility(View.VISIBLE);
        newXj.setOnClickListener(this);
        menuFilter.setOnClickListener(this);
        chatmesMenubtn.setOnClickListener(this);
        // One popup is reused for every create tap; its choices come back as creatOne and
        // creatTow.
        popwindow = new CreatePopwindow(mContext,"up");
        popwindow.setOnCreatPopListener(this);
    }

    /**
     * The 150 ms delay lets autoRefresh run on a laid-out frame. autoRefresh then calls
     * onRefreshBegin, which starts the network chain.
     */
    private void initRequestData() {
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }

    private void initRefresh() {
        // Keeps the refresh header visible for at least 1000 ms even when the response returns
        // sooner.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        // This key stores this screen's last update time apart from other refresh headers.
        header.setLastUpdateTimeKey("refreshdownone1");
        getResources().getIntArray(R.array.google_colors);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }

    //列表筛选
    private void requestFilter() {
        // Second step of the refresh chain, called from setHttp's success handler. Every response,
        // even an empty one, ends the refresh animation.
        mBeauPresenter.getBeanFilter(mEntityId, new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> object = response.body();
                mRefreshLayout.refreshComplete();
                // With no body, nothing is shown.
                if(object == null) {
                    return;
                }

                if(!object.isSuccess()) {
                    Toast.makeText(mContext, object.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // When the filter has no search views, one "全部"+entity-name placeholder is added
                // so the list still has a first row, and the empty-records view is toggled by the
                // recent row count.
                final BeauListFilterEntity mFilter = (BeauListFilterEntity) JsonUtil.fromJson(object.getData(), BeauListFilterEntity.class);
                if (mFilter.search_view.size() == 0) {
                    BeauListFilterEntity.SearchView searchView = new BeauListFilterEntity.SearchView();
                    searchView.label = "全部" + mEntityName;
                    searchView.name = "全部" + mEntityName;
                    mFilter.search_view.add(searchView);
                    if (recentDate.getData().getGridValue().size() == 0) {
                        zwjlop.setVisibility(View.VISIBLE);
                    } else {
                        zwjlop.setVisibility(View.GONE);
                    }

                }
                final NewOptionAdapter madapter;
                // The adapter receives the recent records and their label maps. mFilter is used
                // only by the click routing below.
                madapter = new NewOptionAdapter(mContext, recentDate, putmap);
                optionListview.setAdapter(madapter);
                optionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        BeauListFilterEntity.SearchView searchview = null;
                        // The row index picks the target, with t = min(search_view size, 5). For 7
                        // search views, rows 0–3 open BeauListActivity with that view, row 4 opens
                        // SearchViewActivity with all views, and rows 5 onward open record
                        // details. With 2 views, rows 0–1 are filters and row 2 onward are
                        // records.
                        if (i < (mFilter.search_view.size() < 5 ? mFilter.search_view.size() : 5)) {
                            if (i < 4) {
                                searchview = (BeauListFilterEntity.SearchView) madapter.getItem(i);
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(mContext, BeauListActivity.class);
                                if (searchview != null) {
                                    bundle.putSerializable("searchview", searchview);
                                    intent.putExtras(bundle);
                                }
                                intent.putExtra("prefix", prefix);
                                intent.putExtra("extra.id", mEntityId);
                                intent.putExtra("extra.name", mEntityName);
                                intent.putExtra("imageId", ImageID);
                                intent.putExtra("extra.url", mNewUrl);
                                startActivity(intent);
                            } else {
                                // The full list is passed so the next screen can show the views
                                // that did not fit in the first four rows.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("listsearch", (Serializable) mFilter.search_view);
                                Intent intent_more = new Intent(mContext, SearchViewActivity.class);
                                intent_more.putExtra("extra.id", mEntityId);
                                intent_more.putExtra("extra.name", mEntityName);
                                intent_more.putExtra("imageId", ImageID);
                                intent_more.putExtra("extra.url", mNewUrl);
                                intent_more.putExtra("prefix", prefix);
                                intent_more.putExtras(bundle);
                                startActivity(intent_more);
                            }
                        } else {
                            // Rows at or past the filter threshold are cast to recent-record rows
                            // and opened read-only.
                            NearClickInfoEntity.DataBean.GridValueBean dataBean = (NearClickInfoEntity.DataBean.GridValueBean) madapter.getItem(i);
                            enterInfo(dataBean, false);
                        }
                    }


                });
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                mRefreshLayout.refreshComplete();
            }

        });
    }


    /**
     * Reads the intent extras and sets the titles and the icon. A missing extras bundle leaves the
     * defaults "对象列表", an empty id and a null URL.
     */
    private void initHeader() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarBtnSearchClickListener(this);
        headerbar.setBarSearchView(1);

        headerbar.setLeftImage(getResources().getDrawable(R.drawable.setting_icon_sceleter));
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            mEntityName = extras.getString("extra.name", "对象列表");
            mEntityId = extras.getString("extra.id", "");
            mNewUrl = extras.getString("extra.url","");
            ImageID = extras.getString("imageId","");
            callLog = extras.getString("callLog","");
            if(!TextUtils.isEmpty(mNewUrl)) {
                // Takes the three characters after "obj=". If "obj=" is missing, indexOf returns
                // -1 and the range becomes 3 to 6.
                prefix = mNewUrl.substring(mNewUrl.indexOf("obj=") + 4, mNewUrl.indexOf("obj=") + 7);
            }
        }
        typeName.setText(mEntityName);
        textView1.setText(getResources().getString(R.string.search_sousuo) + " " + mEntityName);
        headerbar.setSearchContent(getResources().getString(R.string.search_sousuo) + " " + mEntityName);
        try {
            // The icon drawable is found by name through reflection, as ImageID plus "_1". If no
            // such field exists, the exception is printed and the icon keeps its layout default.
            Field field = R.drawable.class.getField(ImageID + "_1");
            // The field is static, so the argument passed to getInt is ignored.
            int resID = field.getInt(field.getName());
            typeIcon.setImageBitmap(null);
            typeIcon.setBackgroundResource(resID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the list and resyncs the badge on each return to this screen, so records created
     * elsewhere show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initRequestData();
        MessageSetNCL();//消息的刷新
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through NewOptionsActivity$$ViewBinder. init depends on this
        // having happened.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.chatmes_menubtn:
                finish();
                break;
            // Same action as the title bar's right button: it opens the right menu and replaces
            // its frame with a fresh MenuRightFragment.
            case R.id.menu_filter:
                menu_R.showMenu();
                MenuRightFragment.clearMessage();
                MenuRightFragment rightFragment = new MenuRightFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commit();
                break;
            case R.id.new_xj:
                clickCreate();
                break;
        }
    }

    /**
     * For obj=003 or obj=004 the prepared intent is not started here; those types go through the
     * permission check and the popup instead.
     */
    private void clickCreate() {
        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
        intent.putExtra("daoruurl",mNewUrl);
        // The proxy is built under the "com.zentario.mobile.refresh" action, with monitor params
        // for URLs containing m=save and m=query. Every web form opened from this class uses the
        // same setup.
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                .addMonitorParam(monitorParam).addHomeMonitor());
        if (mNewUrl.contains("obj=003")||mNewUrl.contains("obj=004")){
            //判断是否有权限
            getJurisdiction();

        }else{
            startActivity(intent);
        }

    }

    /**
     * Sets iscreate before the asynchronous request, so only a JurisdictionEvent answering this
     * tap opens the popup. If the URL holds both codes, two requests are sent.
     */
    private void getJurisdiction() {
        iscreate = true;
        callLogDao = new CallLogDaoImpl();
        event = new BeauEventList.JurisdictionEvent();
        if (mNewUrl.contains("obj=003") ){
            callLogDao.getJurisdiction("003",event);
        }
        if (mNewUrl.contains("obj=004") ){
            callLogDao.getJurisdiction("004",event);
        }
    }

    /**
     * First popup choice. If the contacts query returns no row, the settings dialog is shown;
     * otherwise a contact is picked, or record types are chosen first.
     */
    @Override
    public void creatOne() {
        selectData();//判断是否有通讯录权限
        if (lxrqx){
            centerDialog.show();//没有
        }else{
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            intent.putExtra("daoruurl",mNewUrl);
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                    .addMonitorParam(monitorParam).addHomeMonitor());
            // With fewer than two record types, the contact picker opens directly under request
            // code 666, which onActivityResult handles.
            if (jilusize<2){
                Uri uri = ContactsContract.Contacts.CONTENT_URI;
                Intent intent1 = new Intent(Intent.ACTION_PICK,uri);
                startActivityForResult(intent1,666);
            }else{
                Intent intent2 = new Intent(mContext, RecordtypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                bundle.putString("mRecordId", mEntityId);
                // The "drlxr" marker tells RecordtypeActivity this creation came from the contact
                // import choice, unlike the same call in creatTow.
                bundle.putString("drlxr","drlxr");
                bundle.putString("MURL", mNewUrl);
                intent2.putExtras(bundle);
                startActivity(intent2);
            }
        }
    }

    /**
     * Second popup choice: it creates without a contact. It opens the web form directly when there
     * are fewer than two record types, and otherwise lets the user pick a type first.
     */
    @Override
    public void creatTow() {
        if (jilusize<2){
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
            intent.putExtra("daoruurl",mNewUrl);
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                    .addMonitorParam(monitorParam).addHomeMonitor());
            startActivity(intent);
        }else{
            Intent intent2 = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("mRecordId", mEntityId);
            bundle.putString("MURL", mNewUrl);
            intent2.putExtras(bundle);
            startActivity(intent2);
        }
    }


    /**
     * Right-side menu that can only be opened from code, since touch-to-open is disabled. Its
     * content frame is filled by the menu button handlers.
     */
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置滑动菜单的效果
        menu_R.setOffsetFadeDegree(0.4f);

        // SLIDING_CONTENT makes only the content area slide, leaving the window decor in place.
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        View right_menu = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(right_menu);
    }

    /**
     * Badge update driven by EventEngine. For a count of 0 both indicators are hidden, for 5 the
     * first indicator is shown, and for 150 the overflow indicator is shown instead.
     */
    public void onEventMainThread(MessageNumX event){

        headerbar.setTzText(event.messageNumX + "");
        if(event.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if(event.messageNumX > 99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Same badge rules as the MessageNumX handler, but it reads the stored count, so the badge is
     * right after resume even if no event arrived.
     */
    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(messageNx+"");
        if(messageNx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if(messageNx > 99){
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    public void onEventMainThread(BeauEventList.BeauListFilterEvent event) {

    }

    /**
     * Paired with unRegister in onDestroy. Between the two calls, onEventMainThread handlers
     * receive events.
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
     * Opens the detail screen for one recent record. isEditJump adds the "chatter" flag, and
     * callers here always pass false.
     */
    private void enterInfo(NearClickInfoEntity.DataBean.GridValueBean entity, boolean isEditJump) {
        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("beau.name", mEntityName);
        intent.putExtra("beau.nameid", mEntityId);
        intent.putExtra("beau.imageid", ImageID);
        if(isEditJump) {
            intent.putExtra("chatter", "chatter");
        }
        intent.putExtra("beau.id", entity.getId());
        intent.putExtra("OBJID",entity.getOwnerid());
        intent.putExtra("OBJNAME",entity.getOwneridccname());
        // A non-empty callLog extra from the launching intent is passed on as the "addphone"
        // marker.
        if (callLog!=null&&callLog.length()!=0){
            intent.putExtra("callLog","addphone");
        }
        intent.putStringArrayListExtra("befnex",(ArrayList<String>)list);
        intent.putExtra("beau.edit", isEditJump);
        startActivity(intent);
    }


    /**
     * Unregisters so EventEngine no longer delivers events to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    @Override
    public void onClickLeft(View v) {

    }

    @Override
    public void onClickRight(View v) {
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment rightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commit();
    }

    @Override
    public void onBtnSerchClick(View v) {
        clickSearch();
    }


    /**
     * First step of the refresh chain, started by onRefreshBegin. Failure ends the refresh here,
     * and success ends it through requestFilter.
     */
    public void setHttp(){
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getRecentAccessRecord");
        params.addBodyParameter("prefix",prefix);
        // The response is used twice: typed as dataBean for the row and header counts, and as raw
        // JSON so each row's value can be read by header field name.
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<NearClickInfoEntity.DataBean>(NearClickInfoEntity.DataBean.class) {
            @Override
            public void handleFailure(String ex) {
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void handleSuccess(NearClickInfoEntity.DataBean dataBean,String json) {
                // requestFilter is sent before recentDate and putmap are filled below. Its
                // callback reads both when its own response arrives.
                requestFilter();

                Gson gson = new Gson();
                recentDate = gson.fromJson(json, NearClickInfoEntity.class);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonobject = new JSONObject(jsonObject.get("data").toString());
                    JSONArray jsonArray = jsonobject.getJSONArray("gridValue");
                    // Cleared before rebuilding, so rows from an earlier refresh do not pile up.
                    putmap.clear();
                    for (int i=0;i<dataBean.getGridValue().size();i++){
                        JSONObject json1 = jsonArray.getJSONObject(i);
                        Map<String,String> map = new HashMap<>();
                        for(int j=0;j<dataBean.getGridHeader().size();j++){
                            // Keys are header labels and values come from the header's fieldName,
                            // with "" where the row lacks it. A header (label "Name", fieldName
                            // "name") and row {"name":"A"} give {"Name":"A"}.
                            map.put(dataBean.getGridHeader().get(j).getLabel(), json1.optString(dataBean.getGridHeader().get(j).getFieldName()));
                        }
                        putmap.add(i,map);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Answer to getJurisdiction. The popup opens only when query and add are both granted and a
     * create tap is pending. Any non-error event resets iscreate.
     */
    public void onEventMainThread(BeauEventList.JurisdictionEvent event) {
        if (event.isError()){
        }else{
            JurisdictionEntity data = event.getData();
            if (data.query && iscreate) {
                if (data.add) {
                    popwindow.setBackgroundAlpha(0.4f);
                    popwindow.showPopupWindowDown(newXj);
                } else {
                    if (mNewUrl.contains("obj=003") ) {
                    }
                    if (mNewUrl.contains("obj=004") ){
                    }
                }
            }
            iscreate = false;
        }
    }

    /**
     * Used only as a readability check for contacts. lxrqx ends true when the raw contacts query
     * returns null or no rows. Only the first contact and its numbers are read into the returned
     * list.
     */
    private List<Map<String,String>> selectData() {
        lxrqx = false;
        contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(Uri.parse(uri_raw), new String[]{"_id", "display_name"}, null, null, null);
        List<Map<String, String>> list = new ArrayList<Map<String,String>>();
        if (cursor != null && cursor.moveToNext()) {
            String id = cursor.getString(0);
            String name = cursor.getString(1);
            Map<String, String> map = new HashMap<String, String>();
            map.put("_id", id);
            map.put("display_Name", name);
            // Gets every number of that raw contact, each followed by a newline, and closes the
            // inner cursor before it is stored.
            Cursor query = contentResolver.query(Uri.parse(uri_phone), new String[]{"data1"}, "raw_contact_id=?", new String[]{id}, null);
            StringBuffer sb = new StringBuffer();
            while (query != null && query.moveToNext()) {
                sb.append(query.getString(0)    +"\n" );
            }
            if (query != null) {
                query.close();
            }
            map.put("data1", sb.toString());
            list.add(map);
        }else{
            lxrqx = true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    /**
     * Loads the record types for this object. Only obj=003 or obj=004 URLs send a prefix. A
     * failure leaves jilusize at 0 and DataBean_x null.
     */
    public void setHttpjllx(){
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        if (mNewUrl.contains("obj=003")) {
            params.addBodyParameter("prefix","003");
        }
        if (mNewUrl.contains("obj=004")) {
            params.addBodyParameter("prefix","004");
        }

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<BeauRecordTypeEntity.DataBean>(BeauRecordTypeEntity.DataBean.class) {
            @Override
            public void handleFailure(String ex) {
            }

            @Override
            public void handleSuccess(List<BeauRecordTypeEntity.DataBean> list,String json) {
                try {
                    // DataBean_x is passed to RecordtypeActivity, which is only opened when
                    // jilusize is 2 or more.
                    jilusize = list.size();
                    DataBean_x = list;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The sure button opens system settings and closes this screen. Any other button does nothing
     * here.
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        if (view.getId()==R.id.dialog_sure){
            startActivity(new Intent(Settings.ACTION_SETTINGS));
            finish();
        }
    }

    private  void initEdit() {
        et_search_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSearch();
            }
        });
    }
    /**
     * Also called from the title bar search button. The button's current text is sent as the
     * search term, along with the same extras used for filter rows.
     */
    public void clickSearch(){
        InputMethodManager inputManager =
                (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        // Hides the keyboard before leaving, so it does not stay over the next screen.
        inputManager.hideSoftInputFromWindow(et_search_content.getWindowToken(), 0);

       String seartext = et_search_content.getText().toString();
        Intent search_intent = new Intent(mContext,BeauListActivity.class);
        search_intent.putExtra("search",seartext);
        search_intent.putExtra("prefix", prefix);
        search_intent.putExtra("extra.id", mEntityId);
        search_intent.putExtra("extra.name", mEntityName);
        search_intent.putExtra("imageId", ImageID);
        search_intent.putExtra("extra.url", mNewUrl);
        startActivity(search_intent);

    }

    /**
     * Allows a pull only when the list is scrolled to its top, so normal scrolling is not taken as
     * a refresh.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, optionListview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        setHttp();

    }

    private ContentResolver contentResolver;
    /**
     * Builds the create URL from the picked contact. It only runs for an OK result on an obj=003
     * or obj=004 URL with request code 666.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK||!( (mNewUrl.contains("obj=003")||mNewUrl.contains("obj=004"))) ) {
            return;
        } else if (requestCode == 666) {
            ContentResolver contentResolver = getContentResolver();
            //处理查找的数据
            Uri uri1 = data.getData();
            cursor = getContentResolver().query(uri1, null, null, null, null);
            //由于得到的cursor只会定位在表头的位置，所以这里把游标移动到第一条记录的位置
            if (cursor == null) {
                return;
            }
            // The cursor starts before the first row, so it must be moved before any column is
            // read.
            cursor.moveToFirst();
            //取得联系人名字
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            // Spaces are removed from the name before it is URL-encoded.
            username = cursor.getString(nameFieldColumnIndex).replaceAll(" ", "");
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            phone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = ?", new String[]{ContactId}, null);
            usernumber = null;
            // Each number overwrites the one before, so the contact's last number is used. A
            // contact with no numbers leaves usernumber null, which becomes "".
            while (phone.moveToNext()){
                int phoneFieldColumnIndex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                usernumber = phone.getString(phoneFieldColumnIndex);
                usernumber = usernumber.replaceAll(" ", "");
            }
            phone.close();
            cursor.close();
            if (usernumber == null) {
                usernumber = "";
            }
            // An 11-character number goes into "shouji" for obj=003 or "phone" otherwise, and any
            // other length goes into "dianhua". "123 4567 8901" becomes "12345678901", which is 11
            // characters, so it goes to "&shouji=" on an obj=003 URL.
            if (usernumber.length()==11){
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl)+ "&name="+ Uri.encode(username)+ (mNewUrl.contains("obj=003")?"&shouji=":"&phone=") +Uri.encode(usernumber);
            }else{
                drlxrurl = UrlManager.getManager().addReturnUrl(mNewUrl)+ "&name="+ Uri.encode(username) + "&dianhua=" + Uri.encode(usernumber);
            }

            // Opens the web form prefilled with the contact, using the same refresh proxy as a
            // blank create.
            Intent intent2 = new Intent(mContext, CloudWebViewActivity.class);
            intent2.putExtra("extra.url", drlxrurl);
            intent2.putExtra("daoruurl",mNewUrl);
            WebSyncDefaultProxy.MonitorParam monitorParam_daoru = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"},
                    1, new String[]{"m=query"}, true, 3);
            intent2.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                    .addMonitorParam(monitorParam_daoru).addHomeMonitor());
            startActivity(intent2);
        }


    }
}
