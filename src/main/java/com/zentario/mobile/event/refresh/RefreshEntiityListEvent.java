package com.zentario.mobile.event.refresh;

import com.zentario.cloudframe.bus.DataEvent;

/**
 * desc:刷新列表的事件，携带参数
 */
public class RefreshEntiityListEvent extends DataEvent<String[]>{
}
