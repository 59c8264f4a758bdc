/*
 * Carries one id string, exposed only through getId, with no setter.
 */
package com.zentario.mobile.entity.addmicropost;

public class AddMircReturnData {
    private String id;

    public String getId() {
        return id;
    }
}
