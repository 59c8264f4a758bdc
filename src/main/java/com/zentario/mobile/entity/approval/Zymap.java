/*
 * Holds one string field, neiorng, behind a plain getter and setter.
 */
package com.zentario.mobile.entity.approval;

public class Zymap {

	private String neiorng;

	public String getNeiorng() {
		return neiorng;
	}

	public void setNeiorng(String neiorng) {
		this.neiorng = neiorng;
	}
}
