/*
 * Home screen fragment that shows a three-column grid of menu tabs and sends each tap to a native
 * screen or a web page. initData builds the tab list. On first use it takes four built-in tabs
 * plus the server's main-menu tabs, minus an ignore list. After that it restores a per-user saved
 * list and reconciles it with the activity's menus. An "add" tile always ends the list. Event-bus
 * events rebuild or replace the list. onResume fetches the pending-approval count and updates the
 * title bar badges. Per-user SharedPreferences (isFirstIn, language) link the first-run and saved
 * paths.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RecyGridAdapter;
import com.zentario.mobile.bean.daiShenPin;
import com.zentario.mobile.bean.shouyerefrence;
import com.zentario.mobile.db.NearClickDB;
import com.zentario.mobile.entity.NearClickEntity;
import com.zentario.mobile.event.refresh.RefreshMainMenuEvent;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.MenuManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.model.MainApproNum;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.ListDataSave;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.NewMenuFilterActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainCustomActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.OnProfileChangedListener;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.WebViewActivtiy;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

import org.xutils.http.RequestParams;

/**
 * Acts as its own pull-to-refresh handler and title bar listener. The host activity must be a
 * MainUIActivity that also implements OnProfileChangedListener, because both casts happen during
 * init.
 */
public class MainUIFragment extends BaseFragment implements java.io.Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener {
    private static final MenuTabModel MenuTabModel = null;

    ZentaRioTitleBar headerbar;

    private RecyclerView mGridView;

    TextView backCustomKanBan;

    private RecyGridAdapter mAdapter;

    TextView message_num_tz;
    TextView message_num_99;

    /**
     * The language is read once, when the fragment is created. initData compares it with the
     * stored language to decide whether saved tab names need translating again.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * This list backs the grid adapter, and a grid position indexes straight into it. Once
     * initData finishes, its last element is the addmore tile.
     */
    private List<MenuTabModel> currentShowList;
    private FrameLayout frameLayout;
    ListDataSave datasave;
    private List<MenuTabModel> currentShowListnew = new ArrayList<MenuTabModel>();
    private List<MenuTabModel> menuTabsAll;
    private List<MenuTabModel> menuTabsFour;
    private MenuTabModel addmore;
    private List<MenuModel> menusend;
    private String language;

    /**
     * Copied from the activity in isfirst. It selects which built-in tabs initData adds and
     * whether the dashboard button is shown: 22, 11 or any other value.
     */
    public int mF;

    /**
     * True until the user saves a layout, which happens through the shouyerefrence event. It
     * chooses between the first-run branch and the saved-list branch of initData.
     */
    Boolean isFirstIn = true;

    Map<String, Boolean> map = new TreeMap<String, Boolean>();
    private int mCount;

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return super.getLayoutInflater(savedInstanceState);
    }

    /**
     * The last pending-approval count string from the server, also pushed into RunTimeManager.
     */
    String daiNum = null;


    @Override
    public int getLayoutId() {
        return R.layout.main_main;
    }

    private OnProfileChangedListener mListener;

    @Override
    public void init() {

        SaveTemporaryData.isEventAndTask = false;
        SaveTemporaryData.detailDyamic = "";
        showWaintingno();
        isLogin();
        isfirst();
        super.init();
        // Registration routes the onEventMainThread overloads below to this fragment. onDestroy
        // removes it again.
        EventEngine.register(this);
        initView();
        initData();
        initCustom();

        initRefresh();
    }

    PtrClassicFrameLayout mRefreshLayoutx;

    /**
     * A minimum loading time of 1000 ms keeps the refresh header visible for at least one second.
     * The header stores its last-update time under the given key, so any other header using the
     * same key shares that timestamp.
     */
    private void initRefresh() {
        // This throws a ClassCastException if the host activity does not implement
        // OnProfileChangedListener.
        mListener = (OnProfileChangedListener) getActivity();
        mRefreshLayoutx.setLoadingMinTime(1000);
        mRefreshLayoutx.setPtrHandler(this);
        // 缓存key
        String key = "refreshdownseven";
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        header.setLastUpdateTimeKey(key);
        mRefreshLayoutx.setHeaderView(header);
        mRefreshLayoutx.addPtrUIHandler(header);
    }


    /**
     * The preferences file is named after the current user id, so each user has separate flags.
     * Defaults apply when nothing is stored: isFirstIn is true and language is "zh".
     */
    public void isfirst(){

        mF=((MainUIActivity)getActivity()).setInt();

        SharedPreferences settings = mContext.getSharedPreferences(RunTimeManager.getInstance().getUserId(),Context.MODE_PRIVATE);
        isFirstIn = settings.getBoolean("isFirstIn", true);
        language = settings.getString("language", "zh");
        // This is the placeholder view that initData and the shouyerefrence handler show when no
        // real tabs remain.
        frameLayout=(FrameLayout)findViewById(R.id.tishi);

    }


    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarSearchClickListener(this);
        headerbar.setTitle(getString(R.string.home));
        headerbar.setSearchGoneView(1);
        headerbar.setLeftImageGone();
        mGridView = (RecyclerView) findViewById(R.id.gridview);
        // The saved tab layout is read and written through this store, keyed by user id.
        datasave=new ListDataSave(mContext,"baiyu");

    }


    /**
     * The lists are rebuilt from scratch on every call, including each RefreshMainMenuEvent, and a
     * new adapter is attached each time. The built-in tabs use fixed ids such as "task1201". The
     * saved-list branch matches on these ids, so changing an id orphans tabs that users have
     * already saved.
     */
    public void initData() {

        menuTabsAll = new ArrayList<MenuTabModel>();
        menuTabsFour=new ArrayList<MenuTabModel>();
        menuTabsAll.clear();
        menusend = new ArrayList<MenuModel>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        currentShowList = new ArrayList<MenuTabModel>();
        currentShowList.clear();
        MenuTabModel taskTab = new MenuTabModel();
        taskTab.id = "task1201";
        taskTab.url = "url:task";
        taskTab.tab_style = "style:task";
        taskTab.tabStyle = "style:task";

        // English names are used only when the runtime language is exactly "en". Any other value
        // gets the Chinese names.
        if ("en".equals(mEns)) {
            taskTab.tabName = "Activities";
            taskTab.tab_name = "Activities";
        } else {
            taskTab.tabName = "日程事件";
            taskTab.tab_name = "日程事件";
        }
        taskTab.imageId = "cloudtabtask";
        taskTab.objId = "android:task";


        MenuTabModel approvalTab = new MenuTabModel();
        approvalTab.id = "approval1201";
        approvalTab.url = "url:approval";
        approvalTab.tab_style = "style:approval";
        approvalTab.tabStyle = "style:approval";
        if ("en".equals(mEns)) {
            approvalTab.tabName = "Approvals";
            approvalTab.tab_name = "Approvals";
        } else {
            approvalTab.tabName = "待审批";
            approvalTab.tab_name = "待审批";
        }
        approvalTab.imageId = "cloudtab_approval";
        approvalTab.objId = "android:approval";

        MenuTabModel cardTab = new MenuTabModel();
        cardTab.id = "card1201";
        cardTab.url = "url:card";
        cardTab.tab_style = "style:card";
        cardTab.tabStyle = "style:card";
        cardTab.tabName = getString(R.string.home_saoyisao);
        cardTab.tab_name = getString(R.string.home_saoyisao);
        cardTab.imageId = "cloudtabscancard";
        cardTab.objId = "android:card";

        MenuTabModel salesTab = new MenuTabModel();
        salesTab.id = "weixsld1201";
        salesTab.url = "url:weixsld";
        salesTab.tab_style = "style:weixsld";
        salesTab.tabStyle = "style:weixsld";
        salesTab.tabName = getString(R.string.home_xiaoshou);
        salesTab.tab_name = getString(R.string.home_xiaoshou);
        salesTab.imageId = "cloudtab_weixsld";
        salesTab.objId = "android:weixsld";


        // The add tile has an objId but no id or url. It is recognised only by objId, both in the
        // tap handler and in the last-element check further down.
        addmore = new MenuTabModel();
        addmore.objId = "android:addmore";
        addmore.tabName = getString(R.string.home_add);
        addmore.tab_name = getString(R.string.home_add);
        // All four built-ins are kept here regardless of mF, so the saved-list branch can add them
        // to the server menus and saved built-in tabs survive the id filter.
        menuTabsFour.add(taskTab);
        menuTabsFour.add(approvalTab);
        menuTabsFour.add(cardTab);
        menuTabsFour.add(salesTab);



        // Worked example: when mF is 22, the list starts with task, card and sales, and the
        // dashboard button is hidden. When mF is 11, it starts with task and sales and the button
        // is shown. For any other value it starts with task and approval.
        if(22==mF){
            backCustomKanBan.setVisibility(View.GONE);
            menuTabsAll.add(taskTab);
            menuTabsAll.add(cardTab);
            menuTabsAll.add(salesTab);
        }else if(11==mF){
            backCustomKanBan.setVisibility(View.VISIBLE);
            menuTabsAll.add(taskTab);
            menuTabsAll.add(salesTab);
        }else {
            backCustomKanBan.setVisibility(View.GONE);
            menuTabsAll.add(taskTab);
            menuTabsAll.add(approvalTab);
        }


        MenuModel mainMenu = getMainMenu();

        // Server tabs come after the built-ins. If there is no main menu or it has no tabs, only
        // the built-ins remain.
        if (mainMenu != null && !ListUtils.isEmpty(mainMenu.tab)) {
            menuTabsAll.addAll(mainMenu.tab);
        }

        List<MenuTabModel> ignoreMenu = CacheManager.getInstance().getIgnoreMenu();
        // First run: every collected tab except those in the cached ignore list is shown, in
        // collection order. An empty or null ignore list keeps all of them.
        if(isFirstIn){
            ListIterator<MenuTabModel> iterator = menuTabsAll.listIterator();
            while (iterator.hasNext()) {
                MenuTabModel next = iterator.next();
                if (!ListUtils.isEmpty(ignoreMenu)) {
                    if (ignoreMenu.contains(next)) {
                        continue;
                    }
                }
                currentShowList.add(next);
                mCount=currentShowList.size();
            }
        }else{
            currentShowList=datasave.getDataList(RunTimeManager.getInstance().getUserId());
            // When the language changed since the list was saved, the new language is stored
            // first. Each saved tab then takes its name from the server tab with the same id, and
            // the built-ins take the names just built. The built-in renames sit inside the
            // innermost loop, so they run only when at least one server menu has tabs.
            if(!language.equals(mEns)){
                SharedPreferences settings = mContext.getSharedPreferences(RunTimeManager.getInstance().getUserId(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("language", mEns);
                editor.commit();
                for(MenuTabModel m:currentShowList){
                    if(menusend!=null&&menusend.size()!=0){
                        for(MenuModel ms:menusend){
                            if(ms.tab!=null&&ms.tab.size()!=0)
                                for(MenuTabModel mt:ms.tab){
                                    if(m.id.equals(mt.id)){
                                        m.tab_name=mt.tab_name;
                                    }
                                    if(m.id.equals("task1201")){
                                        m.tab_name=taskTab.tab_name;
                                    }
                                    if(m.id.equals("approval1201")){
                                        m.tab_name=approvalTab.tab_name;
                                    }
                                    if(m.id.equals("card1201")){
                                        m.tab_name=cardTab.tab_name;
                                    }
                                    if(m.id.equals("weixsld1201")){
                                        m.tab_name=salesTab.tab_name;
                                    }
                                }

                        }
                    }
                }
            }


            // This appends the built-ins to the first server menu's own tab list, which is the
            // list the activity returned. Each later call appends them again.
            if(menusend!=null&&menusend.size()!=0){
                menusend.get(0).tab.addAll(menuTabsFour);
            }



            // Only saved tabs whose id still appears in some server menu are kept, in their saved
            // order. Entries with a null id, such as the add tile, are dropped. A tab that matches
            // several entries is added once per match.
            currentShowListnew.clear();
            for(int i=0;i<currentShowList.size();i++){
                if(menusend!=null&&menusend.size()!=0){
                    for(int j=0;j<menusend.size();j++){
                        if(menusend.get(j).tab!=null&&menusend.get(j).tab.size()!=0)
                            for(int k=0;k<menusend.get(j).tab.size();k++){
                                if(currentShowList.get(i).id!=null){
                                    if (currentShowList.get(i).id.equals(menusend.get(j).tab.get(k).id)) {
                                        currentShowListnew.add(currentShowList.get(i));
                                    }
                                }
                            }
                    }

                }
            }
            // If nothing matched, the restored list is kept unchanged. Otherwise the matches
            // replace it and duplicates are removed.
            if(currentShowListnew!=null&&currentShowListnew.size()!=0){
                currentShowList.clear();
                currentShowList.addAll(currentShowListnew);

                // Each pass keeps the first occurrence of an id and removes later copies. The
                // inner index runs from the end so a removal never shifts an index that has not
                // yet been checked. Example: ids [A,B,A,A] have indexes 3 and 2 removed while i is
                // 0, which leaves [A,B].
                for(int i=0;i<currentShowList.size();i++){//循环第一次
                    for(int j=currentShowList.size()-1;j>i;j--){//循环第二次
                        if(currentShowList.get(i).id.equals(currentShowList.get(j).id)){
                            currentShowList.remove(j);
                        }
                    }
                }

            }
            // The placeholder is toggled only in the saved-list branch. The first-run branch
            // leaves it as the layout defines it.
            if(currentShowList.size()<=0){
                frameLayout.setVisibility(View.VISIBLE);
            }else{
                frameLayout.setVisibility(View.GONE);
            }

        }

        // The add tile is appended unless the list already ends with it. That happens when a
        // restored list that kept its add tile had no id matches. Example: [X, addmore] with no
        // matches stays as it is, while [X] becomes [X, addmore].
        if(currentShowList.isEmpty()||!addmore.objId.equals(currentShowList.get(currentShowList.size()-1).objId)){
            currentShowList.add(addmore);
        }

        //布置数据
        GsonUtil.Object2Json(currentShowList);

        // 绑定适配器
        mAdapter = new RecyGridAdapter(
                mContext, currentShowList);
        mAdapter.setOnItemClickLitener(new RecyGridAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The flag is set on every tap before any checks, including the add tile and an
                // empty list.
                AppContext.iscomeMenu = true;
                try {
                    if (ListUtils.isEmpty(currentShowList)) {
                        return;
                    }
                    MenuTabModel tab = currentShowList.get(position);

                    MenuModel mainMenu = getMainMenu();
                    // Built-in tabs are routed by objId prefix. The add tile returns early, so it
                    // is never recorded as a recent click. The card tab opens nothing. The
                    // approval tab only sets the URL globals. Every other objId falls through to
                    // the generic menu path.
                    if (StringUtils.isNotBlank(tab.objId) && tab.objId.startsWith("android:")) {
                        if (tab.objId.startsWith("android:addmore")) {
                            onClickMenuFilter();
                            return;
                        } else if (tab.objId.startsWith("android:task")) {
                            Intent intent = new Intent(getActivity(),
                                    ScheduleMainActivity.class);
                            startActivity(intent);
                        } else if (tab.objId.startsWith("android:approval")) {
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(mainMenu.id, mainMenu.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/WeiXin_getmangeAllAppRequest.action";
                        } else if (tab.objId.startsWith("android:card")) {
                            // 扫名片入口在此不跳转
                        } else if (tab.objId.startsWith("android:weixsld")) {
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(mainMenu.id, mainMenu.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/weistdashbord.action?m=weixsld";
                            Intent intent = new Intent(
                                    getActivity(),
                                    WebViewActivtiy.class);
                            startActivity(intent);
                        } else if (tab.objId.startsWith("android:mywork")) {
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(mainMenu.id, mainMenu.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/wx_taskquery.action?m=mywork";
                            Intent intent = new Intent(
                                    getActivity(),
                                    NewWebView.class);
                            startActivity(intent);
                        } else if (tab.objId.startsWith("android:newOpp")) {
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(mainMenu.id, mainMenu.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/newlead.action?m=newOpp";
                            Intent intent = new Intent(
                                    getActivity(),
                                    WebViewActivtiy.class);
                            startActivity(intent);
                        } else if (tab.objId.startsWith("android:keyProjects")) {
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(mainMenu.id, mainMenu.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/opportunity.action?m=keyProjects";
                            Intent intent = new Intent(
                                    getActivity(),
                                    WebViewActivtiy.class);
                            startActivity(intent);
                        } else if (tab.objId.startsWith("android:myyj")) {
                            AppContext.indexUrl = UrlManager.getRootUrl()
                                    + UrlTools.getModuleUrl(mainMenu.id, mainMenu.label);
                            AppContext.urlString = UrlManager.getRootUrl()
                                    + "/salesCloudDashboard.action?m=myyj";
                            Intent intent = new Intent(
                                    getActivity(),
                                    WebViewActivtiy.class);
                            startActivity(intent);

                        }

                    } else {
                        // Server tabs: the module index URL comes from the main menu and the page
                        // URL comes from the tab itself. MenuManager then picks the detail or list
                        // screen.
                        AppContext.indexUrl = UrlManager.getRootUrl()
                                + UrlTools.getModuleUrl(mainMenu.id, mainMenu.label);
                        AppContext.urlString = UrlManager.getRootUrl()
                                + UrlTools.getTabsUrl(tab, mainMenu);
                        MenuManager.getInstance().enterMenuDetailOrList(tab,
                                getActivity());

                    }
                    // A recent click is recorded only when a user id exists, in a database named
                    // after that user id plus "nearClick". Any earlier entry with the same tabName
                    // is deleted first, so each name is stored once.
                    if (!TextUtils.isEmpty(UserManager.getManager().getUser().userId)) {
                        NearClickDB nearClickDB = new NearClickDB(mContext,
                                UserManager.getManager().getUser().userId + "nearClick");
                        NearClickEntity nearClickEntity = new NearClickEntity();
                        nearClickDB.deleteByTabname(NearClickEntity.class, tab.tabName);
                        nearClickEntity.setReId(tab.id);
                        nearClickEntity.setMobileimg(tab.imageId);
                        nearClickEntity.setTabname(tab.tabName);
                        nearClickEntity.setLabel(tab.tab_name);
                        nearClickEntity.setUrl(tab.url);
                        nearClickEntity.setObjid(tab.objId);
                        nearClickDB.saveNearClickDB(nearClickEntity);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        mGridView.setAdapter(mAdapter);
        // The grid uses three columns.
        mGridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        dismissDialogTy();
        try {
            // This resets the main menu's isshuaxin flag when it is set. With a null mainMenu the
            // access throws, and the exception is swallowed.
            if (mainMenu.isshuaxin) {
                mainMenu.isshuaxin = false;
            } else {
                if (mainMenu.isshuaxin) {
                }
            }
        } catch (Exception e) {

        }


        // When mF is 11, every initData call opens the dashboard web page straight away unless
        // that path is an entity menu tab. This matches what backCustomKanBan does.
        if(11==mF){
            MenuManager.getInstance();
            boolean entityMenuTab = MenuManager
                    .isEntityMenuTab("/salesCloudDashboard.action?m=query");
            if (entityMenuTab) {

            } else {
                AppContext.indexUrl = UrlManager.getRootUrl() + "/WeiXin_getUserTabList.action?appId=ace000001";
                AppContext.urlString = UrlManager.getRootUrl()
                        + "/weisalesCloudDashboard.action?m=query&rtnURL=WeiXinLeshi_index.action&pageType=boss";
                Intent intent = new Intent(
                        getActivity(),
                        WebViewActivtiy.class);
                getActivity().startActivity(intent);

            }
        }


    }

    /**
     * Parses a JSON array and deserializes each element into cls. Any failure is printed, and the
     * elements parsed before it are returned. Example: "[{},{}]" gives two objects, while a
     * non-array string gives an empty list.
     */
    public static <T> List<T> getObjectList(String json, Class<T> cls) {
        Gson gson;
        List<T> list = new ArrayList<T>();
        try {
            gson = new Gson();
            JsonArray arry = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : arry) {
                list.add(gson.fromJson(jsonElement, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * When the dashboard path is not an entity menu tab, this sets the global index and page URLs
     * and opens them in the web view activity. Otherwise it does nothing.
     */
    public void backCustomKanBan() {
        MenuManager.getInstance();
        boolean entityMenuTab = MenuManager
                .isEntityMenuTab("/salesCloudDashboard.action?m=query");
        if (entityMenuTab) {

        } else {
            AppContext.indexUrl = UrlManager.getRootUrl() + "/WeiXin_getUserTabList.action?appId=ace000001";
            AppContext.urlString = UrlManager.getRootUrl()
                    + "/weisalesCloudDashboard.action?m=query&rtnURL=WeiXinLeshi_index.action&pageType=boss";
            Intent intent = new Intent(
                    getActivity(),
                    WebViewActivtiy.class);
            getActivity().startActivity(intent);

        }

    }


    /**
     * 客户看板按钮点击进入事件
     */
    public void clickEnterCustom() {
        Intent intent = new Intent(mContext, MainCustomActivity.class);
        // This passes the value 1 under "from.type" to the customer screen.
        intent.putExtra("from.type", 1);
        startActivity(intent);
    }

    /**
     * 菜单可以过滤
     */
    public void onClickMenuFilter() {
        // Both the activity's menus and the current tab list, including the add tile, are passed
        // as Serializable extras. The casts succeed only if the list implementations are
        // Serializable.
        menusend = new ArrayList<MenuModel>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(mContext, NewMenuFilterActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        bundle.putSerializable("alsotrue", (Serializable) currentShowList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds and shows a cancelable dialog whose two buttons only close it. The dialog is returned
     * so the caller can dismiss it later.
     */
    public static Dialog showContext(Context context) {
        final View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_context, null);
        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(
                context).create();
        builder.setCancelable(true);
        builder.setView(view);
        Button btnSaoyisao = (Button) view.findViewById(R.id.btnsaoyisao);
        Button btnSaomiao = (Button) view.findViewById(R.id.btnsaomiao);
        btnSaoyisao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                builder.cancel();
            }
        });
        btnSaomiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                builder.cancel();

            }
        });
        builder.show();
        return builder;
    }

    public void onEventMainThread(RefreshMainMenuEvent event) {
        // Rebuilds every list and attaches a new adapter, starting again from the preferences read
        // in isfirst.
        initData();
    }

    public void onEventMainThread(shouyerefrence event) {
        // Uses the event's list itself, so appending the add tile also changes the sender's list.
        // The placeholder check runs before that append, so it reflects only real tabs.
        frameLayout=(FrameLayout)findViewById(R.id.tishi);
        currentShowList = new ArrayList<MenuTabModel>();
        currentShowList = event.list;
        if (currentShowList.size() <= 0) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        currentShowList.add(addmore);
        mAdapter.changeRecycleData(currentShowList);
        // The saved list includes the add tile. Setting isFirstIn to false means the next initData
        // restores this list instead of rebuilding from the ignore list. commit writes
        // synchronously.
        datasave.setDataList(RunTimeManager.getInstance().getUserId(), currentShowList);
        SharedPreferences settings = mContext.getSharedPreferences(RunTimeManager.getInstance().getUserId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isFirstIn",false);
        editor.commit();


    }

    /**
     * 获取主菜单
     *
     * @return
     */
    public MenuModel getMainMenu() {
        // The tab list comes from MainUIActivity's static getCCMenuItems and may be null. initData
        // checks for null, and the tap handler relies on its catch block.
        MainUIActivity mainUIActivity = (MainUIActivity) getActivity();
        MenuModel menuModel = MainUIActivity.getCCMenuItems();
        return menuModel;
    }

    @Override
    public void onDestroy() {
        EventEngine.uregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // On every resume, a short toast appears if the device is offline. The pull-to-refresh
        // animation is ended if it is still running. The global approNum is set to 1, then the
        // approval count and message badges are refreshed.
        super.onResume();
        boolean networkConnected = NetStateUtils.isNetworkConnected(getActivity());
        if (!networkConnected) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }
        if (mRefreshLayoutx.isRefreshing()) {
            mRefreshLayoutx.refreshComplete();
        }
        CApplication.approNum = 1;
        request();
        MessageSetNCL();
    }

    public void onEventMainThread(MainApproNum event) {
        // A MainApproNum event triggers the same approval-count request as onResume.
        request();
    }

    /*
  * 待审批数据的请求
  * */
    public void request() {
        // Posts the server binding and the service name to the interface URL. On success, the
        // count is stored and the grid redraws. On failure nothing changes, so the previous count
        // remains.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getApprovalPendingSize");
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<daiShenPin>(daiShenPin.class) {
            @Override
            public void handleSuccess(daiShenPin result, String response) {
                LogUtils.d("-------------------------","success。。。"+response);
                daiNum = result.aprvpendingsize;
                RunTimeManager.setDaiNum(daiNum);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void handleFailure(String string) {
            }
        });
    }

    public void isLogin() {
        Boolean isFirstIn = false;
        // Marks the app as logged in, using a preferences file shared by all users rather than the
        // per-user one.
        SharedPreferences settings = mContext.getSharedPreferences("islogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("islogin", true);
        editor.commit();
    }

    public void MessageSetNCL() {

        // The badge text is always the full number. Only the visible view changes. For example, 5
        // shows the tz view, 150 shows the num view instead, and 0 or less hides both.
        long i = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(i + "");

        if (i > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (i > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        // The pull is checked against mGridView rather than the passed content view, so refresh
        // starts only when the grid is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mGridView,
                header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The reload is left to the activity. In this fragment, only onResume ends a refresh that
        // is still running.
        mListener.onProfileChanged();
    }


    @Override
    public void onClickSearch(View view) {
        Intent intent = new Intent(mContext, SearchActivity.class);
        Bundle bundle = new Bundle();
        // The activity's current menus are passed to the search screen under the same
        // "sort.filter" key that onClickMenuFilter uses.
        menusend = new ArrayList<MenuModel>();
        menusend = ((MainUIActivity) getActivity()).getSendmenus();
        bundle.putSerializable("sort.filter", (Serializable) menusend);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClickLeft(View view) {
        // The left and right title buttons post the same event type and differ only in its second
        // flag.
        EventEngine.post(new MenuToggleEvent(false, false));
    }

    @Override
    public void onClickRight(View view) {
        EventEngine.post(new MenuToggleEvent(false, true));
    }

    private void initCustom() {
    }

}
