/*
 * Holds the add, delete, modify, query and owner-edit permission flags, each as a String rather
 * than a boolean.
 */
package com.zentario.mobile.entity.beau;

import java.io.Serializable;

public class PermissionEntity implements Serializable {

    public String add;

    public String delete;

    public String modifyAll;

    public String queryAll;

    public String modify;

    public String query;

    public String canEditOwner;

}
