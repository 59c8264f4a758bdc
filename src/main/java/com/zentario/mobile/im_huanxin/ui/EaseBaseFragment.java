/*
 * Runs the two abstract setup steps in a fixed order once the host activity exists, and keeps the
 * input method manager that hideSoftKeyboard uses.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Base of the chat fragments: once the host activity exists it finds the views (initView) and then
 * sets them up (setUpView).
 */
public abstract class EaseBaseFragment extends Fragment {
    protected InputMethodManager inputMethodManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetched before initView so subclasses can use it in either step.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        setUpView();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Does nothing when the window's soft input mode is the hidden state, or when no view has
        // focus, since there is then no window token to hide from.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 设置属性，监听等
     */
    protected abstract void setUpView();
}
