/*
 * Describes a module by label, sequence and id, plus its list of Tabs; all four are read-only
 * here, and seq is text.
 */
package com.zentario.mobile.entity;

import java.util.List;

public class Module {
    private String label;
    private String seq;
    private String id;
    private List<Tabs> tabs;

    public String getLabel() {
        return label;
    }

    public String getSeq() {
        return seq;
    }

    public String getId() {
        return id;
    }

    public List<Tabs> getTabs() {
        return tabs;
    }
}
