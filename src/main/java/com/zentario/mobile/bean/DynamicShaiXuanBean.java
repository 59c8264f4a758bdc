/*
 * Groups a name with a list of CnumberBean.NumberData children and gives a plain getter and setter
 * for each.
 */
package com.zentario.mobile.bean;

import java.util.ArrayList;
import java.util.List;

/** 动态组件筛选
 */

public class DynamicShaiXuanBean {
    public  String nameG;
    /**
     * The constructor always replaces this empty list with its argument, so passing null leaves
     * listChild null.
     */
    public List<CnumberBean.NumberData> listChild=new ArrayList<>();

    public DynamicShaiXuanBean(String nameG, List<CnumberBean.NumberData> listContacts) {
        this.nameG = nameG;
        this.listChild = listContacts;
    }

   public String getNameG() {
        return nameG;
    }

   public void setNameG(String nameG) {
        this.nameG = nameG;
    }

    public List<CnumberBean.NumberData> getListChild() {
        return listChild;
    }

    /**
     * Stores the reference it is given, so later changes to that list show through getListChild.
     */
    public void setListChild(List<CnumberBean.NumberData> listContacts) {
        this.listChild = listContacts;
    }

}
