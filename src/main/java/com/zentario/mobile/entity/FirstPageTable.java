/*
 * Maps one row of the first_page table through xUtils DbUtils annotations: an int id, an objectId
 * string and sixteen numbered pagedata string columns, each reached by a plain getter and setter.
 * Each @Column value repeats its field name, so a renamed field must keep its old @Column value to
 * stay on the same table column. toString prints every string column but not id.
 */
package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 首页表
 */
@Table(name="first_page")
public class FirstPageTable {

	/**
	 * An int cannot be null, so a new object starts with 0 here rather than with an empty key.
	 */
	@Column(column="id")
	private int id;//主键，自动增长
	
	/**
	 * objectId is a string column separate from the numeric key; nothing in this class ties the
	 * two together or keeps them in step.
	 */
	@Column(column="objectId")
	private String objectId;

	/**
	 * The sixteen pagedata columns are text slots numbered 1 to 16; the class puts no rule on
	 * their format or length, and any slot may be null.
	 */
	@Column(column="pagedata1")
	private String pagedata1;
	
	@Column(column="pagedata2")
	private String pagedata2;

	@Column(column="pagedata3")
	private String pagedata3;
	
	@Column(column="pagedata4")
	private String pagedata4;

	@Column(column="pagedata5")
	private String pagedata5;
	
	@Column(column="pagedata6")
	private String pagedata6;

	@Column(column="pagedata7")
	private String pagedata7;
	
	@Column(column="pagedata8")
	private String pagedata8;

	@Column(column="pagedata9")
	private String pagedata9;
	
	@Column(column="pagedata10")
	private String pagedata10;

	@Column(column="pagedata11")
	private String pagedata11;
	
	@Column(column="pagedata12")
	private String pagedata12;

	@Column(column="pagedata13")
	private String pagedata13;
	
	@Column(column="pagedata14")
	private String pagedata14;

	@Column(column="pagedata15")
	private String pagedata15;
	
	@Column(column="pagedata16")
	private String pagedata16;

	/**
	 * Accessors read and write the fields directly with no checks, so null and empty strings pass
	 * straight through.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	/**
	 * Each numbered getter and setter touches only its own slot; getPagedata3, for example, never
	 * falls back to another slot when its own is null.
	 */
	public String getPagedata1() {
		return pagedata1;
	}

	public void setPagedata1(String pagedata1) {
		this.pagedata1 = pagedata1;
	}

	public String getPagedata2() {
		return pagedata2;
	}

	public void setPagedata2(String pagedata2) {
		this.pagedata2 = pagedata2;
	}

	public String getPagedata3() {
		return pagedata3;
	}

	public void setPagedata3(String pagedata3) {
		this.pagedata3 = pagedata3;
	}

	public String getPagedata4() {
		return pagedata4;
	}

	public void setPagedata4(String pagedata4) {
		this.pagedata4 = pagedata4;
	}

	public String getPagedata5() {
		return pagedata5;
	}

	public void setPagedata5(String pagedata5) {
		this.pagedata5 = pagedata5;
	}

	public String getPagedata6() {
		return pagedata6;
	}

	public void setPagedata6(String pagedata6) {
		this.pagedata6 = pagedata6;
	}

	public String getPagedata7() {
		return pagedata7;
	}

	public void setPagedata7(String pagedata7) {
		this.pagedata7 = pagedata7;
	}

	public String getPagedata8() {
		return pagedata8;
	}

	public void setPagedata8(String pagedata8) {
		this.pagedata8 = pagedata8;
	}

	public String getPagedata9() {
		return pagedata9;
	}

	public void setPagedata9(String pagedata9) {
		this.pagedata9 = pagedata9;
	}

	public String getPagedata10() {
		return pagedata10;
	}

	public void setPagedata10(String pagedata10) {
		this.pagedata10 = pagedata10;
	}

	public String getPagedata11() {
		return pagedata11;
	}

	public void setPagedata11(String pagedata11) {
		this.pagedata11 = pagedata11;
	}

	public String getPagedata12() {
		return pagedata12;
	}

	public void setPagedata12(String pagedata12) {
		this.pagedata12 = pagedata12;
	}

	public String getPagedata13() {
		return pagedata13;
	}

	public void setPagedata13(String pagedata13) {
		this.pagedata13 = pagedata13;
	}

	public String getPagedata14() {
		return pagedata14;
	}

	public void setPagedata14(String pagedata14) {
		this.pagedata14 = pagedata14;
	}

	public String getPagedata15() {
		return pagedata15;
	}

	public void setPagedata15(String pagedata15) {
		this.pagedata15 = pagedata15;
	}

	public String getPagedata16() {
		return pagedata16;
	}

	public void setPagedata16(String pagedata16) {
		this.pagedata16 = pagedata16;
	}

	/**
	 * Builds a debugging string from objectId and all sixteen slots in order. id is left out, so
	 * two rows that differ only in key print the same. A null slot prints as the word null inside
	 * quotes, e.g. pagedata2='null'.
	 */
	@Override
	public String toString() {
		return "FirstPageTable{" +
				"objectId='" + objectId + '\'' +
				", pagedata1='" + pagedata1 + '\'' +
				", pagedata2='" + pagedata2 + '\'' +
				", pagedata3='" + pagedata3 + '\'' +
				", pagedata4='" + pagedata4 + '\'' +
				", pagedata5='" + pagedata5 + '\'' +
				", pagedata6='" + pagedata6 + '\'' +
				", pagedata7='" + pagedata7 + '\'' +
				", pagedata8='" + pagedata8 + '\'' +
				", pagedata9='" + pagedata9 + '\'' +
				", pagedata10='" + pagedata10 + '\'' +
				", pagedata11='" + pagedata11 + '\'' +
				", pagedata12='" + pagedata12 + '\'' +
				", pagedata13='" + pagedata13 + '\'' +
				", pagedata14='" + pagedata14 + '\'' +
				", pagedata15='" + pagedata15 + '\'' +
				", pagedata16='" + pagedata16 + '\'' +
				'}';
	}

}
