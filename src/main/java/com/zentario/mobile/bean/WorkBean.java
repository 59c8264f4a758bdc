/*
 * The outer class is empty. DataBean holds a top list and a bottom list, and both use
 * MainMoreEntity.DataBean.TopListBean as their item type.
 */
package com.zentario.mobile.bean;

import com.zentario.mobile.view.main.newmainui.MainMoreEntity;

import java.util.List;

public class WorkBean {

    public static class DataBean {
        private List<MainMoreEntity.DataBean.TopListBean> topList;
        private List<MainMoreEntity.DataBean.TopListBean> bottomList;

        public List<MainMoreEntity.DataBean.TopListBean> getTopList() {
            return topList;
        }

        public List<MainMoreEntity.DataBean.TopListBean> getBottomList() {
            return bottomList;
        }
    }
}
