/*
 * Returns the app's message strings (no network, waiting for a request, illegal input, data or
 * network errors, JSON parse errors) by looking up string resources through one Context.
 * getInstance builds a new MessageManager around CApplication.getApp() on each call and stores it
 * in the static field, so every getter reads resources from the application object.
 */
package com.zentario.cloudframe.plugin;

import android.content.Context;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.R;

/**
 * Describe:消息统一管理
 */
public class MessageManager {

    private static MessageManager instance;
    /**
     * Context used for every resource lookup; getInstance always passes the application object
     * here.
     */
    private final Context mContext;


    private MessageManager(Context context) {
        this.mContext = context;
    }

    public static MessageManager getInstance() {
        instance = new MessageManager(CApplication.getApp());
        return instance;
    }

    /**
     * 获取string资源
     *
     * @param id
     * @return
     */
    public String getString(int id) {
        // Resolves against the Context's current resources, so the text follows the app's active
        // locale.
        return mContext.getString(id);
    }

    public String getNoNet() {
        return getString(R.string.meg_net_no);
    }

    /**
     * Reads the same resource, meg_net_request, as getNetRequest, so both return identical text.
     */
    public String getWaitNetRequest() {
        return getString(R.string.meg_net_request);
    }

    /**
     * 输入非法
     *
     * @return
     */
    public String getInputIllegl() {
        return getString(R.string.meg_input_illegal);
    }

    /**
     * 用户账户或者密码异常
     * user or password exception
     *
     * @return
     */
    public String getDataException() {
        return getString(R.string.meg_data_exception);
    }

    /**
     * 网络错误
     * network error
     *
     * @return
     */
    public String getNetError() {
        return getString(R.string.meg_net_error);
    }

    public String getDataNetException() {
        return getString(R.string.meg_data_net_exception);
    }

    public String getNetRequest() {
        return getString(R.string.meg_net_request);
    }

    public String getJsonError() {
        return getString(R.string.meg_json_parser);
    }







}
