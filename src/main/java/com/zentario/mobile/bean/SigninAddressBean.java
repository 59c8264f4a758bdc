/*
 * Holds jingweidula and jingweiduco as text, along with a detailed address, a field name and a
 * schema table name.
 */
package com.zentario.mobile.bean;

public class SigninAddressBean {
   public String jingweidula;
   public String jingweiduco;
   public String detailedAddress;
   public String fieldName;
   public String schemeTableName;
   public boolean isEdit;//用来确定是否是点过更改地址按钮
}
