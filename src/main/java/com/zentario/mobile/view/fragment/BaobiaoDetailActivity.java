/*
 * Shows a paged, searchable list of reports, with a drop-down list of saved views that chooses
 * which set is loaded. The first refresh fetches the view list through requestFilter and puts a
 * recent-reports entry first; it then loads page 1 through requestData. Pull-to-refresh restarts
 * at page 1, and load-more appends the next page of 15. Shared fields link the steps: mFilter
 * holds the views, mShiTuSelectPos the chosen one, postPage and isRequest the page and whether to
 * replace or append, and loadedBeau keeps rows aligned with the adapter for taps. Responses are
 * cached when caching is on, and tapping a row opens the report in a web activity.
 */
package com.zentario.mobile.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BaobiaoListAdapter;
import com.zentario.mobile.adapter.BeauShiTuAdapter;
import com.zentario.mobile.db.BeauListDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.BeauListTable;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 报表fragment
 */
public class BaobiaoDetailActivity extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, IEventLife, AdapterView.OnItemClickListener, SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * The fields with no access modifier are filled by the view binder and set back to null when
     * the view is destroyed. Callbacks that can run later test some of them for null first.
     */
    TextView toastHintContent;
    RelativeLayout topLayoutBackg;
    ImageView imgDeletes;
    FrameLayout layoutTop;
    ImageView img_icon;
    ImageView left_image;
    LinearLayout llsearchbeau;
    LinearLayout llsearchbeau2;
    ListView mListView;
    SmartRefreshLayout refreshLayout;
    LinearLayout layoutHeight;
    RelativeLayout rlButtom;
    LinearLayout topLineLayout;
    public static String mToastStr = null;

    /**
     * 初始化页面body数据
     */
    @Override
    public void init() {
        // The two cache stores are created before initdata starts the first refresh, because the
        // response handlers write through firstDB and db.
        super.init();
        //首页缓存数据存储
        firstDB = new firstPageDB(mContext);
        db = new BeauListDB(mContext);
        register();
        initdata();
        // On this screen the header shows only the drop-down button; both search rows stay hidden.
        btnLayoutSearch.setVisibility(View.VISIBLE);
        llsearchbeau.setVisibility(View.GONE);
        llsearchbeau2.setVisibility(View.GONE);
        // setOnClickListener keeps only the last listener set. The right_lingdang listener set
        // here therefore replaces the one from initdata, and it posts the same events.
        iniLister();

    }

    /**
     * 控件监听
     */
    private void iniLister() {
        right_lingdang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canBack) {
                    EventEngine.post(new MenuToggleEventR(false, true));
                } else {
                    EventEngine.post(new MenuToggleEvent(false, true));
                }
            }
        });
        img_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar is only visible when canBack is false, and tapping it opens another
                // activity with a fixed module key.
                TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
            }
        });
        left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // left_image is the back arrow, shown only when canBack is true. Finishing the
                // host activity returns to whatever opened it.
                BaobiaoDetailActivity.this.getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields against the root that the base class returns. Every bound field stays
        // null until this line runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    //展开视图列表
    private void showShituListView() {
        // Marks the view list as open, so the next clickMore closes it. The report list is hidden
        // while the view list is shown.
        hasShuowShitu = true;
        mListView.setVisibility(View.GONE);
        // The adapter is created once and reused each time the list is opened again.
        if (adapter == null) {
            adapter = new BeauShiTuAdapter(mContext);
            shitulistview.setAdapter(adapter);
        }
        listSerch.clear();
        // With no filter yet, listSerch is left empty, and requestData then falls back to the
        // recent-reports view id.
        if (mFilter == null) {
            return;
        }
        // listSerch must hold the full view list in its original order. requestData looks up the
        // selected view by index into it, even while the adapter shows a shortened list.
        listSerch.addAll(mFilter.search_view);
        if (mFilter.search_view.size() <= 0) {
            adapter.changeData(mFilter.search_view);
        } else if (mFilter.search_view.size() > 4) {
            //只显示前4个视图，再加一个“更多”项
            searchView = searchView.subList(0, 4);
            // Example: with 7 views, searchView keeps the first 4, and an extra item labelled with
            // count "3  " plus the more text is added at index 4. The selection listener
            // recognises that item through haveMore and position 4.
            BeauListFilterEntity.SearchView moreItem = new BeauListFilterEntity.SearchView();
            String count = mFilter.search_view.size() - 4 + "  ";
            moreItem.label = count + mContext.getResources().getString(R.string.more) + "...";
            moreItem.id = "ISFIVEITEAM-x";
            searchView.add(moreItem);
            adapter.changeData(searchView);
            haveMore = true;
        } else {
            adapter.changeData(mFilter.search_view);
        }
        shitulistview.setVisibility(View.VISIBLE);
        // Restores the highlight on the chosen view, which refreshFilterData may have set from the
        // server's default.
        adapter.setSelectItem(mShiTuSelectPos);
        adapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int position, BeauListFilterEntity.SearchView item) {
                // Taps are ignored while the fragment is hidden or not visible to the user.
                // setUserVisibleHint and onHiddenChanged keep isCurrentRefresh up to date.
                if (!isCurrentRefresh) {
                    return;
                }
                //点击“更多”时展开全部视图
                if (haveMore && position == 4) {
                    adapter.changeData(mFilter.search_view);
                    haveMore = false;
                    return;
                }
                // requestData reads this position as an index into listSerch. folderId is reused
                // for cache keys and for the links built in onItemClick. Setting isRequest with
                // page 1 makes the response replace the list instead of appending to it.
                mShiTuSelectPos = position;
                folderId = item.id;
                isRequest = true;
                postPage = 1;
                requestData();
                isUp = true;
                textViewCoustom.setText(item.label);
                mIs = true;
                mListView.setVisibility(View.VISIBLE);
                PopuWindowUtils.dissmiss(mSearchView);
                // setBounds is needed because setCompoundDrawables draws nothing for a drawable
                // without bounds.
                Drawable DrawableRight = getResources().getDrawable(R.drawable.listviewup);
                DrawableRight.setBounds(0, 0, DrawableRight.getMinimumWidth(), DrawableRight.getMinimumHeight());
                textViewCoustom.setCompoundDrawables(null, null, DrawableRight, null);
                shitulistview.setVisibility(View.GONE);
                hasShuowShitu = false;
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag_type;
    }

    private boolean isShowShiTuView;// 是否显示右上角视图

    @Override
    public void onClickRight(View v) {


    }

    /**
     * True while the view list stands in place of the report list. clickMore uses it to choose
     * between opening and closing.
     */
    private boolean hasShuowShitu = false;

    // 标题栏快速设置控件
    RelativeLayout btnLayoutSearch;
    EditText mSearchContent;
    EditText mSearchContentBaobiao;
    LinearLayout ll_searchparent;
    LinearLayout noResultLayout;
    SoftKeyboardHandledLinearLayout container;

    TextView tv_hight;

    private BaobiaoListAdapter mAdapter;
    private BeauShiTuAdapter adapter;
    private PopupWindow mSearchView;

    ImageView back;
    ZentaRioTitleBar headerbar;
    ImageView menu_add_icon;

    TextView textViewCoustom;
    TextView toutextview;
    ImageView sx_iv;
    ImageView paixu_iv;
    ImageView create_iv;

    TextView popdingwei;
    TextView hejitext;
    //    提醒数字
    TextView message_num_tz;
    TextView message_num_99;
    LinearLayout loadLyout;
    ListView shitulistview;
    ImageView toujiazai;
    FrameLayout frameLayout;


    private PopupWindow mCreatepop;
    private BeauListFilterEntity mFilter;
    private boolean mIs = true;
    /**
     * Holds the views in server order, recent-reports entry first. requestData reads the selected
     * view's id from it through mShiTuSelectPos.
     */
    private List<BeauListFilterEntity.SearchView> listSerch;//视图集合

    private boolean haveMore = false;//判断是否有更多视图

    /**
     * False while the fragment is hidden or not visible to the user; view-list taps are ignored
     * then.
     */
    private boolean isCurrentRefresh = true;
    private BeauPresenter.FilterCondition mFilterCondition = null;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private String mEntityName = "对象列表";
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Id of the selected view. It starts as the recent-reports view and keys both the list cache
     * and the links in onItemClick.
     */
    private String folderId = "recentReport";


    /**
     * This form leaves isMoreTo false, so initHeader takes the name, id and URL from the host
     * activity's Intent.
     */
    public BaobiaoDetailActivity() {
    }
    public boolean isUp = true;
    /**
     * Page number sent with the next list request, starting at 1. Load-more increments it before
     * the request goes out.
     */
    private int postPage = 1;
    private List<BeauListEntity> listbeau = new ArrayList<>();
    /**
     * Collects every loaded page in the adapter's order, so onItemClick can map a row position
     * back to its entity.
     */
    private List<BeauListEntity> loadedBeau = new ArrayList<>();

    /**
     * Stays true until a filter response succeeds. Until then, every refresh goes to requestFilter
     * instead of requestData.
     */
    private boolean isFristRequest = true;
    /**
     * When true, the next list response replaces the list (refresh or view change); when false, it
     * is appended (load-more).
     */
    private boolean isRequest = false;

    // 缓存相关
    firstPageDB firstDB;// 首页缓存

    FirstPageTable table = new FirstPageTable();
    BeauListDB db;// 报表缓存
    BeauListTable listtable = new BeauListTable();

    /**
     * 是否重报表进入 重报表进入 有返回键
     */
    private boolean canBack = false;
    // 侧滑菜单相关
    private SlidingMenu menu_R;
    private MainMoreEntity.DataBean.TopListBean more_to_data;
    private boolean isMoreTo;
    private String mNewUrl;
    private String mEntityId;
    private String ImageID;
    /**
     * Used when the screen opens from a menu entry. The entry supplies the title, URL and icon
     * style, and isMoreTo makes initHeader skip the Intent extras. mEntityId is fixed to the
     * report object id.
     */
    public BaobiaoDetailActivity(MainMoreEntity.DataBean.TopListBean data, boolean canBack) {
        this.more_to_data = data;
        this.isMoreTo = true;
        this.mEntityName = more_to_data.getTab_name();
        this.mEntityId = "report";
        this.mNewUrl = UrlManager.getManager().getNewRecordUrl(more_to_data.getUrl());
        this.ImageID = data.getTable_style();
        this.canBack = canBack;
    }


    /**
     * Source list for the shortened view menu; each successful requestFilter response appends the
     * filter's views to it.
     */
    private List<BeauListFilterEntity.SearchView> searchView = new ArrayList<>();

    public void initdata() {

        headerbar.setVisibility(View.GONE);

        if (canBack) {
            left_image.setVisibility(View.VISIBLE);
            img_icon.setVisibility(View.GONE);
        } else {
            left_image.setVisibility(View.GONE);
            img_icon.setVisibility(View.VISIBLE);
            if (img_icon != null) {
                // Uses the stored logo when it can be made into a round bitmap. Otherwise the
                // avatar is loaded from the user's image URL with circular display options.
                Bitmap bitmapLogo = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
                if (bitmapLogo != null) {
                    img_icon.setImageBitmap(bitmapLogo);
                } else {
                    String wechatHead = UrlTools.getTopImage(RunTimeManager.getInstance().getUserId());
                    ImageLoader.getInstance().displayImage(wechatHead, img_icon,
                            ImageLoaderUtils_circle.MyDisplayImageOptions());
                }
            }
        }

        EventEngine.register(this);

        // initHeader has to run before any request, because it fills mEntityId, which both the
        // filter request and the list request send.
        initHeader();
        mFilterCondition = new BeauPresenter.FilterCondition();

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);

        // Pull-to-refresh marks the result as a replacement. refresh then either loads the filter
        // first or goes straight to page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRequest = true;
                refresh();
            }
        });

        // Load-more asks for the next page and appends it. onRequestFinish turns load-more off
        // once a page returns fewer than 15 rows.
        refreshLayout.setOnLoadmoreListener(refreshLayout4 -> {
            isRequest = false;
            postPage += 1;
            requestData();
        });


        mListView.setOnItemClickListener(this);
        mAdapter = new BaobiaoListAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mSearchContent.setVisibility(View.GONE);
        mSearchContentBaobiao.setVisibility(View.VISIBLE);
        mSearchContentBaobiao.setGravity(Gravity.CENTER);
        textViewKongjian.setVisibility(View.GONE);
        textViewlindang.setVisibility(View.GONE);
        cancelTextView.setVisibility(View.GONE);
        layoutVeiwa.setVisibility(View.VISIBLE);
        right_lingdang.setVisibility(View.VISIBLE);

        // Starts the first load. autoRefresh fires the refresh listener above, and with
        // isFristRequest still true that calls requestFilter.
        refreshLayout.autoRefresh();

        textViewCoustom.setText(getString(R.string.zuijinbaobiao));
        hejitext.setVisibility(View.GONE);

        container.setOnSoftKeyboardVisibilityChangeListener(this);
        rlButtom.setVisibility(View.GONE);
        initEdit();

        listSerch = new ArrayList<>();

        right_lingdang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canBack) {
                    EventEngine.post(new MenuToggleEventR(false, true));
                } else {
                    EventEngine.post(new MenuToggleEvent(false, true));
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaobiaoDetailActivity.this.getActivity().finish();
            }
        });
    }

    /**
     * Builds a right-side SlidingMenu attached to the host activity, with touch-to-open turned
     * off, so it opens only when code toggles it.
     */
    private void initMenu() {

        // 设置右侧滑菜单
        menu_R = new SlidingMenu(getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.40f);
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        final View rightMenuLayout = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightMenuLayout);


    }


    /**
     * Shows the unread-count badge from the stored count. For example, 5 shows "5" in
     * message_num_tz, 120 hides that view and shows message_num_99 instead, and 0 hides both.
     */
    private void MessageSetNCL() {
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(messageNx + "");
        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);

            if (messageNx > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored count every time the fragment resumes.
        MessageSetNCL();
    }

    /**
     * 报表
     */
    private void initHeader() {
        // Extras are read only in the no-argument case; for a menu entry, the constructor has
        // already set the name, id and URL.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            if (!isMoreTo) {
                mEntityName = intent.getStringExtra("extra.name");
                mEntityId = intent.getStringExtra("extra.id");
                mNewUrl = intent.getStringExtra("extra.url");
            }
        }
        try {
            // Finds a drawable resource named ImageID plus "_3" through reflection on R.drawable.
            // getInt's argument is ignored for this static field. If no drawable has that name,
            // the exception is caught and the icon stays as it is.
            Field f = R.drawable.class.getField(ImageID + "_3");
            int index = f.getInt(f.getName());

            // Clears the image first, so only the background resource shows.
            menu_add_icon.setImageBitmap(null);
            menu_add_icon.setBackgroundResource(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEdit() {
        mSearchContentBaobiao.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false, so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    //键盘搜索
    public void clickSearch() {
        //隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mSearchContentBaobiao.getWindowToken(), 0);
        //进行搜索
        refreshLayout.autoRefresh();

    }

    //下拉按钮对应方法
    public void clickMore() {
        // Switches between the view list and the report list, and flips the caret drawable to
        // match.
        if (hasShuowShitu) {
            hasShuowShitu = false;
            shitulistview.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            Drawable DrawableRight = getResources().getDrawable(R.drawable.listviewdown);
            DrawableRight.setBounds(0, 0, DrawableRight.getMinimumWidth(), DrawableRight.getMinimumHeight());
            textViewCoustom.setCompoundDrawables(null, null, DrawableRight, null);
            mIs = false;
        } else {
            showShituListView();
            Drawable DrawableRight = getResources().getDrawable(R.drawable.listviewup);
            DrawableRight.setBounds(0, 0, DrawableRight.getMinimumWidth(), DrawableRight.getMinimumHeight());
            textViewCoustom.setCompoundDrawables(null, null, DrawableRight, null);
            PopuWindowUtils.dissmiss(mSearchView);
            mIs = true;
        }
    }

    /**
     * Asks the server for the object's query conditions, including report folders. On success, the
     * parsed result goes into mFilter, which requestData and the view list depend on.
     */
    private void requestFilter() {
        String sessionId = RunTimeManager.getInstance().getServerBinding();
        HashMap<String, Object> map = new HashMap<>();
        map.put("objectId", mEntityId);
        map.put("serviceName", "getQueryConditionsNew");
        map.put("binding", sessionId);
        map.put("includeLightningReportFolders", true);

        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                // A missing or unsuccessful body leaves isFristRequest true, so the next refresh
                // asks for the filter again.
                if (body == null || !body.isSuccess()) {
                    return;
                }

                mFilter = JsonUtil.fromJson(body.getData(), BeauListFilterEntity.class);
                // These views may already be unbound when the response arrives, hence the null
                // checks.
                if (loadLyout != null) {
                    loadLyout.setVisibility(View.GONE);
                }

                if (toujiazai != null) {
                    toujiazai.setVisibility(View.GONE);
                }


                boolean success = body.isSuccess();
                String returnInfo = body.getReturnInfo();

                if (!success) {
                    refreshLayout.finishRefresh();
                    noResultLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, returnInfo, Toast.LENGTH_SHORT).show();
                } else {
                    // The filter JSON is cached per entity only when it is non-empty, the device
                    // is online and the cache switch reads exactly "true".
                    String filterJson = JsonUtil.toJson(body.getData());
                    if (!TextUtils.isEmpty(filterJson) && NetStateUtils.isNetworkConnected(mContext)
                            && "true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        table.setObjectId(mEntityId);
                        table.setPagedata1(filterJson);

                        firstDB.saveOrUpdate(table, mEntityId);
                    }
                }

                // 跳转时对象是模糊搜索，再数据库里面查询不到，所以会为空，我这里加了判断是否为空
                BeauListFilterEntity.SearchView serch = new BeauListFilterEntity.SearchView();
                serch.name = getString(R.string.zuijinbaobiao);
                serch.label = getString(R.string.zuijinbaobiao);
                // The recent-reports entry goes in at index 0, so position 0 means recent reports
                // everywhere views are counted, including the title choice in requestData.
                serch.id = "recentReport";
                if (mFilter != null) {
                    mFilter.search_view.add(0, serch);
                    // searchView receives the same list, recent entry first, for the shortened
                    // menu in showShituListView.
                    searchView.addAll(mFilter.search_view);
                }

                // Picks the server's default view before the first list request, so that view is
                // the one loaded.
                refreshFilterData();
                // isFristRequest is cleared before refresh is called, so refresh now goes to
                // requestData for page 1 instead of back to requestFilter.
                if (isFristRequest) {
                    isFristRequest = false;
                    refresh();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // refreshLayout is null after unbind. Otherwise the spinner is stopped, and
                // isFristRequest stays true so a later refresh tries again.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private boolean hasFilter() {
        return mFilter != null;
    }

    private boolean hasShiTuViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_view);
    }

    /**
     * Reads the platform's status_bar_height dimension, and returns 0 when no such resource
     * exists.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private int mShiTuSelectPos = 0;


    /**
     * Shows the view list as a popup under btnLayoutSearch. If the filter has no views yet, it
     * requests the filter instead and returns without showing anything.
     */
    private void showShiTuView() {
        if (isShowShiTuView) {
            return;
        }

        if (!hasShiTuViewData()) {
            requestFilter();
            return;
        }
        PopuWindowUtils.dissmiss(mSearchView);

        BeauListFilterEntity.SearchView serch = new BeauListFilterEntity.SearchView();
        serch.label = getString(R.string.zuijinbaobiao);
        serch.id = "recentReport";

        listSerch.clear();
        listSerch.add(serch);
        listSerch.addAll(mFilter.search_view);

        adapter.clear();
        adapter.addData(listSerch);
        adapter.setSelectItem(mShiTuSelectPos);
        // From API level N onward, the popup is placed by window coordinates just below the
        // button; earlier versions use showAsDropDown anchored to the button.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            btnLayoutSearch.getLocationInWindow(location);
            int top = location[1];
            mSearchView.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, top + btnLayoutSearch.getHeight());

        } else {
            mSearchView.showAsDropDown(btnLayoutSearch);
        }

        mListView.setVisibility(View.GONE);
    }

    private void refreshFilterData() {
        if (mFilter == null) {
            return;
        }

        // Scans every view without stopping, so if several are marked with isdefault "-1", the
        // last one wins. For example, marks at 2 and 5 give mShiTuSelectPos 5. With no mark, the
        // position is left unchanged.
        if (!ListUtils.isEmpty(mFilter.search_view)) {
            for (int i = 0; i < mFilter.search_view.size(); i++) {
                if (TextUtils.equals(mFilter.search_view.get(i).isdefault, "-1")) {
                    mShiTuSelectPos = i;
                }
            }
        }
    }

    /**
     * Does the same as the SmartRefreshLayout refresh listener, for callers that use the
     * PtrFrameLayout interface.
     */
    public void onRefresh(PtrFrameLayout frame) {
        isRequest = true;
        refresh();
    }

    /**
     * Until a filter response has succeeded, refresh loads the filter, and that callback calls
     * back here. After that, refresh restarts at page 1.
     */
    private void refresh() {
        if (isFristRequest) {
            requestFilter();

        } else {
            postPage = 1;
            requestData();
        }
    }

    /**
     * Counterpart of the load-more lambda in initdata: it appends the next page.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        isRequest = false;
        postPage += 1;
        requestData();
    }


    /**
     * Builds the list request from shared state: the page from postPage, the view id from
     * listSerch at mShiTuSelectPos, the keyword from the search box, and 15 rows per page. With no
     * filter yet, nothing is sent. The caller sets isRequest beforehand, and that decides whether
     * the response replaces or extends the list.
     */
    public void requestData() {
        PopuWindowUtils.dissmiss(mSearchView);

        if (mFilter == null) {
            return;
        }

        mFilterCondition.pageNum = postPage;

        // If mShiTuSelectPos is past the end of listSerch, the lookup throws, the exception is
        // ignored, and viewId keeps its earlier value. An empty listSerch means the recent-reports
        // view.
        if (!ListUtils.isEmpty(listSerch)) {
            try {
                BeauListFilterEntity.SearchView searchView = listSerch.get(mShiTuSelectPos);
                mFilterCondition.viewId = searchView.id;
            } catch (Exception e) {
            }
        } else {
            mFilterCondition.viewId = "recentReport";
        }

        mFilterCondition.objectId = mEntityId;
        mFilterCondition.keyword = mSearchContentBaobiao.getText().toString();
        // This size matches the 15 used in onRequestFinish and in the title count; a page shorter
        // than this counts as the last one.
        mFilterCondition.number = 15;//默认每页15条数据


        mBeauPresenter.getBeanListBaobiao(mFilterCondition, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> entity = response.body();
                // A response that arrives after the views are unbound is dropped.
                if (loadLyout == null) {
                    return;
                }
                loadLyout.setVisibility(View.GONE);

                toujiazai.setVisibility(View.GONE);

                noResultLayout.setVisibility(View.GONE);

                if (entity == null) {
                    return;
                }
                // A failed result stops the refresh, turns load-more off and shows the empty
                // layout.
                if (!entity.isSuccess()) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadmore(false);
                    noResultLayout.setVisibility(View.VISIBLE);
                    return;
                }

                String jsondata = JsonUtil.toJson(entity.getData());
                // When online with data and caching on, this page is stored under the view id and
                // page number, so each view and page has its own cache entry.
                if (entity.getData() != null && NetStateUtils.isNetworkConnected(mContext)) {
                    if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                        listtable.setShituId(folderId);
                        listtable.setPage(String.valueOf(postPage));
                        listtable.setBeauListData(jsondata);

                        db.saveOrUpdate(listtable, folderId, String.valueOf(postPage));
                    }
                } else {
                    if (!TextUtils.isEmpty(jsondata)
                            && !NetStateUtils.isNetworkConnected(mContext)) {
                        Gson gson = new Gson();
                        JsonArray array = new JsonParser().parse(jsondata)
                                .getAsJsonArray();
                        List<BeauListEntity> cacheList = new ArrayList<>();
                        for (JsonElement ele : array) {
                            BeauListEntity cacheEntity = gson.fromJson(ele, BeauListEntity.class);
                            cacheList.add(cacheEntity);
                        }
                    }
                }

                // listbeau holds only the page just received; loadedBeau and the adapter hold all
                // loaded rows.
                Type type = new TypeToken<List<BeauListEntity>>() {
                }.getType();
                // Example: a refresh with 15 rows leaves loadedBeau at 15. A following load-more
                // with 15 more makes it 30, while listbeau holds only those last 15.
                listbeau = JsonUtil.fromJson(entity.getData(), type);
                if (isRequest) {
                    loadedBeau.clear();
                }
                loadedBeau.addAll(listbeau);

                // The adapter shows rows as maps keyed by the response's field descriptions, not
                // as BeauListEntity objects.
                List<Map<com.zentario.mobile.http.Field, JsonElement>> data = JsonUtil.fromFields(entity.getData(), entity.getFields());
                if (isRequest) {
                    mAdapter.clear();
                    mAdapter.addData(data);
                } else {
                    mAdapter.addData(data);
                }

                // An empty page still goes through onRequestFinish. On a refresh, that clears the
                // list and shows the empty layout; on a load-more, it turns further loading off.
                if (listbeau.isEmpty()) {
                    onRequestFinish(true, 0);
                    // Position 0 is the recent-reports entry, which uses its own title string.
                    if (mShiTuSelectPos == 0) {
                        toutextview.setText("0" + getString(R.string.baobiaolisttitlenew));
                    } else {
                        toutextview.setText("0" + getString(R.string.baobiaolisttitle));
                    }
                } else {
                    loadLyout.setVisibility(View.GONE);
                    toujiazai.setVisibility(View.GONE);
                    onRequestFinish(false, listbeau.size());

                    if (mShiTuSelectPos == 0) {
                        // When every requested page came back full, the count is shown as a floor
                        // with "+". For example, page 2 with 30 rows gives 30/15 = 2 >= 2, so
                        // "30+"; page 2 with 22 rows gives 1 < 2, so "22".
                        if (mAdapter.getCount() / 15 >= postPage) {
                            toutextview.setText(postPage * 15 + "" + "+" + getString(R.string.baobiaolisttitlenew));
                        } else {
                            toutextview.setText(mAdapter.getCount() + "" + getString(R.string.baobiaolisttitlenew));
                        }

                    } else {
                        if (mAdapter.getCount() / 15 >= postPage) {

                            toutextview.setText(postPage * 15 + "" + "+" + getString(R.string.baobiaolisttitle));
                        } else {
                            toutextview.setText(mAdapter.getCount() + "" + getString(R.string.baobiaolisttitle));
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                Toast.makeText(mContext, R.string.meg_net_error, Toast.LENGTH_SHORT).show();
            }
        });

        // Cleared right after the condition goes to the presenter, so filter fields do not carry
        // over into the next request.
        mFilterCondition.filterFileds.clear();


    }

    /**
     * 请求完成
     *
     * @param isEmpty true 请求无数据  false 有数据
     * @param size    返回的数据条数 如果<15 解决最后数据加载完成 还下拉加载更多
     */
    private void onRequestFinish(boolean isEmpty, int size) {
        // Both branches stop the refresh spinner and set load-more by page size: fewer than 15
        // rows, say 9, means the last page, so load-more is turned off. A refresh also scrolls
        // back to the top and, when the page is empty, clears the adapter and shows the empty
        // layout.
        if (isRequest) {
            refreshLayout.finishRefresh();
            mListView.setSelection(0);
            if (isEmpty) {
                mAdapter.clear();
                noResultLayout.setVisibility(View.VISIBLE);

            }
            if (size < 15) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }

        } else {

            refreshLayout.finishRefresh();
            if (size < 15) {
                refreshLayout.setEnableLoadmore(false);
            } else {
                refreshLayout.setEnableLoadmore(true);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes loadedBeau directly. This holds because requestData clears and appends
        // loadedBeau and the adapter together.
        BeauListEntity entity = loadedBeau.get(position);
        Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
        intent.putExtra("webname", entity.rlabel);
        // Reports of type lightning open an edit route under UrlManager.WEB_UR_LIFGHT with the
        // report id, the current folderId and the stored token. Other reports use their own URL
        // under /weixin, or, when they have none, a run-report action built from the report id and
        // folderId.
        if ("lightning".equals(entity.reportType)) {
            intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + entity.getId() + "/" + folderId + "/" + false + "?binding=" + UrlManager.ASSTOKEN);
        } else {
            if (!TextUtils.isEmpty(entity.getUrl())) {
                intent.putExtra("url", UrlManager.getRootUrl() + "/weixin" + entity.getUrl());
            } else {
                intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + entity.getId() + "&&returnId=0&&purview=1&&folderId=" + folderId);
            }
        }
        startActivity(intent);
    }


    /**
     * 键盘监听
     */
    @Override
    public void onSoftKeyboardShow() {
        rlButtom.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardHide() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The bottom bar comes back only when the window's soft-input mode is exactly
        // SOFT_INPUT_STATE_HIDDEN. The popup is dismissed either way.
        if (getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            rlButtom.setVisibility(View.VISIBLE);
        }
        PopuWindowUtils.dissmiss(mSearchView);

    }

    //返回键
    @Override
    public void onClickLeft(View v) {
        //返回到原来的位置
        if (canBack) {
            // With canBack set, the title-bar back button finishes the screen; otherwise it opens
            // the same activity as the avatar.
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    @Override
    public void onClickSearch(View v) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null. Late network callbacks test loadLyout or
        // refreshLayout for null to notice this.
        ButterKnife.unbind(this);
    }


    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event subscription is dropped only here, in onDestroy, which comes after
        // onDestroyView. Until then, the event handlers below stay registered.
        unRegister();
    }


    //消息通知条数变化的监听事件
    public void onEventMainThread(MessageNumX event) {

        // Applies the same badge rule as MessageSetNCL, using the pushed count in place of the
        // stored one.
        message_num_tz.setText(event.messageNumX + "");

        if (event.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);

            if (event.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    //重写setUserVisibleHint
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isCurrentRefresh = true;
        } else {
            isCurrentRefresh = false;
        }

    }

    // 碎片的隐藏与显示
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show and hide done through fragment transactions. View-list taps are accepted
        // only while the fragment is shown.
        if (hidden) {
            isCurrentRefresh = false;
        } else {
            isCurrentRefresh = true;
        }
    }


    TextView textViewKongjian;
    TextView textViewlindang;
    TextView cancelTextView;
    RelativeLayout layoutVeiwa;
    ImageView right_lingdang;


    //刷新头像的事件监听
    @Override
    public void onEventMainThread(EventList.UpdateUserEvent event) {
        // Reloads the round logo after a profile update. Unlike initdata, this has no fallback to
        // the image URL, so a null bitmap leaves the avatar empty.
        Bitmap bitmapLogo = ImageUtils.toRoundBitmap(UserManager.getManager().getLogo());
        img_icon.setImageBitmap(bitmapLogo);

    }
}
