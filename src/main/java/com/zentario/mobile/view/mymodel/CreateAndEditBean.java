/*
 * Holds one reply envelope: result, returnCode and returnInfo sit beside data, a CreateAndEditDate
 * that carries field descriptions, sections, linkage entries and dependency tables. Every nested
 * class except optionsModel is a non-static inner class, so creating one in code needs an
 * enclosing CreateAndEditBean instance. Almost every value, flags such as readonly, required and
 * visible included, is a String, so callers compare text rather than booleans or numbers.
 */
package com.zentario.mobile.view.mymodel;

import com.zentario.mobile.entity.CreateAndEditDongTai;

import java.io.Serializable;
import java.util.List;

public class CreateAndEditBean {
    public CreateAndEditDate data;
    public String result;
    public String returnInfo;
    public String returnCode;

    /**
     * Address parts for FieldInfoColItem.address; the Address class below has the same parts plus
     * zipCode and is the one fieldListModel uses.
     */
    public class addressdata{
        public String city;
        public String country;
        public String county;
        public String province;
        public String street;
    }
    /**
     * Per-field settings for FieldInfoColItem; fieldPropertyModel below repeats these names and
     * adds more for fieldListModel.
     */
    public class FieldProperty
    {
        public String decimalPlaces;
        public String defaultvalue;
        public String entityFieldName;
        public String expressionType;
        public String helpText;
        public String id;
        public String isContrField;
        public String label;
        public String length;
        public String name;
        public String readonly;
        public String required;
        public String type;
        public String visible;
        public String visiblelines;
    }
    /**
     * expressionType and expression_type are separate fields, and nothing in this class ties them
     * together.
     */
    public class fieldListItem
    {
        public String id;
        public String expression;
        public String expressionType;
        public String iscover;
        public String expression_type;
    }
    public class fieldReltaionItem//字段联动
    {
        public String apiName;
        public String decimalPlaces;
        public String expressionType;
        public String fieldEntityName;
        public String id;
        public String length;
        public String lookupObj;
        public String lookupvalues;
        public String readonly;
        public String type;
        public String isenableFilter;
    }

    public class Vals{}
    /**
     * One dependent field, with the optionsModel entries listed for it under vals.
     */
    public class DependFields{
        public String dependfieldid;
        public List<optionsModel> vals;
    }
    /**
     * One value of the controlling field, paired with the dependent fields listed for that value.
     */
    public class ControlVal{
        public List<DependFields> dependFields;
        public String val;
    }
    /**
     * Flat pairs of controlfieldid and id, a list kept apart from controlContainer in
     * CreateAndEditDate.
     */
    public class dependContainerModel
    {
        public String controlfieldid;
        public String id;
    }
    /**
     * Top of a nested table: controlfield, then controlVals by val, then dependFields by
     * dependfieldid, then their option vals.
     */
    public class controlContainerModel
    {
        public String controlfield;
        public List<ControlVal> controlVals;
    }


//选择选项
    public class options
    {
        public String isActive;
        public String isDefault;
        public String label;
        public String sortorder;
        public String value;
    }
    /**
     * One entry of fieldInfoList; its options list uses the static optionsModel, not the options
     * class above.
     */
    public class FieldInfoColItem implements Serializable {
        public FieldProperty fieldProperty;
        public addressdata address;
        public String expression;
        public String fieldValue;
        public String id;
        public String label;
        public String lookupfieldid;
        public String name;
        public String objectApiName;
        public String objectName;
        public String readonly;
        public String required;
        public String type;
        public List<optionsModel> options;
    }

    /**
     * Settings attached to each fieldListModel; compared with FieldProperty it adds placeholder,
     * defaultvalueid, lookupObj, lookupObjid and the currentObjFields list.
     */
    public class fieldPropertyModel implements Serializable{
        public String decimalPlaces;
        public String defaultvalue;
        public String entityFieldName;
        public String expressionType;
        public String helpText;
        public String id;
        public String isContrField;
        public String label;
        public String length;
        public String name;
        public String placeholder;
        public String readonly;
        public String required;
        public String type;
        public String visible;
        public String visiblelines;
        public String defaultvalueid;
        public String lookupObj;
        public String lookupObjid;
        public List<String> currentObjFields;
    }

    /**
     * Static, so it is the only nested class here that can be created without an enclosing
     * CreateAndEditBean; DependFields, FieldInfoColItem and fieldListModel all list it. isDefault
     * and isdefault are separate fields that differ only in case.
     */
    public static class optionsModel implements Serializable {//选择选项
        public String value;
        public String isDefault;
        public String label;
        public String isActive;
        public String sortorder;
        public String deflangval;
        public String isenable;
        public String relatedobject;
        public String id;
        public String val;
        public String codevalue;
        public String name;
        public String isdefault;
        public String isclick;
    }

    public class Address{
        public String city;
        public String country;
        public String county;
        public String province;
        public String street;
        public String zipCode;
    }

    public class LocationMapModel{
        public String jingweiduco;
        public String jingweidula;
    }
    /**
     * isselect is the one boolean in this class. GuanJianBean.FieldInfoColItem also lists this
     * type in its cloudcctagList.
     */
    public class zentarioLabelModel implements Serializable{
        public String tagid;
        public boolean isselect;
        public String color;
        public String type;
        public String id;
        public String name;
    }

    /**
     * One field inside a section; data and options are both optionsModel lists, and fieldValue
     * travels with fieldValueId.
     */
    public class fieldListModel  implements Serializable{
        public String objectApiName;
        public String objectName;
        public String fieldValue;
        public String fieldValueId;
        public fieldPropertyModel fieldProperty;
        public LocationMapModel locationMap;
        public String fieldEntity;
        public Address address;
        public List<zentarioLabelModel> cloudcctagList;
        public List<optionsModel> data;
        public List<optionsModel> options;
    }

    /**
     * Groups fieldListModel entries under one section id and name.
     */
    public class sectionsModel implements Serializable{
        public String selectionsId;
        public String selectionsName;
        public List<fieldListModel> fieldList;
    }
    public class lookupListModel{//自定义查询字段列表
        public String fieldId;
        public String fieldValue;
    }
    public class jsonmsgModel{//系数
        public String forecasttype;
        public String probability;
        public String codevalue;
        public String status;
    }
    /**
     * Field descriptions come in two shapes here: the flat fieldInfoList of FieldInfoColItem and
     * sections holding fieldListModel. fieldList and fieldReltaion hold expression and linkage
     * entries keyed by id.
     */
    public class CreateAndEditDate{
        public List<lookupListModel> lookupList;
        public String rtnInfo;
        public String opinionRequried;
        public String tablabel;
        public String objectApiName;
        public String businessVerify;
        public List<FieldInfoColItem> fieldInfoList;
        public List<fieldListItem> fieldList;
        public List<fieldReltaionItem> fieldReltaion;
        public List<CreateAndEditDongTai> dynamicList;
        public List<dependContainerModel> dependContainer;
        public List<sectionsModel> sections;
        public List<controlContainerModel> controlContainer;
        public List<jsonmsgModel> jsonmsg;
    }
}
