/*
 * Persists FirstPageTable rows keyed by objectId in the shared "offline_cache" database.
 * saveOrUpdate combines queryData, addData and updateData, so one call inserts or overwrites a
 * row. savePagedata2 builds a fresh row to push a single value through that same path.
 * isHaveObject checks for a row and reports a query error as absence.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.FirstPageTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class firstPageDB {
    private DbUtils db;
    private Context context;

    public firstPageDB(Context context){
        db = DbUtils.create(context,"offline_cache");
        this.context = context;
    }

    public void addData(FirstPageTable homepageTable) throws DbException{
        db.save(homepageTable);
    }

    public FirstPageTable queryData(String objectId) throws DbException
    {
        // The column here is named objectId, unlike the lower-case objectid used in NewCreatDB.
        return db.findFirst(Selector.from(FirstPageTable.class).where("objectId", "=", objectId));
    }

    public List<FirstPageTable> queryAll() throws DbException{
        return db.findAll(FirstPageTable.class);
    }

    public void updateData(FirstPageTable homepageTable) throws DbException{
        // All sixteen pagedata columns are written to the row whose id equals the entity's id, so
        // any field left null in the object is stored as null.
        db.update(homepageTable,"pagedata1","pagedata2","pagedata3","pagedata4","pagedata5",
                "pagedata6","pagedata7","pagedata8","pagedata9","pagedata10","pagedata11",
                "pagedata12","pagedata13","pagedata14","pagedata15","pagedata16");
    }

    public void deleteData(String objectId) throws DbException
    {
        // Removes every row with this objectId.
        db.delete(FirstPageTable.class, WhereBuilder.b("objectId", "=", objectId));
    }


    public boolean isHaveObject(String objectId)
    {
        List<FirstPageTable> orders = new ArrayList<FirstPageTable>();
        // A DbException is only logged and leaves the list empty, so false is returned.
        try {
            orders = db.findAll(Selector.from(FirstPageTable.class)
                    .where("objectId", "=", objectId));
        } catch (DbException e) {

            e.printStackTrace();
        }

        if(orders==null||orders.size()==0)
        {
            return false;
        }
        return true;
    }

    public void saveOrUpdate(FirstPageTable order,String objectId)
    {
        try {
            FirstPageTable orderTem=queryData(objectId);
            if(orderTem!=null)
            {
                // The stored id lets updateData overwrite the existing row instead of inserting a
                // duplicate.
                order.setId(orderTem.getId());
                updateData(order);
            }
            else {
                addData(order);
            }
        } catch (DbException e) {

            e.printStackTrace();
        }
    }

    /**
     * Saves pagedata2 for objectId through a fresh row, so no other caller's row object is
     * changed. Like saveOrUpdate, the other pagedata columns of an existing row become null.
     */
    public void savePagedata2(String objectId, String pagedata2)
    {
        FirstPageTable table = new FirstPageTable();
        table.setObjectId(objectId);
        table.setPagedata2(pagedata2);
        // objectId is both set on the row and used as the lookup key, so the call finds the
        // existing row for it.
        saveOrUpdate(table, objectId);
    }
}
