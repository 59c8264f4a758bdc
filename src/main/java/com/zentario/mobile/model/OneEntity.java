/*
 * Serializable id and name pair.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class OneEntity implements Serializable {

    public String id;
    public String name;

}
