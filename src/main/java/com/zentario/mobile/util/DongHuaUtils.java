/*
 * Plays a short pulse on a view: it grows to 1.5 times its size about its own centre, then shrinks
 * back.
 */
package com.zentario.mobile.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 点赞、收藏图标的缩放动画
 */
public class DongHuaUtils {

    /** 放大到 1.5 倍再回到原大小 */
    public static void startScaleAnimationJavaCode(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // One repeat in REVERSE mode plays the growth backwards, so the pulse lasts 400 ms and
        // ends at normal size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
