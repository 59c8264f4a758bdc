/*
 * Keeps the signed-in user's profile in a memory field backed by one shared-preferences file, and
 * keeps the ZHUXIAO and first-launch flags, a wap address and per-user logo images alongside it.
 * getManager builds one instance on first use, bound to the application context. saveUser clears
 * the old profile keys, writes eight fields and caches the model. getUser returns the cached
 * model, or rebuilds one from the file and caches it only when it has a user id. isLogin, hasUser
 * and the logo methods all reach the user through getUser, so they see whatever was last saved.
 */
package com.zentario.mobile.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.util.ImageUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.util.PreferenceUtils;
import com.zentario.mobile.view.login.LoginNewActivity;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：用户管理类
 */
public class UserManager {
    /**
     * Every read and write in this class uses this one file. deleteUser removes only the eight
     * profile keys, while clearUser passes the whole file name to PreferenceUtils.clear.
     */
    private final String XML = "zentario_user";

    /**
     * Keys inside that file. The eight profile keys are written together by saveUser and removed
     * together by deleteUser; ZHUXIAO, ISFRIST and WAP_URL each hold a single value of their own.
     */
    public interface IKey {
        String ID = "user.Id";
        String NAME = "user.name";
        String MAIL = "user.mail";
        String ORG_ID = "user.orgId";
        String ORG_NAME = "user.orgName";
        String JIAOSE = "user.jiaose";
        String JIANDAN_GNAME = "user.jiandangname";//简档名
        String ZUZHI_NAME = "user.zuzhiname";
        String PWD = "user.password";
        String LOGIN_NAME = "login.name";
        String SERVER_URL = "server.url";
        String ZHUXIAO = "zhuxiao";
        String ISFRIST = "isFrist";
        String ISFRIST_X = "isFrist_x";
        String WAP_URL = "wapurl";
        String APPMAINPAGE = "user.appMainPage";//获取首页
    }

    private static UserManager instance;
    private Context mContext;
    /**
     * Null means the next getUser call reads the preferences file again. It is set only by
     * saveUser, or by getUser when the stored user id is not empty.
     */
    private UserModel currentUser;

    private UserManager(Context context) {
        this.mContext = context;
    }

    /**
     * Created on first call with the application object, so the manager never holds on to an
     * activity.
     */
    public static UserManager getManager() {
        if (instance == null) {
            instance = new UserManager(CApplication.getApp());
        }
        return instance;
    }


    /**
     * 保存用户
     *
     * @param user
     */
    public void saveUser(UserModel user) {
        // This wipes the old profile keys and the cache in a commit of their own, before the new
        // values go in. currentUser is assigned afterwards, so the new object becomes the cached
        // one.
        deleteUser();
        this.currentUser = user;
        // Only these eight fields are persisted. Once the cache is dropped, getUser rebuilds a
        // model that holds just these; commit writes them synchronously.
        PreferenceUtils.getEditor(this.mContext, XML)
                .putString(IKey.ID, user.userId)
                .putString(IKey.NAME, user.userName)
                .putString(IKey.MAIL, user.email)
                .putString(IKey.ORG_ID, user.orgId)
                .putString(IKey.ORG_NAME, user.orgName)
                .putString(IKey.JIAOSE, user.roleName)
                .putString(IKey.JIANDAN_GNAME, user.profileName)
                .putString(IKey.APPMAINPAGE, user.appMainPage)
                .commit();
    }

    /**
     * 删除用户信息
     */
    public void deleteUser() {
        this.currentUser = null;
        PreferenceUtils.getEditor(this.mContext, XML)
                .remove(IKey.ID)
                .remove(IKey.NAME)
                .remove(IKey.MAIL)
                .remove(IKey.ORG_ID)
                .remove(IKey.ORG_NAME)
                .remove(IKey.JIAOSE)
                .remove(IKey.JIANDAN_GNAME)
                .remove(IKey.APPMAINPAGE)
                .commit();
    }

    /**
     * 是否登录---true=已经登录------false=没有登录
     *
     * @return
     */
    public boolean isLogin() {
        // getUser never returns null, so the result depends only on userId. For example, after
        // deleteUser the rebuilt model has userId "" and this returns false.
        UserModel u = getUser();
        return u != null && StringUtils.isNoneBlank(u.userId);
    }

    /**
     * 清除用户保存信息
     */
    public void clearUser() {
        this.currentUser = null;
        // Unlike deleteUser, this also drops the ZHUXIAO, first-launch and wap entries if the
        // clear removes the whole file.
        PreferenceUtils.clear(this.mContext, XML);
    }

    /**
     * 获取用户
     *
     * @return
     */
    public UserModel getUser() {
        UserModel u = this.currentUser;
        if (u != null) {
            return u;
        }
        // Each missing key becomes "", never null, so callers can test the fields without a null
        // check.
        u = new UserModel();
        SharedPreferences pf = PreferenceUtils.getPreferences(this.mContext, XML);
        u.userId = pf.getString(IKey.ID, "");
        u.userName = pf.getString(IKey.NAME, "");
        u.email = pf.getString(IKey.MAIL, "");
        u.orgId = pf.getString(IKey.ORG_ID, "");
        u.orgName = pf.getString(IKey.ORG_NAME, "");
        u.roleName = pf.getString(IKey.JIAOSE, "");
        u.profileName = pf.getString(IKey.JIANDAN_GNAME, "");
        u.appMainPage = pf.getString(IKey.APPMAINPAGE, "");

        // With no stored id the fresh model is returned but not cached. Every call then re-reads
        // the file until saveUser stores a user with an id.
        if (TextUtils.isEmpty(u.userId)) {
            return u;
        }
        this.currentUser = u;
        return u;
    }

    /**
     * 保存图标
     *
     * @param bit
     */
    public void saveLogo(Bitmap bit) {
        // Id and file name are joined with no separator. For example, user "005" gives
        // cache/zentario.iamge/005logo.png.
        File file = new File(mContext.getCacheDir(), "/zentario.iamge/" +
                UserManager.getManager().getUser().userId +
                "logo.png");//保存图片路径
        // The path uses the id of the user current at call time. If this runs before any user is
        // saved, the id is "" and the file is zentario.iamge/logo.png. The third argument, 80, is
        // passed straight to ImageUtils.saveBitmap.
        ImageUtils.saveBitmap(file.getAbsolutePath(), bit, 80);
    }

    /**
     * 返回自己图标
     */
    public Bitmap getLogo() {
        // Builds exactly the path that saveLogo writes, so it reads back the logo of whichever
        // user is current now.
        File file = new File(mContext.getCacheDir(), "/zentario.iamge/" +
                UserManager.getManager().getUser().userId +
                "logo.png");//保存图片路径
        return ImageUtils.getBitmap(file.getAbsolutePath());
    }

    /**
     * 返回图标
     */
    public Bitmap getLogoId(String id) {
        // Uses the same naming as saveLogo for any id. getLogoId(getUser().userId) therefore
        // returns the same file as getLogo.
        File file = new File(mContext.getCacheDir(), "/zentario.iamge/" + id + "logo.png");//保存图片路径
        return ImageUtils.getBitmap(file.getAbsolutePath());
    }

    /**
     * 判断用户是否存在（true=有用户）
     *
     * @return
     */
    public boolean hasUser() {
        UserModel u = getUser();
        // This is stricter than isLogin because the user name must also be present. For example, a
        // stored id "005" with an empty name counts as no user.
        if (u == null || TextUtils.isEmpty(u.userId)
                || TextUtils.isEmpty(u.userName)) {
            // Failing the check wipes the whole preferences file, flags included, not only the
            // profile keys.
            clearUser();
            return false;
        }
        return true;
    }

    /**
     * true---自己主动注销
     * false---顶替下线的注销
     *
     * @return
     */
    public boolean zhuxiao() {
        // Returns false until savezhuxiao has stored a value.
        return PreferenceUtils.getBoolean(mContext, XML, IKey.ZHUXIAO, false);
    }


    /**
     * 个人中心注销---true---自己主动注销/false---顶替下线的注销
     */
    public void savezhuxiao(boolean isnull) {
        PreferenceUtils.commitBoolean(mContext, XML, IKey.ZHUXIAO, isnull);
    }


    /**
     * 退出登录
     *
     * @param mActivity
     */
    public void enterLoginActiv(final Activity mActivity) {
        // The Timer runs the task once, on its own background thread, after 500 ms. The activity
        // is started and finished from that thread, not from the caller's.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside run stops the timer's thread once this single run ends.
                timer.cancel();
                Intent intent = new Intent(mActivity, LoginNewActivity.class);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        }, 500);
    }


    /**
     * 返回第一次进入
     */
    public boolean isFrist() {
        // Returns true until saveFrist(false) is stored.
        return PreferenceUtils.getBoolean(mContext, XML, IKey.ISFRIST, true);
    }

    /**
     * 进入程序第一次进入
     *
     * @param isnull
     */
    public void saveFrist(boolean isnull) {
        PreferenceUtils.commitBoolean(mContext, XML, IKey.ISFRIST, isnull);
    }

    /**
     * 保存wap访问链接
     *
     * @param url
     */
    public void saveWap(String url) {
        PreferenceUtils.commitString(mContext, XML, IKey.WAP_URL, url);
    }

    /**
     * 返回WAP链接
     */
    public String getWap() {
        // Returns "" when no address has been saved.
        return PreferenceUtils.getString(mContext, XML, IKey.WAP_URL, "");
    }
}
