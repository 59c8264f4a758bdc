/*
 * Carries paging values as Strings: alldata, allpage, sv_num and sv_page.
 */
package com.zentario.mobile.bean;

public class mypage {
    public String alldata;
    public String allpage;
    public String sv_num;
    public String sv_page;
}
