package com.zentario.mobile.bean;

import java.io.Serializable;

/**
 * 多明细/主从对象 对应的存入对象的 主对象字段
 */

public class MasterExtralBean implements Serializable {
    /**
     * Each field stores a key naming a master-object field, not the amount itself. All are null
     * until assigned.
     */
    public String shuizhong_key;        //税种
    public String huilv_key;            //汇率
    public String jiage_key;            //金额
    public String shui_key;             //税
    public String xiaoji_key;           //小计
    public String tiaozheng_key;        //调整
    public String zongjia_key;          //总价
    public String selectediscount;        //默认的折 为";1"
    public String zhekoubaifenbi_key;   //折扣（百分比）
    public String zhekou_key;           //折扣(-)
}
