/*
 * Holds a status flag and the default tab's id as a String.
 */
package com.zentario.mobile.entity.beau;

public class BeauInfoTabEntity {

    public boolean status;

    public String defaultTabId;
}
