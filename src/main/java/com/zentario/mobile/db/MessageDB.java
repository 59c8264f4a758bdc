/*
 * Wraps a caller-named database for Message rows: saving one or many, finding and deleting by
 * class, counting rows with isNew "1", marking all rows read, and returning the last row.
 * clearMessageNum loads every Message, sets isNew to "0" in memory and writes them back with
 * saveOrUpdateAll, so getNewMessageNum then reports 0. getNewMessageNum and getLastMessage call
 * isExit first and return 0 or null on an empty or missing table.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.Message;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MessageDB {
    private DbUtils db;
    private Context context;

    public MessageDB(Context context, String name) {
        //如果没有相应的系统表,自动创建
        db = DbUtils.create(context, name);
        this.context = context;
    }

    public void saveMessage(Message message) throws DbException {
        db.save(message);
    }

    public void saveListMessage(List<Message> messages) throws DbException {
        db.saveAll(messages);
    }

    /**
     * 查询数据库所有记录
     *
     * @throws DbException
     */
    public <T> List<Message> findAllMessage(Class<T> ts) throws DbException {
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

    public <T> void deleteAll(Class<T> ts) throws DbException {
        db.deleteAll(ts);
    }

    public long getNewMessageNum() throws DbException {
        if (isExit()) {
            long count = db.count(Selector.from(Message.class).where(
                    "isNew", "=", "1"));
            return count;
        }
        return 0;

    }

    public void clearMessageNum() throws DbException {
        // Unlike the other reads, this has no isExit check before querying.
        List<Message> messages = db.findAll(Selector
                .from(Message.class));
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            message.setIsNew("0");
        }
        db.saveOrUpdateAll(messages);
    }

    public boolean isExit() throws DbException {
        //检查对象是否存在相对于的表,再查询表中的数量
        return db.tableIsExist(Message.class) && db.count(Message.class) > 0L;
    }

    public Message getLastMessage() throws DbException {
        if (isExit()) {
            List<Message> subExpenseType = db
                    .findAll(Message.class);
            // isExit has just confirmed a row, so the last index is at least 0.
            Message message = subExpenseType.get(subExpenseType.size() - 1);
            return message;
        }
        return null;
    }
}
