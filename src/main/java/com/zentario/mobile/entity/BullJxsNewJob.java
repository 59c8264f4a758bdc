/*
 * Public-field record whose name and id BullListDialog forwards when a row is picked.
 */
package com.zentario.mobile.entity;

public class BullJxsNewJob {
    public String name;
    public String dzzb;
    public String khmc;
    public String id;
    public String CCObjectAPI;
}
