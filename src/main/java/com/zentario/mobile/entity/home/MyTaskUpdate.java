package com.zentario.mobile.entity.home;

import java.io.Serializable;

/**
 * 描述:我的待办事项修改
 */

public class MyTaskUpdate implements Serializable {

    /**
     * returnCode : 1
     * returnInfo : 更新或插入成功
     * result : true
     */

    public String returnCode;
    public String returnInfo;
    /**
     * Success is reported only through result and returnCode; there is no data payload.
     */
    public boolean result;
}
