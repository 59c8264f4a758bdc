/*
 * Holds one approval record as eight string fields. The fields are filled through the all-fields
 * constructor, the setters, or transFromJson, which reads same-named keys from an org.json object.
 * The class is Serializable, so all eight strings travel in the default serialized form.
 */
package com.zentario.mobile.entity.approval;

import java.io.Serializable;

import org.json.JSONObject;

public class ApprovalModel implements Serializable{
	private static final long serialVersionUID = 8646397408977058176L;

	private String approval_name;

	private String date;
	private String type;
	private String allocationed_man;
	private String approval_man;
	private String note;
	private String whole_type;
	private String id;

	public String getApproval_name() {
		return approval_name;
	}

	public void setApproval_name(String approval_name) {
		this.approval_name = approval_name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAllocationed_man() {
		return allocationed_man;
	}

	public void setAllocationed_man(String allocationed_man) {
		this.allocationed_man = allocationed_man;
	}

	public String getApproval_man() {
		return approval_man;
	}

	public void setApproval_man(String approval_man) {
		this.approval_man = approval_man;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getWhole_type() {
		return whole_type;
	}

	public void setWhole_type(String whole_type) {
		this.whole_type = whole_type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


	/**
	 * Overwrites every field from the key of the same name and returns this, so it can be chained
	 * after the no-argument constructor. optString gives an empty string for an absent key, so a
	 * missing key still replaces any earlier value instead of keeping it.
	 */
	public ApprovalModel transFromJson(JSONObject json) {
		// A null object leaves all fields as they were and still returns this.
		if (json == null) {
			return this;
		}
		this.approval_name = json.optString("approval_name");
		this.date = json.optString("date");
		this.type = json.optString("type");
		this.allocationed_man = json.optString("allocationed_man");
		this.approval_man = json.optString("approval_man");
		this.note = json.optString("note");
		this.whole_type = json.optString("whole_type");
		this.id = json.optString("id");
		return this;
	}



	/**
	 * Stores the arguments as given, with no null or format checks.
	 */
	public ApprovalModel(String approval_name, String date, String type,
			String allocationed_man, String approval_man, String note,
			String whole_type, String id) {
		super();
		this.approval_name = approval_name;
		this.date = date;
		this.type = type;
		this.allocationed_man = allocationed_man;
		this.approval_man = approval_man;
		this.note = note;
		this.whole_type = whole_type;
		this.id = id;
	}

	public ApprovalModel() {
		super();
	}



}
