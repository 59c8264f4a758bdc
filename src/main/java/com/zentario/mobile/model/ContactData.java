/*
 * Flat serializable record of string fields with no logic. Ids come paired with names, such as
 * creatId and creatName, kehu_id and kehu_name, lianxiId and lianxiName.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class ContactData implements Serializable {

    public String creatName;
    public String jueseId;
    public String id;

    public String accountpermiss;
    public String creatId;
    public String creatTime;

    public String kehu_id;
    public String kehu_name;
    public String name;
    public String zhuwu;
    public String dianhua;
    public String juese;
    public String isdefault;
    public String lianxiId;
    public String lianxiName;
}
