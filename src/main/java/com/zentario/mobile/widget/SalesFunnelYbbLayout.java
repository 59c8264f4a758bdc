/*
 * Draws a clickable funnel from numeric data items: each item becomes a colored bar sized by its
 * share of the total, a label with its name and plain number, and a connector line from bar to
 * label. setDates sums the values, then for each index builds the bar (jisuanHeight, which also
 * routes taps to the caller's ItemListener) and the label (rightText, which calls drawLine). The
 * collected Paths go to SalesFunnelLineView. Labels sit at a fixed 40dp gap, so every connector
 * ends at the same x.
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
import com.zentario.mobile.entity.dashboarddetail.LouDouBean;
import com.zentario.mobile.util.dashboardutil.PxUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class SalesFunnelYbbLayout extends RelativeLayout {
    LayoutInflater inflater;
    LinearLayout leftLayout;
    ImageView leftImageMoceng;
    Paint paint;
    /**
     * Grows in setDates by 40dp for each item beyond minnum.
     */
    private int MaxHeight;//左侧最大的高度，px
    private  int MacHeightDP =260;//最大的高度dp
    private  int maginLeft=40;//右侧View与左侧View的间距
    private  int leftWith=175;//左侧View宽度
    private  int rightWith=80;//右侧字宽度
    private int MaxWith;//整个view最大宽度 左+间距+右 宽度
    private  String smartMoney ="";
    /**
     * Sum of the truncated values, used as the divisor for bar heights; zeroed again at the end of
     * setDates.
     */
    private long MaxMoney;//漏斗中的总金额
    List<LouDouBean.DataBeanX.DataBean> lists;
    public SalesFunnelYbbLayout(Context context) {
        this(context, null);
    }
    private Context mcontext;
    private int minnum=6;
    /**
     * setWillNotDraw(false) lets this ViewGroup's onDraw run, and MaxHeight gets its base value
     * before any data arrives.
     */
    public SalesFunnelYbbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.mcontext = context;
        MaxHeight=PxUtils.dpToPx(MacHeightDP,mcontext);
        inflater = LayoutInflater.from(context);
        setView();
    }
    public SalesFunnelYbbLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mcontext = context;
        MaxHeight=PxUtils.dpToPx(MacHeightDP,mcontext);
        inflater = LayoutInflater.from(context);
        setView();
    }
    RelativeLayout salesAllLayout;
    SalesFunnelLineView lineView;
    private void setView() {
        inflater.inflate(R.layout.sales_funnel_layout, this);
        leftLayout = (LinearLayout) findViewById(R.id.left_layout);
        leftImageMoceng= (ImageView)findViewById(R.id.left_image_moceng);
        salesAllLayout= (RelativeLayout)findViewById(R.id.sales_all_layout);
        lineView = (SalesFunnelLineView)findViewById(R.id.lineview_sales);

        /*添加线*/
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_A3B4D2));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }
    private  int counts;
    /**
     * A null or empty list returns early, keeping the previous funnel and the previous listener.
     * itemListener is stored before any bar is built and is called on every tap, so it must be
     * non-null whenever the bars can be clicked.
     */
    public void setDates(List<LouDouBean.DataBeanX.DataBean> louDous, ItemListener itemListener){
        if (louDous == null || louDous.size() == 0) {
            return;
        }
        lists=louDous;
        this.itemListener=itemListener;
        counts=louDous.size();
        // Example at density 3: 9 items give 260dp + 3 × 40dp = 380dp, i.e. 1140px.
        if(counts>minnum){
            MaxHeight=PxUtils.dpToPx(MacHeightDP,mcontext)+(counts-minnum)*PxUtils.dpToPx(40,mcontext);
        }else{
            MaxHeight=PxUtils.dpToPx(MacHeightDP,mcontext);
        }
        MaxWith=PxUtils.dpToPx(leftWith+maginLeft+rightWith,mcontext);
        MaxMoney =0;
        leftLayout.removeAllViews();
        for(int i=0;i<louDous.size();i++){//计算总金额

            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setGroupingUsed(false);
            String s = numberFormat.format(louDous.get(i).getValue());
            // The cast truncates toward zero, so a value of 99.9 adds 99 to the total.
            long y= (long) louDous.get(i).getValue();
            MaxMoney+=y;
        }
        leftLayout.removeAllViews();
        pathList.clear();
        // Clearing salesAllLayout drops the previous labels; the three permanent children are
        // re-added in drawing order, under the new labels.
        salesAllLayout.removeAllViews();
        salesAllLayout.addView(leftLayout);
        salesAllLayout.addView(leftImageMoceng);
        salesAllLayout.addView(lineView);
        leftHeight.clear();
        // jisuanHeight must fill leftHeight[j] before rightText, which sets oneHeight and then
        // calls drawLine, which reads both.
        for(int j=0;j<louDous.size();j++){
            jisuanHeight(j);
            rightText(j);
        }

        MaxMoney=0;
        RelativeLayout.LayoutParams yingxiangParm= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        yingxiangParm.height=MaxHeight;
        yingxiangParm.width=PxUtils.dpToPx(leftWith,mcontext);
        leftImageMoceng.setLayoutParams(yingxiangParm);

        RelativeLayout.LayoutParams CashFlowViewParm = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        CashFlowViewParm.height=MaxHeight;
        CashFlowViewParm.width=MaxWith;
        lineView.setLayoutParams(CashFlowViewParm);
        // lineView keeps this same list object, so the next call's pathList.clear() also empties
        // it.
        lineView.drawLine(pathList);
    }

    /**
     * Receives the zero-based index of the tapped bar, matching its position in the list passed to
     * setDates.
     */
    public interface ItemListener{
        void clickItem(int position);
    }
    ItemListener itemListener;
    int oneHeight;
    List<Integer> leftHeight=new ArrayList<>();
    List<Path> pathList=new ArrayList<>();
    /**
     * Height is value / MaxMoney × MaxHeight, truncated: with MaxHeight 780 and values 300 and
     * 100, the bars are 585 and 195px. An all-zero list gives NaN, which the cast turns into 0.
     */
    private void jisuanHeight(int position) {//画左侧的图形
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        String s = numberFormat.format(lists.get(position).getValue());
         long y = Long.valueOf((long) lists.get(position).getValue());
        float ebi = (float) y / (float) MaxMoney;//占比
        int spHeight = (int) ((float) MaxHeight * ebi);
        View divider = new View(mcontext);
        LinearLayout.LayoutParams divider_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        divider_params.height = spHeight;
        divider.setLayoutParams(divider_params);
        divider.setBackgroundColor(getColorBg(position % 10));
        // The index is copied into a final local so the anonymous listener can capture it.
        final int  pos=position;
        divider.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so the listener from the latest setDates call
                // receives the tap.
                SalesFunnelYbbLayout.this.itemListener.clickItem(pos);
            }
        });
        leftLayout.addView(divider);
        leftHeight.add(spHeight);
    }
    /**
     * Colors repeat every ten items because callers pass position % 10; values outside 0–9 fall
     * back to the first color.
     */
    private  int  getColorBg(int i){//背景颜色
        int reid= getResources().getColor(R.color.color_yibiaoban1);
        switch (i) {
            case 0:
                reid=getResources().getColor(R.color.color_yibiaoban1);
                break;
            case 1:
                reid=getResources().getColor(R.color.color_yibiaoban2);
                break;
            case 2:
                reid=getResources().getColor(R.color.color_yibiaoban3);
                break;
            case 3:
                reid=getResources().getColor(R.color.color_yibiaoban4);
                break;
            case 4:
                reid=getResources().getColor(R.color.color_yibiaoban5);
                break;
            case 5:
                reid=getResources().getColor(R.color.color_yibiaoban6);
                break;
            case 6:
                reid=getResources().getColor(R.color.color_yibiaoban7);
                break;
            case 7:
                reid=getResources().getColor(R.color.color_yibiaoban8);
                break;
            case 8:
                reid=getResources().getColor(R.color.color_yibiaoban9);
                break;
            case 9:
                reid=getResources().getColor(R.color.color_yibiaoban10);
                break;
        }
        return  reid;
    }
    private void rightText(int position) {//画右侧的图形
        View rightView = inflater.inflate(R.layout.sales_funnel_right_layout, null);
        TextView messageView = (TextView) rightView.findViewById(R.id.sales_right_name);
        TextView jineView = (TextView) rightView.findViewById(R.id.sales_right_jine);
        // Grouping is off and the default locale applies, so 1234567.5 shows as (1234567.5) where
        // the decimal separator is a dot; at most three fraction digits are kept by default.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        String s = numberFormat.format(lists.get(position).getValue());
        messageView.setText(lists.get(position).getName());
        jineView.setText("(" + s + ")");
        // Rows are evenly spaced whatever the bar heights; 1140px and 9 items give 126px per row.
        oneHeight=MaxHeight/counts;
        LayoutParams addParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addParams.addRule(RelativeLayout.RIGHT_OF,leftLayout.getId());
        // Every label gets the same 40dp gap, so the labels line up in one column.
        addParams.leftMargin=PxUtils.dpToPx(maginLeft,mcontext);
        addParams.topMargin=oneHeight*position+PxUtils.dpToPx(8,mcontext);
        rightView.setLayoutParams(addParams);
        salesAllLayout.addView(rightView);
        drawLine(position);
    }
    /**
     * The start point is the top of bar y plus 20% of its height plus 5dp. The path runs an 8dp
     * tick, then a diagonal down to the label row at oneHeight·y + 16dp, then a horizontal run to
     * the labels' left edge.
     */
    private  void drawLine(int y){
        int shuzhi = (int)(0.2*leftHeight.get(y))+PxUtils.dpToPx(5,mcontext);
        for(int i=0;i<y;i++){
            shuzhi+=leftHeight.get(i);
        }
        int allindex=shuzhi;
        int startX=PxUtils.dpToPx(leftWith,mcontext)-neixian(allindex);
        // The labels' common left edge, so every connector ends at this x.
        int  stopX =PxUtils.dpToPx(leftWith,mcontext)+PxUtils.dpToPx(maginLeft,mcontext);
        int stopY = oneHeight *y+PxUtils.dpToPx(16,mcontext);
        Path myPath = new Path();
        myPath.moveTo(startX, allindex);
        myPath.lineTo(startX+PxUtils.dpToPx(8,mcontext), allindex);
        // Substituting startX, the diagonal ends at leftWith + 30dp, about 10dp before stopX.
        myPath.lineTo(startX + PxUtils.dpToPx(30, mcontext)+neixian(allindex), stopY);
        myPath.lineTo(stopX,stopY);
        pathList.add(myPath);
    }
    /**
     * The inset grows linearly with hes, reaching 30% of the bar width at 87% of MaxHeight, which
     * makes the connectors follow the funnel's sloped edge.
     */
    private  int  neixian(int hes){
        double bi=0.87;
        long shuzhi = (long) (MaxHeight*bi);
        int result=(int)((float)(PxUtils.dpToPx(leftWith,mcontext)*0.3)/shuzhi*hes);
        return result;
    }
    /**
     * Lines are stroked by SalesFunnelLineView; this override adds no drawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
