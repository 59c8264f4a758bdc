/*
 * Wraps an xUtils DbUtils handle around the database named by the caller to store Approval rows,
 * clear them all, and count those flagged new. The count first calls isExit, so a missing or empty
 * table yields 0 without querying it.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.chat.Approval;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class ApprovalDB {
	private DbUtils db;
	private Context context;

	public ApprovalDB(Context context, String name) {
		//如果没有相应的系统表,自动创建
		db = DbUtils.create(context, name);
		this.context = context;
	}

	/**
	 * 添加审批未读信息
	 * @param approval
	 * @throws com.lidroid.xutils.exception.DbException
	 */
	public void saveApproval(Approval approval) throws DbException {
		db.save(approval);
	}
	
	/**
	 * 清空审批所有未读信息
	 * @throws DbException
	 */
	public void deleteApprovalAll() throws DbException {
		db.deleteAll(Approval.class);
	}

	/**
	 * 获取审批未读信息的所有数量
	 * @return 审批未读的总数量
	 */
	public long getNewApprovalNum() throws DbException {
		if (isExit()) {//判断表是否存在并含有数据
			// isNew is compared as the string "1"; rows holding any other value are not counted.
			return db.count(Selector.from(Approval.class).where("isNew", "=", "1"));

		}
		return 0;
	}


	/**
	 * 审批表是否存在并含有消息
	 * @return boolean
	 * @throws DbException
	 */
	public boolean isExit() throws DbException {
		//检查对象是否存在相对于的表,再查询表中的数量
		return db.tableIsExist(Approval.class) && db.count(Approval.class) > 0L;
	}

}
