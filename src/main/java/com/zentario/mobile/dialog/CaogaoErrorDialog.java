/*
 * Shows a message near the top of the screen as a system-alert window that closes itself on a
 * timer. Tapping its image opens the draft box screen instead.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.NewDraftBoxActivity;

import java.util.Timer;
import java.util.TimerTask;

public class CaogaoErrorDialog extends Dialog implements View.OnClickListener {

    private ImageView imgDeletess;
    private TextView toastHintContents;
    private Context mcontext;

    public CaogaoErrorDialog(Context context, int theme) {
        super(context, theme);
        mcontext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caogao_error_dialog);
        toastHintContents = (TextView) findViewById(R.id.caogao_error_text);
        imgDeletess = (ImageView) findViewById(R.id.caogao_error_image);
        imgDeletess.setOnClickListener(this);
    }

    /**
     * Dismisses first, then starts NewDraftBoxActivity with the context given at construction.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        Intent intent = new Intent(mcontext, NewDraftBoxActivity.class);
        mcontext.startActivity(intent);

    }

    /**
     * Works only after the dialog has been shown once, since onCreate binds the text view.
     */
    public void settitle(String title) {
        toastHintContents.setText(title);
    }

    @Override
    public void show() {
        // The system-alert window type lets the dialog sit above other windows and requires the
        // overlay permission.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 设置位置
        lp.x = 0;
        // With top gravity, y is measured from the top edge, so -150 moves the window up from
        // there.
        lp.y = -150;// 相对顶部的偏移

        lp.gravity = Gravity.TOP;
        getWindow().setAttributes(lp);
        super.show();
        // 3秒后Dialog消失
        final Timer timer = new Timer();
        // Each show starts its own Timer thread; the task dismisses the dialog and then cancels
        // that timer so the thread ends.
        TimerTask task = new TimerTask() {
            public void run() {
                dismiss();
                timer.cancel();
            }
        };
        timer.schedule(task, 3000);
    }
}
