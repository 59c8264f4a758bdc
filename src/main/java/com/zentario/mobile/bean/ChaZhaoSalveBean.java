/*
 * Response wrapper whose data holds object settings, the Fields to preview and the filterFieldIds
 * list. Here result is a String, and so is every flag such as isquickcreated or isSLookup.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class ChaZhaoSalveBean implements Serializable {
    public String returnCode;
    public String returnInfo;
    public String result;
    public ChaZhaoSalveData data;
   /**
    * Non-static, unlike Field and SalvefilterFieldDate, so creating it with new needs an enclosing
    * ChaZhaoSalveBean.
    */
   public class ChaZhaoSalveData implements Serializable{
        //预览字段
        public List<Field> Fields;
        public String objId;
        public String prefix;
        public String objectApi;
        public String isquickcreated;
        public String isEnableFilter;
        public String isSLookup;
        public List<SalvefilterFieldDate> filterFieldIds;
    }

    public static class SalvefilterFieldDate implements Serializable{
        public String fieldid;
        public String fieldtype;
    }
    //预览字段
    public static class Field implements Serializable{
        public String id;
        public String entityFieldName;
    }

}
