/*
 * Serializable holder for the fields returned by a URL request, kept as public fields with no
 * accessors.
 */
package com.zentario.cloudframe.net.model;

import java.io.Serializable;

/**
 * 请求url 返回的数据包装
 */

public class AppGetUrlModel implements Serializable {
    public boolean success;
    public String result;
    public String totalcount;
    public String message;
    public String appVersionMin;
    public String appMustUpgrade;
}
