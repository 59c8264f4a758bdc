/*
 * A version-check response: flag and code report the outcome as Strings, and the nested DataBean
 * holds the version details. DataBean is a static nested class, so it can be created without an
 * enclosing VersionEntity.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class VersionEntity implements Serializable {
	/**
	 * flag : 1
	 * code : 200
	 * data : []
	 */

	public String flag;//是否需要升级(0:否;1:是）
	public String code;//请求成功（200）失败（400）服务异常
	public DataBean data;

	public static class DataBean implements  Serializable{
		/**
		 * APP版本号
		 */
		public String appVersion;
		/**
		 * APP升级地址（无则为为空）
		 */
		public String appURL;
		/**
		 * APP升级说明
		 */
		public String appInstructions;
		/**
		 * APP二维码
		 */
		public String domainURL;

		public String appUpgrade;
	}
}
