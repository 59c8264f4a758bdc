/*
 * Models cards made of field records. Each IdsBean carries an id, an optional CardValueBean, two
 * lists of FieldListBean and an isSaveSuccess string. FieldListBean can nest more FieldListBeans
 * through fieldsList, so field data forms a tree. The outer class holds cardValue and ids lists
 * with plain getters and setters.
 */
package com.zentario.mobile.model;

import java.io.Serializable;
import java.util.List;

public class EmTrackBean {

    public List<IdsBean> cardValue;
    public List<IdsBean> ids;

    public List<IdsBean> getCardValue() {
        return cardValue;
    }

    public void setCardValue(List<IdsBean> cardValue) {
        this.cardValue = cardValue;
    }

    public List<IdsBean> getIds() {
        return ids;
    }

    public void setIds(List<IdsBean> ids) {
        this.ids = ids;
    }


    /**
     * A non-static inner class, so each instance belongs to an EmTrackBean. ContactDelece and
     * DataForApprovalBean use it for their card lists.
     */
    public class FieldListBean implements Serializable {

        public String newField;//更改后信息
        public String oldField;//更改前信息
        public String fieldLabel;
        public String id;
        public String objName;
        public String groupId;
        public String fieldName;
        public String fieldType;
        public String fieldValue;
        public String operatorId;
        public String operatorName;
        public String approvalType;//说明是修改的说明信息还是创建信息（UPDATE,CREATE）
        public String name;//审批人名称 fieldLable
        public String operatetype;
        /**
         * Children of the same type; a field entry may hold nested field entries to any depth.
         */
        public List<FieldListBean> fieldsList;
        /**
         * This is a separate field from fieldLabel; the two spellings are two distinct members.
         */
        public String fieldLable;
        public String reassignUserNames;
    }


    public class CardValueBean {

        public String groupId;
        public String id;
        public String objName;
        public List<FieldListBean> fieldsList;

    }

    /**
     * Static, unlike FieldListBean and CardValueBean, so it can be created without an enclosing
     * EmTrackBean.
     */
    public static class IdsBean {

        public String id;
        public CardValueBean cardValue;
        public List<FieldListBean> fieldsList;
        public List<FieldListBean> cardList;
        public String isSaveSuccess;
    }
}
