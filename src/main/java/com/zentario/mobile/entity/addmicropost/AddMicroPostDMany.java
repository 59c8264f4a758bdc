/*
 * Persists one draft post as a row of the AddMicroPostDMany table through xUtils database
 * annotations. The row holds the post's text, target, location, attachments, feed type and
 * distance, and links to a DraftBox through the parentId foreign column. The full constructor
 * fills sixteen fields at once, while isClickable and taskIdOrEventId are set only through their
 * setters. The class is also Serializable, so the same object can be serialized whole as well as
 * stored in the table.
 */
package com.zentario.mobile.entity.addmicropost;

import com.zentario.mobile.entity.EntityBase;
import com.zentario.mobile.entity.chat.DraftBox;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "AddMicroPostDMany")
public class AddMicroPostDMany extends EntityBase  implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable by the class.
     */
    private static final long serialVersionUID = 1L;
    @Column(column = "body")
    public String body;

    /**
     * feedId is stored in the column named id, not feedId, so queries written against this table
     * must use id for it.
     */
    @Column(column = "id")
    public String feedId;

    @Column(column = "targetType")
    public String targetType;

    @Column(column = "targetId")
    public String targetId;

    @Column(column = "targetIdname")
    public String targetIdname;

    @Column(column = "recordId")
    public String recordId;

    @Column(column = "binding")
    public String binding;

    /**
     * The parent is written as the DraftBox's id into this table's parentId column, so the link
     * depends on that id being set when the row is saved.
     */
    @Foreign(column = "parentId", foreign = "id")
    public DraftBox parent;

    /**
     * longitude and latitude are primitive doubles, so a post built without a location reads 0.0
     * rather than null, which can't be told apart from a real zero coordinate.
     */
    @Column(column = "longitude")
    public double longitude;

    @Column(column = "fileInfoId")
    public String fileInfoId;

    @Column(column = "latitude")
    public double latitude;

    @Column(column = "address")
    public String address;

    /**
     * fileIds and list are single strings, so any collection they represent must be encoded into
     * one string before saving and decoded after loading.
     */
    @Column(column = "fileIds")
    public String fileIds;

    @Column(column = "list")
    public String list;

    @Column(column = "feedType")
    public String feedType;


    @Column(column = "distance")
    public String distance;
    /**
     * xUtils needs this no-argument constructor to instantiate rows read back from the table; it
     * leaves strings null, numbers at zero and the flag false.
     */
    public AddMicroPostDMany() {
    }

    /**
     * Parameter order differs from field order and has many adjacent String parameters. parent
     * comes eleventh, between list and feedId, and targetId precedes targetIdname, the reverse of
     * AddMicroPostF's constructor. Swapping two strings still compiles. isClickable and
     * taskIdOrEventId are not parameters and keep false and null.
     */
    public AddMicroPostDMany(String body, String targetType, String targetId, String targetIdname, String recordId, double longitude, double latitude, String address, String fileIds, String list, DraftBox parent, String feedId,String fileInfoId,String binding,String feedType,String distance) {
        this.body = body;
        this.targetType = targetType;
        this.targetId = targetId;
        this.targetIdname = targetIdname;
        this.recordId = recordId;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.fileIds = fileIds;
        this.list = list;
        this.parent = parent;
        this.feedId = feedId;
        this.fileInfoId = fileInfoId;
        this.binding=binding;
        this.feedType=feedType;
        this.distance=distance;
    }

    /**
     * Persisted flag that stays false until setClickable is called; the isClickable and
     * setClickable accessors follow the boolean bean naming pattern.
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

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetIdname() {
        return targetIdname;
    }

    public void setTargetIdname(String targetIdname) {
        this.targetIdname = targetIdname;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public DraftBox getParent() {
        return parent;
    }

    public void setParent(DraftBox parent) {
        this.parent = parent;
    }

    public void setfeedId(String feedId) {
        this.feedId = feedId;
    }
    public String getFeedId() {
        return feedId;
    }

    public void setFileInfoId(String fileInfoId) {
        this.fileInfoId = fileInfoId;
    }

    public String getFileInfoId() {
        return fileInfoId;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public String getBinding() {
        return binding;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getFeedType() {
        return feedType;
    }



    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

}
