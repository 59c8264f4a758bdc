package com.zentario.mobile.view.base;

import android.os.Bundle;

import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;

import butterknife.ButterKnife;

/**
 * Activity 基类
 * <p>
 * onCreate sets the layout that getLayoutId names, binds its views (ButterKnife) and then calls
 * init, so the views are bound when init runs. A subclass that returns 0 from getLayoutId sets its
 * own content view after super.onCreate.
 */
public class BaseActivity extends CommonActivity {

    /**
     * 加载动画, made before init; subclasses show it, set its text and dismiss it themselves.
     */
    protected CallLogLoadingDialog loadingDialog;

    /**
     * 返回当前布局资源; 0 means the subclass sets its content view itself.
     */
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        init(savedInstanceState);
    }

    /**
     * 初始化, after the views are bound.
     */
    public void init(Bundle savedInstanceState) {
    }
}
