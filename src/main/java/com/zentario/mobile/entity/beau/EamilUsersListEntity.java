/*
 * Flat holder of an email address, type, id and name.
 */
package com.zentario.mobile.entity.beau;

public class EamilUsersListEntity {
    public String email;
    public String type;

    public String id;
    public String name;


}
