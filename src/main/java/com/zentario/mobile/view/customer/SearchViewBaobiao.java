/*
 * Gives an EditText the same empty-state decoration as SearchView, but with a fixed literal hint,
 * the whole row shifted 40 px left, and a separate height field for the icon bounds. Attributes
 * are read once in the constructor. The icon drawable exists only between attach and detach, and
 * onDraw paints the icon and text only while no text is entered.
 */
package com.zentario.mobile.view.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zentario.mobile.R;

/**
 * 带有搜索字样的EditText输入框 eg:搜索> __________
 */
public class SearchViewBaobiao extends EditText {


	float searchSize = 0;// 放大镜图标宽度
	float searchSizeHeight = 0;// 放大镜图标高度
	float textSize = 0;// 提示文字大小
	int textColor = Color.BLACK;// 提示文字颜色

	Drawable mDrawable;// 放大镜图片
	Paint paint;// 画笔

	public SearchViewBaobiao(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitResource(context, attrs);
		InitPaint();
	}

	private void InitResource(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.searchedit);
		float scale = context.getResources().getDisplayMetrics().density;
		searchSize = typedArray.getDimension(0, 18 * scale + 0.5f);
		// Reads the same index 0 as searchSize, so the height always equals the width and the icon
		// bounds stay square.
		searchSizeHeight = typedArray.getDimension(0, 18 * scale + 0.5f);
		textColor = typedArray.getColor(1, 0xff848484);
		textSize = typedArray.getDimension(2, 14 * scale + 0.5f);
		typedArray.recycle();
	}

	private void InitPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		DrawSearchIcon(canvas);
	}

	/**
	 * 绘制放大镜图标和自定义文字
	 *
	 * @param canvas
	 */
	private void DrawSearchIcon(Canvas canvas) {
		if (getText().toString().length() == 0) {
			float textWidth = paint.measureText("搜索 文件");
			float textHeight = getFontLeading(paint);
			// For example, width 400, icon 36 and a text width of 100 give dx = (400 - 36 - 100 -
			// 8) / 2 = 128.
			float dx = (getWidth() - searchSize - textWidth - 8) / 2;
			float dy = (getHeight() - searchSize) / 2;
			canvas.save();
			// The extra -40 moves the row left, so with dx 128 the icon starts at x 88.
			canvas.translate(getScrollX() + dx - 40, getScrollY() + dy);
			if (mDrawable != null)
				mDrawable.draw(canvas);
			// The x value is relative to the translated origin, so the text takes the same 40 px
			// shift as the icon and keeps the 8 px gap after it.
			canvas.drawText("搜索 文件", getScrollX() + searchSize + 8, getScrollY()
							+ getHeight() - (getHeight() - textHeight) / 2 - paint.getFontMetrics().bottom - dy,
					paint);
			canvas.restore();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Loads the drawable once per attach. After detach has nulled it, the next attach loads it
		// again with bounds of searchSize by searchSizeHeight.
		if (mDrawable == null) {
			try {
				mDrawable = getContext().getResources().getDrawable(
						R.drawable.search_area);
				mDrawable.setBounds(0, 0, (int) searchSize, (int) searchSizeHeight);
			} catch (Exception e) {

			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mDrawable != null) {
			// Detaches the drawable from this view before the reference is dropped, so it no
			// longer reports invalidations here.
			mDrawable.setCallback(null);
			mDrawable = null;
		}
		super.onDetachedFromWindow();
	}

	public float getFontLeading(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return fm.bottom - fm.top;
	}
}
