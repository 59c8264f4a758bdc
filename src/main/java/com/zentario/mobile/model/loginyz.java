/*
 * A Serializable holder of three public Strings, option, uuid and hostName, with no behaviour.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class loginyz implements Serializable {

    /**
     * option : create
     * uuid : abc
     */

    public String option;
    public String uuid;
    public String hostName;



}
