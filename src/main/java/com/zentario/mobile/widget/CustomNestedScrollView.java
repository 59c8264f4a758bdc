/*
 * Caps the height of a NestedScrollView and decides when its parent may take over a scroll
 * gesture. The constructor reads the cap and the isHomeChuanTou flag from XML attributes.
 * onMeasure adds up the heights of the visible children. When that total exceeds the cap, it
 * forces an exact height: the cap normally, or with isHomeChuanTou set, the smaller of the total
 * and CApplication.screenHeight. While this view scrolls, touch handling asks the parent not to
 * intercept. It releases that request at the top edge when moving up and at the bottom edge when
 * moving down, so the gesture can pass outward.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;
import com.zentario.mobile.util.DisplayUtil;

/*
 * Desc:自定义ScrollView高度
 * ******************************************
 */

public class CustomNestedScrollView extends NestedScrollView {

    /**
     * Height cap in pixels. It comes from the attribute at index 1, falling back to
     * DisplayUtil.dip2px(context, 100f), and onMeasure compares it with the summed child height.
     */
    private int maxHeight = 0;//最大高度
    /**
     * Rebuilt from zero on every onMeasure pass.
     */
    private int childHeight = 0;//子控件高度
    /**
     * Read only in onMeasure, so a change takes effect on the next measure pass; setHomeChuanTou
     * does not request one.
     */
    public boolean isHomeChuanTou = false; //是否在首页传投标识

    public CustomNestedScrollView(Context context) {
        this(context, null);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);//调用父类构造方法
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNestedScrollView);//得到自定义属性
        // 索引1为最大高度,索引0为首页传投标识
        maxHeight = typedArray.getDimensionPixelOffset(1, DisplayUtil.dip2px(context, 100f));
        isHomeChuanTou = typedArray.getBoolean(0, false);
        // Both values are already copied into fields, so the TypedArray can be returned to the
        // pool here.
        typedArray.recycle();
    }

    public void setHomeChuanTou(boolean homeChuanTou) {
        isHomeChuanTou = homeChuanTou;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        // Claims the gesture as soon as a nested scroll starts; dispatchNestedPreScroll and
        // stopNestedScroll hand it back.
        getParent().requestDisallowInterceptTouchEvent(true);//禁止父布局拦截事件
        return super.startNestedScroll(axes, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        int scrollY = getScrollY();//视图内容顶端距离它的容器顶端的距离
        int height = getHeight();//获取视图高度
        View child = getChildAt(0);
        // dy < 0 moves toward the top, where scrollY 0 leaves nothing above. dy > 0 moves toward
        // the bottom: a first child 800px tall in a 300px view is exhausted once scrollY reaches
        // 500, since 800 <= 500 + 300.
        if ((scrollY == 0 && dy < 0) || (child.getMeasuredHeight() <= scrollY + height && dy > 0)) {
            getParent().requestDisallowInterceptTouchEvent(false);//取消禁止。事件向上冒泡
        }
        return super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public void stopNestedScroll() {
        getParent().requestDisallowInterceptTouchEvent(false);
        super.stopNestedScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // ViewGroup clears a child's disallow-intercept request when a new gesture starts, so it
        // is set again on down and on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            setFocusable(true);//设置是否可以获取焦点
            getParent().requestDisallowInterceptTouchEvent(true);//禁止父类拦截
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /***********释放之前的子区域高度*********/
        childHeight = 0;
        int childCount = getChildCount();
        // Children are first measured with the incoming spec, so the sum reflects their natural
        // heights before any cap.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {//判断该view的可见性类型
                /**********パラメータを測る*************/
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                childHeight += child.getMeasuredHeight();
            }
        }
        // Content no taller than the cap keeps the parent's spec. Example with a 300px cap and
        // 500px of children: normally exactly 300. With isHomeChuanTou and screenHeight 1920,
        // exactly 500; with screenHeight 400, exactly 400.
        if (childHeight > maxHeight) {
            int measureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
            if (isHomeChuanTou) {
                if(CApplication.screenHeight <  childHeight){
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(CApplication.screenHeight, MeasureSpec.EXACTLY);
                }else{
                    measureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);//设置高度
                    heightMeasureSpec = measureSpec;
                }
            } else {
                measureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                heightMeasureSpec = measureSpec;
            }

        }
        // super.onMeasure sizes this view from the spec, which may have been replaced above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
