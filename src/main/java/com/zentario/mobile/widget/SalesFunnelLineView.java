/*
 * Strokes the connector Paths handed over by a funnel layout, all with one 3px stroke in a fixed
 * color. drawLine swaps in the list and asks for a new layout pass and a redraw.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zentario.mobile.R;

import java.util.ArrayList;
import java.util.List;

public class SalesFunnelLineView extends View {

    public SalesFunnelLineView(Context context) {
        super(context);
        chushihua();
    }

    public SalesFunnelLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chushihua();
    }

    public SalesFunnelLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        chushihua();
    }

    List<Path> pathList = new ArrayList<>();
    Paint paint;

    private void chushihua() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.color_A3B4D2));
        paint.setStyle(Paint.Style.STROKE);//设置空心
        paint.setStrokeWidth(3);
    }

    public void drawLine(List<Path> pathLists) {
        // Keeps the caller's list object, so later changes the caller makes to it show up on the
        // next draw.
        pathList = pathLists;
        requestLayout();//重新请求测量和布局
        invalidate();//重新请求绘制
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Path coordinates are this view's own pixels; the funnel layouts size it to cover the bar
        // column, the gap and the labels.
        for (int i = 0; i < pathList.size(); i++) {
            canvas.drawPath(pathList.get(i), paint);
        }

    }
}
