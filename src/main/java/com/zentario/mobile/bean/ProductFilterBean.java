/*
 * Holds two lists of OptionListBean, optionList and defaultList, each with its own getter and
 * setter. An OptionListBean carries descriptive keys for a field (id, labelName, schemefieldName,
 * schemefieldType, objId, prefix and sortorder) and further state: shuruzhi, min and max text,
 * lookupObj, shijian, the listDx list, a position and a check flag. Several keys exist twice, once
 * in camelCase and once with underscores, and each pair is two separate fields. Only listDx starts
 * non-null; positionSelect starts at 0 and checkBos at false.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductFilterBean {
    /**
     * Both lists start null and are stored by reference, so setting the same list in both makes
     * changes through one visible through the other.
     */
    private List<OptionListBean> optionList;

    private List<OptionListBean> defaultList;


    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionListBean> optionList) {
        this.optionList = optionList;
    }

    public List<OptionListBean> getDefaultList() {
        return defaultList;
    }

    public void setDefaultList(List<OptionListBean> defaultList) {
        this.defaultList = defaultList;
    }

    /**
     * Static and Serializable; serializing it also requires every SelectValueBean in listDx to be
     * serializable, since ArrayList writes out its elements.
     */
    public static class OptionListBean implements Serializable {
      private   String shuruzhi;
        /**
         * min and max are text, so compare them only after parsing: as strings,
         * "10".compareTo("9") is negative and would order 10 before 9.
         */
        private   String min;
        private   String max;
        /**
         * effectdate : 最后修改日期
         * schemefieldName : effectdate
         * labelName : 最后修改日期
         * id : a3kH00000000GNTIAY
         * sortorder : null
         * schemefieldType : datetime
         * prefix : 00T
         * objId : cloudccloud__Product2__c
         */
        private   String lookupObj;
        private   String shijian;//时间


        /**
         * Starts as an empty ArrayList, so getListDx returns a usable list before any set;
         * setListDx(null) removes that guarantee.
         */
        private List<SelectValueBean> listDx = new ArrayList<>();//下拉显示的数据
        /**
         * No range check here: setPositionSelect accepts any int, negatives included.
         */
        private  int positionSelect = 0;//选择数据

        /**
         * Primitive, so it is false until set; its getter uses the get prefix rather than is.
         */
        private boolean checkBos;


        public  String getLookupObj() {
            return lookupObj;
        }

        public  void setLookupObj(String lookupObj) {
            this.lookupObj = lookupObj;
        }

        public int getPositionSelect() {
            return positionSelect;
        }

        public void setPositionSelect(int positionSelect) {
            this.positionSelect = positionSelect;
        }

        public String getShuruzhi() {
            return shuruzhi;
        }

        public void setShuruzhi(String shuruzhi) {
            this.shuruzhi = shuruzhi;
        }

        /**
         * 输入类型 最大值
         * @return
         */
        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        /**
         * 输入类型 最小值
         * @return
         */
        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public boolean getCheckBos() {
            return checkBos;
        }

        public void setCheckBos(boolean checkBos) {
            this.checkBos = checkBos;
        }

        public String getShijian() {
            return shijian;
        }

        public void setShijian(String shijian) {
            this.shijian = shijian;
        }

        public List<SelectValueBean> getListDx() {
            return listDx;
        }

        public void setListDx(List<SelectValueBean> listDx) {
            this.listDx = listDx;
        }

        private String schemefieldName;

        private String labelName;

        private String id;

        private String sortorder;

        private String schemefieldType;

        private String prefix;

        private String objId;

        /**
         * label_name, schemefield_name, schemefield_type and obj_id are independent of labelName,
         * schemefieldName, schemefieldType and objId; nothing here keeps each pair in step, so
         * code expecting either key must check both.
         */
        private String label_name;

        private String schemefield_name;

        private String schemefield_type;

        private String obj_id;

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

        public String getSchemefield_name() {
            return schemefield_name;
        }

        public void setSchemefield_name(String schemefield_name) {
            this.schemefield_name = schemefield_name;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public String getSortorder() {
            return sortorder;
        }

        public void setSortorder(String sortorder) {
            this.sortorder = sortorder;
        }

        public String getObjId() {
            return objId;
        }

        public void setObjId(String objId) {
            this.objId = objId;
        }

        public String getObj_id() {
            return obj_id;
        }

        public void setObj_id(String obj_id) {
            this.obj_id = obj_id;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setPrefix(String prefix) {
            this.prefix = prefix;
        }

    }
}
