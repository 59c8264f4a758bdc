/*
 * Carries one boolean flag, isshuaxin, which defaults to false.
 */
package com.zentario.mobile.bean;

public class zhuyeshuaxin {
    public boolean isshuaxin;
}
