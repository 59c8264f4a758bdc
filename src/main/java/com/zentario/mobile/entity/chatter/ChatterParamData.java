/*
 * Collects the parameters of a feed query through setters only: userId, feedSort, feedId,
 * recordId, queryType and offtime as strings, and limit and skip as ints for paging. When limit
 * and skip are never set, both stay at 0.
 */
package com.zentario.mobile.entity.chatter;

public class ChatterParamData {
    private String userId;
    private String feedSort;
    private int limit;
    private String feedId;
    private String recordId;
    private String queryType;
    private int skip;
    private String offtime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFeedSort(String feedSort) {
        this.feedSort = feedSort;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setOfftime(String offtime) {
        this.offtime = offtime;
    }
}
