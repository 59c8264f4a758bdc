/*
 * Holds a subject and its content, both as Strings, with no logic.
 */
package com.zentario.mobile.bean;

public class EmailMobanDetialBean {

    public String content;
    public String subject;
}
