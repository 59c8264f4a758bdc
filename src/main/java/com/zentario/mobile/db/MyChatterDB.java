/*
 * Persists MyChatter rows in a caller-named database with single and batch saves, class-based
 * finds and deletes, a count of rows whose isNew is "1", and a read of the last row.
 * getLastMyChatter checks the fetched list itself, returning null when it is null or empty, rather
 * than calling isExit. getNewMessageNum counts without an isExit guard.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.Message;
import com.zentario.mobile.entity.MyChatter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MyChatterDB {
    DbUtils db;
    Context context;

    public MyChatterDB(Context context, String name) {
        //如果没有相应的系统表,自动创建
        db = DbUtils.create(context, name);
        this.context = context;
    }

    public void saveMessage(MyChatter chatters) throws DbException {
        db.save(chatters);
    }

    /**
     * saveAll stores every element of the list in one call.
     */
    public void saveListMessage(List<MyChatter> chatters) throws DbException {
        db.saveAll(chatters);
    }

    /**
     * 查询数据库所有记录
     *
     * @throws DbException
     */
    public <T> List<MyChatter> findAllMyChatter(Class<T> ts) throws DbException {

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
        long count = db.count(Selector.from(MyChatter.class).where(
                "isNew", "=", "1"));
        return count;
    }

    public void clearMessageNum() throws DbException {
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
        return db.tableIsExist(MyChatter.class) && db.count(MyChatter.class) > 0L;
    }

    public MyChatter getLastMyChatter() throws DbException {
        List<MyChatter> myChatters = db.findAll(MyChatter.class);
        // Guards both a null result and an empty list, so the size() - 1 index below is at least
        // 0.
        if (myChatters == null || myChatters.isEmpty()) {
            return null;
        }
        // The last row is the last element findAll returns; no ordering is requested.
        MyChatter myChatter = myChatters.get(myChatters.size() - 1);
        return myChatter;
    }
}
