/*
 * Holds one record's detail payload: a modify string, a list of tab labels, a list of phone
 * entries whose element type is left open, and a list of record rows. Each field has a getter and
 * setter that store and return the given reference unchanged. The two nested static classes
 * describe the list elements and contain no logic. Every field stays null until its setter runs,
 * so a list must be checked for null before it is iterated.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import java.util.List;

public class BeauinfoBean  {

    private String modify;
    private List<TabLabelBean> tabLabel;
    /**
     * Declared with a wildcard, so elements can be read only as Object, and only null can be added
     * through this reference.
     */
    private List<?> allphone;
    private List<RecordInformationListBean> recordInformationList;

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public List<TabLabelBean> getTabLabel() {
        return tabLabel;
    }

    public void setTabLabel(List<TabLabelBean> tabLabel) {
        this.tabLabel = tabLabel;
    }

    public List<?> getAllphone() {
        return allphone;
    }

    public void setAllphone(List<?> allphone) {
        this.allphone = allphone;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change a caller makes to it is
     * seen by this bean too.
     */
    public List<RecordInformationListBean> getRecordInformationList() {
        return recordInformationList;
    }

    public void setRecordInformationList(List<RecordInformationListBean> recordInformationList) {
        this.recordInformationList = recordInformationList;
    }

    public static class TabLabelBean {

        private String id;
        private String objectapiname;
        private String objectid;

        private String tab_name;  // 对应 JSON 中的 "tab_name"字段
        private String tabName;   // 用于接收 tabName

        /**
         * tabName and tab_name are independent fields, and setting one leaves the other unchanged.
         * Code that reads a tab title must use the getter that matches the field that was actually
         * filled.
         */
        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getObjectapiname() {
            return objectapiname;
        }

        public void setObjectapiname(String objectapiname) {
            this.objectapiname = objectapiname;
        }

        public String getObjectid() {
            return objectid;
        }

        public void setObjectid(String objectid) {
            this.objectid = objectid;
        }
    }
    /**
     * One row of the record list. dianhua, fhdz, hangye and kddz are typed Object, so they may
     * hold any value, including null, and should be cast only after an instanceof check.
     */
    public static class RecordInformationListBean {

        private String CCObjectAPI;
        private String leixing;
        private Object dianhua;
        private String followme;
        private String tabstyle;
        private Object fhdz;
        private String id;
        private String name;
        private Object hangye;
        private Object kddz;
        public String getCCObjectAPI() {
            return CCObjectAPI;
        }

        public void setCCObjectAPI(String CCObjectAPI) {
            this.CCObjectAPI = CCObjectAPI;
        }

        public String getLeixing() {
            return leixing;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }

        public Object getDianhua() {
            return dianhua;
        }

        public void setDianhua(Object dianhua) {
            this.dianhua = dianhua;
        }

        public String getFollowme() {
            return followme;
        }

        public void setFollowme(String followme) {
            this.followme = followme;
        }

        public String getTabstyle() {
            return tabstyle;
        }

        public void setTabstyle(String tabstyle) {
            this.tabstyle = tabstyle;
        }

        public Object getFhdz() {
            return fhdz;
        }

        public void setFhdz(Object fhdz) {
            this.fhdz = fhdz;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getHangye() {
            return hangye;
        }

        public void setHangye(Object hangye) {
            this.hangye = hangye;
        }

        public Object getKddz() {
            return kddz;
        }

        public void setKddz(Object kddz) {
            this.kddz = kddz;
        }
    }
    }
