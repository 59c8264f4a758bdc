/*
 * Keeps one shared client that refreshes the server binding by handing the call to a
 * LoginPresenter it owns. The instance is created lazily on the first getInstance call, is bound
 * to the AppContext instance, and is reused after that.
 */
package com.zentario.mobile.net;

import android.content.Context;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.presenter.LoginPresenter;

/**
 * 保持sesssion连接
 */

public class KeepSessionClient {

    private static KeepSessionClient mClient;

    private Context mContext;

    private LoginPresenter mLoginPresenter;

    private KeepSessionClient(Context context) {
        mContext = context;
        mLoginPresenter = new LoginPresenter();
    }

    public static KeepSessionClient getInstance() {
        if (mClient == null) {
            mClient = new KeepSessionClient(AppContext.getInstance());
        }
        return mClient;
    }

    public void refreshServerBinding() {
        mLoginPresenter.refreshBinding();
    }
}
