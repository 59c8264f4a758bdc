/*
 * Stores one visit-record draft in the DraftKhbf table as text columns plus one int count, and
 * points back to its owning DraftBox. The parent field is written as the parentId column holding
 * the parent's id, which is the value DraftBox's @Finder on khbf matches, so the two classes form
 * a link that is recorded on this side.
 */
package com.zentario.mobile.entity.chat;

import com.zentario.mobile.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 添加拜访记录实体类
 */
@Table(name = "DraftKhbf")
public class DraftKhbf extends EntityBase implements Serializable {

    @Column(column = "kehuName")
    private String kehuName;
    @Column(column = "kehuId")
    private String kehuId;
    @Column(column = "bfType")
    private String bfType;
    @Column(column = "bfTime")
    private String bfTime;
    @Column(column = "bfText")
    private String bfText;
    @Column(column = "bfwz")
    private String bfwz;
    /**
     * Stored as an int column separately from pz, so nothing here keeps this count in step with
     * what pz holds.
     */
    @Column(column = "pznum")
    private int pznum;
    @Column(column = "pz")
    private String pz;

    /**
     * Public as well as exposed through accessors. The eight-argument constructor leaves it null,
     * so it must be set before saving for the owning DraftBox to find this row by parentId.
     */
    @Foreign(column = "parentId", foreign = "id")
    public DraftBox parent;


    public DraftKhbf() {
    }

    /**
     * Fills every column except parent, in the same order as the fields are declared.
     */
    public DraftKhbf(String kehuName, String kehuId, String bfType, String bfTime, String bfText, String bfwz, int pznum, String pz) {
        this.kehuName = kehuName;
        this.kehuId = kehuId;
        this.bfType = bfType;
        this.bfTime = bfTime;
        this.bfText = bfText;
        this.bfwz = bfwz;
        this.pznum = pznum;
        this.pz = pz;
    }

    /**
     * 获取客户
     *
     * @return
     */
    public String getKehuName() {
        return kehuName;
    }

    /**
     * 设置客户
     *
     * @param kehuName
     */
    public void setKehuName(String kehuName) {
        this.kehuName = kehuName;
    }

    /**
     * 获取客户ID
     *
     * @return
     */
    public String getKehuId() {
        return kehuId;
    }

    /**
     * 设置客户ID
     *
     * @param kehuId
     */
    public void setKehuId(String kehuId) {
        this.kehuId = kehuId;
    }

    /**
     * 获取拜访类型
     *
     * @return
     */
    public String getBfType() {
        return bfType;
    }

    /**
     * 设置拜访类型
     *
     * @param bfType
     */
    public void setBfType(String bfType) {
        this.bfType = bfType;
    }

    /**
     * 获取拜访时间
     *
     * @return
     */
    public String getBfTime() {
        return bfTime;
    }

    /**
     * 设置拜访时间
     *
     * @param bfTime
     */
    public void setBfTime(String bfTime) {
        this.bfTime = bfTime;
    }

    /**
     * 获取拜访内容
     *
     * @return
     */
    public String getBfText() {
        return bfText;
    }

    /**
     * 设置拜访内容
     *
     * @param bfText
     */
    public void setBfText(String bfText) {
        this.bfText = bfText;
    }

    /**
     * 获取拜访位置
     *
     * @return
     */
    public String getBfwz() {
        return bfwz;
    }

    /**
     * 设置拜访位置
     *
     * @param bfwz
     */
    public void setBfwz(String bfwz) {
        this.bfwz = bfwz;
    }

    /**
     * 图片的数量
     *
     * @return
     */
    public int getPznum() {
        return pznum;
    }

    public void setPznum(int pznum) {
        this.pznum = pznum;
    }

    public String getPz() {
        return pz;
    }

    public void setPz(String pz) {
        this.pz = pz;
    }

    public DraftBox getParent() {
        return parent;
    }

    /**
     * Changes only this object; the khbf field on the DraftBox side is a lookup and is not updated
     * here.
     */
    public void setParent(DraftBox parent) {
        this.parent = parent;
    }
}
