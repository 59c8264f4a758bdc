/*
 * Clips an image view to a rectangle with rounded corners of radius 20 before the image is drawn.
 * onLayout stores the view's current size. onDraw builds a closed outline from it, turning each
 * corner with a quadratic curve whose control point is the corner itself, clips the canvas to it,
 * then lets AppCompatImageView draw. Below API 18 the view uses a software layer, since
 * canvas.clipPath is not supported with hardware acceleration there.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/*
 * Desc: 自定义图片的四个圆角
 * ******************************************
 */
public class CustomRoundAngleImageView extends AppCompatImageView{

    // 控件的宽高,单位像素
    float width, height;

    public CustomRoundAngleImageView(Context context) {
        this(context,null);
        init(context,null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context,attrs);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Size is cached at layout time; before the first layout both are 0 and onDraw skips the
        // clip.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //圆角半径
        int mRadius = 20;
        // Views smaller than the radius are drawn unclipped; width uses >= and height uses >, so a
        // view exactly 20px tall is not clipped. Example: 200x100 gives straight edges from 20 to
        // 180 across and 20 to 80 down.
        if (width >= mRadius && height > mRadius) {
            Path path = new Path();
            path.moveTo(mRadius, 0);
            path.lineTo(width - mRadius, 0);
            path.quadTo(width, 0, width, mRadius);
            path.lineTo(width, height - mRadius);
            path.quadTo(width, height, width - mRadius, height);
            path.lineTo(mRadius, height);
            path.quadTo(0, height, 0, height - mRadius);
            path.lineTo(0, mRadius);
            path.quadTo(0, 0, mRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
