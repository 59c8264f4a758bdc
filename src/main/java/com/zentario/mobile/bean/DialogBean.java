package com.zentario.mobile.bean;

public class DialogBean {
    //公司币种
     public String gongsibizhong;
    //货币
    public String dangqianbizhong;
    //汇率
    public String huilv;

//    直接折扣
    public String zhekou_zhijie;
//    打折
    public String zhekou_dazhe;

//   选中状态
    public  boolean ischeck;
    /**
     * These flags are independent; nothing here keeps the two discount choices exclusive.
     */
    public  boolean ischeck_zhekou_zhijie;
    public  boolean ischeck_zhekou_dazhe;
//    售价调整
    public  String tiaozheng_value;
//    是否选中 生成报价
    public  boolean isupjaige;
}
