/*
 * Builds and shows toast-like messages through IToast, with ready-made styles for plain centered
 * text, icon text and top-of-screen banners. Static factories take the current activity from
 * ActivityDelegate as the context, or the application instance when there is none. They fill a
 * Builder, and createToast copies its values into an IToast. A static field keeps the last toast
 * made by the four-argument makeText, so the next one cancels it. showByQueue instead puts toasts
 * in a shared static queue and uses the lock as a busy flag, so each toast waits for the previous
 * one's dismiss callback before it shows.
 */
package com.zentario.mobile.util.toast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.ReentrantLock;

public class ToastCompat {

    /**
     * Underlying toast, built once in the constructor from mBuilder; every show, cancel, text
     * change and listener goes to it.
     */
    private final IToast mToast;
    /**
     * Kept after construction because isShowable reads its type.
     */
    private final Builder mBuilder;

    /**
     * Pending toasts for showByQueue, each paired with the activity that was current when it was
     * queued, so a finished activity can drop them.
     */
    private static final Queue<Pair<Activity, ToastCompat>> queue = new LinkedList<>();
    /**
     * Held while a queued toast is on screen; showSyn checks isLocked rather than acquiring it,
     * and the dismiss listener releases it.
     */
    private static final ReentrantLock lock = new ReentrantLock();


    /**
     * Last toast from the four-argument makeText; makeCenterText, makeIconText and the top banners
     * never set it, so they are not cancelled by it.
     */
    private static ToastCompat compat;

    /**
     * 显示 Toast
     *
     * @param resId 字符串的资源 id
     */
    public static ToastCompat makeText(@StringRes int resId) {
        // Resolves the string against the current activity if there is one, else against the
        // application.
        ActivityDelegate delegate = (ActivityDelegate) ActivityDelegate.getDelegate().get();
        ContextWrapper activity = delegate != null && delegate.getActivity() != null ? delegate.getActivity() : CApplication.mInstance;
        return makeText(activity.getString(resId));
    }

    /**
     * 显示 Toast
     *
     * @param text 需要显示文本
     */
    public static ToastCompat makeText(CharSequence text) {
        ActivityDelegate delegate = (ActivityDelegate) ActivityDelegate.getDelegate().get();
        ContextWrapper activity = delegate != null && delegate.getActivity() != null ? delegate.getActivity() : CApplication.mInstance;
        return makeText(activity, text, 3000);
    }

    public static ToastCompat makeCenterText(CharSequence text) {
        ActivityDelegate delegate = (ActivityDelegate) ActivityDelegate.getDelegate().get();
        ContextWrapper activity = delegate != null && delegate.getActivity() != null ? delegate.getActivity() : CApplication.mInstance;
        // Unlike makeText this does not cancel the previous toast, and it keeps the builder's
        // default duration of 3000.
        return new ToastCompat.Builder(activity).gravity(Gravity.CENTER, 0, 0).message(text).build();
    }


    public static ToastCompat makeText(Context context, CharSequence text) {
        return makeText(context, text, 3000);
    }


    /**
     * 显示 Toast
     *
     * @param duration 显示多长时间吐司
     * @param text     需要显示文本
     */
    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        return makeText(context, R.layout.layout_toast, text, duration);
    }

    /**
     * 显示 Toast
     *
     * @param resId 布局的资源 ID
     * @param text  需要显示文本
     */
    public static ToastCompat makeText(Context context, @LayoutRes int resId, CharSequence text) {
        return makeText(context, resId, text, 3000);
    }

    // 取消上一个 Toast 后再创建新的居中 Toast
    public static ToastCompat makeText(Context context, @LayoutRes int resId, CharSequence text,
                                       int duration) {
        if (compat != null) {
            compat.cancel();
        }

        // style ignores a zero layout id, leaving the builder's view null.
        compat = new ToastCompat.Builder(context)
                .message(text)
                .style(resId)
                .gravity(Gravity.CENTER,0,0)
                .duration(duration)
                .build();
        return compat;
    }


    public static ToastCompat makeIconText(Context context, CharSequence msg) {

        return makeIconText(context, msg, R.drawable.white_crying_face);
    }

    public static ToastCompat makeIconText(Context context, CharSequence msg, int resId) {
        // Inflated without a parent; the text and icon are filled in here, so IToast receives a
        // finished view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_icon, null);
        TextView message = (TextView) view.findViewById(R.id.message);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);

        message.setText(msg);
        icon.setImageResource(resId);


        // msg also goes to the builder because show() tests the toast's text, and with type 1 an
        // empty msg means nothing is shown.
        return new ToastCompat.Builder(context)
                .message(msg)
                .view(view)
                .gravity(Gravity.CENTER,0,0)
                .duration(3000)
                .build()
                ;
    }

    //======================顶部提示=====================

    public static ToastCompat makeErrorToast(CharSequence msg) {

        // The error and success variants differ only in layout, in duration (0 here, 3000 in the
        // Time variants) and in whether the clear button stays visible.
        return makeViewToast(R.layout.toast_fail_top, msg, 0, true);
    }

    public static ToastCompat makeErrorTimeToast(CharSequence msg) {

        return makeViewToast(R.layout.toast_fail_top, msg, 3000, true);
    }


    public static ToastCompat makeSuccessToast(CharSequence msg) {

        return makeViewToast(R.layout.toast_success_top, msg, 0, true);
    }

    public static ToastCompat makeSuccessTimeToast(CharSequence msg) {

        return makeViewToast(R.layout.toast_success_top, msg, 3000, true);
    }

    public static ToastCompat makeSuccessToast(CharSequence msg, boolean isHasClear) {

        return makeViewToast(R.layout.toast_success_top, msg, 0, isHasClear);
    }


    /**
     * Tip banners default to a duration of 0 and have no clear button.
     */
    public static ToastCompat makeTipToast(CharSequence msg) {
        return makeTipToast(msg, 0);
    }

    public static ToastCompat makeTipToast(CharSequence msg, int duration) {
        return makeTipToastView(R.layout.toast_top_tips, msg, duration);
    }

    /**
     * The layout must contain R.id.message and R.id.clear views, since both are used directly.
     */
    private static ToastCompat makeViewToast(@LayoutRes int resId, CharSequence msg, int duration, boolean isHasClear) {
        ActivityDelegate delegate = (ActivityDelegate) ActivityDelegate.getDelegate().get();
        ContextWrapper activity = delegate != null && delegate.getActivity() != null ? delegate.getActivity() : CApplication.mInstance;

        View view = LayoutInflater.from(activity).inflate(resId, null);
        TextView message = (TextView) view.findViewById(R.id.message);
        View clear = view.findViewById(R.id.clear);
        // Top padding equal to the status bar height places the content below the status bar.
        view.setPadding(0, getStatusBarHeight(activity), 0, 0);
        // When the clear button is hidden, the text is switched to a fixed dark colour from
        // resources.
        if (!isHasClear) {
            clear.setVisibility(View.GONE);
            message.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
        }
        if (!TextUtils.isEmpty(msg)) {
            // A trimmed copy is shown; an empty msg leaves the layout's own text in place.
            message.setText(msg.toString().trim());
        }
        ToastCompat toast = makeTopToast(view, duration, 2);
        // The listener captures this exact toast, so tapping clear cancels only this banner.
        clear.setOnClickListener(v -> toast.cancel());
        return toast;

    }

    private static ToastCompat makeTipToastView(@LayoutRes int resId, CharSequence msg, int duration) {
        ActivityDelegate delegate = (ActivityDelegate) ActivityDelegate.getDelegate().get();
        ContextWrapper activity = delegate != null && delegate.getActivity() != null ? delegate.getActivity() : CApplication.mInstance;
        View view = LayoutInflater.from(activity).inflate(resId, null);
        TextView message = (TextView) view.findViewById(R.id.message);
        view.setPadding(0, getStatusBarHeight(activity), 0, 0);
        if (!TextUtils.isEmpty(msg)) {
            message.setText(msg.toString().trim());
        }

        return makeTopToast(view, duration, 2);
    }

    /**
     * showType 2 marks a top toast, which isShowable lets through even with empty text; the no-arg
     * Builder takes its context from the current activity.
     */
    private static ToastCompat makeTopToast(View view, int duration, int showType) {
        return new Builder()
                .gravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, -1)//位于顶部
                .view(view)
                .duration(duration)
                .type(showType)
                .windowAnimations(R.style.toast_animator)
                .build();
    }


    /**
     * 创建 Toast 对象
     *
     * @return Toast
     */
    private IToast createToast() {
        // Copies every builder field into the IToast builder; viewParams stays null unless one was
        // set.
        return new IToast.Builder(mBuilder.mContext)
                .type(mBuilder.mType)
                .message(mBuilder.mText)
                .duration(mBuilder.mDuration)
                .view(mBuilder.mView)
                .gravity(mBuilder.mGravity, mBuilder.mX, mBuilder.mY)
                .viewParams(mBuilder.mParams)
                .windowAnimations(mBuilder.mAnimation)
                .build();
    }

    /**
     * 显示 Toast
     */
    public void show() {
        // Empty text means nothing is shown, except for top toasts.
        if (isShowable()) {
            mToast.show();
        }
    }

    private boolean isShowable() {
        // Example: a type-2 top toast with empty text gives true; a type-1 toast with empty text
        // gives false, so show() does nothing.
        return !TextUtils.isEmpty(mToast.getText()) || mBuilder.mType == 2;
    }


    // 依次排队显示，上一个消失后再显示下一个
    public void showByQueue() {
        ActivityDelegate delegate = (ActivityDelegate) ActivityDelegate.getDelegate().get();
        // Without a current activity the toast is neither queued nor shown.
        if (delegate == null || delegate.getActivity() == null) {
            return;
        }
        // Registered before queueing, so that when this toast is dismissed the lock is released
        // and the next entry is tried.
        this.addToastDismissListener(() -> {
            lock.unlock();
            showSyn();
        });
        addQueue(new Pair<>(delegate.getActivity(), this));
        // Shows at once only if no queued toast is on screen; otherwise it waits for the current
        // toast's dismiss listener.
        showSyn();

    }

    private void addQueue(Pair<Activity, ToastCompat> compatApendingPair) {
        queue.offer(compatApendingPair);
    }

    private void showSyn() {
        // A held lock means a queued toast is still visible.
        if (lock.isLocked() || queue.isEmpty()) {
            return;
        }
        Pair<Activity, ToastCompat> compatApendingPair = queue.poll();
        if (compatApendingPair != null) {
            // If the owning activity is gone, every pending entry is discarded, including entries
            // queued from other activities, and nothing is shown.
            if (compatApendingPair.first.isFinishing() || compatApendingPair.first.isDestroyed()) {
                queue.clear();
            } else if (compatApendingPair.second.isShowable()) {
                // Locked before show so that later showSyn calls see the queue as busy.
                lock.lock();
                compatApendingPair.second.show();
            } else {
                // Entries that would not show are skipped by recursing to the next one.
                showSyn();
            }
        }
    }

    /**
     * 取消显示
     */
    public void cancel() {
        mToast.cancel();
    }

    /**
     * 修改 Toast 显示文本
     *
     * @param message 需要显示的文本
     */
    public ToastCompat setText(CharSequence message) {
        // Empty text is ignored, so the current text is kept.
        if (!TextUtils.isEmpty(message)) {
            mToast.setText(message);
        }
        return this;
    }

    /**
     * Registered on the underlying IToast; showByQueue relies on it to move the queue on.
     */
    public ToastCompat addToastDismissListener(ToastDismissListener listener) {
        this.mToast.addToastDismissListener(listener);
        return this;
    }

    /**
     * Looks up the platform dimen named status_bar_height; returns -1 for a null context.
     */
    public static int getStatusBarHeight(Context context) {
        if (context != null) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            return resources.getDimensionPixelSize(resourceId);
        }
        return -1;
    }

    /**
     * Collects toast settings with defaults: empty text, duration 3000, bottom-center gravity 72dp
     * up, the platform toast animation and type 1.
     */
    public static class Builder {

        // 上下文
        private final Context mContext;
        // 展示时长
        private int mDuration;
        // 显示位置
        private int mGravity;
        // 偏移
        private int mX, mY;
        // 视图对象
        private View mView;
        // 文本对象
        private CharSequence mText;
        // 动画资源
        private int mAnimation;
        //Toast 类型
        private int mType;


        private WindowManager.LayoutParams mParams;

        public Builder() {
            mText = "";
            // 默认展示时长
            mDuration = 3000;
            mView = null;
            mParams = null;
            // 默认底部居中位置
            mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mX = 0;
            // Toast 默认过场动画
            mAnimation = android.R.style.Animation_Toast;
            mType = 1;
            // Uses the current activity as the context, or the application when there is none.
            ActivityDelegate delegate = (ActivityDelegate) ActivityDelegate.getDelegate().get();
            mContext = delegate != null && delegate.getActivity() != null ? delegate.getActivity() : CApplication.mInstance;
            // If neither is available, mY stays 0.
            if (mContext != null) {
                mY = IToast.dp2px(mContext, 72);
            }
        }

        public Builder(Context context) {
            mText = "";
            // 默认展示时长
            mDuration = 3000;
            mView = null;
            mParams = null;
            // 默认底部居中位置
            mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mX = 0;
            // Toast 默认过场动画
            mAnimation = android.R.style.Animation_Toast;
            mType = 1;
            mContext = context;
            // Unlike the no-arg constructor, this uses the context without a null check.
            mY = IToast.dp2px(mContext, 72);
        }

        public Builder message(CharSequence text) {
            mText = text;
            return this;
        }

        public Builder message(@StringRes int id) {
            mText = mContext.getString(id);
            return this;
        }

        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder type(int type) {
            mType = type;
            return this;
        }

        /**
         * Inflates the layout right away with mContext; id 0 leaves any earlier view untouched.
         */
        public Builder style(@LayoutRes int id) {
            if (id != 0) {
                mView = LayoutInflater.from(mContext).inflate(id, null);
            }
            return this;
        }

        public Builder view(View view) {
            mView = view;
            return this;
        }

        public Builder viewParams(WindowManager.LayoutParams params) {
            mParams = params;
            return this;
        }

        public Builder windowAnimations(int animation) {
            mAnimation = animation;
            return this;
        }

        public Builder gravity(int gravity, int offsetX, int offsetY) {
            mGravity = gravity;
            mX = offsetX;
            mY = offsetY;
            return this;
        }
        /**
         * Changes only the gravity and keeps the previous offsets.
         */
        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public ToastCompat build() {
            return new ToastCompat(this);
        }
    }

    private ToastCompat(Builder builder) {
        // Assigned first because createToast reads mBuilder.
        this.mBuilder = builder;
        this.mToast = createToast();
    }
}
