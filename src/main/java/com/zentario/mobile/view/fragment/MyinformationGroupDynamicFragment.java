/*
 * Shows one user's dynamic posts in a list that loads further pages only through load-more,
 * because pull-to-refresh is disabled. init wires up the views, the adapter and an offline banner
 * with a retry button. requestData asks mControl for a page, either by the profile userid or, when
 * SaveTemporaryData marks a jump from a detail page, by SaveTemporaryData.ID, and passes the
 * offtime cursor from the last response. Results arrive in onEventMainThread(DynamicEvent), which
 * replaces the rows on a refresh and appends them otherwise. On another user's profile, a follow
 * button toggles the follow state through OtherPresenter.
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

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.model.DynamicPopj;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.OtherPresenter;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.dynamic.dynamic.DynamicFragment;
import com.zentario.mobile.weight.EmptyLayout;

public class MyinformationGroupDynamicFragment extends DynamicFragment implements HeaderScrollHelper.ScrollableContainer {

    /**
     * 用户id
     */
    private String userid;
    private EmptyLayout empty_loading;
    /**
     * A detail-page query in requestData sets this flag. After that, later calls that are not
     * detail jumps send no request at all. Nothing in this class sets it back to false, although
     * the field is public.
     */
    public boolean isMemberContent = false;
    private TextView btn_guanzhu_tv;
    private LinearLayout ll_guanzhu;
    /**
     * init compares this with "me". Any other value, including null, sets up the follow button.
     */
    private String isme;
    /**
     * The viewed profile's user. Its follow flag drives the button label, and each successful
     * follow call flips it.
     */
    private ChatUser user;
    private FrameLayout notworkframe;
    private Button haveNetwork;

    /**
     * With this constructor, userid, user and isme all stay null. init still calls initGuanzhu,
     * and the user == null test sends any click to the noguanzhu toast.
     */
    public MyinformationGroupDynamicFragment() {
    }

    public MyinformationGroupDynamicFragment(String userid, ChatUser user1,
                                             String isme1) {
        this.userid = userid;
        user = user1;
        isme = isme1;
    }

    @Override
    public int getLayoutId() {

        return super.getLayoutId();
    }

    /**
     * Paging cursor. It is taken from each response's offtime and sent with the next request, and
     * it is null until the first response arrives.
     */
    private String offtime;

    /**
     * This override has no body, so calls to it from this class do nothing.
     */
    @Override
    protected void initRequestData() {

    }

    @Override
    public void init() {

        // Reloads the list whenever the BeauInfoWeiTieDao singleton reports WeiTieSuccess. The
        // singleton keeps this listener after the fragment is destroyed, so a detached fragment
        // skips the reload.
        BeauInfoWeiTieDao.getInstance().addBeauInfoweiTie(new BeauInfoWeiTieDao.BeauInfoWeiTie() {

            @Override
            public void WeiTieSuccess() {
                if (getActivity() != null) {
                    requestData();
                }
            }
        });
        btn_guanzhu_tv = (TextView) findViewById(R.id.btn_guanzhu_tv);
        ll_guanzhu = (LinearLayout) findViewById(R.id.ll_guanzhu);
        notworkframe = (FrameLayout) findViewById(R.id.notworkframe);
        haveNetwork = (Button) findViewById(R.id.haveNetwork);
        // ll_guanzhu starts hidden and onStop hides it again; nothing in this class shows it.
        ll_guanzhu.setVisibility(View.GONE);

        // The offline banner is decided once here and again on every requestData call, including
        // taps on haveNetwork.
        if (NetStateUtils.isNetworkConnected(getActivity())) {
            notworkframe.setVisibility(View.GONE);
        }else {
            notworkframe.setVisibility(View.VISIBLE);
        }
        haveNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                requestData();
            }
        });
        // Pull-to-refresh is turned off, so pages come in only through the load-more set up next.
        mRefreshLayout.setEnabled(false);
        initLoadMore();
        mListView.setBackgroundColor(Color.parseColor("#57F2F8F8"));
        mAdapter = new DynamicAdapter(mContext);
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemtListener(this);
        if (!"me".equals(isme)) {
            initGuanzhu();
        }
        // The null check keeps a repeated init from attaching a second empty view to mListView.
        if (empty_loading == null) {
            empty_loading = new EmptyLayout(mContext);
            empty_loading.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); // 修改loading布局
            ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);
        }
        // When offline, the loading view is hidden so that only the notworkframe banner shows.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            empty_loading.hide();
        }
    }

    @Override
    public void requestData() {
        if ("detailDyamic".equals(SaveTemporaryData.detailDyamic)){// 从详情跳转时按 SaveTemporaryData.ID 查询
            mControl.getDynamicForOne(currentPage, SaveTemporaryData.ID,
                    offtime, "");
            isMemberContent = true;
        } else if (!isMemberContent) {
            // Example: with isMemberContent false and no detail flag, page currentPage of userid
            // is requested with the last offtime. The first call sends offtime as null.
            mControl.getDynamicForOne(currentPage, userid, offtime, "");
        }
        // The banner is only updated once init has looked up notworkframe.
        if(notworkframe!=null)
            if (NetStateUtils.isNetworkConnected(getActivity())) {
                notworkframe.setVisibility(View.GONE);
            }else {
                notworkframe.setVisibility(View.VISIBLE);
            }
    }

    @Override
    protected void onRequestFinish(boolean isSuccess) {
        // Finishes the load-more footer with the same arguments whether or not the request
        // succeeded.
        mLoadMoreLayout.loadMoreFinish(false, true);
    }

    /**
     * 获取动态数据
     */
    @Override
    public void onEventMainThread(EventList.DynamicEvent event) {
        // On a refresh, an error or an empty page shows the empty state and clears the old rows;
        // on a load-more page the rows are kept. Because of the && order, data is only read when
        // there is no error.
        empty_loading.hide();
        if (isFromRefresh() && (event.isError()
                || ListUtils.isEmpty(event.getData().data))) {
            empty_loading.empty();
            if (mAdapter != null) {
                mAdapter.clear();
            }

        }
        // Errors stop here. Only successful responses go on to read event.getData().
        if (event.isError()) {
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.myqingqiu), Toast.LENGTH_SHORT).show();
            return;
        } else {
            DynamicPopj response = event.getData();
            // Stored so that the next requestData continues after this page.
            offtime = response.offtime;
            if (isFromRefresh()) {
                mAdapter.changeData(response.data);
            } else {
                mAdapter.addData(response.data);
            }
            // For a non-empty page, a view is built and measured for every row the adapter now
            // holds, earlier pages included. For example, an adapter holding 30 rows builds 30
            // views.
            if (event.getData().data.size()>0) {
                if (mAdapter!=null) {
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        final View listItem = mAdapter.getView(i, null, mListView);
                        listItem.measure(0, 0);
                    }
                }
            }
        }
    }

    /**
     * 更新数据
     *
     * @param event
     */
    @Override
    public void onEventMainThread(RefreshDynamicListEvent event) {
        // Re-requests using the current page and offtime; neither value is reset here.
        requestData();
    }

    @Override
    public void onEventMainThread(EventList.FavotiteDynamicEvent event) {

        // initRequestData has no body here, so the effect of this handler comes from the two
        // BeauInfoWeiTieDao calls.
        initRequestData();
        BeauInfoWeiTieDao.getInstance().setweiTie();
        BeauInfoWeiTieDao.getInstance().setweiTieTishi();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        ll_guanzhu.setVisibility(View.GONE);
    }

    /**
     * Gives HeaderScrollHelper the list view as the content that scrolls under the header.
     */
    @Override
    public View getScrollableView() {
        return mListView;
    }

    @Override
    public String getQueryType() {
        return "me";
    }


    /**
     * Sets the label from the user's follow flag; a null user reads as not followed.
     */
    public void initGuanzhu() {
        if (user != null && user.isIsfollowme()) {
            btn_guanzhu_tv
                    .setText(getResources().getString(R.string.yiguanzhu));
        } else {
            btn_guanzhu_tv.setText(getResources().getString(R.string.guanzhu));
        }
        btn_guanzhu_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Following your own profile, or a profile with no user object, is refused with a
                // toast before any request is sent.
                if ((RunTimeManager.getInstance().getUserId())
                        .equals(userid) || user == null) {
                    Toast.makeText(getActivity(),
                            R.string.noguanzhu,
                            Toast.LENGTH_SHORT).show();

                    return;
                }
                // Sends userid together with the current follow flag. The label only changes in
                // onSuccess.
                new OtherPresenter().followPeople(userid,
                        user.isIsfollowme(), new RequestListener() {

                            @Override
                            public void onSuccess(
                                    Object obj) {
                                // Flips the local flag. For example, true becomes false and the
                                // label switches from yiguanzhu to guanzhu.
                                user.setIsfollowme(
                                        !user.isIsfollowme());

                                if (user.isIsfollowme())
                                    btn_guanzhu_tv
                                            .setText(R.string.yiguanzhu);
                                else
                                    btn_guanzhu_tv
                                            .setText(R.string.guanzhu);

                            }

                            // On failure nothing changes, so the flag and the label keep their old
                            // values.
                            @Override
                            public void onFailure(
                                    ErrorInfo errorInfo) {
                            }
                        });

            }
        });
    }


}
