/*
 * Maps the xUtils table OptionUser on top of EntityBase, adding a who column and a parendId field.
 */
package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "OptionUser")
public class OptionUser extends EntityBase implements Serializable{

	@Column(column = "who")
	private String who;  //真正的关键人

	@Finder(targetColumn = "parentId", valueColumn = "id")
	private String parendId;  //被关联的联系人id
	
	public String getWho() {
		return who;
	}

	public void setWho(String who) {
		this.who = who;
	}

	public String getParendId() {
		return parendId;
	}

	public void setParendId(String parendId) {
		this.parendId = parendId;
	}

}
