/*
 * Declares the login side of the app in two groups. The first group takes an EventList event and
 * returns nothing, so its outcome arrives through that event; this covers the network logins, URL
 * and module lookups and user updates. The second group returns values directly, and many of these
 * read or change saved accounts keyed by user name.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.UpdateUserParam;
import com.zentario.cloudframe.model.param.UserInfoParam;
import com.zentario.mobile.entity.LoginDBModel;

import java.util.List;

/**
* 登录逻辑引擎
*/
public interface UserEngine {
    void login_w(String usr, String pwd, boolean isreal,final EventList.LoginEvent requestListener);

    public void loginWithUpdate(String usr, String pwd,final String serviceurl,final EventList.LoginWithUpdateEvent loginWithUpdate);

    public void loginAgin(String usr, String pwd, final String appType, final EventList.LoginAginEvent registerEvent);

    void getAppUrl_w(String serviceUrl, final EventList.ServerUrlEvent requestListener);
    /**
     * 判断用户名和密码在本地是否存在。
     * @param usr 用户名
     * @param pwd 密码
     * @throws Exception
     */
    public String login(String usr, String pwd) throws Exception;

    public void getModules(final EventList.MenuFillEvent menuFillEvent);
    /**
     * 初始化本地数据库
     */
    public void establishDb();



    public String getAppUrl(String t) ;

    /**
     * There are two insertOrUpdate overloads: this one takes a name and a password and returns a
     * long, and the other takes a whole LoginDBModel and returns a boolean.
     */
    public long insertOrUpdate(final String username,final String password);


    public int queryIsAutoByName(final String  username);


    public String queryPasswordByName(final String  username);

    public int queryIsSavedByName(final String  username);

    boolean insertOrUpdate(LoginDBModel m);

    long update(String userName, String password);

    List<LoginDBModel> getAll();

    void cleanup();

    public String[] queryAllUserName();

    /**根据用户名查询密码
     *
     * @param username
     * @return
     */
    public String getPassword(final String  username);

    boolean delete(String uname);

    boolean deleteAll();

    void updateUser(UpdateUserParam updateUserParam, final EventList.UpdateUserEvent orderEvent);

    void getChatUserInfo(UserInfoParam userInfoParam, final EventList.ChatUserInfoEvent requestListener);
}
