/*
 * Stores the progress clamped to 0..100 and passes it to the inherited ring, together with the
 * same value as percent text. The constructor starts the ring with a light grey empty track, a 2
 * dp stroke and a value of 0.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.zentario.mobile.widget.TasksCompletedView;

/**
 * Small ring showing a file's download progress (0-100), with the percentage inside: a thin
 * TasksCompletedView.
 */
public class CircleProgressView extends TasksCompletedView {

    private int mCurrentProgress = 0;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setmRingNullColor(0xffdddddd);
        setStrokeDp(2);
        setRing(0, "0%");
    }

    public void setCurrentProgress(int progress) {
        // Clamps before drawing, so 150 is shown as 100 and "100%", and -5 as 0 and "0%"; the
        // getter returns the clamped value.
        mCurrentProgress = Math.max(0, Math.min(100, progress));
        setRing(mCurrentProgress, mCurrentProgress + "%");
    }

    public int getCurrentProgress() {
        return mCurrentProgress;
    }
}
