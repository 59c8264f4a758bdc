package com.zentario.mobile.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing a field breaks reading copies serialized
 * before the change.
 */
public class SalveExtralBean implements Serializable {

    public String xiaoji_key;//小计
    public String zhekouzhi_key;//折扣值
    public String zhekoubaifenbi_key;//折扣百分比
    public String name_key;//名称
    public String shuizhong_key;//税种
    public String shui_key;//税
    public String jiageshoucename_key;//价格手册名称
    public String jiageshouce_key;//价格手册
    public String jiage_key;//价格
    public String beizhu_key;//备注
    public String daima_key;//代码
    public String guige_key;//规格
    public String shuliang_key;//数量
    public String zongjia_key;//总价

}
