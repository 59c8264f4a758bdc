/*
 * Stores a report's name and id together with an id and label pair for each of four slots, A
 * through D, each kept as an independent string with its own setter and getter. No slot depends on
 * another, so any of them may be null while others are set. Nothing checks that an id and its
 * label belong together.
 */
package com.zentario.mobile.entity.dashboarddetail;

public class ReportInfo {
	private String objectCId;
	private String name;
	private String objectALabel;
	private String objectBId;
	private String objectCLabel;
	private String id;
	private String objectAId;
	private String objectBLabel;
	private String objectDId;
	private String objectDLabel;

	/**
	 * The accessors are listed out of field order, but each still reads or writes only the field
	 * it names.
	 */
	public void setObjectCLabel(String objectCLabel) {
		this.objectCLabel = objectCLabel;
	}

	public String getObjectCLabel() {
		return this.objectCLabel;
	}
	
	public void setObjectDLabel(String objectDLabel) {
		this.objectDLabel = objectDLabel;
	}

	public String getObjectDLabel() {
		return this.objectDLabel;
	}

	public void setObjectDId(String objectDId) {
		this.objectDId = objectDId;
	}

	public String getObjectDId() {
		return this.objectDId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setObjectALabel(String objectALabel) {
		this.objectALabel = objectALabel;
	}

	public String getObjectALabel() {
		return this.objectALabel;
	}

	public void setObjectBId(String objectBId) {
		this.objectBId = objectBId;
	}

	public String getObjectBId() {
		return this.objectBId;
	}

	public void setObjectCId(String objectCId) {
		this.objectCId = objectCId;
	}

	public String getObjectCId() {
		return this.objectCId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setObjectAId(String objectAId) {
		this.objectAId = objectAId;
	}

	public String getObjectAId() {
		return this.objectAId;
	}

	public void setObjectBLabel(String objectBLabel) {
		this.objectBLabel = objectBLabel;
	}

	public String getObjectBLabel() {
		return this.objectBLabel;
	}

}
