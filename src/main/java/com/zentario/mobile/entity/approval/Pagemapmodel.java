/*
 * Bean of three string fields (allpage, sv_num and sv_page), each read and written as-is, so
 * numeric text stays text and is never parsed.
 */
package com.zentario.mobile.entity.approval;

public class Pagemapmodel {
	private String allpage;
	private String sv_num;
	private String sv_page;
	public String getAllpage() {
		return allpage;
	}
	public void setAllpage(String allpage) {
		this.allpage = allpage;
	}
	public String getSv_num() {
		return sv_num;
	}
	public void setSv_num(String sv_num) {
		this.sv_num = sv_num;
	}
	public String getSv_page() {
		return sv_page;
	}
	public void setSv_page(String sv_page) {
		this.sv_page = sv_page;
	}

}
