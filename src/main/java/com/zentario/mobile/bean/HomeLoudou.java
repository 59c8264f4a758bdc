/*
 * Serializable pair set by the constructor. name is also public and can be reassigned directly,
 * while id has no setter.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

/**
 * 首页漏斗图的一项
 */
public class HomeLoudou implements Serializable {

    public String name;
    private String id;

    public HomeLoudou(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
