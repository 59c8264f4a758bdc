/*
 * Abstract base that gives each subclass an int iid with plain get and set accessors.
 */
package com.zentario.mobile.entity.comment;

public abstract class EntityBase {
	private int iid;

	public int getIid() {
		return iid;
	}

	public void setIid(int iid) {
		this.iid = iid;
	}
}
