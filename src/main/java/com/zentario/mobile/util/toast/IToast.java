/*
 * Shows a message for a set time and then removes it. With type 2, an Activity context and a
 * custom view, show adds the view to that Activity's WindowManager; every other case builds a
 * system Toast from the view or the text. Both paths post dismissTask on a main-thread Handler.
 * cancel removes what was shown, clears the state and calls each dismiss listener. Instances are
 * made only through Builder.
 */
package com.zentario.mobile.util.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示框的实现：
 * type 1 为系统 Toast（可带自定义视图），type 2 为加在当前 Activity 窗口顶部的视图。
 * 显示 duration 毫秒后消失并通知 ToastDismissListener。
 */
public class IToast {

    private final Context context;
    private final int type;
    private CharSequence text;
    private final int duration;
    private final View view;
    private final int gravity;
    private final int x;
    private final int y;
    /**
     * When set, these params are used as given for type 2, and gravity, x, y and animation are not
     * applied.
     */
    private final WindowManager.LayoutParams params;
    private final int animation;
    private final List<ToastDismissListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper, so the dismiss runs on the UI thread wherever show was called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Toast toast;
    private View shownView;
    private boolean showing;
    /**
     * A single Runnable object, so removeCallbacks in cancel finds the exact task that show
     * posted.
     */
    private final Runnable dismissTask = this::cancel;

    private IToast(Builder b) {
        context = b.context;
        type = b.type;
        text = b.text;
        duration = b.duration;
        view = b.view;
        gravity = b.gravity;
        x = b.x;
        y = b.y;
        params = b.params;
        animation = b.animation;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * Updates the stored text, the message TextView of a custom view, and a live text-only Toast.
     */
    public void setText(CharSequence text) {
        this.text = text;
        if (view != null) {
            View message = view.findViewById(R.id.message);
            if (message instanceof TextView) {
                ((TextView) message).setText(text);
            }
        }
        // Toast.setText throws for a Toast not made by makeText, hence the view == null check.
        if (toast != null && view == null) {
            toast.setText(text);
        }
    }

    public void addToastDismissListener(ToastDismissListener listener) {
        listeners.add(listener);
    }

    public void show() {
        if (showing) {
            return;
        }
        if (view != null) {
            View message = view.findViewById(R.id.message);
            // Null or empty text leaves whatever the view's message already shows.
            if (message instanceof TextView && text != null && text.length() > 0) {
                ((TextView) message).setText(text);
            }
        }
        if (type == 2 && context instanceof Activity && view != null) {
            WindowManager wm = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams lp = params;
            // Default window: full width, translucent format, placed by the builder's gravity and
            // offsets.
            if (lp == null) {
                lp = new WindowManager.LayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.format = PixelFormat.TRANSLUCENT;
                lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                // The window takes no focus and lets touches outside it reach the Activity below.
                lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                lp.gravity = gravity;
                lp.x = x;
                lp.y = y;
                lp.windowAnimations = animation;
            }
            // If the view is already attached, show returns early without setting showing or
            // scheduling the dismiss.
            if (view.getParent() != null) {
                return;
            }
            wm.addView(view, lp);
            shownView = view;
        } else {
            // Using the application context keeps the Toast from holding the Activity.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (view != null) {
                toast = new Toast(app);
                toast.setView(view);
            } else {
                toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            }
            toast.setGravity(gravity, x, y);
            // A system Toast knows only two lengths, so above 2000 ms it asks for LENGTH_LONG. The
            // actual removal comes from dismissTask: the default 3000 gives LONG, with a cancel at
            // 3000 ms.
            toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        }
        showing = true;
        // A duration of zero or less falls back to 2000 ms.
        handler.postDelayed(dismissTask, duration > 0 ? duration : 2000);
    }

    public void cancel() {
        // Removed first, so a manual cancel also stops the pending automatic one.
        handler.removeCallbacks(dismissTask);
        if (!showing) {
            return;
        }
        showing = false;
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (shownView != null) {
            // shownView is set only in the type 2 branch, where context was checked to be an
            // Activity.
            try {
                ((Activity) context).getWindowManager().removeViewImmediate(shownView);
            } catch (IllegalArgumentException ignore) {
                // 窗口已随 Activity 关闭
            }
            shownView = null;
        }
        // Iterates over a copy, so a listener may add or remove listeners during the call.
        for (ToastDismissListener listener : new ArrayList<>(listeners)) {
            listener.onDismiss();
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults: system Toast, empty text, 3000 ms.
         */
        private int type = 1;
        private CharSequence text = "";
        private int duration = 3000;
        private View view;
        private int gravity;
        private int x;
        private int y;
        private WindowManager.LayoutParams params;
        private int animation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder message(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder view(View view) {
            this.view = view;
            return this;
        }

        public Builder gravity(int gravity, int x, int y) {
            this.gravity = gravity;
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder viewParams(WindowManager.LayoutParams params) {
            this.params = params;
            return this;
        }

        public Builder windowAnimations(int animation) {
            this.animation = animation;
            return this;
        }

        public IToast build() {
            return new IToast(this);
        }
    }
}
