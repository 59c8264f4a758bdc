/*
 * Represents one calendar item that is either a task or a timed entry, keeping the raw text fields
 * and parsing date fields on demand. compareTo puts non-tasks before tasks, orders tasks by
 * expiredate and the rest by begintime, and equals matches on id.
 */
package com.zentario.mobile.entity.schedule;

import android.text.TextUtils;

import com.zentario.cloudframe.util.DateUtils;

import java.util.Date;

/**
 *
 * @see 1、当前日程类-包含任务和使用
 */
public class ScheduleEntity implements Comparable<ScheduleEntity> {

	public String rn;
	public String subject;
	public String iscompleted;
	public String begintime;
	public String endtime;
	public String expiredate;
	public String priority;
	public String remark;
	public String status;
	public String istask;
	public String id;

	/**
	 * Parsed-date caches filled on first use; once non-null they are kept, so later changes to the
	 * matching String fields are not reflected in them.
	 */
	private Date mExpiredate;
	private Date mBegintime;
	private Date mEndtime;

	public RelatedItemInfo relatedItemInfo;

	/**
	 * Non-static inner class, so creating one needs an enclosing ScheduleEntity instance.
	 */
	public class RelatedItemInfo {
		public String objectLabel;
		public String objectId;
		public String recordId;
		public String recordName;
	}

	public Date getExpiredateForDate() {
		if (mExpiredate == null) {
			mExpiredate = DateUtils.stringToDate(expiredate, "yyyy-MM-dd");
		}
		return mExpiredate;
	}

	public Date getBegintimeForDate() {
		if (mBegintime == null) {
			mBegintime = DateUtils.stringToDate(begintime, "yyyy-MM-dd HH:mm:ss");
		}
		return mBegintime;
	}

	public Date getEndtimeForDate() {
		if (mEndtime == null) {
			mEndtime = DateUtils.stringToDate(endtime, "yyyy-MM-dd HH:mm:ss");
		}
		return mEndtime;
	}

	public boolean isTask() {
		// TextUtils.equals accepts a null istask and returns false, so only the exact text "1"
		// marks a task.
		return TextUtils.equals("1", istask);
	}

    @Override
	public int compareTo(ScheduleEntity scheduleEntity) {

		// A task compared with a non-task returns 1, so an ascending sort of a task and an entry
		// puts the entry first.
		if (this.isTask() && !scheduleEntity.isTask()) {
			return 1;
		} else if (!this.isTask() && scheduleEntity.isTask()) {
			return -1;
		} else if (scheduleEntity.isTask() && this.isTask()) {

			// Tasks compare by parsed expiredate milliseconds, e.g. 1000 against 2000 gives -1; if
			// the parse yields null, getTime throws NullPointerException.
			if (this.getExpiredateForDate().getTime() == scheduleEntity.getExpiredateForDate().getTime()) {
				return 0;
			} else if (this.getExpiredateForDate().getTime() > scheduleEntity.getExpiredateForDate().getTime()) {
				return 1;
			} else {
				return -1;
			}

		} else if (!scheduleEntity.isTask() && !this.isTask()) {

			if (this.getBegintimeForDate().getTime() == scheduleEntity.getBegintimeForDate().getTime()) {
				return 0;
			} else if (this.getBegintimeForDate().getTime() > scheduleEntity.getBegintimeForDate().getTime()) {
				return 1;
			} else {
				return -1;
			}

		}
		return 0;
	}

	// Another ScheduleEntity with the same non-empty id is reported as equal
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ScheduleEntity)) {
			return false;
		} else {
			ScheduleEntity another = (ScheduleEntity) object;
			// A null or empty id on either side gives false, even when an instance is compared
			// with itself.
			if (TextUtils.isEmpty(another.id) || TextUtils.isEmpty(this.id)) {
				return false;
			} else {
				return another.id.equals(this.id);
			}
		}
	}

}
