/*
 * Built only through the six-argument constructor, with no getters, so its fields are reachable
 * only by reflection.
 */
package com.zentario.mobile.bean;

/**
 * 首页布局设置的一项，整表转成 JSON 提交
 */
public class CHomeUpdatepage {

    private String id;
    private String isshow;
    private String layoutId;
    private String name;
    /**
     * sortorder and isshow are strings, so callers pass them already written as text.
     */
    private String sortorder;
    private String type;

    public CHomeUpdatepage(String id, String isshow, String layoutId, String name, String sortorder, String type) {
        this.id = id;
        this.isshow = isshow;
        this.layoutId = layoutId;
        this.name = name;
        this.sortorder = sortorder;
        this.type = type;
    }
}
