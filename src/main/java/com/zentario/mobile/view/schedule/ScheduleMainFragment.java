/*
 * Runs the schedule screen in two modes: a swipeable calendar with the selected day's items below
 * it, and a paged list filtered by a timeline key. Calendar data flows from
 * SchedulePresenter.getScheduleList into mScheduleListData. getDateString caches it per month in
 * CacheManager, getschedulesByDay filters it for one day, and refreshTaskUI turns it into the
 * per-day dots that the calendar cell callback reads. List mode posts queryTasksAndEventsToList
 * page by page into NScheduleListAdapter, saves the pages per timeline in UtilsSaveList, and reads
 * that cache back when offline. Creating an item goes through a permission check, then checkIsApp,
 * then either a native screen, a web page or a record-type chooser. State is shared through static
 * flags, SaveTemporaryData and MainUIActivity.instance, and onResume must set mBelongtoId before
 * it reloads the network data.
 */
package com.zentario.mobile.view.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NearByUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NScheduleListAdapter;
import com.zentario.mobile.adapter.ScheduleListAdapter;
import com.zentario.mobile.adapter.ScheduleListBean;
import com.zentario.mobile.bean.IsWebBean;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.event.ScheduleEventList;
import com.zentario.mobile.event.isshow;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.SchedulePresenter;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.PopuWindowUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UtilAnim;
import com.zentario.mobile.util.UtilBitmap;
import com.zentario.mobile.util.UtilScreenCapture;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.util.UtilsSaveList;
import com.zentario.mobile.view.activity.MasterSalveActivity;
import com.zentario.mobile.view.activity.RecordtypeActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.activity.beautMore.ConvertPersionActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.weight.SwipeCalendarView;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets the calendar's day taps, the title bar's search, left and right clicks, and clicks on
 * calendar-list items; all of these callbacks lead back to the same month data and view fields.
 */
public class ScheduleMainFragment extends BaseFragment implements
        SwipeCalendarView.OnDayItemSelectListener, ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ScheduleListAdapter.OnScheduleItemClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Static, so every instance shares it. When true, the calendar cell callback highlights the
     * day-"01" cell of the displayed month and loads that day's list. setBoolTrue sets it;
     * clickToday, setBoolFalse and the fallback branch of the local broadcast clear it.
     */
    public static boolean isDangYue = false;
    /**
     * Static and shared like isDangYue. When true, the cell callback highlights the cell whose
     * two-digit day text matches mSelectorDate's day of month. The day-"01" branch clears it
     * whenever that branch fires.
     */
    public static boolean isDangZhou = false;
    ImageView imageViewBenZhou;
    ImageView imageViewWeiLai;
    ImageView imageViewGuoQu;
    ImageView imageViewTaren;
    ImageView imageDB;
    /**
     * A new popup is built on every setShowPopupWindow call, so this field always holds the latest
     * one; setDissPop and the top strip's click handler dismiss it.
     */
    public PopupWindow mDownpopupwindow;
    LinearLayout clickShowLayout;
    ImageView inageViewSmart;
    RelativeLayout rl_popup_window;
    ImageView iv_popup_window_back;
    LinearLayout poplayoutviewTop;
    TextView textViewTitle;
    RelativeLayout popupLineLayout;

    ImageView imgScheduleTaday;
    ImageView addBtnImg;

    /**
     * Scratch holder for the calendar's current UI date, filled just before showWeekUI or
     * showMonthUI is called.
     */
    Date data;
    /**
     * adapter holds the pages fetched from the network in list mode, while adapters is rebuilt by
     * cacheRefresh from cached pages when offline; the two never share a list.
     */
    NScheduleListAdapter adapter;
    NScheduleListAdapter adapters;

    ListView mListView;
    // 日程列表---------------------------------------------------------------------
    ListView listCustom;
    LinearLayout no_schedule;
    SmartRefreshLayout refreshLayout1;
    TextView add_new;
    TextView schedule_date;
    TextView quanbushijain;
    LinearLayout tv2;

    /**
     * Record types from the latest setHttp response; createOtherObjects decides between one direct
     * form and a chooser by its size.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;// 传过来的数据
    /**
     * Taken from the "extra.id" argument and null without arguments. When non-empty, another
     * person's calendar is shown: the add button is hidden, and the id is appended to the month
     * cache key and sent as mBelongtoId.
     */
    private String belongtoid;
    /**
     * The loaded month's events and tasks, replaced whole by each network or cache load and
     * filtered per day on demand.
     */
    private List<ScheduleEntity> mScheduleListData;

    LinearLayout linearscheduleLayuout;
    RelativeLayout linearScheduleLayoutList;
    TextView tvNewEvent;
    TextView tvNewTask;

    TextView message_num_99;
    TextView message_num_tz;

    SwipeCalendarView mSwipeCalendarView;
    BroadcastReceiver mReceiver;
    LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;

    /**
     * True while the list's first visible item is index 0; the isshow event only expands the
     * calendar back to month view while this holds.
     */
    boolean istop;

    public Date mCurrentShowDate;
    public Date mDate;

    private SyncReceiver mSyncReceiver;
    private SchedulePresenter mSchedulePresenter = new SchedulePresenter();

    ImageView no_image;
    TextView textVeiwNodata;
    TextView tvNoteTip;
    /**
     * Read once when the fragment is constructed; "en" switches every hard-coded label and toast
     * in this class to English.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();
    private String headerTilte = "我的日程";
    private String mAddheader = "的日程";
    private String mTitle = "日程列表";
    private ScheduleListAdapter scheduleAdapter;

    private SlidingMenu menu_R;
    ZentaRioTitleBar headerbar;

    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;
    /**
     * mClickTime is the last tapped day as "yyyy-MM-dd" and is handed to the new-task screen;
     * mClickTimess adds the time and goes to the new-event screen. Both stay empty until a day is
     * tapped.
     */
    public String mClickTime = "";
    public String mClickTimess = "";

    WeakPromptToast weakPromptToast;
    private PopupWindow mRightMenu;

    /**
     * Days of the displayed month that have at least one item. refreshTaskUI rebuilds it, and
     * while it is still null no cell shows a dot.
     */
    private List<Date> schedulesArrays;

    /**
     * Static flag that setFenPei raises; onResume lowers it again when the page runs in "tag"
     * mode.
     */
    public static boolean fenPeitaren = false;
    /**
     * Comes from the "isRL" argument and is forwarded by checkAnother; the default header branch
     * resets it to empty, so checkAnother then derives it from the visible layout.
     */
    public String isRL = "";
    /**
     * Per-timeline store for list pages, created in init under the name held by taskList;
     * getScheduleEventAndTaskList writes it and cacheRefresh reads it.
     */
    private UtilsSaveList cacheListData = null;
    private String taskList = "scheduleList";
    /**
     * Read from the "canBack" argument. It shows the back arrow, makes a left click finish the
     * activity, and selects MenuToggleEventR instead of MenuToggleEvent on a right click.
     */
    private boolean canBack = false;

    /**
     * Factory whose only argument is the back-button flag; init reads it back under the key
     * "canBack".
     */
    public static ScheduleMainFragment newInstance(Boolean canBack) {
        ScheduleMainFragment fm = new ScheduleMainFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("canBack", canBack);
        fm.setArguments(arg);
        return fm;
    }

    /**
     * Lets other screens raise the shared fenPeitaren flag without holding a fragment instance.
     */
    public static void setFenPei() {
        fenPeitaren = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout returned by getLayoutId; ButterKnife binds the view
        // fields to it here and releases them in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.schedule_main;
    }

    @Override
    public void init() {
        // canBack has to be known before initHeader runs further down, because it selects which
        // header branch applies.
        if (getArguments() != null)
            canBack = getArguments().getBoolean("canBack");
        // The cache is created before the refresh listeners are attached, since an offline refresh
        // reads it straight away through cacheRefresh.
        cacheListData = new UtilsSaveList(getActivity(), taskList);
        // Registers for the onEventMainThread handlers below (schedule list, isshow, message
        // count); onDestroy unregisters.
        EventEngine.register(this);
        // Pull-to-refresh resets pageNum to 1 so the response replaces the list; load-more
        // increments pageNum before the request so the next page is appended.
        refreshLayout1.setEnableRefresh(true);
        refreshLayout1.setEnableLoadmore(true);
        //刷新
        refreshLayout1.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getScheduleEventAndTaskList();
            }
        });
        refreshLayout1.setOnLoadmoreListener(refreshLayout -> {
            pageNum++;
            getScheduleEventAndTaskList();
        });

        // With the "qunceTag" argument the page opens directly in list mode. CApplication.is98
        // picks the "myToDoList" timeline or "week", and autoRefresh fires the refresh listener
        // above, which requests page 1. The braceless if governs the whole inner if/else.
        if (getArguments() != null && "qunceTag".equals(getArguments().getString("qunceTag")))
            if (CApplication.is98) {
                //显示列表
                linearScheduleLayoutList.setVisibility(View.VISIBLE);
                linearscheduleLayuout.setVisibility(View.GONE);
                timeline = "myToDoList";
                textViewTitle.setText(getString(R.string.wodedaiban));
                isStringClickOther = getString(R.string.wodedaiban);
                refreshLayout1.autoRefresh();
            } else {
                textViewTitle.setText(getString(R.string.benzhousche));
                linearScheduleLayoutList.setVisibility(View.VISIBLE);
                linearscheduleLayuout.setVisibility(View.GONE);
                timeline = "week";
                isStringClickOther = getString(R.string.benzhousche);
                refreshLayout1.autoRefresh();
            }

        // The title bar is forced to white with black text, whatever styling the base class
        // applies.
        headerbar.setTitleBarBackgtound("#ffffff");
        headerbar.setTitleColor("#000000");

        // Localized titles are set before super.init and initHeader, because initHeader builds the
        // shown title from headerTilte and mAddheader.
        if ("en".equals(mEns)) {
            headerTilte = "Activities";
            mAddheader = "’s Activities";
            mTitle = "Schedule list";
            imgScheduleTaday.setImageResource(R.drawable.schedule_selector_rili_taday_english);
        } else {
            headerTilte = "我的日程";
            mAddheader = "的日程";
            mTitle = "日程列表";
            imgScheduleTaday.setImageResource(R.drawable.schedule_selector_rili_taday);
        }
        super.init();
        try {
            // Defaults to "tg" when the key is missing. With no arguments at all, getArguments()
            // is null, the exception is caught and tag keeps its field default "ta".
            tag = getArguments().getString("tag", "tg");// 页面标识(tag:showleftIcon
            // ,'tg':显示菜单栏)
        } catch (Exception e) {
            e.printStackTrace();
        }
        initHeader();// 设置页面
        // Only the standalone "tag" page gets the right-hand sliding menu; onClickRight opens it.
        if (tag.equals("tag")) {
            initMenu();
        }
        initSwipe();// 滑动事件
        // The cached month is shown first so the calendar and day list have content before
        // onResume's network reload completes.
        requestDatafromCache();
        initReceiver();
        // The initial empty-state choice depends on what requestDatafromCache has just put into
        // mListView.
        if (mListView.getCount() == 0) {// 无日程
            no_schedule.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
        }
        // Only the scroll position matters here: istop records whether the list is at its first
        // row.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    istop = true;
                } else {
                    istop = false;
                }
            }
        });

        // Button labels join a "new" prefix string with the names that CApplication holds for
        // tasks and events.
        tvNewTask.setText(getString(R.string.xinjian) + CApplication.taskNameForPc);
        tvNewEvent.setText(getString(R.string.xinjian) + CApplication.eventNameForPc);
    }

    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
    }

    @Override
    public void onClickSearch(View view) {
        // When the host is not a MainUIActivity the cast throws, the exception is swallowed and an
        // empty filter list is sent to the search screen.
        List<MenuModel> sendmenus = new ArrayList<>();
        try {
            sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        } catch (Exception e) {
        }
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Page mode: "tag" marks a standalone list page with a back button and right menu, and any
     * other value uses the default header. init and initHeader overwrite it.
     */
    String tag = "ta";
    /**
     * Label of the active list filter. It is the title text, it decides which check mark the popup
     * shows, and the popup's dismiss listener copies it back from the title.
     */
    public String isStringClickOther = "";
    /**
     * When false ("tag" mode), the calendar/list toggles no longer record isLieBiao.
     */
    public boolean isClickRiLi = true;

    /**
     * Applies the view chosen by isLieBiao: "liebiao" shows the list and requests the current
     * pageNum, and every other value, including null, shows the calendar. onResume calls it in
     * "tag" mode.
     */
    public void setViewiShow() {
        // 列表显示
        /**
         * 判定是列表还是日历视图
         */
        linearscheduleLayuout.setVisibility(View.VISIBLE);
        linearScheduleLayoutList.setVisibility(View.GONE);

        if ("liebiao".equals(isLieBiao)) {//列表
            linearscheduleLayuout.setVisibility(View.GONE);
            linearScheduleLayoutList.setVisibility(View.VISIBLE);
            getScheduleEventAndTaskList();

        } else if ("rili".equals(isLieBiao)) {//日历时间排列
            linearscheduleLayuout.setVisibility(View.VISIBLE);
            linearScheduleLayoutList.setVisibility(View.GONE);
        } else {
            linearscheduleLayuout.setVisibility(View.VISIBLE);
            linearScheduleLayoutList.setVisibility(View.GONE);
        }

    }

    private void initHeader() {
        // Reads the page's arguments into belongtoid, tag, isRL, isLieBiao and isContent, then
        // configures the header, date text and add permissions from them. Refresh calls it again,
        // so it must stay safe to repeat.
        Bundle bun = getArguments();
        if (bun != null) {

            belongtoid = bun.getString("extra.id", "");
            String headerTilte2 = headerTilte;
            // A passed "extra.name" that differs from the default title gets mAddheader appended;
            // in English a name N becomes "N’s Activities". Without the key the default title
            // stays unchanged.
            headerTilte = bun.getString("extra.name", headerTilte);
            // The lookup key is whatever tag currently holds (for example "tg" after init), and
            // "ta" is the fallback.
            tag = bun.getString(tag, "ta");// 页面标识(showleftIcon
            // :由JAVA页面跳过来的;ta:由菜单界面的点击跳过来的)
            isRL = bun.getString("isRL");//判断是列表进入日程还是日历
            isLieBiao = bun.getString("isLieBiao");//判定是列表还是日历
            isContent = bun.getString("isContent");//判定从详情页面而来的
            if (!headerTilte.equals(headerTilte2)) {
                headerTilte = headerTilte + mAddheader;
            }
        } else {
            belongtoid = null;
        }

        // Header branches, tried in order: standalone "tag" page, opened from
        // ScheduleMainActivity, canBack, and otherwise the default header, which also clears isRL
        // and re-enables view toggling.
        if (tag.equals("tag")) {
            textVeiwNodata.setText(R.string.persionnoteplan);
            tvNoteTip.setText(R.string.persionnoteplan);
            linearscheduleLayuout.setVisibility(View.GONE);
            linearScheduleLayoutList.setVisibility(View.VISIBLE);
            headerbar.setLeftImageVisi();
            isClickRiLi = false;

        } else if (getArguments() != null && "ScheduleMainActivity".equals(getArguments().getString("isfrom"))) {

            headerbar.setLeftImageVisi();

        } else if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            setHeader(headerbar, this);
            isRL = "";
            isClickRiLi = true;
        }

        // The "USA" country code selects the English date text and English filter labels; every
        // other code uses the Chinese date format and string resources.
        if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            schedule_date.setText(setEnglis(getDateEnglish(DateUtils.dateToString(new Date(), "yyyy-MM-dd"))));
            if (getArguments() != null && "qunceTag".equals(getArguments().getString("qunceTag"))) {
                isStringClickOther = "My ToDoList";
            } else {
                isStringClickOther = "This Week";
            }
        } else {
            schedule_date.setText(getDate(DateUtils.dateToString(new Date(), "yyyy-MM-dd")));
            if (getArguments() != null && "qunceTag".equals(getArguments().getString("qunceTag"))) {
                isStringClickOther = getString(R.string.wodedaiban);
            } else {
                isStringClickOther = getString(R.string.benzhousche);
            }

        }

        headerbar.setTitle(headerTilte);
        headerbar.setOnTitleBarClickListener(this);
        // Viewing someone else's calendar: the add button is hidden and the empty-state view stops
        // responding to taps.
        if (!TextUtils.isEmpty(belongtoid)) {// 设置新建日程的权限
            add_new.setVisibility(View.INVISIBLE);
            findViewById(R.id.no_schedule).setEnabled(false);
        }
        // Arriving from a detail page replaces any computed title with the plain "my schedule"
        // string.
        if ("isContent".equals(isContent)) {
            headerbar.setTitle(getString(R.string.wodericheng));//我的日程
        }

    }

    public void clickToday() {

        // Both highlight flags are cleared first so the cell callback does not force day 1 or the
        // week-day match while jumping to today.
        isDangYue = false;
        isDangZhou = false;

        todayData();
    }

    public void todayData() {

        // 点击回今天数据
        mSwipeCalendarView.SelectData(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date()));
        mSwipeCalendarView.setmCurrentUIDate(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date()));

        // getIsShow() of 1 redraws the week containing the selected date, and any other value
        // redraws its month.
        if (1 == mSwipeCalendarView.getIsShow()) {
            // 周显示
            mSwipeCalendarView.showWeekUI(mSwipeCalendarView.getmSelectDate());
        } else {
            // 月显示
            mSwipeCalendarView.showMonthUI(mSwipeCalendarView.getmSelectDate());
        }

        if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            schedule_date.setText(setEnglis(getDateEnglish(DateUtils.dateToString(new Date(), "yyyy-MM-dd"))));
        } else {
            schedule_date.setText(getDate(DateUtils.dateToString(new Date(), "yyyy-MM-dd")));
        }
        // The day list is first filled from the month data already in memory, and then the month
        // is fetched again from the network.
        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        requestDataformNet();

    }

    /**
     * 将日期转换为英文显示
     */
    public String setEnglis(String dateEnglis) {
        // Expects getDateEnglish output, "yyyy年MM月dd日". Year is chars 0–4, month chars 5–7, and
        // day runs from char 8 to just before the final 日. For a month part "03" and day part "05"
        // the result is "March 5 , " followed by the year.
        String date = dateEnglis;
        String year = date.substring(0, 4);
        String month = date.substring(5, 7);
        String mon = null;
        String days = date.substring(8, (date.length() - 1));
        System.out.println(year);
        System.out.println(month);
        System.out.println(days);
        int monthchar = Integer.valueOf(month);
        if (monthchar < 10) {
            String mon1 = month.replace("0", "");
            monthchar = Integer.valueOf(mon1);

        }
        System.out.println(monthchar);

        // mon stays null outside 1–12; the month digits come from formatted dates, which only
        // produce 01–12.
        switch (monthchar) {
            case 1:
                mon = "January";
                break;
            case 2:
                mon = "February";
                break;
            case 3:
                mon = "March";
                break;
            case 4:
                mon = "April";
                break;
            case 5:
                mon = "May";
                break;
            case 6:
                mon = "June";
                break;
            case 7:
                mon = "July";
                break;
            case 8:
                mon = "August";
                break;
            case 9:
                mon = "September";
                break;
            case 10:
                mon = "October";
                break;
            case 11:
                mon = "November";
                break;
            case 12:
                mon = "December";
                break;
        }

        System.out.println(mon + " " + days + "," + year);
        // 只去掉前导零
        String day = days.startsWith("0") ? days.substring(1) : days;
        return mon + " " + day + " , " + year;
    }

    /**
     * 日程的网络请求接收事件
     */
    public void onEventMainThread(ScheduleEventList.ScheduleListEvent event) {
        // The progress bar stops before the error check, so it stops on failures too; on error the
        // current month data is kept.
        headerbar.completeProgress();// 停止进度
        if (event.isError()) {// 网络错误
            return;
        }

        // The event's list replaces the month data, and getDateString then caches it and redraws
        // the day list and dots.
        mScheduleListData = event.getData();
        this.getDateString();
    }

    public String isContent = "";
    public String isLieBiao = "";

    /**
     * Caches under the "yyyyMM" key of mSelectorDate plus the colleague's id when another person's
     * calendar is shown, the same key requestDatafromCache reads. It
     * then refreshes both the selected day's list and the calendar dots.
     */
    public void getDateString() {
        // With no date picked yet, the current time through DateChangeUtil.changeTimeZone sets the
        // month of the cache key.
        if (mSelectorDate == null) {
            mSelectorDate = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date());
        }
        String dayData = DateUtils.dateToString(mSelectorDate, "yyyyMM") + (belongtoid == null ? "" : belongtoid);
        CacheManager.getInstance().cacheThisMonthSchedule(dayData, mScheduleListData);
        if (mSwipeCalendarView != null)
            refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        refreshCalendarAdapter();
    }

    /**
     * 过滤出某一天的日程
     */
    private List<ScheduleEntity> getschedulesByDay(Date day) {
        // Returns a new list, empty when no month data is loaded, sorted by ScheduleEntity's own
        // ordering through Collections.sort.
        List<ScheduleEntity> schedules = new ArrayList<ScheduleEntity>();
        if (ListUtils.isEmpty(mScheduleListData)) {
            return schedules;
        }
        for (ScheduleEntity schedule : mScheduleListData) {
            if (shoudScheduleInDay(day, schedule)) {
                schedules.add(schedule);
            }
        }
        Collections.sort(schedules);
        return schedules;
    }

    private boolean shoudScheduleInDay(Date day, ScheduleEntity schedule) {
        // The Calendar keeps the day's time of day. isSameDay compares calendar days, but before
        // and after compare exact instants.
        Calendar tag = Calendar.getInstance();
        tag.setTime(day);
        // A task belongs to a day only through its expiry date; a task without one matches no day.
        if (schedule.isTask()) {
            Date taskdate = schedule.getExpiredateForDate();
            if (taskdate != null) {
                Calendar cal_date = Calendar.getInstance();
                cal_date.setTime(taskdate);
                return com.zentario.mobile.util.DateUtils.isSameDay(tag, cal_date);
            }
        } else {
            // An event matches its start day, its end day and every day strictly between. An event
            // from day 3 to day 5 matches day 4 through the between test. Without both dates it
            // matches nothing.
            Date begdate = schedule.getBegintimeForDate();
            Date enddate = schedule.getEndtimeForDate();
            if (begdate != null && enddate != null) {
                Calendar cal_beg = Calendar.getInstance();
                cal_beg.setTime(begdate);
                Calendar cal_end = Calendar.getInstance();
                cal_end.setTime(enddate);
                if (com.zentario.mobile.util.DateUtils.isSameDay(tag, cal_beg)
                        || com.zentario.mobile.util.DateUtils.isSameDay(tag, cal_end)
                        || (cal_beg.before(tag) && cal_end.after(tag))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 日程的item
     */
    private void refreshScheduleDataOneDay(Date day) {
        // The calendar-mode adapter is created once, on first use, with item clicks routed to this
        // fragment's listener methods.
        if (scheduleAdapter == null) {
            scheduleAdapter = new ScheduleListAdapter(mContext);
            scheduleAdapter.setOnScheduleItemClickListener(this);
            mListView.setAdapter(scheduleAdapter);
            mListView.setDivider(new ColorDrawable(0xffd9d9d9));
        }
        List<ScheduleEntity> schedules = getschedulesByDay(day);
        // The empty view and the list are toggled opposite each other so only one is visible.
        no_schedule.setVisibility(ListUtils.isEmpty(schedules) ? View.VISIBLE : View.GONE);
        mListView.setVisibility(ListUtils.isEmpty(schedules) ? View.GONE : View.VISIBLE);
        scheduleAdapter.changeData(schedules);
        scheduleAdapter.refreshTimeLine();
    }

    /**
     * Server filter key for list mode ("week", "thirty", "beforeseven", "belongto", "myToDoList"),
     * also used as the key of the cached list pages.
     */
    public String timeline = "week";
    /**
     * Person id sent with every request: the current user unless belongtoid is set. onResume and
     * the popup setup recompute it.
     */
    public String mBelongtoId = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 注册
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "toast" extra picks the reaction: "toast" gives a calendar refresh with a
                // message, "toastList" gives a list message, and any other value, including none,
                // jumps back to today.
                String data = intent.getStringExtra("toast");
                // 接收到广播后的处理
                if ("toast".equals(data)) {
                    Refresh();
                } else if ("toastList".equals(data)) {
                    RefreshList();
                } else {
                    isDangYue = false;
                    isDangZhou = false;

                    todayData();
                }
            }
        };

        broadcastManager.registerReceiver(mReceiver, intentFilter);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Shows an update toast, switches the calendar to week view, dismisses the right menu, resets
     * the add-button animation, re-runs initHeader, redraws the badge and reloads the month.
     */
    public void Refresh() {

        // Green success styling applies if either adapter reports true from getBoolean, and the
        // message names the item from scheduleAdapter.getUpDataContent().
        if ((scheduleAdapter != null && scheduleAdapter.getBoolean())
                || (adapter != null && adapter.getBoolean())) {
            weakPromptToast.setAllBg(R.drawable.toast_hint_green);
            weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + scheduleAdapter.getUpDataContent() + "”" + getString(R.string.stateupdate));
        } else {
            if (scheduleAdapter != null) {
                weakPromptToast.setAllBg(R.drawable.toast_hint);
                weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + scheduleAdapter.getUpDataContent() + "”" + getString(R.string.rfailupdata));
            }
        }
        AnimViewUtils.getInstance().appearToast2(weakPromptToast);

        // After a change, the calendar collapses to the week that contains its current UI date.
        data = mSwipeCalendarView.getmCurrentUIDate();
        mSwipeCalendarView.showWeekUI(data);
        // 隐藏
        PopuWindowUtils.dissmiss(mRightMenu);
        // 动画
        PopuWindowUtils.setImageView(addBtnImg);
        initHeader();
        MessageSetNCL();
        if (scheduleAdapter != null) {
            scheduleAdapter.refreshTimeLine();
        }
        requestDataformNet();
    }

    /**
     * 列表修改后的刷新与提示
     */
    public void RefreshList() {

        // Like Refresh, but the item name comes from the list adapter and nothing is reloaded; the
        // toast appears in both branches.
        if ((scheduleAdapter != null && scheduleAdapter.getBoolean())
                || (adapter != null && adapter.getBoolean())) {
            weakPromptToast.setAllBg(R.drawable.toast_hint_green);
            weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + adapter.getUpDataContent() + "”" + getString(R.string.stateupdate));
            AnimViewUtils.getInstance().appearToast2(weakPromptToast);

        } else {
            if (adapter != null) {
                weakPromptToast.setAllBg(R.drawable.toast_hint);
                weakPromptToast.setTextTitle(getString(R.string.rtask) + "“" + adapter.getUpDataContent() + "”" + getString(R.string.rfailupdata));
            }
            AnimViewUtils.getInstance().appearToast2(weakPromptToast);
        }
    }

    @Override
    public void onResume() {
        // mBelongtoId must be settled before requestDataformNet at the end of this method, because
        // it is sent as the person id.
        if (belongtoid != null && !"".equals(belongtoid)) {
            mBelongtoId = belongtoid;
        } else {
            mBelongtoId = RunTimeManager.getInstance().getUserId();
        }
        // The standalone page re-applies its list or calendar choice on every resume.
        if ("tag".equals(tag)) {
            setViewiShow();
        }
        // One-shot flag set elsewhere: consumed here to jump to today exactly once.
        if (SaveTemporaryData.isToday) {
            SaveTemporaryData.isToday = false;
            todayData();
        }
        // Every resume expands the calendar to month view around its current UI date.
        data = mSwipeCalendarView.getmCurrentUIDate();
        mSwipeCalendarView.showMonthUI(data);
        super.onResume();
        // 隐藏
        PopuWindowUtils.dissmiss(mRightMenu);
        // 动画
        PopuWindowUtils.setImageView(addBtnImg);
        MessageSetNCL();
        if (scheduleAdapter != null) {
            scheduleAdapter.refreshTimeLine();
        }
        // Month data is fetched again on each resume, so changes made on other screens show up.
        requestDataformNet();

        int isViewShowTwo = SaveTemporaryData.isViewShowTwo;
        // Only the standalone page clears the shared fenPeitaren flag.
        if (tag.equals("tag")) {
            if (fenPeitaren) {
                fenPeitaren = false;
            }
        }

    }

    /**
     * Static setters let other screens drive the highlight flags read by the calendar cell
     * callback.
     */
    public static void setBoolTrue() {
        isDangYue = true;
    }

    public static void setBoolFalse() {
        isDangYue = false;
    }

    public static void setZhouBoolTrue() {
        isDangZhou = true;
    }

    public static void setZhouBoolFalse() {
        isDangZhou = false;
    }

    private void initSwipe() {
        // Swipe callbacks: mDate records the new position, and isThisDayInNowDataMonth updates the
        // header and decides between a network reload and a plain redraw.
        mSwipeCalendarView.setOnLocationChangeListener(new SwipeCalendarView.OnLocationChangeListener() {

            @Override
            public void onStyleChange(SwipeCalendarView.Style style) {
            }

            @Override
            public void onPrevious(Date date) {
                mDate = date;
                boolean xb = isThisDayInNowDataMonth(mDate);
                // A true result from the month check means the month texts differ, so the month is
                // refetched; otherwise only the cells are redrawn.
                if (xb) {// 月份不同，改变数据
                    requestDataformNet();
                } else {
                    mSwipeCalendarView.mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNext(Date date) {
                mDate = date;
                boolean xb = isThisDayInNowDataMonth(mDate);
                if (xb) {// 月份不同，改变数据
                    requestDataformNet();
                } else {
                    mSwipeCalendarView.mAdapter.notifyDataSetChanged();
                }
            }

        });
        mSwipeCalendarView.setOnCalendarChangeListener(new SwipeCalendarView.OnCalendarChangeListener() {

            @Override
            public void onNotifyDataChanged() {
            }

            @Override
            public View getView(int groupIndex, View calendarItemView, Date day) {

                // Recycled cells are reused; a new calendar_item is inflated only when none is
                // passed in.
                if (calendarItemView == null) {
                    calendarItemView = LayoutInflater.from(mContext).inflate(R.layout.calendar_item, null);
                }

                TextView tv_day = (TextView) calendarItemView.findViewById(R.id.tv1);

                // Cells of the displayed month get the darker text color and overflow cells from
                // neighbouring months the lighter one.
                boolean isCurrentMonth = com.zentario.mobile.util.DateUtils.isSameMonth(day,
                        mSwipeCalendarView.getmCurrentUIDate());
                tv_day.setTextColor(isCurrentMonth ? Color.rgb(102, 120, 152) : Color
                        .rgb(200, 206, 216));
                TextView tv_red = (TextView) calendarItemView
                        .findViewById(R.id.iv2);
                // The dot shows when hasTaskOrScheduleInDay finds the day in schedulesArrays.
                tv_red.setVisibility(hasTaskOrScheduleInDay(day) ? View.VISIBLE
                        : View.GONE);
                ImageView iv = (ImageView) calendarItemView
                        .findViewById(R.id.iv1);

                // "dd" gives two digits, which is what the "01" and day-of-month text comparisons
                // below rely on.
                tv_day.setText(new SimpleDateFormat("dd").format(day));
                // The selected day in the displayed month gets the red background. Calling
                // isThisDayInNowDataMonth while rendering also updates mSelectorDate and the
                // header text.
                if (day.equals(mSwipeCalendarView.getmSelectDate())
                        && isCurrentMonth) {
                    iv.setImageResource(R.drawable.icom_bg_red);
                    isThisDayInNowDataMonth(day);
                    tv_day.getText().toString().trim();
                    tv_red.setTextColor(Color.WHITE);
                    tv_day.setTextColor(Color.WHITE);
                } else {
                    iv.setImageDrawable(null);
                    tv_red.setTextColor(Color.rgb(189, 77, 77));
                }

                // Today's and the cell's "yyyy-MM-dd" strings are parsed back and compared in
                // milliseconds, so the time of day is ignored. A match inside the displayed month
                // turns the background blue, replacing red.
                SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
                String data = dft.format(DateChangeUtil.changeTimeZone(
                        "yyyy-MM-dd HH:mm:ss", new Date()));// 获取当前日期
                String dat = dft.format(day);

                // 进入时有红色选中与蓝色选中，去除红色的进入选中
                try {
                    Date dt1 = dft.parse(data);
                    Date dt2 = dft.parse(dat);
                    if (dt1.getTime() - dt2.getTime() == 0
                            && isCurrentMonth) {
                        iv.setImageResource(R.drawable.icom_bg_blue);
                        tv_day.getText().toString().trim();
                        tv_red.setTextColor(Color.WHITE);
                        tv_day.setTextColor(Color.WHITE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // 点击本月，跳入本月1号
                if (isDangYue
                        && "01".equals(tv_day.getText().toString().trim())
                        && isCurrentMonth) {
                    // When isDangYue is set, the cell whose text is "01" becomes the highlighted
                    // one and its day's items load, and isDangZhou is cleared.
                    isDangZhou = false;
                    refreshScheduleDataOneDay(day);
                    iv.setImageResource(R.drawable.icom_bg_red);
                    isThisDayInNowDataMonth(day);
                    tv_day.getText().toString().trim();
                    tv_red.setTextColor(Color.WHITE);
                    tv_day.setTextColor(Color.WHITE);
                }

                // 点击本周
                if (mSelectorDate != null) {
                    // The day of month is the last two characters of "yyyy-MM-dd": a selector date
                    // ending in "-07" gives "07", matched against the cell text "07".
                    String selectedDateText = DateUtils.dateToString(mSelectorDate, "yyyy-MM-dd");
                    String selectedDayOfMonth = selectedDateText.substring(selectedDateText.length() - 2, selectedDateText.length());
                    if (selectedDayOfMonth.equals(tv_day.getText().toString().trim()) && isDangZhou && isCurrentMonth) {
                        refreshScheduleDataOneDay(day);
                        iv.setImageResource(R.drawable.icom_bg_red);
                        isThisDayInNowDataMonth(day);
                        tv_day.getText().toString().trim();
                        tv_red.setTextColor(Color.WHITE);
                        tv_day.setTextColor(Color.WHITE);
                        try {
                            Date dt1 = dft.parse(data);
                            Date dt2 = dft.parse(dat);
                            // If the week-matched cell is also today, blue replaces red, as in the
                            // plain selection case.
                            if (dt1.getTime() - dt2.getTime() == 0) {
                                iv.setImageResource(R.drawable.icom_bg_blue);
                                tv_red.setTextColor(Color.WHITE);
                                tv_day.setTextColor(Color.WHITE);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                return calendarItemView;
            }
        });
        // Day taps arrive in OnItemSelected below.
        mSwipeCalendarView.setOnDayItemSelectListener(this);
    }

    private boolean hasTaskOrScheduleInDay(Date day) {
        // Linear scan over the month's marked days. Null means refreshTaskUI has not run yet, so
        // no dot is shown.
        if (schedulesArrays == null) {
            return false;
        }
        for (Date tag : schedulesArrays) {
            if (com.zentario.mobile.util.DateUtils.isSameDay(tag, day)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void OnItemSelected(int groupIndex, Date day) {
        // Both formats are stored for the later new-event and new-task screens, and the tapped
        // day's items are shown at once from memory.
        mClickTime = DateUtils.dateToString(day, "yyyy-MM-dd");
        mClickTimess = DateUtils.dateToString(day, "yyyy-MM-dd HH:mm:ss");
        refreshScheduleDataOneDay(day);
    }

    // 用于设置周月头部进而为请求报头
    public Date mSelectorDate = null;

    /**
     * Called on swipes and while cells render. Offline, it refills the month from the cache. It
     * always sets mSelectorDate, rewrites the header date, and hides the today button when the
     * date is today.
     */
    private boolean isThisDayInNowDataMonth(Date date) {
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            requestDatafromCache();
        }
        mSelectorDate = date;
        // The header's characters 5–7 are read before the header is rewritten, so they still
        // reflect the previously shown date.
        String todayDat = StringUtils.substring(schedule_date.getText()
                .toString().trim(), 5, 7); // 获取当前显示的月份
        /**
         * 显示周，日
         */
        String dateText = DateUtils.dateToString(date, "yyyy-MM-dd");
        String month = StringUtils.substring(dateText, 5, 7);

        if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
            schedule_date.setText(setEnglis(getDateEnglish(dateText)));
        } else {
            schedule_date.setText(getDate(dateText));
        }
        /**
         * 根据选择的时间跳转显示
         */
        if (dateText.equals(DateUtils.dateToString(new Date(), "yyyy-MM-dd"))) {
            imgScheduleTaday.setVisibility(View.GONE);
        } else {
            imgScheduleTaday.setVisibility(View.VISIBLE);
        }

        // Returns true when those header characters differ from the month digits of the new date;
        // callers treat true as "fetch the month again".
        return !StringUtils.equals(todayDat, month);
    }

    @Override
    public void OnItemClickHeader(int position, ScheduleEntity schedule) {
        // The task id is copied into a final local so the async callback can use it after a wait
        // dialog opens.
        createWainting();
        final String iid = schedule.id;
        mSchedulePresenter.completeTask(schedule.id, new RequestListener() {

            @Override
            public void onSuccess(Object obj) {
                dismissWainting();
                // On success the task is removed locally and the day list is redrawn without
                // another network request.
                refreshCompleteData(iid);
            }

            @Override
            public void onFailure(ErrorInfo err) {
                dismissWainting();
                Toast.makeText(mContext, err.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 日程详情
     */
    @Override
    public void onItemScheduleClick(int position, ScheduleEntity schedule) {
        // Sets a shared flag before opening detail: CODE 2 opens a task and CODE 1 an event, both
        // by record id.
        SaveTemporaryData.isEventAndTask = true;
        if (schedule.isTask()) {
            //任务详情
            Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 2);
            intent.putExtra("mRecordId", schedule.id);
            startActivity(intent);
        } else {
            //事件详情
            Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 1);
            intent.putExtra("mRecordId", schedule.id);
            startActivity(intent);
        }

    }

    private void refreshCompleteData(String taskid) {
        // Local update after completing a task: the entry is dropped from the month data and the
        // selected day is shown again.
        removefromScheduleList(taskid);
        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());

    }

    private void removefromScheduleList(String taskid) {
        if (ListUtils.isEmpty(mScheduleListData)) {
            return;
        }
        int pos = -1;
        for (int i = 0; i < mScheduleListData.size(); i++) {
            // Ids are compared ignoring case, and only the first matching entry is removed.
            if (StringUtils.equalsIgnoreCase(mScheduleListData.get(i).id, taskid)) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            mScheduleListData.remove(pos);
        }
    }

    private void refreshCalendarAdapter() {
        // Dots must be recomputed before notifyDataSetChanged, because the cell callback reads
        // schedulesArrays.
        refreshTaskUI();
        if (mSwipeCalendarView != null && mSwipeCalendarView.mAdapter != null) {
            mSwipeCalendarView.mAdapter.notifyDataSetChanged();
        }

    }

    private void refreshTaskUI() {
        // A fresh list each time. Without month data it stays empty, so every dot disappears.
        schedulesArrays = new ArrayList<Date>();
        schedulesArrays.clear();
        if (ListUtils.isEmpty(mScheduleListData)) {
            return;
        }
        if (mSwipeCalendarView != null) {
            // Each date from DateUtils.getDateOfMonth for the calendar's current UI date is tested
            // with a full scan of the month data, so the cost grows with days times items.
            Date[] days = DateUtils.getDateOfMonth(mSwipeCalendarView.getmCurrentUIDate());
            for (int i = 0; i < days.length; i++) {
                List<ScheduleEntity> tasks = this.getschedulesByDay(days[i]);
                if (!ListUtils.isEmpty(tasks)) {
                    schedulesArrays.add(days[i]);
                }
            }
        }
    }

    public void requestDatafromCache() {
        if (mSelectorDate == null) {
            mSelectorDate = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date());
        }
        // Same key format as getDateString: six year-and-month digits followed by the colleague
        // id, or nothing when belongtoid is null.
        String dayData = DateUtils.dateToString(mSelectorDate, "yyyyMM") + (belongtoid == null ? "" : belongtoid);
        mScheduleListData = CacheManager.getInstance().getThisMonthScheduleByCache(dayData);
        if (mSwipeCalendarView != null) {
            refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        }

        refreshCalendarAdapter();
    }

    /**
     * Fetches the calendar's current UI month for mBelongtoId; the progress bar stops in the
     * success, empty and failure paths.
     */
    public void requestDataformNet() {
        if (headerbar != null) {
            headerbar.beginProgress();
        }
        mSchedulePresenter.getScheduleList(mBelongtoId, mSwipeCalendarView.getmCurrentUIDate(), new Callback<JsonObject<Object>>() {

            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (headerbar != null) {
                    headerbar.completeProgress();
                }
                // Retrofit gives a null body for unsuccessful HTTP responses; the current data is
                // then left untouched.
                JsonObject<Object> json = response.body();
                if (json == null) {
                    return;
                }
                if (json.isSuccess()) {
                    // A TypeToken keeps the generic List<ScheduleEntity> type, which a plain class
                    // literal would lose when the data is converted.
                    Type listType = new TypeToken<List<ScheduleEntity>>() {
                    }.getType();
                    List<ScheduleEntity> schedules = (List<ScheduleEntity>) JsonUtil.fromJson(json.getData(), listType);
                    mScheduleListData = schedules;
                    getDateString();
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (headerbar != null) {
                    headerbar.completeProgress();
                }
            }

        });
    }

    /**
     * Unregisters from EventEngine before the base teardown, and removes the local broadcast
     * receiver if onActivityCreated registered one.
     */
    @Override
    public void onDestroy() {
        // 反注册
        EventEngine.uregister(this);
        super.onDestroy();
        if (broadcastManager != null && mReceiver != null) {
            broadcastManager.unregisterReceiver(mReceiver);
        }
    }

    /**
     * 侧拉菜单
     */
    @Override
    public void onClickLeft(View left) {
        // Left click finishes the activity for the standalone page, for the ScheduleMainActivity
        // host or with canBack; otherwise it opens TaoYijiFragActivity with the given code string.
        if (tag.equals("tag")) {// 左侧菜单回退键关闭
            getActivity().finish();
        } else if (getArguments() != null && "ScheduleMainActivity".equals(getArguments().getString("isfrom"))) {
            getActivity().finish();
        } else if (canBack) {// 切换时是否显示退出按钮
            getActivity().finish();
        } else {// 右侧返回跳入群策群力
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    /**
     * 右侧菜单
     */
    @Override
    public void onClickRight(View v) {
        // The kind of menu toggle event depends on canBack; it is posted before any local menu
        // handling.
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
        // Only the standalone page shows its own sliding menu, filling R.id.id_Right_menu_frame
        // with a new MenuRightFragment each time.
        if (tag.equals("tag")) {// 右侧显示
            menu_R.showMenu();// 显示右侧菜单
            MenuRightFragment mrfrag = new MenuRightFragment();// 自定义右侧碎片类
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, mrfrag).commit();
        }
    }

    /**
     * Builds a right-side menu attached to the activity content. Touch mode NONE blocks swiping it
     * open, so onClickRight's showMenu is its only trigger.
     */
    private void initMenu() {
        // 配置侧滑菜单
        menu_R = new SlidingMenu(getActivity());
        // 设置滑动方向
        menu_R.setMode(SlidingMenu.RIGHT);// 右
        // 设置触摸模式
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);// 不可滑动
        // 设置滑动菜单视图占预留边距
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        // 附加到activity中的方法
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);
        // 设置menu的布局视图
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(menuView);

    }

    /**
     * Reloads the month from the network on whatever broadcast it is registered for.
     */
    private class SyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            requestDataformNet();
        }

    }

    /**
     * clickNew goes straight to the checkIsApp step for an event; clickNews opens the blurred add
     * panel instead.
     */
    public void clickNew() {

        setAddEvent();
    }

    public void clickNews() {

        clickPopupWindow();
    }

    public void creatOne() {
        // Without a connection a no-network toast is shown and nothing else happens; otherwise the
        // event permission is checked and the add panel closes.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Utils.setFaceToast(getActivity(), getString(R.string.nonetworkmobile));// 服务器无网络，请检测连接
            return;
        } else {
            setEventOrTask("Event");
            NearByUtil.startPropertyAnim00(addBtnImg);
            // 隐藏
            PopuWindowUtils.dissmiss(mRightMenu);

        }
    }

    public void creatTow() {
        // Same flow as creatOne, but for a task.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Utils.setFaceToast(getActivity(), getString(R.string.nonetworkmobile));// 服务器无网络，请检测连接
            return;
        } else {
            setEventOrTask("Task");
            NearByUtil.startPropertyAnim00(addBtnImg);
            // 隐藏
            PopuWindowUtils.dissmiss(mRightMenu);

        }
    }

    /**
     * 日程的滑动显示或隐藏效果
     */
    private boolean showTag = true;

    /**
     * Collapse and expand alternate through showTag: a true isshow collapses to week view once,
     * and a later false isshow expands to month only while the list is scrolled to its top.
     */
    public void onEventMainThread(isshow isshow) {
        data = mSwipeCalendarView.getmCurrentUIDate();
        if (isshow.isshow && showTag) {
            mSwipeCalendarView.showWeekUI(data);
            showTag = !showTag;
        }
        if (!isshow.isshow && istop && !showTag) {
            mSwipeCalendarView.showMonthUI(data);
            showTag = !showTag;
        }
    }

    /**
     * First step of creation: asks the server for "add" permission on the given object, "Task" or
     * "Event". When granted, it moves on to setCreteHttp with "rw" for a task or "sj" for an
     * event.
     */
    public void setEventOrTask(final String et) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("operationType", "add");
        params.addBodyParameter("objectApiName", et);

        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                try {
                    JSONObject jsonObject = new JSONObject(info.result);
                    JSONObject arr = jsonObject.getJSONObject("data");
                    String permission = arr.getString("permission");

                    // Boolean.valueOf is true only for "true", in any case; any other value shows
                    // a localized no-permission toast. A missing key throws a JSONException, which
                    // is only printed.
                    if (!Boolean.valueOf(permission)) {
                        if ("Task".equals(et)) {
                            if ("en".equals(mEns)) {
                                Utils.setFaceToast(getActivity(), "No permission to create new task.");
                            } else {
                                Utils.setFaceToast(getActivity(), "无新建任务权限");
                            }
                        } else if ("Event".equals(et)) {
                            if ("en".equals(mEns)) {
                                Utils.setFaceToast(getActivity(), "No permission to create new event.");
                            } else {
                                Utils.setFaceToast(getActivity(), "无新建事件权限");
                            }
                        }
                        return;
                    }
                    if ("Task".equals(et)) {

                        setCreteHttp("rw");
                    } else if ("Event".equals(et)) {

                        setCreteHttp("sj");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

            }
        });
    }

    /**
     * Asks the server through checkIsApp whether creation is native. A true istask opens
     * NewEventActivity or NewTaskActivity. Otherwise getCaeIsH5OrAPP picks the web form or the
     * record-type lookup, with prefix "bef" for "sj" and "bfa" for anything else.
     */
    public void setCreteHttp(final String str) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkIsApp");

        LogUtils.d("判断原生和H5的 url-------------------------", UrlManager.getInterfaceUrl() + "?serviceName=getSelectValue");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                Gson gson = new Gson();
                IsWebBean isWebBean = gson.fromJson(info.result, IsWebBean.class);
                // An unparsable or empty response ends the flow without any message.
                if (isWebBean == null || isWebBean.data == null)
                    return;
                boolean istask = isWebBean.data.istask;
                if (istask) {
                    if ("sj".equals(str)) {
                        setIntentEvent();
                    } else {
                        setIntentTask();
                    }
                } else {
                    if ("sj".equals(str)) {

                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            setWebEvent();
                        } else {
                            setHttp("bef");
                        }
                    } else {

                        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                            setWebTask();
                        } else {
                            setHttp("bfa");
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the web creation form for the calendar's selected date; this passes false to
     * getNewTaskOrSchedule and setWebTask passes true.
     */
    public void setWebEvent() {
        newEvery(UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(false, mSwipeCalendarView.getmSelectDate())));
    }

    public void newEvery(String url) {
        // The web view receives a proxy built for the "com.zentario.mobile.refresh.schedule"
        // action, with the monitor patterns given here and a home monitor added.
        WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);

        Intent intent = new Intent(mContext, CloudWebViewActivity.class);
        intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(param).addHomeMonitor());
        intent.putExtra("extra.url", url);
        startActivity(intent);
    }

    public void setWebTask() {
        newEvery(UrlManager.getManager().addReturnUrl(UrlManager.getManager().getNewTaskOrSchedule(true, mSwipeCalendarView.getmSelectDate())));
    }

    public void setIntentEvent() {
        // Event creation gets the date with the time, while task creation below gets only
        // "yyyy-MM-dd"; both are empty if no day was tapped.
        Intent intent = new Intent(getActivity(), NewEventActivity.class);
        intent.putExtra("clickTime", mClickTimess);
        startActivity(intent);
    }

    public void setIntentTask() {
        try {
            // Any exception while starting the task screen is swallowed.
            Intent intent = new Intent(getActivity(), NewTaskActivity.class);
            intent.putExtra("clickTime", mClickTime);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Same checkIsApp branching as setCreteHttp for events, without the getPermission step and
     * without the record-type fallback.
     */
    public void setAddEvent() {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "checkIsApp");

        LogUtils.d("判断原生和H5的 url-------------------------", UrlManager.getInterfaceUrl() + "?serviceName=getSelectValue");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                Gson gson = new Gson();
                IsWebBean isWebBean = gson.fromJson(info.result, IsWebBean.class);
                if (isWebBean == null || isWebBean.data == null)
                    return;
                boolean istask = isWebBean.data.istask;
                if (istask) {
                    setIntentEvent();
                } else {
                    setWebEvent();
                }
            }
        });
    }

    /**
     * Badge state: a count of 1–99 shows the tz view; above 99, for example 150, it switches to
     * the number view; zero or less hides both.
     */
    public void onEventMainThread(MessageNumX numX) {
        headerbar.setTzText("" + numX.messageNumX);

        if (numX.messageNumX > 0) {
            headerbar.setTzView(1);// 消息显示
            headerbar.setNumView(0);
            if (numX.messageNumX > 99) {
                headerbar.setTzView(0);// 消息显示
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);// 消息显示
            headerbar.setNumView(0);
        }
    }

    /**
     * Reads the stored count. Between 1 and 99 only message_num_tz becomes visible and the header
     * views are left as they are; above 99 the header switches to the number view.
     */
    private void MessageSetNCL() {
        long message = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText("" + message);
        if (message > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (message > 99) {
                headerbar.setTzView(0);// 消息显示
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);// 消息显示
            headerbar.setNumView(0);
        }
    }

    public void checkAnother() {
        // Opens the colleague picker with a localized title and the current view choice. isRL is
        // forwarded if set, or otherwise "1" while the calendar is visible and "2" for the list.
        Intent intent = new Intent(mContext, ConvertPersionActivity.class);
        if ("en".equals(mEns)) {
            intent.putExtra("User", "Select Colleagues");
        } else {
            intent.putExtra("User", "选择同事");
        }
        intent.putExtra("riCheng", "schedule");
        intent.putExtra("schedule", "schedule");
        intent.putExtra("isLieBiao", isLieBiao);

        if (isRL != null && !isRL.equals("")) {
            intent.putExtra("isRL", isRL);
        } else {
            if (linearscheduleLayuout.getVisibility() == View.VISIBLE) {
                intent.putExtra("isRL", "1");
            } else {
                intent.putExtra("isRL", "2");
            }
        }
        startActivity(intent);
    }

    /**
     * isViewShow and setViewShow save and restore the visible mode through
     * SaveTemporaryData.isViewShow: 1 for calendar, 0 for list. setViewShow ignores any other
     * value.
     */
    public void isViewShow() {
        if (linearscheduleLayuout.getVisibility() == View.VISIBLE) {

            SaveTemporaryData.isViewShow = 1;
        } else {
            SaveTemporaryData.isViewShow = 0;
        }
    }

    public void setViewShow() {
        if (SaveTemporaryData.isViewShow == 1) {
            linearscheduleLayuout.setVisibility(View.VISIBLE);
            linearScheduleLayoutList.setVisibility(View.GONE);
        } else if (SaveTemporaryData.isViewShow == 0) {
            linearscheduleLayuout.setVisibility(View.GONE);
            linearScheduleLayoutList.setVisibility(View.VISIBLE);
        }
    }

    public void initListener() {
    }

    public void onRequestFinish(boolean success) {

    }

    /**
     * Changes the whole activity window's alpha, so it dims more than this fragment.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Holds the last result of getDate.
     */
    String initTime = "";

    /**
     * 时间格式转换
     */

    public String getDate(String time) {
        // Index 4 and index 7 are the hyphens of "yyyy-MM-dd" and become 年 and 月, and 日 is
        // appended. A month part "09" with day "05" ends as "9月05日".
        StringBuffer sb = new StringBuffer(time);

        sb.replace(4, 5, "年");

        sb.replace(7, 8, "月");

        initTime = sb.toString() + "日";
        // Only one leading zero of the month is stripped, since each pattern ends in 月. Months
        // 10–12 and the day's own zero stay unchanged.
        if (initTime.contains("01月")) {
            initTime = initTime.replace("01月", "1月");
        } else if (initTime.contains("02月")) {
            initTime = initTime.replace("02月", "2月");
        } else if (initTime.contains("03月")) {
            initTime = initTime.replace("03月", "3月");
        } else if (initTime.contains("04月")) {
            initTime = initTime.replace("04月", "4月");
        } else if (initTime.contains("05月")) {
            initTime = initTime.replace("05月", "5月");
        } else if (initTime.contains("06月")) {
            initTime = initTime.replace("06月", "6月");
        } else if (initTime.contains("07月")) {
            initTime = initTime.replace("07月", "7月");
        } else if (initTime.contains("08月")) {
            initTime = initTime.replace("08月", "8月");
        } else if (initTime.contains("09月")) {
            initTime = initTime.replace("09月", "9月");
        }
        return initTime;
    }

    /**
     * Produces the "yyyy年MM月dd日" form that setEnglis slices by fixed positions, without stripping
     * the month's zero.
     */
    public String getDateEnglish(String time) {
        StringBuffer sb = new StringBuffer(time);

        sb.replace(4, 5, "年");

        sb.replace(7, 8, "月");

        return sb.toString() + "日";
    }

    /**
     * 菜单日程重构界面侧滑拉到最底部
     *
     */
    private class MyMenuClick implements View.OnClickListener {

        /**
         * Opens the given URL in the web view with the same refresh proxy as newEvery, after
         * closing the right menu.
         */
        private String url = "";

        public MyMenuClick(String url) {
            super();
            this.url = url;
        }

        @Override
        public void onClick(View arg0) {
            // 隐藏
            PopuWindowUtils.dissmiss(mRightMenu);

            WebSyncDefaultProxy.MonitorParam param = new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 2);

            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh.schedule")
                    .addMonitorParam(param).addHomeMonitor());
            intent.putExtra("extra.url", url);
            startActivity(intent);
        }
    }

    public void onClick(View v) {
        // Dispatches the layout's click targets. The create and colleague actions also close the
        // add panel.
        switch (v.getId()) {
            // 新建事件
            case R.id.tvNewEvent:
                creatOne();
                clickClosePopupWindow();
                break;
            // 新建任务
            case R.id.tvNewTask:
                creatTow();
                clickClosePopupWindow();
                break;
            // 选择同事
            case R.id.anotherSchedule:
                checkAnother();
                clickClosePopupWindow();
                break;

            case R.id.clickShowLayout:
                setShowPopupWindow();
                break;
            case R.id.imageViewScheduleRili:
                // Switching to calendar view resets the filter label to "this week"; isLieBiao is
                // recorded only while isClickRiLi is true, and the month is reloaded.
                setTextTimeWeek();//日历
                if (isClickRiLi) {
                    isLieBiao = "rili";
                }
                textViewTitle.setText(isStringClickOther);
                linearScheduleLayoutList.setVisibility(View.GONE);
                linearscheduleLayuout.setVisibility(View.VISIBLE);
                requestDataformNet();
                break;


            case R.id.scheduleListAll:
                // Switching to list view fixes the timeline to "week", and autoRefresh fires the
                // refresh listener, so page 1 is requested.
                if (isClickRiLi) {
                    isLieBiao = "liebiao";
                }

                textViewTitle.setText(isStringClickOther);
                linearScheduleLayoutList.setVisibility(View.VISIBLE);
                linearscheduleLayuout.setVisibility(View.GONE);

                timeline = "week";
                refreshLayout1.autoRefresh();
                break;
        }

    }

    public void setTextTimeWeek() {
        // The label setters write the exact strings that setInitPopVeiwChild matches to place its
        // check mark, so the two must change together.
        if ("en".equals(mEns)) {
            isStringClickOther = "This Week";
        } else {
            isStringClickOther = getString(R.string.benzhousche);
        }
    }

    public void setTextTimeDB() {

        if ("en".equals(mEns)) {
            isStringClickOther = "My ToDoList";
        } else {
            isStringClickOther = getString(R.string.wodedaiban);
        }
    }

    public void setTextTimeWeiLai() {
        if ("en".equals(mEns)) {
            isStringClickOther = "Next 30 Days";
        } else {
            isStringClickOther = getString(R.string._30);
        }
    }

    public void setTextTimeLastSeven() {
        if ("en".equals(mEns)) {
            isStringClickOther = "Last 7 Days";
        } else {
            isStringClickOther = getString(R.string._7);
        }
    }

    public void setTextTimeOther(TextView tvTaRen) {
        // The standalone page calls the option "I Assigned" and every other mode "Assigned to
        // Others". The label is also written into the given TextView.
        if ("en".equals(mEns)) {
            if ("tag".equals(tag)) {
                isStringClickOther = "I Assigned";
            } else {
                isStringClickOther = "Assigned to Others";
            }
        } else {
            if ("tag".equals(tag)) {
                isStringClickOther = "我分配的";
            } else {
                isStringClickOther = "分配给他人的";
            }
        }
        tvTaRen.setText(isStringClickOther);
    }

    private void clickClosePopupWindow() {

        // Closing the add panel restores the host's bottom buttons, slides the panel down and
        // shows the list and add button again.
        MainUIActivity.instance.setButtonIsGoneorShow(false);
        UtilAnim.hideToDown(rl_popup_window, iv_popup_window_back);
        setIsShowViewListButtom(true);

    }

    public void setIsShowViewListButtom(boolean isShow) {
        // Hiding the list also hides the host's bottom buttons and the reverse; the no-data text
        // is hidden either way.
        if (isShow) {
            listCustom.setVisibility(View.VISIBLE);
            addBtnImg.setVisibility(View.VISIBLE);
            MainUIActivity.instance.setButtonIsGoneorShow(false);
        } else {
            listCustom.setVisibility(View.GONE);
            addBtnImg.setVisibility(View.GONE);
            MainUIActivity.instance.setButtonIsGoneorShow(true);
        }
        textVeiwNodata.setVisibility(View.GONE);
    }

    private void clickPopupWindow() {
        // 解决最后一行被popwindow挡住，最后一行无法点击的问题
        MainUIActivity.instance.setButtonIsGoneorShow(true);

        // A screenshot of the activity is blurred with radius 25 as the panel backdrop. Without
        // one, a translucent black fill is used, and tapping the backdrop closes the panel.
        Bitmap bgdrawable = UtilScreenCapture.getDrawing(getActivity());
        if (bgdrawable != null) {
            iv_popup_window_back.setImageBitmap(bgdrawable);
            // 模糊
            UtilBitmap.blurImageView(getActivity(), iv_popup_window_back, 25f, 0);

        } else {
            iv_popup_window_back.setBackgroundColor(0x77000000);
        }
        UtilAnim.showToUp(rl_popup_window, iv_popup_window_back);

        iv_popup_window_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MainUIActivity.instance.setButtonIsGoneorShow(false);
                UtilAnim.hideToDown(rl_popup_window, iv_popup_window_back);

            }
        });
    }

    public void setShowPopupWindow() {

        // The list and add button are hidden while the filter dropdown is open; the dismiss
        // listener shows them again.
        setIsShowViewListButtom(false);

        View convertView = View.inflate(this.getActivity(), R.layout.schedule_list_popupwindow, null);
        setInitPopVeiwChild(convertView);
        // Height left under the filter bar: screen height minus the title bar, the filter bar and
        // the system status bar. For example 1920 − 150 − 100 − 60 = 1610 pixels.
        int widthtwo = getActivity().getWindowManager().getDefaultDisplay().getHeight() - headerbar.getHeight() - popupLineLayout.getHeight() - getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
        mDownpopupwindow = new PopupWindow(convertView, LinearLayout.LayoutParams.MATCH_PARENT, widthtwo, true);
        mDownpopupwindow.setOutsideTouchable(true);
        // 设置允许在外点击消失
        mDownpopupwindow.setBackgroundDrawable(new BitmapDrawable());
        inageViewSmart.setImageResource(R.drawable.icom_schedule_up);
        // On dismiss the arrow icon resets and the active label is copied back from the title
        // text.
        mDownpopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
                isStringClickOther = textViewTitle.getText().toString();
                setIsShowViewListButtom(true);
            }
        });
        // Below API 24 the popup drops down 2 pixels under the filter bar. From API 24 on, it is
        // placed at absolute coordinates at the bar's bottom edge, with animation style −1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mDownpopupwindow.showAsDropDown(popupLineLayout, 0, 2);
        } else {
            int[] location = new int[2];
            // 获取当前控件在屏幕中的位置
            popupLineLayout.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            mDownpopupwindow.showAtLocation(popupLineLayout, 0, 0, y + popupLineLayout.getHeight());
            mDownpopupwindow.setAnimationStyle(-1);
        }

    }

    /**
     * Binds the dropdown's rows. The check mark follows the current label, mBelongtoId is
     * recomputed, and each row sets the label, timeline and adapter mode before setDissPop
     * reloads.
     */
    public void setInitPopVeiwChild(View convertView) {
        TextView tvBenZhou = (TextView) convertView.findViewById(R.id.textViewBenZhou);
        TextView tvWeiLaiYue = (TextView) convertView.findViewById(R.id.textViewWeiLaiYue);
        TextView tvGuoQu = (TextView) convertView.findViewById(R.id.textViewGuoquDay);
        TextView tvTaRen = (TextView) convertView.findViewById(R.id.textViewTaren);
        TextView tvDB = (TextView) convertView.findViewById(R.id.textdaiban);
        imageViewBenZhou = (ImageView) convertView.findViewById(R.id.imageViewBenZhou);
        imageViewWeiLai = (ImageView) convertView.findViewById(R.id.imageViewWeiLai);
        imageViewGuoQu = (ImageView) convertView.findViewById(R.id.imageViewGuoQu);
        imageViewTaren = (ImageView) convertView.findViewById(R.id.imageViewTaren);
        imageDB = (ImageView) convertView.findViewById(R.id.imageDB);
        poplayoutviewTop = (LinearLayout) convertView.findViewById(R.id.poplayoutviewTop);

        // The label is compared with both the string resources and the English literals, because
        // either may be the current title.
        if (getString(R.string.benzhousche).equals(isStringClickOther) || "This Week".equals(isStringClickOther)) {

            setZhou();
        } else if (getString(R.string._30).equals(isStringClickOther) || "Next 30 Days".equals(isStringClickOther)) {

            setWeiLai();
        } else if ("过去7天的".equals(isStringClickOther) || "Last 7 Days".equals(isStringClickOther)) {

            setGuoQu();
        } else if ("分配给他人的".equals(isStringClickOther) || "Assigned to Others".equals(isStringClickOther) || "我分配的".equals(isStringClickOther) || "I Assigned".equals(isStringClickOther)) {

            setTaRen();
        } else if (getString(R.string.wodedaiban).equals(isStringClickOther) || "My ToDoList".equals(isStringClickOther)) {

            setDaiBan();
        }

        if (TextUtils.isEmpty(belongtoid)) {
            mBelongtoId = RunTimeManager.getInstance().getUserId();
        } else {
            mBelongtoId = belongtoid;
        }

        //待办事宜
        tvDB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                setTextTimeDB();
                // Each filter row writes its own timeline key, which becomes both the request
                // parameter and the cache key.
                timeline = "myToDoList";
                textViewTitle.setText(isStringClickOther);
                if (adapter != null) {
                    adapter.setCheckFenPeiNo();
                }
                setDissPop();


            }
        });
        //本周的
        tvBenZhou.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                setTextTimeWeek();
                timeline = "week";
                textViewTitle.setText(isStringClickOther);
                if (adapter != null) {
                    adapter.setCheckFenPeiNo();
                }
                setDissPop();
            }
        });
        //未来30天的
        tvWeiLaiYue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                setTextTimeWeiLai();
                timeline = "thirty";
                textViewTitle.setText(isStringClickOther);
                if (adapter != null) {
                    adapter.setCheckFenPeiNo();
                }
                setDissPop();
            }
        });
        //过去7天的
        tvGuoQu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                setTextTimeLastSeven();
                timeline = "beforeseven";
                textViewTitle.setText(isStringClickOther);
                if (adapter != null) {
                    adapter.setCheckFenPeiNo();
                }
                setDissPop();
            }
        });

        //处理他人
        setTextTimeOther(tvTaRen);
        // The "others" row keeps the label that setTextTimeOther set when the dropdown was built,
        // and switches the adapter to its assigned mode rather than the plain one.
        tvTaRen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {


                timeline = "belongto";
                textViewTitle.setText(isStringClickOther);
                if (adapter != null) {
                    adapter.setCheckFenPeiYes();
                }
                setDissPop();
            }
        });

        // Tapping the strip above the rows only closes the dropdown; it changes neither the filter
        // nor the data.
        poplayoutviewTop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                mDownpopupwindow.dismiss();
                inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
            }
        });
    }

    public void setDissPop() {
        // Offline, the refresh animation stops and the cached pages for the new timeline are
        // shown. Online, autoRefresh requests page 1.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            refreshLayout1.finishRefresh();
            cacheRefresh();
            mDownpopupwindow.dismiss();
            inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
        } else {
            refreshLayout1.autoRefresh();
            mDownpopupwindow.dismiss();
            inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
        }
    }

    /**
     * Each of these five setters shows exactly one check mark and hides the other four.
     */
    public void setZhou() {
        imageViewBenZhou.setVisibility(View.VISIBLE);
        imageViewWeiLai.setVisibility(View.GONE);
        imageViewGuoQu.setVisibility(View.GONE);
        imageViewTaren.setVisibility(View.GONE);
        imageDB.setVisibility(View.GONE);
    }

    public void setWeiLai() {
        imageViewBenZhou.setVisibility(View.GONE);
        imageViewWeiLai.setVisibility(View.VISIBLE);
        imageViewGuoQu.setVisibility(View.GONE);
        imageViewTaren.setVisibility(View.GONE);
        imageDB.setVisibility(View.GONE);
    }

    public void setGuoQu() {
        imageViewBenZhou.setVisibility(View.GONE);
        imageViewWeiLai.setVisibility(View.GONE);
        imageViewGuoQu.setVisibility(View.VISIBLE);
        imageViewTaren.setVisibility(View.GONE);
        imageDB.setVisibility(View.GONE);
    }

    public void setTaRen() {
        imageViewBenZhou.setVisibility(View.GONE);
        imageViewWeiLai.setVisibility(View.GONE);
        imageViewGuoQu.setVisibility(View.GONE);
        imageViewTaren.setVisibility(View.VISIBLE);
        imageDB.setVisibility(View.GONE);
    }

    public void setDaiBan() {
        imageViewBenZhou.setVisibility(View.GONE);
        imageViewWeiLai.setVisibility(View.GONE);
        imageViewGuoQu.setVisibility(View.GONE);
        imageViewTaren.setVisibility(View.GONE);
        imageDB.setVisibility(View.VISIBLE);
    }

    /**
     * 1-based page index for list requests; the refresh paths reset it and the load-more paths
     * increment it.
     */
    public int pageNum = 1;

    /**
     * These mirror the SmartRefreshLayout listeners in init for the older pull and load-more
     * containers.
     */
    public void onRefresh(PtrFrameLayout frame) {
        pageNum = 1;
        getScheduleEventAndTaskList();
    }

    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        pageNum++;
        getScheduleEventAndTaskList();
    }

    /**
     * True on page 1, so the response replaces the list instead of appending to it.
     */
    protected boolean isFromRefresh() {
        return (pageNum <= 1);
    }

    public List<ScheduleListBean.ScheduleListIten> dataListOne;

    /**
     * Requests one list page for timeline and mBelongtoId, with ten entries per page. Offline it
     * shows the cached pages for this timeline instead.
     */
    public void getScheduleEventAndTaskList() {
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            refreshLayout1.finishRefresh();
            cacheRefresh();
            return;
        }
        SaveTemporaryData.isShowFootView = false;
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryTasksAndEventsToList");
        // All values are sent as POST body fields; the debug log repeats them as a query string.
        params.addBodyParameter("pageNum", String.valueOf(pageNum));
        params.addBodyParameter("pageSize", "10");
        params.addBodyParameter("timeline", timeline);
        params.addBodyParameter("belongtoId", mBelongtoId);
        LogUtils.d("request日程列表的数据：", UrlManager.getInterfaceUrl() + "?serviceName=queryTasksAndEventsToList&pageNum=" + String.valueOf(pageNum) + "&pageSize=10&timeline=" + timeline + "&belongtoId=" + mBelongtoId);
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException e, String s) {
                refreshLayout1.finishRefresh();
                // A failed request stops the refresh and turns off load-more until a later
                // response enables it again.
                refreshLayout1.setEnableLoadmore(false);
            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                // The adapter is created on the first response and kept afterwards; its click and
                // content state is reset for each response.
                if (adapter == null) {
                    adapter = new NScheduleListAdapter(getActivity());
                }
                adapter.setNoClick();
                adapter.setContentZero();
                Gson gson = new Gson();
                ScheduleListBean dataBean = gson.fromJson(info.result, ScheduleListBean.class);
                if (dataBean == null)
                    return;
                List<ScheduleListBean.ScheduleListIten> data = dataBean.data;
                // Counts the entries nested in all the groups of this page into mItemContent.
                getDataListContentSize(data);
                if (isFromRefresh() && data != null) {
                    adapter.setIsFresh(1);
                    adapter.setScheduleData(data);
                    listCustom.setAdapter(adapter);
                    // Load-more depends on the nested entry count: groups of 4 and 6 give 10,
                    // which enables it, while 7 disables it. Above 10 the setting is left as it
                    // was.
                    if (mItemContent < 10) {
                        refreshLayout1.setEnableLoadmore(false);
                        SaveTemporaryData.isShowFootView = false;
                    } else if (mItemContent == 10) {
                        refreshLayout1.setEnableLoadmore(true);
                        SaveTemporaryData.isShowFootView = true;
                    }
                    // Page 1 replaces the accumulated groups, which later pages append to.
                    dataListMore.clear();
                    dataListMore.addAll(data);
                    refreshLayout1.finishRefresh();
                    if (data.size() == 0 || data == null) {
                        textVeiwNodata.setVisibility(View.VISIBLE);
                    } else {
                        textVeiwNodata.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages append to dataListMore and hand the whole accumulated list to
                    // the adapter. A null page only ends the loading animations.
                    refreshLayout1.finishLoadmore();
                    if (data == null) {
                        refreshLayout1.finishRefresh();
                        return;
                    }
                    SaveTemporaryData.isShowFootView = true;
                    dataListMore.addAll(data);
                    adapter.setScheduleData(dataListMore);
                    adapter.setIsFresh(2);
                    if (mItemContent < 10) {
                        refreshLayout1.finishRefresh();
                        refreshLayout1.setEnableLoadmore(false);
                    } else if (mItemContent == 10) {
                        refreshLayout1.setEnableLoadmore(true);
                    }
                    if (data.size() == 0 || data == null || data.size() > 10) {
                        textVeiwNodata.setVisibility(View.GONE);
                    } else {
                        textVeiwNodata.setVisibility(View.GONE);
                    }
                }
                // A snapshot is written to the cache on a background thread, so later clears and
                // appends on dataListMore do not change what is stored. mItemContent is reset
                // afterwards so the next page counts from zero.
                final List<ScheduleListBean.ScheduleListIten> cacheCopy = new ArrayList<>(dataListMore);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            cacheListData.setDataList(timeline, cacheCopy);
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                        }
                    }
                }.start();
                //需要清空数据
                mItemContent = 0;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * All groups loaded so far for the current timeline, shown in list mode and copied to the
     * cache.
     */
    public List<ScheduleListBean.ScheduleListIten> dataListMore = new ArrayList<>();
    /**
     * Entry count of the latest page only; it is reset after every response.
     */
    public int mItemContent = 0;
    public List<ScheduleListBean.ScheduleListIten.DataList> datalistChile = new ArrayList<>();

    public void getDataListContentSize(List<ScheduleListBean.ScheduleListIten> data) {
        // An empty or null page adds nothing. Otherwise every group's datalist size is summed and
        // its entries are appended to datalistChile.
        if (ListUtils.isEmpty(data))
            return;
        for (int i = 0; i < data.size(); i++) {
            mItemContent = mItemContent + data.get(i).datalist.size();
            datalistChile.addAll(data.get(i).datalist);
        }

    }

    public void cacheRefresh() {
        // Builds a separate adapter on the cached groups for the current timeline and attaches it
        // in place of the network adapter.
        adapters = new NScheduleListAdapter(getActivity());
        List<ScheduleListBean.ScheduleListIten> list = cacheListData.getDataList(timeline);
        adapters.setScheduleData(list);
        listCustom.setAdapter(adapters);
        adapters.notifyDataSetChanged();
    }

    /**
     * Fetches the record types for a prefix and opens the matching creation screen, except for
     * prefixes "003" and "004".
     */
    public void setHttp(final String prefix) {
        String url = UrlManager.getInterfaceUrl();
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getObjRecordTypeList");
        params.addBodyParameter("prefix", prefix);
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {

            }

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                Gson gson = new Gson();
                BeauRecordTypeEntity beauRecordTypeEntity = gson.fromJson(info.result.toString(), BeauRecordTypeEntity.class);
                try {
                    // A response without data throws inside the try; it is printed and no screen
                    // opens.
                    jilusize = beauRecordTypeEntity.getData().size();
                    DataBean_x = beauRecordTypeEntity.getData();

                    if (!prefix.equals("003") && !prefix.equals("004")) {
                        createOtherObjects(prefix);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private int jilusize;


    /**
     * With no record type or one, MasterSalveActivity opens directly, passing the single type's id
     * if there is one; with two or more, RecordtypeActivity receives the whole list to choose
     * from.
     */
    private void createOtherObjects(String ObjApi) {
        //小于等于1条记录
        if (DataBean_x == null || DataBean_x.size() < 2) {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            intent.putExtra("prefix", ObjApi);
            if (DataBean_x != null && DataBean_x.size() > 0)
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            startActivity(intent);
        } else {
            //实体类可序列化
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("prefix", ObjApi);
            intent.putExtras(bundle);
            startActivity(intent);
        }


    }
}
