/*
 * Persists BeauDetailTable rows, keyed by entity id, in the shared "offline_cache" database.
 * saveOrUpdate chains queryData with updateData or addData, so one call inserts or overwrites a
 * row. isHaveObject reports whether a row exists without throwing.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.BeauDetailTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class beauDetailDB {
    private DbUtils db;
    private Context context;

    public beauDetailDB(Context context){
        db = DbUtils.create(context,"offline_cache");
        this.context = context;
    }

    public void addData(BeauDetailTable beauDetailTable) throws DbException{
        db.save(beauDetailTable);
    }
    public BeauDetailTable queryData(String entityId) throws DbException
    {
        // Returns the first row with this entity id, or null when none matches.
        return db.findFirst(Selector.from(BeauDetailTable.class).where("entityid", "=", entityId));
    }

    public List<BeauDetailTable> queryAll() throws DbException{
        return db.findAll(BeauDetailTable.class);
    }

    public void updateData(BeauDetailTable beauDetailTable) throws DbException{
        // Only the six userdata columns are written, to the row whose id equals the entity's id,
        // so that id must be set first.
        db.update(beauDetailTable,"userdata1","userdata2","userdata3","userdata4","userdata5","userdata6");
    }

    public void deleteData(String entityId) throws DbException
    {
        // Every row with this entity id is removed.
        db.delete(BeauDetailTable.class, WhereBuilder.b("entityid", "=", entityId));
    }


    public boolean isHaveObject(String entityId)
    {
        List<BeauDetailTable> order = new ArrayList<BeauDetailTable>();
        // Errors are only logged and leave the list empty, which gives false.
        try {
            order = db.findAll(Selector.from(BeauDetailTable.class)
                    .where("entityid", "=", entityId));
        } catch (DbException e) {

            e.printStackTrace();
        }

        if(order==null||order.size()==0)
        {
            return false;
        }
        return true;
    }

    public void saveOrUpdate(BeauDetailTable order,String entityId)
    {
        try {
            BeauDetailTable orderTem=queryData(entityId);
            if(orderTem!=null)
            {
                // Copying the stored id makes updateData target the existing row.
                order.setId(orderTem.getId());
                updateData(order);
            }
            else {
                // No row exists yet for this entity id, so the object is inserted with all its
                // columns.
                addData(order);
            }
        } catch (DbException e) {

            e.printStackTrace();
        }
    }
}
