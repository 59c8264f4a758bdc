/*
 * Manages DraftBox rows in a caller-named database: single and batch saves, counting rows whose
 * isNew is "1", resetting that flag, and reading the last row. clearDraftBoxNum loads every row,
 * sets isNew to "0" in memory and writes the list back with saveOrUpdateAll, so the count drops to
 * 0 afterwards. The generic find and delete methods act on whatever class is passed, not only
 * DraftBox.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.chat.DraftBox;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DraftBoxDB {
    DbUtils db;
    Context context;

    public DraftBoxDB(Context context, String name) {
        //如果没有相应的系统表,自动创建
        db = DbUtils.create(context, name);
        this.context = context;
    }

    public void saveDraftBox(DraftBox userModel) throws DbException {
        db.save(userModel);
    }

    public void saveListDraftBox(List<DraftBox> userModels) throws DbException {
        db.saveAll(userModels);
    }

    public long getNewDraftBoxNum() throws DbException {
        if (isExit()) {
            long count = db.count(Selector.from(DraftBox.class).where(
                    "isNew", "=", "1"));
            return count;
        }
        return 0;

    }

    public void clearDraftBoxNum() throws DbException {
        // Skipped when isExit is false, so a missing or empty table is left untouched.
        if (isExit()) {
            List<DraftBox> list = db.findAll(Selector
                    .from(DraftBox.class));
            for (int i = 0; i < list.size(); i++) {
                DraftBox message = list.get(i);
                message.setIsNew("0");
            }
            db.saveOrUpdateAll(list);
        }
    }

    /**
     * 查询数据库所有记录
     *
     * @throws DbException
     */
    public <T> List<DraftBox> findAllDraftBox(Class<T> ts) throws DbException {
        @SuppressWarnings("unchecked")
        List<DraftBox> list = (List<DraftBox>) (List<?>) db.findAll(ts);
        return list;
    }

    /**
     * 根据id删除
     *
     * @throws DbException
     */
    public <T> void deleteById(Class<T> ts, long id) throws DbException {
        db.deleteById(ts, id);
    }

    public <T> void deleteAll(Class<T> ts) throws DbException {
        db.deleteAll(ts);
    }

    public boolean isExit() throws DbException {
        //检查对象是否存在相对于的表,再查询表中的数量
        return db.tableIsExist(DraftBox.class) && db.count(DraftBox.class) > 0L;
    }

    public DraftBox getLastDraftBox() throws DbException {
        if (isExit()) {
            List<DraftBox> subExpenseType = db
                    .findAll(DraftBox.class);
            // Reached only after isExit saw a row, so the index is at least 0.
            DraftBox message = subExpenseType.get(subExpenseType.size() - 1);
            return message;
        }
        return null;
    }
}
