/*
 * Extends BaseNetModel with login data; supportApp starts as an empty string, while the other
 * added fields start null.
 */
package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.UserModel;

/**
 * 登录信息数据包装
 */

public class LoginRequestModel extends BaseNetModel {
    /**
     * 登录用户信息
     */
    public UserModel userInfo;

    /**
     * 网关
     */

    public String gatewayURL;

    public String binding;

    public String lightningWebUrl;

    public String supportApp = "";

    public String token;
}
