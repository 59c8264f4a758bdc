/*
 * Colors every literal occurrence of one keyword in the text, with no click handling. Each setText
 * call stores the raw string and rebuilds the colored spans, and both setters call setText again
 * so a change takes effect at once.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zentario.mobile.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：关键字变色
 */
public class SignKeyWordTextView extends AppCompatTextView {

    private String mSignText;
    private int mSignTextColor;
    private String mOriginalText;

    public SignKeyWordTextView(Context context) {
        super(context);
    }

    public SignKeyWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeAttrs(attrs);
    }

    private void initializeAttrs(AttributeSet set) {
        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.SignKeyWordTextView);
        mSignText = typedArray.getString(0);
        mSignTextColor = typedArray.getColor(1,
                getTextColors().getDefaultColor());
        typedArray.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mOriginalText = text == null ? "" : text.toString();
        // The spans are plain color spans, so no movement method is needed, unlike in
        // SignKeyWordIMTextView.
        super.setText(matcherSignText(), type);
    }

    public SpannableStringBuilder matcherSignText() {
        if (TextUtils.isEmpty(mOriginalText)) {
            return new SpannableStringBuilder("");
        }

        // An empty or null keyword leaves the text uncolored instead of matching everywhere.
        if (TextUtils.isEmpty(mSignText)) {
            return new SpannableStringBuilder(mOriginalText);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(mOriginalText);
        // 关键字按普通文本匹配
        Pattern pattern = Pattern.compile(Pattern.quote(mSignText));
        Matcher m = pattern.matcher(mOriginalText);
        // find resumes after the previous match, so matches never overlap. Example: the keyword
        // "aa" in "aaa" colors only 0–2.
        while (m.find()) {
            builder.setSpan(new ForegroundColorSpan(mSignTextColor), m.start(),
                    m.start() + mSignText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public void setSignText(String signText) {
        mSignText = signText;
        setText(mOriginalText);
    }

    public void setSignTextColor(int color) {
        mSignTextColor = color;
        setText(mOriginalText);
    }
}
