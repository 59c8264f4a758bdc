/*
 * Declares the Beau lookups: lists, filters, files, tabs, follows, dynamics and dashboards. Every
 * method returns nothing and takes an event object from BeauEventList, so results reach callers
 * only through that event.
 */
package com.zentario.mobile.dao;

import com.zentario.mobile.event.BeauEventList;

public interface IBeauEngine {

	void getFilter(String table, final BeauEventList.BeauListFilterEvent filterEvent);
	/**
	 * Paged search where pageIndex picks the page, beforeOrderField and isAsc set the sort order,
	 * and customField and formatCustomField are passed along with them.
	 */
	void serachBeauList(String word, String filter, int pageIndex,
						String beforeOrderField, boolean isAsc, String customField, String formatCustomField,
						final BeauEventList.BeauListEvent beauListEvent);
	/**
	 * Takes the same arguments as serachBeauList, plus an int reportType just before the callback.
	 */
	void serachBeauListBaobiao(String word, String filter, int pageIndex,
							   String beforeOrderField, boolean isAsc, String customField, String formatCustomField,int reportType,
							   final BeauEventList.BeauListEvent beauListEvent);
	void serachBeauListFile(String beauId, String colModel, String direction, boolean isAsc,
							final String formatcol,final String formatcol2, BeauEventList.BeauFileListEvent beauFileListEvent);
	void getBeauRelatFollows(Object userId, final BeauEventList.RelateionFollowListEvent followListEvent);
	void searchBeaulistDashBoard(BeauEventList.BeauDashBoardEvent beauDashBoardEvent, String baobiaoid, String beaulist, String phone);
	void searchBeaulistFileGroup(BeauEventList.GroupFileListEvent beauListFilterEvent, String url, String urlAdd, String type);
	void getBeauRelatDynamic(String beauId,final BeauEventList.DynamicListEvent relateionDynamicEvent);
	void getBeauTabInfo(String tabName, String tabId, final BeauEventList.BeauInfoTabEvent beauInfoTabEvent);
	void getBeauInfoXGHead(String beauId, final BeauEventList.BeauInfoXiangGuanHead beauInfoXGEvent);
	void getBeauInfoXG(String beauId,String fristId, final BeauEventList.BeauInfoEventnew beauInfoEventXG);

	void getBeauInfo(String beauId,String userid,String url, final BeauEventList.BeauInfoEvent beauInfoEvent);
}
