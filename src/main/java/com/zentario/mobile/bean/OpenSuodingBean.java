/*
 * Holds one result boolean, read through getResult rather than an is-style getter.
 */
package com.zentario.mobile.bean;

public class OpenSuodingBean {
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
