/*
 * Carries a result flag, return info, a return code, paging values and a list of CustomerEntity
 * items for one page.
 */
package com.zentario.mobile.entity;

import java.util.List;

public class KeHuMessage {
    private boolean result;
    private String returnInfo;
    /**
     * The code field is spelled returncode here, while the other message classes in this package
     * use returnCode.
     */
    private String returncode;
    /**
     * Of the paging values only totalCount can be read back; pageNUM, pageSize, pageCount, haspre
     * and hasnext are write-only and default to 0 or false.
     */
    private int totalCount;
    private int pageNUM;
    private int pageSize;
    private int pageCount;
    private boolean haspre;
    private boolean hasnext;
    private List<CustomerEntity> list;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setPageNUM(int pageNUM) {
        this.pageNUM = pageNUM;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setHaspre(boolean haspre) {
        this.haspre = haspre;
    }

    public void setHasnext(boolean hasnext) {
        this.hasnext = hasnext;
    }

    public List<CustomerEntity> getList() {
        return list;
    }

    public void setList(List<CustomerEntity> list) {
        this.list = list;
    }
}
