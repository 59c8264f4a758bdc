/*
 * A hint banner view that inflates a message text and a delete icon; tapping the icon hides the
 * whole banner. The background and text can come from XML attributes, or be set later through the
 * setters. Two methods each start a one-shot java.util.Timer that runs 2000 ms later and finishes
 * the given activity. One of them may also post an event through EventEngine. The other first
 * opens a detail screen, chosen by the first three characters of a record id.
 */
package com.zentario.mobile.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.main.newmainui.MainMoreEntity;

import java.util.Timer;
import java.util.TimerTask;

public class WeakPromptToast extends RelativeLayout implements View.OnClickListener {
    private TextView textView;
    private ImageView imageView;
    /**
     * Reused event object; its obj_id is set only just before it is posted in
     * dangqianActivityFinish.
     */
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();

    public WeakPromptToast(Context context) {
        this(context, null);
    }

    public WeakPromptToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.a_toast_showhint, this, true);
        textView = (TextView) findViewById(R.id.message);
        imageView = (ImageView) findViewById(R.id.imgDeletes);
        // Index 0 of this styleable is read as the background resource, falling back to
        // toast_hint_beau, and index 1 as the hint text.
        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.ImageBtnWithText);
        imageView.setOnClickListener(this);
        if (attributesArray != null) {
            // 背景与提示文字来自布局属性
            setBackgroundResource(attributesArray.getResourceId(0, R.drawable.toast_hint_beau));
            textView.setText(attributesArray.getString(1));
            attributesArray.recycle();
        }
    }

    public void setTextTitle(String title) {
        textView.setText(title);
    }

    /**
     * 此方法是让toast显示两秒之后关闭当前activity，返回到上一个activity
     *
     * @param mAcitiy 当前的activity
     * @param come    为1时同时通知切换到其他页面
     */
    public void dangqianActivityFinish(final Activity mAcitiy, final int come) {
        // Each call gets its own Timer, and the task cancels it when it runs, so the timer never
        // fires a second time.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // With come equal to 1, the activity is finished and then the event is posted with
                // its obj_id set; any other value only finishes the activity.
                if (come == 1) {
                    mAcitiy.finish();
                    toOtherFragment.setObj_id("zentario_mobile_010");
                    EventEngine.post(toOtherFragment);
                } else {
                    mAcitiy.finish();
                }
            }
        };
        timer.schedule(task, 2000);
    }

    /**
     * 此方法是让toast显示两秒之后打开该记录的详情页并关闭当前activity
     *
     * @param mAcitiy 当前的activity
     */
    public void currentActivityFinish(final Activity mAcitiy, final String Id, final boolean isedite) {
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                {
                    // Id must be non-null and at least three characters long. For example, "bef12"
                    // opens SjAndRwDetailActivity with type 1, "bfa7" opens it with type 2, and
                    // any other prefix opens BeauInfoActivity.
                    String mainObj = Id.substring(0, 3);
                    if ("bef".equals(mainObj)) {
                        SjAndRwDetailActivity.StartSjAndRw(mAcitiy, 1, Id);
                        mAcitiy.finish();
                    } else if ("bfa".equals(mainObj)) {
                        SjAndRwDetailActivity.StartSjAndRw(mAcitiy, 2, Id);
                        mAcitiy.finish();
                    } else {
                        Intent it = new Intent(mAcitiy, BeauInfoActivity.class);
                        it.putExtra("web", Id);
                        // The page URL is the root URL followed by the object path that UrlTools
                        // derives from the same Id.
                        it.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(Id));
                        if (isedite) {
                            // setFlags replaces any existing flags. With CLEAR_TOP, if a
                            // BeauInfoActivity is already in the task, the activities above it are
                            // closed instead of a new copy being stacked on top.
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        }
                        mAcitiy.startActivity(it);
                        mAcitiy.finish();
                    }
                }
            }
        };
        timer.schedule(task, 2000);
    }

    /**
     * Hides only the delete icon; the message and background stay visible.
     */
    public void setGoneDelete() {
        imageView.setVisibility(GONE);
    }

    public void setAllBg(int drawa) {
        setBackgroundResource(drawa);
    }

    public void deleteGone() {
        imageView.setVisibility(GONE);
    }

    @Override
    public void onClick(View view) {
        // The only click target is the delete icon, so any click hides the entire banner.
        this.setVisibility(View.GONE);
    }
}
