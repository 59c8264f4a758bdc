/*
 * Stores Event rows in a caller-named database, deletes them all, and counts those whose isNew
 * column is "1". The count is guarded by isExit, which checks that the table exists and is
 * non-empty, so it returns 0 before any row is saved.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.chat.Event;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class EventDB {
	private DbUtils db;
	private Context context;

	public EventDB(Context context, String name) {
		//如果没有相应的系统表,自动创建
		db = DbUtils.create(context, name);
		this.context = context;
	}

	/**
	 * 保存日程
	 * @param event
	 * @throws com.lidroid.xutils.exception.DbException
	 */
	public void saveEvent(Event event) throws DbException {
		db.save(event);
	}
	
	/**
	 * 清空日程所有未读信息
	 * @throws DbException
	 */
	public void deleteEventAll() throws DbException {
		db.deleteAll(Event.class);
	}

	/**
	 * 获取日程未读信息的所有数量
	 * @return 日程未读的总数量
	 */
	public long getNewEventNum() throws DbException {
		if (isExit()) {//判断表是否存在并含有数据
			// The count runs in the database, matching isNew against the string "1".
			return db.count(Selector.from(Event.class).where("isNew", "=", "1"));

		}
		return 0;
	}


	/**
	 * 日程表是否存在并含有消息
	 * @return boolean
	 * @throws DbException
	 */
	public boolean isExit() throws DbException {
		//检查对象是否存在相对于的表,再查询表中的数量
		return db.tableIsExist(Event.class) && db.count(Event.class) > 0L;
	}

}
