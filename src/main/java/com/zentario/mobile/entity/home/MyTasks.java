/*
 * Holds a response whose data is a list of MyTaskBean rows.
 */
package com.zentario.mobile.entity.home;

import java.io.Serializable;
import java.util.List;

public class MyTasks implements Serializable {

    public List<MyTaskBean> data;

    public String returnCode;
    public String returnInfo;
    public boolean result;

}
