/*
 * Builds a scrollable grid of text cells from rows of ExcelBean values, with the first row and
 * first column optionally frozen while the rest scrolls. show() runs three steps in order:
 * initData cleans and pads the rows, measures a width for each column and a height for each row in
 * dip, and splits the cells into a header row, a first column and a body. initView then inflates
 * the layout, builds the header and body, and collects every horizontal scroll view in
 * mScrollViews so that scrolling any one of them moves them all. Tapping a cell whose id is set
 * opens a detail screen chosen by the id's prefix. Setters change defaults and only take effect if
 * called before show().
 */
package com.zentario.mobile.widget.dashboard.locktabview;

import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.ExcelBean;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.Myinformation;

import java.util.ArrayList;
import java.util.List;

/**
 * 锁定表格工具类UI表现形式
 */

public class LockTableView {
    /**
     * Holds a color resource id, not an ARGB value: it is passed to ContextCompat.getColor and
     * setBackgroundResource, as are the other color fields here.
     */
    private int mValueBackGroudColor;
    /**
     * Color resource for the top-left divider view and the vertical lines between header cells.
     */
    private int mFristLineBackGroudColor;
    /**
     * Background color resource for the header row, in the header containers or in the body's
     * first row when the first row is not locked.
     */
    private int mFristRowBackGroudColor;
    private String mRefTime;
    private int mTableHeadTextColor;
    private int mTableContentTextColor;
    private int mTableNameTextColor;
    /**
     * Text size in sp, used both for the throwaway TextViews that measure text and for the cells
     * that are shown, so measured sizes match rendered text.
     */
    private int mTextViewSize;
    /**
     * Text placed in cells whose value is null or empty and in the cells added to pad short rows;
     * defaults to "N/A" in initAttrs.
     */
    private String mNullableString;

    /**
     * Header container used when the first column is locked: a fixed title cell beside
     * mLockScrollView.
     */
    private LinearLayout mLockHeadView;
    /**
     * Header container used when the first column is not locked: the whole header row sits in
     * mUnLockScrollView.
     */
    private LinearLayout mUnLockHeadView;
    private TextView mColumnTitleView;
    private CustomHorizontalScrollView mLockScrollView;
    private CustomHorizontalScrollView mUnLockScrollView;
    /**
     * Vertical scroll container that receives the body; which layout view it is depends on
     * ishometouchuan.
     */
    private NestedScrollView mTableScrollView;
    //刷新
    private Animation animation;
    private LinearInterpolator lin;
    /**
     * Text passed to the constructor and shown in the last-refresh label when it is not null.
     */
    private String time;
    private TextView tv_forecast_last_refresh_time;
    private ImageView iv_forecast_refreshing;
    /**
     * When true, the body goes into the home scroll container and the bottom bar and its line are
     * hidden; when false, the other scroll container is used.
     */
    private boolean ishometouchuan = true;
    private Context mContext;
    private ViewGroup mContentView;
    /**
     * Root view inflated in initAttrs, filled by initView and added to mContentView by show().
     */
    private View mTableView;
    //设置是否锁定首行
    private boolean isLockFristRow = true;
    //设置是否锁定首列
    private boolean isLockFristColumn = true;
    //设置最大列宽,为dip
    private int maxColumnWidth;
    //设置最小列宽，为dip
    private int minColumnWidth;
    //设置最大行高,为dip
    private int maxRowHeight;
    //设置最小行高，为dip
    private int minRowHeight;
    // 锁定的第一行数据
    private ArrayList<ExcelBean> mTableFristData = new ArrayList<ExcelBean>();
    // 锁定的第一列数据
    private ArrayList<ExcelBean> mTableColumnDatas = new ArrayList<ExcelBean>();
    // 除开第一行之外的数组
    private ArrayList<ArrayList<ExcelBean>> mTableRowDatas = new ArrayList<ArrayList<ExcelBean>>();
    /**
     * The caller's list, changed in place by initData: blank cells are replaced, short rows
     * padded, and first cells removed when rows are split.
     */
    private ArrayList<ArrayList<ExcelBean>> mTableDatas = new ArrayList<ArrayList<ExcelBean>>();
    /**
     * Text of the top-left corner cell, taken from the first cell of the first row when both the
     * first row and the first column are locked.
     */
    private String mColumnTitle;
    //记录每一列的最大宽度值
    private ArrayList<Integer> mColumnMaxWidths = new ArrayList<Integer>();
    //记录每一行的最大高度值
    private ArrayList<Integer> mRowMaxHeights = new ArrayList<Integer>();
    // CustomHorizontalScrollView的实例集合
    private ArrayList<HorizontalScrollView> mScrollViews = new ArrayList<HorizontalScrollView>();
    /**
     * Receives each horizontal scroll offset before the scroll views are synced; may stay null.
     */
    private OnTableViewListener mTableViewListener;
    /**
     * Without this listener, tapping the refresh icon does nothing, not even the animation.
     */
    private OnRefTimeListener mOnRefTimeListener;

    /**
     * Only stores the arguments and inflates the root view through initAttrs; no cells are built
     * until show(). A null datas list is accepted here and reported by a toast in initData.
     */
    public LockTableView(Context context, ViewGroup contentView,
                         ArrayList<ArrayList<ExcelBean>> datas, String time) {
        this.mContext = context;
        this.mContentView = contentView;
        this.mTableDatas = datas;
        this.time = time;
        initAttrs();
    }

    /**
     * Sets defaults, so setter calls made after construction override them. With minColumnWidth 70
     * and maxColumnWidth 100, measured widths end up between 73 and 103 dip; row heights are kept
     * between 20 and 60 dip.
     */
    private void initAttrs() {
        mTableView = LayoutInflater.from(mContext).inflate(
                R.layout.locktableview, null);
        maxColumnWidth = 100;
        minColumnWidth = 70;
        minRowHeight = 20;
        maxRowHeight = 60;
        mNullableString = "N/A";
        mTableHeadTextColor = R.color.beijin;
        mTableContentTextColor = R.color.border_color;
        mTableNameTextColor = R.color.border_color;
        mFristRowBackGroudColor = R.color.table_head;
        mValueBackGroudColor = R.color.white;
        mFristLineBackGroudColor = R.color.table_head;
        mTextViewSize = 16;
    }

    /**
     * The order matters: initData fills the width, height and split lists that initView reads, and
     * the root view is attached only after its children are built.
     */
    public void show() {
        initData();
        initView();
        mContentView.addView(mTableView);
    }

    /**
     * 功能:筛选数据，去除为空的null的表格，各项长度不一致的
     */
    private void initData() {

        // On a null or empty list a toast is shown and every list stays empty; initView then sees
        // no column widths, hides both header containers and builds a body with no rows.
        if (mTableDatas != null && mTableDatas.size() > 0) {
            //获取表格的最大个数
            int maxCellNum = 0;
            // This first pass both finds the longest row length (maxCellNum) and replaces blank
            // cells in each row.
            for (int a = 0; a < mTableDatas.size(); a++) {
                if (mTableDatas.get(a).size() >= maxCellNum) {
                    maxCellNum = mTableDatas.get(a).size();
                }

                ArrayList<ExcelBean> rowList = mTableDatas.get(a);

                for (int b = 0; b < rowList.size(); b++) {

                    // A replaced cell gets an empty id, so TextUtils.isEmpty is true for it in the
                    // click handlers and tapping it opens nothing.
                    if (rowList.get(b).value == null
                            || rowList.get(b).value.equals("")) {
                        rowList.set(b, new ExcelBean(mNullableString, "", ""));
                    }
                }
                mTableDatas.set(a, rowList);
            }
            // 将长度不足的行补齐到最大列数
            for (int a = 0; a < mTableDatas.size(); a++) {
                // Pads each short row to maxCellNum with filler cells. For example, rows of 3 and
                // 5 cells leave the first with 2 fillers, so later index lookups such as
                // mColumnMaxWidths.get(b) stay in bounds for every row.
                ArrayList<ExcelBean> rowList = mTableDatas.get(a);
                if (rowList.size() < maxCellNum) {
                    int add = maxCellNum - rowList.size();
                    for (int b = 0; b < add; b++) {
                        rowList.add(new ExcelBean(mNullableString, "", ""));
                    }
                    mTableDatas.set(a, rowList);
                }
            }

            for (int a = 0; a < mTableDatas.size(); a++) {
                // Width pass: the first row adds one entry per column to mColumnMaxWidths, and
                // each later row can only widen an entry.
                ArrayList<ExcelBean> rowDatas = mTableDatas.get(a);
                StringBuffer sb = new StringBuffer();
                for (int b = 0; b < rowDatas.size(); b++) {
                    // This TextView is built only for measuring and is not added to the layout;
                    // its paint at mTextViewSize is what measureTextWidth reads.
                    TextView textView = new TextView(mContext);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
                    textView.setText(rowDatas.get(b).value);
                    textView.setGravity(Gravity.CENTER);
                    final int finalB = b;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(rowDatas.get(finalB).id)) {
                                if (rowDatas.get(finalB).id.startsWith("005")) {
                                    //人员的图标详细信息
                                    Intent intent = new Intent(mContext, Myinformation.class);
                                    SaveTemporaryData.mSmart = "";
                                    SaveTemporaryData.detailDyamic = "";
                                    SaveTemporaryData.GeneralOne = true;
                                    intent.putExtra("userId", rowDatas.get(finalB).id);
                                    mContext.startActivity(intent);
                                } else if (rowDatas.get(finalB).id.startsWith("que")) {

                                } else {
                                    //对象的详细信息
                                    Intent intent = new Intent(mContext, BeauInfoActivity.class);
                                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(rowDatas.get(finalB).id));
                                    intent.putExtra("web", rowDatas.get(finalB).id);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                    // measureTextWidth casts getLayoutParams() to LinearLayout.LayoutParams to
                    // read margins, so the params must be set before it is called.
                    textView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Values in the first row are measured whole, without splitting on the
                    // multi-line separator used for later rows.
                    if (a == 0) {
                        mColumnMaxWidths.add(measureTextWidth(textView, rowDatas.get(b).value));
                        sb.append("[" + measureTextWidth(textView, rowDatas.get(b).value) + "]");
                    } else {
                        int currentMaxColumnWidth = mColumnMaxWidths.get(b).intValue();
                        int currentColumWidth = 0;
                        //处理含有分隔符的多行数据
                        if (rowDatas.get(b).value.contains("xxxxxxx")) {
                            String[] ss = rowDatas.get(b).value.split("xxxxxxx", -1);
                            for (int c = 0; c < ss.length; c++) {
                                if (currentColumWidth < measureTextWidth(textView, ss[c])) {
                                    currentColumWidth = measureTextWidth(textView, ss[c]);
                                }
                            }
                        } else {
                            currentColumWidth = measureTextWidth(textView, rowDatas.get(b).value);
                        }

                        // Widens the column only when this cell needs more room than any earlier
                        // row did.
                        if (currentColumWidth > currentMaxColumnWidth) {
                            mColumnMaxWidths.set(b, currentColumWidth);
                        }
                        sb.append("[" + measureTextWidth(textView, rowDatas.get(b).value) + "]");
                    }
                }
            }

            // Height pass: each row's height is the largest measured height among its cells,
            // starting from the first cell. Each cell's height is measured by wrapping its text at
            // that text's own clamped width, not at the column's final width.
            for (int j = 0; j < mTableDatas.size(); j++) {
                ArrayList<ExcelBean> rowDatas = mTableDatas.get(j);
                StringBuffer sb = new StringBuffer();
                TextView firstCellView = new TextView(mContext);
                firstCellView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
                firstCellView.setGravity(Gravity.CENTER);
                firstCellView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                int firstCellHeight = measureTextHeight(firstCellView, rowDatas.get(0).value);
                // The row's entry is added here, so mRowMaxHeights has one entry per row, in the
                // same order as mTableDatas.
                mRowMaxHeights.add(firstCellHeight);
                for (int k = 0; k < rowDatas.size(); k++) {
                    int cellHeight = measureTextHeight(firstCellView, rowDatas.get(k).value);
                    sb.append("[" + cellHeight + "]");
                    if (cellHeight > mRowMaxHeights.get(j)) {
                        mRowMaxHeights.set(j, cellHeight);
                    }
                }
            }
            // 考虑到第一行。属性列字段。不需要滚动。不要和其他在同一个CustomHorizontalScrollView内
            boolean containFristRow = isLockFristRow;
            boolean containFristColumn = isLockFristColumn;
            // Splits cells into header, first column and body. With both locked, rows
            // [[T,A,B],[r,x,y]] give mColumnTitle=T, mTableFristData=[A,B], mTableColumnDatas=[r],
            // mTableRowDatas=[[x,y]]. Body row i then uses mRowMaxHeights index i+1, and body
            // column j uses mColumnMaxWidths index j+1.
            if (containFristRow) {
                ArrayList<ExcelBean> rowFristDatas = mTableDatas.get(0);
                if (containFristColumn) {
                    mColumnTitle = rowFristDatas.get(0).value;
                    // remove(0) changes the caller's row list, which is also the list now added to
                    // mTableFristData.
                    rowFristDatas.remove(0);
                    mTableFristData.addAll(rowFristDatas);
                    for (int i = 1; i < mTableDatas.size(); i++) {
                        ArrayList<ExcelBean> rowDatas = mTableDatas.get(i);
                        mTableColumnDatas.add(rowDatas.get(0));
                        rowDatas.remove(0);
                        mTableRowDatas.add(rowDatas);
                    }
                } else {
                    // With only the first row locked, the whole first row becomes the header and
                    // body indexes line up with columns directly.
                    mTableFristData.addAll(rowFristDatas);
                    for (int i = 1; i < mTableDatas.size(); i++) {
                        ArrayList<ExcelBean> rowDatas = mTableDatas.get(i);
                        mTableRowDatas.add(rowDatas);
                    }
                }
            } else { // 不锁定第一行
                if (containFristColumn) {
                    // With only the first column locked, the first cell of every row, header row
                    // included, goes to the fixed column; the header row stays in the body at
                    // index 0 and is styled as a header when built.
                    for (int i = 0; i < mTableDatas.size(); i++) {
                        ArrayList<ExcelBean> rowDatas = mTableDatas.get(i);
                        mTableColumnDatas.add(rowDatas.get(0));
                        rowDatas.remove(0);
                        mTableRowDatas.add(rowDatas);
                    }
                } else {
                    for (int i = 0; i < mTableDatas.size(); i++) {
                        ArrayList<ExcelBean> rowDatas = mTableDatas.get(i);
                        mTableRowDatas.add(rowDatas);
                    }
                }
            }
        } else {
            Toast.makeText(mContext, "表格数据为空！", Toast.LENGTH_SHORT).show();
        }
    }

    private void initAnimation() {
        // Spins the icon around its center; with a 500 ms duration and repeat count 2 it runs
        // three times, about 1.5 s, and fillAfter keeps the end angle, which matches the start.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setRepeatCount(2);
        animation.setFillAfter(true);
        lin = new LinearInterpolator();
        animation.setInterpolator(lin);
    }

    private void initView() {
        tv_forecast_last_refresh_time = (TextView) mTableView
                .findViewById(R.id.tv_forecast_last_refresh_time);
        // When time is null the label keeps whatever text the layout gives it.
        if (time != null) {
            tv_forecast_last_refresh_time.setText(time);
        }
        iv_forecast_refreshing = (ImageView) mTableView
                .findViewById(R.id.iv_forecast_refreshing);
        initAnimation();
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts before the callback, so the icon spins even if the
                // listener's work is slow.
                if (mOnRefTimeListener != null) {
                    iv_forecast_refreshing.startAnimation(animation);
                    mOnRefTimeListener.onRefView();
                }
            }
        });
        mColumnTitleView = (TextView) mTableView.findViewById(R.id.lockHeadView_Text);
        View viewFrist = mTableView.findViewById(R.id.zuosshang_youline);
        // The view is given a color resource as its background, which draws the divider at the
        // top-left corner.
        viewFrist.setBackgroundResource(mFristLineBackGroudColor);
        mLockHeadView = (LinearLayout) mTableView.findViewById(R.id.lockHeadView);
        mUnLockHeadView = (LinearLayout) mTableView.findViewById(R.id.unLockHeadView);
        mLockScrollView = (CustomHorizontalScrollView) mTableView
                .findViewById(R.id.lockHeadView_ScrollView);
        mUnLockScrollView = (CustomHorizontalScrollView) mTableView
                .findViewById(R.id.unlockHeadView_ScrollView);
        // Picks one of two scroll containers from the layout; in home mode the bottom layout and
        // its line are also hidden.
        if (ishometouchuan) {
            mTableScrollView = (NestedScrollView) mTableView.findViewById(R.id.home_table_scrollView);
            View buttomLayout = mTableView.findViewById(R.id.buttom_layout);
            buttomLayout.setVisibility(View.GONE);
            View view = mTableView.findViewById(R.id.dibu_line);
            view.setVisibility(View.GONE);
        } else {
            mTableScrollView = (NestedScrollView) mTableView.findViewById(R.id.table_scrollView);
        }
        mTableScrollView.setVisibility(View.VISIBLE);
        mLockHeadView.setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
        mUnLockHeadView.setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
        // A separate header is built only when the first row is locked and widths were measured;
        // otherwise both header containers are hidden, and an unlocked header row is drawn as body
        // row 0.
        if (isLockFristRow && !mColumnMaxWidths.isEmpty()) { // 表头
            if (isLockFristColumn) {
                mLockHeadView.setVisibility(View.VISIBLE);
                mUnLockHeadView.setVisibility(View.GONE);
            } else {
                mLockHeadView.setVisibility(View.GONE);
                mUnLockHeadView.setVisibility(View.VISIBLE);
            }
            // Runs before createTableView, so the header scroll view is added to mScrollViews
            // ahead of the body's.
            creatHeadView();
        } else {
            mLockHeadView.setVisibility(View.GONE);
            mUnLockHeadView.setVisibility(View.GONE);
        }
        createTableView();
    }

    /**
     * 表头行
     */
    @SuppressWarnings("deprecation")
    private void creatHeadView() {
        // With the first column locked, the title cell takes the width of column 0 and the height
        // of row 0, converted from dip to px. The cast assumes the title's parent in the layout is
        // a LinearLayout. The other header cells go into mLockScrollView, which is registered so
        // that its scrolling moves the body too.
        if (isLockFristColumn) {
            mColumnTitleView.setTextColor(ContextCompat.getColor(mContext, mTableHeadTextColor));
            mColumnTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
            mColumnTitleView.setText(mColumnTitle);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mColumnTitleView
                    .getLayoutParams();
            layoutParams.width = DisplayUtil.dip2px(mContext,
                    mColumnMaxWidths.get(0).intValue());
            layoutParams.height = DisplayUtil.dip2px(mContext,
                    mRowMaxHeights.get(0).intValue());
            mColumnTitleView.setLayoutParams(layoutParams);
            createScollview(mLockScrollView, mTableFristData, true);
            mScrollViews.add(mLockScrollView);

            mLockScrollView.setOnScrollChangeListener(new CustomHorizontalScrollView.onScrollChangeListener() {


                @Override
                public void onScrollChanged(HorizontalScrollView scrollView, int scrollX,
                                            int scrollY) {
                    changeAllScrollView(scrollX, scrollY);
                }
            });
        } else {
            // mTableFristData holds the full first row here, so createScollview reads widths from
            // index i rather than i+1.
            createScollview(mUnLockScrollView, mTableFristData, true);
            mScrollViews.add(mUnLockScrollView);
            mUnLockScrollView.setOnScrollChangeListener(new CustomHorizontalScrollView.onScrollChangeListener() {
                @Override
                public void onScrollChanged(HorizontalScrollView scrollView, int scrollX,
                                            int scrollY) {
                    changeAllScrollView(scrollX, scrollY);
                }
            });
        }
    }

    /* 创建表格内容部分 */
    private void createTableView() {
        // Chooses between a fixed-left-column body and a fully scrolling body, matching the split
        // made in initData.
        if (isLockFristColumn) {
            createLockColumnView();
        } else {
            createUnLockColumnView();
        }
    }

    /**
     * The fixed column and the scrolling body are built inside one inflated view added to
     * mTableScrollView, so vertical scrolling moves them together while only the body scrolls
     * sideways.
     */
    private void createLockColumnView() {
        // 添加列属性表头，不进行滚动
        View lock_columnView = LayoutInflater.from(mContext).inflate(
                R.layout.locktablecontentview, null);
        final LinearLayout lockView_Parent = (LinearLayout) lock_columnView
                .findViewById(R.id.lockView_parent);
        final CustomHorizontalScrollView lockScrollView_Parent = (CustomHorizontalScrollView) lock_columnView
                .findViewById(R.id.lockScrollView_parent);
        // mTableColumnDatas and mTableRowDatas were filled in the same loop, so index i refers to
        // the same table row in both lists.
        for (int i = 0; i < mTableColumnDatas.size(); i++) {
            LinearLayout rowView = new LinearLayout(mContext);
            LinearLayout.LayoutParams rowlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            rowView.setLayoutParams(rowlayoutParams);
            final TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // This first color choice is replaced by the block further down, which sets the final
            // text color for every case.
            if (!TextUtils.isEmpty(mTableColumnDatas.get(i).id) && !mTableColumnDatas.get(i).id.startsWith("que")) {
                textView.setTextColor(mContext.getResources().getColor(R.color.color_6294ff));
            } else if (!TextUtils.isEmpty(mTableColumnDatas.get(i).id) && mTableColumnDatas.get(i).isname) {
                textView.setTextColor(ContextCompat.getColor(mContext, mTableNameTextColor));
            }
            textView.setLayoutParams(textViewParams);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
            textView.setText(mTableColumnDatas.get(i).value);
            textView.setGravity(Gravity.CENTER);
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(mTableColumnDatas.get(finalI).id)) {
                        if (mTableColumnDatas.get(finalI).id.startsWith("005")) {
                            //人员的图标详细信息
                            Intent intent = new Intent(mContext, Myinformation.class);
                            SaveTemporaryData.mSmart = "";
                            SaveTemporaryData.detailDyamic = "";
                            SaveTemporaryData.GeneralOne = true;
                            intent.putExtra("userId", mTableColumnDatas.get(finalI).id);
                            mContext.startActivity(intent);
                        } else if (mTableColumnDatas.get(finalI).id.startsWith("que")) {

                        } else {
                            //对象的详细信息
                            Intent intent = new Intent(mContext, BeauInfoActivity.class);
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(mTableColumnDatas.get(finalI).id));
                            intent.putExtra("web", mTableColumnDatas.get(finalI).id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // Every fixed-column cell uses the width measured for column 0.
            layoutParams.width = DisplayUtil.dip2px(mContext,
                    mColumnMaxWidths.get(0).intValue());
            if (isLockFristRow) {
                // nn is the largest number of pieces among this row's multi-line body cells, and
                // the fixed cell is made as tall as that stack. With a row height of 20 dip and nn
                // = 3, the height is 20*3 + 2 = 62 dip, matching three 20 dip pieces with two 1
                // dip separators between them in the body.
                int nn = 1;
                for (int b = 0; b < mTableRowDatas.get(i).size(); b++) {
                    if (mTableRowDatas.get(i).get(b).value.contains("xxxxxxx")) {
                        String[] ss = mTableRowDatas.get(i).get(b).value.split("xxxxxxx", -1);
                        if (nn < ss.length) {
                            nn = ss.length;
                        }
                    }
                }
                layoutParams.height = DisplayUtil.dip2px(mContext, mRowMaxHeights.get(i + 1).intValue() * nn + (nn - 1));
            } else {
                // Without a locked first row, body row i is table row i, so no +1 offset is
                // applied.
                layoutParams.height = DisplayUtil.dip2px(mContext, mRowMaxHeights.get(i).intValue());
            }
            textView.setLayoutParams(layoutParams);
            // Without a locked first row, row 0 is the header and gets header colors. Otherwise a
            // non-empty id without the "que" prefix gets the link color, isname gets the name
            // color, and everything else gets the content color.
            if (!isLockFristRow) {
                if (i == 0) {
                    rowView.setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
                    textView.setTextColor(ContextCompat.getColor(mContext, mTableHeadTextColor));
                } else {
                    rowView.setBackgroundColor(ContextCompat.getColor(mContext, mValueBackGroudColor));
                    textView.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
                }
            } else {
                if (!TextUtils.isEmpty(mTableColumnDatas.get(i).id) && !mTableColumnDatas.get(i).id.startsWith("que")) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_6294ff));
                } else if (mTableColumnDatas.get(i).isname) {
                    textView.setTextColor(ContextCompat.getColor(mContext, mTableNameTextColor));
                } else {
                    textView.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
                }
            }
            // The divider is added before the text, giving each fixed cell a left border.
            View verLine = new View(mContext);
            verLine.setLayoutParams(new ViewGroup.LayoutParams(
                    DisplayUtil.dip2px(mContext, 1), ViewGroup.LayoutParams.MATCH_PARENT));
            verLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
            rowView.addView(verLine);
            rowView.addView(textView);
            // A 1 dip horizontal line follows each fixed row, just as the body adds one after each
            // of its rows, so both sides stay the same height.
            View horizontalLine = new View(mContext);
            horizontalLine.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext,
                    1)));
            horizontalLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
            lockView_Parent.addView(rowView);
            lockView_Parent.addView(horizontalLine);
        }
        // Vertical stack of body rows; it becomes the only child of the horizontal scroll view.
        LinearLayout second_view = new LinearLayout(mContext);
        second_view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        second_view.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mTableRowDatas.size(); i++) {
            final ArrayList<ExcelBean> rowDatas = mTableRowDatas.get(i);
            LinearLayout rowLienarLayout = new LinearLayout(mContext);
            rowLienarLayout.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            rowLienarLayout.setGravity(Gravity.CENTER);
            rowLienarLayout.setOrientation(LinearLayout.HORIZONTAL);
            // Without a locked first row, body row 0 holds the header cells and gets the header
            // background.
            if (!isLockFristRow) {
                if (i == 0) {
                    rowLienarLayout
                            .setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
                }
            }
            for (int j = 0; j < rowDatas.size(); j++) {
                // A multi-line cell becomes a vertical stack of pieces, each one row-height tall
                // and one column wide, with 1 dip separators between pieces but not after the
                // last. The pieces have no click listener.
                if (rowDatas.get(j).value.contains("xxxxxxx")) {
                    LinearLayout cellSingleCellLinearLayout = new LinearLayout(mContext);
                    cellSingleCellLinearLayout.setLayoutParams(new LayoutParams(
                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    cellSingleCellLinearLayout.setGravity(Gravity.CENTER);
                    cellSingleCellLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    String[] ss = rowDatas.get(j).value.split("xxxxxxx", -1);
                    for (int c = 0; c < ss.length; c++) {
                        TextView singleCellTextView = new TextView(mContext);
                        if (!isLockFristRow) {
                            if (i == 0) {
                                singleCellTextView
                                        .setTextColor(ContextCompat.getColor(mContext, mTableHeadTextColor));
                            } else {
                                singleCellTextView
                                        .setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
                                singleCellTextView.setBackgroundResource(mValueBackGroudColor);
                            }
                        } else {
                            singleCellTextView
                                    .setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
                            singleCellTextView.setBackgroundResource(mValueBackGroudColor);
                        }
                        singleCellTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                mTextViewSize);
                        singleCellTextView.setGravity(Gravity.CENTER);
                        singleCellTextView.setText(ss[c]);
                        LinearLayout.LayoutParams layoutParams = new LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        if (isLockFristRow) {
                            layoutParams.height = DisplayUtil.dip2px(mContext,
                                    mRowMaxHeights.get(i + 1).intValue());
                        } else {
                            layoutParams.height = DisplayUtil.dip2px(mContext,
                                    mRowMaxHeights.get(i).intValue());
                        }
                        singleCellTextView.setLayoutParams(layoutParams);
                        // The +1 skips column 0, whose width belongs to the fixed column.
                        singleCellTextView.getLayoutParams().width = DisplayUtil
                                .dip2px(mContext,
                                        mColumnMaxWidths.get(j + 1).intValue());
                        View singleLine = new View(mContext);
                        singleLine.setLayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil
                                .dip2px(mContext, 1)));
                        singleLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                        cellSingleCellLinearLayout.addView(singleCellTextView);
                        if (c != ss.length - 1) {
                            cellSingleCellLinearLayout.addView(singleLine);
                        }
                    }
                    rowLienarLayout.addView(cellSingleCellLinearLayout);
                } else {
                    TextView cellTextView = new TextView(mContext);
                    // Same color rules as the fixed column, with the link color for non-empty ids
                    // that do not start with "que".
                    if (!isLockFristRow) {
                        if (i == 0) {
                            cellTextView.setTextColor(ContextCompat.getColor(mContext, mTableHeadTextColor));
                        } else {
                            if (!TextUtils.isEmpty(rowDatas.get(j).id) && !rowDatas.get(j).id.startsWith("que")) {
                                cellTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_6294ff));
                            } else if (rowDatas.get(j).isname) {
                                cellTextView.setTextColor(ContextCompat.getColor(mContext, mTableNameTextColor));
                            } else {
                                cellTextView.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
                            }
                            cellTextView.setBackgroundResource(mValueBackGroudColor);
                        }
                    } else {
                        if (!TextUtils.isEmpty(rowDatas.get(j).id) && !rowDatas.get(j).id.startsWith("que")) {
                            cellTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_6294ff));
                        } else if (rowDatas.get(j).isname) {
                            cellTextView.setTextColor(ContextCompat.getColor(mContext, mTableNameTextColor));
                        } else {
                            cellTextView.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
                        }
                        cellTextView.setBackgroundResource(mValueBackGroudColor);
                    }
                    cellTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
                    cellTextView.setGravity(Gravity.CENTER);
                    cellTextView.setText(rowDatas.get(j).value);

                    final int finalJ = j;
                    // Empty id: nothing. "005" prefix: clears three SaveTemporaryData fields and
                    // opens Myinformation with the id as userId. "que" prefix: nothing. Any other
                    // id: opens BeauInfoActivity with a URL built from the root URL plus the
                    // object path for the id, the raw id, and FLAG_ACTIVITY_NEW_TASK.
                    cellTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(rowDatas.get(finalJ).id)) {
                                if (rowDatas.get(finalJ).id.startsWith("005")) {
                                    //人员的图标详细信息
                                    Intent intent = new Intent(mContext, Myinformation.class);
                                    SaveTemporaryData.mSmart = "";
                                    SaveTemporaryData.detailDyamic = "";
                                    SaveTemporaryData.GeneralOne = true;
                                    intent.putExtra("userId", rowDatas.get(finalJ).id);
                                    mContext.startActivity(intent);
                                } else if (rowDatas.get(finalJ).id.startsWith("que")) {

                                } else {
                                    //对象的详细信息
                                    Intent intent = new Intent(mContext, BeauInfoActivity.class);
                                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(rowDatas.get(finalJ).id));
                                    intent.putExtra("web", rowDatas.get(finalJ).id);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                }
                            }
                        }
                    });
                    LinearLayout.LayoutParams layoutParams = new LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    // A locked header row sits outside the body, so body row i reads the height at
                    // i+1.
                    if (isLockFristRow) {
                        layoutParams.height = DisplayUtil.dip2px(mContext,
                                mRowMaxHeights.get(i + 1).intValue());
                    } else {
                        layoutParams.height = DisplayUtil.dip2px(mContext,
                                mRowMaxHeights.get(i).intValue());
                    }
                    cellTextView.setLayoutParams(layoutParams);
                    cellTextView.getLayoutParams().width = DisplayUtil.dip2px(
                            mContext, mColumnMaxWidths.get(j + 1).intValue());
                    rowLienarLayout.addView(cellTextView);
                }
                // j never reaches rowDatas.size() inside the loop, so a 1 dip divider follows
                // every cell, including the last.
                if (j != rowDatas.size()) {
                    View verLine = new View(mContext);
                    verLine.setLayoutParams(new ViewGroup.LayoutParams(
                            DisplayUtil.dip2px(mContext, 1),
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    if (!isLockFristRow) {
                        if (i == 0) {
                            // Dividers in an unlocked header row are white against the header
                            // background; other rows use light gray.
                            verLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                        } else {
                            verLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                        }
                    } else {
                        verLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                    }
                    rowLienarLayout.addView(verLine);
                }
            }
            second_view.addView(rowLienarLayout);
            View horizontalLine = new View(mContext);
            horizontalLine.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext,
                    1)));
            horizontalLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
            second_view.addView(horizontalLine);
        }
        lockScrollView_Parent.addView(second_view);
        // Registered with the header's scroll view so that scrolling either one moves the other.
        mScrollViews.add(lockScrollView_Parent);

        lockScrollView_Parent.setOnScrollChangeListener(new CustomHorizontalScrollView.onScrollChangeListener() {

            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int scrollX, int scrollY) {
                changeAllScrollView(scrollX, scrollY);
            }
        });
        // Adding the body to mTableScrollView is the last step; the view tree is complete by the
        // time show() attaches mTableView.
        mTableScrollView.addView(lock_columnView);
    }

    /**
     * Builds the body when the first column is not locked: each whole row scrolls sideways, and
     * column j uses width index j directly, with no offset.
     */
    private void createUnLockColumnView() {
        View unLock_view = LayoutInflater.from(mContext).inflate(
                R.layout.unlocktablecontentview, null);
        final CustomHorizontalScrollView UnLockScrollView_Parent = (CustomHorizontalScrollView) unLock_view
                .findViewById(R.id.unlockScrollView_parent);
        LinearLayout second_view = new LinearLayout(mContext);
        second_view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        second_view.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < mTableRowDatas.size(); i++) {
            final ArrayList<ExcelBean> rowDatas = mTableRowDatas.get(i);
            LinearLayout rowLienarLayout = new LinearLayout(mContext);
            rowLienarLayout.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            rowLienarLayout.setGravity(Gravity.CENTER);
            rowLienarLayout.setOrientation(LinearLayout.HORIZONTAL);
            // As in the locked-column body, row 0 acts as the header when the first row is not
            // locked.
            if (!isLockFristRow) {
                if (i == 0) {
                    rowLienarLayout
                            .setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
                }
            }
            for (int j = 0; j < rowDatas.size(); j++) {
                TextView cellTextView = new TextView(mContext);
                if (!isLockFristRow) {
                    if (i == 0) {
                        cellTextView.setTextColor(ContextCompat.getColor(mContext, mTableHeadTextColor));
                    } else {
                        if (!TextUtils.isEmpty(rowDatas.get(j).id) && !rowDatas.get(j).id.startsWith("que")) {
                            cellTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_6294ff));
                        } else if (rowDatas.get(j).isname) {
                            cellTextView.setTextColor(ContextCompat.getColor(mContext, mTableNameTextColor));
                        } else {
                            cellTextView.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
                        }
                        cellTextView.setBackgroundResource(mValueBackGroudColor);
                    }
                } else {
                    if (!TextUtils.isEmpty(rowDatas.get(j).id) && !rowDatas.get(j).id.startsWith("que")) {
                        cellTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_6294ff));
                    } else if (rowDatas.get(j).isname) {
                        cellTextView.setTextColor(ContextCompat.getColor(mContext, mTableNameTextColor));
                    } else {
                        cellTextView.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
                    }
                    cellTextView.setBackgroundResource(mValueBackGroudColor);
                }
                cellTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
                cellTextView.setGravity(Gravity.CENTER);
                cellTextView.setText(rowDatas.get(j).value);
                final int finalJ = j;
                // Same prefix dispatch as the other cells: "005" opens the person screen, "que"
                // and empty ids do nothing, anything else opens the object detail screen.
                cellTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!TextUtils.isEmpty(rowDatas.get(finalJ).id)) {
                            if (rowDatas.get(finalJ).id.startsWith("005")) {
                                //人员的图标详细信息
                                Intent intent = new Intent(mContext, Myinformation.class);
                                SaveTemporaryData.mSmart = "";
                                SaveTemporaryData.detailDyamic = "";
                                SaveTemporaryData.GeneralOne = true;
                                intent.putExtra("userId", rowDatas.get(finalJ).id);
                                mContext.startActivity(intent);
                            } else if (rowDatas.get(finalJ).id.startsWith("que")) {

                            } else {
                                //对象的详细信息
                                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                                intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(rowDatas.get(finalJ).id));
                                intent.putExtra("web", rowDatas.get(finalJ).id);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Header-offset rule again: a locked header row uses height index 0, so body row i
                // uses i+1.
                if (isLockFristRow) {
                    layoutParams.height = DisplayUtil.dip2px(mContext,
                            mRowMaxHeights.get(i + 1).intValue());
                } else {
                    layoutParams.height = DisplayUtil.dip2px(mContext,
                            mRowMaxHeights.get(i).intValue());
                }
                cellTextView.setLayoutParams(layoutParams);
                cellTextView.getLayoutParams().width = DisplayUtil.dip2px(mContext,
                        mColumnMaxWidths.get(j).intValue());
                rowLienarLayout.addView(cellTextView);
                // Unlike the locked-column body, no divider is added after the last cell in a row.
                if (j != rowDatas.size() - 1) {
                    View verLine = new View(mContext);
                    verLine.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil
                            .dip2px(mContext, 1), ViewGroup.LayoutParams.MATCH_PARENT));
                    // Body dividers are black when the first row is not locked and light gray when
                    // it is; a header row drawn in the body gets white dividers.
                    if (!isLockFristRow) {
                        if (i == 0) {
                            verLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                        } else {
                            verLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
                        }
                    } else {
                        verLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                    }
                    rowLienarLayout.addView(verLine);
                }
            }
            second_view.addView(rowLienarLayout);
            View horizontalLine = new View(mContext);
            horizontalLine.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext,
                    1)));
            horizontalLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
            second_view.addView(horizontalLine);
        }
        // The row stack is the scroll view's only child; the view is then registered so header and
        // body stay in sync.
        UnLockScrollView_Parent.addView(second_view);
        mScrollViews.add(UnLockScrollView_Parent);

        UnLockScrollView_Parent.setOnScrollChangeListener(new CustomHorizontalScrollView.onScrollChangeListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int scrollX, int scrollY) {
                changeAllScrollView(scrollX, scrollY);
            }
        });
        mTableScrollView.addView(unLock_view);
    }

    /**
     * 功能:同步所有横向滚动视图的滚动位置
     */
    private void changeAllScrollView(int scrollX, int scrollY) {
        // Reports the offset to the listener first, then applies it to each registered scroll
        // view, including the one that fired.
        if (mScrollViews.size() > 0) {
            if (mTableViewListener != null) {
                mTableViewListener.onTableViewScrollChange(scrollX, scrollY);
            }
            for (int i = 0; i < mScrollViews.size(); i++) {
                mScrollViews.get(i).scrollTo(scrollX, scrollY);
            }
        }
    }

    /**
     * 功能:透过TextView和text内容计算单元格宽度，返回dip值
     */
    private int measureTextWidth(TextView textView, String text) {
        // Returns margins plus text width in dip, padded by 3 and clamped to the column limits.
        // With min 70 and max 100: 40 becomes 73, 85 becomes 88, and 150 becomes 103. A null
        // TextView gives 0.
        if (textView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView
                    .getLayoutParams();
            int width = DisplayUtil.px2dip(mContext, layoutParams.leftMargin)
                    + DisplayUtil.px2dip(mContext, layoutParams.rightMargin)
                    + getTextViewWidth(textView, text);
            if (width <= minColumnWidth) {
                width = minColumnWidth + 3;
            } else if (width > minColumnWidth && width <= maxColumnWidth) {
                width = width + 3;
            } else {
                width = maxColumnWidth + 3;
            }
            return width;
        } else {
            return 0;
        }
    }

    /**
     * Clamps the measured text height to [minRowHeight, maxRowHeight]; with the defaults 20 and
     * 60, a height of 15 becomes 20, 45 stays 45, and 80 becomes 60. A null TextView gives 0.
     */
    private int measureTextHeight(TextView textView, String text) {
        if (textView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView
                    .getLayoutParams();
            int height = getTextViewHeight(textView, text);
            if (height < minRowHeight) {
                height = minRowHeight;
            } else if (height >= minRowHeight && height < maxRowHeight) {
                height = height;
            } else {
                height = maxRowHeight;
            }

            return height;
        } else {
            return 0;
        }
    }

    @SuppressWarnings("deprecation")
    private int getTextViewHeight(TextView textView, String text) {
        if (textView != null) {
            int measureTextWidth = measureTextWidth(textView, text);
            TextPaint paint = textView.getPaint();
            StaticLayout staticLayout = new StaticLayout(text, paint,
                    DisplayUtil.dip2px(mContext, measureTextWidth),
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            return DisplayUtil.px2dip(mContext, staticLayout.getHeight());
        } else {
            return 0;
        }
    }

    /**
     * Measures the text in px with the TextView's paint, truncates it to int and converts it to
     * dip.
     */
    private int getTextViewWidth(TextView textView, String text) {
        if (textView != null) {
            TextPaint paint = textView.getPaint();
            int width = (int) paint.measureText(text);
            return DisplayUtil.px2dip(mContext, width);
        } else {
            return 0;
        }
    }

    /**
     * Fills the given scroll view with one horizontal row of cells. Header cells get header text
     * colors and no background; other cells use the body color rules. A HorizontalScrollView takes
     * only one child, so this can be called once per scroll view.
     */
    private void createScollview(HorizontalScrollView mScrollView,
                                 final List<ExcelBean> datas, boolean isHead) {
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < datas.size(); i++) {
            TextView textView = new TextView(mContext);
            if (isHead) {
                textView.setTextColor(ContextCompat.getColor(mContext, mTableHeadTextColor));
            } else {
                if (!TextUtils.isEmpty(datas.get(i).id) && !datas.get(i).id.startsWith("que")) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_6294ff));
                } else if (datas.get(i).isname) {
                    textView.setTextColor(ContextCompat.getColor(mContext, mTableNameTextColor));
                } else {
                    textView.setTextColor(ContextCompat.getColor(mContext, mTableContentTextColor));
                }
                textView.setBackgroundResource(mValueBackGroudColor);
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
            textView.setGravity(Gravity.CENTER);
            textView.setText(datas.get(i).value);
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(datas.get(finalI).id)) {
                        if (datas.get(finalI).id.startsWith("005")) {
                            //人员的图标详细信息
                            Intent intent = new Intent(mContext, Myinformation.class);
                            SaveTemporaryData.mSmart = "";
                            SaveTemporaryData.detailDyamic = "";
                            SaveTemporaryData.GeneralOne = true;
                            intent.putExtra("userId", datas.get(finalI).id);
                            mContext.startActivity(intent);
                        } else if (datas.get(finalI).id.startsWith("que")) {

                        } else {
                            //对象的详细信息
                            Intent intent = new Intent(mContext, BeauInfoActivity.class);
                            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(datas.get(finalI).id));
                            intent.putExtra("web", datas.get(finalI).id);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
            textView.setLayoutParams(new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // With the first column locked, the data starts at table column 1, so the width index
            // is i+1.
            if (isLockFristColumn) {
                layoutParams.width = DisplayUtil.dip2px(mContext,
                        mColumnMaxWidths.get(i + 1).intValue());
            } else {
                layoutParams.width = DisplayUtil.dip2px(mContext,
                        mColumnMaxWidths.get(i).intValue());
            }
            linearLayout.addView(textView);
            // This holds for every i in the loop, so a divider follows each cell; header dividers
            // use mFristLineBackGroudColor.
            if (i != datas.size()) {
                View verLine = new View(mContext);
                verLine.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil
                        .dip2px(mContext, 1), ViewGroup.LayoutParams.MATCH_PARENT));
                if (isHead) {
                    verLine.setBackgroundColor(ContextCompat.getColor(mContext, mFristLineBackGroudColor));
                } else {
                    verLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.light_gray));
                }
                linearLayout.addView(verLine);
            }
        }
        mScrollView.addView(linearLayout);
    }

    /**
     * 设置是否锁定表头
     */
    public LockTableView setLockFristRow(boolean isLockFristRow) {
        // Read during initData and initView, so it must be set before show() to take effect; like
        // the other setters, it returns this for chaining.
        this.isLockFristRow = isLockFristRow;
        return this;
    }

    /**
     * 设置是否使用首页的滚动容器并隐藏底部栏
     */
    public LockTableView setisHomeTouChuan(boolean isHome) {
        // Chooses which scroll container in the layout hosts the body, and whether the bottom bar
        // and line are hidden.
        this.ishometouchuan = isHome;
        return this;
    }

    /**
     * 设置是否锁定第一列
     */
    public LockTableView setLockFristColumn(boolean isLockFristColumn) {
        this.isLockFristColumn = isLockFristColumn;
        return this;
    }

    /**
     * 设置最大列宽
     */
    public LockTableView setMaxColumnWidth(int maxColumnWidth) {
        // Upper bound in dip used by measureTextWidth; the widest a column can be is this value
        // plus 3.
        this.maxColumnWidth = maxColumnWidth;
        return this;
    }


    /**
     * 设置最小列宽
     */
    public LockTableView setMinColumnWidth(int minColumnWidth) {
        // Lower bound in dip; a column is never narrower than this value plus 3.
        this.minColumnWidth = minColumnWidth;
        return this;
    }

    /**
     * 设置第一行的背景颜色
     */
    public LockTableView setFristRowBackGroudColor(int mFristRowBackGroudColor) {
        // Expects a color resource id, since it is passed to ContextCompat.getColor.
        this.mFristRowBackGroudColor = mFristRowBackGroudColor;
        return this;
    }

    public LockTableView setFristLineBackGroudColor(
            int mFristLineBackGroudColor) {
        // Expects a color resource id: it is used both as a background resource and with
        // ContextCompat.getColor.
        this.mFristLineBackGroudColor = mFristLineBackGroudColor;
        return this;
    }

    public LockTableView setValueBackGroudColor(int mValueBackGroudColor) {
        this.mValueBackGroudColor = mValueBackGroudColor;
        return this;
    }

    /**
     * 用户设置该空表格填充的默认值
     */
    public LockTableView setNullableString(String nullableString) {
        // Used while cleaning and padding rows in initData, so it must be set before show().
        this.mNullableString = nullableString;
        return this;
    }

    /**
     * 设置文本的字体大小
     */
    public LockTableView setTextViewSize(int mTextViewSize) {
        // In sp; changes both measurement and display, so column widths and row heights follow the
        // new size.
        this.mTextViewSize = mTextViewSize;
        return this;
    }

    /**
     * 设置刷新时间文本
     */
    public LockTableView setRefTime(String mRefTime) {
        this.mRefTime = mRefTime;
        return this;
    }

    public LockTableView setTableHeadTextColor(int mTableHeadTextColor) {
        this.mTableHeadTextColor = mTableHeadTextColor;
        return this;
    }

    /**
     * 设置名称字段的文字颜色
     */
    public LockTableView setTableNameTextColor(int mTableNameTextColor) {
        this.mTableNameTextColor = mTableNameTextColor;
        return this;
    }

    public LockTableView setTableContentTextColor(int mTableContentTextColor) {
        this.mTableContentTextColor = mTableContentTextColor;
        return this;
    }

    /**
     * 设置表格内容的最大高度
     */
    public LockTableView setMaxRowHeight(int maxRowHeight) {
        // Upper bound in dip for a single row height; a multi-line cell can still make a
        // fixed-column cell taller than this.
        this.maxRowHeight = maxRowHeight;
        return this;
    }

    /**
     * 设置表格内容的最小高度
     */
    public LockTableView setMinRowHeight(int minRowHeight) {
        // Lower bound in dip used by measureTextHeight.
        this.minRowHeight = minRowHeight;
        return this;
    }

    public LockTableView setTableViewListener(
            OnTableViewListener mTableViewListener) {
        this.mTableViewListener = mTableViewListener;
        return this;
    }

    public LockTableView setRefTimeListener(
            OnRefTimeListener mOnRefTimeListener) {
        this.mOnRefTimeListener = mOnRefTimeListener;
        return this;
    }

    /**
     * 功能:获得每一列的最大宽度集合
     */
    public ArrayList<Integer> getColumnMaxWidths() {
        // Returns the live list, which is empty until show() has run; body column j maps to entry
        // j+1 when the first column is locked.
        return this.mColumnMaxWidths;
    }

    /**
     * 功能:获得每一行的最大高度集合
     */
    public ArrayList<Integer> getRowMaxHeights() {
        // Returns the live list with one entry per input row, filled by show().
        return this.mRowMaxHeights;
    }

    /**
     * 功能:获得固定表头
     */
    public LinearLayout getLockHeadView() {
        return this.mLockHeadView;
    }

    /**
     * 功能:获得移动的表头
     */
    public LinearLayout getUnLockHeadView() {
        return this.mUnLockHeadView;
    }

    /**
     * 功能:获得移动的表头和所有的表格集合
     */
    public ArrayList<HorizontalScrollView> getScrollViews() {
        // Returns the live list of synced horizontal scroll views, header first when a header was
        // built.
        return this.mScrollViews;
    }

    //定义接口，监听控件滑动动作
    public interface OnTableViewListener {
        /**
         * Called with the new offset from whichever scroll view moved, before the others are
         * scrolled to match.
         */
        public void onTableViewScrollChange(int scrollX, int scrollY);
    }

    public interface OnRefTimeListener {
        /**
         * Called after the refresh icon's spin starts, on each tap of the icon.
         */
        public void onRefView();
    }
}
