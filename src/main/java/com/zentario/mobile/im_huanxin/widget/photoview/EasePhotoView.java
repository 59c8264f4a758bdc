/*
 * Displays a drawable through an image matrix built from two parts. The base matrix fits the
 * picture, centred, inside the view, and the supplementary matrix holds the user's zoom and pan.
 * Every change rebuilds the draw matrix as base then supplementary and hands it to the view. Pinch
 * zoom keeps the supplementary scale between 1 and MAX_SCALE, a double tap switches between 1x and
 * 2x, and dragging works only while zoomed. A new drawable or a new view size recomputes the base;
 * a new drawable also resets the zoom.
 */
package com.zentario.mobile.im_huanxin.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen picture of the chat: shown whole and centred, pinch to zoom (1x to 4x), drag to
 * move a zoomed picture, double tap to zoom in or back.
 */
public class EasePhotoView extends AppCompatImageView {

    /**
     * Highest supplementary scale, relative to the fitted size.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public EasePhotoView(Context context) {
        this(context, null);
    }

    public EasePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // MATRIX scale type is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Scales only in a direction that still has room: in while below MAX_SCALE, out
                // while above 1.
                if ((scale < MAX_SCALE && factor > 1f) || (scale > 1f && factor < 1f)) {
                    // Clamps the step so the result stays within 1 and MAX_SCALE. At scale 3 a
                    // factor of 1.5 becomes 4/3, giving exactly 4; at scale 1.5 a factor of 0.5
                    // becomes 2/3, giving 1.
                    factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                    // At the lower limit the matrix is reset rather than scaled, so the picture
                    // returns exactly to its fitted position with no leftover offset.
                    if (factor == 1f / scale) {
                        mSuppMatrix.reset();
                    } else {
                        mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    }
                    applyMatrix();
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > 1f) {
                    // Scroll distances are the old position minus the new one, so they are negated
                    // to move the picture with the finger.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed picture returns to fit; otherwise it doubles around the tapped point.
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                } else {
                    mSuppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Only uniform scaling and translation go into the supplementary matrix, so its X scale is the
     * current zoom.
     */
    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView can call setImageDrawable from its own constructor, before this class's fields
        // are assigned, so the matrix may still be null here.
        if (mSuppMatrix == null) {
            return;
        }
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        mBaseMatrix.reset();
        // Without a laid-out view or a drawable with an intrinsic size, the base stays identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER scales evenly so the whole picture fits, then centres it. A 2000x1000 picture
            // in a 1000x1000 view is scaled by 0.5 and moved 250 down.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // The supplementary matrix is applied after the base, so zoom focus points and pan
        // distances are in view coordinates.
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always consumes the event, so the view receives the whole gesture, including the moves
        // and the lift.
        return true;
    }
}
