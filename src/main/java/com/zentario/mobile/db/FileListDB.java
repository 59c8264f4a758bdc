/*
 * Keeps FileListTable rows in its own "file_list" database, keyed by the ids column, with a
 * separate numeric id used for deleteData(int) and updates. saveOrUpdate reads the first row with
 * the given ids, copies that row's id onto the new object and updates nine columns, or inserts
 * when none exists. Query failures in saveOrUpdate and isHaveObject are printed and not rethrown.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.FileListTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class FileListDB {
	private DbUtils db;
	private Context context;

	public FileListDB(Context context) {
		db = DbUtils.create(context, "file_list");
		this.context = context;
	}
	
	/**
	 * 添加数据
	 * 
	 * @param data
	 * @throws com.lidroid.xutils.exception.DbException
	 */
	public void addData(FileListTable data) throws DbException {
		db.save(data);
	}

	public FileListTable queryData(String ids) throws DbException {
		return db.findFirst(Selector.from(FileListTable.class).where("ids", "=", ids));
	}

	public List<FileListTable> queryAll() throws DbException {
		return db.findAll(FileListTable.class);
	}

	public void updateData(FileListTable data) throws DbException{
		// Nine columns are updated in the row matched by data's id, so the id must be set first,
		// as saveOrUpdate does.
		db.update(data,"name","time","size","format","path","ids","file_content_id","file_version","file_information");
	}
	
	/**
	 * Matches the numeric id column; the String overload below matches ids instead.
	 */
	public void deleteData(int id) throws DbException{
		db.delete(FileListTable.class, WhereBuilder.b("id", "=", id));
	}
	
	public void deleteData(String ids) throws DbException{
		db.delete(FileListTable.class, WhereBuilder.b("ids", "=", ids));
	}
	
	public int getCount() throws DbException{
		if(db.tableIsExist(FileListTable.class)){
			int count = (int) db.count(FileListTable.class);
			return count;
		}
		return 0;
	}
	
	public boolean isExit() throws DbException {
		//检查对象是否存在相对于的表,再查询表中的数量
		return db.tableIsExist(FileListTable.class) && db.count(FileListTable.class) > 0L;
	}
	
	public boolean isHaveObject(String shituid) {
		List<FileListTable> list = new ArrayList<FileListTable>();
		try {
			list = db.findAll(Selector.from(FileListTable.class).where("ids", "=", shituid));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A DbException leaves the list empty and this returns false.
		if (list == null || list.size() == 0) {
			return false;
		}else{
			return true;
		}
	}
	
	public void saveOrUpdate(FileListTable data, String shituid ) {
		try {
			FileListTable table = queryData(shituid);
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
