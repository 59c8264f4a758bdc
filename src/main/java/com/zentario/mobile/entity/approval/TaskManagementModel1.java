/*
 * Serializable bean of eight string fields for another task record shape, with one getter and
 * setter per field and no validation or conversion.
 */
package com.zentario.mobile.entity.approval;

import java.io.Serializable;

public class TaskManagementModel1 implements Serializable{
	private static final long serialVersionUID = 8646397408977058176L;
	private String themename;
	private String from;
	/**
	 * Times such as receivetime and sponsor_time are kept as text, so any parsing or ordering is
	 * left to the caller.
	 */
	private String receivetime;
	private String approvaltype;
	private String sponsor_man;
	private String approval_content;
	private String sponsor_time;
	private String id;
	public String getThemename() {
		return themename;
	}

	public void setThemename(String themename) {
		this.themename = themename;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getReceivetime() {
		return receivetime;
	}

	public void setReceivetime(String receivetime) {
		this.receivetime = receivetime;
	}

	public String getApprovaltype() {
		return approvaltype;
	}

	public void setApprovaltype(String approvaltype) {
		this.approvaltype = approvaltype;
	}

	public String getSponsor_man() {
		return sponsor_man;
	}

	public void setSponsor_man(String sponsor_man) {
		this.sponsor_man = sponsor_man;
	}

	public String getApproval_content() {
		return approval_content;
	}

	public void setApproval_content(String approval_content) {
		this.approval_content = approval_content;
	}

	public String getSponsor_time() {
		return sponsor_time;
	}

	public void setSponsor_time(String sponsor_time) {
		this.sponsor_time = sponsor_time;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
