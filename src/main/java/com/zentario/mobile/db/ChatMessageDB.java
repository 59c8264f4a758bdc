/*
 * Keeps ChatMessage rows in the database named by the caller: saving, deleting all or by id,
 * listing, counting those with isNew "1", and fetching the last one. The counting and last-message
 * reads call isExit first, which needs the table to exist and hold at least one row, so an empty
 * or missing table gives 0 or null.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.chat.ChatMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class ChatMessageDB {
    private DbUtils db;
    private Context context;

    public ChatMessageDB(Context context, String name) {
        //如果没有相应的系统表,自动创建
        db = DbUtils.create(context, name);
        this.context = context;
    }

    /**
     * 数据保存
     *
     * @param chatMessage
     * @throws DbException
     */
    public void saveChatMessage(ChatMessage chatMessage) throws DbException {
        db.save(chatMessage);
    }

    /**
     * 清空所有
     *
     * @throws DbException
     */
    public void deleteChatMessageAll() throws DbException {
        db.deleteAll(ChatMessage.class);
    }

    /**
     * 根据id删除
     *
     * @param id
     * @throws DbException
     */
    public void deleteById(long id) throws DbException {
        db.deleteById(ChatMessage.class, id);
    }

    /**
     * 获取聊天记录所有新信息数量
     */
    public long getNewChatMessageNum() throws DbException {
        if (isExit()) {//判断表是否存在并含有数据
            return db.count(Selector.from(ChatMessage.class).where("isNew", "=", "1"));
        }
        return 0;

    }

    public ChatMessage getLastChatMessage() throws DbException {
        // isExit ensures at least one row here, keeping size() - 1 at 0 or more; the last row is
        // the last one findAll returns, as no ordering is requested.
        if (isExit()) {
            List<ChatMessage> subExpenseType = db
                    .findAll(ChatMessage.class);
            ChatMessage message = subExpenseType.get(subExpenseType.size() - 1);
            return message;
        }
        return null;
    }

    /**
     * 获取所有的list
     *
     * @return List<ChatMessage>
     * @throws DbException
     */
    public List<ChatMessage> getList() throws DbException {
        // Unlike the other reads, this does not call isExit first.
        return db.findAll(ChatMessage.class);

    }

    /**
     * 信息是否存在并含有消息
     *
     * @return Boolean
     * @throws DbException
     */
    public boolean isExit() throws DbException {
        //检查对象是否存在相对于的表,再查询表中的数量
        return db.tableIsExist(ChatMessage.class) && db.count(ChatMessage.class) > 0L;
    }

}
