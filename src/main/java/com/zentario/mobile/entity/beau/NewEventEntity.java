/*
 * Flat event record with id, type, subject, remark, begin and end times, relateid and
 * relateidccname, all as Strings.
 */
package com.zentario.mobile.entity.beau;

public class NewEventEntity {
    public String id;
    public String type;
    public String subject;
    public String remark;
    public String begintime;
    public String endtime;
    public String relateid;
    public String relateidccname;

}
