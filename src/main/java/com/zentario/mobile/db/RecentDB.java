/*
 * Keeps one RecentItem per sender. saveRecentList looks up an existing row by fromUserId and then
 * either inserts a new row or overwrites the existing one. getRecentList reads all rows back,
 * sorted by RecentItem's natural order.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.RecentItem;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息列表的数据库
 *
 */
public class RecentDB {
    private Context context;
    private DbUtils db;

    public RecentDB(Context context, String name) {
        this.context = context;
        db = DbUtils.create(context, name);
    }

    public void saveRecentList(RecentItem homeCoversationItem) throws DbException {
        RecentItem is = db.findFirst(Selector.from(RecentItem.class)
                .where("fromUserId", "=", homeCoversationItem.getFromUserId()));
        // No row exists for this sender yet, so a new one is inserted.
        if (is == null) {
            db.save(homeCoversationItem);
        } else {
            // Taking the stored id makes saveOrUpdate overwrite that row instead of adding a
            // second row for the same sender.
            homeCoversationItem.setId(is.getId());
            db.saveOrUpdate(homeCoversationItem);
        }

    }

    public List<RecentItem> getRecentList() throws DbException {
        List<RecentItem> arrayList = new ArrayList<RecentItem>();
        // When the table does not exist, the empty list is kept, so callers get an empty list.
        if (db.tableIsExist(RecentItem.class)) {
            arrayList = db.findAll(RecentItem.class);
        }
        // The order comes from RecentItem's compareTo.
        Collections.sort(arrayList);
        return arrayList;
    }
}
