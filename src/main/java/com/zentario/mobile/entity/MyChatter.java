/*
 * Holds one feed post as plain data: its text, author, like and mark counts, link, attachments,
 * comments, polls, location and target, plus an optional linked task or event. Values arrive
 * either all at once through the 24-argument constructor or one by one through the setters. Every
 * field is also public, so direct writes and setter calls change the same state. The class carries
 * the xUtils @Table name MyChatter and implements Serializable.
 */
package com.zentario.mobile.entity;

import com.zentario.mobile.entity.addmicropost.Polls;
import com.zentario.mobile.entity.comment.Comments;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * 动态信息
 *{id=,body=,feedType=,authorIdname=,photo=,comments=[],@ids=[],marknum=,createDate = ,
 *  ispraised = true/false,feedFile=[{fileId,fileName，fielType，isUploaded=true/false}]
 */
@Table(name = "MyChatter")
public class MyChatter implements Serializable{

	/**
	 * Leaves every field at its default, null or false, for code that fills the post through
	 * setters or direct field writes.
	 */
	public MyChatter(){
		
	}
	/**
	 * Copies each argument into the field of the same name, in the order the fields are declared;
	 * taskOrEventName and taskIdOrEventId are not parameters and stay null. Many neighbouring
	 * parameters are Strings, so swapping two of them, say longitude and latitude, still compiles
	 * and silently stores the wrong values. Lists are stored as the passed references, so later
	 * changes to the caller's lists show up here.
	 */
	public MyChatter(String id, String body,String feedType,String authorIdname,String praisenum,boolean isfavorited,
			String createDate, boolean ispraised,boolean photo ,String targetType ,
			 String authorId , String linkValue ,String linkName , String fileId ,List<FeedFile> feedFile, List<Comments> comments ,
			 String marknum, List<Polls> polls, String longitude, String latitude, String address,boolean tpflag,String targetIdname,String targetId) {
		super();
		this.id = id;
		this.body = body;
		this.feedType = feedType;
		this.authorIdname = authorIdname;
		this.praisenum = praisenum;
		this.isfavorited = isfavorited;
		this.createDate = createDate;
		this.ispraised = ispraised;
		this.photo = photo;
	    this.targetType =targetType;
		this.authorId = authorId;
		this.linkValue = linkValue;
		this.linkName = linkName;
		this.fileId = fileId;
		this.feedFile = feedFile;
		this.comments = comments;
		this.marknum = marknum;
		this.polls = polls;
		this.longitude = longitude;
		this.latitude = latitude;
		this.address = address;
		this.tpflag = tpflag;
		this.targetIdname = targetIdname;
		this.targetId = targetId;
	}
	
	public String id;//动态ID
	public String body;//动态内容

	public String feedType;//feedType 标识动态类型, TEXTPOST文本动态、 LINKPOST链接动态、 CONTENTPOST文档动态
	
	public String authorIdname;//authorIdname  动态发布人
	
	/**
	 * Kept as a String, so code that adds or subtracts likes must parse it first, and
	 * Integer.parseInt would throw on null or non-numeric text.
	 */
	public String praisenum;//动态点赞数量
	
	public boolean isfavorited;//是否已经标记
	
	public String createDate;//动态时间
	
	public boolean ispraised;//是否已经赞
	
	public boolean photo;//用户是否设置头像
	
	public String targetType;//动态归属目标类型
	public String authorId;//用户id
	
	public String linkValue;//动态超链接
	public String linkName;//动态超链接名称
	public String fileId;//附件id
	
	public List<FeedFile> feedFile;//动态附件
	public List<Comments> comments;//评论
	public String marknum;//标记
	public List<Polls> polls;//投票
	
	/**
	 * Coordinates are Strings too, so any distance math needs them converted to numbers first.
	 */
	public String longitude;//经度
	public String latitude;//纬度
	public String address;//地址
	
	public boolean tpflag;//是否投票
	
	public String targetIdname;  //动态目标人全名
	public String targetId;//动态归属目标人ID

	/**
	 * The constructor never sets these two, so they stay null unless assigned through their
	 * setters or directly.
	 */
	public String taskOrEventName; //关联的任务或者日程名字
	public String taskIdOrEventId; //关联的任务或者日程id
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getFeedType() {
		return feedType;
	}
	public void setFeedType(String feedType) {
		this.feedType = feedType;
	}
	public String getAuthorIdname() {
		return authorIdname;
	}
	public void setAuthorIdname(String authorIdname) {
		this.authorIdname = authorIdname;
	}
	public String getPraisenum() {
		return praisenum;
	}
	public void setPraisenum(String praisenum) {
		this.praisenum = praisenum;
	}
	/**
	 * Boolean getters follow the is-prefix bean pattern on the full field name, giving names such
	 * as isIsfavorited and isIspraised.
	 */
	public boolean isIsfavorited() {
		return isfavorited;
	}
	public void setIsfavorited(boolean isfavorited) {
		this.isfavorited = isfavorited;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public boolean isIspraised() {
		return ispraised;
	}
	public void setIspraised(boolean ispraised) {
		this.ispraised = ispraised;
	}
	
	
	public boolean isPhoto() {
		return photo;
	}
	public void setPhoto(boolean photo) {
		this.photo = photo;
	}
	public String getTargetType() {
		return targetType;
	}
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}
	public String getAuthorId() {
		return authorId;
	}
	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}
	public String getLinkValue() {
		return linkValue;
	}
	public void setLinkValue(String linkValue) {
		this.linkValue = linkValue;
	}
	public String getLinkName() {
		return linkName;
	}
	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}
	public String getFileId() {
		return fileId;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	/**
	 * Returns the stored list itself, not a copy, so a caller that modifies it changes this post's
	 * attachments; getComments and getPolls behave the same way.
	 */
	public List<FeedFile> getFeedFile() {
		return feedFile;
	}
	public void setFeedFile(List<FeedFile> feedFile) {
		this.feedFile = feedFile;
	}
	public List<Comments> getComments() {
		return comments;
	}
	public void setComments(List<Comments> comments) {
		this.comments = comments;
	}
	public String getMarknum() {
		return marknum;
	}
	public void setMarknum(String marknum) {
		this.marknum = marknum;
	}
	public List<Polls> getPolls() {
		return polls;
	}
	public void setPolls(List<Polls> polls) {
		this.polls = polls;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public boolean isTpflag() {
		return tpflag;
	}
	public void setTpflag(boolean tpflag) {
		this.tpflag = tpflag;
	}
	public String getTargetIdname() {
		return targetIdname;
	}
	public void setTargetIdname(String targetIdname) {
		this.targetIdname = targetIdname;
	}
	public String getTargetId() {
		return targetId;
	}
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	public String getTaskOrEventName() {
		return taskOrEventName;
	}
	public void setTaskOrEventName(String taskOrEventName) {
		this.taskOrEventName = taskOrEventName;
	}
	public String getTaskIdOrEventId() {
		return taskIdOrEventId;
	}
	public void setTaskIdOrEventId(String taskIdOrEventId) {
		this.taskIdOrEventId = taskIdOrEventId;
	}
	
}
