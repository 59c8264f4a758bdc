/*
 * Public-field holder for a key, a code value and a sort order, all strings.
 */
package com.zentario.mobile.entity.chatter;

public class ChatterEventType {
    public String key;
    public String codevalue;
    public String sortorder;

}
