package com.zentario.mobile.bean;

import java.util.List;

public class ShuiItemBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
