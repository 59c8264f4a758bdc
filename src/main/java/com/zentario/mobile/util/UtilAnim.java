/*
 * Plays the bottom popup menu's show and hide animations: the menu slides by its own height while
 * a background view fades. Both animations in each direction use the same duration so they finish
 * together. Showing makes both views visible before animating. Hiding sets them to GONE only when
 * the menu's slide ends.
 */
package com.zentario.mobile.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 底部弹出菜单的显示与隐藏动画
 */
public class UtilAnim {

    /**
     * A shared 250 ms duration for both the slide and the fade, in both directions.
     */
    private static final long DURATION = 250;

    /** 菜单从底部升起，背景淡入 */
    public static void showToUp(View menu, View background) {
        // The background must be VISIBLE before startAnimation, or the fade-in would not be drawn.
        background.setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(DURATION);
        background.startAnimation(fade);
        menu.setVisibility(View.VISIBLE);
        // The Y offset goes from 1f of the menu's own height (fully below its laid-out place) to
        // 0. A 300 px tall menu therefore starts 300 px lower and rises into place.
        TranslateAnimation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        up.setDuration(DURATION);
        menu.startAnimation(up);
    }

    /** 菜单向下落回，背景淡出，结束后隐藏 */
    public static void hideToDown(final View menu, final View background) {
        // This is the reverse of showToUp: Y goes from 0 to 1f of the menu's own height, so the
        // menu ends just below its position.
        TranslateAnimation down = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        down.setDuration(DURATION);
        // The views are hidden only in onAnimationEnd. Hiding them straight away would cut the
        // slide and fade off before they could be seen.
        down.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                menu.setVisibility(View.GONE);
                background.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The menu's slide drives the listener, and the background fade runs alongside it with the
        // same duration.
        menu.startAnimation(down);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(DURATION);
        background.startAnimation(fade);
    }
}
