package com.zentario.mobile.net;

/**
 * 调用CloudccNet要实现这个接口
 */
public interface IZentarioService {

    /**
     * 美化插件自定义列表的serviceName
     */
    final String BEAU_LIST_SEARCH = "pageQueryWithRoleRightByObjectId";
}
