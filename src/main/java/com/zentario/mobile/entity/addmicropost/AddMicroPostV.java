/*
 * Persists a draft poll post in the AddMicroPostV table through xUtils annotations, linked to a
 * DraftBox through parentId. It stores the body, the poll options as one string, target and record
 * ids, location, a clickable flag and a task or event id. Every column is private and filled only
 * through setters, since the class declares no constructor. Unlike the other draft classes it has
 * no feedId or distance column.
 */
package com.zentario.mobile.entity.addmicropost;

import com.zentario.mobile.entity.EntityBase;
import com.zentario.mobile.entity.chat.DraftBox;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "AddMicroPostV")
public class AddMicroPostV extends EntityBase implements Serializable {
    @Column(column = "body")
    private String body;
    /**
     * The poll options are kept as one string, so any list of options must be encoded into it
     * before saving and decoded after loading.
     */
    @Column(column = "pollOptions")
    private String pollOptions;

    /**
     * Stored as the parent DraftBox's id in this table's parentId column.
     */
    @Foreign(column = "parentId", foreign = "id")
    public DraftBox parent;



    public DraftBox getParent() {
        return parent;
    }

    public void setParent(DraftBox parent) {
        this.parent = parent;
    }

    public String getTaskIdOrEventId() {
        return taskIdOrEventId;
    }


    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public void setTaskIdOrEventId(String taskIdOrEventId) {
        this.taskIdOrEventId = taskIdOrEventId;
    }
    /**
     * Defaults to false until setClickable is called.
     */
    @Column(column = "isClickable")
    private boolean isClickable;

    @Column(column = "taskIdOrEventId")
    private String taskIdOrEventId;


    public String getBody() {
        return body;
    }

    public String getPollOptions() {
        return pollOptions;
    }

    public void setPollOptions(String pollOptions) {
        this.pollOptions = pollOptions;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTargetType() {
        return targetType;
    }

    @Column(column = "targetType")
    private String targetType;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Primitive doubles default to 0.0 when no location is set, so a missing location reads as
     * coordinates 0.0, 0.0.
     */
    @Column(column = "longitude")
    private double longitude;

    @Column(column = "latitude")
    private double latitude;

    @Column(column = "address")
    private String address;

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Column(column = "targetId")
    private String targetId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Column(column = "recordId")
    private String recordId;

}
