/*
 * A Serializable search entry: an id, a name and a matchType with a nested OneEntity list, plus
 * fields such as creditCode, regCapital, regStatus, style and isexist, all held as public Strings.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class SearchEntity implements Serializable{
/**
 * id : 1
 * name : 我的客户
 * matchType : 0
 * list : []
 */

public String id;
public String name;
public String matchType;
public String prefix;
public String tlabel;
public String companyType;
public List<OneEntity> list;
	public String base;
	public String creditCode;
	public String estiblishTime;
	public String legalPersonName;
	public String orgNumber;
	public String regCapital;
	public String regNumber;
	public String regStatus;
	public String accountid;

	public String style;

	public String isexist;

	public String type;

}
