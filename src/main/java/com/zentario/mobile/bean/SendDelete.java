/*
 * Carries a deleted record together with its id, its former index and an author id.
 */
package com.zentario.mobile.bean;

import com.zentario.cloudframe.model.DynamicModel;

public class SendDelete {
    public DynamicModel deleteData;//删除的数据
    public String deleteId;//删除的id
    public int deleteIndex;//原始的索引值
    public String authorid;
}
