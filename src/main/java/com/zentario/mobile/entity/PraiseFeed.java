/*
 * Carries the feed id and the like-or-unlike choice for one like request.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * 功能简述:点赞
 */
public class PraiseFeed implements Serializable {

	private String feedId;            //点赞feedId
	/**
	 * Stored as text, so "1" and "0" are Strings here, not ints.
	 */
	private String likeOrDislike;  // 点赞或者取消点赞   1  --点赞  0 --取消赞
	
	public String getLikeOrDislike() {
		return likeOrDislike;
	}
	public void setLikeOrDislike(String likeOrDislike) {
		this.likeOrDislike = likeOrDislike;
	}
	
	public String getFeedId() {
		return feedId;
	}
	public void setFeedId(String feedId) {
		this.feedId = feedId;
	}
}
