/*
 * Stores per-group filter records in an xUtils DbUtils SQLite database named "filter_qunce", keyed
 * by the groupid column. Callers save rows singly or in bulk, then look them up by group id to
 * read a strategy-group flag, a record id or a record name, or to delete them. The single-record
 * lookups use findFirst, so when a group id is duplicated only one row is read. Database methods
 * other than isHaveObject pass DbException to the caller.
 */
package com.zentario.mobile.im_huanxin.db;

import android.content.Context;

import com.zentario.mobile.im_huanxin.domain.FilterQunCeTable;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FilterQunCeDB {

    private Context context;
    private DbUtils db;

    public FilterQunCeDB(Context context) {
        db = DbUtils.create(context,"filter_qunce");
        this.context = context;
    }
    /**
     * Wraps ids as a one-key JSON object string, so "5,7" becomes {"ids":"5,7"}; returns an empty
     * string if the put fails.
     */
    private String getDeleteJsonData(String ids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ids",ids);
            return jsonObject.toString();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return "";
    }

    public void addData(FilterQunCeTable filterQunCeTable) throws DbException {
       db.save(filterQunCeTable);
    }

    public void addAllData(List<FilterQunCeTable> filterQunCeTables)throws DbException{
        db.saveAll(filterQunCeTables);
    }

    public FilterQunCeTable queryData(String querystr)throws DbException{
        return db.findFirst(Selector.from(FilterQunCeTable.class).where("groupid","=",querystr));
    }

    /**
     * True only when a row exists and its isStrategyGroup value is exactly "true"; a missing row,
     * a null value or "TRUE" all give false.
     */
    public boolean queryDataForQunCe(String querystr)throws DbException{
        FilterQunCeTable filterQunCeTable = db.findFirst(Selector.from(FilterQunCeTable.class).where("groupid","=",querystr));
        if (filterQunCeTable != null){
            if ("true".equals(filterQunCeTable.getIsStrategyGroup())){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" rather than null when no row matches, so a missing row looks the same as an empty
     * record id.
     */
    public String queryRecordIDForQunCe(String querystr)throws DbException{
        FilterQunCeTable filterQunCeTable = db.findFirst(Selector.from(FilterQunCeTable.class).where("groupid","=",querystr));
        if (filterQunCeTable != null){
            return filterQunCeTable.getRecordId();
        }else {
            return "";
        }
    }

    public String queryRecordNameForQunCe(String querystr)throws DbException{
        FilterQunCeTable filterQunCeTable = db.findFirst(Selector.from(FilterQunCeTable.class).where("groupid","=",querystr));
        if (filterQunCeTable != null){
            return filterQunCeTable.getRecordName();
        }else {
            return "";
        }
    }

    public List<FilterQunCeTable> queryAll()throws DbException{
        return db.findAll(FilterQunCeTable.class);
    }

    public void deleteData(String str)throws DbException{
        // Removes every row with this group id, not just the first.
        db.delete(FilterQunCeTable.class, WhereBuilder.b("groupid", "=", str));
    }

    public boolean isHaveObject(String str) {
        // Starts as an empty list so that if the query throws, the check below still runs and
        // yields false; a null result is handled the same way.
        List<FilterQunCeTable>  unCounts = new ArrayList<>();
        try {
            unCounts = db.findAll(Selector.from(FilterQunCeTable.class).where("groupid", "=", str));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (unCounts == null || unCounts.size() == 0) {
            return false;
        }

        return true;
    }
}
