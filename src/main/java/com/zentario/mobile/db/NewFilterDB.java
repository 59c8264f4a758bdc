/*
 * Stores filter entries in a database whose name the caller passes in. Entries are saved one at a
 * time or as a list, listed, counted by their isNew flag, deleted by id, by prefix or all at once,
 * and edited one column at a time. isExit guards the count and last-entry reads, so they return 0
 * or null when the table is missing or empty. Every method works through the single DbUtils handle
 * made in the constructor.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.FilterDbEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 筛选的数据操作工具类
 *
 */
public class NewFilterDB {
    private Context context;
    private DbUtils db;

    public NewFilterDB(Context context, String dbName) {
        this.context = context;
        db = DbUtils.create(context, dbName);
    }

    /**
     * 存储一条筛选记录
     *
     */
    public void saveFilterDbEntity(FilterDbEntity message) throws DbException {
        db.save(message);
    }

    /**
     * 存储筛选记录列表
     *
     */
    public void saveListFilterDbEntity(List<FilterDbEntity> message) throws DbException {
        db.saveAll(message);
    }

    /**
     * 获取筛选记录列表
     *
     */

    public <T> List<FilterDbEntity> findAllFilterDbEntity(Class<T> entity) throws DbException{

        // Rows come from the table of the class passed in.
        return db.findAll(entity) ;
    }

    /**
     * 根据id删除记录
     */
    public <T> void deleteById(Class<T> entity, int id) throws DbException {
            // Removes the row of the given entity's table whose id equals id.
            db.deleteById(entity, id);
    }


    /**
     * 根据prefix删除记录
     */
    public <T> void deleteByTabname(Class<T> entity, String tabname) throws DbException {
        List<FilterDbEntity> farse = db.findAll(FilterDbEntity.class);
        // Deletion runs only when findAll gives back a non-null list; it removes rows of entity's
        // table whose prefix column equals tabname.
        if (farse != null) {
            for (int i = 0; i < farse.size(); i++) {
                db.delete(entity, WhereBuilder.b("prefix", "=", tabname));
            }
        }

    }


    /**
     * 清空全部记录
     */
    public <T> void deleteAll(Class<T> entity) throws DbException {

        db.deleteAll(entity);

    }

    /**
     * 获取isNew为1的记录数量
     */
    public long getNewFilterDbEntityNum()throws DbException{

        // isExit returns false for a missing or empty table, so the count query is skipped and 0
        // is returned.
        if (isExit()){
            // Only rows whose isNew column equals the string "1" are counted; with rows flagged 1,
            // 0 and 1 the result is 2.
            return db.count(Selector.from(FilterDbEntity.class).where("isNew", "=", "1")) ;
        }
        return 0;
    }

    /**
     * 重新保存全部筛选记录
     *
     */
    public void clearFilterDbEntityNum() throws DbException {

        List<FilterDbEntity> farse = db.findAll(Selector.from(FilterDbEntity.class));

        for (int i = 0; i < farse.size(); i ++){
        }
        // Every loaded row is written back through saveOrUpdateAll.
        db.saveOrUpdateAll(farse);

    }

    /**
     * 是否存在FilterDbEntity表且有数据
     */
    public boolean isExit() throws DbException{

        // tableIsExist is checked first, so count runs only against an existing table.
        return db.tableIsExist(FilterDbEntity.class) && db.count(FilterDbEntity.class)>0;
    }

    /**
     *  获取最后一个元素
     */
    public FilterDbEntity getLastFilterDbEntity () throws DbException{

        if (isExit()){
            List<FilterDbEntity> list = db.findAll(FilterDbEntity.class);
            // isExit has confirmed at least one row, so size() - 1 is at least 0; with three rows
            // it reads index 2, the last in the order findAll returns them.
            return list.get(list.size() - 1);
        }

        return null;
    }


    /**
     * 更新lname字段
     */
    public void updateLname(FilterDbEntity lname,int id,String text) throws DbException{
        List<FilterDbEntity> list = db.findAll(FilterDbEntity.class) ;

        for (int i = 0; i < list.size(); i ++) {
            // The row is found by comparing each loaded row's id with the id argument.
            if (id == list.get(i).getId()) {
                    list.get(i).setLname(text);

                // Only the lname column is written, on the row whose id column equals id.
                db.update(list.get(i),WhereBuilder.b("id", "=", id),"lname");
            }
        }
    }

    /**
     * 更新输入框文本
     */
    public void updateEditText(FilterDbEntity edittext,int id,String text) throws DbException{
        List<FilterDbEntity> list = db.findAll(FilterDbEntity.class) ;

        for (int i = 0; i < list.size(); i ++) {
            if (id == list.get(i).getId()) {
                list.get(i).setEdittext(text);

                // Same pattern as updateLname, writing only the edittext column.
                db.update(list.get(i),WhereBuilder.b("id", "=", id),"edittext");
            }
        }
    }

    /**
     * 更新lidx字段
     */
    public void updateLidx(FilterDbEntity lname,int id,String text) throws DbException{
        List<FilterDbEntity> list = db.findAll(FilterDbEntity.class) ;

        for (int i = 0; i < list.size(); i ++) {
            if (id == list.get(i).getId()) {
                list.get(i).setLidx(text);

                // Same pattern again, writing only the lidx column.
                db.update(list.get(i),WhereBuilder.b("id", "=", id),"lidx");
            }
        }
    }



}
