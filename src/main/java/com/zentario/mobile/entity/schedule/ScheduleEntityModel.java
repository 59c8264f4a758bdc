/*
 * Serializable schedule record whose fields are all Strings with plain getters and setters. Its
 * names differ from ScheduleEntity, such as expireddate against expiredate and name alongside
 * subject, and the related record is held as flat relateid and relateobj strings rather than a
 * nested object, so converting between the two needs explicit field mapping.
 */
package com.zentario.mobile.entity.schedule;

import java.io.Serializable;

public class ScheduleEntityModel implements Serializable {

	/**
	 * Fixed so serialized forms stay compatible across field changes; altering this value makes
	 * earlier serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2743144851373854954L;

	private String begintime;

	private String belongtoid;

	private String endtime;

	private String expireddate;

	/**
	 * The flag fields iscompleted, isemailnotification, isreminder and istask stay as text; no
	 * method here reads them, unlike ScheduleEntity.isTask, which treats only "1" as a task.
	 */
	private String iscompleted;

	private String isemailnotification;

	private String isreminder;

	private String istask;

	private String name;

	private String ownerid;

	private String relateid;

	private String relateobj;

	private String remark;

	/**
	 * remindertime is stored with no format check, and begintime and endtime likewise keep
	 * whatever text was set.
	 */
	private String remindertime;

	private String status;

	private String subject;

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getBelongtoid() {
		return belongtoid;
	}

	public void setBelongtoid(String belongtoid) {
		this.belongtoid = belongtoid;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getExpireddate() {
		return expireddate;
	}

	public void setExpireddate(String expireddate) {
		this.expireddate = expireddate;
	}

	public String getIscompleted() {
		return iscompleted;
	}

	public void setIscompleted(String iscompleted) {
		this.iscompleted = iscompleted;
	}

	public String getIsemailnotification() {
		return isemailnotification;
	}

	public void setIsemailnotification(String isemailnotification) {
		this.isemailnotification = isemailnotification;
	}

	public String getIsreminder() {
		return isreminder;
	}

	public void setIsreminder(String isreminder) {
		this.isreminder = isreminder;
	}

	public String getIstask() {
		return istask;
	}

	public void setIstask(String istask) {
		this.istask = istask;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOwnerid() {
		return ownerid;
	}

	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}

	public String getRelateid() {
		return relateid;
	}

	public void setRelateid(String relateid) {
		this.relateid = relateid;
	}

	public String getRelateobj() {
		return relateobj;
	}

	public void setRelateobj(String relateobj) {
		this.relateobj = relateobj;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemindertime() {
		return remindertime;
	}

	public void setRemindertime(String remindertime) {
		this.remindertime = remindertime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

}
