/*
 * Shows the contact list with pull-to-refresh, paged automatic load-more, a search box and a
 * follow toggle per row. init wires the views, then shows contacts cached in the database and
 * requests page currentPage from the presenter. Results arrive as CoworkerListEvent, handled only
 * while registered between onResume and onStop; they are saved to the database, drive the refresh
 * and load-more state, and are merged by refreshData. mContactes holds every loaded contact and
 * the adapter may show a filtered subset; mSilentFilter marks filter runs started by code rather
 * than typing.
 */
package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.DefaultMaterialHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.header.MaterialHeader;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CoworkerListAdapter;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.entity.OperateFollowRelation;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.NewUserInfoActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.EmptyLayout;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class CoworkerListFragment extends BaseListFragment implements PtrHandler, LoadMoreHandler, IEventLife, CoworkerListAdapter.OnItemFnClickListener, AdapterView.OnItemClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Language value read once, when the fragment object is created.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    protected ContactsPresenter mContactPresenter = new ContactsPresenter();
    /**
     * Every contact loaded so far across pages; filterData always searches this list, while the
     * adapter may hold only the matching subset.
     */
    protected List<CoworkerEntity> mContactes = new ArrayList<>();

    protected CoworkerListAdapter mAdapter;
    protected CharacterParser characterParser;//汉字转拼音
    /**
     * True only around filterData calls made by code, so those calls skip onRequestFinish and
     * leave refresh and load-more state untouched.
     */
    private boolean mSilentFilter;

    @Override
    public int getLayoutId() {
        return R.layout.contact_list;
    }

    @Override
    public void init() {
        // Order matters: initFilter runs after initRequestData, so the search-box clearing in the
        // first requestData fires no filter, because no listener is attached yet.
        super.init();
        initView();
        initHeader();
        initRefresh();
        initLoadMore();
        initRequestData();
        initFilter();
    }




    /**
     * 筛选数据
     */
    private void filterData(String filterStr) {
        // A new list is built, so the adapter never receives mContactes itself. An empty filter
        // copies all contacts.
        List<CoworkerEntity> mlist = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            mlist.addAll(mContactes);
        } else {
            mlist.clear();
            for (CoworkerEntity sortModel : mContactes) {
                String name = sortModel.getName();
                if (name != null) {
                    // Only the filter is lowercased, not the name: "Li" becomes "li", so "Alice"
                    // matches because it contains "li", while "LINDA" matches only if its
                    // getSelling result starts with "li". Null names are never matched.
                    if (name.indexOf(filterStr.toString().toLowerCase()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString().toLowerCase())) {
                        mlist.add(sortModel);
                    }
                }
            }
        }
        // With no adapter yet, filtering changes nothing. Otherwise, an empty result is reported
        // to onRequestFinish as an empty response unless the call is silent.
        if (mAdapter != null) {
            if (!mSilentFilter) {
                if (ListUtils.isEmpty(mlist)) onRequestFinish(true);
                else onRequestFinish(false);
            }
            mAdapter.changeData(mlist);
        }
    }

    protected ClearEditText mClearEditText;

    protected TextView sousuo_hint;
    private void initFilter() {
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());

                if (s.length() > 0){
                    sousuo_hint.setVisibility(View.GONE);
                }else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    protected ListView mListView;
    protected PtrFrameLayout mRefreshLayout;
    protected LoadMoreListViewContainer mLoadMoreLayout;
    EmptyLayout empty_loading;
    OperateFollowRelation op;
    protected ZentaRioTitleBar headerbar;
    private void initView() {
        // The right button and the group label are hidden, so their listeners do nothing visible.
        // The left button closes the host activity.
        Button btnRight = (Button)findViewById(R.id.allbtn);
        btnRight.setVisibility(View.GONE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                EventEngine.post(new MenuToggleEvent(false, false));
            }
        });
        Button btn_g = (Button) findViewById(R.id.left_image111);
        btn_g.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView groupTextView = (TextView)findViewById(R.id.groupTextView);
        groupTextView.setVisibility(View.GONE);
        groupTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        TextView title = (TextView)findViewById(R.id.bar_title_text);
        title.setText(getActivity().getResources().getString(R.string.guznhutongshis));
    }
    private void initHeader() {
        // Title-bar clicks go to onClickLeft and onClickRight. The empty layout fills its parent
        // and is attached to the list through ViewUtils.
        headerbar.setOnTitleBarClickListener(this);
        empty_loading = new EmptyLayout(mContext);
        empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//使布局可以匹配父布局
        ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);//将我们的布局设置到空布局中
        empty_loading.empty();
    }

    protected void initRefresh() {
        // The refresh loading state lasts at least 1000 ms, and its pull checks and start
        // callbacks come back to this fragment as PtrHandler.
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);

        final MaterialHeader header = new DefaultMaterialHeader(getActivity());
        header.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values. The header is both the header
        // view and a UI handler, so it follows the pull progress.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, DensityUtils.dpToPixel(mContext, 10), 0, DensityUtils.dpToPixel(mContext, 5));
        header.setPtrFrameLayout(mRefreshLayout);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }

    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        // Header progress started in requestData always stops here. After a failed load-more,
        // currentPage is stepped back to undo the increment in onLoadMore: if page 3 fails, it
        // returns to 2, and the next load-more asks for 3 again.
        headerbar.completeProgress();
        if (event.isError()) {
            if (isFromRefresh()) {
                mRefreshLayout.refreshComplete();
                mLoadMoreLayout.loadMoreFinish(true, false);
            } else {
                currentPage--;
                mLoadMoreLayout.loadMoreError(1002, event.getMessage());
            }
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // Each page received is saved to the database, and its emptiness is reported before
            // the data is merged.
            ContactsManager.getInstance().saveContactesToDB((List) event.getData());
            onRequestFinish(ListUtils.isEmpty((List) event.getData()));
            refreshData((List) event.getData());
        }
    }

    protected void refreshData(List<CoworkerEntity> data) {
        // The adapter is created once, on the first data from either the cache or the network, and
        // item clicks are wired at that point.
        if (mAdapter == null) {
            mAdapter = new CoworkerListAdapter(mContext);
            mAdapter.setOnItemFnClickListener(this);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
        if (isFromRefresh()) {
            // A refresh replaces every contact and shows the full list. requestData has already
            // cleared the search box, so no filter is lost.
            mContactes.clear();
            mContactes.addAll(data);
            mAdapter.changeData(data);

        } else {
            // A load-more page is appended. With search text present, the whole list is filtered
            // again silently, so new rows appear only if they match and the load state reported in
            // onEventMainThread is not reported a second time.
            mContactes.addAll(data);
            if (TextUtils.isEmpty(mClearEditText.getText())) {
                mAdapter.addData(data);
            } else {
                mSilentFilter = true;
                filterData(mClearEditText.getText().toString());
                mSilentFilter = false;
            }
        }
    }

    protected void onRequestFinish(boolean finish) {
        // finish means the response was empty. After a refresh, an empty response gives
        // loadMoreFinish(true, false) and a non-empty one gives (false, true). A load-more page
        // always passes false first, so a page with zero rows gives (false, false).
        if (isFromRefresh()) {
            mRefreshLayout.refreshComplete();
            mLoadMoreLayout.loadMoreFinish(finish, !finish);
        } else
            mLoadMoreLayout.loadMoreFinish(false, !finish);
    }

    protected void initLoadMore() {
        // Load-more requests come back to onLoadMore.
        mLoadMoreLayout.setAutoLoadMore(true);
        mLoadMoreLayout.setOffsetSize(3);
        mLoadMoreLayout.useDefaultHeader();
        mLoadMoreLayout.setLoadMoreHandler(this);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page number is raised before the request and lowered again in onEventMainThread if
        // the request fails.
        currentPage++;
        requestData();
    }

    protected void initRequestData() {
        // Cached contacts are shown at once and their progress is stopped, but the network request
        // is made whether or not a cache exists.
        List<CoworkerEntity> lsit = ContactsManager.getInstance().getContactesFromDB();
        if (!ListUtils.isEmpty(lsit)) {
            refreshData(lsit);
            headerbar.completeProgress();
        }
        requestData();
    }

    @Override
    public void requestData() {

        // 清除搜索框
        if (isFromRefresh()) {
            // Clearing the box fires onTextChanged. The silent flag keeps that filter run from
            // reporting load state, so a refresh starts from the full list.
            mSilentFilter = true;
            mClearEditText.setText("");
            mSilentFilter = false;
        }

        headerbar.beginProgress();
        mContactPresenter.getContactList(currentPage);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling down is allowed only when mListView itself can be pulled down, whatever content
        // view is passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefreshData();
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
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onStop limits event handling to the resumed span.
        register();
    }

    @Override
    public void onStop() {
        unRegister();
        super.onStop();
    }

    @Override
    public void onClickAtt(final int pos, final CoworkerEntity coworker) {
        // The status is captured before the request, so the success branch knows which way the
        // toggle went even if the entity changes meanwhile. On failure, only a toast is shown and
        // the flag stays as it was.
        final boolean oldFollowStatus = coworker.isIsmefollow();
        new OtherPresenter().followPeople(coworker.getId(), oldFollowStatus, new RequestListener() {
            @Override
            public void onSuccess(Object object) {
                // If the user was not following, the message is only the success text; if they
                // were, the cancel text is put before it.
                String msg = (!oldFollowStatus ? "" : getString(R.string.button_cancel)) + getString(R.string.guanzhuchengg);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                // The tapped entity is updated directly, since the adapter's list may have changed since the tap.
                coworker.setIsmefollow(!oldFollowStatus);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Toast.makeText(mContext, R.string.caozuofaild, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), NewUserInfoActivity.class);
        // The contact id of the tapped row is passed to the user info screen under the "userId"
        // extra.
        intent.putExtra("userId", mAdapter.getItem(position).getId());
        mContext.startActivity(intent);
    }


    @Override
    public void onClickLeft(View v) {
        // A left title-bar click posts the same menu toggle event as the hidden right button.
        EventEngine.post(new MenuToggleEvent(false, false));
    }

    @Override
    public void onClickRight(View v) {
    }
}
