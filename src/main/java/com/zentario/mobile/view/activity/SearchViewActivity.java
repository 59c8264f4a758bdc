/*
 * Shows a list of search filters taken from the launching intent, and opens BeauListActivity with
 * the chosen filter. init builds a right-side sliding menu and wires the filter and back buttons.
 * It then reads the filter list and entity fields from the intent extras, queues an automatic
 * pull-to-refresh and configures that refresh control, and only then attaches the adapter. The
 * entity id, name, URL and image id from the intent are passed on unchanged with every item click.
 * The activity is its own PtrHandler: it allows a pull only when the list is at its top and ends
 * each refresh as soon as it begins.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.SearchViewAdapter;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class SearchViewActivity extends BaseActivity implements PtrHandler{

    /**
     * These six views are assigned by the generated view binder through ButterKnife.bind; they are
     * package-visible so that binder can set them.
     */
    ImageView chatmesMenubtn;
    ImageView menuFilter;
    TextView messageNumTz;
    TextView messageNum99;
    ListView searchview;
    PtrFrameLayout mRefreshLayout;
    /**
     * Replaced in initdate by the list stored under "listsearch" in the intent; the empty list is
     * only an initial value.
     */
    private List<BeauListFilterEntity.SearchView> listSerch = new ArrayList<>();
    private String mEntityName="对象列表"; //实体名称 用于标题
    /**
     * Default value; initdate overwrites it with the "extra.id" extra, or with an empty string
     * when that key is absent.
     */
    private String mEntityId="account";
    private String mNewUrl;
    private String ImageID;

    /**
     * Built in initMenu and opened only by the filter button, since touch opening is turned off.
     */
    private SlidingMenu menu_R;
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //侧滑动menu
        initMenu();
        //各个按钮的点击事件
        initclick();
        //初始化从列表过来的bundle数据
        initdate();
      //初始化数据
        initRequestData();
        //初始化上下拉刷新控件设置
        initRefresh();
        // Created after initdate so the adapter wraps the list read from the intent rather than
        // the initial empty list.
        final SearchViewAdapter madapter = new SearchViewAdapter(mContext, listSerch);
        //添加数据到列表和监听其中一条筛选
        searchview.setAdapter(madapter);
        searchview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the item is null, the intent carries no "searchview" extra but still
                // carries the four entity values.
                BeauListFilterEntity.SearchView searchView = (BeauListFilterEntity.SearchView) madapter.getItem(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext,BeauListActivity.class);
                if(searchView!=null){
                    bundle.putSerializable("searchview",  searchView);
                    intent.putExtras(bundle);
                }
                intent.putExtra("extra.id", mEntityId);
                intent.putExtra("extra.name", mEntityName);
                intent.putExtra("imageId",ImageID);
                intent.putExtra("extra.url", mNewUrl);
                startActivity(intent);
            }
        });
    }


    /****************************************
     * 获取对象列表数据
     ******************************************/
    private void initRequestData() {
        // postDelayed only queues the run; initRefresh, called right after this in init, sets the
        // handler and header synchronously, so both are in place when autoRefresh fires 150 ms
        // later.
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);// 自动刷新
            }
        }, 150);
    }
    /*******************************
     * 初始化下拉刷新
     **********************************/
    private void initRefresh() {
        mRefreshLayout.setLoadingMinTime(1000);// 定制加载数据的最小时间
        mRefreshLayout.setPtrHandler(this);// 接口监听器,监听是否需要刷新

        // header
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);// 刷新头信息

        // The header keys its last-update time by this string, which keeps this screen's timestamp
        // apart from headers that use other keys.
        header.setLastUpdateTimeKey("refreshdown77");
        getResources().getIntArray(R.array.google_colors);

        // 在需要使用地方添加(刷新头等信息全部添加)
        mRefreshLayout.setHeaderView(header);// 设置刷新头
        // The header is registered both as the header view and as a UI handler, so it receives the
        // pull and refresh state changes it displays.
        mRefreshLayout.addPtrUIHandler(header);// 刷新时的状态
    }

    /*********************
     * 初始化数据
     *******************************************/
    private void initdate() {
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras; a missing "listsearch" key makes
        // getSerializable return null, and that null list is what the adapter then receives.
        listSerch= (List<BeauListFilterEntity.SearchView>) bundle.getSerializable("listsearch");
        // Each string falls back to its default when its key is absent; the name falls back to the
        // same title as the field initializer.
        mEntityName = bundle.getString("extra.name", "对象列表");
        mEntityId = bundle.getString("extra.id", "");
        mNewUrl=bundle.getString("extra.url","");
        ImageID=bundle.getString("imageId","");
    }

    /***********************
     * 初始化点击事件
     ********************************************/
    private void initclick() {
        menuFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click shows the menu and calls the static MenuRightFragment.clearMessage.
                // It then replaces the menu frame's content with a new fragment, so no earlier
                // fragment instance is kept.
                menu_R.showMenu();
                MenuRightFragment.clearMessage();
                MenuRightFragment mLeftFragment = new MenuRightFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.id_Right_menu_frame, mLeftFragment).commit();
            }
        });
        chatmesMenubtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化默认设置
     */
    private void initMenu() {
        // 实例化
        menu_R = new SlidingMenu(this);
        // The menu slides in from the right, and TOUCHMODE_NONE stops swipes on the content from
        // opening it.
        menu_R.setMode(SlidingMenu.RIGHT);

        // 设置触摸屏幕的模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        // 设置划出时主页面显示的剩余宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);

        menu_R.setOffsetFadeDegree(0.4f);
        // 依附在Activity上
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 设置slidingmenu内容界面
        View leftView = LayoutInflater.from(this).inflate(
                R.layout.right_menu_id, null);
        menu_R.setMenu(leftView);

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the list rather than the passed content view, so a pull starts only when
        // searchview cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, searchview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Completes the refresh at once; because initRefresh set a 1000 ms minimum loading time,
        // the header stays visible for at least that long.
        mRefreshLayout.refreshComplete();
    }
}
