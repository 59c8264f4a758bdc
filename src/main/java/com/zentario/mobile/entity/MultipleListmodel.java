/*
 * Holds one relation's id and label, two lists of Gson JsonObject rows and a preview flag. Every
 * field is public, and the list getters and setters reach the same fields as direct access.
 */
package com.zentario.mobile.entity;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/** 
 * 审核或者跟进人或者多选关联数据，显示的数据和布局
 * **/
public class MultipleListmodel implements Serializable{

	/**
	 * An explicit id keeps deserialization from rejecting older streams after compatible field
	 * edits; changing it makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7425403349672308821L;
	public String relationObjId;
	public String relationObjLabel;
	public List<JsonObject> relationData;//与关联数据层级一样
	public List<JsonObject> relationFieldList;
	public boolean previewconfiguration;
	
	public List<JsonObject> getRelationData() {
		return relationData;
	}
	public void setRelationData(List<JsonObject> relationData) {
		this.relationData = relationData;
	}
	public List<JsonObject> getRelationFieldList() {
		return relationFieldList;
	}
	public void setRelationFieldList(List<JsonObject> relationFieldList) {
		this.relationFieldList = relationFieldList;
	}
}
