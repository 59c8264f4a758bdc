/*
 * Serializable bean of ten string fields for one task item. Each field is read and written through
 * a plain getter and setter with no checks, so nulls and empty text are stored as given.
 */
package com.zentario.mobile.entity.approval;

import java.io.Serializable;

public class TaskManagementModel implements Serializable{
	/**
	 * Same serialVersionUID value as the other models here; the value only has to be stable per
	 * class, so sharing it causes no clash.
	 */
	private static final long serialVersionUID = 8646397408977058176L;

	private String actdate;
	private String actor;
	private String approveurl;
	private String comments;
	private String hisid;
	private String lastdate;
	private String objid;
	private String objname;
	private String objtype;
	private String workItemid;

	public String getActdate() {
		return actdate;
	}

	public void setActdate(String actdate) {
		this.actdate = actdate;
	}

	public String getActor() {
		return actor;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public String getApproveurl() {
		return approveurl;
	}

	public void setApproveurl(String approveurl) {
		this.approveurl = approveurl;
	}

	public String getHisid() {
		return hisid;
	}

	public void setHisid(String hisid) {
		this.hisid = hisid;
	}

	public String getLastdate() {
		return lastdate;
	}

	public void setLastdate(String lastdate) {
		this.lastdate = lastdate;
	}

	public String getObjid() {
		return objid;
	}

	public void setObjid(String objid) {
		this.objid = objid;
	}

	public String getObjname() {
		return objname;
	}

	public void setObjname(String objname) {
		this.objname = objname;
	}

	public String getObjtype() {
		return objtype;
	}

	public void setObjtype(String objtype) {
		this.objtype = objtype;
	}

	public String getWorkItemid() {
		return workItemid;
	}

	public void setWorkItemid(String workItemid) {
		this.workItemid = workItemid;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
