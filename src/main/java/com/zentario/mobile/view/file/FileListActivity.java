package com.zentario.mobile.view.file;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.FileListAdapter;
import com.zentario.mobile.entity.FileListEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * Lists the files of record SaveTemporaryData.ID page by page. Results come back as EventEngine
 * events on the main thread.
 */
public class FileListActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife {
    ZentaRioTitleBar headerbar;
    TextView fubiaoti;
    ListView listview;
    SmartRefreshLayout refreshLayout;
    ImageView topIconFile;
    LinearLayout noResultLayoutFilelist;
    TextView message_num_tz;
    TextView message_num_99;

    private FileListAdapter mAdapter;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Pages are 1-based and hold 15 rows. Both values are sent to the presenter as strings.
     */
    private int pageNum = 1;
    private int pagesize = 15;

    private SlidingMenu menu_R;

    private ArrayList<FileListEntity.listFile> listFile;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registers before autoRefresh triggers the first request, so the result event has a
        // subscriber. onDestroy unregisters.
        register();
        headerbar = findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.attach_file));
        mAdapter = new FileListAdapter(mContext);
        listview.setAdapter(mAdapter);
        //设置右边侧滑菜单
        initMenu();
        //设置未读消息数
        MessageSetNCL();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh always restarts from page 1.
                pageNum = 1;
                mBeauPresenter.getBeanGroupListFile(SaveTemporaryData.ID, pageNum + "", pagesize + "");
            }
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            // The page number goes up before the request, and the event handler reads it to tell a
            // first page from a later one.
            pageNum++;
            mBeauPresenter.getBeanGroupListFile(SaveTemporaryData.ID, pageNum + "", pagesize + "");
        });
        refreshLayout.autoRefresh();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows flagged isshangchuan do not open the detail screen.
                if (mAdapter.getData() != null && mAdapter.getData().size() != 0 && mAdapter.getData().size() >= position && mAdapter.getData().get(position) != null && !((FileListEntity.listFile) mAdapter.getData().get(position)).isshangchuan) {
                    Intent intent = new Intent(FileListActivity.this, FileDetailActivity.class);
                    intent.putExtra("fileLoadId", ((FileListEntity.listFile) mAdapter.getData().get(position)).file_content_id);
                    intent.putExtra("fileId", ((FileListEntity.listFile) mAdapter.getData().get(position)).id);
                    intent.putExtra("fileType", ((FileListEntity.listFile) mAdapter.getData().get(position)).type);
                    startActivity(intent);
                }
            }
        });
    }


    public void onEventMainThread(BeauEventList.GroupFileListEvent event) {
        // Any error hides the list, whichever page was requested.
        if (event.isError()) {
            listview.setVisibility(View.GONE);
            noResultLayoutFilelist.setVisibility(View.VISIBLE);
        } else {
            FileListEntity.GroupFileList data = event.getData();
            if (data != null && !ListUtils.isEmpty(data.filelist)) {
                // For page 1, only the refresh spinner is closed, and load-more is re-enabled even
                // when the page is short.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    // A later page shorter than pagesize ends paging. With 15 per page, a page of
                    // 7 rows disables load-more.
                    if (data.filelist.size() < pagesize) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                }
                listview.setVisibility(View.VISIBLE);
                noResultLayoutFilelist.setVisibility(View.GONE);
                mAdapter.addData(data.filelist);
                // The subtitle shows every row held by the adapter, not just the last page.
                fubiaoti.setText(mAdapter.getCount() + getString(R.string.baobiaolisttitle));
            } else {
                // An empty first page shows "0" and the empty view. An empty later page only stops
                // paging.
                if (pageNum == 1) {
                    refreshLayout.finishRefresh();
                    fubiaoti.setText("0" + getString(R.string.baobiaolisttitle));
                    listview.setVisibility(View.GONE);
                    noResultLayoutFilelist.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        }
    }

    /**
     * 功能描述：右边侧滑菜单初始化
     */
    private void initMenu() {
        // 创建并设置SlidingMenu
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // Swiping cannot open the menu. It opens only from the right title-bar button.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

        View right_menu_vl = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);

        menu_R.setMenu(right_menu_vl);
    }

    /**
     * Unread badge. Counts of 1 to 99 show the number, above 99 the separate 99 view is shown, and
     * 0 or less hides both. For example, 150 shows only message_num_99.
     */
    private void MessageSetNCL() {
        long message_NX = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(message_NX + "");
        if (message_NX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (message_NX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClickLeft(View view) {
        // Same state as onBackPressed, except General is set to true here.
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = true;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        finish();
    }

    @Override
    public void onClickRight(View view) {
        menu_R.showMenu();
        // Message state is cleared before a fresh MenuRightFragment replaces the menu frame.
        MenuRightFragment.clearMessage();
        MenuRightFragment menuRightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, menuRightFragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activty_file_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onBackPressed() {
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.General = false;
        SaveTemporaryData.detailDyamic = "detailDyamic";
        super.onBackPressed();
    }


    /**
     * Same paging rule as the SmartRefreshLayout refresh listener.
     */
    public void onRefresh(PtrFrameLayout frame) {
        pageNum = 1;
        mBeauPresenter.getBeanGroupListFile(SaveTemporaryData.ID, pageNum + "", pagesize + "");
    }


    /**
     * Same paging rule as the load-more listener.
     */
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        pageNum++;
        mBeauPresenter.getBeanGroupListFile(SaveTemporaryData.ID, pageNum + "", pagesize + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventEngine.uregister(this);
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }
}
