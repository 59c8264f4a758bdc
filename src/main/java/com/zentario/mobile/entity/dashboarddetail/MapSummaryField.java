/*
 * Carries the same fields and accessors as MapGroupOneField and MapGroupTwoField, declared here as
 * an independent class that neither extends nor is extended by them. Each value lives in its own
 * private field and passes through a plain setter and getter, with no validation, conversion or
 * sync between fields. Before any setter is called, strings read as null and the four flags read
 * as false.
 */
package com.zentario.mobile.entity.dashboarddetail;

//统计或分组字段
public class MapSummaryField {
	/**
	 * These are primitive booleans defaulting to false, so "not set" cannot be told apart from
	 * false.
	 */
	private boolean isTask;
	private boolean isTaskObj;
	private boolean isLookup_Muti;
	private boolean isAddLink;

	/**
	 * Underscore and camelCase spellings of the same name are distinct fields. Setting
	 * schemetable_id to "C" leaves getSchemetableId() null, so readers must use the spelling the
	 * writer used.
	 */
	private String schemefield_name;
	private String schemefieldName;
	private String label_name;
	private String labelName;
	private String expression_type;
	private String expressionType;
	private String lookupObj;
	private String lookup_obj;
	private String obj_alias;
	private String objAlias;
	private String obj_label;
	private String objLabel;
	private String schemetable_id;
	private String schemetableId;
	/**
	 * The value stays a string, so any text, empty or null, is kept without a numeric check.
	 */
	private String decimalplaces;
	private String schemefieldType;
	private String schemefield_type;
	private String schemetable_name;
	private String schemetableName;
	/**
	 * summaryWay, id and the three schemefield_name_* fields below have a single spelling each.
	 */
	private String summaryWay;
	private String id;
	private String schemefield_name_alias;
	private String schemefield_name_alias_obj;
	private String schemefield_name_api;
	
	
	/**
	 * Both accessors of each pair pass values through unchanged, with no null or empty check.
	 */
	public void setExpressionType(String expressionType) {
		this.expressionType = expressionType;
	}

	public String getExpressionType() {
		return this.expressionType;
	}

	public void setExpression_type(String expression_type) {
		this.expression_type = expression_type;
	}

	public String getExpression_type() {
		return this.expression_type;
	}

	public void setLookupObj(String lookupObj) {
		this.lookupObj = lookupObj;
	}

	public String getLookupObj() {
		return this.lookupObj;
	}

	public void setLookup_obj(String lookup_obj) {
		this.lookup_obj = lookup_obj;
	}

	public String getLookup_obj() {
		return this.lookup_obj;
	}

	public void setObjAlias(String objAlias) {
		this.objAlias = objAlias;
	}

	public String getObjAlias() {
		return this.objAlias;
	}

	public void setObj_alias(String obj_alias) {
		this.obj_alias = obj_alias;
	}

	public String getObj_alias() {
		return this.obj_alias;
	}

	public void setObjLabel(String objLabel) {
		this.objLabel = objLabel;
	}

	public String getObjLabel() {
		return this.objLabel;
	}

	public void setObj_label(String obj_label) {
		this.obj_label = obj_label;
	}

	public String getObj_label() {
		return this.obj_label;
	}

	public void setDecimalplaces(String decimalplaces) {
		this.decimalplaces = decimalplaces;
	}

	public String getDecimalplaces() {
		return this.decimalplaces;
	}

	public void setSchemefieldType(String schemefieldType) {
		this.schemefieldType = schemefieldType;
	}

	public String getSchemefieldType() {
		return this.schemefieldType;
	}

	public void setSchemefield_type(String schemefield_type) {
		this.schemefield_type = schemefield_type;
	}

	public String getSchemefield_type() {
		return this.schemefield_type;
	}

	public void setSchemetableId(String schemetableId) {
		this.schemetableId = schemetableId;
	}

	public String getSchemetableId() {
		return this.schemetableId;
	}

	public void setSchemetable_id(String schemetable_id) {
		this.schemetable_id = schemetable_id;
	}

	public String getSchemetable_id() {
		return this.schemetable_id;
	}

	public void setSchemetableName(String schemetableName) {
		this.schemetableName = schemetableName;
	}

	public String getSchemetableName() {
		return this.schemetableName;
	}

	public void setSchemetable_name(String schemetable_name) {
		this.schemetable_name = schemetable_name;
	}

	public String getSchemetable_name() {
		return this.schemetable_name;
	}

	/**
	 * The id is held as a plain string without a format check.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setSchemefieldName(String schemefieldName) {
		this.schemefieldName = schemefieldName;
	}

	public String getSchemefieldName() {
		return this.schemefieldName;
	}

	public void setSchemefield_name(String schemefield_name) {
		this.schemefield_name = schemefield_name;
	}

	public String getSchemefield_name() {
		return this.schemefield_name;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getLabelName() {
		return this.labelName;
	}

	public void setLabel_name(String label_name) {
		this.label_name = label_name;
	}

	public String getLabel_name() {
		return this.label_name;
	}

	public void setSchemefield_name_alias(String schemefield_name_alias) {
		this.schemefield_name_alias = schemefield_name_alias;
	}

	public String getSchemefield_name_alias() {
		return this.schemefield_name_alias;
	}

	public void setSchemefield_name_alias_obj(String schemefield_name_alias_obj) {
		this.schemefield_name_alias_obj = schemefield_name_alias_obj;
	}

	public String getSchemefield_name_alias_obj() {
		return this.schemefield_name_alias_obj;
	}

	public void setSchemefield_name_api(String schemefield_name_api) {
		this.schemefield_name_api = schemefield_name_api;
	}

	public String getSchemefield_name_api() {
		return this.schemefield_name_api;
	}

	/**
	 * The get prefix on a boolean still gives the JavaBeans property isTask, the same as the field
	 * name.
	 */
	public void setIsTask(boolean isTask) {
		this.isTask = isTask;
	}

	public boolean getIsTask() {
		return this.isTask;
	}

	public void setIsTaskObj(boolean isTaskObj) {
		this.isTaskObj = isTaskObj;
	}

	public boolean getIsTaskObj() {
		return this.isTaskObj;
	}

	/**
	 * The bean property keeps the name isLookup_Muti, underscore included.
	 */
	public void setIsLookup_Muti(boolean isLookup_Muti) {
		this.isLookup_Muti = isLookup_Muti;
	}

	public boolean getIsLookup_Muti() {
		return this.isLookup_Muti;
	}

	public void setIsAddLink(boolean isAddLink) {
		this.isAddLink = isAddLink;
	}

	public boolean getIsAddLink() {
		return this.isAddLink;
	}

	/**
	 * The field stores any string; the set of accepted values is not restricted here.
	 */
	public void setSummaryWay(String summaryWay) {
		this.summaryWay = summaryWay;
	}

	public String getSummaryWay() {
		return this.summaryWay;
	}

}
