/*
 * Shows the clear icon in the right compound-drawable slot only while the field has focus and
 * holds text, and empties the field when a touch-up lands on that icon. The view registers itself
 * as its own focus listener and text watcher, so focus changes and edits both toggle the right
 * drawable. A focus listener set from outside is only stored, and it is called after the icon has
 * been updated rather than replacing the internal one.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; tapping the
 * icon empties it. The icon is the right drawable from the layout, or the system clear icon.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private boolean hasFoucs;
    private OnFocusChangeListener mOuterFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right slot of the left, top, right, bottom array; it must be read before
        // setClearIconVisible(false) below puts null there, or the layout's icon would be lost.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is a square 1.2 times the text size, e.g. 40 px text gives a 48 px icon; bounds
        // must be set here because setCompoundDrawables draws each drawable at its existing
        // bounds.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(false);
        // Goes to super because the override below only stores the listener and would never
        // register this view.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // the icon keeps following the focus; the caller's listener is called as well
        mOuterFocusListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test runs only while the icon is shown, so a touch in the right padding of an
        // empty or unfocused field is handled as a normal touch.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from where the drawable region begins (the width minus the total
            // right padding, which includes the icon) to where the plain right padding begins; y
            // is not checked.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                onClear();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The clear icon was tapped.
     */
    protected void onClear() {
        setText("");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Saved for onTextChanged, which changes the icon only while the field is focused.
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText() != null && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (mOuterFocusListener != null) {
            mOuterFocusListener.onFocusChange(v, hasFocus);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] ds = getCompoundDrawables();
        // The left, top and bottom drawables are put back as they were, so only the right slot
        // changes.
        setCompoundDrawables(ds[0], ds[1], right, ds[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
