/*
 * Draws an animated gauge: a 270-degree dial starting at 135 degrees, split into three coloured
 * arcs at mid1 and mid2 between min and max, with labelled major ticks, a title, an optional
 * value/percentage text and a pointer. setCompleteDegree stores the bounds as strings, converts
 * the value to dial units (value / ratio) and runs a ValueAnimator whose updates write
 * currentValue and call invalidate. onDraw then runs drawArc, drawPointerLine, drawTitleDial and
 * drawPointer in that order without saving the canvas, so each step relies on the translation and
 * rotation left by the one before.
 */
package com.lorviro.mpchart.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.zentario.mobile.R;
import com.zentario.mobile.util.LogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * <pre>
 * @property textSizeDial  表盘内部 刻度字体大小
 * @property strokeWidthDial  表盘的月牙粗细
 * @property radiusDial  表盘的半径
 * @property titleDial  表盘的名称
 * @property titleDialSize  表盘的名称字体大小
 * @property titleDialColor  表盘的名称字体颜色
 * <pre>
 */

public class ClockView extends View {
    //默认大小值
    private static final int DEAFAULT_TITLE_SIZE = 16;
    private static final int DEFAULT_VALUE_SIZE = 18;
    private static final int DEFAULT_TEXT_SIZE_DIAL = 11;
    private static final int DEFAULT_STROKE_WIDTH = 12;
    private static final int DEFAULT_RADIUS_DIAL = 128;
    /**
     * Animation length in milliseconds, used when the attribute at index 0 is absent.
     */
    private static final int DEFAULT_ANIM_PLAY_TIME = 2000;
    //默认颜色值
    private static final int DEAFAULT_COLOR_TITLE = Color.BLACK;
    private static final int DEFAULT_COLOR_LOWER = Color.parseColor("#ff0000");
    private static final int DEFAULT_COLOR_MIDDLE = Color.parseColor("#f4a460");
    private static final int DEFAULT_COLOR_HIGH = Color.parseColor("#1d953f");
    //自定义属性
    private int textSizeDial;
    private int strokeWidthDial;
    /**
     * Starts as the attribute value but is overwritten in onMeasure with half of the smaller
     * content side; every drawing offset is measured from this radius.
     */
    private int radiusDial;
    private String titleDial;
    private int titleDialSize;
    private int titleDialColor;
    private int colorDialLower;
    private int colorDialMiddle;
    private int colorDialHigh;
    private int valueTextSize;
    private int animPlayTime;
    //视图属性
    private int mRealRadius;
    //参数变量
    private String min = "0";
    private String max = "100";
    private String mid1 = "20";
    private String mid2 = "80";
    /**
     * Value in dial units, i.e. the raw value divided by ratio; min / ratio is the start of the
     * dial and 100 more units reach its end. The animator writes it on every frame.
     */
    private double currentValue;
    /**
     * Raw value last passed to setCompleteDegree, used for the value text and the percentage.
     */
    private double currentValue2;
    /**
     * Value covered by one of the 100 tick steps: (max - min) / 100, e.g. 0..40 gives 0.4.
     */
    private float ratio = 1;
    private String result = "";
    private String showvalue = "";
    private boolean isfushu = false;
    // 绘制相关
    private Paint arcPaint;
    private Paint pointerPaint;
    private Paint titlePaint;
    private Paint.FontMetrics fontMetrics;
    private RectF mRect;
    private Path pointerPath;
    private ValueAnimator mValueAnimator;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // The getColor/getDimension calls below read by position in the styleable array, so the
        // index each attribute sits at decides which field it fills.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClockView);
        //默认属性初始化
        colorDialLower = typedArray.getColor(2, DEFAULT_COLOR_LOWER);
        colorDialMiddle = typedArray.getColor(3, DEFAULT_COLOR_MIDDLE);
        colorDialHigh = typedArray.getColor(1, DEFAULT_COLOR_HIGH);
        // The dial text falls back to a size given in sp; the title and value text sizes below
        // fall back to sizes given in dp.
        textSizeDial = (int) typedArray.getDimension(6, sp2px(DEFAULT_TEXT_SIZE_DIAL));
        strokeWidthDial = (int) typedArray.getDimension(5, dp2px(DEFAULT_STROKE_WIDTH));
        radiusDial = (int) typedArray.getDimension(4, dp2px(DEFAULT_RADIUS_DIAL));
        titleDial = typedArray.getString(9);
        titleDialSize = (int) typedArray.getDimension(10, dp2px(DEAFAULT_TITLE_SIZE));
        titleDialColor = typedArray.getColor(8, DEAFAULT_COLOR_TITLE);
        valueTextSize = (int) typedArray.getDimension(7, dp2px(DEFAULT_VALUE_SIZE));
        animPlayTime = typedArray.getInt(0, DEFAULT_ANIM_PLAY_TIME);
        typedArray.recycle();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        //弧线
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidthDial);
        //扇形刻度
        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setTextSize(textSizeDial);
        pointerPaint.setTextAlign(Paint.Align.CENTER);
        // Font metrics are captured once for the fixed tick-label size and later used to centre
        // each label on its tick line vertically.
        fontMetrics = pointerPaint.getFontMetrics();
        //标题、数值和指针
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        pointerPath = new Path();
    }


    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // When not forced to an exact size, the view asks for the dial diameter plus padding;
            // AT_MOST caps that at the parent's limit.
            int desiredWidth = getPaddingLeft() + radiusDial * 2 + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(desiredWidth, widthSize);
            } else {
                widthSize = desiredWidth;
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            int desiredHeight = getPaddingTop() + radiusDial * 2 + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(desiredHeight, heightSize);
            } else {
                heightSize = desiredHeight;
            }
        }
        setMeasuredDimension(widthSize, heightSize);
        // Radius is recomputed from what was actually granted. Example: exact width 300, AT_MOST
        // height 1000, no padding, default radius 256px at density 2: height becomes 512, so
        // radiusDial = min(300, 512) / 2 = 150.
        radiusDial = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        mRealRadius = radiusDial - (strokeWidthDial / 2);
        // Rectangle is centred on the origin because drawArc first translates the canvas to the
        // dial centre.
        mRect = new RectF(-mRealRadius, -mRealRadius, mRealRadius, mRealRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The four steps below share one canvas transform chain and must stay in this order.
        super.onDraw(canvas);
        drawArc(canvas);
        drawPointerLine(canvas);
        drawTitleDial(canvas);
        drawPointer(canvas);
    }

    /**
     * 画 表盘弧线(从135度起共270度)
     *
     * @param canvas
     */
    private void drawArc(Canvas canvas) {
        // Moves the origin to the dial centre; nothing restores it, so the later drawing steps all
        // work around this centre.
        canvas.translate(getPaddingLeft() + radiusDial, getPaddingTop() + radiusDial);
        //画弧线
        arcPaint.setColor(colorDialLower);
        // Each arc sweeps its share of the 270 degrees. With min 0, mid1 20, mid2 80, max 100 the
        // lower arc runs from 135 for 54 degrees, the middle from 189 for 162, and the high one
        // from 351 for 54, ending at 405 (45 degrees).
        canvas.drawArc(mRect, 135, (Float.parseFloat(mid1) - Float.parseFloat(min)) / (Float.parseFloat(max) - Float.parseFloat(min)) * 270, false, arcPaint);
        arcPaint.setColor(colorDialMiddle);
        canvas.drawArc(mRect, 135 + (Float.parseFloat(mid1) - Float.parseFloat(min)) / (Float.parseFloat(max) - Float.parseFloat(min)) * 270, (Float.parseFloat(mid2) - Float.parseFloat(mid1)) / (Float.parseFloat(max) - Float.parseFloat(min)) * 270, false, arcPaint);
        arcPaint.setColor(colorDialHigh);
        canvas.drawArc(mRect, 135 + (Float.parseFloat(mid1) - Float.parseFloat(min)) / (Float.parseFloat(max) - Float.parseFloat(min)) * 270 + (Float.parseFloat(mid2) - Float.parseFloat(mid1)) / (Float.parseFloat(max) - Float.parseFloat(min)) * 270, (Float.parseFloat(max) - Float.parseFloat(mid2)) / (Float.parseFloat(max) - Float.parseFloat(min)) * 270, false, arcPaint);
    }

    /**
     * 画 表盘刻度线和数值
     *
     * @param canvas
     */
    private void drawPointerLine(Canvas canvas) {
        // Rotates so the x axis points at the dial start; each tick is then drawn along the
        // positive x axis.
        canvas.rotate(135);
        ratio = (Float.parseFloat(max) - Float.parseFloat(min)) / 100;
        // 101 positions, 0 to 100, each 2.7 degrees apart, so position i stands for min + i *
        // ratio.
        for (int i = 0; i < 101; i++) {
            if (i <= Float.parseFloat(mid1) / ratio) {
                pointerPaint.setColor(colorDialLower);
            } else if (i <= Float.parseFloat(mid2) / ratio) {
                pointerPaint.setColor(colorDialMiddle);
            } else {
                pointerPaint.setColor(colorDialHigh);
            }

            // Only every tenth position draws anything: a white line from the rim inward by the
            // stroke plus 10dp, and a label; other positions just set a stroke width.
            if (i % 10 == 0) {
                pointerPaint.setStrokeWidth(6);
                pointerPaint.setColor(Color.WHITE);
                canvas.drawLine(radiusDial, 0, radiusDial - strokeWidthDial - dp2px(10), 0, pointerPaint);
                // Locale.US without grouping gives a '.' separator and no commas, which
                // getTwoNum's split on "." and digit-length tests depend on. Example: min 0, max
                // 50000 gives ratio 500, so i = 30 formats "15000" and is shown as "15K".
                NumberFormat format = NumberFormat.getInstance(Locale.US);
                format.setGroupingUsed(false);
                drawPointerText(canvas, i, getTwoNum(format.format(i * ratio + Float.parseFloat(min))));

            } else {
                pointerPaint.setStrokeWidth(3);
            }
            // After the loop the canvas has turned 135 + 101 * 2.7 = 407.7 degrees, which
            // drawTitleDial undoes.
            canvas.rotate(2.7f);
        }
    }

    /**
     * Shortens a number by the count of its integer digits: 4-6 digits become K (divided by 1000),
     * 7-9 M, 10-12 G, 13 or more T, each with one decimal and a trailing ".0" removed; shorter
     * numbers keep up to three decimals with trailing zeros stripped. Example: "1234.5" has
     * integer part "1234", so 1.234 formats to "1.2" and gives "1.2K".
     */
    public String getTwoNum(String doublenum) {

        if (Double.parseDouble(doublenum) < 0) {
            isfushu = true;
            // Negatives are handled on their absolute value and given a "-" prefix at the end;
            // Double's string form always contains a '.', so this path takes the dotted branch
            // below.
            doublenum = "" + -Double.parseDouble(doublenum);
            if (doublenum.contains(".")) {
                String[] returnnum = doublenum.split("\\.");
                // The loop body returns on its first pass, so only the integer part returnnum[0]
                // is examined.
                for (int i = 0; i < returnnum.length; i++) {
                    if (returnnum[0] != null) {

                        // K/M/G/T results are built from the integer part alone, so any fraction
                        // is dropped before dividing.
                        if (returnnum[0].length() >= 4 && returnnum[0].length() < 7) {
                            doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(returnnum[0]) / (float) 1000)) + "K";
                        } else if (returnnum[0].length() >= 7 && returnnum[0].length() < 10) {
                            doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(returnnum[0]) / (float) (1000 * 1000))) + "M";
                        } else if (returnnum[0].length() >= 10 && returnnum[0].length() < 13) {
                            doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(returnnum[0]) / (float) (1000 * 1000 * 1000))) + "G";
                        } else if (returnnum[0].length() >= 13) {
                            doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(returnnum[0]) / 1E12F)) + "T";
                        } else {
                            // Strings longer than three characters are rounded to three decimals
                            // first, e.g. "0.12345" becomes "0.123"; "2.5" is passed through as
                            // is.
                            if (doublenum.length() > 3) {
                                doublenum = CancleLingThree(String.format("%.3f", Float.parseFloat(doublenum)));
                            } else {
                                doublenum = CancleLingThree(doublenum);
                            }
                        }
                        if (isfushu) {
                            // 带单位的结果不能按数字解析，直接加负号
                            if (Character.isDigit(doublenum.charAt(doublenum.length() - 1))) {
                                return "-" + doublenum;
                            }
                            return "-" + doublenum;
                        } else {
                            return doublenum;
                        }
                    }
                }
            } else if (doublenum != null) {
                if (doublenum.length() >= 4 && doublenum.length() < 7) {
                    doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(doublenum) / (float) 1000)) + "K";
                } else if (doublenum.length() >= 7 && doublenum.length() < 10) {
                    doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(doublenum) / (float) (1000 * 1000))) + "M";
                } else if (doublenum.length() >= 10 && doublenum.length() < 13) {
                    doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(doublenum) / (float) (1000 * 1000 * 1000))) + "G";
                } else if (doublenum.length() >= 13) {
                    doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(doublenum) / 1E12F)) + "T";
                } else {
                    if (doublenum.length() > 3) {
                        doublenum = CancleLingThree(String.format("%.3f", Float.parseFloat(doublenum)));
                    } else {
                        doublenum = CancleLingThree(doublenum);
                    }

                }
                return doublenum;
            }


        } else {
            isfushu = false;

            // Non-negative path: the same digit-count rules, applied to the integer part when
            // there is a dot and to the whole string otherwise.
            if (doublenum != null && doublenum.contains(".")) {
                String[] returnnum = doublenum.split("\\.");
                for (int i = 0; i < returnnum.length; i++) {
                    if (returnnum[0] != null) {

                        if (returnnum[0].length() >= 4 && returnnum[0].length() < 7) {
                            doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(returnnum[0]) / (float) 1000)) + "K";
                        } else if (returnnum[0].length() >= 7 && returnnum[0].length() < 10) {
                            doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(returnnum[0]) / (float) (1000 * 1000))) + "M";
                        } else if (returnnum[0].length() >= 10 && returnnum[0].length() < 13) {
                            doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(returnnum[0]) / (float) (1000 * 1000 * 1000))) + "G";
                        } else if (returnnum[0].length() >= 13) {
                            doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(returnnum[0]) / 1E12F)) + "T";
                        } else {
                            if (doublenum.length() > 3) {
                                doublenum = CancleLingThree(String.format("%.3f", Float.parseFloat(doublenum)));
                            } else {
                                doublenum = CancleLingThree(doublenum);
                            }

                        }
                        return doublenum;
                    }
                }
            } else if (doublenum != null) {
                // Without a dot the string length is the digit count, e.g. "15000" has 5
                // characters and becomes "15K".
                if (doublenum.length() >= 4 && doublenum.length() < 7) {
                    doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(doublenum) / (float) 1000)) + "K";
                } else if (doublenum.length() >= 7 && doublenum.length() < 10) {
                    doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(doublenum) / (float) (1000 * 1000))) + "M";
                } else if (doublenum.length() >= 10 && doublenum.length() < 13) {
                    doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(doublenum) / (float) (1000 * 1000 * 1000))) + "G";
                } else if (doublenum.length() >= 13) {
                    doublenum = CancleLingOne(String.format("%.1f", Float.parseFloat(doublenum) / 1E12F)) + "T";
                } else {
                    if (doublenum.length() > 3) {
                        doublenum = CancleLingThree(String.format("%.3f", Float.parseFloat(doublenum)));
                    } else {
                        doublenum = CancleLingThree(doublenum);
                    }

                }
                return doublenum;
            }


        }
        return "";
    }


    /**
     * If the text ends in "0" and contains a dot it drops the last two characters, so "15.0"
     * becomes "15"; without a dot it drops only the final character. Other text is returned
     * unchanged.
     */
    public String CancleLingOne(String xiaoshu) {
        if (xiaoshu != null && xiaoshu.endsWith("0")) {
            if (xiaoshu.contains(".")) {
                xiaoshu = xiaoshu.substring(0, xiaoshu.length() - 2);
            } else {
                xiaoshu = xiaoshu.substring(0, xiaoshu.length() - 1);
            }
        }
        return xiaoshu;
    }

    public String CancleLingThree(String xiaoshu) {
        // BigDecimal throws NumberFormatException if the text is not a number; toPlainString keeps
        // the result out of exponent form, so "100" stays "100" after stripping instead of "1E+2".
        BigDecimal b = new BigDecimal(xiaoshu);
        b = b.stripTrailingZeros();
        xiaoshu = b.toPlainString();
        return xiaoshu;
    }

    /**
     * 画 表盘 刻度
     *
     * @param canvas
     * @param i
     */
    private void drawPointerText(Canvas canvas, int i, String text) {
        canvas.save();
        // The canvas is still turned to tick i, so this shift moves inward along the tick by
        // stroke plus 21dp and half the width of the index digits (not of the label text).
        canvas.translate((int) (radiusDial - strokeWidthDial - dp2px(21) - pointerPaint.measureText(String.valueOf(i)) / 2), 0);
        // Undoes the accumulated tick rotation so the label stands upright: at tick i the canvas
        // has turned 135 + 2.7i, and 225 - 2.7i brings the total to 360.
        canvas.rotate(225 - i * 2.7f);
        // Moving the baseline by half the text height less the descent centres the glyphs on y =
        // 0.
        int baseline = (int) ((fontMetrics.bottom - fontMetrics.top) / 2 + 0 - fontMetrics.bottom);
        pointerPaint.setColor(Color.DKGRAY);
        canvas.drawText(text, 0, baseline, pointerPaint);
        // Restoring keeps the tick rotation chain intact for the next step of the loop.
        canvas.restore();
    }

    /**
     * 画 表盘 标题
     *
     * @param canvas
     */
    private void drawTitleDial(Canvas canvas) {
        titlePaint.setColor(titleDialColor);
        titlePaint.setTextSize(titleDialSize);
        // Turns the canvas back by 47.7 degrees so the total rotation is 360 and text is upright.
        canvas.rotate(-47.7f);
        canvas.drawText(titleDial, 0, -radiusDial / 3, titlePaint);
        // currentValue is in dial units, so it is compared with mid1 / ratio; the chosen colour
        // stays on titlePaint and also fills the pointer in drawPointer.
        if (currentValue <= Float.parseFloat(mid1) / ratio) {
            titlePaint.setColor(colorDialLower);
        } else if (currentValue <= Float.parseFloat(mid2) / ratio) {
            titlePaint.setColor(colorDialMiddle);
        } else {
            titlePaint.setColor(colorDialHigh);
        }
        titlePaint.setTextSize(valueTextSize);
        // Drawn at y = radiusDial, i.e. at the bottom of the dial, in the gap the 270-degree arc
        // leaves open.
        canvas.drawText(showvalue + result, 0, radiusDial, titlePaint);
    }

    /**
     * 画 表盘 指针
     *
     * @param canvas
     */
    private void drawPointer(Canvas canvas) {
        // Angle from the upright canvas: dial units past the start times 2.7 degrees plus the
        // 135-degree start, truncated to int. Example: range 0..100 with value 50 gives 50 * 2.7 +
        // 135 = 270, pointing straight up.
        canvas.rotate((int) ((currentValue - (Float.valueOf(min).floatValue() / ratio)) * 2.7 + 135));
        // Outline: tip near the inner edge of the arc, 5dp to each side, and a short tail 12px
        // behind the centre.
        pointerPath.moveTo(radiusDial - strokeWidthDial - dp2px(12), 0);
        pointerPath.lineTo(0, -dp2px(5));
        pointerPath.lineTo(-12, 0);
        pointerPath.lineTo(0, dp2px(5));
        pointerPath.close();
        canvas.drawPath(pointerPath, titlePaint);
    }

    /**
     * 设置表盘的值 和  颜色
     *
     * @param currentValue 当前值
     */
    public void setCompleteDegree(String ccmin, String ccmax, String ccmid1, String ccmid2, double currentValue, String titleDial, String resultDial, String resultvalue) {

        // The title is replaced on every call, even when the validity check below fails.
        this.titleDial = titleDial;

        if (!TextUtils.isEmpty(ccmin)) {
            min = ccmin;
        } else {
            // With no min given, the dial starts at 0 for non-negative values, or below a negative
            // value at the next bound from mMaxValue, e.g. -37.2 floors to -38 and gives -40.
            if (currentValue >= 0) {

                min = String.valueOf(0);
            } else if (currentValue < 0) {

                min = String.valueOf(mMaxValue(Math.floor(currentValue)));
            }
        }
        if (!TextUtils.isEmpty(ccmax)) {

            max = ccmax;
        } else {

            if (currentValue > 0) {
                // With no max given, positive values round up to a bound, e.g. 37.2 ceils to 38
                // and gives 40; zero gets 1 and negatives get 0.
                max = String.valueOf(mMaxValue(Math.ceil(currentValue)));
            } else if (currentValue == 0) {
                max = String.valueOf(1);
            } else if (currentValue < 0) {
                max = String.valueOf(0);
            }
        }
        if (!TextUtils.isEmpty(ccmid1)) {

            mid1 = ccmid1;
        } else {

            if (currentValue >= 0) {
                // Default split points sit at about 33% and 66% of max for non-negative values;
                // for negatives they are 66% and 33% of min, so mid1 stays the lower of the two.
                mid1 = String.valueOf(Float.parseFloat(max) / 10 * 3.3);
            } else {
                mid1 = String.valueOf(Float.parseFloat(min) / 10 * 6.6);
            }

        }
        if (!TextUtils.isEmpty(ccmid2)) {

            mid2 = ccmid2;
        } else {

            if (currentValue >= 0) {
                mid2 = String.valueOf(Float.parseFloat(max) / 10 * 6.6);
            } else {
                mid2 = String.valueOf(Float.parseFloat(min) / 10 * 3.3);
            }

        }

        // Only ordered bounds animate; otherwise the new strings remain in the fields but no
        // animator starts and no redraw is requested here.
        if (Float.parseFloat(min) <= Float.parseFloat(mid1) && Float.parseFloat(mid1) <= Float.parseFloat(mid2) && Float.parseFloat(mid2) <= Float.parseFloat(max)) {


            this.currentValue2 = currentValue;
            ratio = (Float.parseFloat(max) - Float.parseFloat(min)) / 100;
            // Converts the value to dial units, e.g. 25 on a 0..40 range with ratio 0.4 gives
            // 62.5.
            currentValue = currentValue / ratio;
            if (resultDial.contains("true") && Float.parseFloat(max) != 0) {
                // The percentage is taken against max rather than the range: 25 of 40 gives 62.5,
                // shown with at most two decimals and grouping.
                result = "（" + new DecimalFormat("###,###.##").format((float) this.currentValue2 / Float.parseFloat(max) * 100) + "%）";//前两位小数
            } else {
                result = "";
            }
            if (resultvalue.contains("true")) {
                showvalue = new DecimalFormat("###,###.##").format(this.currentValue2 );
            } else {
                showvalue = "";
            }

            ValueAnimator valueAnimator;
            // Values below the dial stay at the start (start and end equal); values above it stop
            // at max / ratio; others animate from the start up to the value.
            if (Float.parseFloat(min) / ratio > currentValue) {

                valueAnimator = ValueAnimator.ofFloat(Float.parseFloat(min) / ratio, Float.parseFloat(min) / ratio);

            } else if (currentValue > Float.parseFloat(max) / ratio) {

                valueAnimator = ValueAnimator.ofFloat(Float.parseFloat(min) / ratio, Float.parseFloat(max) / ratio);

            } else {

                valueAnimator = ValueAnimator.ofFloat(Float.parseFloat(min) / ratio, (float) currentValue);
            }
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame rounds the dial position to two decimals, stores it in the field
                    // the draw methods read, then requests a redraw.
                    ClockView.this.currentValue = Math.round((float) animation.getAnimatedValue() * 100) / 100.0F;
                    invalidate();
                }
            });
            // 为ValueAnimator指定Interpolator
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(animPlayTime);
            // A running animator is cancelled first so two animators never write currentValue at
            // once.
            if (mValueAnimator != null) {
                mValueAnimator.cancel();
            }
            mValueAnimator = valueAnimator;
            valueAnimator.start();
        }

    }

    /**
     * dp 2 px
     *
     * @param dpVal
     */
    protected int dp2px(int dpVal) {
        // The converted size is truncated to whole pixels.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics()
        );
    }

    /**
     * sp 2 px
     *
     * @param spVal
     * @return
     */
    protected int sp2px(int spVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, getResources().getDisplayMetrics());
    }

    /**
     * 根据数值求表盘的边界值：取首位数字加一，再乘以对应位数的10的幂
     *
     * @param num
     * @return
     */
    public static double mMaxValue(double num) {

        // i counts the integer digits of the absolute value, found by dividing by 10 until the
        // number is 9 or less.
        double i = 1;//保存位数
        double j = 1;//保存原来数值的绝对值
        if (num < 0) {
            i = 1;//位数
            j = -num;
        } else {
            i = 1;//位数
            j = num;
        }
        double k = j;
        while (j > 9) {
            j = j / 10;//变成个位数的数值
            i++;//位数+1
        }
        if (num > 9) {
            LogUtils.i("数据位数", "mMaxValue: " + num + "是" + i + "位数");
        }
        // Absolute values under 10 map to plus or minus 10 when above 1, and are returned
        // unchanged when 1 or less.
        if (k < 10) {
            if (k > 1) {
                return num < 0 ? -10 : 10;
            } else {
                return num;
            }
        } else {
            // Otherwise it takes the leading digit, adds one and multiplies by 10 to the power
            // (digits - 1): 38 gives 4 * 10 = 40, -380 gives -400, and 950 gives 10 * 100 = 1000.
            String scNum = String.valueOf(k);//获取字符串
            String shou = scNum.substring(0, 1);
            if (num < 0) {
                return -(Integer.parseInt(shou) + 1) * Math.pow(10, i - 1);
            } else {
                return (Integer.parseInt(shou) + 1) * Math.pow(10, i - 1);
            }
        }


    }

}
