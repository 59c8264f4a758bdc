/*
 * Persists one draft in the DraftBox table and ties it to its content rows: each @Finder field is
 * loaded from a separate table by finding the row whose parentId column equals this draft's id.
 * The draft's own columns are type, leixing, time, isNew and isClickable. The khbf, comment and
 * four AddMicroPost fields depend on the parentId each child row carries. Child classes such as
 * DraftKhbf and AddMicroComment hold the matching @Foreign parent field, so a child saved with its
 * parent set is what lets the lookup here find it.
 */
package com.zentario.mobile.entity.chat;

import com.zentario.mobile.entity.EntityBase;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Finder;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 草稿箱实体类
 */
@Table(name = "DraftBox")
public class DraftBox extends EntityBase implements Serializable {

    /**
     * This field is looked up, not stored. The link lives in the child table's parentId column, so
     * calling setAddMicroPostV alone does not record it.
     */
    @Finder(valueColumn = "id", targetColumn = "parentId")
    private AddMicroPostV addMicroPostV;
    @Column(column = "leixing")
    private String leixing;//类型

    @Finder(valueColumn = "id", targetColumn = "parentId")
    private AddMicroComment comment;

    @Finder(valueColumn = "id", targetColumn = "parentId")
    private AddMicroPostDMany addMicroPostDMany;

    @Finder(valueColumn = "id", targetColumn = "parentId")
    private AddMicroPostF addMicroPostF;

    @Finder(valueColumn = "id", targetColumn = "parentId")
    private AddMicroPostL addMicroPostL;

    /**
     * Defaults to false, since neither constructor sets it.
     */
    @Column(column = "isClickable")
    private boolean isClickable;

    public AddMicroPostV getAddMicroPostV() {
        return addMicroPostV;
    }

    public void setAddMicroPostV(AddMicroPostV addMicroPostV) {
        this.addMicroPostV = addMicroPostV;
    }

    public AddMicroComment getComment() {
        return comment;
    }

    public void setComment(AddMicroComment comment) {
        this.comment = comment;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public AddMicroPostDMany getAddMicroPostDMany() {
        return addMicroPostDMany;
    }

    public void setAddMicroPostDMany(AddMicroPostDMany addMicroPostDMany) {
        this.addMicroPostDMany = addMicroPostDMany;
    }

    public AddMicroPostF getAddMicroPostF() {
        return addMicroPostF;
    }

    public void setAddMicroPostF(AddMicroPostF addMicroPostF) {
        this.addMicroPostF = addMicroPostF;
    }

    public AddMicroPostL getAddMicroPostL() {
        return addMicroPostL;
    }

    public void setAddMicroPostL(AddMicroPostL addMicroPostL) {
        this.addMicroPostL = addMicroPostL;
    }

    /**
     * 数据库查询所需字段。
     */

    @Column(column = "type")
    private String type; //草稿箱类型

    // 草稿箱生成时间
    @Column(column = "time")
    private String time;

    /**
     * Filled from the DraftKhbf row whose parentId equals this draft's id; the four-argument
     * constructor stores the given object here but does not set that object's parent.
     */
    @Finder(valueColumn = "id", targetColumn = "parentId")
    private DraftKhbf khbf;//添加拜访记录对象的字段

    @Column(column = "isNew")
    private String isNew;

    /**
     * Sets only type, time, isNew and khbf; leixing stays null, isClickable stays false, and the
     * comment and post fields stay null.
     */
    public DraftBox(String type, String time, String isNew, DraftKhbf draftkhbf) {
        this.type = type;
        this.time = time;
        this.isNew = isNew;
        this.khbf = draftkhbf;
    }

    public DraftBox() {
    }

    //getter与setter方法。



    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public DraftKhbf getKhbf() {
        return khbf;
    }

    public void setKhbf(DraftKhbf khbf) {
        this.khbf = khbf;
    }


}
