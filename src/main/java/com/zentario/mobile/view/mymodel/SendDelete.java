/*
 * Groups the DynamicModel being deleted with its deleteId, authorid and int deleteIndex.
 */
package com.zentario.mobile.view.mymodel;

import com.zentario.cloudframe.model.DynamicModel;

/**
 * 发送删除广播
 */
public class SendDelete {
    public DynamicModel deleteData;
    public String deleteId;
    public String authorid;
    public int deleteIndex;

}
