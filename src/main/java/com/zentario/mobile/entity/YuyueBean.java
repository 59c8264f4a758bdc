/*
 * Models a scheduling configuration payload as a Serializable tree of plain holders: an outer
 * object with five option lists and a list of appointment records, plus the two nested element
 * types those lists hold. Every option list uses the same element type, MeetinglengthOptionsBean,
 * so each list is read the same way through label, value, flags and sortorder. The accessors only
 * store and return references. They do no validation or copying and add no defaults beyond Java's,
 * so unset lists are null and callers must check before iterating.
 */
package com.zentario.mobile.entity;

import java.io.Serializable;
import java.util.List;

public class YuyueBean implements Serializable {
    /**
     * All five option lists use the same element type, including startineveryOptions, which is
     * declared further down. Nothing here sorts or filters them, so callers that need a display
     * order must apply sortorder themselves.
     */
    private List<MeetinglengthOptionsBean> meetinglengthOptions;
    private List<MeetinglengthOptionsBean> travelTimeOptions;
    private List<MeetinglengthOptionsBean> bookbeforeOptions;
    private List<MeetinglengthOptionsBean> farthestbooktimeOptions;

    public List<MeetinglengthOptionsBean> getStartineveryOptions() {
        return startineveryOptions;
    }

    public void setStartineveryOptions(List<MeetinglengthOptionsBean> startineveryOptions) {
        this.startineveryOptions = startineveryOptions;
    }

    /**
     * This field is declared after its accessors; field position in the source has no effect on
     * behaviour or on serialization.
     */
    private List<MeetinglengthOptionsBean> startineveryOptions;
    /**
     * Holds the appointment records. The setter stores the caller's list itself, so later changes
     * to that list are visible through getAppointment.
     */
    private List<AppointmentBean> appointment;

    public List<MeetinglengthOptionsBean> getMeetinglengthOptions() {
        return meetinglengthOptions;
    }

    public void setMeetinglengthOptions(List<MeetinglengthOptionsBean> meetinglengthOptions) {
        this.meetinglengthOptions = meetinglengthOptions;
    }

    public List<MeetinglengthOptionsBean> getTravelTimeOptions() {
        return travelTimeOptions;
    }

    public void setTravelTimeOptions(List<MeetinglengthOptionsBean> travelTimeOptions) {
        this.travelTimeOptions = travelTimeOptions;
    }

    public List<MeetinglengthOptionsBean> getBookbeforeOptions() {
        return bookbeforeOptions;
    }

    public void setBookbeforeOptions(List<MeetinglengthOptionsBean> bookbeforeOptions) {
        this.bookbeforeOptions = bookbeforeOptions;
    }

    public List<MeetinglengthOptionsBean> getFarthestbooktimeOptions() {
        return farthestbooktimeOptions;
    }

    public void setFarthestbooktimeOptions(List<MeetinglengthOptionsBean> farthestbooktimeOptions) {
        this.farthestbooktimeOptions = farthestbooktimeOptions;
    }



    public List<AppointmentBean> getAppointment() {
        return appointment;
    }

    public void setAppointment(List<AppointmentBean> appointment) {
        this.appointment = appointment;
    }

    /**
     * Element type for every option list: one entry with display text, a value and two flags. As a
     * static nested class it needs no outer instance. It must stay Serializable because the outer
     * bean's serialized form includes these entries.
     */
    public static class MeetinglengthOptionsBean implements Serializable{
        /**
         * isActive and isDefault are strings, not booleans, so callers compare their text. A null
         * means the value was never set.
         */
        private String isActive;
        private String isDefault;
        private String label;
        /**
         * sortorder is a primitive int, so an entry whose order was never set reads as 0 and ties
         * with any entry explicitly set to 0.
         */
        private int sortorder;
        /**
         * value is a string; callers that need a number must parse it and handle a null or
         * non-numeric result.
         */
        private String value;

        public String getIsActive() {
            return isActive;
        }

        public void setIsActive(String isActive) {
            this.isActive = isActive;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getSortorder() {
            return sortorder;
        }

        public void setSortorder(int sortorder) {
            this.sortorder = sortorder;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One appointment record: identity, descriptive text, scheduling settings, a plan string per
     * weekday, and ownership and audit fields. Fields and accessors are interleaved in no fixed
     * order, and every accessor is a plain get or set.
     */
    public static class AppointmentBean implements Serializable {
        private String id;
        /**
         * recordtype and the fields ending in ccname are typed Object, so they accept any value.
         * Callers must check the runtime type before casting. Serializing the record fails if such
         * a field holds a value that isn't Serializable.
         */
        private Object recordtype;
        private String name;
        /**
         * enddate, fromdate, createdate and lastmodifydate are raw strings with no parsing or
         * format check here, so comparing them as dates needs the caller to parse them first.
         */
        private String enddate;
        private String location;
        private String invitationurl;
        private String description;
        /**
         * meetinglength, traveltime, bookbefore, startinevery and farthestbooktime are plain
         * strings; nothing in this class ties them to the entries of the outer class's option
         * lists.
         */
        private String meetinglength;
        private String traveltime;
        private String bookbefore;
        private String startinevery;
        private String farthestbooktime;
        /**
         * One plan string per weekday, Monday through Sunday, each stored and returned unchanged.
         */
        private String mondayplan;
        private String tuesdayplan;
        private String wednesdayplan;
        private String thursdayplan;
        private String fridayplan;
        private String saturdayplan;
        private String sundayplan;
        private String createbyid;
        private Object createbyidccname;
        private String createdate;
        private String lastmodifydate;
        private String lastmodifybyid;

        public Object getLastmodifybyidccname() {
            return lastmodifybyidccname;
        }

        public void setLastmodifybyidccname(Object lastmodifybyidccname) {
            this.lastmodifybyidccname = lastmodifybyidccname;
        }

        private Object lastmodifybyidccname;

        public String getFarthestbooktime() {
            return farthestbooktime;
        }

        public void setFarthestbooktime(String farthestbooktime) {
            this.farthestbooktime = farthestbooktime;
        }

        /**
         * CCObjectAPI keeps its capitalised name in getCCObjectAPI and setCCObjectAPI, and any
         * code that looks these accessors up by name must match it exactly.
         */
        private String CCObjectAPI;

        public Object getOwneridccname() {
            return owneridccname;
        }

        public void setOwneridccname(Object owneridccname) {
            this.owneridccname = owneridccname;
        }

        private Object owneridccname;

        public Object getRecordtypeccname() {
            return recordtypeccname;
        }

        public void setRecordtypeccname(Object recordtypeccname) {
            this.recordtypeccname = recordtypeccname;
        }

        private Object recordtypeccname;

        private String ownerid;
        private String currency;
        private String companyname;
        private String fromdate;

        public String getMeetinglength() {
            return meetinglength;
        }

        public void setMeetinglength(String meetinglength) {
            this.meetinglength = meetinglength;
        }

        public String getBookbefore() {
            return bookbefore;
        }

        public void setBookbefore(String bookbefore) {
            this.bookbefore = bookbefore;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public Object getCreatebyidccname() {
            return createbyidccname;
        }

        public void setCreatebyidccname(Object createbyidccname) {
            this.createbyidccname = createbyidccname;
        }

        public String getCreatebyid() {
            return createbyid;
        }

        public void setCreatebyid(String createbyid) {
            this.createbyid = createbyid;
        }

        public String getFromdate() {
            return fromdate;
        }

        public void setFromdate(String fromdate) {
            this.fromdate = fromdate;
        }

        public String getTraveltime() {
            return traveltime;
        }

        public void setTraveltime(String traveltime) {
            this.traveltime = traveltime;
        }

        public Object getRecordtype() {
            return recordtype;
        }

        public void setRecordtype(Object recordtype) {
            this.recordtype = recordtype;
        }

        public String getStartinevery() {
            return startinevery;
        }

        public void setStartinevery(String startinevery) {
            this.startinevery = startinevery;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTuesdayplan() {
            return tuesdayplan;
        }

        public void setTuesdayplan(String tuesdayplan) {
            this.tuesdayplan = tuesdayplan;
        }

        public String getLastmodifybyid() {
            return lastmodifybyid;
        }

        public void setLastmodifybyid(String lastmodifybyid) {
            this.lastmodifybyid = lastmodifybyid;
        }

        public String getLastmodifydate() {
            return lastmodifydate;
        }

        public void setLastmodifydate(String lastmodifydate) {
            this.lastmodifydate = lastmodifydate;
        }

        public String getCCObjectAPI() {
            return CCObjectAPI;
        }

        public void setCCObjectAPI(String CCObjectAPI) {
            this.CCObjectAPI = CCObjectAPI;
        }

        public String getSundayplan() {
            return sundayplan;
        }

        public void setSundayplan(String sundayplan) {
            this.sundayplan = sundayplan;
        }

        public String getFridayplan() {
            return fridayplan;
        }

        public void setFridayplan(String fridayplan) {
            this.fridayplan = fridayplan;
        }

        public String getWednesdayplan() {
            return wednesdayplan;
        }

        public void setWednesdayplan(String wednesdayplan) {
            this.wednesdayplan = wednesdayplan;
        }

        public String getThursdayplan() {
            return thursdayplan;
        }

        public void setThursdayplan(String thursdayplan) {
            this.thursdayplan = thursdayplan;
        }

        public String getOwnerid() {
            return ownerid;
        }

        public void setOwnerid(String ownerid) {
            this.ownerid = ownerid;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getInvitationurl() {
            return invitationurl;
        }

        public void setInvitationurl(String invitationurl) {
            this.invitationurl = invitationurl;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSaturdayplan() {
            return saturdayplan;
        }

        public void setSaturdayplan(String saturdayplan) {
            this.saturdayplan = saturdayplan;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getMondayplan() {
            return mondayplan;
        }

        public void setMondayplan(String mondayplan) {
            this.mondayplan = mondayplan;
        }
    }
}
