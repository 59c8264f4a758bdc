/*
 * Draws a row of rounded vertical bars whose heights jump at random around a level set by the
 * latest volume reading, as a live voice waveform. Styled attributes set the bar count, gap,
 * redraw interval and gradient colours. onSizeChanged derives the bar slot width and vertical
 * gradient from the view size, onRmsChanged updates the target level and schedules a throttled
 * redraw, and onDraw gives each bar a new random height on every pass.
 */
package com.zentario.mobile.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zentario.mobile.R

/**
 * 语音波形图
 */
class VoiceSpectrumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var mRectHeight: Int = 0
    private var mRectWidth: Int = 0
    private val mRectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Time of the last scheduled redraw, used to throttle onRmsChanged.
     */
    private var time: Long = 0

    private var mSpeed = 300      //毫秒
    private val maxDB = 30
    /**
     * Scale factor for the random bar height; it stays at 0.4 until a reading above limit arrives.
     */
    private var targetPercent = 0.4
    private val limit = 4f

    private var topColor = 0
    private var downColor = 0

    private var mRectCount = 0
    /**
     * Gap, in pixels, at the left of each bar's slot.
     */
    private var offset = 0

    /**
     * Attributes are read by index within the VoiceSpectrum styleable, and index 4 supplies both
     * the plain paint colour and the gradient's top colour.
     */
    init {
        val id = R.styleable.VoiceSpectrum
        val array = context.obtainStyledAttributes(attrs, id)
        mRectPaint.strokeCap = Paint.Cap.ROUND
        mRectPaint.color = array.getColor(
                4,
                ContextCompat.getColor(context, R.color.color_6294ff)
        )
        topColor = array.getColor(
                4,
                ContextCompat.getColor(context, R.color.color_6294ff)
        )
        downColor = array.getColor(
                1,
                ContextCompat.getColor(context, R.color.color_6294ff)
        )
        mRectCount = array.getInt(
                0,
                10
        )
        mSpeed = array.getInt(3, 300)
        offset = array.getInt(2, 10)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRectHeight = height
        // Each bar gets an equal slot of the width left after one offset; e.g. width 210, offset
        // 10, 10 bars gives 20 px slots.
        mRectWidth = (width - offset) / mRectCount
        // The gradient runs from top to bottom of the view, so every bar shares one colour scale
        // whatever its height.
        val shader = LinearGradient(
                0F,
                0F,
                0F,
                mRectHeight.toFloat(),
                topColor,
                downColor,
                Shader.TileMode.CLAMP
        )
        mRectPaint.shader = shader
    }

    /**
     * Readings above 4 map to rmsDB × 2 / 30, so 15 gives 1.0 and 30 gives 2.0, while quieter
     * readings fall back to 0.4. A redraw is scheduled only if mSpeed ms have passed since the
     * last one, and it runs 300 ms later.
     */
    fun onRmsChanged(rmsDB: Int) {
        targetPercent = if (rmsDB > limit)
            rmsDB * 2.0 / maxDB
        else
            0.4
        if (System.currentTimeMillis() - time >= mSpeed) {
            postInvalidateDelayed(300)
            time = System.currentTimeMillis()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // volumeHeight is called again for every bar, so the bars differ on each frame.
        for (i in 0 until mRectCount) {
            val volumeHeight = volumeHeight()
            val rect = RectF()
            // The bar spans offset to the slot's right edge, so the drawn width is mRectWidth −
            // offset; with 20 px slots and offset 10, bars sit at 10–20, 30–40 and so on.
            rect.left = (mRectWidth * i + offset).toFloat()
            // Top and bottom sit at equal distances from the middle, which keeps each bar centred
            // vertically.
            rect.top = (mRectHeight - volumeHeight) / 2
            rect.right = (mRectWidth * (i + 1)).toFloat()
            rect.bottom = (mRectHeight + volumeHeight) / 2
            // A corner radius of half the slot width rounds the bar ends.
            canvas.drawRoundRect(rect, mRectWidth / 2F,
                    mRectWidth / 2F, mRectPaint)
        }

    }

    /**
     * Takes a random value from 0 up to 1, scales it by targetPercent and caps it at 1, so a bar
     * never exceeds the view height; e.g. 0.7 × 2.0 = 1.4 is capped to full height.
     */
    private fun volumeHeight(): Float {
        var value: Double = Math.random()
        value *= targetPercent
        if (value > 1)
            value = 1.0
        return (mRectHeight * value).toFloat()
    }


}
