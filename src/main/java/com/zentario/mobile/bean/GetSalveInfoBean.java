/*
 * Holds one reply of field metadata and record rows. Record rows in data and masterList stay as
 * fastjson JSONObject maps and are read by key. Field descriptions are bound into the nested
 * classes. Each of the five lists is null until its setter runs. Each accessor passes the stored
 * list reference straight through, so nothing is copied and a caller that edits a returned list
 * edits the bean. No method checks or links the lists to one another, so callers decide how rows
 * and field descriptions line up.
 */
package com.zentario.mobile.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * 获取关联当你中的数据 的数据返回
 */

public class GetSalveInfoBean {

    /**
     * Field descriptions as FieldListBean entries. Each entry may carry null members, since most
     * of FieldListBean is typed as Object and nothing here fills defaults.
     */
    private List<FieldListBean> fieldList;
    /**
     * Rows kept as untyped JSONObject maps, so values are looked up by key string and cast by the
     * caller. A key that is absent from a row yields null from the map rather than an error.
     */
    private List<JSONObject> data;
    /**
     * ExtrafieldBean is a non-static inner class, so any element built by hand needs an enclosing
     * instance, for example outer.new ExtrafieldBean().
     */
    private List<ExtrafieldBean> extrafields;
    /**
     * FieldBean declares both snake_case and camelCase members for the same keys. Which of them
     * holds a value depends on the keys present in the source data.
     */
    private List<FieldBean> fields;
    /**
     * A second list of JSONObject rows, kept apart from data. Nothing in this class relates or
     * merges the two lists, so each must be read on its own.
     */
    private List<JSONObject> masterList;
    /**
     * The public no-argument constructor leaves all five lists null. A reflection-based binder can
     * use it to create the object and then fill it through the setters.
     */
    public GetSalveInfoBean(){

}
    /**
     * Returns the stored list itself, not a copy. The result is null until setData has run, so
     * check it before iterating.
     */
    public List<JSONObject> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference as given, null included. Later changes the caller makes to that
     * list therefore show through getData.
     */
    public void setData(List<JSONObject> data) {
        this.data = data;
    }

    /**
     * May return null. The list is the same object the setter received.
     */
    public List<ExtrafieldBean> getExtrafields() {
        return extrafields;
    }

    /**
     * Stores the reference without copying or checking its elements.
     */
    public void setExtrafields(List<ExtrafieldBean> extrafields) {
        this.extrafields = extrafields;
    }

    /**
     * Returns null until setFields runs. Otherwise returns the exact list last passed in.
     */
    public List<FieldBean> getFields() {
        return fields;
    }

    /**
     * Replaces the previous list reference outright; there is no merging with earlier entries.
     */
    public void setFields(List<FieldBean> fields) {
        this.fields = fields;
    }

    /**
     * Returns the live list, so removing rows from the result removes them from this bean too.
     */
    public List<JSONObject> getMasterList() {
        return masterList;
    }

    /**
     * Null is accepted and simply clears the field.
     */
    public void setMasterList(List<JSONObject> masterList) {
        this.masterList = masterList;
    }

    /**
     * Returns the stored FieldListBean list unchanged, or null if never set.
     */
    public List<FieldListBean> getFieldList() {
        return fieldList;
    }

    /**
     * Keeps the reference; duplicate or null entries are stored as they come.
     */
    public void setFieldList(List<FieldListBean> fieldList) {
        this.fieldList = fieldList;
    }

    /**
     * Static nested class, so it can be created without an outer instance, unlike the inner
     * classes below. Its members mix three kinds of type: readonly and length are text, visible
     * and isContrField are nullable Boolean wrappers, and the rest are Object. An Object member
     * holds whatever runtime value the JSON binder produced, such as null, a string or a nested
     * JSON structure.
     */
    public static class FieldListBean {
        /**
         * schemefieldName : ws_contact1_zhiwu__c
         * id : ALeFO307003007
         * name : ZhiWu
         * entityFieldName : ZhiWu
         * lookupObj : null
         * lookupObjid : null
         * label : 管家之Test职务
         * type : picklist
         * required : null
         * readonly : true
         * visible : true
         * visiblelines : null
         * length : 255
         * decimalPlaces : null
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
         * childrenFieldProperty : null
         * displayType : null
         * parentId : null
         * renderstyle : null
         * showalloptions : null
         * placeholder : null
         * lightningUrl : null
         */

        private String schemefieldName;
        /**
         * Identifier kept as an opaque string; nothing here parses or validates it.
         */
        private String id;
        private String name;
        private String entityFieldName;
        /**
         * Declared as Object, so a caller must test the runtime type with instanceof before
         * casting. The sample shows null.
         */
        private Object lookupObj;
        private Object lookupObjid;
        private String label;
        /**
         * Field kind as free text, for example picklist in the sample. No enum constrains it, so
         * compare with equals.
         */
        private String type;
        private Object required;
        /**
         * Held as String rather than Boolean, so a check must compare text, for example
         * "true".equals(readonly). A null value means the key was absent.
         */
        private String readonly;
        /**
         * Boolean wrapper, so it is null when the key is absent. Unboxing it in a plain if would
         * throw NullPointerException.
         */
        private Boolean visible;
        private Object visiblelines;
        /**
         * A number stored as text, such as "255" in the sample. Parse it before numeric use;
         * Integer.parseInt throws on null or on text that is not a number.
         */
        private String length;
        private Object decimalPlaces;
        /**
         * Plain text with no default; stays null unless the data supplies it.
         */
        private String helpText;
        private Object errorMsg;
        /**
         * Typed as Object, so the shape of the options is only known at run time. Inspect it
         * before casting; the sample shows null.
         */
        private Object selectOptions;
        private Object expressionType;
        private Object summarizedObj;
        private Object aggregateField;
        private Object hasFilter;
        private Object isenableFilter;
        private Object currentObjFields;
        /**
         * Nullable Boolean, like visible. Use Boolean.TRUE.equals(isContrField) to treat a missing
         * value as false.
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
        private Object childrenFieldProperty;
        private Object displayType;
        private Object parentId;
        private Object renderstyle;
        private Object showalloptions;
        /**
         * Plain text; null when the data has no such key.
         */
        private String placeholder;
        private Object lightningUrl;
        /**
         * Empty public constructor; every member, the Boolean wrappers included, starts as null.
         */
        public FieldListBean(){


        }

        public String getSchemefieldName() {
            return schemefieldName;
        }

        public void setSchemefieldName(String schemefieldName) {
            this.schemefieldName = schemefieldName;
        }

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

        /**
         * Returns Object, not boolean. A caller deciding whether the field is required must first
         * find out what type was stored.
         */
        public Object getRequired() {
            return required;
        }

        public void setRequired(Object required) {
            this.required = required;
        }

        /**
         * Returns the raw text flag; no conversion to boolean happens here.
         */
        public String getReadonly() {
            return readonly;
        }

        public void setReadonly(String readonly) {
            this.readonly = readonly;
        }

        /**
         * May return null, so Boolean.TRUE.equals(getVisible()) is the null-proof way to test it.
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

        /**
         * Returns the unparsed text, for example "255", or null.
         */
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

        /**
         * Under JavaBeans naming this getter maps to a property called isContrField, the same as
         * the field name.
         */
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

    /**
     * Public-field descriptor with no accessors, so code sets and reads the fields directly.
     * decimalplaces is text, so a missing value stays null rather than becoming zero.
     */
    public class ExtrafieldBean implements Serializable{
        /**
         * type : string
         * id : ASyCr927001993
         * label : 搜索标签
         * decimalplaces : null
         * entityfieldname : SearchLabel_CC
         * apiname : Lead.searchLabel_CC
         */

        public String type;
        public String id;
        public String label;
        public String decimalplaces;
        public String entityfieldname;
        /**
         * Kept as one string; in the sample it contains a dot, so code that needs its parts must
         * split it itself.
         */
        public String apiname;

        }

    /**
     * Record values behind private fields and accessors. Three flags are primitive boolean, so a
     * missing key leaves them false instead of null. Every other value is a String, the
     * number-like ones included. Being a non-static inner class, an instance needs an enclosing
     * GetSalveInfoBean.
     */
    public class EditProBean implements Serializable {

            /**
             * canEditOwner : true
             * createbyid :A0Ys1510024269
             * currency : CNY
             * lastmodifybyidccname :管理员
             * name : 989
             * test : 0
             */

            private boolean canEditOwner;
            private String createbyid;
            private String currency;
            private String lastmodifybyidccname;
            private String name;
            private String test;


        /**
         * bjdmc and bjdmcccname are independent strings; setting one leaves the other untouched.
         */
        private String bjdmc;
        private String bjdmcccname;

        public String getBjdmc() {
            return bjdmc;
        }

        public void setBjdmc(String bjdmc) {
            this.bjdmc = bjdmc;
        }

        public String getBjdmcccname() {
            return bjdmcccname;
        }

        public void setBjdmcccname(String bjdmcccname) {
            this.bjdmcccname = bjdmcccname;
        }

        /**
         * Values from here through zongjia are all stored as String, listprice and tax included.
         * Arithmetic must parse them first, for example new BigDecimal("12.50"), and a null or
         * empty value makes that parse throw.
         */
        private String bzbn;
            private String chanpin;
            private String createbyidccname;
            private String createdate;
            private String discountamount;
            private String hxmms;
            private String id;
            /**
             * Primitive boolean, so it defaults to false. Its accessors isIsDelete and setIsDelete
             * map under JavaBeans naming to a property called isDelete, matching a key of that
             * name.
             */
            private boolean isDelete;
            /**
             * Same naming pattern as isDelete: isIsEdit and setIsEdit expose a property called
             * isEdit.
             */
            private boolean isEdit;
            private String lastmodifybyid;
            private String lastmodifydate;
            private String lbjg;
            private String listprice;
            private String ownerid;
            private String owneridccname;
            private String selectdiscount;
            private String shuliang;
            private String tax;
            private String xiaoji;
            private String xsjg;
            private String zhekou;
            private String zongjia;

            public String getLbjg() {
                return lbjg;
            }

            public void setLbjg(String lbjg) {
                this.lbjg = lbjg;
            }

            public String getZongjia() {
                return zongjia;
            }

            public void setZongjia(String zongjia) {
                this.zongjia = zongjia;
            }

            public String getListprice() {
                return listprice;
            }

            public void setListprice(String listprice) {
                this.listprice = listprice;
            }

            public String getTax() {
                return tax;
            }

            public void setTax(String tax) {
                this.tax = tax;
            }

            public String getDiscountamount() {
                return discountamount;
            }

            public void setDiscountamount(String discountamount) {
                this.discountamount = discountamount;
            }

            public String getXsjg() {
                return xsjg;
            }

            public void setXsjg(String xsjg) {
                this.xsjg = xsjg;
            }

            public String getChanpin() {
                return chanpin;
            }

            public void setChanpin(String chanpin) {
                this.chanpin = chanpin;
            }

            public String getShuliang() {
                return shuliang;
            }

            public void setShuliang(String shuliang) {
                this.shuliang = shuliang;
            }

            public String getHxmms() {
                return hxmms;
            }

            public void setHxmms(String hxmms) {
                this.hxmms = hxmms;
            }

            public String getZhekou() {
                return zhekou;
            }

            public void setZhekou(String zhekou) {
                this.zhekou = zhekou;
            }

            public String getXiaoji() {
                return xiaoji;
            }

            public void setXiaoji(String xiaoji) {
                this.xiaoji = xiaoji;
            }

            public String getBzbn() {
                return bzbn;
            }

            public void setBzbn(String bzbn) {
                this.bzbn = bzbn;
            }

            public String getSelectdiscount() {
                return selectdiscount;
            }

            public void setSelectdiscount(String selectdiscount) {
                this.selectdiscount = selectdiscount;
            }

            public String getLastmodifydate() {
                return lastmodifydate;
            }

            public void setLastmodifydate(String lastmodifydate) {
                this.lastmodifydate = lastmodifydate;
            }

            public String getLastmodifybyid() {
                return lastmodifybyid;
            }

            public void setLastmodifybyid(String lastmodifybyid) {
                this.lastmodifybyid = lastmodifybyid;
            }

            public String getOwnerid() {
                return ownerid;
            }

            public void setOwnerid(String ownerid) {
                this.ownerid = ownerid;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getCreatebyidccname() {
                return createbyidccname;
            }

            public void setCreatebyidccname(String createbyidccname) {
                this.createbyidccname = createbyidccname;
            }

            public String getOwneridccname() {
                return owneridccname;
            }

            public void setOwneridccname(String owneridccname) {
                this.owneridccname = owneridccname;
            }

            /**
             * The getter adds the is prefix to the field name, so bean tools read it as property
             * isEdit. Renaming the method changes the property name those tools look for.
             */
            public boolean isIsEdit() {
                return isEdit;
            }

            public void setIsEdit(boolean isEdit) {
                this.isEdit = isEdit;
            }

            public boolean isIsDelete() {
                return isDelete;
            }

            public void setIsDelete(boolean isDelete) {
                this.isDelete = isDelete;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Maps to property canEditOwner. It returns false both when the data said false and
             * when the key was missing.
             */
            public boolean isCanEditOwner() {
                return canEditOwner;
            }

            public void setCanEditOwner(boolean canEditOwner) {
                this.canEditOwner = canEditOwner;
            }

            public String getCreatebyid() {
                return createbyid;
            }

            public void setCreatebyid(String createbyid) {
                this.createbyid = createbyid;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getLastmodifybyidccname() {
                return lastmodifybyidccname;
            }

            public void setLastmodifybyidccname(String lastmodifybyidccname) {
                this.lastmodifybyidccname = lastmodifybyidccname;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns text, for example "0" in the sample, so compare with equals rather than as a
             * number.
             */
            public String getTest() {
                return test;
            }

            public void setTest(String test) {
                this.test = test;
            }
        }
    /**
     * Public-field descriptor that declares each key in two spellings, snake_case such as
     * schemefield_name and camelCase such as schemefieldName. They are separate fields and nothing
     * here copies one into the other, so a reader must check whichever one the source filled.
     */
    public class FieldBean implements Serializable {


        /**
         * datafield_ref : å®¢æˆ·åç§°_null_null_null
         * datafieldRef : å®¢æˆ·åç§°_null_null_null
         * schemefield_type : string
         * schemefield_length : 255
         * id : null
         * schemefield_name : åŒºå·
         * decimal_places : null
         * name : Job
         */

        public String datafield_ref;
        /**
         * Separate from datafield_ref above; filling one leaves this one null.
         */
        public String datafieldRef;
        public String schemefield_type;
        public String schemefield_length;
        public String id;
        public String schemefield_name;
        public String decimal_places;
        public String name;
        /**
         * Length as text, like its snake_case twin schemefield_length.
         */
        public String schemefieldLength;
        public String schemefieldName;
        public String schemefieldType;
        /**
         * Text twin of decimal_places; both may be null independently.
         */
        public String decimalPlaces;

    }
}
