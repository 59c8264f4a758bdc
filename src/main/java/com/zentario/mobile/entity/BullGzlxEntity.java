/*
 * Public-field record for one coded option; BullListDialog forwards only its codevalue when a row
 * is picked.
 */
package com.zentario.mobile.entity;

public class BullGzlxEntity {
    public String codekey;
    public String codevalue;
    public String field_id;
    public String fieldId;
    public String isactive;
    public String isdefaultvalue;
    public String key;
    public String sortorder;
}
