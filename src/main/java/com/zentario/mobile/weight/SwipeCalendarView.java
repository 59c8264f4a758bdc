/*
 * Draws a swipeable calendar grid of either one week (7 cells) or a padded month (42 cells, Sunday
 * first) and lets the user move between pages and pick a day. A shared dayNumber array is rebuilt
 * for the page to show, a fresh GridView with a new CalendarAdapter is placed in a ViewFlipper,
 * and the old page is removed so the flipper keeps one child. Flings on the grid go through a
 * GestureDetector: horizontal ones page forward or back, vertical ones switch between week and
 * month layout. Cell views come from an OnCalendarChangeListener, and month paging also sets
 * static flags on ScheduleMainFragment and may send a local broadcast.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ViewFlipper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zentario.mobile.R;
import com.zentario.mobile.util.DateChangeUtil;
import com.zentario.mobile.util.DateUtils;
import com.zentario.mobile.view.schedule.ScheduleMainFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * The view itself only measures and places the flipper: it fills the width, and its height is
 * derived from the width and the current style in onMeasure.
 */
public class SwipeCalendarView extends ViewGroup {

    /**
     * flipper 需要重复使用，所以声明一个在外面
     */
    private ViewFlipper mFlipper;
    /**
     * 手势识别器
     */
    private GestureDetector mGestureDetector = new GestureDetector(new MyGestureListener());

    /**
     * gridview 为日历具体显示控件
     */
    private GridView mGridView;

    private OnAdapterChange mOnAdapterChange;

    private OnDayItemSelectListener mOnDayItemSelectListener;

    /**
     * Replaced by a new CalendarAdapter on every page and style change; every instance reads the
     * same outer dayNumber array.
     */
    public BaseAdapter mAdapter;

    /**
     * 滑动的像素差
     */
    private int mTouchSlop;
    /**
     * 日历显示方式，按月份，按周
     */
    private Style mStyle;
    /**
     * 日历列数，默认7列
     */
    private int mColNum;
    /**
     * 日历要显示的天数的Date,月份最多6行*7列=42天，周最多1行*7列=7天。
     */
    private Date[] dayNumber;

    /**
     * Set to true by showMonthUI; no code in this class sets it back to false.
     */
    public boolean isshowmonth=false;
    /**
     * True after the user taps a day inside today's month; while true, sendBoradCase sends
     * nothing, and setSameMonth clears it when paging forward onto today's month.
     */
    public boolean boolClick=false;
    /***
     * 滑动回调*/
    private OnLocationChangeListener mOnLocationChangeListener;

    /***
     * 星期or月份
     * */
    public int mIntIsShow = 0;

    /**
     * 当前日历所对应的Date,这里指定的是日期，时分秒这里不关注。
     */
    public Date mCurrentShowDate = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date());

    /**
     * 当前选择的日期
     */
    private Date mSelectDate = DateChangeUtil.changeTimeZone("yyyy-MM-dd HH:mm:ss", new Date());

    /**
     * Supplies the view for every cell and hears adapter refreshes; without it
     * CalendarAdapter.getView returns null.
     */
    private OnCalendarChangeListener mOnGetItemViewListener;

    /**
     * Every constructor ends here; the column count and month style are fixed, and the touch slop
     * becomes the unit for the fling thresholds in MyGestureListener.
     */
    public SwipeCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColNum = 7;
        mStyle = Style.MONTH;
        mTouchSlop = ViewConfiguration.get(getContext()).getTouchSlop();
    }

    public SwipeCalendarView(Context context) {
        this(context, null);
    }

    public SwipeCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the selection; nothing is redrawn, and the next tapped cell replaces it.
     */
    public void SelectData(Date updateDate) {
        this.mSelectDate = updateDate;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The flipper and the first page are built here, after inflation, from mStyle (MONTH from
        // the constructor) and mCurrentShowDate; the paging and style methods use mFlipper, so
        // they rely on this having run.
        initViews();
    }

    public Date getmSelectDate() {
        return mSelectDate;
    }

    private void initViews() {
        // The flipper must exist first, because showWeekUI and showMonthUI check its child count
        // to tell the first page from later ones.
        initFlipper();
        if (mStyle == Style.WEEK) {
            showWeekUI(mCurrentShowDate);
        } else {
            showMonthUI(mCurrentShowDate);
        }
    }

    /**
     * 传入的是月份or周的基准date,然后根据你的显示样式更改dayNumber。
     *
     * @param date
     */
    private void refreshDateArray(Date date) {
        // Called after mCurrentShowDate has moved, so dayNumber describes the page about to be
        // shown.
        if (mStyle == Style.WEEK) {
            getDaysByWeek(date);
        } else {
            getDaysByMonth(date);
        }
    }

    /**
     * 获取当前时间的下一个或上一个 日期。对周or月不定。
     *
     * @param date    当前日期
     * @param which   向前 or 当前 or 向后; 负数 or 0 or 正数
     */
    private void getNextOrPreDate(Date date, int which) {
        // The flag helper receives the date before it moves, so setSameMonth compares the page
        // being left with today's month.
        if (mStyle == Style.WEEK) {
            setSameZhou(date, which);
            Calendar tempCal = Calendar.getInstance();
            tempCal.setTime(date);
            // Week paging moves by whole weeks, e.g. which = -1 subtracts 7 days; getDaysByWeek
            // then rebuilds the week from its Sunday.
            tempCal.add(Calendar.DATE, which * 7);
            mCurrentShowDate = tempCal.getTime();
        } else {
            setSameMonth(date, which);
            Calendar tempCal = Calendar.getInstance();
            tempCal.setTime(date);
            // Calendar clamps the day of month when adding months, so one month forward from the
            // 31st of a 31-day month lands on the 30th of a 30-day month; only the month matters
            // for the page shown.
            tempCal.add(Calendar.MONTH, which);
            mCurrentShowDate = tempCal.getTime();
        }
    }

    /**
     * 给定日期，精确到天
     *
     * @param date
     */
    public String setGetSystemTimeZhou(Date date) {
        // The yyyyMMdd text is parsed as an integer by setSameZhou.
        return DateChangeUtil.changeTimeZoneToString("yyyyMMdd", date);
    }

    /**
     *给定日期精确到月
     * @param date
     */
    public String setGetSystemTime(Date date) {
        // Parsed as an integer, the yyyyMM text orders months in calendar order, and consecutive
        // months within one year differ by exactly 1.
        return DateChangeUtil.changeTimeZoneToString("yyyyMM", date);
    }

    /**
     * 周的切换
     * @param date 当前显示日期
     * @param which 切换方向，-1 向前，1 向后
     */
    public void setSameZhou(Date date, int which){
        // Week paging always ends with the fragment's main flag cleared and its week flag raised,
        // and never sends the broadcast.
        ScheduleMainFragment.setBoolFalse();
        int itos = Integer.valueOf(setGetSystemTimeZhou(new Date(System.currentTimeMillis()))).intValue();
        int itoe = Integer.valueOf(setGetSystemTimeZhou(date).substring(setGetSystemTimeZhou(date).length()-2,setGetSystemTimeZhou(date).length())).intValue();
        ScheduleMainFragment.setZhouBoolTrue();
    }

    /**
     * 月的切换
     * @param date 当前显示日期
     * @param which 切换方向，-1 向前，1 向后
     */
    public void setSameMonth(Date date, int which){
        // Month paging always clears the fragment's week flag first; itos is today's month and
        // itoe the month being left, both as yyyyMM integers.
        ScheduleMainFragment.setZhouBoolFalse();
        int itos = Integer.valueOf(setGetSystemTime(new Date(System.currentTimeMillis()))).intValue();
        int itoe = Integer.valueOf(setGetSystemTime(date)).intValue();
        if (-1 ==which){
            // Going back from the month right after today's lands on today's month, so the main
            // flag is cleared and the broadcast may go out; any other backward move sets it true.
            // Comparing the two numbers as strings here equals integer equality.
            if (String.valueOf(itos + 1).equals(String.valueOf(itoe))) {
                ScheduleMainFragment.setBoolFalse();
                sendBoradCase();
            } else if (String.valueOf(itos).equals(String.valueOf(itoe))) {
                ScheduleMainFragment.setBoolTrue();
            } else {
                ScheduleMainFragment.setBoolTrue();
            }
            //end 向前滑动
        } else if(1 == which){
            // Going forward from today's own month leaves it, so the flag is set true.
            if (String.valueOf(itos).equals(String.valueOf(itoe))) {
                ScheduleMainFragment.setBoolTrue();
            } else {
                // Taken when today's year is one more than the displayed year: the displayed value
                // is rewritten with its year raised by one and then compared with itos - 1.
                if (String.valueOf(itos) .subSequence(0,4) .equals(String .valueOf(Integer .valueOf(String .valueOf(itoe) .substring( 0, 4)) + 1))) {
                    String  pas=String.valueOf(itoe) .substring(0, 4);
                    String  pae= String.valueOf(Integer .valueOf(String .valueOf(itoe).substring( 0, 4)) + 1);
                    String s = String.valueOf(itoe).replace(pas, pae);
                    if (String.valueOf(itos - 1).equals(s)) {
                        ScheduleMainFragment.setBoolFalse();
                        sendBoradCase();
                    }
                    // Runs whatever the comparison above gave, so this branch always ends with the
                    // flag true.
                    ScheduleMainFragment.setBoolTrue();
                } else {
                    // Within one year, itos - 1 == itoe means the displayed month is the one just
                    // before today's, so going forward lands on today's month; boolClick is
                    // cleared first so an earlier tap cannot hold back sendBoradCase.
                    if (itos - 1 == itoe) {
                        ScheduleMainFragment.setBoolTrue();
                        boolClick = false;
                        sendBoradCase();
                    } else {
                        ScheduleMainFragment.setBoolFalse();
                    }
                    // Runs after either inner branch, so this path always finishes with the main
                    // flag true.
                    ScheduleMainFragment.setBoolTrue();
                }
            }
        }
    }

    public void sendBoradCase(){
        // A tap on a day in today's month sets boolClick, which holds the broadcast back until
        // setSameMonth clears it.
        if(!boolClick) {
            // Sent through LocalBroadcastManager, so only receivers registered with it in this
            // process see it; the action and extra are fixed.
            Intent intent = new Intent("android.intent.action.CART_BROADCAST");
            intent.putExtra("toast", "sssss");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

    public void showNext() {
        // Order matters: the date moves first, then dayNumber is rebuilt, and only then is the new
        // adapter attached, because CalendarAdapter reads dayNumber on every call.
        getNextOrPreDate(mCurrentShowDate, 1);
        refreshDateArray(mCurrentShowDate);
        addGridView();
        mAdapter = new CalendarAdapter(getContext());
        mGridView.setAdapter(mAdapter);
        // The new grid goes in at index 1 behind the current page, the flipper animates to it, and
        // removing index 0 drops the old page so one child remains.
        mFlipper.addView(mGridView, 1);
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out));
        mFlipper.showNext();
        mFlipper.removeViewAt(0);

        // The listener receives the new shown date only after the pages have swapped.
        if (null != mOnLocationChangeListener) {
            mOnLocationChangeListener.onNext(mCurrentShowDate);
        }

    }

    public void showPrevious() {
        // Same sequence as showNext with the right-side animations; with two children showPrevious
        // wraps from index 0 to 1, so the new page is shown before index 0 is removed.
        getNextOrPreDate(mCurrentShowDate, -1);
        refreshDateArray(mCurrentShowDate);
        mAdapter = new CalendarAdapter(getContext());
        addGridView();
        mGridView.setAdapter(mAdapter);
        mFlipper.addView(mGridView, 1);
        mFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in));
        mFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out));
        mFlipper.showPrevious();
        mFlipper.removeViewAt(0);

        if (null != mOnLocationChangeListener) {
            mOnLocationChangeListener.onPrevious(mCurrentShowDate);
        }
    }

    public OnLocationChangeListener getOnLocationChangeListener() {
        return mOnLocationChangeListener;
    }

    public void setOnLocationChangeListener(OnLocationChangeListener onLocationChangeListener) {
        this.mOnLocationChangeListener = onLocationChangeListener;
    }


    public Date getmCurrentUIDate() {
        return mCurrentShowDate;
    }

    /**
     * Stores the date only; the grid keeps its content until the next paging or style call
     * rebuilds it.
     */
    public void setmCurrentUIDate(Date mCurrentUIDate) {
        this.mCurrentShowDate = mCurrentUIDate;
    }

    /**
     * 0 until a layout has been shown, then 1 for week and 2 for month, as set by showWeekUI and
     * showMonthUI.
     */
    public int getIsShow(){
        return mIntIsShow;
    }


    public void showWeekUI(Date date) {
        mIntIsShow = 1;

        mStyle = Style.WEEK;
        getDaysByWeek(date);
        addGridView();
        mAdapter = new CalendarAdapter(getContext());
        mGridView.setAdapter(mAdapter);
        // On the first page the grid goes straight into the flipper and the flipper is added to
        // this view; later calls swap pages like showNext, using the push_set_bottom_in animation
        // and no out animation.
        if (mFlipper.getChildCount() == 0) {
            mFlipper.addView(mGridView, 0);
            addView(mFlipper);

        } else {
            mFlipper.addView(mGridView, 1);
            mFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_set_bottom_in));
            mFlipper.setOutAnimation(null);
            mFlipper.showNext();
            mFlipper.removeViewAt(0);
        }
        // Fires on every call, including the first page built during inflation if a listener is
        // already set by then.
        if (null != mOnLocationChangeListener) {
            mOnLocationChangeListener.onStyleChange(mStyle);
        }

    }

    public void showMonthUI(Date date) {
        mIntIsShow = 2;
        isshowmonth = true;
        mStyle = Style.MONTH;
        getDaysByMonth(date);
        addGridView();
        mAdapter = new CalendarAdapter(getContext());
        mGridView.setAdapter(mAdapter);
        // Same first-page and swap logic as showWeekUI, but the swap has no animation in either
        // direction.
        if (mFlipper.getChildCount() == 0) {
            mFlipper.addView(mGridView, 0);
            addView(mFlipper);
        } else {
            mFlipper.addView(mGridView, 1);
            mFlipper.setInAnimation(null);
            mFlipper.setOutAnimation(null);
            mFlipper.showNext();
            mFlipper.removeViewAt(0);
        }
        if (null != mOnLocationChangeListener) {
            mOnLocationChangeListener.onStyleChange(mStyle);
        }

    }

    private void initFlipper() {
        mFlipper = new ViewFlipper(getContext());
        LayoutParams flipperParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        mFlipper.setLayoutParams(flipperParams);
        mFlipper.setPadding(0, 0, 0, 0);
        mFlipper.removeAllViews();
    }

    @Override
    protected void onLayout(boolean arg0, int left, int top, int right, int bottom) {
        // Only the flipper is laid out: pinned to the top-left, full width, with the height
        // onMeasure gave it.
        mFlipper.layout(0, 0, right - left, mFlipper.getMeasuredHeight());
    }

    private void addGridView() {
        ViewGroup.LayoutParams gridParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // A new grid for each page, since the old one stays in the flipper during the transition.
        mGridView = new GridView(getContext());

        mGridView.setNumColumns(mColNum);
        mGridView.setGravity(Gravity.CENTER_VERTICAL);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setVerticalSpacing(1);
        mGridView.setHorizontalSpacing(1);
        mGridView.setLayoutParams(gridParams);
        mGridView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                // Every touch on the grid is passed to the gesture detector, so flings over the
                // cells drive paging and style switches.
                return mGestureDetector.onTouchEvent(ev);
            }
        });

        /**
         * 日历源中点击的就是当前日历对应月份or周的天
         *
         */
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Cells outside the shown month are ignored, both padding days in month layout and
                // days of a week that fall in another month; e.g. in a month starting on
                // Wednesday, positions 0 to 2 hold the previous month and do nothing.
                if (!DateUtils.isSameMonth(dayNumber[position], mCurrentShowDate)) {
                    return;
                }
                // With no select listener, a tap changes nothing, not even the selection.
                if (mOnDayItemSelectListener != null) {
                    // 更新当前选择日期
                    mSelectDate = dayNumber[position];
                    // 更新UI文字显示
                    mCurrentShowDate = mSelectDate;
                    // Moving mCurrentShowDate to the tapped day makes later paging start from it,
                    // and the refresh makes the grid request every cell again from the
                    // OnCalendarChangeListener.
                    mAdapter.notifyDataSetChanged();
                    if (mOnDayItemSelectListener != null) {
                        mOnDayItemSelectListener.OnItemSelected(position, mSelectDate);
                        ScheduleMainFragment.setBoolFalse();
                        ScheduleMainFragment.setZhouBoolFalse();
                        // boolClick records whether the tapped day falls in today's month,
                        // compared as yyyyMM strings.
                        String sd = setGetSystemTime(new Date(System.currentTimeMillis()));
                        String ed =setGetSystemTime(mSelectDate);
                        if(sd.equals(ed) ){
                            boolClick = true;
                        }else{
                            boolClick=false;
                        }
                    }
                }
            }
        });
    }


    /**
     * 返回与给出的date同月、日期为第which天的Date
     *
     * @param date
     * @param which 月中的第几天
     */
    private Date getDate(Date date, int which) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.DAY_OF_MONTH, which);
        return cal.getTime();
    }

    /**
     * 获取这周的日期内容
     *
     * @param date
     */
    private void getDaysByWeek(Date date) {

        // Week layout always has exactly 7 cells, Sunday to Saturday.
        dayNumber = new Date[7];

        // DAY_OF_WEEK counts Sunday as 1, so adding 1 - DAY_OF_WEEK steps back to Sunday: a
        // Wednesday (4) moves back 3 days.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // 获取本周的第一天（周日）
        c.add(Calendar.DATE, 1 - c.get(Calendar.DAY_OF_WEEK));
        // Every slot starts as that Sunday; the loop then overwrites slots 1 to 6 with each
        // following day.
        Date[] tempDaysByWeek = new Date[]{
                c.getTime(),
                c.getTime(),
                c.getTime(),
                c.getTime(),
                c.getTime(),
                c.getTime(),
                c.getTime()
        };
        for (int i = 1; i < tempDaysByWeek.length; i++) {
            c.add(Calendar.DATE, 1);
            tempDaysByWeek[i] = c.getTime();
        }
        // dayNumber is a new array on each call, so a reference taken earlier from
        // getCurrentDayNum keeps the previous page.
        for (int i = 0; i < dayNumber.length; i++) {
            dayNumber[i] = tempDaysByWeek[i];
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measeMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int measeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measeHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int finalHeight = 0;
        // Cells are square: week height is one cell and month height six. The division happens
        // first, so a width of 1080 gives 154 for a week and 154 * 6 = 924 for a month.
        if (mStyle == Style.WEEK) {
            finalHeight = measeWidth / 7;
        } else {
            finalHeight = measeWidth / 7 * 6;
        }
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
        // The flipper is measured to exactly the full width and that height, which onLayout then
        // uses.
        mFlipper.measure(MeasureSpec.makeMeasureSpec(measeWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }

    /**
     * 获取这个月中每一天。前提周日是第一天。<br>
     * 最多6行，因为要兼顾上个月最后几天的显示和下个月前几天的显示。<br>
     * 其中上个月最后几天的星期和这个月第一天前面对应即可.<br>
     * 下个月前几天的星期和这个月最后一天的后面对应即可。<br>
     *
     * @param date 这个月任意一天的Date.
     */
    private void getDaysByMonth(Date date) {
        // 42 cells, 6 rows of 7, fit any month: at most 6 leading days plus 31 days is 37, and
        // next-month days fill the rest.
        dayNumber = new Date[42];

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Next free cell, shared by all three loops. Trace for a month whose 1st is a Wednesday
        // (4) after a 30-day month: part3Num = 30 - 4 + 1 = 27, so the first loop fills cells 0 to
        // 2 with days 28, 29 and 30 of the previous month; a month starting on Sunday gets no
        // leading days.
        int tempPostion = 0;
        // 月份从0开始编号
        int part1Position = c.get(Calendar.MONTH);
        // part1Postion月份内的天数
        int part1MonthDayNumber = getMonthDays(date, 0);
        // 上个月的天数，用来显示上月最后几天
        int preMonthDayNumber = getMonthDays(date, -1);

        // 设置日历为这个月的第一天，并得到这一天是星期几
        c.set(Calendar.DATE, 1);

        // 这一天的星期
        int dayNuminWeek = c.get(Calendar.DAY_OF_WEEK);
        // 上个月的部分跨度
        c.add(Calendar.MONTH, -1);
        // 得到的是上个月部分日子的起始位置
        int part3Num = preMonthDayNumber - dayNuminWeek + 1;
        // 当月第一天之前需补上 dayNuminWeek - 1 天（周日为1）
        for (int i = part3Num; i < preMonthDayNumber; i++) {
            // i+1是该月的天数
            c.set(Calendar.DATE, i + 1);
            dayNumber[tempPostion] = c.getTime();
            tempPostion++;
        }
        // part1跨度
        c.setTime(date);
        // Resetting to the given date returns the calendar to its own month; this loop leaves it
        // on the last day, from which adding one month reaches the next month before its days are
        // set from 1.
        for (int i = 0; i < part1MonthDayNumber; i++, tempPostion++) {
            c.set(Calendar.DATE, i + 1);
            // 设置这个日子的Date对象
            dayNumber[tempPostion] = c.getTime();
        }
        // 下个月part
        c.add(Calendar.MONTH, 1);
        // Fills the remaining cells with days 1, 2, ... of the next month; a 28-day month starting
        // on Sunday gets 14 of them.
        for (int i = 0; tempPostion < dayNumber.length; i++, tempPostion++) {
            c.set(Calendar.DATE, i + 1);
            dayNumber[tempPostion] = c.getTime();
        }
    }

    /**
     * 获取该月份的天数,前或后。比如2月份后就是3月份天数，0就是当前。-1就是前一月
     *
     * @param date 任意一天
     * @param i    负数 ，0或者正数
     */
    public int getMonthDays(Date date, int i) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, i);
        // getActualMaximum gives the real length of the shifted month, so i = -1 from March gives
        // 28 or 29 depending on the year.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 日历视图
     *
     */
    public class CalendarAdapter extends BaseAdapter {

        private Context context;

        public CalendarAdapter(Context ctx) {
            this.context = ctx;
        }

        @Override
        public int getCount() {
            // The count follows the current dayNumber, 7 or 42, so any adapter instance reports
            // the latest page.
            return dayNumber.length;
        }

        @Override
        public Date getItem(int position) {
            return dayNumber[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Date date = this.getItem(position);
            View v = null;
            if (mOnGetItemViewListener != null) {
                // The listener builds each cell and receives convertView, letting it reuse a
                // recycled cell.
                v = mOnGetItemViewListener.getView(position, convertView, date);
            }
            return v;
        }

        @Override
        public void notifyDataSetChanged() {
            // The listener hears of the change before the base class tells the grid's observers.
            if (mOnGetItemViewListener != null) {
                mOnGetItemViewListener.onNotifyDataChanged();
            }
            super.notifyDataSetChanged();
        }
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener onUIChange) {
        this.mOnGetItemViewListener = onUIChange;
    }

    public void setOnDayItemSelectListener(OnDayItemSelectListener onDayItemSelectListener) {
        this.mOnDayItemSelectListener = onDayItemSelectListener;
    }

    /**
     * 监听手势识别器监听到的事件，是切换日历
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Offsets are start minus end, so a finger moving left gives a positive x offset and
            // shows the next page.
            float txtOffset = e1.getX() - e2.getX();
            float yOffset = e1.getY() - e2.getY();

            // Mostly horizontal flings page and must exceed three touch slops; mostly vertical
            // ones need one slop. With a slop of 8 px, a horizontal fling must travel over 24 px,
            // an upward one over 8 px switches to week layout and a downward one to month layout.
            if (Math.abs(txtOffset) >= Math.abs(yOffset)) {
                if (txtOffset > mTouchSlop * 3) {
                    showNext();
                    return true;
                } else if (txtOffset < -mTouchSlop * 3) {
                    showPrevious();
                    return true;
                }
            } else {
                if (yOffset > mTouchSlop) {
                    showWeekUI(mCurrentShowDate);
                    return true;
                }
                if (yOffset < -mTouchSlop) {
                    showMonthUI(mCurrentShowDate);
                    return true;
                }
            }

            // Flings under the thresholds are not consumed.
            return false;
        }
    }

    public interface onUIChange {
    }

    /**
     * 日历项视图及数据变化回调
     *
     */
    public interface OnCalendarChangeListener {

        /**
         * 获得当前item的view
         *
         * @param position
         * @param convertView
         * @param date
         * @return
         */
        public View getView(int position, View convertView, Date date);

        /**
         * 数据发生改变
         */
        public void onNotifyDataChanged();


    }

    /**
     * 日历选择监听
     *
     */
    public interface OnDayItemSelectListener {

        /**
         * 日历选择
         *
         * @param position 当前选择item下标
         * @param date     当前选择日期
         */
        void OnItemSelected(int position, Date date);
    }

    /**
     * 日历变化监听.这里主要有三个分别是:onPrevious,onNext,onStyleChange<br>
     * 分别表示切换到前一页，后一页，周or月的切换 的回调
     *
     */
    public interface OnLocationChangeListener {
        /**
         * 滑动到上一个
         *
         * @param date 切换后的显示日期
         */
        void onPrevious(Date date);

        /**
         * 滑动到下一个
         *
         * @param date 切换后的显示日期
         */
        void onNext(Date date);

        /**
         * 风格变化
         *
         * @param style
         */
        void onStyleChange(Style style);
    }

    public interface OnAdapterChange {
        CalendarAdapter onCreateAdapter();
    }

    /**
     * 样式
     */
    public enum Style {
        /**
         * 按周显示
         */
        WEEK,
        /**
         * 按月显示
         */
        MONTH;
    }

    /**
     * 获取当前页面的表示的日历
     *
     * @return
     */
    public Date[] getCurrentDayNum() {
        // Returns the live array, not a copy; it is replaced on each page or style change.
        return dayNumber;
    }
}
