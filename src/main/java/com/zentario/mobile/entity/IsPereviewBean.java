/*
 * Holds a single public string flag, isPreview, kept as text, not boolean.
 */
package com.zentario.mobile.entity;

/**
 * 是否能发起预约呼叫
 */
public class IsPereviewBean {
    public String isPreview;
}
