/*
 * Holds a list of GuanJianItem rows with the GridHeader columns that describe them. GuanJList
 * wraps an item list as a DataEvent so it can be passed around as one typed event.
 */
package com.zentario.mobile.model;

import com.zentario.cloudframe.bus.DataEvent;

import java.io.Serializable;
import java.util.List;

public class GuanJSelectBean implements Serializable {

    public List<GuanJianItem> data;
    public List<GridHeader> gridHeader;

    public static class GuanJianItem implements Serializable {

        public String id;
        public String name;
        public String count;
        //判断是否有secfield字段若有则需进二次查询
        public String secfield;

        public String is_locked;
        public String value1;//客户
        public String value2;//电话
        public String value3;//联系人
        public String value4;//机会阶段

        /**
         * Sets only these four fields; is_locked and value1 to value4 stay null.
         */
        public GuanJianItem(String id, String name, String count, String secfield) {
            this.id = id;
            this.name = name;
            this.count = count;
            this.secfield = secfield;
        }

        /**
         * Leaves every field null, for code that fills the fields afterwards.
         */
        public GuanJianItem() {

        }
    }

    /**
     * Describes one column by label, apiname and ftype.
     */
    public static class GridHeader implements Serializable {

        public String label;
        public String apiname;
        public String ftype;
    }

    /**
     * Empty DataEvent subclass that fixes the payload type to a list of GuanJianItem.
     */
    public static class GuanJList extends DataEvent<List<GuanJianItem>> {}
}
