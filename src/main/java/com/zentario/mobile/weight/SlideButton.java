/*
 * Lays out a text label followed by an icon, centered horizontally, and flips both between an
 * expanded pair and a collapsed pair on each toggle call. setIcon or setToggle must supply the
 * pairs first. The state starts collapsed, but nothing is shown until the first toggle, which
 * displays the expanded pair.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * <pre>
 *     @describe describe:	滑动按钮
 * </pre>
 */
public class SlideButton extends LinearLayout {

    private ImageView mIv;
    private TextView mTv;

    private int expandResId;
    private int closedResId;

    private String expandText = "";
    private String closedText = "";

    private Context mContext;

    /**
     * False at construction, so the first toggle takes the expand branch.
     */
    private boolean isExpand;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initLayout();
    }

    /**
     * 初始化布局
     */
    private void initLayout() {
        setGravity(Gravity.CENTER_HORIZONTAL);

        //初始化装载文字的容器
        mTv = new TextView(mContext);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTv.setLayoutParams(params);
        mTv.setGravity(Gravity.CENTER);

        mIv = new ImageView(mContext);
        LayoutParams params1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mIv.setLayoutParams(params1);

        // Adding order sets the display order: text first, then icon.
        addView(mTv);
        addView(mIv);
    }


    /**
     * 修改按钮显示的文字
     *
     * @param text
     */
    public void setText(String text) {
        // Changes the label directly; the next toggle overwrites it with the stored text.
        mTv.setText(text);
    }

    /**
     * 设置icon
     *
     * @param expand - 展开时的图标
     * @param closed - 收起时的图标
     */
    public void setIcon(int expand, int closed) {
        // Only stores the ids; the icon changes on the next toggle, and the stored texts are left
        // as they were.
        expandResId = expand;
        closedResId = closed;
    }

    /**
     * 设置展开/收起时的图标和文字
     *
     * @param resids  - [展开图标, 收起图标]
     * @param strings - [展开文字, 收起文字]
     */
    public void setToggle(int[] resids, String[] strings) {
        // Both arrays need at least two entries: index 0 for the expanded state and index 1 for
        // the collapsed state.
        expandResId = resids[0];
        expandText = strings[0];
        closedResId = resids[1];
        closedText = strings[1];
    }

    /**
     * 执行开关动作
     */
    public void toggle() {
        if (isExpand) {
            mIv.setImageResource(closedResId);
            mTv.setText(closedText);
        } else {
            mIv.setImageResource(expandResId);
            mTv.setText(expandText);
        }
        // Flipped after the views are updated, so isExpand always matches what is currently shown.
        isExpand = !isExpand;
    }

    /**
     * 将dp转换成像素
     *
     * @param dpValue
     *            - 需要转化的值
     * @return 像素值
     */
    public float dp2px(float dpValue) {
        //得到上下文中的屏幕密度
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    /**
     * 将sp转换成像素
     *
     * @param spValue
     *            - 需要转化的值
     * @return 像素值
     */
    public float sp2px(float spValue) {
        //得到上下文中的屏幕密度
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, this.getResources().getDisplayMetrics());
    }


}
