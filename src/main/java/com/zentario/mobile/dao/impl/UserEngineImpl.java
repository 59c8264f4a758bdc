/*
 * Handles login, server-address lookup, menu and chat-user calls, and the local record of saved
 * accounts. The synchronous methods login and getAppUrl block on NetWork and return raw response
 * text, while loginAgin, the _w methods and the other event methods post through the shared
 * AsyncClient and deliver parsed models to an event. Saved credentials live in two stores:
 * user_table, reached through a SQLiteDatabase from LoginDBOpenHelper, and LoginDBModel rows kept
 * by LiteOrm. Only an instance made by getInstance(Context) has both stores open; the public
 * no-argument constructor leaves them null.
 */
package com.zentario.mobile.dao.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.UpdateUserParam;
import com.zentario.cloudframe.model.param.UserInfoParam;
import com.zentario.cloudframe.net.async.AppLoginRequest;
import com.zentario.cloudframe.net.async.AppUrlGetRequest;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.GsonHttpResponseHandler;
import com.zentario.cloudframe.net.model.AppGetUrlModel;
import com.zentario.cloudframe.net.model.BaseNetModel;
import com.zentario.cloudframe.net.model.ChatUserPopj;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.MenuPopj;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.UserEngine;
import com.zentario.mobile.database.LoginDBOpenHelper;
import com.zentario.mobile.entity.LoginDBModel;
import com.zentario.mobile.entity.home.LoginInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.loopj.android.http.RequestParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class UserEngineImpl extends BaseEngine implements UserEngine {
    /**
     * Singleton slot filled by getInstance; the Context from the first call alone decides which
     * databases get opened.
     */
    private static UserEngineImpl userEngineImpl;
    private LoginDBOpenHelper dbOpenHelper;
    private SQLiteDatabase db;
    private LiteOrm liteOrm;

    public UserEngineImpl() {
        super();
    }

    /**
     * Opens the LiteOrm store in zentario_login.db with debug logging off, then the user_table
     * database through LoginDBOpenHelper, and opens the writable handle at once.
     */
    private UserEngineImpl(Context context) {
        liteOrm = LiteOrm.newSingleInstance(context, "zentario_login.db");
        liteOrm.setDebugged(false);
        dbOpenHelper = new LoginDBOpenHelper(context);
        establishDb();
    }

    public static UserEngineImpl getInstance(Context context) {
        // Both the check and the creation sit inside the lock, so concurrent first calls still
        // create one instance; Context arguments on later calls are ignored.
        synchronized (UserEngineImpl.class) {
            if (userEngineImpl == null) {
                userEngineImpl = new UserEngineImpl(context);
            }
        }
        return userEngineImpl;
    }

    @Override
    public String login(String username, String password) {
        // Remains empty if anything in the try throws, because the exception goes to Tools.handle
        // instead of the caller.
        String result = "";
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Sends serviceName clogin with the user name, password and runtime language as form
            // fields, in a POST to the base URL plus loginpath2.
            params.add(new BasicNameValuePair("serviceName", "clogin"));
            params.add(new BasicNameValuePair("userName", username));
            params.add(new BasicNameValuePair("password", password));
            params.add(new BasicNameValuePair("language", RunTimeManager.getInstance().getlanguage()));

            result = NetWork.post((UrlTools.url + UrlTools.loginpath2).trim(), params);

        } catch (Exception e) {

            Tools.handle(e);

        }
        return result;
    }

    @Override
    public void loginAgin(String userName, String userPwd, String appVer, final EventList.LoginAginEvent event) {
        AsyncClient.getInstance().clear(AppContext.getInstance());
        String url = UrlManager.SERVER + "/api/app/login";
        RequestParams params = new RequestParams();
        params.put("username", userName);
        params.put("password", userPwd);
        params.put("version", appVer);
        params.put("mobiletype", "android");
        // Unlike login and login_w, which take the language from RunTimeManager, this call always
        // sends zh.
        params.put("language", "zh");
        AsyncClient.getInstance().post(url, params,
                new AppLoginRequest<LoginInfoEntity>(LoginInfoEntity.class, event
                ));
    }

    @Override
    public String getAppUrl(String username) {

        String result = "";
        try {

            StringBuilder url = new StringBuilder();
            // CApplication.is131 chooses between the mobileInterface.action and distributor.action
            // entry points, the same switch getModules uses, and the encoded user name becomes the
            // data value.
            if (CApplication.is131) {
                url.append("http://ccws.service.example/mobileInterface.action?serviceName=getAppURL&data=");
            } else {
                url.append("http://ccws.service.example/distributor.action?" + "serviceName=getAppURL" + "&data=");
            }
            url.append(URLEncoder.encode(username, "utf-8"));
            result = NetWork.get(url.toString().trim());

        } catch (UnsupportedEncodingException e) {
            Tools.handle(e);

        }
        return result;
    }

    @Override
    public void establishDb() {
        // Opens the writable handle only once; cleanup sets db back to null, so a later call
        // reopens it.
        if (db == null)
            db = dbOpenHelper.getWritableDatabase();
    }

    @Override
    public long insertOrUpdate(String name, String password) {
        long flag = -1;
        // Loads every stored user name and scans them one by one: a match updates that row,
        // otherwise a new row is inserted. update is reached only with db open, because
        // queryAllUserName returns an empty array when db is null. flag stays -1 if db is null,
        // and otherwise holds the new row id or -1 from insert.
        String[] names = queryAllUserName();// 所有已经存在的用户名数组
        boolean isExist = false;// 是否存在表记录，true则更新，否则插入
        for (int i = 0; i < names.length; i++)// 更新记录
        {
            if (name.equals(names[i])) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            flag = update(name, password);
        } else// 插入
        {
            if (db != null) {
                ContentValues values = new ContentValues();
                values.put("username", name);
                values.put("password", password);
                flag = db.insert("user_table", null, values);
            }
        }
        return flag;

    }

    @Override
    public long update(String name, String password) {
        ContentValues values = new ContentValues();
        values.put("username", name);
        values.put("password", password);
        // Returns how many rows have username equal to name, so 0 means no row matched.
        return db.update("user_table", values, "username = ?", new String[]{String.valueOf(name)});
    }

    @Override
    public String queryPasswordByName(String username) {

        String query = null;

        // The name is bound as a parameter. An unknown name yields an empty string rather than
        // null, and if several rows match, the first row's password is returned.
        String sql = "select * from user_table where username = ?";
        //现在表中查询，看看是否存在这条记录
        Cursor mCursor = db.rawQuery(sql, new String[]{String.valueOf(username)});
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            query = mCursor.getString(mCursor.getColumnIndex("password"));
        } else {
            query = "";
        }
        mCursor.close();
        return query;
    }

    @Override
    public int queryIsSavedByName(String username) {
        return 0;
    }

    @Override
    public int queryIsAutoByName(String username) {
        return 0;
    }

    @Override
    public String[] queryAllUserName() {
        // Starts as an empty array, so a closed database yields zero names instead of null.
        String[] userNames = new String[0];
        if (db != null) {
            Cursor cursot = db.query("user_table", null, null, null, null, null, null);
            // The array is sized from the row count and filled by moving the cursor once per row;
            // for example, 3 rows give a 3-element array filled at positions 0, 1 and 2.
            int cursorI = cursot.getCount();
            userNames = new String[cursorI];
            if (cursorI > 0) {
                cursot.moveToFirst();
                for (int i = 0; i < cursorI; i++) {
                    userNames[i] = cursot.getString(cursot.getColumnIndex("username"));
                    cursot.moveToNext();
                }
            }
            cursot.close();
        }
        return userNames;
    }

    @Override
    public void cleanup() {
        // A second call does nothing because db is nulled after the first close; establishDb can
        // reopen it later.
        if (db != null) {
            db.close();
            db = null;
        }
    }

    @Override
    public void login_w(String username, String password, boolean isMD5, final EventList.LoginEvent event) {
        AsyncClient.getInstance().clear(AppContext.getInstance());
        RequestParams params = new RequestParams();
        params.put("serviceName", "clogin");
        params.put("userName", username);
        params.put("password", password);
        params.put("language", RunTimeManager.getInstance().getlanguage());
        params.put("isMD5", isMD5);
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params, new GsonHttpResponseHandler<LoginRequestModel>(LoginRequestModel.class, event) {
            @Override
            public void onSuccess(LoginRequestModel response) {
                // Records the login moment from SystemClock.elapsedRealtime, which counts from
                // boot and ignores wall-clock changes, then marks the event ok, attaches the
                // LoginRequestModel and posts it on the EventEngine bus.
                RunTimeManager.getInstance().setLoginTime(SystemClock.elapsedRealtime());
                event.setOk(true);
                event.setData(response);
                EventEngine.post(event);
            }
        });
    }

    @Override
    public void getAppUrl_w(String username, final EventList.ServerUrlEvent event) {

        RequestParams params = new RequestParams();
        params.put("username", username);
        // Posts the user name to the appURL endpoint on UrlManager.SERVER and leaves
        // AppGetUrlModel parsing and event delivery to AppUrlGetRequest.
        AsyncClient.getInstance().post(UrlManager.SERVER + "/api/appURL/get", params, new AppUrlGetRequest<AppGetUrlModel>(
                AppGetUrlModel.class, event));
    }

    @Override
    public void getModules(final EventList.MenuFillEvent event) {
//        使用获取所有标签与APP页面（移动端编辑）的接口：getAppAndTabList

        RequestParams params = new RequestParams();
        params.put("serviceName", "getAppAndTabList");
        params.put("binding", RunTimeManager.getInstance().getServerBinding());

        // Sends getAppAndTabList with the server binding to the APP_UR host, picks the entry point
        // with CApplication.is131, and hands the MenuPopj result to the event.
        AsyncClient.getInstance().post(
                UrlManager.APP_UR + (CApplication.is131 ? "/mobileInterface.action" : "/distributor.action"), params,
                new GsonHttpResponseHandler<MenuPopj>(MenuPopj.class, event));

    }

    @Override
    public void getChatUserInfo(UserInfoParam userInfoParam, final EventList.ChatUserInfoEvent event) {
        // The parameter object is serialized to JSON and sent as the data field, alongside the
        // service name and binding.
        String data = GsonUtil.Object2Json(userInfoParam);

        RequestParams params = new RequestParams();
        params.put("serviceName", "getChatterUserInfo");
        params.put("data", data);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params,
                new GsonHttpResponseHandler<ChatUserPopj>(ChatUserPopj.class, event));
    }

    @Override
    public void updateUser(UpdateUserParam updateUserParam, final EventList.UpdateUserEvent event) {
        // Same request shape as getChatUserInfo but with updateChatterUserInfo, and only a
        // BaseNetModel is parsed from the reply.
        String data = GsonUtil.Object2Json(updateUserParam);

        RequestParams params = new RequestParams();
        params.put("serviceName", "updateChatterUserInfo");
        params.put("data", data);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params,
                new GsonHttpResponseHandler<BaseNetModel>(BaseNetModel.class, event));

    }

    /**
     * 插入/更新登陆成功的用户信息
     *
     * @param model
     */
    @Override
    public boolean insertOrUpdate(LoginDBModel model) {
        // isUpdateOk turns the numeric result of liteOrm.save into this boolean.
        return isUpdateOk(liteOrm.save(model));
    }

    @Override
    public boolean delete(String name) {
        WhereBuilder wb = new WhereBuilder(LoginDBModel.class);
        // LIKE with no wildcards matches ASCII names case-insensitively in SQLite, and a name
        // containing % or _ can match several rows; the result is true when at least one row is
        // deleted.
        wb.where("username LIKE ? ", new String[]{name});
        int delete = liteOrm.delete(wb);
        return delete > 0;
    }


    /**
     * 删除全部登陆用户的信息
     *
     * @return true:删除成功;  false:删除失败
     */
    @Override
    public boolean deleteAll() {
        WhereBuilder wb = new WhereBuilder(LoginDBModel.class);
        // With no condition added, the delete covers every LoginDBModel row, and an already empty
        // table gives false.
        int delete = liteOrm.delete(wb);
        return delete > 0;
    }


    @Override
    public String getPassword(String name) {
        QueryBuilder qb = new QueryBuilder(LoginDBModel.class);
        // Exact match, unlike the LIKE in delete. No row gives an empty string, and with several
        // rows the first one returned is used.
        qb.where("username = ?", new String[]{name});
        ArrayList<LoginDBModel> list = liteOrm.query(qb);
        if (ListUtils.isEmpty(list)) {
            return "";
        }
        return list.get(0).password;
    }

    /**
     * 获取全部登陆用户的信息
     *
     * @return
     */
    @Override
    public List<LoginDBModel> getAll() {

        QueryBuilder<LoginDBModel> qb = new QueryBuilder<>(LoginDBModel.class);
        // Returns at most the ten accounts with the latest lastlogin, newest first.
        qb.limit("10");
        qb.appendOrderDescBy("lastlogin");
        List<LoginDBModel> list = liteOrm.query(qb);
        return list;
    }

    @Override
    public void loginWithUpdate(String url, final String username,
                                String params, final EventList.LoginWithUpdateEvent event) {
    }

}
