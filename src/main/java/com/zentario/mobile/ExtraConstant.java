/*
 * Keys for extras passed between activities: a URL, a name and an id.
 */
package com.zentario.mobile;

/**
 * 数据传递常量，用于活动间传递对象
 */
public  interface ExtraConstant {

    public static final String EXTRA_URL = "extra.url";
    public static final String EXTRA_NAME = "extra.name";
    public static final String EXTRA_ID = "extra.id";
}
