// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib): attachToActivity moves the activity's content into this
// FrameLayout; the menu (right, or left and right) lies over the content leaving the behind offset free, shown by
// showMenu/toggle and hidden by showContent or a tap on the free part. No sliding animation, no swipe.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    public interface OnClosedListener {
        void onClosed();
    }

    private int mode = LEFT;
    private int touchModeAbove;
    private float fadeDegree;
    private int behindOffset;
    private final FrameLayout content;
    private View menu;
    private View secondaryMenu;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts the activity's content into this view (SLIDING_CONTENT) and this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // slideStyle is ignored, so every style acts as SLIDING_CONTENT; the library's window
        // style would move the whole decor content, action bar included.
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        while (contentParent.getChildCount() > 0) {
            View child = contentParent.getChildAt(0);
            contentParent.removeViewAt(0);
            content.addView(child);
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        contentParent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        layoutMenus();
    }

    /**
     * The stored touch mode and fade degree are never read, so unlike the library neither changes
     * anything: there is no swipe and no fade.
     */
    public void setTouchModeAbove(int i) {
        touchModeAbove = i;
    }

    public void setOffsetFadeDegree(float f) {
        fadeDegree = f;
    }

    public void setBehindOffsetRes(int resID) {
        behindOffset = getResources().getDimensionPixelSize(resID);
        layoutMenus();
    }

    /** The menu on the mode's side (the right one for RIGHT, the left one for LEFT and LEFT_RIGHT). */
    public void setMenu(View v) {
        menu = replace(menu, v);
        layoutMenus();
    }

    /** The right menu for LEFT_RIGHT. */
    public void setSecondaryMenu(View v) {
        secondaryMenu = replace(secondaryMenu, v);
        layoutMenus();
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public void showMenu() {
        show(menu, secondaryMenu);
    }

    public void showSecondaryMenu() {
        show(secondaryMenu, menu);
    }

    public void showContent() {
        boolean wasOpen = isMenuShowing() || isSecondaryMenuShowing();
        hide(menu);
        hide(secondaryMenu);
        if (wasOpen && closedListener != null) {
            closedListener.onClosed();
        }
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (isMenuShowing() || isSecondaryMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        // Only the primary menu counts here; in the library isMenuShowing is also true while the
        // secondary menu is open.
        return menu != null && menu.getVisibility() == VISIBLE;
    }

    public boolean isSecondaryMenuShowing() {
        return secondaryMenu != null && secondaryMenu.getVisibility() == VISIBLE;
    }

    /** A tap beside an open menu closes it, as the free part of the content does in the library. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && (isMenuShowing() || isSecondaryMenuShowing())) {
            View open = isMenuShowing() ? menu : secondaryMenu;
            float x = ev.getX();
            if (x < open.getLeft() || x > open.getRight()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            showContent();
        }
        return true;
    }

    private View replace(View old, View v) {
        if (old != null) {
            removeView(old);
        }
        if (v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        v.setVisibility(GONE);
        v.setClickable(true);
        addView(v);
        return v;
    }

    private void layoutMenus() {
        boolean menuOnRight = mode == RIGHT;
        place(menu, menuOnRight);
        place(secondaryMenu, true);
    }

    private void place(View v, boolean right) {
        if (v == null) {
            return;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                right ? Gravity.END : Gravity.START);
        if (right) {
            lp.leftMargin = behindOffset;
        } else {
            lp.rightMargin = behindOffset;
        }
        v.setLayoutParams(lp);
    }

    private void show(View v, View other) {
        if (v == null) {
            return;
        }
        hide(other);
        v.setVisibility(VISIBLE);
        v.bringToFront();
    }

    private static void hide(View v) {
        if (v != null) {
            v.setVisibility(GONE);
        }
    }
}
