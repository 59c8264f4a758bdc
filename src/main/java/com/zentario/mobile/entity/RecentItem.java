/*
 * Holds one recent conversation entry and orders entries newest first by time.
 */
package com.zentario.mobile.entity;

public class RecentItem implements Comparable<RecentItem> {
    private String name;
    private String message;
    private long time;
    private String fromUserId;
    private String id;

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int compareTo(RecentItem another) {
        // The reversed arguments give descending order: with this.time 5 and another.time 9,
        // Long.compare(9, 5) returns 1, so this item sorts after the newer one; equal times
        // compare as 0.
        return Long.compare(another.time, time);
    }
}
