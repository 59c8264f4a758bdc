/*
 * Plain bean with a getter and setter for each field. A field that is never set keeps its Java
 * default (0, false or null), so a reader can't tell an unset total count from a real zero.
 */
package com.zentario.cloudframe.model;

/**
 * 列表请求附带的信息，经 EventBus 发给页面：总条数、结果与跳转地址，或 memberinfo 的一项（name/value）
 */
public class Jxmedel {

    private int totalCount;
    private boolean result;
    private String url;
    private String name;
    private String value;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
