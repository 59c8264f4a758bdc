/*
 * Stores CaoGaoXiangTable rows in the shared "offline_cache" database, looked up by objectid.
 * saveOrUpdate takes the first row with that objectid, reuses its id and overwrites the listed
 * columns, or inserts when none is found. Rows can also be removed by id or, with deleteEditData,
 * only those for an objectid whose insertORupdate column is "edit". getCount and isExit check
 * tableIsExist first, so a never-created table gives 0 or false.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.CaoGaoXiangTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class CaoGaoXiangDB {
  private DbUtils db;
  private Context context;

  public CaoGaoXiangDB(Context context) {
    db = DbUtils.create(context, "offline_cache");
    this.context = context;
  }


  /**
   * 添加数据
   *
   * @param caoGaoXiangTable
   * @throws com.lidroid.xutils.exception.DbException
   */
  public void addData(CaoGaoXiangTable caoGaoXiangTable) throws DbException {
    db.save(caoGaoXiangTable);
  }

  public CaoGaoXiangTable queryData(String objectid) throws DbException {
    return db.findFirst(Selector.from(CaoGaoXiangTable.class).where("objectid", "=", objectid));
  }

  public List<CaoGaoXiangTable> queryAll() throws DbException {
    return db.findAll(CaoGaoXiangTable.class);
  }

  public void updateData(CaoGaoXiangTable data) throws DbException{
    // Ten columns are written into the row matched by the object's id; a field not named here
    // keeps its stored value.
    db.update(data,"xxkname","xxkid","objectname","objectid","jiluid","savedata","insertORupdate","objectApiName","isrenwuandsj","photopath");
  }

  public void deleteData(String id) throws DbException{
    db.delete(CaoGaoXiangTable.class, WhereBuilder.b("id", "=", id));
  }

  public void deleteEditData(String objectid) throws DbException{
    db.delete(CaoGaoXiangTable.class, WhereBuilder.b("objectid", "=", objectid).and("insertORupdate","=","edit"));
  }

  public int getCount() throws DbException{
    if(db.tableIsExist(CaoGaoXiangTable.class)){
      // The long count is narrowed to int, which holds only while the table has fewer than 2^31
      // rows.
      int count = (int) db.count(CaoGaoXiangTable.class);
      return count;
    }
    return 0;
  }

  public boolean isExit() throws DbException {
    //检查对象是否存在相对于的表,再查询表中的数量
    return db.tableIsExist(CaoGaoXiangTable.class) && db.count(CaoGaoXiangTable.class) > 0L;
  }

  public boolean isHaveObject(String objectid) {
    List<CaoGaoXiangTable> list = new ArrayList<CaoGaoXiangTable>();
    try {
      list = db.findAll(Selector.from(CaoGaoXiangTable.class).where("objectid", "=", objectid));
    } catch (DbException e) {
      e.printStackTrace();
    }
    // A thrown DbException leaves list empty, so this answers false.
    if (list == null || list.size() == 0) {
      return false;
    }
    return true;
  }


  public void saveOrUpdate(CaoGaoXiangTable data, String objectid) {
    try {
      CaoGaoXiangTable table = queryData(objectid);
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
