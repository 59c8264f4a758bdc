/*
 * Carries a record model alongside a deleted record, its id, its former index and an author id;
 * all fields are public.
 */
package com.zentario.mobile.bean;

import com.zentario.cloudframe.model.DynamicModel;

public class ShouCangModel {
    public DynamicModel model;
    public DynamicModel deleteData;//删除的数据
    public String deleteId;//删除的id
    public int deleteIndex;//原始的索引值
    public String authorid;
}
