/*
 * Bundles the query values for loading feed entries: user and target, feed id and type filters,
 * sort order, a page size in limit, and time markers for incremental loading.
 */
package com.zentario.cloudframe.model.param;

import java.io.Serializable;

public class DynamicParam implements Serializable{
	public String userId;
	public String targetId;
	public String feedType;
	public String feedId;
	public String feedSort;
	public String lastdate;// 同事动态上次数据请求时间
	public String recordId;// 对象详情动态对象id
	public String queryType;// 客户联系人
	public String newFeedType;//B端动态
	public int limit;
	public String offtime;// 离线时间,如果用户处于离线状态,记录用户最后一次离线时间前的feed

}
