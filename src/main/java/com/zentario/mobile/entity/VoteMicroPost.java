/*
 * Carries the feed id and the chosen option index for one vote.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * 功能简述:微股文章投票
 */
public class VoteMicroPost implements Serializable {

	private String feedId;                 //投票的feedId
	private String optionIndex;  // 投票选项序号
	
	public String getFeedId() {
		return feedId;
	}
	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}
	/**
	 * The accessor names drop Index: getOption and setOption read and write optionIndex.
	 */
	public String getOption() {
		return optionIndex;
	}
	public void setOption(String optionIndex) {
		this.optionIndex = optionIndex;
	}

}
