/*
 * Caches CCChatTable rows in the same "offline_cache" database that the other cache classes open,
 * keyed by shituids plus page. saveOrUpdate finds the first row with that pair; when found it
 * moves that row's id onto the incoming object and updates it, else it inserts. Exceptions there
 * and in isHaveObject are printed, not thrown, so callers cannot tell a failed write from a
 * successful one.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.CCChatTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class CCChatDB {
	private DbUtils db;
	private Context context;

	public CCChatDB(Context context) {
		db = DbUtils.create(context, "offline_cache");
		this.context = context;
	}
	
	/**
	 * 添加数据
	 * 
	 * @param cCChatTable
	 * @throws com.lidroid.xutils.exception.DbException
	 */
	public void addData(CCChatTable cCChatTable) throws DbException {
		db.save(cCChatTable);
	}

	public CCChatTable queryData(String shituids, String page) throws DbException {
		return db.findFirst(Selector.from(CCChatTable.class).where("shituids", "=", shituids).and("page", "=", page));
	}

	public List<CCChatTable> queryAll() throws DbException {
		return db.findAll(CCChatTable.class);
	}

	public void updateData(CCChatTable data) throws DbException{
		// Writes only shituids, ccchatdata and page, targeting the row whose id the object
		// carries.
		db.update(data, "shituids","ccchatdata","page");
	}
	
	public void deleteData(String shituids, String page) throws DbException{
		db.delete(CCChatTable.class, WhereBuilder.b("shituids", "=", shituids).and("page", "=", page));
	}
	
	public boolean isHaveObject(String shituids, String page) {
		List<CCChatTable> list = new ArrayList<CCChatTable>();
		try {
			list = db.findAll(Selector.from(CCChatTable.class).where("shituids", "=", shituids).and("page", "=", page));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// If findAll throws, list keeps its empty initial value and the method reports false.
		if (list == null || list.size() == 0) {
			return false;
		}
		return true;
	}
	
	public void saveOrUpdate(CCChatTable data, String shituids, String page ) {
		try {
			CCChatTable table = queryData(shituids, page);
			if (table != null) {
				data.setId(table.getId());
				updateData(data);
			} else {
				addData(data);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
