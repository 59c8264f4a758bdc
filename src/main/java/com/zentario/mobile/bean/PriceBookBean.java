/*
 * Holds price-book and product identifiers, names and prices as text fields plus an isSelect flag.
 * Prices stay Strings, so any arithmetic or sorting needs parsing first.
 */
package com.zentario.mobile.bean;

public class PriceBookBean {
   private String pricebookid;
   private String pricebookname;
   private String listprice;
   private String productname;
   private String productid;
   private String isenable;
   /**
    * Starts false; because the accessors are named isSelect and setSelect, JavaBeans introspection
    * calls this property select, not isSelect.
    */
   private boolean isSelect;
   private String productprice;
public String getProductprice() {
	return productprice;
}
public void setProductprice(String productprice) {
	this.productprice = productprice;
}
public String getPricebookid() {
	return pricebookid;
}
public void setPricebookid(String pricebookid) {
	this.pricebookid = pricebookid;
}


public boolean isSelect() {
	return isSelect;
}
public void setSelect(boolean isSelect) {
	this.isSelect = isSelect;
}
public String getIsenable() {
	return isenable;
}
public void setIsenable(String isenable) {
	this.isenable = isenable;
}
public String getProductname() {
	return productname;
}
public void setProductname(String productname) {
	this.productname = productname;
}
public String getListprice() {
	return listprice;
}
public void setListprice(String listprice) {
	this.listprice = listprice;
}
public String getProductid() {
	return productid;
}
public void setProductid(String productid) {
	this.productid = productid;
}
public String getPricebookname() {
	return pricebookname;
}
public void setPricebookname(String pricebookname) {
	this.pricebookname = pricebookname;
}

   
}
