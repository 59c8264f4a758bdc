/*
 * Response model with a list of records; upper-case NAME and ID are fields distinct from name and
 * id, matched by exact key.
 */
package com.torrimex.bean;

import java.util.List;

/**
 * 功能描述：获取指定人的所有客户列表 返回值
 */
public class QueryPersonCustomListBean {

	public String result;

	public String returnCode;

	public String returnInfo;

    public List<Custom> data;

    public class Custom{

    	public String name;

    	public String id;
    	//下面两个是萤石管理要获取的
    	public String NAME;

    	public String ID;
    }

}
