/*
 * Draws a sales funnel: setDates2 turns a list of Values into a column of coloured blocks whose
 * heights share MaxHeight in proportion to each row's value. It adds a name-and-amount label per
 * row on the right, spaced evenly down the funnel, and builds one bent Path per row from its block
 * to its label for SalesFunnelLineView to draw. Rows are handled in list order, and each row's
 * block must be measured before its label and line are built, because the line reads the heights
 * of that block and of every block above it.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.dashboarddetail2.Values;
import com.zentario.mobile.util.dashboardutil.PxUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SalesFunnelYbbLayout2 extends RelativeLayout {

    private Context mcontext;

    private int MaxHeight;
    /**
     * Base funnel height in dp, enough for minnum rows; setDates2 grows it for each row beyond
     * that.
     */
    private int MacHeightDP = 260;
    private int MaxWith;
    private int maginLeft = 40;
    /**
     * Widths in dp: leftWith is the block column, maginLeft the gap before the labels, rightWith
     * the label area; their sum sets lineView's width.
     */
    private int leftWith = 175;
    private int rightWith = 80;
    /**
     * Sum of every row's value cut to a whole number; it is only non-zero while setDates2 sizes
     * the blocks, and is reset to 0 afterwards.
     */
    private long MaxMoney;
    LinearLayout leftLayout;
    RelativeLayout salesAllLayout;
    LayoutInflater inflater;
    SalesFunnelLineView lineView;
    ImageView leftImageMoceng;
    private int counts;//一共有多少笔
    ItemListener itemListener;
    List<Values> lists;
    //多少高
    List<Integer> leftHeight = new ArrayList<>();
    //获取path，方便画线
    List<Path> pathList = new ArrayList<>();
    int oneHeight;//右侧每一块的高度
    private String smartMoney = "";
    private int minnum=6;//至少放下六个。

    public SalesFunnelYbbLayout2(Context context) {
        this(context, null);
    }

    public SalesFunnelYbbLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor turns drawing on; the three-argument one leaves the default.
        this.setWillNotDraw(false);
        this.mcontext = context;
        MaxHeight = PxUtils.dpToPx(MacHeightDP, context);

        inflater = LayoutInflater.from(context);
        setView();

    }

    public SalesFunnelYbbLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mcontext = context;
        MaxHeight = PxUtils.dpToPx(MacHeightDP, context);
        inflater = LayoutInflater.from(context);
        setView();

    }

    private void setView() {

        // Inflates the fixed children into this layout; the lookups below must find them before
        // setDates2 can add them back.
        inflater.inflate(R.layout.sales_funnel_layout, this);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        leftImageMoceng = (ImageView) findViewById(R.id.left_image_moceng);
        salesAllLayout = (RelativeLayout) findViewById(R.id.sales_all_layout);

        lineView = (SalesFunnelLineView) findViewById(R.id.lineview_sales);
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_A3B4D2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);//设置画笔粗细

    }

    /**
     * 根据数据计算左边的宽高
     *
     * @param lists
     */
    public void setDates2(List<Values> lists, ItemListener itemListener) {

        // Null or empty input returns at once and leaves the previous funnel unchanged.
        if (lists == null || lists.size() == 0) {
            return;
        }
        this.lists = lists;
        this.itemListener = itemListener;
        counts = lists.size();
        MaxHeight = PxUtils.dpToPx(MacHeightDP, mcontext);
        if(counts>minnum){
            // More than six rows adds 40dp per extra row, e.g. 8 rows gives 260 + 2 * 40 = 340dp.
            // Each call starts again from 260dp, so a later, shorter call lowers MaxHeight.
            MaxHeight = PxUtils.dpToPx(MacHeightDP, mcontext)+(counts-minnum)*PxUtils.dpToPx(40, mcontext);
        }
        // 175 + 40 + 80 = 295dp, so lineView is wide enough for lines to reach the label column.
        MaxWith = PxUtils.dpToPx(leftWith + maginLeft + rightWith, mcontext);

        MaxMoney = 0;
        leftLayout.removeAllViews();
        for (int i = 0; i < lists.size(); i++) {
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setGroupingUsed(false); // false 没有千位符
            String moneyStr = numberFormat.format(lists.get(i).getStatisticvalue());
            // The cast drops the fraction, so 99.9 counts as 99; jisuanHeight cuts each value the
            // same way, so the row shares match this total.
            long bigemoney = Long.valueOf((long) lists.get(i).getStatisticvalue());
            MaxMoney += bigemoney;
        }
        leftLayout.removeAllViews();
        pathList.clear();
        // Clearing everything drops the labels from an earlier call; the three fixed children are
        // then added back, with lineView last so it is drawn above the blocks and the image.
        salesAllLayout.removeAllViews();
        salesAllLayout.addView(leftLayout);
        salesAllLayout.addView(leftImageMoceng);
        salesAllLayout.addView(lineView);
        // drawLine reads leftHeight by row index, so it must start empty.
        leftHeight.clear();
        for (int i = 0; i < lists.size(); i++) {
            // Block first, then label: the drawLine call inside rightText reads leftHeight for
            // this row and for every row above it.
            jisuanHeight(i);
            rightText(i);
        }
        MaxMoney = 0;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = MaxHeight;
        layoutParams.width = PxUtils.dpToPx(leftWith, mcontext);
        // The image covers the block column at the full funnel height.
        leftImageMoceng.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.height = MaxHeight;
        layoutParams2.width = MaxWith;
        lineView.setLayoutParams(layoutParams2);
        // All paths are handed over at once, after every row has added its own.
        lineView.drawLine(pathList);

    }


    /**
     * Gives a row a block whose height is its value's share of MaxHeight, cut to whole pixels:
     * values 300 and 100 with MaxHeight 400px give 300px and 100px. If every value is 0 the share
     * is 0/0, which is NaN and casts to height 0.
     */
    private void jisuanHeight(final int position) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false); // false 没有千位符
        String moneyStr = numberFormat.format(lists.get(position).getStatisticvalue());
        Float fs = (float) Long.valueOf((long) lists.get(position).getStatisticvalue());
        float f = fs / MaxMoney;
        int height = (int) (MaxHeight * f);
        View view = new View(mcontext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        // The ten colours repeat, e.g. row 12 gives 12 % 10 = 2 and so color_yibiaoban3.
        view.setBackgroundColor(getColorBg(position % 10));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a block reports its row index to the listener passed to setDates2.
                itemListener.clickItem(position);
            }
        });
        leftLayout.addView(view);
        leftHeight.add(height);
    }

    /**
     * 获取背景颜色
     *
     * @param num0to9
     * @return
     */
    private int getColorBg(int num0to9) {
        // Any value outside 0 to 9 keeps this first colour.
        int colorInt = getResources().getColor(R.color.color_yibiaoban1);
        switch (num0to9) {
            case 0:
                colorInt = getResources().getColor(R.color.color_yibiaoban1);
                break;
            case 1:
                colorInt = getResources().getColor(R.color.color_yibiaoban2);
                break;
            case 2:
                colorInt = getResources().getColor(R.color.color_yibiaoban3);
                break;
            case 3:
                colorInt = getResources().getColor(R.color.color_yibiaoban4);
                break;
            case 4:
                colorInt = getResources().getColor(R.color.color_yibiaoban5);
                break;
            case 5:
                colorInt = getResources().getColor(R.color.color_yibiaoban6);
                break;
            case 6:
                colorInt = getResources().getColor(R.color.color_yibiaoban7);
                break;
            case 7:
                colorInt = getResources().getColor(R.color.color_yibiaoban8);
                break;
            case 8:
                colorInt = getResources().getColor(R.color.color_yibiaoban9);
                break;
            case 9:
                colorInt = getResources().getColor(R.color.color_yibiaoban10);
                break;

            default:
                break;
        }
        return colorInt;

    }

    private void rightText(int tag) {
        //根据左侧计算右侧的位置
        View view = inflater.inflate(R.layout.sales_funnel_right_layout, null);
        TextView name = (TextView) view.findViewById(R.id.sales_right_name);
        TextView jine = (TextView) view.findViewById(R.id.sales_right_jine);
        // Amounts show exactly two decimals, rounded half up and without grouping, so 1234.5 is
        // shown as (1234.50).
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        numberFormat.setGroupingUsed(false); // false 没有千位符
        String smartMoneyStr = numberFormat.format(lists.get(tag).getStatisticvalue());
        name.setText(lists.get(tag).getGroup1());
        jine.setText("(" + smartMoneyStr + ")");
        // Integer division, so 260px over 3 rows gives 86px slots; labels use these equal slots
        // whatever the block heights are.
        oneHeight = MaxHeight / counts;//右侧每一块的高度
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RIGHT_OF, leftLayout.getId());
        layoutParams.leftMargin = PxUtils.dpToPx(maginLeft, mcontext);
        // Each label sits right of leftLayout, one slot lower per row plus 8dp, so row 2 with 86px
        // slots starts 172px + 8dp down.
        layoutParams.topMargin = oneHeight * tag + PxUtils.dpToPx(8, mcontext);
        view.setLayoutParams(layoutParams);
        salesAllLayout.addView(view);
        //画线
        drawLine(tag);
    }

    Paint paint;

    /**
     * 画线
     *
     * @param i
     */
    private void drawLine(int i) {
        //线条的开始点
        int startX;
        // The start point is 20% down into row i's block plus 5dp, below all blocks above it: with
        // heights 300 and 100px, row 1 starts at 300 + 20px + 5dp.
        int startY;
        int endX;
        int endY;
        //从上到下方便画
        startY = (int) (leftHeight.get(i) * 0.2) + PxUtils.dpToPx(5, mcontext);//5是安全值
        for (int j = 0; j < i; j++) {
            startY += leftHeight.get(j);
        }
        // The start moves left by neixian(startY), so lower rows start further in from the
        // column's right edge.
        startX = PxUtils.dpToPx(leftWith, mcontext) - neixian(startY);
        endX = PxUtils.dpToPx(leftWith, mcontext) + PxUtils.dpToPx(maginLeft, mcontext);
        // endY lies 8dp below the label's top margin set in rightText.
        endY = oneHeight * i + PxUtils.dpToPx(16, mcontext);
        Path path = new Path();
        path.moveTo(startX, startY);
        // The path runs 8dp right, then diagonally to leftWith + 30dp (the inset cancels out),
        // then straight across to the label column at endX.
        path.lineTo(startX + PxUtils.dpToPx(8, mcontext), startY);
        path.lineTo(startX + PxUtils.dpToPx(30, mcontext) + neixian(startY), endY);
        path.lineTo(endX, endY);
        pathList.add(path);
    }

    /**
     * 左侧内缩的长度
     *
     * @param startY
     * @return
     */
    private int neixian(int startY) {
        long liN;
        // The inset grows linearly with startY and reaches 30% of the column width at 87% of
        // MaxHeight: with a 175px column and MaxHeight 400px, startY 174px gives 52.5 / 348 * 174
        // = 26px.
        liN = (long) (MaxHeight * 0.870);
        float fN;
        fN = (float) (PxUtils.dpToPx(leftWith, mcontext) * 0.3);
        float fm = fN / liN * startY;
        return (int) fm;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Receives the row index of a tapped block.
     */
    public interface ItemListener {
        void clickItem(int tag);
    }


}
