/*
 * Carries three paging values, allpage, sv_num and sv_page, all as Strings.
 */
package com.zentario.mobile.bean;

public class jsonObject {
    public String allpage;
    public String sv_num;
    public String sv_page;
}
