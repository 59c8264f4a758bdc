/*
 * Draws a horizontal forecast bar made of three colored segments sized from three counts against a
 * maximum, a light filler up to the full width, and a marker line at a percentage of the width.
 * setScales stores the bar edges and the sorted list. onDraw colors each segment by the type of
 * the list entry at the same position, and setPercent places the marker and requests a redraw.
 * Edges are in pixels of mWidth, which starts as the screen width less 75 dp and becomes the
 * view's real width after layout, so values set before layout use that estimate.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zentario.cloudframe.ui.viewgroup.refresh.util.PtrLocalDisplay;
import com.zentario.mobile.entity.home.HomeForecastEntity;

import java.util.ArrayList;
import java.util.List;

public class ForecastView extends View {
    /**
     * Chosen by type in onDraw: 0 for bests, 1 for commits, 2 for closeds and for every marker
     * piece.
     */
    private int mColors[] = {Color.parseColor("#76DED9"), Color.parseColor("#00A1E0"), Color.parseColor("#17315C")};
    private static final int BG_COLOR = Color.parseColor("#FFFFFF");

    /*定义4个矩形*/
    private RectF mRect1, mRect2, mRect3,mRect4;
    /**
     * Marker pieces: a 3 px base line at the left edge, a thin baseline, a 3 px base under the
     * marker, and four short segments stacked through the bar's 0 to 100 px height that form a
     * dashed vertical line.
     */
    private RectF mLineLeft, mLineRight,mLineMiddle, mLineRightTop,mLineRightMiddle,mLineRightMiddle2,mLineRightMiddle3;
    private Paint mPaint;
    private int mWidth;




    /**
     * Null until a setScales overload taking an entity runs; after that it holds three entries in
     * ascending order of value.
     */
    List<model> list;
    public ForecastView(Context context) {
        super(context);
        init(context);
    }

    public ForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForecastView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        setWillNotDraw(false);
        // Fallback width, used until onSizeChanged supplies the measured one.
        mWidth = context.getResources().getDisplayMetrics().widthPixels -  PtrLocalDisplay.dp2px(75);
        // Bars occupy y 0 to 100 px; only their horizontal edges change later.
        mRect1 = new RectF(0,0, 0, 100);
        mRect2 = new RectF(0,0, 0, 100);
        mRect3 = new RectF(0,0, 0, 100);
        mRect4 = new RectF(0,0, 0, 100);

        mLineLeft = new RectF(0,114, 0, 128);
        mLineMiddle = new RectF(0, 125, 0, 128);
        mLineRight = new RectF(0,114, 0, 128);


        mLineRightTop = new RectF(0,0, 0, 14);
        mLineRightMiddle = new RectF(0,28, 0, 42);
        mLineRightMiddle2 = new RectF(0,57, 0, 71);
        mLineRightMiddle3 = new RectF(0,85, 0, 100);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BG_COLOR);

        // While list is null, the paint keeps its previous color, so the bars are drawn in
        // whatever color was set last.
        if (list!=null&&list.size()==3){
            if ("closeds".equals(list.get(0).type)){
                mPaint.setColor(mColors[2]);
            }else if ("commits".equals(list.get(0).type)){
                mPaint.setColor(mColors[1]);
            }else if ("bests".equals(list.get(0).type)){
                mPaint.setColor(mColors[0]);
            }
        }
        canvas.drawRoundRect(mRect1, 0, 0, mPaint);

        if (list!=null&&list.size()==3){
            if ("closeds".equals(list.get(1).type)){
                mPaint.setColor(mColors[2]);
            }else if ("commits".equals(list.get(1).type)){
                mPaint.setColor(mColors[1]);
            }else if ("bests".equals(list.get(1).type)){
                mPaint.setColor(mColors[0]);
            }
        }
        canvas.drawRoundRect(mRect2, 0, 0, mPaint);

        if (list!=null&&list.size()==3){
            if ("closeds".equals(list.get(2).type)){
                mPaint.setColor(mColors[2]);
            }else if ("commits".equals(list.get(2).type)){
                mPaint.setColor(mColors[1]);
            }else if ("bests".equals(list.get(2).type)){
                mPaint.setColor(mColors[0]);
            }
        }
        canvas.drawRoundRect(mRect3, 0, 0, mPaint);

        // Light filler from the third segment's end to the full width.
        mPaint.setColor(Color.parseColor("#f3f6f9"));
        canvas.drawRoundRect(mRect4, 0, 0, mPaint);


        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineLeft, 0, 0, mPaint);


        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineMiddle, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineRight, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineRightTop, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineRightMiddle, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineRightMiddle2, 0, 0, mPaint);

        mPaint.setColor(mColors[2]);
        canvas.drawRoundRect(mLineRightMiddle3, 0, 0, mPaint);
    }



    /**
     * One count with its type name; intzhi is the value that is sorted and scaled.
     */
    class model{
        String type;
        double intzhi;
        double right1;
        double right2;
    }

    /*根据分数设置百分比 */
    public void setScales(HomeForecastEntity.DataBean.JsonBean.MonthBean entity) {

        model model1 = new model();
        model1.intzhi = entity.commits;
        model1.right1 = 0;
        model1.right2 = 0;
        model1.type = "commits";

        model model2 = new model();
        model2.intzhi = entity.bests;
        model2.right1 = 0;
        model2.right2 = 0;
        model2.type = "bests";

        model model3 = new model();
        model3.intzhi = entity.closeds;
        model3.right1 = 0;
        model3.right2 = 0;
        model3.type = "closeds";
        // No invalidate here, so the new edges show on the next redraw, for example after
        // setPercent.
        list = paixu(model1, model2, model3);
        if (list.size()>0&&list.size()==3){
            mRect1.left = 0;
            // Segments do not add up: each one ends at its own value's share of the width and
            // starts where the previous one ended, which works because the list is ascending. For
            // example, commits 20, closeds 30, bests 50, maxnum 100 and width 400 give 0–80,
            // 80–120, 120–200, then filler to 400.
            mRect1.right = (float) (list.get(0).intzhi/entity.maxnum * mWidth);


            mRect2.left =mRect1.right;
            mRect2.right = (float) (list.get(1).intzhi/entity.maxnum * mWidth);

            mRect3.left =mRect2.right;
            mRect3.right = (float) (list.get(2).intzhi/entity.maxnum * mWidth);


            mRect4.left =mRect3.right;
            mRect4.right =mWidth;
        }
    }


    /*根据分数设置百分比 */
    public void setScales(HomeForecastEntity.DataBean.JsonBean.SeasonBean entity) {
        model model1 = new model();
        model1.intzhi = entity.commits;
        model1.right1 = 0;
        model1.right2 = 0;
        model1.type = "commits";

        model model2 = new model();
        model2.intzhi = entity.bests;
        model2.right1 = 0;
        model2.right2 = 0;
        model2.type = "bests";

        model model3 = new model();
        model3.intzhi = entity.closeds;
        model3.right1 = 0;
        model3.right2 = 0;
        model3.type = "closeds";
       // Same steps as the month overload, applied to season data.
       list = paixu(model1, model2, model3);
        if (list.size()>0&&list.size()==3){
            mRect1.left = 0;
            mRect1.right = (float) (list.get(0).intzhi/entity.maxnum * mWidth);
            mRect2.left =mRect1.right;
            mRect2.right = (float) (list.get(1).intzhi/entity.maxnum * mWidth);

            mRect3.left =mRect2.right;
            mRect3.right = (float) (list.get(2).intzhi/entity.maxnum * mWidth);


            mRect4.left =mRect3.right;
            mRect4.right =mWidth;
        }
    }


    public List<model> paixu(model s1, model s2, model s3) {
        List<model> strings = new ArrayList<>();
        model temp;
        // Three compare-and-swap steps sort the entries ascending by intzhi. For example, 5, 2, 8
        // becomes 2, 5, 8 after the first swap, and the later checks leave it unchanged.
        if (s1.intzhi > s2.intzhi) {
            temp = s1;
            s1 = s2;
            s2 = temp;
        }
        if (s1.intzhi > s3.intzhi) {
            temp = s1;
            s1 = s3;
            s3 = temp;
        }
        if (s2.intzhi > s3.intzhi) {
            temp = s2;
            s2 = s3;
            s3 = temp;
        }
        strings.add(s1);
        strings.add(s2);
        strings.add(s3);
        return strings;
    }

    /*根据分数设置百分比 */
    public void setScales(double[] scales) {

        // Reads scales[0], scales[1] and the last element, each as a fraction of the width. Only
        // right edges change, so left edges stay where earlier calls left them. An empty array
        // sets all three to 0, and a one-element array throws on scales[1].
        double sc = 0;
        for (int i = 0; i < scales.length; i++) {
            sc = scales[0];
        }
        mRect1.right = (int) (mWidth * sc);
        double sc1 = 0;

        for (int i = 0; i < scales.length; i++) {
            sc1 = scales[1];
        }

        mRect2.right = (int) (mWidth * sc1);

        double sc2 = 0;
        for (int i = 0; i < scales.length; i++) {
            sc2 = scales[scales.length - 1];
        }
        mRect3.right = (int) (mWidth * sc2);

        mRect4.right = mWidth;
    }

    public void setPercent(double percent) {
        mLineLeft.right =3;
        // The marker is 3 px wide and ends at percent of the width. For example, 0.5 of 400 px
        // spans 197 to 200, and the thin baseline then runs from 0 to 197.
        mLineRight.right = (float) (mWidth * percent);
        mLineRight.left = mLineRight.right-3;

        mLineMiddle.right = mLineRight.right-3;



        mLineRightTop.right = (float) (mWidth * percent);
        mLineRightTop.left = mLineRight.right-3;

        mLineRightMiddle.right = (float) (mWidth * percent);
        mLineRightMiddle.left = mLineRight.right-3;

        mLineRightMiddle2.right = (float) (mWidth * percent);
        mLineRightMiddle2.left = mLineRight.right-3;


        mLineRightMiddle3.right = (float) (mWidth * percent);
        mLineRightMiddle3.left = mLineRight.right-3;


        // Of the shown setters, only this one requests a redraw.
        invalidate();
    }
}
