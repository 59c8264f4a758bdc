/*
 * Describes a detail response as nested Serializable classes. result, returnCode and returnInfo
 * wrap a BeauModel that holds record links, step state, sections, a dynamic list and jsonmsg step
 * items. Each SectionsItem lists fieldInfoListModel entries, and each entry carries an optional
 * address, a ControlVal describing how the field is edited, and its attached files. Only
 * JsonmsgItem is static and has constructors and methods; the other classes are non-static holders
 * with public fields.
 */
package com.zentario.mobile.bean;

import com.zentario.mobile.entity.CreateAndEditDongTai;

import java.io.Serializable;
import java.util.List;

public class beaudetailmodel implements Serializable {

    public String result;
    public BeauModel data;
    public String returnCode;
    public String returnInfo;

    /**
     * Like the other non-static holders here, serializing an AddressModel also writes its
     * enclosing beaudetailmodel, which is Serializable.
     */
    public class AddressModel implements Serializable {
        public String country;
        public String street;
        public String city;
        public String zipCode;
        public String county;
        public String province;

    }

    public class BeauModel implements Serializable {
        public String whoname;

        public String expand;
        public List<SectionsItem> sections;
        public List<CreateAndEditDongTai> dynamicList;
        public String tablabel;
        public String relateid;
        public String updateStepBtn;
        public String whoid;
        public String recordtype;
        public String currentStep;
        public String relateobj;
        public String relatename;
        public List<JsonmsgItem> jsonmsg;

    }

    /**
     * Every attribute, including required, readonly, length and decimalPlaces, is a String, so
     * callers must parse flags and numbers themselves.
     */
    public class ControlVal implements Serializable {
        public String required;
        public String defaultvalue;
        public String label;
        public String edittype;
        public String decimalPlaces;
        public String lookupObj;
        public String expressionType;
        public String val;
        public String length;
        public String name;
        public String id;
        public String lookupObjid;
        public String type;
        public String readonly;

    }

    /**
     * fileSize is text, so it must be parsed before any arithmetic on sizes.
     */
    public class FileList implements Serializable {
        public String name;
        public String previewurl;
        public String id;
        public String fileContentId;
        public String fileSize;
        public String type;
        public String fileInfoId;

    }

    public class SectionsItem implements Serializable {
        public String selectionsId;
        public List<fieldInfoListModel> fieldInfoList;
        public String selectionsName;

    }


    public class fieldInfoListModel implements Serializable {
        public String field_id;
        public String fieldValueId;
        public AddressModel address;
        public ControlVal fieldProperty;
        //queryFlag:true可以查询/false不可以查询
        public String queryFlag;
        public List<FileList> filesList;
        /**
         * fieldValue is declared as Object, so readers must check its runtime type before casting;
         * a wrong cast throws ClassCastException.
         */
        public Object fieldValue;
        public String fieldLabel;

    }

    /**
     * Unlike its sibling classes, this one is static, so its constructors can create it without a
     * beaudetailmodel instance.
     */
    public static class JsonmsgItem implements Serializable {
        public String codevalue;
        public String displayvalue;
        public String probability;
        public String stepStatus;
        public String step;
        /**
         * Neither constructor sets isSelected, so it starts false until setSelected is called.
         */
        public boolean isSelected;


        /**
         * The parameters take step before stepStatus, so callers must not swap the last two
         * arguments. Because explicit constructors are declared, there is no no-argument
         * constructor.
         */
        public JsonmsgItem(String codevalue, String displayvalue, String probability, String step, String stepStatus) {
            this.codevalue = codevalue;
            this.displayvalue = displayvalue;
            this.probability = probability;
            this.stepStatus = stepStatus;
            this.step = step;
        }
        /**
         * Only the six-argument constructor sets this flag; otherwise it stays false.
         */
        public boolean isyiwancheng;

        /**
         * Assigns the same five fields as the shorter constructor, plus isyiwancheng.
         */
        public JsonmsgItem(String codevalue, String displayvalue, String probability, String step, String stepStatus, boolean isyiwancheng) {
            this.codevalue = codevalue;
            this.displayvalue = displayvalue;
            this.probability = probability;
            this.stepStatus = stepStatus;
            this.step = step;
            this.isyiwancheng = isyiwancheng;
        }


        /**
         * The field is also public, so direct writes bypass setSelected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }


        /**
         * The output omits isyiwancheng, so two items that differ only in that flag print the
         * same.
         */
        @Override
        public String toString() {
            return "JsonmsgItem{" +
                    "codevalue='" + codevalue + '\'' +
                    ", displayvalue='" + displayvalue + '\'' +
                    ", probability='" + probability + '\'' +
                    ", stepStatus='" + stepStatus + '\'' +
                    ", step='" + step + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }
}
