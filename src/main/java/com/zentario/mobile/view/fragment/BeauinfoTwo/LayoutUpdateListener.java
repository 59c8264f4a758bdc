/*
 * Runs once after a layout pass. It pins ll_information to its measured height, sizes the
 * sticky_header view to the changeTabs height, removes itself from scrollableLayout's tree
 * observer and clears the fragment's isUpdating flag.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.zentario.mobile.R;

class LayoutUpdateListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BeauInfoTwoFragment fragment;

    LayoutUpdateListener(BeauInfoTwoFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // An early return here leaves this listener registered and leaves isUpdating unchanged.
        if (fragment.getActivity() == null || fragment.getActivity().isDestroyed()) return;

        // 更新布局参数
        int headerHeight = fragment.ll_information.getHeight();
        int tabsHeight = fragment.changeTabs.getHeight();

        Log.d("TabsUpdate", "布局完成, headerHeight:" + headerHeight + ", tabsHeight:" + tabsHeight);

        // A header height of zero, for example before the view is measured, skips all resizing,
        // but the listener is still removed below.
        if (headerHeight > 0) {
            ViewGroup.LayoutParams headerParams = fragment.ll_information.getLayoutParams();
            headerParams.height = headerHeight;
            fragment.ll_information.setLayoutParams(headerParams);

            // 同步占位栏
            View sticky = fragment.getView().findViewById(R.id.sticky_header);
            if (sticky != null) {
                ViewGroup.LayoutParams sParams = sticky.getLayoutParams();
                sParams.height = tabsHeight;
                sticky.setLayoutParams(sParams);
            }
        }

        // removeOnGlobalLayoutListener exists from API 16 onward; older devices use the deprecated
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.scrollableLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            fragment.scrollableLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        fragment.isUpdating = false;
    }
}
