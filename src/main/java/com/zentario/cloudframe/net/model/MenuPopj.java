package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.MenuModel;

import java.util.List;

/**
 * 菜单信息数据包装
 */

public class MenuPopj extends DataRequest<List<MenuModel>> {}
