/*
 * Holds one page of a selectable list: a description for each field, rows of records, and a total
 * count. HeadLabelBean describes one field with schema names, flags kept as text and boxed Long
 * timestamps. DataListBean is one row with ids, a name, a mobile value and role and profile
 * values, plus a local isSelect flag for tracking checked rows. Every accessor stores or returns
 * the exact reference given, with no checks or copies, so callers share the lists they pass in.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class SelectAllBean {


    /**
     * Null until setHeadLabel runs, after which getHeadLabel returns that same list object;
     * dataList behaves the same way.
     */
    private List<HeadLabelBean> headLabel;
    private List<DataListBean> dataList;
    /**
     * A primitive int, so an unset count reads as 0, never null.
     */
    private int totalCount;

    public List<HeadLabelBean> getHeadLabel() {
        return headLabel;
    }

    public void setHeadLabel(List<HeadLabelBean> headLabel) {
        this.headLabel = headLabel;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Boxes the int field on return, so the result is never null.
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * The Integer is unboxed into the int field, so passing null throws NullPointerException. For
     * example, setTotalCount(25) followed by getTotalCount() returns 25.
     */
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Describes one field. apiname and name identify it, nameLabel and remark hold text for it,
     * and the schemetable and schemefield values give its storage names. Flags such as iscustom,
     * requires, isonly, iscover and isDeleted are Strings whose values nothing here checks.
     */
    public static class HeadLabelBean {

        private String apiname;
        private String datafieldRef;
        /**
         * Kept as text, so it must be parsed before use as a count: Integer.parseInt("2") gives 2,
         * while null or a non-number throws NumberFormatException.
         */
        private String decimalPlaces;
        private String name;
        private String remark;
        private String iscustom;
        private String requires;
        private String showalloptions;
        /**
         * A boxed Integer, unlike totalCount, so it stays null when never set, and unboxing it
         * into an int would then throw.
         */
        private Integer persistenceState;
        private String defaultValue;
        /**
         * createdate, deletedDate, lastmodifydate and snapshotVersion are boxed Long, so each may
         * be null and needs a null check before unboxing or arithmetic.
         */
        private Long createdate;
        private Long deletedDate;
        private String lookupObj;
        private String createbyid;
        private String visibleLines;
        private String expressionType;
        private String id;
        private String isonly;
        private String schemetableId;
        private String schemetableName;
        private String schemefieldName;
        /**
         * schemefieldLength is text as well, so a value such as "255" needs parsing before any
         * comparison by size.
         */
        private String schemefieldLength;
        private String schemefieldType;
        private String isDeleted;
        private String lastmodifybyid;
        private Long lastmodifydate;
        private String iscover;
        private String fieldState;
        private String renderstyle;
        private String nameLabel;
        private Long snapshotVersion;

        /**
         * The accessors do not follow the field order; each one is a direct read or write of the
         * field its name matches.
         */
        public String getDatafieldRef() {
            return datafieldRef;
        }

        public void setDatafieldRef(String datafieldRef) {
            this.datafieldRef = datafieldRef;
        }

        public String getSchemetableName() {
            return schemetableName;
        }

        public void setSchemetableName(String schemetableName) {
            this.schemetableName = schemetableName;
        }

        public String getIscustom() {
            return iscustom;
        }

        public void setIscustom(String iscustom) {
            this.iscustom = iscustom;
        }

        public String getSchemefieldName() {
            return schemefieldName;
        }

        public void setSchemefieldName(String schemefieldName) {
            this.schemefieldName = schemefieldName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRenderstyle() {
            return renderstyle;
        }

        public void setRenderstyle(String renderstyle) {
            this.renderstyle = renderstyle;
        }

        public String getFieldState() {
            return fieldState;
        }

        public void setFieldState(String fieldState) {
            this.fieldState = fieldState;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getExpressionType() {
            return expressionType;
        }

        public void setExpressionType(String expressionType) {
            this.expressionType = expressionType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Long getSnapshotVersion() {
            return snapshotVersion;
        }

        public void setSnapshotVersion(Long snapshotVersion) {
            this.snapshotVersion = snapshotVersion;
        }

        public String getLastmodifybyid() {
            return lastmodifybyid;
        }

        public void setLastmodifybyid(String lastmodifybyid) {
            this.lastmodifybyid = lastmodifybyid;
        }

        public Long getLastmodifydate() {
            return lastmodifydate;
        }

        public void setLastmodifydate(Long lastmodifydate) {
            this.lastmodifydate = lastmodifydate;
        }

        public String getIscover() {
            return iscover;
        }

        public void setIscover(String iscover) {
            this.iscover = iscover;
        }

        public String getSchemetableId() {
            return schemetableId;
        }

        public void setSchemetableId(String schemetableId) {
            this.schemetableId = schemetableId;
        }

        public String getNameLabel() {
            return nameLabel;
        }

        public void setNameLabel(String nameLabel) {
            this.nameLabel = nameLabel;
        }

        public String getSchemefieldLength() {
            return schemefieldLength;
        }

        public void setSchemefieldLength(String schemefieldLength) {
            this.schemefieldLength = schemefieldLength;
        }

        public String getIsonly() {
            return isonly;
        }

        public void setIsonly(String isonly) {
            this.isonly = isonly;
        }

        public String getSchemefieldType() {
            return schemefieldType;
        }

        public void setSchemefieldType(String schemefieldType) {
            this.schemefieldType = schemefieldType;
        }

        public String getShowalloptions() {
            return showalloptions;
        }

        public void setShowalloptions(String showalloptions) {
            this.showalloptions = showalloptions;
        }

        public String getApiname() {
            return apiname;
        }

        public void setApiname(String apiname) {
            this.apiname = apiname;
        }

        public String getDecimalPlaces() {
            return decimalPlaces;
        }

        public void setDecimalPlaces(String decimalPlaces) {
            this.decimalPlaces = decimalPlaces;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRequires() {
            return requires;
        }

        public void setRequires(String requires) {
            this.requires = requires;
        }

        /**
         * May return null when the state was never set, so assigning the result to an int can
         * throw.
         */
        public Integer getPersistenceState() {
            return persistenceState;
        }

        public void setPersistenceState(Integer persistenceState) {
            this.persistenceState = persistenceState;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(Long createdate) {
            this.createdate = createdate;
        }

        public Long getDeletedDate() {
            return deletedDate;
        }

        public void setDeletedDate(Long deletedDate) {
            this.deletedDate = deletedDate;
        }

        public String getLookupObj() {
            return lookupObj;
        }

        public void setLookupObj(String lookupObj) {
            this.lookupObj = lookupObj;
        }

        public String getCreatebyid() {
            return createbyid;
        }

        public void setCreatebyid(String createbyid) {
            this.createbyid = createbyid;
        }

        public String getVisibleLines() {
            return visibleLines;
        }

        public void setVisibleLines(String visibleLines) {
            this.visibleLines = visibleLines;
        }
    }

    /**
     * One row. Unlike the outer class and HeadLabelBean, it implements Serializable, so a row on
     * its own can go through Java serialization. Each ccname field sits beside the field with the
     * same stem (czkh, role, profile) as a second text value for it.
     */
    public static class DataListBean implements Serializable{

        private String id;
        private String czkh;
        private String czkhccname;
        private String role;
        private String roleccname;
        private String profile;
        private String profileccname;
        /**
         * Stored and returned unchanged; nothing here builds, checks or runs it.
         */
        private String sortfieldsql;
        private String name;
        private String mobile;
        /**
         * A String, not a boolean, and no accessor converts it.
         */
        private String isteam;

        /**
         * Local selection state, false for each new row; it changes only through setSelect and is
         * tied to no other field.
         */
        private boolean isSelect;

        /**
         * Because this boolean getter is named isSelect and the setter is setSelect, bean tools
         * that follow the is/set convention see a property called select, not isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getIsteam() {
            return isteam;
        }

        public void setIsteam(String isteam) {
            this.isteam = isteam;
        }

        public String getCzkhccname() {
            return czkhccname;
        }

        public void setCzkhccname(String czkhccname) {
            this.czkhccname = czkhccname;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getProfileccname() {
            return profileccname;
        }

        public void setProfileccname(String profileccname) {
            this.profileccname = profileccname;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRoleccname() {
            return roleccname;
        }

        public void setRoleccname(String roleccname) {
            this.roleccname = roleccname;
        }

        public String getCzkh() {
            return czkh;
        }

        public void setCzkh(String czkh) {
            this.czkh = czkh;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSortfieldsql() {
            return sortfieldsql;
        }

        public void setSortfieldsql(String sortfieldsql) {
            this.sortfieldsql = sortfieldsql;
        }
    }
}
