/*
 * Builds a full-screen message dialog with cancel and confirm buttons in create() rather than
 * onCreate. The caller sets the message with setMsg and the confirm listener with setSure, then
 * calls create() and then shows it. The message is read when create() runs, and the listener when
 * confirm is tapped. Cancel only dismisses, and confirm leaves closing the dialog to the listener.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentario.mobile.R;

/**
 * 通用dialog
 *
 */
public class CommenTextDialog extends Dialog {

    private Context context;
    private TextView tvCancel, tvMessage, tvConfirm;
    private String msgstr;
    private OnClickListener sureClickListener;
    private View conentView;

    public CommenTextDialog(Context context, int themeResId) {

        super(context, themeResId);

        this.context = context;

        // Lets the back key close the dialog.
        setCancelable(true);// 可取消
    }

    public void setMsg(String msg) {
        this.msgstr = msg;
    }

    public void setSure(OnClickListener sure) {
        this.sureClickListener = sure;
    }

    /**
     * Replaces Dialog.create(); show() does not call this method, so the caller must call it
     * before showing, after setMsg and setSure.
     */
    public void create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_commen_text,
                null);
        // 引入窗口配置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Follows requestWindowFeature because a window rejects feature requests once its content
        // is set.
        setContentView(conentView);
        setCancelable(true);// 可取消
        // 加载样式
        WindowManager.LayoutParams LayoutParams = getWindow().getAttributes();
        LayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;// 窗口的宽
        LayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;// 窗口的高
        getWindow().setAttributes(LayoutParams);
        // 设置软键盘模式
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 获取Dialog的布局
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        // msgstr is copied now; a later setMsg does not change the shown text.
        tvMessage.setText(msgstr);

        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss; the listener gets this dialog and -2 as the button
                // value and decides whether to close it, so setSure must have been called before
                // the tap.
                CommenTextDialog.this.sureClickListener.onClick(CommenTextDialog.this, -2);
            }
        });

    }

    /**
     * Nothing is built here; all views come from create().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
