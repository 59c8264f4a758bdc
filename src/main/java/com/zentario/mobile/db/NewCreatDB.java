/*
 * Persists NewCreatTable rows in the "offline_cache" database, keyed by object id and, when given,
 * by record type id. Reads go through queryData and isHaveObject, and writes go through addData,
 * updateData and deleteData. saveOrUpdate chains queryData with either updateData or addData, so a
 * single call inserts or overwrites a row. Every method works through the one DbUtils handle made
 * in the constructor.
 */
package com.zentario.mobile.db;

import android.content.Context;
import android.text.TextUtils;

import com.zentario.mobile.entity.NewCreatTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class NewCreatDB {
    private DbUtils db;
    private Context context;

    public NewCreatDB(Context context){
        // The same database name is opened by beauDetailDB, firstPageDB and myInformationDB, so
        // their tables live in one file.
        db = DbUtils.create(context,"offline_cache");
        this.context = context;
    }

    public void addData(NewCreatTable creatTable) throws DbException{
        db.save(creatTable);
    }

    public NewCreatTable queryData(String recordTypeId,String objectId) throws DbException
    {
        // A null or empty record type id drops that filter, so the first row with the object id
        // matches whatever its record type.
        if (TextUtils.isEmpty(recordTypeId)){
            return db.findFirst(Selector.from(NewCreatTable.class).where("objectid","=",objectId));
        }else {
            return db.findFirst(Selector.from(NewCreatTable.class).where("recordtypeid", "=", recordTypeId).and("objectid","=",objectId));
        }
    }

    public List<NewCreatTable> queryAll() throws DbException{
        return db.findAll(NewCreatTable.class);
    }

    public void updateData(NewCreatTable newCreatTable) throws DbException{
        // Only these three columns are written, to the row whose id equals the entity's id, so the
        // id has to be set first, as saveOrUpdate does.
        db.update(newCreatTable,"objectid","recordtypeid","creatdata");
    }

    public void deleteData(String objectId,String recordTypeId) throws DbException
    {
        // Both ids must match here; unlike queryData, there is no fallback for an empty record
        // type id.
        db.delete(NewCreatTable.class, WhereBuilder.b("objectid", "=", objectId).and("recordtypeid", "=", recordTypeId));
    }


    public boolean isHaveObject(String objectId,String recordTypeId)
    {
        List<NewCreatTable> orders = new ArrayList<NewCreatTable>();
        // A DbException is only logged and leaves the list empty, so the method returns false
        // instead of throwing.
        try {
            orders = db.findAll(Selector.from(NewCreatTable.class)
                    .where("objectid", "=", objectId).and("recordtypeid","=",recordTypeId));
        } catch (DbException e) {

            e.printStackTrace();
        }

        if(orders==null||orders.size()==0)
        {
            return false;
        }
        return true;
    }

    public void saveOrUpdate(NewCreatTable order,String recordTypeId,String objectId)
    {
        try {
            // The lookup goes through queryData, so an empty recordTypeId matches any row with
            // this objectId.
            NewCreatTable orderTem=queryData(recordTypeId,objectId);
            if(orderTem!=null)
            {
                // Copying the stored id makes updateData target the existing row rather than add
                // another.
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
}
