package com.zentario.cloudframe.net.model.user;

import com.zentario.cloudframe.net.model.BaseNetModel;

/**
 * 描述:  用户相关接口  更新头像
 */

public class UpdateUserLogo extends BaseNetModel {


}
