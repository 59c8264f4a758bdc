/*
 * Pairs one MainMoreEntity top-list entry with an isAdd flag; the flag starts false and the entry
 * null until their setters run.
 */
package com.zentario.mobile.bean;

import com.zentario.mobile.view.main.newmainui.MainMoreEntity;

public class PageSettingBean {
    //个性化设置
    private boolean isAdd;

    public MainMoreEntity.DataBean.TopListBean getTopListBean() {
        return topListBean;
    }

    public void setTopListBean(MainMoreEntity.DataBean.TopListBean topListBean) {
        this.topListBean = topListBean;
    }

    MainMoreEntity.DataBean.TopListBean topListBean;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

}
