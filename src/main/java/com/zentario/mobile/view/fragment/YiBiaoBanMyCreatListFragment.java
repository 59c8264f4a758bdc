/*
 * Shows a pull-to-refresh list of dashboards, with a search box and a separate sort screen. Pull
 * gestures, and the autoRefresh calls made by init, the search key, cancel and a returned sort
 * choice, all reach requestData through the refresh listener. Online, requestData asks
 * BeauPresenter for the list using the search text and the sorts key. Offline, it replays the list
 * cached in firstPageDB as a BeauDashBoardEvent. onEventMainThread handles these events: it caches
 * online messages when caching is on, decodes cached JSON when offline, and refills the adapter.
 */
package com.zentario.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.Guideevent;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DashBoardListNewAdapter;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.activity.BeauSortActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.TopLingDangWebviewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YiBiaoBanMyCreatListFragment extends BaseFragment implements
        AdapterView.OnItemClickListener{
    public BeauPresenter mBeauPresenter = new BeauPresenter();
    ListView listview_yibiaoban;
     SmartRefreshLayout refreshLayout;
    //收索
    RelativeLayout search_yibiaoban;
    LinearLayout noResultLayoutBeaulist;
    LinearLayout search_ll;
    EditText edit_search;
    TextView cancle_edit;
    firstPageDB firstDB;
    FirstPageTable Firsttable=new FirstPageTable();
    public List<BeauInfoDashBoardEntity> listdatas;
    private DashBoardListNewAdapter adapter;
    private String searchs = "";
    private String sorts = "";
    private boolean isfirst = true;
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<>();
    ImageView imageSearch;
    private MainMoreEntity.DataBean.TopListBean more_to_data;
    public String mEntityName;

    public YiBiaoBanMyCreatListFragment() {
    }
    /**
     * Takes the sort screen title from the tab bean's tab name, so more_to_data must be non-null
     * or this constructor throws.
     */
    public YiBiaoBanMyCreatListFragment(MainMoreEntity.DataBean.TopListBean more_to_data, boolean isOfficalZentario) {
        this.more_to_data = more_to_data;
        mEntityName = this.more_to_data.getTab_name();
    }

    @Override
    public void init() {
        super.init();
        firstDB = new firstPageDB(mContext);
        // Registers this fragment with EventEngine so that onEventMainThread can receive
        // BeauDashBoardEvent posts, including the one requestData posts itself.
        EventEngine.register(this);

        addListener();
        listdatas = new ArrayList<>();
        // The flag defaults to true, so the guide event is posted only on the first init ever;
        // writing false straight afterwards suppresses it on every later init.
        isfirst = SharedPreferencesHelper.getBoolean(mContext, "YIBIAOBAN", true);
        if (isfirst) {
            EventEngine.post(new Guideevent(true, "yibiaoban"));
        }
        SharedPreferencesHelper.putBoolean(mContext, "YIBIAOBAN", false);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestData();

            }
        });

        listview_yibiaoban.setOnItemClickListener(this);
        adapter = new DashBoardListNewAdapter(getActivity(), false);
        listview_yibiaoban.setAdapter(adapter);
        // autoRefresh fires the OnRefreshListener above, so the first data load goes through
        // requestData like any pull gesture.
        refreshLayout.autoRefresh();

        //排序
        search_sort.add(new BeauListFilterEntity.SearchSort("1", getString(R.string.yibiaoban_time_sort), "time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2", getString(R.string.yibiaoban_name_sort), "name"));

    }
    private void addListener() {
        //排序
        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sortIntent = new Intent(mContext, BeauSortActivity.class);
                // search_sort is an ArrayList, which is Serializable, so the two sort options can
                // travel in the intent; the result comes back in onActivityResult under request
                // code 1001.
                sortIntent.putExtra("sort.filter", (Serializable) search_sort);
                sortIntent.putExtra("sort.name", "");
                sortIntent.putExtra("sort.asc", false);
                sortIntent.putExtra("sort.title", mEntityName);
                //启动，可以监听回调
                startActivityForResult(sortIntent, 1001);
            }
        });
        //关闭收索
        cancle_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_yibiaoban.setVisibility(View.VISIBLE);
                search_ll.setVisibility(View.GONE);
                // The text is cleared before refreshing because requestData reads the search
                // string from edit_search, so the reload is unfiltered.
                edit_search.setText("");
                refreshLayout.autoRefresh();
            }
        });
        //开启收索
        search_yibiaoban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_yibiaoban.setVisibility(View.GONE);
                search_ll.setVisibility(View.VISIBLE);
            }
        });
        //设置搜索监听
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //用户点击了键盘上的 Search 按键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    clickSearch();
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    //收索
    public void clickSearch() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yibiaoban_fragment_mycreat;
    }

    public void requestData() {

        try {
            // Offline, no request is made; if the cache lookup returns null, the refresh indicator
            // is stopped and nothing is shown.
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                if (firstDB.queryData("getAllDashboardList") == null||"".equals(firstDB.queryData("getAllDashboardList"))) {
                    refreshLayout.finishRefresh();
                    return;

                }
                BeauEventList.BeauDashBoardEvent eventworkrecent = new BeauEventList.BeauDashBoardEvent();

                eventworkrecent.setOk(true);
                // The cached page text is posted as the event message without parsed data;
                // onEventMainThread decodes it because the network is still down when it runs.
                eventworkrecent.setMessage(firstDB.queryData("getAllDashboardList").getPagedata1());
                EventEngine.post(eventworkrecent);

            } else {
                searchs = edit_search.getText().toString();
                // sorts is empty until a sort is picked, and the last argument is a fixed key
                // selecting this list.
                mBeauPresenter.getBeanListDashBoard(searchs, sorts, "thedashboardicreated");

            }

        } catch (DbException e) {
            e.printStackTrace();
            // Stopping the refresh here keeps the spinner from running forever when the cache read
            // fails.
            refreshLayout.finishRefresh();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Takes the same path as the SmartRefreshLayout listener.
     */
    public void onRefresh(PtrFrameLayout frame) {
        requestData();
    }

    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }
    /**
     * Each event stops the refresh and disables load-more, because every response replaces the
     * whole list rather than adding a page.
     */
    public void onEventMainThread(final BeauEventList.BeauDashBoardEvent event) {
        noResultLayoutBeaulist.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadmore(false);
        if (event.isError()) {
            noResultLayoutBeaulist.setVisibility(View.VISIBLE);
        } else {
            if (event.getMessage() != null &&  NetStateUtils.isNetworkConnected(mContext)){

                // The online message is stored under the same "getAllDashboardList" key that
                // requestData reads offline, but only when the cache setting returns the string
                // "true".
                if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                    Firsttable.setObjectId("getAllDashboardList");
                    Firsttable.setPagedata1(event.getMessage());

                    firstDB.saveOrUpdate(Firsttable,"getAllDashboardList");
                }

            }else {

                // Offline messages hold a JSON array. For example, an array of three objects
                // becomes three BeauInfoDashBoardEntity items, which are set as the event's data
                // so the shared code below can display them.
                if (!"".equals(event.getMessage()) && event.getMessage() != null && !NetStateUtils.isNetworkConnected(mContext)) {
                    Gson gson = new Gson();
                    JsonArray array = new JsonParser().parse(event.getMessage()).getAsJsonArray();
                    List<BeauInfoDashBoardEntity> pagedata1 = new ArrayList<>();//申明对象，进行解析成为需要的数据
                    for (final JsonElement elem : array) {
                        BeauInfoDashBoardEntity entity = gson.fromJson(elem, BeauInfoDashBoardEntity.class);
                        pagedata1.add(entity);//为对象赋值
                    }
                    event.setData(pagedata1);
                }

            }


            // Null or empty data shows the no-result layout and empties the adapter.
            if (ListUtils.isEmpty((List) event.getData())) {
                noResultLayoutBeaulist.setVisibility(View.VISIBLE);
                adapter.clear();
            } else {
                // The list is kept in listdatas because onItemClick looks up the clicked position
                // in it.
                listdatas = (List) event.getData();
                adapter.clear();
                adapter.addData(listdatas);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long date) {
        Intent intent=new Intent(getActivity(), TopLingDangWebviewActivity.class);
        // The detail page URL is the root URL plus the id of the dashboard at the clicked
        // position, with fixed return and hide-top parameters.
        intent.putExtra("URL", UrlManager.getRootUrl() + "/weiviewDashboardDetail.action?dashboardId=" + listdatas.get(position).id + "&rtnURL=weidashboardList.action&isHiddenTop=true");
        startActivity(intent);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, for example when the sort screen closes without a result, leaves the
        // sort unchanged and skips the reload.
        if (data == null) return;
        String sortType = data.getStringExtra("sort.name");
        // If the ascending extra is missing, the order defaults to ascending. For example, name
        // with asc false gives "namedesc", and any sort name other than "name" falls back to the
        // time keys.
        Boolean asc = data.getBooleanExtra("sort.asc", true);
        if (sortType.equals("name")) {
            if (asc) sorts = "nameasc";
            else sorts = "namedesc";
        } else {
            if (asc) sorts = "timeasc";
            else sorts = "timedesc";
        }
        // Reloads so that requestData sends the new sorts key.
        refreshLayout.autoRefresh();
    }

}
