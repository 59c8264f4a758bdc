/*
 * Wraps one option string that has a setter but no getter.
 */
package com.zentario.mobile.entity.addmicropost;

public class Option {
    private String option;

    public void setOption(String option) {
        this.option = option;
    }
}
