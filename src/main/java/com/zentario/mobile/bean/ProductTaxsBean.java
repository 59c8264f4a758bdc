/*
 * A ratio string, a name and an ischeck flag. All three have setters, so callers can mark, rename
 * or re-rate entries in place.
 */
package com.zentario.mobile.bean;

public class ProductTaxsBean {
    private String ratio;
    private boolean ischeck;
    private String name;

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
