/*
 * Shows a paged list of the user's recent records fetched from the server, with pull-to-refresh
 * and pull-up loading, and opens a matching screen for a tapped row. init registers for events,
 * wires the refresh layout and adapter, builds the right-hand sliding menu and asks for page 1.
 * requestData posts a queryRecentItems call, and its callback merges each page into the shared
 * list and refills the adapter. currentPager is the shared paging cursor: refresh and onResume set
 * it to 1, and load-more adds one before requesting. Message-count events update the title bar
 * badge through MessageSetNCL.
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

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MyRecentRecordsAdapter;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class MyRecordsActivity extends BaseActivity implements AdapterView.OnItemClickListener, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

  ZentaRioTitleBar headerbar;

  ImageView allmenubtn;
  TextView barTitleText;

  ImageView ivRight;

  TextView messageNumTz;
  TextView messageNum99;
  ListView lvMyRecords;
  SmartRefreshLayout refreshLayout;
  TextView tvNoRecords;


  /**
   * Read once, when the activity object is constructed.
   */
  String mEns = RunTimeManager.getInstance().getlanguage();

  /**
   * Rows from every page loaded so far; created in initView, and the request callback appends to
   * it.
   */
  private List<MyRecentRecords.MyRecord> list;
  public SlidingMenu menu_R;
  private MyRecentRecordsAdapter adapter;


  private MyRecentRecords.MyRecord myRecord;

  /**
   * Page number of the latest request, starting at 1.
   */
  private int currentPager = 1;

  @Override
  public void init(Bundle savedInstanceState) {
    // initView must run before requestData, because the callback uses the list, the adapter and
    // the refresh layout set up there.
    super.init(savedInstanceState);
    register();
    initView();
    initMenu();
    requestData(currentPager);
  }


  /**
   * The right-side menu uses TOUCHMODE_NONE, so it cannot be swiped open and only opens through
   * showMenu in the title bar handlers.
   */
  private void initMenu() {
    menu_R = new SlidingMenu(this);// 表示右侧菜单
    menu_R.setMode(SlidingMenu.RIGHT);
    menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    // 设置划出时主页面显示的剩余宽度
    menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
    menu_R.setOffsetFadeDegree(0.4f);
    menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);// 绑定给Activity
    View root = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
    menu_R.setMenu(root);// 设置滑动的view
    // Seeds the badge from the stored count before any event arrives; the cast is needed because
    // MessageSetNCL takes an int.
    MessageSetNCL((int) RunTimeManager.getInstance().getMessageNx());

  }

  /**
   * Asks for ten rows of page pagenum, sent as text. The callback captures pagenum, so it knows
   * which page it is answering even if currentPager has moved on.
   */
  private void requestData(int pagenum) {
    String url = UrlManager.getInterfaceUrl();
    RequestParams params = new RequestParams(url);
    params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
    params.addBodyParameter("serviceName", "queryRecentItems");
    params.addBodyParameter("pageNum", pagenum + "");
    params.addBodyParameter("pageSize", "10");
    HttpXutil.postHttp(params, new ZentarioXutilListCallBack<MyRecentRecords.MyRecord>(MyRecentRecords.MyRecord.class) {
      @Override
      public void handleSuccess(List<MyRecentRecords.MyRecord> data, String totalCounts) {
        // One callback serves both refresh and load-more, so both indicators are stopped whichever
        // gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A null or empty first page hides the list and shows the no-records text, leaving the
        // adapter's rows as they were.
        if (data != null && data.size() > 0) {
          tvNoRecords.setVisibility(View.GONE);
          lvMyRecords.setVisibility(View.VISIBLE);
          // The backing list is cleared only for the first page, and the adapter is cleared before
          // the whole list goes in, so earlier rows are not shown twice.
          if (pagenum == 1) {
            MyRecordsActivity.this.list.clear();
          }
          adapter.clear();
          // Example: with 10 rows already held and a page 2 of 10 rows, list grows to 20, and the
          // adapter, just emptied, receives all 20.
          MyRecordsActivity.this.list.addAll(data);
          adapter.addData(MyRecordsActivity.this.list);
          adapter.notifyDataSetChanged();
        } else if (pagenum == 1) {
          lvMyRecords.setVisibility(View.GONE);
          tvNoRecords.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void handleFailure(String errorMessage) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A failed first page shows the same empty state as an empty first page.
        if (pagenum == 1) {
          lvMyRecords.setVisibility(View.GONE);
          tvNoRecords.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Refresh goes back to page 1, and load-more asks for the page after currentPager.
   */
  private void initView() {
    headerbar.setOnTitleBarClickListener(this);
    list = new ArrayList<>();
    refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
    refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        currentPager = 1;
        requestData(currentPager);
      }
    });
    refreshLayout.setOnLoadmoreListener((RefreshLayout refreshLayout) -> {
      currentPager++;
      requestData(currentPager);
    });
    adapter = new MyRecentRecordsAdapter(this);
    lvMyRecords.setAdapter(adapter);
    lvMyRecords.setOnItemClickListener(this);
  }

  /**
   * Routes by the record's object type. Task and event open SjAndRwDetailActivity with type codes
   * 2 and 1; dashboard and report build a relative action URL and open NewWebView; anything else
   * opens BeauInfoActivity with the id and an object URL. Any exception while reading the record
   * or starting a screen is printed, and the tap does nothing more.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    myRecord = adapter.getItem(position);
    try {
      String sobjectid = myRecord.getId();
      String url = "";
      String ObjId = myRecord.getObjid();
      if ("task".equals(ObjId)) {
        SjAndRwDetailActivity.StartSjAndRw(MyRecordsActivity.this, 2, sobjectid);//进入任务的详情
      } else if ("event".equals(ObjId)) {
        SjAndRwDetailActivity.StartSjAndRw(MyRecordsActivity.this, 1, sobjectid);
      } else if ("dashboard".equals(ObjId)) {
        url = "/weiviewDashboardDetail.action?dashboardId=" + myRecord.getId();
        // The address goes through the static AppContext.urlString, not the intent, so it is set
        // before startActivity.
        AppContext.urlString = UrlManager.getRootUrl() + url;
        Intent it = new Intent(MyRecordsActivity.this, NewWebView.class);
        startActivity(it);
      } else if ("report".equals(ObjId)) {
        // Example: a report with id 42 gives the root URL followed by
        // /weixinlistRunReport.action?reportId=42.
        url = "/weixinlistRunReport.action?reportId=" + myRecord.getId();
        AppContext.urlString = UrlManager.getRootUrl() + url;
        Intent it = new Intent(MyRecordsActivity.this, NewWebView.class);
        startActivity(it);
      } else {
        Intent intent = new Intent();
        intent.setClass(MyRecordsActivity.this, BeauInfoActivity.class);
        intent.putExtra("web", sobjectid);
        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(sobjectid));
        startActivity(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Resets to the first page and reloads, the same way the SmartRefreshLayout refresh listener
   * does.
   */
  public void onRefresh(final PtrFrameLayout frame) {
    currentPager = 1;
    requestData(currentPager);

  }

  public void onLoadMore(LoadMoreContainer loadMoreContainer) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_records;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the view fields through MyRecordsActivity$$ViewBinder.
    ButterKnife.bind(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Only the cursor is reset and no request is made, so the next load-more after resuming asks
    // for page 2.
    currentPager = 1;
  }

  /**
   * Handles clicks forwarded by the view binder: the menu button closes the screen, and the right
   * image opens the sliding menu.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.allmenubtn:
        finish();
        break;
      case R.id.iv_right:
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment menuRight = new MenuRightFragment();
        // replace puts a new fragment into the menu frame on every open, in place of the one shown
        // before.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, menuRight).commit();
        break;
    }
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
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with register in init, so events stop reaching this activity once it is destroyed.
    unRegister();
  }

  // 消息数变化时更新角标
  public void onEventMainThread(MessageNumX messageNumX) {
    MessageSetNCL(messageNumX.messageNumX);
  }

  /**
   * Chooses which badge view is visible; the text is set to the number in every case. For 5 it
   * calls setTzView(1) and setNumView(0). For 150 it first does the same, then switches to
   * setTzView(0) and setNumView(1). For 0 or a negative number both are 0.
   */
  private void MessageSetNCL(int num) {
    headerbar.setTzText(num + "");
    if (num > 0) {
      headerbar.setTzView(1);
      headerbar.setNumView(0);
      if (num > 99) {
        headerbar.setTzView(0);
        headerbar.setNumView(1);
      }
    } else {
      headerbar.setTzView(0);
      headerbar.setNumView(0);
    }
  }

  @Override
  public void onClickLeft(View view) {
    finish();
  }

  /**
   * Same steps as the iv_right case in onViewClicked.
   */
  @Override
  public void onClickRight(View view) {
    menu_R.showMenu();
    MenuRightFragment.clearMessage();
    MenuRightFragment menuRight = new MenuRightFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, menuRight).commit();

  }
}
