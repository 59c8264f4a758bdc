/*
 * Shows a full-width picker dialog pinned to the bottom of the screen, built from the camera_item
 * layout. Tapping tv1 or tv2 reports 1 or 2 through the Res2 callback and closes the dialog, while
 * tv_cancle closes it without any callback.
 */
package com.zentario.mobile.bull.utils;

import android.app.Activity;
import android.app.Dialog;
import androidx.appcompat.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zentario.mobile.R;

public class DiaUtils {
    public static void cameraPick(final Activity context, final Res2 res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialogTheme);
        View views = LayoutInflater.from(context).inflate(R.layout.camera_item, null);
        builder.setView(views);
        final Dialog dialog = builder.create();
        views.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                res.res(1);
                dialog.dismiss();
            }
        });
        views.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                res.res(2);
                dialog.dismiss();
            }
        });
        views.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Gravity and width are applied to the window after show(), once the dialog has been
        // created and displayed.
        Window dialogWindow = dialog.getWindow();
        //获取屏幕的宽和高
        dialogWindow.setGravity(Gravity.BOTTOM); //显示在底部
        WindowManager windowManager = context.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width becomes the display's full pixel width, read through the older getWidth call;
        // height is left as the layout sets it.
        lp.width = display.getWidth(); // 设置宽度
        dialogWindow.setAttributes(lp);

    }

    public interface Res2 {
        void res(int type);
    }
}
