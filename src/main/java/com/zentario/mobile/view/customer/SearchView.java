/*
 * Draws a magnifier icon and a hint string, centred as one row, on top of the normal EditText
 * drawing while the field is empty. The icon size, hint colour and hint size are read from the
 * searchedit styleable in the constructor. The icon drawable is loaded on attach and dropped on
 * detach. onDraw paints the icon and hint only when no text is entered.
 */
package com.zentario.mobile.view.customer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.zentario.mobile.R;

/**
 * 带有搜索字样的EditText输入框 eg:搜索> __________
 */
public class SearchView extends AppCompatEditText {

	/**
	 * Static, so every SearchView shares it. Each constructor resets it from a string resource,
	 * and setSearchText changes the hint of all instances, including ones built earlier.
	 */
	public static String mSearch = "搜索";// 提示文字

	private float searchSize = 0;// 放大镜图标大小
	private float textSize = 0;// 提示文字大小
	private int textColor = Color.BLACK;// 提示文字颜色

	private Drawable mDrawable;// 放大镜图片
	private Paint paint;// 画笔

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		InitResource(context, attrs);
		InitPaint();
		mSearch=context.getString(R.string.sousuoshitu);
	}

	private void InitResource(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.searchedit);
		float scale = context.getResources().getDisplayMetrics().density;
		// Indices 0, 1 and 2 are positions in the searchedit styleable array. The defaults are
		// 18dp and 14dp converted to pixels, so density 2 gives 36.5 and 28.5.
		searchSize = typedArray.getDimension(0, 18 * scale + 0.5f);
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

	public static void setSearchText(String searchText) {
		mSearch = searchText;
	}

	/**
	 * 绘制放大镜图标和自定义文字
	 *
	 * @param canvas
	 */
	private void DrawSearchIcon(Canvas canvas) {
		if (getText().toString().length() == 0) {

			float textWidth = paint.measureText(mSearch);

			float textHeight = getFontLeading(paint);
			// Centres the icon, an 8 px gap and the text as one row. For example, width 400, icon
			// 36 and text 100 give dx = (400 - 36 - 100 - 8) / 2 = 128.
			float dx = (getWidth() - searchSize - textWidth - 8) / 2;
			float dy = (getHeight() - searchSize) / 2;
			canvas.save();
			canvas.translate(getScrollX() + dx, getScrollY() + dy);
			if (mDrawable != null)
				mDrawable.draw(canvas);
			// Subtracting dy undoes the vertical translation. The text box of height textHeight is
			// then centred in the view, and fm.bottom raises the baseline so that descenders end
			// at the box's lower edge.
			canvas.drawText(mSearch, getScrollX() + searchSize + 8, getScrollY()
							+ getHeight() - (getHeight() - textHeight) / 2 - paint.getFontMetrics().bottom - dy,
					paint);
			canvas.restore();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mDrawable == null) {
			try {
				mDrawable = getContext().getResources().getDrawable(
						R.drawable.search_area);
				// A failed load leaves mDrawable null, and DrawSearchIcon then draws the hint text
				// alone.
				mDrawable.setBounds(0, 0, (int) searchSize, (int) searchSize);
			} catch (Exception e) {

			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mDrawable != null) {
			mDrawable.setCallback(null);
			mDrawable = null;
		}
		super.onDetachedFromWindow();
	}

	public float getFontLeading(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Returns the full top-to-bottom height of the font metrics, which the vertical centring
		// uses, rather than the paint's line spacing.
		return fm.bottom - fm.top;
	}
}
