/*
 * Lazily created singleton holding a replaceable profile provider, which maps an IM user name to a
 * CoworkerEntity. Until setUserProfileProvider is called, lookups go to the ContactsManager
 * singleton.
 */
package com.zentario.mobile.im_huanxin.model;

import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.manager.ContactsManager;

/**
 * 聊天界面的全局设置：用户资料（头像、昵称）从哪里取
 */
public class EaseUI {

    private static EaseUI instance;

    /** 默认从本地同事缓存（ContactsManager 登录时同步的同事列表）按环信用户名取资料 */
    private EaseUserProfileProvider userProvider = new EaseUserProfileProvider() {
        @Override
        public CoworkerEntity getUser(String username) {
            return ContactsManager.getInstance().getUserInfoByHXId(username);
        }
    };

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        // Passing null removes the provider entirely, so getUserProfileProvider then returns null
        // to its callers.
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    /**
     * 按环信用户名给出同事资料
     */
    public interface EaseUserProfileProvider {
        CoworkerEntity getUser(String username);
    }
}
