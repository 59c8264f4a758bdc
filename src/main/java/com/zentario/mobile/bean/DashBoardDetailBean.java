/*
 * Response wrapper whose non-static DashData holds the list of Charts; result is kept as a String.
 */
package com.zentario.mobile.bean;

import com.zentario.mobile.entity.dashboard.Charts;

import java.io.Serializable;
import java.util.List;

/**仪表盘详情
 */

public class DashBoardDetailBean implements Serializable {
    public String returnCode;
    public String returnInfo;
    public String result;
public DashData  data;
public class DashData{
    public List<Charts> charts;
}


}
