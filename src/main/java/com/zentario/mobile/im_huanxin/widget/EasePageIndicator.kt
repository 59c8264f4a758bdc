/*
 * Shows a row of small bar views whose count follows the last value passed to setup, and marks one
 * of them as selected. setup adds or removes bars at the end of the row, and setItemChecked then
 * moves the selected state between them. The indicators list must match the layout's children
 * index for index, since removal uses the same index for both.
 */
package com.zentario.mobile.im_huanxin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zentario.mobile.R
import com.zentario.mobile.util.DisplayUtil

/**
 * 页面指示器
 */
class EasePageIndicator : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleRes: Int) : super(context, attributeSet, defStyleRes)

    companion object {
        val TAG = "PageIndicator"
    }

    /**
     * Bars in display order, kept in step with this layout's child views.
     */
    private val indicators: ArrayList<View> = ArrayList()

    /**
     * Starts at 0 and is not reset when setup shrinks the list, so it can point past the end.
     */
    var checkedPosition: Int = 0
        private set

    fun setup(num: Int) {
        // A negative count is treated as 0, which removes every bar.
        val count = if (num >= 0) num else 0
        val dNum = count - indicators.size
        if (dNum > 0) {
            for (i in 0 until dNum) {
                indicators.add(createIndicator())
            }
        } else if (dNum < 0) {
            // Removes from the last index downward so the indices still to be removed stay valid;
            // e.g. 5 bars and num 2 gives dNum -3, removing indices 4, 3, 2.
            for (i in indicators.size - 1 downTo indicators.size + dNum) {
                indicators.removeAt(i)
                removeViewAt(i)
            }
        }
    }

    /**
     * Positions outside 0 until size are ignored, leaving the current selection as it is.
     */
    fun setItemChecked(position: Int) {
        if (position >= indicators.size || position < 0)
            return
        // Clears the old bar only if its index still exists after a shrink.
        if (checkedPosition > -1 && checkedPosition < indicators.size) {
            indicators[checkedPosition].setSelected(false)
        }
        checkedPosition = position
        indicators[checkedPosition].setSelected(true)
    }

    /**
     * Each bar is 16×4 dp with 5 dp side margins, and is appended as a child as it is built.
     */
    private fun createIndicator(): View {
        val imageView = View(getContext())
        val width = DisplayUtil.dip2px(getContext(), 16F)
        val height = DisplayUtil.dip2px(getContext(), 4F)
        imageView.layoutParams = ViewGroup.LayoutParams(width, height)
        imageView.background = getContext().resources.getDrawable(R.drawable.em_indicator_selector)
        addView(imageView)

        // This cast works only after addView, because LinearLayout replaces the plain
        // ViewGroup.LayoutParams with its own margin-aware params.
        val layout = imageView.layoutParams as ViewGroup.MarginLayoutParams
        val margin = DisplayUtil.dip2px(getContext(), 5F)
        layout.setMargins(margin, 0, margin, 0)
        imageView.requestLayout()
        return imageView
    }
}
