/*
 * Read-only response bean with no setters, so it is filled only by deserialization. data is a list
 * of contacts with id, name and phone, and it stays null when the response lacks it.
 */
package com.zentario.cloudframe.model;

import java.util.List;

/**
 * 服务联系人列表的返回数据
 */
public class ServiceContactModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String phone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
