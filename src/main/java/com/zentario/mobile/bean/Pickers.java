/*
 * Serializable and fixed after construction: both strings are private and have getters only, so a
 * changed entry needs a new instance.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

/**
 * 滚动选择器的一项：显示的内容和它的 id
 */
public class Pickers implements Serializable {

    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
