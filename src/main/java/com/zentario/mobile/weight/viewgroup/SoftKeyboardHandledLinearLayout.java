/*
 * Detects the soft keyboard on every measure pass by comparing the window's visible frame with the
 * root view's height, keeping the last answer in a flag. The listener is called only when that
 * answer flips, so it sees alternating show and hide calls. The state is only updated when this
 * layout is measured.
 */
package com.zentario.mobile.weight.viewgroup;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that notices the soft keyboard opening and closing (its visible part of the
 * window shrinks or grows by more than a quarter of the screen) and tells the listener.
 */
public class SoftKeyboardHandledLinearLayout extends LinearLayout {

    private boolean isKeyboardShown;
    private SoftKeyboardVisibilityChangeListener listener;

    public SoftKeyboardHandledLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bottom of the visible frame is the lowest window pixel not covered, so the gap below
        // it is taken as the keyboard's height.
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);
        int screenHeight = getRootView().getHeight();
        // A root view not yet laid out has height 0; skipping it avoids reporting a change from a
        // meaningless frame.
        if (screenHeight > 0) {
            int keypadHeight = screenHeight - r.bottom;
            // With a 2000px root, a visible bottom of 1400 gives 600 > 500 and counts as shown; a
            // bottom of 1900 gives 100 and counts as hidden.
            boolean shown = keypadHeight > screenHeight / 4;
            if (shown != isKeyboardShown) {
                isKeyboardShown = shown;
                if (listener != null) {
                    if (shown) {
                        listener.onSoftKeyboardShow();
                    } else {
                        listener.onSoftKeyboardHide();
                    }
                }
            }
        }
        // The check runs before the children are measured, so the listener is called ahead of this
        // measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isKeyboardShown() {
        return isKeyboardShown;
    }

    public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener) {
        this.listener = listener;
    }

    public interface SoftKeyboardVisibilityChangeListener {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }
}
