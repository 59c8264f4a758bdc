/*
 * The outer class is empty. DataBean holds a list of AddressListBean entries, each a read-only
 * codevalue string with a selected flag that callers toggle through setSelected.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class SendBackBean {

    public static class DataBean {
        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public static class AddressListBean {
            private boolean selected;
            private String codevalue;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getCodevalue() {
                return codevalue;
            }
        }
    }
}
