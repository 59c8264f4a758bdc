/*
 * Holds vCard-style contact values as thirteen package-private Strings, each with a getter and
 * setter, none validated or parsed.
 */
package com.zentario.mobile.entity;

public class Vcard {
	/**
	 * The explicit null initializers match Java's default for object fields, so a fresh Vcard
	 * returns null from every getter.
	 */
	String title = null;// 名称
	String fn = null;// 姓名FN
	String orgwork = null;// 公司ORG工作类型WORK
	String orgprefwork = null;// 工作类型
	String telcell = null;// 手机TEL移动CELL
	String tellwork = null;// 工作TEL工作WORK
	String tellworkfax = null;// 传真TEL传真FAX
	String emailwork = null;// Email
	String urlwork = null;// 网址ADR工作WORK
	String version = null;//版本号
	String adrwork = null;// 地址;
	/**
	 * Named n as given; its accessors are getN and setN.
	 */
	String n = null;//;n
	/**
	 * author has no inline note; it is stored and returned like the others.
	 */
	String author = null;
	/**
	 * Getters return the stored String unchanged and setters accept null, so passing null clears a
	 * value.
	 */
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getTelcell() {
		return telcell;
	}
	public void setTelcell(String telcell) {
		this.telcell = telcell;
	}
	public String getTellwork() {
		return tellwork;
	}
	public void setTellwork(String tellwork) {
		this.tellwork = tellwork;
	}
	public String getTellworkfax() {
		return tellworkfax;
	}
	public void setTellworkfax(String tellworkfax) {
		this.tellworkfax = tellworkfax;
	}
	public String getEmailwork() {
		return emailwork;
	}
	public void setEmailwork(String emailwork) {
		this.emailwork = emailwork;
	}
	public String getUrlwork() {
		return urlwork;
	}
	public void setUrlwork(String urlwork) {
		this.urlwork = urlwork;
	}
	public String getAdrwork() {
		return adrwork;
	}
	public void setAdrwork(String adrwork) {
		this.adrwork = adrwork;
	}
	public String getN() {
		return n;
	}
	public void setN(String n) {
		this.n = n;
	}
	public String getFn() {
		return fn;
	}
	public void setFn(String fn) {
		this.fn = fn;
	}
	public String getOrgprefwork() {
		return orgprefwork;
	}
	public void setOrgprefwork(String orgprefwork) {
		this.orgprefwork = orgprefwork;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getOrgwork() {
		return orgwork;
	}
	public void setOrgwork(String orgwork) {
		this.orgwork = orgwork;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
}
