/*
 * Shows a message near the top of the screen as a system-alert window that closes itself on a
 * timer or when its close image is tapped.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;

import java.util.Timer;
import java.util.TimerTask;

public class CaogaoSuccessDialog extends Dialog implements View.OnClickListener {

    private ImageView imgDeletess;
    private TextView toastHintContents;

    public CaogaoSuccessDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caogao_success_dialog);
        toastHintContents = (TextView) findViewById(R.id.toastHintContents);
        imgDeletess = (ImageView) findViewById(R.id.imgDeletess);
        imgDeletess.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Call only after the first show, because the text view is bound in onCreate.
     */
    public void settitle(String title) {
        toastHintContents.setText(title);
    }

    @Override
    public void show() {
        // The alert window type must be set before super.show() adds the window.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置位置
        lp.x = 0;
        lp.y = -150;// 相对顶部的偏移

        lp.gravity = Gravity.TOP;
        getWindow().setAttributes(lp);
        super.show();
        // 3秒后Dialog消失
        final Timer timer = new Timer();
        // Dialog.dismiss posts itself to the dialog's handler when called from the timer thread,
        // and dismissing a dialog that is already closed has no further effect, so an early tap
        // does not conflict with the timeout.
        TimerTask task = new TimerTask() {
            public void run() {
                dismiss();
                timer.cancel();
            }
        };
        timer.schedule(task, 3000);
    }
}
