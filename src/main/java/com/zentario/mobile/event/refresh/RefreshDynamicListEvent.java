package com.zentario.mobile.event.refresh;

import com.zentario.cloudframe.bus.BaseEvent;

/**
 * All four filter fields start null; this class never sets them.
 */
public class RefreshDynamicListEvent extends BaseEvent{


    public String feedSort;//排序
    public String types;//动态的范围
    public String feedType;//动态的类型
    public String targitId;// 过滤字段（如果是对象就是对象的id  如果是全动态 也只是 "" 定义的空字符）
}
