/*
 * Stores NearClickEntity rows in a caller-named database: single and batch saves, finds and
 * deletes by class, by id or by tabname, a count of rows whose isNew is "1", the last stored row,
 * and an update of the isNew column for one id. getNewNearClickDBNum and getLastNearClickDB call
 * isExit first, so a missing or empty table gives 0 or null. Delete and update calls take a class
 * or entity from the caller and filter through WhereBuilder conditions.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.NearClickEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class NearClickDB {
    private DbUtils db;
    private Context context;

    public NearClickDB(Context context, String name) {
        //如果没有相应的系统表,自动创建
        db = DbUtils.create(context, name);
        this.context = context;
    }

    public void saveNearClickDB(NearClickEntity chatters) throws DbException {
        db.save(chatters);
    }

    public void saveListNearClickDB(List<NearClickEntity> chatters) throws DbException {
        db.saveAll(chatters);
    }

    /**
     * 查询数据库所有记录
     *
     * @throws DbException
     */
    public <T> List<NearClickEntity> findAllNearClickDB(Class<T> ts) throws DbException {
        return db.findAll(ts);
    }

    /**
     * 根据id删除
     *
     * @throws DbException
     */
    public <T> void deleteById(Class<T> ts, int id) throws DbException {
        db.deleteById(ts, id);
    }

    /**
     * 根据tabname删除
     *
     * @throws DbException
     */
    public <T> void deleteByTabname(Class<T> ts, String tabname) throws DbException {
        List<NearClickEntity> all = db.findAll(NearClickEntity.class);
        if (all != null) {
            for (int i = 0; i < all.size(); i++) {
                // Deletes every row of class ts whose tabname column equals the argument.
                db.delete(ts, WhereBuilder.b("tabname","=",tabname));
            }
        }
    }

    public <T> void deleteAll(Class<T> ts) throws DbException {
        db.deleteAll(ts);
    }

    public long getNewNearClickDBNum() throws DbException {
        if (isExit()) {
            // Counted in the database by matching isNew against the string "1".
            long count = db.count(Selector.from(NearClickEntity.class).where(
                    "isNew", "=", "1"));
            return count;
        }
        return 0;

    }

    public void clearNearClickDBNum() throws DbException {
        List<NearClickEntity> datas = db.findAll(Selector
                .from(NearClickEntity.class));
        for (int i = 0; i < datas.size(); i++) {
        }
        db.saveOrUpdateAll(datas);
    }

    public boolean isExit() throws DbException {
        //检查对象是否存在相对于的表,再查询表中的数量
        return db.tableIsExist(NearClickEntity.class) && db.count(NearClickEntity.class) > 0L;
    }

    public NearClickEntity getLastNearClickDB() throws DbException {
        if (isExit()) {
            List<NearClickEntity> subExpenseType = db
                    .findAll(NearClickEntity.class);
            // isExit ensured at least one row, so the index is 0 or more; the last row follows
            // findAll's order.
            NearClickEntity message = subExpenseType.get(subExpenseType.size() - 1);
            return message;
        }
        return null;
    }

    public void updateIsNew(NearClickEntity entity, int id) throws DbException {
      List<NearClickEntity> all = db.findAll(NearClickEntity.class);
      for (int i = 0; i < all.size(); i++) {
        // Writes only the isNew column of entity into the row whose id column equals id; other
        // columns are untouched.
        db.update(entity, WhereBuilder.b("id", "=", id), "isNew");
      }
    }

}
