/*
 * Both classes implement Serializable, so a DataBean can go into an Intent or Bundle extra. Each
 * DataBean holds a read-only name and id and a select flag that callers can change.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

public class HighSeasBean implements Serializable {

    public static class DataBean implements Serializable {
        private String name;
        private boolean select;
        private String id;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }
    }
}
