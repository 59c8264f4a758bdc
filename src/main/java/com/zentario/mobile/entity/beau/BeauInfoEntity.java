/*
 * Holds the data for one record's detail view: raw JSON records, tab labels, relation menus and
 * lists, button definitions and phone entries, grouped into nested Serializable holder classes.
 * The object can go through Java serialization even though recordInformationList holds Gson
 * JsonObject values, which are not Serializable. During a write, writeObject swaps that list for
 * its JSON text, and readObject parses the text back into JsonObject instances. The two hooks must
 * stay in step, because the stream holds that field only in string form. MobileDetailbutton is a
 * separate getter/setter model, and no field of the outer class has its type.
 */
package com.zentario.mobile.entity.beau;

import com.zentario.mobile.bean.WorkDetailButtomButtonBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeauInfoEntity implements Serializable {


    /**
     * Only this field gets custom handling in writeObject and readObject, and while writeObject
     * runs it briefly holds Strings through an unchecked cast.
     */
    public List<JsonObject> recordInformationList;

    public List<TabLabel> tabLabel;

    public List<ObjMenu> relationCreateUrl;

    public List<ObjRelation> relationList;

    public DetailBt detailButton;

    /**
     * Java serialization of this object writes these elements too, so each element must be
     * Serializable at runtime.
     */
    public List<WorkDetailButtomButtonBean.DataBean> mobiledetailButton;


    public String modify;
    public String atname;
    public List<ObjChange> recordIdButton;
    public String mobilebottomstatus;
    public String accountSetup;
    public List<TallPhone> allphone;

    /**
     * ObjectOutputStream calls this in place of the default write. It keeps the original list in
     * records and builds a parallel list of JSON text in the same order. A record {"id":"1"}
     * becomes the string {"id":"1"}, and null elements stay null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<JsonObject> records = recordInformationList;
        // A null list skips the conversion and is written as null; readObject then leaves it null
        // as well.
        if (records != null) {
            List<String> texts = new ArrayList<String>();
            for (JsonObject record : records) {
                texts.add(record == null ? null : record.toString());
            }
            // Generics are erased, so the raw cast lets a List<String> sit in the JsonObject-typed
            // field while defaultWriteObject runs, and nothing checks it here.
            recordInformationList = (List) texts;
        }
        // The finally block puts the original list back even if writing throws, so the live object
        // never keeps holding strings after a failed write.
        try {
            out.defaultWriteObject();
        } finally {
            recordInformationList = records;
        }
    }

    /**
     * Mirror of writeObject: after the default read, the field holds the String list that was
     * written, despite its declared type.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (recordInformationList != null) {
            List<JsonObject> records = new ArrayList<JsonObject>();
            // Elements are read as Object and cast to String. Each must parse to a JSON object, or
            // Gson throws and the whole read fails.
            for (Object text : (List<?>) recordInformationList) {
                records.add(text == null ? null : new JsonParser().parse((String) text).getAsJsonObject());
            }
            // A new ArrayList replaces the field, keeping the written order and any null entries.
            recordInformationList = records;
        }
    }


    /**
     * Name and label pair used as an element of DetailBt.standardButton.
     */
    public static class Standard implements Serializable{

        public String buttonname;

        public String buttonlabel;

    }

    public static class TallPhone implements Serializable{

        public String phoneNum;
        public String name;
        public String label;

        /**
         * Sets only phoneNum and name; label stays null until it is assigned directly.
         */
        public TallPhone(String phoneNum, String name) {
            super();
            this.phoneNum = phoneNum;
            this.name = name;
        }
    }

    /**
     * Element type of DetailBt.customButton.
     */
    public static class Custom implements Serializable{


        public String relationName;

        /**
         * Declared as Object, so whatever value is stored here must itself be Serializable for
         * this class to serialize.
         */
        public Object relationUrl;

    }

    /**
     * Groups the custom and standard button lists held in detailButton.
     */
    public static class DetailBt implements Serializable{

        public List<Custom> customButton;

        public List<Standard> standardButton;



    }


    public static class TabLabel implements Serializable{

        public String objectapiname;

        public String id;

        public String objectid;

        public String tabName;
    }


    /**
     * Element type of relationCreateUrl.
     */
    public static class ObjMenu implements Serializable{

        public String attachementType;

        public String relatedlistId;

        public String relationName;

        public Object relationUrl;
        public String isActivityButton;
        public String isCreateButton;

        /**
         * Leaves attachementType and isCreateButton null; isActivityButton is kept as a String,
         * not a boolean.
         */
        public ObjMenu(String relationName, Object relationUrl, String relatedlistId, String isActivityButton) {
            super();
            this.relationName = relationName;
            this.relationUrl = relationUrl;
            this.relatedlistId = relatedlistId;
            this.isActivityButton = isActivityButton;
        }

        /**
         * Returns relationName, so text rendering of an ObjMenu shows that name; in string
         * concatenation a null name prints as "null".
         */
        public String toString() {
            return relationName;
        }

    }

    /**
     * Element type of relationList; relationSize is a String, so it must be parsed before any
     * arithmetic.
     */
    public static class ObjRelation implements Serializable{

        public String prefix;

        public String tabStyle;

        public String apiname;

        public String relationFieldId;

        public String relationName;

        public String relationSize;

        public String layoutId;

        public String attachementType;

        public String relatedlistId;

    }


    public static class ObjDetail implements Serializable{

        public String dianhua;
        public String name;
        public String informationUrl;
        public String leixing;
        public String hangye;
        public String label;
        public String location;

    }

    /**
     * Element type of recordIdButton, carrying owner choices and record choices alongside the
     * button fields.
     */
    public static class ObjChange implements Serializable{

        public String buttonName;
        public String buttonType;
        public String name;
        public String recordDefault;
        public List<OwnerData> ownerList;
        public List<TypeChange> recordList;


        /**
         * Returns buttonName, so text rendering of an ObjChange shows the button name.
         */
        public String toString() {
            return buttonName;
        }


        /**
         * Non-static inner class, so each instance belongs to an enclosing ObjChange and must be
         * created through one.
         */
        public class TypeChange implements Serializable{

            public String Id;

            public String createbyid;

            public String createdate;

            public String isdefault;

            public String isenable;

            public String lastmodifydate;

            public String lastmodifyid;

            public String lastmodifyname;

            public String name;

            public String relatedobject;

        }

        /**
         * Also a non-static inner class, tied to an enclosing ObjChange instance.
         */
        public class OwnerData implements Serializable{
            public String ownerccname;
            public String ownerid;

        }
    }

    /**
     * Getter/setter model that keeps camelCase and snake_case spellings as separate fields:
     * btnType and btn_type, layoutBtnId and layout_btn_id, objId and obj_id. No accessor falls
     * back from one spelling to the other, so callers must read whichever one was filled.
     */
    public static class MobileDetailbutton {

        private String behavior;
        private String btnType;
        private String btn_type;
        private String category;
        private String event;
        private String id;
        private String label;
        private String layoutBtnId;
        private String layout_btn_id;
        private String name;
        private String objId;
        private String obj_id;
        /**
         * seq is a double, so a sequence value of 2 comes back as 2.0.
         */
        private double seq;
        private String visible;
        private List<OwnerListBean> ownerList;

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        private List<RecordListBean> recordList;

        public String getBehavior() {
            return behavior;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public String getBtnType() {
            return btnType;
        }

        public void setBtnType(String btnType) {
            this.btnType = btnType;
        }

        public String getBtn_type() {
            return btn_type;
        }

        public void setBtn_type(String btn_type) {
            this.btn_type = btn_type;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLayoutBtnId() {
            return layoutBtnId;
        }

        public void setLayoutBtnId(String layoutBtnId) {
            this.layoutBtnId = layoutBtnId;
        }

        public String getLayout_btn_id() {
            return layout_btn_id;
        }

        public void setLayout_btn_id(String layout_btn_id) {
            this.layout_btn_id = layout_btn_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getObjId() {
            return objId;
        }

        public void setObjId(String objId) {
            this.objId = objId;
        }

        public String getObj_id() {
            return obj_id;
        }

        public void setObj_id(String obj_id) {
            this.obj_id = obj_id;
        }

        public double getSeq() {
            return seq;
        }

        public void setSeq(double seq) {
            this.seq = seq;
        }

        public String getVisible() {
            return visible;
        }

        public void setVisible(String visible) {
            this.visible = visible;
        }

        public List<OwnerListBean> getOwnerList() {
            return ownerList;
        }

        public void setOwnerList(List<OwnerListBean> ownerList) {
            this.ownerList = ownerList;
        }

        /**
         * Same two fields as ObjChange.OwnerData, but in a static class with accessors.
         */
        public static class OwnerListBean {

            private String ownerccname;
            private String ownerid;

            public String getOwnerccname() {
                return ownerccname;
            }

            public void setOwnerccname(String ownerccname) {
                this.ownerccname = ownerccname;
            }

            public String getOwnerid() {
                return ownerid;
            }

            public void setOwnerid(String ownerid) {
                this.ownerid = ownerid;
            }
        }

        /**
         * Same fields as ObjChange.TypeChange; the field is spelled Id while its accessors are
         * getId and setId.
         */
        public static class RecordListBean implements Serializable {

            private String Id;
            private String createbyid;
            private String createdate;
            private String isdefault;
            private String isenable;
            private String lastmodifydate;
            private String lastmodifyid;
            private String lastmodifyname;
            private String name;
            private String relatedobject;

            public String getId() {
                return Id;
            }

            public void setId(String Id) {
                this.Id = Id;
            }

            public String getCreatebyid() {
                return createbyid;
            }

            public void setCreatebyid(String createbyid) {
                this.createbyid = createbyid;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getIsdefault() {
                return isdefault;
            }

            public void setIsdefault(String isdefault) {
                this.isdefault = isdefault;
            }

            public String getIsenable() {
                return isenable;
            }

            public void setIsenable(String isenable) {
                this.isenable = isenable;
            }

            public String getLastmodifydate() {
                return lastmodifydate;
            }

            public void setLastmodifydate(String lastmodifydate) {
                this.lastmodifydate = lastmodifydate;
            }

            public String getLastmodifyid() {
                return lastmodifyid;
            }

            public void setLastmodifyid(String lastmodifyid) {
                this.lastmodifyid = lastmodifyid;
            }

            public String getLastmodifyname() {
                return lastmodifyname;
            }

            public void setLastmodifyname(String lastmodifyname) {
                this.lastmodifyname = lastmodifyname;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRelatedobject() {
                return relatedobject;
            }

            public void setRelatedobject(String relatedobject) {
                this.relatedobject = relatedobject;
            }
        }
    }
}
