/*
 * Holds an album's name, cover image URL and set count, all as strings; the public fields can be
 * read directly or through the matching getters and setters, which add no checks.
 */
package com.zentario.cloudframe.model;

import java.io.Serializable;

public class Album implements Serializable {
    public String mName;//ig相册名称
    public String mCoverUrl;//ig相册封面
    public String mNum;//ig相册套图集数目

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmCoverUrl() {
        return mCoverUrl;
    }

    public void setmCoverUrl(String mCoverUrl) {
        this.mCoverUrl = mCoverUrl;
    }

    public String getmNum() {
        return mNum;
    }

    public void setmNum(String mNum) {
        this.mNum = mNum;
    }
}
