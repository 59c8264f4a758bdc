/*
 * Holds one parsed payload as three lists: product rows typed as ProductBean.Data, master records
 * as fastjson JSONObject maps, and field descriptions as FieldListBean entries. The lists have
 * only plain getters and setters, so each starts null and then holds whatever list reference a
 * parser or caller assigns. FieldListBean describes one form field through its identifiers, label,
 * type, length, help and placeholder text and visibility. Most of its other attributes are typed
 * as Object so they can carry a JSON null or any value shape, and readers must check the runtime
 * type before using them.
 */
package com.zentario.mobile.bean;

import com.alibaba.fastjson.JSONObject;
import com.zentario.mobile.entity.ProductBean;

import java.util.List;

/**
 * Fields are private, so anything filling this bean goes through the setters named after data,
 * masterList and fieldList.
 */
public class LeftNameBean {

    /**
     * Stored by reference with no checks, so null and empty lists pass through unchanged and
     * callers must null-check before iterating.
     */
    private List<ProductBean.Data> data;
    /**
     * Each element is a fastjson JSONObject, a string-keyed map, so values are looked up by key
     * when used and no schema is applied here.
     */
    private List<JSONObject> masterList;
    /**
     * Holds one FieldListBean per field, kept in the list's own order.
     */
    private List<FieldListBean> fieldList;

    public List<ProductBean.Data> getData() {
        return data;
    }

    public void setData(List<ProductBean.Data> data) {
        this.data = data;
    }

    public List<JSONObject> getMasterList() {
        return masterList;
    }

    public void setMasterList(List<JSONObject> masterList) {
        this.masterList = masterList;
    }

    public List<FieldListBean> getFieldList() {
        return fieldList;
    }

    /**
     * Stores the caller's list itself, so later additions or removals on that list show through
     * getFieldList.
     */
    public void setFieldList(List<FieldListBean> fieldList) {
        this.fieldList = fieldList;
    }

    /**
     * Static nested, so instances can be created on their own, without an enclosing LeftNameBean.
     */
    public static class FieldListBean {
        /**
         * id : prod-0
         * name : 类型
         * entityFieldName : type
         * lookupObj : null
         * lookupObjid : null
         * label : 类型
         * type : text
         * required : null
         * readonly : false
         * visible : true
         * visiblelines : null
         * length : 50
         * decimalPlaces : null
         * helpText : 请输入产品类型
         * errorMsg : null
         * selectOptions : null
         * expressionType : null
         * summarizedObj : null
         * aggregateField : null
         * hasFilter : null
         * isenableFilter : null
         * currentObjFields : null
         * isContrField : null
         * section : null
         * typeArgs : null
         * defaultvalue : null
         * defaultvalueid : null
         * datafieldRef : null
         * ismylookup : null
         * edittype : null
         * iscover : null
         * childrenFieldProperty : []
         * displayType : null
         * parentId : null
         * renderstyle : null
         * showalloptions : null
         * placeholder : 请输入产品类型
         * lightningUrl : null
         */

        private String id;
        private String name;
        private String entityFieldName;
        /**
         * Typed as Object, as are most attributes below, so any JSON value, null included, fits;
         * readers must test with instanceof before casting to avoid ClassCastException.
         */
        private Object lookupObj;
        private Object lookupObjid;
        private String label;
        private String type;
        /**
         * required is Object rather than Boolean, so a test such as
         * Boolean.TRUE.equals(getRequired()) handles null and non-boolean values without throwing.
         */
        private Object required;
        /**
         * readonly is text, so test it with a string comparison such as "true".equals(readonly),
         * which also yields false for null.
         */
        private String readonly;
        /**
         * A boxed Boolean may be null when the value is absent; unboxing it in an if condition
         * throws NullPointerException, so compare with Boolean.TRUE instead.
         */
        private Boolean visible;
        private Object visiblelines;
        /**
         * length is text, for example "50", so Integer.parseInt is needed before numeric use, and
         * it throws NumberFormatException for null or non-numeric text.
         */
        private String length;
        /**
         * decimalPlaces is Object while length is String, so the two need different handling: an
         * instanceof check or toString here, parsing for length.
         */
        private Object decimalPlaces;
        private String helpText;
        private Object errorMsg;
        private Object selectOptions;
        private Object expressionType;
        private Object summarizedObj;
        private Object aggregateField;
        private Object hasFilter;
        private Object isenableFilter;
        private Object currentObjFields;
        /**
         * Boxed like visible, so null is a third state distinct from false.
         */
        private Boolean isContrField;
        private Object section;
        private Object typeArgs;
        private Object defaultvalue;
        private Object defaultvalueid;
        private Object datafieldRef;
        private Object ismylookup;
        private Object edittype;
        private Object iscover;
        /**
         * Typed as Object even though the sample shows an empty array, so callers get whatever
         * value type the parser chose and must check it, for example with instanceof List, before
         * iterating.
         */
        private Object childrenFieldProperty;
        private Object displayType;
        private Object parentId;
        private Object renderstyle;
        private Object showalloptions;
        /**
         * placeholder and helpText are plain Strings and stay null when nothing sets them.
         */
        private String placeholder;
        private Object lightningUrl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEntityFieldName() {
            return entityFieldName;
        }

        public void setEntityFieldName(String entityFieldName) {
            this.entityFieldName = entityFieldName;
        }

        public Object getLookupObj() {
            return lookupObj;
        }

        public void setLookupObj(Object lookupObj) {
            this.lookupObj = lookupObj;
        }

        public Object getLookupObjid() {
            return lookupObjid;
        }

        public void setLookupObjid(Object lookupObjid) {
            this.lookupObjid = lookupObjid;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getRequired() {
            return required;
        }

        public void setRequired(Object required) {
            this.required = required;
        }

        public String getReadonly() {
            return readonly;
        }

        public void setReadonly(String readonly) {
            this.readonly = readonly;
        }

        /**
         * Returns the stored Boolean unchanged, null included.
         */
        public Boolean getVisible() {
            return visible;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }

        public Object getVisiblelines() {
            return visiblelines;
        }

        public void setVisiblelines(Object visiblelines) {
            this.visiblelines = visiblelines;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public Object getDecimalPlaces() {
            return decimalPlaces;
        }

        public void setDecimalPlaces(Object decimalPlaces) {
            this.decimalPlaces = decimalPlaces;
        }

        public String getHelpText() {
            return helpText;
        }

        public void setHelpText(String helpText) {
            this.helpText = helpText;
        }

        public Object getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(Object errorMsg) {
            this.errorMsg = errorMsg;
        }

        public Object getSelectOptions() {
            return selectOptions;
        }

        public void setSelectOptions(Object selectOptions) {
            this.selectOptions = selectOptions;
        }

        public Object getExpressionType() {
            return expressionType;
        }

        public void setExpressionType(Object expressionType) {
            this.expressionType = expressionType;
        }

        public Object getSummarizedObj() {
            return summarizedObj;
        }

        public void setSummarizedObj(Object summarizedObj) {
            this.summarizedObj = summarizedObj;
        }

        public Object getAggregateField() {
            return aggregateField;
        }

        public void setAggregateField(Object aggregateField) {
            this.aggregateField = aggregateField;
        }

        public Object getHasFilter() {
            return hasFilter;
        }

        public void setHasFilter(Object hasFilter) {
            this.hasFilter = hasFilter;
        }

        public Object getIsenableFilter() {
            return isenableFilter;
        }

        public void setIsenableFilter(Object isenableFilter) {
            this.isenableFilter = isenableFilter;
        }

        public Object getCurrentObjFields() {
            return currentObjFields;
        }

        public void setCurrentObjFields(Object currentObjFields) {
            this.currentObjFields = currentObjFields;
        }

        public Boolean getIsContrField() {
            return isContrField;
        }

        public void setIsContrField(Boolean isContrField) {
            this.isContrField = isContrField;
        }

        public Object getSection() {
            return section;
        }

        public void setSection(Object section) {
            this.section = section;
        }

        public Object getTypeArgs() {
            return typeArgs;
        }

        public void setTypeArgs(Object typeArgs) {
            this.typeArgs = typeArgs;
        }

        public Object getDefaultvalue() {
            return defaultvalue;
        }

        public void setDefaultvalue(Object defaultvalue) {
            this.defaultvalue = defaultvalue;
        }

        public Object getDefaultvalueid() {
            return defaultvalueid;
        }

        public void setDefaultvalueid(Object defaultvalueid) {
            this.defaultvalueid = defaultvalueid;
        }

        public Object getDatafieldRef() {
            return datafieldRef;
        }

        public void setDatafieldRef(Object datafieldRef) {
            this.datafieldRef = datafieldRef;
        }

        public Object getIsmylookup() {
            return ismylookup;
        }

        public void setIsmylookup(Object ismylookup) {
            this.ismylookup = ismylookup;
        }

        public Object getEdittype() {
            return edittype;
        }

        public void setEdittype(Object edittype) {
            this.edittype = edittype;
        }

        public Object getIscover() {
            return iscover;
        }

        public void setIscover(Object iscover) {
            this.iscover = iscover;
        }

        public Object getChildrenFieldProperty() {
            return childrenFieldProperty;
        }

        public void setChildrenFieldProperty(Object childrenFieldProperty) {
            this.childrenFieldProperty = childrenFieldProperty;
        }

        public Object getDisplayType() {
            return displayType;
        }

        public void setDisplayType(Object displayType) {
            this.displayType = displayType;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public Object getRenderstyle() {
            return renderstyle;
        }

        public void setRenderstyle(Object renderstyle) {
            this.renderstyle = renderstyle;
        }

        public Object getShowalloptions() {
            return showalloptions;
        }

        public void setShowalloptions(Object showalloptions) {
            this.showalloptions = showalloptions;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public Object getLightningUrl() {
            return lightningUrl;
        }

        public void setLightningUrl(Object lightningUrl) {
            this.lightningUrl = lightningUrl;
        }
    }
}
