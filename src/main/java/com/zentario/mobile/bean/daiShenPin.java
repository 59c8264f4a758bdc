/*
 * Holds one record's flat String fields, such as actor, status, object ids and urls, with
 * isRequired stored as text.
 */
package com.zentario.mobile.bean;

public class daiShenPin {
	public String actor;
	public String actdate;
	public String objid;
	public String status;
	public String hisid;
	public String objname;
	public String approveurl;

	public String prefix;
	public String objtype;
	public String workItemid;
	public String aprvpendingsize;
	public String isRequired;// isRequired String 是 传值为true或false
}
