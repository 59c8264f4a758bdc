/*
 * data is a list of lists, so each inner list is a separate group of ProductTaxsBean entries.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class ProductTaxBean {
    private List<List<ProductTaxsBean>> data;

    public List<List<ProductTaxsBean>> getData() {
        return data;
    }
}
