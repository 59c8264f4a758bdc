/*
 * Builds a two-line row in code: a name line over an address line, both single-line and cut with
 * an ellipsis at the end. setKeys only stores the search text; setData reads it to colour each
 * match in the name, so setKeys has to come before setData for a row to show new keys. An empty
 * address hides its line.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of the address search lists: a place's name over its address, with the searched words
 * (setKeys) coloured in the name.
 */
public class ChoiceListItemView extends LinearLayout {

    private final TextView nameView;
    private final TextView addressView;
    private String keys;

    public ChoiceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12dp of padding on every side, converted to pixels for the display's density.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameView.setTextColor(0xff333333);
        nameView.setSingleLine();
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        addressView = new TextView(context);
        addressView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addressView.setTextColor(0xff888888);
        addressView.setSingleLine();
        addressView.setEllipsize(TextUtils.TruncateAt.END);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(addressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The searched words, coloured where they occur in the name.
     */
    public void setKeys(String keys) {
        this.keys = keys;
    }

    public void setData(String name, String address) {
        // A null name becomes empty so indexOf and the spannable have text to work on.
        name = name == null ? "" : name;
        SpannableString span = new SpannableString(name);
        if (!TextUtils.isEmpty(keys)) {
            // Matching is exact and case-sensitive, and each search resumes after the previous
            // match, so matches never overlap: keys "aa" in "aaaa" colour 0-2 and 2-4, and in
            // "aaa" only 0-2.
            int from = name.indexOf(keys);
            while (from >= 0) {
                span.setSpan(new ForegroundColorSpan(0xff407cff), from, from + keys.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = name.indexOf(keys, from + keys.length());
            }
        }
        nameView.setText(span);
        addressView.setText(address);
        // An empty or null address uses GONE, so the row shrinks to the name line alone.
        addressView.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
    }
}
