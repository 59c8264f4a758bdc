/*
 * Same delete fields as SendDelete, plus a second DynamicModel held in model.
 */
package com.zentario.mobile.view.mymodel;

import com.zentario.cloudframe.model.DynamicModel;

public class ShouCangModel {
    public DynamicModel model;
    public DynamicModel deleteData;
    public String deleteId;
    public String authorid;
    public int deleteIndex;
}
