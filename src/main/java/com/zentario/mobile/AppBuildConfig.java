package com.zentario.mobile;

/**
 * 应用打包配置
 */
public interface AppBuildConfig {

    /**
     * 是否允许输入LOG
     */
    public static final boolean DEBUG = true;
}
