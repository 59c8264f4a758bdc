/*
 * Builds a Toast around a custom view and shows it. The view is either the inflated toast_view
 * layout (first constructor) or a caller-supplied view (second constructor). The fluent setters
 * return this, so calls chain before show. The duration methods usually just update the current
 * toast, but once addView has left more than one child in its root, they replace it with a plain
 * text toast. The show overloads then set the gravity and display the toast.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;

public class ToastUtil {
    private Toast toast;
    /**
     * Set only by addView, and reset to null when a duration method swaps in a plain toast.
     */
    private LinearLayout toastView;
    private View.OnClickListener clickListener;
    /**
     * Only the context-only constructor assigns textview, imageView and layoutAll, so
     * setTextNoImage relies on that constructor.
     */
    private TextView textview;
    private ImageView imageView;

    private LinearLayout layoutAll;

    /**
     * 初始化 ToastUtil
     *
     * @param context 上下文
     */
    public ToastUtil(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        layoutAll = view.findViewById(R.id.toast_view_root);
        textview = (TextView) view.findViewById(R.id.toast_view_text);
        imageView = (ImageView) view.findViewById(R.id.toast_view_image);
        int screenWid = context.getResources().getDisplayMetrics().widthPixels;
        // The root spans the screen width minus 14dp: a 1080px screen at density 3.0 gives 1080 -
        // 42 = 1038px.
        int rootWidth = (int) (screenWid - SystemUtils.dpToPx(14, context));
        layoutAll.setLayoutParams(new LinearLayout.LayoutParams(rootWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        toast = new Toast(context);
        toast.setView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setOnClickListener takes effect even when
                // it is called after construction.
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
            }
        });
    }



    /**
     * 初始化Toast
     */
    public ToastUtil(Context context,View view,int duration) {

        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);

    }

    /**
     * 取消
     */
    public void dissmiss(){
        toast.cancel();
    }

    /**
     * 添加View
     *
     * @param view  要添加的View
     * @param index 位置
     * @return 自身对象
     */
    public ToastUtil addView(View view, int index) {
        // The toast's root view must be a LinearLayout, or this cast throws ClassCastException.
        toastView = (LinearLayout) toast.getView();
        toastView.addView(view, index);
        return this;
    }

    /**
     * 设置字符串
     *  @param text 字符串
     *
     */
    public ToastUtil setTextNoImage(String text) {
        imageView.setVisibility(View.GONE);
        textview.setText(text);
        return this;
    }

    /**
     * 设置监听
     *
     * @param l 监听
     */
    public ToastUtil setOnClickListener(View.OnClickListener l) {
        clickListener = l;
        return this;
    }

    /**
     * 设置短时长
     *
     * @param context 上下文
     * @return 自身对象
     */
    public ToastUtil Short(Context context, CharSequence msg) {
        // Both constructors set toast, so the rebuild happens only when addView has left more than
        // one child; msg then becomes the text of a new system toast. Otherwise msg is ignored and
        // only the duration changes.
        if (null == toast || (null != toastView && toastView.getChildCount() > 1)) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toastView = null;
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        return this;
    }


    /**
     * 设置长时长
     *
     * @param context 上下文
     * @return 自身对象
     */
    public ToastUtil Long(Context context, CharSequence msg) {
        if (null == toast || (null != toastView && toastView.getChildCount() > 1)) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toastView = null;
        } else {
            toast.setDuration(Toast.LENGTH_LONG);
        }
        return this;
    }


    /**
     * 设置自定义时长
     *
     * @param context 上下文
     * @return 自身对象
     */
    public ToastUtil Indefinite(Context context, CharSequence msg,int duration) {
        // The caller's duration is passed to Toast unchanged in both branches.
        if (null == toast || (null != toastView && toastView.getChildCount() > 1)) {
            toast = Toast.makeText(context, msg, duration);
            toastView = null;
        } else {
            toast.setDuration(duration);
        }
        return this;
    }

    public ToastUtil show(int i, Context context) {
        // i is a top offset in dp: 60 on a 3.0-density screen places the toast 180px below the
        // top.
        toast.setGravity(Gravity.TOP,0,(int)SystemUtils.dpToPx(i,context));
        toast.show();
        return this;
    }

    /**
     * 显示
     *
     * @return 自身对象
     */
    public ToastUtil show() {
        // Resets the gravity to centre, overriding any top placement set by the other show
        // overload.
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
        return this;
    }

    /**
     * 获取原始Toast
     *
     * @return Toast
     */
    public Toast getToast() {
        return toast;
    }
}
