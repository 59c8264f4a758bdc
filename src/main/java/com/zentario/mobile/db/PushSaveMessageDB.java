package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.PushSaveMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class PushSaveMessageDB {
    private DbUtils db ;
    private Context context ;


    /**
     * name selects the database file, so instances made with different names keep separate message
     * tables.
     */
    public PushSaveMessageDB(Context context,String name){

        db = DbUtils.create(context,name);
        this.context = context ;
    }

    /**
     * 存储一条消息
     */
    public void savePushSaveMessage(PushSaveMessage message) throws DbException {
        db.save(message);
    }

    /**
     * 存储消息列表
     */
    public void saveListPushSaveMessage(List<PushSaveMessage> message) throws DbException {
        db.saveAll(message);
    }

    /**
     * 获取消息列表
     *
     */

    public <T> List<PushSaveMessage> findAllPushSaveMessage(Class<T> entity) throws DbException{
        // The result is typed as a PushSaveMessage list whatever class is passed, so callers are
        // expected to pass PushSaveMessage.class.
        return  db.findAll(entity) ;
    }

    /**
     * 根据id删除消息
     */
    public <T> void deleteById(Class<T> entity, int pushMsgID) throws DbException {

        db.deleteById(entity,pushMsgID);

    }

    /**
     * 清空消息
     */
    public <T> void deleteAll(Class<T> entity) throws DbException {

        db.deleteAll(entity);
    }

    /**
     * 获取未读消息的数量
     */
    public long getNewPushSaveMessageNum()throws DbException{

        if (isExit()){
            // A missing or empty table returns 0 without querying. isNew is stored as a string,
            // and "1" marks an unread message.
            return db.count(Selector.from(PushSaveMessage.class).where("isNew", "=", "1")) ;
        }
        return 0;
    }

    /**
     * 将全部消息标记为已读
     *
     */
    public void clearPushSaveMessageNum() throws DbException {

        List<PushSaveMessage> farse = db.findAll(Selector.from(PushSaveMessage.class));

        // Every row is set to "0" in memory, then all rows are written back in one saveOrUpdateAll
        // call.
        for (int i = 0; i < farse.size(); i ++){
            farse.get(i).setIsNew("0");
        }
        db.saveOrUpdateAll(farse);

    }

    /**
     *  是否存在PushSaveMessage表且有数据
     */
    public boolean isExit() throws DbException{

        // Both checks must pass, so an empty table is reported the same as a missing one.
        return db.tableIsExist(PushSaveMessage.class) && db.count(PushSaveMessage.class)>0;
    }

    /**
     *  获取最后一个元素
     */
    public PushSaveMessage getLastPushSaveMessage() throws DbException{

        if (isExit()){
            // isExit has confirmed at least one row, so size() - 1 is a valid index.
            List<PushSaveMessage> list = db.findAll(PushSaveMessage.class);
            return list.get(list.size() - 1);
        }

        return null;
    }


    /**
     * 更新已读状态
     */
    public void updateIsNew(PushSaveMessage isNew,int pushMsgID) throws DbException{
        List<PushSaveMessage> list = db.findAll(PushSaveMessage.class) ;

        for (int i = 0; i < list.size(); i ++) {
            list.get(i).setIsNew(0 + "");

            db.update(list.get(i),WhereBuilder.b("id", "=", pushMsgID),"isNew");
        }
    }

}
