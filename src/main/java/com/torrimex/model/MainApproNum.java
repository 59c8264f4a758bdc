/*
 * Holds one string field, num; numeric use requires parsing first.
 */
package com.torrimex.model;

/**
 * @Description: 审批点击来展示数据
 */
public class MainApproNum {

    public String num;
}
