/*
 * Holds one reply envelope of result, returnCode and returnInfo around data, a GuanJianModel with
 * field descriptions, linkage and dependency tables, coefficient entries and an approval step
 * list. Its nested classes mirror those in CreateAndEditBean, but option lists here are
 * NewTaskBean.mDlist instead of optionsModel. GuanJianModel reuses CreateAndEditBean.jsonmsgModel.
 * Every nested class is a non-static inner class, so creating one in code needs a GuanJianBean
 * instance.
 */
package com.zentario.mobile.view.mymodel;

import com.torrimex.bean.NewTaskBean;

import java.io.Serializable;
import java.util.List;

public class GuanJianBean {
    public GuanJianModel data;
    public String result;
    public String returnCode;
    public String returnInfo;

    public class addressdata{
        public String city;
        public String country;
        public String county;
        public String province;
        public String street;
    }
    /**
     * Same settings as CreateAndEditBean.FieldProperty plus lookupObj.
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
        public String lookupObj;
    }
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

    /**
     * vals holds NewTaskBean.mDlist entries rather than CreateAndEditBean.optionsModel, so option
     * lists from the two beans are different types.
     */
    public class DependFields{
        public String dependfieldid;
        public List<NewTaskBean.mDlist> vals;
    }
    public class ControlVal{
        public List<DependFields> dependFields;
        public String val;
    }
    public class dependContainerModel
    {
        public String controlfieldid;
        public String id;
    }
    /**
     * Same controlfield, controlVals, dependFields, vals nesting as in CreateAndEditBean.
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
        /**
         * Reuses CreateAndEditBean.zentarioLabelModel, a non-static inner class. Building one in
         * code needs a CreateAndEditBean instance.
         */
        public List<CreateAndEditBean.zentarioLabelModel> cloudcctagList;
        /**
         * Typed as NewTaskBean.mDlist, matching DependFields.vals in this bean.
         */
        public List<NewTaskBean.mDlist> options;
    }
    /**
     * indexNum is an int, while every other step field is a String.
     */
    public class ApprovalStepListItem implements Serializable{
        public int indexNum;
        public String name;
        public String userid;
        public String username;
        public String id;
    }
    /**
     * Unlike CreateAndEditDate it has no sections, lookupList or dynamicList, and it adds
     * approvalStepList.
     */
    public class GuanJianModel{
        public List<controlContainerModel> controlContainer;
        public List<dependContainerModel> dependContainer;
        public String objectApiName;
        public String opinionRequried;
        public List<FieldInfoColItem> fieldInfoList;
        public List<fieldListItem> fieldList;
        public List<fieldReltaionItem> fieldReltaion;
        public List<CreateAndEditBean.jsonmsgModel> jsonmsg;
        public List<ApprovalStepListItem> approvalStepList;
    }
}
