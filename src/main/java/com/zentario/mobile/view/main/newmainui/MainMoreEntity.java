/*
 * Holds a reply with a result flag, a returnCode and a data block, and defines the data's item
 * types as static Serializable nested classes so the whole object can go through Java
 * serialization. DataBean groups items into five lists; one of them holds CommonListBean groups,
 * and each group carries its own tab list of TopListBean items. Getters and setters hand out and
 * store the list references themselves, so changing a returned list changes the bean. No
 * constructor or validation exists, so each field is null, false or 0 until it is set.
 */
package com.zentario.mobile.view.main.newmainui;

import java.util.List;
import java.io.Serializable;

public class MainMoreEntity implements Serializable {
    private boolean result;
    private String returnCode;
    /**
     * The outer class has no setters, so result, returnCode and data are only filled by something
     * that writes the fields directly; until then getData returns null.
     */
    private DataBean data;

    public boolean isResult() {
        return result;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serializing needs every list element and each list implementation to be serializable too,
     * otherwise writeObject throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * Only commonList holds CommonListBean; the other four lists all hold TopListBean, so one
         * item type serves the top, default, button and search entries.
         */
        private List<DataBean.CommonListBean> commonList;
        private List<DataBean.TopListBean> topList;
        private List<DataBean.TopListBean> defaultList;
        private List<DataBean.TopListBean> buttonList;
        private List<DataBean.TopListBean> searchList;

        public List<DataBean.CommonListBean> getCommonList() {
            return commonList;
        }

        public List<DataBean.TopListBean> getTopList() {
            return topList;
        }

        /**
         * topList and searchList can be replaced through setters, while commonList, defaultList
         * and buttonList can only be read.
         */
        public void setTopList(List<DataBean.TopListBean> topList) {
            this.topList = topList;
        }

        public List<DataBean.TopListBean> getDefaultList() {
            return defaultList;
        }

        public List<DataBean.TopListBean> getButtonList() {
            return buttonList;
        }

        public List<DataBean.TopListBean> getSearchList() {
            return searchList;
        }

        public void setSearchList(List<DataBean.TopListBean> searchList) {
            this.searchList = searchList;
        }

        /**
         * seq and state have setters but no getters, so values written to them cannot be read back
         * through this class, although Java serialization still writes them.
         */
        public static class CommonListBean implements Serializable {
            private List<DataBean.TopListBean> tab;
            private String label;
            private String id;
            private int seq;
            private String state;

            public List<DataBean.TopListBean> getTab() {
                return tab;
            }

            public void setTab(List<DataBean.TopListBean> tab) {
                this.tab = tab;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setState(String state) {
                this.state = state;
            }
        }

        /**
         * Every field is a String, including flags such as isClick and istop and the sortorder, so
         * checks on them compare text, for example '1', rather than booleans or numbers.
         */
        public static class TopListBean implements Serializable {
            /**
             * obj_id and objId are separate fields, and so are tab_name and tabName. Only obj_id
             * and tab_name have getters, so a value set through setObjId or setTabName is never
             * returned by getObj_id or getTab_name.
             */
            private String obj_id;
            private String id;
            private String table_style;
            private String sortorder;
            private String isClick;
            private String extraKey;
            private String extraValue;
            private String tab_name;
            private String remark;
            private String url;
            private String name;
            private String callName;
            private String tabName;
            private String objId;
            private String type;
            private String istop;
            private String ytquanxian;

            public String getObj_id() {
                return obj_id;
            }

            public void setObj_id(String obj_id) {
                this.obj_id = obj_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTable_style() {
                return table_style;
            }

            public void setTable_style(String table_style) {
                this.table_style = table_style;
            }

            /**
             * sortorder has a setter only, like tabName and objId.
             */
            public void setSortorder(String sortorder) {
                this.sortorder = sortorder;
            }

            public String getIsClick() {
                return isClick;
            }

            public void setIsClick(String isClick) {
                this.isClick = isClick;
            }

            public String getExtraKey() {
                return extraKey;
            }

            public void setExtraKey(String extraKey) {
                this.extraKey = extraKey;
            }

            public String getExtraValue() {
                return extraValue;
            }

            public void setExtraValue(String extraValue) {
                this.extraValue = extraValue;
            }

            public String getTab_name() {
                return tab_name;
            }

            public void setTab_name(String tab_name) {
                this.tab_name = tab_name;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCallName() {
                return callName;
            }

            public void setCallName(String callName) {
                this.callName = callName;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }

            public void setObjId(String objId) {
                this.objId = objId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIstop() {
                return istop;
            }

            public void setIstop(String istop) {
                this.istop = istop;
            }

            public String getYtquanxian() {
                return ytquanxian;
            }

            public void setYtquanxian(String ytquanxian) {
                this.ytquanxian = ytquanxian;
            }
        }
    }
}
