package com.zentario.mobile.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow for full-width drop-downs: from Android 7 on, a MATCH_PARENT height would cover
 * the anchor, so the height is cut to the space under the anchor before showing.
 */
public class Solve7PopupWindow extends PopupWindow {

    public Solve7PopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            if (getHeight() == -1 || getHeight() > h) {
                setHeight(h);
            }
        }
        super.showAsDropDown(anchor);
    }
}
