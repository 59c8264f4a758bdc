/*
 * Public-field holder that carries both upper-case and lower-case variants of name, id and phone
 * keys, with no logic linking the two sets.
 */
package com.zentario.mobile.entity;

public class CallLogMatchEntity {

    public String NAME;
    public String ID;
    public String DIANHUA;
    public String SHOUJI;
    public String CCObjectAPI;
    public String name;
    public String id;
    public String shouji;
    public String dianhua;
}
