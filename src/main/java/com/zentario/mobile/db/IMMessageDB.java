package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.IMMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Instant message store in a database file named by the caller. Queries are scoped to one
 * conversation by messageId.
 */
public class IMMessageDB {
    private DbUtils db;
    private Context context;

    public IMMessageDB(Context context, String name) {
        //如果没有相应的系统表,自动创建
        db = DbUtils.create(context, name);
        this.context = context;
    }

    /**
     * 数据保存
     *
     * @param im
     * @throws DbException
     */
    public void saveIMMessage(IMMessage im) throws DbException {
        db.save(im);
    }

    /**
     * 清空所有
     *
     * @throws DbException
     */
    public void deleteIMMessageAll() throws DbException {
        db.deleteAll(IMMessage.class);
    }

    /**
     * 根据id删除
     *
     * @param id
     * @throws DbException
     */
    public void deleteById(long id) throws DbException {
        db.deleteById(IMMessage.class, id);
    }

    /**
     * 获取聊天记录所有新信息数量
     */
    public long getNewIMMessageNum(String messageId) throws DbException {
        // isExit checks the whole table, not this messageId. A conversation with no rows still
        // reaches the filtered count, which gives 0.
        if (isExit()) {//判断表是否存在并含有数据
            return db.count(Selector.from(IMMessage.class).where("isNew", "=", "1").and("messageId","=",messageId));
        }
        return 0;

    }

    public IMMessage getLastIMMessage(String messageId) throws DbException {
        if (isExit()) {
            List<IMMessage> subExpenseType = db
                    .findAll(Selector.from(IMMessage.class).where("messageId","=",messageId));
            IMMessage message = subExpenseType.get(subExpenseType.size() - 1);
            return message;
        }
        return null;
    }

    /**
     * 获取所有的list
     *
     * @return List<IMMessage>
     * @throws DbException
     */
    public List<IMMessage> getList(String messageId) throws DbException {
        return db.findAll(Selector.from(IMMessage.class).where("messageId","=",messageId));

    }

    /**
     * index is a row offset, not a page number. With size 20, index 40 skips 40 rows and returns
     * rows 41 to 60, newest id first. The list is empty when the table is missing or empty.
     */
    public List<IMMessage> getPageList(int index, int size, String messageId) throws DbException {
        List<IMMessage> imList = new ArrayList<>();
        if (isExit()) {
            imList = db.findAll(Selector.from(IMMessage.class).where("messageId","=",messageId).limit(size).offset(index).orderBy("id", true));
        }

        return imList;
    }

    /**
     * 信息是否存在并含有消息
     *
     * @return Boolean
     * @throws DbException
     */
    public boolean isExit() throws DbException {
        //检查对象是否存在相对于的表,再查询表中的数量
        return db.tableIsExist(IMMessage.class) && db.count(IMMessage.class) > 0L;
    }

}
