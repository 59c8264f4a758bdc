/*
 * One flat list of ProductTaxsBean, where ProductTaxBean instead holds a list of such lists.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class ShuiItemBean {
    private List<ProductTaxsBean> data;

    public List<ProductTaxsBean> getData() {
        return data;
    }
}
