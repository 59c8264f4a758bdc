/*
 * Gathers the content to submit: body text, an optional link name and value, file data, record and
 * target identifiers with a target type, an address with coordinates, and a task or event id. A
 * DraftBox parent can be attached but not read back; every other field has a getter and setter
 * that store values unchecked.
 */
package com.zentario.mobile.entity.addmicropost;

public class AddMicroPostL {
    /**
     * setParent keeps a reference to the caller's DraftBox object, so later changes to that object
     * are visible here.
     */
    private com.zentario.mobile.entity.chat.DraftBox parent;
    private String body;
    private String linkName;
    private String linkValue;
    private String filedata;
    private String recordId;
    private String targetId;
    private String targetType;
    private String address;
    /**
     * The coordinates default to 0.0, so an unset location and a point at 0.0, 0.0 look the same.
     */
    private double latitude;
    private double longitude;
    /**
     * One field holds either a task id or an event id, and nothing here records which kind it is.
     */
    private String taskIdOrEventId;

    public void setParent(com.zentario.mobile.entity.chat.DraftBox parent) {
        this.parent = parent;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getFiledata() {
        return filedata;
    }

    public void setFiledata(String filedata) {
        this.filedata = filedata;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTaskIdOrEventId() {
        return taskIdOrEventId;
    }

    public void setTaskIdOrEventId(String taskIdOrEventId) {
        this.taskIdOrEventId = taskIdOrEventId;
    }
}
