/*
 * Carries the parameters of a paged, sorted group query: query type, page size, page number, a
 * group-name filter, a sort field and a sort value.
 */
package com.zentario.mobile.entity.group;

public class GetGroupInfo {
    private String queryType;
    private int limit;
    private int pageNUM;
    private  String queryConGroupName;
    private String sortField;
    private int sortValue;

    /**
     * Leaves every field at its default: null for the Strings, 0 for limit, pageNUM and sortValue.
     */
    public GetGroupInfo(){

    }

    /**
     * Argument order matters: limit and pageNUM are both int, so swapping them compiles and asks
     * for the wrong page; groupName is stored in queryConGroupName.
     */
    public GetGroupInfo(String queryType,int limit,int pageNUM,String groupName,String sortField,int sortValue){
        this.queryType = queryType;
        this.limit = limit;
        this.pageNUM = pageNUM;
        this.queryConGroupName = groupName;
        this.sortField = sortField;
        this.sortValue = sortValue;

    }
    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPageNUM() {
        return pageNUM;
    }

    public void setPageNUM(int pageNUM) {
        this.pageNUM = pageNUM;
    }

    public String getQueryConGroupName() {
        return queryConGroupName;
    }

    public void setQueryConGroupName(String queryConGroupName) {
        this.queryConGroupName = queryConGroupName;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public int getSortValue() {
        return sortValue;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }
}
