/*
 * Maps one row of the xUtils table ccchat. Each private field carries a @Column name equal to its
 * own name and is read and written through plain getters and setters.
 */
package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "ccchat")
public class NewCreatTable {

	@Column(column = "objectid")
	private String objectid;
	@Column(column = "recordtypeid")
	private String recordtypeid;
	@Column(column = "creatdata")
	private String creatdata;
	
	@Column(column = "id")
	private int id;
	
	public String getObjectid() {
		return objectid;
	}
	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}
	public String getRecordtypeid() {
		return recordtypeid;
	}
	public void setRecordtypeid(String recordtypeid) {
		this.recordtypeid = recordtypeid;
	}

	public String getCreatdata() {
		return creatdata;
	}
	public void setCreatdata(String creatdata) {
		this.creatdata = creatdata;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * Prints every field on one line. For example, objectid a, recordtypeid b, creatdata c and id
	 * 3 give NewCreatTable{objectid='a', recordtypeid='b', creatdata='c', id=3}, and null strings
	 * print as null inside the quotes.
	 */
	@Override
	public String toString() {
		return "NewCreatTable{objectid='" + objectid + "', recordtypeid='"
				+ recordtypeid + "', creatdata='" + creatdata + "', id=" + id
				+ "}";
	}
	
	
	
	
	
	
}
