/*
 * Stores the fields of one scan result as ten public Strings, each also reachable through a getter
 * and setter that only read or assign it. Being Serializable, an instance can be put in an Intent
 * or Bundle extra or written with Java serialization, which carries all ten fields.
 */
package com.torrimex.bean;

import java.io.Serializable;

/**
 * 功能描述：扫一扫扫描名片后本地存储扫描结果
 */
public class Nsaoyisao implements Serializable{
	/**
	 * All fields start as null and stay null until set, so readers must handle missing values.
	 */
	public String myName;
	public String myBumen;
	public String myShouji;
	public String myCompanyName;
	public String myCompanyAdress;
	public String myDianhua;
	public String myChuanzhen;
	public String myEmail;
	public String myWangzi;
	public String myYoubian;

	/**
	 * Accessors add no checks or conversion.
	 */
	public String getMyName() {
		return myName;
	}

	public void setMyName(String myName) {
		this.myName = myName;
	}

	public String getMyBumen() {
		return myBumen;
	}

	public void setMyBumen(String myBumen) {
		this.myBumen = myBumen;
	}

	public String getMyShouji() {
		return myShouji;
	}

	public void setMyShouji(String myShouji) {
		this.myShouji = myShouji;
	}

	public String getMyCompanyName() {
		return myCompanyName;
	}

	public void setMyCompanyName(String myCompanyName) {
		this.myCompanyName = myCompanyName;
	}

	public String getMyCompanyAdress() {
		return myCompanyAdress;
	}

	public void setMyCompanyAdress(String myCompanyAdress) {
		this.myCompanyAdress = myCompanyAdress;
	}

	public String getMyDianhua() {
		return myDianhua;
	}

	public void setMyDianhua(String myDianhua) {
		this.myDianhua = myDianhua;
	}

	public String getMyChuanzhen() {
		return myChuanzhen;
	}

	public void setMyChuanzhen(String myChuanzhen) {
		this.myChuanzhen = myChuanzhen;
	}

	public String getMyEmail() {
		return myEmail;
	}

	public void setMyEmail(String myEmail) {
		this.myEmail = myEmail;
	}

	public String getMyWangzi() {
		return myWangzi;
	}

	public void setMyWangzi(String myWangzi) {
		this.myWangzi = myWangzi;
	}

	public String getMyYoubian() {
		return myYoubian;
	}

	public void setMyYoubian(String myYoubian) {
		this.myYoubian = myYoubian;
	}
}
