package com.zentario.mobile.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 多明细/主从对象 创建 编辑 详情页 请求数据对象的 bean
 */

public class MasterSalveBean implements Serializable {
    // "data": [

    public List<MasterSalveDate> data;
    // "result": "true",

    public String result;
    // "returnCode": 0,

    public String returnCode;
    // "returnInfo": null

    public String returnInfo;


    /**
     * Non-static inner class, so every instance keeps a reference to its enclosing MasterSalveBean
     * and needs one to be created. Java serialization writes that outer object too.
     */
    public class MasterSalveDate implements Serializable {


        // "objectApi": "cloudccproc__ContractProduct__c",
        public String objectApi;
        // "object": "合同产品明细",
        public String object;
        // "objectId": "a3rH0000000YT6bIAG",
        public String objectId;
        // "relatedApiname": "cloudccproc__mskDetailForcontract31__c",
        public String relatedApiname;
        // "relatedListName": "合同产品",
        public String relatedListName;
        /*
         "fieldList": [
         {
         "fieldEntity": "cloudccproc__product2__c",
         "id": "a3vH0000000y6UvIAI",
         "name": "产品名称",
         "label": "产品名称",
         "apiname": "cloudccproc__product2",
         "object": "a3rH0000000YT6bIAG",
         "visible": "true",
         "length": "255",
         "decimalPlaces": "0",
         "helpText": "选择产品",
         "lookupObj": "a45H000000001MmIAI",
         "fieldValue": "a4aH000000002wYIAQ",
         "lookupObjid": "cloudccproc__Product2__c",
         "expressionType": null,
         "required": true,
         "readonly": "false",
         "datafieldRef": null,
         "type": "reference",
         "placeholder": "请选择的查找（“)
         }
         */
        public List<FieldListMaster> fieldList;// 数据 代表具体字段赋值等 （包括判断条件如必填 长度）

        /**
         * One fastjson JSONObject per detail row; values are read by key.
         */
        public List<JSONObject> data;   //数据 返回的为多个数据


        /**
         * Per the sample below, each entry carries "disabled" and "uuid". Values are typed Object,
         * so a numeric flag may arrive as any number type.
         */
        public List<Map<String, Object>> mapdatalist;

        public Object lookupValueExpression;
        public Object controlContainer;
        public Object dependContainer;
        public Object fieldReltaion;


        //多明细 有 添加，删除，保存
        public boolean delete;
        /**
         * Primitive flags, so they read false when the payload omits them.
         */
        public boolean add;
        public boolean modify;

//        "mapdatalist": [
//        {
//            "disabled": 0,
//                "uuid": "8379a1b5-0b9a-422c-b246-66217d0782c7"
//        },
//        {
//            "disabled": 0,
//                "uuid": "21653fff-b8d8-4646-bef6-0182d1bac746"
//        }]

        public String linenums;//		明细tab序号（主从明细专用）
    }

    public static class FieldListMaster implements Serializable, Cloneable {


        /**
         * Shallow copy: selectOptions, childrenFieldProperty and currentObjFields stay shared with
         * the original, so editing one copy's list changes both. The class implements Cloneable,
         * so super.clone() does not throw here and the result is not null.
         */
        @Override
        public Object clone() {
            FieldListMaster fieldListMaster = null;
            try {
                fieldListMaster = (FieldListMaster) super.clone();

            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return fieldListMaster;
        }

        // {
        public String fieldEntity;
        // 	"fieldEntity": "cloudccproc__theproject__c",
        public String id;
        // 	"id": "a3vH0000000jikoIAA",
        public String entityFieldName;
        public String name;
        // 	"name": "项目",
        public String label;
        // 	"label": "项目",
        public String apiname;
        // 	"apiname": "cloudccproc__theproject__c",
        public String object;
        // 	"object": "a3rH0000000ETnAIAW",
        public String visible;   //根据visible 决断 该字段是否可见
        // 	"visible": "true",
        public String length;
        // 	"length": "18",
        public String decimalPlaces;
        // 	"decimalPlaces": "0",
        public String helpText;
        // 	"helpText": "关联商机过来的项目字段",
        public int posttion;//拖动字段时使用的宏
        public String lookupObj;
        // 	"lookupObj": "a45H000000001U9IAI",
        public String fieldValue;
        // 	"fieldValue": "a4aH000000003PVIAY",
        public String lookupObjid;
        // 	"lookupObjid": "cloudccproc__ZHideProject__c",
        public String expressionType;
        // 	"expressionType": null,
        public String required;
        // 	"required": false,
        public String readonly;// 	"readonly": "false",

        /**
         * defaultvalueId and defaultvalue are separate Strings; nothing here keeps them in step.
         */
        public String defaultvalueId;
        public String defaultvalue;// 1.0 折扣（如果选中的是 1.0 则 折扣（百分比） 为 ""）
        public String datafieldRef;
        public String type;//"picklist" "cloudccproc__price__c"
        public String placeholder;
        // 	"placeholder": "选择项目"
        public List<String> currentObjFields;
        /**
         * Primitive, so it reads false when absent. visible above is a String, as in "true", and
         * is compared as text.
         */
        public boolean isContrField;
        public String linenums;
        // 多选对象属性
        public List<CreateAndEditBean.optionsModel> selectOptions;
        //子属性
        public List<ChildrenFieldPropertyBean> childrenFieldProperty;

        /**
         * Non-static inner class of FieldListMaster, so each instance keeps a reference to its
         * owning field and Java serialization writes that owner too. Unlike the owner's, visible
         * here is a primitive boolean.
         */
        public class ChildrenFieldPropertyBean implements Serializable {

            public String id;
            public String name;
            public String entityFieldName;
            public String label;
            //公式
            public String type;
            public String length;
            public String decimalPlaces;
            public String helpText;
            public String readonly;
            public String required;
            public String datafieldRef;
            public String expressionType;//  <!-- 汇率-对应一个子属性 -->
            //  <!-- 增加字段是否显示 -->
            public boolean visible;
            public boolean isContrField;

        }


    }
}
