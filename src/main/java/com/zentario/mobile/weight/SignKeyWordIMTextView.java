/*
 * Colors each nickname found in its text and makes it clickable, looking up the nicknames from the
 * entries of a JSONArray with EaseUserUtils.getUserNickName. Every setText call stores the raw
 * string and rebuilds the spans from it. The setters call setText again, so a new list, keyword or
 * color is applied at once. Tapping a nickname passes that entry's index in the array to the
 * callback.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zentario.mobile.R;
import com.zentario.mobile.im_huanxin.utils.EaseUserUtils;

import org.json.JSONArray;

/**
 * 描述：关键字变色，可点击
 */
public class SignKeyWordIMTextView extends AppCompatTextView {

    private String mSignText;
    private int mSignTextColor;
    private String mOriginalText;
    private ClickCallBack mClickCallBack;

    public SignKeyWordIMTextView(Context context) {
        // No attributes are read here, so the keyword color stays 0 (fully transparent) until
        // setSignTextColor is called.
        super(context);
    }

    public SignKeyWordIMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeAttrs(attrs);
    }

    private void initializeAttrs(AttributeSet set) {
        TypedArray typedArray = getContext().obtainStyledAttributes(set, R.styleable.SignKeyWordTextView);
        // Index 0 is the keyword and index 1 is its color, which defaults to the view's current
        // text color.
        mSignText = typedArray.getString(0);
        mSignTextColor = typedArray.getColor(1,
                getTextColors().getDefaultColor());
        typedArray.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The raw string is kept so the spans can be rebuilt from it whenever the list, keyword or
        // color changes.
        mOriginalText = text == null ? "" : text.toString();
        super.setText(matcherSignText(), type);
        setMovementMethod(LinkMovementMethod.getInstance());//多次调用setText时要重新设置点击效果
    }

    public SpannableStringBuilder matcherSignText() {
        if (TextUtils.isEmpty(mOriginalText)) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(mOriginalText);
        // Without a list, the plain text is returned and the keyword read from attributes plays no
        // part in matching.
        if (null != alllist && alllist.length() > 0) {

            for (int i = 0; i < alllist.length(); i++) {
                final int position = i;
                // mSignText is overwritten by each nickname, so afterwards it holds the last
                // entry's nickname.
                mSignText = EaseUserUtils.getUserNickName(alllist.optString(position));
                // Only the first occurrence is linked, because indexOf finds only that one.
                // Example: "hi Ann and Ann" with nickname "Ann" gets a span on 3–6 only.
                if (mOriginalText.contains(mSignText)) {

                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            if (mClickCallBack != null) {
                                                mClickCallBack.onClick(position);
                                            }
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            super.updateDrawState(ds);
                                            // Runs each time the span is drawn: it applies the
                                            // keyword color and removes the underline that
                                            // ClickableSpan draws by default.
                                            ds.setColor(mSignTextColor);
                                            ds.setUnderlineText(false);  //去掉下划线
                                        }
                                    },
                            mOriginalText.indexOf(mSignText),
                            mOriginalText.indexOf(mSignText) + mSignText.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
        }
        return builder;
    }

    /**
     * Holds the user entries to match; it is null until setJSONArray is called.
     */
    private JSONArray alllist;

    public void setJSONArray(JSONArray alllist) {
        this.alllist = alllist;
        setText(mOriginalText);
    }

    public void setSignText(String signText) {
        mSignText = signText;
        setText(mOriginalText);
    }

    public void setSignTextColor(int color) {
        mSignTextColor = color;
        setText(mOriginalText);
    }

    public void setOnClickCallBack(ClickCallBack mClickCallBack) {
        this.mClickCallBack = mClickCallBack;
    }

    public interface ClickCallBack {
        /**
         * position is the index of the matched entry in the JSONArray, not a character offset.
         */
        void onClick(int position);
    }
}
