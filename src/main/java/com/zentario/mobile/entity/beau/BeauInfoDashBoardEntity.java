/*
 * Flat record of String fields plus an int count; operate_time and operateTime are two separate
 * fields.
 */
package com.zentario.mobile.entity.beau;

public class BeauInfoDashBoardEntity {

    public String id;
    public String name;
    public String fid;
    public String lastmodifydate;
    public String createname;
    public String operate_time;

    public int num;
    public String operateTime;
}
