/*
 * Serializable holder exposing one read-only name.
 */
package com.zentario.mobile.bean;

import java.io.Serializable;

public class HomeLoudouType implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
