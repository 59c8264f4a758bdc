package com.zentario.mobile.util.media;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * 加载管理类
 */
public interface LoadManagerInterface {
    /**
     * 初始化
     * @param activity 绑定的activity
     * @param callbacks 回调函数
     */
    void onCreate(FragmentActivity activity, LoaderCallBack callbacks);

    /**
     * 加载文件
     * @param args
     */
    void loadFiles(Bundle args);

    /**
     * 销毁调用
     */
    void onDestroy();
}
