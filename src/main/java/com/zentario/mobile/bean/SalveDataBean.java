/*
 * Ties a show flag and a string map of search values to an Android TextView.
 */
package com.zentario.mobile.bean;

import android.widget.TextView;

import java.util.Map;

public class SalveDataBean {

    public boolean isshow;

    public Map<String, String> searchmap;

    public TextView textView;


}
