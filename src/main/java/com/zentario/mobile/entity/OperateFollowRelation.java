/*
 * Bundles a follow action with the id of the object it targets and the resulting follow status,
 * all as unchecked Strings behind getters and setters.
 */
package com.zentario.mobile.entity;

/**
 * 功能简述:	跟进对象
 */
public class OperateFollowRelation {
	/**
	 * Nothing here restricts the value to add or delete.
	 */
	private String followType;//  addOrDelete
	private String parentId;//被标记的对象ID
	public String getFollowType() {
		return followType;
	}
	public void setFollowType(String followType) {
		this.followType = followType;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	private String followStatus;//(String)跟进状态.值为yes表示已经跟进.否则为no
	public String getFollowStatus() {
		return followStatus;
	}
	public void setFollowStatus(String followStatus) {
		this.followStatus = followStatus;
	}
	
}
