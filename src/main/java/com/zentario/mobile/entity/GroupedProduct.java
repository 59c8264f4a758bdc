/*
 * Carries one product line as twenty-six public string fields with no accessors, so any code can
 * read or overwrite them directly.
 */
package com.zentario.mobile.entity;

/**
 * 产品选择装载类
 */

public class GroupedProduct {

    public String product;
    public String productfamily;
    /**
     * quantity, subtotal and productprice are text, so arithmetic needs parsing first, and nothing
     * here checks that subtotal agrees with quantity times price.
     */
    public String quantity;
    public String unit;
    public String productspecification;
    public String parentspecification;
    public String productcode;
    public String subtotal;
    public String currency;
    public String productprice;
    public String masterproduct;
    public String productrecordtype;
    public String name;
    public String productccname;
    public String masterproductccname;
    public String recordtype;
    public String recordtypeccname;
    public String id;
    public String createbyid;
    public String createbyidccname;
    public String lastmodifybyid;
    public String lastmodifybyidccname;
    public String ownerid;
    public String owneridccname;
    public String createdate;
    public String lastmodifydate;

}
