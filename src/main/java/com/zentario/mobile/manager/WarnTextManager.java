/*
 * Gives out user-facing message texts from the app's string resources. It uses one instance,
 * created on first getInstance call with the application context. Each named getter just resolves
 * a fixed resource id through getString.
 */
package com.zentario.mobile.manager;

import android.content.Context;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;

public class WarnTextManager {
    private final Context mContext;
    private static WarnTextManager instance;

    private WarnTextManager(Context context) {
        this.mContext = context;
    }

    public static WarnTextManager getInstance() {
        if (instance == null)
            instance = new WarnTextManager(CApplication.getApp());
        return instance;
    }

    /**
     * Looks the text up on every call instead of caching it, and accepts any string resource id,
     * not only the message ones.
     */
    public String getString(int rId) {
        return mContext.getString(rId);
    }

    /**
     * 获取 - 无网络 - 字符串
     *
     * @return
     */
    public String getNoNet() {
        return getString(R.string.meg_net_no);
    }

    /**
     * Uses the same resource as getNetRequest, so the two methods return identical text.
     */
    public String getWaitNetRequest() {
        return getString(R.string.meg_net_request);
    }

    /**
     * 获取 - 输入非法 - 字符串
     *
     * @return
     */
    public String getInputIllegl() {
        return getString(R.string.meg_input_illegal);
    }

    /**
     * 获取 - 网络连接失败 - 字符串
     *
     * @return
     */
    public String getNetError() {
        return getString(R.string.meg_net_error);
    }

    /**
     * 获取 - 数据异常 - 字符串
     *
     * @return
     */
    public String getDataException() {
        return getString(R.string.meg_data_exception);
    }

    /**
     * 获取 - 网络或数据异常 - 字符串
     *
     * @return
     */
    public String getDataNetException() {
        return getString(R.string.meg_data_net_exception);
    }

    /**
     * 等待网络请求
     * 请稍后...
     *
     * @return
     */
    public String getNetRequest() {
        // Same resource as getWaitNetRequest.
        return getString(R.string.meg_net_request);
    }

    /**
     * json 解析错误
     *
     * @return
     */
    public String getJsonError() {
        return getString(R.string.meg_json_parser);
    }
}
