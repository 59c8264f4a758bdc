package com.torrimex.bean;

/**
 * 功能描述： 创建群的时候获取群的成员并获取群组名称
 */
public class CreatGroup {
	/**
	 * A single com.torrimex.model.Data. SelectLikeYou holds a list of the same type.
	 */
	public com.torrimex.model.Data data;
}
