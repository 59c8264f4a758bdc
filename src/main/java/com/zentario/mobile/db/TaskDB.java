/*
 * Stores Task rows in a database whose name the caller passes in, and reports how many are flagged
 * new. isExit guards getNewTaskNum, so a missing or empty table yields 0 instead of running a
 * query on it.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.chat.Task;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class TaskDB {
    private DbUtils db ;
    private Context context ;


    public TaskDB(Context context,String name){

        db = DbUtils.create(context,name);
        this.context = context ;
    }

    /**
     * 存储任务
     */
    public void saveTask(Task task) throws DbException {
        db.save(task);
    }

    /**
     * 清空任务
     */
    public void deleteTaskAll() throws DbException {

        // Removes all Task rows at once.
        db.deleteAll(Task.class);
    }

    /**
     * 获取未读任务的数量
     */
    public long getNewTaskNum()throws DbException{

        if (isExit()){
            // Only rows whose isNew column equals "1" are counted; with rows flagged 1, 0 and 1
            // the result is 2.
            return db.count(Selector.from(Task.class).where("isNew", "=", "1")) ;
        }
        return 0;
    }

    /**
     *  是否存在Task表且有数据
     */
    public boolean isExit() throws DbException{

        // tableIsExist is checked first, so count runs only against an existing table.
        return db.tableIsExist(Task.class) && db.count(Task.class)>0;
    }


}
