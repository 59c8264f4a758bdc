/*
 * Holds six permission booleans. The only constructor sets all six at once, and any of them can be
 * changed later through its public field.
 */
package com.zentario.mobile.entity;

public class JurisdictionEntity {
    /**
     * All six arguments are booleans in field order, so a swapped pair compiles silently.
     */
    public JurisdictionEntity(boolean modifyAll, boolean query, boolean delete, boolean queryAll, boolean modify, boolean add) {
        this.modifyAll = modifyAll;
        this.query = query;
        this.delete = delete;
        this.queryAll = queryAll;
        this.modify = modify;
        this.add = add;
    }
    public boolean modifyAll;
    public boolean query;
    public boolean delete;
    public boolean queryAll;
    public boolean modify;
    public boolean add;
}
