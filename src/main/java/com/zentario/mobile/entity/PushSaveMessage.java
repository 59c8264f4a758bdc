/*
 * Holds one saved push item: an int id, a related object id, a function tag, body and reminder
 * texts, an update time and a new-item marker, each set through the full constructor or the
 * setters.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;

/**
 * @Description: 保存推送的信息
 */
public class PushSaveMessage implements Serializable {

	/**
	 * A primitive int, so an instance made with the no-arg constructor reports id 0, not null.
	 */
	private int id ;
	private String relatedId ;   /* objectId */
	private String function ;  /*功能*/
	private String contentText;/*正文*/
	private String reminderText ;/*提醒文本*/
	private String times;/*即时更新时间*/
	/**
	 * Held as a String rather than a boolean, so its values are text and it is null until set.
	 */
	private String isNew;
	
	public PushSaveMessage() {
		
	}

	/**
	 * Parameters follow field declaration order and are stored without checks.
	 */
	public PushSaveMessage(int id, String relatedId, String function,
			String contentText, String reminderText, String times, String isNew) {
		this.id = id;
		this.relatedId = relatedId;
		this.function = function;
		this.contentText = contentText;
		this.reminderText = reminderText;
		this.times = times;
		this.isNew = isNew;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRelatedId() {
		return relatedId;
	}

	public void setRelatedId(String relatedId) {
		this.relatedId = relatedId;
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getContentText() {
		return contentText;
	}

	public void setContentText(String contentText) {
		this.contentText = contentText;
	}
	
	public String getReminderText() {
		return reminderText;
	}

	public void setReminderText(String reminderText) {
		this.reminderText = reminderText;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}

	
	
}
