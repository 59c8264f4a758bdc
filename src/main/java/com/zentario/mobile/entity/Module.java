package com.zentario.mobile.entity;

import java.util.List;

public class Module {
    private String label;
    private String seq;
    private String id;
    private List<TabsBean> tabs;

    public String getLabel() {
        return label;
    }

    public String getSeq() {
        return seq;
    }

    public String getId() {
        return id;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public static class TabsBean {
    }
}
