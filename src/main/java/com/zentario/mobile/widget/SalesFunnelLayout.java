/*
 * Draws a sales funnel from a list of named amounts: a column of colored bars whose heights are
 * proportional to each amount's share of the total, a label for each item to the right, and a
 * connector line from each bar to its label. setDates does all the work in one pass. It sums the
 * amounts, then for each index builds the bar (jisuanHeight) and the label (rightText), and
 * rightText builds the connector Path (drawLine). The collected Paths go to SalesFunnelLineView to
 * be stroked. The shared state in leftHeight, pathList, oneHeight and MaxMoney is rebuilt on every
 * call with a non-empty list.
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
import com.zentario.mobile.bean.HomeLouDoubean;
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.util.Util;
import com.zentario.mobile.util.dashboardutil.PxUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesFunnelLayout extends RelativeLayout {
    LayoutInflater inflater;
    LinearLayout leftLayout;
    ImageView leftImageMoceng;
    Paint paint;
    /**
     * Total pixel height shared by all bars; starts at 260dp converted to pixels and grows in
     * setDates for lists longer than minnum.
     */
    private int MaxHeight;//左侧最大的高度，px
    private  int MacHeightDP =260;//最大的高度dp
    private  int maginLeft=40;//右侧View与左侧View的间距
    private  int leftWith=175;//左侧View宽度
    private  int rightWith=80;//右侧字宽度
    private int MaxWith;//整个view最大宽度 左+间距+右 宽度
    private  String smartMoney ="";
    /**
     * Sum of the truncated amounts, used as the divisor for bar heights; setDates zeroes it again
     * at its end, so it only holds the total while the bars are being built.
     */
    private long MaxMoney;//漏斗中的总金额
    List<HomeLouDoubean.LouDou> lists;
    public SalesFunnelLayout(Context context) {
        this(context, null);
    }
    private Context mcontext;
    /**
     * Item count up to which the funnel keeps its base height; each item beyond it adds 40dp.
     */
    private int minnum=6;
    /**
     * setWillNotDraw(false) lets this ViewGroup's onDraw run, and MaxHeight gets its base value
     * before any data arrives.
     */
    public SalesFunnelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.mcontext = context;
        MaxHeight=PxUtils.dpToPx(MacHeightDP,mcontext);
        inflater = LayoutInflater.from(context);
        setView();
    }
    public SalesFunnelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mcontext = context;
        MaxHeight=PxUtils.dpToPx(MacHeightDP,mcontext);
        inflater = LayoutInflater.from(context);
        setView();
    }
    RelativeLayout salesAllLayout;
    SalesFunnelLineView lineView;
    /**
     * The ids looked up here must exist in R.layout.sales_funnel_layout. setDates detaches
     * leftLayout, leftImageMoceng and lineView from sales_all_layout and re-adds them, so those
     * three must be its children.
     */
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
     * Rebuilds the whole funnel; a null or empty list returns early and leaves the previous
     * drawing in place. smartMoney is only used for the currency prefix of each label.
     */
    public void setDates(List<HomeLouDoubean.LouDou> louDous,String smartMoney){
        if (louDous == null || louDous.size() == 0) {
            return;
        }
        this.smartMoney=smartMoney;
        lists=louDous;
        counts=louDous.size();
        // Example at density 3: 8 items give 260dp + 2 × 40dp = 340dp, i.e. 1020px, while 6 or
        // fewer keep 780px.
        if(counts>minnum){
            MaxHeight=PxUtils.dpToPx(MacHeightDP,mcontext)+(counts-minnum)*PxUtils.dpToPx(40,mcontext);
        }else{
            MaxHeight=PxUtils.dpToPx(MacHeightDP,mcontext);
        }
        MaxWith=PxUtils.dpToPx(leftWith+maginLeft+rightWith,mcontext);
        MaxMoney =0;
        leftLayout.removeAllViews();
        // The total must be known before any bar is sized, because jisuanHeight divides by it.
        for(int i=0;i<louDous.size();i++){//计算总金额
            String ys=louDous.get(i).y;
            // Amounts arrive as strings and everything from the last dot on is dropped, so
            // "1234.56" counts as 1234; a null or non-numeric string throws here.
            long y=ys.contains(".")?Long.valueOf(ys.substring(0,ys.lastIndexOf(".") )): Long.valueOf(louDous.get(i).y);
            MaxMoney+=y;
        }
        leftLayout.removeAllViews();
        pathList.clear();
        // Clearing salesAllLayout drops the labels from the previous call. The three permanent
        // children are added back in this order, which is their drawing order, and labels added
        // later sit above them.
        salesAllLayout.removeAllViews();
        salesAllLayout.addView(leftLayout);
        salesAllLayout.addView(leftImageMoceng);
        salesAllLayout.addView(lineView);
        leftHeight.clear();
        // Order matters: jisuanHeight appends the bar height to leftHeight, and rightText sets
        // oneHeight before its drawLine call reads both for the same index.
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
        // The line view covers the full funnel height and the bar, gap and label width, so the
        // Path coordinates built in drawLine map straight onto it.
        lineView.setLayoutParams(CashFlowViewParm);
        // lineView keeps this same list object, so the pathList.clear() in the next setDates call
        // also empties what it draws until new paths are added.
        lineView.drawLine(pathList);
    }
    int oneHeight;
    List<Integer> leftHeight=new ArrayList<>();
    List<Path> pathList=new ArrayList<>();
    /**
     * Bar height is the item's share of MaxMoney times MaxHeight, truncated to whole pixels: with
     * MaxHeight 780 and amounts 300 and 100, the bars are 585 and 195px. An all-zero list gives
     * 0/0 = NaN, which the int cast turns into height 0.
     */
    private void jisuanHeight(int position) {//画左侧的图形
        String ys=lists.get(position).y;
        long y=ys.contains(".")?Long.valueOf(ys.substring(0,ys.lastIndexOf(".") )): Long.valueOf(lists.get(position).y);
        float ebi = (float) y / (float) MaxMoney;//占比
        int spHeight = (int) ((float) MaxHeight * ebi);
        View divider = new View(mcontext);
        LinearLayout.LayoutParams divider_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        divider_params.height = spHeight;
        divider.setLayoutParams(divider_params);
        divider.setBackgroundColor(getColorBg(position % 10));
        leftLayout.addView(divider);
        // leftHeight keeps the heights in list order; drawLine sums the earlier entries to find
        // where each bar starts.
        leftHeight.add(spHeight);
    }
   /**
    * Maps 0–9 to a fixed palette. Callers pass position % 10, so colors repeat every ten items,
    * and any other value falls back to the first color.
    */
   private int  getColorBg(int i){//背景颜色
       int reid= getResources().getColor(R.color.color_E2CE7D);
       switch (i) {
           case 0:
               reid=getResources().getColor(R.color.color_E2CE7D);
               break;
           case 1:
               reid=getResources().getColor(R.color.color_E69F00);
               break;
           case 2:
               reid=getResources().getColor(R.color.color_00A1E0);
               break;
           case 3:
               reid=getResources().getColor(R.color.color_17315C);
               break;
           case 4:
               reid=getResources().getColor(R.color.color_00716B);
               break;
           case 5:
               reid=getResources().getColor(R.color.color_60B17D);
               break;
           case 6:
               reid=getResources().getColor(R.color.color_FFB03B);
               break;
           case 7:
               reid=getResources().getColor(R.color.color_93C9F8);
               break;
           case 8:
               reid=getResources().getColor(R.color.color_08A69E);
               break;
           case 9:
               reid=getResources().getColor(R.color.color_76DED9);
               break;
       }
       return  reid;
   }
    /**
     * Labels are spaced evenly at MaxHeight / counts, whatever the bar heights, starting 8dp down;
     * for example, 1020px and 8 items give rows of 127px.
     */
    private void rightText(int position) {//画右侧的图形
        View rightView = inflater.inflate(R.layout.sales_funnel_right_layout, null);
        TextView messageView = (TextView) rightView.findViewById(R.id.sales_right_name);
        TextView jineView = (TextView) rightView.findViewById(R.id.sales_right_jine);
        messageView.setText(lists.get(position).name);
        jineView.setText("(" + MoneyFormatUtil.convertToCurrencySymbol(smartMoney) + " "+Util.setFormatMoney(lists.get(position).y)+ ")");
        oneHeight=MaxHeight/counts;
        LayoutParams addParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addParams.addRule(RelativeLayout.RIGHT_OF,leftLayout.getId());
        //每往下一项，左边距减少8dp，贴合漏斗形状
        addParams.leftMargin=PxUtils.dpToPx(maginLeft,mcontext)-PxUtils.dpToPx(8,mcontext)*position;
        addParams.topMargin=oneHeight*position+PxUtils.dpToPx(8,mcontext);
        rightView.setLayoutParams(addParams);
        salesAllLayout.addView(rightView);
        // Must run after oneHeight is set above, since the connector's end row depends on it.
        drawLine(position);
    }
    /**
     * The connector for item y starts at the top of bar y (the sum of the earlier heights) plus
     * 20% of its own height plus 5dp. From there it draws an 8dp horizontal tick, a diagonal to
     * the label row at oneHeight·y + 16dp, and a horizontal run to the label's left edge.
     */
    private  void drawLine(int y){
        int shuzhi = (int)(0.2*leftHeight.get(y))+PxUtils.dpToPx(5,mcontext);
        for(int i=0;i<y;i++){
            shuzhi+=leftHeight.get(i);
        }
        int allindex=shuzhi;
        // startX moves left as the start point goes down, following the funnel's sloped edge
        // computed by neixian.
        int startX=PxUtils.dpToPx(leftWith,mcontext)-neixian(allindex);
        int stopX =PxUtils.dpToPx(leftWith,mcontext)+PxUtils.dpToPx(maginLeft,mcontext)-PxUtils.dpToPx(8,mcontext)*y;
        int stopY = oneHeight *y+PxUtils.dpToPx(16,mcontext);
        Path myPath = new Path();
        myPath.moveTo(startX, allindex);
        myPath.lineTo(startX+PxUtils.dpToPx(8,mcontext), allindex);
        // Substituting startX, the diagonal ends at leftWith + 30dp − 8dp·y, about 10dp short of
        // stopX, which leaves a short horizontal stub into the label.
        myPath.lineTo(startX + PxUtils.dpToPx(30, mcontext)+neixian(allindex)-PxUtils.dpToPx(8,mcontext)*y, stopY);
        myPath.lineTo(stopX,stopY);
        pathList.add(myPath);
    }
  /**
   * The inset is linear in hes and reaches 30% of the bar width at 87% of MaxHeight. At density 3
   * (width 525px, MaxHeight 780, so 678): hes 339 gives 157.5 / 678 · 339 ≈ 78px.
   */
  private  int  neixian(int hes){
      double bi=0.87;
      long shuzhi = (long) (MaxHeight*bi);
      int result=(int)((float)(PxUtils.dpToPx(leftWith,mcontext)*0.3)/shuzhi*hes);
      return result;
  }
    /**
     * The connector lines are stroked by SalesFunnelLineView, not here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
