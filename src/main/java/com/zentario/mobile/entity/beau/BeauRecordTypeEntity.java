package com.zentario.mobile.entity.beau;

import java.util.List;

public class BeauRecordTypeEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String isdefault;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIsdefault() {
            return isdefault;
        }
    }
}
