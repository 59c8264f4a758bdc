/*
 * Persists a simpler draft post in the AddMicroPostF table through xUtils annotations: text,
 * target, record id, distance and an optional location, linked to a DraftBox through the parentId
 * column. The constructor sets the text, target, parent, feedId and distance. Location,
 * isClickable and taskIdOrEventId are filled only through setters afterwards.
 */
package com.zentario.mobile.entity.addmicropost;

import com.zentario.mobile.entity.EntityBase;
import com.zentario.mobile.entity.chat.DraftBox;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "AddMicroPostF")
public class AddMicroPostF extends EntityBase implements Serializable {
    private static final long serialVersionUID = 1L;
    @Column(column = "body")
    public String body;

    /**
     * As in AddMicroPostDMany, feedId is stored in the column named id, so queries must use that
     * column name.
     */
    @Column(column = "id")
    public String feedId;

    @Column(column = "targetType")
    public String targetType;

    @Column(column = "targetIdname")
    public String targetIdname;

    @Column(column = "targetId")
    public String targetId;

    @Column(column = "recordId")
    public String recordId;

    /**
     * Stored as the parent DraftBox's id in this table's parentId column.
     */
    @Foreign(column = "parentId", foreign = "id")
    public DraftBox parent;

    /**
     * The location stays 0.0, 0.0 with a null address unless the setters are called, because
     * neither constructor takes it.
     */
    @Column(column = "longitude")
    public double longitude;

    @Column(column = "latitude")
    public double latitude;

    @Column(column = "address")
    public String address;

    @Column(column = "distance")
    public String distance;

    public AddMicroPostF() {
    }

    /**
     * targetIdname comes before targetId here, the reverse of AddMicroPostDMany's constructor, so
     * callers copying arguments between the two must reorder them. distance is the last parameter.
     */
    public AddMicroPostF(String body, String targetType,String targetIdname, String targetId, String recordId, DraftBox parent, String feedId,String distance) {
        this.body = body;
        this.targetType = targetType;
        this.targetIdname = targetIdname;
        this.targetId = targetId;
        this.recordId = recordId;
        this.parent = parent;
        this.feedId = feedId;
        this.distance=distance;
    }


    /**
     * isClickable and taskIdOrEventId are persisted columns that both constructors leave at false
     * and null.
     */
    @Column(column = "isClickable")
    public boolean isClickable;
    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }


    @Column(column = "taskIdOrEventId")
    public String taskIdOrEventId;

    public String getTaskIdOrEventId() {
        return taskIdOrEventId;
    }

    public void setTaskIdOrEventId(String taskIdOrEventId) {
        this.taskIdOrEventId = taskIdOrEventId;
    }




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



    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetIdname() {
        return targetIdname;
    }

    public void setTargetIdname(String targetIdname) {
        this.targetIdname = targetIdname;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public DraftBox getParent() {
        return parent;
    }

    public void setParent(DraftBox parent) {
        this.parent = parent;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
