/*
 * Lists dashboards, reusing the views, cache table and presenter of YiBiaoBanMyCreatListFragment.
 * Every refresh runs requestData, whether pulled, started by autoRefresh, or triggered by a search
 * or sort change. Online, requestData asks the presenter using the current search text and sort
 * key; offline, it replays the cached JSON as an event. Both paths end in onEventMainThread, which
 * caches fresh online results when caching is on, parses cached JSON when offline, and then fills
 * the adapter or shows the empty view. Sorting is chosen on BeauSortActivity and comes back
 * through onActivityResult.
 */
package com.zentario.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DashBoardListNewAdapter;
import com.zentario.mobile.entity.beau.BeauInfoDashBoardEntity;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.activity.BeauSortActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;
import com.zentario.mobile.view.web.TopLingDangWebviewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YiBiaoBanAlllListFragment extends YiBiaoBanMyCreatListFragment implements AdapterView.OnItemClickListener {


    /**
     * Title handed to the sort screen. Only the two-argument constructor sets it; otherwise it
     * stays null.
     */
    public String mEntityName;
    private DashBoardListNewAdapter adapter;
    /**
     * Last search text sent to the presenter, re-read from edit_search on every online request.
     */
    private String searchs = "";
    /**
     * Sort key sent with each online request. It is empty until a sort result arrives, then one of
     * nameasc, namedesc, timeasc or timedesc.
     */
    private String sorts = "";
    private MainMoreEntity.DataBean.TopListBean more_to_data;
    /**
     * Options offered on the sort screen. The third value of each entry, name or time, matches
     * what onActivityResult compares.
     */
    private List<BeauListFilterEntity.SearchSort> search_sort = new ArrayList<BeauListFilterEntity.SearchSort>();

    public YiBiaoBanAlllListFragment() {
    }

    /**
     * more_to_data must be non-null, because its tab name is read here as the sort screen title.
     */
    public YiBiaoBanAlllListFragment(MainMoreEntity.DataBean.TopListBean more_to_data, boolean needInflateSubVIew) {
        this.more_to_data = more_to_data;
        this.mEntityName = this.more_to_data.getTab_name();
    }

    @Override
    public void init() {
        super.init();
        // Registration lets EventEngine deliver BeauDashBoardEvent to onEventMainThread, both from
        // the presenter and from the offline replay in requestData.
        EventEngine.register(this);
        addListener();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });
        listview_yibiaoban.setOnItemClickListener(this);
        adapter = new DashBoardListNewAdapter(getActivity());
        listview_yibiaoban.setAdapter(adapter);
        // Starts the first load at once. The sort options are added afterwards because only the
        // sort screen reads them, not requestData.
        refreshLayout.autoRefresh();
        search_sort.add(new BeauListFilterEntity.SearchSort("1", getString(R.string.yibiaoban_time_sort), "time"));
        search_sort.add(new BeauListFilterEntity.SearchSort("2", getString(R.string.yibiaoban_name_sort), "name"));

    }

    private void addListener() {

        imageSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(YiBiaoBanAlllListFragment.this.mContext, BeauSortActivity.class);
                // ArrayList is Serializable, so the cast holds for the list created in the field;
                // the SearchSort entries travel inside it.
                intent.putExtra("sort.filter", (Serializable) search_sort);
                intent.putExtra("sort.name", "");
                intent.putExtra("sort.asc", false);
                intent.putExtra("sort.title", mEntityName);
                // onActivityResult handles the reply without checking this request code.
                startActivityForResult(intent, 1001);
            }
        });

        // Leaving search mode clears the text before refreshing, so the reload asks for the
        // unfiltered list.
        cancle_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_yibiaoban.setVisibility(View.VISIBLE);
                search_ll.setVisibility(View.GONE);
                edit_search.setText("");
                refreshLayout.autoRefresh();
            }
        });

        search_yibiaoban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_yibiaoban.setVisibility(View.GONE);
                search_ll.setVisibility(View.VISIBLE);

            }
        });

        //回车监听
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // 集成的搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    // Only the search action is consumed. Returning false for any other action
                    // lets the text field apply its default handling.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);


                    clickSearch();

                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Hides the keyboard here as well, so calls from outside the editor listener behave the same.
     * The search text itself is read later, in requestData.
     */
    @Override
    public void clickSearch() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
        refreshLayout.autoRefresh();
    }

    @Override
    public void requestData() {
        try {
            // Offline, the cached JSON is replayed as a normal event. With no cached entry nothing
            // is posted, the list is not updated and the refresh indicator is closed.
            if (!NetStateUtils.isNetworkConnected(mContext)) {
                // An empty cached string is treated like a missing entry.
                if (firstDB.queryData("getAllDashboardList") == null || "".equals
                        (firstDB.queryData("getAllDashboardList"))) {
                    refreshLayout.finishRefresh();
                    return;
                }
                BeauEventList.BeauDashBoardEvent event = new BeauEventList.BeauDashBoardEvent();
                event.setOk(true);
                event.setMessage(firstDB.queryData("getAllDashboardList").getPagedata1());
                EventEngine.post(event);
            } else {
                searchs = edit_search.getText().toString();
                // Nothing is returned here; the reply arrives later as a BeauDashBoardEvent.
                mBeauPresenter.getBeanListDashBoard(searchs, sorts, "");
            }
        } catch (DbException e) {
            e.printStackTrace();
            refreshLayout.finishRefresh();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pull-to-refresh through PtrFrameLayout takes the same path as the refresh listener set in
     * init.
     */
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        requestData();
    }


    @Override
    public void onEventMainThread(BeauEventList.BeauDashBoardEvent event) {

        // The empty view is hidden and the indicator stopped before anything else, so every reply,
        // success or error, ends the refresh. Loading more is switched off because the whole list
        // arrives in one reply.
        noResultLayoutBeaulist.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadmore(false);
        if (event.isError()) {
            noResultLayoutBeaulist.setVisibility(View.VISIBLE);
            return;
        }

        //有返回数据而且网络可行
        if (null != event.getMessage() && NetStateUtils.isNetworkConnected(mContext)) {
            //开启缓存时把数据放入缓存
            if ("true".equals(MainUIActivity.instance.queryIsOpenCache())) {
                // Firsttable is a shared row object. Its id and payload are overwritten and saved
                // under the same key that requestData reads when offline.
                Firsttable.setObjectId("getAllDashboardList");
                Firsttable.setPagedata1(event.getMessage());
                firstDB.saveOrUpdate(Firsttable, "getAllDashboardList");
            }

        } else {
            // Offline, the message is the cached JSON text, which must be an array. Each element
            // is decoded into a BeauInfoDashBoardEntity, and the list becomes the event data; a
            // cached array of two objects yields two rows.
            if (!"".equals(event.getMessage()) && null != event.getMessage() &&
                    !NetStateUtils.isNetworkConnected(mContext)) {

                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(event.getMessage()).getAsJsonArray();
                List<BeauInfoDashBoardEntity> listentitiy = new ArrayList<BeauInfoDashBoardEntity>();
                for (JsonElement e : array) {
                    BeauInfoDashBoardEntity entity = gson.fromJson(e, BeauInfoDashBoardEntity.class);
                    listentitiy.add(entity);
                }
                event.setData(listentitiy);
            }

        }

        // A null or empty data list shows the empty view and clears the adapter.
        if (ListUtils.isEmpty(event.getData())) {
            noResultLayoutBeaulist.setVisibility(View.VISIBLE);
            adapter.clear();
        } else {
            //获取数据，映射集合
            listdatas = event.getData();
            adapter.clear();
            adapter.addData(listdatas);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yibiaoban_fragment_mycreat;
    }


    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), TopLingDangWebviewActivity.class);
        // The tapped row's dashboard id goes into the detail URL; rtnURL and isHiddenTop are fixed
        // query values.
        intent.putExtra("URL", UrlManager.getRootUrl() + "/weiviewDashboardDetail.action?dashboardId=" +
                listdatas.get(position).id + "&rtnURL=weidashboardList.action&isHiddenTop=true");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result Intent, the sort key stays as it was and no refresh starts.
        if (data == null) {
            return;
        }

        String sort_name = data.getStringExtra("sort.name");
        // A missing sort.asc extra defaults to ascending.
        Boolean is_asc = data.getBooleanExtra("sort.asc", true);
        // Any sort name other than "name" maps to the time keys. For example, sort.name "name"
        // with sort.asc false gives "namedesc", and sort.name "time" with sort.asc true gives
        // "timeasc".
        if (sort_name.equals("name")) {
            if (is_asc) {
                sorts = "nameasc";
            } else {
                sorts = "namedesc";
            }
        } else {
            if (is_asc) {
                sorts = "timeasc";
            } else {
                sorts = "timedesc";
            }
        }
        // The refresh sends the new sort key along with the current search text.
        refreshLayout.autoRefresh();
    }
}
