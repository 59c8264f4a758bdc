/*
 * Converts HTML into spans and rewrites them: each picture gets a ClickableSpan over its range
 * reporting its index among all pictures, and each link span is replaced by one that first asks
 * the url listener. onTouchEvent records where the finger went down, and a long-click handler uses
 * that offset to find the picture pressed. The click listeners are read when tapped, but the
 * long-click handler is only attached by setHtml when a long-click listener is already set and the
 * body has pictures.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an HTML body (an email) as text: links and pictures can be tapped, and the listeners set
 * through imageClick / urlClick / imageLongClick are called with their addresses. The setters
 * return the view, so they chain; setHtml comes last.
 */
public class HtmlView extends AppCompatTextView {

    public interface ImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    public interface UrlClickListener {
        /**
         * @return true when the link was handled
         */
        boolean urlClicked(String url);
    }

    public interface ImageLongClickListener {
        void imageLongClicked(String url);
    }

    private ImageClickListener imageClickListener;
    private UrlClickListener urlClickListener;
    private ImageLongClickListener imageLongClickListener;
    /**
     * -1 means no touch-down recorded yet; the long-click handler ignores it.
     */
    private int mTouchOffset = -1;

    public HtmlView(Context context) {
        super(context);
    }

    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HtmlView imageClick(ImageClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public HtmlView urlClick(UrlClickListener listener) {
        this.urlClickListener = listener;
        return this;
    }

    public HtmlView imageLongClick(ImageLongClickListener listener) {
        this.imageLongClickListener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The character offset under the finger is kept at touch-down because the long-click
            // callback carries no coordinates.
            mTouchOffset = getOffsetForPosition(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    public void setHtml(String html) {
        if (html == null) {
            setText("");
            return;
        }
        // A builder copy of the parsed text lets the spans be added and replaced below.
        SpannableStringBuilder ssb = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        final List<String> imageUrls = new ArrayList<String>();
        ImageSpan[] images = ssb.getSpans(0, ssb.length(), ImageSpan.class);
        for (ImageSpan image : images) {
            // This one list is shared by every picture's click handler, so the listener gets all
            // addresses plus the tapped index; the third picture reports position 2.
            imageUrls.add(image.getSource());
        }
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            int start = ssb.getSpanStart(images[i]);
            int end = ssb.getSpanEnd(images[i]);
            // The ClickableSpan covers the same range as the picture, which stays in place, so a
            // tap on the picture reaches onClick.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (imageClickListener != null) {
                        imageClickListener.imageClicked(imageUrls, position);
                    }
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The handler is attached only when both a listener and at least one picture exist.
        if (imageLongClickListener != null && images.length > 0) {
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // the picture under the finger, if any
                    CharSequence text = getText();
                    if (text instanceof Spannable && mTouchOffset >= 0) {
                        // A zero-length range at the offset finds spans covering that character;
                        // the first one found is reported, and returning false when none is hit
                        // leaves the long press unhandled.
                        ImageSpan[] hit = ((Spannable) text).getSpans(mTouchOffset, mTouchOffset, ImageSpan.class);
                        if (hit.length > 0) {
                            imageLongClickListener.imageLongClicked(hit[0].getSource());
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
        for (final URLSpan url : ssb.getSpans(0, ssb.length(), URLSpan.class)) {
            int start = ssb.getSpanStart(url);
            int end = ssb.getSpanEnd(url);
            int flags = ssb.getSpanFlags(url);
            // The old span is removed and a subclass is set on the same range with the same flags;
            // getURL in its onClick returns that link's address.
            ssb.removeSpan(url);
            ssb.setSpan(new URLSpan(url.getURL()) {
                @Override
                public void onClick(View widget) {
                    // The default link opening runs when no listener is set or the listener
                    // returns false.
                    if (urlClickListener == null || !urlClickListener.urlClicked(getURL())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, flags);
        }
        // LinkMovementMethod turns taps on clickable spans into onClick calls; without it neither
        // pictures nor links would respond.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(ssb);
    }
}
