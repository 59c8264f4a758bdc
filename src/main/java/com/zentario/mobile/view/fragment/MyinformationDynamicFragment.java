/*
 * Lists one user's feed posts inside a header-scroll container, reusing DynamicFragment's list,
 * adapter, refresh and load-more members. init binds the views, shows the follow row only for
 * other users, shows the no-network frame when offline, installs a DynamicAdapter and adds an
 * empty view. It also registers a BeauInfoWeiTieDao callback that reloads the list. requestData
 * sends a paged "getChatters01" request. The reply replaces the list on refresh or appends
 * otherwise, and its offtime is kept as the cursor for the next page. onLoadMore advances
 * currentPage before requesting. initGuanzhu labels and toggles the follow state through
 * OtherPresenter.
 */
package com.zentario.mobile.view.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.DynamicParam;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.model.DynamicPopj;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.dynamic.dynamic.DynamicFragment;
import com.zentario.mobile.weight.EmptyLayout;
import com.litesuits.android.log.Log;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人动态
 */
public class MyinformationDynamicFragment extends DynamicFragment implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Id of the user whose posts are listed. It is compared with the signed-in id to decide
     * whether the follow row is shown and whether following is allowed.
     */
    private String userid;

    /**
     * 是否是我的 me personal
     */
    private String isme;
    private TextView btn_guanzhu_tv;
    private LinearLayout ll_guanzhu;

    private ChatUser user;
    private FrameLayout notworkframe;
    private Button haveNetwork;
    /**
     * Paging cursor from the last reply. requestData clears it on page 1 and sends it with every
     * request.
     */
    private String offtime;
    private EmptyLayout empty_loading;

    public MyinformationDynamicFragment() {
    }

    public MyinformationDynamicFragment(String userid, ChatUser user, String isme) {
        this.userid = userid;
        this.user = user;
        this.isme = isme;
    }

    @Override
    public void init() {

        // Each WeiTieSuccess callback reissues requestData with the current page and cursor.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {
            @Override
            public void WeiTieSuccess() {
                requestData();
            }
        });

        btn_guanzhu_tv = (TextView) findViewById(R.id.btn_guanzhu_tv);
        ll_guanzhu = (LinearLayout) findViewById(R.id.ll_guanzhu);
        notworkframe = (FrameLayout) findViewById(R.id.notworkframe);
        haveNetwork = (Button) findViewById(R.id.haveNetwork);

        RunTimeManager.getInstance().getUserId();
        // Viewing one's own profile hides the follow row.
        if (RunTimeManager.getInstance().getUserId().equals(userid)) {
            ll_guanzhu.setVisibility(View.GONE);
        } else {
            ll_guanzhu.setVisibility(View.VISIBLE);
        }


        // Only the starting state; requestData checks connectivity again after every call.
        if (NetStateUtils.isNetworkConnected(getActivity())) {
            notworkframe.setVisibility(View.GONE);
        } else {
            notworkframe.setVisibility(View.VISIBLE);
        }

        // Retrying goes through requestData, which also hides the frame again once the network is
        // back.
        haveNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });

        // Pull-to-refresh is switched off, so rows arrive only through requestData and load-more.
        mRefreshLayout.setEnabled(false);
        initLoadMore();

        // parseColor reads eight hex digits as ARGB, so the leading byte makes the background
        // partly transparent.
        mListView.setBackgroundColor(Color.parseColor("#57F2F8F8"));
        mAdapter = new DynamicAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemtListener(this);

        // The follow button gets its label and click handler only when isme is not "me".
        if(!"me".equals(isme)){
            initGuanzhu();
        }

        // The null check keeps a second empty view from being added if init runs again.
        if (empty_loading == null) {
            empty_loading = new EmptyLayout(mContext);
            empty_loading.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
        }
        // When offline, the empty view is hidden so the no-network frame is what the user sees.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            empty_loading.hide();
        }

    }

    /**
     * Left empty, so the FavotiteDynamicEvent handler that calls it reloads nothing through this
     * method.
     */
    @Override
    protected void initRequestData() {

    }

    /**
     * When true, requestData sends no request and only updates the no-network frame.
     */
    public boolean isMemberContent = false;

    @Override
    public void requestData() {
        if (!isMemberContent) {
            // The event is posted only when the page number is rejected; otherwise it is kept for
            // the error checks in the callback.
            final EventList.DynamicEvent event = new EventList.DynamicEvent();
            event.type = "self";
            // A negative page posts a failed DynamicEvent with a message and returns before any
            // request. Page 0 is still accepted.
            if (currentPage >= 0) {
                event.setOk(true);
            } else {
                event.setOk(false);
                event.setMessage("输入非法!");
                EventEngine.post(event);
                return;
            }
            // Page 1 sends an empty cursor. Page 2 and later send the offtime returned by the
            // previous reply.
            if (currentPage == 1) {
                offtime = "";
            }
        final    DynamicParam param = new DynamicParam();
            param.feedSort = "lastModifyDate";
            param.userId = userid;
            param.limit = 10;
            param.offtime = offtime;
            param.queryType = "me";
            param.newFeedType = "newMe";

            // The parameters travel as a JSON string under "data", next to the service name and
            // the server binding from RunTimeManager.
            final String json = GsonUtil.Object2Json(param);
            String binding2 = RunTimeManager.getInstance().getServerBinding();
            HashMap<String, Object> args5 = new HashMap<>();
            args5.put("data", json);
            args5.put("serviceName", "getChatters01");
            args5.put("binding", binding2);
            CCData.INSTANCE.getCCWSService().getFilter(args5).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    // The callback may arrive after the list views are gone; a null load-more
                    // layout means there is nothing to update.
                    if (mLoadMoreLayout == null) {
                        return;
                    }
                    JsonObject<Object> stringJsonObject = response.body();
                    // A null body or an unsuccessful reply returns without finishing the load-more
                    // state or changing the list.
                    if (stringJsonObject == null || !stringJsonObject.isSuccess()) {
                        return;
                    }
                    DynamicPopj popj = JsonUtil.fromJson(stringJsonObject, DynamicPopj.class);

                    if (empty_loading != null) {
                        empty_loading.hide();
                    }

                    // && binds tighter than ||, so this reads (error and refresh) or (no data and
                    // refresh). On a refresh with no data the list is cleared and the empty state
                    // is shown.
                    if (event.isError() && isFromRefresh() || popj.data == null && isFromRefresh()) {
                        mLoadMoreLayout.loadMoreFinish(false, false);
                        if (empty_loading != null)
                            empty_loading.empty();

                        if (mAdapter != null) {
                            mAdapter.clear();
                        }

                    }

                    // The error case also shows a toast and stops before the cursor is updated.
                    if (event.isError() && isFromRefresh()) {
                        mLoadMoreLayout.loadMoreFinish(false, false);
                        Toast.makeText(getActivity(), getResources().getString(R.string.myqingqiu), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (popj == null) {
                        return;
                    }
                    // The cursor is saved before the data check, so a reply without data still
                    // moves it.
                    MyinformationDynamicFragment.this.offtime = popj.offtime;
                    Log.d("dynamicPopjdata",json+"  "+popj.offtime+"  "+(popj.data != null ? popj.data.size() : 0));
                    if (popj.data != null) {
                        // isFromRefresh decides between replacing the list with this page and
                        // appending it after the rows already shown.
                        if (isFromRefresh()) {
                            mAdapter.changeData(popj.data);
                            onRequestFinish(true);
                        } else {
                            mAdapter.addData(popj.data);
                            onRequestFinish(true);
                        }

                    } else {
                        Log.d("dynamicPopjdata","false");
                        mLoadMoreLayout.loadMoreFinish(false, false);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                }
            });

        }
        // Runs after every call, including when isMemberContent skips the request.
        if (notworkframe != null) {
            if (NetStateUtils.isNetworkConnected(getActivity())) {
                notworkframe.setVisibility(View.GONE);
            } else {
                notworkframe.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    public void onEventMainThread(EventList.FavotiteDynamicEvent event) {
        // initRequestData is empty here, so this event only updates the two BeauInfoWeiTieDao
        // states.
        initRequestData();
        BeauInfoWeiTieDao.getInstance().setweiTie();
        BeauInfoWeiTieDao.getInstance().setweiTieTishi();
    }

    @Override
    public void onEventMainThread(RefreshDynamicListEvent event) {
        requestData();
    }

    /**
     * Always passes (false, true), whatever success is. The no-data branch of requestData passes
     * (false, false) directly instead.
     */
    @Override
    protected void onRequestFinish(boolean success) {
        mLoadMoreLayout.loadMoreFinish(false, true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page is raised first, so requestData sees a value of at least 2 and keeps the stored
        // cursor instead of clearing it.
        currentPage++;
        requestData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }

    public void initGuanzhu(){
        // A null user shows the not-followed label.
        if(user!=null&&user.isIsfollowme()){
            btn_guanzhu_tv.setText(getResources().getString(R.string.yiguanzhu));
        }else{
            btn_guanzhu_tv.setText(getResources().getString(R.string.guanzhu));
        }

        btn_guanzhu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Following oneself, or following without a user object, is refused with a toast
                // and no request.
                if (RunTimeManager.getInstance().getUserId().equals(userid) || user == null) {
                    Toast.makeText(getActivity(), R.string.noguanzhu, Toast.LENGTH_SHORT).show();
                    return;
                }

                OtherPresenter otherPresenter=new OtherPresenter();
                // The current follow state is sent along with the user id. On success the local
                // flag and the label flip; on failure both stay as they were.
                otherPresenter.followPeople(userid, user.isIsfollowme(),new RequestListener() {
                    @Override
                    public void onSuccess(Object data) {
                        user.setIsfollowme(!user.isIsfollowme());
                        if (user.isIsfollowme()) {
                            btn_guanzhu_tv.setText(R.string.yiguanzhu);
                        } else {
                            btn_guanzhu_tv.setText(R.string.guanzhu);
                        }
                    }

                    @Override
                    public void onFailure(ErrorInfo error) {

                    }
                });
            }
        });
    }

    /**
     * Matches the queryType "me" that requestData puts into the request.
     */
    @Override
    public String getQueryType() {
        return "me";
    }

}
