/*
 * Serializable company record built from registration details: names and numbers, registration
 * status and institute, capital amounts, legal person, industry, contacts and dates.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class SearchDetailEntity implements Serializable{


    /**
     * type, id and flag are numeric fields, unlike most of the other attributes.
     */
    public int type;
    public long id;
    public String name;
    public String regNumber;
    public String regStatus;
    public String regInstitute;
    /**
     * Stored as a long number, not a formatted date string.
     */
    public long approvedTime;
    public String regLocation;
    public String businessScope;
    public String creditCode;
    public int flag;   //0:新加入　　　1:已注册

    public String actualCapital;                   //实收资本
    public String orgNumber;                       //组织机构代码
    /**
     * Like approvedTime, this is a raw long and not a formatted date.
     */
    public long estiblishTime;                     //成立时间
    public String orgApprovedInstitute;            //核准机构
    /**
     * Capital amounts are kept as text, so any numbers must be parsed before arithmetic.
     */
    public String regCapital;                      //注册资本
    public String legalPersonName;                 //法人代表人
    public String industry;                        //行业
    public String companyOrgType;                  //企业类
    public String email;                           //电子邮件
    public String websiteList;                     //网址
    public String phoneNumber;                     //电话号码
}
