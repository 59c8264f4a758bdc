/*
 * Caches BeauListTable rows in the shared "offline_cache" database, keyed by the pair shituid plus
 * page. saveOrUpdate is the usual write path: it looks up the first row for that pair, and if one
 * exists copies its id into the new object and updates it, otherwise inserts a new row. Database
 * errors in saveOrUpdate and isHaveObject are printed and swallowed rather than thrown.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.BeauListTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class BeauListDB {
	private DbUtils db;
	private Context context;

	public BeauListDB(Context context) {
		db = DbUtils.create(context, "offline_cache");
		this.context = context;
	}
	
	/**
	 * 添加数据
	 * 
	 * @param data
	 * @throws com.lidroid.xutils.exception.DbException
	 */
	public void addData(BeauListTable data) throws DbException {
		db.save(data);
	}

	public BeauListTable queryData(String shituid, String page) throws DbException {
		return db.findFirst(Selector.from(BeauListTable.class).where("shituid", "=", shituid).and("page", "=", page));
	}

	public List<BeauListTable> queryAll() throws DbException {
		return db.findAll(BeauListTable.class);
	}

	public void updateData(BeauListTable data) throws DbException{
		// Only the shituid, beaulistdata and page columns are written; the row is matched by the
		// id set on data, so saveOrUpdate must copy the id first.
		db.update(data, "shituid","beaulistdata","page");
	}
	
	public void deleteData(String shituid, String page) throws DbException{
		db.delete(BeauListTable.class, WhereBuilder.b("shituid", "=", shituid).and("page", "=", page));
	}
	
	public boolean isHaveObject(String shituid, String page) {
		List<BeauListTable> list = new ArrayList<BeauListTable>();
		try {
			list = db.findAll(Selector.from(BeauListTable.class).where("shituid", "=", shituid).and("page", "=", page));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A failed query leaves the empty initial list, so errors read as false.
		if (list == null || list.size() == 0) {
			return false;
		}
		return true;
	}
	
	public void saveOrUpdate(BeauListTable data, String shituid, String page ) {
		try {
			BeauListTable table = queryData(shituid, page);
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
