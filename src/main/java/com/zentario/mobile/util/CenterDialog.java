/*
 * Dialog that inflates a layout resource in onCreate, centers its window and closes when the user
 * touches outside it. Every view whose id is listed gets this dialog as its click handler. A click
 * dismisses the dialog first and then reports it and the clicked view to the optional listener,
 * which can be set at any time before the click.
 */
package com.zentario.mobile.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * 屏幕中间的对话框：内容为 layoutResID，ids 中的视图被点击时通知监听者并关闭
 */
public class CenterDialog extends Dialog implements View.OnClickListener {

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, View view);
    }

    private final int layoutResID;
    private final int[] listenedItems;
    private OnCenterItemClickListener listener;

    public CenterDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(true);
        for (int id : listenedItems) {
            View view = findViewById(id);
            // An id not found in the layout is skipped silently.
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
