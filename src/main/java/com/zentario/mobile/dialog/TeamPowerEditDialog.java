/*
 * Lets the user choose read ("1", the default) or write ("2") permission and passes the choice to
 * OnSureClick.sureClick on confirm. Tapping an option updates typeSelect and swaps the backgrounds
 * so only the chosen option carries the rounded grey drawable. Cancel, or a touch outside the
 * dialog, closes it without calling back.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentario.mobile.R;

public class TeamPowerEditDialog extends Dialog {

    private TextView tvCancel,tvConfirm,tvRead,tvWrite;
    private OnSureClick onSureClick;
    private String type;

    /**
     * 默认读取
     */
    private String typeSelect = "1";

    /**
     * onSureClick is called without a null check on confirm, so it must be non-null.
     */
    public TeamPowerEditDialog(@NonNull Context context, int themeResId, String type, OnSureClick onSureClick) {
        super(context, themeResId);
        this.type = type;
        this.onSureClick = onSureClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_team_power_edit);
        setCanceledOnTouchOutside(true);
        // Clearing these flags lets the window take focus and receive an input method. The soft
        // keyboard starts hidden and resizes the window when it appears.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // initUI must run first, because the listeners use the views it binds.
        initUI();
        initListener();
    }

    /**
     * 控件绑定
     */
    private void initUI() {
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvRead = findViewById(R.id.tvRead);
        tvWrite = findViewById(R.id.tvWrite);

        // 初始化
        tvRead.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
        tvWrite.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * 设置监听事件
     */
    private void initListener() {
        tvRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeSelect = "1";
                tvRead.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                tvWrite.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });
        tvWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeSelect = "2";
                tvRead.setBackgroundColor(Color.parseColor("#ffffff"));
                tvWrite.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, and it receives "1" unless write was the last
                // option tapped.
                onSureClick.sureClick(typeSelect);
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnSureClick{
        void sureClick(String type);
    }
}
