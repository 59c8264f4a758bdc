/*
 * Fetches the home-page menus by passing a fresh MenuFillEvent to getModules on its own new
 * UserEngineImpl instance.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.mobile.dao.UserEngine;
import com.zentario.mobile.dao.impl.UserEngineImpl;

/**
 * 类描述：首页
 */
public class MainUIPresenter extends BasePresenter {

    private final UserEngine mService = new UserEngineImpl();

    /**
     * 获取首页菜单
     */
    public void getMenus() {
        EventList.MenuFillEvent mMenuFillEvent = new EventList.MenuFillEvent();

    mService.getModules(mMenuFillEvent);
    }
}
