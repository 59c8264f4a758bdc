/*
 * A signature pad view: each touch stroke is built in a Path while the finger moves and is drawn
 * into an off-screen bitmap when the finger lifts, and onDraw paints that bitmap under the live
 * path. After each stroke the listener learns whether a signature exists and the page has set the
 * name flag; clear sends false. The bitmap is created in onSizeChanged, so strokes made before the
 * view has a size are not kept.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指画线；画过且姓名已填写时通知页面可以保存
 */
public class MDrawLineView extends View {

    /** 签名状态变化的通知 */
    public interface TongZhiActivity {
        /**
         * Receives true only when something has been drawn and the page has reported a filled
         * name.
         */
        void TongZhi(boolean isPassName);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Holds the finished strokes and is recreated empty whenever the view changes size.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Becomes true once a stroke is drawn into the bitmap, and is reset by clear and by a size
     * change.
     */
    private boolean hasDrawn;
    private boolean nameFilled;
    private TongZhiActivity listener;
    private float lastX;
    private float lastY;

    public MDrawLineView(Context context) {
        this(context, null);
    }

    public MDrawLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** 页面告知姓名是否已填写 */
    public void setTongZhiFace(Context context, boolean isCandraw) {
        // The flag is read only when a stroke ends, so setting it does not notify the listener by
        // itself.
        nameFilled = isCandraw;
    }

    public void setTongZhiFace(TongZhiActivity listener) {
        this.listener = listener;
    }

    /** 签名图片；还没有画时为 null */
    public Bitmap getBitmap() {
        // Returns the live bitmap rather than a copy, so later strokes or clear change what the
        // caller holds.
        return hasDrawn ? bitmap : null;
    }

    /** 清除签名 */
    public void clear() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        path.reset();
        hasDrawn = false;
        invalidate();
        if (listener != null) {
            listener.TongZhi(false);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // A resize throws away earlier strokes and starts a blank bitmap, without notifying
            // the listener.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            hasDrawn = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        // The unfinished stroke is drawn on top of the stored bitmap, so the line appears while
        // the finger is still down.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curving to the midpoint, with the previous point as control, smooths the line
                // between touch samples, e.g. from (0,0) to (10,4) the segment ends at (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // Before the view has a size there is no bitmap canvas, so the stroke is dropped
                // and hasDrawn keeps its old value.
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, paint);
                    hasDrawn = true;
                }
                // The path is cleared once it is stored, so the next stroke starts fresh and
                // finished lines are not drawn twice.
                path.reset();
                if (listener != null) {
                    listener.TongZhi(hasDrawn && nameFilled);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }
}
