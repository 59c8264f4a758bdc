/*
 * Shows the follow-history rows of one related list of a record. init registers on the event bus,
 * attaches a right-hand SlidingMenu to the host activity, adds an EmptyLayout as the list's empty
 * view, reads the ids and asks BeauPresenter for the rows. The answer arrives as a
 * RelateionFollowListEvent in onEventMainThread, which creates the adapter on first use and
 * replaces its data. The ids come from the constructor or the argument bundle, and the bundle wins
 * whenever one exists; the registration made in init is undone in onDestroy.
 */
package com.zentario.mobile.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauRelationFollowAdapter;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.weight.EmptyLayout;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * beau 开始历史列表
 */

public class BeauFollowHistoryFragment extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {
    /**
     * Package-private rather than private because the generated ViewBinder in the same package
     * assigns it directly.
     */
    ListView mListView;
    EmptyLayout empty_loading;
    private BeauRelationFollowAdapter mAdapter;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private String layoutId;
    private String recoredId;
    private String relatedlistId;


    @Override
    public void init() {

        // Registration comes first so the event answering requestData below can reach this
        // fragment.
        register();
        initMenu();
        empty_loading = new EmptyLayout(mContext);
        empty_loading.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.addListViewEmptyView(mContext, mListView, empty_loading);

        // Must run before requestData, because it sets the ids the request sends.
        initHeader();
        requestData();
    }

    private SlidingMenu menu_R;

    private void initMenu() {
        // configure the SlidingMenu
        menu_R = new SlidingMenu(getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // 设置滑动菜单视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        /**
         * SLIDING_WINDOW will include the Title/ActionBar in the content
         * section of the SlidingMenu, while SLIDING_CONTENT does not.
         */
        // 把滑动菜单添加进所有的Activity中，可选值SLIDING_CONTENT ， SLIDING_WINDOW
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        //为侧滑菜单设置布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    public BeauFollowHistoryFragment(String recoredId, String layoutId, String realterdlistid) {
        this.layoutId = layoutId;
        this.recoredId = recoredId;
        this.relatedlistId = realterdlistid;
    }

    public BeauFollowHistoryFragment() {
    }

    private void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Example: a bundle holding only recordId "R1" sets recoredId to "R1" and turns
            // layoutId and relatedlistId into empty strings, even if the constructor had set them.
            layoutId = bundle.getString("layoutId", "");
            recoredId = bundle.getString("recordId", "");
            relatedlistId = bundle.getString("relatedlistId", "");
        }
    }

    /**
     * An error or missing data puts the empty view into its empty state, yet the adapter is still
     * created; rows are replaced only when data exists.
     */
    public void onEventMainThread(BeauEventList.RelateionFollowListEvent event) {
        empty_loading.hide();
        if (event.isError() || event.getData() == null) {
            empty_loading.empty();
        }
        if (mAdapter == null) {
            mAdapter = new BeauRelationFollowAdapter(mContext);
            mListView.setAdapter(mAdapter);
        }
        if (event.getData() != null) {
            mAdapter.changeData(event.getData().relationData);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_relation_history_fragment;
    }


    /**
     * 获取数据
     */
    public void requestData() {
        // Sends the three ids to the presenter; the rows come back through the event handler
        // above, not as a return value.
        mBeauPresenter.getBeauRelationFollows(layoutId, recoredId, relatedlistId);
    }

    @Override
    public void onDestroy() {

        // Unregisters before the base teardown so no further list events are delivered to this
        // fragment.
        unRegister();
        super.onDestroy();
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
    public View getScrollableView() {
        return mListView;
    }
}
