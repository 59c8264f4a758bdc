/*
 * Popup-menu helpers: one dismisses a window only while it is showing, the other turns a button
 * back from a 45° rotation.
 */
package com.zentario.mobile.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

/**
 * 弹出菜单的辅助方法
 */
public class PopuWindowUtils {

    /** 关闭正在显示的弹出窗口 */
    public static void dissmiss(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** 菜单收起时，加号按钮转回原位 */
    public static void setImageView(View view) {
        if (view == null) {
            return;
        }
        // Rotates about the view's centre from 45° back to 0°. setFillAfter keeps the final angle
        // once the 200 ms animation ends.
        RotateAnimation animation = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
