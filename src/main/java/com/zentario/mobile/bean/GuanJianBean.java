/*
 * Maps a JSON reply whose data member describes an editable record: field lists, control and
 * dependency links between fields, per-field info with properties and options, and approval steps.
 * Most nested classes are non-static inner classes with public fields, so each needs an enclosing
 * GuanJianBean when built by hand. FieldProperty and FieldInfoColItem are static and stand alone.
 * Control and dependency are tied by field ids. A controlContainerModel names a controlling field
 * and, for each value, lists DependFields with dependent ids, while a dependContainerModel points
 * a dependent id back to its controlling field id.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class GuanJianBean {

    /**
     * result : true
     * data : {"controlContainer":[],"dependContainer":[],"fieldList":[],"objectApiName":"zentario__Email_Settings__c","fieldInfoList":[],"approvalStepList":[],"fieldReltaion":[],"jsonmsg":[]}
     * returnCode : 9999
     * returnInfo : OK
     */

    public String result;
    /**
     * Reply payload; null if the reply leaves it out, so check it before reading its lists.
     */
    public GuanJianModel data;
    /**
     * Kept as text, so codes such as the sample's are compared with equals, not as numbers.
     */
    public String returnCode;
    public String returnInfo;
/**
 * Declaring this constructor removes the implicit no-argument one, so code creating a GuanJianBean
 * directly must pass two strings.
 */
public GuanJianBean(String result,String returnInfo){
}
    public class GuanJianModel {
        /**
         * controlContainer : []
         * dependContainer : []
         * fieldList : []
         * objectApiName : zentario__Email_Settings__c
         * fieldInfoList : []
         * approvalStepList : []
         * fieldReltaion : []
         * jsonmsg : []
         */

        public List<controlContainerModel> controlContainer;
        public List<dependContainerModel> dependContainer;
        public List<fieldListItem> fieldList;
        public String objectApiName;
        public List<FieldInfoColItem> fieldInfoList;
        public List<ApprovalStepListItem> approvalStepList;
        public List<fieldReltaionItem> fieldReltaion;
        public List<CreateAndEditBean.jsonmsgModel> jsonmsg;
    /**
     * A String rather than a boolean, so test its text.
     */
    public String opinionRequried;
    }

        /**
         * Holds expressionType and expression_type as two separate fields; either may be the one
         * the data filled.
         */
        public class fieldListItem {
            public String id;
            public String expression;
            public String iscover;
            public String expressionType;
            public String expression_type;
        }

        /**
         * Every member is a String, decimalPlaces and length included, so numeric use needs
         * parsing.
         */
        public class fieldReltaionItem {
            public String expressionType;
            public String readonly;
            public String lookupvalues;
            public String type;
            public String apiName;
            public String fieldEntityName;
            public String decimalPlaces;
            public String length;
            public String id;
            public String isenableFilter;
            public String lookupObj;
        }

        /**
         * In the sample every address part is an empty string rather than null. Check for both
         * when testing whether a part is set.
         */
        public class addressdata implements Serializable {
            /**
             * country :
             * county :
             * city :
             * province :
             * street :
             */

            public String country;
            public String county;
            public String city;
            public String province;
            public String street;
        }
        /**
         * One value of a controlling field, kept as text such as true, together with the dependent
         * fields listed under it.
         */
        public class ControlVal {
            /**
             * dependFields : []
             * val : true
             */

            public List<DependFields> dependFields;
            public String val;
        }
        /**
         * Static, so it needs no enclosing instance. All members are Strings, even isContrField
         * and required. In the sample id is the literal text null, so a check for an empty id must
         * compare against that text as well as against real null.
         */
        public static class FieldProperty implements Serializable {
            /**
             * isContrField : false
             * name : Blank
             * id : null
             */

            public String isContrField;
            public String name;
            public String id;
            public String apiname;
            public String readonly;
            public String type;
            public String visiblelines;
            public String length;
            public String required;
            public String defaultvalue;
            public String decimalPlaces;
            public String entityFieldName;
            public String label;
            public String lookupObj;
            public String helpText;
            public String visible;
            public String expressionType;
        }
        public class DependFields {
            /**
             * dependfieldid : zentario__Business_Address__City_CC
             * vals : [{"map":{"Impossible":"[[\"1\",\"0.1\",\"null\",\"null\"]]","CloseWon":"[[\"100\",\"1\",\"1115\",\"null\"],[\"100\",\"1.3\",\"1116\",\"1117\"]]","ClosePrecisely":"[[\"1\",\"1.3\",\"1118\",\"1119\"],[\"1\",\"1.5\",\"1120\",\"null\"]]","Closed":"[[\"1\",\"1.3\",\"1121\",\"1122\"]]"},"name":"Impossible"}]
             */

            public String dependfieldid;
            public List<NewTaskBean. mDlist> vals;

        }
        /**
         * indexNum is a primitive int, so a missing key leaves it 0.
         */
        public class ApprovalStepListItem implements Serializable {
            public String userid;
            public String name;
            public int indexNum;
            public String id;
            public String username;
        }
        /**
         * All members are text, sortorder included. Sorting as text puts "10" before "9", so parse
         * it to a number before ordering.
         */
        public class options {

            public String isDefault;
            public String isActive;
            public String sortorder;
            public String label;
            public String value;
        }
        public class FilesList implements Serializable {
            public String name;
            public String type;
            public String id;
        }
        /**
         * Static holder for one field's full description. required, readonly and fieldValue are
         * text, and fieldProperty, address and the lists stay null when absent.
         */
        public static class FieldInfoColItem implements Serializable {
            /**
             * cloudcctagList : []
             * address : {"country":"","county":"","city":"","province":"","street":""}
             * id : Acc_Companyname_C
             * fieldEntity :
             * label : 公司名称
             * fieldProperty : {"isContrField":false,"name":"Blank","id":"null"}
             * name : Acc_Companyname_c
             * type : text
             * options : []
             * fieldValue : null
             * required : false
             * readonly : false
             * filesList : []
             */

            public List<CreateAndEditBean.zentarioLabelModel> cloudcctagList;
            public addressdata address;
            public String id;
            public String fieldEntity;
            public String label;
            public FieldProperty fieldProperty;
            public String name;
            public String type;
            public String fieldValue;
            public String required;
            public String readonly;
            public List<FilesList> filesList;
            public List<NewTaskBean.mDlist> options;
            public String objectApiName;
            public String expression;
            public String lookupfieldid;
            public String objectName;

        }
        /**
         * controlfield holds the id of the field whose value decides which fields in each
         * ControlVal are affected.
         */
        public class controlContainerModel {
            /**
             * controlfield : zentario__Billing_Address__Street_CC
             * controlVals : [{"dependFields":[{"dependfieldid":"zentario__Billing_Address__City_CC","vals":[]}],"val":"true"}]
             */

            public String controlfield;
            public List<ControlVal> controlVals;
        }
        /**
         * Reverse link: id is the dependent field and controlfieldid the field it follows, as the
         * sample pairs them.
         */
        public class dependContainerModel {
            /**
             * id : zentario__Billing_Address__City_CC
             * controlfieldid : zentario__Billing_Address__Street_CC
             */

            public String id;
            public String controlfieldid;
        }


}
