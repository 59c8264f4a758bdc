/*
 * Lets the user choose and order the items of a four-slot menu, and pick an item to open. A
 * response body, read first from the "appMoreList" cache and then from the server, is parsed into
 * mDdata by successHttp. successHttp copies up to four top items into listTop and into the working
 * copy listTopChanged that the grid shows, then builds one pager page per item group. In set mode,
 * grid clicks, drags and PageSettingBean events edit only listTopChanged, while topId holds the
 * concatenated ids for membership tests. Save posts the ordered list and, if the server accepts
 * it, commits listTopChanged into listTop; search mode filters every item list by name into
 * rvSearch.
 */
package com.zentario.mobile.view.main.newmainui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ExamplePagerAdapter;
import com.zentario.mobile.bean.PageSettingBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.VibratorUtil;
import com.zentario.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.zentario.mobile.util.sectionrecycleviewmove.OnRecyclerItemClickListener;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.titles.ScaleTransitionPagerTitleView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.xutils.http.RequestParams;

public class PageSettingActivity extends BaseActivity implements View.OnClickListener, IEventLife, PageSettingAdapter
        .MyClickListener, Filterable {

    /**
     * The view fields below are package-visible so that the ViewBinder can assign them in bind and
     * null them in unbind.
     */
    ImageView imgBack;
    TextView header_title;
    ImageView imgSearch;
    TextView tvCancel;
    LinearLayout llSearch;
    ImageView sousuo_image;
    EditText et_search_content;
    ImageView imgClose;
    TextView tvNum;
    TextView tvSet;
    RecyclerView rvTop;
    MagicIndicator magicIndicator;
    NoHorizontalViewpager mViewPager;
    LinearLayout llSava;
    TextView tvSave;
    LinearLayout llTop;
    RecyclerView rvSearch;
    ImageView waiting_more_img;
    /**
     * Adapter of the four-column grid; it is given this activity as click listener, and it also
     * serves as the drag callback's source.
     */
    private PageSettingAdapter mAdapter;
    /**
     * Committed selection: the first four or fewer items of the server's top list, replaced again
     * only when a save succeeds. It is static, so it is shared with every instance and with other
     * classes, and successHttp clears it on every call.
     */
    public static List<MainMoreEntity.DataBean.TopListBean> listTop = new ArrayList<>();
    /**
     * Working copy that the grid shows and set mode edits. Leaving set mode without saving refills
     * it from listTop.
     */
    public static List<MainMoreEntity.DataBean.TopListBean> listTopChanged = new ArrayList<>();
    private boolean isSet = false;
    /**
     * Concatenation of the ids in listTopChanged, in order; for ids "a" and "b" it is "ab". An
     * item counts as selected when its id occurs anywhere in this string.
     */
    public static String topId = "";
    /**
     * Starts from RunTimeManager, but successHttp replaces it with the saved preference when the
     * device is offline. Any value other than "true" marks item 003 with ytquanxian "false".
     */
    private String tongshiShow = RunTimeManager.getInstance().getTongshi();
    /**
     * Gates the save button. It becomes true after an accepted load, false while a save request is
     * in flight, and true again on every save outcome.
     */
    private boolean isSuccess = false;
    /**
     * Counts the save requests started; pressBack reopens MainUIActivity once it is above zero.
     */
    int iswancheng = 0;
    /**
     * views and title are parallel lists: page i shows fragment views[i] under tab title[i], so
     * both must always have the same length.
     */
    private ArrayList<Fragment> views = new ArrayList<>();
    private List<String> title = new ArrayList<>();
    private ExamplePagerAdapter mExamplePagerAdapter = null;
    WeakPromptToast weakPromptToast;
    /**
     * Search results that rvSearch shows. The adapter receives this same list instance, and
     * publishResults refills it in place.
     */
    private List<MainMoreEntity.DataBean.TopListBean> listSearchFilter = new ArrayList<>();
    /**
     * Full server top list, not cut to four. getTopList appends the entries not already in topId
     * after the selected ones.
     */
    private List<MainMoreEntity.DataBean.TopListBean> listCommon = new ArrayList<>();
    private PageSettingSearchAdapter pageSettingSearchAdapter;
    private boolean isSearch = false;
    LinearLayout noDataLayout;
    /**
     * Last parsed response. initViewPager and the search filter read their item lists from it.
     */
    private MainMoreEntity mDdata;

    /**
     * Taken from the "CHATNO" extra, defaulting to 0, and passed unchanged to every adapter and
     * fragment.
     */
    private int chatNumbers;

    /**
     * Registers for events before initView, so fragments built from cached data can already reach
     * onEventMainThread. initView renders any cached body, and setHttp then re-renders from the
     * server reply through successHttp.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        chatNumbers = getIntent().getIntExtra("CHATNO", 0);

        register();
        initView();
        setHttp();
    }


    /**
     * Fetches the menu configuration. The raw body is parsed by successHttp and cached under
     * "appMoreList" only when accepted. onFailure does nothing, so whatever was shown from the
     * cache stays.
     */
    public void setHttp() {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryBottomBtnMore");
        // The binding and service name travel in the query string of this URL, which is what the
        // send call below posts to.
        String httpUrl = UrlManager.getInterfaceUrl() + "?" + "binding=" + RunTimeManager.getInstance().getServerBinding() + "&" +
                "serviceName=queryBottomBtnMore";
        LogUtils.d("request", httpUrl);
        utils.send(HttpRequest.HttpMethod.POST, httpUrl, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.d("列表值接口成功3-------------------------"
                        , responseInfo.result);
                successHttp(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });
    }

    /**
     * The count label shows 4 until successHttp writes the real size of listTopChanged.
     */
    private void initView() {
        header_title.setText(getString(R.string.more));
        tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + "4" + ")");
        initRecyclerView();
        imgBack.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvSet.setOnClickListener(this);
        tvSet.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each keystroke builds a new Filter, whose filter call runs performFiltering off
                // the UI thread. The clear button is shown only while the field holds text.
                getFilter().filter(s);
                if (!TextUtils.isEmpty("" + et_search_content.getText())) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //缓存
        String appMoreList = SharedPreferencesHelper.getString(mContext, "appMoreList", null);
        // A cached body is rendered at once, so the screen is filled before the network reply
        // arrives; an accepted reply later rebuilds the same lists and pages.
        if (appMoreList != null && !TextUtils.isEmpty(appMoreList)) {
            successHttp(appMoreList);
            waiting_more_img.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // The grid has four columns, which matches the four-item limit enforced on save and on add
        // events.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvTop.setLayoutManager(gridLayoutManager);
        // isSet is false at this point; later mode changes reach the adapter through setIsSet.
        mAdapter = new PageSettingAdapter(mContext, this, chatNumbers, isSet, this);
        rvTop.setAdapter(mAdapter);
        //初始化ItemTouchHelper
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(mAdapter,
                mAdapter));
        //将ItemTouchHelper绑定到RecyclerView上
        itemTouchHelper.attachToRecyclerView(rvTop);
        //监听RecyclerView的点击
        rvTop.addOnItemTouchListener(new OnRecyclerItemClickListener(rvTop) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Drag starts only in set mode and only for positions below listTopChanged.size().
                if (isSet && vh.getLayoutPosition() < listTopChanged.size()) {
                    //启动拖拽
                    itemTouchHelper.startDrag(vh);
                    //震动反馈
                    VibratorUtil.Vibrate(PageSettingActivity.this, 70);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
            }
        });

        // The search list starts empty and is filled only by initRvSearch and publishResults.
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        pageSettingSearchAdapter = new PageSettingSearchAdapter(mContext, chatNumbers);
        rvSearch.setAdapter(pageSettingSearchAdapter);
    }

    /**
     * Applies a cached or fresh response body. Whatever the outcome, listTop, listTopChanged and
     * topId are emptied first. When mDdata is null, isResult is false or the return code is not
     * "1", they stay empty and nothing else on screen changes.
     */
    private void successHttp(String info) {
        Gson gson = new Gson();
        try {
            mDdata = gson.fromJson(info, MainMoreEntity.class);
        } catch (Exception e) {
        }
        listTop.clear();
        listTopChanged.clear();
        topId = "";
        if (mDdata != null) {
            // Only a response that passes both checks is written to the cache, so "appMoreList"
            // always holds the last accepted body.
            if (mDdata.isResult()) {
                if ("1".equals(mDdata.getReturnCode())) {
                    SharedPreferencesHelper.putString(mContext, "appMoreList", info);
                    // When offline, both permission flags come from saved preferences, defaulting
                    // to "true". This overwrites the static MainUIActivity.qxyuntie as well as
                    // this activity's copy.
                    if (!NetStateUtils.isNetworkConnected(PageSettingActivity.this)) {
                        MainUIActivity.qxyuntie = SharedPreferencesHelper.getString(mContext, "qxyuntie", "true");
                        tongshiShow = SharedPreferencesHelper.getString(mContext, "tongshiShow", "true");
                    }
                    if (mDdata.getData() != null && !ListUtils.isEmpty(mDdata
                            .getData().getTopList())) {
                        for (int i = 0; i < mDdata.getData().getTopList().size(); i++) {
                            // Items zentario_mobile_002 and 003 get ytquanxian "false" when their
                            // flag is off. They also get it for the two org ids listed below.
                            if ("false".equals(MainUIActivity.qxyuntie) &&
                                    "zentario_mobile_002".equals(mDdata.getData().getTopList().get(i).getId())) {
                                // Marking an item only changes its ytquanxian value; the item
                                // stays in the top list and may still be among the four taken
                                // below.
                                mDdata.getData().getTopList().get(i).setYtquanxian("false");
                            }
                            if (!"true".equals(tongshiShow) && "zentario_mobile_003".equals(mDdata.getData().getTopList().get(i).getId())) {
                                mDdata.getData().getTopList().get(i).setYtquanxian("false");
                            }
                            // getOrgId() is dereferenced here, so it must not be null while a top
                            // list is present.
                            if ((RunTimeManager.getInstance().getOrgId().equals("cc2016082668512dceVM") || RunTimeManager
                                    .getInstance().getOrgId().equals("cc201506240qbuYv624")) && ("zentario_mobile_002".equals
                                    (mDdata.getData().getTopList().get(i).getId()) || "zentario_mobile_003".equals(mDdata
                                    .getData().getTopList().get(i).getId())
                            )
                            ) {
                                mDdata.getData().getTopList().get(i).setYtquanxian("false");
                            }
                        }
                    }
                    //自定义图标
                    if (mDdata.getData() != null && !ListUtils.isEmpty(mDdata.getData().getDefaultList())) {
                        // Assigns an icon style name by id. An id that is not listed keeps the
                        // style it came with, and two ids, 009 and 016, share one style. getId()
                        // is called on every entry, so a null id throws.
                        List<MainMoreEntity.DataBean.TopListBean> listDefault = mDdata.getData
                                ().getDefaultList();
                        if (listDefault != null && listDefault.size() > 0) {
                            for (int i = 0; i < listDefault.size(); i++) {
                                if (listDefault.get(i).getId().equals("zentario_mobile_001")) {
                                    listDefault.get(i).setTable_style("hometab_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_002")) {
                                    listDefault.get(i).setTable_style("cloudtab2_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_003")) {
                                    listDefault.get(i).setTable_style("cloudtab3_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_004")) {
                                    listDefault.get(i).setTable_style("cloudtab4_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_005")) {
                                    listDefault.get(i).setTable_style("cloudtab8_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_006")) {
                                    listDefault.get(i).setTable_style("cloudtab48_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_007")) {
                                    listDefault.get(i).setTable_style("cloudtab9_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_008")) {
                                    listDefault.get(i).setTable_style("cloudtab7_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_009")) {
                                    listDefault.get(i).setTable_style("cloudtab17_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_016")) {
                                    listDefault.get(i).setTable_style("cloudtab17_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_010")) {
                                    listDefault.get(i).setTable_style("cloudtab18_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_011")) {
                                    listDefault.get(i).setTable_style("cloudtab19_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_012")) {
                                    listDefault.get(i).setTable_style("cloudtab16_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_013")) {
                                    listDefault.get(i).setTable_style("cloudtab24_norm");
                                } else if (listDefault.get(i).getId().equals("zentario_mobile_014")) {
                                    listDefault.get(i).setTable_style("cloudtab29_norm");
                                }
                            }
                        }
                    }
                    // The same id-to-style table is applied to the top list, so an id added to one
                    // table needs adding to the other for the two lists to show the same icon.
                    if (mDdata.getData() != null && !ListUtils.isEmpty(mDdata.getData().getTopList())) {
                        List<MainMoreEntity.DataBean.TopListBean> listtop = mDdata.getData().getTopList();
                        if (listtop != null && listtop.size() > 0) {
                            for (int i = 0; i < listtop.size(); i++) {
                                if (listtop.get(i).getId().equals("zentario_mobile_001")) {
                                    listtop.get(i).setTable_style("hometab_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_002")) {
                                    listtop.get(i).setTable_style("cloudtab2_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_003")) {
                                    listtop.get(i).setTable_style("cloudtab3_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_004")) {
                                    listtop.get(i).setTable_style("cloudtab4_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_005")) {
                                    listtop.get(i).setTable_style("cloudtab8_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_006")) {
                                    listtop.get(i).setTable_style("cloudtab48_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_007")) {
                                    listtop.get(i).setTable_style("cloudtab9_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_008")) {
                                    listtop.get(i).setTable_style("cloudtab7_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_009")) {
                                    listtop.get(i).setTable_style("cloudtab17_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_016")) {
                                    listtop.get(i).setTable_style("cloudtab17_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_010")) {
                                    listtop.get(i).setTable_style("cloudtab18_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_011")) {
                                    listtop.get(i).setTable_style("cloudtab19_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_012")) {
                                    listtop.get(i).setTable_style("cloudtab16_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_013")) {
                                    listtop.get(i).setTable_style("cloudtab24_norm");
                                } else if (listtop.get(i).getId().equals("zentario_mobile_014")) {
                                    listtop.get(i).setTable_style("cloudtab29_norm");
                                }
                            }
                        }
                    }
                    if (mDdata.getData() != null && mDdata.getData().getTopList() != null) {
                        // Takes at most four items. A list of 3 gives all 3, a list of 4 gives all
                        // 4, and a list of 7 gives its first 4.
                        if (mDdata.getData().getTopList().size() < 5) {
                            listTop.addAll(mDdata.getData().getTopList());
                        } else {
                            for (int i = 0; i < 4; i++) {
                                listTop.add(mDdata.getData().getTopList().get(i));
                            }
                        }
                    }
                    // The working copy starts equal to the committed selection, and topId is
                    // rebuilt from it; items with ids A and B give "AB".
                    listTopChanged.addAll(listTop);
                    for (int i = 0; i < listTopChanged.size(); i++) {
                        topId = topId + listTopChanged.get(i).getId();
                    }
                    tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
                    // The grid adapter receives the static working list, which later edits change
                    // in place before calling setData again.
                    mAdapter.setData(listTopChanged);
                    // Pages are rebuilt on each accepted body, so a cached render is followed by a
                    // second build when the server reply arrives.
                    initViewPager();
                    initRvSearch();
                    waiting_more_img.setVisibility(View.GONE);
                    // Enables the save button only once a body has been accepted.
                    isSuccess = true;
                }
            }
        }
    }

    /**
     * Hands the adapter the shared result list, which is empty until a filter publishes.
     */
    private void initRvSearch() {
        pageSettingSearchAdapter.setData(listSearchFilter);
    }

    /**
     * Builds the page list: index 0 is the full top list, index 1 is the default list, and each
     * commonList group follows with its label as title. Three groups therefore give five pages. It
     * dereferences getData(), so it runs only after successHttp has checked it.
     */
    private void initViewPager() {
        views.clear();
        title.clear();

        title.add(getString(R.string.changyonggongneng));

        listCommon.clear();
        // listCommon receives every top item, not just the four shown, because getTopList needs
        // the rest to append after the selection.
        listCommon.addAll(mDdata.getData().getTopList());

        // Each fragment is created with the current isSet value; mode changes after this reach the
        // fragments only through the posted events.
        Fragment commonFragment = PageSettingFragment.newInstance(listCommon, isSet, chatNumbers);
        views.add(commonFragment);

        title.add(getString(R.string.standard_functions));
        // The default list is used without a null check, so getData must supply it.
        Fragment standFragment = PageSettingFragment.newInstance(mDdata.getData().getDefaultList(), isSet, chatNumbers);
        views.add(standFragment);

        // Requires getData() to be non-null; without a commonList no group tabs are added.
        for (int i = 0; mDdata.getData().getCommonList() != null && i < mDdata.getData().getCommonList().size(); i++) {
            //标题
            MainMoreEntity.DataBean.CommonListBean commonListBean = mDdata.getData()
                    .getCommonList()
                    .get(i);
            // The group label becomes the tab title, and the group's tab list becomes its page.
            title.add(commonListBean.getLabel());
            Fragment fragment = PageSettingFragment.newInstance(commonListBean.getTab(), isSet, chatNumbers);
            views.add(fragment);
        }
        initMagicIndicator();
    }


    /**
     * Builds the tab strip from the title and views lists, and restores the tab last chosen
     * through the static CApplication.positionSetting, which survives this activity. The pager
     * adapter is created on the first call only; later calls reuse it and notify it, because views
     * is the same list instance filled again in place.
     */
    private void initMagicIndicator() {
        mViewPager.setCurrentItem(CApplication.positionSetting);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads views at call time, so its size after each rebuild decides how many tabs
                // are drawn.
                return views == null ? 0 : views.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Indexes title with the same index as views, which is why the two lists are
                // filled in pairs.
                simplePagerTitleView.setText(title.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the chosen tab index so that the next build, and the next visit
                        // to this screen, open the same page.
                        CApplication.positionSetting = index;
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setColors(Color.parseColor("#2D6CFC"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Marks the stored tab as selected before the indicator is bound to the pager.
        magicIndicator.onPageSelected(CApplication.positionSetting);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        if (mExamplePagerAdapter == null) {
            mExamplePagerAdapter = new ExamplePagerAdapter(getSupportFragmentManager(), views);
            mViewPager.setAdapter(mExamplePagerAdapter);
            mViewPager.setCurrentItem(CApplication.positionSetting);
            // Keeps every page alive, but only at first creation; pages added by later rebuilds do
            // not raise this limit.
            mViewPager.setOffscreenPageLimit(title.size());
        } else {
            mExamplePagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back first leaves search mode when it is active; only otherwise does it close the
            // screen through pressBack.
            case R.id.imgBack:
                if (isSearch) {
                    isSearch = false;
                    changeState(isSearch);
                } else {
                    pressBack();
                }
                break;
            case R.id.imgClose:
                // Clearing the text fires the watcher with an empty query, for which
                // performFiltering returns no matches, so the search list empties as well.
                et_search_content.setText("");
                imgClose.setVisibility(View.GONE);
                break;
            case R.id.imgSearch:
                isSearch = true;
                changeState(isSearch);
                break;
            case R.id.tvCancel:
                isSearch = false;
                changeState(isSearch);
                break;
            // Toggles set mode. Cancelling discards edits by refilling listTopChanged from listTop
            // and rebuilding topId before the grid is redrawn.
            case R.id.tvSet:
                if (isSet) {
                    header_title.setText(getString(R.string.more));
                    imgSearch.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    imgBack.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    llSava.setVisibility(View.GONE);
                    tvSet.setText(getString(R.string.set));
                    isSet = !isSet;
                    listTopChanged.clear();
                    listTopChanged.addAll(listTop);
                    topId = "";
                    for (int i = 0; i < listTopChanged.size(); i++) {
                        topId = topId + listTopChanged.get(i).getId();
                    }
                    mAdapter.setData(listTopChanged);
                    tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
                    // The fragments are told about the mode change only through these posted
                    // strings.
                    EventEngine.post("isSetFalse");//控制fragment内tab排序发生变化
                } else {
                    // Entering set mode shows the save bar and turns this button into cancel; the
                    // working list is kept as it is.
                    header_title.setText(getString(R.string.set));
                    imgSearch.setVisibility(View.GONE);
                    llSearch.setVisibility(View.GONE);
                    imgBack.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.GONE);
                    llSava.setVisibility(View.VISIBLE);
                    tvSet.setText(getString(R.string.cancel));
                    isSet = !isSet;
                    EventEngine.post("isSetTrue");//控制fragment是否能点击跳转
                    EventEngine.post("fragNotify");
                }
                // Runs after both branches, so the grid adapter always ends with the new isSet
                // value.
                mAdapter.setIsSet(isSet);
                break;
            case R.id.tvSave:
                if (isSuccess) {//防止连点事件
                    // A save needs at least four selected items. With 3 items, a toast is shown
                    // and no request is sent; isSuccess stays true, so the user can add an item
                    // and press save again.
                    if (listTopChanged.size() < 4) {
                        LayoutInflater inflater1 = LayoutInflater.from(mContext);
                        final View view1 = inflater1.inflate(R.layout.toast_white_crying_face, null);
                        ImageView img = (ImageView) view1.findViewById(R.id.imgCryingRight);
                        TextView tv = (TextView) view1.findViewById(R.id.white_crying_face_titles);
                        tv.setText(R.string.only_4_menus_can_be_displayed_add);
                        img.setVisibility(View.GONE);
                        new ToastUtil(mContext, view1, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show
                                ();
                    } else {
                        // The counter is raised and isSuccess cleared before the request, so a
                        // second tap during the request does nothing, and pressBack reopens
                        // MainUIActivity whatever the outcome.
                        iswancheng = iswancheng + 1;
                        isSuccess = false;
                        setHttpChangeList();
                    }
                }
                break;
        }
    }

    /**
     * Swaps the title bar for the search field, and the grid-and-pager area llTop for the search
     * list; the back button stays visible in both states.
     */
    private void changeState(boolean isSearch) {
        if (isSearch) {
            imgSearch.setVisibility(View.GONE);
            header_title.setVisibility(View.GONE);
            llSearch.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);
            rvSearch.setVisibility(View.VISIBLE);
        } else {
            header_title.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.GONE);
            imgBack.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            imgSearch.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the full ordered list under "manageTabEditSave". A reply that parses and has isResult
     * true commits the edit. A network failure, an unparseable body or a false result shows the
     * weak prompt and keeps set mode and the edits. Every outcome sets isSuccess back to true.
     */
    public void setHttpChangeList() {
        // Built once and kept final, so the success callback can store this same ordered list into
        // listCommon.
        final List<MainMoreEntity.DataBean.TopListBean> topList = getTopList();
        HttpUtils utils = new HttpUtils();
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "manageTabEditSave");
        // The list is sent as a JSON string in the "data" body field, with every item's sortorder
        // already set by getTopList.
        params.addBodyParameter("data", GsonUtil.List2Json(topList));
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?" + "binding=" + RunTimeManager.getInstance().getServerBinding() + "&" +
                "serviceName=" + "queryBottomBtnMore" + "&" + "data=" + GsonUtil.List2Json(mAdapter.getTopList()));
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl()
                , params
                , new RequestCallBack<String>() {
                    // A network failure leaves listTopChanged and set mode unchanged, so the user
                    // can press save again.
                    @Override
                    public void onFailure(HttpException e, String s) {
                        header_title.setText(mContext.getResources()
                                .getString(R.string
                                        .set));
                        imgSearch.setVisibility(View.GONE);
                        weakPromptToast.setGoneDelete();
                        weakPromptToast.setTextTitle(getString(R.string.sortdatefail));
                        weakPromptToast.setAllBg(R.drawable.toast_hint);
                        AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                        isSuccess = true;
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Gson gson = new Gson();
                        MainMoreEntity moreEntity = null;
                        try {
                            // A body that fails to parse leaves moreEntity null and is handled as
                            // a failed save.
                            moreEntity = gson.fromJson(responseInfo.result.toString(),
                                    MainMoreEntity.class);
                        } catch (Exception e) {
                        }
                        if (moreEntity != null) {
                            if (moreEntity.isResult()) {
                                // The save was accepted, so the screen leaves set mode and the
                                // working list becomes the committed one.
                                isSet = false;
                                header_title.setText(mContext.getResources()
                                        .getString(R.string
                                                .more));
                                imgSearch.setVisibility(View.VISIBLE);
                                listCommon.clear();
                                listTop.clear();
                                listTop.addAll(listTopChanged);
                                topId = "";
                                for (int i = 0; i < listTopChanged.size(); i++) {
                                    topId = topId + listTopChanged.get(i).getId();
                                }
                                // listCommon now follows the saved order, so a later save appends
                                // the unselected items in this order.
                                listCommon.addAll(topList);
                                mAdapter.setIsSet(isSet);
                                tvSet.setText(getString(R.string.set));
                                llSava.setVisibility(View.GONE);
                                EventEngine.post("isSetFalse");//控制fragment内tab排序发生变化
                                EventEngine.post("fragNotify");//控制fragment内tab排序发生变化
                                // Needs MainUIActivity.instance to be non-null. Once that activity
                                // is finished, pressBack starts a new MainUIActivity, because
                                // iswancheng is above zero.
                                MainUIActivity.instance.finish();
                                LayoutInflater inflater1 = LayoutInflater.from
                                        (mContext);
                                final View view1 = inflater1
                                        .inflate(R.layout.toast_white_crying_face, null);
                                ImageView img = (ImageView)
                                        view1.findViewById(R.id
                                                .imgCryingRight);
                                TextView tv = (TextView) view1
                                        .findViewById(R.id
                                                .white_crying_face_titles);
                                tv.setText(R.string
                                        .name_cord_save_success);
                                img.setVisibility(View.GONE);
                                new ToastUtil(mContext, view1, Toast.LENGTH_SHORT)
                                        .Indefinite(mContext, "",
                                                3000).show();
                                isSuccess = true;
                            } else {
                                // The server rejected the save; this is handled the same way as a
                                // network failure.
                                header_title.setText(mContext.getResources()
                                        .getString(R.string
                                                .set));
                                imgSearch.setVisibility(View.GONE);
                                weakPromptToast.setGoneDelete();
                                weakPromptToast.setTextTitle(getString(R.string.sortdatefail));
                                weakPromptToast.setAllBg(R.drawable.toast_hint);
                                AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                                isSuccess = true;
                            }
                        } else {
                            // A body that could not be parsed gets the same handling as a rejected
                            // save.
                            header_title.setText(mContext.getResources()
                                    .getString(R.string
                                            .set));
                            imgSearch.setVisibility(View.GONE);
                            weakPromptToast.setGoneDelete();
                            weakPromptToast.setTextTitle(getString(R.string.sortdatefail));
                            weakPromptToast.setAllBg(R.drawable.toast_hint);
                            AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                            isSuccess = true;
                        }
                    }
                });
    }

    /**
     * Numbers the selected items 0 to n-1 through their sortorder, then appends the listCommon
     * items whose id is not in topId, numbered from n on. For example, selection A,B,C,D gets "0"
     * to "3", and listCommon A,E,B,F adds E as "4" and F as "5". The shared beans are changed in
     * place.
     */
    public List<MainMoreEntity.DataBean.TopListBean> getTopList() {
        List<MainMoreEntity.DataBean.TopListBean> topListBeen = new ArrayList<>();
        for (int i = 0; i < listTopChanged.size(); i++) {
            listTopChanged.get(i).setSortorder(i + "");
        }
        topListBeen.addAll(listTopChanged);
        int lSum = topListBeen.size();
        for (int i = 0; i < listCommon.size(); i++) {
            // The membership test is a substring test on the concatenated ids in topId.
            if (!topId.contains(listCommon.get(i).getId())) {
                listCommon.get(i).setSortorder(lSum + "");
                lSum = lSum + 1;
                topListBeen.add(listCommon.get(i));
            }
        }
        return topListBeen;
    }

    /**
     * After the default back handling, pressBack still runs, so after a save it also starts
     * MainUIActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        pressBack();
    }

    private void pressBack() {
        // After any save attempt, MainUIActivity is started again before this screen closes;
        // otherwise the screen simply finishes.
        if (iswancheng > 0) {
            Intent intent = new Intent(mContext, MainUIActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_setting;
    }

    /**
     * register and unRegister pair through EventEngine, and init calls register.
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
     * Receives add and remove requests from the pager fragments and applies them only to
     * listTopChanged and topId. An add is refused with a toast when four items are already
     * selected, and it is ignored when the id is already in topId. Every change that is applied
     * redraws the grid and count, then posts "fragNotify".
     */
    public void onEventMainThread(PageSettingBean bean) {
        if (bean.isAdd()) {
            // The cap is tested with equality, so adding is blocked exactly at four items.
            if (listTopChanged.size() == 4) {
                LayoutInflater inflater1 = LayoutInflater.from(mContext);
                final View view1 = inflater1.inflate(R.layout.toast_white_crying_face, null);
                ImageView img = (ImageView) view1.findViewById(R.id.imgCryingRight);
                TextView tv = (TextView) view1.findViewById(R.id.white_crying_face_titles);
                tv.setText(R.string.only_4_menus_can_be_displayed);
                img.setVisibility(View.GONE);
                new ToastUtil(mContext, view1, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000)
                        .show();
            } else {
                if (!topId.contains(bean.getTopListBean().getId())) {
                    topId = topId + bean.getTopListBean().getId();
                    listTopChanged.add(bean.getTopListBean());
                    mAdapter.setData(listTopChanged);
                    tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
                    EventEngine.post("fragNotify");
                }
            }
        } else {
            // String.replace removes every occurrence of the id from topId.
            topId = topId.replace(bean.getTopListBean().getId(), "");
            // The loop walks backwards, so removing index i does not shift entries that are still
            // to be checked, and it removes every entry carrying that id.
            for (int i = listTopChanged.size() - 1; i > -1; i--) {
                if (listTopChanged.get(i).getId().equals(bean.getTopListBean().getId())) {
                    listTopChanged.remove(i);
                }
            }
            mAdapter.setData(listTopChanged);
            tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
            EventEngine.post("fragNotify");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The adapter tags each clicked view with its position as an Integer, which indexes
     * listTopChanged.
     */
    @Override
    public void click(View view) {
        Integer p = (Integer) view.getTag();
        int viewid = view.getId();
        switch (viewid) {
            case R.id.imgDelete:
                topId = topId.replace(listTopChanged.get(p).getId(), "");
                // The cast to int selects List.remove(int index); passing the Integer itself would
                // call remove(Object) and look for an equal element instead.
                listTopChanged.remove((int) p);
                mAdapter.setData(listTopChanged);
                tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
                EventEngine.post("fragNotify");
                break;
            case R.id.ll_item:
                // In set mode, tapping an item removes it just as the delete icon does.
                if (isSet) {
                    topId = topId.replace(listTopChanged.get(p).getId(), "");
                    listTopChanged.remove((int) p);
                    mAdapter.setData(listTopChanged);
                    tvNum.setText(getString(R.string.shouyedibucaidan) + "(" + listTopChanged.size() + ")");
                    EventEngine.post("fragNotify");
                } else {
                    // Outside set mode, the position is bounds-checked; the chosen bean goes to
                    // MainUIActivity under "moreDataBean", and this screen closes.
                    if (listTopChanged.size() > p) {
                        Bundle bundleadv = new Bundle();
                        Intent intent = new Intent(PageSettingActivity.this, MainUIActivity.class);
                        bundleadv.putSerializable("moreDataBean", listTopChanged.get((int) p));
                        intent.putExtras(bundleadv);
                        mContext.startActivity(intent);
                        PageSettingActivity.this.finish();
                    }
                }
                break;
        }
    }

    @Override
    public Filter getFilter() {
        // performFiltering runs on the Filter's worker thread. The matches are collected in a
        // local list and returned in FilterResults, and publishResults copies them into
        // listSearchFilter and shows them on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence s) {
                // A non-empty query reads mDdata, so filtering relies on successHttp having parsed
                // a body first.
                String currentStr = s.toString();
                // This local list shadows the field. Only this local list is filled on the worker
                // thread, and the field is updated in publishResults.
                List<MainMoreEntity.DataBean.TopListBean> listSearchFilter = new ArrayList<>();
                // An empty query skips all matching and returns an empty list.
                if (!TextUtils.isEmpty(s)) {
                    //顶部tab
                    List<MainMoreEntity.DataBean.TopListBean> listTop = mDdata.getData().getTopList();
                    for (MainMoreEntity.DataBean.TopListBean bean : listTop) {
                        //检索
                        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                            // For English, both sides are lowercased, so "mai" matches "Mail".
                            // Other languages use a case-sensitive contains, so the same query
                            // matches "mail" but not "Mail".
                            if (!TextUtils.isEmpty(bean.getTab_name()) && bean.getTab_name().toLowerCase().contains(currentStr.toLowerCase())) {
                                // Duplicates are checked by id with a linear scan. An item found
                                // in an earlier list keeps its first place, and the results run
                                // top list, then groups, then default list.
                                boolean isContain = false;
                                for (MainMoreEntity.DataBean.TopListBean bean_filter : listSearchFilter) {
                                    if (bean.getId().equals(bean_filter.getId())) {
                                        isContain = true;
                                    }
                                }
                                if (!isContain) {
                                    listSearchFilter.add(bean);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.getTab_name()) && bean.getTab_name().contains(currentStr)) {
                                boolean isContain = false;
                                for (MainMoreEntity.DataBean.TopListBean bean_filter : listSearchFilter) {
                                    if (bean.getId().equals(bean_filter.getId())) {
                                        isContain = true;
                                    }
                                }
                                if (!isContain) {
                                    listSearchFilter.add(bean);
                                }
                            }
                        }
                    }
                    //常用功能
                    List<MainMoreEntity.DataBean.CommonListBean> listCommonFilter = mDdata.getData().getCommonList() != null
                            ? mDdata.getData().getCommonList() : new ArrayList<MainMoreEntity.DataBean.CommonListBean>();
                    // A missing commonList is treated as empty, but each group's tab list, the top
                    // list and the default list are iterated without a null check.
                    for (MainMoreEntity.DataBean.CommonListBean bean_common : listCommonFilter) {
                        List<MainMoreEntity.DataBean.TopListBean> common_tab = bean_common.getTab();
                        for (MainMoreEntity.DataBean.TopListBean bean : common_tab) {
                            //检索
                            if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                                if (!TextUtils.isEmpty(bean.getTab_name()) && bean.getTab_name().toLowerCase().contains(currentStr.toLowerCase())) {
                                    boolean isContain = false;
                                    for (MainMoreEntity.DataBean.TopListBean bean_filter : listSearchFilter) {
                                        if (bean.getId().equals(bean_filter.getId())) {
                                            isContain = true;
                                        }
                                    }
                                    if (!isContain) {
                                        listSearchFilter.add(bean);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(bean.getTab_name()) && bean.getTab_name().contains(currentStr)) {
                                    boolean isContain = false;
                                    for (MainMoreEntity.DataBean.TopListBean bean_filter : listSearchFilter) {
                                        if (bean.getId().equals(bean_filter.getId())) {
                                            isContain = true;
                                        }
                                    }
                                    if (!isContain) {
                                        listSearchFilter.add(bean);
                                    }
                                }
                            }
                        }


                    }
                    List<MainMoreEntity.DataBean.TopListBean> listStandard = mDdata.getData().getDefaultList();
                    // The default list is scanned last, so items it shares with the lists above
                    // add no new rows.
                    for (MainMoreEntity.DataBean.TopListBean bean : listStandard) {
                        //检索
                        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
                            if (!TextUtils.isEmpty(bean.getTab_name()) && bean.getTab_name().toLowerCase().contains(currentStr.toLowerCase())) {
                                boolean isContain = false;
                                for (MainMoreEntity.DataBean.TopListBean bean_filter : listSearchFilter) {
                                    if (bean.getId().equals(bean_filter.getId())) {
                                        isContain = true;
                                    }
                                }
                                if (!isContain) {
                                    listSearchFilter.add(bean);
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(bean.getTab_name()) && bean.getTab_name().contains(currentStr)) {
                                boolean isContain = false;
                                for (MainMoreEntity.DataBean.TopListBean bean_filter : listSearchFilter) {
                                    if (bean.getId().equals(bean_filter.getId())) {
                                        isContain = true;
                                    }
                                }
                                if (!isContain) {
                                    listSearchFilter.add(bean);
                                }
                            }
                        }
                    }

                }
                // The matches are returned in the result object.
                FilterResults results = new FilterResults();
                results.values = listSearchFilter;
                return results;
            }

            // Runs on the UI thread after performFiltering, and refills the shared field list in
            // place before handing it to the adapter.
            @Override
            protected void publishResults(CharSequence s, FilterResults results) {
                listSearchFilter.clear();
                listSearchFilter.addAll((List<MainMoreEntity.DataBean.TopListBean>) results.values);
                pageSettingSearchAdapter.setData(listSearchFilter);

            }
        };
    }
}
