package com.torrimex.model;

public class ContactData {
	
	public String id;//联系人id
	
	public String name;//联系人name
	
	public String dianhua;
	public String juese;//角色
	public String jueseId;
	public String zhuwu;
	public String accountpermiss;//是否拥有账户权限
	public String isdefault;//是否是默认联系人
	
	public String kehu_id;//客户id
	public String kehu_name;//客户名称
	
	/**
	 * Separate from id above, though both are labelled as the contact id; each holds its own
	 * value.
	 */
	public String lianxiId;//联系人id
	public String lianxiName;//联系人名称
	
	public String creatId;//创建人id
	public String creatName;//创建人
	public String creatTime;//创建时间
	
}
