/*
 * Shows a pull-to-refresh list of dashboards with a title bar, a search box, a sort screen and a
 * notification badge. Every load goes through the SmartRefreshLayout: autoRefresh calls
 * requestData, which either asks BeauPresenter using the current searchs and sorts strings or,
 * when offline, reposts cached JSON as a BeauDashBoardEvent. The handler for that event fills the
 * adapter and listdatas, caches fresh results and updates the count header. Taps on list items
 * then open a detail page chosen by position in listdatas. Keyboard search, the sort screen's
 * result and clickback each change searchs or sorts and then call autoRefresh again.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.Guideevent;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DashBoardListAdapter;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.TopLingDangWebviewActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 我首页更多里面进入的跳转过去
 *
 *
 */

public class YiBiaoBanListActivity extends BaseFragment implements  AdapterView.OnItemClickListener,ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarBtnSearchClickListener, View.OnClickListener ,ZentaRioTitleBar.OnLeftOneClickListener{

    /**
     * The view fields below are written by the ViewBinder's bind and set back to null by unbind.
     * They are package-private so that the binder can assign them.
     */
    ZentaRioTitleBar headerbar;
    ImageView back;
    TextView headerTitle,popdingwei;
    RelativeLayout btnLayoutSearch;
    TextView toutextview;

    ImageView sxIv;
    LinearLayout beauBottomFilter;
    ImageView createIv;
    LinearLayout beauBottomCreate;
    ImageView paixuIv;
    LinearLayout beauBottomSort;
    TextView tvHight;
    RelativeLayout container1;

    TextView accept;
    ListView beanSearchLvChina;
    ListView beanSearchLvParent;
    RelativeLayout beauFilterViewContainer;
    LinearLayout beauFilterViewContainerSub;
    LinearLayout beauListLoadingLayout;
    LinearLayout buttom;
    TextView cancel;
    EditText etSearchContent;
    ImageView imgDeletes;
    LinearLayout layoutHeight;
    FrameLayout layoutTop;
    LinearLayout llSearchparent;
    LinearLayout llWarpTv;
    LinearLayout llsearchbeau;
    LinearLayout llsearchbeau2;
    LinearLayout loadLayout;
    private PopupWindow mSearchView;
    ImageView menuAddIcon;
    /**
     * The right-hand sliding menu built by initMenu. The bell icon's click handler opens it
     * through showMenu.
     */
    public SlidingMenu menu_R;
    TextView messageNum99;
    TextView messageNumTz;
    LinearLayout noResultLayoutBeaulist;
    SmartRefreshLayout refreshLayout;
    ImageView rightLingdang;
    RelativeLayout shituimgView;
    ListView shitulistview;
    ListView dashboardList;
    TextView textHejiDuixiang;
    TextView textViewCoustom;
    TextView textViewCoustombeau;
    TextView toastHintContent;
    LinearLayout topLayout;
    RelativeLayout topLayout2;
    RelativeLayout topLayoutBackg;
    LinearLayout topLineLayout;
    ImageView toujiazai;

    /**
     * The language is read once, when this object is created. init compares it with "en" to choose
     * the search hint, so a later language change only affects new instances.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private BeauPresenter mBeauPresenter;
    /**
     * Firsttable is a single row object that is reused and rewritten under the key
     * getAllDashboardList each time fresh data is cached.
     */
    FirstPageTable Firsttable;
    /**
     * firstDB is created in init and read in requestData, so init has to run before the first
     * request.
     */
    firstPageDB firstDB;
    /**
     * These are the query text and sort code sent with every online request, and both start empty.
     * searchs is set by the keyboard search action and cleared by clickback. sorts becomes
     * nameasc, namedesc, timeasc or timedesc in onActivityResult.
     */
    private String searchs,sorts;
    private boolean isfirst;

    private MainMoreEntity.DataBean.TopListBean more_to_data;
    /**
     * Set by the caller. When true, init shows the left-one image, onLeftOmeClick finishes the
     * host activity and onClickRight posts MenuToggleEventR. When false, onLeftOmeClick opens the
     * first-level menu and onClickRight posts MenuToggleEvent.
     */
    private boolean canBack=false;
    /**
     * Holds the sort options handed to BeauSortActivity. The keys "time" and "name" match the
     * sort.name values that onActivityResult checks for.
     */
    private List<BeauListFilterEntity.SearchSort> search_sort;
    /**
     * Taken from the bean in the constructor. It is used in the search hint and as the title of
     * the sort screen.
     */
    public String mEntityName;
    public String ImageID;

    /**
     * Uses an empty TopListBean with canBack false, so the entity name is whatever a new, empty
     * bean returns.
     */
    public YiBiaoBanListActivity() {
        this(new MainMoreEntity.DataBean.TopListBean(), false);
    }

    /**
     * Reads the bean's tab name and table style straight away, so more_to_data must not be null.
     * All view setup is left to init.
     */
    public YiBiaoBanListActivity(MainMoreEntity.DataBean.TopListBean more_to_data, boolean canback) {
        super();
        this.mBeauPresenter = new BeauPresenter();
        this.Firsttable = new FirstPageTable();
        this.searchs="";
        this.sorts="";
        search_sort = new ArrayList<>();



        this.more_to_data = more_to_data;
        mEntityName = this.more_to_data.getTab_name();
        ImageID = this.more_to_data.getTable_style();
        this.canBack=canback;
    }

    @Override
    public void init() {
        super.init();



        // Everything from here on uses bound views and mContext, so bind and the base init must
        // already have run.
        firstDB=new firstPageDB(mContext);
        // Registers this fragment with EventEngine. The onEventMainThread methods below handle the
        // BeauDashBoardEvent and MessageNumX posts.
        EventEngine.register(this);
        listdatas=new ArrayList<>();
        // The stored flag defaults to true, so an install that has never saved "YIBIAOBAN" counts
        // as a first open.
        isfirst= SharedPreferencesHelper.getBoolean(mContext, "YIBIAOBAN",true);
        if(isfirst){
            //第一次打开的时候发送引导事件
            EventEngine.post(new Guideevent(true,"yibiaoban"));
        }
        // The flag is written false on every init, so the guide event is posted only on the first
        // init until the preference is cleared.
        SharedPreferencesHelper.putBoolean(mContext,"YIBIAOBAN",false);
        llSearchparent.setVisibility(View.GONE);
        headerbar.setLeftOneImageVisible(canBack);
        headerbar.setOnLeftOneClickListener(this);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmOnTitleBarBtnSearchClickListener(this);
        headerbar.setBarSearchView(1);
        headerbar.setLeftImage( getResources().getDrawable(R.drawable.setting_icon_sceleter));
        // The hint is the localized sousuoshitu text, a space, and the entity name. For example,
        // with mEntityName "Sales" it reads as that text followed by " Sales".
        headerbar.setSearchContent(getActivity().getResources().getString(R.string.sousuoshitu)+" "+ mEntityName);
        btnLayoutSearch.setVisibility(View.VISIBLE);
        toujiazai.setVisibility(View.GONE);

        //右侧菜单点击
        rightLingdang.setVisibility(View.VISIBLE);
        // Each tap opens menu_R, clears MenuRightFragment's message cache and puts a new
        // MenuRightFragment into id_Right_menu_frame, replacing the one added by the previous tap.
        rightLingdang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //开启右侧菜单
                menu_R.showMenu();
                MenuRightFragment.clearMessage();//清空消息缓存
                //右侧灵档弹出fragment
                MenuRightFragment fragment=new MenuRightFragment();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, fragment).commit();
            }
        });
        llsearchbeau.setVisibility(View.GONE);
        llsearchbeau2.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        // This button always finishes the host activity, whatever canBack is.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        if("en".equals(mEns)){
            etSearchContent.setHint("Search Dashboards");
        }else{
            etSearchContent.setHint("搜索仪表板");
        }
        textViewCoustom.setCompoundDrawables(null, null, null, null);
        topLayout2.setVisibility(View.INVISIBLE);
        initEdit();

        // The bitmap is cleared first so that only the background drawable shows. Any exception is
        // printed and ignored so that init carries on.
        try {
            menuAddIcon.setImageBitmap(null);
            menuAddIcon.setBackgroundResource(R.drawable.cloudtab31_norm_3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        container1.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(true);
        // The listener has to be set before the autoRefresh call below, so that the first
        // automatic refresh reaches requestData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        dashboardList.setOnItemClickListener(this);
        // The adapter is created before autoRefresh because the BeauDashBoardEvent handler calls
        // clear and addData on it.
        adapter=new DashBoardListAdapter(getActivity());
        dashboardList.setAdapter(adapter);
        refreshLayout.autoRefresh();

        // Ids "1" and "2" pair the time and name sort labels with the keys the sort screen sends
        // back.
        search_sort.add(new BeauListFilterEntity.SearchSort("1",getString(R.string.yibiaoban_time_sort),"time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2",getString(R.string.yibiaoban_name_sort),"name"));

    }


    /**
     * Only the keyboard's search action is handled. It hides the keyboard, stores the typed text
     * as searchs and starts a refresh, which sends the new query.
     */
    private void initEdit() {
        //修改软键盘上的回车的功能
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    searchs=etSearchContent.getText().toString();
                    refreshLayout.autoRefresh();
                    // Returning true consumes the search action. Any other action returns false,
                    // so the editor's default handling still applies.
                    return true;
                }
                return false;
            }
        });
    }

    private DashBoardListAdapter adapter;
    //对仪表板集合进行的请求
    public void requestData() {
        try {
            if(!NetStateUtils.isNetworkConnected(mContext)){
                if(firstDB.queryData("getAllDashboardList")==null||"".equals(firstDB.queryData("getAllDashboardList"))){
                    toujiazai.setVisibility(View.VISIBLE);
                    refreshLayout.finishRefresh();

                }else{
                    BeauEventList.BeauDashBoardEvent eventdashboard=new BeauEventList.BeauDashBoardEvent();
                    eventdashboard.setOk(true);
                    eventdashboard.setMessage(firstDB.queryData("getAllDashboardList").getPagedata1());
                    EventEngine.post(eventdashboard);
                }
            }else {
                mBeauPresenter.getBeanListDashBoard(searchs,sorts,"thedashboardicreated");
            }
        } catch (DbException e) {
            // Ending the refresh here stops the spinner when the database read fails, because no
            // event will arrive to end it.
            e.printStackTrace();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag_type;
    }

    @Override
    public void onClick(View view) {

    }



    @Override
    public void onResume() {
        super.onResume();
        // Reloads the badge from RunTimeManager's stored count each time the fragment resumes,
        // without waiting for a MessageNumX event.
        MessageSetNCL();
    }
    //初始化右边的侧拉
    private void initMenu() {
        // Attached on the right with touch mode none, so it is opened only in code, such as
        // through showMenu, and not by a swipe over the content.
        menu_R = new SlidingMenu(getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        View menu = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(menu);
    }



    /**
     * 接收刷新侧拉栏消息提示的数字
     *
     * @param event
     */
    public void onEventMainThread(MessageNumX event) {
        messageNumTz.setText("" + event.messageNumX);
        if (event.messageNumX > 0) {
            messageNumTz.setVisibility(View.VISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
            if (event.messageNumX > 99) {
                messageNumTz.setVisibility(View.INVISIBLE);
                messageNum99.setVisibility(View.VISIBLE);
            }
        } else {
            messageNumTz.setVisibility(View.INVISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * 在onResume刷新通知显示的数字
     */
    private void MessageSetNCL() {
        long messageNumX = RunTimeManager.getInstance().getMessageNx();
        messageNumTz.setText("" + messageNumX);
        if (messageNumX > 0) {
            messageNumTz.setVisibility(View.VISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
            if (messageNumX > 99) {
                messageNumTz.setVisibility(View.INVISIBLE);
                messageNum99.setVisibility(View.VISIBLE);
            }
        } else {
            messageNumTz.setVisibility(View.INVISIBLE);
            messageNum99.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Leads to the same requestData call as the SmartRefreshLayout listener set in init.
     */
    public void onRefresh(PtrFrameLayout frame) {
        requestData();

    }

    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }
    /**
     * Always replaced as a whole, never changed in place. onItemClick indexes it by list position,
     * so it must stay in the same order as the adapter's items.
     */
    private List<BeauInfoDashBoardEntity>  listdatas;
    /**
     * Ends the refresh first so that every path through here stops the spinner. On error, the
     * no-result layout is shown and the adapter keeps its previous items.
     */
    public void onEventMainThread(BeauEventList.BeauDashBoardEvent event) {
        beauListLoadingLayout.setVisibility(View.GONE);
        noResultLayoutBeaulist.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        if (event.isError()) {
            noResultLayoutBeaulist.setVisibility(View.VISIBLE);
            return;
        }
        /**
         * 首页更多里面的
         */
        if (null != event.getMessage() && NetStateUtils.isNetworkConnected(mContext)) {
            if("true".equals(MainUIActivity.instance.queryIsOpenCache())){
                Firsttable.setObjectId("getAllDashboardList");
                Firsttable.setPagedata1(event.getMessage());
                firstDB.saveOrUpdate(Firsttable, "getAllDashboardList");
            }
        }else if(!"".equals(event.getMessage())&&null!=event.getMessage()&&!NetStateUtils.isNetworkConnected(mContext)){
            Gson gson=new Gson();
            JsonArray jasonArray = new JsonParser().parse(event.getMessage()).getAsJsonArray();
            List<BeauInfoDashBoardEntity>  dashboards = new ArrayList<>();
            for (JsonElement dashboardJson : jasonArray) {
                BeauInfoDashBoardEntity bean = gson.fromJson(dashboardJson, BeauInfoDashBoardEntity.class);
                dashboards.add(bean);
            }
            event.setData(dashboards);
        }else{
            toujiazai.setVisibility(View.VISIBLE);
        }

        // Empty data shows the no-result layout and empties the adapter and listdatas.
        if (ListUtils.isEmpty(event.getData())) {
            noResultLayoutBeaulist.setVisibility(View.VISIBLE);
            listdatas = new ArrayList<>();
        } else {
            listdatas= event.getData();
        }
        // Clearing before adding makes each event replace the list instead of appending to it.
        adapter.clear();
        adapter.addData(listdatas);
        textViewCoustom.setText(getString(R.string.all_dashboard));
        // Counts above 10 are capped in the header text. For example, 12 items give "10+" plus the
        // title string, and 3 items give "3" plus the title.
        if (adapter.getCount() > (10)) {
            toutextview.setText(10 + "+" + this.getString(R.string.baobiaolisttitlenew));
        } else {
            toutextview.setText(adapter.getCount() + this.getString(R.string.baobiaolisttitlenew));
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i=new Intent(getActivity(), TopLingDangWebviewActivity.class);
        // The id of the tapped dashboard goes into the detail URL, together with the return page
        // and a flag that hides the top bar.
        i.putExtra("URL", UrlManager.getRootUrl()+"/weiviewDashboardDetail.action?dashboardId="+listdatas.get(position).id+"&rtnURL=weidashboardList.action&isHiddenTop=true");
        startActivity(i);
    }


    @Override
    public void onClickLeft(View view) {
        // Opens the sort screen with both options, no current sort name, descending order, the
        // entity name as its title and the list's y position. The result comes back through
        // onActivityResult.
        Intent intent = new Intent(mContext, BeauSortActivity.class);
        intent.putExtra("sort.filter", (Serializable) search_sort);
        intent.putExtra("sort.name", "");
        intent.putExtra("sort.asc", false);
        intent.putExtra("sort.title",mEntityName);
        intent.putExtra("sort.top",getLocationTop(dashboardList));
        startActivityForResult(intent, 1001);
    }

    /**
     * Both calls fill the same array, so the screen coordinates are overwritten. Only the y from
     * getLocationInWindow is returned.
     */
    private int getLocationTop(View view)
    {
        int[] location = new int[2];
        //方法1.通过getLocationOnScreen获得控件在屏幕中的坐标(x, y)
        //该坐标是控件左上角在整个屏幕中的位置
        view.getLocationOnScreen(location);
        int screenx = location[0];
        int screeny = location[1];

        //方法2.通过getLocationInWindow获得控件在所在窗体中的坐标(x, y)
        //该坐标是控件左上角在它所在的窗体中的位置
        view.getLocationInWindow(location);
        int windowsx = location[0];
        int windowsy = location[1];
        return  windowsy;
    }

    @Override
    public void onClickRight(View view) {
        if(canBack){
            EventEngine.post(new MenuToggleEventR(false,true));
        }else {
            EventEngine.post(new MenuToggleEvent(false,true));
        }
    }

    @Override
    public void onBtnSerchClick(View view) {
        topLayout.setVisibility(View.VISIBLE);
        topLayout2.setVisibility(View.GONE);
        headerbar.setVisibility(View.GONE);
    }

    /**
     * Restores the title bar, empties the search box and searchs, and then refreshes so the list
     * is reloaded without a filter.
     */
    public void clickback() {
        topLayout.setVisibility(View.GONE);
        topLayout2.setVisibility(View.INVISIBLE);
        headerbar.setVisibility(View.VISIBLE);
        headerbar.setBarSearchView(1);

        etSearchContent.setText("");
        searchs="";
        refreshLayout.autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        String sortname=data.getStringExtra("sort.name");
        Boolean asc=data.getBooleanExtra("sort.asc",true);
        if(sortname.equals("name")){
            if(asc)
                sorts="nameasc";
            else
                sorts="namedesc";
        }else {
            if(asc)
                sorts="timeasc";
            else
                sorts="timedesc";
        }
        refreshLayout.autoRefresh();
    }

    /**
     * The ViewBinder calls this on debounced clicks on btnLayoutSearch.
     */
    public void clickMore(){

    }

    @Override
    public void onLeftOmeClick(View v) {
        if (canBack) {
            getActivity().finish();
        } else {
            // 打开一级菜单
            TaoYijiFragActivity.startYiJiActivity(getContext(),"zentario_mobile_004");
        }
    }
}
