/*
 * Maps a gravity and an in/out flag to an animation resource. Only Gravity.BOTTOM has a mapping;
 * any other gravity returns INVALID, which is -1.
 */
package com.torrimex.utils;

import android.view.Gravity;

import com.zentario.mobile.R;

/**
 * 动画效果工具类
 */
public class RegisteredPickerViewAnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.register_slide_in_bottom : R.anim.register_slide_out_bottom;
        }
        return INVALID;
    }
}
