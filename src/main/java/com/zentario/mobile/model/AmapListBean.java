package com.zentario.mobile.model;

import java.io.Serializable;

/**
 * Doubles default to 0 and strings to null when unset.
 */
public class AmapListBean implements Serializable {

    public double jingdu;
    public double weidu;
    public String youbian; //邮编
    public String country; //国家
    public String sheng; //省
    public String shi; //市
    public String qu;  //区
    public String jiedao; //街道
    public String name; //本界面的名称
    public String address; //本界面的地址
}
