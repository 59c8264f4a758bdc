/*
 * Applies bold, italic, underline, text size and color, and inline images as spans on the view's
 * own editable text, always acting on the current selection. The enabled methods either add a
 * style span over the selection or, when turning a style off, strip it from the selection and put
 * back only the parts that reached outside. The three selection queries feed onSelectionChanged,
 * which passes their results to a registered listener whenever the caret moves. setCurrentText
 * keeps the last applied size and color in fields, so each call builds on the previous one.
 * addImage uses compressImage to decode and scale a file, then shows it over a placeholder mark
 * with a click span that reports the path.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * <pre>
 *     @describe describe:	富文本编辑
 * </pre>
 */
public class RichEditText extends EditText {
    /**
     * Listener for the bold/italic/underline state at the caret; while null, selection changes are
     * not reported.
     */
    private OnSelectionChanged onSelectionChanged;

    public RichEditText(Context context) {
        super(context);
        // Stored for compressImage, which needs resources and screen metrics; each constructor
        // sets it.
        this.mContext = context;
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * 设置文本加粗
     */
    public void enabledBlod(boolean enabled) {
        Spannable text = getEditableText();
        if (enabled) {
            // SPAN_INCLUSIVE_INCLUSIVE lets text typed at either edge join the span, so a bare
            // caret (start equals end) starts a zero-width span that grows as the user types bold
            // text.
            text.setSpan(new StyleSpan(Typeface.BOLD), getSelectionStart(), getSelectionEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            // Turning bold off removes every bold span touching the selection, recording the
            // earliest start before it (a) and the latest end after it (b), then re-adds bold only
            // on those outer pieces. Example: bold on 2–10 with selection 4–6 is removed, then
            // bold is set on 2–4 and 6–10.
            StyleSpan[] spans = text.getSpans(getSelectionStart(), getSelectionEnd(), StyleSpan.class);
            // The sentinels mean "no span stuck out on this side"; they are checked below before
            // any piece is re-added.
            int a = Integer.MAX_VALUE, b = -1;
            for (StyleSpan span : spans) {
                // Only bold StyleSpans are touched; italic spans share the StyleSpan class and
                // must survive here.
                if (span.getStyle() == Typeface.BOLD) {

                    int startSpan = text.getSpanStart(span);
                    if (startSpan < getSelectionStart())
                        a = Math.min(a, startSpan);
                    int endSpan = text.getSpanEnd(span);
                    if (endSpan > getSelectionEnd())
                        b = Math.max(b, endSpan);
                    text.removeSpan(span);
                }
            }
            // The outer pieces are exclusive at both ends, so typing at the selection boundary
            // does not spread bold back into the range just cleared.
            if (a < Integer.MAX_VALUE)
                text.setSpan(new StyleSpan(Typeface.BOLD), a, getSelectionStart(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (b > -1)
                text.setSpan(new StyleSpan(Typeface.BOLD), getSelectionEnd(), b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 设置文本倾斜
     */
    public void enabledItalic(boolean enabled) {
        Spannable text = getEditableText();
        if (enabled) {
            text.setSpan(new StyleSpan(Typeface.ITALIC), getSelectionStart(), getSelectionEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            // Same split-and-restore as bold, filtered to ITALIC so bold spans in the range are
            // left alone.
            StyleSpan[] spans = text.getSpans(getSelectionStart(), getSelectionEnd(), StyleSpan.class);
            int a = Integer.MAX_VALUE, b = -1;
            for (StyleSpan span : spans) {
                if (span.getStyle() == Typeface.ITALIC) {

                    int startSpan = text.getSpanStart(span);
                    if (startSpan < getSelectionStart())
                        a = Math.min(a, startSpan);
                    int endSpan = text.getSpanEnd(span);
                    if (endSpan > getSelectionEnd())
                        b = Math.max(b, endSpan);
                    text.removeSpan(span);
                }
            }
            if (a < Integer.MAX_VALUE)
                text.setSpan(new StyleSpan(Typeface.ITALIC), a, getSelectionStart(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (b > -1)
                text.setSpan(new StyleSpan(Typeface.ITALIC), getSelectionEnd(), b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 设置文本下划线
     */
    public void enabledUnderline(boolean enabled) {
        Spannable text = getEditableText();
        if (enabled) {
            text.setSpan(new UnderlineSpan(), getSelectionStart(), getSelectionEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            // No style filter is needed because every UnderlineSpan in range is an underline; the
            // split-and-restore works as in enabledBlod.
            UnderlineSpan[] spans = text.getSpans(getSelectionStart(), getSelectionEnd(), UnderlineSpan.class);
            int a = Integer.MAX_VALUE, b = -1;
            for (UnderlineSpan span : spans) {
                int startSpan = text.getSpanStart(span);
                if (startSpan < getSelectionStart())
                    a = Math.min(a, startSpan);
                int endSpan = text.getSpanEnd(span);
                if (endSpan > getSelectionEnd())
                    b = Math.max(b, endSpan);
                text.removeSpan(span);
            }
            if (a < Integer.MAX_VALUE)
                text.setSpan(new UnderlineSpan(), a, getSelectionStart(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (b > -1)
                text.setSpan(new UnderlineSpan(), getSelectionEnd(), b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 是否已设置文本加粗
     */
    public boolean blodInSelection() {
        Spannable text = getEditableText();
        // The query range is the single point at the selection start, so the result reflects the
        // caret position or the first character of a selection rather than the whole range.
        StyleSpan[] spans = text.getSpans(getSelectionStart(), getSelectionStart(), StyleSpan.class);
        for (StyleSpan span : spans)
            if (span.getStyle() == Typeface.BOLD)
                return true;
        return false;
    }

    /**
     * 是否已设置文本倾斜
     */
    public boolean italicInSelection() {
        Spannable text = getEditableText();
        StyleSpan[] spans = text.getSpans(getSelectionStart(), getSelectionStart(), StyleSpan.class);

        for (StyleSpan span : spans) {
            if (span.getStyle() == Typeface.ITALIC)
                return true;
        }
        return false;
    }

    /**
     * 是否已设置文本下划线
     */
    public boolean underLineInSelection() {
        Spannable text = getEditableText();
        // Unlike the bold and italic checks, this one uses the full selection, so any underline
        // overlapping it counts.
        UnderlineSpan[] spans = text.getSpans(getSelectionStart(), getSelectionEnd(), UnderlineSpan.class);
        return spans.length > 0;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The selection is already updated when this hook runs, so the three queries read the new
        // caret position.
        if (onSelectionChanged != null)
            onSelectionChanged.onChanged(blodInSelection(), italicInSelection(), underLineInSelection());
        super.onSelectionChanged(selStart, selEnd);
    }

    public void setOnSelectionChanged(OnSelectionChanged listener) {
        onSelectionChanged = listener;
    }

    /**
     * 选中位置的加粗/倾斜/下划线状态改变监听
     */
    public interface OnSelectionChanged {
        /**
         * The flags are the results of blodInSelection, italicInSelection and
         * underLineInSelection, in that order.
         */
        void onChanged(boolean blod, boolean italic, boolean underline);
    }

    /**
     * 字号
     */
    int size = 18;

    /**
     * 文本颜色
     */
    int color = Color.BLACK;

    /**
     * 根据当前所输入的文字,改变字号或颜色
     */
    public void setCurrentText(int c, int s) {
        // c is the new color and s the new text size, used as the TextAppearanceSpan size in
        // pixels.
        Spannable text = getEditableText();
        // With only a caret, a call that changes nothing returns early. Otherwise any span
        // carrying the previous size and color is split around the caret, and a zero-width
        // inclusive span with the new values is placed there for the next typed text. Example: old
        // span on 0–10, caret at 5: old look on 0–5 and 5–10, new span at 5–5.
        if (getSelectionStart() == getSelectionEnd()) {
            if (c == color && s == size)
                return;
            TextAppearanceSpan[] spans = text.getSpans(getSelectionStart(), getSelectionEnd(), TextAppearanceSpan.class);
            int a = Integer.MAX_VALUE, b = -1;
            for (TextAppearanceSpan span : spans) {
                // Matching uses the stored fields, not c and s, so only spans carrying the look
                // from the previous call are split.
                if (span.getTextSize() == size && span.getTextColor().getDefaultColor() == color) {
                    int startSpan = text.getSpanStart(span);
                    if (startSpan < getSelectionStart())
                        a = Math.min(a, startSpan);
                    int endSpan = text.getSpanEnd(span);
                    if (endSpan > getSelectionEnd())
                        b = Math.max(b, endSpan);
                    text.removeSpan(span);
                }
            }
            if (a < Integer.MAX_VALUE) {
                // The ColorStateList has one entry, so its default color is exactly color, which
                // is what the match above compares against.
                text.setSpan(new TextAppearanceSpan(null, 0, size, new ColorStateList(new int[][]{new int[]{0}}, new int[]{color}), null), a, getSelectionStart(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (b > -1) {
                text.setSpan(new TextAppearanceSpan(null, 0, size, new ColorStateList(new int[][]{new int[]{0}}, new int[]{color}), null), getSelectionEnd(), b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.setSpan(new TextAppearanceSpan(null, 0, s, new ColorStateList(new int[][]{new int[]{0}}, new int[]{c}), null), getSelectionStart(), getSelectionEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            TextAppearanceSpan[] spans = text.getSpans(getSelectionStart(), getSelectionEnd(), TextAppearanceSpan.class);
            // Here a is the earliest start and b the latest end among spans that already have s
            // and c, so the new span covers every matching neighbour.
            int a = -1, b = Integer.MAX_VALUE;
            for (TextAppearanceSpan span : spans) {
                // Only spans that already have the target s and c are merged; spans with other
                // values are kept and overlap the new one. Example: a matching span on 0–5 with
                // selection 3–8 gives a = 0, and the final span covers 0–8.
                if (span.getTextSize() == s && span.getTextColor().getDefaultColor() == c) {
                    int startSpan = text.getSpanStart(span);
                    if (startSpan < getSelectionStart())
                        a = a == -1 ? startSpan : Math.min(a, startSpan);
                    int endSpan = text.getSpanEnd(span);
                    if (endSpan > getSelectionEnd())
                        b = b == Integer.MAX_VALUE ? endSpan : Math.max(b, endSpan);
                    text.removeSpan(span);
                }
            }
            if (a > -1)
                text.setSpan(new TextAppearanceSpan(null, 0, s, new ColorStateList(new int[][]{new int[]{0}}, new int[]{c}), null), a, getSelectionStart(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (b < Integer.MAX_VALUE)
                text.setSpan(new TextAppearanceSpan(null, 0, s, new ColorStateList(new int[][]{new int[]{0}}, new int[]{c}), null), getSelectionEnd(), b, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The merged span runs from a (or the selection start) to b (or the selection end) and
            // is inclusive, so typing at either edge continues the same look.
            text.setSpan(new TextAppearanceSpan(null, 0, s, new ColorStateList(new int[][]{new int[]{0}}, new int[]{c}), null), a > -1 ? a : getSelectionStart(), b < Integer.MAX_VALUE ? b : getSelectionEnd(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // These become the "previous" look that the next caret-only call matches and splits;
        // getCurrentSize and getCurrentColor return them.
        color = c;
        size = s;
    }

    /**
     * 获取字号
     */
    public int getCurrentSize() {
        return size;
    }

    /**
     * 获取颜色
     */
    public int getCurrentColor() {
        return color;
    }

    /**
     * 插入图片
     */
    public void addImage(final String path) {
        // Inserts mark at the caret, covers all but its trailing character with an ImageSpan and a
        // ClickableSpan, then deletes that trailing character.
        Editable spannable = getEditableText();
        int start = getSelectionStart();
        int end = start;
        spannable.insert(getSelectionStart(), mark);
        Drawable d = compressImage(path);
        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();
        // Width is capped at 600 with height scaled by the same ratio; for example, 1200x800
        // becomes 600x400.
        if (width > 600) {
            height = (int) (600f / width * height);
            width = 600;
        }
        d.setBounds(0, 0, width, height);

        // The path is stored as the ImageSpan source, so it can be read back from the span later.
        spannable.setSpan(new ImageSpan(d, path, DynamicDrawableSpan.ALIGN_BASELINE), start, end + mark.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClick != null)
                    onClick.onImageClick(widget, path);
            }
        };

        // Older click spans on this range are removed first, so a tap here reports only this
        // image's path.
        ClickableSpan[] spans = spannable.getSpans(start, end + mark.length() - 1, ClickableSpan.class);
        if (spans.length != 0) {
            for (ClickableSpan styleSpan : spans)
                spannable.removeSpan(styleSpan);
        }
        spannable.setSpan(clickSpan, start, end + mark.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Example: with the caret at 10, mark fills 10–16, the spans cover 10–15, and the
        // character at 15 is deleted, leaving five characters under the image.
        spannable.delete(end + mark.length() - 1, end + mark.length());
    }

    /**
     * 压缩图片
     */
    public Drawable compressImage(String path) {
        // Decodes in two passes. The first pass reads only the dimensions; each ratio of image
        // size to screen size is rounded up, and the larger ratio becomes inSampleSize only when
        // both exceed 1. Example: a ratio of 3.7 rounds to 4 and 1.28 rounds to 2, giving sample
        // size 4.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are decoded; only outWidth and outHeight are
        // filled in.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options); // 此时返回bm为空
        int n1 = (int) Math.ceil(options.outHeight / (float) mContext.getResources().getDisplayMetrics().heightPixels);
        int n2 = (int) Math.ceil(options.outWidth / (float) mContext.getResources().getDisplayMetrics().widthPixels);
        if (n1 > 1 && n2 > 1) {
            if (n1 > n2)
                options.inSampleSize = n1;
            else
                options.inSampleSize = n2;
        }
        // Must be cleared, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);
        Drawable d = new BitmapDrawable(mContext.getResources(), bitmap);
        int width = d.getIntrinsicWidth();
        int height = d.getIntrinsicHeight();
        // The same 600-pixel width cap as in addImage, applied to the decoded size.
        if (width > 600) {
            height = (int) (600f / width * height);
            width = 600;
        }
        d.setBounds(0, 0, width, height);
        return d;
    }

    /**
     * Placeholder inserted for each image; addImage's offsets depend on its length, and its last
     * character is removed after the spans are set.
     */
    private String mark = "[img] ";

    /**
     * Receives the path of a tapped image; while null, taps are ignored.
     */
    private OnImageClickListener onClick;

    public interface OnImageClickListener {
        void onImageClick(View v, String path);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onClick = listener;
    }

    private Context mContext;
}
