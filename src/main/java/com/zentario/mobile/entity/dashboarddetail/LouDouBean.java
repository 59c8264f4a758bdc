/*
 * Holds a response as a tree of plain mutable objects: a result flag, a return code, untyped
 * return info, and one payload object. The payload groups a grouping-field description, a chart
 * configuration, report info, a summary-field description, two strings, and two lists of numeric
 * rows. Every class is a field-per-property holder with a getter and setter for each field, and no
 * method checks, converts or copies what it is given. Data flows in only through the setters or
 * field-level mapping and out only through the getters. Nothing is shared between instances except
 * list or object references a caller hands to more than one of them.
 */
package com.zentario.mobile.entity.dashboarddetail;

import java.util.List;

/**
 * Outer envelope of the response. It declares no constructor, so a new instance starts with result
 * false and every reference field null until something fills it. A caller reaching the numeric
 * rows goes through two levels that are both called data: getData() here returns the DataBeanX,
 * and getData() on that returns the List<DataBean>.
 */
public class LouDouBean {

    /**
     * Primitive flag: when nothing sets it, it reads false, so a missing value cannot be told
     * apart from an explicit false.
     */
    private boolean result;
    /**
     * Typed as Object, so whatever was stored comes back unchanged and a caller must check its
     * runtime type before casting.
     */
    private Object returnInfo;
    /**
     * Kept as text; this class never compares or parses it, so any meaning given to particular
     * codes lives with the caller.
     */
    private String returnCode;
    /**
     * Payload of the response; null until set, so callers should check it before chaining into
     * getData().getData() or getChartInfo().
     */
    private DataBeanX data;

    /**
     * The is-prefix follows the bean convention for a primitive boolean, so accessor-based mapping
     * sees this as property "result".
     */
    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Returns the stored reference as is; a null here means nothing was set, and the value's type
     * depends entirely on what the setter received.
     */
    public Object getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(Object returnInfo) {
        this.returnInfo = returnInfo;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Returns the same DataBeanX instance each time, so changes made through the returned object
     * are seen by every other holder of this envelope.
     */
    public DataBeanX getData() {
        return data;
    }

    /**
     * Stores the given reference rather than a copy; passing null clears the payload, and later
     * edits to the passed object show up here.
     */
    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Payload object. Each of its eight fields is independent; none is derived from another, and
     * any of them may be null when not set.
     */
    public static class DataBeanX {

        /**
         * Single grouping-field description, not a list; only one such entry fits here.
         */
        private MapGroupOneFieldBean mapGroupOneField;
        private ChartInfoBean chartInfo;
        private ReportInfoBean reportInfo;
        /**
         * Single summary-field description; it is a separate type from the grouping description
         * even though many property names overlap.
         */
        private MapSummaryFieldBean mapSummaryField;
        /**
         * Kept as raw text with no date parsing here, so the format is whatever the setter
         * received.
         */
        private String refreshDate;
        private String dataOrigin;
        /**
         * Rows of name/value pairs; reading or changing them goes through the list reference held
         * in this field.
         */
        private List<DataBean> data;
        /**
         * Rows holding a level label, a name, and two numeric totals; independent of the data list
         * above, so the two lists may differ in length or be null separately.
         */
        private List<ListChartDataBean> listChartData;

        public MapGroupOneFieldBean getMapGroupOneField() {
            return mapGroupOneField;
        }

        public void setMapGroupOneField(MapGroupOneFieldBean mapGroupOneField) {
            this.mapGroupOneField = mapGroupOneField;
        }

        public ChartInfoBean getChartInfo() {
            return chartInfo;
        }

        public void setChartInfo(ChartInfoBean chartInfo) {
            this.chartInfo = chartInfo;
        }

        public ReportInfoBean getReportInfo() {
            return reportInfo;
        }

        public void setReportInfo(ReportInfoBean reportInfo) {
            this.reportInfo = reportInfo;
        }

        public MapSummaryFieldBean getMapSummaryField() {
            return mapSummaryField;
        }

        public void setMapSummaryField(MapSummaryFieldBean mapSummaryField) {
            this.mapSummaryField = mapSummaryField;
        }

        public String getRefreshDate() {
            return refreshDate;
        }

        public void setRefreshDate(String refreshDate) {
            this.refreshDate = refreshDate;
        }

        public String getDataOrigin() {
            return dataOrigin;
        }

        public void setDataOrigin(String dataOrigin) {
            this.dataOrigin = dataOrigin;
        }

        /**
         * Hands back the live list, not a copy: adding or removing rows through the result changes
         * this object's state too, and a null field returns null rather than an empty list.
         */
        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the caller's list reference, so the caller and this object share one list after
         * the call.
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Like getData, returns the stored list itself or null, never an empty placeholder.
         */
        public List<ListChartDataBean> getListChartData() {
            return listChartData;
        }

        /**
         * Stores the given list reference as is; a null argument is accepted and later reads
         * return null.
         */
        public void setListChartData(List<ListChartDataBean> listChartData) {
            this.listChartData = listChartData;
        }

        /**
         * Description of one grouping field. Many properties appear twice, once in camelCase and
         * once in snake_case, and each spelling is its own field with its own accessors. Setting
         * one spelling never updates the other, so code that reads a property must read the same
         * spelling that was filled.
         */
        public static class MapGroupOneFieldBean {

            /**
             * The camelCase twin of expression_type; the two are stored separately and may hold
             * different values.
             */
            private String expressionType;
            private String expression_type;
            /**
             * Typed as Object like lookup_obj, so the stored value may be of any type and is
             * returned without conversion.
             */
            private Object lookupObj;
            private Object lookup_obj;
            private String objAlias;
            private String obj_alias;
            private String schemetableId;
            private String schemetable_id;
            /**
             * Primitive boolean with an is-prefixed field name, so it defaults to false and its
             * accessors gain a second is prefix.
             */
            private boolean isLookup_Muti;
            private String objLabel;
            private String obj_label;
            /**
             * Primitive flag defaulting to false; like isTaskObj, an unset value reads as false.
             */
            private boolean isTask;
            /**
             * Held as text, not a number; a caller needing a digit count must parse it and handle
             * null or non-numeric input, for example "2" parses to 2 while "" does not parse.
             */
            private String decimalplaces;
            private String label_name;
            private String schemefieldType;
            private String schemefield_type;
            private String schemefield_name;
            private String schemetableName;
            private String schemetable_name;
            private String id;
            /**
             * Typed as Object, unlike the String id above, so the parent reference may arrive in
             * any form and must be type-checked before use.
             */
            private Object parentid;
            private String linkId;
            private String schemefieldName;
            private String schemefield_name_alias;
            /**
             * Plain string stored and returned as is; nothing here constrains its format.
             */
            private String address;
            private String schemefield_name_alias_obj;
            private String schemefield_name_api;
            /**
             * Primitive boolean defaulting to false, with is-prefixed accessors like the other
             * flags in this class.
             */
            private boolean isAddLink;
            private boolean isTaskObj;
            private String labelName;
            /**
             * Same property name as summaryWay in MapSummaryFieldBean, but the two classes share
             * no base type, so values do not flow between them.
             */
            private String summaryWay;

            public String getExpressionType() {
                return expressionType;
            }

            /**
             * Writes only the camelCase field: after setExpressionType("x"), getExpression_type()
             * still returns its own earlier value, null if never set.
             */
            public void setExpressionType(String expressionType) {
                this.expressionType = expressionType;
            }

            public String getExpression_type() {
                return expression_type;
            }

            /**
             * Writes only the snake_case field, leaving expressionType untouched.
             */
            public void setExpression_type(String expression_type) {
                this.expression_type = expression_type;
            }

            public Object getLookupObj() {
                return lookupObj;
            }

            public void setLookupObj(Object lookupObj) {
                this.lookupObj = lookupObj;
            }

            public Object getLookup_obj() {
                return lookup_obj;
            }

            public void setLookup_obj(Object lookup_obj) {
                this.lookup_obj = lookup_obj;
            }

            public String getObjAlias() {
                return objAlias;
            }

            public void setObjAlias(String objAlias) {
                this.objAlias = objAlias;
            }

            public String getObj_alias() {
                return obj_alias;
            }

            public void setObj_alias(String obj_alias) {
                this.obj_alias = obj_alias;
            }

            public String getSchemetableId() {
                return schemetableId;
            }

            public void setSchemetableId(String schemetableId) {
                this.schemetableId = schemetableId;
            }

            public String getSchemetable_id() {
                return schemetable_id;
            }

            public void setSchemetable_id(String schemetable_id) {
                this.schemetable_id = schemetable_id;
            }

            /**
             * Because the field name already starts with is, the getter reads isIsLookup_Muti;
             * accessor-based mapping derives the property name from this method name while
             * field-based mapping uses isLookup_Muti, so renaming either changes what that kind of
             * mapping looks for.
             */
            public boolean isIsLookup_Muti() {
                return isLookup_Muti;
            }

            /**
             * Stores a primitive, so no null can be set; an absent value stays at the default
             * false.
             */
            public void setIsLookup_Muti(boolean isLookup_Muti) {
                this.isLookup_Muti = isLookup_Muti;
            }

            public String getObjLabel() {
                return objLabel;
            }

            public void setObjLabel(String objLabel) {
                this.objLabel = objLabel;
            }

            public String getObj_label() {
                return obj_label;
            }

            public void setObj_label(String obj_label) {
                this.obj_label = obj_label;
            }

            /**
             * Same double-is pattern as isIsLookup_Muti, so the accessor-derived property name
             * differs from the field name.
             */
            public boolean isIsTask() {
                return isTask;
            }

            public void setIsTask(boolean isTask) {
                this.isTask = isTask;
            }

            /**
             * Returns the raw text; with no parsing here, null or non-numeric text reaches the
             * caller unchanged.
             */
            public String getDecimalplaces() {
                return decimalplaces;
            }

            public void setDecimalplaces(String decimalplaces) {
                this.decimalplaces = decimalplaces;
            }

            public String getLabel_name() {
                return label_name;
            }

            public void setLabel_name(String label_name) {
                this.label_name = label_name;
            }

            public String getSchemefieldType() {
                return schemefieldType;
            }

            public void setSchemefieldType(String schemefieldType) {
                this.schemefieldType = schemefieldType;
            }

            public String getSchemefield_type() {
                return schemefield_type;
            }

            public void setSchemefield_type(String schemefield_type) {
                this.schemefield_type = schemefield_type;
            }

            public String getSchemefield_name() {
                return schemefield_name;
            }

            public void setSchemefield_name(String schemefield_name) {
                this.schemefield_name = schemefield_name;
            }

            public String getSchemetableName() {
                return schemetableName;
            }

            public void setSchemetableName(String schemetableName) {
                this.schemetableName = schemetableName;
            }

            public String getSchemetable_name() {
                return schemetable_name;
            }

            public void setSchemetable_name(String schemetable_name) {
                this.schemetable_name = schemetable_name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the untyped value as stored; a caller expecting a String must check with
             * instanceof before casting or a ClassCastException follows.
             */
            public Object getParentid() {
                return parentid;
            }

            public void setParentid(Object parentid) {
                this.parentid = parentid;
            }

            public String getLinkId() {
                return linkId;
            }

            public void setLinkId(String linkId) {
                this.linkId = linkId;
            }

            public String getSchemefieldName() {
                return schemefieldName;
            }

            public void setSchemefieldName(String schemefieldName) {
                this.schemefieldName = schemefieldName;
            }

            /**
             * Alias stored on its own, not computed from schemefieldName; the two may disagree if
             * filled from different sources.
             */
            public String getSchemefield_name_alias() {
                return schemefield_name_alias;
            }

            public void setSchemefield_name_alias(String schemefield_name_alias) {
                this.schemefield_name_alias = schemefield_name_alias;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getSchemefield_name_alias_obj() {
                return schemefield_name_alias_obj;
            }

            public void setSchemefield_name_alias_obj(String schemefield_name_alias_obj) {
                this.schemefield_name_alias_obj = schemefield_name_alias_obj;
            }

            public String getSchemefield_name_api() {
                return schemefield_name_api;
            }

            public void setSchemefield_name_api(String schemefield_name_api) {
                this.schemefield_name_api = schemefield_name_api;
            }

            /**
             * Reads the primitive field, so the result is false whenever nothing set it.
             */
            public boolean isIsAddLink() {
                return isAddLink;
            }

            public void setIsAddLink(boolean isAddLink) {
                this.isAddLink = isAddLink;
            }

            public boolean isIsTaskObj() {
                return isTaskObj;
            }

            public void setIsTaskObj(boolean isTaskObj) {
                this.isTaskObj = isTaskObj;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getSummaryWay() {
                return summaryWay;
            }

            public void setSummaryWay(String summaryWay) {
                this.summaryWay = summaryWay;
            }

        }

        /**
         * Chart configuration in which every scalar property is a String, including those that
         * look like flags, sizes, counts and bounds. A caller must parse or compare these strings
         * itself; for example, width "300" and height "200" are not usable as numbers until
         * parsed. The only non-string member is values, whose type holds no data.
         */
        public static class ChartInfoBean {

            /**
             * Flag kept as text rather than boolean, so a test for it must compare strings, and a
             * null field is neither true nor false.
             */
            private String islightning;
            private String isshowpercent;
            private String xgather;
            private String dashboardtype;
            private String dashboardx;
            private String dashboardy;
            private String ycon;
            private String linkageGroupTwoID;
            /**
             * Size as text; parse before use and handle null, since an unset width returns null
             * rather than 0.
             */
            private String width;
            private String objectid;
            private String dashboardid;
            private String isRefresh;
            private String id;
            /**
             * Lower bound as text, like max and mid1/mid2; if any numeric comparison is needed,
             * each value must be parsed first, as "10" and "9" compare in the opposite order as
             * strings.
             */
            private String min;
            private String dashboardsorttype;
            /**
             * Count kept as text, so "0", "", and null are all possible and must each be handled
             * by a caller that parses it.
             */
            private String recordnum;
            private String dashboardsortcondition;
            private String isurl;
            private String linkageGroupOneApi;
            private String isshowvalue;
            private String linkageGroupTwoDateType;
            private String linkageGroupOneValue;
            private String linkageGroupOneID;
            private String isSaveCacheData;
            private String linkageid;
            private String orderbyfield;
            private String max;
            /**
             * The only non-String property of this class; its type declares no fields, so it
             * carries no data beyond being present or null.
             */
            private ValuesBean values;
            private String name;
            private String isshowtotal;
            private String detailTimeKey;
            private String detailUserKey;
            private String mid1;
            private String mid2;
            private String twogroupdatetype;
            private String linkageGroupOneDateType;
            private String linkageGroupTwoValue;
            /**
             * Report identifier as text, independent of ReportInfoBean.id; nothing here links or
             * checks the two.
             */
            private String reportid;
            private String unit;
            private String onegroupdatetype;
            /**
             * Lower-case summaryway here is a separate property from summaryWay in the field
             * description classes.
             */
            private String summaryway;
            private String linkageGroupTwoApi;
            private String height;
            private String viewid;
            private String orderbyfieldtype;
            private String xcon;

            public String getIslightning() {
                return islightning;
            }

            public void setIslightning(String islightning) {
                this.islightning = islightning;
            }

            public String getIsshowpercent() {
                return isshowpercent;
            }

            public void setIsshowpercent(String isshowpercent) {
                this.isshowpercent = isshowpercent;
            }

            public String getXgather() {
                return xgather;
            }

            public void setXgather(String xgather) {
                this.xgather = xgather;
            }

            public String getDashboardtype() {
                return dashboardtype;
            }

            public void setDashboardtype(String dashboardtype) {
                this.dashboardtype = dashboardtype;
            }

            public String getDashboardx() {
                return dashboardx;
            }

            public void setDashboardx(String dashboardx) {
                this.dashboardx = dashboardx;
            }

            public String getDashboardy() {
                return dashboardy;
            }

            public void setDashboardy(String dashboardy) {
                this.dashboardy = dashboardy;
            }

            public String getYcon() {
                return ycon;
            }

            public void setYcon(String ycon) {
                this.ycon = ycon;
            }

            public String getLinkageGroupTwoID() {
                return linkageGroupTwoID;
            }

            public void setLinkageGroupTwoID(String linkageGroupTwoID) {
                this.linkageGroupTwoID = linkageGroupTwoID;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getObjectid() {
                return objectid;
            }

            public void setObjectid(String objectid) {
                this.objectid = objectid;
            }

            public String getDashboardid() {
                return dashboardid;
            }

            public void setDashboardid(String dashboardid) {
                this.dashboardid = dashboardid;
            }

            /**
             * Returns the text as stored; a caller using it as a flag must decide which strings
             * count as set.
             */
            public String getIsRefresh() {
                return isRefresh;
            }

            public void setIsRefresh(String isRefresh) {
                this.isRefresh = isRefresh;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMin() {
                return min;
            }

            public void setMin(String min) {
                this.min = min;
            }

            public String getDashboardsorttype() {
                return dashboardsorttype;
            }

            public void setDashboardsorttype(String dashboardsorttype) {
                this.dashboardsorttype = dashboardsorttype;
            }

            public String getRecordnum() {
                return recordnum;
            }

            public void setRecordnum(String recordnum) {
                this.recordnum = recordnum;
            }

            public String getDashboardsortcondition() {
                return dashboardsortcondition;
            }

            public void setDashboardsortcondition(String dashboardsortcondition) {
                this.dashboardsortcondition = dashboardsortcondition;
            }

            public String getIsurl() {
                return isurl;
            }

            public void setIsurl(String isurl) {
                this.isurl = isurl;
            }

            public String getLinkageGroupOneApi() {
                return linkageGroupOneApi;
            }

            public void setLinkageGroupOneApi(String linkageGroupOneApi) {
                this.linkageGroupOneApi = linkageGroupOneApi;
            }

            public String getIsshowvalue() {
                return isshowvalue;
            }

            public void setIsshowvalue(String isshowvalue) {
                this.isshowvalue = isshowvalue;
            }

            public String getLinkageGroupTwoDateType() {
                return linkageGroupTwoDateType;
            }

            public void setLinkageGroupTwoDateType(String linkageGroupTwoDateType) {
                this.linkageGroupTwoDateType = linkageGroupTwoDateType;
            }

            public String getLinkageGroupOneValue() {
                return linkageGroupOneValue;
            }

            public void setLinkageGroupOneValue(String linkageGroupOneValue) {
                this.linkageGroupOneValue = linkageGroupOneValue;
            }

            public String getLinkageGroupOneID() {
                return linkageGroupOneID;
            }

            public void setLinkageGroupOneID(String linkageGroupOneID) {
                this.linkageGroupOneID = linkageGroupOneID;
            }

            public String getIsSaveCacheData() {
                return isSaveCacheData;
            }

            public void setIsSaveCacheData(String isSaveCacheData) {
                this.isSaveCacheData = isSaveCacheData;
            }

            public String getLinkageid() {
                return linkageid;
            }

            public void setLinkageid(String linkageid) {
                this.linkageid = linkageid;
            }

            public String getOrderbyfield() {
                return orderbyfield;
            }

            public void setOrderbyfield(String orderbyfield) {
                this.orderbyfield = orderbyfield;
            }

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }

            /**
             * Returns the stored ValuesBean or null; since that type holds nothing, only presence
             * can be tested.
             */
            public ValuesBean getValues() {
                return values;
            }

            public void setValues(ValuesBean values) {
                this.values = values;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIsshowtotal() {
                return isshowtotal;
            }

            public void setIsshowtotal(String isshowtotal) {
                this.isshowtotal = isshowtotal;
            }

            public String getDetailTimeKey() {
                return detailTimeKey;
            }

            public void setDetailTimeKey(String detailTimeKey) {
                this.detailTimeKey = detailTimeKey;
            }

            public String getDetailUserKey() {
                return detailUserKey;
            }

            public void setDetailUserKey(String detailUserKey) {
                this.detailUserKey = detailUserKey;
            }

            public String getMid1() {
                return mid1;
            }

            public void setMid1(String mid1) {
                this.mid1 = mid1;
            }

            public String getMid2() {
                return mid2;
            }

            public void setMid2(String mid2) {
                this.mid2 = mid2;
            }

            public String getTwogroupdatetype() {
                return twogroupdatetype;
            }

            public void setTwogroupdatetype(String twogroupdatetype) {
                this.twogroupdatetype = twogroupdatetype;
            }

            public String getLinkageGroupOneDateType() {
                return linkageGroupOneDateType;
            }

            public void setLinkageGroupOneDateType(String linkageGroupOneDateType) {
                this.linkageGroupOneDateType = linkageGroupOneDateType;
            }

            public String getLinkageGroupTwoValue() {
                return linkageGroupTwoValue;
            }

            public void setLinkageGroupTwoValue(String linkageGroupTwoValue) {
                this.linkageGroupTwoValue = linkageGroupTwoValue;
            }

            public String getReportid() {
                return reportid;
            }

            public void setReportid(String reportid) {
                this.reportid = reportid;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getOnegroupdatetype() {
                return onegroupdatetype;
            }

            public void setOnegroupdatetype(String onegroupdatetype) {
                this.onegroupdatetype = onegroupdatetype;
            }

            public String getSummaryway() {
                return summaryway;
            }

            public void setSummaryway(String summaryway) {
                this.summaryway = summaryway;
            }

            public String getLinkageGroupTwoApi() {
                return linkageGroupTwoApi;
            }

            public void setLinkageGroupTwoApi(String linkageGroupTwoApi) {
                this.linkageGroupTwoApi = linkageGroupTwoApi;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getViewid() {
                return viewid;
            }

            public void setViewid(String viewid) {
                this.viewid = viewid;
            }

            public String getOrderbyfieldtype() {
                return orderbyfieldtype;
            }

            public void setOrderbyfieldtype(String orderbyfieldtype) {
                this.orderbyfieldtype = orderbyfieldtype;
            }

            public String getXcon() {
                return xcon;
            }

            public void setXcon(String xcon) {
                this.xcon = xcon;
            }

            /**
             * Declares no fields or methods, so an instance records nothing; any properties in
             * mapped input for this object have no field to land in.
             */
            public static class ValuesBean {
            }
        }

        /**
         * Report description with four lettered object slots A to D, each with an id and a label.
         * The A and B ids are Strings while the C and D ids are Objects, so reading the ids cannot
         * be written uniformly across the four slots.
         */
        public static class ReportInfoBean {

            private String objectALabel;
            private String objectBId;
            /**
             * Untyped id for slot C; may be any type or null and must be type-checked before use.
             */
            private Object objectCId;
            private String objectCLabel;
            private Object objectDId;
            private String id;
            private String objectDLabel;
            private String objectBLabel;
            private String name;
            private String objectAId;

            public String getObjectALabel() {
                return objectALabel;
            }

            public void setObjectALabel(String objectALabel) {
                this.objectALabel = objectALabel;
            }

            public String getObjectBId() {
                return objectBId;
            }

            public void setObjectBId(String objectBId) {
                this.objectBId = objectBId;
            }

            /**
             * Returns whatever was stored for the slot-C id, unconverted; compare with
             * getObjectBId, which is always a String or null.
             */
            public Object getObjectCId() {
                return objectCId;
            }

            public void setObjectCId(Object objectCId) {
                this.objectCId = objectCId;
            }

            public String getObjectCLabel() {
                return objectCLabel;
            }

            public void setObjectCLabel(String objectCLabel) {
                this.objectCLabel = objectCLabel;
            }

            /**
             * Same untyped handling as getObjectCId, for slot D.
             */
            public Object getObjectDId() {
                return objectDId;
            }

            public void setObjectDId(Object objectDId) {
                this.objectDId = objectDId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getObjectDLabel() {
                return objectDLabel;
            }

            public void setObjectDLabel(String objectDLabel) {
                this.objectDLabel = objectDLabel;
            }

            public String getObjectBLabel() {
                return objectBLabel;
            }

            public void setObjectBLabel(String objectBLabel) {
                this.objectBLabel = objectBLabel;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getObjectAId() {
                return objectAId;
            }

            public void setObjectAId(String objectAId) {
                this.objectAId = objectAId;
            }
        }

        /**
         * Summary-field description holding a subset of the property names found in
         * MapGroupOneFieldBean. It is a separate class with no shared parent, so code handling
         * both must read each one through its own type.
         */
        public static class MapSummaryFieldBean {

            /**
             * Stored separately from the grouping bean's summaryWay; setting one never affects the
             * other.
             */
            private String summaryWay;
            private String id;
            private String schemefieldName;
            private String schemefield_name_alias;
            private String labelName;
            private String schemefieldType;
            private String schemefield_name_alias_obj;
            private String schemefield_name_api;

            public String getSummaryWay() {
                return summaryWay;
            }

            public void setSummaryWay(String summaryWay) {
                this.summaryWay = summaryWay;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSchemefieldName() {
                return schemefieldName;
            }

            public void setSchemefieldName(String schemefieldName) {
                this.schemefieldName = schemefieldName;
            }

            /**
             * Plain stored alias, not derived from schemefieldName above.
             */
            public String getSchemefield_name_alias() {
                return schemefield_name_alias;
            }

            public void setSchemefield_name_alias(String schemefield_name_alias) {
                this.schemefield_name_alias = schemefield_name_alias;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public String getSchemefieldType() {
                return schemefieldType;
            }

            public void setSchemefieldType(String schemefieldType) {
                this.schemefieldType = schemefieldType;
            }

            public String getSchemefield_name_alias_obj() {
                return schemefield_name_alias_obj;
            }

            public void setSchemefield_name_alias_obj(String schemefield_name_alias_obj) {
                this.schemefield_name_alias_obj = schemefield_name_alias_obj;
            }

            public String getSchemefield_name_api() {
                return schemefield_name_api;
            }

            public void setSchemefield_name_api(String schemefield_name_api) {
                this.schemefield_name_api = schemefield_name_api;
            }
        }

        /**
         * One row of the data list: a display name and a numeric value.
         */
        public static class DataBean {

            /**
             * Primitive double, so an unset value reads 0.0: a new DataBean gives getValue() 0.0
             * and getName() null, and a real zero looks the same as a missing one.
             */
            private double value;
            private String name;

            public double getValue() {
                return value;
            }

            /**
             * Accepts any double, including negative values, NaN and infinities; nothing here
             * restricts the range.
             */
            public void setValue(double value) {
                this.value = value;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One row of the listChartData list: a level label, a name, and two totals kept side by
         * side.
         */
        public static class ListChartDataBean {

            /**
             * Text label for the row, stored and returned without change.
             */
            private String level01;
            private String t0name;
            /**
             * Primitive double defaulting to 0.0, like totalrecord_original; neither can be null.
             */
            private double totalrecord;
            /**
             * Kept apart from totalrecord and never recomputed from it: after setTotalrecord(40.0)
             * on a new row, getTotalrecord_original() still returns 0.0.
             */
            private double totalrecord_original;

            public String getLevel01() {
                return level01;
            }

            public void setLevel01(String level01) {
                this.level01 = level01;
            }

            public String getT0name() {
                return t0name;
            }

            public void setT0name(String t0name) {
                this.t0name = t0name;
            }

            /**
             * Returns the stored total; a row that never had it set reports 0.0.
             */
            public double getTotalrecord() {
                return totalrecord;
            }

            /**
             * Replaces only totalrecord, leaving totalrecord_original as it was.
             */
            public void setTotalrecord(double totalrecord) {
                this.totalrecord = totalrecord;
            }

            public double getTotalrecord_original() {
                return totalrecord_original;
            }

            /**
             * Sets only the original total; the plain totalrecord keeps whatever value it held
             * before.
             */
            public void setTotalrecord_original(double totalrecord_original) {
                this.totalrecord_original = totalrecord_original;
            }
        }
    }
}
