/*
 * Holds one view's settings as strings plus one boolean, one double and one int, each reached only
 * through its own setter and getter with no checks. Unset strings read as null, isUsedForMobile as
 * false, snapshotVersion as 0.0 and persistenceState as 0.
 */
package com.zentario.mobile.entity.dashboarddetail;

public class ViewInfo {
	private String accesstype;
	private boolean isUsedForMobile;
	private String label;
	private String ownerid;
	private String createbyid;
	/**
	 * The filter is kept as one opaque string; nothing here parses or checks its content.
	 */
	private String filter;
	private String name;
	private String objId;
	private String id;
	private double snapshotVersion;
	private String lastmodifybyid;
	private int persistenceState;

	public void setAccesstype(String accesstype) {
		this.accesstype = accesstype;
	}

	public String getAccesstype() {
		return this.accesstype;
	}

	/**
	 * This is named with get rather than is, so the bean property is isUsedForMobile, the same as
	 * the field.
	 */
	public void setIsUsedForMobile(boolean isUsedForMobile) {
		this.isUsedForMobile = isUsedForMobile;
	}

	public boolean getIsUsedForMobile() {
		return this.isUsedForMobile;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}

	public String getOwnerid() {
		return this.ownerid;
	}

	public void setCreatebyid(String createbyid) {
		this.createbyid = createbyid;
	}

	public String getCreatebyid() {
		return this.createbyid;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getFilter() {
		return this.filter;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getObjId() {
		return this.objId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	/**
	 * Any double, including a negative value or NaN, is stored without change.
	 */
	public void setSnapshotVersion(double snapshotVersion) {
		this.snapshotVersion = snapshotVersion;
	}

	public double getSnapshotVersion() {
		return this.snapshotVersion;
	}

	public void setLastmodifybyid(String lastmodifybyid) {
		this.lastmodifybyid = lastmodifybyid;
	}

	public String getLastmodifybyid() {
		return this.lastmodifybyid;
	}

	/**
	 * No range is enforced on this int, so any value is kept as given.
	 */
	public void setPersistenceState(int persistenceState) {
		this.persistenceState = persistenceState;
	}

	public int getPersistenceState() {
		return this.persistenceState;
	}

}
