/*
 * Shows field-service schedules in two modes: a paged list filtered by a time range, and a
 * swipeable week or month calendar with a per-day list. Both modes post JSON to
 * fieldServiceForMobile. The list sends type and pageNum and fills listCustom through
 * dataListMore. The calendar sends the bounds of the shown month, keeps the result in
 * mScheduleListData, caches it by yyyyMM, and derives the per-day list and the marked days from
 * it. EventEngine events switch between week and month views and update the message badge. All
 * view fields must be bound before init or any handler runs.
 */
package com.zentario.mobile.view.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ScheduleListAdapter;
import com.zentario.mobile.adapter.ScheduleServiceListAdapter;
import com.zentario.mobile.adapter.ScheduleServiceRiLiListAdapter;
import com.zentario.mobile.entity.beau.BeauRecordTypeEntity;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.event.isshow;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.model.DataBean;
import com.zentario.mobile.presenter.SchedulePresenter;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.PreferenceUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UtilsSaveList;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.weight.SwipeCalendarView;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields have package access because the binder in this package assigns them directly.
 */
public class ScheduleMainServiceFragment extends BaseFragment
        implements SwipeCalendarView.OnDayItemSelectListener, ZentaRioTitleBar.OnTitleBarSearchClickListener, ScheduleListAdapter.OnScheduleItemClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Both flags are static, so every instance shares them. getView reads isDangYue to highlight
     * and load day 01, and isDangZhou to highlight and load the day of mSelectorDate. clickToday
     * clears both.
     */
    public static boolean isDangYue = false;
    public static boolean isDangZhou = false;

    /**
     * Used only for completeTask when a schedule header is clicked.
     */
    private SchedulePresenter mSchedulePresenter = new SchedulePresenter();

    /**
     * Read once when the instance is created. "en" picks the English today icon in init.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    WeakPromptToast weakPromptToast;
    ListView mListView;
    LinearLayout tv2;
    TextView schedule_date;
    LinearLayout no_schedule;
    TextView tvNoteTip;
    //Week and month view
    SwipeCalendarView mSwipeCalendarView;
    ZentaRioTitleBar headerbar;
    TextView add_new;
    ImageView no_image;
    ImageView addBtnImg;//添加日程按钮
    TextView message_num_tz;
    public String mClickTime = "";
    public String mClickTimess = "";
    public String isRL ="";

    private UtilsSaveList cacheListData = null;
    private String taskList = "scheduleList";
    private boolean canBack = false;
    List<DataBean> AllRiLidataBeans = new ArrayList<>();
    /**
     * Overwritten twice during init (see initHeader). Only the value "tag" builds the right
     * sliding menu and lets onClickRight use it.
     */
    String tag = "ta";
    public String isStringClickOther = "";
    ListView listCustom;
    public boolean isClickRiLi = true;
    /**
     * The date most recently passed to isThisDayInNowDataMonth. Its yyyyMM form is the month cache
     * key. Null means use the current time after DateChangeUtil's time zone change.
     */
    public Date mSelectorDate = null;
    public String isContent = "";
    private boolean showTag = true;
    String initTime = "";
    public String isLieBiao ="liebiao";
    LocalBroadcastManager broadcastManager;
    IntentFilter intentFilter;
    BroadcastReceiver mReceiver;
    /**
     * 1 marks a fresh load that replaces the list. Each load-more adds 1. isFromRefresh tests this
     * value.
     */
    public int pageNum = 1;
    /**
     * Sent as "type" in the list request. The three popup entries set it to todayIsCompleted,
     * thisweekIsCompleted or allIsCompleted.
     */
    public String timeline = "todayIsCompleted";
    public String mBelongtoId ="";
    ScheduleServiceListAdapter adapter;
    SmartRefreshLayout refreshLayout;
    LinearLayout linearscheduleLayuout;        //日历视图
    RelativeLayout linearScheduleLayoutList;
    RelativeLayout popupLineLayout;                  //标题栏
    ImageView inageViewSmart;
    /**
     * Every list page received since the last page-1 response, in arrival order. The list adapter
     * is fed from here.
     */
    public List<DataBean> dataListMore = new ArrayList<>();
    ImageView imgScheduleTaday;
    private int mYear;
    private int mMonth;
    private int mDay;
    public Date mDate;
    public Date mCurrentShowDate;
    ImageView iv_popup_window_back;
    RelativeLayout rl_popup_window;
    LinearLayout poplayoutviewTop;
    /**
     * Days of the calendar's current UI month that have at least one schedule. While it is null,
     * no day shows the marker.
     */
    private List<Date> schedulesArrays;
    public List<BeauRecordTypeEntity.DataBean> DataBean_x;
    ScheduleServiceRiLiListAdapter riliadapter;
    /**
     * Created anew by each setShowPopupWindow. setDissPop and the popup's top area call dismiss on
     * it, so they must run only after the popup exists.
     */
    public PopupWindow mDownpopupwindow;
    private PopupWindow mRightMenu;
    /**
     * Size of the last list page. The paging code treats 10 as a full page.
     */
    public int mItemContent = 0;
    TextView textVeiwNodata;
    TextView textViewTitle;
    LinearLayout clickShowLayout;
    /**
     * canBack decides the header buttons. When true, the left button finishes the host activity
     * and the right button posts MenuToggleEventR. When false, the left button opens the page
     * coded "zentario_mobile_004" and the right button posts MenuToggleEvent.
     */
    public static ScheduleMainServiceFragment newInstance(Boolean b) {
        ScheduleMainServiceFragment fragment = new ScheduleMainServiceFragment();
        Bundle bundle = new Bundle();
        // Only canBack is set here. Other keys read by init and initHeader are absent, so
        // getString returns its default when one is given and null when none is given.
        bundle.putBoolean("canBack", b);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Order matters. The refresh listeners must be installed before refliebiaoData calls
     * autoRefresh, and tag must be read before initHeader re-reads it. Every step uses bound view
     * fields.
     */
    @Override public void init() {
        Bundle bundle = getArguments();
        if(bundle != null){
            canBack = bundle.getBoolean("canBack");
        }

        PreferenceUtils.getPreferences(mContext, "schedule_service_data");
        cacheListData = new UtilsSaveList(getActivity(), taskList);
        // Subscribes the onEventMainThread handlers below. onDestroy unsubscribes.
        EventEngine.register(this);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);

        // Pull-to-refresh restarts at page 1, so the response replaces dataListMore instead of
        // adding to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ScheduleMainServiceFragment.this.pageNum = 1;
                getScheduleEventAndTaskList();
            }
        });
        // Load-more asks for the next page, and its response is appended to dataListMore.
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            ScheduleMainServiceFragment.this.pageNum = ScheduleMainServiceFragment.this.pageNum + 1;
            getScheduleEventAndTaskList();
        });


        headerbar.setTitleBarBackgtound("#ffffff");
        headerbar.setTitleColor("#000000");

        if ("en".equals(mEns)){
            imgScheduleTaday.setImageResource(R.drawable.schedule_selector_rili_taday_english);
        }else {
            imgScheduleTaday.setImageResource(R.drawable.schedule_selector_rili_taday);
        }

        super.init();
        try {
            Bundle localBundle = getArguments();
            if (localBundle != null){
                // "tg" is the fallback when the arguments have no "tag" key. initHeader then looks
                // the value up again.
                tag = localBundle.getString("tag", "tg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initHeader();
        // menu_R exists only on this path, and onClickRight uses it only under the same test.
        if (tag.equals("tag")){
            initMenu();
        }
        initSwipe();
        // Starts in list mode; autoRefresh fires the refresh listener, which requests page 1.
        refliebiaoData();
        if (mListView.getCount() == 0){
            no_schedule.setVisibility(View.VISIBLE);
        }else {
            mListView.setVisibility(View.GONE);
        }

        // istop records whether the first visible row of mListView is row 0. The isshow handler
        // returns to month view only when it is true.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int i, int i1, int i2) {
                if (i == 0){
                    istop = true;
                }else {
                    istop = false;
                }
            }
        });
        // Sets the initial badge from the count stored in RunTimeManager. Later counts arrive as
        // MessageNumX events.
        MessageSetNCL();
    }

    boolean istop;

    /**
     * Binds the fields into the view the base class returns. onDestroyView unbinds them, so no
     * field may be used after the view is destroyed.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClickSearch(View view) {
        // Stays empty when the host is not a MainUIActivity, because the failed cast is caught,
        // and the empty list is still sent as "sort.filter".
        List<MenuModel> menuModels = new ArrayList<>();
        try {
            MainUIActivity mainUIActivity = (MainUIActivity) getActivity();
            menuModels = mainUIActivity.getSendmenus();
        } catch (Exception e) {
        }

        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menuModels);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Non-empty only when the "extra.id" argument is set. In that case initHeader hides add_new
     * and disables the no-schedule view.
     */
    private String belongtoid;

    private void initHeader() {
        Bundle bundle = getArguments();
        if (bundle != null){
            belongtoid = bundle.getString("extra.id", "");
            // The key looked up is the current value of tag. With no "tag" argument, tag is "tg",
            // no "tg" key exists, and tag becomes "ta". With a "tag" argument of "tag", the lookup
            // returns "tag" again, so initMenu runs.
            tag = bundle.getString(tag, "ta");
            isRL = bundle.getString("isRL");
            isLieBiao = bundle.getString("isLieBiao");
            isContent = bundle.getString("isContent");
        }else
            belongtoid = null;
        setHeader(headerbar, this);
        // isRL is cleared right after being read, so later code always sees "".
        isRL = "";
        isClickRiLi = true;
        headerbar.setTitle(getResources().getString(R.string.fuwuyunshouye));
        headerbar.setOnTitleBarClickListener(this);
        if (!TextUtils.isEmpty(belongtoid)){
            add_new.setVisibility(View.INVISIBLE);

            findViewById(R.id.no_schedule).setEnabled(false);
        }
    }
    /**英文时间格式转换*/
    public String setEnglis(String string1){
        String year = string1.substring(0,4);
        System.out.println(year);
        String yuedata = string1.substring(5,7);
        System.out.println(yuedata);
        String rid = string1.substring(8,string1.length()-1);
        System.out.println(rid);

        int moth = Integer.valueOf(yuedata);
        System.out.println(moth);
        String math = null;
        switch (moth) {
            case 1:
                math = "January";
                break;
            case 2:
                math = "February";
                break;
            case 3:
                math = "March";
                break;
            case 4:
                math = "April";
                break;
            case 5:
                math = "May";
                break;
            case 6:
                math = "June";
                break;
            case 7:
                math = "July";
                break;
            case 8:
                math = "August";
                break;
            case 9:
                math = "September";
                break;
            case 10:
                math = "October";
                break;
            case 11:
                math = "November";
                break;
            case 12:
                math = "December";
                break;
        }
        System.out.println(math + " " +  rid + "," + year);
        // 只去掉日期的前导零
        return math + " " +  (rid.startsWith("0") ? rid.substring(1) : rid) + " , " + year ;

    }
    /**
     * Runs after a successful month request. It caches mScheduleListData under the month of
     * mSelectorDate, then rebuilds the selected day's list and the calendar markers from it.
     */
    public void getDateString(){

        if (mSelectorDate == null) {
            mSelectorDate = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss",new Date());
        }
        String scheduleKey = DateUtils.dateToString(mSelectorDate, "yyyyMM");
        CacheManager.getInstance().cacheThisMonthScheduleNewData(scheduleKey, mScheduleListData);
        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        refreshCalendarAdapter();
    }
    /**
     * Scans the whole month list for each call. With no data loaded, it returns a new empty list
     * rather than null.
     */
    private List<DataBean> getschedulesByDay(Date day) {
        List<DataBean> schedules = new ArrayList<DataBean>();
        if (ListUtils.isEmpty(mScheduleListData)) {
            return schedules;
        }
        for (DataBean d : mScheduleListData) {
            boolean inDay = shoudScheduleInDay(day, d);
            if (inDay){
                schedules.add(d);
            }
        }
        return schedules;
    }



    /**
     * A schedule belongs only to the day its start time falls on. The end time only has to parse,
     * so a multi-day schedule appears on its first day alone.
     */
    private boolean shoudScheduleInDay(Date day, DataBean dataBean) {
        Date scheduleBeginTime;
        Date scheduleEndTime;
        Calendar selectCal = Calendar.getInstance();
        selectCal.setTime(day);
        scheduleBeginTime = getBegintimeForDate(dataBean.getSchedstarttime());
        scheduleEndTime = getBegintimeForDate(dataBean.getSchedendtime());
        if (scheduleBeginTime == null || scheduleEndTime == null) return false;

        Calendar scheduleBeginTimeCal = Calendar.getInstance();
        scheduleBeginTimeCal.setTime(scheduleBeginTime);
        Calendar scheduleEndTimeCal = Calendar.getInstance();
        scheduleEndTimeCal.setTime(scheduleEndTime);
        boolean isSameDay = com.zentario.mobile.util.DateUtils.isSameDay(selectCal, scheduleBeginTimeCal);

        if (isSameDay) {
            return true;
        }
        return false;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". shoudScheduleInDay treats a null result as no match.
     */
    public Date getBegintimeForDate(String beginTime) {
        return DateUtils.stringToDate(beginTime, "yyyy-MM-dd HH:mm:ss");
    }

    public Date getEndtimeForDate(String endTime) {
        return DateUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss");
    }
    /**
     * The day adapter is created and attached once. Later calls only swap its data and switch
     * between the no-schedule view and the list.
     */
    private void refreshScheduleDataOneDay(Date day) {
        if (riliadapter == null){
            riliadapter = new ScheduleServiceRiLiListAdapter(mContext);
            mListView.setAdapter(riliadapter);
            mListView.setDivider(new ColorDrawable(0xffd9d9d9));
        }
        List<DataBean> liAllRiLidataBeans = getschedulesByDay(day);
        // 显示指定选中日期的日程
        no_schedule.setVisibility(ListUtils.isEmpty(liAllRiLidataBeans) ? View.VISIBLE : View.GONE);
        mListView.setVisibility(ListUtils.isEmpty(liAllRiLidataBeans) ? View.GONE : View.VISIBLE);
        riliadapter.ChangeData(liAllRiLidataBeans);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registered with the local manager, so only broadcasts sent through LocalBroadcastManager
        // with this action reach mReceiver. onDestroy unregisters it.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //订阅CART_BROADCAST广播
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CART_BROADCAST");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("toast".equals(intent.getStringExtra("toast"))){
                }else if("toastList".equals(intent.getStringExtra("toast"))){
                }

            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
        super.onActivityCreated(savedInstanceState);
    }
    @Override public void onResume() {
        super.onResume();
    }

    //swipecalendarview初始化
    private void initSwipe() {
        mSwipeCalendarView.setOnLocationChangeListener(new SwipeCalendarView.OnLocationChangeListener() {
            @Override public void onStyleChange(SwipeCalendarView.Style style) {}

            // Swiping back or forward stores the shown month. It fetches from the network only
            // when isThisDayInNowDataMonth reports a month change; otherwise it just redraws the
            // cells.
            @Override public void onPrevious(Date date) {
                mDate = date; //设置当前显示的月份
                if (isThisDayInNowDataMonth(date)) {
                    requestDataformNet();
                } else {
                    mSwipeCalendarView.mAdapter.notifyDataSetChanged();
                }
            }

            @Override public void onNext(Date date) {
                mDate = date; //设置当前显示的月份
                if (isThisDayInNowDataMonth(date)) {
                    requestDataformNet();
                } else {
                    mSwipeCalendarView.mAdapter.notifyDataSetChanged();
                }
            }
        });

        mSwipeCalendarView.setOnCalendarChangeListener(new SwipeCalendarView.OnCalendarChangeListener() {
            // Draws one calendar cell. It reuses convertView when possible. Days outside the
            // current UI month get the lighter grey. The selected day gets the red marker, and
            // today then overrides it with the blue one because that check comes later.
            @Override public View getView(int position, View convertView, Date date) { //进行日历上的日期安装
                View view = convertView;
                if (convertView == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.calendar_item, null);
                }
                TextView tv = (TextView) view.findViewById(R.id.tv1);
                boolean isSameMonth = com.zentario.mobile.util.DateUtils.isSameMonth(date, mSwipeCalendarView.getmCurrentUIDate());
                tv.setTextColor(isSameMonth ? Color.rgb(102, 120, 152) : Color.rgb(200, 206, 216));
                TextView notifyTv = (TextView) view.findViewById(R.id.iv2);
                notifyTv.setVisibility(hasTaskOrScheduleInDay(date) ? View.VISIBLE : View.GONE);
                ImageView marke = (ImageView) view.findViewById(R.id.iv1);
                SimpleDateFormat sf = new SimpleDateFormat("dd");
                tv.setText(sf.format(date));

                if (date.equals(mSwipeCalendarView.getmSelectDate()) && isSameMonth) {
                    marke.setImageResource(R.drawable.icom_bg_red);
                    boolean b = isThisDayInNowDataMonth(date);
                    String c = tv.getText().toString().trim();
                    notifyTv.setTextColor(Color.WHITE);
                    tv.setTextColor(Color.WHITE);
                } else {
                    marke.setImageDrawable(null);
                    notifyTv.setTextColor(Color.rgb(189, 77, 77));
                }
                //今天的日期显示
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                // Both dates are formatted to yyyy-MM-dd and parsed back, so the equality test
                // ignores the time of day.
                String datetz = s.format(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date())); //系统当前时间
                String dateststr= s.format(date);
                try {
                    Date date1 = s.parse(datetz);
                    Date date2 = s.parse(dateststr);
                    if ((date1.getTime() - date2.getTime()) == 0 && isSameMonth){
                        marke.setImageResource(R.drawable.icom_bg_blue);
                        String c = tv.getText().toString().trim();
                        notifyTv.setTextColor(Color.WHITE);
                        tv.setTextColor(Color.WHITE);

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Every cell drawn while this flag is set checks for day "01" of the shown month.
                // That cell turns red and reloads the day list, so a redraw also reloads the list.
                if (isDangYue){
                    if ("01".equals(tv.getText().toString().trim()) && isSameMonth){
                        isDangZhou = false;
                        refreshScheduleDataOneDay(date);
                        marke.setImageResource(R.drawable.icom_bg_red);
                        boolean b = isThisDayInNowDataMonth(date);
                        String c = tv.getText().toString().trim();
                        notifyTv.setTextColor(Color.WHITE);
                        tv.setTextColor(Color.WHITE);
                    }
                }
                if (mSelectorDate != null){
                    String d = DateUtils.dateToString(mSelectorDate, "yyyy-MM-dd");
                    // The last two characters of yyyy-MM-dd are the zero-padded day, which matches
                    // the "dd" text in tv.
                    String selectedDayOfMonth = d.substring(d.length() - 2, d.length());
                    if (selectedDayOfMonth.equals(tv.getText().toString().trim()) && isDangZhou == true && isSameMonth){
                        refreshScheduleDataOneDay(date);

                        marke.setImageResource(R.drawable.icom_bg_red);
                        boolean b = isThisDayInNowDataMonth(date);
                        String c = tv.getText().toString().trim();
                        notifyTv.setTextColor(Color.WHITE);
                        tv.setTextColor(Color.WHITE);
                        try {
                            Date date1 = s.parse(datetz);
                            Date date2 = s.parse(dateststr);
                            if ((date1.getTime() - date2.getTime()) == 0){
                                marke.setImageResource(R.drawable.icom_bg_blue);
                                notifyTv.setTextColor(Color.WHITE);
                                tv.setTextColor(Color.WHITE);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return view;
            }

            @Override public void onNotifyDataChanged() {
            }
        });
        mSwipeCalendarView.setOnDayItemSelectListener(this);
    }



    /**
     * A linear scan of schedulesArrays, comparing calendar days rather than exact instants.
     */
    private boolean hasTaskOrScheduleInDay(Date date) {
        if (schedulesArrays == null) {
            return false;
        }
        for (Date d : schedulesArrays) {
            boolean isSameDay = com.zentario.mobile.util.DateUtils.isSameDay(d, date);
            if (isSameDay) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the tapped date in two formats for other code, then shows that day's schedules from
     * the data already loaded, without a request.
     */
    @Override public void OnItemSelected(int position, Date date) {//点击日历上的日期，切换下方listview中的列表
        mClickTime = DateUtils.dateToString(date, "yyyy-MM-dd");
        mClickTimess = DateUtils.dateToString(date, "yyyy-MM-dd HH:mm:ss");
        refreshScheduleDataOneDay(date);
    }
    /**
     * 跳转今日
     */
    public void clickToday() {
        this.isDangYue = false;
        this.isDangZhou = false;
        todayData();
    }
    /**
     * The selection and shown month use the time-zone-changed now. The header text is built from
     * the device's new Date(). The week or month layout is kept, based on getIsShow() equal to 1.
     */
    public void todayData(){
        mSwipeCalendarView.SelectData(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date()));
        mSwipeCalendarView.setmCurrentUIDate(DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date()));
        if (1 == mSwipeCalendarView.getIsShow()) {
            mSwipeCalendarView.showWeekUI(mSwipeCalendarView.getmSelectDate());
        }else {
            mSwipeCalendarView.showMonthUI(mSwipeCalendarView.getmSelectDate());
        }
        // The "USA" country code chooses the English header. Otherwise getDate produces the 年/月/日
        // form.
        if ("USA".equals(RunTimeManager.getInstance().getCountryCode())){
            schedule_date.setText(setEnglis(getDateEnglish(DateUtils.dateToString(new Date(), "yyyy-MM-dd"))));   //日期
        }else {
            schedule_date.setText(getDate(DateUtils.dateToString(new Date(), "yyyy-MM-dd")));   //日期
        }

        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        requestDataformNet();
    }

    /**
     * Besides the comparison, this updates state. When offline it first loads the month from
     * cache. It stores date in mSelectorDate, rewrites the header, and hides the today button when
     * date is today. It compares characters 5-6 of the old header with the month digits of date.
     * For a header of yyyy年11月03日 that gives 11. For yyyy年5月03日 it gives 5月, which never equals
     * 05, so the result is true.
     */
    private boolean isThisDayInNowDataMonth(Date date) {

        if (!NetStateUtils.isNetworkConnected(getActivity())){
            requestDatafromCache();
        }
        mSelectorDate = date;
        String str = schedule_date.getText().toString().trim();
        boolean isnotSameMonth = false;
        String linshi = StringUtils.substring(str, 5, 7);
        String time = DateUtils.dateToString(date, "yyyy-MM-dd");
        String date1 = StringUtils.substring(time, 5, 7);
        if (!StringUtils.equals(linshi,date1)) {
            isnotSameMonth = true;
        }
        if ("USA".equals(RunTimeManager.getInstance().getCountryCode())){
            schedule_date.setText(setEnglis(getDateEnglish(time)));
        }else {
            schedule_date.setText(getDate(time));   //日期
        }
        if (time.equals(DateUtils.dateToString(new Date(), "yyyy-MM-dd"))){
            imgScheduleTaday.setVisibility(View.GONE);
        }else {
            imgScheduleTaday.setVisibility(View.VISIBLE);
        }
        return isnotSameMonth;
    }
    /**
     * On success the task is removed from the local month data and the day list is rebuilt, with
     * no new request. On failure the server message is toasted.
     */
    @Override
    public void OnItemClickHeader(int position, ScheduleEntity scheduleEntiy) {
        createWainting();
        String iid = scheduleEntiy.id;
        mSchedulePresenter.completeTask(scheduleEntiy.id, new RequestListener() {
            @Override public void onSuccess(Object o) {
                dismissWainting();
                refreshCompleteData(iid);
            }
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                dismissWainting();
                Toast.makeText(mContext, errorInfo.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * CODE 2 opens the detail page as a task and CODE 1 as an event. Both pass the record id.
     */
    @Override
    public void onItemScheduleClick(int position, ScheduleEntity scheduleEntity) {
        SaveTemporaryData.isEventAndTask = true;
        if (scheduleEntity.isTask()){
            Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 2);
            intent.putExtra("mRecordId", scheduleEntity.id);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(), SjAndRwDetailActivity.class);
            intent.putExtra("CODE", 1);
            intent.putExtra("mRecordId", scheduleEntity.id);
            startActivity(intent);
        }
    }

    private void refreshCompleteData(String id) {
        removefromScheduleList(id);
        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        }
    private List<DataBean> mScheduleListData;
    /**
     * Matches ids ignoring case and removes only the first match.
     */
    private void removefromScheduleList(String id) {
        if (ListUtils.isEmpty(mScheduleListData)) {
            return;
        }
        int index = -1;
        for (int i = 0; i < mScheduleListData.size(); i++) {
            if (StringUtils.equalsIgnoreCase(mScheduleListData.get(i).getId(), id)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mScheduleListData.remove(index);
        }
    }

    private void refreshCalendarAdapter() {
        refreshTaskUI();
        if (mSwipeCalendarView.mAdapter != null) {
            mSwipeCalendarView.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A fresh list is made on each call, so empty data clears every marker. Only days of the
     * current UI month are checked, each through a full scan of mScheduleListData.
     */
    private void refreshTaskUI() {
        schedulesArrays = new ArrayList<>();
        schedulesArrays.clear();
        if (ListUtils.isEmpty(mScheduleListData)) {
            return;
        }
        Date[] dayOfMonth = DateUtils.getDateOfMonth(mSwipeCalendarView.getmCurrentUIDate());
        for (int i = 0; i < dayOfMonth.length; i++) {
            List<DataBean> schedules = getschedulesByDay(dayOfMonth[i]);
            if (ListUtils.isEmpty(schedules)) { continue; }
            schedulesArrays.add(dayOfMonth[i]);
        }
    }
    /**
     * Mirrors getDateString in reverse: it reads the month stored under the yyyyMM of
     * mSelectorDate, then rebuilds the day list and markers.
     */
    public void requestDatafromCache() {

        if (mSelectorDate == null) {
            mSelectorDate = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss",new Date());
        }
        String scheduleKey = DateUtils.dateToString(mSelectorDate, "yyyyMM");
        mScheduleListData= CacheManager.getInstance().getThisMonthScheduleNewDataByCache(scheduleKey);
        refreshScheduleDataOneDay(mSwipeCalendarView.getmSelectDate());
        refreshCalendarAdapter();
    }
    /**
     * Calendar.MONTH counts from 0, so adding 1 makes mMonth 1-12. For example, 0 becomes 1.
     */
    private void getyearandmouth(Date date){
        if(date==null){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = 1 + calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * Sends the bounds of the month the calendar shows as "startTime"/"endTime" in yyyy-MM-dd.
     * Success replaces mScheduleListData with a fresh copy. A null body, an unsuccessful response
     * or a failure keeps the previous data unchanged.
     */
    public void requestDataformNet() {
        // The month comes from the calendar's current UI date, not from mSelectorDate, so it
        // follows swipes.
        getyearandmouth(mSwipeCalendarView.getmCurrentUIDate());
        Date start = DateUtils.getSupportBeginDayofMonth(mYear, mMonth);
        Date end = DateUtils.getSupportEndDayofMonth(mYear, mMonth);
        firstdate = DateUtils.dateToString(start, "yyyy-MM-dd");
        lastdate = DateUtils.dateToString(end, "yyyy-MM-dd");
        Map<String, Object> params = new HashMap<>();
        params.put("startTime", firstdate);
        params.put("endTime", lastdate);
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(params));
        CCData.INSTANCE.getCCWSService().fieldServiceForMobile(requestBody).enqueue(new Callback<JsonObject<List<DataBean>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<DataBean>>> call, Response<JsonObject<List<DataBean>>> response) {
                JsonObject<List<DataBean>> mJsonObject = response.body();
                if (mJsonObject == null) {return;}
                List<DataBean> mLists = mJsonObject.getData();
                if (mLists != null && mJsonObject.isSuccess()) {
                    mScheduleListData = new ArrayList<>();
                    mScheduleListData.addAll(mLists);
                    getDateString();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<List<DataBean>>> call, Throwable arg1) {
            }
        });
    }

    /**
     * The receiver is unregistered only when onActivityCreated has created it.
     */
    @Override
    public void onDestroy() {
        EventEngine.uregister(this);
        super.onDestroy();
        if(broadcastManager != null && mReceiver != null){
            broadcastManager.unregisterReceiver(mReceiver);
        }
    }

    /**返回监听*/
    @Override public void onClickLeft(View view) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    /**
     * When tag is "tag", each click opens menu_R and places a new MenuRightFragment in the right
     * menu frame, replacing the previous one.
     */
    @Override public void onClickRight(View view) {
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
        if (tag.equals("tag")){
            menu_R.showMenu();
            MenuRightFragment menuLeftFragment = new MenuRightFragment();
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, menuLeftFragment).commit();
        }
    }

    /**
     * TOUCHMODE_NONE turns off swipe-to-open, so the menu opens only through showMenu in
     * onClickRight. It attaches to the host activity's content.
     */
    private void initMenu() {
        menu_R = new SlidingMenu(getActivity());
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // 设置关闭SlidingMenu显示的留边宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        //这里设置的是渐变的系数
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(getActivity(), SlidingMenu.SLIDING_CONTENT);//在Activity中
        View rightView = LayoutInflater.from(getActivity()).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightView);
    }

    private SlidingMenu menu_R;

    /**
     * showTag true means the month view is showing. isshow true switches to week view once. isshow
     * false switches back to month only when the list is scrolled to its top. Each switch flips
     * showTag, so repeated events with the same value do nothing.
     */
    public void onEventMainThread(isshow isshow) {
        Date currentDate = mSwipeCalendarView.getmCurrentUIDate();
        this.data = currentDate;
        if (isshow.isshow && showTag) {
            mSwipeCalendarView.showWeekUI(data);
            showTag = !showTag;
        }
        if (!isshow.isshow && istop && !showTag) {
            mSwipeCalendarView.showMonthUI(data);
            showTag = !showTag;
        }
    }

    Date data;

    @Override public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return super.getLayoutInflater(savedInstanceState);
    }

    /**
     * Counts above 99 use the number view instead of the plain badge view. Zero or negative counts
     * hide both.
     */
    public void onEventMainThread(MessageNumX event) {
        this.headerbar.setTzText(""+event.messageNumX);
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (event.messageNumX > 99) {
                headerbar.setNumView(1);
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setNumView(0);
            headerbar.setTzView(0);
        }
    }
    /**
     * Shows message_num_tz for any positive count. The header's badge views change only for counts
     * above 99 or at most 0, so counts of 1-99 leave them as they were.
     */
    private void MessageSetNCL(){
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText(messageNx + "");
        if (messageNx > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            if (messageNx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }
    /**
     * Turns yyyy-MM-dd into the 年/月/日 form by replacing characters 4 and 7 and appending 日. Only
     * the month loses its leading zero: yyyy-03-09 becomes yyyy年3月09日. The result is also kept in
     * initTime.
     */
    public String getDate(String time) {
        StringBuffer sb = new StringBuffer(time);
        sb = sb.replace(4, 5, "年");
        sb = sb.replace(7, 8, "月");
        initTime = sb.toString() + "日";
        if (initTime.contains("01月")){
            initTime = initTime.replace("01月", "1月");
        }else if (initTime.contains("02月")){
            initTime = initTime.replace("02月", "2月");
        }else if (initTime.contains("03月")){
            initTime = initTime.replace("03月", "3月");
        }else if (initTime.contains("04月")){
            initTime = initTime.replace("04月", "4月");
        }else if (initTime.contains("05月")){
            initTime = initTime.replace("05月", "5月");
        }else if (initTime.contains("06月")){
            initTime = initTime.replace("06月", "6月");
        }else if (initTime.contains("07月")){
            initTime = initTime.replace("07月", "7月");
        }else if (initTime.contains("08月")){
            initTime = initTime.replace("08月", "8月");
        }else if (initTime.contains("09月")){
            initTime = initTime.replace("09月", "9月");
        }
        return initTime;
    }
    /**
     * Same replacement without trimming zeros, giving the fixed positions that setEnglis slices.
     */
    public String getDateEnglish(String time) {
        StringBuffer sb = new StringBuffer(time);
        sb = sb.replace(4, 5, "年");
        sb = sb.replace(7, 8, "月");
        return sb.toString() + "日";
    }
    /**
     * scheduleListAll switches to the paged list and refreshes it. imageViewScheduleRili switches
     * to the calendar and fetches the shown month. isLieBiao changes only while isClickRiLi is
     * true.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clickShowLayout:
                setShowPopupWindow();
                break;
            case R.id.scheduleListAll:
                if (isClickRiLi){
                    isLieBiao = "liebiao";
                }
                refliebiaoData();
                break;
            case R.id.imageViewScheduleRili:
                if (isClickRiLi){
                    isLieBiao ="rili";
                }
                linearScheduleLayoutList.setVisibility(View.GONE);
                linearscheduleLayuout.setVisibility(View.VISIBLE);
                requestDataformNet();
                break;
            default:
                break;
        }
    }
    /**
     * autoRefresh fires the refresh listener set in init, so this always reloads page 1 with the
     * current timeline.
     */
    public void refliebiaoData(){
        linearScheduleLayoutList.setVisibility(View.VISIBLE);
        linearscheduleLayuout.setVisibility(View.GONE);
        refreshLayout.autoRefresh(); //下拉刷新

    }

    @Override public int getLayoutId() {
        return R.layout.schedule_service_all_main;
    }

    public void initListener() {

    }
    /**
     * Both branches load the same resource. The text becomes the popup title, and
     * setInitPopVeiwChild compares it with literal titles.
     */
    public void setTextTimeWeek() {
        if ("en".equals(mEns)){
            isStringClickOther = getString(R.string.benzhou_daiwancheng_yuyue);
        }else {
            isStringClickOther = getString(R.string.benzhou_daiwancheng_yuyue);

        }
    }
    public void setTextTimeDB() {
        if ("en".equals(mEns)){
            isStringClickOther = getString(R.string.today_daiwancheng_fuwu);
        }else {
            isStringClickOther = getString(R.string.today_daiwancheng_fuwu);

        }
    }
    public void setTextTimeWeiLai() {
        if ("en".equals(mEns)){
            isStringClickOther = getString(R.string.all_daiwancheng_yuyue);
        }else {
            isStringClickOther = getString(R.string.all_daiwancheng_yuyue);
        }
    }

    /**
     * Also toggles the host's bottom buttons through MainUIActivity.instance, so that static must
     * be set. The no-data text is hidden in both cases until a page-1 response sets it.
     */
    public void setIsShowViewListButtom(boolean isshow) {
        if (isshow) {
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

    /**
     * Hides the list and bottom buttons while the filter popup is open. The dismiss listener
     * restores them and copies the chosen title into isStringClickOther.
     */
    public void setShowPopupWindow() {
        setIsShowViewListButtom(false);
        View localView = View.inflate(getActivity(), R.layout.schedule_service_list_popupwindow, null);
        setInitPopVeiwChild(localView);
        int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        int statusBarHeight;//状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        // The popup fills the space below the title row. For example, a 1920 px screen minus a 150
        // px header, a 120 px title row and a 60 px status bar gives 1590 px.
        int difference = screenHeight - headerbar.getHeight() - popupLineLayout.getHeight() - statusBarHeight;
        mDownpopupwindow = new PopupWindow(localView, LinearLayout.LayoutParams.MATCH_PARENT, difference, true);

        mDownpopupwindow.setOutsideTouchable(true);
        mDownpopupwindow.setBackgroundDrawable(new BitmapDrawable());// 设置点击窗口外边窗口消失
        inageViewSmart.setImageResource(R.drawable.icom_schedule_up);
        mDownpopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
                isStringClickOther =  textViewTitle.getText().toString();
                setIsShowViewListButtom(true);
            }
        });
        // Before API 24 the popup drops 2 px below the title row. From API 24 on, it is placed at
        // the title row's bottom edge on screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mDownpopupwindow.showAsDropDown(popupLineLayout,0, 2);
        } else {
            //[0]:x坐标 [1]:y方向
            int[] locations = new int[2];
            popupLineLayout.getLocationOnScreen(locations);
            int xScreenLocation = locations[0];
            int yScreenLocation = locations[1];
            mDownpopupwindow.showAtLocation(popupLineLayout,  Gravity.NO_GRAVITY, 0, yScreenLocation + popupLineLayout.getHeight());
            mDownpopupwindow.setAnimationStyle(-1);
        }
    }

    /**
     * Finds the three entries and their check marks and shows the check for the current title. A
     * title matching none of the three literals leaves the checks as inflated.
     */
    public void setInitPopVeiwChild(View viewParent) {
        TextView tv_jinri = (TextView) viewParent.findViewById(R.id.tv_jinri);
        TextView tv_benzhou = (TextView) viewParent.findViewById(R.id.tv_benzhou);
        TextView tv_quanbu = (TextView) viewParent.findViewById(R.id.tv_quanbu);
        img_jinri = (ImageView) viewParent.findViewById(R.id.img_jinri);
        img_benzhou = (ImageView) viewParent.findViewById(R.id.img_benzhou);
        img_quanbu = (ImageView) viewParent.findViewById(R.id.img_quanbu);
        poplayoutviewTop = (LinearLayout) viewParent.findViewById(R.id.poplayoutviewTop);
        if ("今日待完成服务预约".equals(isStringClickOther)){
            setZhou();
        }else if ("本周待完成服务预约".equals(isStringClickOther)){
            setWeiLai();
        }else if ("全部待完成服务预约".equals(isStringClickOther)){
            setGuoQu();
        }
        // Each entry sets the title and timeline, then setDissPop reloads page 1 with the new
        // type.
        tv_jinri.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setTextTimeDB();
                timeline = "todayIsCompleted";
                textViewTitle.setText(isStringClickOther);
                setDissPop();
            }
        });
        tv_benzhou.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setTextTimeWeek();
                timeline = "thisweekIsCompleted";
                textViewTitle.setText(isStringClickOther);
                setDissPop();
            }
        });

        tv_quanbu.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                setTextTimeWeiLai();
                timeline = "allIsCompleted";
                textViewTitle.setText(isStringClickOther);
                setDissPop();
            }
        });
        poplayoutviewTop.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mDownpopupwindow.dismiss();
                inageViewSmart.setImageResource(R.drawable.icom_schedule_down);

            }
        });
    }
    /**
     * Offline, it only stops the refresh indicator and closes the popup, so the list keeps the old
     * filter's rows. Online, autoRefresh starts a page-1 request.
     */
    public void setDissPop(){
        if (!NetStateUtils.isNetworkConnected(getActivity())){
            refreshLayout.finishRefresh();
            mDownpopupwindow.dismiss();
            inageViewSmart.setImageResource(R.drawable.icom_schedule_down);

        }else {
            refreshLayout.autoRefresh(); //下拉刷新
            mDownpopupwindow.dismiss();
            inageViewSmart.setImageResource(R.drawable.icom_schedule_down);
        }
    }
    ImageView img_benzhou;
    ImageView img_jinri;
    ImageView img_quanbu;
    /**
     * Shows only the check next to tv_jinri. setWeiLai does the same for tv_benzhou and setGuoQu
     * for tv_quanbu.
     */
    public void setZhou() {
        img_jinri.setVisibility(View.VISIBLE);
        img_benzhou.setVisibility(View.GONE);
        img_quanbu.setVisibility(View.GONE);
    }
    public void setWeiLai() {
        img_jinri.setVisibility(View.GONE);
        img_benzhou.setVisibility(View.VISIBLE);
        img_quanbu.setVisibility(View.GONE);
    }
    public void setGuoQu() {
        img_jinri.setVisibility(View.GONE);
        img_benzhou.setVisibility(View.GONE);
        img_quanbu.setVisibility(View.VISIBLE);
    }

    /**
     * Same paging rules as the refresh listeners in init.
     */
    public void onRefresh(PtrFrameLayout frame) {
        pageNum = 1;
        getScheduleEventAndTaskList();
    }

    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        pageNum = pageNum + 1;
        getScheduleEventAndTaskList();
    }
    /**
     * True for page 1 (or less), telling the response handler to replace rather than append.
     */
    protected boolean isFromRefresh() {
        return pageNum <= 1;

    }
    /**
     * The body is {"type": timeline, "pageNum": pageNum}. A null response body leaves the list
     * as it was. Otherwise a new adapter is attached on every response.
     */
    public void getScheduleEventAndTaskList() {
        // Reset before every request. The page handling below sets it again.
        SaveTemporaryData.isShowFootView = false;
        Map<String, Object> params = new HashMap<>();
        params.put("type", timeline);
        params.put("pageNum", String.valueOf(pageNum));

        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(params));
        CCData.INSTANCE.getCCWSService().fieldServiceForMobile(requestBody).enqueue(new Callback<JsonObject<List<DataBean>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<DataBean>>> call, Response<JsonObject<List<DataBean>>> response) {
                JsonObject<List<DataBean>> mJsonObject = response.body();
                // Called before the null check so the refresh indicator stops even when the body
                // is empty.
                refreshLayout.finishRefresh();
                if (mJsonObject == null) {return;}
                adapter = new ScheduleServiceListAdapter(getActivity());
                listCustom.setAdapter(adapter);
                List<DataBean> mLists = mJsonObject.getData();
                // A null data field counts as an empty page.
                if (mLists ==null){
                    mLists = new ArrayList<>();
                }
                mItemContent = mLists.size();
                if (isFromRefresh()){
                    // Ten items is treated as a full page. Fewer turns load-more off, exactly 10
                    // turns it on, and more than 10 leaves the previous setting. For example, a
                    // first page of 7 turns load-more off, and a first page of 0 also shows the
                    // no-data text.
                    if (mItemContent < 10){
                        refreshLayout.setEnableLoadmore(false);
                        SaveTemporaryData.isShowFootView = false;
                    }else if (mItemContent == 10 ){
                        refreshLayout.setEnableLoadmore(true);
                        SaveTemporaryData.isShowFootView = true;
                    }

                    dataListMore.clear();
                    dataListMore.addAll(mLists);

                    refreshLayout.finishRefresh();
                    if (mLists.size() == 0){
                        textVeiwNodata.setVisibility(View.VISIBLE);
                    }else {
                        textVeiwNodata.setVisibility(View.GONE);

                    }

                    adapter.ChangeData(dataListMore);
                }else {
                    // A load-more response appends to the rows already shown. A short page here
                    // also turns load-more off.
                    refreshLayout.finishLoadmore();
                    SaveTemporaryData.isShowFootView = true;
                    dataListMore.addAll(mLists);
                    if (mItemContent < 10){
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadmore(false);
                    }else if (mItemContent == 10 ){
                        refreshLayout.setEnableLoadmore(true);
                    }
                    if (mLists.size() != 0 && mLists.size() > 10){
                        textVeiwNodata.setVisibility(View.GONE);
                    }else {
                        textVeiwNodata.setVisibility(View.GONE);
                    }
                    adapter.ChangeData(dataListMore);
                }
            }
            @Override
            public void onFailure(Call<JsonObject<List<DataBean>>> call, Throwable arg1) {
                // After a failure, load-more stays off until a later response holds exactly 10
                // items.
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadmore(false);

            }
        });
    }

    private String firstdate;
    private String lastdate;
    /**
     * Builds a body with the same "type" and "pageNum" keys as the list request, with the page
     * fixed at "1". It returns "" if JSONObject throws.
     */
    private String getJsonData(String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("pageNum", "1");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}
