package com.zentario.mobile.im_huanxin.model;

import com.zentario.mobile.entity.CoworkerEntity;

/**
 * 聊天界面的全局设置：用户资料（头像、昵称）从哪里取
 */
public class EaseUI {

    private static EaseUI instance;

    private EaseUserProfileProvider userProvider;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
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
