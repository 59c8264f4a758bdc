/*
 * Wraps a reply that has a return code and a data object. The data object's buttonList reuses the
 * TopListBean type nested in MainMoreEntity.DataBean, so both lists share one element type.
 */
package com.zentario.mobile.entity.beau;

import com.zentario.mobile.view.main.newmainui.MainMoreEntity;

import java.util.List;

public class BottomTabEntity {
    private String returnCode;
    private DataBean data;

    public String getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MainMoreEntity.DataBean.TopListBean> buttonList;

        public List<MainMoreEntity.DataBean.TopListBean> getButtonList() {
            return buttonList;
        }
    }
}
