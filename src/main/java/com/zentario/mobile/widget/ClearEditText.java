package com.zentario.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * The search box of the record lists: a weight.ClearEditText that also closes the soft keyboard
 * of the list's screen when its clear icon is tapped.
 */
public class ClearEditText extends com.zentario.mobile.weight.ClearEditText {

    private Fragment mFragment;

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The list screen this box searches.
     */
    public void setActivity(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    protected void onClear() {
        super.onClear();
        Activity activity = mFragment != null ? mFragment.getActivity() : null;
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }
}
