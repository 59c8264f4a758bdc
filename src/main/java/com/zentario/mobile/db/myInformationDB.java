/*
 * Persists MyInformationTable rows keyed by userId in the shared "offline_cache" database.
 * saveOrUpdate combines queryData with updateData or addData, so one call inserts or overwrites a
 * row. isHaveObject checks for a row and treats a query error as absence.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.MyInformationTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class myInformationDB {

    private DbUtils db;
    private Context context;

    public myInformationDB(Context context) {
        db = DbUtils.create(context, "offline_cache");
        this.context = context;
    }

    public void addData(MyInformationTable table) throws DbException {
        db.save(table);
    }

    public MyInformationTable queryData(String userId) throws DbException {
        // Returns the first row for this user, or null when there is none.
        return db.findFirst(Selector.from(MyInformationTable.class).where("userId", "=", userId));
    }

    public List<MyInformationTable> queryAll() throws DbException {
        return db.findAll(MyInformationTable.class);
    }

    public void updateData(MyInformationTable table) throws DbException {
        // Writes userdata1 to userdata3 to the row whose id equals the entity's id; the other
        // columns keep their stored values.
        db.update(table, "userdata1", "userdata2", "userdata3");
    }

    public void deleteData(String userId) throws DbException {
        // Deletes every row whose userId matches.
        db.delete(MyInformationTable.class, WhereBuilder.b("userId", "=", userId));
    }


    public boolean isHaveObject(String userId) {
        List<MyInformationTable> orders = new ArrayList<MyInformationTable>();
        // Errors are only logged and leave the list empty, so the result is false.
        try {
            orders = db.findAll(Selector.from(MyInformationTable.class)
                    .where("userId", "=", userId));
        } catch (DbException e) {

            e.printStackTrace();
        }

        if (orders == null || orders.size() == 0) {
            return false;
        }
        return true;
    }

    public void saveOrUpdate(MyInformationTable order, String userId) {
        try {
            MyInformationTable orderTem = queryData(userId);
            if (orderTem != null) {
                // Copying the found id makes updateData target that row.
                order.setId(orderTem.getId());
                updateData(order);
            } else {
                // No row exists for this user, so all columns of order are inserted.
                addData(order);
            }
        } catch (DbException e) {

            e.printStackTrace();
        }
    }
}
