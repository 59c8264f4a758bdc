/*
 * Stores SettingUrl entries in the "setting_url" database, addressed by the yuming column or by
 * the tagname column. Update and delete each come in a yuming form and a tagname form.
 * isHaveObject checks whether any row exists for a given yuming.
 */
package com.zentario.mobile.db;

import android.content.Context;

import com.zentario.mobile.entity.SettingUrl;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用网址的数据库
 */
public class SettingUrlListDB {
    private DbUtils db;
    private Context context;

    public SettingUrlListDB(Context context){
        db = DbUtils.create(context,"setting_url");
        this.context = context;
    }

    public void addData(SettingUrl settingUrl) throws DbException{
        db.save(settingUrl);
    }

    public List<SettingUrl> queryAll() throws DbException{
        return db.findAll(SettingUrl.class);
    }

    public void updateData(SettingUrl settingUrl,String yuming) throws DbException{
        // Only allurl is written, on every row whose yuming equals the argument; the other fields
        // of settingUrl are not stored.
        db.update(settingUrl,WhereBuilder.b("yuming", "=", yuming),"allurl");
    }

    public void updateDatas(SettingUrl settingUrl,String tagName) throws DbException{
        // Same update as updateData, but rows are matched by tagname.
        db.update(settingUrl,WhereBuilder.b("tagname", "=", tagName),"allurl");
    }


    public void deleteData(String yuming) throws DbException
    {
        // Removes every row with this yuming, not only the first.
        db.delete(SettingUrl.class, WhereBuilder.b("yuming", "=", yuming));
    }


    public void deleteDatas(String tagName) throws DbException
    {
        db.delete(SettingUrl.class, WhereBuilder.b("tagname", "=", tagName));
    }


    public boolean isHaveObject(String yuming)
    {
        List<SettingUrl> orders = new ArrayList<SettingUrl>();
        // A DbException is only logged and leaves the list empty, so the method returns false.
        try {
            orders = db.findAll(Selector.from(SettingUrl.class)
                    .where("yuming", "=", yuming));
        } catch (DbException e) {

            e.printStackTrace();
        }

        if(orders==null||orders.size()==0)
        {
            return false;
        }
        return true;
    }


}
