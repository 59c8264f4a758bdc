/*
 * Holds three public String fields, each null until some caller assigns it.
 */
package com.zentario.mobile.entity;

public class NameCordPostPicEntity {

	
	public String zentario_scan_account;
	public String zentario_scan_contact;
	public String zentario_scan_lead;
}
