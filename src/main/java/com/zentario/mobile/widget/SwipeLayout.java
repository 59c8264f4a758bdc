/*
 * Shows and hides a menu, the second child of this FrameLayout, in response to horizontal drags. A
 * drag more than 5px left of the touch-down point slides the menu in from the right, and one more
 * than 5px right slides it out and then hides it. isOpen and isClosing keep one drag from starting
 * the same animation twice. The optional OnSwipeSlideListener hears onOpen as the slide-in starts
 * and onClose once the menu is hidden.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

public class SwipeLayout extends FrameLayout {
    private boolean isOpen = false;
    private boolean isClosing = false;
    public static final int AnimationDuring = 300;
    /**
     * Raw screen x of the last ACTION_DOWN; drag distance is measured from it, not from the
     * previous move.
     */
    private float dx;

    private OnSwipeSlideListener mOnSwipeSlideListener;

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void openMenu() {
        isOpen = true;

        // The menu must be visible before the slide-in plays; getChildAt(1) needs at least two
        // children.
        getChildAt(1).setVisibility(View.VISIBLE);

        YoYo.with(Techniques.SlideInRight)
                .duration(AnimationDuring)
                .playOn(getChildAt(1));

        if (mOnSwipeSlideListener != null) {
            mOnSwipeSlideListener.onOpen();
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public OnSwipeSlideListener getOnSwipeSlideListener() {
        return mOnSwipeSlideListener;
    }

    public void setOnSwipeSlideListener(OnSwipeSlideListener mOnSwipeSlideListener) {
        this.mOnSwipeSlideListener = mOnSwipeSlideListener;
    }

    /**
     * isOpen stays true until the slide ends; isClosing keeps a rightward move during those 300ms
     * from starting closeMenu again.
     */
    public void closeMenu() {
        if (isClosing) {
            return;
        }
        isClosing = true;
        YoYo.with(Techniques.SlideOutRight)
                .duration(AnimationDuring)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Flags are cleared and the menu hidden only after the slide-out has
                        // finished.
                        cloaseMenuWithOutAnt();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }
                })
                .playOn(getChildAt(1));
    }

    /**
     * Can also be called directly to hide the menu at once with no animation; resetting both flags
     * lets the next drag open it again.
     */
    public void cloaseMenuWithOutAnt() {
        isOpen = false;
        isClosing = false;
        getChildAt(1).setVisibility(View.GONE);
        if (mOnSwipeSlideListener != null) {
            mOnSwipeSlideListener.onClose();
        }
    }

    private void canSlide(MotionEvent event) {

        float newX = event.getRawX();
        float detla = newX - dx;

        // dx stays fixed for the whole gesture, so every move past the threshold comes back here;
        // the isOpen checks stop repeat opens and closes.
        if (Math.abs(detla) > 5) {
            if (detla < 0 && !isOpen) {
                openMenu();
            } else if (detla > 0 && isOpen) {
                closeMenu();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                dx = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                canSlide(event);
                break;
        }
        // Returning true, including for ACTION_DOWN, keeps the later ACTION_MOVE events of the
        // gesture coming to this view.
        return true;
    }

    public interface OnSwipeSlideListener {
        void onOpen();
        void onClose();
    }
}
