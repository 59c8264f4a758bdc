/*
 * Holds one record as thirty-one private strings: audit fields for creation, last change and
 * owner, values whose names start with bf, nine pz slots, and record-type, currency and id data.
 * Values enter through the positional constructor, or through the no-arg constructor followed by
 * setters, and leave through getters that return the stored reference unchanged. It implements
 * Serializable and overrides neither equals nor hashCode.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * 客户拜访提取数据
 */
public class Khbf implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java computes the serialization identity from the class
	 * shape. Adding, removing or retyping a member changes it, and copies serialized before that
	 * change no longer deserialize.
	 */
	private String name;
	private String  createdate;
	private  String createbyid;
	private  String createbyidccname;
	private String lastmodifydate;
	private  String lastmodifybyid;
	private String lastmodifybyidccname;
	private String ownerid;
	private String owneridccname;

	/**
	 * The fields from bfkh to bfrccname are stored exactly as given. No field is derived from
	 * another, so bfkhccname and bfrccname are not refreshed when bfkh or bfr change.
	 */
	private String bfkh;
	private String bfkhccname;
	private String bfwz;
	/**
	 * Nine separate slots, pz through pz8, share one declaration. Each has its own accessor pair,
	 * and nothing fills them in order or closes gaps.
	 */
	private String pz, pz1, pz2, pz3, pz4, pz5, pz6, pz7, pz8;
	private String bflx;
	private String bfzj;
	private String bfsj;
	private String bfr;
	/**
	 * The field keeps its capitalised name. Java bean introspection leaves CCObjectAPI as the
	 * property name because its first two letters are capitals, which matches getCCObjectAPI and
	 * setCCObjectAPI.
	 */
	private String CCObjectAPI;
	private String currency;
	private String id;
	private String recordtype;
	private String recordtypeccname;
	private String bfrccname;

	/**
	 * Parameters follow the field declaration order exactly: 31 strings, name first and bfrccname
	 * last. Position alone decides where a value lands; for example, the thirteenth argument
	 * becomes pz and the twenty-first becomes pz8. A shifted argument compiles without error.
	 */
	public Khbf(String name, String createdate, String createbyid, String createbyidccname, String lastmodifydate, String lastmodifybyid, String lastmodifybyidccname, String ownerid, String owneridccname, String bfkh, String bfkhccname, String bfwz, String pz, String pz1, String pz2, String pz3, String pz4, String pz5, String pz6, String pz7, String pz8, String bflx, String bfzj, String bfsj, String bfr, String CCObjectAPI, String currency, String id, String recordtype, String recordtypeccname, String bfrccname) {
		this.name = name;
		this.createdate = createdate;
		this.createbyid = createbyid;
		this.createbyidccname = createbyidccname;
		this.lastmodifydate = lastmodifydate;
		this.lastmodifybyid = lastmodifybyid;
		this.lastmodifybyidccname = lastmodifybyidccname;
		this.ownerid = ownerid;
		this.owneridccname = owneridccname;
		this.bfkh = bfkh;
		this.bfkhccname = bfkhccname;
		this.bfwz = bfwz;
		this.pz = pz;
		this.pz1 = pz1;
		this.pz2 = pz2;
		this.pz3 = pz3;
		this.pz4 = pz4;
		this.pz5 = pz5;
		this.pz6 = pz6;
		this.pz7 = pz7;
		this.pz8 = pz8;
		this.bflx = bflx;
		this.bfzj = bfzj;
		this.bfsj = bfsj;
		this.bfr = bfr;
		this.CCObjectAPI = CCObjectAPI;
		this.currency = currency;
		this.id = id;
		this.recordtype = recordtype;
		this.recordtypeccname = recordtypeccname;
		this.bfrccname = bfrccname;
	}
		/**
		 * Leaves every field null; values then arrive only through the setters.
		 */
		public Khbf() {

	}
	/**
	 * Each getter returns the stored reference and each setter replaces it without checks, so null
	 * and empty strings pass through unchanged.
	 */
	public String getName () {
		return name;
	}

	public void setName (String name){
		this.name = name;
	}

	public String getCreatedate () {
		return createdate;
	}

	public void setCreatedate (String createdate){
		this.createdate = createdate;
	}

	public String getCreatebyid () {
		return createbyid;
	}

	public void setCreatebyid (String createbyid){
		this.createbyid = createbyid;
	}

	public String getCreatebyidccname () {
		return createbyidccname;
	}

	public void setCreatebyidccname (String createbyidccname){
		this.createbyidccname = createbyidccname;
	}

	public String getLastmodifydate () {
		return lastmodifydate;
	}

	public void setLastmodifydate (String lastmodifydate){
		this.lastmodifydate = lastmodifydate;
	}

	public String getLastmodifybyid () {
		return lastmodifybyid;
	}

	public void setLastmodifybyid (String lastmodifybyid){
		this.lastmodifybyid = lastmodifybyid;
	}

	public String getLastmodifybyidccname () {
		return lastmodifybyidccname;
	}

	public void setLastmodifybyidccname (String lastmodifybyidccname){
		this.lastmodifybyidccname = lastmodifybyidccname;
	}

	public String getOwnerid () {
		return ownerid;
	}

	public void setOwnerid (String ownerid){
		this.ownerid = ownerid;
	}

	public String getOwneridccname () {
		return owneridccname;
	}

	public void setOwneridccname (String owneridccname){
		this.owneridccname = owneridccname;
	}

	public String getBfkh () {
		return bfkh;
	}

	public void setBfkh (String bfkh){
		this.bfkh = bfkh;
	}

	public String getBfkhccname () {
		return bfkhccname;
	}

	public void setBfkhccname (String bfkhccname){
		this.bfkhccname = bfkhccname;
	}

	public String getBfwz () {
		return bfwz;
	}

	public void setBfwz (String bfwz){
		this.bfwz = bfwz;
	}

	/**
	 * getPz returns only the unnumbered slot; code that wants all nine must call getPz through
	 * getPz8 one by one.
	 */
	public String getPz () {
		return pz;
	}

	public void setPz (String pz){
		this.pz = pz;
	}

	public String getPz1 () {
		return pz1;
	}

	public void setPz1 (String pz1){
		this.pz1 = pz1;
	}

	public String getPz2 () {
		return pz2;
	}

	public void setPz2 (String pz2){
		this.pz2 = pz2;
	}

	public String getPz3 () {
		return pz3;
	}

	public void setPz3 (String pz3){
		this.pz3 = pz3;
	}

	public String getPz4 () {
		return pz4;
	}

	public void setPz4 (String pz4){
		this.pz4 = pz4;
	}

	public String getPz5 () {
		return pz5;
	}

	public void setPz5 (String pz5){
		this.pz5 = pz5;
	}

	public String getPz6 () {
		return pz6;
	}

	public void setPz6 (String pz6){
		this.pz6 = pz6;
	}

	public String getPz7 () {
		return pz7;
	}

	public void setPz7 (String pz7){
		this.pz7 = pz7;
	}

	public String getPz8 () {
		return pz8;
	}

	public void setPz8 (String pz8){
		this.pz8 = pz8;
	}

	public String getBflx () {
		return bflx;
	}

	public void setBflx (String bflx){
		this.bflx = bflx;
	}

	public String getBfzj () {
		return bfzj;
	}

	public void setBfzj (String bfzj){
		this.bfzj = bfzj;
	}

	public String getBfsj () {
		return bfsj;
	}

	public void setBfsj (String bfsj){
		this.bfsj = bfsj;
	}

	public String getBfr () {
		return bfr;
	}

	public void setBfr (String bfr){
		this.bfr = bfr;
	}

	public String getCCObjectAPI () {
		return CCObjectAPI;
	}

	public void setCCObjectAPI (String CCObjectAPI){
		this.CCObjectAPI = CCObjectAPI;
	}

	public String getCurrency () {
		return currency;
	}

	public void setCurrency (String currency){
		this.currency = currency;
	}

	/**
	 * id is an ordinary string with no uniqueness rule here. Since equals is not overridden, two
	 * objects with the same id still compare unequal.
	 */
	public String getId () {
		return id;
	}

	public void setId (String id){
		this.id = id;
	}

	public String getRecordtype () {
		return recordtype;
	}

	public void setRecordtype (String recordtype){
		this.recordtype = recordtype;
	}

	public String getRecordtypeccname () {
		return recordtypeccname;
	}

	public void setRecordtypeccname (String recordtypeccname){
		this.recordtypeccname = recordtypeccname;
	}

	/**
	 * bfrccname, the last constructor argument, is independent of bfr; keeping the pair consistent
	 * is up to the caller.
	 */
	public String getBfrccname() {
		return bfrccname;
	}

	public void setBfrccname(String bfrccname) {
		this.bfrccname = bfrccname;
	}
}
