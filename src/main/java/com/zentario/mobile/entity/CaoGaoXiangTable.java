/*
 * Maps a saved draft onto the xUtils table "caogaoxiang". Each annotated field is stored in the
 * column named by its annotation string, with nothing here deriving one field from another. Fields
 * and accessors are interleaved, so the full column set must be read from every @Column in the
 * class.
 */
package com.zentario.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * meth: 草稿箱表
 */
@Table(name = "caogaoxiang")
public class CaoGaoXiangTable {

    @Column(column = "photopath")
    private String photoPath;

    /**
     * The field types is stored in the column "insertORupdate". Code querying by column must use
     * that string, not "types".
     */
    @Column(column = "insertORupdate")
    private String types;

    /**
     * Primitive int, so a draft that was never assigned an id has 0 here.
     */
    @Column(column = "id")
    private int id;


    @Column(column = "objectid")
    private String objectId;


    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getJiluId() {
        return jiluId;
    }

    public void setJiluId(String jiluId) {
        this.jiluId = jiluId;
    }

    public String getSaveData() {
        return saveData;
    }

    public void setSaveData(String saveData) {
        this.saveData = saveData;
    }

    /**
     * Declared after the accessors above that read it, which Java allows for fields. The column
     * name is all lower case, "objectname".
     */
    @Column(column = "objectname")
    private String objectName;

    @Column(column = "jiluid")
    private String jiluId;

    @Column(column = "savedata")
    private String saveData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @Column(column = "xxkname")
    private String xxkName;


    @Column(column = "xxkid")
    private String xxkId;


    /**
     * Unlike most columns here, objectApiName, xiaoshouName and typeName keep their camel-case
     * spelling as column names. Matching them in a query depends on the case rules of the
     * database.
     */
    @Column(column = "objectApiName")
    private String objectApiName;


    /**
     * A String column, so any yes/no meaning is carried as text chosen by the caller.
     */
    @Column(column = "isrenwuandsj")
    private String isRenwuAndsj;


    @Column(column = "xiaoshouName")
    private String xiaoshouName;

    @Column(column = "typeName")
    private String typeName;


    /**
     * These accessors, like the rest, copy values in and out with no checks, so null and empty
     * strings are stored as given.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    public String getXiaoshouName() {
        return xiaoshouName;
    }

    public void setXiaoshouName(String xiaoshouName) {
        this.xiaoshouName = xiaoshouName;
    }


    public String getIsRenwuAndsj() {
        return isRenwuAndsj;
    }

    public void setIsRenwuAndsj(String isRenwuAndsj) {
        this.isRenwuAndsj = isRenwuAndsj;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getObjectApiName() {
        return objectApiName;
    }

    public void setObjectApiName(String objectApiName) {
        this.objectApiName = objectApiName;
    }

    public String getXxkName() {
        return xxkName;
    }

    public void setXxkName(String xxkName) {
        this.xxkName = xxkName;
    }

    public String getXxkId() {
        return xxkId;
    }

    public void setXxkId(String xxkId) {
        this.xxkId = xxkId;
    }


}
