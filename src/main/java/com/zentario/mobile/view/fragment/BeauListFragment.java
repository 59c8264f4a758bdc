/*
 * Shows a paged, pull-to-refresh list of records for one object type given in the fragment
 * arguments. It offers keyword search, a saved-view dropdown, a two-level filter panel and a sort
 * screen. The first refresh fetches filter metadata through BeauPresenter; the resulting
 * BeauListFilterEvent seeds the selection state and then starts the first list load. requestData
 * turns the current page, chosen filter values, selected view and keyword into a FilterCondition,
 * and results return through the onEventMainThread handlers registered with EventEngine. Web edit
 * broadcasts and the sort screen's result trigger a refresh, while scrolling hides or shows the
 * bottom toolbar.
 */
package com.zentario.mobile.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauFilterChildAdapter;
import com.zentario.mobile.adapter.BeauFilterParentAdapter;
import com.zentario.mobile.adapter.BeauListAdapter;
import com.zentario.mobile.adapter.BeauShiTuAdapter;
import com.zentario.mobile.entity.beau.BeauListEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.event.refresh.RefreshEntiityListEvent;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BeauSortActivity;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.viewgroup.SoftKeyboardHandledLinearLayout;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.litesuits.android.log.Log;
import com.nineoldandroids.animation.Animator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for adapter item and menu clicks, keyboard visibility changes,
 * and refresh and load-more. Callbacks from the list, the adapter and the container all land here.
 */
public class BeauListFragment extends BaseListFragment implements IEventLife,
        BeauListAdapter.onItemMenuClickListener, BeauListAdapter.OnClickItem, SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener, ZentaRioListView.OnRefreshOrLoadMoreListener {


    @Bind(R.id.testsss)
    ZentaRioListView mListView;

    @Bind(R.id.container1)
    RelativeLayout rlButtom;

    @Bind(R.id.et_search_content)
    EditText mSearchContent;

    @Bind(R.id.ll_searchparent)
    LinearLayout ll_searchparent;

    @Bind(R.id.container)
    SoftKeyboardHandledLinearLayout container;

    @Bind(R.id.bean_search_lv_parent)
    ListView mFilterParentListView;

    @Bind(R.id.bean_search_lv_china)
    ListView mFilterChildListView;

    @Bind(R.id.beau_filter_view_container)
    RelativeLayout beau_filter_view_container;

    @Bind(R.id.beau_filter_view_container_sub)
    LinearLayout beau_filter_view_container_sub;

    private Context context;

    /**
     * The language code is read once, when the fragment is constructed. "en" selects the English
     * labels and toasts; any other value selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    private BeauListAdapter mAdapter;

    /**
     * Object type id from the "extra.id" argument. It is sent as objectId and as the filter
     * request id, and it decides which phone field onClickPhone dials.
     */
    private String mEntityId;

    private BeauPresenter mBeauPresenter = new BeauPresenter();

    /**
     * Filter metadata from the last successful BeauListFilterEvent. While it is null, requestData
     * sends nothing, and the view, filter and sort controls show the no-filter toast.
     */
    private BeauListFilterEntity mFilter;

    /**
     * Stays true until filter metadata first arrives. While it is true, refresh fetches metadata
     * instead of list data.
     */
    private boolean isFristRequest = true;

    /**
     * Reused across requests. filterFileds is emptied after each getBeanList call, while
     * sortFiled, sorModel and viewId carry over to later requests.
     */
    private BeauPresenter.FilterCondition mFilterCondition = null;

    /**
     * Holds one slot per search_filter group: the chosen value index, or -1 for no choice. For
     * example, [-1, 2] sends only the third value of the second group.
     */
    private int[] mFilterSelectArray;

    /**
     * Dropdown popup listing the saved views under the search bar. It is rebuilt on each
     * showShiTuView and dismissed before each requestData.
     */
    private PopupWindow mSearchView;

    /**
     * Checked first in showShiTuView and reset to false when the popup is dismissed.
     */
    private boolean isShowShiTuView;

    private SyncReceiver mSyncReceiver;

    private boolean scrollFlag = false;             //标记是否滑动图标出现的时候-之前是否滑动
    private int lastVisibleItemPosition = 0;       //标记上次滑动位置
    /**
     * Hides the bottom toolbar when a finger drag moves the first visible row further down the
     * list, and shows it when the drag moves back up. Flings and idle periods don't count, because
     * scrollFlag is true only during touch scroll.
     */
    private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {

                case SCROLL_STATE_IDLE:
                    scrollFlag = false;
                    break;

                // Collapses any open item menu as soon as the user starts dragging the list.
                case SCROLL_STATE_TOUCH_SCROLL:
                    if (mAdapter != null) {
                        mAdapter.resetMenu();
                    }
                    scrollFlag = true;
                    break;

                case SCROLL_STATE_FLING:
                    scrollFlag = false;
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //滚动
            if (scrollFlag) {
                //根据第一个item的位置这个可见的item位置顺序是从上到下顺序依次增大的
                if (firstVisibleItem > lastVisibleItemPosition) {

                    hideToolbar();
                } else if (firstVisibleItem < lastVisibleItemPosition) {

                    showToolbar();
                }
                // The position is recorded only during a drag, so the next drag is compared
                // against where the previous drag left off, not against where a fling stopped.
                lastVisibleItemPosition = firstVisibleItem;
            }
        }
    };
    //页面名称
    private String mEntityName = "对象列表";

    /**
     * Create-page URL from the "extra.url" argument, opened by clickNew.
     */
    private String mNewUrl;
    /**
     * Index into mFilter.search_view of the selected view; -1 means none. refreshFilterData
     * overwrites it with the view marked isdefault "-1".
     */
    private int mShiTuSelectPos = -1;

    /**
     * Starts at 1. The first requestData that finds a non-empty search_view leaves viewId unset
     * and switches this to 2, and from then on every call sends the view at mShiTuSelectPos.
     */
    int firstenter=1;

    /**
     * register runs before requestRefresh so that events produced by the refresh reach this
     * fragment. initHeader runs before the refresh because the filter request sends mEntityId.
     */
    @Override
    public void init() {
        Log.d("onClickEdit","进入列表页面");
        register();
        initHeader();
        mFilterCondition = new BeauPresenter.FilterCondition();
        // The scroll listener goes on the load-more container, where the list reports its
        // scrolling.
        mListView.getLoadMore().setOnScrollListener(mScrollListener);
        mListView.setOnRefreshOrLoadMoreListener(this);
        mListView.requestRefresh();
        // Either focusing or tapping the search field opens the saved-view dropdown.
        mSearchContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showShiTuView();
                }
            }
        });
        mSearchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShiTuView();
            }
        });
        container.setOnSoftKeyboardVisibilityChangeListener(this);
        initReceiver();
        initEdit();

    }

    /**
     * Makes the keyboard's search action behave like the search button. It returns true only for
     * IME_ACTION_SEARCH, so other actions keep their default handling.
     */
    private void initEdit() {
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    clickSearch();
                    handled = true;

                }
                return handled;
            }
        });
    }

    /**
     * With no arguments, the defaults stay: the Chinese title, and null mEntityId and mNewUrl.
     * With arguments that lack a key, that key yields an empty string, or the default title.
     */
    private void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEntityName = bundle.getString("extra.name", "对象列表");
            mEntityId = bundle.getString("extra.id", "");
            mNewUrl = bundle.getString("extra.url", "");
        }
        ((TextView) findViewById(R.id.header_title)).setText(mEntityName);
        if("en".equals(mEns)) {
            ((TextView) findViewById(R.id.header_right)).setText("New");
        }else{
            ((TextView) findViewById(R.id.header_right)).setText("新建");
        }
    }

    /**
     * Only hides the keyboard and restarts the list. requestData reads the keyword from the edit
     * text, so the refresh picks it up.
     */
    @OnClick(R.id.search)
    public void clickSearch() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchContent.getWindowToken(), 0);
        mListView.requestRefresh();

    }

    /**
     * The answer arrives later as a BeauListFilterEvent, handled on the main thread.
     */
    private void requestFilter() {

        mBeauPresenter.getBeanFilter(mEntityId);

    }

    @OnClick(R.id.back)
    public void clickback() {


        getActivity().finish();
        Log.d("comeback",getActivity().toString());
    }

    /**
     * Opens mNewUrl, wrapped by addReturnUrl, in CloudWebViewActivity. The callback proxy is given
     * the refresh action and the save/query monitor.
     */
    @OnClick(R.id.header_right)
    public void clickNew() {

        Intent mCreateIntent = new Intent(mContext, CloudWebViewActivity.class);
        mCreateIntent.putExtra("extra.url",
                UrlManager.getManager().addReturnUrl(mNewUrl));
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                new String[]{"m=query"}, true, 3);
        // "com.zentario.mobile.refresh" is one of the actions SyncReceiver listens for, so the list
        // reloads through that broadcast.
        mCreateIntent.putExtra("callback",
                WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(monitorParam)
                        .addHomeMonitor());
        startActivity(mCreateIntent);


    }

    /**
     * Without view data, shows the toast and asks for filter metadata again, so a later tap can
     * succeed. Otherwise it replaces any open popup with a fresh list as wide as the search bar
     * and as tall as the list, capped at half the screen. For example, with screenH 1920 and a
     * 1200-pixel list, the height is 960.
     */
    private void showShiTuView() {
        if (isShowShiTuView) {
            return;
        }
        if (!hasShiTuViewData()) {
            showNoFilterToast();
            requestFilter();
        } else {
            PopuWindowUtils.dissmiss(mSearchView);
            View iView = View.inflate(mContext, R.layout.beau_search_shitu, null);
            ListView iShiTuListView = (ListView) iView.findViewById(R.id.listview2);


            BeauShiTuAdapter iAdapter = new BeauShiTuAdapter(mContext);

            iShiTuListView.setAdapter(iAdapter);
            iAdapter.changeData(mFilter.search_view);
            // Highlights the stored choice. Picking a view stores its index, refreshes the list
            // with that view and closes the popup.
            iAdapter.setSelectItem(mShiTuSelectPos);
            iAdapter.setmOnSelectItemListener(new BeauShiTuAdapter.OnSelectItemListener() {
                @Override
                public void onSelectItem(int pos, BeauListFilterEntity.SearchView t) {
                    mShiTuSelectPos = pos;
                    mListView.requestRefresh();
                    PopuWindowUtils.dissmiss(mSearchView);
                }
            });

            int totalHeightofListView = ViewUtils.getTotalHeightofListView(iShiTuListView);
            mSearchView = new PopupWindow(iView, ll_searchparent.getWidth(), Math.min((AppContext.screenH/2),totalHeightofListView));

            mSearchView.setBackgroundDrawable(new ColorDrawable(0));
            // Without focus, the popup leaves keyboard input with the search field while it is
            // shown.
            mSearchView.setFocusable(false);
            mSearchView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isShowShiTuView = false;
                }
            });
            mSearchView.showAsDropDown(ll_searchparent);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_list_frag;
    }


    /**
     * 开始请求
     */
    private void refresh() {
        if (isFristRequest) {
            requestFilter();
        } else {
            onRefreshData();
        }
    }

    /**
     * Closes the view popup and does nothing further while mFilter is null. Otherwise it fills
     * mFilterCondition with the page, each group name mapped to its chosen child id where the slot
     * isn't -1, the view id, the object id and the keyword. It then sends getBeanList and empties
     * the filter map so that deselected groups are not sent again.
     */
    @Override
    public void requestData() {
        Log.d("shifouyunxing","走到了");
        PopuWindowUtils.dissmiss(mSearchView);
        if (mFilter != null) {
            Log.d("mFilterSelectArray2",(mFilter.search_filter!=null)+"::"+(!ListUtils.isEmpty(mFilter.search_view))+"");

            mFilterCondition.pageNum = currentPage;
            if (mFilter.search_filter != null) {
                for (int i = 0; i < mFilter.search_filter.size(); i++) {
                    BeauListFilterEntity.SearchFilter searchFilter = mFilter.search_filter.get(i);
                    if (mFilterSelectArray[i] != -1) {
                        BeauListFilterEntity.SearchFilter.FilterChild filterChild = searchFilter.values.get(mFilterSelectArray[i]);
                        mFilterCondition.filterFileds.put(searchFilter.name, filterChild.id);
                    }
                }
            }
            if(!ListUtils.isEmpty(mFilter.search_view)){
                // From the second call on, the view at mShiTuSelectPos is used. A lookup that
                // throws, such as with index -1, is swallowed and leaves the previous viewId in
                // place.
                if(firstenter!=1) {
                    try {
                        BeauListFilterEntity.SearchView searchView = mFilter.search_view.get(mShiTuSelectPos);
                        mFilterCondition.viewId = searchView.id;
                        Log.d("SearchView", searchView.name);
                    } catch (Exception e) {
                    }
                }
                firstenter=2;

            }





            mFilterCondition.objectId = mEntityId;
            mFilterCondition.keyword = mSearchContent.getText().toString();
            mBeauPresenter.getBeanList(mFilterCondition);
            mFilterCondition.filterFileds.clear();
        }
    }

    /**
     * 筛选条件选择
     */
    @OnClick(R.id.beau_bottom_filter)
    public void clickFilter() {
        showFilterView();
    }

    /**
     * 排序
     */
    @OnClick(R.id.beau_bottom_sort)
    public void clickSort() {
        if (!hasSortViewData()) {
            showNoFilterToast();
        } else {
            Intent iSortIntent = new Intent(mContext, BeauSortActivity.class);
            iSortIntent.putExtra("sort.filter", (Serializable) mFilter.search_sort);
            iSortIntent.putExtra("sort.name", mFilterCondition.sortFiled);
            iSortIntent.putExtra("sort.asc", mFilterCondition.sorModel);
            iSortIntent.putExtra("sort.title", mEntityName);
            iSortIntent.putExtra("sort.nameid", mEntityId);
            startActivityForResult(iSortIntent, 1001);
        }
    }


    /**
     * Handles only RESULT_OK for request 1001. It stores the returned sort field and direction
     * (ascending when the extra is absent), resets every filter choice to -1, refreshes the list
     * and closes the filter panel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("webfanhui", "webfanhui");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                mFilterCondition.sortFiled = data.getStringExtra("sort.name");
                mFilterCondition.sorModel = data.getBooleanExtra("sort.asc", true);
                if (mFilterSelectArray != null) {
                    for (int i = 0; i < mFilterSelectArray.length; i++) {
                        mFilterSelectArray[i] = -1;
                    }
                }
                mListView.requestRefresh();
                hideSortOrFilter();
            }
        }
    }

    /**
     * Returns true only when both strings are equal. id must be non-null.
     */
    public boolean iscontinue(String id, String name) {

        if (id.equals(name))
            return true;
        else return false;
    }

    /**
     * Ids of all loaded rows in load order. The list is emptied on each pull-to-refresh and handed
     * to the detail screen as "befnex".
     */
    List<String> list=new ArrayList<>();

    /**
     * On an error during refresh, the refresh is completed and loading marked finished. On an
     * error during load-more, currentPage is rolled back so a retry asks for the same page again.
     * On success the ids are recorded, the load state is updated and the adapter is created on
     * first data; the rows are then replaced on refresh or appended on load-more.
     */
    public void onEventMainThread(BeauEventList.BeauListEvent event) {
        if ((event.isError() && isFromRefresh()) || (!ListUtils.isEmpty(event.getData()) || isFromRefresh())) {
        }
        if (event.isError()) {
            if (isFromRefresh()) {
                mListView.refreshComplete();
                mListView.handlerLoadMoreFinish(true, false);
            } else {
                currentPage--;
                mListView.handlerLoadMoreError(1002, event.getMessage());
            }
            return;
        } else {



            for(int i=0;i<event.getData().size();i++){
                list.add(event.getData().get(i).getId());
            }
            onRequestFinish(ListUtils.isEmpty(event.getData()));
            if (mAdapter == null) {

                mAdapter = new BeauListAdapter(mContext, mEntityId);
                mAdapter.setOnItemMenuClickListener(this);
                mListView.setAdapter(mAdapter);
                mAdapter.setmOnClickItem(this);
            }

            if (isFromRefresh()) {

                Log.d("zoudaolenali","开始匹配+BeauListEvent");
                mAdapter.changeData(event.getData());
            } else {

                Log.d("zoudaolenali","开始匹配+BeauListEvent");
                mAdapter.addData(event.getData());

            }

        }
    }

    /**
     * data[0] is a record id and data[1] the new follow state as text. Only the first matching row
     * is updated, and any text other than "true" becomes false through Boolean.valueOf.
     */
    public void onEventMainThread(RefreshEntiityListEvent evnet) {
        if (evnet.isOk()) {
            String[] data = evnet.getData();
            for(BeauListEntity entity : mAdapter.getData()){
                if(StringUtils.equals(entity.getId(),data[0])){
                    entity.ismefollow = Boolean.valueOf(data[1]);
                    break;
                }
            }
            Log.d("zoudaolenali","开始匹配+RefreshEntiityListEvent");
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On error, only the refresh spinner stops and the message is shown, so isFristRequest stays
     * true and the next refresh asks for metadata again. On success the selection state is
     * rebuilt, and only the first metadata starts the list load.
     */
    public void onEventMainThread(BeauEventList.BeauListFilterEvent event) {
        if (event.isError()) {
            mListView.refreshComplete();
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            mFilter = event.getData();
            Log.d("zoudaolenali","开始匹配+BeauListFilterEvent");
            refreshFilterData();
            if (isFristRequest) {
                isFristRequest = false;

                onRefreshData();
            }
        }
    }



    /**
     * Rebuilds mFilterSelectArray with every slot set to -1 when groups exist; an empty group list
     * keeps the old array. If several views carry isdefault "-1", the last one becomes selected.
     */
    private void refreshFilterData() {
        if (mFilter != null) {
            if (!ListUtils.isEmpty(mFilter.search_filter)) {
                mFilterSelectArray = new int[mFilter.search_filter.size()];
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }
            }
            if (!ListUtils.isEmpty(mFilter.search_view)) {
                for (int i = 0; i < mFilter.search_view.size(); i++) {
                    if (TextUtils.equals(mFilter.search_view.get(i).isdefault, "-1")) {
                        mShiTuSelectPos = i;
                    }
                }
            }
        }
    }

    /**
     * Passes (dataIsEmpty, !dataIsEmpty) after a refresh and (false, !dataIsEmpty) after a
     * load-more. An empty extra page therefore stops further loading without marking the whole
     * list empty.
     */
    private void onRequestFinish(boolean dataIsEmpty) {
        if (isFromRefresh()) {
            mListView.refreshComplete();
            mListView.handlerLoadMoreFinish(dataIsEmpty, dataIsEmpty ? false : true);
        } else {
            mListView.refreshComplete();
            mListView.handlerLoadMoreFinish(false, (dataIsEmpty ? false : true));
        }
    }

    /**
     * Won't show the toolbar while the keyboard is open, which matches onSoftKeyboardShow hiding
     * it.
     */
    private void showToolbar() {
        PopuWindowUtils.dissmiss(mSearchView);
        if (rlButtom.getVisibility() == View.GONE && !container.isKeyboardShown()) {
            rlButtom.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp).duration(500).playOn(rlButtom);
        }
    }

    /**
     * GONE is set only when the 300 ms slide-out ends. Until then the toolbar still counts as
     * visible, so another call during the animation plays it again.
     */
    private void hideToolbar() {
        if (rlButtom.getVisibility() == View.VISIBLE) {
            YoYo.with(Techniques.SlideOutDown).duration(300).withListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    rlButtom.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            }).playOn(rlButtom);

        }

    }

    @OnClick(R.id.beau_filter_view_container)
    public void clickFilterContainer() {
        hideSortOrFilter();
    }

    private void hideSortOrFilter() {
        beau_filter_view_container.setVisibility(View.GONE);
    }


    /**
     * Toggles the filter panel. Opening it lists the groups, shows the first group's values, and
     * wires Cancel to reset every choice to -1 and Accept to refresh the list with the current
     * choices.
     */
    private void showFilterView() {
        if (!hasFilterViewData()) {
            showNoFilterToast();
        } else {
            if (beau_filter_view_container.getVisibility() == View.VISIBLE) {
                hideSortOrFilter();
            } else {
                BeauFilterParentAdapter iFilterParentAdapter = new BeauFilterParentAdapter(mContext);
                mFilterParentListView.setAdapter(iFilterParentAdapter);
                iFilterParentAdapter.changeData(mFilter.search_filter);
                // hasFilterViewData guarantees a first group exists, and refreshFilterData has
                // sized mFilterSelectArray to the group count.
                showChildFilter(mFilter.search_filter.get(0), 0, mFilterChildListView);
                iFilterParentAdapter.setmOnIteSelectListener(new BeauFilterParentAdapter.OnItemSelectListener() {
                    @Override
                    public void onSelect(BeauListFilterEntity.SearchFilter t, int pos) {
                        showChildFilter(t, pos, mFilterChildListView);
                    }
                });
                beau_filter_view_container.setVisibility(View.VISIBLE);
                beau_filter_view_container.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < mFilterSelectArray.length; i++) {
                            mFilterSelectArray[i] = -1;
                        }
                        hideSortOrFilter();
                    }
                });
                beau_filter_view_container.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSortOrFilter();
                        mListView.requestRefresh();
                    }
                });
            }
        }

    }

    /**
     * Highlights the stored choice for group pos. Picking a value installs a fresh all -1 array
     * before storing the pick, so at most one value across all groups stays chosen. For example,
     * picking index 2 in group 1 of three groups gives [-1, 2, -1].
     */
    private void showChildFilter(final BeauListFilterEntity.SearchFilter t, final int pos, ListView listView) {
        final BeauFilterChildAdapter childAdapter = new BeauFilterChildAdapter(mContext);
        listView.setAdapter(childAdapter);
        childAdapter.setSelectItem(mFilterSelectArray[pos]);
        childAdapter.changeData(t.values);
        // Keeps the group index, since the callback's own pos parameter is the child index and
        // hides the outer one.
        final int pp=pos;
        childAdapter.setmOnSelectItemListener(new BeauFilterChildAdapter.OnSelectItemListener() {
            @Override
            public void onSelectItem(int pos, BeauListFilterEntity.SearchFilter.FilterChild t) {


                int[] mFilterSelectArray1 = new int[mFilterSelectArray.length];
                mFilterSelectArray = mFilterSelectArray1;
                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    mFilterSelectArray[i] = -1;
                }

                mFilterSelectArray[pp] = pos;


                for (int i = 0; i < mFilterSelectArray.length; i++) {
                    Log.d("zikongjian1", "选择了" + pos + " " + pp + "数组：" + mFilterSelectArray[i]);

                }
            }
        });
    }


    /**
     * After registration, EventEngine delivers list, filter and follow-refresh events to the
     * onEventMainThread methods.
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
     * Unregisters from both EventEngine and the broadcast receiver, so no event or broadcast
     * reaches the views after destruction.
     */
    @Override
    public void onDestroy() {
        unRegister();
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
        }
        super.onDestroy();
    }

    /**
     * The "contact" type dials getShouji, "account" dials getDianhua, and every other type dials
     * getPhone.
     */
    @Override
    public void onClickPhone(int pos, BeauListEntity t) {
        Log.d("daodichubuchulai","最后一步"+t.getDianhua()+"sdfnsdjfvbsdjkj"+mEntityId);
        if ("contact".equals(mEntityId)) {

            SystemUtils.sendCall(mContext, t.getShouji());

        } else if ("account".equals(mEntityId)){
            SystemUtils.sendCall(mContext,t.getDianhua());
        }
        else {
            SystemUtils.sendCall(mContext, t.getPhone());
        }
    }

    /**
     * Opens the detail screen like a row tap, but with the edit flag set.
     */
    @Override
    public void onClickChatter(int pos, BeauListEntity t) {
        enterInfo(t, true);
    }

    /**
     * Opens the record's edit URL in CloudWebViewActivity. The callback proxy broadcasts the
     * refresh action, which SyncReceiver turns into a list reload.
     */
    @Override
    public void onClickEdit(int pos, BeauListEntity t) {
        Log.d("onClickEdit","这是跳转");
        Intent mEditIntent = new Intent(mContext, CloudWebViewActivity.class);
        mEditIntent.putExtra("extra.url",
                UrlManager.getManager().addReturnUrl(UrlManager.getManager().getEntityDetailEditUrl(t.getId())));
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1,
                new String[]{"/WeiXin_index.action",}, true, 2);
        mEditIntent.putExtra("callback",
                WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(monitorParam)
                        .addHomeMonitor());
        startActivity(mEditIntent);
    }

    /**
     * t.ismefollow is read for the toast before the row at pos is flipped, so it reflects the
     * state the request changed from. A failure shows a toast and leaves the row unchanged.
     */
    @Override
    public void onClickFollow(final int pos, final BeauListEntity t) {
        new OtherPresenter().followRecord(t.getId(), false, new RequestListener() {
            @Override
            public void onSuccess(Object result) {
                //配置语言
                if("en".equals(mEns)) {
                    if (t.ismefollow) {
                        Toast.makeText(mContext, "Cancel follow success~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Follow success~~", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if (t.ismefollow) {
                        Toast.makeText(mContext, "取消追随成功~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "追随成功~~", Toast.LENGTH_SHORT).show();
                    }
                }
                if (mAdapter != null) {
                    boolean ismefollow = ((BeauListEntity) mAdapter.getItem(pos)).ismefollow;
                    ((BeauListEntity) mAdapter.getItem(pos)).ismefollow = !ismefollow;
                    mAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(ErrorInfo error) {
                if("en".equals(mEns)) {
                    if (t.ismefollow) {
                        Toast.makeText(mContext, "Cancel follow the failure~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "Follow the failure~~", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if (t.ismefollow) {
                        Toast.makeText(mContext, "取消追随失败~~", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "追随失败~~", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
    }

    @Override
    public void onClickItem(int pos, BeauListEntity t) {
        enterInfo(t, false);
    }

    /**
     * Sends the object name and id, the row's follow flag and id, every loaded id and the edit
     * flag to BeauInfoActivity.
     */
    private void enterInfo(BeauListEntity t, boolean siEdit) {
        for(int i=0;i<list.size();i++){
            Log.d("fasongshuju","id是::"+list.get(i));
        }
        Intent iInfoIntent = new Intent(mContext, BeauInfoActivity.class);
        iInfoIntent.putExtra("beau.name", mEntityName);
        iInfoIntent.putExtra("beau.nameid", mEntityId);
        iInfoIntent.putExtra("beau.ismefollow", t.ismefollow);
        iInfoIntent.putExtra("beau.id", t.getId());
        // The cast holds because the field is initialised as an ArrayList.
        iInfoIntent.putStringArrayListExtra("befnex", (ArrayList<String>) list);
        iInfoIntent.putExtra("beau.edit",siEdit);

        Log.d("nagetiaozhuan", "現在正在調試的" + mEntityName + mEntityId + t.ismefollow + siEdit);
        startActivity(iInfoIntent);
        getActivity().overridePendingTransition(R.anim.zhuanchang, 0);
    }

    /**
     * The view, filter and sort checks below each need metadata plus a non-empty section of their
     * own.
     */
    private boolean hasFilter() {
        return mFilter != null;
    }

    private boolean hasShiTuViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_view);
    }

    private void showNoFilterToast() {
        if("en".equals(mEns)) {
            Toast.makeText(mContext, " The current object does not set the filter field, go to the search layout - tab layout settings。", Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(mContext, " 当前对象没有设置筛选字段，请到搜索布局-》选项卡布局设置。", Toast.LENGTH_LONG).show();
        }
    }

    private boolean hasFilterViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_filter);
    }

    private boolean hasSortViewData() {
        return hasFilter() && !ListUtils.isEmpty(mFilter.search_sort);
    }

    public void clickBack(View v) {
        getActivity().finish();
    }

    @Override
    public void onSoftKeyboardShow() {
        rlButtom.setVisibility(View.GONE);
    }

    /**
     * Shows the toolbar again only when the window's soft input mode is exactly
     * SOFT_INPUT_STATE_HIDDEN. The view popup is dismissed in every case.
     */
    @Override
    public void onSoftKeyboardHide() {
        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            rlButtom.setVisibility(View.VISIBLE);
        }
        PopuWindowUtils.dissmiss(mSearchView);
    }

    /**
     * Any of the three actions refreshes the list. The receiver is registered on mContext and
     * unregistered in onDestroy.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zentario.mobile.syncWeb");
        filter.addAction("com.zentario.mobile.refresh");
        filter.addAction("com.zentario.mobile.delete");
        mContext.registerReceiver(mSyncReceiver, filter);
    }

    private class SyncReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            mListView.requestRefresh(); //有待优化，是否是当前对象的更新， 是否在当前的list里
        }
    }

    /**
     * Clears the collected ids, because a refresh replaces all rows.
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        list.clear();

        refresh();
    }

    /**
     * currentPage is incremented before requestData reads it. An error reply decrements it again.
     */
    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        currentPage++;
        requestData();
    }
}
