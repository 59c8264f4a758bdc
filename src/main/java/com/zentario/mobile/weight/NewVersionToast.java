/*
 * Clickable banner view that shows one line of text and reports taps to a ToastListener. The
 * constructor inflates toast_new_version into itself and then reads the ImageBtnWithText
 * attributes. Index 0 gives the background drawable, falling back to toast_file_bg, and index 1
 * gives the banner text. The text and background can be replaced later through setTextTitle and
 * setAllBg.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;

/**
 * 新版本文件下载toast
 */

public class NewVersionToast extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout rlToast;
    private TextView tvContent;
    private ToastListener listener;
    /**
     * 跳转的Fragment信息
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();


    public NewVersionToast(Context context) {
        this(context, null);
    }

    public NewVersionToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.toast_new_version, this, true);
        rlToast = (RelativeLayout) findViewById(R.id.rl_toast);
        tvContent = (TextView) findViewById(R.id.tv_content);
        // With null attrs, as from the one-argument constructor, the array holds only defaults.
        // The background then becomes toast_file_bg and the text is empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageBtnWithText);
        rlToast.setOnClickListener(this);

        if (typedArray != null) {
            setBackgroundResource(typedArray.getResourceId(0, R.drawable.toast_file_bg));
            tvContent.setText(typedArray.getString(1));
            typedArray.recycle();
        }
    }

    /**
     * 设置文字
     *
     * @param text
     */
    public void setTextTitle(String text) {
        tvContent.setText(text);
    }

    /**
     * 设置ToastBG
     *
     * @param resId
     */
    public void setAllBg(int resId) {
        setBackgroundResource(resId);
    }

    @Override
    public void onClick(View v) {
        // Only taps on the inner rl_toast layout count. With no listener set, the tap is ignored.
        if (v == rlToast) {
            if (null != listener) {
                listener.loadNewVersionFile();
            }
        }
    }

    /**
     * 设置Listener
     *
     * @param listener
     */
    public void setToastListener(ToastListener listener) {
        this.listener = listener;

    }

    public void setGoneDelete() {
    }

    public void deleteGone() {
    }

    /**
     * 监听
     */
    public interface ToastListener {
        void loadNewVersionFile();
    }
}
