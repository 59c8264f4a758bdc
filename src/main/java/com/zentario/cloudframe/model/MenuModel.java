/*
 * Describes one bottom-bar menu: its label, state, id and sequence, with the tabs it holds in tab.
 */
package com.zentario.cloudframe.model;

import java.io.Serializable;
import java.util.List;

/**
 *MenuModel和MenuTabModel是底栏列表对象
 * 
 */
public class MenuModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<MenuTabModel> tab;
    public String label;
    public String state;
    public String id;
    public String seq;
    public boolean isshuaxin;
}
