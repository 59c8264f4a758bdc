/*
 * Carries one object's attributes as a plain holder, with a setter and a getter per field and no
 * other behaviour. Most yes-or-no style values, such as iscustom, istag, islbs and isDeleted, are
 * strings, while hierarchies is a primitive boolean. So they default differently: the strings to
 * null and hierarchies to false. Nothing validates or converts a value on the way in or out.
 */
package com.zentario.mobile.entity.dashboarddetail;

public class ObjectInfo {
	private String schemetableName;
	private String iscustom;
	/**
	 * This is the only boolean field; its getter is named getHierarchies, so its JavaBeans
	 * property is hierarchies.
	 */
	private boolean hierarchies;
	private String prefix;
	private String datatableName;
	private String dataType;
	private String label;
	private String accessable;
	private String istag;
	private String enableRecordtype;
	private String islbs;
	private String isreportcreated;
	private String tableType;
	/**
	 * isDeleted is a string, so a caller testing it must compare text rather than read a boolean.
	 */
	private String isDeleted;
	private String id;
	private String isquickcreated;
	/**
	 * This double reads 0.0 when never set, so an unset version cannot be told from a real zero.
	 */
	private double snapshotVersion;
	private String lastmodifybyid;
	/**
	 * This int defaults to 0 and has no range check, so any int value, negative included, is kept
	 * as given.
	 */
	private int persistenceState;
	
	public void setIsquickcreated(String isquickcreated) {
		this.isquickcreated = isquickcreated;
	}

	public String getIsquickcreated() {
		return this.isquickcreated;
	}

	public void setSchemetableName(String schemetableName) {
		this.schemetableName = schemetableName;
	}

	public String getSchemetableName() {
		return this.schemetableName;
	}

	public void setIscustom(String iscustom) {
		this.iscustom = iscustom;
	}

	public String getIscustom() {
		return this.iscustom;
	}

	public void setHierarchies(boolean hierarchies) {
		this.hierarchies = hierarchies;
	}

	public boolean getHierarchies() {
		return this.hierarchies;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return this.prefix;
	}

	public void setDatatableName(String datatableName) {
		this.datatableName = datatableName;
	}

	public String getDatatableName() {
		return this.datatableName;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getDataType() {
		return this.dataType;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	public void setAccessable(String accessable) {
		this.accessable = accessable;
	}

	public String getAccessable() {
		return this.accessable;
	}

	public void setIstag(String istag) {
		this.istag = istag;
	}

	public String getIstag() {
		return this.istag;
	}

	public void setEnableRecordtype(String enableRecordtype) {
		this.enableRecordtype = enableRecordtype;
	}

	public String getEnableRecordtype() {
		return this.enableRecordtype;
	}

	public void setIslbs(String islbs) {
		this.islbs = islbs;
	}

	public String getIslbs() {
		return this.islbs;
	}

	public void setIsreportcreated(String isreportcreated) {
		this.isreportcreated = isreportcreated;
	}

	public String getIsreportcreated() {
		return this.isreportcreated;
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}

	public String getTableType() {
		return this.tableType;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getIsDeleted() {
		return this.isDeleted;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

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

	public void setPersistenceState(int persistenceState) {
		this.persistenceState = persistenceState;
	}

	public int getPersistenceState() {
		return this.persistenceState;
	}

}
