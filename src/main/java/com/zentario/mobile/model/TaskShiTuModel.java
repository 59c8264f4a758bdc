/*
 * A Serializable holder of three Strings: isDefault, shituname and shitutag.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class TaskShiTuModel implements Serializable {


    public String isDefault;
    public String shituname;
    public String shitutag;
}
