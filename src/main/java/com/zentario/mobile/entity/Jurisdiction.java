/*
 * Wraps a single JurisdictionEntity in its public data field, nothing more.
 */
package com.zentario.mobile.entity;

public class Jurisdiction {
    public JurisdictionEntity data;
}
