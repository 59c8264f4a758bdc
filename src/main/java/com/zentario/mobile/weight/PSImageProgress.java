/*
 * ImageView that shades its image from the top down to show remaining progress and prints the
 * percentage in the middle. setProgress stores the value and invalidates the view. onDraw then
 * draws a dark translucent rectangle over the unloaded top part and a fully transparent one over
 * the rest. While the percentage is below 100, it also draws the percentage text.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PSImageProgress extends ImageView{
	private Paint mRemainedPaint;// 剩余进度矩形画笔
	private Paint mLoadPaint;// 加载进度矩形画笔
	private Paint textPaint;

	private float mProgress;// 实际加载进度(0-1)

	public PSImageProgress(Context context) {
		this(context, null);
	}
	public PSImageProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	private void init() {
		// Starts at 1, so a fresh view shows the image unshaded and without text.
		mProgress = 1;

		mRemainedPaint = new Paint();
		mRemainedPaint.setColor(Color.BLACK);
		mRemainedPaint.setAlpha(150);

		mLoadPaint = new Paint();
		mLoadPaint.setColor(Color.BLACK);
		mLoadPaint.setAlpha(0);

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(sp2px(getContext(), 12));
	}
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
	}
	/**
	 * 设置加载进度
	 * @param progress 进度(0-1)
	 */
	public void setProgress(float progress) {
		// Values above 1 are clamped to 1; all other values are stored as given.
		if (progress > 1) {
			this.mProgress = 1;
		} else {
			this.mProgress = progress;
		}
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With a height of 200 and progress 0.25, the dark rectangle covers rows 0 to 150 and the
		// transparent one covers 150 to 200, leaving the bottom quarter unshaded.
		canvas.drawRect(new Rect(0, 0, getWidth(), (int)(getHeight()*(1-mProgress))), mRemainedPaint);
		canvas.drawRect(new Rect(0, (int)(getHeight()*(1-mProgress)), getWidth(), getHeight()), mLoadPaint);
		
		// The text is dropped only when the truncated percent equals 100, so a progress of 0.995
		// still shows "99%".
		if ((int)(mProgress*100) != 100) {
			String progressText = (int)(mProgress*100) + "%";
			float textWidth = textPaint.measureText(progressText);// 获取进度文字宽度
			float textHeight = sp2px(getContext(), 12);// 获取进度文字高度

			float dx = (getWidth() - textWidth)/2;
			// dy is passed as the text baseline. With a height of 200 and 12 sp text at scale 2
			// (24 px), the baseline sits at 88.
			float dy = (getHeight() - textHeight)/2;

			canvas.drawText(progressText, (int)dx, (int)dy, textPaint);
		}
	}
	private int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 12 sp at scale
		// 1.3 gives 15.6, plus 0.5 is 16.1, which is stored as 16.
		return (int) (spValue * fontScale + 0.5f);
	}
}
