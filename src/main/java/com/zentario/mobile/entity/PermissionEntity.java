package com.zentario.mobile.entity;

import com.zentario.mobile.model.Data;

/**
 * 说明：
 * 筛选页面，跟进人布局
 * */
public class PermissionEntity {
	 /**
	  * data uses com.zentario.mobile.model.Data, not the nested ProductBean.Data.
	  */
	 public String permission;
	 public Data data;
}
