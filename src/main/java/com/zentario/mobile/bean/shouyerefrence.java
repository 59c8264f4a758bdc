/*
 * Holds a public list of MenuTabModel items, with no accessors.
 */
package com.zentario.mobile.bean;

import com.zentario.cloudframe.model.MenuTabModel;

import java.util.List;

public class shouyerefrence {

  public List<MenuTabModel> list;

}
