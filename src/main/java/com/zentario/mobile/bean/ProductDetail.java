/*
 * Holds a tab label, a list of CreateAndEditDongTai entries and a list of Sections. Each Sections
 * groups FieldInfo entries, and each FieldInfo pairs a label and a text value with one
 * FieldProperty giving type, length, flags and hint texts. A reader goes from sections to
 * fieldInfoList to fieldProperty, and any of these can be null when nothing filled them. All
 * members are public fields with no accessors or checks, so values arrive exactly as they were
 * set.
 */
package com.zentario.mobile.bean;

import com.zentario.mobile.entity.CreateAndEditDongTai;

import java.io.Serializable;
import java.util.List;

public class ProductDetail implements Serializable{


    /**
     * tablabel : 基本信息
     * dynamicList : [{"objectapi":"cloudccloud__Product2__c","objectApiLabel":"产品","objectId":"a45H000000001U3IAI","recordid":"5618623","renderstyle":"edit","tab":"base_info","tabLabel":"基本信息"},{"id":"a3rH00000010ik9IAA","objectName":"a3r","objectapi":"cloudccloud__enclosure__c","objectApiLabel":"附件","objectId":"a3rH0000000M3zQIAS","relatedApiname":"cloudccloud__product__c","relatedListName":"产品","renderstyle":"edit","tab":"a3rH00000010ik9IAA","tabLabel":"产品附件"},{"id":"a3rH000000111rCIAQ","objectapi":"cloudccloud__Story__c","objectApiLabel":"微博","objectId":"a3rH0000000M3zQIAS","relatedApiname":"product","relatedListName":"微博","renderstyle":"edit","tab":"a3rH000000111rCIAQ","tabLabel":"T2"},{"objectapi":"record_views_sum","objectApiLabel":"浏览记录","objectId":"5618623","renderstyle":"edit","tab":"record_views_sum","tabLabel":"浏览记录"},{"id":"a3rH00000010ik8IAA","objectapi":"cloudccloud__ProductContact__c","objectApiLabel":"产品联系人","objectId":"a45H000000001WbIAI","recordid":"5618623","relatedApiname":"cloudccloud__product__c","relatedListName":"产品","renderstyle":"edit","tab":"a3rH00000010ik8IAA","tabLabel":"产品联系人"}]
     */

    public String tablabel;
    public List<CreateAndEditDongTai> dynamicList;
    /**
     * Null until filled, so iterate only after a null check; each Sections may itself have a null
     * fieldInfoList.
     */
    public List<Sections> sections;

    // 属性
    public static class FieldProperty {
        /*  name：字段名
            type：字段类型
            label：标签名
            length : 文本框长度
            require: 是否必须
            visible: 是否存在
            readonly:是否只读
            renderstyle:输出对应类型比如邮箱、电话、链接
            helpText:提示信息
            placeholder:类似于提示信息
         */

        public boolean visible;
        /**
         * The visible flag just above is a primitive boolean, so when nothing sets it, it stays
         * false and cannot be told apart from an explicit false.
         */
        public String id;
        public String name;
        /**
         * Also primitive, so it is false when absent.
         */
        public boolean isContrField;
        public String label;
        public String entityFieldName;
        public String type;
        /**
         * Text, for example "255" for the text field in the sample and "" for the reference field,
         * so check for emptiness before Integer.parseInt.
         */
        public String length;
        /**
         * Compare as text, for example "false".equals(readonly), which is also null-safe.
         */
        public String readonly;
        public String renderstyle;
        /**
         * Text as well, so "true".equals(required) returns false for null and a missing value
         * reads as not required.
         */
        public String required;
        public String helpText;
        public String placeholder;
        /**
         * Null in every sample entry, so readers must allow for that.
         */
        public String showalloptions;

    }

    // 章节Sections
    public static class Sections {

        /**
         * selectionsId : 6209239
         * selectionsName : 信息
         * isDetailShow : false
         * fieldInfoList : [{"fieldLabel":"产品名称","field_id":"a3vH0000000uILMIA2","fieldValue":"天气棒","queryFlag":"false","fieldProperty":{"id":"a3vH0000000uILMIA2","name":"cloudccloud__Product_Name__c","entityFieldName":"productname","label":"产品名称","type":"text","length":"255","readonly":"false","required":true,"helpText":"","placeholder":"请输入产品名称","renderstyle":"edit","visible":true,"isContrField":true,"showalloptions":null}},{"fieldLabel":"负责人","field_id":"5A572EE2-B80C-4D85-B919-55C68DEEEA9C","fieldValue":"4321","queryFlag":"false","fieldProperty":{"id":"5A572EE2-B80C-4D85-B919-55C68DEEEA9C","name":"cloudccmd__ACCTEAM_OWNER__c","entityFieldName":"owner","label":"负责人","type":"reference","length":"","decimalPlaces":"","helpText":"","placeholder":"请选择查找（选择大于查找1000条则无数据地址){0}","renderstyle":"edit","visible":true,"isContrField":false,"showalloptions":null,"required":false,"readonly":"false"}},{"fieldLabel":"供应商代码","field_id":"a3vH0000000nz48IAA","fieldValue":"i k l","queryFlag":"false","fieldProperty":{"id":"a3vH0000000nz48IAA","name":"cloudccsupplychain__Supplier_Code__c","entityFieldName":"cloudccsupplychain__Supplier_Code__c","label":"供应商代码","type":"text","length":"100","readonly":"false","required":false,"helpText":"","placeholder":"请输入供应商代码","renderstyle":"edit","visible":true,"isContrField":true,"showalloptions":null}}]
         */

        public String selectionsId;
        public String selectionsName;
        /**
         * Primitive, so it is false both when sent as false and when missing.
         */
        public boolean isDetailShow;
        /**
         * Entries keep the list order given; the sample has three fields in one section.
         */
        public List<FieldInfo> fieldInfoList;

    }

    //字段信息
    public static class FieldInfo {

        /**
         * fieldLabel : 产品名称
         * field_id : a3vH0000000uILMIA2
         * fieldValue : 天气棒
         * queryFlag : false
         * fieldProperty : {"id":"a3vH0000000uILMIA2","name":"cloudccloud__Product_Name__c","entityFieldName":"productname","label":"产品名称","type":"text","length":"255","readonly":"false","required":true,"helpText":"","placeholder":"请输入产品名称","renderstyle":"edit","visible":true,"isContrField":true,"showalloptions":null}
         */

        public String fieldLabel;
        public String field_id;
        /**
         * Always a String whatever fieldProperty.type says, so numeric or date values need parsing
         * by the reader.
         */
        public String fieldValue;
        /**
         * The sample shows the text "false", not a boolean, so test it with a string comparison.
         */
        public String queryFlag;
        /**
         * Nested object; in the sample its id repeats field_id.
         */
        public FieldProperty fieldProperty;

    }
}
