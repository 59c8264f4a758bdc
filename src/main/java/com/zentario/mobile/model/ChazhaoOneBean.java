/*
 * Plain serializable holder for a type string and a key string.
 */
package com.zentario.mobile.model;

import java.io.Serializable;

public class ChazhaoOneBean implements Serializable {

    public String type;
    public String key;
}
