/*
 * Holds one market-activity record as public String fields mirrored by getters and setters, plus
 * two getters that return two of those fields as ints.
 */
package com.zentario.mobile.entity.market;

import com.zentario.cloudframe.util.NumberUtils;

public class MarketActivityEntity {

	/**
	 * The fields are public, so code can write them directly and skip the setters; both routes
	 * change the same storage and neither validates.
	 */
	public String createbyid;
	public String createbyidccname;
	public String createdate;
	public String id;
	public String name;
	/**
	 * yqxybfb has no int getter, unlike the next two fields, so it is only ever returned as stored
	 * text.
	 */
	public String yqxybfb;
	public String yqdrs;
	public String yqhyrs;

	public String ownerid;
	public String owneridccname;

	public String getCreatebyidccname() {
		return createbyidccname;
	}

	public void setCreatebyidccname(String createbyidccname) {
		this.createbyidccname = createbyidccname;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getYqxybfb() {
		return yqxybfb;
	}

	public void setYqxybfb(String yqxybfb) {
		this.yqxybfb = yqxybfb;
	}

	public String getYqdrs() {
		return yqdrs;
	}

	/**
	 * Converts on every call through NumberUtils.toInt with 0 passed as the fallback argument; the
	 * String field is left as is, and only setYqdrs or a direct write changes what later calls
	 * return.
	 */
	public int getYqdrsInt() {
		return NumberUtils.toInt(yqdrs, 0);
	}

	public void setYqdrs(String yqdrs) {
		this.yqdrs = yqdrs;
	}

	public String getYqhyrs() {
		return yqhyrs;
	}

	public int getYqhyrsInt() {
		return NumberUtils.toInt(yqhyrs, 0);
	}

	public void setYqhyrs(String yqhyrs) {
		this.yqhyrs = yqhyrs;
	}

	public String getCreatebyid() {
		return createbyid;
	}

	public void setCreatebyid(String createbyid) {
		this.createbyid = createbyid;
	}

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

}
