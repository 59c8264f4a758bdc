package com.torrimex.bean;

import java.util.List;

/**
 * 功能描述： 首页中员工信息的json解析
 */
public class HomeChange {

	// 首页中的数据返回

//		{
//		      "isshow": "是否显示1-是,不显示-0",
//		      "id": "此对象配置ID",
//		      "name": "对象显示名称",
//		      "type": "对象类型"
//		}

	public String result;
	/**
	 * result is a string here, while most other responses in this package use a boolean.
	 */
	public String returnCode;
	public String returnInfo;
	public List<HomeChangeData> data;

	public class HomeChangeData {
		public String isshow;// 是否显示
		public String id; // id
		public String name; // 返回的name
		public String type;
	}

}
