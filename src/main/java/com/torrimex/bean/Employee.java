/*
 * Holds one employee record as six public Strings: ownerid, owneridccname, recordtypeccname, name,
 * id and secfield. Each has a getter and setter that only read or assign it, so code may use
 * either the fields or the accessors with the same effect.
 */
package com.torrimex.bean;

/**
 * 功能描述： 首页的员工的bean类
 */

public class Employee {


	public String ownerid;
	public String owneridccname;
	public String recordtypeccname;
	public String name;
	public String id;
	/**
	 * cs 右侧工作台
	 */
	public String secfield;


	public String getOwnerid() {
		return ownerid;
	}

	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}

	public String getOwneridccname() {
		return owneridccname;
	}

	public void setOwneridccname(String owneridccname) {
		this.owneridccname = owneridccname;
	}

	public String getRecordtypeccname() {
		return recordtypeccname;
	}

	public void setRecordtypeccname(String recordtypeccname) {
		this.recordtypeccname = recordtypeccname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSecfield() {
		return secfield;
	}

	public void setSecfield(String secfield) {
		this.secfield = secfield;
	}
}
