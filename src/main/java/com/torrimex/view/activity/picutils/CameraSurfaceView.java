/*
 * Lets the user draw marks over a photo shown on a SurfaceView. A touch down starts a Mark that
 * stores the current shape type, colour and width; each move extends its path and end point; the
 * whole scene is redrawn after every event. Drawing to the surface happens only while canDraw is
 * true and the surface canvas can be locked. getmBitmap replays the same marks onto a copy at the
 * photo's own size, scaling view coordinates to bitmap pixels.
 */
package com.torrimex.view.activity.picutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawing surface over a photo: the user marks the photo with free lines, handwriting,
 * rectangles, circles, ovals or arrows (setCurrentDraw 1..6, 0 draws nothing), in the colour and
 * width set; back() takes the last mark away and getmBitmap() gives the photo with the marks.
 */
public class CameraSurfaceView extends SurfaceView {

    public static final int DRAW_NOTHING = 0;
    public static final int DRAW_LINE = 1;
    public static final int DRAW_WORD = 2;
    public static final int DRAW_RECT = 3;
    public static final int DRAW_CIRCLE = 4;
    public static final int DRAW_OVAL = 5;
    public static final int DRAW_ARROW = 6;

    /**
     * One stroke or shape in view coordinates. Line and handwriting marks draw their path;
     * rectangle, circle, oval and arrow marks use only the start and end points.
     */
    private static class Mark {
        int type;
        int color;
        float width;
        final Path path = new Path();
        float startX, startY, endX, endY;
    }

    /**
     * Kept in drawing order, so later marks paint over earlier ones and back() removes the newest.
     */
    private final List<Mark> marks = new ArrayList<Mark>();
    /**
     * A single Paint is shared, so drawMarks sets its colour and width again for every mark.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mBitmap;
    /**
     * While false, touches fall through to SurfaceView and redraw returns early, so no marks are
     * added or shown.
     */
    private boolean canDraw = false;
    private int currentDraw = DRAW_LINE;
    private int color = Color.RED;
    private float strokeWidth = 5;
    private float textSize = 80;
    /**
     * The mark under the finger; it is null between gestures, so a move that arrives without a
     * down changes nothing.
     */
    private Mark current;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The stroke style applies to every shape, so rectangles, circles and ovals are drawn as
        // outlines, not filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setmBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        redraw();
    }

    /**
     * The photo with all marks drawn on it, at the photo's size.
     */
    public Bitmap getmBitmap() {
        if (mBitmap == null) {
            return null;
        }
        // The output is a new ARGB_8888 bitmap; the marks are drawn on this copy and mBitmap
        // itself is left unchanged.
        Bitmap out = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(mBitmap, 0, 0, null);
        if (getWidth() > 0 && getHeight() > 0) {
            // Marks are stored in view pixels while redraw stretches the photo to the view, so
            // scaling by bitmap size over view size lines them up. For a 540x960 view and a
            // 1080x1920 photo the scale is 2: a point at (100,50) lands on (200,100) and stroke
            // widths double. If the view has no size yet, the marks are drawn unscaled.
            canvas.scale(mBitmap.getWidth() / (float) getWidth(), mBitmap.getHeight() / (float) getHeight());
        }
        drawMarks(canvas);
        return out;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
        redraw();
    }

    public void setCurrentDraw(int currentDraw) {
        // Any value other than 0 still records marks on touch, but drawMarks draws nothing for
        // types outside 1 to 6.
        this.currentDraw = currentDraw;
    }

    public void setColor(int color) {
        // Only marks started after this call use the new colour; each mark keeps the colour it was
        // created with.
        this.color = color;
    }

    public void setStrokeWidths(float width) {
        this.strokeWidth = width;
    }

    /**
     * Size of the handwriting pen.
     */
    public void setTextSize(float size) {
        // This affects only handwriting marks, which get a width derived from it when they start.
        this.textSize = size;
    }

    /**
     * Takes the last mark away.
     */
    public void back() {
        // On an empty list this does nothing and skips the redraw.
        if (!marks.isEmpty()) {
            marks.remove(marks.size() - 1);
            redraw();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When drawing is off, or no shape is chosen, the event goes to SurfaceView's default
        // handling and is not consumed here.
        if (!canDraw || currentDraw == DRAW_NOTHING) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Mark();
                current.type = currentDraw;
                current.color = color;
                // Handwriting width is textSize / 20 with a minimum of 2: the default 80 gives 4,
                // and 30 gives 2 in place of 1.5.
                current.width = currentDraw == DRAW_WORD ? Math.max(2, textSize / 20) : strokeWidth;
                // Start and end both begin at the touch point, so a tap leaves a zero-size shape.
                current.startX = current.endX = x;
                current.startY = current.endY = y;
                current.path.moveTo(x, y);
                // The mark is added on touch down so the shape is already visible while the finger
                // drags.
                marks.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.endX = x;
                    current.endY = y;
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The finished mark stays in the list; only the link that lets moves extend it is
                // cleared.
                current = null;
                break;
            default:
                break;
        }
        redraw();
        // Consuming the down event makes the view receive the moves and the up that follow it.
        return true;
    }

    private void redraw() {
        if (!canDraw) {
            return;
        }
        SurfaceHolder holder = getHolder();
        // lockCanvas returns null when the surface is not ready, for example before it has been
        // created, and then nothing is drawn.
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawColor(Color.BLACK);
            if (mBitmap != null) {
                // The photo is stretched to the full view size without keeping its aspect ratio,
                // which is what the scaling in getmBitmap undoes.
                canvas.drawBitmap(mBitmap, null, new RectF(0, 0, getWidth(), getHeight()), null);
            }
            drawMarks(canvas);
        } finally {
            // Unlocking in finally posts the frame even if drawing throws; otherwise the surface
            // would stay locked.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private void drawMarks(Canvas canvas) {
        for (Mark m : marks) {
            paint.setColor(m.color);
            paint.setStrokeWidth(m.width);
            // The corners are normalised so a drag in any direction gives a valid box: start
            // (200,300) and end (100,100) give l 100, t 100, r 200, b 300.
            float l = Math.min(m.startX, m.endX), r = Math.max(m.startX, m.endX);
            float t = Math.min(m.startY, m.endY), b = Math.max(m.startY, m.endY);
            switch (m.type) {
                case DRAW_LINE:
                case DRAW_WORD:
                    canvas.drawPath(m.path, paint);
                    break;
                case DRAW_RECT:
                    canvas.drawRect(l, t, r, b, paint);
                    break;
                case DRAW_CIRCLE:
                    // The circle is centred on the touch-down point with the drag distance as its
                    // radius: a drag from (0,0) to (30,40) gives radius 50.
                    float radius = (float) Math.hypot(m.endX - m.startX, m.endY - m.startY);
                    canvas.drawCircle(m.startX, m.startY, radius, paint);
                    break;
                case DRAW_OVAL:
                    canvas.drawOval(new RectF(l, t, r, b), paint);
                    break;
                case DRAW_ARROW:
                    drawArrow(canvas, m);
                    break;
                default:
                    break;
            }
        }
    }

    private void drawArrow(Canvas canvas, Mark m) {
        canvas.drawLine(m.startX, m.startY, m.endX, m.endY, paint);
        double angle = Math.atan2(m.endY - m.startY, m.endX - m.startX);
        // The head length grows with the stroke width: width 5 gives 40 px.
        float head = m.width * 4 + 20;
        // The two wings sit 30 degrees either side of the shaft, pointing back from the tip. For a
        // rightward arrow (angle 0) with head 40, they end about 34.6 px behind the tip and 20 px
        // above and below it.
        for (double side : new double[]{Math.PI / 6, -Math.PI / 6}) {
            float hx = (float) (m.endX - head * Math.cos(angle - side));
            float hy = (float) (m.endY - head * Math.sin(angle - side));
            canvas.drawLine(m.endX, m.endY, hx, hy, paint);
        }
    }
}
