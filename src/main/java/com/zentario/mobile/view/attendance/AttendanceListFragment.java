/*
 * Shows a paged attendance history list in a pull-to-refresh layout that also supports load-more.
 * A refresh or load-more gesture goes through the base list fragment to requestData, which asks
 * AttendancePresenter for the current page. The result comes back as an AttendanceListEvent on
 * onEventMainThread, where refreshLoadMoreUI decides whether the page replaces the adapter's rows
 * or is appended to them. The title bar's left button closes the activity, and its right button
 * opens a right-side SlidingMenu built in initMenu.
 */
package com.zentario.mobile.view.attendance;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AttendanceListAdapter;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.event.AttendanceEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.AttendancePresenter;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AttendanceListFragment extends BaseListFragment implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Package-private so the view binder in this package can assign and clear these three views.
     */
    ZentaRioTitleBar headerbar;
    ListView mListView;
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initMenu, so onClickRight relies on init having run first.
     */
    private SlidingMenu menu_R;

    private AttendancePresenter mAttendancePresenter = new AttendancePresenter();

    /**
     * Created lazily on the first list event and kept for later pages.
     */
    protected CommonAdapter<AttendanceEntity> mAdapter;
    @Override
    public void init() {
        super.init();
        initMenu();
        MessageSetNCL();//消息
        headerbar.setOnTitleBarClickListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        // Both gestures go to the base list fragment's handlers, the same ones that onRefresh and
        // onLoadMore below call.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRefreshData();
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            onLoadMoreData();
        });

        // Starts the first refresh, which leads to requestData and the first page load.
        refreshLayout.autoRefresh();
        headerbar.setTitle(getString(R.string.kaoqinlishi));


    }

    @Override
    public int getLayoutId() {
        return R.layout.attendance_list_frag;
    }

    @Override
    public void requestData() {
        // The progress started here is ended in onEventMainThread when the page arrives.
        headerbar.beginProgress();
        mAttendancePresenter.queryHistory(currentPage);
    }
    /**
     * Stops both spinners and sets whether load-more stays enabled; an empty page always disables
     * it. Returns true when the data came from a refresh, so it should replace the list, and false
     * for load-more, so it should be appended. Example: a refresh with no error, an empty list and
     * message "[]" disables load-more, shows no toast and returns true. A failed load-more with a
     * non-empty message toasts that message and returns false.
     */
    public boolean refreshLoadMoreUI(boolean isEmpty, boolean isFail, boolean isFromRefresh, String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (isFromRefresh && !isFail && isEmpty) {
            refreshLayout.setEnableLoadmore(!isEmpty);
            // An empty result whose message is "[]" gets no toast.
            if (!TextUtils.isEmpty(msg) && !"[]".equals(msg)) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (isFromRefresh && !isFail && !isEmpty) {
            refreshLayout.setEnableLoadmore(!isEmpty);
            return true;
        }else if (isFromRefresh && isFail) {
            refreshLayout.setEnableLoadmore(!isEmpty);
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        else if (!isFromRefresh && !isFail && !isEmpty) {
            refreshLayout.setEnableLoadmore(!isEmpty);
            return false;
        } else if (!isFromRefresh && !isFail && isEmpty) {
            refreshLayout.setEnableLoadmore(false);
            return  false;
        } else if (!isFromRefresh && isFail) {
            refreshLayout.setEnableLoadmore(!isEmpty);
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return false;
    }
    public void onEventMainThread(AttendanceEventList.AttendanceListEvent event) {
        headerbar.completeProgress();
        // Emptiness is judged from the event data, and isFromRefresh tells whether this page
        // answers a refresh.
        boolean isemey = refreshLoadMoreUI(ListUtils.isEmpty(event.getData()), event.isError(),isFromRefresh(), event.getMessage());
        if (mAdapter == null) {
            mAdapter = new AttendanceListAdapter(mContext);
            mListView.setAdapter(mAdapter);
        }
        // A true result means a refresh, so the page replaces the old rows.
        if (isemey) {
            mAdapter.changeData(event.getData());
            SaveTemporaryData.isShowFootView=false;
        } else {
            // For appended pages the footer flag is set only when the page has more than four
            // rows: five rows give true, four give false.
            if (event.getData().size() <= 4) {
                SaveTemporaryData.isShowFootView=false;
            }else{
                SaveTemporaryData.isShowFootView=true;
            }
            mAdapter.addData(event.getData());
        }

    }

    /**
     * Callbacks taking the cloudframe container types; both route to the same base handlers as the
     * SmartRefreshLayout listeners.
     */
    public void onRefresh(PtrFrameLayout frame) {
        onRefreshData();

    }

    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        onLoadMoreData();

    }

    @Override
    public void onClickLeft(View view) {
        getActivity().finish();

    }

    @Override
    public void onClickRight(View view) {
        // Opens the menu, clears the static message state, then puts a new MenuRightFragment into
        // the menu frame.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();// 消除菜单消息
        MenuRightFragment myfragment = new MenuRightFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, myfragment)
                .commit();

    }
    /**
     * Writes the message count to the title bar and picks the badge view. A count of 1 to 99 sets
     * setTzView(1) and setNumView(0), above 99 switches to setTzView(0) and setNumView(1), and
     * zero or less hides both. Example: for 150, the outer branch first sets the small badge, then
     * the inner check switches to the number view.
     */
    private void MessageSetNCL(){
          /*
        消息数据
         */
        long mgnew = RunTimeManager.getInstance().getMessageNx();

        headerbar.setTzText(mgnew + "");
        if (mgnew > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (mgnew > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
    private void initMenu() {
        MenuRightFragment myfragment = new MenuRightFragment();
        // commit only schedules the transaction, so it runs after the rest of this method has
        // attached the menu view.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, myfragment)
                .commit();
        menu_R = new SlidingMenu(getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        // With TOUCHMODE_NONE the content cannot be swiped to open the menu; it opens only through
        // showMenu in onClickRight.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // 设置滑动菜单视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        /**
         * SLIDING_WINDOW will include the Title/ActionBar in the content section
         * of the SlidingMenu, while SLIDING_CONTENT does not (the default)
         */
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        View vleft = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(vleft);
    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }
}
